package cz.zalvero.pointsequence.transformation;

import cz.zalvero.discreteapproximation.Linear;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Moves the sequence horizontally by the ratio of the shift and the slope of the linear
 * approximation of the points near the start of the sequence.
 */

public class OriginExtrapolation extends DistantAdapter {
	protected int[] bounds;

	/*
	 * Results: x-shift of the sequence, slope and shiftY in the neighbourhood
	 * of the sequences origin.
	 */
	protected double slope, shiftY, shiftX;

	/**
	 * Fits a line to the points around the first point within distance, then shifts the whole
	 * sequence along x by shiftY / slope.
	 */
	public PointSequence transform(PointSequence sequence) {
		@SuppressWarnings("unused")
		int size = sequence.size(), dimension = sequence.dimension();

		if (distance <= 0)
			throw new RuntimeException("Only positive distance allowed.");

		if (size < 2)
			throw new MissingPointException("Not enough points in the sequence.");
		
		Linear approximation = new Linear();
		Transposition transposition = new Transposition();

		// Index 0 holds all x values and index 1 all y values.
		PointArray array = (PointArray) transposition.transform(sequence);
		double[] x = array.get(0), y = array.get(1);

		bounds = new int[2];
		updateBounds(0, x, bounds, distance);
		int span = bounds[1] - bounds[0];
		
		// A line needs at least two points inside the interval.
		if (span < 2)
			throw new MissingPointException(
					"Not enough points inside the interval to make linear approximation.");

		approximation.approximate(x, y, bounds[0], bounds[1]);
		
		slope = approximation.getSlope();
		shiftY = approximation.getShift();
		
		System.out.println("slope=" + slope);
		System.out.println("shiftY=" + shiftY);
		
		// Result: transformation preparation
		shiftX = shiftY / slope;
		Translation translation = new Translation();
		translation.setX(shiftX);

		return translation.transform(sequence);
	}

	public double slope() {
		return slope;
	}

	public double shiftX() {
		return shiftX;
	}

	public double shiftY() {
		return shiftY;
	}

	public Object clone() {
		OriginExtrapolation clone = new OriginExtrapolation();
		clone.distance = distance;
		return clone;
	}

	public static void main(String[] args) throws Exception {
		PointSequence sequence = new PointArray();
		sequence.add(new double[] { 1, 3, 0 });
		sequence.add(new double[] { 2, 4, 0 });
		
		OriginExtrapolation transform = new OriginExtrapolation();
		
		transform.setDistance(1.5D);
		
		sequence = transform.transform(sequence);
		
		System.out.println(PointArray.toString(sequence));
	}
}
