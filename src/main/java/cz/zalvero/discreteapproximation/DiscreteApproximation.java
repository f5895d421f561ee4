package cz.zalvero.discreteapproximation;

/**
 * Base class for discrete data approximations.
 */
public abstract class DiscreteApproximation
{

	//=== Approximation
	/**
	 * Approximates a sequence of 2-dim points specified
	 * by its coordinates.
	 * 
	 * @param xOrd X coordinates of sequence points.
	 * @param yOrd Y coordinates of sequence points.
	 * @param start Index of first point to approximate.
	 * @param end Index of last point to approximate + 1 (like in substring).
	 */
	public abstract void approximate(
		double[] xOrd, double[] yOrd, int start, int end);
		
	/**
	 * Approximates a sequence of 2-dim points specified
	 * by its vectors.
	 * 
	 * @param xOrd X coordinates of sequence points. 
	 * @param yOrd Y coordinates of sequence points.
	 */
	public void approximate(double[] xOrd, double[] yOrd)
	{
		// The range comes from xOrd.length, so yOrd must be at least as long.
		approximate(xOrd, yOrd, 0, xOrd.length);
	}
	
	
	//=== Approximation coefficients
	/**
	 * Returns deviation of real datum to approximation datum (projection).
	 * 
	 * @param x X coordinate of real datun.
	 * @param y Y coordinate of real datum.
	 * 
	 * @return Difference betwwen projection of x coordinate and datum y.
	 */
	public double yDeviation(double x, double y)
	{
		// Positive when the point lies above the curve, negative below.
		return y - y(x);
	}

	/**
	 * Returns spatial deviation of point given by coordinates.
	 * 
	 * @param x X coordinate of testing point.
	 * @param y Y coordinate of testing point. 
	 * 
	 * @return Spatial distance between the approximation and
	 * the testing point.
	 */
	public abstract double spatialDeviation(double x, double y);
	
	/** 
	 * Returns approximated Y coordinate.
	 * 
	 * @param x X coordinate given.
	 * 
	 * @return Corresponding Y coordinate.
	 */
	public abstract double y(double x);
	
	/**
	 * Returns derivative of the approximation.
	 * 
	 * @param x X coordinate given.
	 * 
	 * @return Derivative at the given X coordinate.
	 */
	public abstract double derivative(double x);

	/**
	 * Returns array of coefficients (continuancy depends by given instance).
	 * 
	 * @return Approximation coefficients.
	 */
	public abstract double[] getCoefficients();
		
		
	//=== Comparisions
	/**
	 * Returns average distance of all data and spatial projection.
	 * 
	 * @param x Vector of x coordinates.
	 * @param y Vector of y coordinates.
	 * @return Average spatial deviation.
	 */
	public double averageSpatialDeviation(double[] x, double[] y)
	{
		return averageSpatialDeviation(x, y, 0, x.length);
	}
	
	/**
	 * Returns average distance of all data and spatial projection
	 * within specified sequence range.
	 * 
	 * @param x Vector of x coordinates.
	 * @param y Vector of y coordinates.
	 * @param start Index of first point to compute.
	 * @param end Index of last point to compute + 1 (like in substring).
	 * @return Averange spatial deviation.
	 */
	public double averageSpatialDeviation(
		double[] x, double[] y, int start, int end)
	{
		// An empty range (end == start) gives 0/0, which is NaN.
		double sum = 0;
		for (int i = start; i < end; i++)
			sum += spatialDeviation(x[i], y[i]);
		return sum / (end - start);
	}
	
	/**
	 * Returns square sum of y deviations.
	 * 
	 * @param x Vector of x coordinates.
	 * @param y Vector of y coordinates.
	 * @param start Index of first point to compute.
	 * @param end Index of last point to compute + 1 (like in substring).
	 * @return Sum of square yDeviations.
	 */
	public double quadraticDeviation(
		double[] x, double[] y, int start, int end)
	{
		// Sum of squared vertical residuals, the quantity a least-squares fit such as Linear or
		// Polynomial makes smallest.
		double sum = 0;
		for (int i = start; i < end; i++) {
			double d = yDeviation(x[i], y[i]);
			sum += d * d;
		}
		return sum;
	}
	
	/**
   * Returns sum of y deviations.
   * 
   * @param x Vector of x coordinates.
   * @param y Vector of y coordinates.
   * @param start Index of first point to compute.
   * @param end Index of last point to compute + 1 (like in substring).
   * @return Sum of yDeviations.
   */
  public double deviation(
    double[] x, double[] y, int start, int end)
  {
    // Signed residuals cancel, so a least-squares fit with a constant term gives about 0 over its
    // own range.
    double sum = 0;
    for (int i = start; i < end; i++) {
      double d = yDeviation(x[i], y[i]);
      sum += d;
    }
    return sum;
  }
	
	
	/**
	 * Returns average distance of all data and projection.
	 * 
	 * @param x Vector of x coordinates.
	 * @param y Vector of y coordinates.
	 * @return Average y deviation.
	 */
	public double averageYDeviation(double[] x, double[] y)
	{
		return averageYDeviation(x, y, 0, x.length);
	}
	
	/**
	 * Returns average distance of all data and projection
	 * within specified sequence range.
	 * 
	 * @param x Vector of x coordinates.
	 * @param y Vector of y coordinates.
	 * @param start Index of first point to compute.
	 * @param end Index of last point to compute + 1 (like in substring).
	 * @return Average y deviation.
	 */
	public double averageYDeviation(
		double[] x, double[] y, int start, int end)
	{
		// Signed, so residuals above and below the curve cancel. An empty range gives NaN.
		double sum = 0;
		for (int i = start; i < end; i++)
			sum += yDeviation(x[i], y[i]);
		return sum / (end - start);
	}
	
	/**
	 * Returns extreme distance between all data and projection.
	 * 
	 * @param x Vector of x coordinates.
	 * @param y Vector of y coordinates.
	 * @return Y deviation of very distant point.
	 */
	public double extremeDeviation(double[] x, double[] y)
	{
		return extremeDeviation(x, y, 0, x.length);
	}

	/**
	 * Returns extreme distance between all data and projection.
	 * 
	 * @param x Vector of x coordinates.
	 * @param y Vector of y coordinates.
	 * @param start Index of first point to compute.
	 * @param end Index of last point to compute + 1 (like in substring).
	 * @return Y deviation of very distant point.
	 */
	public double extremeDeviation(double[] x, double[] y, int start, int end)
	{
		// Keeps the sign of the residual with the largest magnitude; the first one wins ties.
		// Residuals 0.5, -0.8, 0.8 give -0.8, and an empty range gives 0.
		double result = 0;
		for (int i = start; i < end; i++) {
			double d = yDeviation(x[i], y[i]);
			if (Math.abs(result) < Math.abs(d))
				result = d;
		}
		return result;
	}
	
	/**
	 * Returns maximal spatial distance between all points and projection.
	 * 
	 * @param x Vector of x coordinates.
	 * @param y Vector of y coordinates.
	 * @return Maximal distance between approximation and points.
	 */
	public double maxSpatialDeviation(double[] x, double[] y)
	{
		return maxSpatialDeviation(x, y, 0, x.length);
	}
	
	/**
	 * Returns maximal spatial distance between all points of specified
	 * sequence subset and projection.
	 * 
	 * @param x Vector of x coordinates.
	 * @param y Vector of y coordinates.
	 * @param start Index of first point to compute.
	 * @param end Index of last point to compute + 1 (like in substring).
	 * @return Maximal distance between approximation and points.
	 */
	public double maxSpatialDeviation(double[] x, double[] y, int start, int end)
	{
		// Starting at 0, an empty range returns 0 and a NaN deviation never replaces max.
		double max = 0;
		for (int i = start; i < end; i++) {
			double d = spatialDeviation(x[i], y[i]);
			if (max < d) max = d;
		}
		return max;
	}
	
	/**
	 * Standart comparision of approximation quality.
	 * 
	 * @param x Points coordinates
	 * @param y Points coordinates
	 */
	public void printDeviations(double[] x, double[] y)
	{
		// Covers the whole arrays; approximate must have run first.
		System.out.println("averageSpatialDeviation=" + 
			averageSpatialDeviation(x, y));
		System.out.println("averageYDeviation=" +
			averageYDeviation(x, y));
		System.out.println("maxSpatialDeviation=" +
			maxSpatialDeviation(x, y));
		System.out.println("extremeDeviation=" +
			extremeDeviation(x, y));
	}
	
}
