package cz.zalvero.function.bool;

import cz.zalvero.function.Function;

/**
 * A statement, that the value of function A equals to the value of function B.
 * 
 */
public class EqualTo extends BooleanBinaryOperator{
    
    /**
     * Creates a boolean statement about equality of values of its two arguments.
     * @param functionA The first argument to be compared.
     * @param functionB The second argument to be compared.
     */
    public EqualTo(Function functionA, Function functionB){
        super(functionA, functionB);
    }
    
    /**
     * Counts the statement about equality of the values of both arguments.
     * @param x Value used as input to functions A and B.
     * @return 1 (TRUE) if values of arguments are equal, 0 (FALSE) if not.
     */
    public double getValue(double x){
        // The operands are not checked to be boolean here; any real values may be compared.
        double valueA = getFunctionA().getValue(x);
        double valueB = getFunctionB().getValue(x);
        
        // Equality is exact, with no tolerance, so 0.1+0.2 against 0.3 gives 0. A NaN on either
        // side gives 0.
        if( valueA == valueB )
            return 1;
        else
            return 0;
    }
}
