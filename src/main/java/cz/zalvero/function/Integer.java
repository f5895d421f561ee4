package cz.zalvero.function;

/**
 * Pomocne metody pro rozpoznani celociselnych hodnot.
 */
public class Integer
{
	/**
	 * Soukromy konstruktory.
	 */
	private Integer()
	{
	}

	/**
	 * Vrati, je-li dodane cislo celociselneho formatu.
	 *
	 * @param value double
	 * @return boolean
	 */
	public static boolean isInteger(double value)
	{
		// Tolerance 0 means only values with no fractional part count as integers.
		boolean isInteger = Integer.isInteger(value,0);
		return isInteger;
	}

	/**
	 * Vrati, je-li dodane cislo celociselneho formatu
	 * s ohledem na danou toleranci.
	 * Jinymi slovy jestli jeho desetinna cast neni vetsi nez tolerance.
	 *
	 * @param value double
	 * @param tolerance double
	 * @return boolean
	 */
	public static boolean isInteger(double value,double tolerance)
	{
		// The distance is to the nearest integer, the one getCorrectedValue returns. For example,
		// 3.2 and -3.2 both give 0.2, and 2.9999 gives 0.0001.
		double difference = Math.abs(value-Math.rint(value));
		if (difference<=tolerance)
		{
			return true;
		}
		return false;
	}

	/**
	 * Korekce zadaneho decimalniho cisla.
	 * Je-li toto jiz celociselnou hodnotou, vrati ji.
	 * Je-li jeho hodnota blizka celociselne hodnote dle tolerance,
	 * vrati celociselnou hodnotu.
	 * Metoda vrati ve vsech ostatnich pripadech nedotcene cislo.
	 *
	 * @param value double
	 * @param tolerance double
	 * @return double
	 */
	public static double getCorrectedValue(double value,double tolerance)
	{
		// Je-li hodnota celociselna
		if (isInteger(value,tolerance))
		{
			// vraci rezaltanet jako celociselnou hodnotu
			return Math.rint(value);
		}
		// Jinak
		else
		{
			// Desetinna hodnota zustava nedotcena
			return value;
		}
	}
}
