/*
 * Base for integrators that approximate a definite integral of a Function from a fixed number of
 * sample points, validated once at construction. The test main compares every rule on one
 * polynomial.
 */
package cz.zalvero.function.integrator;

import cz.zalvero.function.Function;
import cz.zalvero.function.Polynomial;

/**
 * Numerical integrator.
 */
public abstract class NumericalIntegrator
{
    /**
     * Number of integration points.
     */
    protected int count;
    
    /**
     * Constructor.
     *
     * @param  count  number of integration points
     */
    public NumericalIntegrator(int count)
    {
        // This runs before any subclass constructor body, so GaussianIntegrator's setParameters
        // never sees a count below one.
        if (count < 1)
            throw new IllegalArgumentException(
                "Invalid number of integration points: "+count);
        
        this.count = count;
    }
    
    public abstract double integrate(Function function, double leftX, double rightX);
    
    public static void main(String[] arguments) throws Exception
    {
        System.out.println("\nNumericalIntegrator test:");
        Polynomial polynomial = new Polynomial();
        polynomial.setCoefficients(new double[] {
            1.1, 2.2, 3.3, 4.4, 5.5, 6.6, 7.7, 8.8, 9.9});

        System.out.println("DefiniteIntegral: "+polynomial.getDefiniteIntegral(1.0, 2.0));
        // Each composite rule gets 11 points, that is 10 subintervals; an odd count is what
        // ParabolicIntegrator requires.
        System.out.println("   (rectangular): "+polynomial.getDefiniteIntegral(1.0, 2.0, new RectangularIntegrator(11)));
        System.out.println("   (trapezoidal): "+polynomial.getDefiniteIntegral(1.0, 2.0, new TrapezoidalIntegrator(11)));
        System.out.println("     (parabolic): "+polynomial.getDefiniteIntegral(1.0, 2.0, new ParabolicIntegrator(11)));
        // Stops at 5 because GaussLegendreQuadrature tables no more points. With nine coefficients
        // the polynomial has degree at most 8, which the 5-point rule integrates exactly.
        for (int i = 1; i <= 5; i++)
            System.out.println("     (gaussleg"+i+"): "+polynomial.getDefiniteIntegral(1.0, 2.0, new GaussLegendreQuadrature(i)));
    }
}
