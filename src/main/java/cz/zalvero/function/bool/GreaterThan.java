package cz.zalvero.function.bool;

import cz.zalvero.function.Function;

/**
 * Unlike And and Or, this does not require boolean operands.
 */
public class GreaterThan extends BooleanBinaryOperator{
    
    /**
     * Creates a boolean statement about fact, that the value of function A is
     * greater then the value of function B.
     * @param functionA The first argument to be compared.
     * @param functionB The second argument to be compared.
     */
    public GreaterThan(Function functionA, Function functionB){
        super(functionA, functionB);
    }
    
    /**
     * Counts a boolean statement about comparison of values returned
     * by {@link #getFunctionA()} and {@link #getFunctionB()}.
     * @return 1 if value returned by getFunctionA() is greater then value
     * returned by getFunctionB(), 0 otherwise.
     */
    public double getValue(double x){
        double valueA = getFunctionA().getValue(x);
        double valueB = getFunctionB().getValue(x);
        
        // A NaN on either side makes the comparison false, giving 0.
        if( valueA > valueB )
            return 1;
        else
            return 0;

    }
    
}
