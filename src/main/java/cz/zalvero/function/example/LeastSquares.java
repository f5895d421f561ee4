/*
 * Compares two cubic splines, each drawn through three points, by building the square of their
 * difference in two ways and printing the result of integrating each: once as a power with
 * exponent 2, once as the difference multiplied by itself. Both splines are first sampled at 100
 * points over <0; 2> into text files. The second spline is then negated, so the sum of the two
 * becomes a difference.
 */
package cz.zalvero.function.example;

import cz.zalvero.function.AbstractFunction;
import cz.zalvero.function.Addition;
import cz.zalvero.function.Constant;
import cz.zalvero.function.CubicSplineInterpolation;
import cz.zalvero.function.Exponentiation;
import cz.zalvero.function.Integration;
import cz.zalvero.function.Multiplication;
import cz.zalvero.function.PartitionFunction;

public class LeastSquares
{
    /**
     * Constructor disabled for utility class.
     */
    private LeastSquares()
    {
    }
    
    public static void main(String[] arguments) throws Exception
    {
        System.out.println("\nLeast squares example:");
        
        PartitionFunction spline1 = CubicSplineInterpolation.strokePoints(
            new double[] {0.0, 1.0, 2.0}, new double[] {0.0, 1.0, 1.0});
        PartitionFunction spline2 = CubicSplineInterpolation.strokePoints(
            new double[] {0.0, 0.5, 2.0}, new double[] {0.0, 1.0, 1.0});
        
        
        AbstractFunction.savePoints("spline1.txt", spline1, 0.0, 2.0, 100);
        AbstractFunction.savePoints("spline2.txt", spline2, 0.0, 2.0, 100);
        
        // Done after saving, so spline2.txt holds the spline as interpolated; from here on the
        // Addition below equals spline1 minus spline2.
        spline2.multiply(-1.0);
        
        Addition addition = new Addition(spline1, spline2);
        Exponentiation exponentiation = new Exponentiation(addition, new Constant(2.0));
        Integration integration = new Integration(exponentiation, 0.0);
        System.out.println(integration.degenerate());
        
        Multiplication multiplication = new Multiplication(addition, addition);
        integration = new Integration(multiplication, 0.0);
        System.out.println(integration.degenerate());
    }
}
