/*
 * Replaces each point's second coordinate with the value of a polynomial fitted to the points near
 * it. transform checks the settings, splits the input into coordinate columns with Transposition
 * and calls approximation once per point. approximation gets a window of indices from
 * updateBounds, fits the set degree over that window and evaluates the fit at the point's x. When
 * the window is too small or the fit is unsolvable, the matching ignore flag chooses between
 * rethrowing and the exceptionalY fallback.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;
import cz.zalvero.matrix.UnsolvableException;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.pointsequence.io.TXTLoader;
import cz.zalvero.pointsequence.io.TXTSaver;
import cz.zalvero.util.Progressable;

public class Polynomial extends DistantAdapter implements Progressable {
	/**
	 * transform builds this anew for the current degree and shares it with approximation, so
	 * approximation can only run after transform has set it and bounds.
	 */
	protected cz.zalvero.discreteapproximation.Polynomial approximation;
	protected int[] bounds;
	protected int degree;
	protected volatile double progress;
	
	/* If true, then the transformation return the source y-value for the point
	 * if there is not enough points inside the interval to make approximation.
	 */
	protected boolean ignoreMissingPoints;
	protected boolean ignoreUnsolvable;

	@Override
	public PointSequence transform(PointSequence sequence) {
		progress = 0D;

		@SuppressWarnings("unused")
		int size = sequence.size(),
			dimension = sequence.dimension();

		// A zero distance passes this check; only negative values are rejected.
		if (distance < 0)
			throw new RuntimeException("Negative distance is not allowed.");
		
		if (degree < 1)
			throw new RuntimeException("Wrong polynomial degree: "+degree);
				
		// The degree must stay below the point count; for example, 3 points allow at most degree
		// 2.
		if (degree > size - 1)
			throw new RuntimeException(
					"Too high polynomial degree: "+degree
					+ ", points: "+size);
		
		approximation = new cz.zalvero.discreteapproximation.Polynomial(degree);

		Transposition transposition = new Transposition();
		PointArray array = (PointArray) transposition.transform(sequence);
		double[] x = array.get(0), y = array.get(1);

		PointArray result = new PointArray();
		// Helper array. At 0 index is lower bound and at 1 higher bound.
		bounds = new int[2];

		for (int i = 0; i < size; i++) {
			double[] source = sequence.get(i);
			double[] point = approximation(i, x, y, source);
			result.add(point);
			
			// For 4 points, progress reads 0.25, 0.5, 0.75 and 1.0 after each point.
			progress = (i+1D) / size;
		}

		return result;
	}
	
	@Override
	public double progress() {
		return progress;
	}

	public double[] approximation(int index, double[] x, double[] y, double[] source) {
		updateBounds(index, x, bounds, distance);
		
		// result is the source array itself, so the fitted value overwrites its second coordinate
		// and all other coordinates stay as they were.
		double[] result = source;
		
		try {
			int span = bounds[1] - bounds[0];
			// The window must span at least degree + 1 indices; degree 2 needs bounds that differ
			// by at least 3. The throw lands in the catch below, so both failure kinds share one
			// fallback path.
			if (span<degree+1)
				throw new MissingPointException(
					"Not enough points inside the interval to make polynomial approximation.");
			
			approximation.approximate(x, y, bounds[0], bounds[1]);
			result[1] = approximation.y(x[index]);				
		} catch (MissingPointException missingPointException) {
			if (ignoreMissingPoints) {
				result[1] = exceptionalY(index, y);
			}
			else
				throw missingPointException;
		} catch (UnsolvableException unsolvableException) {
			if (ignoreUnsolvable) {
				result[1] = exceptionalY(index, y);
			}
			else
				throw unsolvableException;
		}

		return result;
	}
	
	/**
	 * The fallback keeps the point's original y value.
	 */
	public double exceptionalY(int index, double[] y) {
		return y[index];
	}

	/* If degree is 1, then the same result as linear is expected */
	
	public void setDegree(int degree) {
		this.degree = degree;
	}

	@XML
	public int getDegree() {
		return degree;
	}

	public void setIgnoreMissingPoints(boolean ignoreMissingPoints) {
		this.ignoreMissingPoints = ignoreMissingPoints;
	}
	
	@XML
	public boolean getIgnoreMissingPoints() {
		return ignoreMissingPoints;
	}
	
	public void setIgnoreUnsolvable(boolean ignoreUnsolvable) {
		this.ignoreUnsolvable = ignoreUnsolvable;
	}
	
	@XML
	public boolean getIgnoreUnsolvable() {
		return ignoreUnsolvable;
	}

	@Override
	public Object clone() {
		Polynomial clone = new Polynomial();
		clone.distance = distance;
		clone.degree = degree;
		clone.ignoreMissingPoints = ignoreMissingPoints;
		clone.ignoreUnsolvable = ignoreUnsolvable;
		return clone;
	}

	public static void main(String[] args) throws Exception {
		PointSequence sequence = TXTLoader.loadFrom("pointsequence/cosinus.txt");
		System.out.println(sequence);

		Polynomial transform = new Polynomial();
		transform.setDistance(0.01D);
		transform.setDegree(2);
		transform.setIgnoreMissingPoints(true);

		sequence = transform.transform(sequence);
		System.out.println(sequence);

		TXTSaver.save(sequence, "pointsequence/cosinus_polynomial_result.txt");
	}
}
