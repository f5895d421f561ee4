/*
 * Turns sampled acceleration into displacement by integrating twice in the frequency domain. The
 * samples are cut to a power of two and the mean is removed. The forward FFT result is then
 * divided by minus omega squared bin by bin, and the inverse FFT gives the displacement; process
 * reads and writes two-column text files around it.
 */
package cz.zalvero.fft;

import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.pointsequence.io.TXTLoader;

import java.io.IOException;
import java.io.PrintWriter;

public class DisplacementIntegrator {
    public static void removeMean(double[] values) {
        int count = values.length;
        double sum = 0;
        for (int i=0; i<count; i++) sum += values[i];
        double mean = sum/count;
        for (int i=0; i<count; i++) values[i] -= mean;
    }

    public static double[] integrate(double timeAxis[], double accelerations[]) {
        // The step comes from the first two times only, so even spacing is taken for granted.
        double timeStep = timeAxis[1]-timeAxis[0];
        int inputCount = accelerations.length;
        int count = FFT.usableSampleCount(inputCount);
        double timePeriod = timeStep * count;
        double frequencyStep = 1.0/timePeriod;

        double[] cuttedTime = new double[count];
        double[] real = new double[count];
        double[] imaginary = new double[count];
        for (int i=0; i<count; i++) cuttedTime[i] = timeAxis[i];
        for (int i=0; i<count; i++) real[i] = accelerations[i];
        removeMean(real);

        FFT.transform(real, imaginary, true);
        // The zero-frequency bin would divide by a zero omega, so it is zeroed; this also drops
        // any constant offset.
        real[0] = 0;
        imaginary[0] = 0;

        for (int i=1; i<count; i++) {
            double frequency = frequencyStep*i;
            // Upper bins stand for negative frequencies: with count=8 and timePeriod=4, bin 5
            // gives 1.25-2=-0.75 Hz, while bin 4 stays +1.0.
            if (i>count/2) {
                frequency -= count/timePeriod;
            }
            double omega = frequency*2*Math.PI;
            // Integrating twice divides by (i·omega)², which equals -1/omega².
            double coefficient = -1/omega/omega;
            real[i] *= coefficient;
            imaginary[i] *= coefficient;
        }

        FFT.transform(real, imaginary, false);
        // Only the real part is returned; its length is the truncated count, which sets the number
        // of output rows in process.
        return real;
    }

    public static void process(String inputFileName, String outputFileName)
            throws IOException
    {
        PointSequence sequence = TXTLoader.loadFrom(inputFileName);
        double[] t =  sequence.getCoordinate(0);
        double[] y =  sequence.getCoordinate(1);

        if (t.length<2) throw new IllegalArgumentException("Too few samples.");
        double[] displacement = integrate(t, y);

        PrintWriter writer = new PrintWriter(outputFileName);
        for (int i=0; i<displacement.length; i++) {
            writer.println(t[i]+"\t"+displacement[i]);
        }
        writer.close();
    }

    public static void main(String[] arguments) throws Exception {
        String inputFileName = "in.txt";
        String outputFileName = "out.txt";
        if (arguments.length > 0) inputFileName = arguments[0];
        if (arguments.length > 1) outputFileName = arguments[1];
        process(inputFileName, outputFileName);
    }
}
