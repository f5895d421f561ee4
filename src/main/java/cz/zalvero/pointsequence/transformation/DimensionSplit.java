/*
 * Regroups a one-dimensional sequence into points of dimension coordinates, taking consecutive
 * values in order, so value i * dimension + j becomes coordinate j of output point i. The input
 * size must be an exact multiple of dimension, which must be set before transform.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Transformace jakékoliv hodnoty na bod (přemění 1-dimenzionální posloupnost bodů na k-dimenzionální).
 * <p>
 * Příklad použití: <br>
 * <code>
 * PointSequence psIn = new PointArray();<br>
 * psIn.add(new double[] { 0 });<br>
 * psIn.add(new double[] { 1 });<br>
 * psIn.add(new double[] { 2 });<br>
 * psIn.add(new double[] { 3 });<br>
 * psIn.add(new double[] { 4 });<br>
 * psIn.add(new double[] { 5 });<br>
 * System.out.println(psIn);<br>
 * DimensionSplit ds1 = new DimensionSplit();<br>
 * ds1.setDimension(2);<br>
 * PointSequence psOut = ds1.transform(psIn);<br>
 * System.out.println(PointArray.toString(psOut));<br>
 * </code>
 */
public class DimensionSplit implements Transformation {

    /**
     * Coordinates per output point; it defaults to 0.
     */
    protected int dimension;

    public PointSequence transform(PointSequence psIn) {
        int nIn = psIn.size();
        int dIn = psIn.dimension();
        // Computed before the checks, so a dimension left at 0 makes this integer division throw
        // ArithmeticException.
        int nOut = nIn / dimension;
        if (dIn != 1) {
            throw new RuntimeException("Input sequence has more than one coordinate.");
        }
        // Rejects sizes that do not split evenly: 7 values with dimension 2 give nOut = 3, and 3 *
        // 2 = 6 differs from 7.
        if (nOut * dimension != nIn) {
            throw new RuntimeException("Bad dimension or input size of sequence because the input sequence cannot be divided into sequence of specified dimension.");
        }
        PointSequence psOut = new PointArray(nOut, dimension);
        for (int i = 0; i < nOut; i++) {
            double[] pOut = new double[dimension];
            for (int j = 0; j < dimension; j++) {
                double[] pIn = psIn.get(i * dimension + j);
                pOut[j] = pIn[0];
            }
            psOut.add(pOut);
        }
        return psOut;
    }

    
    
    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    
    
    @XML
    public int getDimension() {
        return dimension;
    }

    
    
    @Override
    public Object clone() {
        DimensionSplit ds1 = new DimensionSplit();
        // The copy carries the same dimension, so it regroups input identically.
        ds1.dimension = dimension;
        return ds1;
    }

    

    public static void main(String[] args) throws Exception {
        PointSequence psIn = new PointArray();

        psIn.add(new double[] { 0 });
        psIn.add(new double[] { 1 });
        psIn.add(new double[] { 2 });
        psIn.add(new double[] { 3 });
        psIn.add(new double[] { 4 });
        psIn.add(new double[] { 5 });
        
        System.out.println(psIn);
        
        DimensionSplit ds1 = new DimensionSplit();
        ds1.setDimension(2);
        // Six values with dimension 2 give the points (0, 1), (2, 3) and (4, 5).
        PointSequence psOut = ds1.transform(psIn);
        
        System.out.println(PointArray.toString(psOut));
    }

}
