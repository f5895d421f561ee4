/*
 * Power-law fit of the second coordinate against the first. A new approximation is built on each
 * transform, and the class carries no settings, so clone returns a new instance.
 */
package cz.zalvero.pointsequence.transformation.approximation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

public class PowerLaw extends Adapter {
   public void initialize() {
      approximation = new cz.zalvero.discreteapproximation.PowerLaw();
   }
   
   public Object clone() {
      PowerLaw transform = new PowerLaw();
      return transform;
   }
   
   public static void main(String[] args) throws Exception {
      PointSequence sequence;
      
      sequence = new PointArray();
      // The demo uses positive x values, 1.0 and 3.0.
      sequence.add(new double[] {1.0, 0.1});
      sequence.add(new double[] {3.0, 7.0});
      System.out.println(PointArray.toString(sequence));
      PowerLaw transform = new PowerLaw();
      sequence = transform.transform(sequence);
      System.out.println(PointArray.toString(sequence));
   }
}
