package cz.zalvero.matrix;

/**
 * Solver of the system of linear equations using conjugate gradients method.
 */

public class ConjugateGradients extends LinearEquationSolver {

	/**
	 * Compared with the largest absolute residual; with 0.0 only an exact solution ends the
	 * iterations early.
	 */
	private double tolerance;
	
	/**
	 * Multiplier used for calculation of number of iterations.
	 * Number of iterations = multiplier*unknownCount.
	 */
	private double multiplier;

	// vectors
	double[] roots;
	/**
	 * Solver state shared by the helper methods, rebuilt on each solve.
	 */
	double[] residuals;
	double[] directions;
	
	// ----- C O N S T R U C T O R S -----
	
	/**	
	 * Default: tolerance 0.0 and the number of iteration equals to number of unknowns.
	 */
	public ConjugateGradients() {
		this(0.0, 1.0);
	}
	
	/**
	 * Creates and preinitializes conjugate gradient solver.
	 * 
	 * @param tolerance computation tolerance
	 * @param multiplier multiplier of the number of unknowns giving the maximal number of iterations
	 */
	public ConjugateGradients(double tolerance, double multiplier) {
		this.tolerance = tolerance;
		this.multiplier = multiplier;
	}

	// ----- M E T H O D S -----
	
	@Override
	public double[] solve(double[][] augmentedMatrix) throws UnsolvableException {
		checkSize(augmentedMatrix);
		
		int rowCount = augmentedMatrix.length;
		int columnCount = augmentedMatrix[0].length;
		
		roots = new double[rowCount];
		residuals = new double[rowCount];
		directions = new double[rowCount];
		
		// initial guess is zero
		// initialization
		initialization(augmentedMatrix);
		double rr = scalar();
		// Round to the nearest integer, e.g. 3 unknowns times 1.5 gives 4.5, which becomes 5.
		int iterationCount = (int)(rowCount*multiplier+.5);
		int i;
		for (i=0; i<iterationCount; i++) {
			// Order matters: alpha uses the current directions and rr, and the residuals must be
			// updated before the new rr is taken.
			double alpha = alpha(rr, augmentedMatrix);
			for (int j=0; j<rowCount; j++) {
				roots[j] += alpha * directions[j];
			}
			// Residuals are updated as r -= alpha*A*d, not recomputed from b - A*x.
			double extrem = residuals(alpha, augmentedMatrix);
			
			// check residuals tolerance
			if (extrem<=tolerance) {
				break;
			}
			
			// calculate direction
			double rrNew = scalar();
			// beta = new r·r / old r·r, which keeps the next direction A-conjugate to the previous
			// one.
			double beta = rrNew / rr;
			rr = rrNew;
			directions(beta);
		}
		System.out.println("Number of iterations: "+i);
		return roots;
	}
	
	public void initialization(double[][] augmentedMatrix) {
		// residuals
		int rowCount = augmentedMatrix.length;
		for (int row=0; row<rowCount; row++) {
			// Column rowCount holds the right side: r0 = b - A*x0, and the first direction equals
			// r0.
			residuals[row] = augmentedMatrix[row][rowCount];
			for (int column=0; column<rowCount; column++) {
				residuals[row] -= augmentedMatrix[row][column] * roots[column];
			}
			directions[row] = residuals[row];
		}
	}

	
	public double scalar() {
		int rowCount = residuals.length;
		double rr = 0;
		for (int i=0; i<rowCount; i++) {
			rr += residuals[i]*residuals[i];
		}
		return rr;
	}

	public double alpha(double rr, double[][] augmentedMatrix) throws UnsolvableException {
		int rowCount = residuals.length;
		double denominator = 0;
		for (int row=0; row<rowCount; row++) {
			for (int column=0; column<rowCount; column++) {
				// Computes dᵀAd; a zero value makes alpha infinite or NaN, which checkValue
				// rejects.
				denominator += directions[column]*augmentedMatrix[row][column]*directions[row];
			}
		}
		double alpha = rr / denominator;
		checkValue(alpha);
		return alpha;
	}

	public double residuals(double alpha, double[][] augmentedMatrix) {
		int rowCount = residuals.length;
		double extrem = 0;
		for (int row=0; row<rowCount; row++) {
			double suma = 0;
			for (int column=0; column<rowCount; column++) {
				suma += augmentedMatrix[row][column] * directions[column];
			}
			residuals[row] -= alpha * suma;
			double candidate = Math.abs(residuals[row]);
			if (candidate>extrem) {
				extrem = candidate;
			}
		}
		return extrem;
	}

	public void directions(double beta) {
		int rowCount = residuals.length;
		for (int row=0; row<rowCount; row++) {
			// Needs the residuals already updated for this step.
			directions[row] = residuals[row] + beta*directions[row];
		}
	}	

	// ----- S T A T I C -----
	
	/**
	 * Testing method for concrete case.
	 * 
	 * @param arguments no arguments
	 * @throws Exception
	 */
	public static void main(String[] arguments) throws Exception {
		Matrix leftSide = new Matrix(2,2,new double[] {4,1,1,3});
		Vector rightSide = new Vector(new double[] {1,2});
		
		ConjugateGradients solver = new ConjugateGradients();
		solver.solve(leftSide, rightSide);
	}
	
}
