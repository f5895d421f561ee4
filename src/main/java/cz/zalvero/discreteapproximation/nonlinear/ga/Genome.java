package cz.zalvero.discreteapproximation.nonlinear.ga;

import cz.zalvero.ga.GACodeable;
import cz.zalvero.ga.GrayCodeGene;

/**
 * A subclass defines y(x) and sizes genes. The coefficients are the gene values in gene order.
 * Fitness is the residual sum of squares, so a smaller value means a closer fit.
 */
public abstract class Genome implements GACodeable, Cloneable {
    protected double[] x, y;
    protected double fitness;
    protected GrayCodeGene[] genes;
    
    /**
     * parameter for indicating the probability of bit swap 
     **/
    public static double BIT_SWAP_PROBABILITY = 0.01;
    
    public abstract double y(double x);
    
    public String toString() {
        String string = "";
        string += this.getClass() +"(";
        string += "fitness=" + fitness +")";
        return string;
    }
    
    public void setGene(GrayCodeGene gene, int index) {
        this.genes[index] = gene;
    }
    public GrayCodeGene getGene(int index) {
        return genes[index];
    }
    
    public void setX(double[] x) {
        this.x = x;
    }
    public void setY(double[] y) {
        this.y = y;
    }
    
    public double[] getCoefficients() {
        double[] coefficients = new double[genes.length];
        for (int i = 0; i < genes.length; i++) {
            // Every gene must be a GrayCodeGene.Double, or a ClassCastException is thrown.
            coefficients[i] = ((GrayCodeGene.Double)genes[i]).getDoubleValue();
        }
        return coefficients;
    }
    
    public Object clone(){
        Genome clon = null;
        try {
            // Needs a public no-argument constructor in the subclass. Returns null if reflection
            // fails.
            clon = (Genome)this.getClass().newInstance();
        } catch(Exception e) {
            return null;
        }
        clon.genes = new GrayCodeGene[genes.length];
        for (int i = 0; i < genes.length; i++){
            clon.genes[i] = (GrayCodeGene) genes[i].clone();
        }
        // The genes are cloned one by one, but the x and y arrays are shared between the original
        // and the clone.
        clon.x = x;
        clon.y = y;
        
        return clon;
    }
    /**
     * Compares this objects with the specified object for order. Returns a
     * negative integer, zero, or a positive integer as this object is less
     * than, equal to, or greater than the specified object.
     *
     * @param another the object to be compared.
     * @return a negative integer, zero, or a positive integer as this object is
     *		less than, equal to, or greater than the specified object.
     */
    public int compareTo(GACodeable another) {
        // Orders genomes by ascending fitness; a NaN fitness comes after all others.
        return Double.compare(this.getFitness(), another.getFitness());
    }
        
    public void calculateFitness(){
        // Example: y = {1, 3} with model values {2, 2} gives 1 + 1 = 2. Empty data gives 0. y must
        // be at least as long as x.
        fitness = 0;
        for (int i = 0; i < x.length; i++) {
            double a = y[i]-y(x[i]);
            fitness += a*a;
        }
    }
    public double getFitness(){
        return fitness;
    }
    
    /**
     * BIT_SWAP_PROBABILITY is static, so changing it affects every genome.
     */
    public void mutate() {
        for (GrayCodeGene g: genes) {
            g.mutate(BIT_SWAP_PROBABILITY);
        }
    }
    
}
