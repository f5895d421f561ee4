package cz.zalvero.function;

/**
 * Function of one argument of Function type.
 * 
 */
public abstract class UnaryOperator
extends AbstractFunction
implements Cloneable {
    
    // field:
    /**
     * The function evaluated as the only one argument of this unary operator.
     * 
     */
    private Function functionA;
    
    
    
    
    /**
     * Creates new UnaryOperator, which gets its argument from functionA.
     * <p></p>
     * this.getFunctionA() == functionA
     * @param functionA The argument of this {@link Function}. 
     */
    public UnaryOperator(Function functionA) {
        this.functionA = functionA;
    }
    
    /**
     * @return Function used as the first argument.
     */
    public Function getFunctionA(){
        return functionA;
    }
    
    /**
     * Sets the function used as the first argument.
     * <p></p>
     * getFunctionA() == functionA
     * @param functionA The function to be set.
     */
    public void setFunctionA(Function functionA){
        this.functionA = functionA;
    }
    
	/**
	 * Returns description of this UnaryOperator, which contains name of
	 * implementation of this operator and its operand:
	 * <p></p>
	 * toString() == getClass().getSimpleName()+"("+getFunctionA()+")"
	 * <p></p>
	 * @return Description of this UnaryOperator.
	 */
	public String toString(){
		String string = getClass().getSimpleName();
		string += "(";
		// A null operand is printed as "null" by the string concatenation.
		string += getFunctionA();
		string += ")";
		return string;
	}
	
	/**
	 * Clones this unary function WITHOUT cloning functionA, so that this unary 
	 * function and its clone share one functionA.
	 * <p></p>
	 * this.getFunctionA() == clone().getFunctionA() 
	 * @return clone of this unary operator.
	 */
	public Object clone(){
	    UnaryOperator clone=null;
	    // The cast needs the inherited clone() to return an object of this same class.
	    clone = (UnaryOperator)super.clone();
	    clone.functionA = functionA;
	    return clone;
	}
    
    /**
     * The result is a clone, so it keeps the concrete subclass; a null functionA throws
     * NullPointerException here.
     */
    public Function degenerate(){
        // shallow clone, then replace its operand by the degenerated one:
        UnaryOperator clone = (UnaryOperator)clone();
        // Only the clone gets the degenerated operand; this operator keeps its original one.
        clone.functionA = functionA.degenerate();
        return clone;
    }
   
}
