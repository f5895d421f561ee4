/*
 * Rounds the wrapped function's result with Math.round, ties going up: 2.5 gives 3 and -2.5 gives
 * -2.
 */
package cz.zalvero.function.wrapper;

import cz.zalvero.function.Function;

public class Round extends WrapperUnaryOperator {

	public Round(Function functionA) {
		super(functionA);
	}

	@Override
	public double getValue(double argument) {
		
		double result = getFunctionA().getValue(argument);
		
		return Math.round(result);
	}	
}
