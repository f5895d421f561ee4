/*
 * Fits the same windowed polynomial as its parent for each point, but appends the fit's derivative
 * at the point's x as one extra coordinate. Each point is copied into a new array one element
 * longer, so the source arrays are not written. When a fit fails and the matching ignore flag is
 * set, the extra coordinate takes the fixed exceptionalY value rather than the point's y.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.matrix.UnsolvableException;
import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.pointsequence.io.TXTLoader;
import cz.zalvero.pointsequence.io.TXTSaver;

/*
 * DERIVATIVE OF THE POLYNOMIAL  
 * 
 * The same as 'Polynomial' class but returns polynomials derivative value
 * instead of polynomials value.
 */

public class PolynomialDerivative extends Polynomial {
	/**
	 * Fallback derivative value; as an unset double field it starts at 0.0.
	 */
	protected double exceptionalY;
	
	@Override
	public double[] approximation(int index, double[] x, double[] y, double[] source) {
		updateBounds(index, x, bounds, distance);
		int sourceDimension = source.length;
		double[] result = new double[sourceDimension + 1];
		for (int i = 0; i < sourceDimension; i++)
			result[i] = source[i];		
		try {
			int span = bounds[1] - bounds[0];
			// As in the parent class, degree 2 needs a window of at least 3 indices.
			if (span<degree+1)
				throw new MissingPointException(
					"Not enough points inside the interval to make polynomial approximation.");
			
			approximation.approximate(x, y, bounds[0], bounds[1]);
			result[sourceDimension] = approximation.derivative(x[index]);				
		} catch (MissingPointException missingPointException) {
			if (ignoreMissingPoints) {
				result[sourceDimension] = exceptionalY(index, y);
			}
			else
				throw missingPointException;
		} catch (UnsolvableException unsolvableException) {
			if (ignoreUnsolvable) {
				result[sourceDimension] = exceptionalY(index, y);
			}
			else
				throw unsolvableException;
		}

		return result;
	}

	@Override
	public double exceptionalY(int index, double[] y) {
		return exceptionalY;
	}

	public void setExceptionalY(double exceptionalY) {
		this.exceptionalY = exceptionalY;
	}

	@XML
	public double getExceptionalY() {
		return exceptionalY;
	}

	@Override
	public Object clone() {
		// Copies every setting, including exceptionalY, but no fit state or progress.
		PolynomialDerivative clone = new PolynomialDerivative();
		clone.distance = distance;
		clone.degree = degree;
		clone.ignoreMissingPoints = ignoreMissingPoints;
		clone.ignoreUnsolvable = ignoreUnsolvable;
		clone.exceptionalY = exceptionalY;
		return clone;
	}

	public static void main(String[] args) throws Exception {
		PointSequence sequence = TXTLoader.loadFrom("pointsequence/polynomial_source.txt");
		System.out.println(sequence);

		PolynomialDerivative transform = new PolynomialDerivative();
		
		transform.setDistance(0.01D);
		transform.setDegree(2);
		transform.setIgnoreMissingPoints(true);
		sequence = transform.transform(sequence);
		System.out.println(sequence);
		
		TXTSaver.save(sequence, "pointsequence/polynomialderivative_result.txt");
	}
}
