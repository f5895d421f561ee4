/*
 * Name token for a variable, quantity, constant or function, built by appending letters, digits
 * and dots.
 */
package cz.zalvero.function.interpreter;

/**
 * Token that contains any symbols or characters except for operator names
 * (like "+" or "^")
 */
public class Symbol extends Token {
	protected String string;
	private boolean isFunction;
	
	public Symbol(char character) {
		this(character+"", false);
	}

	public Symbol(String symbolRepresentation, boolean isFunction) {
		this.string = symbolRepresentation;
		this.isFunction = isFunction;
	}
	
	public boolean is(String symbolRepresentation) {
		// Comparison ignores case, so "PI" or "X" match the constant pi or the variable x.
		return string.equalsIgnoreCase(symbolRepresentation);
	}
	
	public String getString() {
		return string;
	}
	
	public boolean isFunction() {
		return isFunction;
	}
	
	public boolean added(char character) {
		boolean added = (character >= 'a' && character <= 'z') 
			|| (character >= 'A' && character <= 'Z') || (character >= '0' && character <= '9') || character == '.';
		
		if (added) {
			string = string+character;
		}
	
		// A "(" is not appended but marks this name as a function call, and the parenthesis then
		// starts its own token; a space before "(" ends the name first, so the flag is never set.
		if (character == '(') {
			isFunction = true;
		}
		
		return added;
	}
	
	@Override
	public String toString() {
		String message = super.toString();
		message = message + '|';
		message = message + string;
		message = message + '|';
		return message;
	}
}
