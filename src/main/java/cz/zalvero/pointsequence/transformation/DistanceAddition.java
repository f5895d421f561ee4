/*
 * Appends to each point, as a new last coordinate, its distance to the following point, wrapping
 * so the last point is measured against the first; the distance method is the hook that computes
 * it.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

/**
 * Přidá posloupnost vzdáleností.
 */
public class DistanceAddition implements Transformation{

    public PointSequence transform(PointSequence psIn) {
        int n = psIn.size();
        int d = psIn.dimension();
        PointSequence psOut = new PointArray(n, d + 1);
        double[] pIn = psIn.get(0);
        for (int i = 0; i < n; i++) {
            double[] pIn2 = null;
            if (i < n - 1) {
                pIn2 = psIn.get(i + 1);
            } else {
                // Wrap-around closes the sequence: for points A, B, C the added values are
                // distance(A, B), distance(B, C) and distance(C, A), and a single point gets its
                // distance to itself.
                pIn2 = psIn.get(0);
            }
            double distance = 0.0;
            if (pIn != null) {
                distance = distance(pIn, pIn2);
            }
            double[] pOut = new double[d + 1];
            for (int j = 0; j < d; j++) {
                pOut[j] = pIn[j];
            }
            pOut[d] = distance;
            psOut.add(pOut);
            pIn = pIn2;
        }
        return psOut;
    }

    
    
    public double distance(double[] pIn1, double[] pIn2) {
        return PointArray.distance(pIn1, pIn2);
    }
    
    
    
    @Override
    public Object clone() {
        DistanceAddition da = new DistanceAddition();
        return da;
    }

    

    public static void main(String[] args) throws Exception {
    }

}
