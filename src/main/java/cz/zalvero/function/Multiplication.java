package cz.zalvero.function;

/**
 * Trida pro operaci vyjadrujici soucin dvou funkci.
 */
public class Multiplication extends BinaryOperator
{
	/**
	 * Konstruktor specifikuje cinitele soucinu.
	 *
	 * @param functionA Function
	 * @param functionB Function
	 */
	public Multiplication(Function functionA,Function functionB)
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
		// A missing operand does not act as 1. A missing A gives 0 whatever B is, and a missing B
		// returns A's value.
		if (functionA!=null)
		{
			product = functionA.getValue(x);
		}
		if (functionB!=null)
		{
			product *= functionB.getValue(x);
		}
		return product;
	}

	/**
	 * Upravi funkci aby co nejvice splnovala infomatorni pozadavky.
	 * Degeneruje obe funkce a dale provede operaci soucinu.
	 *
	 * @return Function
	 */
	public Function degenerate()
	{
		// The operands are degenerated first so that constants and polynomials can fold through
		// getProduct.
		Function functionA = getFunctionA().degenerate();
		Function functionB = getFunctionB().degenerate();
		Function function = functionA.getProduct(functionB);
		return function;
	}

	/**
	 * Vrati derivaci funkce.
	 * Pouzije pravidlo o derivaci soucinu.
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
		// (AB)' = A'B + AB'. Both operands must be non-null here.
		return product1.getAddition(product2);
	}
}
