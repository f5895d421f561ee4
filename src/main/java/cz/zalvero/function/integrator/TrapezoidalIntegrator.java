/*
 * Integrates with the composite trapezoidal rule: count equally spaced samples, including both
 * ends, are weighted 1 at the ends and 2 inside, then scaled by h/2.
 */
package cz.zalvero.function.integrator;

import cz.zalvero.function.Function;

/**
 * Numerical integrator using the composite trapezoidal rule.
 */
public class TrapezoidalIntegrator extends NumericalIntegrator
{
    /**
     * Constructor.
     *
     * @param  count  number of integration points
     */
    public TrapezoidalIntegrator(int count)
    {
        super(count);
    }
    
    public double integrate(Function function, double leftX, double rightX)
    {
        final int subintervals = count - 1;
        double integral = 0.0;
        final double h = (rightX - leftX) / subintervals;
        double coefficient = 0.0;
        
        for (int i = 0; i < count; i++)
        {
            final double x = leftX + h * i;
            final double y = function.getValue(x);
            // For count 3 on <0; 2>, h = 1 and the result is (f(0) + 2·f(1) + f(2)) / 2.
            if (i == 0 || i == count-1)
                coefficient = 1.0;
            else
                coefficient = 2.0;
            
            integral += coefficient * y;
        }
        integral *= h / 2.0;
        
        return integral;
    }
}
