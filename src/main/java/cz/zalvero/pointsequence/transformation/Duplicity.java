/*
 * Counts a point as a duplicate when its squared distance to a reference point lies within the
 * square of the set distance.
 */
package cz.zalvero.pointsequence.transformation;

/**
 * Nahrazuje body, které jsou duplicitní nebo téměř duplicitní.
 */
public class Duplicity extends XDuplicity {

	protected double distanceSq;

	
	
	@Override
	public boolean inside(double[] x, double[] m) {
		int d = x.length;
		double pointSqDistance = 0;
		for (int i = 0; i < d; i++) {
			double dd = x[i] - m[i];
			pointSqDistance += dd * dd;
		}
		if (pointSqDistance <= distanceSq) {
			return true;
		}
		return false;
	}
	
	
	
	@Override
	public void setDistance(double distance) {
		this.distance = distance;
		// Kept in step here so inside can skip the square root.
		distanceSq = distance * distance;
	}
	
	

	@Override
	public Object clone() {
		Duplicity d = new Duplicity();
		d.setDistance(distance);
		return d;
	}

}
