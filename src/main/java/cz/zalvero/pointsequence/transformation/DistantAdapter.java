package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;

/**
 * Adaptér pro vzdálenostní transformace.
 */
public abstract class DistantAdapter implements Transformation, Distant{

	protected double distance;

	
	
	@Override
	public void setDistance(double distance) {
		this.distance = distance;
	}

	

	@XML
	@Override
	public double getDistance() {
		return distance;
	}

	

	/**
	 * The bounds in bnd only move right, so xv must be sorted ascending and zt must not decrease
	 * between calls. Indexes bnd[0] to bnd[1] - 1 then cover x from xv[zt] - d up to, but not
	 * including, xv[zt] + d. For example, xv = 0..4, zt = 2 and d = 1.5 give 1..3.
	 */
	public void updateBounds(int zt, double[] xv, int[] bnd, double d) {
		updateLeftBound(zt, xv, bnd, d);		
		updateRightBound(zt, xv, bnd, d);		
	}
	
	
	
	/**
	 * Posune levou mez bnd[0] doprava, dokud je bod dál než d vlevo od xv[zt].
	 */
	public void updateLeftBound(int zt, double[] xv, int[] bnd, double d) {
		double xx = xv[zt];
		while (bnd[0] < xv.length - 1 && xx - xv[bnd[0]] > d) {
			bnd[0]++;
		}
	}
	
	
	
	/**
	 * Posune pravou mez bnd[1] doprava, dokud je bod blíž než d vpravo od xv[zt].
	 */
	public void updateRightBound(int zt, double[] xv, int[] bnd, double d) {
		double xx = xv[zt];
		while (bnd[1] < xv.length && xv[bnd[1]] - xx < d) {
			bnd[1]++;
		}
	}

	

	@Override
	public Object clone() {
		return null;
	}
	
}
