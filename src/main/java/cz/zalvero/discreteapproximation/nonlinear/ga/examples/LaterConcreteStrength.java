/*
 * Defines the two-gene model y = a(1 - 1/b^x) and, in main, fits it by genetic search to two
 * sample points, then prints the fitted value at each.
 */
package cz.zalvero.discreteapproximation.nonlinear.ga.examples;

import cz.zalvero.discreteapproximation.nonlinear.ga.GAApproximation;
import cz.zalvero.discreteapproximation.nonlinear.ga.Genome;
import cz.zalvero.ga.GrayCodeGene;

public class LaterConcreteStrength extends Genome {
    public LaterConcreteStrength() {
        super();
        genes = new GrayCodeGene[2];
    }

    public double y(double x){
        double a = ((GrayCodeGene.Double)genes[0]).getDoubleValue();
        double b = ((GrayCodeGene.Double)genes[1]).getDoubleValue();
        // For example, a = 40, b = 2 and x = 1 give 40(1 - 0.5) = 20; with b > 1, y approaches a
        // as x grows.
        return a*(1 - 1/Math.pow(b, x));
    }
        
    public static void main(String[] arguments) throws Exception {
        GrayCodeGene ga = new GrayCodeGene.Double(0,0,1000,30);
        GrayCodeGene gb = new GrayCodeGene.Double(0,0,10,30);
        double[] x= new double[] {14, 27};
        double[] y= new double[] {27.512, 36.1};
        LaterConcreteStrength genome = new LaterConcreteStrength();
        genome.setGene(ga, 0);
        genome.setGene(gb, 1);
        GAApproximation da = new GAApproximation(10000);
        da.setParent(genome);
        // Fitness is the sum of squared residuals at x = 14 and x = 27.
        da.approximate(x, y, 0, x.length);
        System.out.println("y(" + x[0] + ")=" + da.y(x[0]));
        System.out.println("y(" + x[1] + ")=" + da.y(x[1]));
    }
}
