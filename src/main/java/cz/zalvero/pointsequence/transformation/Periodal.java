/*
 * Setter and getter pair for an integer period value.
 */
package cz.zalvero.pointsequence.transformation;

public interface Periodal {
	
	public void setPeriod(int period);
	
	public int getPeriod();
}
