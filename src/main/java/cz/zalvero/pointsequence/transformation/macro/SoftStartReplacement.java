/*
 * Runs SoftStartRemoval and then the inherited origin extrapolation. When the smallest first
 * coordinate of that result is still positive, it also applies a Resize that starts one index
 * before the first point. The inherited distance is the only state, and clone copies it.
 */
package cz.zalvero.pointsequence.transformation.macro;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.pointsequence.transformation.OriginExtrapolation;
import cz.zalvero.pointsequence.transformation.Resize;
import cz.zalvero.pointsequence.transformation.SoftStartRemoval;

/**
 * Replacement of origin extrapolation in order to point sequence has 
 * always positive first x value.
 * <p>
 * @see OriginExtrapolation
 */

public class SoftStartReplacement extends OriginExtrapolation implements Macro {
	public PointSequence transform(PointSequence pointSequence) {
		SoftStartRemoval softStart = new SoftStartRemoval();
		
		PointSequence result = softStart.transform(pointSequence);
		result = super.transform(result);

		// Element 0 of the extrems array is used as the index of the point with the smallest first
		// coordinate.
		int[] extrems = result.getExtrems(0);
		double minX = result.get(extrems[0])[0];
		
		// Nothing to do.
		if (minX <= 0) return result;

		// Negative one point resize
		Resize resize = new Resize();
		// The range asked of Resize runs from -1 to size-1, one position before the first point,
		// so 6 points give -1..5.
		resize.setFirst(-1);
		resize.setLast(result.size()-1);
		result = resize.transform(result);
		
		return result;
	}

	public Object clone() {
		SoftStartReplacement clone = new SoftStartReplacement();
		clone.setDistance(this.distance);
		return clone;
	}

	//
	// Testing

	public static void main(String[] arguments) throws Exception {
		PointSequence pointSequence = new PointArray();
		pointSequence.add(new double[]{0,0});
		pointSequence.add(new double[]{1,1});
		pointSequence.add(new double[]{2,3});
		pointSequence.add(new double[]{3,5});
		pointSequence.add(new double[]{4,7});
		
		SoftStartReplacement transform = new SoftStartReplacement();
		// Distance 2 goes to the inherited extrapolation, and the transformed sequence is printed
		// for inspection.
		transform.setDistance(2);
		
		pointSequence = transform.transform(pointSequence);
		System.out.println(PointArray.toString(pointSequence));
	}
}
