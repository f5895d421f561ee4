package cz.zalvero.pointsequence.transformation.macro;

import cz.zalvero.io.xml.XML;
import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.pointsequence.transformation.DimensionSwap;
import cz.zalvero.pointsequence.transformation.QuadraticDifference;
import cz.zalvero.pointsequence.transformation.Scale;
import cz.zalvero.pointsequence.transformation.Transformation;
import cz.zalvero.pointsequence.transformation.Translation;

/**
 * Performs snap-down analysis in one step.
 * 
 * <p> The second derivative is computed and limited from above by the limit.
 * Composed transformations: DimensionSwap (depending on the time and
 * displacement dimensions), QuadraticDifference, Scale and Translation;
 * negative values are set to zero between the translations.
 * 
 * @see Translation
 * @see QuadraticDifference
 */

public class SnapDownReplacement implements Transformation, Macro {
	/**
	 * Upper bound for the second derivative; larger values are replaced by it.
	 */
	protected double limit;
	protected int displacementIndex;
	protected int timeIndex;

	public PointSequence transform(PointSequence pointSequence) {
		// The derivative is added as a new coordinate at this index, one past the original
		// coordinates.
		int derivativeIndex = pointSequence.dimension();
		int localDisplacementIndex = displacementIndex;
		// After the time swap, coordinate 0 is located at the time index
		if (displacementIndex == 0) localDisplacementIndex = timeIndex;
		
		PointSequence result = pointSequence;
		
		// Time is moved to coordinate 0 and displacement to coordinate 1 before the difference.
		// Each swap is skipped when the coordinate is already in place.
		DimensionSwap timeCoordinateSwap = new DimensionSwap();
		if (timeIndex != 0) {
			timeCoordinateSwap.setFirst(timeIndex);
			timeCoordinateSwap.setSecond(0);
			result = timeCoordinateSwap.transform(result);
		}
		
		DimensionSwap displacementCoordinateSwap = new DimensionSwap();
		if (localDisplacementIndex != 1) {
			displacementCoordinateSwap.setFirst(localDisplacementIndex);
			displacementCoordinateSwap.setSecond(1);
			result = displacementCoordinateSwap.transform(result);
		}

		QuadraticDifference quadraticDifference = new QuadraticDifference();
		result = quadraticDifference.transform(result);

		// Brings the derivative into coordinate 1, where Scale and Translation act as y.
		DimensionSwap derivativeCoordinateSwap = new DimensionSwap();
		derivativeCoordinateSwap.setFirst(derivativeIndex);
		derivativeCoordinateSwap.setSecond(1);
		result = derivativeCoordinateSwap.transform(result);
		
		// Inverse bias
		Scale scale = new Scale();
		// These steps compute min(d, limit) for derivative d. With limit 2, d = 5 goes -5, -3,
		// trimmed to 0, -2, then 2; d = 1 goes -1, 1, 1, -1, then 1.
		scale.setX(1);
		scale.setY(-1);
		result = scale.transform(result);
		Translation translation = new Translation();
		translation.setX(0);
		translation.setY(limit);
		result = translation.transform(result);
		// Nullify negative values; every point is kept
		for (int i = 0; i < result.size(); i++) {
			double[] point = result.get(i);
			point[1] = Math.max(point[1], 0);
			result.set(point, i);
		}
		// Proper bias
		translation.setY(-limit);
		result = translation.transform(result);
		// Scale by -1 is its own inverse, so the same object undoes it.
		result = scale.transform(result);

		// Swaps are undone in reverse order, since each was defined on the already permuted
		// indices.
		result = derivativeCoordinateSwap.transform(result);

		if (localDisplacementIndex != 1) result = displacementCoordinateSwap.transform(result);
		if (timeIndex != 0) result = timeCoordinateSwap.transform(result);
		
		return result;
	}
	
	public void setLimit(double limit) {
		this.limit = limit;
	}

	/**
	 * Level of the snap-down limit.
	 * 
	 * <p> Specify y - the upper limit to the second derivative.
	 */
	@XML
	public double getLimit() {
		return limit;
	}
	
	public void setDisplacementIndex(int displacementIndex) {
		this.displacementIndex = displacementIndex;
	}
	
	@XML
	public int getDisplacementIndex() {
		return this.displacementIndex;
	}

	public void setTimeIndex(int timeIndex) {
		this.timeIndex = timeIndex;
	}
	
	@XML
	public int getTimeIndex() {
		return this.timeIndex;
	}

	public Object clone() {
		SnapDownReplacement clone = new SnapDownReplacement();
		clone.limit = limit;
		clone.displacementIndex = displacementIndex;
		clone.timeIndex = timeIndex;
		return clone;
	}
}
