/*
 * Sets up the genetic-algorithm power-law-times-exponential model with three genes, where k is
 * numberSizeCoefficient. genA gets 0 and 100k, while genB and genC each get −100k and 100k.
 */
package cz.zalvero.pointsequence.transformation.approximation;

import cz.zalvero.ga.GrayCodeGene;

public class PowerLawTimesExponential extends GAApproximation {
   public void initialize() {
      // Must run first, because it creates the GA approximation that the cast at the end requires.
      super.initialize();
      GrayCodeGene genA = new GrayCodeGene.Double(0.0, 0.0, 100 * numberSizeCoefficient, bitsUsed);
      GrayCodeGene genB = new GrayCodeGene.Double(0.0, -100 * numberSizeCoefficient, 100 * numberSizeCoefficient, bitsUsed);
      GrayCodeGene genC = new GrayCodeGene.Double(0.0, -100 * numberSizeCoefficient, 100 * numberSizeCoefficient, bitsUsed);
      cz.zalvero.discreteapproximation.nonlinear.ga.examples.PowerLawTimesExponential parent = new cz.zalvero.discreteapproximation.nonlinear.ga.examples.PowerLawTimesExponential();
      parent.setGene(genA, 0);
      parent.setGene(genB, 1);
      parent.setGene(genC, 2);
      ((cz.zalvero.discreteapproximation.nonlinear.ga.GAApproximation) approximation).setParent(parent);
   }
}
