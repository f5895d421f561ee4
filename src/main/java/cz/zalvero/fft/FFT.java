/*
 * Computes a discrete Fourier spectrum with an in-place radix-2 transform and turns it into
 * amplitudes, phases and frequencies. An instance is used in order: set the time step, set the
 * signal (cut to the largest power of two), call transformToFrequency, then read the arrays, which
 * stay null until then. transformToFrequency copies the signal, runs the static transform forward
 * with 1/n scaling and derives the amplitude, phase and frequency of each bin. The static helpers
 * also serve DisplacementIntegrator, and process writes a spectrum read from a text file.
 */
package cz.zalvero.fft;

import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.pointsequence.io.TXTLoader;

import java.io.IOException;
import java.io.PrintWriter;

public class FFT {
    private double timeStep;
    private double signalTimeReal[], signalTimeImaginary[];
    private double signalFrequencyReal[], signalFrequencyImaginary[];
    private double amplitudes[], phases[];
    private double circularFrequencies[], frequencies[];
    private double timePeriod, frequencyStep, maxFrequency;

    public FFT() {
    }

    public FFT(double timeStep) {
        this.timeStep = timeStep;
    }

    public int getSampleCount() {
        return signalTimeReal.length;
    }

    public double[] getFrequencies() {
        return frequencies;
    }

    public double[] getCircularFrequencies() {
        return circularFrequencies;
    }

    public double[] getAmplitudes() {
        return amplitudes;
    }

    public double[] getPhases() {
        return phases;
    }

    public void setTimeStep(double timeStep) {
        this.timeStep = timeStep;
    }

    public void setSignal(double real[]) {
        setSignal(real, null);
    }

    public void setSignal(double real[], double imaginary[]) {
        // Samples past the largest power of two are dropped; with a null imaginary part the
        // imaginary array stays zero.
        int n = usableSampleCount(real.length);
        signalTimeReal = new double[n];
        signalTimeImaginary = new double[n];


        for (int i=0; i<n; i++) {
            signalTimeReal[i] = real[i];
            if (imaginary!=null) signalTimeImaginary[i] = imaginary[i];
        }
    }

    public void transformToFrequency() {
        int sampleCount = getSampleCount();
        // The stored length is already a power of two, so n equals sampleCount here.
        int n = usableSampleCount(sampleCount);


        // Calculate frequency properties
        timePeriod = timeStep*n;
        frequencyStep = 1/timePeriod;
        // Nyquist frequency: half the sampling rate n/timePeriod.
        maxFrequency = n/timePeriod/2;
        System.out.println("\tsamples= "+n);
        System.out.println("\ttimePeriod= "+timePeriod+" s");
        System.out.println("\tfrequencyStep= "+frequencyStep+" Hz");
        System.out.println("\tmaxFrequency= "+maxFrequency+" Hz");

        // Copy signal into frequency arrays
        signalFrequencyReal = new double[n];
        signalFrequencyImaginary = new double[n];
        // Copying keeps the time-domain arrays intact, since transform works in place.
        for (int i=0; i<n; i++) {
            signalFrequencyReal[i] = signalTimeReal[i];
            signalFrequencyImaginary[i] = signalTimeImaginary[i];
        }

        // Transform to frequency signal
        transform(signalFrequencyReal, signalFrequencyImaginary, true);

        // Get amplitudes in signal
        amplitudes = new double[n];
        phases = new double[n];
        for (int i=0; i<n; i++) {
            // After the 1/n scaling a real sine of amplitude A puts A/2 into each of its two
            // mirrored bins, so doubling gives A back.
            amplitudes[i] = 2*Math.hypot(signalFrequencyReal[i], signalFrequencyImaginary[i]);
            // The phase is the angle of the bin's complex value; a zero bin gives 0.
            phases[i] = Math.atan2(signalFrequencyImaginary[i], signalFrequencyReal[i]);
        }

        // Calculate corresponding frequencies
        circularFrequencies = new double[n];
        frequencies = new double[n];
        for (int i=0; i<n; i++) {
            // Bins past n/2 are negative frequencies: with n=32 and timePeriod=64, bin 17 gives
            // 17/64-32/64=-15/64 Hz.
            if (i<=n/2) {
                frequencies[i] = frequencyStep*i;
            } else {
                frequencies[i] = frequencyStep*i-n/timePeriod;
            }
            circularFrequencies[i] = frequencies[i]*2*Math.PI;
        }
    }

    /**
     * Largest power of two not above count: 100 gives 64 and 32 gives 32; 0 and 1 give 1.
     */
    public static int usableSampleCount(int count) {
        int exponent = getExponent(count);
        return 1<<exponent;
    }

    /**
     * Counts right shifts until one bit remains, which is floor(log2(count)); 100 takes six
     * shifts.
     */
    public static int getExponent(int count) {
        int m = 0;
        for (int l=count; l>1; l>>=1) {
            m++;
        }
        return m;
    }

    public static int transform(final double real[],
            final double imaginary[], boolean forward)
    {
        int n = real.length;
        int m = getExponent(n);
        int nExpected = 1<<m;
        // Length 0 gives exponent 0 and an expected length of 1, so it is rejected like any other
        // length that is not a power of two.
        if (n != nExpected) {
            throw new IllegalArgumentException(
                    "Wrong number of samples, it must be n=2^integer.");
        }

        int n1, n2, i, j, k, l, l1, l2, nm1;
        double c1, c2, u1, u2, tx, ty, t1, t2, z;

        // Bit-reverse
        n2 = n >> 1;
        nm1 = n - 1;
        j = 0;
        // j tracks the bit-reversed index of i, adding n/2 with carries running toward the low
        // bits. Swapping only when i<j moves each pair once; the last index is its own reverse.
        for (i = 0; i < nm1; i++) {
            if (i < j) {
                // Swap elements
                tx = real[i];
                ty = imaginary[i];
                real[i] = real[j];
                imaginary[i] = imaginary[j];
                real[j] = tx;
                imaginary[j] = ty;
            }
            k = n2;
            while (k <= j) {
                j -= k;
                k >>= 1;
            }
            j += k;
        }

        // Transform
        c1 = -1.0;
        // (c1,c2) is the cosine and sine of the twiddle step; it starts at the angle pi for the
        // stage that merges pairs.
        c2 = 0.0;
        l2 = 1;
        // Each stage merges blocks of size l1 into blocks of size l2=2·l1; (u1,u2) is the twiddle
        // factor, rotated by (c1,c2) after each j.
        for (l = 0; l < m; l++) {
            l1 = l2;
            l2 <<= 1;
            u1 = 1.0;
            u2 = 0.0;
            for (j = 0; j < l1; j++) {
                for (i = j; i < n; i += l2) {
                    n1 = i + l1;
                    // t is the twiddled second element; the butterfly writes first minus t to the
                    // second slot and first plus t to the first slot.
                    t1 = u1 * real[n1] - u2 * imaginary[n1];
                    t2 = u1 * imaginary[n1] + u2 * real[n1];
                    real[n1] = real[i] - t1;
                    imaginary[n1] = imaginary[i] - t2;
                    real[i] += t1;
                    imaginary[i] += t2;
                }
                z = u1 * c1 - u2 * c2;
                u2 = u1 * c2 + u2 * c1;
                u1 = z;
            }
            // Half-angle formulas halve the step for the next stage: sin=sqrt((1-cos)/2) and
            // cos=sqrt((1+cos)/2); the forward direction takes the negative sine.
            c2 = Math.sqrt((1.0 - c1) / 2.0);
            if (forward) {
                c2 = -c2;
            }
            c1 = Math.sqrt((1.0 + c1) / 2.0);
        }

        // Scaling for forward transform
        if (forward) {
            // Only the forward direction divides by n, so a forward call followed by an inverse
            // call restores the input.
            for (i = 0; i < n; i++) {
                real[i] /= n;
                imaginary[i] /= n;
            }
            return n;
        } else {
            return n;
        }
    }

    public static void process(String inputFileName, String outputFileName)
            throws IOException
    {
        // Load input sequence
        PointSequence sequence = TXTLoader.loadFrom(inputFileName);
        double[] t = sequence.getCoordinate(0);
        double[] y = sequence.getCoordinate(1);
        if (t.length<2) throw new IllegalArgumentException("Too few samples.");

        // Transform
        FFT fft = new FFT();
        // The time step is taken from the first two samples.
        fft.setTimeStep(t[1]-t[0]);
        fft.setSignal(y);
        fft.transformToFrequency();
        double[] frequencies = fft.getFrequencies();
        double[] amplitudes = fft.getAmplitudes();
        double[] phases = fft.getPhases();

        // Write to file
        PrintWriter writer = new PrintWriter(outputFileName);
        for (int i=0; i<frequencies.length; i++) {
            // Every bin is written, including the negative-frequency half.
            writer.println(frequencies[i]+"\t"+amplitudes[i]+"\t"+phases[i]);
        }
        writer.close();
    }

    public static void test() {
        // 32 samples at step 2 give a timePeriod of 64 and a frequencyStep of 1/64.
        double timeStep = 2;
        FFT fft = new FFT(timeStep);

        double real[] = {
                0.365019535,
                0.579244233,
                0.555126912,
                0.302591144,
                -0.074452009,
                -0.420860343,
                -0.594096985,
                -0.522880136,
                -0.236513442,
                0.147171599,
                0.470299842,
                0.599913489,
                0.482680324,
                0.166838358,
                -0.217652701,
                -0.512586055,
                -0.596605276,
                -0.435138918,
                -0.094625653,
                0.284823294,
                0.547075806,
                0.584222664,
                0.380979025,
                0.020973687,
                -0.347661708,
                -0.573244504,
                -0.562953993,
                -0.32102442,
                0.05299729,
                0.405212169,
                0.590694121,
                0.533122761,
        };

        fft.setSignal(real);
        fft.transformToFrequency();

        double[] frequencies = fft.getCircularFrequencies();
        double[] amplitudes = fft.getAmplitudes();
        double[] phases = fft.getPhases();

        for (int i=0; i<frequencies.length; i++) {
            System.out.println(frequencies[i]+"\t"+amplitudes[i]);
        }

        AmplitudeAnalyser analyser = new AmplitudeAnalyser();
        // The analyser receives circular frequencies, so peak frequencies print in radians per
        // time unit.
        analyser.analyse(frequencies, amplitudes, phases);
        for (int i=0; i<analyser.getPeakCount(); i++) {
            Peak peak = analyser.getPeak(i);
            System.out.println(peak.getFrequency()+"\t"+peak.getAmplitude());
        }
    }

    public static void main(String[] arguments) throws Exception {
        String inputFileName = "in.txt";
        String outputFileName = "out.txt";
        if (arguments.length > 0) inputFileName = arguments[0];
        if (arguments.length > 1) outputFileName = arguments[1];
        process(inputFileName, outputFileName);
    }
}
