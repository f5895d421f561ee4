/*
 * Shifts points by (x, y) through a java.awt.geom.AffineTransform. createTransform builds the
 * matrix from the current fields, and the inherited apply maps the sequence through it. The
 * setters only store values, so they must be called before transform. clone copies both offsets.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

import java.awt.geom.AffineTransform;

public class Translation extends Affine {
   protected double x, y;
   
   public PointSequence transform(PointSequence sequence) {
      int pointCount = sequence.size();
      int pointDimension = sequence.dimension();
      // A translation needs both an x and a y coordinate, so one-dimensional sequences are
      // rejected before any work is done.
      if (pointDimension < 2) {
         throw new RuntimeException("Sequence has too low dimension, transformation has no sense.");
      }
      
      AffineTransform transform = createTransform();
      return apply(transform, sequence);
   }
   
   public AffineTransform createTransform() {
      AffineTransform transform = new AffineTransform();
      // setToTranslation overwrites the whole matrix. With x = 1 and y = 1, the point (2, 1) maps
      // to (3, 2).
      transform.setToTranslation(x, y);
      return transform;
   }
   
   public void setX(double x) {
      this.x = x;
   }
   
   public void setY(double y) {
      this.y = y;
   }
   
   @XML
   public double getX() {
      return x;
   }
   
   @XML
   public double getY() {
      return y;
   }
   
   public Object clone() {
      Translation transform = new Translation();
      transform.x = x;
      transform.y = y;
      return transform;
   }
   
   /**
    * Demo on 3-D points; apply decides what happens to the third coordinate.
    */
   public static void main(String[] args) throws Exception {
      PointSequence sequence;
      
      sequence = new PointArray();
      sequence.add(new double[] {1, 0, 0});
      sequence.add(new double[] {2, 1, 0});
      
      Translation transform = new Translation();
      transform.setX(1.0);
      transform.setY(1.0);
      sequence = transform.transform(sequence);
      System.out.println(PointArray.toString(sequence));
   }
}
