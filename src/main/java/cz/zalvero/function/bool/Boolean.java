package cz.zalvero.function.bool;

/**
 * Static helpers only; the private constructor prevents instances.
 */
public class Boolean{

    private Boolean(){
    }

    /**
     * @param value Examined number.
     * @return True if the number has an acceptable boolean value. E.g. 0 or 1.
     */
    public static boolean isBoolean(double value){
        // Tolerance 0 accepts only values that are exactly boolean.
        return isBoolean(value, 0);
    }

    /**
     * @param value Examined number.
     * @param tolerance Number to tolerance.
     * @return True if the number has an acceptable boolean value. E.g. 0 or 1.
     */
    public static boolean isBoolean(double value, double tolerance){

        // test if value is an integer:
        if( ! cz.zalvero.function.Integer.isInteger(value, tolerance) )
            return false;

        // end if value is something else than
        // an acceptable integer:
        double correctedValue =
            cz.zalvero.function.Integer.getCorrectedValue(value, tolerance);
        // This runs only after the integer test has passed. An integer such as 2 or -1 still fails
        // here, because only 0 and 1 are boolean.
        if( correctedValue != 0 && correctedValue != 1 )
            return false;

        // both tests are OK:
        return true;
    }

    /**
     * @param value The examined number.
     * @param tolerance Number to tolerance.
     * @return The number corrected to an integer value (0 or 1). But if the
     * number cannot be corrected to an acceptable boolean value, the method
     * throws {@link cz.zalvero.function.bool.BooleanException} exception.
     */
    public static double getCorrectedValue(double value, double tolerance)
    throws BooleanException{
        // test if value is boolean value:
        if( ! isBoolean(value, tolerance) )
        throw new BooleanException(
            "Argument of a boolean function is not acceptable number: "+value);

        // correct number to a legal (acceptable) value:
        return cz.zalvero.function.Integer.getCorrectedValue(value, tolerance);
    }
}
