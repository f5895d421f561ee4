package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Přemění d-dimenzionální posloupnost n bodů na 1-dimenzionální posloupnost n*d bodů.
 * <p>
 * Příklad použití: <br>
 * <code>
 * PointSequence psIn = new PointArray();<br>
 * psIn.add(new double[] { 0, 1 });<br>
 * psIn.add(new double[] { 1, 2 });<br>
 * psIn.add(new double[] { 2, 3 });<br>
 * System.out.println(psIn);<br>
 * DimensionMerge dm = new DimensionMerge();<br>
 * PointSequence psOut = dm.transform(psIn);<br>
 * System.out.println(PointArray.toString(psOut));<br>
 * </code>
 */
public class DimensionMerge implements Transformation {

    /**
     * Writes all coordinates of each point, in order, as separate one-coordinate points. For
     * example, (0, 1), (1, 2), (2, 3) become 0, 1, 1, 2, 2, 3.
     */
    public PointSequence transform(PointSequence psIn) {
        int nIn = psIn.size();
        int dIn = psIn.dimension();
        int nOut = nIn * dIn;
        // A one-dimensional input would come out with the same values, so it is rejected. An empty
        // input gives an empty output.
        if (dIn == 1) {
            throw new RuntimeException("Sequence has only one coordinate, transformation has no sense.");
        }
        PointSequence psOut = new PointArray(nOut, 1);
        for (int i = 0; i < nIn; i++) {
            double[] pIn = psIn.get(i);
            for (int j = 0; j < dIn; j++) {
                double[] p = new double[] { pIn[j] };
                psOut.add(p);
            }
        }
        return psOut;
    }

    
    
    @Override
    public Object clone() {
        DimensionMerge dm = new DimensionMerge();
        return dm;
    }

    

    public static void main(String[] args) throws Exception {
        PointSequence psIn = new PointArray();

        psIn.add(new double[] { 0, 1 });
        psIn.add(new double[] { 1, 2 });
        psIn.add(new double[] { 2, 3 });
        
        System.out.println(psIn);
        
        DimensionMerge dm = new DimensionMerge();
        PointSequence psOut = dm.transform(psIn);
        
        System.out.println(PointArray.toString(psOut));
    }

}
