/*
 * Appends to each point the running integral of its second coordinate over its first, using the
 * trapezoid rule between neighbouring points. The first point gets 0, and each later point adds
 * the area of the trapezoid back to its predecessor. createPoint copies each point and adds the
 * running sum as a new last coordinate.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

public class TrapezoidalIntegration implements Transformation {
   public PointSequence transform(PointSequence sequence) {
      int count = sequence.size();
      int dimension = sequence.dimension();
      
      // With fewer than two points there is no interval to integrate over; with fewer than two
      // coordinates there is no y value.
      if (count < 2) {
         throw new MissingPointException("Needed at least 2 points.");
      }
      if (dimension < 2) {
         throw new IllegalArgumentException("Needed at least two-dimensional point sequence.");
      }
      
      PointArray result = new PointArray(count, dimension + 1);
      double[] leftPoint = sequence.get(0); 
      double integral = 0.0;
      result.add(createPoint(leftPoint, integral));
      
      for (int i = 1; i < count; i++) {
         double[] rightPoint = sequence.get(i);
         // The area is width times mean height. From (0, 1) to (2, 3) it is 2 × 2 = 4, so the
         // second point becomes (2, 3, 4). Points are taken in sequence order without sorting, so
         // a decreasing x gives a negative width and a negative area.
         double baseDiff = rightPoint[0] - leftPoint[0];
         double nearSidesAvg = 0.5 * (rightPoint[1] + leftPoint[1]);
         double area = baseDiff * nearSidesAvg;
         integral += area;
         result.add(createPoint(rightPoint, integral));
         // The right point becomes the left edge of the next interval.
         leftPoint = rightPoint;
      }
      
      return result;
   }
   
   /**
    * Returns a new array one entry longer than source: the copied coordinates followed by value.
    */
   public double[] createPoint(double[] source, double value) {
      int dimension = source.length;
      double[] point = new double[dimension + 1];
      for (int i = 0; i < dimension; i++) {
         point[i] = source[i];
      }
      
      point[dimension] = value;
      
      return point;
   }
   
   public Object clone() {
      TrapezoidalIntegration transform = new TrapezoidalIntegration();
      return transform;
   }
   
   public static void main(String[] args) throws Exception {
      
   }
}
