package cz.zalvero.io.xml;

import java.util.ArrayList;

/**
 * The objects of one XML file, in file order.
 */
public class Container {

	private ArrayList<Object> objects = new ArrayList<Object>();

	void add(Object object) {
		objects.add(object);
	}

	public int size() {
		return objects.size();
	}

	public Object get(int index) {
		return objects.get(index);
	}

	public Object[] getObjects() {
		return objects.toArray();
	}
}
