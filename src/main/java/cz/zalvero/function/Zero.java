package cz.zalvero.function;

/**
 * The constant function returning always zero.
 * It can be also used as a unified representation of mathematical zero.
 * 
 */
public class Zero extends Constant{
	
	/**
	 * @return Zero. Always.
	 * @see cz.zalvero.function.Constant#getValue()
	 */
	public double getValue(){
		// This no-argument getValue overrides the one in Constant.
		return 0.0;
	}
    
    /**
     * Stretches (downscales) this function on value coordinate.
     * <p></p>
     * If multiplication turns to illegal result, then
     * this Function throws FunctionException. 
     * @param coefficient The coefficient.
     */
    public void multiply(double coefficient){
        // test if multiplication has a legal result:
        double test = 0.0 * coefficient;
        // 0.0 times a negative number gives -0.0, which equals 0.0, so that passes. An infinite or
        // NaN coefficient gives NaN, which is unequal to 0.0, so it throws.
        if( test != 0.0 )
            throw new FunctionException(
                "Multiplication has an illegal result: "+test);
    }
	
	/**
	 * Sugar.
	 * @return "(Zero)".
	 * @see cz.zalvero.function.Constant#toString()
	 */
	public String toString(){
	    String string = "(Zero)";
	    return string;
	}
	
	/**
	 * Does nothing.
	 * @param arguments Command line arguments.
	 * @throws Exception If something turned wrong.
	 */
	public static void main(String[] arguments) throws Exception{
	}
}
