package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Vymění dimenze.
 * <p>
 * Příklad použití: <br>
 * <code>
 * PointSequence psIn = new PointArray();<br>
 * psIn.add(new double[] { 0, 0, 0 });<br>
 * for (int i = 0; i < 10; i++) {<br>
 * &nbsp;&nbsp;&nbsp;&nbsp;psIn.add(new double[] { i, 1, 2 });<br>
 * }<br>
 * System.out.println(psIn);<br>
 * DimensionSwap dm = new DimensionSwap();<br>
 * dm.setFirst(0);<br>
 * dm.setSecond(1);<br>
 * PointSequence psOut = dm.transform(psIn);<br>
 * System.out.println(PointArray.toString(psOut));<br>
 * </code>
 */
public class DimensionSwap implements Transformation {

    /**
     * Both indexes start at 0, so at least one setter must be called before transform. Otherwise
     * the equality check rejects the call.
     */
    protected int firstIndex;

    protected int secondIndex;

    
    
    public PointSequence transform(PointSequence psIn) {
        int n = psIn.size();
        int d = psIn.dimension();
        // Indexes are zero-based and must lie from 0 to d - 1 for this sequence. They are checked
        // on every call because the dimension is known only here.
        if (firstIndex < 0 || firstIndex > d - 1) {
            throw new RuntimeException("Wrong first index: " + firstIndex);
        }
        if (secondIndex < 0 || secondIndex > d - 1) {
            throw new RuntimeException("Wrong second index: " + secondIndex);
        }
        // Swapping a coordinate with itself is rejected rather than returning an identical
        // sequence.
        if (secondIndex == firstIndex) {
            throw new RuntimeException("Indexes of coordinates are equal, transformation has no sense.");
        }
        PointSequence psOut = new PointArray(n, d);
        for (int i = 0; i < n; i++) {
            double[] p = psIn.get(i);
            double xx = p[firstIndex];
            p[firstIndex] = p[secondIndex];
            p[secondIndex] = xx;
            psOut.add(p);
        }
        return psOut;
    }

    
    
    /**
     * Nastaví index první dimenze k výměně.
     * 
     * @param index index 1. dimenze
     */
    public void setFirst(int index) {
        firstIndex = index;
    }

    
    
    /**
     * Nastaví index druhé dimenze k výměně.
     * 
     * @param index index 2. dimenze
     */
    public void setSecond(int index) {
        secondIndex = index;
    }
    
    
    
    /**
     * Vrátí index první dimenze k výměně.
     * 
     * @return první index dimenze
     */
    @XML
    public int getFirst() {
        return firstIndex;
    }

    
    
    /**
     * Vrátí index druhé dimenze k výměně.
     * 
     * @return druhý index dimenze
     */
    @XML
    public int getSecond() {
        return secondIndex;
    }

    
    
    @Override
    public Object clone() {
        DimensionSwap dm = new DimensionSwap();
        dm.firstIndex = firstIndex;
        dm.secondIndex = secondIndex;
        return dm;
    }

    

    public static void main(String[] args) throws Exception {
        PointSequence psIn = new PointArray();

        psIn.add(new double[] { 0, 0, 0 });
        for (int i = 0; i < 10; i++) {
            psIn.add(new double[] { i, 1, 2 });
        }
        
        System.out.println(psIn);
        
        DimensionSwap dm = new DimensionSwap();
        dm.setFirst(0);
        // Swaps the first two coordinates, so (i, 1, 2) becomes (1, i, 2).
        dm.setSecond(1);
        PointSequence psOut = dm.transform(psIn);
        
        System.out.println(PointArray.toString(psOut));
    }

}
