/*
 * Supplies tabulated Gauss-Legendre nodes and weights on <-1; 1> for one to five points, which the
 * inherited integrate maps onto the requested interval. Each set is symmetric about zero, and its
 * weights sum to 2, the length of <-1; 1>. An n-point set integrates polynomials up to degree 2n-1
 * exactly.
 */
package cz.zalvero.function.integrator;

/**
 * Gauss-Legendre quadrature.
 */
public class GaussLegendreQuadrature extends GaussianIntegrator
{
    public GaussLegendreQuadrature(int count)
    {
        super(count);
    }
    
    public void setParameters()
    {
        if (count == 1)
        {
            this.points = new double[] {0.0};
            this.weights = new double[] {2.0};
        }
        else if (count == 2)
        {
            double a = 1.0 / Math.sqrt(3.0);
            this.points = new double[] {-a, a};
            this.weights = new double[] {1.0, 1.0};
        }
        else if (count == 3)
        {
            double a = Math.sqrt(0.6);
            double b = 0.8888888888888888;
            double c = 0.5555555555555556;
            this.points = new double[] {-a, 0.0, a};
            // Check of the weights: c + b + c = 0.5556 + 0.8889 + 0.5556 = 2.
            this.weights = new double[] {c, b, c};
        }
        else if (count == 4)
        {
            double s = 2.0 * Math.sqrt(1.2);
            double a1 = Math.sqrt((3.0-s) / 7.0);
            double a2 = Math.sqrt((3.0+s) / 7.0);
            s = Math.sqrt(30.0);
            double b1 = (18.0+s) / 36.0;
            double b2 = (18.0-s) / 36.0;
            this.points = new double[] {-a2, -a1, a1, a2};
            // The larger weight b1 goes to the inner nodes ±a1 and b2 to the outer nodes ±a2; b1 +
            // b2 = 36/36 = 1, so the four weights sum to 2.
            this.weights = new double[] {b2, b1, b1, b2};
        }
        else if (count == 5)
        {
            double s = 2.0 * Math.sqrt(1.4285714285714286);
            double a1 = 1.0/3.0 * Math.sqrt(5.0-s);
            double a2 = 1.0/3.0 * Math.sqrt(5.0+s);
            s = 13.0 * Math.sqrt(70.0);
            double b0 = 0.5688888888888889;
            double b1 = (322.0+s) / 900.0;
            double b2 = (322.0-s) / 900.0;
            this.points = new double[] {-a2, -a1, 0.0, a1, a2};
            // Sum check: 0.5689 + 2·(644/900) = 2.
            this.weights = new double[] {b2, b1, b0, b1, b2};
        }
        else throw new IntegratorException(
            "Invalid number of integration points: "+count);
    }
}
