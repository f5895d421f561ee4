package cz.zalvero.matrix;

/**
 * Gauss elimination over an augmented matrix with any number of right sides; every column from
 * rowCount on is one right side.
 */
public class AugmentedGaussElimination {
	protected double determinant;
	protected double[] pivots;
	
	// ----- M E T H O D S -----
	
	/**
	 * Solves the system sharing of the common reduction of the augmented matrix to the upper triangular form
	 * and subsequently single backward substitutions for each right side vector.
	 * 
	 * @param augmentedMatrix
	 * @return 2D array with columns representing roots
	 * @throws UnsolvableException
	 */
	public double[][] solve(double[][] augmentedMatrix) throws UnsolvableException {
		forward(augmentedMatrix);
		return backward(augmentedMatrix);
	}

	public double[][] backward(double[][] augmentedMatrix) throws UnsolvableException {
		int rowCount = augmentedMatrix.length;
		int columnCount = augmentedMatrix[0].length;
		// One root column per right side, e.g. 3 rows and 5 columns give a 3x2 root matrix.
		double[][] rootMatrix = new double[rowCount][columnCount-rowCount]; 
		int rootColumn = 0;
		for (int column = rowCount; column<columnCount; column++) {
			// last variable
			double lastRoot = augmentedMatrix[rowCount-1][column] / augmentedMatrix[rowCount-1][rowCount-1];
			LinearEquationSolver.checkValue(lastRoot);
			rootMatrix[rowCount-1][rootColumn] = lastRoot;
			
			// other variables from down to up
			for (int row = rowCount-2; row>=0; row--) {
				// There is no division by the diagonal here, because forward scaled every row
				// except the last so that its diagonal is 1.
				double rootValue = augmentedMatrix[row][column];
				for (int localColumn = row+1; localColumn<rowCount; localColumn++) {
					rootValue -= augmentedMatrix[row][localColumn] * rootMatrix[localColumn][rootColumn];
				}
				rootMatrix[row][rootColumn] = rootValue;
			}
			
			// go to next column (root)
			rootColumn++;
		}
		
		return rootMatrix;
	}
	
	/**
	 * Reduces the given system of linear equations to the upper triangular matrix form.
	 * 
	 * @param augmentedMatrix
	 * @throws UnsolvableException in case of singular matrix
	 */
	public void forward(double[][] augmentedMatrix) throws UnsolvableException {
		// initialization
		int rowCount = augmentedMatrix.length;
		int columnCount = augmentedMatrix[0].length;
		pivots = new double[rowCount];
		// The last row is never scaled in the loop, so its factor in the determinant product is 1.
		pivots[rowCount-1] = 1;
		// The determinant starts as the sign of the row swaps made below.
		determinant = 1;
		if (rowCount==0) return;
		
		for (int pivotIndex= 0; pivotIndex < rowCount-1; pivotIndex++) {

			// find pivot (partial)
			double pivot = Math.abs(augmentedMatrix[pivotIndex][pivotIndex]);
			// Partial pivoting takes the largest absolute value in the column; on ties the strict
			// comparison keeps the upper row.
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
			pivots[pivotIndex] = pivot;
			// Swap the rows while dividing the new pivot row by the signed pivot. A zero pivot
			// gives Infinity or NaN, which checkValue turns into UnsolvableException.
			for (int column = pivotIndex; column < columnCount; column++) {
				double newValue = augmentedMatrix[pivotRow][column] / pivot;
				LinearEquationSolver.checkValue(newValue);
				augmentedMatrix[pivotRow][column] = augmentedMatrix[pivotIndex][column];
				augmentedMatrix[pivotIndex][column] = newValue;
			}
			
			// substitution
			for (int row = pivotIndex + 1; row < rowCount; row++) {
				for (int column = pivotIndex + 1; column < columnCount; column++) {
					// The pivot column itself is never cleared below the diagonal, so backward
					// must read only entries right of the diagonal.
					augmentedMatrix[row][column] -= augmentedMatrix[pivotIndex][column] * augmentedMatrix[row][pivotIndex];
				} 
			}
		}
		
		calculateDeterminant(augmentedMatrix);
	}
	
	/**
	 * Valid only after forward, which fills pivots, leaves the scaled diagonal and leaves the sign
	 * of its row swaps in determinant.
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
	
	public static void main(String[] arguments) throws Exception {
		
	}
}
