package cz.zalvero.matrix;

/**
 * Extension for band matrices with fixed band size.
 */

public class BandMatrix extends Matrix {
	
	/**
	 * Creates matrix of the given size.
	 * 
	 * @param rowCount
	 * @param halfBandWidth
	 */
	public BandMatrix(int rowCount, int halfBandWidth) {
		// Storage width is 2h+1: the diagonal plus h on each side, e.g. h=2 gives 5.
		super(rowCount, halfBandWidth*2+1);
	}
	
	/**
	 * Creates band matrix from the given general matrix.
	 * 
	 * @param matrix
	 */
	public BandMatrix(Matrix matrix) {
		// The band width is taken from the farthest nonzero of the given matrix.
		adopt(matrix);
	}
	
	/**
	 * Creates band matrix holding the given band values.
	 * 
	 * @param values
	 */
	public BandMatrix(double[][] values) {
		super(values);
	}

	/**
	 * Default constructor to be used by clone method.
	 */
	public BandMatrix() {}
	
	/**
	 * Sets current value to this given general matrix. If necessary, the band width is
	 * modified.
	 * 
	 * @param matrix
	 */
	public void adopt(Matrix matrix) {
		int halfBandWidth = BandMatrix.halfBandWidthOf(matrix);
		adopt(matrix, halfBandWidth);
	}
	
	/**
	 * Sets the given general matrix to this band matrix with the given
	 * band width.
	 * 
	 * @param matrix
	 * @param halfBandWidth 
	 */
	public void adopt(Matrix matrix, int halfBandWidth) {
		int rowCount = matrix.getRowCount();
		int columnCount = matrix.getColumnCount();
		// Replaces the storage, so old entries survive only if the matrix argument still holds
		// them.
		this.values = new double[rowCount][halfBandWidth*2+1];
		zero();
		for (int row=0; row<rowCount; row++) {
			for (int column=row-halfBandWidth; column<=row+halfBandWidth; column++) {
				// Clip band columns that fall left of 0 or past the last column near the matrix
				// corners.
				if (column>=0 && column<columnCount) {
					setValue(row, column, matrix.getValue(row,column));
				}
			}
		}
	}
	
	// ----- M E T H O D S -----
	
	/**
	 * Returns half bandwidth.
	 * 
	 * @return half bandwidth
	 */
	public int halfBandWidth() {
		// Storage width is always odd, so truncating half of it gives h, e.g. 5 gives 2. At least
		// one row is required.
		return (int)(0.5 * values[0].length);
	}
	
	/**
	 * Calculate half band width of the given comprehensive matrix.
	 * 
	 * @param matrix
	 * @return half band width
	 */
	public static int halfBandWidthOf(Matrix matrix) {
		// Stays 0 for a diagonal or all-zero matrix.
		int halfBandWidth = 0;
		for (int row=0; row<matrix.getRowCount(); row++) {
			int maxDistance = halfBandWidthOf(matrix, row);
			if (halfBandWidth<maxDistance) {
				halfBandWidth = maxDistance;
			}
		}
		return halfBandWidth;
	}
	
	/**
	 * Calculates maximal distance of a nonzero element in matrix's row from its diagonal
	 * 
	 * @param matrix
	 * @param row
	 * @return maximal distance from the diagonal
	 */
	public static int halfBandWidthOf(Matrix matrix, int row) {
		// left triangle
		int maxDistance = 0;
		// Scanning from column 0, the first nonzero is the farthest below the diagonal, so the
		// scan stops there.
		for (int column=0; column<row; column++) {
			double value = matrix.getValue(row, column);
			if (value!=0) {
				int localDistance = row - column;
				if (localDistance>maxDistance) {
					maxDistance = localDistance;
					
					// to next row
					break;
				}
			}
		}
		
		// right triangle
		for (int column=matrix.getColumnCount()-1; column>row+maxDistance; column--) {
			double value = matrix.getValue(row, column);
			if (value!=0) {
				int localDistance = column - row;
				if (localDistance>maxDistance) {
					maxDistance = localDistance;
					
					// to next row, end
					break;
				}
			}
		}

		return maxDistance;
	}
	
	/**
	 * If the matrices have different size of band width, then the result has the band width equal to sum of the band width
	 * of the operands.
	 * 
	 * @param a
	 * @param b
	 * @return band matrix product
	 */
	public static BandMatrix multiply(BandMatrix a, BandMatrix b) {
		// TODO write the specific multiplication 
		int size = a.getColumnCount();
		if (size != b.getRowCount()) {
			throw new IllegalArgumentException("Matrices cannot be multiplied due to incompatible size.");
		}
		
		int halfBandWidthA = a.halfBandWidth();
		int halfBandWidthB = b.halfBandWidth();
		// The product's nonzeros lie within the sum of both half widths, e.g. 1 and 2 give 3, so
		// setValue never rejects a value.
		int halfBandWidth = halfBandWidthA + halfBandWidthB; 
		BandMatrix c = new BandMatrix(size, halfBandWidth);
		for (int row = 0; row<size; row++) {
			for (int column = 0; column<size; column++) {
				double value = 0.0;
				// This is a dense sum; entries outside either band read as zero.
				for (int i=0; i<size; i++) {
					value += a.getValue(row, i) * b.getValue(i, column);
				}
				c.setValue(row, column, value);
			}
		}
		return c;
	}

	// ----- A C C E S S -----	
	
	@Override
	public int getRowCount() {
		return values.length;
	}
	
	@Override
	public int getColumnCount() {
		// A band matrix is always square.
		return getRowCount();
	}
	
	/**
	 * For entry outside of the band returns zero.
	 * 
	 * @param row index of the row
	 * @param column index of the column
	 * @return element of the matrix
	 */
	@Override
	public double getValue(int row, int column) {
		if (isInside(row,column)) {
			int halfBandWidth = halfBandWidth();
			double value = 0;
			if (column>=row-halfBandWidth && column<=row+halfBandWidth) {
				// A cell is kept at values[row][column-row+h], e.g. h=1, row 2, column 1 is at
				// index 0.
				value = values[row][column-row+halfBandWidth];
			}
			return value;
		}
		throw new IllegalArgumentException("The address ("+row+","+column+") points outside of the matrix.");
	}
	
	/**
	 * Raises an exception for entry outside of the matrix band and having a nonzero value.
	 * 
	 * @param row index of the row
	 * @param column index of the column
	 * @param value value to be set to the entry in matrix
	 */
	@Override
	public void setValue(int row, int column, double value) {
		if (isInside(row,column)) {
			int halfBandWidth = halfBandWidth();
			int bandColumn = column-row+halfBandWidth;
			
			// The range [0, 2h] is the same as |column-row| <= h.
			if (bandColumn>=0 && bandColumn<2*halfBandWidth+1) {
				values[row][bandColumn] = value;
			} else {
				// A zero outside the band already matches the implied value, so it is ignored.
				if (value!=0) {
					throw new IllegalArgumentException("The address ("+row+","+column+") points outside of the matrix band and is nonzero.");
				}
			}
		} else {
			throw new IllegalArgumentException("The address ("+row+","+column+") points outside of the matrix.");
		}
	}
	
	// ----- C L O N I N G -----
	
	/**
	 * Creates a new band matrix and copies memory from current matrix to the new one.
	 */
	@Override
	public Object clone() {
		// adopt recomputes the band width from nonzeros, so the clone may be narrower, and it is
		// always a plain BandMatrix.
		BandMatrix clone = new BandMatrix(this);
		return clone;
	}
	
	// ----- I N F O -----
	
	/**
	 * Matrix description with band.
	 */
	@Override
	public String toString() {
		String string = super.toString();
		return string + " halfBandWidth=" + halfBandWidth(); 
	}

	
	// ----- S T A T I C -----
	
	public static void main(String[] arguments) throws Exception {
		double[][] values = new double[][] {
				{11,12,0,0,0,0},
				{21,22,23,0,0,0},
				{31,32,33,34,0,0},
				{0,0,0,44,0,0},
				{0,0,0,0,55,0},
				{0,0,0,0,0,66},
			};
		Matrix matrix = new Matrix(values);
		matrix = new BandMatrix(matrix);
		System.out.println(matrix);
		System.out.println(matrix.clone());
		System.out.println(Matrix.multiply(matrix, matrix));
		System.out.println(BandMatrix.multiply((BandMatrix)matrix, (BandMatrix)matrix));
	}
	
}
