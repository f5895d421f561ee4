package cz.zalvero.function;

/**
 * Trida pro implementaci rozhrani Function, ktera definuje operaci mezi dvema funkcemi.
 */
public abstract class BinaryOperator extends UnaryOperator implements Cloneable
{
	// An odkaz na druhou funkci
	private Function functionB;

	/**
	 * Konstruktor uchova obe funkce operace.
	 *
	 * @param functionA Function
	 * @param functionB Function
	 */
	public BinaryOperator(Function functionA,Function functionB)
	{
		super(functionA);
		this.functionB = functionB;
	}

	/**
	 * Vrati druhou funkci operace.
	 * Muze vracet tez funkci null.
	 *
	 * @return Function
	 */
	public Function getFunctionB()
	{
		return functionB;
	}

	/**
	 * Nastavi druhou funkci operace.
	 * Funkce muze byt nulova.
	 *
	 * @param function Function
	 */
	public void setFunctionB(Function function)
	{
		functionB = function;
	}

	/**
	 * Vrati textovou reprezentaci teto funkce.
	 * Zapisuje veskere komponenry teto funkce po urovnich.
	 *
	 * @return String
	 */
	public String toString()
	{
		String string = this.getClass().getSimpleName();
		string += "(";
		// String concatenation prints a null operand as "null", and nested operators print
		// recursively.
		string += this.getFunctionA();
		string += ", ";
		string += this.getFunctionB();
		string += ")";
		return string;
	}

	/**
	 * Upravi funkci aby co nejvice splnovala infomatorni pozadavky.
	 * Klonuje tuto funkci pres metodu super.degenerate() a do klonu
	 * nasledne degeneruje obe jeji funkce.
	 *
	 * @return Function
	 */
	public Function degenerate()
	{
		// The cast requires super.degenerate() to return a BinaryOperator, and functionB is then
		// set on that result.
		BinaryOperator function = (BinaryOperator)super.degenerate();
		// The field is written directly, and functionB must be non-null here.
		function.functionB = functionB.degenerate();
		return function;
	}
}
