/*
 * Turns a function name, matched without regard to case, into a new function node whose operands
 * are null. Any unlisted name raises InterpreterException. The class only has static members, and
 * its private constructor prevents instances. main interprets an expression, differentiates it,
 * simplifies it with degenerate and then prints the result.
 */
package cz.zalvero.function.wrapper;

import cz.zalvero.function.Function;
import cz.zalvero.function.interpreter.Interpreter;
import cz.zalvero.function.interpreter.InterpreterException;

public class Wrapper {

	private Wrapper() {
	}

	/**
	 * Every call returns a fresh object with null operands, so the caller must supply the operands
	 * before getValue is used.
	 */
	public static Function createFunction(String name) {

		if (name.equalsIgnoreCase("abs")) {
			return new AbsoluteValue(null);
		}
		if (name.equalsIgnoreCase("acos")) {
			return new ArcusCosinus(null);
		}
		if (name.equalsIgnoreCase("asin")) {
			return new ArcusSinus(null);
		}
		if (name.equalsIgnoreCase("atan")) {
			return new ArcusTangens(null);
		}
		if (name.equalsIgnoreCase("cos")) {
			return new Cosinus(null);
		}
		if (name.equalsIgnoreCase("exp")) {
			return new Exponential(null);
		}
		if (name.equalsIgnoreCase("if")) {
			return new If(null, null, null);
		}
		if (name.equalsIgnoreCase("log")) {
			return new NaturalLogarithm(null);
		}
		if (name.equalsIgnoreCase("round")) {
			return new Round(null);
		}
		// rnd is the one name here that returns a node with no operands to fill.
		if (name.equalsIgnoreCase("rnd")) {
			return new Random();
		}
		if (name.equalsIgnoreCase("sin")) {
			return new Sinus(null);
		}
		if (name.equalsIgnoreCase("sqrt")) {
			return new SquareRoot(null);
		}
		if (name.equalsIgnoreCase("tan")) {
			return new Tangens(null);
		}

		throw new InterpreterException("Unknown function: " + name);
	}
	
	public static void main(String[] arguments) throws Exception {
		
		Interpreter interpreter = new Interpreter();
		Function function = interpreter.interpret("sin(x)*cos(x)");
		
		// Differentiation runs before degenerate, so the simplification is applied to the whole
		// derivative tree.
		function = function.getDerivative();
		function = function.degenerate();
		System.out.println(function);
	}
}
