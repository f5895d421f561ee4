/*
 * Integrates with the composite midpoint rule: count points mark count-1 equal subintervals, the
 * function is sampled once at the middle of each, and the sum is scaled by the width h.
 */
package cz.zalvero.function.integrator;

import cz.zalvero.function.Function;

/**
 * Numerical integrator using the composite rectangular rule.
 */
public class RectangularIntegrator extends NumericalIntegrator
{
    /**
     * Constructor.
     *
     * @param  count  number of integration points
     */
    public RectangularIntegrator(int count) throws IntegratorException
    {
        super(count);
    }
    
    public double integrate(Function function, double leftX, double rightX)
    {
        final int subintervals = count - 1;
        double integral = 0.0;
        final double h = (rightX - leftX) / subintervals;
        double coefficient = 0.0;
        
        for (int i = 0; i < subintervals; i++)
        {
            // For count 3 on <0; 2>, h = 1 and the samples are taken at 0.5 and 1.5.
            final double x = leftX + h * (0.5 + i);
            final double y = function.getValue(x);
            integral += y;
        }
        integral *= h;

        return integral;
    }
}
