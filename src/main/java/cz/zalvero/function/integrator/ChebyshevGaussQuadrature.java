/*
 * Builds Gauss-Chebyshev nodes and weights on <-1; 1> for either of two Chebyshev weight
 * functions, selected by a type code. The inherited integrate only sums weight times function
 * value, so the weight function is carried by the weights and is never evaluated.
 */
package cz.zalvero.function.integrator;

/**
 * Gauss-Chebyshev quadrature.
 */
public class ChebyshevGaussQuadrature extends GaussianIntegrator
{
    public static int TYPE_SQRT_IN_DENOMINATOR = 0;
    
    public static int TYPE_SQRT_IN_NUMERATOR = 1;
    
    /**
     * Type of the math problem.
     */
    protected int type;
    
    public ChebyshevGaussQuadrature(int count, int type)
    {
        super(count);
        this.type = type;
        // While the parent constructor runs, type still holds its default 0, which equals
        // TYPE_SQRT_IN_DENOMINATOR, so that first pass succeeds for either type.
        setParameters();    // The parent computed them before the type was known
    }
    
    public void setParameters()
    {
        this.points = new double[count];
        this.weights = new double[count];
        
        if (type == TYPE_SQRT_IN_DENOMINATOR)
        {
            for (int i = 0; i < count; i++)
            {
                final double temp = Math.PI / count;
                // Nodes are cos((2i+1)π/(2n)), each with weight π/n; for count 2 the nodes are
                // ±0.7071 and both weights are π/2.
                points[i] = Math.cos(temp * (2.0 * i + 1.0) / 2.0);
                weights[i] = temp;
            }
        }
        else if (type == TYPE_SQRT_IN_NUMERATOR)
        {
            for (int i = 0; i < count; i++)
            {
                final double temp = Math.PI / (count + 1);
                double tempSin = Math.sin(temp * (i + 1));
                // Nodes are cos((i+1)π/(n+1)), with weights π/(n+1)·sin²; the end points ±1 are
                // never used.
                points[i] = Math.cos(temp * (i + 1));
                weights[i] = temp * tempSin * tempSin;
            }
        }
        else
            throw new IntegratorException("Invalid type of problem: "+type);
    }
    
    /**
     * Test method.
     */
    public static void main(String[] arguments) throws Exception
    {
    }
}
