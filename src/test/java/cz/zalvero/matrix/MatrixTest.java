/*
 * Tests determinants from the matrix class and from augmented elimination, and conjugate-gradient
 * solutions of small systems given as augmented rows.
 */
package cz.zalvero.matrix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MatrixTest {

	@Test
	public void determinantSignFollowsRowSwaps() throws Exception {
		Matrix identity = new Matrix(3, 3);
		identity.identity();
		assertEquals(1, identity.determinant(), 1e-12);
		assertEquals(6, new Matrix(new double[][] {{2, 0}, {0, 3}}).determinant(), 1e-12);
		// A row swap gives −1, and 1·4 − 2·3 = −2.
		assertEquals(-1, new Matrix(new double[][] {{0, 1}, {1, 0}}).determinant(), 1e-12);
		assertEquals(-2, new Matrix(new double[][] {{1, 2}, {3, 4}}).determinant(), 1e-12);
	}

	@Test
	public void augmentedEliminationDeterminant() throws Exception {
		AugmentedGaussElimination elimination = new AugmentedGaussElimination();
		// Only the square left block counts: [1 2; 3 4] has determinant −2. The second call reuses
		// the object for diag(2, 3), determinant 6.
		elimination.forward(new double[][] {{1, 2, 1, 0}, {3, 4, 0, 1}});
		assertEquals(-2, elimination.getDeterminant(), 1e-12);
		elimination.forward(new double[][] {{2, 0, 1}, {0, 3, 1}});
		assertEquals(6, elimination.getDeterminant(), 1e-12);
	}

	@Test
	public void conjugateGradientsStartFromZero() throws Exception {
		ConjugateGradients solver = new ConjugateGradients();
		// 4x = 2 gives 0.5; 4x + y = 1 and x + 3y = 2 give x = 1/11 and y = 7/11.
		assertArrayEquals(new double[] {0.5}, solver.solve(new double[][] {{4, 2}}), 1e-12);
		assertArrayEquals(new double[] {0.5, 1}, solver.solve(new double[][] {{2, 0, 1}, {0, 2, 2}}), 1e-12);
		assertArrayEquals(new double[] {1 / 11.0, 7 / 11.0}, solver.solve(new double[][] {{4, 1, 1}, {1, 3, 2}}), 1e-12);
	}
}
