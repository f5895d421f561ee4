package cz.zalvero.function.wrapper;

import cz.zalvero.function.Constant;
import cz.zalvero.function.Function;

public class Cosinus extends WrapperUnaryOperator {

	public Cosinus(Function functionA) {
		super(functionA);
	}

	@Override
	public double getValue(double argument) {
		
		double result = getFunctionA().getValue(argument);
		
		return Math.cos(result);
	}	
	
	/**
	 * Chain rule: -sin(f(x)) * f'(x). The -1 factor is applied to the sine first, then the product
	 * with f'(x) is formed.
	 */
	@Override
	public Function getDerivative() {
		
		//		Let the Cosinus be the function y:
		// y(x) = cos(f(x))
		// dy/dx = -sin(f(x)) * f'(x)
		
		// Get the argument function f(x) and its derivative f'(x)
		Function argument = getFunctionA();
		
		// Create Sinus as function s(x) = sin(f(x))
		Sinus sinus = new Sinus(getFunctionA());
		
		// Help create the derivative of the Cosinus
		Function product = sinus.getProduct(new Constant(-1));
		Function derivative = product.getProduct(argument.getDerivative());
		
		return derivative;
	}
}
