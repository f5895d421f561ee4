package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Simple moving average.
 * Each new point gives a new range of afected source points
 * and it raises a new average.
 */
public class SimpleMovingAverage extends PeriodalAdapter {

  /**
   * Transverses its source and creates a new sequence.
   * @param source Source point sequence
   * @return Transformed point sequence
   */
  public PointSequence transform(PointSequence source) {
    int source_size = source.size();
    int dimension = source.dimension();
    // Period 2 is the smallest accepted value.
    if (period < 2)
      throw new RuntimeException("Period must be higher than 2.");
    // A period equal to the size is accepted and gives a single point.
    if (source_size < period)
      throw new MissingPointException("Size of sequence must be higher than period.");
    PointArray result = new PointArray();
    // sums first period points
    double[] point = new double[dimension];
    for (int i = 0; i < period; i++) {
      double[] p = source.get(i);
      for (int j = 0; j < dimension; j++)
        point[j] += p[j];
    }
    // computes the average
    result.add(PointArray.multiplication(point, 1.0/period));
    // adds other points
    for (int i = period; i < source_size; i++) {
      // subtract the point out of interval
      double[] point2 = source.get(i - period);
      for (int j = 0; j < dimension; j++)
        point[j] -= point2[j];
      // adds new point
      point2 = source.get(i);
      for (int j = 0; j < dimension; j++)
        point[j] += point2[j];
      // Every coordinate is averaged, X included. Example: a window with X 1 and 2 gives X 1.5.
      result.add(PointArray.multiplication(point, 1.0/period));
    }
    return result;
  }

  /**
   * Clones itself.
   * @return Clone of itself
   */
  public Object clone() {
    SimpleMovingAverage clon = new SimpleMovingAverage();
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
    SimpleMovingAverage sma = new SimpleMovingAverage();
    sma.setPeriod(2);
    seq = sma.transform(seq);
    System.out.println(PointArray.toString(seq));
  }
}
