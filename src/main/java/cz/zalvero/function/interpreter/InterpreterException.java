/*
 * Error raised while a formula is split into tokens or parsed.
 */
package cz.zalvero.function.interpreter;

import cz.zalvero.function.FunctionException;

public class InterpreterException extends FunctionException {
	
	public InterpreterException(String report) {
		super(report);
	}
}
