package cz.zalvero.function;

/**
 * Trida pro operaci vyjadrujici scitani dvou funkci.
 */
public class Addition extends BinaryOperator
{
	/**
	 * Konstruktor specifikuje prvni a druhou funkci scitani.
	 *
	 * @param functionA Function
	 * @param functionB Function
	 */
	public Addition(Function functionA,Function functionB)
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
		// A missing operand counts as zero, so an Addition with one null side evaluates to the
		// other side.
		if (functionA!=null)
		{
			product = functionA.getValue(x);
		}
		if (functionB!=null)
		{
			product += functionB.getValue(x);
		}
		return product;
	}

	/**
	 * Upravi funkci aby co nejvice splnovala infomatorni pozadavky.
	 *
	 * Degeneruje obe funkce a dale provede operaci scitani.
	 *
	 * @return Function
	 */
	public Function degenerate()
	{
		// Operands are degenerated first so that constants can fold, e.g. Constant(2)+Constant(3)
		// into Constant(5). Unlike getValue, this needs both operands non-null.
		Function functionA = getFunctionA().degenerate();
		Function functionB = getFunctionB().degenerate();
		Function function = functionA.getAddition(functionB);
		return function;
	}

	/**
	 * Vrati derivaci funkce.
	 * Pouzije pravidlo o derivaci souctu.
	 *
	 * @return Function
	 * @throws FunctionException
	 */
	public Function getDerivative()
	{
		Function functionA = getFunctionA();
		Function functionB = getFunctionB();
		// (A+B)' = A'+B'. Both operands must be non-null here.
		Function derivationA = functionA.getDerivative();
		Function derivationB = functionB.getDerivative();
		return derivationA.getAddition(derivationB);
	}
}
