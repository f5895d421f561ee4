/*
 * Tests the XML storage of transformation chains: Saver writes a chain, IO reads it back, and
 * Reflector and Loader list, read and set properties by name. Saved element names are class names
 * relative to the transformation package, with properties as attributes. Bad values and unknown
 * names must raise a SAXException naming both, and must leave the object unchanged.
 */
package cz.zalvero.io.xml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cz.zalvero.pointsequence.io.IO;
import cz.zalvero.pointsequence.transformation.FunctionalCoordinateAddition;
import cz.zalvero.pointsequence.transformation.Polynomial;
import cz.zalvero.pointsequence.transformation.Rotation;
import cz.zalvero.pointsequence.transformation.Transformation;
import cz.zalvero.pointsequence.transformation.Translation;
import cz.zalvero.pointsequence.transformation.macro.SlopeSort;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.xml.sax.SAXException;

public class XmlTest {

	@Test
	public void chainSurvivesSaveAndImport() throws Exception {
		Translation translation = new Translation();
		translation.setX(1.5);
		translation.setY(-2);
		cz.zalvero.pointsequence.transformation.approximation.Polynomial polynomial = new cz.zalvero.pointsequence.transformation.approximation.Polynomial();
		polynomial.setDegree(2);
		FunctionalCoordinateAddition addition = new FunctionalCoordinateAddition();
		// '<', '>' and '&' must be escaped in an XML attribute and still come back intact.
		addition.setDefinition("x0<1 && x1>2");
		Transformation[] chain = {translation, new SlopeSort(), polynomial, addition};

		// The temporary file is removed when the JVM exits.
		File file = File.createTempFile("chain", ".xml");
		file.deleteOnExit();
		Saver.save(chain, file.getAbsolutePath(), "cz.zalvero.pointsequence.transformation.Transformation");
		String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
		// y = −2 is written in Double's string form "-2.0", and a transformation without
		// properties is written as an empty element.
		assertTrue(text, text.contains("<Translation x=\"1.5\" y=\"-2.0\"/>"));
		assertTrue(text, text.contains("<macro.SlopeSort/>"));
		assertTrue(text, text.contains("<approximation.Polynomial degree=\"2\"/>"));

		// Each imported object must have its original's class and the same property strings in the
		// same order.
		List<Transformation> imported = IO.importTransformationChain(file);
		assertEquals(chain.length, imported.size());
		for (int i = 0; i < chain.length; i++) {
			assertEquals(chain[i].getClass(), imported.get(i).getClass());
			assertArrayEquals(new Reflector(chain[i]).getValues(), new Reflector(imported.get(i)).getValues());
		}
	}

	@Test
	public void propertiesAreListedAndSetByName() throws Exception {
		Rotation rotation = new Rotation();
		rotation.setX(1);
		Reflector reflector = new Reflector(rotation);
		// Rotation exposes angle, x and y; only x was set, so the values are "0.0", "1.0", "0.0".
		assertArrayEquals(new String[] {"angle", "x", "y"}, reflector.getNames(true));
		assertEquals(3, reflector.getNames().length);
		assertArrayEquals(new String[] {"0.0", "1.0", "0.0"}, reflector.getValues());
		// The first annotated getter of Rotation is getAngle, and it returns a primitive double.
		Method[] methods = reflector.getAnnotatedMethods(Rotation.class);
		assertEquals("getAngle", methods[0].getName());
		assertEquals(double.class, methods[0].getReturnType());

		Loader loader = new Loader();
		// Loader converts the string to the property's type: a double here, then a boolean and an
		// int on the polynomial.
		loader.setAttribute(rotation, "angle", "1.5708");
		assertEquals(1.5708, rotation.getAngle(), 0);
		Polynomial polynomial = new Polynomial();
		loader.setAttribute(polynomial, "ignoreUnsolvable", "true");
		loader.setAttribute(polynomial, "degree", "3");
		assertTrue(polynomial.getIgnoreUnsolvable());
		assertEquals(3, polynomial.getDegree());
	}

	@Test
	public void badValuesAndUnknownNamesAreRefused() throws Exception {
		Rotation rotation = new Rotation();
		rotation.setAngle(0.5);
		Polynomial polynomial = new Polynomial();
		// A non-numeric double, an unknown property, a fraction for an int, and a boolean word
		// other than true or false.
		Object[][] cases = {{rotation, "angle", "abc"}, {rotation, "turn", "1"}, {polynomial, "degree", "2.5"}, {polynomial, "ignoreUnsolvable", "yes"}};
		for (Object[] bad : cases) {
			try {
				new Loader().setAttribute(bad[0], (String) bad[1], (String) bad[2]);
				fail("Accepted " + bad[1] + " = " + bad[2]);
			} catch (SAXException expected) {
				// The message must name both the property and the rejected value.
				assertTrue(expected.getMessage(), expected.getMessage().contains((String) bad[1]) && expected.getMessage().contains((String) bad[2]));
			}
		}
		// After the refusals the angle keeps 0.5 and the degree its initial 0.
		assertEquals(0.5, rotation.getAngle(), 0);
		assertEquals(0, polynomial.getDegree());
	}
}
