/*
 * Base for operator tokens whose defaults match nothing, rank at precedence 0 and are
 * right-associative, so subclasses override only what they need.
 */
package cz.zalvero.function.interpreter;

/**
 * Parent class for all operators
 */
public abstract class Operator extends Token {
	
	public boolean is(char character) {
		return false;
	}
	
	public boolean is(String operatorRepresentation) {
		return false;
	}

	public int getPrecedence() {
		return 0;
	}
	
	public boolean leftAssociativity() {
		return false;
	}
}
