package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.util.Numbers;

/**
 * Regulérní klouzavý průměr.
 * <p>
 * Příklad použití: <br>
 * <code>
 * PointSequence ps = new PointArray();<br>
 * ps.add(new double[] { 1, 5 });<br>
 * ps.add(new double[] { 2, 1 });<br>
 * ps.add(new double[] { 3, 4 });<br>
 * ps.add(new double[] { 4, 3 });<br>
 * ps.add(new double[] { 5, 4 });<br>
 * ps.add(new double[] { 6, 2 });<br>
 * ps.add(new double[] { 7, 1 });<br>
 * System.out.println(PointArray.toString(ps));<br>
 * DeltaWeightedMovingAverage dwma = new DeltaWeightedMovingAverage();<br>
 * dwma.setPeriod(3);<br>
 * ps = dwma.transform(ps);<br>
 * System.out.println(PointArray.toString(ps));<br>
 * </code>
 */
public class DeltaWeightedMovingAverage extends PeriodalAdapter {

    /**
     * Aplikuje klouzavý průěr na vstupní posloupnost.
     * 
     * @param ps vstupní posloupnost
     * @return výstupní posloupnost
     */
    @Override
    public PointSequence transform(PointSequence ps) {
        int n = ps.size();
        int d = ps.dimension();
        // Period must be odd and at least 3 so the weights have a single middle peak. A value of 1
        // fails here, and even values fail on the next check.
        if (period < 2) {
            throw new RuntimeException("Period must be higher than 2.");
        }
        if (Numbers.isEven(period)) {
            throw new RuntimeException("Period must be an odd number.");
        }
        if (n < period) {
            throw new MissingPointException("Size of sequence must be higher than or equal to the period.");
        }
        // The output has n - period + 1 points. The window never extends past either end, so no
        // edge points are produced.
        PointSequence psOut = new PointArray();
        int[] weight = new int[period];
        int w = 1;
        int sumW = 0;
        int middle = period / 2;
        // trojúhelníkové váhy 1, 2, ..., middle + 1, ..., 2, 1
        for (int i = 0; i < period; i++) {
            weight[i] = w;
            sumW += w;
            if (i < middle) {
                w++;
            } else {
                w--;
            }
        }
        for (int i = 0; i <= n - period; i++) {
            double[] sum = new double[d];
            for (int j = 0; j < period; j++) {
                double[] p = ps.get(i + j);
                for (int k = 0; k < d; k++) {
                    sum[k] += p[k] * weight[j];
                }
            }
            // Dividing by the weight sum keeps a constant input constant. For period 3 the weights
            // are 1, 2, 1 with sum 4, so (1, 5), (2, 1), (3, 4) average to (2, 2.75).
            psOut.add(PointArray.multiplication(sum, 1.0 / sumW));
        }
        return psOut;
    }

    
    
    @Override
    public Object clone() {
        DeltaWeightedMovingAverage dwma = new DeltaWeightedMovingAverage();
        dwma.period = period;
        return dwma;
    }

    

    public static void main(String[] args) throws Exception {
        PointSequence ps = new PointArray();

        ps.add(new double[]{1, 5});
        ps.add(new double[]{2, 1});
        ps.add(new double[]{3, 4});
        ps.add(new double[]{4, 3});
        ps.add(new double[]{5, 4});
        ps.add(new double[]{6, 2});
        ps.add(new double[]{7, 1});
        
        System.out.println(PointArray.toString(ps));
        DeltaWeightedMovingAverage dwma = new DeltaWeightedMovingAverage();
        dwma.setPeriod(3);
        ps = dwma.transform(ps);
        System.out.println(PointArray.toString(ps));
    }

}
