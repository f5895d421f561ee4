package cz.zalvero.spline;

/**
 * Object represents parametric spline defined by passed points.
 * 
 * <p> Spline is defined by set of segments, which represents parts
 * between each two neighbour points from passed data structure.
 */

public interface Spline {
	/**
	 * Number of points defining the spline.
	 */
	public int pointCount();
	/**
	 * Number of segments in related parametric space.
	 */
	public int segmentCount();
	/**
	 * Spline value at specified position of defined parameter.
	 * 
	 * @param t the position related to the segment
	 */
	public double value(int segmentIndex, double t);
	/**
	 * Spline value at position of flat parameter.
	 * 
	 * <p> The integer part of the parameter is the segment index,
	 * the fractional part is the position in the segment.
	 * @param t the flat parameter
	 */
	public double value(double t);
	/**
	 * Spline position at specified position of defined parameter.
	 * 
	 * <p> The position is a part of the whole segment from the beginning to the end.
	 * @param t the position related to the segment
	 */
	public double[] pointAt(int segmentIndex, double t);
	/**
	 * Spline position at position of flat parameter.
	 * 
	 * <p> The integer part of the parameter is the segment index,
	 * the fractional part is the position in the segment.
	 * @param t the flat parameter
	 */
	public double[] pointAt(double t);
}
