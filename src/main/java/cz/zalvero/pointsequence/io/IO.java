/*
 * Reads an XML file through a Loader bound to Transformation, takes the top object as a Container
 * and copies its elements, in order, into a list of Transformation. main follows the same load
 * path on a fixed relative file, prints each element and writes them all back out with Saver.
 */
package cz.zalvero.pointsequence.io;

import cz.zalvero.io.xml.Container;
import cz.zalvero.io.xml.Loader;
import cz.zalvero.io.xml.Saver;
import cz.zalvero.pointsequence.transformation.Transformation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Import of transformation chains from XML files.
 */
public class IO {

	public IO() {
		// EMPTY
	}

	public static ArrayList<Transformation> importTransformationChain(
			File file) throws SAXException, IOException, ParserConfigurationException {
		Loader loader = new Loader(Transformation.class);
		String fileName = file.getAbsolutePath();
		Loader.load(fileName, loader);
		// A top object that is not a Container fails here with ClassCastException, as does any
		// element below that is not a Transformation.
		Container container = (Container) loader.getTopObject();
		int size = container.size();
		ArrayList<Transformation> result = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			Transformation transformation = (Transformation) container.get(i);
			result.add(transformation);
		}
		return result;
	}

	public static void main(String[] argv) throws Exception {
		Loader loader = new Loader(Transformation.class);
		String fileName = "pointsequence/gtdips.xml";
		Loader.load(fileName, loader);
		Container container = (Container) loader.getTopObject();
		
		System.out.println(container);
		
		int size = container.size();
		
		for (int i = 0; i < size; i++) {
			Object transformation = container.get(i);
			System.out.println(transformation);
		}
		
		// Writes the loaded objects to result.xml in the working directory, using the same
		// Transformation binding.
		Object[] transformations = container.getObjects(); 
		Saver.save(transformations, "result.xml", Transformation.class);
	}
}
