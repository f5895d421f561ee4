/*
 * Builds column access and the search for extreme values purely on size(), dimension() and get(i).
 */
package cz.zalvero.pointsequence;

/**
 * 
 * Adapter for {@link PointSequence} class.
 */
public abstract class PointSequenceAdapter implements PointSequence {

	/** {@inheritDoc} */
	public double[] getX() {
		return getCoordinate(0);
	}

	/** {@inheritDoc} */
	public double[] getY() {
		return getCoordinate(1);
	}

	/** {@inheritDoc} */
	public double[] getCoordinate(int coordinateIndex) {
		// Fetches each point through get(i) and keeps one coordinate; an index beyond the point's
		// length fails with ArrayIndexOutOfBoundsException.
		int size = size();
		double[] x = new double[size];
		for (int i = 0; i < size; i++) {
			x[i] = get(i)[coordinateIndex];
		}
		return x;
	}

	@Override
	public int[] getExtrems(int coordinate) {
		int size = size();
		int dimension = dimension();
		if (size < 1) {
			throw new java.lang.IllegalArgumentException("Empty sequence.");
		}
		if (coordinate < 0 || (coordinate > dimension - 1)) {
			throw new java.lang.IllegalArgumentException("Wrong coordinate index: " + coordinate +
					", dimension: " + dimension);
		}
		
		// Point 0 seeds both extremes, and both indexes stay 0 unless beaten; strict comparisons
		// keep the first index on ties, e.g. values 3,1,5,1 give {1, 2}.
		double[] point = get(0);
		double min = point[coordinate], max = min;
		int[] indexes = new int[2];
		for (int i = 1; i < size; i++) {
			point = get(i);
			double x = point[coordinate];
			if (x < min) { // minimum
				min = x;
				indexes[0] = i;
			}
			if (x > max) { // maximum
				max = x;
				indexes[1] = i;
			}
		}
		return indexes;
	}

}
