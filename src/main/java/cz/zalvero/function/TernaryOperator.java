package cz.zalvero.function;

/**
 * Function of three arguments (three other {@link Function}s).
 * 
 */
public abstract class TernaryOperator extends BinaryOperator{
    
    // fields:
    /**
     * The function evaluated as third of arguments.
     * 
     */
    private Function functionC;
    
    
    
    
    /**
     * Creates function of three arguments.
     * @param functionA Function used as first argument.
     * @param functionB Function used as second argument.
     * @param functionC Function used as third argument.
     */
    public TernaryOperator(
        Function functionA, Function functionB, Function functionC){
        super(functionA, functionB);
        this.functionC = functionC;
    }
    
    /**
     * @return Function used as third argument.
     */
    public Function getFunctionC(){
        return functionC;
    }
    
    /**
     * Sets the function used as third argument.
     * @param functionC The function to be set.
     */
    public void setFunctionC(Function functionC){
        this.functionC = functionC;
    }
    
	/**
	 * @return String, that describes the ternary function method.
	 * @see cz.zalvero.function.BinaryOperator#toString()
	 */
	public String toString(){
		// A missing operand is printed as "null" by the string concatenation, e.g. "Name(null,
		// null, null)".
		String string = getClass().getSimpleName();
		string += "(";
		string += getFunctionA();
		string += ", "+getFunctionB();
		string += ", "+getFunctionC();
		string += ")";
		return string;
	}
	
	/**
	 * Degenerates this ternary function: the result of
	 * {@link BinaryOperator#degenerate()} gets the degenerated function C as
	 * its third argument.
	 * @return degenerated ternary operator.
	 * @see cz.zalvero.function.BinaryOperator#degenerate()
	 */
	public Function degenerate(){
	    // The cast needs BinaryOperator.degenerate() to return a TernaryOperator; any other result
	    // throws ClassCastException.
	    TernaryOperator clone = (TernaryOperator)super.degenerate();
	    // The inherited degeneration handles only A and B, so the third operand is degenerated
	    // here and written into the result.
	    clone.functionC = functionC.degenerate();
	    return clone;
	}
}
