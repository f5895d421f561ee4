package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.pointsequence.io.TXTLoader;
import cz.zalvero.pointsequence.io.TXTSaver;

/**
 * Transformation similar to derivative.
 */
public class QuadraticDifference implements Transformation {

  /**
   * Buffer for left point.
   */
  double[] pointLeft;
  /**
   * Buffer for middle point.
   */
  double[] pointMiddle;
  /**
   * Buffer for right point.
   */
  double[] pointRight;

  /**
   * Transverses its source and creates a point sequence with dimension one
   * higher then source point sequence.
   * @param source Source point sequence
   * @return Transformed point sequence
   */
  public PointSequence transform(PointSequence source) {
    int source_size = source.size();
    int dimension = source.dimension();
    // Three points are the fewest that fix a parabola.
    if (source_size < 3)
      throw new MissingPointException("Needed at least 3 points.");
    if (dimension < 2)
      throw new IllegalArgumentException("Needed at least two-dimensional point sequence.");
    // resulting sequence
    PointArray result = new PointArray(source_size, dimension + 1);
    // These three buffers hold a sliding window. The first point takes its derivative from the
    // parabola of the first three points.
    pointLeft = source.get(0);
    pointMiddle = source.get(1);
    pointRight = source.get(2);
    double d = derivative(pointLeft[0]);
    result.add(createPoint(pointLeft, d));
    // Each inner point is the middle of its own window, so its derivative comes from the parabola
    // through itself and its two neighbours.
    for (int i = 1; i < source_size - 1; i++) {
      d = derivative(pointMiddle[0]);
      result.add(createPoint(pointMiddle, d));
      // stop shifting at the last triplet of points,
      // it is still used for the last point
      if (i < source_size - 2) {
        pointLeft = pointMiddle;
        pointMiddle = pointRight;
        pointRight = source.get(i + 2);
      }
    }
    // The last point reuses the final window's parabola, evaluated at its own X.
    d = derivative(pointRight[0]);
    result.add(createPoint(pointRight, d));
    return result;
  }

  /**
   * Resizes point and adds its coordinate with order (dimension + 1).
   * @param p Source point
   * @param deriv Derivative to append
   * @return Resized point with its quadratic difference
   */
  public double[] createPoint(double[] p, double deriv) {
    int dim = p.length;
    double[] result = new double[dim + 1];
    for (int i = 0; i < dim; i++)
      result[i] = p[i];
    result[dim] = deriv;
    return result;
  }

  /**
   * Gives the derivation of current quadratic polynomial at given point.
   * @param xgp X-coordinate of the point
   * @return Derivation at given point
   */
  protected double derivative(double xgp) {
    // intercept of the graph
    double xg0 = pointLeft[0];
    // Coordinates are taken relative to the left point, so the parabola y = p*x^2 + q*x passes
    // through the origin and only p and q remain unknown.
    double x1 = (pointMiddle[0] - xg0);
    double x2 = (pointRight[0] - xg0);
    // other values of the graph
    double y1 = (pointMiddle[1] - pointLeft[1]);
    double y2 = (pointRight[1] - pointLeft[1]);
    // solving two equations
    double x1s = x1*x1;
    double x1l = x1;
    double y1l = y1;
    double x2s = x2*x2;
    double x2l = x2;
    double y2l = y2;
    // Equal X values among the three points make det zero and the result non-finite, so distinct X
    // values are expected.
    double det = x1l*x2s - x1s*x2l;
    double p = (x1l*y2l - y1l*x2l)/det;
    double q = (y1l*x2s - x1s*y2l)/det;
    // value from the parabola
    double xp = xgp - xg0;
    // This is the slope of p*x^2 + q*x. Example: (0,0), (1,1), (2,4) give det 2, p 1 and q 0, so
    // the slope at x = 1 is 2.
    double yp = 2*p*xp + q;
    return yp;
  }

  /**
   * Clones itself.
   * @return Clone of itself
   */
  public Object clone() {
    // The buffers are filled by transform, so nothing is copied.
    QuadraticDifference clon = new QuadraticDifference();
    return clon;
  }

  /**
   * Test method.
   */
  public static void main(String[] args) throws Exception {
    cz.zalvero.pointsequence.PointSequence seq = TXTLoader.loadFrom("pointsequence/polynomial_result.txt");
    System.out.println(seq);
    Sort s = new Sort();
    seq = s.transform(seq);
    XDuplicity xd = new XDuplicity();
    xd.setDistance(0.00001);
    seq = xd.transform(seq);
    QuadraticDifference d = new QuadraticDifference();
    seq = d.transform(seq);
    System.out.println(seq);
    TXTSaver.save(seq, "pointsequence/quadraticdifference_result.txt");
  }
}
