/*
 * Inserts childCount spline points inside each spline segment, keeping the source points between
 * them. Segment i is sampled at local parameters spaced evenly and strictly between 0 and 1, then
 * followed by source point i + 1. The output therefore runs source 0, children of segment 0,
 * source 1, and so on.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

public class FillingSplineInterpolator extends SplineInterpolator {
	protected int childCount;
	
	/* Fills spline segments with new points */

	@Override
	protected PointArray generate(PointSequence sequence) {
		if (childCount<1)
			throw new RuntimeException("Number of childs must be larger than 0.");
		
		int size = sequence.size(),
			dimension = sequence.dimension();
		
		int segments = spline.segmentCount(),
			newSize = size + segments*childCount;
		
		PointArray result = new PointArray(newSize, dimension);
		result.add(sequence.get(0));
		
		// Dividing by childCount + 1 keeps children off the segment ends; for childCount 10, dt is
		// 1/11 and children sit at 1/11 through 10/11.
		double dt = 1D/(childCount+1);
		
		for (int i = 0;i<segments;i++) {
			for (int j = 0;j<childCount;j++)
				result.add(spline.pointAt(i, (j+1)*dt));
				
			result.add(sequence.get(i+1));
		}
		
		return result;
	}

	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}
	
	@XML
	public int getChildCount() {
		return childCount;
	}

	public Object clone() {
		FillingSplineInterpolator clone = new FillingSplineInterpolator();
		clone.childCount = childCount;
		return clone;
	}

	public static void main(String[] args) throws Exception {
		PointSequence sequence = new PointArray();
		sequence.add(new double[]{1,5});
		sequence.add(new double[]{2,1});
		sequence.add(new double[]{3,4});

		System.out.println(PointArray.toString(sequence));

		FillingSplineInterpolator transform = new FillingSplineInterpolator();
		
		transform.setChildCount(10);

		sequence = transform.transform(sequence);

		System.out.println(PointArray.toString(sequence));
	}
}
