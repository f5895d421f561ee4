package cz.zalvero.function;

/**
 * Polynomial class describes all one-variable polynoms.
 * Polynom is represented by finite series of coefficient, which
 * define values of polynomials function for individual powers of independent variable.
 */
public class Polynomial extends AbstractFunction implements Cloneable {

    /**
     * Polynom coefficients.
     * In General:
     * <code>
     *      P(x) = coefficients[0] + ... + coefficients[i] * x^i + ... + coefficients[n-1] * x^(n-1)
     * </code>
     * for individual indexes.
     *
     */
    private double[] coefficients;

    /**
     * Simplification tollerance.
     * Value of this property apply on coefficients when original function is simplify
     * or when is degenerated. If some coefficient produced by multiplication or addition
     * of coefficients of two parent polynoms has smaller absolute value, is eliminated.
     *
     */
    public double SIMPLIFICATION_TOLERANCE = 0.0d;



    /**
     * The coefficients stay null here, so every method that reads them throws NullPointerException
     * until setCoefficients is called.
     */
    public Polynomial() {
    }


    /**
     * Creates new instance of POlynom with zero series of coefficients.
     * 
     * @param  degree          Polynom degree - order of its highest exponent.
     */
    public Polynomial(int degree) {
        // Allocates degree + 1 zero coefficients, so new Polynomial(0) is the constant zero. A
        // degree of -1 gives an empty array, and anything lower throws NegativeArraySizeException.
        this.coefficients = new double[degree + 1];
    }


    /**
     * Creates new instance of Polynom according series of coefficients byte coefficient
     * array.
     * 
     * @param   coefficients   Coefficient array.
     */
    public Polynomial(double[] coefficients) {
        // The array is kept as given, not copied, so multiply or setCoefficient on this instance
        // also changes the caller's array.
        this.coefficients = coefficients;
    }


    /**
     * Creates new Polynomial from individual Constant instance.
     * 
     * @param   constant  Constant instance.
     */
    public Polynomial(Constant constant) {
        coefficients = new double[] {constant.getValue()};
    }


    /**
     * Returns polynom degree - order of polynomial's highest exponent.
     * 
     * @return   Polynom degree.
     */
    public int getDegree() {
        // The degree counts trailing zero coefficients, so {1, 2, 0} reports degree 2 until
        // simplify trims it. An empty array gives -1.
        return getCoefficientCount() - 1;
    }


    /**
     * Returns number of coiefficients of polynom.
     * 
     * @return   Coeffficient count.
     */
    public int getCoefficientCount() {
        return coefficients.length;
    }


    /**
     * Return one polynom coefficient.
     * 
     * @param  index          Index of requested coefficient.
     * 
     * @return  Requested coefficient.
     */
    public double getCoefficient(int index) {
        // The index must lie in 0..getDegree(). Any other index throws
        // ArrayIndexOutOfBoundsException; the array never grows.
        return coefficients[index];
    }


    /**
     * Sets one polynom coefficient.
     * 
     * @param  index          Index of requested coefficient.
     * @param  coefficient    New coefficient value.
     */
    public void setCoefficient(int index, double coefficient) {
        coefficients[index] = coefficient;
    }


    /**
     * Sets all coefficients of polynom by double coefficient array.
     * 
     * @param   coefficients   New polynom's coefficients.
     */
    public void setCoefficients(double[] coefficients) {
        // Passing the array's own length makes this a full copy, so later changes to the argument
        // do not reach this polynomial.
        setCoefficients(coefficients, coefficients.length);
    }


    /**
     * Sets polynom coefficients by double coefficient array with desired length.
     *
     * @param  coefficients    New polynom's coefficients.
     * @param  coefficientCount    Desired array length.
     */
    public void setCoefficients(double[] coefficients, int coefficientCount) {
        // Always allocates a fresh array. A larger count pads with zeros and a smaller one drops
        // the highest powers, e.g. {3, 2, 1} with count 2 gives {3, 2} and with count 5 gives {3,
        // 2, 1, 0, 0}.
        this.coefficients = new double[coefficientCount];

        for (int i = 0; i < coefficients.length && i < coefficientCount; i++) {
            this.coefficients[i] = coefficients[i];
        }
    }


    /**
     * Shifts coefficients by defined shift. Original coefficients are move.
     * 
     * @param  shift  Shift to apply.
     */
    public void shiftCoefficients(int shift) {
        if (shift == 0) {
            return;
        }

        // A positive shift multiplies by x^shift: {3, 2} shifted by 2 becomes {0, 0, 3, 2}. A
        // negative shift drops the lowest coefficients: {0, 0, 5, 1} shifted by -2 becomes {5, 1}.
        // A shift below -length gives a negative size and throws.
        int count = coefficients.length + shift;
        double[] oldCoefficients = coefficients;
        coefficients = new double[count];
        int startingIndex = 0;

        if (shift > 0) {
            // For a positive shift the first shift slots stay zero. For a negative one the loop
            // starts at 0 and reads old[i + |shift|].
            startingIndex = shift;
        }

        for (int i = startingIndex; i < count; i++) {
            coefficients[i] = oldCoefficients[i - shift];
        }
    }


    /**
     * Finds first nonzero coefficient exponent of polynomial.
     * Coefficients which smaller than SimplificationTollerance is not considered
     * as nonzero.
     * 
     * @return       Exponent of first nonzero coefficient.
     */
    public int findNonzeroExponent() {
        // Only indexes below the degree are tested. If all of them count as zero, the degree
        // itself is returned whatever the leading coefficient is, so {0, 0, 0} yields 2.
        int degree = getDegree();
        int index;

        for (index = 0; index < degree; index++) {
            double coefficient = Integer.getCorrectedValue(coefficients[index], SIMPLIFICATION_TOLERANCE);

            if (coefficient != 0.0d) {
                break;
            }
        }

        return index;
    }


    /**
     * Creates a clone of this object by a method of super class. All referenced complex
     * instances are altered in clone to reference a new instance with the same value.
     *
     * @return       Cloned instance.
     */
    @Override
    public Object clone() {
        Polynomial clone = null;

        clone = (Polynomial)super.clone();

        int count = coefficients.length;
        // A new array, so changing the clone's coefficients never alters this instance.
        clone.coefficients = new double[count];

        for (int i = 0; i < count; i++) {
            clone.coefficients[i] = coefficients[i];
        }

        clone.SIMPLIFICATION_TOLERANCE = SIMPLIFICATION_TOLERANCE;
        return clone;
    }


    /**
     * Creates polynomial which is fitted to two individual points.
     * 
     * @param  x1  abscissa of first point.
     * @param  y1  ordinate of first point.
     * @param  x2  abscissa of second point.
     * @param  y2  ordinate of second point.
     *
     * @return       Fitted polynomial.
     */
    public static Polynomial fit(double x1, double y1, double x2, double y2) {
        // For (1, 2) and (3, 6), k = 2 and q = 0, giving P(x) = 2x.
        double k = (y2 - y1) / (x2 - x1);

        // Equal X-coordinates give an infinite slope, or NaN (0/0) when both points coincide.
        if (k != k || x1 == x2) {
            throw new IllegalArgumentException("Unable to fit poins with equal X-coordinates.");
        }

        double q = y1 - k * x1;

        Polynomial polynomial = new Polynomial();
        // Coefficients are in ascending powers, so the intercept comes first and the slope second.
        polynomial.setCoefficients(new double[] {q, k});

        return polynomial;
    }


    /**
     * Creates polynomial which is fitted to two individual points and slopes in these points.
     * 
     * @param  x0  abscissa of first point.
     * @param  y0  ordinate of first point.
     * @param  k0  slope in first point.
     * @param  x1  abscissa of second point.
     * @param  y1  ordinate of second point.
     * @param  k1  slope in second point.
     *
     * @return       Fitted polynomial.
     */
    public static Polynomial fit(double x0, double y0, double k0, double x1, double y1, double k1) {
        double dx = x1 - x0;

        // Only an exact zero is rejected. Nearly equal abscissas still pass and are divided by
        // dx^3 below.
        if (dx == 0.0) {
            throw new IllegalArgumentException("Unable to fit poins with equal X-coordinates.");
        }

        double dy = y1 - y0;
        // a and b are the end slopes' deviations from the chord, both scaled by dx. For x0=0,
        // y0=0, k0=0, x1=1, y1=1, k1=0: dx=1, dy=1, a=-1, b=1, and the coefficients come out {0,
        // 0, 3, -2}, i.e. 3x^2 - 2x^3, which has value 0 and 1 and slope 0 at both ends.
        double a = k0 * dx - dy;
        double b = -k1 * dx + dy;

        double[] coefficients = new double[4];
        coefficients[0] = -a * x0 * x1 * x1 + b * x0 * x0 * x1 - dx * dx * (x0 * y1 - x1 * y0);
        coefficients[1] = a * x1 * (2 * x0 + x1) - b * x0 * (x0 + 2 * x1) + dx * dx * dy;
        coefficients[2] = -a * (x0 + 2 * x1) + b * (2 * x0 + x1);
        coefficients[3] = a -b;

        // Every coefficient above carries a factor dx^3, divided out once here.
        double dxCubic = dx * dx * dx;

        for (int i = 0; i < 4; i++) {
            coefficients[i] /= dxCubic;
        }

        Polynomial polynomial = new Polynomial();
        polynomial.setCoefficients(coefficients);

        return polynomial;
    }


    /**
     * Creates polynomial which approximate given points by least square method.
     * The polynomial has the smallest possible degree which is one less than
     * number of points.
     *
     * @param  x    Points' x-coordinates.
     * @param  y    Points' y-coordinates.
     *
     * @return       Fitted polynomial.
     */
    public static Polynomial fit(double[] x, double[] y) {
        // With n points the degree is n - 1, so the least-squares fit has as many unknowns as
        // points and, for distinct abscissas, passes through every point.
        int degree = x.length - 1;
        return approximate(degree, x, y);
    }


    /**
     * Creates polynomial of defined degree which approximate given points by least square method.
     *
     * @param  degree Approximation polynomial degree.
     * @param  x    Points' x-coordinates.
     * @param  y    Points' y-coordinates.
     *
     * @return       Fitted polynomial.
     */
    public static Polynomial approximate(int degree, double[] x, double[] y) {
        return PolynomialApproximation.approximate(degree, x, y);
    }


    /**
     * Multiply definted polynoms
     *
     * @param    polynomialA       First full polynom.
     * @param    polynomialB       Second full polynom.
     *
     * @return       Result of multiplication.
     */
    public static Polynomial getProduct(Polynomial polynomialA, Polynomial polynomialB) {
        // Discrete convolution: c[k] = sum of a[i] * b[k - i]. For (1 + x)(1 - x), {1, 1} and {1,
        // -1} give {1, 0, -1}. The result degree is always degreeA + degreeB, since zero leading
        // terms are not trimmed.
        int degreeA = polynomialA.getDegree();
        int degreeB = polynomialB.getDegree();

        int degreeC = degreeA + degreeB;
        Polynomial polynomialC = new Polynomial(degreeC);

        for (int k = 0; k < degreeC + 1; k++) {
            for (int i = 0; i < k + 1; i++) {

                int j = k - i;

                // j is never negative because i <= k. This guard keeps i and j inside their arrays
                // when k exceeds one factor's degree.
                if (i < degreeA + 1 && j < degreeB + 1) {
                    polynomialC.coefficients[k] += polynomialA.coefficients[i] * polynomialB.coefficients[j];
                }
            }
        }

        return polynomialC;
    }


    /**
     * Exponentiate polynom to desired integer power.
     *
     * @param    polynomialA       Base of exponentiation.
     * @param    exponent          Exponent (negative or integer).
     *
     * @return       Exponentiated fucntion.
     */
    public static Function getPower(Polynomial polynomialA, int exponent) {
        // Works on a clone because simplify shortens the array in place, and the caller's
        // polynomial must stay unchanged.
        Polynomial polynomialClone = (Polynomial)polynomialA.clone();
        polynomialClone.simplify();

        // Special case - polynom is degree of zero
        int degree = polynomialClone.getDegree();

        // Checked after simplify, so {5, 0, 0} counts as a constant. A zero constant with a
        // negative exponent gives Infinity through Math.pow.
        if (degree == 0) {
            double base = polynomialClone.getCoefficient(0);
            return new Constant(Math.pow(base, exponent));
        }

        // Positive power
        int absoluteExponent = java.lang.Math.abs(exponent);
        Polynomial product = polynomialClone;

        // Special case - zero exponent
        if (absoluteExponent == 0) {
            // Reached only for nonconstant polynomials, whose zeroth power is 1.
            return new Constant(1.0d);
        }

        // Multiplication
        for (int i = 0; i < absoluteExponent - 1; i++) {
            product = getProduct(product, polynomialClone);
        }

        // Negative power
        if (exponent < 0) {
            // The result is 1 / P^|n|, left as a RationalFunction without further reduction.
            return new RationalFunction(new Polynomial(new double[]{1}), product);
        }

        // Positive power
        return product;
    }


    /**
     * Divide two polynoms
     *
     * @param    polynomialA       First full polynom.
     * @param    polynomialB       Second full polynom.
     *
     * @return       Result of division.
     */
    public static RationalFunction getQuotient(Polynomial polynomialA, Polynomial polynomialB) {
        return new RationalFunction(polynomialA, polynomialB);
    }


    /**
     * Add definte polynoms
     *
     * @param    polynomialA       First full polynom.
     * @param    polynomialB       Second full polynom.
     *
     * @return       Sum of additional.
     */
    public static Polynomial getAddition(Polynomial polynomialA, Polynomial polynomialB) {
        // The result has the longer length, and missing higher terms count as zero: {1, 2} + {3,
        // 0, 4} gives {4, 2, 4}. Leading terms that cancel remain as zeros.
        int degreeA = polynomialA.getDegree();
        int degreeB = polynomialB.getDegree();

        int degreeC = Math.max(degreeA, degreeB);
        Polynomial polynomialC = new Polynomial(degreeC);

        for (int i = 0; i < degreeC + 1; i++) {
            if (i < degreeA + 1) {
                polynomialC.coefficients[i] += polynomialA.coefficients[i];
            }

            if (i < degreeB + 1) {
                polynomialC.coefficients[i] += polynomialB.coefficients[i];
            }
        }

        return polynomialC;
    }


    /**
     * Substitute polynoms
     *
     * @param    polynomialA       First full polynom.
     * @param    polynomialB       Second full polynom.
     *
     * @return       Result of substitution of second polynom into the first one.
     */
    public static Polynomial getSubstitution(Polynomial polynomialA, Polynomial polynomialB) {
        // Computes A(B(x)) as a0 + a1*B + a2*B^2 + ... For A = {1, 0, 1} and B = {0, 2}, i.e. 1 +
        // (2x)^2, the result is {1, 0, 4}.
        int degreeA = polynomialA.getDegree();
        int degreeB = polynomialB.getDegree();

        int degreeC = degreeA * degreeB;
        Polynomial polynomialC = new Polynomial(0);
        polynomialC.coefficients[0] = polynomialA.coefficients[0];

        Polynomial currentExponent = polynomialB;

        for (int i = 1; i < degreeA + 1; i++) {
            System.out.println("    >>>" + polynomialC);
            // multiply works in place, and on the first pass currentExponent is polynomialB
            // itself. Without the clone, B and the running power would be scaled.
            Polynomial multipliedExponent = (Polynomial)currentExponent.clone();
            multipliedExponent.multiply(polynomialA.coefficients[i]);

            polynomialC = getAddition(polynomialC, multipliedExponent);

            // The next power is built only while another term follows, so B^degreeA is never
            // computed needlessly.
            if (i < degreeA) {
                currentExponent = getProduct(currentExponent, polynomialB);
            }
        }

        return polynomialC;
    }


    /**
     * Multiplies values of polynom by defined constant.
     * 
     * @param    coefficient   Constant by which we must multiply.
     */
    public void multiply(double coefficient) {
        // Scales in place, so an array shared through the array constructor changes as well.
        for (int i = 0; i < coefficients.length; i++) {
            coefficients[i] *= coefficient;
        }
    }


    /**
     * Calculates polynom's value in defined point X.
     * 
     * @param    x   Point X.
     *
     * @return       Vaule of polynom in point X.
     */
    public double getValue(double x) {
        double value = 0.0d;
        int coefficientCount = coefficients.length;

        // An empty coefficient array has no value to return and is rejected.
        if (coefficientCount < 1) {
            throw new FunctionException("Polynom has no one coefficient.");
        }

        // multiplier holds x^i, built by one multiplication per step instead of Math.pow. {3, 2,
        // 1} at x = 2 gives 3 + 4 + 4 = 11.
        value = coefficients[0];
        double multiplier = 1.0d;

        for (int i = 1; i < coefficients.length; i++) {
            multiplier *= x;
            value += coefficients[i] * multiplier;
        }

        return value;
    }


    /**
     * Simplify coefficients whick absolute value is smaller than precalculated toleranece.
     * Method eliminates leading coefficients whitch absoluted value is not greater than 
     * SIMPLIFICATION_TOLERANCE property value.
     * 
     */
    public void simplify() {
        // Starting at 0 always keeps the constant term. Only trailing coefficients at or below the
        // tolerance are dropped; small interior ones stay. With the default tolerance of 0, {3, 2,
        // 1, 0} becomes {3, 2, 1}. A NaN coefficient never raises the degree.
        int degree = 0;

        for (int i = 1; i < coefficients.length; i++) {
            if (Math.abs(coefficients[i]) > SIMPLIFICATION_TOLERANCE) {
                degree = i;
            }
        }

        setCoefficients(coefficients, degree + 1);
    }


    /**
     * Tries to reduce this function to simpler one and returns it in
     * case of success.
     * Degenerate method finds out if this polynom is degree of zero and if is true
     * returns corresponding Constant instance. If not, is the same polynom returned.
     *
     * @return       Simpler function if possible, this otherwise.
     */
    public Function degenerate() {
        // simplify changes this instance even when this is returned unchanged.
        simplify();

        if (getDegree() == 0) {
            Constant constant = new Constant(coefficients[0]);
            constant.degenerate();
            return constant;
        }

        return this;
    }


    /**
     * Returns result of multiplication of Polynom by defined function.
     * If parameter function cannot be multiply itself by Polynom instance
     * so AbstractFunction.multiplication method is invoked.
     * 
     * @param   function    Function by which me must multiply.
     *
     * @return      Result of multiplication of cases as Function result.
     */
    public Function getProduct(Function function) {
        Function result;

        // Constant -> Polynomial
        if (function instanceof Constant) {
            // A Constant is turned into a degree-zero polynomial so that it takes the polynomial
            // product path.
            function = new Polynomial((Constant)function);
        }

        if (function instanceof Polynomial) {
            result = getProduct(this, (Polynomial)function);

        } else if (function instanceof RationalFunction) {
            // Wrapping this in a rational function with denominator 1 lets both sides use rational
            // multiplication.
            result = RationalFunction.getProduct(new RationalFunction(this), (RationalFunction)function);

        } else {
            result = super.getProduct(function);
        }

        return result;
    }


    /**
     * Exponentiate polynomial to defined exponent.
     *
     * @param    function     Exponent of exponentiation.
     *
     * @return       Exponentiated fucntion.
     */
    public Function getPower(Function function) {
        if (function instanceof Constant) {
            Constant constant = (Constant)function;
            double value = constant.getValue();
            // The cast truncates, so only whole values within int range pass the test below. For
            // example, 2.5, NaN and values beyond int range fall through to the superclass.
            int intValue = (int)value;

            if (value == intValue) {
                return getPower(this, intValue);
            }
        }

        return super.getPower(function);
    }


    /**
     * Divide Polynom by defined function.
     * If parameter function cannot be divide by Polynom instance
     * so AbstractFunction.quotient method is invoked.
     *
     * @param   function    Function by which me must divide.
     *
     * @return      Result of division of cases as Function result.
     */
    public Function getQuotient(Function function) {
        Function result;

        if (function instanceof Constant) {
            result = Constant.getQuotient(this, (Constant)function);
        } else if (function instanceof Polynomial) {
            // No polynomial long division is done; the quotient stays an unreduced
            // RationalFunction.
            result = getQuotient(this, (Polynomial)function);

        } else if (function instanceof RationalFunction) {
            result = RationalFunction.getQuotient(new RationalFunction(this), (RationalFunction)function);

        } else {
            result = super.getQuotient(function);
        }

        return result;
    }


    /**
     * Add Polynom and specified function.
     * If parameter function cannot be add to Polynom instance
     * so AbstractFunction.addition method is invoked.
     *
     * @param   function    Function to be added to this Polynom instance.
     *
     * @return      Result of addition of cases as Function result.
     */
    public Function getAddition(Function function) {
        Function result;

        if (function instanceof Constant) {
            function = new Polynomial((Constant)function);
        }

        if (function instanceof Polynomial) {
            result = getAddition(this, (Polynomial)function);

        } else if (function instanceof RationalFunction) {
            result = RationalFunction.getAddition(new RationalFunction(this), (RationalFunction)function);

        } else {
            result = super.getAddition(function);
        }

        return result;
    }


    /**
     * Substitute specified function into this Polynom.
     * If parameter function cannot be substituted into Polynom instance
     * so AbstractFunction.substitution method is invoked.
     *
     * @param   function    Function to be substituted into this Polynom instance.
     *
     * @return      Result of substitution of cases as Function result.
     */
    public Function getSubstitution(Function function) {
        Function result;

        if (function instanceof Constant) {
            function = new Polynomial((Constant)function);
        }

        if (function instanceof Polynomial) {
            // Only polynomial-into-polynomial composition is handled here; rational functions go
            // to the superclass.
            result = getSubstitution(this, (Polynomial)function);

        } else {
            result = super.getSubstitution(function);
        }

        return result;
    }


    /**
     * Calculates polynom's series function integral with defined constant.
     * 
     * @param   constant    Integral constant value.
     *
     * @return       Integral of polynom.
     */
    public Function getIntegral(double constant) {
        // The integral has one more coefficient: index 0 holds the constant and c[i] = a[i-1] / i.
        // {3, 2, 1} with constant 0.1 gives {0.1, 3, 1, 1/3}.
        int integralCoefficientCount = coefficients.length + 1;
        Polynomial integral = new Polynomial(integralCoefficientCount -1);
        integral.coefficients[0] = constant;

        for (int i = 1; i < integralCoefficientCount; i++) {
            integral.coefficients[i] = coefficients[i - 1] / i;
        }

        return integral;
    }


    /**
     * Calculates poynom derivative.
     *
     * @return       Derivative of polynom.
     */
    public Function getDerivative() {
        // The derivative drops the constant term and c[i] = a[i+1] * (i + 1), so {0.1, 3, 1, 1/3}
        // gives back {3, 2, 1}.
        int derivativeCoefficientCount = coefficients.length - 1;
        Polynomial derivative;

        if (derivativeCoefficientCount != 0) {
            derivative = new Polynomial(derivativeCoefficientCount - 1);

            for (int i = 0; i < derivativeCoefficientCount; i++) {
                derivative.coefficients[i] = coefficients[i + 1] * (i + 1);
            }

        } else {
            // A constant differentiates to the zero polynomial with one coefficient, never to an
            // empty array.
            return new Polynomial(0);
        }

        return derivative;
    }

    
    /**
     * Returns text string which describe this polynom by identifications equations.
     * 
     * @return      Textual description of polynom by equation.
     */
    public String toString() {
        String string = super.toString();
        // The printed degree is the array length minus one, trailing zeros included.
        string += "(P" + getDegree() + "(x)=";

        if (coefficients.length >= 1) {
            if (coefficients[0] != 0d) {
                string += coefficients[0];
            }

            for (int i = 1; i < coefficients.length; i++) {

                double coefficient = coefficients[i];

                if (coefficient != 0d) {

                    // Plus sign
                    if (coefficient >= 0d && (i != 1 || coefficients[0] != 0d)) {
                        string += "+";
                    }

                    // Coefficient
                    if (Math.abs(coefficient) != 1d) {
                        string += coefficients[i];
                    } else if (coefficient < 0d) {
                        string += "-";
                    }

                    // Unknown
                    string += "x";

                    if (i > 1) {
                        string += "^" +  i;
                    }
                }
            }
        }

        string += ")";
        return string;
    }


    /**
     * Coefficients are compared bit for bit, so 0.0 differs from -0.0 and NaN equals NaN. The
     * tolerance is ignored, and {1, 2} differs from {1, 2, 0} until simplified.
     */
    public boolean equals(Object object) {
        // Test null
        if (object == null) {
            return false;
        }

        // Test class identifications
        if (getClass() != object.getClass()) {
            return false;
        }

        Polynomial other = (Polynomial)object;

        // Test different degrees
        if (getDegree() != other.getDegree()) {
            return false;
        }

        // Test coefficients
        int count = coefficients.length;

        for (int i = 0; i < count; i++) {
            if (Double.doubleToLongBits(coefficients[i])  != Double.doubleToLongBits(other.coefficients[i])) {
                return false;
            }
        }

        return true;
    }

    public int hashCode() {
        int hash = 5;
        int count = coefficients.length;

        for (int i = 0; i < count; i++) {
            // >>> binds tighter than ^, so each long folds its high half into its low half before
            // the cast. The same bit patterns as in equals keep both methods consistent.
            hash = 47 * hash + (int)(Double.doubleToLongBits(coefficients[i]) ^ Double.doubleToLongBits(coefficients[i]) >>> 32);
        }

        return hash;
    }

    
    /**
     * Tests definted methods and functionality of Polynom class and its entities.
     *
     * @param   arguments     Command-line arguments.
     */
    public static void main(String[] arguments) throws Exception {
        System.out.println("\nPolynomial test:");

        // Create polynom
        Polynomial polynomial = new Polynomial();
        polynomial.setCoefficients(new double[] {3, 2, 1, 0});

        // Calculate polynomials value for defined X-coordinare
        double x = 0.123d;
        System.out.println("P(" + x + ")=" + polynomial.getValue(x));

        // Print polynomial
        System.out.println(polynomial);

        // Simplify polynomial
        polynomial.simplify();

        // Print simplified polynomial
        System.out.println(polynomial);

        // Function integral
        Function integral = polynomial.getIntegral(0.1d);
        System.out.println("Integration:\n" + integral);

        // Function differentiation
        Function derivative = integral.getDerivative();
        System.out.println("Differentiation:\n" + derivative);

        // Function multiplication
        Function product = polynomial.getProduct(integral);
        System.out.println("Multiplication:\n" + product);

        // Function substitution
        Function substitution = polynomial.getSubstitution(new Polynomial(new double[] {-3, 2, 5}));
        System.out.println("Substitution:\n" + substitution);

        // Function exponentiation
        Function exponentiation = polynomial.getPower(new Constant(2.0d));
        System.out.println("Exponentiation:\n" + exponentiation);
    }
}
