package cz.zalvero.function.bool;

import cz.zalvero.function.BinaryOperator;
import cz.zalvero.function.Constant;
import cz.zalvero.function.Function;

/**
 * A binary operator of two arguments vhich both have to be boolean numbers, and
 * function returns boolean value: 1 if the statement on both arguments is true,
 * 0 if false. To be newly defined, concrete binary operators have to override
 * method {@link #getValue(double)}, by {@link And} and {@link Or} does.
 * 
 * @see cz.zalvero.function.bool.Boolean
 * @see cz.zalvero.function.bool.And
 * @see cz.zalvero.function.bool.Or
 * 
 */
public class BooleanBinaryOperator extends BinaryOperator{
    
    /**
     * Constructs binary operator of two arguments. They both has to be boolean
     * numbers.
     * @param functionA First argument.
     * @param functionB Second argument.
     */
    public BooleanBinaryOperator(Function functionA, Function functionB){
        // Both operands are passed on unchecked. Whether they are boolean is tested only in
        // getValue.
        super(functionA, functionB);
    }
    
    /**
     * Counts the result of binary boolean operation between two arguments. These
     * has to be objects of {@link cz.zalvero.function.Function}s for which 
     * method {@link Function#getValue(double)} returns a value corresponding to
     * two possible values of boolean logics (0 and 1).
     * <p></p>
     * Concrete binary boolean operators like {@link And} and {@link Or} have to
     * redefine this method.
     * @param x Coordinate on the X axis.
     * @return Result of defined binary boolean operation.
     */
    public double getValue(double x){
        // This body equals And.getValue, so an instance of this class itself evaluates as AND.
        double valueA = getFunctionA().getValue(x);
        double valueB = getFunctionB().getValue(x);
        
        // With tolerance 0, only exact 0 or 1 passes; any other value throws BooleanException.
        valueA = cz.zalvero.function.bool.Boolean.getCorrectedValue(valueA,0);
        valueB = cz.zalvero.function.bool.Boolean.getCorrectedValue(valueB,0);
        
        if( valueA == 1 && valueB == 1 )
            return 1;
        else
            return 0;
    }
    
    /**
     * Degenerates this binary boolean operator. If the operands of both which
     * has type of {@link Constant} count the result 0.0 / 1.0. Otherwise the
     * returned object is a composition of two degenerated operands and an
     * operator looking after the same clone() as the source object of the
     * degeneration and combining both operands.
     * @return Degenerate binary boolean operation on boolean operands.
     * @see cz.zalvero.function.BinaryOperator#degenerate()
     */
    public Function degenerate(){
        // degenerate operands:
        Function functionA = getFunctionA().degenerate();
        Function functionB = getFunctionB().degenerate();
        
        // getValue(0) evaluates this operator's own operands at x = 0. The argument matters only
        // through them, and subclasses like EqualTo fold the same way.
        if( functionA instanceof Constant && functionB instanceof Constant )
        // both operands are constants: compute degenerate result:
            return new Constant( getValue(0) ).degenerate();
        else{
        // if at least one operand is a variable, create new operation
        // combining the degnerated operand:
            BinaryOperator clone = (BinaryOperator)clone();
            // The copy comes from clone(), so the operation it performs stays as it was; only its
            // operands are replaced by the degenerated ones.
            clone.setFunctionA( functionA );
            clone.setFunctionB( functionB );
            return clone;
        }
    }
}
