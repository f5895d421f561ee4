/*
 * Tests the expression interpreter's unary and binary minus, comparison precedence and recovery
 * after an error. It also covers quadrature types, polynomial printing, near-integer correction,
 * two-point fitting and the combination of partition functions.
 */
package cz.zalvero.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cz.zalvero.function.integrator.ChebyshevGaussQuadrature;
import cz.zalvero.function.interpreter.Interpreter;
import cz.zalvero.function.interpreter.InterpreterException;

import org.junit.Test;

public class FunctionTest {

	/**
	 * Parses with a fresh interpreter and evaluates the result at x.
	 */
	private static double value(String expression, double x) {
		return new Interpreter().interpret(expression).getValue(x);
	}

	@Test
	public void minusAfterClosingParenthesisIsBinary() {
		// sin(2) − 1 ≈ 0.9093 − 1 = −0.0907.
		assertEquals(-0.0907, value("sin(x)-1", 2), 1e-4);
		assertEquals(5, value("(3+4)-2", 0), 0);
		assertEquals(-3, value("-3", 0), 0);
		// After '*' the minus is a sign, giving 3·(−3) = −9.
		assertEquals(-9, value("(3)*-3", 0), 0);
	}

	@Test
	public void minusAfterAComparisonStartsANegativeNumber() {
		// At x = 0, 0 > −1 is true, which evaluates to 1.
		assertEquals(1, value("x>-1", 0), 0);
		// 2 < (−1 + 4) = 2 < 3 is true, so the addition binds tighter than the comparison.
		assertEquals(1, value("2<-1+4", 0), 0);
	}

	@Test
	public void anInterpreterIsReusableAfterAnError() {
		Interpreter interpreter = new Interpreter();
		try {
			interpreter.interpret("2x");
			fail("Two adjacent operands are a syntax error.");
		} catch (InterpreterException expected) {
		}
		// The same instance must parse again after throwing.
		assertEquals(2, interpreter.interpret("2").getValue(0), 0);
	}

	@Test
	public void greaterThanBindsLikeLessThan() {
		// With '>' binding tighter than '==', 1 > 2 gives 0 and 0 == 0 gives 1; read left to
		// right, (0 == 1) > 2 would give 0.
		assertEquals(1, value("0==1>2", 0), 0);
		assertEquals(1, value("0==1>=2", 0), 0);
		assertEquals(1, value("0==2<1", 0), 0);
	}

	@Test
	public void chebyshevQuadratureUsesItsType() {
		Function one = new Interpreter().interpret("1");
		// For f = 1 the weight √(1−x²) integrates to π/2 on [−1, 1] and 1/√(1−x²) to π, so the two
		// results differ only when the type is used.
		assertEquals(Math.PI / 2, new ChebyshevGaussQuadrature(5, ChebyshevGaussQuadrature.TYPE_SQRT_IN_NUMERATOR).integrate(one, -1, 1), 1e-12);
		assertEquals(Math.PI, new ChebyshevGaussQuadrature(5, ChebyshevGaussQuadrature.TYPE_SQRT_IN_DENOMINATOR).integrate(one, -1, 1), 1e-12);
	}

	@Test
	public void polynomialPrintsNegativeUnitCoefficients() {
		String text = new Polynomial(new double[] {0, -1, 0, -1}).toString();
		// Only the text from the first '(' is compared; a coefficient of −1 must print as "-x",
		// not "-1x".
		assertEquals("(P3(x)=-x-x^3)", text.substring(text.indexOf('(')));
	}

	@Test
	public void nearIntegersAreCorrectedToTheNearestOne() {
		// 2.9999999 lies within 1e-6 of 3 and is corrected to it; the negative value must likewise
		// go to −3.
		assertEquals(3, Integer.getCorrectedValue(2.9999999, 1e-6), 0);
		assertEquals(-3, Integer.getCorrectedValue(-2.9999999, 1e-6), 0);
		assertTrue(cz.zalvero.function.bool.Boolean.isBoolean(0.9999999, 1e-6));
	}

	@Test(expected = IllegalArgumentException.class)
	public void pointsAboveEachOtherCannotBeFitted() {
		// The points (1, 2) and (1, 5) share x = 1.
		Polynomial.fit(1, 2, 1, 5);
	}

	@Test
	public void partitionFunctionsCombineWithoutSharingPieces() {
		PartitionFunction low = new PartitionFunction(0), high = new PartitionFunction(5), wide = new PartitionFunction(0);
		low.addFunction(new Polynomial(new double[] {1, 1}), 2);
		high.addFunction(new Polynomial(new double[] {2}), 3);
		wide.addFunction(new Polynomial(new double[] {3}), 4);
		// low and high share no interval, so their product has no domains.
		assertEquals(0, PartitionFunction.getProduct(low, high).getDomainCount());
		// On (2, 4] only wide has a piece, taken once as the second and once as the first operand.
		PartitionFunction sum = PartitionFunction.getAddition(low, wide), reversed = PartitionFunction.getAddition(wide, low);
		// Scaling the sums must not reach wide: a shared piece would make wide.getValue(3) 6
		// instead of 3.
		sum.multiply(2);
		reversed.multiply(2);
		assertEquals(6, sum.getValue(3), 0);
		assertEquals(6, reversed.getValue(3), 0);
		assertEquals(3, wide.getValue(3), 0);
	}
}
