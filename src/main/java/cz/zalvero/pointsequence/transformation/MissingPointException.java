/*
 * Unchecked exception thrown when too few points are available to transform.
 */
package cz.zalvero.pointsequence.transformation;

public class MissingPointException extends RuntimeException {

	public MissingPointException(String report) {
		super(report);
	}
}
