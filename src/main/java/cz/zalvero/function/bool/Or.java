package cz.zalvero.function.bool;

import cz.zalvero.function.Function;

/**
 * Logical OR of the boolean values of function A and function B.
 * 
 */
public class Or extends BooleanBinaryOperator{
    
    /**
     * Creates function representing an OR operation.
     * @param functionA Left operand of the operation.
     * @param functionB Right operand of the operation.
     */
    public Or(Function functionA, Function functionB){
        super(functionA, functionB);
    }
    
    /**
     * Counts the result of OR operation.
     * @param x World value from which occurs the result of operation.
     * @return Result of OR operation.
     */
    public double getValue(double x){
        // Both operands are always evaluated, even when A is already 1.
        double valueA = getFunctionA().getValue(x);
        double valueB = getFunctionB().getValue(x);
        
        // Both values are validated, so a non-boolean B throws BooleanException even when A is 1.
        valueA = cz.zalvero.function.bool.Boolean.getCorrectedValue(valueA,0);
        valueB = cz.zalvero.function.bool.Boolean.getCorrectedValue(valueB,0);
        
        if( valueA == 1 || valueB == 1 )
            return 1;
        else
            return 0;
    }
}
