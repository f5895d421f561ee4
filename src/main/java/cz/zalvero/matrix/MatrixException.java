/*
 * Unchecked base exception for matrix errors, carrying a message.
 */
package cz.zalvero.matrix;

public class MatrixException extends RuntimeException {
	public MatrixException(final String report) {
		super(report);
	}
}
