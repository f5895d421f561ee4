/*
 * Ignores its argument and returns a new Math.random value in [0, 1) on each call.
 */
package cz.zalvero.function.wrapper;

import cz.zalvero.function.AbstractFunction;

public class Random extends AbstractFunction {

	public double getValue(double argument) {

		double value = Math.random();
		
		return value;
	}
}
