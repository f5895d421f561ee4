/*
 * Samples a spline at evenly spaced x values that are whole multiples of distance. generate,
 * supplied to SplineInterpolator, finds the input's x range and starts at the first multiple at or
 * above the smallest x. It steps up to the largest x, turns each x into a spline parameter through
 * t and evaluates the spline there. progress is updated after every sample so another thread can
 * read it while generate runs.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.spline.CubicSpline;
import cz.zalvero.util.Progressable;

public class EquidistantSplineInterpolator extends SplineInterpolator implements Distant,
		Progressable {
	
	protected double distance;
	protected volatile double progress;

	@Override
	protected PointArray generate(PointSequence sequence) {
		progress = 0D;
		
		if (distance <= 0)
			throw new RuntimeException("Only positive distance allowed.");
		
		@SuppressWarnings("unused")
		int size = sequence.size();
		@SuppressWarnings("unused")
		int dimension = sequence.dimension();
		@SuppressWarnings("unused")
		int splineSegments = spline.segmentCount();

		int[] bounds = sequence.getExtrems(0);
		double oldXmin = sequence.get(bounds[0])[0],
			   oldXmax = sequence.get(bounds[1])[0];
		// The cast truncates toward zero. Smallest x 1.2 with distance 0.5 gives shift 2 and acc
		// 1.0, which is below 1.2, so newXmin is 1.5. For -1.2, shift is -2 and acc -1.0 is
		// already at or above it.
		int shift = (int) (oldXmin/distance);
		double t,
			   x,
			   acc = distance*shift,
			   newXmin = (acc<oldXmin)? acc+distance:acc;
		// Counts the multiples from newXmin to oldXmax inclusive; for example, 1 to 6 with
		// distance 0.5 gives 11 samples. The tolerance keeps a last multiple that rounding puts
		// just below a whole count.
		int newSize = (int) ((oldXmax-newXmin)/distance+1e-9)+1;
		
		PointArray result = new PointArray();
		
		for (int i = 0;i<newSize;i++) {
			x = Math.min(i*distance+newXmin, oldXmax);	//Rounding must not pass the last x
			t = t(x);
			result.add(spline.pointAt(t));
			progress = (i+1D)/newSize;
		}

		return result;
	}

	@Override
	public double progress() {
		return progress;
	}

	/**
	 * The parameter is the index of the segment of the first component spline that holds x, plus
	 * the local parameter tBinarySearch finds inside it; an x outside every segment throws.
	 */
	protected double t(double x) {
		CubicSpline spline = this.spline.getSpline(0);
		int bin = spline.segmentIndex(x);
		
		if (bin==-1)
			throw new RuntimeException("Spline segment was not found.");
			
		return bin + spline.tBinarySearch(bin, x);
	}

	@Override
	public void setDistance(double distance) {
		this.distance = distance;
	}

	@XML
	@Override
	public double getDistance() {
		return distance;
	}

	@Override
	public Object clone() {
		EquidistantSplineInterpolator clone = new EquidistantSplineInterpolator();
		clone.distance = distance;
		return clone;
	}

	public static void main(String[] Args) throws Exception {
		// Test data
		PointSequence sequence = new PointArray();
		sequence.add(new double[] {1, 5});
		sequence.add(new double[] {2, 1});
		sequence.add(new double[] {3, 4});
		sequence.add(new double[] {4, 4});
		sequence.add(new double[] {5, 4});
		sequence.add(new double[] {6, 4});

		System.out.println(PointArray.toString(sequence));

		EquidistantSplineInterpolator transform = new EquidistantSplineInterpolator();
		
		transform.setDistance(0.1D);

		sequence = transform.transform(sequence);

		System.out.println(PointArray.toString(sequence));
	}
}
