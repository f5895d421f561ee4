package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Obrátí směr.
 * <p>
 * Příklad použití: <br>
 * <code>
 * PointSequence psIn = new PointArray();<br>
 * psIn.add(new double[] { 1, 0 });<br>
 * psIn.add(new double[] { 2, 1 });<br>
 * psIn.add(new double[] { 3, 1 });<br>
 * psIn.add(new double[] { 4, 1 });<br>
 * psIn.add(new double[] { 5, 1 });<br>
 * DirectionSwap ds = new DirectionSwap();<br>
 * PointSequence psOut = ds.transform(psIn);<br>
 * System.out.println(PointArray.toString(psOut));<br>
 * </code>
 */
public class DirectionSwap implements Transformation {

	
	
	/**
	 * Returns the points in reverse order and leaves their coordinates as they are. An empty input
	 * gives an empty output.
	 */
	public PointSequence transform(PointSequence psIn) {
        int n = psIn.size();
        int d = psIn.dimension();
        PointSequence psOut = new PointArray(n, d);
		for (int i = n - 1; i >= 0; i--) {
            double[] p = psIn.get(i);
			// The point arrays returned by get are added as they are, in descending index order.
			psOut.add(p);
		}
		return psOut;
	}
	

	
	@Override
	public Object clone() {
		DirectionSwap ds = new DirectionSwap();
		return ds;
	}

	

	public static void main(String[] args) throws Exception {
		PointSequence psIn = new PointArray();

		psIn.add(new double[] { 1, 0 });
		psIn.add(new double[] { 2, 1 });
		psIn.add(new double[] { 3, 1 });
		psIn.add(new double[] { 4, 1 });
		psIn.add(new double[] { 5, 1 });
		
		DirectionSwap ds = new DirectionSwap();
		PointSequence psOut = ds.transform(psIn);
		
		System.out.println(PointArray.toString(psOut));
	}

}
