package cz.zalvero.pointsequence;

import java.util.Arrays;

/**
 * 
 * Represents sequence of points, multidimensional points are permitted, based
 * on internal array representation.
 */
public class PointArray extends PointSequenceAdapter implements Cloneable {

	/**
	 * Rows are storage; only the first size rows hold points, and points.length is the capacity.
	 */
	protected double[][] points;
	protected int size;

	/** Default constructor. */
	public PointArray() {
		// nothing to do
	}

	/**
	 * Constructor, initializes point array.
	 * 
	 * @param size
	 *            capacity of point array.
	 * @param dimension
	 *            dimension of points.
	 */
	public PointArray(int size, int dimension) {
		// Capacity is allocated, but size stays 0, so add() fills from index 0 and copy() never
		// has to enlarge.
		this.points = new double[size][dimension];
		this.size = 0;
	}

	/** {@inheritDoc} */
	public int size() {
		return size;
	}

	/** {@inheritDoc} */
	public int dimension() {
		// An empty array reports 0 even when rows are allocated; new PointArray(5, 3) reports 0
		// until the first add.
		if (this.size() == 0) {
			return 0;
		}
		return points[0].length;
	}

	/** {@inheritDoc} */
	public double[] get(int i) {
		if (i < 0 || (i > size - 1)) {
			throw new IllegalArgumentException("Index out of range: " + i
					+ ", size=" + size);
		}
		int dimension = dimension();
		// Returns a copy, so changing the result never alters the stored point.
		double[] point = new double[dimension];
		for (int d = 0; d < dimension; d++) {
			point[d] = this.points[i][d];
		}
		return point;
	}

	/** Gets all coordinates, indexed by coordinate index. */
	public double[][] getCoordinates() {
		// Transposes storage into one array per coordinate; 3 points of dimension 2 give 2 arrays
		// of length 3.
		double[][] coordinates = new double[this.dimension()][];
		for (int i = 0; i < this.dimension(); i++) {
			coordinates[i] = getCoordinate(i);
		}
		return coordinates;
	}

	/** Gets copies of all points. */
	public double[][] getPoints() {
		double[][] points = new double[size()][];
		for (int i = 0; i < size(); i++) {
			points[i] = this.get(i);
		}
		return points;
	}

	/** {@inheritDoc} */
	public void clear() {
		this.size = 0;
		// Storage is dropped, so the next add() goes through addFirst() and the first point there
		// fixes the dimension.
		this.points = null;
	}

	/** {@inheritDoc} */
	public void set(double[] point, int i) {
		if (i < 0 || i >= this.size) {
			throw new IllegalArgumentException("Index out of range (index="
					+ i + " size=" + size + ").");
		}
		// The point must match the dimension of the points already stored.
		if (point.length != dimension()) {
			throw new IllegalArgumentException(
					"Incompatible number of coordinates, necessary "
							+ dimension() + ".");
		}
		for (int i2 = 0; i2 < point.length; i2++) {
			this.points[i][i2] = point[i2];
		}
	}

	/** Sets a single coordinate of the point at given index. */
	public void set(double coordinateValue, int pointIndex, int coordinateIndex) {
		if (pointIndex < 0 || pointIndex >= this.size) {
			throw new IllegalArgumentException(
					"Index of point is out of range.");
		}
		if (coordinateIndex < 0 || coordinateIndex >= this.dimension()) {
			throw new IllegalArgumentException(
					"Index of coordinate is out of range.");
		}
		this.points[pointIndex][coordinateIndex] = coordinateValue;
	}

	/** {@inheritDoc} */
	public void add(double[] point) {
		// With no storage or zero capacity, the first point allocates storage and fixes the
		// dimension.
		if (this.points == null || this.points.length == 0) {
			addFirst(point);
		} else if (this.size < this.points.length) {
			// Size grows before set() because set() rejects any index >= size.
			this.size++;
			set(point, this.size - 1);
		} else { // need to be enlarged
			// After doubling, the retry always lands in the branch above.
			this.enlarge();
			add(point);
		}
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		String string = super.toString();
		string += "(size=" + size() + ", maxSize=" + maxSize() + ", dim="
				+ dimension() + ")";
		return string;
	}

	/**
	 * Prints point array in human readable format to string.
	 * 
	 * @return human readable point array.
	 */
	public static String toString(PointSequence pointSequence) {
		int size = pointSequence.size();
		String string = pointSequence.toString() + "\n";
		for (int i = 0; i < size; i++) {
			double[] point = pointSequence.get(i);
			string += toString(point);
			if (i < size - 1) {
				string += "\n";
			}
		}
		return string;
	}

	/**
	 * Prints point to string.
	 * 
	 * @param point
	 *            point.
	 * @return string representation of the point, for example
	 *         point(-1.0,4.4,7.8).
	 */
	public static String toString(double[] point) {
		int dim = point.length;
		String string = "point(";
		for (int d = 0; d < dim; d++) {
			string += point[d];
			if (d < dim - 1) {
				string += ",";
			}
		}
		string += ")";
		return string;
	}

	/** Based on first point declares points and set the point. */
	protected void addFirst(double[] point) {
		// Initial capacity of 10; every later point must have this first point's length.
		points = new double[10][point.length];
		// Set before set(), which accepts only indexes below size.
		size = 1;
		set(point, 0);
	}

	/** Enlarges the array to the double size. */
	protected void enlarge() {
		int size = points.length;
		// Doubles capacity, e.g. 10 rows become 20; rows past size are fresh zero-filled arrays.
		double[][] newPoints = new double[2 * size][points[0].length];
		for (int i = 0; i < this.size; i++) {
			// Rows move by reference, not by copy.
			newPoints[i] = this.points[i];
		}
		this.points = newPoints;
	}

	/** Gets maximum possible size of the array */
	public int maxSize() {
		if (points == null) {
			return 0;
		}
		return points.length;
	}

	/**
	 * Expands size of the array to maximum size.
	 */
	public void expand() {
		// Every allocated row now counts as a point; rows never written hold 0.0 from allocation.
		this.size = maxSize();
	}

	/**
	 * Sorts the points of the array using {@link PointComparator}.
	 */
	public void sort() {
		// Only rows [0, size) are reordered, by reference; an array without storage is empty.
		if (this.points != null) Arrays.sort(this.points, 0, this.size, new PointComparator());
	}

	/**
	 * Creates a copy of some other point sequence to internal representation
	 * based on point array.
	 */
	public static PointArray copy(PointSequence copyFrom) {
		int size = copyFrom.size();
		int dimension = copyFrom.dimension();
		PointArray pointArray = new PointArray(size, dimension);
		for (int i = 0; i < size; i++) {
			pointArray.add(copyFrom.get(i));
		}
		return pointArray;
	}

	/**
	 * Multiplicates points by a scalar.
	 * 
	 * @param position
	 *            position vector.
	 * @param factor
	 *            factor multiplicator.
	 * @return new position vector.
	 */
	public static double[] multiplication(double[] position, double factor) {
		int dimension = position.length;
		double[] result = new double[dimension];
		for (int i = 0; i < dimension; i++) {
			result[i] = position[i] * factor;
		}
		return result;
	}

	/**
	 * Element-wise multiplication of two points.
	 * 
	 * @param position1
	 *            first position vector.
	 * @param position2
	 *            second position vector.
	 * @return new vector of products of coordinates.
	 */
	public static double[] multiplication(double[] position1, double[] position2) {
		// Length comes from the first argument, so the second must be at least as long.
		int dimension = position1.length;
		double[] result = new double[dimension];
		for (int i = 0; i < dimension; i++) {
			result[i] = position2[i] * position1[i];
		}
		return result;
	}

	/**
	 * Implicit difference of number of points - performs sum of neglected
	 * points.
	 * 
	 * @param position1
	 *            first position vector.
	 * @param position2
	 *            second position vector.
	 * @return new difference position vector.
	 */
	public static double[] difference(double[] position1, double[] position2) {
		return addition(position1, negation(position2));
	}

	/**
	 * Implicit addition of number of points.
	 * 
	 * @param position1
	 *            first position vector.
	 * @param position2
	 *            second position vector.
	 * @return new sum position vector.
	 */
	public static double[] addition(double[] position1, double[] position2) {
		// Length comes from the first argument, so the second must be at least as long.
		int dimension = position1.length;
		double[] result = new double[dimension];
		for (int i = 0; i < dimension; i++) {
			result[i] = position2[i] + position1[i];
		}
		return result;
	}

	/**
	 * Implicit negation of points - performs negation of coordinates.
	 * 
	 * @param position
	 *            position vector.
	 * @return double[] as a result of negation of coordinates.
	 */
	public static double[] negation(double[] position) {
		int dimension = position.length;
		double[] result = new double[dimension];
		for (int i = 0; i < dimension; i++) {
			result[i] = -position[i];
		}
		return result;
	}

	/**
	 * Distance of two points.
	 * 
	 * @param position1
	 *            1st point.
	 * @param position2
	 *            2nd point.
	 * @return distance between two points.
	 */
	public static double distance(double[] position1, double[] position2) {
		return Math.sqrt(distanceSq(position1, position2));
	}

	/**
	 * Square distance of two points.
	 * 
	 * @param position1
	 *            1st point.
	 * @param position2
	 *            2nd point.
	 * @return square distance.
	 */
	public static double distanceSq(double[] position1, double[] position2) {
		int dimension = position1.length;
		// For (6,3) and (3,5) the difference is (3,-2), giving 9 + 4 = 13.
		double[] difference = difference(position1, position2);
		double distance = 0;
		for (int d = 0; d < dimension; d++) {
			distance += difference[d] * difference[d];
		}
		return distance;
	}

	/** Median of the values in the given index range, input is not modified. */
	public static double median(double[] coordinate, int from, int to) {
		// The whole array is copied, so sorting the range never reorders the caller's array.
		double[] copy = Arrays.copyOf(coordinate, coordinate.length);
		Arrays.sort(copy, from, to);
		int size = to - from;
		// Range [from, to) with to exclusive and from < to. For from=0, to=4 this averages sorted
		// copy[1] and copy[2]; for to=5 it takes copy[2].
		int half = from + size / 2;
		double median = copy[half];
		if (size % 2 == 0) {
			median = (median + copy[half - 1]) * 0.5;
		}
		return median;
	}

	/**
	 * from and to index points, since each array from getCoordinates() holds one coordinate of
	 * every point.
	 */
	public static double[] medians(PointArray coordinates, int from, int to) {
		return medians(coordinates.getCoordinates(), from, to);
	}

	/**
	 * coordinates[i] holds coordinate i of every point; returns one median per coordinate.
	 */
	public static double[] medians(double[][] coordinates, int from, int to) {
		int dim = coordinates.length;
		double[] medians = new double[dim];
		for (int i = 0; i < dim; i++) {
			medians[i] = median(coordinates[i], from, to);
		}
		return medians;
	}

	/** {@inheritDoc} */
	@Override
	public Object clone() {
		int size = size();
		int dim = dimension();
		PointArray clone = new PointArray(size, dim);
		// Makes size equal capacity so set() accepts indexes 0..size-1.
		clone.expand();
		for (int i = 0; i < size; i++) {
			double[] point = get(i);
			clone.set(point, i);
		}
		return clone;
	}

	/*
	 * Test Methods
	 * ------------------------------------------------------
	 */

	/**
	 * Test main method.
	 * 
	 * @param argv
	 *            arguments.
	 */
	public static void main(String[] argv) throws Exception {
		// Prints (9,8), then (3,-2), then the square root of 13, about 3.606.
		System.out.println("addition="
				+ PointArray.toString(addition(new double[] { 6, 3 },
						new double[] { 3, 5 })));
		System.out.println("difference="
				+ PointArray.toString(PointArray.difference(
						new double[] { 6, 3 }, new double[] { 3, 5 })));
		System.out.println("distance="
				+ PointArray.distance(new double[] { 6, 3 }, new double[] { 3,
						5 }));
	}

}
