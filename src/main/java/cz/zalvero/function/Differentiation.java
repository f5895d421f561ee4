package cz.zalvero.function;

/**
 * Trida pro operaci vyjadrujici derivaci jedne funkce.
 */
public class Differentiation extends UnaryOperator
{
	/**
	 * Konstruktor specifikuje funkci, jejiz derivaci popisuje.
	 *
	 * @param functionA Function
	 */
	public Differentiation(Function functionA)
	{
		super(functionA);
	}

	/**
	 * Vypocita a vrati hodnotu teto derivace v zadanem bode.
	 *
	 * @param x double
	 * @return double
	 */
	public double getValue(double x)
	{
		double product = 0;
		Function functionA = getFunctionA();
		if (functionA!=null)
		{
			// The symbolic derivative is rebuilt on every evaluation, and a null operand evaluates
			// to 0.
			Function derivative = functionA.getDerivative();
			product = derivative.getValue(x);
		}
		return product;
	}

	/**
	 * Upravi funkci aby co nejvice splnovala infomatorni pozadavky.
	 * Degeneruje funkci, ze ktere tato funkce vychazi.
	 *
	 * @return Function
	 */
	public Function degenerate()
	{
		Function functionA = getFunctionA().degenerate();
		// The operand is degenerated first so its derivative uses the simplified form; the
		// Differentiation node itself disappears.
		Function function = functionA.getDerivative();
		return function;
	}
}
