/*
 * Checks that axis labels for a 100-unit span near 1.7e12 fall every 20 units despite the large
 * magnitude.
 */
package cz.zalvero.geom;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class AxisTest {

	@Test
	public void labelsLargeValuesOfASmallSpan() {
		// Millisecond timestamps a hundred units apart.
		double min = 1.7e12;
		assertArrayEquals(new double[] {min, min + 20, min + 40, min + 60, min + 80, min + 100}, Axis.getLabels(min, min + 100), 0);
	}
}
