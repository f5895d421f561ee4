package cz.zalvero.function;

/**
 * Smoothing spline interpolation.
 */
public class SmoothingSplineInterpolation implements Interpolation {

    /**
     * Interpolation of given coordinates; not implemented, always returns null.
     *
     * @param x  Points' x-coordinates.
     * @param y  Points' y-coordinates.
     * @return   Always null.
     */
    public PartitionFunction stroke(double[] x, double[] y) {
        // No computation takes place and the arrays are never read, so any input returns null.
        return null;
    }

}
