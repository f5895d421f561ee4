/*
 * Sets up the genetic-algorithm later-concrete-strength model with two genes. genA gets 0 and 100
 * × numberSizeCoefficient, and genK gets 0 and 10 × numberSizeCoefficient.
 */
package cz.zalvero.pointsequence.transformation.approximation;

import cz.zalvero.ga.GrayCodeGene;

public class LaterConcreteStrength extends GAApproximation {
   public void initialize() {
      // Must precede the gene setup, because it creates the approximation that receives the
      // parent.
      super.initialize();
      GrayCodeGene genA = new GrayCodeGene.Double(0.0, 0.0, 100 * numberSizeCoefficient, bitsUsed);
      GrayCodeGene genK = new GrayCodeGene.Double(0.0, 0.0, 10 * numberSizeCoefficient, bitsUsed);
      cz.zalvero.discreteapproximation.nonlinear.ga.examples.LaterConcreteStrength parent = new cz.zalvero.discreteapproximation.nonlinear.ga.examples.LaterConcreteStrength();
      parent.setGene(genA, 0);
      parent.setGene(genK, 1);
      ((cz.zalvero.discreteapproximation.nonlinear.ga.GAApproximation) approximation).setParent(parent);
   }
}
