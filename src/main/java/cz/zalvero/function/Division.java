package cz.zalvero.function;

/**
 * Trida pro operaci vyjadrujici podil dvou funkci.
 */
public class Division extends BinaryOperator
{
	/**
	 * Konstruktor specifikuje cititele a jmenovatele podilu.
	 *
	 * @param functionA Function
	 * @param functionB Function
	 */
	public Division(Function functionA,Function functionB)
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
		double product = 0;
		Function functionA = getFunctionA();
		Function functionB = getFunctionB();
		// A null numerator counts as 0, and a null denominator leaves the numerator unchanged. A
		// zero denominator gives infinity or NaN under double arithmetic.
		if (functionA!=null)
		{
			product = functionA.getValue(x);
		}
		if (functionB!=null)
		{
			product /= functionB.getValue(x);
		}
		return product;
	}

	/**
	 * Upravi funkci aby co nejvice splnovala infomatorni pozadavky.
	 * Degeneruje obe funkce a dale provede operaci podilu.
	 *
	 * @return Function
	 */
	public Function degenerate()
	{
		Function functionA = getFunctionA().degenerate();
		Function functionB = getFunctionB().degenerate();
		Function function = functionA.getQuotient(functionB);
		return function;
	}

	/**
	 * Vrati derivaci funkce.
	 * Pouzije pravidlo o derivaci podilu: (A'B - AB') / B^2.
	 *
	 * @return Function
	 * @throws FunctionException
	 */
	public Function getDerivative()
	{
		Function functionA = getFunctionA();
		Function functionB = getFunctionB();
		Function derivationA = functionA.getDerivative();
		Function derivationB = functionB.getDerivative();
		Function product1 = derivationA.getProduct(functionB);
		Function product2 = functionA.getProduct(derivationB);
		// A·B' is negated by multiplying with -1, so the numerator needs only addition.
		product2 = product2.getProduct(new Constant(-1));
		Function numerator = product1.getAddition(product2);
		// B^Constant(2) squares the denominator. For example, A=x and B=x+1 give (1·(x+1) -
		// x·1)/(x+1)^2.
		Function denominator = functionB.getPower(new Constant(2));
		Function derivation = numerator.getQuotient(denominator);
		return derivation;
	}
}
