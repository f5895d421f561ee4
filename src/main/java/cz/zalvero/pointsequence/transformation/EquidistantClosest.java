/*
 * Picks points from a sequence so that their first coordinates fall on an even grid between its
 * first and last point. It works on the output of Sort and splits that span into childCount - 1
 * equal steps. It then walks source points and grid positions together. At each position, the
 * nearer of the two surrounding points is moved onto it if it lies within half a step; otherwise
 * that position gets no point, so the result can hold fewer than childCount points.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

public class EquidistantClosest implements Transformation {
	protected int childCount;

	@Override
	public PointSequence transform(PointSequence sequence) {
		int size = sequence.size();
		@SuppressWarnings("unused")
		int dimension = sequence.dimension();
		
		if (childCount < 2)
			throw new RuntimeException("Two child points is the minimum.");
		
		if (size < 2)
		throw new MissingPointException("There is not " +
			"enough points in the sequence.");
		
		Sort sort = new Sort();
		PointSequence sorted = sort.transform(sequence);
		
		double[] lastPoint = sorted.get(0);
		double[] endPoint = sorted.get(size - 1);
		double[] nextPoint;
		
		PointArray result = new PointArray();
		result.add(lastPoint);
		
		// Example: ends at x 0 and 4 with childCount 3 give a step of 2 and one inner position at
		// x 2; a source point at x 2 reaches it and is kept, so the result is x 0, 2, 4.
		double distance = (endPoint[0]-lastPoint[0]) / (childCount - 1);
		
		int childIndex = 1;
		double childX = lastPoint[0] + distance;
		
		for (int i = 1;(i < size - 1)&&(childIndex < childCount - 1);) {
			nextPoint = sorted.get(i);
			
			if (nextPoint[0]>=childX) {
				// Rounding is done by resetting x-coordinate of either lastPoint
				// or nextPoint.
				if (childX - lastPoint[0] < nextPoint[0] - childX) {
					if (childX-lastPoint[0]<0.5*distance) {
						lastPoint[0] = childX;
						result.add(lastPoint);
					}
				} else {
					if (nextPoint[0]-childX<0.5*distance) {
						nextPoint[0] = childX;
						result.add(nextPoint);
					}
				}
				childIndex++;				
				childX += distance;
			} else {
				// The same source point is compared with each later position it reaches, so
				// after a gap wider than a step the positions catch up and lastPoint stays below
				// childX.
				lastPoint = nextPoint;
				i++;
			}
		}
		
		result.add(endPoint);
		
		return result;
	}

	public void setChildCount(int childCount) {
		this.childCount = childCount;
	}
	
	@XML
	public int getChildCount() {
		return childCount;
	}

	@Override
	public Object clone() {
		EquidistantClosest clone = new EquidistantClosest();
		clone.childCount = childCount;
		return clone;
	}

	public static void main(String[] args) throws Exception {
	}
}
