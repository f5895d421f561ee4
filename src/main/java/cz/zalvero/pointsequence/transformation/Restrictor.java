package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointSequence;

/**
 * Provides some simple checks for point sequence on the input of filters.
 */
public abstract class Restrictor {

  /**
   * Constructs restrictor.
   * Private constructor - abstract class.
   */
  private Restrictor() {}

  /**
   * Gives an equidistance of points on X-axis.
   * If different equidistance value is used,
   * raises an IllegalArgumentException.
   * @param source Source point sequence
   * @return Equidistance of points on X-axis
   * @throws MissingPointException Less than 2 points are given
   * @throws IllegalArgumentException Dimension is lower than 2
   * @throws IllegalArgumentException X-distance between first two points
   *  is not a positive number
   * @throws IllegalArgumentException X-distance between all points is not the same
   */
  protected static double equidistance(PointSequence source) {
    int source_size = source.size();
    int dimension = source.dimension();
    if (source_size < 2)
      throw new MissingPointException("Needed at least 2 points.");
    if (dimension < 2)
      throw new IllegalArgumentException("Needed at least two-dimensional point sequence.");
    // Counts x-distance between first two points as equidistance
    // All other distances must be the same
    double old_x = source.get(1)[0];
    double equi_dist = old_x - source.get(0)[0];
    if (equi_dist <= 0.0)
      throw new IllegalArgumentException("X-distance between first two points is not positive number.");
    // Each later gap is measured from the previous point, so every single gap is checked.
    for (int i = 2; i < source_size; i++) {
      double x = source.get(i)[0];
      double dist = x - old_x;
      // Gaps are compared relative to the step. Example: with step 0.1, a gap may differ from it
      // by at most 1e-13.
      double r = Math.abs(dist - equi_dist) / equi_dist;
      if (r > 0.000000000001)
        throw new IllegalArgumentException("An equidistant sequence is necessary.");
      old_x = x;
    }
    return equi_dist;
  }
}
