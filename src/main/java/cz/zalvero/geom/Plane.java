/*
 * Holds a plane as normal n and offset d, with n·p + d = 0 for every point p on it. The
 * three-point constructors take n as the cross product of two edge vectors, derive d from the
 * first point, then scale both to a unit normal; the (n, d) constructor copies n without scaling.
 * getZ solves the equation for z.
 */
package cz.zalvero.geom;

import javax.vecmath.Point3d;

public class Plane {
	protected double[] n;
	protected double d;

	public Plane() {
	}

	public Plane(double [] p1, double [] p2, double [] p3) {
		// Overeni komponentu bodu
		if (p1.length!=3)
			throw new IllegalArgumentException("The first point has not three coordinates.");
		else if (p2.length!=3)
			throw new IllegalArgumentException("The second point has not three coordinates.");
		else if (p3.length!=3)
			throw new IllegalArgumentException("The third point has not three coordinates.");
		
		// Tri nekolinearni body urcuji rovinu
		// Smerove vektory
		double [] p1p2={p2[0]-p1[0],p2[1]-p1[1],p2[2]-p1[2]};
		double [] p1p3={p3[0]-p1[0],p3[1]-p1[1],p3[2]-p1[2]};

		// Vektorovy soucin smerovych vektoru roviny
		n=new double [] {
				p1p2[1]*p1p3[2]-p1p3[1]*p1p2[2],
				-p1p2[0]*p1p3[2]+p1p3[0]*p1p2[2],
				p1p2[0]*p1p3[1]-p1p3[0]*p1p2[1]};
		
		// Vypocet koeficientu rovinne rovnice
		d=-(n[0]*p1[0]+n[1]*p1[1]+n[2]*p1[2]);
		
		// Dividing n and d by the same length keeps the plane; collinear points give a zero normal
		// and d, so every value becomes NaN.
		normalize();
	}

	public Plane(Point3d p1, Point3d p2, Point3d p3) {
		this(
				new double [] {p1.getX(),p1.getY(),p1.getZ()},
				new double [] {p2.getX(),p2.getY(),p2.getZ()},
				new double [] {p3.getX(),p3.getY(),p3.getZ()}
		);
	}
	
	public Plane(double [] n, double d) {
		if (n.length!=3) {
			throw new IllegalArgumentException("The normal vector has not three components.");
		}
		
		// Copies three components, so later edits to the caller's array do not reach the plane.
		this.n=new double [] {n[0],n[1],n[2]};
		this.d=d;
	}
	
	public void normalize() {
		double normalSize=Math.sqrt(n[0]*n[0]+n[1]*n[1]+n[2]*n[2]);
		
		n[0]/=normalSize;
		n[1]/=normalSize;
		n[2]/=normalSize;
		d/=normalSize;
	}
	
	public String toString() {
		String string=super.toString();
		return string;
	}
	
	public double getZ(double x, double y) {
		// Infinite or NaN when n[2] is zero. Example: n {1,2,3}, d 4, x 0.1, y 0.2 gives
		// (-4-0.1-0.4)/3 = -1.5.
		return (-d-n[0]*x-n[1]*y)/n[2];
	}
	
	public static void main(String [] arguments) throws Exception {
		
		double [] p1 = new double [] {1.0,-6.0,0.0};
		double [] p2 = new double [] {-4.0, 2.0,-2.0};
		double [] p3 = new double [] {-2.0,4.0,1.0};
		
		Plane plane = new Plane(p1, p2, p3);

		System.out.println(plane.getZ(1.0,-6)+" ... 0");
		System.out.println(plane.getZ(-4.0, 2.0)+" ... -2");
		System.out.println(plane.getZ(-2.0, 4.0)+" ... 1");

		plane = new Plane(new double [] {1,2,3}, 4);
		System.out.println(plane.getZ(0.1,0.2)+" ... -1.5");
	}
}
