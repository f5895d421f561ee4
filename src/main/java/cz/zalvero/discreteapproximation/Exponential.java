package cz.zalvero.discreteapproximation;

import cz.zalvero.matrix.UnsolvableException;

/**
 * Exponential discrete function approximation.
 */
public class Exponential extends DiscreteApproximation
{

	//=== Fields
	/**
	 * Exponential fit coefficients.
	 * <ul>
	 *   <li>coefficients[0]=b1 (f(x)=b2*e^(b1*x)</li>
	 *   <li>coefficients[1]=b2 (f(x)=b2*e^(b1*x)</li>
	 * </ul>
	 */
	protected double[] coefficients = new double[2];
	
	
	//=== Constructor
	/**
	 * Creates exponential approximation function.
	 */
	public Exponential()
	{
	}
	
	
	//=== Operations
	/** 
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#approximate(double[], double[], int, int)
	 */
	public void approximate(double[] xOrd, double[] yOrd, int start, int end)
	{
		//--- Size of approximated sequence
		int count = end - start;
		
		//--- Degree is to high for this points data
		if (count < 2)
			throw new IllegalArgumentException(
				"Too few points to approximate.");
		
		//--- Scalar products (weighted by y)
		double s1 = 0, s2 = 0, s3 = 0, s4 = 0;
		double st0 = 0, st = 0; 
		for (int i = start; i < end; i++) {
		  double xp = xOrd[i];
		  double yp = yOrd[i];
			// y must be positive. A y of 0 gives 0 * -Infinity = NaN and a negative y gives NaN;
			// both end in UnsolvableException.
			double ln = Math.log(yp);
			s1 += yp;
			s2 += xp * yp;
			s3 += yp * yp;
			s4 += xp * xp * yp;
			st0 += yp * ln;
			st += xp * yp * ln;
		
		}
		
		//--- Coefficients
		double fc = s1 * s4 - s2 * s2;
		// Weighted least squares on ln y solves a*s1 + b*s2 = st0 and a*s2 + b*s4 = st by Cramer's
		// rule. fc is the determinant, fc0/fc is b1 and fc1/fc is ln b2.
		double fc0 = s1 * st - s2 * st0;
		double fc1 = s4 * st0 - s2*st;
		double c1 = fc1 / fc;
		double c0 = fc0 / fc;
		coefficients[0] = c0; 
		coefficients[1] = Math.exp(c1); 
		
		//--- Check for not a number
		if (coefficients[0] != coefficients[0] 
			|| coefficients[1] != coefficients[1])
			throw new UnsolvableException(
				"Approximation cannot be done.");	
	}  

	
	//=== Computing
	/** 
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#getCoefficients()
	 */
	public double[] getCoefficients()
	{
		// Returns the internal array, so writing to it changes y().
		return coefficients;
	}
	/**
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#spatialDeviation(double, double)
	 */
	public double spatialDeviation(double x, double y)
	{
		// Always 0, so the base class's spatial statistics report 0 for this fit.
		return 0;
	}
	
	/**
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#y(double)
	 */
	public double y(double x)
	{       
		return coefficients[1] * Math.exp(coefficients[0]*x);
	}
	
	/**
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#derivative(double)
	 */
	public double derivative(double x)
	{
		return coefficients[0] * y(x);
	}
	
	
	//=== Main
	/**
	 * Testing method.
	 * 
	 * @param args Not used.
	 */
	public static void main(String[] args) throws Exception
	{
		Exponential df = new Exponential();
		// Two points are fitted exactly: b1 = ln(10)/3 ≈ 0.768, b2 ≈ 0.431, and y(2) = 2.
		df.approximate(
			new double[] {-1, 2},  
			new double[] {0.2, 2}, 0, 2);
		System.out.println("coefficientX="+df.coefficients[0]);
		System.out.println("coefficientY="+df.coefficients[1]);
		double x=2;
		System.out.println("y("+x+")="+ df.y(x));
	}

}
