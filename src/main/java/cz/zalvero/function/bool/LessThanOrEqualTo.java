package cz.zalvero.function.bool;

import cz.zalvero.function.Function;

/**
 * Unlike And and Or, this does not require boolean operands.
 */
public class LessThanOrEqualTo extends BooleanBinaryOperator{
    
    /**
     * Creates a boolean statement which compares the values:
     * <p>
     * getFunctionA().getValue(x) <= getFunctionB().getValue(x)
     * @param functionA First function to compare its value.
     * @param functionB The second function to compare values.
     */
    public LessThanOrEqualTo(Function functionA, Function functionB){
        super(functionA, functionB);
    }
    
    /**
     * Counts the boolean statement created from two functions.
     * @return 1 if values of both function are approaching by
     * <i>less than or equal to</i> operation, 0 otherwise.
     */
    public double getValue(double x){
        double valueA = getFunctionA().getValue(x);
        double valueB = getFunctionB().getValue(x);
        
        // Equality here is exact. A NaN on either side gives 0.
        if( valueA <= valueB )
            return 1;
        else
            return 0;

    }
    
}
