/*
 * Applies Math.abs to the wrapped function: the inner function is evaluated at the argument first,
 * then made non-negative.
 */
package cz.zalvero.function.wrapper;

import cz.zalvero.function.Function;

public class AbsoluteValue extends WrapperUnaryOperator {

	public AbsoluteValue(Function functionA) {
		super(functionA);
	}

	@Override
	public double getValue(double argument) {
		
		double result = getFunctionA().getValue(argument);
		
		return Math.abs(result);
	}	
}
