/*
 * Polynomial fit of the second coordinate against the first, of a configurable degree. initialize
 * reads degree each time transform runs, so setDegree must be called before transform, otherwise
 * the int default of 0 is used.
 */
package cz.zalvero.pointsequence.transformation.approximation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

public class Polynomial extends Adapter {
   protected int degree;
   
   public void initialize() {
      approximation = new cz.zalvero.discreteapproximation.Polynomial(degree);
   }
   
   public void setDegree(int degree) {
      this.degree = degree;
   }
   
   @XML
   public int getDegree() {
      return degree;
   }
   
   public Object clone() {
      Polynomial transform = new Polynomial();
      // degree is the only setting, so copying it makes a full copy.
      transform.degree = degree;
      return transform;
   }
   
   /**
    * Demo: five 2-D points fitted with degree 3 become five 4-D points.
    */
   public static void main(String[] args) throws Exception {
      PointSequence sequence;
      
      sequence = new PointArray();
      sequence.add(new double[] {-0.1, 0.1});
      sequence.add(new double[] {0.3, 7});
      sequence.add(new double[] {0.6, 7});
      sequence.add(new double[] {0.9, 9});
      sequence.add(new double[] {1.2, 9});
      System.out.println(PointArray.toString(sequence));
      Polynomial transform = new Polynomial();
      transform.setDegree(3);
      sequence = transform.transform(sequence);
      
      System.out.println(PointArray.toString(sequence));
   }
}
