/*
 * Sets up the genetic-algorithm exponential-tail model with three genes, where k is
 * numberSizeCoefficient. genA gets 0 and 1000k, genB gets −1000k and 0, and genC gets −1000k and
 * 1000k.
 */
package cz.zalvero.pointsequence.transformation.approximation;

import cz.zalvero.discreteapproximation.nonlinear.ga.examples.ExponentialTail;
import cz.zalvero.ga.GrayCodeGene;

public class GAExponentialTail extends GAApproximation {
   public void initialize() {
      // Must come first, because it creates the approximation that the cast at the end requires.
      super.initialize();
      GrayCodeGene genA = new GrayCodeGene.Double(0.0, 0.0, 1000 * numberSizeCoefficient, bitsUsed);
      GrayCodeGene genB = new GrayCodeGene.Double(0.0, -1000 * numberSizeCoefficient, 0.0, bitsUsed);
      GrayCodeGene genC = new GrayCodeGene.Double(0.0, -1000 * numberSizeCoefficient, 1000 * numberSizeCoefficient, bitsUsed);
      ExponentialTail parent = new ExponentialTail();
      parent.setGene(genA, 0);
      parent.setGene(genB, 1);
      parent.setGene(genC, 2);
      ((cz.zalvero.discreteapproximation.nonlinear.ga.GAApproximation) approximation).setParent(parent);
   }
}
