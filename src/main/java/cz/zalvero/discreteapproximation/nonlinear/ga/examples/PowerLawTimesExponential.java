/*
 * Defines the model y = a·x^b·e^(cx) with three genes and, in main, fits it by genetic search over
 * 100000 generations to points read from a text file, then prints the fitted values at the first
 * three x and the coefficients.
 */
package cz.zalvero.discreteapproximation.nonlinear.ga.examples;

import cz.zalvero.discreteapproximation.nonlinear.ga.GAApproximation;
import cz.zalvero.discreteapproximation.nonlinear.ga.Genome;
import cz.zalvero.ga.GrayCodeGene;

public class PowerLawTimesExponential extends Genome {
    public PowerLawTimesExponential() {
        super();
        // Genes are indexed a, b, c, and both y and getCoefficients read them in that order.
        genes = new GrayCodeGene[3];
    }

    public double y(double x){
        double a = ((GrayCodeGene.Double)genes[0]).getDoubleValue();
        double b = ((GrayCodeGene.Double)genes[1]).getDoubleValue();
        double c = ((GrayCodeGene.Double)genes[2]).getDoubleValue();
        // For example, a = 2, b = 1 and c = 0 give y(3) = 6; at x = 0, a negative b makes Math.pow
        // return Infinity.
        return a*Math.pow(x, b)*Math.exp(c*x);
    }
        
    public static void main(String[] arguments) throws Exception {
        GrayCodeGene ga = new GrayCodeGene.Double(0,0,10000,30);
        GrayCodeGene gb = new GrayCodeGene.Double(0,-10000,10000,30);
        GrayCodeGene gc = new GrayCodeGene.Double(0,-10000,10000,30);
        
        double[] x= new double[] {1, 5, 10};
        double[] y= new double[] {10, 5, 1};
        
        cz.zalvero.pointsequence.PointSequence ps = cz.zalvero.pointsequence.io.TXTLoader.loadFrom("discreteapproximation/data_result.txt");
        cz.zalvero.pointsequence.transformation.Transposition t = new cz.zalvero.pointsequence.transformation.Transposition();
        // The transformed sequence is cast to PointArray; row 0 supplies x and row 1 supplies y.
        cz.zalvero.pointsequence.PointArray pa = (cz.zalvero.pointsequence.PointArray) t.transform(ps);
        x = pa.get(0);
        y = pa.get(1);
        
        PowerLawTimesExponential genome = new PowerLawTimesExponential();
        genome.setGene(ga, 0);
        genome.setGene(gb, 1);
        genome.setGene(gc, 2);
        GAApproximation da = new GAApproximation(100000);
        da.setParent(genome);
        da.approximate(x, y, 0, x.length);
        // The indexing assumes the file yields at least three points.
        System.out.println("y(" + x[0] + ")=" + da.y(x[0]));
        System.out.println("y(" + x[1] + ")=" + da.y(x[1]));
        System.out.println("y(" + x[2] + ")=" + da.y(x[2]));
        double[] coef = da.getCoefficients();
        for (int i = 0; i < coef.length; i++) System.out.println("coef[" + i + "]=" + coef[i]);
    }
}
