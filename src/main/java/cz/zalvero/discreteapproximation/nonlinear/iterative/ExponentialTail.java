/*
 * Fits the points in an index range with an exponential curve plus a constant vertical shift,
 * searching only over the shift. Each trial shift goes through approximateCurrent, which fits the
 * wrapped Exponential to y minus shift and records the quadratic deviation. approximate picks a
 * start below the lowest y, newton() moves the shift with a numerical slope of the deviation, and
 * divideIntervals() refines the last three Newton shifts by bisection. All steps share the shift,
 * deviation, slope and previous-shift fields as side effects, so whichever trial ran last decides
 * the coefficients and y().
 */
package cz.zalvero.discreteapproximation.nonlinear.iterative;

import cz.zalvero.discreteapproximation.DiscreteApproximation;
import cz.zalvero.discreteapproximation.Exponential;
import cz.zalvero.matrix.UnsolvableException;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.pointsequence.io.TXTLoader;
import cz.zalvero.pointsequence.transformation.Transposition;

public class ExponentialTail extends DiscreteApproximation {
    /**
     * Refitted on every trial shift; once approximate returns it holds the fit for the final
     * shift.
     */
    protected Exponential   exponentialApproximation = new Exponential();
    protected double        shift;
    protected double        deviation;
    protected double        slope;
    protected double        curvature;
    protected double        previousShift;
    protected double        previousPreviousShift;

    @Override
    public void approximate(double x[], double y[], int fromIndex, int toIndex) {
        int count = toIndex-fromIndex;
        // toIndex is exclusive, so count is the number of points; fewer than three are rejected.
        if (count<3) throw new IllegalArgumentException("Too few points to approximate.");

        double minY = y[fromIndex], maxY = minY;
        for (int i=fromIndex+1; i<toIndex; i++) {
            if (y[i]<minY) minY = y[i];
            if (y[i]>maxY) maxY = y[i];
        }
        // The starting shift lies below the lowest y. For example, minY=8 gives 4 and minY=-8
        // gives -12; minY=0 starts half the y span below it.
        shift = minY-0.5*(minY!=0 ? Math.abs(minY) : maxY-minY);
        // Newton may stop after one or two steps, so the older iterates start at the first shift.
        previousShift = previousPreviousShift = shift;

        // maxShift is minY; keeping the shift below it keeps every y minus shift above zero.
        newton(x, y, fromIndex, toIndex, minY);
        divideIntervals(x, y, fromIndex, toIndex);
    }

    /**
     * Narrows the bracket left by newton() with 30 rounds. Each round tries the midpoints on both
     * sides of the central point and keeps whichever gives the lower deviation. On exit, shift and
     * the fit belong to centralShift, the best point found.
     */
    protected void divideIntervals(double x[], double y[], int fromIndex, int toIndex) {
        double leftShift = previousPreviousShift;
        double centralShift = previousShift;
        double rightShift = shift;

        // With slope<0 the deviation still falls as the shift grows, so the latest shift becomes
        // the left end and the oldest one the right end.
        if (slope<0) {// switch rightShift and leftShift
            leftShift = shift;
            rightShift = previousPreviousShift;
        }

        // All variables are set BY side-effect
        shift = leftShift;
        approximateCurrent(x, y, fromIndex, toIndex);
        double leftDeviation = deviation;

        shift = centralShift;
        approximateCurrent(x, y, fromIndex, toIndex);
        double centralDeviation = deviation;

        shift = rightShift;
        approximateCurrent(x, y, fromIndex, toIndex);
        double rightDeviation = deviation;

        // Detect correct interval
        for (int i=0; i<30; i++) {
            // Example: with left=0, central=2 and right=4 this round tries 1 first, then the
            // midpoint between the possibly new central point and 4.
            shift = 0.5*(leftShift+centralShift);
            approximateCurrent(x, y, fromIndex, toIndex);
            if (deviation<centralDeviation) {// left point replaces central
                centralShift = shift;
                centralDeviation = deviation;
            } else {// new point replaces left
                leftShift = shift;
                leftDeviation = deviation;
            }

            shift = 0.5*(centralShift+rightShift);
            approximateCurrent(x, y, fromIndex, toIndex);
            if (deviation<centralDeviation) {// point to right replaces central
                centralShift = shift;
                centralDeviation = deviation;
            } else {// new point replaces right
                rightShift = shift;
                rightDeviation = deviation;
            }
        }
        // The last trial in the loop was a midpoint, so the fit is redone at the best shift to
        // make exponentialApproximation match it.
        shift = centralShift;
        approximateCurrent(x, y, fromIndex, toIndex);
    }

    /**
     * Steps the shift by deviation divided by its numerical slope, keeping the last three
     * iterates. Stops after 100 steps, when the slope changes sign between the last two iterates,
     * or when the shift passes maxShift.
     */
    protected void newton(double x[], double y[], int fromIndex, int toIndex, double maxShift) {
        double oldSlope = 0;
        for (int i=0; i<100; i++) {
            // Also leaves the fit and deviation at the current shift, which the step below
            // divides.
            updateAllAttributes(x, y, fromIndex, toIndex);

            // Check for slope inflection
            if (i!=0  &&  Math.signum(slope)!=Math.signum(oldSlope)) break;

            // Update shift
            double dShift = deviation/slope;
            previousPreviousShift = previousShift;
            previousShift = shift;
            shift -= dShift;
            oldSlope = slope;

            // Clamps to just below maxShift and ends the search; the previous shifts stay as the
            // bracket.
            if (shift>maxShift) {
                setAcceptableMaxShift(x, y, fromIndex, toIndex, maxShift);
                break;
            }
        }
    }

    /**
     * Only the range is copied; other entries of yShifted stay zero. The deviation is taken
     * against the original y, not the shifted values.
     */
    protected void approximateCurrent(double x[], double y[], int fromIndex, int toIndex) {
        double yShifted[] = new double[y.length];
        for (int i=fromIndex; i<toIndex; i++) yShifted[i] = y[i]-shift;
        exponentialApproximation.approximate(x, yShifted, fromIndex, toIndex);
        deviation = quadraticDeviation(x, y, fromIndex, toIndex);
    }

    protected void updateAllAttributes(double x[], double y[], int fromIndex, int toIndex) {
        double geometricAttributes[] = new double[2];

        // Slope estimate
        double dShift = 1e-9;
        // Central differences with h=1e-9: slope=(top-bottom)/(2h) and
        // curvature=(top-2·mid+bottom)/h².
        shift -= dShift;
        approximateCurrent(x, y, fromIndex, toIndex);
        double deviationBottom = deviation;
        shift += 2*dShift;
        approximateCurrent(x, y, fromIndex, toIndex);
        double deviationTop = deviation;
        // Returns to the original shift and refits there last, so deviation and the fit belong to
        // shift itself, not to a nudged value.
        shift -= dShift;
        approximateCurrent(x, y, fromIndex, toIndex);
        slope = (deviationTop-deviationBottom)/2/dShift;
        curvature = (deviationTop-2*deviation+deviationBottom)/dShift/dShift;
    }

    /**
     * Moves the shift just below maxShift, widening the gap tenfold each time the fit throws
     * UnsolvableException. Gaps far below the rounding step of maxShift leave shift equal to
     * maxShift, so the gap keeps growing until the subtraction takes effect.
     */
    protected void setAcceptableMaxShift(double x[], double y[], int fromIndex, int toIndex, double maxShift) {
        double addend=1e-20;
        while (true) {
            try {
                shift = maxShift-addend;
                approximateCurrent(x, y, fromIndex, toIndex);
                break;
            } catch (UnsolvableException e) {
                addend*=10;
            }
        }
    }

    @Override
    public double[] getCoefficients() {
        double coefficients[] = exponentialApproximation.getCoefficients();
        // The first two values come from the Exponential fit; the third is the shift that y() adds
        // back.
        return new double[] {coefficients[0], coefficients[1], shift};
    }

    @Override
    public double spatialDeviation(double x, double y) {
        return 0;
    }

    @Override
    public double y(double x) {
        return exponentialApproximation.y(x)+shift;
    }

    @Override
    public double derivative(double x) {
        // The shift is a constant, so it drops out of the derivative.
        return exponentialApproximation.derivative(x);
    }

    public static void testSmall() {
        ExponentialTail approximation;
        double x[], y[], coefficients[];

        approximation = new ExponentialTail();
        x = new double[] {1.0, 2.0, 3.0};
        y = new double[] {10.0, 8.0, 8.0};
        approximation.approximate(x, y, 0, x.length);

        coefficients = approximation.getCoefficients();
        System.out.println("\ncoefficientX="+coefficients[0]);
        System.out.println("coefficientY="+coefficients[1]);
        System.out.println("shiftY="+coefficients[2]);

        double point = 1.0;
        System.out.println("\ny("+point+")="+approximation.y(point));
    }

    public static void testLarge() throws Exception {
        PointSequence sequence = TXTLoader.loadFrom(
                "discreteapproximation/data_constantweight_tail.txt");
        Transposition transposition = new Transposition();
        // After transposition, index 0 holds the x array and index 1 the y array.
        PointArray pointArray = (PointArray)transposition.transform(sequence);
        double x[] = pointArray.get(0);
        double y[] = pointArray.get(1);

        ExponentialTail approximation = new ExponentialTail();
        approximation.approximate(x, y, 0, x.length);

        double coefficients[] = approximation.getCoefficients();
        for (int i=0; i<coefficients.length; i++) {
            System.out.println("coef["+i+"]="+coefficients[i]);
        }
    }

    public static void main(String arguments[]) throws Exception {
        testSmall();
    }
}
