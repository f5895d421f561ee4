/*
 * Collects strict local maxima of an amplitude spectrum as Peak objects and sorts them by falling
 * amplitude; the list is never cleared, so repeated analyse calls add up.
 */
package cz.zalvero.fft;

import java.util.ArrayList;
import java.util.Collections;

public class AmplitudeAnalyser {
    private ArrayList<Peak> peaks = new ArrayList<Peak>();

    public void analyse(double frequency[], double amplitude[]) {
        analyse(frequency, amplitude, null);
    }

    public void analyse(double frequency[], double amplitude[], double phase[]) {
        System.out.println("Performing amplitude analysis...");
        // Only the first half is scanned: for 32 values count is 17, so i runs 1 to 15, comparing
        // neighbours up to index 16; equal neighbours form no peak.
        int count = amplitude.length/2+1;
        System.out.println("\tAnalysed values: "+count);
        for (int i=1; i<count-1; i++) {
            if (amplitude[i-1]<amplitude[i]  &&  amplitude[i]>amplitude[i+1]) {
                double phaseValue = 0;
                if (phase!=null) phaseValue = phase[i];
                Peak peak = new Peak(i, frequency[i], amplitude[i], phaseValue);
                peaks.add(peak);
            }
        }

        System.out.println("\tPeaks found: "+getPeakCount());
        Collections.sort(peaks);
    }

    public int getPeakCount() {
        return peaks.size();
    }

    public Peak getPeak(int i) {
        return peaks.get(i);
    }
}
