/*
 * Drops points whose second coordinate is negative and keeps the rest in order; a sequence with
 * fewer than two coordinates is rejected.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

public class NegativeValueTrim implements Transformation {
	
	public NegativeValueTrim() {}

	public PointSequence transform(PointSequence source) {
		int size = source.size(),
			dimension = source.dimension();
		
		if (dimension < 2)
			throw new IllegalArgumentException("Needed at least two-dimensional point sequence.");
		
		PointArray result = new PointArray(size, dimension);
		
		for (int i = 0; i<size; i++) {
			double[] point = source.get(i);
			
			// Only values at or above 0.0 pass, so -0.0 stays and NaN is dropped; if no point
			// passes, an empty sequence is returned.
			if (point[1] >= 0.0)
				result.add(point);
		}
		
		return result;
	}

	public Object clone() {
		NegativeValueTrim clone = new NegativeValueTrim();
		return clone;
	}

	public static void main(String[] args) throws Exception {
		// Test data.
		PointSequence sequence = new PointArray();
		sequence.add(new double[] {1, 5});
		sequence.add(new double[] {2, -1});
		sequence.add(new double[] {3, 4});
		
		System.out.println(PointArray.toString(sequence));
		
		NegativeValueTrim transform = new NegativeValueTrim();
		sequence = transform.transform(sequence);
		System.out.println(PointArray.toString(sequence));
	}
}
