package cz.zalvero.discreteapproximation;

import cz.zalvero.matrix.UnsolvableException;

/**
 * Logaritmic discrete function approximation.
 */
public class Logarithmic extends DiscreteApproximation
{

	//=== Fields
	/**
	 * Logarithmic fit coefficients.
	 * <ul>
	 *   <li>coefficients[0]=b1 (f(x)=b1+b2*ln(x)</li>
	 *   <li>coefficients[1]=b2 (f(x)=b1+b2*ln(x)</li>
	 * </ul>
	 */
	protected double[] coefficients = new double[2];
	
	
	//=== Constructor
	/**
	 * Creates logarithmic approximation function.
	 */
	public Logarithmic()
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
		
		//--- Scalar products
		double sln = 0, sln2 = 0;
        double sy = 0, syln = 0; 
        for (int i = start; i < end; i++) {
		  double xp = xOrd[i];
		  double yp = yOrd[i];
          // x must be positive. An x of 0 gives -Infinity and later Infinity - Infinity = NaN, and
          // a negative x gives NaN; both end in UnsolvableException.
          double ln = Math.log(xp);
          sy += yp;
          sln += ln;
          sln2 += ln*ln;
		  syln += yp * ln;
		}
        
        //scitaci rovnice
        //S*a + ln(x)*b = S(y)
        //ln(x)*a + ln(x)^2*b = ln(x)*y

        //vypoctena rovnice pro b
        //(S * S(ln(x)*y) - S(ln(x)) * S(y)) / (S * S(ln(x)^2) - S(ln(x)) ^ 2)
        
        //dosazeni vypoctene hodnoty b do rovnice
        //a = 1/S * (S(y) - b * S(ln(x)) )
		double fcb = count * sln2 - sln * sln;
		// fcb is 0 when all x are equal.
		double fcb1 = count * syln - sy * sln;
		double b = fcb1 / fcb;
		// Example: points (1, 0) and (e, 1) give b = 1 and a = 0.
		double a = (sy - b * sln) / count;
		coefficients[0] = a; 
		coefficients[1] = b; 
		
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
		return coefficients[0] + coefficients[1] * Math.log(x);
	}
	
	/**
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#derivative(double)
	 */
	public double derivative(double x)
	{
		// x must be non-zero.
		return coefficients[1] / x;
	}
	


}
