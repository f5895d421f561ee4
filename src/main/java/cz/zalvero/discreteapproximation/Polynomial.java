package cz.zalvero.discreteapproximation;

import cz.zalvero.matrix.GaussElimination;

/**
 * Polynomial discrete data approximation.
 */
public class Polynomial extends DiscreteApproximation
{

	//=== Fields
	/**
	 * Polynomial degree.
	 */
	protected int degree;

	/**
	 * Array of fit coefficients in ascending order.
	 */
	protected double[] coefficients;
	
	
	//=== Constructor
	/**
	 * Creates polynomial approximation function of given degree.
	 * Coefficients must been counted by approximate method.
	 * 
	 * @param degree Degree of polynomial.
	 */
	public Polynomial(int degree)
	{
		// coefficients stays null until approximate runs, so y and derivative fail before that.
		this.degree = degree;
	}
	
	
	//=== Access
	/**
	 * @return Degree of polynomial.
	 */
	public int getDegree() {
		return degree;
	}

	/** 
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#getCoefficients()
	 */
	public double[] getCoefficients()
	{
		return coefficients;
	}
	
	
	//=== Operations
	/** 
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#approximate(
	 * 	double[], double[], int, int)
	 */
	public void approximate(double[] xOrd, double[] yOrd, int start, int end)
	{
		//--- Size of approximated sequence
		int count = end - start;
		
		//--- Degree is to high for this points data
		if (count <= degree)
			throw new IllegalArgumentException(
				"Too few points to approximate.");
		
		//--- Augmented matrix of scalar products
		double[][] aug = assembleMatrix(xOrd, yOrd, start, end);
		
		//--- Solve the system by Gauss elimination
		GaussElimination ms = new GaussElimination();
		// Ascending order: coefficients[i] multiplies x^i.
		coefficients = ms.solve(aug);
	}  
	
	/**
	 * Assembles matrix of all scalar products for given interval of points.
	 * 
	 * @param xOrd X coordinates of points to approximate.
	 * @param yOrd Y coordinates of points to approximate.
	 * @param start Index of first point to approximate.
	 * @param end Index of last point to approximate + 1 (like in substring).
	 * @return Assembled matrix.
	 */
	public double[][] assembleMatrix(
		double[] xOrd, double[] yOrd, int start, int end)
	{
		// Each row is one normal equation and the last column is its right-hand side. Degree 1
		// gives the rows [n, Σx, Σy] and [Σx, Σx², Σxy].
		double[][] aug = new double[degree + 1][degree + 2];
		for (int x = 0; x < degree + 1; x++)
			for (int y = 0; y < degree + 2; y++) {
				double sp = scalarProduct(
					xOrd, yOrd, start, end, x, y);
				aug[x][y] = sp;
			}
		return aug;
	}

	/**
	 * Returns scalar product of two polynomials. Polynomial are represented
	 * by degree only. Degree is of the Polynomial Taylor base.<br>
	 * On end of approximate vector are significative sum of divided
	 * [0:dim-1] and [dim] coefficients.
	 * 
	 * @param xOrd X coordinates of points to approximate.
	 * @param yOrd Y coordinates of points to approximate.
	 * @param start Index of first point to approximate.
	 * @param end Index of last point to approximate + 1 (like in substring).
	 * @param degA Degree of left polynomial.
	 * @param degB Degree of right polynomial.
	 * @return Scalar product of given Polynomial.
	 */
	public double scalarProduct(
		double[] xOrd, double[] yOrd, int start, int end, int degA, int degB)
	{
		double sp = 0;
		int dim = degree + 1;
		for (int i = start; i < end; i++) {
			// Columns below dim hold Σ x^(degA+degB); column dim holds Σ y·x^degA. Math.pow(0, 0)
			// is 1, so a point at x = 0 still counts in the constant term.
			if (degB < dim)
				sp += Math.pow(xOrd[i], degB) * Math.pow(xOrd[i], degA);
			else
				sp += yOrd[i] * Math.pow(xOrd[i], degA);
		}
		return sp;
	}
	

	//=== Results
	/**
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#spatialDeviation(double, double)
	 */
	public double spatialDeviation(double x, double y)
	{
		// Distance to the tangent at x, which equals |f(x) - y| / sqrt(1 + f'(x)²). Slope 1 with a
		// vertical gap of 1 gives ≈ 0.707.
		double a = derivative(x), b = -1, c = y(x) - a * x;
		double l = Math.sqrt(a * a + b * b);
		return Math.abs(a * x + b * y + c) / l;
	}
	
	/**
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#y(double)
	 */
	public double y(double x)
	{
		double y = coefficients[0], mx = x;
		// coefficients[0] covers the x^0 term; mx holds x^i.
		for (int i = 1; i < degree + 1; i++) {
			y += coefficients[i] * mx;
			mx *= x;
		}
		return y;
	}

	/**
	 * @see cz.zalvero.discreteapproximation.DiscreteApproximation#derivative(double)
	 */
	public double derivative(double x)
	{
		// Needs degree ≥ 1, since coefficients[1] exists only then; mx holds x^(i-1).
		double dy = coefficients[1], mx = x;
		for (int i = 2; i < degree + 1; i++) {
			dy += coefficients[i] * i * mx;
			mx *= x;
		}
		return dy;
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
		double[] y = new double[] {1, 2, 3, 5};
		Polynomial p = new Polynomial(2);
		// Fits 1.05 + 0.55x + 0.25x², so y(2.5) = 3.9875 and dy(2.5) = 1.8.
		p.approximate(x, y);
		p.printDeviations(x, y);
		System.out.println("y(2.5)=" + p.y(2.5));
		System.out.println("dy(2.5)=" + p.derivative(2.5));
	}
	
}
