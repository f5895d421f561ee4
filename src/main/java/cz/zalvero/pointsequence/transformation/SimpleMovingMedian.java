package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Simple moving median.
 * Each new point gives a new range of afected source points
 * and it raises a new median.
 */
public class SimpleMovingMedian extends PeriodalAdapter {

  /**
   * Transverses its source and creates a new sequence.
   * @param source Source point sequence
   * @return Transformed point sequence
   */
  public PointSequence transform(PointSequence source) {
    int source_size = source.size();
    // Period 2 is the smallest accepted, and a sequence exactly as long as the period gives one
    // point.
    if (period < 2)
      throw new RuntimeException("Period must be higher than 2.");
    if (source_size < period)
      throw new MissingPointException("Size of sequence must be higher than period.");
    // coordinates by dimension
    Transposition trans = new Transposition();
    // Coordinates are turned into one row per dimension so medians can be taken over a window of
    // each row.
    PointArray t_source = (PointArray) trans.transform(source);
    double[][] coords = t_source.getPoints();
    PointArray result = new PointArray();
    // from first point to the moving start
    // top index is exclusive
    for (int i = 0; i <= source_size - period; i++) {
      double[] d = PointArray.medians(coords, i, i + period);
      result.add(d);
    }
    return result;
  }

  /**
   * Clones itself.
   * @return Clone of itself
   */
  public Object clone() {
    SimpleMovingMedian clon = new SimpleMovingMedian();
    clon.period = period;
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
    seq.add(new double[]{4, 3});
    seq.add(new double[]{5, 4});
    seq.add(new double[]{6, 2});
    seq.add(new double[]{7, 1});
    System.out.println(PointArray.toString(seq));
    SimpleMovingMedian smm = new SimpleMovingMedian();
    smm.setPeriod(2);
    seq = smm.transform(seq);
    System.out.println(PointArray.toString(seq));
  }
}
