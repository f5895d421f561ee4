package cz.zalvero.function.bool;

import cz.zalvero.function.Constant;
import cz.zalvero.function.Function;
import cz.zalvero.function.UnaryOperator;

public class Negation
extends UnaryOperator{
    
    /**
     * Creates a negative statement from given argument.
     * When the given function has value == 1, the negation counts value == 0.
     * When the given function's value == 0, the negation counts value == 1.
     * @param function Statement to be negated.
     */
    public Negation(Function function){
        super(function);
    }
    
    /**
     * Returns the negation of output of function A.
     * When function A has value == 1, returns 0. When function A has
     * value == 0, returns 1.
     * @return Negative statement from value of function A.
     */
    public double getValue(double x){
        double value = getFunctionA().getValue(x);
        // With tolerance 0, only exact 0 or 1 passes; anything else throws BooleanException.
        value = cz.zalvero.function.bool.Boolean.getCorrectedValue(value, 0);
        
        // After the correction, value can only be 0 or 1.
        if( value == 1 )
            return 0;
        else
            return 1;
    }
    
    /**
     * Degenerates the operand and creates new {@link Negation} operator
     * of the degenerated operand, or a {@link Constant} if the operand is
     * constant.
     * @return degenerated unary Negation.
     */
    public Function degenerate(){
        // For a constant operand, getValue(0) evaluates the original operand at x = 0. Otherwise a
        // new Negation wraps the degenerated operand.
        Function function = getFunctionA().degenerate();
        // test if function is a constant:
        if( function instanceof Constant )
        // count the result and return as a constant:
            return new Constant( getValue(0) ).degenerate();
        else
        // if function is a variable, add itself to this negation:
            return new Negation( function );
    }
    
}
