package cz.zalvero.function.roots;

import cz.zalvero.function.Function;
import cz.zalvero.function.FunctionException;

public class Tangent extends RootFinder {

	/**
	 * Newton step x - f(x)/f'(x) using the exact derivative. A zero derivative makes the step
	 * infinite or NaN, and the checks throw.
	 */
	public double getRoot(Function function, double initialX) {

		Function derivative = function.getDerivative();
		double x = initialX;
		
		for (int i = 0; i < maxIterations; i++) {
			double y = function.getValue(x);
			
			// If the function value is ok, end iteration
			if (Math.abs(y) <= tolerance) {
				break;
			}
			
			double dy = derivative.getValue(x);
			x = x - (y / dy);
			
			// Check if the result is number and it is not infinity
			if (Double.isNaN(x)) {
				throw new FunctionException("The result of division is not a number.");
			}
			if (Double.isInfinite(x)) {
				throw new FunctionException("The result of division is infinity.");
			}
		}

		// Return new point
		return x;
	}

	/**
	 * Same step, with f' approximated by a forward difference of width smallX, which must be
	 * nonzero. For example, f(x)=x*x, x=1 and smallX=0.00001 give dy of about 2.00001.
	 */
	public double getRoot(Function function, double initialX, double smallX) {

		double x = initialX;
		
		for (int i = 0; i < maxIterations; i++) {
			double y = function.getValue(x);
			
			// If the function value is ok, end iteration
			if (Math.abs(y) <= tolerance) {
				break;
			}
			
			double y2 = function.getValue(x + smallX);
			double dy = (y2 - y) / smallX;
			x = x - (y / dy);
			
			// Check if the result is number and it is not infinity
			if (Double.isNaN(x)) {
				throw new FunctionException("The result of division is not a number.");
			}
			if (Double.isInfinite(x)) {
				throw new FunctionException("The result of division is infinity.");
			}
		}

		// Return new point
		return x;
	}
	
	public static void main(String[] arguments) throws Exception {

	}
}
