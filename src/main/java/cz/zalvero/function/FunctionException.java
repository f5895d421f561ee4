package cz.zalvero.function;

/**
 * Vyjimka vznikla pri operaci, kterou dana funkce nepodporuje.
 */
public class FunctionException extends RuntimeException
{
	/**
	 * Konstruktor vytvori vyjimku s popisem.
	 *
	 * @param report
	 */
	public FunctionException(String report)
	{
		// This is unchecked, so operations may throw it without declaring it.
		super(report);
	}
}
