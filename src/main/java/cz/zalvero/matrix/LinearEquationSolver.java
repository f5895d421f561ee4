package cz.zalvero.matrix;

/**
 * Template for concrete methods of solving linear system of equations.
 */

public abstract class LinearEquationSolver {
	
	// ----- M E T H O D S -----
	
	/**
	 * Solver for a system of linear equations.
	 * 
	 * @param augmentedMatrix supplemented with right side vector
	 * @return vector of roots
	 * @throws UnsolvableException
	 */
	public abstract double[] solve(double augmentedMatrix[][]) throws UnsolvableException;

	/**
	 * Checks validity of the matrix prior to its use in the solving method.
	 * 
	 * @param augmentedMatrix augmented matrix supplemented with right side vector(s)
	 */
	public static void checkSize(double[][] augmentedMatrix) {
		int rowCount = augmentedMatrix.length;
		// An empty array fails here on index 0. For n rows exactly n+1 columns are required, e.g.
		// 3 rows need 4 columns.
		int columnCount = augmentedMatrix[0].length;
		if (columnCount<rowCount+1) {
			throw new IllegalArgumentException("Missing right side vector.");
		}
		if (columnCount>rowCount+1) {
			throw new IllegalArgumentException("Exactly one right side vector needed.");
		}
	}
	
	/**
	 * Checks if the result of a division is a finite number.
	 * 
	 * @param value
	 * @throws UnsolvableException
	 */
	public static void checkValue(double value) throws UnsolvableException {
		// Double division by zero gives Infinity or NaN (for 0/0) instead of an exception, so it
		// is caught here.
		if (Double.isInfinite(value)) {
			throw new UnsolvableException("Too small denominator, division gives Infinity.");
		} else if (Double.isNaN(value)) {
			throw new UnsolvableException("Result of division is not-a-number.");
		}
	}
	
	// ----- M E T H O D S -----
	
	/**
	 * Solves the SLAE.
	 * 
	 * @param leftSide
	 * @param rightSide
	 * @return vector of roots
	 * @throws MatrixException
	 */
	public Vector solve(Matrix leftSide, Vector rightSide) throws MatrixException {
		int size = leftSide.getRowCount();
		int vectorSize = rightSide.getRowCount();
		// Square and size checks run first so the augmented array has exactly one right-side
		// column.
		if (!leftSide.isSquare()) {
			throw new NoSquareMatrixException();
		}
		if (size!=vectorSize) {
			throw new IllegalArgumentException(
					"Right side vector has wrong size (number of rows="+vectorSize+"). "
					+ "Must be compatible with the left side matrix (number of rows="+size+").");
		}
		
		double[] roots = solve(Matrix.augment(leftSide, rightSide).getValues());
		return new Vector(roots);
	}
	
	/**
	 * R = B - AX
	 * 
	 * @return residual vector
	 * @throws MatrixException 
	 */
	public static Vector calculateResiduals(Matrix leftSide, Vector rightSide, Vector roots) throws MatrixException {
		// Computes R = B - AX as -(AX) + B.
		Matrix matrix = Matrix.multiply(leftSide, roots);
		matrix.multiply(-1);
		matrix.add(rightSide);
		return matrix.toVector();
	}
	
	// ----- S T A T I C -----
	
	private static void timeWatch(LinearEquationSolver solver, Matrix leftSide, Vector rightSide) throws UnsolvableException, MatrixException {
		// Wall-clock time, including building the augmented array.
		long startTime = System.currentTimeMillis();
		Vector roots = solver.solve(leftSide, rightSide);
		long endTime = System.currentTimeMillis();
		System.out.println("solver: "+solver.getClass().getSimpleName()+", duration: "+(endTime-startTime)+" ms");
		
		Vector residuals = calculateResiduals(leftSide,rightSide,roots);
		System.out.println("\textremResidual: "+residuals.getExtremValue());
	}

	
	private static void timeWatch(LinearEquationSolver solver, int size, boolean symmetrize) throws UnsolvableException, MatrixException {
		Matrix leftSide = new Matrix(size,size);
		Vector rightSide = new Vector(size);
		leftSide.random();
		rightSide.random();
		if (symmetrize) {
			// Symmetric input suits solvers such as conjugate gradients, which need a symmetric
			// left side.
			leftSide.symmetrize();
		}
		
		timeWatch(solver,leftSide,rightSide);
	}
	
	/**
	 * Testing method for random data.
	 * 
	 * @param arguments no arguments
	 * @throws Exception
	 */
	public static void main(String[] arguments) throws Exception {
		timeWatch(new GaussElimination(),160,false);
	}
	
}
