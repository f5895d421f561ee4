package cz.zalvero.function;

/**
 * {@link BinaryOperator} substituting fucntion B to function A. This operator
 * returns functionA.getValue( functionB.getValue(x) );
 * 
 */
public class Substitution extends BinaryOperator{
    
    /**
     * @param functionA The outer function.
     * @param functionB The inner function.
     */
    public Substitution(Function functionA, Function functionB){
        super(functionA, functionB);
    }
    
    /**
     * @return functionA.getValue( functionB.getValue(x) );
     * @see cz.zalvero.function.Function#getValue(double x)
     */
    public double getValue(double x){
        // A missing inner function counts as 0.0, so with functionB null the result is
        // functionA.getValue(0.0); with functionA null the result is always 0.0, whatever x is.
        double resultOfB = 0.0;
        Function functionA = getFunctionA();
        Function functionB = getFunctionB();
        
        // compute value of function B:
        if( functionB != null ) resultOfB = functionB.getValue(x);
        
        // compute the result of substitution:
        if( functionA != null )
            return functionA.getValue( resultOfB );
        else
            return 0.0;
    }
    
    /**
     * Both operands are degenerated first; the outer one then decides, through getSubstitution,
     * what the combined function is.
     */
    @Override
    public Function degenerate(){
        // degenerate functions A and B:
        Function functionA = getFunctionA().degenerate();
        Function functionB = getFunctionB().degenerate();
        // degenerate fucntion substitution:
        Function result = functionA.getSubstitution(functionB);
        return result;
    }
}
