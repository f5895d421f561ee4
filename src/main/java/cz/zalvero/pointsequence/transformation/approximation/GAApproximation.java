/*
 * Base for genetic-algorithm fits. It holds the shared settings and creates the GA approximation
 * in initialize, leaving gene setup to subclasses, which call super.initialize before attaching
 * their genes. The settings are read only when initialize runs, and Adapter runs it at each
 * transform, so a change takes effect from the next transform on.
 */
package cz.zalvero.pointsequence.transformation.approximation;

import cz.zalvero.io.xml.XML;

public abstract class GAApproximation extends Adapter {
   /**
    * Defaults: 1000 generations, a size coefficient of 1, and 10 bits per gene.
    */
   protected int generationCount = 1000;
   /**
    * Subclasses multiply their gene values by this coefficient.
    */
   protected int numberSizeCoefficient = 1;
   protected int bitsUsed = 10;
   
   public void setGenerationCount(int generationCount) {
      this.generationCount = generationCount;
   }
   
   @XML
   public int getGenerationCount() {
      return generationCount;
   }
   
   public void setNumberSizeCoefficient(int numberSizeCoefficient) {
      this.numberSizeCoefficient = numberSizeCoefficient;
   }
   
   @XML
   public int getNumberSizeCoefficient() {
      return numberSizeCoefficient;
   }
   
   public void setBitsUsed(int bitsUsed) {
      this.bitsUsed = bitsUsed;
   }
   
   @XML
   public int getBitsUsed() {
      return bitsUsed;
   }
   
   public void initialize() {
      approximation = new cz.zalvero.discreteapproximation.nonlinear.ga.GAApproximation(generationCount);
   }
   
   /**
    * Creates a new instance of the same subclass with the same settings.
    */
   public Object clone() {
      try {
         // Reflection builds the concrete subclass through its no-argument constructor, so every
         // subclass needs one. A reflective failure surfaces as a RuntimeException wrapping the
         // cause. Only these three fields are copied.
         GAApproximation clone = getClass().getDeclaredConstructor().newInstance();
         clone.generationCount = generationCount;
         clone.numberSizeCoefficient = numberSizeCoefficient;
         clone.bitsUsed = bitsUsed;
         return clone;
      } catch (ReflectiveOperationException e) {
         throw new RuntimeException(e);
      }
   }
}
