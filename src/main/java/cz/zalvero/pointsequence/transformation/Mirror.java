/*
 * Doubles a sequence: each input point is written at index i, then written again at index i + size
 * with its first coordinate negated.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

public class Mirror implements Transformation {

	@Override
	public PointSequence transform(PointSequence sequence) {
		int size = sequence.size(),
			newSize = 2*size,
			dimension = sequence.dimension();

		PointArray result = new PointArray(newSize,dimension);
		// expand runs before any set call, and set here writes by index rather than appending.
		result.expand();

		for (int i = 0;i<size;i++) {
			double[] point = sequence.get(i);
			result.set(point, i);
			// Negative sign is for the first coordinate.
			point[0] = - point[0]; 
			result.set(point, i + size);
		}

		return result;
	}

	@Override
	public Object clone() {
		Mirror clone = new Mirror();
		return clone;
	}

	public static void main(String[] args) throws Exception {
	}
}
