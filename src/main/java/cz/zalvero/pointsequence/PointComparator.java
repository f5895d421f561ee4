package cz.zalvero.pointsequence;

import java.util.Comparator;

/**
 * Orders points in lexical ascending order: by the first coordinate, on a tie by the next one.
 */
public class PointComparator implements Comparator<double[]> {

	public int compare(double[] p1, double[] p2) {
		int n = Math.min(p1.length, p2.length);
		for (int i = 0; i < n; i++) {
			int c = Double.compare(p1[i], p2[i]);
			if (c != 0) {
				return c;
			}
		}
		return Integer.compare(p1.length, p2.length);
	}
}
