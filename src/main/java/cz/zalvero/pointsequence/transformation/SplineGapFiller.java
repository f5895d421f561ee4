package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * A gap filler between given points.
 * Uses spline method to achieve filling.
 */
public class SplineGapFiller extends SplineInterpolator implements Distant {

  /**
   * Distance of new points.
   */
  protected double distance;

  /**
   * Returns transformed point sequence from parsed spline.
   * All source points are always included.
   * All gaps between these points are filled
   * so the gap lower than given distance is achieved.
   * @param source Source point sequence
   * @return Created spline
   */
  protected PointArray generate(PointSequence source) {
    // A non-positive distance could never be met by the gap loop below.
    if (distance <= 0.0)
      throw new RuntimeException("Only positive distance allowed.");
    int source_size = source.size();
    int dimension = source.dimension();
    PointArray result = new PointArray(source_size, dimension);
    // left point
    double[] p1 = source.get(0);
    result.add(p1);
    double[] p2;
    // Spline segment i - 1 runs between source points i - 1 and i, at parameters 0 and 1.
    for (int i = 1; i < source_size; i++) {
      // second point
      p2 = source.get(i);
      // add child points
      double parameter = 0.0;
      double[] last = p1;
      // Children are added until the last one lies within distance of p2. Since each child is also
      // within distance of the one before, no two neighbours in the result are farther apart than
      // distance.
      while (PointArray.distance(last, p2) > distance) {
        // The returned parameter is carried on, so each next child is sought between the previous
        // one and the segment end.
        parameter = addChilds(i - 1, parameter, result);
        last = result.get(result.size() - 1);
      }
      result.add(p2);
      p1 = p2; // child array must contain every point of source
    }
    return result;
  }

  /**
   * Adds one child point to fill the gap between
   * two points on index i in the interval <0, 1>.
   * The parameter of the child is halved towards the given one
   * until the child is close enough to the last added point.
   * @param index Index of points on left
   * @param parameter Parameter of this interval
   * @param result Result point array
   * @return Parameter at last added point
   * @see #spline
   */
  protected double addChilds(int index, double parameter, PointArray result) {
    // last point in array; it is valid point
    double[] last = result.get(result.size() - 1);
    // first parameter is in the middle of the range
    double r = 0.5;
    double current_parameter;
    // Candidates move from halfway towards the end back towards the given parameter. Example: from
    // parameter 0 they are 0.5, 0.25, 0.125 and so on, and the first within distance is kept.
    do {
      // computes parameter of current child point
      current_parameter = parameter + r*(1.0 - parameter);
      // gets the point from spline
      double[] child = spline.pointAt(index, current_parameter);
      // computes distance from the last point
      double dist = PointArray.distance(last, child);
      if (dist <= distance) {
        result.add(child); // supposed last point for next transverse
        return current_parameter;
      }
      // if the distance between this two points is still high
      r *= 0.5;
    }
    while(true);
  }

  /**
   * Finds the higher rest of nonjustified interpolation.
   * Sets the given distance.
   * @param dist Distance to set
   * @see #getDistance
   */
  public void setDistance(double dist) {
    distance = dist;
  }

  /**
   * Finds the higher rest of nonjustified interpolation.
   * Gives the given distance.
   * @return Given distance
   * @see #setDistance
   */
  @XML
  public double getDistance() {
    return distance;
  }

  /**
   * Clones itself.
   * @return Clone of itself
   */
  public Object clone() {
    // Only distance is copied.
    SplineGapFiller clon = new SplineGapFiller();
    clon.distance = distance;
    return clon;
  }

  /**
   * Test method.
   */
  public static void main(String[] args) throws Exception {
    PointSequence seq = new PointArray();
    seq.add(new double[]{1, 5});
    seq.add(new double[]{2, 1});
    seq.add(new double[]{3, 4});
    System.out.println(PointArray.toString(seq));
    SplineGapFiller inter = new SplineGapFiller();
    inter.setDistance(0.5);
    seq = inter.transform(seq);
    System.out.println(PointArray.toString(seq));
  }
}
