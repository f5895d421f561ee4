/*
 * Unchecked matrix error with a caller-supplied message; determinant declares it.
 */
package cz.zalvero.matrix;

public class UnsolvableException extends MatrixException {
	public UnsolvableException(final String message) {
		super(message);
	}
}
