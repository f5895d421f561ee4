/*
 * Applies Math.asin to the wrapped function's result and returns the angle in radians; inner
 * values outside [-1, 1] give NaN.
 */
package cz.zalvero.function.wrapper;

import cz.zalvero.function.Function;

public class ArcusSinus extends WrapperUnaryOperator {

	public ArcusSinus(Function functionA) {
		super(functionA);
	}

	@Override
	public double getValue(double argument) {
		
		double result = getFunctionA().getValue(argument);
		
		return Math.asin(result);
	}	
}
