package cz.zalvero.function.roots;

import cz.zalvero.function.Function;
import cz.zalvero.function.Polynomial;

public abstract class RootFinder {

	/**
	 * With the default zero tolerance, the loops stop only on an exact zero value or after
	 * maxIterations steps.
	 */
	protected double tolerance = 0.0;
	protected int maxIterations = 1000000;
	
	// Setters and getters

	public void setTolerance(double tolerance) {
		this.tolerance = tolerance;
	}

	public void setMaxIterations(int maxIterations) {
		this.maxIterations = maxIterations;
	}
	
	public double getTolerance() {
		return tolerance;
	}
	
	public double getMaxIterations() {
		return maxIterations;
	}
	
	/**
	 * Bisection needs a bracket with a sign change. Secant takes two starting points without that
	 * rule. Tangent takes one start, with either an exact or a forward-difference derivative.
	 */
	public static void main(String[] arguments) throws Exception {

		// Prepare test function
		double[] coefficients = {12, -11, -2, 1};
		Function testFunction = new Polynomial(coefficients);
		
		// Test Bisection method
		Bisection bisection = new Bisection();
		System.out.println(bisection.getRoot(testFunction, 3.9, 4.1));
		
		// Test Secant method
		Secant secant = new Secant();
		System.out.println(secant.getRoot(testFunction, -1.0, 0.0));
		
		// Test Tangent method with the derivative and with a numeric step
		Tangent tangent = new Tangent();
		System.out.println(tangent.getRoot(testFunction, 2.35287527));
		System.out.println(tangent.getRoot(testFunction, 2.35287527, 0.00001));
	}
}
