/*
 * Stores the period for subclasses and implements Periodal with an XML-marked getter; clone here
 * returns null.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.io.xml.XML;

public abstract class PeriodalAdapter implements Transformation, Periodal {
	protected int period;

	@Override
	public void setPeriod(int period) {
		this.period = period;
	}

	@Override
	@XML
	public int getPeriod() {
		return period;
	}

	@Override
	public Object clone() {
		return null;
	}

}
