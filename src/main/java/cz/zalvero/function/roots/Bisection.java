package cz.zalvero.function.roots;

import cz.zalvero.function.Function;
import cz.zalvero.function.FunctionException;

public class Bisection extends RootFinder {

	/**
	 * Requires leftX < rightX and opposite signs at the two ends. If a midpoint differs in sign
	 * from neither end, FunctionException is thrown.
	 */
	public double getRoot(Function function, double leftX, double rightX) {
		
		if (leftX >= rightX) {
			throw new IllegalArgumentException("The left endpoint of the interval has to be smaller than the right endpoint.");
		}
		
		double leftY = function.getValue(leftX);
		double rightY = function.getValue(rightX);
		double dx = rightX - leftX;
		double x = 0;
		
		// dx always holds the current interval width, so x is the midpoint. For example, [3.9,
		// 4.1] gives 4.0 first.
		for (int i = 0; i < maxIterations; i++) {
			
			// Split difference to two and get new point
			dx /= 2.0;
			x = leftX + dx;
			double y = function.getValue(x);

			// If the function value is ok, end iteration
			if (Math.abs(y) <= tolerance) {
				break;
			}
			
			// Compare the signs and move accordingly
			if (Math.signum(leftY) != Math.signum(y)) {
				rightX = x;
			}
			else if (Math.signum(rightY) != Math.signum(y)) {
				leftX = x;
			}
			else {
				throw new FunctionException("Signums are the same.");
			}
		}
		
		// Return new point
		return x;
	}
	
	public static void main(String[] arguments) throws Exception {

	}
}
