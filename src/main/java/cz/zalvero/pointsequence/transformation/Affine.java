package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

import java.awt.geom.AffineTransform;

/**
 * Použití afinních transformací na 2D posloupnosti bodů.
 * <p>
 * Příklad použití: <br>
 * <code>
 * Transformation t = new Translation(1, 2);<br>
 * PointSequence psIn = new PointArray();<br>
 * psIn.add(new double[]{1, 2});<br>
 * psIn.add(new double[]{3, 4});<br>
 * psIn.add(new double[]{9, 5});<br>
 * System.out.println(psIn.toString(psIn));<br>
 * PointSequence psOut = t.transform(psIn);<br>
 * System.out.println(psOut.toString(psOut));<br>
 * </code>
 */
public abstract class Affine implements Transformation{

    /**
     * Do sekvence zadaných bodů aplikuje afinní transformaci.
     *
     * @param af afinní transformace
     * @param psIn vstupní posloupnost bodů
     * @return transformovná posloupnost bodů resp. asociovaných bodů
     */
    public PointSequence apply(AffineTransform af, PointSequence psIn) {
        // Only the first two coordinates pass through af, and output copies any further
        // coordinates unchanged. Every point needs at least two coordinates.
        int n = psIn.size();
        int d = psIn.dimension();
        double[] in = input(psIn);
        double[] out = new double[2 * n];
        // Reads n (x, y) pairs from in and writes n pairs to out, so both arrays hold 2n values.
        // For example, AffineTransform.getTranslateInstance(1, 2) turns the pair (3, 4) into (4,
        // 6).
        af.transform(in, 0, out, 0, n);
        PointSequence psOut = output(psIn, out);
        return psOut;
    }
    
    
    
    /**
     * Vrátí první dvě souřadnice všech bodů jako plochou posloupnost (x0, y0, x1, y1, ...).
     */
    public double[] input(PointSequence psIn) {
        int n = psIn.size();
        double[] in = new double[2 * n];
        for (int i = 0; i < n; i++) {
            double[] ref = psIn.get(i);
            in[2 * i] = ref[0];
            in[2 * i + 1] = ref[1];
        }
        return in;
    }

    
    
    /**
     * Zkopíruje vstupní body a nahradí jejich první dvě souřadnice transformovanými hodnotami.
     */
    public PointSequence output(PointSequence psIn, double[] out) {
        int n = psIn.size();
        int d = psIn.dimension();
        PointArray psOut = new PointArray(n, d);
        psOut.expand();
        for (int i = 0; i < n; i++) {
            double[] ref = psIn.get(i);
            // The whole input point is copied first so that coordinates beyond the second survive.
            // The next lines then overwrite x and y with the transformed values.
            psOut.set(ref, i);
            double x = out[2 * i];
            double y = out[2 * i + 1];
            psOut.set(x, i, 0);
            psOut.set(y, i, 1);
        }
        return psOut;
    }

    
    
    @Override
    public Object clone() {
        return null;
    }

}
