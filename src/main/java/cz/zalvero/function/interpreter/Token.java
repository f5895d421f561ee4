package cz.zalvero.function.interpreter;

/**
 * Parent class of the tokens that exist in a string of a function.
 * Can be many different tokens: Operator, Function name, Symbol, Number
 */
public abstract class Token {
	
	/**
	 * Tries to append the given character to this token
	 * @return true if the character has been appended to the token
	 */
	public boolean added(char character) {
		// By default a token is one character long, and every further character starts a new
		// token.
		return false;
	}
	
	
	public String toString() {
		return "";
	}
}
