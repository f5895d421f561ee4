/*
 * Holds an integer gene both as its natural value and as its Gray code, and mutates it by flipping
 * Gray bits at random before decoding back. With Gray coding, neighbouring integers differ in one
 * bit, so a single flip can move the value by one step. The Double subclass maps a real interval
 * onto the 2^bitsUsed integer values and turns mutated integers back into segment midpoints. It
 * keeps its own real value beside the inherited integer. setValue is the route that keeps value
 * and Gray code in step.
 */
package cz.zalvero.ga;

public class GrayCodeGene {

    private int bitsUsed;
    private int value;
    private int grayCodedValue;

    public GrayCodeGene(int value, int bitsUsed) {
        // The range check exists only here; setBitsUsed later neither checks nor re-encodes.
        if (bitsUsed <= 0 || bitsUsed > 30) {
            throw new IllegalArgumentException("Wrong number of used bits.");
        }

        this.value = value;
        this.grayCodedValue = GrayCode.toGrayCode(value, bitsUsed);
        this.bitsUsed = bitsUsed;
    }

    /**
     * Inside this class, Integer and Double name these nested classes, shadowing the java.lang
     * types.
     */
    public static class Integer extends GrayCodeGene implements Cloneable {

        public Integer(int value, int bitsUsed) {
            super(value, bitsUsed);
        }

        @Override
        public String toString() {
            String string = super.toString() + "(";
            string += "value=" + getValue() + ",";
            string += getBitsUsed() + "bits,";
            string += "min=" + getMinValue() + ",";
            string += "max=" + getMaxValue();
            string += ")";
            return string;
        }
    }

    public static class Double extends GrayCodeGene implements Cloneable {

        private double doubleValue;
        private double minDoubleValue;
        private double maxDoubleValue;
        private int segmentCount;
        private double segmentLength;

        public Double(double doubleValue, double minDoubleValue, double maxDoubleValue, int bitsUsed) {
            super(0, bitsUsed);
            this.doubleValue = doubleValue;
            this.minDoubleValue = minDoubleValue;
            this.maxDoubleValue = maxDoubleValue;
            setValue(intValue(doubleValue, bitsUsed));
        }

        public int intValue(final double doubleValue, final int bitsUsed) {
            // Besides returning the index, this call stores segmentCount and segmentLength, which
            // mutate and getDeviation read later.
            segmentCount = 1<<bitsUsed;
            segmentLength = (maxDoubleValue - minDoubleValue)/((double) segmentCount);
            // The 1-1E-14 factor keeps the upper bound inside the last segment. For k over [0,
            // 1000] with 30 bits, 1000 maps to 1073741824*(1-1E-14), which truncates to
            // 1073741823.
            return (int) (((doubleValue - minDoubleValue)/segmentLength)*(1-1E-14));
        }

        public int intValue(final double doubleValue) {
            return intValue(doubleValue, getBitsUsed());
        }

        @Override
        public String toString() {
            String string = super.toString() + "(";
            string += "value=" + doubleValue + ",";
            string += getBitsUsed() + "bits,";
            string += "deviation=" + getDeviation();
            string += ")";
            return string;
        }

        @Override
        public boolean mutate(double probability) {
            boolean mutated = super.mutate(probability);
            if (mutated) {
                // A mutated gene takes the midpoint of its segment, so its error is at most
                // getDeviation, half a segment.
                doubleValue = minDoubleValue + getValue()*segmentLength + segmentLength/2.0;
            }
            return mutated;
        }

        public double getDoubleValue() {
            return doubleValue;
        }

        public double getMinDoubleValue() {
            return minDoubleValue;
        }

        public double getMaxDoubleValue() {
            return maxDoubleValue;
        }

        public double getDeviation() {
            return 0.5*segmentLength;
        }

        public void setMinDoubleValue(double minDoubleValue) {
            this.minDoubleValue = minDoubleValue;
            setValue(intValue(doubleValue));
        }

        public void setMaxDoubleValue(double maxDoubleValue) {
            this.maxDoubleValue = maxDoubleValue;
            setValue(intValue(doubleValue));
        }

        public void setDoubleValue(double doubleValue) {
            this.doubleValue = doubleValue;
            setValue(intValue(doubleValue));
        }

        @Override
        public Object clone() {
            Double clone = null;
            // The inherited clone copies every field, then each setter below re-derives the
            // integer from doubleValue. The final setValue restores the original integer.
            clone = (Double) super.clone();

            clone.setBitsUsed(getBitsUsed());
            clone.setMinDoubleValue(getMinDoubleValue());
            clone.setMaxDoubleValue(getMaxDoubleValue());
            clone.setValue(getValue());

            return clone;
        }
    }

    public int getValue() {
        return value;
    }

    public int getBitsUsed() {
        return bitsUsed;
    }

    public int getGrayCodeValue() {
        return grayCodedValue;
    }

    public int getMinValue() {
        return 0;
    }

    public int getMaxValue() {
        return (1<<bitsUsed)-1;
    }

    public void setBitsUsed(int bitsUsed) {
        this.bitsUsed = bitsUsed;
    }

    public void setValue(int value) {
        this.value = value;
        this.grayCodedValue = GrayCode.toGrayCode(value, bitsUsed);
    }

    @Override
    public Object clone() {
        GrayCodeGene clone = null;
        try {
            // Only the nested subclasses implement Cloneable, so a plain GrayCodeGene instance
            // gets null here.
            clone = (GrayCodeGene) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }

        clone.setBitsUsed(getBitsUsed());
        clone.setValue(getValue());

        return clone;
    }

    public boolean mutate(double bitSwapProbability) {
        boolean mutated = false;
        // Each of the bitsUsed Gray bits flips independently, so mutate(0.5) flips about half of
        // them. The natural value is decoded afterwards only if some bit changed, which also
        // brings it into 0 .. 2^bitsUsed-1.
        for (int i=0; i<bitsUsed; i++) {
            if (Math.random() < bitSwapProbability) {
                grayCodedValue = GrayCode.negateBit(grayCodedValue, i);
                mutated = true;
            }
        }

        if (mutated) {
            this.value = GrayCode.toNaturalCode(grayCodedValue, bitsUsed);
        }

        return mutated;
    }

    public static void main(String[] arguments) {
        System.out.println("***INTEGER***");
        GrayCodeGene g = new Integer(0, 11);
        System.out.println(g);
        g.mutate(0.5);
        System.out.println(g);

        System.out.println("***DOUBLE***");
        // Over [-1E6, 1E6] with 30 bits, a segment is about 0.00186 wide, so the printed deviation
        // is about 0.00093.
        g = new Double(0, -1E6, 1E6, 30);
        System.out.println(g);
        g.mutate(0.5);
        System.out.println(g);
    }
}
