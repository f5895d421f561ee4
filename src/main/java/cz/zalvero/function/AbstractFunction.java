package cz.zalvero.function;

import cz.zalvero.function.example.LeastSquares;
import cz.zalvero.function.integrator.NumericalIntegrator;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Trida pro implementaci rozhrani Function, ktera definuje libovolnou funkci.
 * Obsahuje nove spolecne metody pro pripravu transformace jedne funkce na druhou,
 * klonovani funkci atd.
 */
abstract public class AbstractFunction implements Function, Cloneable
{
	/**
	 * Vynasobi tuto funkci zadanou konstantou.
	 * Tato obecna implementace vzdy vyvola vyjimku FunctionException;
	 * potomci, ktere nasobeni podporuji, ji prepisuji.
	 */
	public void multiply(double multiplier)
	{
		// Any subclass without its own coefficient inherits this, so multiply on such an
		// expression always fails with an unchecked FunctionException.
		throw new FunctionException("This function cannot be multiplied.");
	}

	/**
	 * Upravi funkci aby co nejvice splnovala esteticke pozadavky.
	 *
	 * Prozatim je tato metoda bez vyznamu.
	 */
	public void simplify()
	{
	}

	/**
	 * Upravi funkci aby co nejvice splnovala infomatorni pozadavky.
	 * Funkci zredukuje na co nejjednodussi zapis.
	 * Napriklad Exponentiation(Constant(2),Constant(3)) na Constant(8).
	 *
	 * Abstraktni trida vraci funkci,aniz by neco delala. Je na potomcich, ktere implementuji
	 * jednotlive funkce, vybrat vhodnejsi postup zjednodusovani funkce.
	 */
	public Function degenerate()
	{
		// The default returns the same instance, not a copy, so mutating the result changes this
		// function.
		return this;
	}

	/**
	 * Soucin teto funkce a zadane funkce.
	 * Vrati obecne an instanci tridy Multiplication, i kdyz potomci nekdy vraci zjednoduseny zapis.
	 *
	 * @param function Function
	 * @return Function
	 */
	public Function getProduct(Function function)
	{
		// These fallbacks only build unevaluated expression nodes. The nodes hold references to
		// both operands, not copies.
		return new Multiplication(this, function);
	}

	/**
	 * Potencovana funkce a zadane funkce.
	 * Vrati obecne an instanci tridy Exponentiation.
	 *
	 * @param function Function
	 * @return Function
	 */
	public Function getPower(Function function)
	{
		return new Exponentiation(this, function);
	}

	/**
	 * Podil teto funkce a zadane funkce.
	 * Vrati obecne an instanci tridy Division.
	 *
	 * @param function Function
	 * @return Function
	 */
	public Function getQuotient(Function function)
	{
		return new Division(this, function);
	}

	/**
	 * Soucet teto funkce a zadane funkce.
	 * Vrati obecne an instanci tridy Addition.
	 *
	 * @param function Function
	 * @return Function
	 */
	public Function getAddition(Function function)
	{
		return new Addition(this, function);
	}

	/**
	 * Metoda pro substituci jine funkce za promennou tohoto vyrazu.
	 * Vraci instanci tridy Substitution.
	 */
	public Function getSubstitution(Function function)
	{
		return new Substitution(this, function);
	}

	/**
	 * Vrati neurcity integral teto funkce se zadanym konstantnim clenem.
	 * Vrati vzdy instanci tridy Integration.
	 *
	 * @param constant double
	 * @return Function
	 */
	public Function getIntegral(double constant)
	{
		return new Integration(this,constant);
	}

	/**
	 * Vrati derivaci teto funkce.
	 * Vrati obecne an instanci tridy Differentiation.
	 *
	 * @return Function
	 */
	public Function getDerivative()
	{
		return new Differentiation(this);
	}

	/**
	 * Obecna metoda, ktera integruje tuto funkci na zadanem intervalu <leftX,rightX>
	 * klasickou Newtonovou metodou integralu.
	 * Jinymi slovy najde urcity integral teto funkce v danem intervalu.
	 *
	 * @param leftX double
	 * @param rightX double
	 * @return double Hodnota plochy pod touto funkci v danem intervalu, odecita-li se
	 * plocha pod osou X od plochy nad touto osou X.
	 * @throws IllegalArgumentException Pokud argument rightX je mensi nez leftX.
	 */
	public double getDefiniteIntegral(double leftX, double rightX)
	{
		// Equal bounds are allowed; only a reversed interval is rejected.
		if (rightX < leftX) throw new IllegalArgumentException("Wrong interval definition.");

		double product = 0;
		// Functions that keep the default getIntegral get an Integration node, whose getValue
		// always throws FunctionException. This path therefore works only where a subclass
		// supplies a closed-form integral.
		Function integral = this.getIntegral(0);
		// The constant term 0 cancels in the difference. For example, F(x)=x^2/2 on <1,3> gives
		// 4.5-0.5=4.
		product = integral.getValue(rightX) - integral.getValue(leftX);

		return product;
	}

	/**
	 * Obecna metoda, ktera integruje tuto funkci na zadanem intervalu <leftX,rightX>
	 * zvolenou metodou integralu.
	 * Jinymi slovy najde urcity integral teto funkce v danem intervalu.
	 *
	 * @param leftX double
	 * @param rightX double
	 * @return double Hodnota plochy pod touto funkci v danem intervalu, odecita-li se
	 * plocha pod osou X od plochy nad touto osou X.
	 */
	public double getDefiniteIntegral(double leftX, double rightX,NumericalIntegrator integrator)
	{
		// The order of the bounds is not checked here; that is left to the integrator.
		return integrator.integrate(this,leftX,rightX);
	}

	/**
	 * Vrati retezec reprezentujici podstatu teto funkce.
	 * Jmeno tridy pouzivane funkce.
	 *
	 * @return String
	 */
	public String toString()
	{
		String string = this.getClass().getSimpleName();
		return string;
	}

	/**
	 * Vytvori a vrati klon teto funkce.
	 * Tato implementace pouzije metodu Object clone() a ocekava, ze metoda
	 * je vhodne prepsana u potomku.
	 *
	 * @return Object
	 * @throws RuntimeException
	 */
	public Object clone()
	{
		AbstractFunction clone = null;
		try
		{
			// Object.clone makes a shallow copy, so child functions are shared between the
			// original and the clone.
			clone = (AbstractFunction)super.clone();
		}catch (CloneNotSupportedException e)
		{
			// This cannot happen while the class implements Cloneable, but the checked exception
			// must still be handled.
			throw new RuntimeException("Cannot create the clone.");
		}
		return clone;
	}

	/**
	 * Ulozi body funkce.
	 * Takto ulozene hodnoty mohou byt nasledne zobrazeny.
	 *
	 * @param fileName Jmeno souboru, kam se hodnoty ulozi.
	 * @param function Funkce, kterou chceme ukladat.
	 * @param leftX pocatek intervalu
	 * @param rightX konec intervalu
	 * @param pointCount pocet bodu, ktere se ziskaji
	 */
	public static void savePoints(String fileName,Function function,double leftX,double rightX,int pointCount)
		throws IOException
	{
		// PrintWriter(String) creates the file or truncates an existing one; it is closed even when
		// getValue throws.
		try (PrintWriter writer = new PrintWriter(fileName))
		{
			writer.println("x\ty");

			// pointCount must be at least 2, or the step divides by zero. For example, <0,4> with 5
			// points gives a step of 1 and x = 0,1,2,3,4, with both ends included.
			double increment = (rightX-leftX)/(pointCount-1);

			for (int i=0; i<pointCount; i++)
			{
				// x is computed from i instead of being accumulated, so rounding error does not build
				// up along the samples.
				double x = leftX + i*increment;
				double y = function.getValue(x);
				writer.println(x+"\t"+y);
			}
		}
	}

	/**
	 * Main metoda.
	 * Zavola metodu main tridy metody regrese.
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception
	{
		LeastSquares.main(args);
	}
}
