/*
 * Adds constant folding to unary wrappers. degenerate simplifies the operand; if that gives a
 * Constant, the whole node collapses into one Constant, otherwise the parent's degenerate is used.
 */
package cz.zalvero.function.wrapper;

import cz.zalvero.function.Constant;
import cz.zalvero.function.Function;
import cz.zalvero.function.UnaryOperator;

public abstract class WrapperUnaryOperator extends UnaryOperator {

	public WrapperUnaryOperator(Function functionA) {
		super(functionA);
	}
	
	@Override
	public Function degenerate() {

		Function argument = getFunctionA().degenerate();

		if (argument instanceof Constant) {

			// The argument 0 is arbitrary. Evaluation goes through the original operand, whose
			// simplified form is a Constant.
			double value = getValue(0);

			return new Constant(value);
		}

		return super.degenerate();
	}
}
