/*
 * Comma token between function arguments; the interpreter never pushes it, and uses it only to
 * move operators off the stack back to the enclosing left parenthesis.
 */
package cz.zalvero.function.interpreter;

public class Separator extends Operator {

	public boolean is(char character) {
		if (character == ',') {
			return true;
		}
		return false;
	}
	
	public boolean is(String operatorRepresentation) {
		if (operatorRepresentation.equals(",")) {
			return true;
		}
		return false;
	}
	
	public String toString() {
		return ",";
	}
}
