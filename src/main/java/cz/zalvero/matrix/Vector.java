/*
 * Column vector stored as a Matrix with one column, whose single-index accessors fix the column at
 * 0 and delegate to the checked Matrix methods.
 */
package cz.zalvero.matrix;

/**
 * A column vector, represented as a matrix with a single column.
 */
public class Vector extends Matrix {
	public Vector(final double[] values) {super(values.length, 1, values);}
	public Vector(final Vector vector) {super(vector);}
	public Vector(final int rowCount) {super(rowCount, 1);}
	/**
	 * Leaves storage unset until allocated, as with Matrix().
	 */
	public Vector() {}
	
	public void add(final int referenceRow, final Vector v) {super.add(referenceRow, 0, v);}

	public boolean hasSize(final int rowCount) {return super.hasSize(rowCount, 1);}

	public boolean isInside(final int row) {return super.isInside(row, 0);}

	public double getValue(final int row) {return super.getValue(row, 0);}
	
	public void setValue(final int row, final double value) {super.setValue(row, 0, value);}
	
	public void addValue(final int row, final double value) {super.addValue(row, 0, value);}

	@Override
	public Object clone() {
		// Matrix.clone builds a plain Matrix, so toVector copies its single column back into a
		// Vector.
		Vector clone = ((Matrix) (super.clone())).toVector();
		return clone;
	}
	
	public static void main(final String[] arguments) throws Exception {
		// Demonstrates the product {{1,5,6},{4,2,8}} times {6,5,8}, which gives {79, 98}.
		Matrix a = new Matrix(2, 3, new double[] { 1, 5, 6, 4, 2, 8 });
		Vector b = new Vector(new double[] { 6, 5, 8 });
		Vector c = multiply(a, b);
		System.out.println(a);
		System.out.println(b);
		System.out.println(c);
	}
}
