package cz.zalvero.io.xml;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads objects written by {@link Saver}: the root element becomes a {@link Container}, each
 * child element an object of the class it names (relative to the package of the type), created
 * with its no-argument constructor and given its attributes as properties.
 */
public class Loader extends DefaultHandler {

	private String packageName;
	private Object topObject;

	public Loader() {
		this(null);
	}

	public Loader(Class type) {
		packageName = type == null ? "" : type.getPackage().getName() + ".";
	}

	public static void load(String fileName, Loader loader) throws SAXException, IOException, ParserConfigurationException {
		SAXParserFactory.newInstance().newSAXParser().parse(new File(fileName), loader);
	}

	public Object getTopObject() {
		return topObject;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if (topObject == null) {
			topObject = new Container();
			return;
		}
		try {
			Class type;
			try {
				type = Class.forName(packageName + qName);
			} catch (ClassNotFoundException e) {
				type = Class.forName(qName);
			}
			Object object = type.getConstructor().newInstance();
			for (int i = 0; i < attributes.getLength(); i++) {
				setAttribute(object, attributes.getQName(i), attributes.getValue(i));
			}
			((Container) topObject).add(object);
		} catch (ReflectiveOperationException e) {
			throw new SAXException("Element " + qName + " cannot be loaded: " + e, e);
		}
	}

	/**
	 * Sets a property of the object from its text.
	 * @throws SAXException if the object has no such property or the text is not of its type
	 */
	public void setAttribute(Object object, String name, String value) throws SAXException, IllegalAccessException, InvocationTargetException {
		Method setter = new Reflector(object).getSetter(name);
		if (setter == null) {
			throw new SAXException(object.getClass().getName() + " has no property " + name + " to set to " + value + ".");
		}
		Class type = setter.getParameterTypes()[0];
		String text = value.trim();
		Object converted;
		try {
			if (type == int.class) {
				converted = Integer.valueOf(text);
			} else if (type == double.class) {
				converted = Double.valueOf(text);
			} else if (type == boolean.class && (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false"))) {
				converted = Boolean.valueOf(text);
			} else if (type == String.class) {
				converted = value;
			} else {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException e) {
			throw new SAXException("Property " + name + " [" + type + "] cannot be set to " + value + ".");
		}
		setter.invoke(object, converted);
	}
}
