/*
 * Fits a model to sample points with a genetic search. The caller supplies a Genome subclass as
 * the parent, and approximate copies the chosen points into it, scores it and seeds the GA with
 * it, then advances a fixed number of generations. y and getCoefficients read back whatever the GA
 * reports as its solution, so setParent must come before approximate, and approximate before
 * either read.
 */
package cz.zalvero.discreteapproximation.nonlinear.ga;

import cz.zalvero.discreteapproximation.DiscreteApproximation;
import cz.zalvero.ga.GA;

public class GAApproximation extends DiscreteApproximation {
    protected GA ga;
    protected Genome parent;
    protected int generationCount;
    
    /**
     * Defaults to 1000 generations for each approximate call.
     */
    public GAApproximation() {
        this(1000);
    }
    
    public GAApproximation(int generationCount) {
        this(new GA(), generationCount);
    }
    public GAApproximation(GA ga, int generationCount) {
        this.ga = ga;
        this.generationCount = generationCount;
    }
    public void setParent(Genome genome) {
        parent = genome;
    }
    public void setGenerationCount(int generationCount) {
        this.generationCount = generationCount;
    }
    public int getGenerationCount() {
        return generationCount;
    }
    
    /**
     * The cast fails unless the GA holds Genome instances; coefficients follow gene order.
     */
    public double[] getCoefficients(){
        Genome genome = (Genome) ga.getSolution();
        return genome.getCoefficients();
    }
    public double spatialDeviation(double x, double y) {
        return 0;
    }

    public double y(double x) {
        Genome genome = (Genome) ga.getSolution();
        return genome.y(x);
    }

    public double derivative(double x) {
        return 0;
    }

    public void approximate(double[] x, double[] y, int fromIndex, int toIndex) {
        // If toIndex is below fromIndex, the allocation throws NegativeArraySizeException.
        int n = toIndex - fromIndex;
        double[] xb = new double[n];
        double[] yb = new double[n];
        //copy x, y values from the specified interval to the parent genome
        for (int i = 0; i < n; i++) {
            xb[i] = x[i + fromIndex];
            yb[i] = y[i + fromIndex];
        }
        ga.clear();
        parent.setX(xb);
        parent.setY(yb);
        // The parent is scored against the new points before it is added to the GA.
        parent.calculateFitness();
        ga.add(parent);
        for (int i = 0; i < generationCount; i++) {
            ga.nextGeneration();
        }
    }

}
