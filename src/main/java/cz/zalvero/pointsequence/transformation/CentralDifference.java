/*
 * Appends to each point a derivative of its second coordinate. The derivative is estimated from a
 * sliding window of three points held in the inherited pointLeft, pointMiddle and pointRight
 * fields, with one-sided formulas at the two ends and the spacing from Restrictor as the step.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Průměrný centrální rozdíl. Funguje správně tehdy, pokud vstupní posloupnost je rovnoměrná.
 * <p>
 * Příklad použití: <br>
 * <code>
 * PointSequence psIn = new PointArray();<br>
 * psIn.add(new double[] {1, 0, 0});<br>
 * psIn.add(new double[] {2, 2, 0});<br>
 * psIn.add(new double[] {3, 4, 0});<br>
 * CentralDifference cd = new CentralDifference();<br>
 * PointSequence psOut = cd.transform(psIn);<br>
 * System.out.println(PointArray.toString(psIn));<br>
 * System.out.println(PointArray.toString(psOut));<br>
 * </code>
 */
public class CentralDifference extends QuadraticDifference {

	protected double equidistance;

	
	
	@Override
	public PointSequence transform(PointSequence ps) {
		equidistance = Restrictor.equidistance(ps);
		int n = ps.size();
		int d = ps.dimension();
		if (n < 3) {
			throw new MissingPointException("Needed at least 3 points.");
		}
		if (d < 2) {
			throw new IllegalArgumentException("Needed at least two-dimensional point sequence.");
		}
		PointSequence psOut = new PointArray(n, d + 1);
		pointLeft = ps.get(0);
		pointMiddle = ps.get(1);
		pointRight = ps.get(2);
		double derivation = derivativeOnLeft();
		psOut.add(createPoint(pointLeft, derivation));
		// The window slides only while i < n - 2, so on exit it holds the last three points, as
		// derivativeOnRight needs; with n = 3 it never slides.
		for (int i = 1; i < n - 1; i++) {
			derivation = derivative(pointMiddle[0]);
			psOut.add(createPoint(pointMiddle, derivation));
			if (i < n - 2) {
				pointLeft = pointMiddle;
				pointMiddle = pointRight;
				pointRight = ps.get(i + 2);
			}
		}
		derivation = derivativeOnRight();
		psOut.add(createPoint(pointRight, derivation));
		return psOut;
	}
	
	
	
	protected double derivativeOnLeft() {
		// One-sided second-order difference (-3y0 + 4y1 - y2) / 2h; for y = 0, 2, 4 and spacing 1
		// it gives (0 + 8 - 4) / 2 = 2.
		double derivation = (- 3 * pointLeft[1] + 4 * pointMiddle[1] - pointRight[1]) / 2 / equidistance;
		return derivation;
	}
	
	
	
	protected double derivativeOnRight() {
		// Mirror of the left formula at the far end; the same y and spacing give (0 - 8 + 12) / 2
		// = 2.
		double derivation = (pointLeft[1] - 4 * pointMiddle[1] + 3 * pointRight[1]) / 2 / equidistance;
		return derivation;
	}
	
	
	
	protected double derivative() {
		// Centred difference (y2 - y0) / 2h over the window, here (4 - 0) / 2 = 2.
		double derivation = (pointRight[1] - pointLeft[1]) / 2 / equidistance;
		return derivation;
	}
	
	
	
	@Override
	public Object clone() {
		CentralDifference cd = new CentralDifference();
		return cd;
	}

	
	
	public static void main(String[] args) throws Exception {
		PointSequence psIn = new PointArray();

		psIn.add(new double[] { 1, 0, 0 });
		psIn.add(new double[] { 2, 2, 0 });
		psIn.add(new double[] { 3, 4, 0 });

		CentralDifference cd = new CentralDifference();
		psIn = cd.transform(psIn);
		System.out.println(PointArray.toString(psIn));
	}
	
}
