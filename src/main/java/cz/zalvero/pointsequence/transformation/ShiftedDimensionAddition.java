package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Adds a new dimension to a point sequence from another dimension.
 * The dimension is shifted so the desired values have proper X-coordinate.
 */
public class ShiftedDimensionAddition implements Transformation {

  /**
   * Shift of the added dimension against the source points.
   */
  protected int shift;

  /**
   * Transverses its source and adds one extra dimension to its data.
   * The added dimension is shifted from the another dimension.
   * The extra values behind the edges are set to 0 coordinates.
   * @param source Source point sequence
   * @return Transformed point sequence
   */
  public PointSequence transform(PointSequence source) {
    int source_size = source.size();
    int dimension = source.dimension();
    // The result has as many points as the source; only the width grows by one.
    PointArray result = new PointArray(source_size, dimension + 1);
    for (int i = 0; i < source_size; i++) {
      double[] point = source.get(i);
      // Point i takes its extra value from point i - shift. Example: with shift 2, point 5 takes
      // it from point 3, while points 0 and 1 have no source and get 0.
      int ix = i - shift;
      // Used unchanged when i - shift falls before the first or after the last point, so the added
      // value is then 0.
      double[] point2 = new double[dimension]; // 0 point
      if ((ix >= 0) && (ix < source_size))
        point2 = source.get(ix);
      double[] created_point = new double[dimension + 1];
      for (int j = 0; j < dimension; j++)
        created_point[j] = point[j];
      // The added value is the last coordinate of the shifted point, Y for an X/Y sequence.
      created_point[dimension] = point2[dimension - 1];
      result.add(created_point);
    }
    return result;
  }

  /**
   * Sets the shift of extra dimension.
   * @param sh Shift of extra dimension
   * @see #getShift
   */
  public void setShift(int sh) {
    shift = sh;
  }

  /**
   * Gives the shift of extra dimension.
   * @return Shift of extra dimension
   * @see #setShift
   */
  @XML
  public int getShift() {
    return shift;
  }

  /**
   * Clones itself.
   * @return Clone of itself
   */
  public Object clone() {
    ShiftedDimensionAddition clon = new ShiftedDimensionAddition();
    clon.shift = shift;
    return clon;
  }

  /**
   * Test method.
   */
  public static void main(String[] args) throws Exception {

  }
}
