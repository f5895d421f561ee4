/*
 * Fits an interpolating cubic through equally spaced values, with one segment per neighbouring
 * pair and a local t in [0,1]. stroke must run before evaluation: it builds a tridiagonal system
 * for the derivative at each point, solves it by Gaussian elimination and stores values and
 * derivatives. value then builds each segment's cubic from its end values and derivatives.
 * segmentIndex and tBinarySearch invert the spline for a given value.
 */
package cz.zalvero.spline;

import cz.zalvero.matrix.AdaptiveBandMatrix;
import cz.zalvero.matrix.GaussElimination;
import cz.zalvero.matrix.Matrix;
import cz.zalvero.matrix.UnsolvableException;
import cz.zalvero.matrix.Vector;

public class CubicSpline extends SplineAdapter {
	protected double[] y;
	protected double[] b;
	/**
	 * stroked is false while stroke is solving and becomes true only after b is set.
	 */
	protected boolean stroked = false;
	
	public void stroke(final double[] y) {
		int count = y.length;
		// Band width 1 holds rows of 1, 4, 1 inside and 2 on the diagonal at both ends, with right
		// sides of 3 times the neighbour difference. These end rows give a zero second derivative
		// at both ends, and y[1] is read, so at least two values are needed.
		AdaptiveBandMatrix matrix = new AdaptiveBandMatrix(count, 1);
		Vector vector = new Vector(count);
		
		// The caller's array is kept by reference, not copied.
		this.y = y;
		this.stroked = false;
		for (int index=0; index<count; index++) {
			if (index >0) matrix.setValue(index, index-1, 1);
			if (!(index == 0 || index == count-1)) matrix.setValue(index, index, 4);
			else matrix.setValue(index, index, 2);
			if (index < count - 1) matrix.setValue(index, index+1, 1);

			if (index ==0) vector.setValue(index, 3 * (y[1] - y[0]));
			else if (index < count -1) vector.setValue(index, 3 * (y[index+1] - y[index-1]));
			else vector.setValue(index, 3 * (y[count-1] - y[count-2]));
		}

		Vector solution = solve(matrix, vector);
		this.b = solution.getArray();
		this.stroked = true;
	}
	
	public static Vector solve(final Matrix matrix, final Vector vector) {
		// Only the Gauss elimination branch exists, and algorithm 0 selects it.
		int algorithm = 0;
		
		Vector result = null;
		vector.getRowCount();
		
		if (algorithm == 0) {
			GaussElimination gauss = new GaussElimination();
			result = gauss.solve(matrix, vector);
		}
		
		return result;
	}

	//
	// Spline implementation
	
	public int pointCount() {
		return y.length;
	}

	public double value(int segmentIndex, double t) {
		if (segmentIndex < 0 || segmentIndex > y.length - 2) throw new IllegalArgumentException("Index out of range.");
		if (t < 0 || t > 1) throw new IllegalArgumentException("Parameter out of range.");
		
		double a = y[segmentIndex];
		double b = CubicSpline.this.b[segmentIndex];
		// c and d make the cubic a+bt+ct²+dt³ hit y[i] at t=0 and y[i+1] at t=1 with slopes b[i]
		// and b[i+1]. Going from 0 to 1 with both slopes 1 gives c = 0 and d = 0, which is a
		// straight line.
		double c = 3 * (y[segmentIndex+1] - y[segmentIndex]) - 2 * CubicSpline.this.b[segmentIndex] - CubicSpline.this.b[segmentIndex+1];
		double d = 2 *(y[segmentIndex] - y[segmentIndex+1]) + CubicSpline.this.b[segmentIndex] + CubicSpline.this.b[segmentIndex+1];

		double result = a;
		
		double tPower = t * t;
		result += b * t;
		result += c * tPower;
		tPower *= t;
		result += d * tPower;
		
		return result;
	}
	
	public double[] pointAt(int segmentIndex, double t) {
		double y = value(segmentIndex, t);
		return new double[] {y};		
	}

	/**
	 * Returns the first segment whose end values bracket y in ascending order, and -1 when none
	 * does. A descending segment never matches, and a cubic that overshoots between points is not
	 * detected.
	 */
	public int segmentIndex(double y) {
		for (int index=0; index<segmentCount(); index++) {
			if (this.y[index] <= y && this.y[index+1] >= y) return index;
		}

		return -1;
	}

	/**
	 * Bisection on [0,1] that moves toward the sign change each round. A value equal to an end
	 * returns 0 or 1, and ends on the same side throw.
	 */
	public double tBinarySearch(int segmentIndex, double y) {
		// Assuming f(d) = yd - y, f(h) = yh - y, f(t) = y(t) - y, where t is in interval <d, h>
		
		double yd = this.y[segmentIndex];
		double yh = this.y[segmentIndex+1];

		double fd = yd - y;
		double fh = yh - y;
		
		if (Math.signum(fd) == 0) return 0;
		if (Math.signum(fh) == 0) return 1;
		if (Math.signum(fd) == Math.signum(fh)) throw new UnsolvableException("Spline parameter cannot be found by the binary search method for given value.");

		// The step is halved before it is used, so the first move is 0.25 and after 47 rounds the
		// step is 2^-48.
		double dt = 0.5;
		double tNew = dt;
		
		// Calculating approximation
		for (int count=0; count<47; count++) {
			dt *= 0.5;
			double yNew = value(segmentIndex, tNew);
			double fNew = yNew - y;
			if (Math.signum(fNew) == 0) return tNew;

			if (Math.signum(fd) == Math.signum(fNew)) {
				// f(n) is on the same side as f(d)
				tNew = tNew + dt;
				fd = fNew;
			} else {
				tNew = tNew - dt;
				fh = fNew;
			}
		}
		
		return tNew;
	}

	//
	// Testing
	
	public static void main(String[] arguments) throws Exception {
		CubicSpline spline = new CubicSpline();
		double[] y = {1.0, 2.9, 3.0, 4.0};
		spline.stroke(y);
		
		double t = 1.2;
		double yp = spline.value(t);
		System.out.println(t + " " + yp);

		// Test
		int segmentIndex = spline.segmentIndex(yp);
		double t2 = spline.tBinarySearch(segmentIndex, yp);
		System.out.println(yp + " " + (t2 + segmentIndex) + " " + spline.value(t2 + segmentIndex));
	}
}
