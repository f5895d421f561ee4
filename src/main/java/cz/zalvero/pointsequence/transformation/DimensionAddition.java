/*
 * Returns a copy of the sequence in which every point gets one extra, last coordinate set to zero;
 * an empty input yields an empty sequence of dimension d + 1.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Přidá dimenzi.
 * <p>
 * Příklad použití: <br>
 * <code>
 * PointSequence psIn = new PointArray();<br>
 * psIn.add(new double[] { 0, 1 });<br>
 * psIn.add(new double[] { 1, 2 });<br>
 * psIn.add(new double[] { 2, 3 });<br>
 * System.out.println(psIn);<br>
 * DimensionAddition da = new DimensionAddition();<br>
 * PointSequence psOut = da.transform(psIn);<br>
 * System.out.println(PointArray.toString(psOut));<br>
 * </code>
 */
public class DimensionAddition implements Transformation{

    public PointSequence transform(PointSequence psIn) {
        int n = psIn.size();
        int d = psIn.dimension();
        PointSequence psOut = new PointArray(n, d + 1);
        for (int i = 0; i < n; i++) {
            double[] pIn = psIn.get(i);
            // A fresh array keeps the output from sharing the input's point arrays, and Java
            // initialises its last slot to 0.0, so {0, 1} becomes {0, 1, 0}.
            double[] pOut = new double[d + 1];
            for (int j = 0; j < d; j++) {
                pOut[j] = pIn[j];
            }
            psOut.add(pOut);
        }
        return psOut;
    }

    
    
    @Override
    public Object clone() {
        DimensionAddition da = new DimensionAddition();
        return da;
    }

    

    public static void main(String[] args) throws Exception {
        PointSequence psIn = new PointArray();

        psIn.add(new double[] { 0, 1 });
        psIn.add(new double[] { 1, 2 });
        psIn.add(new double[] { 2, 3 });
        
        System.out.println(psIn);
        
        DimensionAddition da = new DimensionAddition();
        // Turns the three 2D points into (0, 1, 0), (1, 2, 0) and (2, 3, 0).
        PointSequence psOut = da.transform(psIn);
        
        System.out.println(PointArray.toString(psOut));
    }

}
