/*
 * Downsamples a sequence by replacing each run of weight consecutive points with their
 * coordinate-wise mean. The weight must be set first and lie between 2 and the sequence size, and
 * points left over after the last full run are dropped.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Stále stejná odvažovací váha.
 * <p>
 * Příklad použití: <br>
 * <code>
 * PointSequence psIn = new PointArray();<br>
 * psIn.add(new double[] { 0, 0, 0 });<br>
 * for (int i = 0; i < 10; i++) {<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;psIn.add(new double[] { i, 1, 2 });<br>
 * }<br>
 * System.out.println(psIn);<br>
 * ConstantWeight cw = new ConstantWeight();<br>
 * cw.setWeight(100);<br>
 * PointSequence psOut = cw.transform(psIn);<br>
 * System.out.println(PointArray.toString(psOut));<br>
 * </code>
 */
public class ConstantWeight implements Transformation {

    /**
     * Number of points averaged into one output point; it starts at 0, so transform rejects an
     * instance whose weight was never set.
     */
    protected int weight;

    
    
	public PointSequence transform(PointSequence psIn) {
        int n = psIn.size();
        int d = psIn.dimension();
        if (weight < 1) {
            throw new RuntimeException("Wrong weight: " + weight);
        }
        if (weight == 1) {
            throw new RuntimeException("Weight is 1, transformation has no sense.");
        }
        if (weight > n) {
            throw new MissingPointException("Too big weight: " + weight + ", transformation has no result.");
        }
        // Integer division: 11 points with weight 3 give 3 output points from points 0 to 8, and
        // points 9 and 10 never reach a full run.
        int nOut = n / weight;
        PointSequence psOut = new PointArray(nOut, d);
        int xx = 0;
        double[] pp = new double[d];
        for (int i = 0; i < n; i++) {
            double[] p = psIn.get(i);
            for (int j = 0; j < d; j++) {
                pp[j] += p[j];
            }
            xx++;
            // A run is complete: the mean is written into the run's last point array, which is
            // added, and the sums and counter restart for the next run.
            if (xx == weight) {
                for (int j = 0; j < d; j++) {
                    p[j] = pp[j] / weight;
                    pp[j] = 0;
                }
                psOut.add(p);
                xx = 0;
            }
        }
        return psOut;
    }

    
    
    /**
     * Nastaví váhu pro výpočet.
     * 
     * @param weight váha
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }
    
    
    
    /**
     * Vrátí váhu pro výpočet.
     * 
     * @return váha
     */
    @XML
    public int getWeight() {
        return weight;
    }
    
    
    
    @Override
    public Object clone() {
        ConstantWeight cw = new ConstantWeight();
        cw.weight = weight;
        return cw;
    }

    

    public static void main(String[] args) throws Exception {
        PointSequence psIn = new PointArray();

        psIn.add(new double[]{0, 0, 0});
        for (int i = 0; i < 10; i++) {
           psIn.add(new double[]{i, 1, 2});
        }
        System.out.println(psIn);
        
        ConstantWeight cw = new ConstantWeight();
        cw.setWeight(100);
        // With only 11 points, weight 100 exceeds the size, so this call throws
        // MissingPointException.
        PointSequence psOut = cw.transform(psIn);
        
        System.out.println(PointArray.toString(psOut));
    }

}
