package cz.zalvero.function;

/**
 * A quotient of two polynomials. Arithmetic never cancels common factors, and the two parts are
 * held by reference.
 */
public class RationalFunction extends AbstractFunction implements Cloneable {

    private Polynomial numerator;
    private Polynomial denominator;

    /**
     * Both parts stay null here until the setters are called.
     */
    public RationalFunction() {
    }


    /**
     * Creates a new instance of rational fucntion from given numerator and
     * constant denominator of one.
     *
     * @param    numerator           Numerator polynom.
     */
    public RationalFunction(Polynomial numerator) {
        this.numerator = numerator;
        // The constant denominator 1 lets a plain polynomial be combined with rational functions.
        this.denominator = new Polynomial();
        denominator.setCoefficients(new double[] {1});
    }


    /**
     * Creates a new instance of rational fucntion from given numerator and
     * denominator polynoms.
     *
     * @param    numerator          Numerator polynom.
     * @param    denominator        Denominator polynom.
     */
    public RationalFunction(Polynomial numerator, Polynomial denominator) {
        // Both polynomials are kept by reference, so later in-place changes such as multiply or
        // simplify also reach the caller's objects.
        this.numerator = numerator;
        this.denominator = denominator;
    }


    /**
     * Creates a clone of this instance by a method of super class. All referenced complex
     * instances are altered in clone to reference a new instance with the same value.
     *
     * @return       Cloned fucntion instance.
     */
    public Object clone() {
        RationalFunction clone = null;

        clone = (RationalFunction)super.clone();
        // Deep copy, so simplifying or scaling the clone leaves the original untouched.
        clone.numerator = (Polynomial)numerator.clone();
        clone.denominator = (Polynomial)denominator.clone();

        return clone;
    }


    /**
     * Returns rational function's numerator.
     * 
     * @return   Numerator.
     */
    public Polynomial getNumerator() {
        return numerator;
    }


    /**
     * Returns rational function's denominator.
     *
     * @return   Denominator.
     */
    public Polynomial getDenominator() {
        return denominator;
    }


    /**
     * Set rational function's numerator.
     *
     * @param    numerator   New numerator.
     */
    public void setNumerator(Polynomial numerator) {
        this.numerator = numerator;
    }


    /**
     * Set rational function's denominator.
     *
     * @param    denominator   New denominator.
     */
    public void setDenominator(Polynomial denominator) {
        this.denominator = denominator;
    }


    /**
     * Multiply definted rational functions.
     *
     * @param    functionA       First rational function.
     * @param    functionB       Second rational function.
     *
     * @return       Result of multiplication as rational function.
     */
    public static RationalFunction getProduct(RationalFunction functionA, RationalFunction functionB) {
        // (a/b)(c/d) = ac/bd with no cancellation, so both degrees add up.
        Polynomial newNumerator = Polynomial.getProduct(functionA.numerator, functionB.numerator);
        Polynomial newDenominator = Polynomial.getProduct(functionA.denominator, functionB.denominator);
        RationalFunction product = new RationalFunction(newNumerator, newDenominator);

        return product;
    }


    /**
     * Divide two rational functions.
     *
     * @param    functionA       First rational function.
     * @param    functionB       Second rational function.
     *
     * @return       Result of division as rational function.
     */
    public static RationalFunction getQuotient(RationalFunction functionA, RationalFunction functionB) {
        // (a/b)/(c/d) = ad/bc; a zero numerator in functionB produces a zero denominator here.
        Polynomial newNumerator = Polynomial.getProduct(functionA.numerator, functionB.denominator);
        Polynomial newDenominator = Polynomial.getProduct(functionA.denominator, functionB.numerator);
        RationalFunction product = new RationalFunction(newNumerator, newDenominator);

        return product;
    }


    /**
     * Add definted rational functions.
     *
     * @param    functionA       First rational function.
     * @param    functionB       Second rational function.
     *
     * @return       Sum of additional.
     */
    public static RationalFunction getAddition(RationalFunction functionA, RationalFunction functionB) {
        // a/b + c/d = (ad + bc)/bd with no common-denominator search, so 1/x + 1/x becomes 2x/x^2.
        Polynomial newNumeratorPart1 = Polynomial.getProduct(functionA.numerator, functionB.denominator);
        Polynomial newNumeratorPart2 = Polynomial.getProduct(functionA.denominator, functionB.numerator);
        Polynomial newNumerator = Polynomial.getAddition(newNumeratorPart1, newNumeratorPart2);
        Polynomial newDenominator = Polynomial.getProduct(functionA.denominator, functionB.denominator);
        RationalFunction result = new RationalFunction(newNumerator, newDenominator);

        return result;
    }


    /**
     * Multiplies values of rational function by defined constant.
     *
     * @param    coefficient   Constant by which we must multiply.
     */
    public void multiply(double coefficient) {
        // Scaling the numerator alone scales the whole value. It changes the numerator in place.
        numerator.multiply(coefficient);
    }


    /**
     * Calculates rational function's value in defined point X.
     *
     * @param    x   Point X.
     *
     * @return       Vaule of rational function in point X.
     */
    public double getValue(double x) {
        double value = 0.0d;

        value = numerator.getValue(x);
        // A zero denominator yields Infinity or NaN through double division instead of an
        // exception.
        value /= denominator.getValue(x);
        return value;
    }


    /**
     * Simplifies rational function. In this case is both numerator and denominator simplifyed.
     */
    public void simplify() {
        // Each part loses only its trailing near-zero coefficients; nothing is cancelled between
        // them.
        numerator.simplify();
        denominator.simplify();
    }


    /**
     * Tries to reduce this function to simpler one and returns it in
     * case of success. RationalFunction come from numerator and denominator
     * which are simplified. Then rational function is degenerated in situations when
     *   - numerator and denominator are constants or polynoms with degree of zero,
     *   - polynoms have the same nonzero exponent,
     *   
     * @return       Simpler function if possible, this otherwise.
     */
    public Function degenerate() {
        // Works on clones, so this instance is never changed by degenerate.
        Polynomial numerator = (Polynomial)this.numerator.clone();
        Polynomial denominator = (Polynomial)this.denominator.clone();

        // Both polynoms are degree of zero
        if (numerator.getDegree() == 0 && denominator.getDegree() == 0) {
            // Degrees are taken before any simplify, so parts with trailing zeros skip this
            // branch.
            return new Constant(numerator.getCoefficient(0) / denominator.getCoefficient(0));
        }

        // Polynoms have the same nonzero exponent
        int numeratorExponent = numerator.findNonzeroExponent();
        int denominatorExponent = denominator.findNonzeroExponent();
        // minimalExponent is the lowest power with a nonzero coefficient in either part. It is how
        // many factors of x both share.
        int minimalExponent = Math.min(numeratorExponent, denominatorExponent);

        if (minimalExponent == 0) {
             numerator.simplify();
             denominator.simplify();

             // Test equality of numerator and denominator
             Polynomial testDenominator = (Polynomial)denominator.clone();
             // Compares the numerator with the denominator scaled by the ratio of the constant
             // terms. An exact match makes the function that constant: (2 + 4x)/(1 + 2x) gives 2.
             double multiplicator = numerator.getCoefficient(0) / denominator.getCoefficient(0);
             testDenominator.multiply(multiplicator);

             // Return of result
             if (numerator.equals(testDenominator)) {
                return new Constant(multiplicator);

             } else {
                 return new RationalFunction(numerator, denominator);
             }
        }

        // Polynoms have the same nonzero exponent
        numerator.shiftCoefficients(-minimalExponent);
        denominator.shiftCoefficients(-minimalExponent);

        // The shifted parts form a new rational function, which is degenerated again.
        Function quotient = numerator.getQuotient(denominator);
        return quotient.degenerate();
    }


    /**
     * Returns result of multiplication of rational function by defined function.
     * If parameter function cannot be multiply rational function so AbstractFunction.multiplication
     * method is invoked.
     * 
     * @param   function    Function by which me must multiply.
     *
     * @return      Result of multiplication of cases as Function result.
     */
    public Function getProduct(Function function) {
        Function result;

        if (function instanceof Constant) {
            // A Constant becomes a degree-zero polynomial and then a rational function with
            // denominator 1.
            function = new Polynomial((Constant)function);
        }

        if (function instanceof Polynomial) {
            result = getProduct(this, new RationalFunction((Polynomial)function));

        } else if (function instanceof RationalFunction) {
            result = getProduct(this, (RationalFunction)function);

        } else {
            result = super.getProduct(function);
        }

        return result;
    }


    /**
     * Divide rational function by defined function.
     * If parameter function cannot be divide by rational fucntion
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

        } else if (function instanceof RationalFunction) {
            result = getQuotient(this, (RationalFunction)function);

        } else if (function instanceof Polynomial) {
            result = getQuotient(this, new RationalFunction((Polynomial)function));

        } else {
            result = super.getQuotient(function);
        }

        return result;
    }


    /**
     * Add rational function and specified function.
     * If parameter function cannot be add to rational function instance
     * so AbstractFunction.addition method is invoked.
     *
     * @param   function    Function to be added to this rational function instance.
     *
     * @return      Result of addition of cases as Function result.
     */
    public Function getAddition(Function function) {
        Function result;

        if (function instanceof Constant) {
            function = new Polynomial((Constant)function);
        }

        if (function instanceof RationalFunction) {
            result = getAddition(this, (RationalFunction)function);

        } else if (function instanceof Polynomial) {
            result = getAddition(this, new RationalFunction((Polynomial)function));

        } else {
            result = super.getAddition(function);
        }

        return result;
    }


    /**
     * Calculates rational function derivative.
     *
     * @return       Derivative of rational function.
     */
    public Function getDerivative() {
        // Quotient rule: (n'd - nd') / d^2. The result is not reduced, so the denominator degree
        // doubles.
        Polynomial numeratorDerivative = (Polynomial)numerator.getDerivative();
        Polynomial denominatorDerivative = (Polynomial)denominator.getDerivative();

        Polynomial newNumeratorPart1 = Polynomial.getProduct(numeratorDerivative, denominator);
        Polynomial newNumeratorPart2 = Polynomial.getProduct(numerator, denominatorDerivative);
        // The negation acts on the freshly built product and touches neither numerator nor
        // denominator.
        newNumeratorPart2.multiply(-1.0d);
        Polynomial newNumerator = Polynomial.getAddition(newNumeratorPart1, newNumeratorPart2);

        Polynomial newDenominator = Polynomial.getProduct(denominator, denominator);
        RationalFunction result = new RationalFunction(newNumerator, newDenominator);
        return result;
    }


    /**
     * Returns textual desription of rational function.
     * 
     * @return      Textual description of rational function.
     */
    public String toString() {
        String string = super.toString();
        string += "(";
        string += numerator + " / ";
        string += denominator + ")";
        return string;
    }


    /**
     * Tests definted methods and functionality of rational fucntion.
     *
     * @param   arguments     Command-line arguments.
     */
    public static void main(String[] arguments) throws Exception {
        System.out.println("\nRational function test:");

        // Build rational function
        Polynomial numerator = new Polynomial();
        numerator.setCoefficients(new double[] {0, 2, 0, 3});
        Polynomial denominator = new Polynomial();
        denominator.setCoefficients(new double[] {1, 2});
        RationalFunction function = new RationalFunction(numerator, denominator);

        System.out.println("Function:" + function);

        // Derivate function
        System.out.println("\nDerivative:" + function.getDerivative());
    }

}
