package cz.zalvero.matrix;

/**
 *  Band matrix with the automatic increase of bandwidth. Bandwidth increases only on demand of
 *  non-zero member outside of the matrix band.
 */

public class AdaptiveBandMatrix extends BandMatrix {
	/**
	 * Creates matrix of the given size.
	 * 
	 * @param rowCount number of rows
	 * @param halfBandWidth half bandwidth
	 */
	public AdaptiveBandMatrix(int rowCount, int halfBandWidth) {
		super(rowCount, halfBandWidth);
	}
	
	/**
	 * Creates zero diagonal matrix.
	 * 
	 * @param rowCount number of rows
	 */
	public AdaptiveBandMatrix(int rowCount) {
		this(rowCount, 0);
	}

	/**
	 * Creates adaptive band matrix by adopting the given general matrix.
	 * 
	 * @param matrix
	 */
	public AdaptiveBandMatrix(Matrix matrix) {
		super(matrix);
	}
	
	/**
	 * Creates adaptive band matrix holding the given band values.
	 * 
	 * @param values
	 */
	public AdaptiveBandMatrix(double[][] values) {
		super(values);
	}

	/**
	 * Default constructor to be used by clone method.
	 */
	public AdaptiveBandMatrix() {}
	
	/**
	 * Sets value in the matrix. If necessary, performs the automatic bandwidth growth.
	 * 
	 * @param row
	 * @param column
	 * @param value
	 */
	@Override
	public void setValue(int row, int column, double value) {
		// Zero never widens the band, because the parent setValue accepts zeros outside the band
		// without storing them.
		if (value != 0) {
			int halfBandWidth = halfBandWidth();
			int necessaryHalfBandWidth = Math.abs(column-row);
			if (necessaryHalfBandWidth > halfBandWidth) {
				// Wrap the current band storage in a plain BandMatrix so adopt can still read the
				// old entries after this.values is replaced by the wider array.
				BandMatrix old = new BandMatrix();
				old.values = this.values;
				// After this call, storage is wide enough that the setValue calls inside adopt
				// never need to widen again.
				adopt(old, necessaryHalfBandWidth);
			}
		}

		super.setValue(row,column,value);
	}
	
	// ----- S T A T I C -----
	
	public static void main(String[] arguments) throws Exception {
		AdaptiveBandMatrix example = new AdaptiveBandMatrix(5);
		example.setValue(0,0,33.3);
		System.out.println(example);
		example.setValue(0,1,44.4);
		System.out.println(example);
		example.setValue(2,0,55.5);
		System.out.println(example);
	}
}
