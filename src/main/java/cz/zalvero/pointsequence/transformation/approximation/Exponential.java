/*
 * Exponential fit of the second coordinate against the first, run through the inherited Adapter
 * transform. That transform calls initialize on every run, so each transform starts from a fresh
 * approximation.
 */
package cz.zalvero.pointsequence.transformation.approximation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

public class Exponential extends Adapter {
   public void initialize() {
      approximation = new cz.zalvero.discreteapproximation.Exponential();
   }
   
   /**
    * There are no settings to copy, so a new instance is a full copy.
    */
   public Object clone() {
      Exponential transform = new Exponential();
      return transform;
   }
   
   /**
    * Demo: two 2-D points, the fewest Adapter accepts, produce two 4-D points.
    */
   public static void main(String[] args) throws Exception {
      PointSequence sequence;
      
      sequence = new PointArray();
      sequence.add(new double[] {-0.1, 0.1});
      sequence.add(new double[] {0.3, 7});
      System.out.println(PointArray.toString(sequence));
      Exponential transform = new Exponential();
      sequence = transform.transform(sequence);
      System.out.println(PointArray.toString(sequence));
   }
}
