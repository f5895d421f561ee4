/*
 * Applies Math.atan to the wrapped function's result; any finite inner value maps into the range
 * [-pi/2, pi/2] radians.
 */
package cz.zalvero.function.wrapper;

import cz.zalvero.function.Function;

public class ArcusTangens extends WrapperUnaryOperator {

	public ArcusTangens(Function functionA) {
		super(functionA);
	}

	@Override
	public double getValue(double argument) {
		
		double result = getFunctionA().getValue(argument);
		
		return Math.atan(result);
	}	
}
