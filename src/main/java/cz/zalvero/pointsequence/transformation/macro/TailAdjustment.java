/*
 * Estimates a vertical offset from an exponential fit of a sequence's tail and subtracts it from
 * every point. transform finds the steepest descending step on a 40-child equidistant resample and
 * maps that x back to the nearest original index. It then fits ExponentialTail from that index to
 * the end of the data and translates y by minus the fit's third coefficient. The latest fit is
 * stored in a field, so each call overwrites it.
 */
package cz.zalvero.pointsequence.transformation.macro;

import cz.zalvero.discreteapproximation.nonlinear.iterative.ExponentialTail;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.pointsequence.transformation.EquidistantClosest;
import cz.zalvero.pointsequence.transformation.Transformation;
import cz.zalvero.pointsequence.transformation.Translation;
import cz.zalvero.pointsequence.transformation.Transposition;

/**
 * Shifts the function vertically by the asymptote of an exponential
 * tail approximation, so that the tail approaches zero.
 * 
 * @see Translation
 */

public class TailAdjustment implements Transformation, Macro {
	/**
	 * Holds the fit from the latest calculateShiftY call, and clone does not copy it.
	 */
	protected ExponentialTail approximation;

	public PointSequence transform(PointSequence pointSequence) {
		//
		// Find extrems
		
		int[] xExtrems = pointSequence.getExtrems(0);
		int[] yExtrems = pointSequence.getExtrems(1);

		// Find mid max value
		
		int midMaxIndex = getMidMaxIndex(pointSequence, yExtrems[1]);
		
		// Find min derivative value
		
		double minDerivativePositionX = getMinDerivativeX(pointSequence, yExtrems[1]);
		// The steepest x comes from the resampled data, so it is matched back to the original
		// point with the nearest x before fitting.
		int minDerivativeIndex = getIndexOfClosest(pointSequence, minDerivativePositionX);

		// Calculate y-shift
		
		double shiftY = calculateShiftY(pointSequence, minDerivativeIndex);
		
		// Translate
		
		Translation translation = new Translation();
		// Subtracting the coefficient moves that fitted level to zero, so a coefficient of 0.3
		// lowers every y by 0.3.
		translation.setY(-shiftY);
		
		PointSequence result = translation.transform(pointSequence);
		
		return result;
	}
	
	//
	// Operations
	
	public double calculateShiftY(final PointSequence pointSequence, int indexOfDivergence) {
		Transposition transposition = new Transposition();
		// Transposition produces coordinate rows, so get(0) holds all x values and get(1) all y
		// values, and the cast needs a PointArray result.
		PointArray transposedSequence = (PointArray)transposition.transform(pointSequence);

		// Approximate data segment by envelope function
		
		double[] xArray = transposedSequence.get(0);
		double[] yArray = transposedSequence.get(1);
		
		approximation = new ExponentialTail();
		// The fit covers indices from indexOfDivergence up to the end of the arrays.
		approximation.approximate(xArray, yArray, indexOfDivergence, xArray.length);
		
		double shiftY = approximation.getCoefficients()[2];
		
		return shiftY;
	}
	
	/**
	 * Searches indices 1 to indexOfGlobalMax-1 for the y closest to halfway between the first y
	 * and the maximum y, starting from index 0. A strict comparison keeps the earliest index on
	 * ties. For example, y values 0, 3, 6, 10 with the maximum at 3 give target 5 and index 2.
	 */
	public int getMidMaxIndex(final PointSequence pointSequence, int indexOfGlobalMax) {
		double startValue = pointSequence.get(0)[1];
		double maxValue = pointSequence.get(indexOfGlobalMax)[1];
		double midMaxValue = startValue + 0.5*(maxValue - startValue);
		
		int midMaxIndex = 0;
		double closestMidMaxValue = pointSequence.get(0)[1];
		for (int index=1; index<indexOfGlobalMax; index++) {
			double value = pointSequence.get(index)[1];
			if (Math.abs(closestMidMaxValue - midMaxValue) > Math.abs(value - midMaxValue)){
				midMaxIndex = index;
				closestMidMaxValue = value;
			}
		}
		
		return midMaxIndex;
	}
	
	/**
	 * Scans the first coordinate linearly, and strict less-than keeps the first of equally close
	 * points. An empty sequence returns -1.
	 */
	public int getIndexOfClosest(final PointSequence pointSequence, double value) {
		double minDistance = 0;
		int minIndex = -1;
	
		for (int index=0; index<pointSequence.size(); index++) {
			double recordValue = pointSequence.get(index)[0];
			if (minIndex == -1 || Math.abs(recordValue - value) < minDistance) {
				minIndex = index;
				minDistance = Math.abs(recordValue - value);
			}
		}
		
		return minIndex;
	}

	public double getMinDerivativeX(final PointSequence pointSequence, int indexOfGlobalMax) {
		// Equidistant resample
		
		EquidistantClosest equidistant = new EquidistantClosest();
		equidistant.setChildCount(40);
		
		PointSequence equidistantPointSequence = equidistant.transform(pointSequence);

		// Find the steepest descent over the whole resampled sequence
		
		double[] lastPoint = equidistantPointSequence.get(0);

		double minDerivativeX;
		// The minimum starts at 0, so only negative slopes count, and with none the x of point 0
		// is returned. The x reported is the right end of the steepest step, so (0,5), (1,4),
		// (2,1) have slopes -1 and -3 and give x = 2.
		double minDerivative = 0.0;
		int indexOfMinDerivative = 0;
		for (int index=1; index<equidistantPointSequence.size(); index++) {
			double[] currentPoint = equidistantPointSequence.get(index);
			
			double derivative = (currentPoint[1] - lastPoint[1]) / (currentPoint[0] - lastPoint[0]);
			if (derivative < minDerivative) {
				minDerivative = derivative;
				indexOfMinDerivative = index;
			}
			
			lastPoint = currentPoint;
		}
		
		minDerivativeX = equidistantPointSequence.get(indexOfMinDerivative)[0];
		
		return minDerivativeX;
	}
	
	//
	// Support

	public Object clone() {
		TailAdjustment clone = new TailAdjustment();
		return clone;
	}
	
	//
	// Testing
	
	public static void main(String[] arguments) throws Exception {
	}
}
