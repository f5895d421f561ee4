/*
 * Extends the standard double-precision segment with plane geometry: direction angle, sine,
 * cosine, length, slope form, intersection, reflection and projection of points, and stretching
 * across a rectangle. Most operations are a static method on raw coordinates plus instance
 * overloads that pass this segment's endpoints into it, so changing a static formula changes all
 * its overloads. extendedIntersects chains three steps: it unions the two bounding boxes,
 * stretches a clone across them with maximalize, then runs the inherited segment test.
 */
package cz.zalvero.geom;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class Line2D extends java.awt.geom.Line2D.Double {
	public Line2D() {
		super();
	}

	public Line2D(double x1, double y1, double x2, double y2) {
		super(x1, y1, x2, y2);
	}

	public Line2D(Point2D p1, Point2D p2) {
		super(p1, p2);
	}

	public Line2D(java.awt.geom.Line2D line) {
		super(line.getP1(), line.getP2());
	}

	/**
	 * Turns the sine of the direction into an angle in (-pi, pi], the range of Math.atan2; asin
	 * alone covers only [-pi/2, pi/2], so negative ux is mirrored into the left half-plane.
	 * Example: ux=-1, uy=-1 gives sine -0.707, asin -pi/4, result -pi+pi/4 = -3pi/4.
	 */
	public static double calculateAngle(double ux, double uy, double actualSinus) {
		if (ux >= 0) {
			return Math.asin(actualSinus);
		} else {
			if (uy >= 0) {
				return Math.PI - Math.asin(actualSinus);
			} else {
				return -Math.PI - Math.asin(actualSinus);
			}
		}
	}

	public static double calculateAngle(double ux, double uy) {
		// A zero vector gives 0/0, so the sine and the returned angle are NaN.
		double actualLength = Math.sqrt(ux * ux + uy * uy);
		double actualSinus = uy / actualLength;

		return calculateAngle(ux, uy, actualSinus);
	}

	public static double calculateAngle(double x1, double y1, double x2,
			double y2) {
		double ux = x2 - x1;
		double uy = y2 - y1;

		return calculateAngle(ux, uy);
	}

	@Override
	public String toString() {
		String result = super.toString();

		result += "[x1=" + getX1() + ",y1=" + getY1() + ",x2=" + getX2()
				+ ",y2=" + getY2() + "]";
		return result;
	}

	public Rectangle2D createUnitedBounds(java.awt.geom.Line2D line) {
		Rectangle2D bounds = getBounds2D();
		return bounds.createUnion(line.getBounds2D());
	}

	/**
	 * Tests the infinite line through this segment against the other segment. The clone is
	 * stretched across the united bounds, which contain the other segment, so any crossing lies on
	 * the stretched copy; this line itself stays unchanged.
	 */
	public boolean extendedIntersects(java.awt.geom.Line2D line) {
		Rectangle2D unitedBounds = createUnitedBounds(line);
		Line2D testLine = (Line2D) clone();

		testLine.maximalize(unitedBounds);
		return testLine.intersectsLine(line);
	}

	private static double determinant(double a, double b, double c, double d) {
		return a * d - b * c;
	}

	public static Point2D createIntersection(double x1, double y1, double x2,
			double y2, double x3, double y3, double x4, double y4) {
		Point2D intersection = null;

		// Returns null unless the two segments touch; only then is the line-line formula applied.
		if (Line2D.linesIntersect(x1, y1, x2, y2, x3, y3, x4, y4)) {
			// Determinant form of the crossing of the two infinite lines. Example: (0,0)-(2,2)
			// with (0,2)-(2,0): inner determinants 0 and -4, denominator -8, x = (0*(-2) -
			// (-2)*(-4))/-8 = 1, and likewise y = 1.
			double x = determinant(determinant(x1, y1, x2, y2), x1 - x2,
					determinant(x3, y3, x4, y4), x3 - x4)
					/ determinant(x1 - x2, y1 - y2, x3 - x4, y3 - y4);
			double y = determinant(determinant(x1, y1, x2, y2), y1 - y2,
					determinant(x3, y3, x4, y4), y3 - y4)
					/ determinant(x1 - x2, y1 - y2, x3 - x4, y3 - y4);

			intersection = new Point2D.Double(x, y);
		}

		return intersection;
	}

	public Point2D createIntersection(double x1, double y1, double x2, double y2) {
		return createIntersection(getX1(), getY1(), getX2(), getY2(), x1, y1,
				x2, y2);
	}

	public Point2D createIntersection(java.awt.geom.Line2D line) {
		return createIntersection(line.getX1(), line.getY1(), line.getX2(),
				line.getY2());
	}

	public static Point2D createReflection(double x1, double y1, double x2,
			double y2, double px, double py) {
		Point2D reflection = null;

		// dotProduct is the distance along the unit direction from (x1,y1) to the point's foot, so
		// the foot is x1+nux*dotProduct and the reflection is twice the foot minus the point.
		// Example: line (0,0)-(1,0), point (2,3): dotProduct 2, result (2,-3).
		double nx = x2 - x1;
		double ny = y2 - y1;
		double size = Math.hypot(nx, ny);

		// Coincident endpoints define no direction, so null is returned.
		if (size > 0) {
			double nux = nx / size;
			double nuy = ny / size;
			double dotProduct = nux * (px - x1) + nuy * (py - y1);

			double qx = -px + 2.0 * x1 + 2.0 * nux * dotProduct;
			double qy = -py + 2.0 * y1 + 2.0 * nuy * dotProduct;
			reflection = new Point2D.Double(qx, qy);
		}

		return reflection;
	}

	public Point2D createReflection(double px, double py) {
		return createReflection(getX1(), getY1(), getX2(), getY2(), px, py);
	}

	public Point2D createReflection(Point2D point) {
		return createReflection(point.getX(), point.getY());
	}

	public static Point2D createProjection(double x1, double y1, double x2,
			double y2, double px, double py) {
		Point2D projection = null;

		// Foot of the perpendicular on the infinite line, possibly outside the segment; line
		// (0,0)-(1,0) and point (2,3) give (2,0).
		double nx = x2 - x1;
		double ny = y2 - y1;
		double size = Math.hypot(nx, ny);

		if (size > 0) {
			double nux = nx / size;
			double nuy = ny / size;
			double dotProduct = nux * (px - x1) + nuy * (py - y1);

			double qx = x1 + nux * dotProduct;
			double qy = y1 + nuy * dotProduct;
			projection = new Point2D.Double(qx, qy);
		}

		return projection;
	}

	public Point2D createProjection(double px, double py) {
		return createProjection(getX1(), getY1(), getX2(), getY2(), px, py);
	}

	public Point2D createProjection(Point2D point) {
		return createProjection(point.getX(), point.getY());
	}

	/**
	 * Combines relativeCCW's -1, 0 or 1 for each endpoint. A plain sum would give 0 both for
	 * endpoints on opposite sides and for both lying on this segment, so a side change is reported
	 * as 3 (from -1 to 1) or -3 (from 1 to -1); otherwise the sum runs from -2 to 2, with 2 or -2
	 * meaning both on one side.
	 */
	public int relativeCCWSeg(java.awt.geom.Line2D line) {
		int ccw1 = relativeCCW(line.getP1());
		int ccw2 = relativeCCW(line.getP2());

		if (ccw1 == -1 && ccw2 == 1) {
			return 3;
		} else if (ccw1 == 1 && ccw2 == -1) {
			return -3;
		} else {
			return ccw1 + ccw2;
		}
	}

	/**
	 * For a vertical line this divides by zero, giving infinity or NaN, and getQ and getY inherit
	 * it.
	 */
	public double getK() {
		return getDY() / getDX();
	}

	public double getQ() {
		return getY1() - getK() * getX1();
	}

	public double getY(double x) {
		return getK() * x + getQ();
	}

	public double getDX() {
		return getX2() - getX1();
	}

	public double getDY() {
		return getY2() - getY1();
	}

	public boolean isHorizontal() {
		if (getDY() == 0) {
			return true;
		}
		return false;
	}

	public boolean isVertical() {
		if (getDX() == 0) {
			return true;
		}
		return false;
	}

	public static double calculateLength(double x1, double y1, double x2,
			double y2) {
		double dx = x2 - x1;
		double dy = y2 - y1;

		return Math.hypot(dx, dy);
	}

	public static double calculateSinus(double x1, double y1, double x2,
			double y2) {
		double dx = x2 - x1;
		double dy = y2 - y1;
		double length = Math.hypot(dx, dy);

		return dy / length;
	}

	public static double calculateCosinus(double x1, double y1, double x2,
			double y2) {
		double dx = x2 - x1;
		double dy = y2 - y1;
		double length = Math.hypot(dx, dy);

		return dx / length;
	}

	public double calculateSinus() {
		return calculateSinus(getX1(), getY1(), getX2(), getY2());
	}

	public double calculateCosinus() {
		return calculateCosinus(getX1(), getY1(), getX2(), getY2());
	}

	public double calculateAngle() {
		return calculateAngle(getX1(), getY1(), getX2(), getY2());
	}

	public double calculateLength() {
		return calculateLength(getX1(), getY1(), getX2(), getY2());
	}

	public void maximalize(Rectangle2D bounds) {
		// Velikosti posunuti
		double dx = getDX();
		double dy = getDY();

		// Parametrises along the axis with the larger change, so the divisor is never the smaller
		// delta; steep lines use x = ky + q instead.
		if (Math.abs(dx) > Math.abs(dy)) {
			// orientace
			boolean positiveOriented = (x2 > x1);

			// Rovnice primky
			double k = dy / dx;
			double q = getY1() - k * getX1();

			// Krajni body
			double bX1 = bounds.getX();
			// New endpoints lie on the box's left and right edges; their y values may leave the
			// box. Example: (1,1)-(3,2), box x from 0 width 1: k 0.5, q 0.5, result (0,0.5)-(1,1).
			double bX2 = bX1 + bounds.getWidth();
			double bY1 = k * bX1 + q;
			double bY2 = k * bX2 + q;

			// Orientace primky
			if (positiveOriented) {
				// Endpoint order keeps the original direction, so angle and side tests keep their
				// sign.
				setLine(bX1, bY1, bX2, bY2);
			} else {
				setLine(bX2, bY2, bX1, bY1);
			}
		} else {
			// orientace
			boolean positiveOriented = (y2 > y1);

			// Rovnice primky
			double k = dx / dy;
			double q = getX1() - k * getY1();

			// Krajni body
			double bY1 = bounds.getY();
			double bY2 = bY1 + bounds.getHeight();
			double bX1 = k * bY1 + q;
			double bX2 = k * bY2 + q;

			// Orientace primky
			if (positiveOriented) {
				setLine(bX1, bY1, bX2, bY2);
			} else {
				setLine(bX2, bY2, bX1, bY1);
			}
		}
	}

	public static void main(String[] args) {
		Line2D line = new Line2D(1, 1, 3, 2);
		Rectangle2D bounds = new Rectangle2D.Double(0, 0, 1, -2);

		line.maximalize(bounds);
		System.out.println(line);
		System.out.println(bounds);
		System.out.println("intersectsBounds: " + line.intersects(bounds));

		Line2D lineSeg = new Line2D(-1, -1, -2, 1);
		System.out.println("extendedIntersects: "
				+ line.extendedIntersects(lineSeg));
		System.out.println("relativeCCWSeg: " + line.relativeCCWSeg(lineSeg));

		Point2D point = line.createIntersection(lineSeg);
		System.out.println("intersectionPoint: " + point);

		Point2D reflect = Line2D
				.createReflection(-1, -1, -2, 1, -2.5d, 0.0d);
		Point2D project = Line2D
				.createProjection(-1, -1, -2, 1, -2.5d, 0.0d);
		System.out.println("reflection: " + reflect);
		System.out.println("projection: " + project);

		System.out.println("lineSeg=" + lineSeg);

		System.out.println("length=" + lineSeg.calculateLength());
		System.out.println("sinus=" + lineSeg.calculateSinus());
		System.out.println("cosinus=" + lineSeg.calculateCosinus());
		System.out.println("angle=" + lineSeg.calculateAngle());
	}
}
