package cz.zalvero.function;

/**
 * Trida pro implementaci rozhrani Function, ktera definuje konstantni funkci.
 */
public class Constant extends AbstractConstant implements Cloneable
{
	// An hodnota teto konstantni funkce
	private double value;

	// An tolerance pro degeneraci funkce
	public double INTEGER_DEGENERATION_TOLERANCE = 0d;

	/*
	 * Konstruktor, ktery vytvori konstantni funkci nulove hodnoty.
	 */
	public Constant()
	{
	}

	/**
	 * Konstruktor, ktery vytvori konstantni funkci zadane hodnoty.
	 *
	 * @param value double
	 */
	public Constant(double value)
	{
		this.value = value;
	}

	/**
	 * Podil polynomu a zadane konstantni funkce.
	 *
	 * @param p1 Polynomial
	 * @param c2 Constant
	 * @return Polynomial
	 */
	public static Polynomial getQuotient(Polynomial p1,Constant c2)
	{
		// Kopie polynomu
		Polynomial p = (Polynomial)p1.clone();
		// Koeficienty polynomu vydeli se zadanou konstantou
		p.multiply(1/c2.value);
		// Only the clone is scaled, so p1 stays unchanged. The division becomes multiplication by
		// the reciprocal, so a zero constant gives an infinite factor.
		return p;
	}

	/**
	 * Podil racionalni funkce a zadane konstantni funkce.
	 *
	 * @param f RationalFunction
	 * @param c Constant
	 * @return RationalFunction
	 */
	public static RationalFunction getQuotient(RationalFunction f,Constant c)
	{
		// Kopie racionalni funkce
		RationalFunction rf = (RationalFunction)f.clone();
		// Racionalni funkce se vydeli zadanou konstantou
		rf.multiply(1/c.value);
		// Only the clone is scaled, so f stays unchanged. Dividing by zero gives an infinite
		// factor, as double arithmetic does.
		return rf;
	}

	/**
	 * Vrati hodnotu teto konstantni funkce.
	 *
	 * @return double
	 */
	public double getValue()
	{
		return value;
	}

	/**
	 * Vrati textovou reprezentaci konstantni funkce.
	 * @return String
	 */
	public String toString()
	{
		String string = "(Constant="+value+")";
		return string;
	}

	/**
	 * Vynasobi konstantu tohoto clena zadanou konstantou.
	 *
	 * @param coefficient double
	 */
	public void multiply(double coefficient)
	{
		// This changes the instance in place, so every expression that shares it sees the new
		// value.
		value *= coefficient;
	}

	/**
	 * Upravi funkci aby co nejvice splnovala infomatorni pozadavky.
	 * Konstanta o celociselne hodnote zredukuje na celociselnou hodnotu
	 * dle INTEGER_DEGENERATION_TOLERANCE.
	 * Konstanta o hodnote 0 zredukuje na Zero.
	 *
	 * @return Function
	 */
	public Function degenerate()
	{
		// Hodnota zaokrouhlena na cele cislo dle tolerance
		double correctedValue = Integer.getCorrectedValue(value, INTEGER_DEGENERATION_TOLERANCE);
		// Je-li konstantna nulove hodnoty
		if (correctedValue==0)
		{
			// Tato metoda vrati konstantu nulove hodnoty typu Zero
			return new Zero();
		}
		// Je-li konstanta nenulove celociselne hodnoty
		else if (correctedValue!=value)
		{
			// Tato metoda vrati konstantu celociselne hodnoty urcite dle tolerance
			return new Constant(correctedValue);
		}
		// Jinak
		// Konecna hodnota nema zasadni vliv na dalsi zpracovani
		else
		{
			// This same instance is returned when no rounding applies. With the default tolerance
			// 0 only exact integers round; with 1e-9, 3.0000000001 becomes Constant(3.0). Both 0.0
			// and -0.0 become Zero.
			return this;
		}
	}

	/**
	 * Soucin teto konstantni funkce a zadane funkce.
	 *
	 * @param function Function
	 * @return Function
	 */
	public Function getProduct(Function function)
	{
		// Produkt obou funkci
		Function product = null;
		// Jestlize funkce druha je konstantni funkce
		if (function instanceof Constant)
		{
			// Constant times Constant folds into a new Constant, and neither operand changes.
			product = new Constant(this.value*((Constant)function).value);
		}
		// Jestlize druha funkce je polynom
		else if (function instanceof Polynomial)
		{
			// The call is handed to the Polynomial with the operands swapped, which is valid
			// because multiplication commutes.
			product = function.getProduct(this);
		}
		// Jestlize druha funkce je racionalni funkce
		else if (function instanceof RationalFunction)
		{
			product = function.getProduct(this);
		}
		// Jinak
		else
		{
			// Product je specifikovan treba jako Multiplication
			product = super.getProduct(function);
		}
		return product;
	}

	/**
	 * Podil konstantni funkce a zadane funkce.
	 *
	 * @param function Function
	 * @return Function
	 */
	public Function getQuotient(Function function)
	{
		// Podil obou funkci
		Function quotient = null;
		// Jestlize funkce druha je konstantni funkce
		if (function instanceof Constant)
		{
			// Dividing by Constant(0) gives infinity or NaN under double arithmetic, not an
			// exception.
			quotient = new Constant(value/((Constant)function).value);
		}
		// Jestlize druha funkce je polynom
		else if (function instanceof Polynomial)
		{
			// Constant over polynomial becomes a rational function with this constant as the
			// numerator.
			quotient = new RationalFunction(new Polynomial(this),(Polynomial)function);
		}
		// Jestlize druha funkce je racionalni funkce
		else if (function instanceof RationalFunction)
		{
			// This constant is wrapped as a RationalFunction so the static quotient receives two
			// rational functions.
			quotient = RationalFunction.getQuotient(new RationalFunction(new Polynomial(this)),(RationalFunction)function);
		}
		// Jinak
		else
		{
			quotient = super.getQuotient(function);
		}
		return quotient;
	}

	/**
	 * Soucet teto funkce a zadane funkce.
	 *
	 * @param function Function
	 * @return Function
	 */
	public Function getAddition(Function function)
	{
		// Soucet obou funkci
		Function addition = null;
		// Jestlize funkce druha je konstantni funkce
		if (function instanceof Constant)
		{
			addition = new Constant(value+((Constant)function).value);
		}
		// Jestlize druha funkce je polynom
		else if (function instanceof Polynomial)
		{
			// The constant is wrapped as a Polynomial so both operands of the static sum have the
			// same type.
			addition = Polynomial.getAddition(new Polynomial(this),(Polynomial)function);
		}
		// Jestlize druha funkce je racionalni funkce
		else if (function instanceof RationalFunction)
		{
			addition = RationalFunction.getAddition(new RationalFunction(new Polynomial(this)),(RationalFunction)function);
		}
		// Jinak
		else
		{
			addition = super.getAddition(function);
		}
		return addition;
	}

	/**
	 * Potencovana funkce a zadane funkce.
	 *
	 * @param function Function
	 * @return Function
	 */
	public Function getPower(Function function)
	{
		// Mocnina
		Function power = null;
		// Jestlize funkce druha je konstantni funkce
		if (function instanceof Constant)
		{
			// Math.pow rules apply. For example, Constant(2)^Constant(3) gives Constant(8.0), and
			// a negative base with a fractional exponent gives NaN.
			power = new Constant(Math.pow(value, ((Constant)function).value));
		}
		// Jinak
		else
		{
			// A non-constant exponent stays as an unevaluated Exponentiation.
			power = super.getPower(function);
		}
		return power;
	}

	/**
	 * Vrati neurcity integral teto funkce se zadanym konstantnim clenem.
	 *
	 * @param constant double
	 * @return Function
	 */
	public Function getIntegral(double constant)
	{
		// Tato funkce je vytvorena jako polynom
		Polynomial function = new Polynomial(this);
		// Vraci jeho integral
		return function.getIntegral(constant);
	}
}
