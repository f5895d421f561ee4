package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Sorts the points of its source.
 * Sorting is lexical order ascending.
 */
public class Sort implements Transformation {

  /**
   * Transverses its source and sorts it.
   * The order is lexical ascending.
   * @param source Source point sequence
   * @return Sorted point sequence
   */
  public PointSequence transform(PointSequence source) {
    // Sorting happens on the array returned by copy, so the source keeps its order.
    PointArray result = PointArray.copy(source);
    result.sort();
    return result;
  }

  /**
   * Clones itself.
   * @return Clone of itself
   */
  public Object clone() {
    Sort clon = new Sort();
    return clon;
  }

  /**
   * Test method.
   */
  public static void main(String[] args) throws Exception {
    cz.zalvero.pointsequence.PointSequence seq = new cz.zalvero.pointsequence.PointArray();
    seq.add(new double[]{1, 5, 6});
    seq.add(new double[]{7, 1, -6});
    seq.add(new double[]{3, 4, 8});
    System.out.println(PointArray.toString(seq));
    // In this example the points come out ordered by first coordinate as 1, 3, 7.
    Sort s = new Sort();
    seq = s.transform(seq);
    System.out.println(PointArray.toString(seq));
  }
}
