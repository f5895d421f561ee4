package cz.zalvero.matrix;

/**
 * Solver of the system of linear equations by Gauss elimination.
 */

public class GaussElimination extends LinearEquationSolver {

	protected double determinant;
	protected double[] pivots;

	// ----- M E T H O D S -----
	
	@Override
	public double[] solve(double[][] augmentedMatrix) throws UnsolvableException {
		// Exactly one right-side column is allowed.
		checkSize(augmentedMatrix);
		
		forward(augmentedMatrix);
		return backward(augmentedMatrix);
	}
	
	/**
	 * Calculates roots of the system from the already upper triangular augmented matrix.
	 * 
	 * @param augmentedMatrix already reduced to the upper triangular form
	 * @return roots of the system
	 * @throws UnsolvableException
	 */
	public double[] backward(double[][] augmentedMatrix) throws UnsolvableException {
		int rowCount = augmentedMatrix.length;
		int columnCount = augmentedMatrix[0].length;
		double[] rootVector = new double[rowCount];
		
		// last variable
		double lastRoot = augmentedMatrix[rowCount-1][columnCount-1] / augmentedMatrix[rowCount-1][rowCount-1];
		checkValue(lastRoot);
		rootVector[rowCount-1] = lastRoot;
		
		// other variables from down to up
		for (int row = rowCount-2; row>=0; row--) {
			double rootValue = augmentedMatrix[row][columnCount-1];
			for (int col = row+1; col<rowCount; col++) {
				rootValue -= augmentedMatrix[row][col] * rootVector[col];
			}
			rootVector[row] = rootValue;
		}
		return rootVector;
	}
	
	/**
	 * Transforms augmented matrix to the upper triangular form using partial pivoting.
	 * Transform affects to the given matrix.
	 * 
	 * @param augmentedMatrix usually of size n*(n+1) or more
	 * @throws UnsolvableException
	 */
	public void forward(double[][] augmentedMatrix) throws UnsolvableException {
		int rowCount = augmentedMatrix.length;
		int columnCount = augmentedMatrix[0].length;
		pivots = new double[rowCount];
		// The last row is never scaled, so its determinant factor is 1.
		pivots[rowCount-1] = 1;
		// The determinant starts as the sign of the row swaps made below.
		determinant = 1;
		if (rowCount==0) return;

		for (int pivotIndex= 0; pivotIndex < rowCount-1; pivotIndex++) {

			// find pivot (partial)
			double pivot = Math.abs(augmentedMatrix[pivotIndex][pivotIndex]);
			// On equal magnitudes the upper row stays the pivot row.
			int pivotRow = pivotIndex;
			for (int row = pivotIndex +1; row < rowCount; row++) {
				double candidate = Math.abs(augmentedMatrix[row][pivotIndex]);
				if (pivot < candidate) {
					pivot = candidate;
					pivotRow = row;
				}
			}

			// switch
			pivot = augmentedMatrix[pivotRow][pivotIndex];
			if (pivotRow != pivotIndex) determinant = -determinant;
			// The signed pivot is kept because the determinant multiplies it back after the row
			// was divided by it.
			pivots[pivotIndex] = pivot;
			// Swap and scale in one pass. A zero pivot yields Infinity or NaN and stops with
			// UnsolvableException.
			for (int column = pivotIndex; column < columnCount; column++) {
				double newValue = augmentedMatrix[pivotRow][column] / pivot;
				LinearEquationSolver.checkValue(newValue);
				augmentedMatrix[pivotRow][column] = augmentedMatrix[pivotIndex][column];
				augmentedMatrix[pivotIndex][column] = newValue;
			}
			
			// substitution
			for (int row = pivotIndex + 1; row < rowCount; row++) {
				for (int column = pivotIndex + 1; column < columnCount; column++) {
					// row[pivotIndex] is the multiplier; the pivot column below the diagonal is
					// left stale and backward never reads it.
					augmentedMatrix[row][column] -= augmentedMatrix[pivotIndex][column] * augmentedMatrix[row][pivotIndex];
				} 
			}
		}
		
		calculateDeterminant(augmentedMatrix);
	}
	
	/**
	 * Valid only after forward has filled pivots and left the sign of its row swaps in
	 * determinant.
	 */
	protected void calculateDeterminant(double[][] modifiedMatrix) {
		int rowCount = modifiedMatrix.length;
		for (int i = 0; i < rowCount; i++) {
			determinant *= modifiedMatrix[i][i] * pivots[i];
		}
	}
	
	// ----- A C C E S S -----
	
	public double getDeterminant() {
		return determinant;
	}

	public double[] getPivots() {
		return pivots;
	}
	
	// ----- S T A T I C -----
	
	/**
	 * Testing method for concrete case.
	 * 
	 * @param arguments no arguments
	 * @throws Exception
	 */
	public static void main(String[] arguments) throws Exception {
		Matrix augmentedMatrix = new Matrix(3,4,new double[] {1,-2,3,4,5,6,7,8,9,10,11,12});
		GaussElimination elimination = new GaussElimination();
		elimination.solve(augmentedMatrix.getValues());
	}
	
}
