/*
 * Integrates with the composite Simpson rule: count equally spaced samples, including both ends,
 * span count-1 subintervals; they are weighted 1, 4, 2, 4, …, 4, 1 and scaled by h/3.
 */
package cz.zalvero.function.integrator;

import cz.zalvero.function.Function;

/**
 * Numerical integrator using the composite Simpson's 1/3 rule.
 */
public class ParabolicIntegrator extends NumericalIntegrator
{
    /**
     * Constructor.
     *
     * @param  count  number of integration points
     */
    public ParabolicIntegrator(int count)
    {
        super(count);
    }
    
    public double integrate(Function function, double leftX, double rightX)
    {
        // Simpson's rule pairs up subintervals, so the point count must be odd; the check runs on
        // every call, not at construction.
        if (count % 2 == 0)
            throw new IllegalArgumentException("Number of integration points is even "
                +"and must be odd.");

        final int subintervals = count - 1;
        double integral = 0.0;
        final double h = (rightX - leftX) / subintervals;
        double coefficient = 0.0;
        
        for (int i = 0; i < count; i++)
        {
            final double x = leftX + h * i;
            final double y = function.getValue(x);
            // End points get 1; inner points alternate based on the previous weight, so for count
            // 5 the weights run 1, 4, 2, 4, 1.
            if (i == 0 || i == count-1)
                coefficient = 1.0;
            else if (coefficient == 4.0)
                coefficient = 2.0;
            else
                coefficient = 4.0;
            
            integral += coefficient * y;
        }
        integral *= h / 3.0;
        
        return integral;
    }
}
