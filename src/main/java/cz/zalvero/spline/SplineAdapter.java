/*
 * Derives segment count and flat-parameter evaluation from a subclass's pointCount and its
 * per-segment methods.
 */
package cz.zalvero.spline;

public abstract class SplineAdapter implements Spline {
	//
	// Spline implementation

	public int segmentCount() {
		return pointCount() - 1;
	}

	public double value(double t) {
		if (t < 0) throw new IllegalArgumentException("Parameter cannot be negative");
		if (t > segmentCount()) throw new IllegalArgumentException("Parameter is higher than count of segments.");
		
		// The integer part selects the segment and the remainder is t, while t equal to
		// segmentCount maps to the end of the last segment. With 3 segments, t=3 gives segment 2
		// at 1, and t=1.25 gives segment 1 at 0.25.
		int segment = (int)t;
		if (segment == segmentCount()) {
			return value(segment-1, 1);
		}
		
		double t2 = t - segment;
		return value(segment, t2);
	}
	
	public double[] pointAt(double t) {
		if (t < 0) throw new IllegalArgumentException("Parameter cannot be negative");
		if (t > segmentCount()) throw new IllegalArgumentException("Parameter is higher than count of segments.");
		
		int segment = (int)t;
		if (segment == segmentCount()) {
			return pointAt(segment-1, 1);
		}
		
		double t2 = t - segment;
		return pointAt(segment, t2);
	}
	
}
