package cz.zalvero.function;

/**
 * Trida pro implementaci rozhrani Function, ktera definuje konstantni funkci.
 * Obsahuje hojne pouzivane metody pro konstantni funkce.
 */
abstract public class AbstractConstant extends AbstractFunction
{
	/**
	 * Vrati hodnotu teto konstantni funkce.
	 * @return double
	 */
	abstract public double getValue();

	/**
	 * Vypocita a vrati hodnotu teto konstantni funkce v zadanem bode.
	 * Tato implementace vraci vzdy hodnotu konstantni funkce bez ohledu na zadany bod.
	 *
	 * @param x double
	 * @return double
	 */
	public double getValue(double x)
	{
		// The point x is ignored, because a constant function has the same value everywhere.
		return getValue();
	}

	/**
	 * Metoda pro substituci jine funkce za promennou tohoto vyrazu.
	 * Konstantni funkce neobsahuje promennou, tudiz je vracena tato funkce.
	 */
	public Function getSubstitution(Function function)
	{
		// There is no variable to replace, so this same instance is returned, not a copy.
		return this;
	}

	/**
	 * Vrati derivaci teto funkce.
	 * Derivace konstantni funkce je nula.
	 *
	 * @return Function
	 */
	public Function getDerivative()
	{
		// A new Zero is created on every call, so callers never share one instance.
		return new Zero();
	}
}
