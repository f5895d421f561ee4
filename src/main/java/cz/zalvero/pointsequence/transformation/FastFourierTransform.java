/*
 * Appends a frequency spectrum to a sequence. Coordinates 1 and 2 go to FFT as the real and
 * imaginary signal, with the spacing from Restrictor.equidistance. Each output point copies input
 * point i and adds its frequency, circular frequency, amplitude and phase as four new coordinates.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.fft.FFT;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

public class FastFourierTransform implements Transformation {


	

	public PointSequence transform(PointSequence sequence) {
		double equidistance = Restrictor.equidistance(sequence);
				
		int size = sequence.size(),
			dimension = sequence.dimension(),
			dimensionIncrement = 4,
			newDimension = dimension + dimensionIncrement;
		
		if (size<1)
			throw new MissingPointException("Needed at least one point.");
		
		if (dimension<3)
			throw new IllegalArgumentException("Needed at least three-dimensional point sequence.");

		double[] real = sequence.getCoordinate(1);
		double[] imag = sequence.getCoordinate(2);
		FFT fft = new FFT(equidistance);
		fft.setSignal(real, imag);
		fft.transformToFrequency();
		
		double[] frequency = fft.getFrequencies();
		double[] circularFrequency = fft.getCircularFrequencies();
		double[] amplitude = fft.getAmplitudes();
		double[] phase = fft.getPhases();
		
		// Input point i is read for each frequency index, so the FFT must return no more
		// frequencies than the sequence has points.
		int newSize = frequency.length;
		
		PointArray result = new PointArray(newSize, newDimension);
		
		for (int i = 0;i<newSize;i++) {
			double[] source = sequence.get(i);
			double[] point = new double[newDimension];
			
			for (int j = 0;j<dimension;j++)
				point[j] = source[j];
			
			point[dimension] = frequency[i];
			point[dimension + 1] = circularFrequency[i];
			point[dimension + 2] = amplitude[i];
			point[dimension + 3] = phase[i];
			result.add(point);
		}
		
		return result;
	}

	public Object clone() {
		FastFourierTransform clone = new FastFourierTransform();
		return clone;
	}
}
