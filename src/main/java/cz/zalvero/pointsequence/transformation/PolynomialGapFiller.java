package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.matrix.UnsolvableException;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.pointsequence.io.TXTSaver;

/**
 * Gap filler based on polynomials.
 * @see Polynomial
 * @see SplineGapFiller
 */
public class PolynomialGapFiller extends Polynomial {

  /**
   * Left distance used for the approximation range.
   */
  protected double leftDistance;
  /**
   * Right distance used for the approximation range.
   */
  protected double rightDistance;

  /**
   * Transverses its source and fills the gaps.
   * @param source Source point sequence
   * @return Transformed point sequence
   */
  public PointSequence transform(PointSequence source) {
    // Progress runs from 0 to 1 as source points are copied. It is reset here so a reused instance
    // starts again from 0.
    progress = 0;
    int source_size = source.size();
    int dimension = source.dimension();
    if (source_size < 2)
      throw new MissingPointException("At least 2 points necessary.");
    if (distance <= 0)
      throw new RuntimeException("Only positive distance allowed.");
    if (degree < 1)
      throw new RuntimeException("Wrong polynomial degree: " + degree);
    if (degree > source_size - 1)
      throw new RuntimeException("Too high polynomial degree: " + degree + ", points: " + source_size);
    approximation = new cz.zalvero.discreteapproximation.Polynomial(degree);
    Transposition trans = new Transposition();
    // Row 0 of the transposed sequence is taken as all X values and row 1 as all Y values, indexed
    // like the source points.
    PointArray t_source = (PointArray) trans.transform(source);
    double[] x = t_source.get(0);
    double[] y = t_source.get(1);
    // resulting sequence
    PointArray result = new PointArray(source_size, dimension);
    // The first source point goes in before the loop. Each pass then adds the children of the gap
    // ending at point i, followed by point i itself, so source order is kept.
    result.add(source.get(0));
    // bounds of the range, first index and last index + 1
    bounds = new int[2];
    for (int i = 1; i < source_size; i++) {
      // The left bound is moved from the gap's left point and the right bound from its right
      // point, each by its own distance.
      updateLeftBound(i - 1, x, bounds, leftDistance);
      updateRightBound(i, x, bounds, rightDistance);
      System.out.println(""+i+" "+bounds[0]+" "+bounds[1]);
      // With ignoreMissingPoints set, a gap without enough points in range stays unfilled, and so
      // does one whose fit is unsolvable with ignoreUnsolvable set; point i is still added below.
      try {
        generate(i, x, y, result);
      }
      catch (MissingPointException e) {
        if (!ignoreMissingPoints)
          throw e;
      }
      catch (UnsolvableException e) {
        if (!ignoreUnsolvable)
          throw e;
      }
      result.add(source.get(i));
      // Example: with 3 source points, progress is 2/3 after the first gap and 1.0 after the last.
      progress = ((double) (i + 1)) / source_size;
    }
    return result;
  }

  /**
   * Adds polynomial child points between two source points.
   * The approximation is done on a range.
   * The two points are the ones on indices i - 1 and i respectively.
   * Bounds of search are given bounds.
   * @param i Index of the parent points
   * @param x X-coordinates
   * @param y Y-coordinates
   * @param result Result of transformation
   */
  public void generate(int i, double[] x, double[] y, PointArray result) {
    // A polynomial of a given degree has degree + 1 coefficients, so at least that many points
    // must lie in the range. This check runs even when the gap needs no children.
    int range = bounds[1] - bounds[0];
    if (range < degree + 1)
      throw new MissingPointException("Not enough points inside the interval to make polynomial approximation.");
    double dist = x[i] - x[i - 1];
    // count of child points
    int childs = (int) (dist / distance);
    // The approximation is only fitted when at least one child is generated.
    if (childs > 0) {
      // do approximation
      approximation.approximate(x, y, bounds[0], bounds[1]);
      // generate childs
      double step = dist / (childs + 1);
      for (int ic = 0; ic < childs; ic++) {
        double xc = x[i - 1] + (ic + 1) * step;
        // only the first two coordinates of a child are set
        double yc = approximation.y(xc);
        double[] child = new double[result.dimension()];
        child[0] = xc;
        child[1] = yc;
        result.add(child);
      }
    }
  }

  /**
   * Sets the left gap size distance.
   * @param dist Left distance
   * @see #setRightDistance
   */
  public void setLeftDistance(double dist) {
    leftDistance = dist;
  }

  /**
   * Gives the left gap size distance.
   * @return Left distance
   * @see #getRightDistance
   */
  @XML
  public double getLeftDistance() {
    return leftDistance;
  }

  /**
   * Sets the right gap size distance.
   * @param dist Right distance
   * @see #setLeftDistance
   */
  public void setRightDistance(double dist) {
    rightDistance = dist;
  }

  /**
   * Gives the right gap size distance.
   * @return Right distance
   * @see #getLeftDistance
   */
  @XML
  public double getRightDistance() {
    return rightDistance;
  }

  /**
   * Clones itself.
   * @return Clone of itself
   */
  public Object clone() {
    // Only configuration is copied. The approximation, bounds and progress are rebuilt by each
    // transform call.
    PolynomialGapFiller clon = new PolynomialGapFiller();
    clon.degree = degree;
    clon.distance = distance;
    clon.ignoreMissingPoints = ignoreMissingPoints;
    clon.ignoreUnsolvable = ignoreUnsolvable;
    clon.leftDistance = leftDistance;
    clon.rightDistance = rightDistance;
    return clon;
  }

  /**
   * Test method.
   */
  public static void main(String[] args) throws Exception {
    cz.zalvero.pointsequence.PointSequence seq = new cz.zalvero.pointsequence.PointArray();
    seq.add(new double[]{1, 5});
    seq.add(new double[]{2, 1});
    seq.add(new double[]{3, 4});
    System.out.println(PointArray.toString(seq));
    PolynomialGapFiller gf = new PolynomialGapFiller();
    gf.setDegree(2);
    gf.setDistance(0.1);
    gf.setLeftDistance(2);
    gf.setRightDistance(2);
    seq = gf.transform(seq);
    System.out.println(PointArray.toString(seq));
    TXTSaver.save(seq, "pointsequence/polynomial_gap_result.txt");
  }
}
