package cz.zalvero.function;

/**
 * Trida pro operaci vyjadrujici umocneni jedne funkce na druhou.
 */
public class Exponentiation extends BinaryOperator
{
	/**
	 * Konstruktor specifikuje zaklad a exponent.
	 *
	 * @param functionA Function
	 * @param functionB Function
	 */
	public Exponentiation(Function functionA,Function functionB)
	{
		super(functionA,functionB);
	}

	/**
	 * Vypocita a vrati hodnotu tohoto vyrazu v zadanem bode.
	 * Vypocita pouze vyraz zpusobeny vyrazem A a B.
	 *
	 * @param x double
	 * @return double
	 */
	public double getValue(double x)
	{
		double power = 0;
		Function functionA = getFunctionA();
		Function functionB = getFunctionB();
		if (functionA!=null)
		{
			// A missing exponent yields 1 whatever the base, and a missing base yields 0.
			if (functionB==null)
			{
				power = 1;
			}
			else
			{
				// Math.pow rules apply, so a negative base with a fractional exponent gives NaN.
				power = Math.pow(functionA.getValue(x),functionB.getValue(x));
			}
		}
		return power;
	}

	/**
	 * Upravi funkci aby co nejvice splnovala infomatorni pozadavky.
	 * Degeneruje obe funkce a dale provede operaci mocneni.
	 *
	 * @return Function
	 */
	public Function degenerate()
	{
		// Both operands must be non-null here. Constant bases fold, e.g. 2^3 into Constant(8.0).
		Function functionA = getFunctionA().degenerate();
		Function functionB = getFunctionB().degenerate();
		Function function = functionA.getPower(functionB);
		return function;
	}
}
