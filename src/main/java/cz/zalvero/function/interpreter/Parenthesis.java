/*
 * Parenthesis token that knows only its side; the interpreter pushes left ones as frames on its
 * stack and unwinds back to them on ")" or ",".
 */
package cz.zalvero.function.interpreter;

public class Parenthesis extends Operator {
	boolean isLeft;

	public Parenthesis(char character) {
		// Any character other than "(" yields a right parenthesis, so the caller must pass only
		// "(" or ")".
		isLeft = character == '(';
	}
	
	public boolean is(char character) {
		if (isLeft && character == '(') {
			return true;
		} else if (isLeft == false && character == ')') {
			return true;
		}
		return false;
	}
	
	public boolean is(String operatorRepresentation) {
		if (isLeft && operatorRepresentation.equals("(")) {
			return true;
		} else if (isLeft == false && operatorRepresentation.equals(")")) {
			return true;
		}
		return false;
	}
	
	public boolean isLeft() {
		return isLeft;
	}
	
	public String toString() {
		if (isLeft) {
			return "(";
		}
		return ")";
	}
}
