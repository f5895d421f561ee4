package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Resizes sequence to given first and last indices.
 * All changes are filled with exact 0 coordinates for all dimensions.
 */
public class Resize implements Transformation {

  /**
   * Index of first transversed point of source sequence.
   */
  protected int firstIndex;
  /**
   * Index of last transversed point of source sequence.
   */
  protected int lastIndex;

  /**
   * Transverses its source and resize it into created point sequence.
   * @param source Source point sequence
   * @return Resized point sequence
   * @throws java.lang.RuntimeException When this transformation cannot be applied
   */
  public PointSequence transform(PointSequence source) {
    int source_size = source.size();
    int dimension = source.dimension();
    // if last index is -1 then it is from end of its data
    int last_ix = lastIndex;
    // Only -1 is special; any other negative last index is used as it is.
    if (lastIndex == -1)
      last_ix = source_size - 1; // last index is included
    // check last_ix
    if (firstIndex > last_ix)
      throw new RuntimeException("Last index cannot be lower than first index.");
    // Both ends are inclusive, and first equal to last gives one point. Example: 7 points with
    // first -2 and last 9 give 12 points: 2 zero points, the 7 source points, then 3 zero points.
    int res_size = last_ix - firstIndex + 1;
    PointArray result = new PointArray(res_size, dimension);
    for (int i = 0; i < res_size; i++) {
      // Positions outside the source keep this point, with every coordinate, X included, set to 0.
      double[] point = new double[dimension]; // zero point
      // selects coordinates
      int local_ix = i + firstIndex;
      if ((local_ix >= 0) && (local_ix < source_size))
        point = source.get(local_ix);
      // adds point
      result.add(point);
    }
    return result;
  }

  /**
   * Sets the index of first data point.
   * @param f Index of first data point
   * @see #setLast
   */
  public void setFirst(int f) {
    firstIndex = f;
  }

  /**
   * Sets the index of last data point.
   * Use value -1 for last index of whole sequence.
   * @param l Index of last data point
   * @see #setFirst
   */
  public void setLast(int l) {
    lastIndex = l;
  }

  /**
   * Gives the index of the first data point.
   * @return Index of the first data point
   * @see #getLast
   */
  @XML
  public int getFirst() {
    return firstIndex;
  }

  /**
   * Gives the index of the last data point.
   * Value -1 can be returned if last index of whole sequence is used.
   * @return Index of the last data point or -1 if end of the whole sequence is used
   * @see #getFirst
   */
  @XML
  public int getLast() {
    return lastIndex;
  }

  /**
   * Clones itself.
   * @return Clone of itself
   */
  public Object clone() {
    // The two indices are the whole configuration.
    Resize clon = new Resize();
    clon.firstIndex = firstIndex;
    clon.lastIndex = lastIndex;
    return clon;
  }

  /**
   * Test method.
   */
  public static void main(String[] args) throws Exception {
    cz.zalvero.pointsequence.PointSequence seq =
      new cz.zalvero.pointsequence.PointArray();
    seq.add(new double[]{0, 1});
    seq.add(new double[]{1, 2});
    seq.add(new double[]{2, 3});
    seq.add(new double[]{3, 4});
    seq.add(new double[]{4, 5});
    seq.add(new double[]{5, 6});
    seq.add(new double[]{6, 7});
    System.out.println(seq);
    Resize res = new Resize();
    res.setFirst(-2);
    res.setLast(9);
    seq = res.transform(seq);
    System.out.println(PointArray.toString(seq));
  }
}
