/*
 * Defines a three-gene model y = a(1 - 1/b^(x(1-e^(-cx)))) and, in main, fits it by genetic search
 * to three sample points, then prints the fitted value at each.
 */
package cz.zalvero.discreteapproximation.nonlinear.ga.examples;

import cz.zalvero.discreteapproximation.nonlinear.ga.GAApproximation;
import cz.zalvero.discreteapproximation.nonlinear.ga.Genome;
import cz.zalvero.ga.GrayCodeGene;

public class ConcreteStrength extends Genome {
    public ConcreteStrength() {
        super();
        // Each slot stays null until setGene fills it, so y throws NullPointerException before
        // then.
        genes = new GrayCodeGene[3];
    }

    public double y(double x){
        double a = ((GrayCodeGene.Double)genes[0]).getDoubleValue();
        double b = ((GrayCodeGene.Double)genes[1]).getDoubleValue();
        double c = ((GrayCodeGene.Double)genes[2]).getDoubleValue();
        // At x = 0 the exponent is 0, so b^0 = 1 and y = 0 for any a, b and c.
        return a*(1 - 1/Math.pow(b, x*(1-Math.exp(-c*x))));
    }
        
    public static void main(String[] arguments) throws Exception {
        GrayCodeGene ga = new GrayCodeGene.Double(0,0,1000,30);
        GrayCodeGene gb = new GrayCodeGene.Double(0,0,10,30);
        GrayCodeGene gc = new GrayCodeGene.Double(0,0,10,30);
        double[] x= new double[] {2, 14, 27};
        double[] y= new double[] {0.1, 27, 36};
        ConcreteStrength genome = new ConcreteStrength();
        genome.setGene(ga, 0);
        genome.setGene(gb, 1);
        genome.setGene(gc, 2);
        GAApproximation da = new GAApproximation(10000);
        da.setParent(genome);
        // Runs 10000 generations seeded with this genome.
        da.approximate(x, y, 0, x.length);
        System.out.println("y(" + x[0] + ")=" + da.y(x[0]));
        System.out.println("y(" + x[1] + ")=" + da.y(x[1]));
        System.out.println("y(" + x[2] + ")=" + da.y(x[2]));
    }
}
