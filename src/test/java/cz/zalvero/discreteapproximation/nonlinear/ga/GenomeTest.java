/*
 * Tests that a genetic-algorithm population ranks genomes with a NaN fitness behind every finite
 * one, so the best genome can still be found. Samples of 3·√x·e^(−0.1x) at x = 0 … 20 are fitted
 * by three-coefficient genomes.
 */
package cz.zalvero.discreteapproximation.nonlinear.ga;

import static org.junit.Assert.assertEquals;

import cz.zalvero.discreteapproximation.nonlinear.ga.examples.PowerLawTimesExponential;
import cz.zalvero.ga.GA;
import cz.zalvero.ga.GrayCodeGene;

import org.junit.Test;

public class GenomeTest {

	/**
	 * Builds a genome with coefficients a, b and c and gives it the data. Fitness is calculated
	 * last, once x and y are set, so the genome is finished before it is added to a population.
	 */
	private static PowerLawTimesExponential genome(double a, double b, double c, double[] x, double[] y) {
		PowerLawTimesExponential genome = new PowerLawTimesExponential();
		genome.setGene(new GrayCodeGene.Double(a, 0, 10, 20), 0);
		genome.setGene(new GrayCodeGene.Double(b, -10, 10, 20), 1);
		genome.setGene(new GrayCodeGene.Double(c, -10, 10, 20), 2);
		genome.setX(x);
		genome.setY(y);
		genome.calculateFitness();
		return genome;
	}

	@Test
	public void nanFitnessSortsLast() {
		double[] x = new double[21];
		double[] y = new double[21];
		for (int i = 0; i <= 20; i++) {
			x[i] = i;
			y[i] = 3 * Math.sqrt(i) * Math.exp(-0.1 * i);
		}
		GA ga = new GA();
		// a = 0 and a negative power give 0 * Infinity at x = 0, so a NaN fitness.
		for (int i = 0; i < 40; i++) {
			ga.add(genome(0, -1 - i * 0.1, 0, x, y));
			ga.add(genome(1 + i * 0.01, 0.5, -0.1, x, y));
		}
		// The generating coefficients (3, 0.5, −0.1) are added once among 80 other genomes, so the
		// solution must have its first coefficient close to 3.
		ga.add(genome(3, 0.5, -0.1, x, y));
		Genome best = (Genome) ga.getSolution();
		assertEquals(3, best.getCoefficients()[0], 1e-3);
		// The last genome must be one of the NaN ones; JUnit's double assertEquals counts NaN as
		// equal to NaN.
		assertEquals(Double.NaN, ((Genome) ga.get(ga.size() - 1)).getFitness(), 0);
	}
}
