package cz.zalvero.function.bool;

import cz.zalvero.function.FunctionException;

/**
 * An exception thrown if a number which has not boolean value is used as
 * an argument of a boolean function.
 * <p></p>
 * A boolean value, as checked by {@link cz.zalvero.function.bool.Boolean},
 * is 0.0 or 1.0.
 * <p></p>
 * Boolean operations like {@link And}, {@link Or}, etc. operates with functions
 * which return boolean values.
 * 
 */
public class BooleanException extends FunctionException{

    /**
     * Creates a new BooleanException.
     * @param report Description of exception condition.
     */
    public BooleanException(String report){
        // This extends FunctionException, so a handler for FunctionException also catches boolean
        // errors.
        super(report);
    }

}
