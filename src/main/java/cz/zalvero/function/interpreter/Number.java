/*
 * Numeric literal token that grows one character at a time during scanning and is parsed to a
 * double only when the interpreter builds a constant.
 */
package cz.zalvero.function.interpreter;

public class Number extends Symbol {

	public Number(char character) {
		super(character);
	}

	public Number(String numberSymbol) {
		super(numberSymbol, false);
	}
	
	public double getDoubleValue() throws NumberFormatException {
		return Double.valueOf(string);
	}
	
	@Override
	public boolean added(char character) {
		char lastCharacter = string.charAt(string.length()-1);
		// A sign joins only right after e or E, so "7.2e-1" stays one token while "3-1" splits
		// into three.
		boolean added = (character >= '0' && character <= '9') || 
			character == 'e' || character == 'E' || character == '.' || 
			((character == '+' || character == '-') && (lastCharacter == 'e' || lastCharacter == 'E'));
		
		if (added) {
			string = string+character;
		}
		
		return added;
	}
}
