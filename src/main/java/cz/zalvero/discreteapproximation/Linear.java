package cz.zalvero.discreteapproximation;

import cz.zalvero.matrix.UnsolvableException;

/**
 * Linear discrete function approximation.
 */
public class Linear extends DiscreteApproximation
{

	//=== Fields
	/**
	 * Slope of the approximation line.
	 * Also called as a gradient or an incline.
	 */
	protected double slope;
	
	/**
	 * Shift of the approximation line.
	 * Also called y axis crossing point.
	 */
	protected double shift;
	
	
	//=== Constructor
	/**
	 * Creates linear discrete approximation function [slope, shift].
	 */
	public Linear(){ }
	
	
	//=== Computation
	/** 
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#getCoefficients()
	 */
	public double[] getCoefficients()
	{
		// Constant term first, the same ascending order as Polynomial. A new array is made on each
		// call.
		return new double[]{ shift, slope};
	}
	
	/** 
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#approximate(
	 * 	double[], double[], int, int)
	 */
	public void approximate(double[] xOrd,	double[] yOrd, int start, int end)
	{
		//--- Size of approximated sequence
		int count = end - start;
		
		//--- Degree is to high for this points data
		if (count < 2)
			throw new IllegalArgumentException(
				"Too few points to approximate.");
		
		//--- Scalar products
		double s1 = 0, sx = 0, sx2 = 0, sxy = 0;
		// s1 sums x, sx sums y, sx2 sums x squared and sxy sums x*y.
		for (int i = start; i < end; i++) {
		    double xp = xOrd[i];
		    double yp = yOrd[i];
			s1 += xp;
			sx += yp;
			sx2 += xp * xp;
			sxy += xp * yp;
		}
				
		//--- Coefficients
		double fc = sx2 * count - s1 * s1;
		double fcq = sx2 * sx - s1 * sxy;
		double fck = sxy * count - s1 * sx;
		// Example from main: x 0..3 and y 1..4 give fc = 20, fcq = 20 and fck = 20, so shift = 1
		// and slope = 1.
		shift = fcq / fc;
		slope = fck / fc;
		
		//--- Check for not a number (can be as +Infinite)
		if (shift != shift || slope != slope)
			throw new UnsolvableException(
				"Division cannot be done.");
	}

	
	//=== Gets
	/**
	 * @return Slope of the approximation line
	 */
	public double getSlope() {
		return slope;
	}
	
	/**
	 * @return Shift of the approximation line
	 */
	public double getShift() {
		return shift;
	}
	
	
	//=== Results
	/**
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#spatialDeviation(double, double)
	 */
	public double spatialDeviation(double x, double y)
	{
		// Distance from the point to the line slope*x - y + shift = 0. For y = x + 1 and the point
		// (1, 1) it is 1/√2 ≈ 0.707.
		double a = slope, b = -1, c = shift;
		double l = Math.sqrt(a * a + b * b);
		return Math.abs(a * x + b * y + c) / l;
	}
	
	/**
	 * Returns point closes to a given point.
	 * 
	 * @param x X coordinate of a given point.
	 * @param y Y coordinate of a given point.
	 * @return Point coordinates, vector [x,y]
	 */
	public double[] pointClosestTo(double x, double y)
	{
		// Foot of the perpendicular from (x, y). For y = x + 1 and the point (1, 1) it is (0.5,
		// 1.5).
		double q = shift;
		double k = slope;
		double f = k * k + 1;
		double ox = (k * y + x - k * q) / f;
		double oy = (k * (k * y + x) + q) / f;
		return new double[] {ox, oy};
	}

	/**
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#y(double)
	 */
	public double y(double x)
	{
		return shift + slope * x;
	}

	/**
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#derivative(double)
	 */
	public double derivative(double x)
	{
	    return slope;
	}
	
	
	//=== Main
	/**
	 * Testing method.
	 * 
	 * @param args Not used.
	 */
	public static void main(String[] args) throws Exception
	{
		double[] x = new double[] {0, 1, 2, 3};
		double[] y = new double[] {1, 2, 3, 4};
		Linear df = new Linear();
		df.approximate(x, y);
		double[] o = df.pointClosestTo(1, 1);
		System.out.println("point closes to (1,1)=" + o[0] + "," + o[1]);
		
		Polynomial p = new Polynomial(1);
		p.approximate(x, y);
		System.out.println("y(0.5)=" + p.y(0.5));
		System.out.println("dy(0)=" + p.derivative(0));
		
	}
	
}
