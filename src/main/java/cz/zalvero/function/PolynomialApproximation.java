package cz.zalvero.function;

import cz.zalvero.matrix.AdaptiveBandMatrix;
import cz.zalvero.matrix.GaussElimination;
import cz.zalvero.matrix.Matrix;
import cz.zalvero.matrix.Vector;

/**
 * Polynomial approximation provides methods for fiting polynomial functions.
 */
public class PolynomialApproximation {

    /**
     * Private constructor to disable object instance creation.
     */
    private PolynomialApproximation() {
    }


    /**
     * Creates polynomial of defined degree which approximate given points by least square method.
     *
     * @param  degree The approximation polynomial degree.
     * @param  x The points' x-coordinates.
     * @param  y The points' y-coordinates.
     *
     * @return The fitted polynomial.
     */
    public static Polynomial approximate(int degree, double[] x, double[] y) {
        // Get size and number of points
        int size = degree + 1;
        // Solving for degree + 1 unknowns needs at least that many points; fewer would make the
        // normal matrix singular.
        int pointCount = x.length;

        // Test size and number of points
        if (size > pointCount) {
            throw new IllegalArgumentException("Not enought point for approximation.");
        }

        // Assemble left sides
        Matrix leftSides = assembleLeftSides(size, x);

        // Assemble right side
        Vector rightSide = assembleRightSide(size, x, y);

        // Equation solving
        GaussElimination solver = new GaussElimination();
        // Solves the normal equations (X^T X) c = X^T y. Index i of the solution is the
        // coefficient of x^i.
        Vector roots = solver.solve(leftSides, rightSide);

        // Create polynomial
        Polynomial polynomial = new Polynomial(degree);

        for (int i = 0; i < size; i++) {
            polynomial.setCoefficient(i, roots.getValue(i));
        }

        return polynomial;
    }


    /**
     * Return scalar product of exponentiated coordinates to defined exponents.
     *
     * @param   x array where points' x-coordinates are set.
     * @param   column Column and its exponent.
     * @param   row Row and its exponent.
     *
     * @return Scalar product of exponentiated coordinates.
     */
    public static double getScalarProduct(double[] x, int column, int row) {
        int count = x.length;
        double sum = 0.0d;

        for (int i = 0; i < count; i++) {
            // Entry (row, column) is the sum of x^(row + column), so the matrix is symmetric. For
            // x = {0, 1, 2}, entry (1, 1) is 0 + 1 + 4 = 5. Math.pow(0, 0) is 1, so a zero
            // abscissa still counts in entry (0, 0).
            sum += Math.pow(x[i], column) * Math.pow(x[i], row);
        }

        return sum;
    }


    /**
     * Returns the scalar product of ordinates and exponentiated abscissas to defined exponent.
     *
     * @param   x The array where points' x-coordinates are set.
     * @param   y The array where points' y-coordinates are set.
     * @param   row Row and its exponent.
     *
     * @return The scalar product.
     */
    public static double getScalarProduct(double[] x, double[] y, int row) {
        int count = x.length;
        double sum = 0.0d;

        for (int i = 0; i < count; i++) {
            // The right-hand side for a row is the sum of y[i] * x[i]^row. Only x.length points
            // are read, so y must be at least as long.
            sum += y[i] * Math.pow(x[i], row);
        }

        return sum;
    }


    /**
     * Assembles left side of approximation equation - matrix od coefficients of unkowns.
     *
     * @param   size The size of matrix.
     * @param   x The points' x-coordinates.
     *
     * @return The assembled matrix.
     */
    public static Matrix assembleLeftSides(int size, double[] x) {
        // Allocate matrix
        Matrix matrix = new AdaptiveBandMatrix(size, size);

        // Every entry is computed, including the mirrored half of this symmetric matrix.
        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                double value = getScalarProduct(x, column, row);
                matrix.setValue(row, column, value);
            }
        }

        return matrix;
    }


    /**
     * Assembles right side of approximation equation (vector of right-hand side values).
     *
     * @param   size The size of matrix.
     * @param   x The points' x-coordinates.
     * @param   y The points' y-coordinates.
     *
     * @return The assembled vector of right side of equations.
     */
    public static Vector assembleRightSide(int size, double[] x, double[] y) {
        // Allocate right side vector
        Vector vector = new Vector(size);

        for (int row = 0; row < size; row++) {
            double value = getScalarProduct(x, y, row);
            vector.setValue(row, value);
        }

        return vector;
    }


    /**
     * Tests definted methods and functionality of polynomial approximation.
     *
     * @param   arguments The command-line arguments.
     *
     * @throws Exception when error occurs.
     */
    public static void main(String[] arguments) throws Exception {
        System.out.println("\nPolynomialApproximation test:");

        // Prepare data set
        double[] x = new double[]{0, 1, 2, 3, 4, 5};
        double[] y = new double[]{0.1, 1, 2, 3, 4, 0.5};

        // Aprroximation
        Polynomial polynomial = Polynomial.fit(x, y);
        System.out.println("Approximation:\n" + polynomial);

        // Save points
        AbstractFunction.savePoints("points.txt", polynomial, 0.0d, 5.0d, 100);
    }

}
