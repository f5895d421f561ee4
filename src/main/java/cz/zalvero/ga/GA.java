/*
 * Evolves a population of GACodeable genomes toward the lowest-ordered one. Each nextGeneration
 * call removes genomes through pairwise tournaments, then refills the list to maxSize with mutated
 * clones of the survivors, recomputing each clone's fitness. The population list is the shared
 * state. It must be seeded with add before the first generation, since reproduction needs a
 * survivor to clone, and sort, printState and getSolution all reorder it in place.
 */
package cz.zalvero.ga;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class GA {

    protected int maxSize = 100;
    /**
     * Chance that a tournament removes the higher-ordered genome; otherwise the better one is
     * removed.
     */
    protected double surviveBetterProbalility = 0.8;
    protected double survivalRatio = 0.7;
    private ArrayList<GACodeable> population = new ArrayList<GACodeable>();
    protected Random random = new Random();

    public GA() {
    }

    public GA(int maxSize, double surviveBetterProbalility, double survivalRatio) {
        this.maxSize = maxSize;
        this.surviveBetterProbalility = surviveBetterProbalility;
        this.survivalRatio = survivalRatio;
    }

    public void printState() {
        printState("");
    }

    public void printState(final String LEVEL) {
        sort();
        System.out.println(LEVEL + "fitness=" + population.get(0).getFitness());
    }

    public void printSettings(final String LEVEL) {
        System.out.println(LEVEL + "maxSize=" + maxSize);
        System.out.println(LEVEL + "surviveBetterProbalility=" + surviveBetterProbalility);
        System.out.println(LEVEL + "survivalRatio=" + survivalRatio);
        System.out.println(LEVEL + "actualSize=" + population.size());
    }

    public void nextGeneration() {
        // With the defaults, (1 - 0.7) * 100 rounds to 30 removals.
        int countToKill = (int) Math.round((1 - survivalRatio) * maxSize);
        tournamentSelection(countToKill);
        // This is counted after selection, so a short population is topped up fully: a lone seed
        // gets 99 clones.
        int countToBorn = maxSize - population.size();
        asexualReproduction(countToBorn);
    }

    protected void tournamentSelection(int countToKill) {
        // Removing fewer than the current size keeps at least two genomes on every pass, which the
        // redraw loop below needs to find a distinct partner.
        if (population.size() > countToKill) {
            for (int i = 0; i < countToKill; i++) {
                GACodeable genome1 = population.get(random.nextInt(population.size()));
                GACodeable genome2 = population.get(random.nextInt(population.size()));

                while (genome1.equals(genome2)) {
                    genome2 = population.get(random.nextInt(population.size()));
                }

                // This draw uses Math.random rather than the random field, so setRandom does not
                // fix it.
                boolean surviveBetter = Math.random() < surviveBetterProbalility;
                // A negative result marks genome1 as the better one; on a tie, genome2 is treated
                // as better.
                if (genome1.compareTo(genome2) < 0) {
                    if (surviveBetter) {
                        population.remove(genome2);
                    } else {
                        population.remove(genome1);
                    }
                } else {
                    if (surviveBetter) {
                        population.remove(genome1);
                    } else {
                        population.remove(genome2);
                    }
                }
            }
        }
    }

    protected void asexualReproduction(int countToBorn) {
        // Parents come only from the first oldSize entries, so clones born in this loop never
        // reproduce. With no survivors, nextInt(0) throws once a birth is due.
        final int oldSize = population.size();

        for (int i = 0; i < countToBorn; i++) {
            GACodeable genome = population.get(random.nextInt(oldSize));
            GACodeable clone = (GACodeable) genome.clone();
            clone.mutate();
            clone.calculateFitness();
            population.add(clone);
        }
    }

    public void add(GACodeable genome) {
        population.add(genome);
    }

    public void clear() {
        population.clear();
    }

    public GACodeable get(int index) {
        return population.get(index);
    }

    public int size() {
        return population.size();
    }

    public void sort() {
        Collections.sort(population);
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public double getSurviveBetterProbalility() {
        return surviveBetterProbalility;
    }

    public void setSurviveBetterProbalility(double surviveBetterProbalility) {
        this.surviveBetterProbalility = surviveBetterProbalility;
    }

    public double getSurvivalRatio() {
        return survivalRatio;
    }

    public void setSurvivalRatio(double survivalRatio) {
        this.survivalRatio = survivalRatio;
    }

    /**
     * Sorting is ascending, so index 0 holds the lowest-ordered genome; for GACodeableExample that
     * is the smallest squared error.
     */
    public GACodeable getSolution() {
        sort();
        return population.get(0);
    }

    public void setRandom(Random random) {
        this.random = random;
    }

    public Random getRandom() {
        return random;
    }

    public static void main(String[] arguments) throws Exception {
        GA ga = new GA();
        ga.setRandom(new Random(System.currentTimeMillis()));
        GACodeable genome = GACodeableExample.getTestGenome();

        ga.add(genome);
        for (int i = 0; i < 10000; i++) {
            ga.nextGeneration();
        }

        GACodeableExample solution = (GACodeableExample) ga.getSolution();

        System.out.println(solution);
    }
}
