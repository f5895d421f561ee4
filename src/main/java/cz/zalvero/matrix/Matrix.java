/*
 * Holds a dense rectangular grid of doubles and offers in-place edits (zero, random, scale, add,
 * identity, symmetrize) alongside static operations that return new matrices (product, transpose,
 * augmentation). Single-element access through getValue and setValue checks bounds with isInside
 * and turns a bad address into IllegalArgumentException. Column counts are read from the first
 * row, so the methods assume at least one row and rows of equal length. The determinant and
 * inverse hand a copy or a freshly built array to the Gaussian elimination classes, and Vector
 * reuses all of this as a one-column matrix.
 */
package cz.zalvero.matrix;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * A matrix of double values stored as a two-dimensional array.
 */

public class Matrix implements Cloneable {
	/**
	 * Indexed as values[row][column]; it stays null after the no-argument constructor until
	 * allocate, allocateFor or replaceBy sets it, and the other methods need it set.
	 */
	protected double[][] values;

	/**
	 * Allocates rowCount by columnCount zeros, then fills them row by row from the flat array,
	 * whose length must equal rowCount times columnCount; for 2x3 and {1,5,6,4,2,8} the rows
	 * become {1,5,6} and {4,2,8}.
	 */
	public Matrix(final int rowCount,
				  final int columnCount,
				  final double[] values) {
		this(rowCount, columnCount);
		setValues(values);
	}

	/**
	 * Zero rows or columns are accepted, but a matrix with zero rows cannot report its column
	 * count, since getColumnCount reads row 0.
	 */
	public Matrix(final int rowCount, final int columnCount) {
		if(rowCount < 0 || columnCount < 0) {
			throw new IllegalArgumentException(
				"Wrong matrix size: [" + rowCount + "," + columnCount + "]");
		}
		this.values = new double[rowCount][columnCount];
	}

	/**
	 * Copies through replaceBy, so the new matrix shares no array with the source.
	 */
	public Matrix(final Matrix matrix) {
		replaceBy(matrix);
	}

	/**
	 * Sizes the storage from the array's length and its first row, then copies entry by entry;
	 * setValues rejects arrays whose row count or total element count differ.
	 */
	public Matrix(final double[][] values) {
		allocateFor(values);
		setValues(values);
	}

	/**
	 * Leaves values null until one of the allocating methods runs.
	 */
	public Matrix() {}

	public void allocateFor(final Matrix matrix) {
		allocate(matrix.getRowCount(), matrix.getColumnCount());
	}

	/**
	 * Allocates the matrix to the size of the given array; the column count
	 * is taken from the first row.
	 * @param values
	 * @throws IllegalArgumentException
	 */
	public void allocateFor(final double[][] values) throws IllegalArgumentException {
		if(values == null) throw new IllegalArgumentException("Array of values is null.");
		// An empty outer array fails here with ArrayIndexOutOfBoundsException because row 0 is
		// read for the column count.
		allocate(values.length, values[0].length);
	}

	/**
	 * Replaces the storage with zeros, discarding earlier contents even when the size is
	 * unchanged.
	 */
	public void allocate(final int rowCount, final int columnCount) {this.values = new double[rowCount][columnCount];}

	public void zero() {
		for (int i = 0; i < values.length; i++) {
			for (int j = 0; j < values[i].length; j++) {
				values[i][j] = 0d;
			}
		}
	}

	/**
	 * Each entry gets an independent Math.random() draw in the range [0, 1).
	 */
	public void random() {
		for (int i = 0; i < values.length; i++) {
			for (int j = 0; j < values[i].length; j++) {
				values[i][j] = Math.random();
			}
		}
	}

	/**
	 * Multiplies every value of the matrix by the coefficient.
	 * @param coefficient
	 */
	public void multiply(final double coefficient) {
		for (int i = 0; i < values.length; i++) {
			for (int j = 0; j < values[i].length; j++) {
				values[i][j] *= coefficient;
			}
		}
	}

	/**
	 * @return the value of the matrix with the largest absolute value
	 */
	public double getExtremValue() {
		// Starting at zero means an empty or all-zero matrix returns 0. The strict comparison
		// keeps the first entry of a tied magnitude, and the winner keeps its sign, so for rows
		// {-3} and {3} the result is -3.
		double extremValue = 0.0;
		for (int i = 0; i < values.length; i++) {
			for (int j = 0; j < values[i].length; j++) {
				if (Math.abs(values[i][j]) > Math.abs(extremValue)) {
					extremValue = values[i][j];
				}
			}
		}
		return extremValue;
	}

	/**
	 * Overwrites every entry, so prior contents do not matter; a non-square matrix throws before
	 * anything changes.
	 */
	public void identity() {
		if (!isSquare()) {
			throw new NoSquareMatrixException();
		}
		int rowCount = getRowCount();
		int columnCount = getColumnCount();
		for(int row = 0; row < rowCount; row++) {
			for(int column = 0; column < columnCount; column++) {
				double value = 0.0;
				if(row == column) {
					value = 1.0;
				}
				setValue(row, column, value);
			}
		}
	}

	public void symmetrize() {
		if (!isSquare()) {
			throw new NoSquareMatrixException();
		}
		int rowCount = getRowCount();
		int columnCount = getColumnCount();
		// Only the strict lower triangle is written, each entry from its mirror above the
		// diagonal, so the upper triangle wins: {{1,2},{5,4}} becomes {{1,2},{2,4}}.
		for(int row = 1; row < rowCount; row++) {
			for(int column = 0; column < row; column++) {
				setValue(row, column, getValue(column, row));
			}
		}
	}

	@Override
	public String toString() {
		// Object's toString supplies the class name and hash prefix; the size line and formatted
		// rows are appended to it.
		String result = super.toString();
		// column separator =" "
		result += toString(" ", Locale.US, " 0.000E0;-0.000E0");
		return result;
	}

	public String toString(final String separator,
						   final Locale locale,
						   final String formatString) {
		int rowCount = getRowCount();
		int columnCount = getColumnCount();
		// Output starts with the size as "(rows,columns)" and puts a newline between rows but none
		// after the last one.
		String buffer = "(" + rowCount + "," + columnCount + ")\n";
		DecimalFormat formatter = (DecimalFormat) DecimalFormat.getInstance(locale);
		// The default pattern gives positives a leading space and negatives a minus so columns
		// line up; with it 0.5 prints as " 5.000E-1".
		formatter.applyPattern(formatString);
		for(int row = 0; row < rowCount; row++) {
			for(int column = 0; column < columnCount; column++) {
				buffer += formatter.format(getValue(row, column));
				if(column < (columnCount - 1)) {
					buffer += separator;
				}
			}
			if(row < (rowCount - 1)) {
				buffer += "\n";
			}
		}
		return buffer;
	}

	public String toString(final String separator, final String formatString) {
		return toString(separator, Locale.US, formatString);
	}

	public String toString(final String separator) {
		return toString(separator, " 0.000E0;-0.000E0");
	}

	/**
	 * Entry (row, column) sums a's row times b's column over the shared size; with a =
	 * {{1,5,6},{4,2,8}} and b's first column {6,6,2}, c(0,0) = 6 + 30 + 12 = 48. The result has
	 * a's rows and b's columns, and neither input changes.
	 */
	public static Matrix multiply(final Matrix a, final Matrix b) {
		int size = a.getColumnCount();
		if(size != b.getRowCount()) {
			throw new IllegalArgumentException(
				"Matrices cannot be multiplied due to incompatible size.");
		}
		int rowCount = a.getRowCount();
		int columnCount = b.getColumnCount();
		Matrix c = new Matrix(rowCount, columnCount);

		for(int row = 0; row < rowCount; row++) {
			for(int column = 0; column < columnCount; column++) {
				double value = 0.0;
				for(int i = 0; i < size; i++) {
					value += a.getValue(row, i) * b.getValue(i, column);
				}
				c.setValue(row, column, value);
			}
		}
		return c;
	}

	public static Vector multiply(final Matrix a, final Vector b) {
		// A Vector is a one-column Matrix, so the product has a's row count and one column, which
		// is copied into the returned Vector; a's column count must equal the vector length.
		Matrix c = multiply(a, (Matrix) b);
		return new Vector(c.getColumn(0));
	}

	/**
	 * Both matrices must have the same size
	 * @param m	matrix
	 */
	public void add(final Matrix m) {
		// Element-wise sum in place; m is only read.
		int rowCount = getRowCount();
		int columnCount = getColumnCount();
		if(!m.hasSize(rowCount, columnCount)) {
			throw new IllegalArgumentException("Matrices are not the same size.");
		}
		for(int row = 0; row < rowCount; row++) {
			for(int column = 0; column < columnCount; column++) {
				addValue(row, column, m.getValue(row, column));
			}
		}
	}

	/**
	 * Adds a matrix to another matrix in the specified place.
	 *
	 * @param referenceRow
	 * @param referenceColumn
	 * @param m	added matrix
	 */
	public void add(final int referenceRow,
					final int referenceColumn,
					final Matrix m) {
		int thisRowCount = getRowCount();
		int thisColumnCount = getColumnCount();
		int mRowCount = m.getRowCount();
		int mColumnCount = m.getColumnCount();
		// The block must lie fully inside this matrix; for this 3x4 and a 2x3 block at (1,1), 1+2
		// ≤ 3 and 1+3 ≤ 4, so rows 1 to 2 and columns 1 to 3 are increased. Existing values are
		// summed with, not replaced.
		if((referenceRow < 0) ||
		   (referenceColumn < 0) ||
		   ((referenceRow + mRowCount) > thisRowCount) ||
		   ((referenceColumn + mColumnCount) > thisColumnCount)) {
			throw new IllegalArgumentException(
				"Matrix cannot be added due to the wrong size or wrong coordinates.");
		}
		for(int row = 0; row < mRowCount; row++) {
			for(int column = 0; column < mColumnCount; column++) {
				addValue(row + referenceRow,
						 column + referenceColumn,
						 m.getValue(row, column));
			}
		}
	}

	public static Matrix transpose(final Matrix m) {
		int rowCount = m.getRowCount();
		int columnCount = m.getColumnCount();
		// The result is columnCount by rowCount, and entry (row, column) moves to (column, row).
		Matrix b = new Matrix(m.getColumnCount(), m.getRowCount());
		for(int row = 0; row < rowCount; row++) {
			for(int column = 0; column < columnCount; column++) {
				b.setValue(column, row, m.getValue(row, column));
			}
		}
		return b;
	}

	/**
	 * The object replace the original object, no matter what its size was.
	 * @param m
	 */
	public void replaceBy(final Matrix m) {
		int rowCount = m.getRowCount();
		int columnCount = m.getColumnCount();
		values = new double[rowCount][columnCount];
		for(int row = 0; row < rowCount; row++) {
			for(int column = 0; column < columnCount; column++) {
				setValue(row, column, m.getValue(row, column));
			}
		}
	}

	/**
	 * Only a single-column matrix converts; its column is copied into a new Vector.
	 */
	public Vector toVector() {
		int columnCount = getColumnCount();
		if(columnCount != 1) {
			throw new IllegalArgumentException(
				"Matrix with " + columnCount + " columns cannot be simplified to a vector.");
		}
		Vector vector = new Vector(getColumn(0));
		return vector;
	}

	/**
	 * Calculates the determinant by Gaussian elimination on a copy of the values.
	 * @return	determinant.
	 * @throws UnsolvableException 
	 */
	public double determinant() throws UnsolvableException {
		GaussElimination gaussElimination = new GaussElimination();
		gaussElimination.forward(getValues());
		return gaussElimination.getDeterminant();
	}

	public Matrix invert() throws MatrixException {
		if(!isSquare()) {
			throw new NoSquareMatrixException();
		}
		// Augmenting with a same-size identity gives an n by 2n array, such as
		// {{1,2,1,0},{3,4,0,1}} for {{1,2},{3,4}}. That array belongs to the freshly built
		// augmented matrix, so passing it to the solver directly leaves this matrix untouched; the
		// solver's result is wrapped as a new Matrix.
		Matrix identity = new Matrix(getRowCount(), getColumnCount());
		identity.identity();
		Matrix augmentedMatrix = augment(this, identity);
		AugmentedGaussElimination gaussElimination =
			new AugmentedGaussElimination();
		double[][] inverseValues = gaussElimination.solve(augmentedMatrix.values);
		return new Matrix(inverseValues);
	}

	/**
	 * Flattens row by row into one array; rows may differ in length because length sums each row
	 * separately, so {{1,2},{3}} gives {1,2,3}.
	 */
	public static double[] transform(final double[][] array) {
		int length = length(array);
		double[] transformedArray = new double[length];
		int rowCount = array.length;
		int e = 0;
		for(int row = 0; row < rowCount; row++) {
			int columnCount = array[row].length;
			for(int column = 0; column < columnCount; column++) {
				transformedArray[e++] = array[row][column];
			}
		}
		return transformedArray;
	}

	/**
	 * Total element count across possibly ragged rows; an empty outer array gives 0.
	 */
	public static int length(final double[][] array) {
		int length = 0;
		int rowCount = array.length;
		for(int row = 0; row < rowCount; row++) {
			int columnCount = array[row].length;
			length += columnCount;
		}
		return length;
	}

	/**
	 * Merging matrix: places b to the right of a.
	 * @param a
	 * @param b
	 * @return merging matrix
	 */
	public static Matrix augment(final Matrix a, final Matrix b) {
		// The result has a's rows and a's plus b's columns; a lands at column 0 and b starts at
		// column aColumnCount, so two 2x2 inputs give a 2x4 with b in columns 2 and 3. Both blocks
		// are added onto zeros, so they are copied exactly.
		int rowCount = a.getRowCount();
		int aColumnCount = a.getColumnCount();
		int bColumnCount = b.getColumnCount();
		int columnCount = aColumnCount + bColumnCount;
		if(rowCount != b.getRowCount()) {
			throw new IllegalArgumentException(
				"Matrices with different number of rows cannot be augmented.");
		}
		Matrix augmentedMatrix = new Matrix(rowCount, columnCount);
		augmentedMatrix.add(0, 0, a);
		augmentedMatrix.add(0, aColumnCount, b);
		return augmentedMatrix;
	}

	public int getRowCount() {return values.length;}
	/**
	 * Reads row 0, so it needs at least one row and assumes every row has this length.
	 */
	public int getColumnCount() {return values[0].length;}

	public boolean hasSize(final int rowCount, final int columnCount) {
		if(rowCount == getRowCount() && columnCount == getColumnCount()) {
			return true;
		} else return false;
	}

	/**
	 * False for any negative index or any index at or past the row or column count.
	 */
	public boolean isInside(final int row, final int column) {
		if(row >= 0 &&
		   row < getRowCount() &&
		   column >= 0 &&
		   column < getColumnCount()) {
			return true;
		}
		return false;
	}

	public boolean isVectorizable() {
		if(getColumnCount() == 1) {
			return true;
		}
		return false;
	}

	public boolean isSquare() {
		if(getRowCount() == getColumnCount()) {
			return true;
		}
		return false;
	}

	/**
	 * An out-of-range address raises IllegalArgumentException with the matrix size in the message
	 * instead of ArrayIndexOutOfBoundsException.
	 */
	public double getValue(final int row, final int column) {
		if (!isInside(row, column)) {
			throw new IllegalArgumentException(
				"The address (" + row + "," + column + ") points outside of the matrix[" +
				getRowCount() + "," + getColumnCount() + "].");
		}
		return values[row][column];
	}

	/**
	 * Contents of the values array returns a copy of the contents of the matrix
	 * @return	array values
	 */
	public double[][] getValues() {
		int rowCount = getRowCount();
		int columnCount = getColumnCount();
		double[][] values = new double[rowCount][columnCount];
		for(int row = 0; row < rowCount; row++) {
			for(int column = 0; column < columnCount; column++) {
				values[row][column] = getValue(row, column);
			}
		}
		return values;
	}

	/**
	 * Row-major flat copy, the reverse of setValues(double[]).
	 */
	public double[] getArray() {
		return transform(getValues());
	}

	public void setValue(final int row, final int column, final double value) {
		if (!isInside(row, column)) {
			throw new IllegalArgumentException(
				"The address (" + row + "," + column + ") points outside of the matrix.");
		}
		this.values[row][column] = value;
	}

	/**
	 * Reads and writes through the checked accessors, increasing the current entry by value in
	 * place.
	 */
	public void addValue(final int row, final int column, final double value) {
		if (!isInside(row, column)) {
			throw new IllegalArgumentException(
				"The address (" + row + "," + column + ") points outside of the matrix.");
		}
		setValue(row, column, this.getValue(row, column) + value);
	}

	public void setValues(final double[] values) {
		int rowCount = getRowCount();
		int columnCount = getColumnCount();
		int length = values.length;
		int expectedLength = rowCount * columnCount;
		if (expectedLength != length) {
			throw new IllegalArgumentException(
				"Number of values: " + length + ", expected length: " + expectedLength);
		}
		// Flat index e equals row times columnCount plus column; with 2 columns, entry (1,0) takes
		// values[2].
		int e = 0;
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				this.values[row][column] = values[e++];
			}
		}
	}
	/**
	 * Checks the total element count and the number of rows against this matrix's size, then
	 * copies entry by entry so the matrix keeps its own arrays.
	 */
	public void setValues(final double[][] values) {
		int rowCount = getRowCount();
		int columnCount = getColumnCount();
		int valuesRowCount = values.length;
		int length = length(values);
		int expectedLength = rowCount * columnCount;
		if (expectedLength != length) {
			throw new IllegalArgumentException(
				"Number of values: " + length + ", expected length: " + expectedLength);
		}
		if (valuesRowCount != rowCount) {
			throw new IllegalArgumentException("Number of rows are not the same.");
		}
		for (int row = 0; row < rowCount; row++) {
			for (int column = 0; column < columnCount; column++) {
				this.values[row][column] = values[row][column];
			}
		}
	}

	/**
	 * Copies the column's entries into a new Vector of rowCount entries; changing it does not
	 * affect this matrix.
	 */
	public Vector getColumn(final int column) {
		int rowCount = getRowCount();
		Vector vector = new Vector(rowCount);
		for(int row = 0; row < rowCount; row++) {
			vector.setValue(row, getValue(row, column));
		}
		return vector;
	}

	/**
	 * Copies the row into a column Vector of columnCount entries.
	 */
	public Vector getRow(final int row) {
		int columnCount = getColumnCount();
		Vector vector = new Vector(columnCount);
		for(int column = 0; column < columnCount; column++) {
			vector.setValue(column, getValue(row, column));
		}
		return vector;
	}

	@Override
	public Object clone() {return new Matrix(this);}

	/**
	 * Prints a 2x3 by 3x4 product whose top-left entry is 48.
	 */
	private static void multiplyTest() {
		Matrix a = new Matrix(2, 3,
			new double[] { 1, 5, 6, 4, 2, 8 });
		Matrix b = new Matrix(3, 4,
			new double[] { 6, 5, 8, 5, 6, 5, 2, 1, 2, 3, 5, 4 });
		Matrix c = multiply(a, b);
		System.out.println(a);
		System.out.println(b);
		System.out.println(c);
	}

	private static void transpositionTest() {
		Matrix a = new Matrix(2, 3,
			new double[] { 1, 5, 6, 4, 2, 8 });
		Matrix b = new Matrix(2, 3);
		b = transpose(a);
		System.out.println(a);
		System.out.println(b);
	}

	private static void addTest() {
		Matrix a = new Matrix(3, 4, new double[] {6,5,8,5,6,5,2,1,2,3,5,4 });
		Matrix b = new Matrix(2, 3, new double[] {10,10,10,10,10,10 });
		System.out.println(a);
		System.out.println(b);
		a.add(1,1,b);
		System.out.println(a);
	}

	/**
	 * For {{1,2},{3,4}} the determinant is 1·4 − 2·3 = −2, matching the printed expectation.
	 */
	private static void solveTest() throws MatrixException {
		Matrix m = new Matrix(2,2,new double[] {1,2,3,4});
		System.out.println("determinant (should be -2)=" + m.determinant());
		System.out.println("inverse (should be {{-2,1},{1.5,-0.5}})" + "=" + m.invert());
	}
	/**
	 * Runs the determinant and inverse demonstration.
	 */
	public static void main(final String[] arguments) throws Exception {
		solveTest();
	}
}
