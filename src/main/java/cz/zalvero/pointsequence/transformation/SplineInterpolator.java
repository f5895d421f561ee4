/*
 * Fits a multidimensional cubic spline through a point sequence and leaves building the output to
 * subclasses. transform rejects sequences of fewer than two points, creates a new spline in the
 * shared spline field, and feeds the spline the transposed coordinates. Only then does it call
 * generate, so generate always works with a spline stroked for the current input.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.spline.MultidimensionalCubicSpline;

public abstract class SplineInterpolator 
    implements Transformation
{
   protected MultidimensionalCubicSpline spline;
   
   public PointSequence transform(PointSequence sequence) {
      int pointCount = sequence.size();
      int pointDimension = sequence.dimension();
      if (pointCount < 2) {
         throw new IllegalArgumentException("Size of the sequence is lower" +
                  " than 2, the transformation has no sense."); 
      }
      
      // A fresh spline on each call keeps points from an earlier sequence out of the fit.
      spline = new MultidimensionalCubicSpline();
      Transposition transposition = new Transposition();
      PointArray transposed = (PointArray) transposition.transform(sequence);
      // Transposition puts coordinate d of point i at row d, column i, so each row handed to
      // stroke lists one coordinate across all points.
      double coordinates[][] = transposed.getPoints();
      // Prints the row count, which equals the point dimension.
      System.out.println(coordinates.length);
      spline.stroke(coordinates);
      spline.segmentCount();
      
      return generate(sequence);
   }
   
   abstract protected PointArray generate(PointSequence sequence);
   
   public Object clone() {
      return null;
   }
}
