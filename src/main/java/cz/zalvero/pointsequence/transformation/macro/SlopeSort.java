/*
 * Reorders a point sequence of at least two dimensions by the ratio of its second to its first
 * coordinate. It does this with four simpler transformations, each run on the result of the one
 * before. A slope coordinate is appended and swapped into position 0 around the Sort step, then
 * swapped back, and the result is finally passed through DirectionSwap.
 */
package cz.zalvero.pointsequence.transformation.macro;

import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.pointsequence.transformation.DimensionSwap;
import cz.zalvero.pointsequence.transformation.DirectionSwap;
import cz.zalvero.pointsequence.transformation.FunctionalCoordinateAddition;
import cz.zalvero.pointsequence.transformation.Sort;
import cz.zalvero.pointsequence.transformation.Transformation;

/**
 * Sort function's records based on their
 * slope (tangens of the angle from the origin).
 * 
 * @see Sort
 */

public class SlopeSort implements Transformation, Macro {
	public PointSequence transform(PointSequence pointSequence) {
		int dimension = pointSequence.dimension();
		if (dimension < 2) throw new IllegalArgumentException("Needed at least two-dimensional point sequence.");
		
		PointSequence result = pointSequence;

		FunctionalCoordinateAddition slopeAddition = new FunctionalCoordinateAddition();
		// Slope is x1/x0, and a zero x0 gives 1e99 instead of a division by zero, so (2, 6) gets 3
		// and (0, 5) gets 1e99.
		slopeAddition.setDefinition("if(x0==0,1e99,x1/x0)");
		result = slopeAddition.transform(result);

		DimensionSwap coordinateSwap = new DimensionSwap();
		coordinateSwap.setFirst(0);
		// The appended coordinate lands at index dimension, one past the original last index, so a
		// 2-D input swaps coordinates 0 and 2.
		coordinateSwap.setSecond(dimension);
		result = coordinateSwap.transform(result);
		
		Sort sort = new Sort();
		result = sort.transform(result);
		// The same swap is applied a second time because a swap is its own inverse, which returns
		// coordinate 0 to its original place.
		result = coordinateSwap.transform(result);
		
		DirectionSwap directionSwap = new DirectionSwap();
		result = directionSwap.transform(result);
		
		return result;
	}

	public Object clone() {
		SlopeSort clone = new SlopeSort();
		return clone;
	}
}
