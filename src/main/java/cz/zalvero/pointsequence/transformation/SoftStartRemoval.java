package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Removes soft start of input point sequence.
 * Removed areas can come from many reasons.
 * Soft start means that source data starts with linear increasing value
 * up to an extrem and then they continue without this activity.
 */
public class SoftStartRemoval implements Transformation {

  /**
   * Transverses its source and constructs its modification.
   * Removes soft start of a data.
   * The dimension of given point sequence is used as signal dimension,
   * i.e., dimension on which will be soft start computed.
   * @param source Source point sequence
   * @return Transformed point sequence
   */
  public PointSequence transform(PointSequence source) {
    int source_size = source.size();
    // find its numeric derivative
    int ix = maximumDerivative(source);
    PointArray result = new PointArray();
    for (int i = ix; i < source_size; i++) {
      double[] p = source.get(i);
      result.add(p);
    }
    return result;
  }

  /**
   * Gives the index of the maximum of the numeric derivative.
   * @param source Source point sequence
   * @return Index of the maximum derivative
   */
  public int maximumDerivative(PointSequence source) {
    int dimension = source.dimension();
    // find its numeric derivative
    QuadraticDifference qd = new QuadraticDifference();
    // QuadraticDifference needs at least 3 points and 2 dimensions. It appends the slope of
    // coordinate 1 over X as a new last coordinate, whose index equals the source dimension.
    PointSequence qd_source = qd.transform(source);
    // find its max
    int[] ix = qd_source.getExtrems(dimension);
    // Element 1 is taken as the index of the maximum.
    return ix[1];
  }

  /**
   * Clones itself.
   * @return Clone of itself
   */
  public Object clone() {
    // There is no configuration to copy.
    SoftStartRemoval clon = new SoftStartRemoval();
    return clon;
  }

  /**
   * Test method.
   */
  public static void main(String[] args) throws Exception {
    cz.zalvero.pointsequence.PointSequence seq = new cz.zalvero.pointsequence.PointArray();
    seq.add(new double[]{1, 0});
    seq.add(new double[]{2, 0});
    seq.add(new double[]{3, 1});
    seq.add(new double[]{4, 1});
    seq.add(new double[]{5, 1});
    SoftStartRemoval sr = new SoftStartRemoval();
    seq = sr.transform(seq);
    System.out.println(PointArray.toString(seq));
  }
}
