/*
 * Applies Math.sqrt to the wrapped function's result; negative inner values give NaN.
 */
package cz.zalvero.function.wrapper;

import cz.zalvero.function.Function;

public class SquareRoot extends WrapperUnaryOperator {

	public SquareRoot(Function functionA) {
		super(functionA);
	}

	@Override
	public double getValue(double argument) {
		
		double result = getFunctionA().getValue(argument);
		
		return Math.sqrt(result);
	}	
}
