/*
 * Holds one spectral peak: its bin index, frequency, amplitude and phase.
 */
package cz.zalvero.fft;

public class Peak  implements Comparable<Peak> {
    private int index;
    private double frequency;
    private double amplitude;
    private double phase;

    public Peak(double frequency, double amplitude, double phase) {
        // The index defaults to 0 when it is not given.
        this(0, frequency, amplitude, phase);
    }

    public Peak(int index, double frequency, double amplitude, double phase) {
        this.index = index;
        this.frequency = frequency;
        this.amplitude = amplitude;
        this.phase = phase;
    }

    public int getIndex() {
        return index;
    }

    public double getFrequency() {
        return frequency;
    }

    public double getAmplitude() {
        return amplitude;
    }

    public double getPhase() {
        return phase;
    }

    @Override
    public int compareTo(Peak peak) {
        int value = 0;
        if (getAmplitude()<peak.getAmplitude()) {
            value = 1;
        } else if (getAmplitude()>peak.getAmplitude()) {
            value = -1;
        }
        return value;
    }
}
