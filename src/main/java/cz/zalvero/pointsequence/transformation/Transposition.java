/*
 * Turns n points of dimension m into a PointArray of m rows with n entries each, so row d collects
 * coordinate d of every point. SplineInterpolator and the approximation Adapter rely on this
 * layout to read whole coordinate rows, for example row 0 as x and row 1 as y.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

public class Transposition implements Transformation {
   public PointSequence transform(PointSequence sequence) {
      int pointCount = sequence.size();
      int pointDimension = sequence.dimension();
      
      PointArray transposed = new PointArray(pointDimension, pointCount);
      transposed.expand();
      // Coordinates are read up to sequence.dimension(), so every point must have at least that
      // many entries. An empty sequence yields rows with no entries.
      for (int index = 0; index < pointCount; index++) {
         double[] point = sequence.get(index);
         for (int dim = 0; dim < pointDimension; dim++) {
            transposed.set(point[dim], dim, index);
         }
      }
      
      return transposed;
   }
   
   public Object clone() {
      Transposition transposition = new Transposition();
      return transposition;
   }
   
   /**
    * Demo: eleven 3-D points become three rows. Row 0 is 0, 0, 1, …, 9, and row 2 is all 2.
    */
   public static void main(String[] args) throws Exception {
      PointSequence sequence = new PointArray();
      sequence.add(new double[] {0, 0, 0});
      for (int i = 0; i < 10; i++) {
         sequence.add(new double[] {i, 1, 2});
      }
      System.out.println(sequence);
      
      Transposition transform = new Transposition();
      sequence = transform.transform(sequence);
      
      System.out.println(PointArray.toString(sequence));
   }
}
