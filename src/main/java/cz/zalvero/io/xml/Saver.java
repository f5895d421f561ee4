/*
 * Writes an array of objects to an XML file that the loader can read back. There is one root
 * element named container, and one empty child element per object, in array order. The child
 * element's name is the object's class name, made shorter when that class lies inside the package
 * of the given type. Its attributes are the object's annotated properties, which the Reflector
 * supplies.
 */
package cz.zalvero.io.xml;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Writes objects to an XML file that {@link Loader} reads: one root element, one child element
 * per object naming its class (relative to the package of the type), each property an attribute.
 */
public class Saver {

	public static void save(Object[] objects, String fileName, Class type) throws IllegalAccessException, InvocationTargetException, IOException {
		save(objects, fileName, type.getName());
	}

	public static void save(Object[] objects, String fileName, String typeName) throws IllegalAccessException, InvocationTargetException, IOException {
		// The package prefix keeps its final dot, so for example "cz.zalvero.a.B" gives
		// "cz.zalvero.a.", and a name with no dot gives an empty prefix, because lastIndexOf
		// returns -1.
		String packageName = typeName.substring(0, typeName.lastIndexOf('.') + 1);
		try (OutputStream out = new FileOutputStream(fileName)) {
			XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
			writer.writeStartDocument("UTF-8", "1.0");
			writer.writeCharacters("\n");
			writer.writeStartElement("container");
			for (Object object : objects) {
				String className = object.getClass().getName();
				// Classes in sub-packages keep the sub-package part, such as "b.C". Classes
				// outside the package keep their full name, which the loader's fallback lookup
				// resolves.
				if (className.startsWith(packageName)) {
					className = className.substring(packageName.length());
				}
				// The newlines and tabs only lay the file out one object per line.
				writer.writeCharacters("\n\t");
				writer.writeEmptyElement(className);
				Reflector reflector = new Reflector(object);
				// Names and values both come from the same sorted getter list, so index i of one
				// matches index i of the other.
				String[] names = reflector.getNames(true);
				String[] values = reflector.getValues();
				for (int i = 0; i < names.length; i++) {
					writer.writeAttribute(names[i], values[i]);
				}
			}
			writer.writeCharacters("\n");
			writer.writeEndElement();
			writer.writeEndDocument();
			// Closing the writer does not close the file stream; the try-with-resources does that.
			writer.close();
		} catch (XMLStreamException e) {
			throw new IOException(e);
		}
	}
}
