package cz.zalvero.geom;

public class Axis {
	private Axis() {
	}

	/**
	 * Decimal order of magnitude: 68 gives 1, 0.05 gives -2.
	 */
	public static int getExponent(double value) {
		return absInt(Math.log10(value));
	}

	/**
	 * Rounds toward negative infinity for non-integral input: -2.3 gives -3, 1.83 gives 1.
	 */
	public static int absInt(double value) {
		if (value < 0) {
			return (int) (value - 1);
		} else {
			return (int) value;
		}
	}

	public static boolean isCloser(int newValue, int oldValue,
			double reference) {
		if (Math.abs(newValue - reference) < Math.abs(oldValue - reference)) {
			return true;
		}
		return false;
	}

	public static int getIncrement(double incrementEstimation) {
		int[] increment = { 1, 2, 5, 10 };
		int index = 0;

		for (int i = 0; i < increment.length; i++) {
			// isCloser is strict, so on a tie the smaller candidate stays: 1.5 gives 1 and 7.5
			// gives 5.
			if (isCloser(increment[i], increment[index], incrementEstimation)) {
				index = i;
			}
		}

		return increment[index];
	}

	public static double[] getLabels(double min, double max) {
		return getLabels(min, max, 5);
	}

	/**
	 * Returns count+1 evenly spaced labels. The first is at or below min and the last at or above
	 * max. The step is 1, 2 or 5 times a power of ten. Throws unless min < max.
	 */
	public static double[] getLabels(double min, double max, int labelCount) {
		// This method creates an array of label positions. The array includes
		// maximum plus one value.
		if (min > max) {
			throw new IllegalArgumentException("Mininum is higher than maximum.");
		} else if (min == max) {
			throw new IllegalArgumentException("Mininum is equal to maximum.");
		}

		// Calculating multiplier for getting the number between 1 and 10
		double difference = max - min;
		// Shrinking the span slightly keeps an exact power of ten in the lower decade, so a span
		// of 100 gives exponent 1, not 2.
		int diffExponent = getExponent(difference *0.999999999999);
		double diffMultiplier = Math.pow(10.0, diffExponent);

		// Calculating multiplier for getting the number between 1 and 10
		double incrementEstimation = difference / labelCount;
		int incrementExponent = getExponent(incrementEstimation);
		double incrementMultiplier = Math.pow(10.0, incrementExponent);
		double relativeIncrementEstimation = incrementEstimation
				/ incrementMultiplier;
		int relativeIncrement = getIncrement(relativeIncrementEstimation);
		double increment = relativeIncrement * incrementMultiplier;

		// Calculating of minimum label position
		long relativeMinLabel = (long) (min / diffMultiplier);	// an int would clamp large values
		double minLabel = relativeMinLabel * diffMultiplier;
		double minDeviation = minLabel - min;

		// Backward alignment of minimal label
		int minCount = 0;
		if (minDeviation>0) {
			minCount = (int) Math.ceil(minDeviation / increment);
		}
		minLabel -= increment * minCount;

		// Offset alignment
		if (minLabel < 0 && max > 0) {
			// When the range spans zero, an odd count of half-increments means zero falls midway
			// between two labels. Moving down half a step puts zero on a label. For min -7 and max
			// 3 the increment is 2, minLabel -7 becomes -8, and the labels run from -8 to 4.
			int negativeSubintervalDoubleCount = (int) Math.round((-minLabel)
					/ increment * 2);
			if ((negativeSubintervalDoubleCount & 1) != 0) {
				minLabel = -(negativeSubintervalDoubleCount + 1) * increment / 2.0;
			}
		}

		// Calculating of maximum label position
		double countEstimation = (max - minLabel) / increment;
		int count = (int) Math.ceil(countEstimation);
		double maxLabel = minLabel + count * increment;

		// Forward alignment of maximal label 
		if (maxLabel - increment >= max) {
			count--;
		}
		
		// Creating the array of label
		double[] labels=new double[count+1];

		for (int i = 0; i < count+1; i++) {
			labels[i]=minLabel+i*increment;
			// Snaps rounding residue near zero to an exact 0.
			if ((labels[i]-increment*0.000000000001)<0
					&& (labels[i]+increment*0.000000000001)>0
					) {
				labels[i]=0;
			}
		}
		
		return labels;
	}

	public static void main(String[] arguments) throws Exception {
		double min = -23232;
		double max = -23164;
		
		min = -1.65;
		max = 0.1;
		min=-7.0;max=3;
		
		double[] labels = getLabels(min, max);
				
		for (int i = 0; i < labels.length; i++) {
			System.out.println(labels[i]);
		}
	}
}
