package cz.zalvero.discreteapproximation;

/**
 * This class makes one dimensional power law approximation of discrete
 * real data, satisfying y=ax<sup>b</sup>. It solves the basic problem
 * of the discrete approximation - given the coordinates x<sub>i</sub>
 * and y<sub>i</sub>, the goal is to find <b>a</b> and <b>b</b>,
 * which minimize the cost function of the logarithmic data<br /><br />
 * <pre>
 *  i = n
 * Sum |  ln(a) + b*ln(x<sub>i</sub>) - ln(y<sub>i</sub>) | <sup>2</sup>
 * i = 1
 * </pre>
 *
 */
public class PowerLaw  extends DiscreteApproximation {
    protected double[] coefficients = new double[2];

    /**
     * Find <b>a</b> and <b>b</b>, minimizing the cost function from
     * specified coordinates from array.<br>
     *
     * @see DiscreteApproximation
     * @param x array of x coordinates 
     * @param y array of y coordinates 
     * @param fromIndex representing the first element in the sub array
     * to be approximated
     * @param toIndex representing one element after the last element in
     * the sub array to be approximated
     * @throws IllegalArgumentException if toIndex - fromIndex is less than 2
     */
    @Override
    public void approximate(double[] x, double[] y, int fromIndex, int toIndex) {
        // n counts points in [fromIndex, toIndex), so at least two points are required. Two
        // distinct x values are also needed: if all x are equal, denominatorB is 0, b becomes NaN,
        // and the check below throws.
        int n = toIndex - fromIndex;
        if (n < 2) throw new IllegalArgumentException("Too few points to approximate.");
        double sumLnX = 0;
        double sumLnY = 0;
        double sumLnX_LnY = 0;
        double sumLnX_LnX = 0;
        for (int i = fromIndex; i < toIndex; i++) {
            double xp = x[i];
            double yp = y[i];
            // A negative x or y gives a NaN log, which spreads to a or b and is rejected below. A
            // zero gives -Infinity.
            double lnX = Math.log(xp);
            double lnY = Math.log(yp);
            sumLnX += lnX;
            sumLnY += lnY;
            sumLnX_LnY += (lnX*lnY);
            sumLnX_LnX += (lnX*lnX);
        }
        //b = (nΣ(lnx*lny)-Σlnx*Σlny)/(nΣ(lnx^2)-(Σlnx)^2)
        double denominatorB = n*sumLnX_LnX - (sumLnX)*(sumLnX);
        // Worked example with points (1,2) and (2,8): numeratorB = 2*1.441 - 0.693*2.773 ≈ 0.961
        // and denominatorB ≈ 0.480, so b ≈ 2. Then a = exp((2.773 - 2*0.693)/2) = 2, giving y =
        // 2x².
        double numeratorB = n*sumLnX_LnY - (sumLnX)*(sumLnY);
        double b = numeratorB/denominatorB;
        //a = exp[(Σlny-b*(Σlnx))/n]
        double a = Math.exp((sumLnY-b*(sumLnX))/n);
        // The coefficients are stored before the check, so after an exception they hold the NaN
        // values.
        coefficients[0] = a; coefficients[1] = b;
        // x != x is true only for NaN. Infinite results are not rejected here.
        if (a != a || b != b) throw new cz.zalvero.matrix.UnsolvableException("Approximation cannot be done.");
    }

    /**
     * Returns array of coefficients defining power law function.<br>
     * coefficients[0] = a and coefficients[1] = b.<br>
     *
     * @see DiscreteApproximation
     * @return double[] array containing a and b
     */
    @Override
    public double[] getCoefficients() {
        // Returns the internal array itself, so changes made by the caller alter y() and
        // derivative().
        return coefficients;
    }

    /**
     * Not implemented.
     */
    @Override
    public double spatialDeviation(double x, double y) {
        return 0;
    }

    /**
     * Returns y=ax<sup>b</sup> for specified x.
     *
     * @param x x coordinate
     * @return y for specified x
     */
    @Override
    public double y(double x) {
        return coefficients[0]*Math.pow(x, coefficients[1]);
    }

    /**
     * Returns derivative y'=abx<sup>b-1</sup>.
     *
     * @return y' for specified x
     */
    @Override
    public double derivative(double x) {
        return (coefficients[0]*coefficients[1]*Math.pow(x, coefficients[1]-1));
    }
}
