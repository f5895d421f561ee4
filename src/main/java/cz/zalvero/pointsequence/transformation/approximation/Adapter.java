package cz.zalvero.pointsequence.transformation.approximation;

import cz.zalvero.discreteapproximation.DiscreteApproximation;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.pointsequence.transformation.Transformation;
import cz.zalvero.pointsequence.transformation.Transposition;

/*
 * Implements transformations, which use an approximation of the second
 * coordinate by the first one.
 * Creates m + 2 dimensional point sequence: the second coordinate is replaced
 * by the approximated value, the first extra coordinate keeps the original value
 * and the second extra coordinate holds the approximation coefficient
 * with the point's index (if there is one).
 */
public abstract class Adapter implements Transformation, Approximation {
   protected DiscreteApproximation approximation;
   
   abstract protected void initialize();
   
   public PointSequence transform(PointSequence sequence) {
      int dimension = sequence.dimension();
      int pointCount = sequence.size();
      
      // The fit uses the second coordinate against the first, so both must exist.
      if (dimension < 2) {
         throw new IllegalArgumentException("Needed at least two-dimensional point sequence.");
      }
      if (pointCount < 2) {
         throw new IllegalArgumentException("Needed at least two points in the sequence.");
      }
      
      // A fresh approximation is built on every call, so settings changed since the last call
      // apply.
      initialize();
      
      Transposition transposition = new Transposition();
      PointArray transposed = (PointArray) transposition.transform(sequence);
      
      // After transposition row 0 holds every first coordinate and row 1 every second.
      double[] x = transposed.get(0);
      double[] y = transposed.get(1);
      approximation.approximate(x, y);
      double[] errors = approximation.getCoefficients();
      
      PointArray result = new PointArray();
      for (int i = 0; i < pointCount; i++) {
         double[] point = sequence.get(i);
         double[] resultPoint = new double[dimension + 2];
         for (int j = 0; j < dimension; j++) {
            resultPoint[j] = point[j];
         }
         // Order matters: the original second coordinate is saved before the fitted value
         // overwrites it.
         resultPoint[dimension] = resultPoint[1];
         resultPoint[1] = approximation.y(resultPoint[0]);
         // Points beyond the number of coefficients keep 0.0 in the last coordinate.
         if (i < errors.length) {
            resultPoint[dimension + 1] = errors[i];
         }
         
         result.add(resultPoint);
      }
      
      return result;
   }
   
   public Object clone() {
      return null;
   }
}
