/*
 * Applies Math.log to the wrapped function's result; zero gives negative infinity and negative
 * values give NaN.
 */
package cz.zalvero.function.wrapper;

import cz.zalvero.function.Function;

public class NaturalLogarithm extends WrapperUnaryOperator {

	public NaturalLogarithm(Function functionA) {
		super(functionA);
	}

	@Override
	public double getValue(double argument) {
		
		double result = getFunctionA().getValue(argument);
		
		return Math.log(result);
	}	
}
