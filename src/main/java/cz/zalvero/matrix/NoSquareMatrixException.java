/*
 * Thrown by operations that need equal row and column counts.
 */
package cz.zalvero.matrix;

public class NoSquareMatrixException extends MatrixException {
	public NoSquareMatrixException() {
		super("Square matrix required.");
	}
}
