package cz.zalvero.io.xml;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Reads the properties of an object: its getters marked {@link XML} that have a public setter of
 * the same name and type, sorted by name.
 */
public class Reflector {

	private Object object;

	public Reflector(Object object) {
		this.object = object;
	}

	/**
	 * Gives the annotated getters of a class, sorted by name.
	 */
	public Method[] getAnnotatedMethods(Class type) {
		ArrayList<Method> methods = new ArrayList<Method>();
		for (Method method : type.getMethods()) {
			if (method.isAnnotationPresent(XML.class) && method.getName().startsWith("get")
					&& method.getParameterCount() == 0 && findSetter(type, method) != null) {
				methods.add(method);
			}
		}
		methods.sort(Comparator.comparing(Method::getName));
		return methods.toArray(new Method[0]);
	}

	/**
	 * Gives the property names.
	 * @param attribute true for the attribute names (getter name less get, first letter lower-case),
	 * false for the getter names less get
	 */
	public String[] getNames(boolean attribute) {
		Method[] methods = getAnnotatedMethods(object.getClass());
		String[] names = new String[methods.length];
		for (int i = 0; i < methods.length; i++) {
			names[i] = methods[i].getName().substring(3);
			if (attribute) {
				names[i] = Character.toLowerCase(names[i].charAt(0)) + names[i].substring(1);
			}
		}
		return names;
	}

	public String[] getNames() {
		return getNames(false);
	}

	/**
	 * Gives the property values as text, in the order of the names.
	 */
	public String[] getValues() throws IllegalAccessException, InvocationTargetException {
		Method[] methods = getAnnotatedMethods(object.getClass());
		String[] values = new String[methods.length];
		for (int i = 0; i < methods.length; i++) {
			values[i] = String.valueOf(methods[i].invoke(object));
		}
		return values;
	}

	/**
	 * Gives the setter of a property, or null.
	 */
	Method getSetter(String name) {
		for (Method getter : getAnnotatedMethods(object.getClass())) {
			if (getter.getName().equalsIgnoreCase("get" + name)) {
				return findSetter(object.getClass(), getter);
			}
		}
		return null;
	}

	private static Method findSetter(Class type, Method getter) {
		try {
			return type.getMethod("set" + getter.getName().substring(3), getter.getReturnType());
		} catch (NoSuchMethodException e) {
			return null;
		}
	}
}
