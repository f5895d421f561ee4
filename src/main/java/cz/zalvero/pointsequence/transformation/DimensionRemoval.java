/*
 * Returns a copy of the sequence with the last coordinate of every point dropped; one-dimensional
 * input is refused, since nothing would remain.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Odebere poslední dimenzi.
 * <p>
 * Příklad použití: <br>
 * <code>
 * PointSequence psIn = new PointArray();<br>
 * psIn.add(new double[] { 0, 1 });<br>
 * psIn.add(new double[] { 1, 2 });<br>
 * psIn.add(new double[] { 2, 3 });<br>
 * System.out.println(psIn);<br>
 * DimensionRemoval dr = new DimensionRemoval();<br>
 * PointSequence psOut = dr.transform(psIn);<br>
 * System.out.println(PointArray.toString(psOut));<br>
 * </code>
 */
public class DimensionRemoval implements Transformation {

    public PointSequence transform(PointSequence psIn) {
        int n = psIn.size();
        int d = psIn.dimension();
        // A 1D input would leave zero coordinates per point, so it is refused before any output is
        // built.
        if (d == 1) {
            throw new RuntimeException("Sequence has only one coordinate, transformation has no sense.");
        }
        PointSequence psOut = new PointArray(n, d - 1);
        for (int i = 0; i < n; i++) {
            double[] pIn = psIn.get(i);
            // Each output point is a new array holding the first d - 1 coordinates in order, so
            // {1, 2} becomes {1}.
            double[] pOut = new double[d - 1];
            for (int j = 0; j < d - 1; j++) {
                pOut[j] = pIn[j];
            }
            psOut.add(pOut);
        }
        return psOut;
    }

    
    
    @Override
    public Object clone() {
        DimensionRemoval dr = new DimensionRemoval();
        return dr;
    }

    

    public static void main(String[] args) throws Exception {
        PointSequence psIn = new PointArray();

        psIn.add(new double[] { 0, 1 });
        psIn.add(new double[] { 1, 2 });
        psIn.add(new double[] { 2, 3 });
        
        System.out.println(psIn);
        
        DimensionRemoval dr = new DimensionRemoval();
        // The three 2D points become the 1D points 0, 1 and 2, their first coordinates.
        PointSequence psOut = dr.transform(psIn);
        
        System.out.println(PointArray.toString(psOut));
    }

}
