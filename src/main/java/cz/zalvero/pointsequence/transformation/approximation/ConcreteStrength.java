/*
 * Sets up the genetic-algorithm fit for the concrete-strength model with three Gray-code genes.
 * Each gene's numbers scale with numberSizeCoefficient, and each gene is encoded with bitsUsed
 * bits.
 */
package cz.zalvero.pointsequence.transformation.approximation;

import cz.zalvero.ga.GrayCodeGene;

public class ConcreteStrength extends GAApproximation {
   public void initialize() {
      // super.initialize must run first, because it creates the GA approximation that the cast
      // below needs and passes generationCount into it.
      super.initialize();
      // genA gets 0 and 1000 × numberSizeCoefficient (2000 with a coefficient of 2), while genB
      // and genC get 0 and 10 × numberSizeCoefficient.
      GrayCodeGene genA = new GrayCodeGene.Double(0.0, 0.0, 1000 * numberSizeCoefficient, bitsUsed);
      GrayCodeGene genB = new GrayCodeGene.Double(0.0, 0.0, 10 * numberSizeCoefficient, bitsUsed);
      GrayCodeGene genC = new GrayCodeGene.Double(0.0, 0.0, 10 * numberSizeCoefficient, bitsUsed);
      cz.zalvero.discreteapproximation.nonlinear.ga.examples.ConcreteStrength parent = new cz.zalvero.discreteapproximation.nonlinear.ga.examples.ConcreteStrength();
      parent.setGene(genA, 0);
      parent.setGene(genB, 1);
      parent.setGene(genC, 2);
      ((cz.zalvero.discreteapproximation.nonlinear.ga.GAApproximation) approximation).setParent(parent);
   }
}
