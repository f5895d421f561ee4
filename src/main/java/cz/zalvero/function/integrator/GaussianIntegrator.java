package cz.zalvero.function.integrator;

import cz.zalvero.function.Function;

/**
 * Gaussian numerical integrator.
 */
public abstract class GaussianIntegrator extends NumericalIntegrator
{
    /**
     * Arrays of quadrature points. The values are for integration
     * over the interval <-1; 1>.
     */
    protected double[] points;
    
    /**
     * Array of weight coefficients for quadrature points.
     */
    protected double[] weights;

    /**
     * Shift and scale coefficients for the range transformation
     * between definite and relative interval <-1; 1>.
     */
    protected double[] coefficients;
    
    /**
     * Constructor.
     *
     * @param  count  number of integration points
     */
    public GaussianIntegrator(int count)
    {
        super(count);
        // Runs before a subclass constructor body, so setParameters must not rely on fields that
        // body assigns.
        setParameters();
    }

    /**
     * Set the parameters of integration: points, weights, etc.
     */
    public abstract void setParameters();
    
    /**
     * Compute the shift and scale coefficients for the transformation
     * between definite and relative interval <-1; 1>.
     */
    public void calulateTransformationCoefficients(double leftX, double rightX)
    {
        double interval = rightX - leftX;
        // Midpoint and half-width; <1; 2> gives 1.5 and 0.5.
        coefficients = new double[] {(leftX+rightX)/2.0, interval/2.0};
    }
    
    public double integrate(Function function, double leftX, double rightX)
    {
        calulateTransformationCoefficients(leftX, rightX);
        // The half-width is the scale factor of the mapping from <-1; 1>. A reversed interval
        // gives a negative factor and a negated result.
        return integrate(function) * coefficients[1];
    }
    
    /**
     * Reads coefficients, so the transformation must be calculated first. Points and weights need
     * at least count entries.
     */
    protected double integrate(Function function)
    {
        double integral = 0.0;
        
        for (int i = 0; i < count; i++)
        {
            final double xRel = points[i];
            // Maps -1 to leftX and 1 to rightX.
            final double xAbs = xRel * coefficients[1] + coefficients[0];
            final double y = function.getValue(xAbs);
            integral += weights[i] * y;
        }
        return integral;
    }
}
