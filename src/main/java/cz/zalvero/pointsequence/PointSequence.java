package cz.zalvero.pointsequence;

/**
 * 
 * Represents sequence of points, multidimensional points are permitted.
 */
public interface PointSequence {

	/**
	 * Gets a real number of points contained in this sequence.
	 * 
	 * @return an int value containing number of points.
	 */
	public int size();

	/**
	 * Gets a real dimension of points.
	 * 
	 * @return an integer value containing a real dimension (is the same for all
	 *         points).
	 */
	public int dimension();

	/**
	 * Gets an position vector (point) in position i.
	 */
	public double[] get(int i);

	/**
	 * Adds an position vector (point).
	 */
	public void add(double[] point);

	/**
	 * Sets special point to position i inside the sequence.
	 * 
	 */
	public void set(double[] point, int i);

	/** Clears all points. */
	public void clear();

	/**
	 * Gets all 1st coordinates of the sequence.
	 * 
	 * @return array of double value.
	 */
	public double[] getX();

	/**
	 * Gets all 2nd coordinates of the sequence.
	 * 
	 * @return array of double value.
	 */
	public double[] getY();

	/**
	 * Gets all coordinates with the given index of the sequence.
	 * 
	 * @return array of double value.
	 */
	public double[] getCoordinate(int coordinate);

	/**
	 * Gets indexes of the points with minimum and maximum value of the given
	 * coordinate.
	 */
	public int[] getExtrems(int coordinate);

}
