/*
 * Fits an exponential tail with the iterative solver instead of the genetic algorithm. It has no
 * settings, so clone just returns a new instance.
 */
package cz.zalvero.pointsequence.transformation.approximation;

import cz.zalvero.discreteapproximation.nonlinear.iterative.ExponentialTail;

public class IterativeExponentialTail extends Adapter {
   public void initialize() {
      approximation = new ExponentialTail();
   }
   
   public Object clone() {
      IterativeExponentialTail transform = new IterativeExponentialTail();
      return transform;
   }
}
