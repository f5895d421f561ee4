/*
 * Finds every class under a package name by asking the class loader for each class-path location
 * of that package. In a jar it scans the entries, and in a folder it walks the files, collecting
 * resource paths such as "a/b/C.class". It then turns each .class path into a class name and loads
 * it.
 */
package cz.zalvero.util;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;

/**
 * Lists the classes of a package, sub-packages included, as found on the class path, in folders
 * or in jars.
 */
public class PackageExplorer {

	public static List<Class> getClasses(String packageName) throws ClassNotFoundException {
		// Resource paths use slashes, so "cz.zalvero.util" is looked up as "cz/zalvero/util".
		String path = packageName.replace('.', '/');
		ClassLoader loader = PackageExplorer.class.getClassLoader();
		List<String> names = new ArrayList<String>();
		try {
			Enumeration<URL> resources = loader.getResources(path);
			while (resources.hasMoreElements()) {
				URL url = resources.nextElement();
				if ("jar".equals(url.getProtocol())) {
					// The whole jar is listed, and the prefix test keeps the entries of this
					// package and of every sub-package below it.
					Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
					while (entries.hasMoreElements()) {
						String entry = entries.nextElement().getName();
						if (entry.startsWith(path + "/")) {
							names.add(entry);
						}
					}
				} else {
					addFiles(new File(url.toURI()), path, names);
				}
			}
		} catch (IOException | URISyntaxException e) {
			// IO and URI failures are reported as ClassNotFoundException, so callers handle a
			// single checked exception.
			throw new ClassNotFoundException("Package " + packageName + " cannot be read.", e);
		}
		List<Class> classes = new ArrayList<Class>();
		for (String name : names) {
			if (name.endsWith(".class")) {
				// Six characters are cut for ".class". Passing false loads the class without
				// running its static initializers.
				classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
			}
		}
		return classes;
	}

	/**
	 * Builds names relative to the class-path root by prefixing the package path, so folder
	 * results match the form of jar entries.
	 */
	private static void addFiles(File folder, String path, List<String> names) {
		for (File file : folder.listFiles()) {
			if (file.isDirectory()) {
				addFiles(file, path + "/" + file.getName(), names);
			} else {
				names.add(path + "/" + file.getName());
			}
		}
	}
}
