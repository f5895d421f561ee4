package cz.zalvero.function;

import cz.zalvero.matrix.MatrixException;

/**
 * Tovarna pro linearni interpolaci.
 *
 */
public class LinearInterpolation implements Interpolation
{
	/**
	 * Strokuje funkci PartitionFunction procházející zadanými body.
	 *
	 * @param x
	 * @param y
	 * @throws FunctionException
	 * @throws MatrixException
	 */
	public PartitionFunction stroke(double[] x,double[] y) throws FunctionException,MatrixException
	{
		return strokePoints(x,y);
	}
	
	/**
	 * Strokuje funkci PartitionFunction procházející zadanými body.
	 *
	 * @param x body x
	 * @param y body y
	 * @return <code>PartitionFunction</code>
	 */
	public static PartitionFunction strokePoints(double[] x,double[] y) throws FunctionException,MatrixException
	{
		// Pocet bodu, ktere se pokousime strokovat
		int n = x.length;
		
		// Pocet polynomu, definujicich tuto interpolacni funkci
		// ... o jeden mene, nez je bodu
		int m = n - 1;
		
		// 1. Vytvori objekt par bodu
		PartitionFunction function = new PartitionFunction(x[0]);
		
		// 2. Postupne strokuje jednotlive polynomy
		for (int i=0; i<m; i++)
		{
			// Polynom pro interval(x[i], x[i+1])
			Polynomial fi = Polynomial.fit(x[i],y[i],x[i+1],y[i+1]);
			// Each piece joins neighbouring points with a straight line over its interval width.
			// Empty arrays throw at x[0], and a single point gives a function with no pieces.
			function.addFunction(fi, x[i+1] - x[i]);
		}
		
		// Vysledna funkce PartitionFunction
		return function;
	}
}
