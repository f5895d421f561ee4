/*
 * Applies Math.tan to the wrapped function's result, which is taken in radians.
 */
package cz.zalvero.function.wrapper;

import cz.zalvero.function.Function;

public class Tangens extends WrapperUnaryOperator {

	public Tangens(Function functionA) {
		super(functionA);
	}

	@Override
	public double getValue(double argument) {
		
		double result = getFunctionA().getValue(argument);
		
		return Math.tan(result);
	}	
}
