package cz.zalvero.function.wrapper;

import cz.zalvero.function.Function;

public class Exponential extends WrapperUnaryOperator {

	public Exponential(Function functionA) {
		super(functionA);
	}

	@Override
	public double getValue(double argument) {
		
		double result = getFunctionA().getValue(argument);
		
		return Math.exp(result);
	}	
	
	/**
	 * Since (e^f)' = e^f * f', this object itself is the first factor and only f'(x) is built
	 * anew.
	 */
	@Override
	public Function getDerivative() {
		
		//		Let the Exponential be the function y:
		// y(x) = e^f(x)
		// dy/dx = e^f(x)f'(x) = y(x) * f'(x) 
		
		// Get the argument function f(x) and its derivative f'(x)
		Function argument = getFunctionA();
		
		// Create the derivative of the Exponential
		Function derivative = getProduct(argument.getDerivative());
		
		return derivative;
	}
}
