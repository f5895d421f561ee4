package cz.zalvero.function;

import static org.junit.Assert.assertEquals;

import cz.zalvero.function.integrator.ChebyshevGaussQuadrature;
import cz.zalvero.function.interpreter.Interpreter;

import org.junit.Test;

public class FunctionTest {

	private static double value(String expression, double x) {
		return new Interpreter().interpret(expression).getValue(x);
	}

	@Test
	public void minusAfterClosingParenthesisIsBinary() {
		assertEquals(-0.0907, value("sin(x)-1", 2), 1e-4);
		assertEquals(5, value("(3+4)-2", 0), 0);
		assertEquals(-3, value("-3", 0), 0);
		assertEquals(-9, value("(3)*-3", 0), 0);
	}

	@Test
	public void greaterThanBindsLikeLessThan() {
		assertEquals(1, value("0==1>2", 0), 0);
		assertEquals(1, value("0==1>=2", 0), 0);
		assertEquals(1, value("0==2<1", 0), 0);
	}

	@Test
	public void chebyshevQuadratureUsesItsType() {
		Function one = new Interpreter().interpret("1");
		assertEquals(Math.PI / 2, new ChebyshevGaussQuadrature(5, ChebyshevGaussQuadrature.TYPE_SQRT_IN_NUMERATOR).integrate(one, -1, 1), 1e-12);
		assertEquals(Math.PI, new ChebyshevGaussQuadrature(5, ChebyshevGaussQuadrature.TYPE_SQRT_IN_DENOMINATOR).integrate(one, -1, 1), 1e-12);
	}

	@Test
	public void polynomialPrintsNegativeUnitCoefficients() {
		String text = new Polynomial(new double[] {0, -1, 0, -1}).toString();
		assertEquals("(P3(x)=-x-x^3)", text.substring(text.indexOf('(')));
	}
}
