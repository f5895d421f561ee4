package cz.zalvero.pointsequence.transformation;

import cz.zalvero.function.Function;
import cz.zalvero.function.interpreter.Interpreter;
import cz.zalvero.function.wrapper.Quantity;
import cz.zalvero.io.xml.XML;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

import java.util.HashSet;

/*
 * Adds one coordinate.
 * The value for a point is calculated according to its position in
 * the sequence (i) and according to the point as the coordinates.
 * These values are referenced as x0, x1, x2... according to the relevant
 * coordinates.
 * 
 * See cz.zalvero.function.interpreter.Interpreter for more information about
 * its usage.
 * 
 */

public class FunctionalCoordinateAddition implements Transformation {
	protected String definition;
	protected Function function;
	protected HashSet<Quantity> quantitySet = new HashSet<Quantity>();
	/**
	 * Slot k holds the quantity named xk, or null when the definition does not use it.
	 */
	protected Quantity[] quantityArray;
	
	public FunctionalCoordinateAddition() {}

	public PointSequence transform(PointSequence source) {
		// An empty definition is rejected before interpretation.
		if ("".equals(definition))
			throw new RuntimeException("Empty string of function definition.");
		
		int size = source.size(),
			dimension = source.dimension();
		
		// Interpreted on every call, because the quantity array is sized by the dimension of the
		// sequence being transformed.
		interpret(dimension);
		
		PointArray result = new PointArray(size, dimension + 1);
		
		for (int i = 0; i < size; i++) {
			double[] point = source.get(i);
			double value = value(i, point);
			result.add(createPoint(point, value));
		}
		
		return result;
	}

	/*
	 * Creates function expression using user defined definition with "i" as
	 * the variable, collects and checks its quantities. It also creates an
	 * array of quantities for context (values of the coordinates).
	 */
	protected void interpret(int dimension) {
		quantitySet.clear();
		// One slot per coordinate; slots for coordinates the definition never references stay
		// null.
		quantityArray = new Quantity[dimension];
		Interpreter interpreter = new Interpreter();

		String variable = "i";

		function = interpreter.interpret(definition, variable,
				quantitySet, true);

		checkQuantities();
	}

	/*
	 * Goes through quantities and accepts only quantities that are
	 * references to coordinates, for example "x0", "x1", "x2".
	 */
	protected void checkQuantities() {

		for (Quantity quantity : quantitySet) {
			String quantityName = quantity.getString();
			
			// We first check the first letter...
			if (quantityName.charAt(0)!='x') {
				throw new RuntimeException("Symbol '"+quantityName+"' has no interpretation," +
						" it must be 'x1' for example.");
			}
			
			// ... and then for number of coordinate
			String coordinateIndexString = quantityName.substring(1, quantityName.length());
			
			if (coordinateIndexString.length()==0)
				throw new RuntimeException("Missing index of coordinate. Coordinate name has to be"
						+" x0, x1, and so on.");

			// A non-numeric suffix throws NumberFormatException. An index at or above the
			// dimension throws ArrayIndexOutOfBoundsException; for example, x3 on a
			// two-dimensional sequence.
			int index = Integer.valueOf(coordinateIndexString);
			quantityArray[index] = quantity;
		}
	}

	/**
	 * Loads each referenced quantity from the matching coordinate, then evaluates with index as i.
	 * The quantities are shared fields, so evaluations must not interleave.
	 */
	public double value(int index, double[] source) {
		
		// Quantities get the values of the point coordinates
		for (int i = 0; i < quantityArray.length; i++) {
			if (quantityArray[i]!=null)
				quantityArray[i].setValue(source[i]);
		}
		
		return function.getValue(index);
	}

	/**
	 * Returns a new array with value appended as the last coordinate; source is not written.
	 */
	public double[] createPoint(double[] source, double value) {
		int size = source.length;
		double[] point = new double[size+1];
		
		for (int i = 0; i<size; i++)
			point[i] = source[i];
		
		point[size] = value;
		return point;
	}
	
	public void setDefinition(String definition) {
		this.definition = definition;
	}
	
	@XML
	public String getDefinition() {
		return definition;
	}
	
	public Object clone() {
		FunctionalCoordinateAddition clone = new FunctionalCoordinateAddition();
		clone.definition = definition;
		return clone;
	}

	public static void main(String[] args) throws Exception {
		PointSequence sequence = new PointArray();
		sequence.add(new double[] {0});
		sequence.add(new double[] {0.1D});
		sequence.add(new double[] {0.2D});
		sequence.add(new double[] {0.3D});
		
		System.out.println(PointArray.toString(sequence));
		
		FunctionalCoordinateAddition transform = new FunctionalCoordinateAddition();
		transform.setDefinition("i^2+x0");
		sequence = transform.transform(sequence);
		System.out.println(PointArray.toString(sequence));
		
		Transformation clone = (Transformation) transform.clone();
		
		System.out.println(clone);
	}
}
