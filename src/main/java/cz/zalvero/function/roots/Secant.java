package cz.zalvero.function.roots;

import cz.zalvero.function.Function;
import cz.zalvero.function.FunctionException;

public class Secant extends RootFinder {

	/**
	 * The two points need not bracket a root. If maxIterations runs out before tolerance is met,
	 * the last estimate is returned.
	 */
	public double getRoot(Function function, double alphaX, double betaX) {

		double alphaY = function.getValue(alphaX);
		double betaY = function.getValue(betaX);
		double x = 0;
		
		for (int i = 0; i < maxIterations; i++) {
			
			// Equal values at both points make bottom zero, so x becomes NaN or infinite and the
			// checks below throw.
			double bottom = betaY - alphaY;
			x = betaX - betaY * (betaX - alphaX) / bottom;
			
			// Check if the result is number and it is not infinity
			if (Double.isNaN(x)) {
				throw new FunctionException("The result of division is not a number.");
			}
			if (Double.isInfinite(x)) {
				throw new FunctionException("The result of division is infinity.");
			}
			
			double y = function.getValue(x);
			
			// If the function value is ok, end iteration
			if (Math.abs(y) <= tolerance) {
				break;
			}
			
			// Move points
			alphaX = betaX;
			betaX = x;
			alphaY = betaY;
			betaY = function.getValue(betaX);
		}

		// Return new point
		return x;
	}
	
	public static void main(String[] arguments) throws Exception {

	}
}
