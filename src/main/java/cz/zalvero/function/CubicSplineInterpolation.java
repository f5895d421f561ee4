package cz.zalvero.function;

import cz.zalvero.matrix.GaussElimination;
import cz.zalvero.matrix.Matrix;
import cz.zalvero.matrix.Vector;

/**
 * Trida implementujici kubickou splajnovou interpolaci.
 *
 */
public class CubicSplineInterpolation implements Interpolation
{
	// An derivace v jednotlivych bodech.
	protected double[] derivatives;

	/**
	 * Strokuje funkci PartitionFunction procházející zadanými body.
	 *
	 * @param x body x
	 * @param y body y
	 * @return <code>PartitionFunction</code>
	 */
	public PartitionFunction stroke(double[] x,double[] y)
	{
		// Pocet bodu, ktere se pokousime strokovat
		int n = x.length;
		
		// 1. Vytvori matici levych stran rovnic
		Matrix B = assembleLeftSides(n, x);
		
		// 2. Vytvori vektor pravych stran rovnic
		Vector c = assembleRightSide(n, x, y);
		
		// 3. Urci derivace v jednotlivych bodech
		// Zkonstruuje solver
		GaussElimination solver = new GaussElimination();
		// Najde vektor reseni
		Vector d = solver.solve(B,c);
		// The solved slopes are kept on the instance for getDerivatives, and a later stroke call
		// overwrites them.
		this.derivatives = d.getArray();

		// 4. Spoji kubicke hermitovske polynomy do jedne
		// kontinualni funkce typu PartitionFunction
		PartitionFunction spline = stroke(x, y, this.derivatives);
		
		// Vysledna funkce PartitionFunction
		return spline;
	}
	
	/**
	 * Strokuje funkci PartitionFunction procházející zadanými body.
	 *
	 * @param x body x
	 * @param y body y
	 * @return <code>PartitionFunction</code>
	 */
	public static PartitionFunction strokePoints(double[] x,double[] y)
	{
		Interpolation strokable = new CubicSplineInterpolation();
		return strokable.stroke(x,y);
	}
	
	/**
	 * Strokuje funkci PartitionFunction procházející zadanými body.
	 * 
	 * @param x body x
	 * @param y body y
	 * @param k derivace v bodech x
	 * @return <code>PartitionFunction</code>
	 */
	public static PartitionFunction stroke(double[] x,double[] y,double[] k)
	{
		// Pocet bodu, ktere se pokousime strokovat
		int n = x.length;
		
		// Pocet polynomu, definujicich tuto interpolacni funkci
		// ... o jeden mene, nez je bodu
		int m = n - 1;
		
		// 1. Vytvori objekt par bodu
		PartitionFunction spline = new PartitionFunction(x[0]);
		
		// 2. Postupne strokuje jednotlive polynomy
		for (int i=0; i<m; i++)
		{
			// Polynom pro interval (x[i],x[i+1])
			Polynomial fi = Polynomial.fit(x[i],y[i],k[i],x[i+1],y[i+1],k[i+1]);
			// Pieces are appended in order with their widths, and the first piece starts at x[0].
			spline.addFunction(fi,x[i+1] - x[i]);
		}
		
		// Vysledna funkce PartitionFunction
		return spline;
	}

	/**
	 * Vytvori matici levych stran rovnic.
	 * Vychazi z absolutniho rozmeru soustavy rovnic.
	 * Strokuje prvni a posledni rovnici odlisne od ostatnich.
	 * Ostatni rovnice maji x[i] jako vnitrni body jejich definicnich oboru.
	 * 
	 * @param n
	 * @param x
	 * @return
	 */
	public static Matrix assembleLeftSides(int n, double[] x)
	{
		// This is a tridiagonal system for the slope k at each point. Interior rows match second
		// derivatives at the joins, and the first and last rows set the end second derivatives to
		// zero. At least 2 points are needed, and consecutive x must differ, or the 1/h terms
		// become infinite. For example, x={0,1,2} gives rows (2,1,0), (1,4,1), (0,1,2).
		Matrix B = new Matrix(n,n);
		for (int i=0; i<n; i++)
		{
			if (i == 0)
			{
				double h_i = x[i+1] - x[i];
				B.setValue(i,0,   2d/h_i);
				B.setValue(i,1,   1d/h_i);
			}
			else if (i == n-1)
			{
				double h_im1   = x[i  ] - x[i-1];
				B.setValue(i,n-2, 1d/h_im1);
				B.setValue(i,n-1, 2d/h_im1);
			}
			else
			{
				double h_im1  = x[i  ] - x[i-1];
				double h_i    = x[i+1] - x[i  ];
				B.setValue(i,i-1, 1d/h_im1);
				B.setValue(i,i,   2d*(1d/h_im1+1d/h_i));
				B.setValue(i,i+1, 1d/h_i);
			}
		}
		return B;
	}
	
	/**
	 * Vytvori vektor pravych stran rovnic.
	 * Vychazi z absolutniho rozmeru soustavy rovnic. 
	 * Strokuje prvni a posledni rovnici odlisne od ostatnich.
	 * Ostatni rovnice maji x[i] jako vnitrni body jejich definicnich oboru.
	 * 
	 * @param n
	 * @param x
	 * @param y
	 * @return
	 */
	public static Vector assembleRightSide(int n, double[] x, double[] y)
	{
		Vector c = new Vector(n);
		for (int i=0; i<n; i++)
		{
			double item;
			if (i == 0)
			{
				double h_i = x[i+1] - x[i];
				double k_i = y[i+1] - y[i];
				// The secant rise is taken over the squared step, so y going from 0 to 1 over h=1
				// gives 3.
				item = 3d*k_i/h_i/h_i;
				c.setValue(i,item);
			}
			else if (i == n-1)
			{
				double h_im1   = x[i  ] - x[i-1];
				double k_im1   = y[i  ] - y[i-1];
				item = 3d*k_im1/h_im1/h_im1;
				c.setValue(i,item);
			}
			else
			{
				double h_im1  = x[i  ] - x[i-1];
				double k_im1  = y[i  ] - y[i-1];
				double h_i    = x[i+1] - x[i  ];
				double k_i    = y[i+1] - y[i  ];
				// Interior rows sum both neighbouring intervals, matching the 1/h weights on the
				// left side.
				item = 3d*(k_im1/h_im1/h_im1 + k_i/h_i/h_i);
				c.setValue(i,item);
			}
		}
		return c;
	}
	
	/**
	 * Vrati derivace spline v jednotlivych bodech.
	 * Hodnoty jsou zpocity pri volani metody <code>stroke()</code>.
	 * Pokud tato metoda je volana bez predchoziho strokovani, vrati <code>null</code>.
	 *
	 * @return <code>double[]</code> derivace v definicnich bodech.
	 */
	public double[] getDerivatives()
	{
		return this.derivatives;
	}	
	
	/**
	 * Metoda main pro testovani.
	 *
	 * @param args
	 */
	public static void main(String[] args) throws Exception
	{
		System.out.println("\nSpline test:");
		PartitionFunction function = CubicSplineInterpolation.strokePoints(new double[]{0,1,2,3,4},new double[]{0,1,3,3,4});
		System.out.println("Interpolation:\n"+function);
		// This writes 100 samples over <0,4> to points.txt in the working directory.
		AbstractFunction.savePoints("points.txt", function, 0, 4, 100);
	}
}
