/*
 * Holds one CubicSpline per coordinate and evaluates them together, so entry i of a point comes
 * from spline i at the same segment and t.
 */
package cz.zalvero.spline;

public class MultidimensionalCubicSpline extends CubicSpline {
	protected CubicSpline[] splines;
	
	/**
	 * coordinates is indexed by dimension first, and pointCount reads only spline 0, so rows are
	 * expected to share its length.
	 */
	public void stroke(double[][] coordinates) {
		int dimension = coordinates.length;
		this.splines = new CubicSpline[dimension];
		
		for (int i=0; i<dimension; i++) {
			this.splines[i] = new CubicSpline();
			this.splines[i].stroke(coordinates[i]);
		}
	}
	
	public CubicSpline getSpline(int dimension) {
		return this.splines[dimension];
	}
	
	public int pointCount() {
		return splines[0].pointCount();
	}
	
	public double[] pointAt(int segmentIndex, double t) {
		int dimension = this.splines.length;
		double[] result = new double[dimension];

		for (int i=0; i<dimension; i++) {
			result[i] = this.splines[i].value(segmentIndex, t);
		}
		
		return result;
	}
}
