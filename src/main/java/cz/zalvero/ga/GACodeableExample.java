/*
 * Fits the curve y = k*(1 - 1/q^x) to sample points, with k and q carried as real-valued
 * Gray-coded genes. Fitness is the sum of squared differences at the samples, so lower is better,
 * and it stays stored until calculateFitness runs again. Clones copy both genes but share the x
 * and y arrays.
 */
package cz.zalvero.ga;

public class GACodeableExample implements GACodeable, Cloneable {

    protected double fitness;
    protected GrayCodeGene k;
    protected GrayCodeGene q;
    protected double[] x;
    protected double[] y;
    /**
     * With 30-bit genes, each gene is left unchanged by a mutate call with probability 0.99^30,
     * about 0.74.
     */
    public final double BIT_SWAP_PROBABILITY = 0.01;

    @Override
    public String toString() {
        String string = "";
        string += getClass() + "(";
        string += "k=" + ((GrayCodeGene.Double) k).getDoubleValue() + ",";
        string += "q=" + ((GrayCodeGene.Double) q).getDoubleValue() + ",";
        string += "fitness=" + fitness + ")";
        return string;
    }

    public void setK(GrayCodeGene k) {
        this.k = k;
    }

    public void setQ(GrayCodeGene q) {
        this.q = q;
    }

    public void setX(double[] x) {
        this.x = x;
    }

    public void setY(double[] y) {
        this.y = y;
    }

    public double getF(final double x) {
        final double kLoc = ((GrayCodeGene.Double) k).getDoubleValue();
        final double qLoc = ((GrayCodeGene.Double) q).getDoubleValue();
        return kLoc*(1-(1/Math.pow(qLoc, x)));
    }

    @Override
    public Object clone() {
        GACodeableExample clone = null;
        try {
            clone = (GACodeableExample) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }

        // Copying the genes keeps mutation of the clone from changing this genome.
        clone.k = (GrayCodeGene) k.clone();
        clone.q = (GrayCodeGene) q.clone();
        clone.x = x;
        clone.y = y;
        return clone;
    }

    /**
     * Orders by ascending fitness; a NaN fitness comes after all others.
     */
    @Override
    public int compareTo(GACodeable gac) {
        return Double.compare(getFitness(), gac.getFitness());
    }

    @Override
    public void calculateFitness() {
        fitness = 0;
        // x and y must be set, and y must be at least as long as x; an empty x gives fitness 0.
        for (int i=0; i<x.length; i++) {
            double difference = y[i] - getF(x[i]);
            fitness += difference*difference;
        }
    }

    @Override
    public double getFitness() {
        return fitness;
    }

    @Override
    public void mutate() {
        k.mutate(BIT_SWAP_PROBABILITY);
        q.mutate(BIT_SWAP_PROBABILITY);
    }

    public static GACodeableExample getTestGenome() {
        // Both genes start at 0, and with q = 0 getF computes 0 * (1 - Infinity), which is NaN.
        // The seed's fitness therefore stays NaN until mutation moves the genes.
        GrayCodeGene k = new GrayCodeGene.Double(0, 0, 1000, 30);
        GrayCodeGene q = new GrayCodeGene.Double(0, 0, 10, 30);
        double[] x = {14, 27};
        double[] y = {27.512, 36.1};
        GACodeableExample example = new GACodeableExample();
        example.setK(k);
        example.setQ(q);
        example.setX(x);
        example.setY(y);
        example.calculateFitness();
        return example;
    }
}
