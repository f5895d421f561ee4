package cz.zalvero.function.wrapper;

import cz.zalvero.function.Function;

public class Sinus extends WrapperUnaryOperator {

	public Sinus(Function functionA) {
		super(functionA);
	}

	@Override
	public double getValue(double argument) {
		
		double result = getFunctionA().getValue(argument);
		
		return Math.sin(result);
	}	
	
	/**
	 * Chain rule: cos(f(x)) * f'(x). The new Cosinus wraps the same operand object as this sine.
	 */
	@Override
	public Function getDerivative() {
		
		//		Let the Sinus be the function y:
		// y(x) = sin(f(x))
		// dy/dx = cos(f(x)) * f'(x) 
		
		// Get the argument function f(x) and its derivative f'(x)
		Function argument = getFunctionA();
		
		// Create Cosinus as function c(x) = cos(f(x))
		Cosinus cosinus = new Cosinus(getFunctionA());
		
		// Help create the derivative of the Sinus
		Function derivative = cosinus.getProduct(argument.getDerivative());
		
		return derivative;
	}
}
