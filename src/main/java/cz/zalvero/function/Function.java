package cz.zalvero.function;

import cz.zalvero.function.integrator.NumericalIntegrator;

/**
 * Obecna definice jakekoli funkce dostupne s implementaci teto komponenty.
 */
public interface Function
{
	/**
	 * Vypocita a vrati hodnotu teto funkce v zadanem bode.
	 *
	 * @param x double
	 * @return double
	 */
	public double getValue(double x);

	/**
	 * Vynasobi tuto funkci zadanou konstantou.
	 */
	public void multiply(double multiplier);

	/**
	 * Upravi funkci aby co nejvice splnovala esteticke pozadavky.
	 */
	public void simplify();

	/**
	 * Upravi funkci aby co nejvice splnovala infomatorni pozadavky.
	 * Funkci zredukuje na co nejjednodussi zapis.
	 * Napriklad Exponentiation(Constant(2),Constant(3)) na Constant(8).
	 */
	public Function degenerate();

	/**
	 * Soucin teto funkce a zadane funkce.
	 *
	 * @param function Function druha funkce operace.
	 * @return Function
	 */
	public Function getProduct(Function function);

	/**
	 * Potencovana funkce a zadane funkce.
	 *
	 * @param function Function
	 * @return Function
	 */
	public Function getPower(Function function);

	/**
	 * Podil teto funkce a zadane funkce.
	 */
	public Function getQuotient(Function function);

	/**
	 * Soucet teto funkce a zadane funkce.
	 *
	 * @param function Function
	 * @return Function
	 */
	public Function getAddition(Function function);

	/**
	 * Metoda pro substituci jine funkce za promennou tohoto vyrazu.
	 */
	public Function getSubstitution(Function function);

	/**
	 * Vrati neurcity integral teto funkce se zadanym konstantnim clenem.
	 *
	 * @param constant double
	 * @return Function
	 */
	public Function getIntegral(double constant);

	/**
	 * Vrati derivaci teto funkce.
	 *
	 * @return Function
	 */
	public Function getDerivative();

	/**
	 * Obecna metoda, ktera integruje tuto funkci na zadanem intervalu <leftX,rightX>.
	 * Jinymi slovy najde urcity integral teto funkce v danem intervalu.
	 *
	 * @param leftX double
	 * @param rightX double
	 * @return double Hodnota plochy pod touto funkci v danem intervalu, odecita-li se
	 * plocha pod osou X od plochy nad touto osou X.
	 */
	public double getDefiniteIntegral(double leftX,double rightX);

	/**
	 * Obecna metoda, ktera integruje tuto funkci na zadanem intervalu <leftX,rightX>
	 * zvolenou metodou numericke integrace.
	 * Jinymi slovy najde urcity integral teto funkce v danem intervalu.
	 *
	 * @param leftX double
	 * @param rightX double
	 * @return double Hodnota plochy pod touto funkci v danem intervalu, odecita-li se
	 * plocha pod osou X od plochy nad touto osou X.
	 */
	public double getDefiniteIntegral(double leftX,double rightX,NumericalIntegrator integrator);
}
