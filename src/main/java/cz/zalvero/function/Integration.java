package cz.zalvero.function;

/**
 * Trida pro operaci vyjadrujici integraci jedne funkce.
 * Metoda getValue() zde nemuze byt definovana.
 */
public class Integration extends UnaryOperator
{
	// An konstanta integralu teto funkce.
	private double constant;

	/**
	 * Konstruktor specifikuje funkci, jejiz integral popisuje.
	 *
	 * @param functionA Function
	 * @param constant double
	 */
	public Integration(Function functionA,double constant)
	{
		super(functionA);
		this.constant = constant;
	}

	/**
	 * Vrati konstantni clen integralu.
	 * 
	 * @return konstanta
	 */
	public double getConstant()
	{
		return constant;
	}

	/**
	 * Integral teto funkce nema definovanou hodnotu, nebot bez
	 * znalosti primitivni funkce by vysledek byl nepresny.
	 *
	 * @param x double
	 * @return double
	 * @throws FunctionException
	 */
	public double getValue(double x)
	{
		// This always throws, so a default getDefiniteIntegral that reaches this node fails. A
		// closed form is reached only through degenerate.
		throw new FunctionException("Integral of this function is not defined.");
	}

	/**
	 * Upravi funkci aby co nejvice splnovala infomatorni pozadavky.
	 * Degeneruje funkci, z jejiz je tato funkce integralem.
	 *
	 * @return Function
	 */
	public Function degenerate()
	{
		Function functionA = getFunctionA().degenerate();
		// Degenerating lets the operand supply its own getIntegral; for example, a Constant hands
		// over to a Polynomial.
		Function function = functionA.getIntegral(constant);
		return function;
	}
}
