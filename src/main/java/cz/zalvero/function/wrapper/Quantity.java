/*
 * Holds a named constant whose text is fixed at construction and whose number is set later through
 * setValue. Until that call, getValue returns 0.0, the default of an unset double field.
 */
package cz.zalvero.function.wrapper;

import cz.zalvero.function.AbstractConstant;

public class Quantity extends AbstractConstant {

	private double value;
	private String string;
	
	public Quantity(String quantity) {
		
		this.string = quantity;
	}
	
	public double getValue() {
		
		return value;
	}
	
	public String getString() {
		
		return string;
	}
	
	// Setter
	
	public void setValue(double argument) {
		
		value = argument;
	}
	
	// Other methods
	
	@Override
	public String toString() {
		
		// Only the name is shown, not the current value.
		String string = "(Quantity=" + this.string + ")";
		return string;
	}

	public static void main(String[] arguments) throws Exception {

	}
}
