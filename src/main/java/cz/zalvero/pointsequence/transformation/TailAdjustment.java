/*
 * Hands the whole transformation to a new macro TailAdjustment created without arguments, so none
 * of this object's fields reach it. clone copies only distance, and shiftY returns whatever value
 * the protected field holds.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointSequence;

public class TailAdjustment extends DistantAdapter {
   
   protected int[] bounds;
   protected double shiftY;
   
   public PointSequence transform(PointSequence sequence) {
      return new cz.zalvero.pointsequence.transformation.macro.TailAdjustment().transform(sequence);
   }
   
   public double shiftY() {
      return shiftY;
   }
   
   public Object clone() {
      TailAdjustment transform = new TailAdjustment();
      transform.distance = distance;
      return transform;
   }
}
