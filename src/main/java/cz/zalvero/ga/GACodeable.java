/*
 * Contract a genome meets so GA can order, clone, mutate and score it.
 */
package cz.zalvero.ga;

public interface GACodeable extends Comparable<GACodeable>{

    public void calculateFitness();
    
    public double getFitness();

    public void mutate();

    public Object clone();
}
