/*
 * Chooses between two functions using a third as the condition. getValue evaluates condition A,
 * normalises it through Boolean.getCorrectedValue, and returns B's value when that gives 1,
 * otherwise C's. degenerate first simplifies all three children and, when the condition reduces to
 * a Constant, returns the chosen branch directly instead of an If node.
 */
package cz.zalvero.function.wrapper;

import cz.zalvero.function.Constant;
import cz.zalvero.function.Function;
import cz.zalvero.function.TernaryOperator;

public class If extends TernaryOperator {

	public If(Function functionA, Function functionB, Function functionC) {
		super(functionA, functionB, functionC);
	}

	@Override
	public double getValue(double argument) {
		
		double value = getFunctionA().getValue(argument);
		// Only a corrected value exactly equal to 1 selects B; any other result falls through to
		// C.
		value = cz.zalvero.function.bool.Boolean.getCorrectedValue(value, 0);
		
		if (value == 1) {
		
			// Return first function (true)
			return getFunctionB().getValue(argument);
		}
		
		// Return the second function otherwise (false)
		return getFunctionC().getValue(argument);
	}
	
	@Override
	public Function degenerate() {
		
		Function functionA = getFunctionA().degenerate();
		Function functionB = getFunctionB().degenerate();
		Function functionC = getFunctionC().degenerate();
		
		if (functionA instanceof Constant) {

			double result = ((Constant)functionA).getValue();
			result = cz.zalvero.function.bool.Boolean.getCorrectedValue(result, 0);

			if (result == 1) {
				return functionB;
			}
			
			return functionC;
		}
		
		// With a non-constant condition the ternary form is kept, and the clone receives the
		// simplified children.
		TernaryOperator clone = (TernaryOperator)clone();
		clone.setFunctionA(functionA);
		clone.setFunctionB(functionB);
		clone.setFunctionC(functionC);
		
		return clone;
	}
}
