package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Průměruje všechny body na mřížce o X-ové ose. Rozdělení do buněk odpovídá kladnému poloviálnímu intervalu X.
 * <p>
 * Příklad použití: <br>
 * <code>
 * PointSequence psIn = new PointArray();<br>
 * psIn.add(new double[] { 1, 5, 6 });<br>
 * psIn.add(new double[] { 1.1, 4, 1 });<br>
 * psIn.add(new double[] { 2, 3, 6 });<br>
 * psIn.add(new double[] { 2.1, 5, 2 });<br>
 * System.out.println(PointArray.toString(psIn));<br>
 * EquidistantAverage ea = new EquidistantAverage();<br>
 * ea.setDistance(1);<br>
 * PointSequence psOut = ea.transform(psIn);<br>
 * System.out.println(PointArray.toString(psOut));<br>
 * </code>
 */
public class EquidistantAverage extends DistantAdapter {

	@Override
	public PointSequence transform(PointSequence ps) {
		int n = ps.size();
		int d = ps.dimension();
		if (distance <= 0.0) {
			throw new RuntimeException("Only positive distance allowed.");
		}
		if (n < 1) {
			throw new MissingPointException("There is no point in the sequence.");
		}
		// The grouping below needs the points of one cell to be adjacent in the sequence.
		Sort sort = new Sort();
		PointSequence sps = sort.transform(ps);
		PointSequence psOut = new PointArray();
		int xx = 1;
		double[] p = sps.get(0);
		double minx = minX(p[0]);
		p[0] = minx + 0.5 * distance;
		for (int i = 1; i < n; i++) {
			double[] pp = sps.get(i);
			double x = pp[0];
			// A point exactly at minx + distance still joins the current cell. With distance 1,
			// the sample points at x 1, 1.1 and 2 average into (1.5, 4, 4.33), and x 2.1 starts
			// the cell centred at 2.5.
			if (x <= minx + distance) {
				for (int j = 1; j < d; j++) {
					// Running mean: p already averages xx points, so the new point gets weight 1 /
					// (xx + 1).
					p[j] = (p[j] * xx + pp[j]) / (xx + 1);
				}
				xx++;
			} else {
				psOut.add(p);
				p = pp;
				xx = 1;
				minx = minX(p[0]);
				p[0] = minx + 0.5 * distance;
			}
		}
		if (xx != 0) {
			psOut.add(p);
		}
		return psOut;
	}
	
	
	
	public double minX(double xx) {
		// The cast truncates, which gives the cell start only for non-negative x. For example, 2.1
		// with distance 1 gives 2.0.
		int ix = (int) (xx / distance);
		double minx = ix * distance;
		return minx;
	}
	

	
	@Override
	public Object clone() {
		EquidistantAverage ea = new EquidistantAverage();
		ea.distance = distance;
		return ea;
	}

	

	public static void main(String[] args) throws Exception {
		PointSequence psIn = new PointArray();

		psIn.add(new double[] { 1, 5, 6 });
		psIn.add(new double[] { 1.1, 4, 1 });
		psIn.add(new double[] { 2, 3, 6 });
		psIn.add(new double[] { 2.1, 5, 2 });
		
		System.out.println(PointArray.toString(psIn));
		
		EquidistantAverage ea = new EquidistantAverage();
		ea.setDistance(1);
		PointSequence psOut = ea.transform(psIn);
		
		System.out.println(PointArray.toString(psOut));
	}

}
