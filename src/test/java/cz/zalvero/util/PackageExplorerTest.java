/*
 * Tests that PackageExplorer lists the transformation classes of a package both from the class
 * folder and from a jar built from it during the test. The jar is read through its own class
 * loader, whose parent is the platform loader, so the listing runs entirely on the jar's classes.
 * Its class names must match the folder listing limited to the same code location.
 */
package cz.zalvero.util;

import static org.junit.Assert.assertEquals;

import cz.zalvero.pointsequence.transformation.Transformations;
import cz.zalvero.pointsequence.transformation.approximation.Approximation;
import cz.zalvero.pointsequence.transformation.macro.Macro;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarOutputStream;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;

import org.junit.Test;

public class PackageExplorerTest {

	/**
	 * Counts the classes in the list that are concrete and are the given type or a subtype of it.
	 */
	private static long count(List<Class> classes, Class type) {
		return classes.stream().filter(c -> type.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())).count();
	}

	@Test
	public void listsTheTransformationsOfTheThreeMenus() throws Exception {
		List<Class> transformations = Transformations.getTransformations();
		// The expected counts of 41 plain transformations, 4 macros and 9 approximations change
		// whenever such a class is added or removed.
		long raw = transformations.stream().filter(c -> !Macro.class.isAssignableFrom(c) && !Approximation.class.isAssignableFrom(c)).count();
		assertEquals(41, raw);
		assertEquals(4, count(PackageExplorer.getClasses("cz.zalvero.pointsequence.transformation.macro"), Macro.class));
		assertEquals(9, count(PackageExplorer.getClasses("cz.zalvero.pointsequence.transformation.approximation"), Approximation.class));
	}

	@Test
	public void listsTheSameClassesFromAJar() throws Exception {
		// The folder or archive that holds the compiled main classes.
		URL location = PackageExplorer.class.getProtectionDomain().getCodeSource().getLocation();
		Path classes = Paths.get(location.toURI());
		File jar = File.createTempFile("classes", ".jar");
		jar.deleteOnExit();
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar.toPath())); Stream<Path> files = Files.walk(classes)) {
			// Folders get entries of their own, as in the jar that the build makes.
			for (Path file : files.skip(1).collect(Collectors.toList())) {
				// Jar entry names use '/' whatever the platform separator is.
				String name = classes.relativize(file).toString().replace(File.separatorChar, '/');
				out.putNextEntry(new ZipEntry(Files.isDirectory(file) ? name + "/" : name));
				// Only regular files have content; a folder's entry is just its name ending in
				// '/'.
				if (Files.isRegularFile(file)) Files.copy(file, out);
			}
		}
		String packageName = "cz.zalvero.pointsequence.transformation";
		try (URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, ClassLoader.getPlatformClassLoader())) {
			// PackageExplorer is loaded again through the jar loader and called by reflection, so
			// it scans the jar; the loader of the first result shows where the classes came from.
			List<Class> fromJar = (List<Class>) loader.loadClass(PackageExplorer.class.getName()).getMethod("getClasses", String.class).invoke(null, packageName);
			assertEquals(loader, fromJar.get(0).getClassLoader());
			// The test classes beside them are in another folder, not in the jar.
			List<Class> fromFolder = PackageExplorer.getClasses(packageName);
			// Keeps only classes from the main class location, so both lists cover the same
			// classes.
			fromFolder.removeIf(c -> !location.equals(c.getProtectionDomain().getCodeSource().getLocation()));
			assertEquals(names(fromFolder), names(fromJar));
		}
	}

	private static TreeSet<String> names(List<Class> classes) {
		return classes.stream().map(Class::getName).collect(Collectors.toCollection(TreeSet::new));
	}
}
