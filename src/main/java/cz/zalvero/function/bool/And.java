package cz.zalvero.function.bool;

import cz.zalvero.function.Function;

/**
 * Logical AND of the boolean values of function A and function B.
 * 
 */
public class And extends BooleanBinaryOperator{
    
    /**
     * Creates function representing an AND operation.
     * @param functionA Left operand of the operation.
     * @param functionB Right operand of the operation.
     */
    public And(Function functionA, Function functionB){
        super(functionA, functionB);
    }
    
    /**
     * Counts the result of AND operation.
     * @param x World value from which occurs the result of operation.
     * @return Result of AND operation.
     */
    public double getValue(double x){
        // Both operands are always evaluated, even when A is already 0.
        double valueA = getFunctionA().getValue(x);
        double valueB = getFunctionB().getValue(x);
        
        // With tolerance 0, only exact 0 or 1 passes. A value such as 0.5 or 2 throws
        // BooleanException.
        valueA = cz.zalvero.function.bool.Boolean.getCorrectedValue(valueA,0);
        valueB = cz.zalvero.function.bool.Boolean.getCorrectedValue(valueB,0);
        
        if( valueA == 1 && valueB == 1 )
            return 1;
        else
            return 0;
    }
}
