/*
 * Logarithmic fit of the second coordinate against the first. Adapter calls initialize on each
 * transform, so every run starts with a new approximation, and clone needs no state.
 */
package cz.zalvero.pointsequence.transformation.approximation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

public class Logarithmic extends Adapter {
   public void initialize() {
      approximation = new cz.zalvero.discreteapproximation.Logarithmic();
   }
   
   public Object clone() {
      Logarithmic transform = new Logarithmic();
      return transform;
   }
   
   public static void main(String[] args) throws Exception {
      PointSequence sequence;
      
      sequence = new PointArray();
      // The demo keeps both x values positive (0.1 and 2.0).
      sequence.add(new double[] {0.1, -10});
      sequence.add(new double[] {2.0, 7.0});
      System.out.println(PointArray.toString(sequence));
      Logarithmic transform = new Logarithmic();
      sequence = transform.transform(sequence);
      System.out.println(PointArray.toString(sequence));
   }
}
