/*
 * Each test builds and shows a fresh Gui on the event dispatch thread, then acts only through
 * components that it finds by text, tooltip or type in the showing windows. Each test checks the
 * resulting chain entries and plots. Every Swing access goes through onEdt, which runs a task
 * synchronously and rethrows the task's failure on the test thread. Buttons that open modal
 * dialogs are clicked with invokeLater, and the dialog is then polled for with await, because a
 * synchronous click would block until the dialog closed. After each test every window is disposed,
 * and any exception left uncaught on any thread fails the test.
 */
package cz.dl.gtdipsgui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import cz.zalvero.io.xml.Reflector;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.transformation.Translation;
import cz.zalvero.pointsequence.transformation.approximation.Polynomial;
import cz.zalvero.pointsequence.transformation.macro.SlopeSort;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockito.ArgumentCaptor;

/**
 * Drives the main window through its own buttons, menus and dialogs (needs a display, e.g. Xvfb).
 */
public class GuiTest {

	/**
	 * Unlike Runnable, this lets the lambdas passed to onEdt throw checked exceptions.
	 */
	interface Action {
		void run() throws Exception;
	}

	/**
	 * JUnit gives each test a new folder and deletes it afterwards, so point and chain files never
	 * leak between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Gui gui;
	/**
	 * Synchronized because the handler can run on any thread, the event dispatch thread included,
	 * while the test thread reads the list.
	 */
	private final List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<Throwable>());

	@Before
	public void start() throws Exception {
		// Exceptions thrown inside Swing listeners end up here rather than in the test, so they
		// are recorded for stop to check.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
			e.printStackTrace();
			uncaught.add(e);
		});
		onEdt(() -> {
			gui = new Gui();
			gui.setVisible(true);
		});
	}

	@After
	public void stop() throws Exception {
		onEdt(() -> {
			// Dialogs left open by a test are disposed too, so that find in the next test cannot
			// reach them.
			for (Window window : Window.getWindows()) window.dispose();
		});
		// Checked after disposing, so that exceptions raised while the windows close also fail the
		// test.
		assertTrue("Uncaught: " + uncaught, uncaught.isEmpty());
	}

	/**
	 * Must be called from the test thread, because invokeAndWait throws an Error when it is called
	 * on the event dispatch thread.
	 */
	static void onEdt(Action action) throws Exception {
		Throwable[] thrown = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Throwable e) {
				thrown[0] = e;
			}
		});
		// Errors, such as failed assertions, are rethrown unchanged, so JUnit reports them as
		// failures rather than wrapped exceptions.
		if (thrown[0] instanceof Error) throw (Error) thrown[0];
		if (thrown[0] != null) throw (Exception) thrown[0];
	}

	/**
	 * Searches depth first with the root before its children, so the first match is the topmost in
	 * component order.
	 */
	static <T> List<T> all(Component root, Class<T> type, Predicate<T> condition) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root) && condition.test(type.cast(root))) found.add(type.cast(root));
		// A menu's items live in its popup and not among its own components, so menus are walked
		// through getMenuComponents. Every other component is treated as a Container.
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : ((Container) root).getComponents();
		for (Component child : children) found.addAll(all(child, type, condition));
		return found;
	}

	/** The first matching component in the showing windows, newest window first. */
	static <T> T find(Class<T> type, Predicate<T> condition) {
		Window[] windows = Window.getWindows();
		for (int i = windows.length - 1; i >= 0; i--) {
			// The window list can still hold hidden or disposed windows, so only showing windows
			// are searched.
			if (!windows[i].isShowing()) continue;
			List<T> found = all(windows[i], type, condition);
			if (!found.isEmpty()) return found.get(0);
		}
		return null;
	}

	static AbstractButton button(String textOrTip) {
		// Matching on the tooltip as well finds icon-only buttons.
		return find(AbstractButton.class, b -> textOrTip.equals(b.getText()) || textOrTip.equals(b.getToolTipText()));
	}

	static void click(String textOrTip) throws Exception {
		onEdt(() -> {
			// The lookup and the click happen in one task, so the component cannot change between
			// them.
			AbstractButton button = button(textOrTip);
			assertNotNull(textOrTip, button);
			button.doClick();
		});
	}

	/** Waits up to five seconds for a component that a modal dialog shows. */
	static <T> T await(Class<T> type) throws Exception {
		// A one-element list serves as a holder that the lambda may set. 100 tries of 50 ms give
		// the five seconds, and null is returned if nothing appears.
		List<T> found = new ArrayList<T>(Collections.singletonList(null));
		for (int i = 0; i < 100 && found.get(0) == null; i++) {
			Thread.sleep(50);
			onEdt(() -> found.set(0, find(type, c -> true)));
		}
		return found.get(0);
	}

	/** Clicks a button that opens a file chooser, and approves the files in it. */
	static void choose(String textOrTip, File... files) throws Exception {
		// Clicked later rather than through onEdt, because the chooser is modal and the click
		// would not return until the chooser closed.
		SwingUtilities.invokeLater(() -> button(textOrTip).doClick());
		JFileChooser chooser = await(JFileChooser.class);
		onEdt(() -> {
			if (chooser.isMultiSelectionEnabled()) chooser.setSelectedFiles(files);
			else chooser.setSelectedFile(files[0]);
			// Approving closes the chooser, so the click that opened it can go on to read the
			// files.
			chooser.approveSelection();
		});
		// This empty task waits until the event dispatch thread has handled what was queued before
		// it, so the work after the approval is done before the test goes on.
		onEdt(() -> {});
	}

	/**
	 * Writes a header line, then count tab-separated points (x, x²) with x = 0.5·i; for count 20
	 * the last point is (9.5, 90.25).
	 */
	File points(String name, int count) throws IOException {
		File file = folder.newFile(name);
		try (FileWriter writer = new FileWriter(file)) {
			writer.write("# x\ty\n");
			for (int i = 0; i < count; i++) writer.write(i * 0.5 + "\t" + (i * 0.5) * (i * 0.5) + "\n");
		}
		return file;
	}

	/** Opens the setup dialog of a transformation from the add button's menus. */
	static void add(String menu, String transformation) throws Exception {
		click("Add new Transformation to chain");
		onEdt(() -> {
			JMenu submenu = find(JMenu.class, m -> menu.equals(m.getText()));
			// get(0) throws if the menu has no item of that text, which fails the test.
			all(submenu, JMenuItem.class, i -> transformation.equals(i.getText())).get(0).doClick();
		});
	}

	/** Types the values into the setup dialog's property fields in order and presses the button. */
	static void setUp(String button, String... values) throws Exception {
		onEdt(() -> {
			// The setup dialog is told apart from other dialogs by its Apply button.
			JDialog dialog = find(JDialog.class, d -> all(d, JButton.class, b -> "Apply".equals(b.getText())).size() > 0);
			List<JTextField> fields = all(dialog, JTextField.class, f -> true);
			// The first text field of the dialog is skipped; the values fill the following fields
			// in order.
			for (int i = 0; i < values.length; i++) fields.get(i + 1).setText(values[i]);
		});
		// Clicked in a separate task, after the fields have been set.
		click(button);
	}

	/** Generates points by interval and applies them. */
	void generate(String first, String last, String count) throws Exception {
		click("Generate points");
		onEdt(() -> {
			gui.textFieldFirst.setText(first);
			gui.textFieldLast.setText(last);
			gui.textFieldCount.setText(count);
		});
		click("Apply");
	}

	/** Opens the toolbox of a chain entry, the input being entry 0. */
	void toolbox(int entry) throws Exception {
		// Toolbox buttons are taken in component order, so index 0 is the input and each following
		// index is the next chain entry.
		onEdt(() -> all(gui, JButton.class, b -> "Show Toolbox".equals(b.getToolTipText())).get(entry).doClick());
	}

	/** Imports points and opens the input's "Display alone" dialog, laid out. */
	DedicatedDrawingDialog displayAlone() throws Exception {
		choose("Import point sequence", points("a.txt", 20));
		toolbox(0);
		click("Display alone...");
		// A one-element holder lets the EDT task hand the dialog back to the test thread.
		DedicatedDrawingDialog[] dialog = new DedicatedDrawingDialog[1];
		onEdt(() -> {
			dialog[0] = find(DedicatedDrawingDialog.class, d -> true);
			// The dialog is sized after it is shown, so its layout may still wait for the resize event.
			dialog[0].validate();
		});
		return dialog[0];
	}

	PointArray result(int entry) {
		Transformation transformation = gui.getTransformationsList().get(entry);
		// The entry's result is the point array it currently shows, one of possibly several input
		// files.
		return transformation.getPointArrays().get(transformation.getSelectedPointArrayIndex());
	}

	@Test
	public void opensTheMainWindowWithItsPanelsAndMenus() throws Exception {
		// The tests start from twenty imported points, x from 0 to 9.5.
		choose("Import point sequence", points("a.txt", 20));
		onEdt(() -> {
			List<String> titles = new ArrayList<String>();
			for (JComponent c : all(gui, JComponent.class, c -> c.getBorder() instanceof TitledBorder)) titles.add(((TitledBorder) c.getBorder()).getTitle());
			assertTrue(titles.toString(), titles.contains("Transformation chain") && titles.contains("Output preview"));
			assertEquals("File", gui.getJMenuBar().getMenu(0).getText());
			assertEquals("View", gui.getJMenuBar().getMenu(1).getText());
			// Only menus 0, 1 and 3 are checked by name.
			assertEquals("Help", gui.getJMenuBar().getMenu(3).getText());
		});
		click("Add new Transformation to chain");
		onEdt(() -> {
			// None of the submenus has been opened yet here, so their counts include every item.
			assertEquals(41, find(JMenu.class, m -> "Raw Transformations".equals(m.getText())).getMenuComponentCount());
			assertEquals(4, find(JMenu.class, m -> "Macro Transformations".equals(m.getText())).getMenuComponentCount());
			assertEquals(9, find(JMenu.class, m -> "Approximation Transformations".equals(m.getText())).getMenuComponentCount());
		});
	}

	@Test
	public void rawMenuScrolls() throws Exception {
		choose("Import point sequence", points("a.txt", 20));
		click("Add new Transformation to chain");
		JMenu[] raw = new JMenu[1];
		onEdt(() -> {
			raw[0] = find(JMenu.class, m -> "Raw Transformations".equals(m.getText()));
			raw[0].setPopupMenuVisible(true);
			Component[] shown = raw[0].getMenuComponents();
			// Once open, the menu shows 27 components: shown[0] and shown[26] are the up and down
			// items around the visible items, and the up item is disabled at the top.
			assertEquals(27, shown.length);
			assertEquals("CentralDifference", ((JMenuItem) shown[1]).getText());
			assertFalse(shown[0].isEnabled());
			((JMenuItem) shown[26]).setArmed(true);
		});
		// Two seconds of arming is enough to reach the end of the list.
		Thread.sleep(2000);
		onEdt(() -> {
			Component[] shown = raw[0].getMenuComponents();
			((JMenuItem) shown[26]).setArmed(false);
			assertEquals(27, shown.length);
			assertEquals("FunctionalCoordinateAddition", ((JMenuItem) shown[1]).getText());
			assertTrue(shown[0].isEnabled());
			// At the end the down item is disabled and the up item enabled.
			assertFalse(shown[26].isEnabled());
		});
	}

	@Test
	public void consoleShowsWhatIsPrinted() throws Exception {
		// Showing the console is expected to redirect both streams into its text area. The finally
		// block restores the originals, so later tests print normally.
		PrintStream out = System.out, err = System.err;
		try {
			onEdt(() -> find(JMenuItem.class, i -> "Show console".equals(i.getText())).doClick());
			System.out.println("printed to out");
			System.err.println("printed to err");
			onEdt(() -> {
				String text = find(JTextArea.class, a -> true).getText();
				// Both streams are expected in the same text area, each line ending in a newline.
				assertTrue(text, text.contains("printed to out\n") && text.contains("printed to err\n"));
			});
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
	}

	@Test
	public void addsTransformationsAndSetsTheirProperties() throws Exception {
		choose("Import point sequence", points("a.txt", 20));
		add("Raw Transformations", "Rotation");
		// The values go to the rotation's fields in order: an angle near a quarter turn, then the
		// centre (1, 1).
		setUp("Ok", "1.5708", "1", "1");
		PointArray rotated = result(1);
		assertEquals(20, rotated.size());
		// (x, x²) turns a quarter about (1, 1): (2 - x², x).
		assertEquals(2 - 9.5 * 9.5, rotated.get(19)[0], 1e-3);
		assertEquals(9.5, rotated.get(19)[1], 1e-3);

		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream err = System.err;
		// Property errors are printed to System.err, so the stream is captured to check that the
		// bad text "abc" is reported.
		System.setErr(new PrintStream(printed, true));
		try {
			toolbox(1);
			click("Properties...");
			setUp("Ok", "0", "abc", "2");
		} finally {
			System.setErr(err);
		}
		assertTrue(printed.toString(), printed.toString().contains("abc"));
		Object rotation = gui.getTransformationsList().get(1).getTransformationMethod();
		// The unparsable field keeps its earlier value 1.0, while the others take 0 and 2. Values
		// come in getter-name order.
		assertArrayEquals(new String[] {"0.0", "1.0", "2.0"}, new Reflector(rotation).getValues());
		// With an angle of 0 the points are unchanged, so the last y is again 90.25.
		assertEquals(9.5 * 9.5, result(1).get(19)[1], 1e-9);

		add("Raw Transformations", "FunctionalCoordinateAddition");
		setUp("Ok", "sqrt(x0)-x1");
		// The new third coordinate of index 4, the point (2, 4), is √2 − 4.
		assertEquals(Math.sqrt(2) - 4, result(2).get(4)[2], 1e-9);
	}

	@Test
	public void savesAndImportsTheChain() throws Exception {
		choose("Import point sequence", points("a.txt", 20));
		add("Raw Transformations", "Translation");
		setUp("Ok", "1.5", "-2");
		add("Macro Transformations", "SlopeSort");
		setUp("Ok");
		add("Approximation Transformations", "Polynomial");
		// The chain now holds the input and three transformations.
		setUp("Ok", "2");
		File chain = new File(folder.getRoot(), "chain.xml");
		choose("Save Transformation Chain", chain);
		assertTrue(chain.exists());
		// Importing appends the saved transformations after the existing ones, so entries 4 to 6
		// are the copies of entries 1 to 3.
		choose("Import Transformation Chain", chain);
		List<Transformation> entries = gui.getTransformationsList();
		assertEquals(7, entries.size());
		Class<?>[] classes = {Translation.class, SlopeSort.class, Polynomial.class};
		for (int i = 1; i <= 3; i++) {
			Object saved = entries.get(i).getTransformationMethod(), imported = entries.get(i + 3).getTransformationMethod();
			assertEquals(classes[i - 1], imported.getClass());
			assertArrayEquals(new Reflector(saved).getValues(), new Reflector(imported).getValues());
		}
		// The typed "-2" comes back as a double, "-2.0", after the save and reload.
		assertArrayEquals(new String[] {"1.5", "-2.0"}, new Reflector(entries.get(4).getTransformationMethod()).getValues());
	}

	@Test
	public void mouseWorksInDisplayAlone() throws Exception {
		DedicatedDrawingDialog dialog = displayAlone();
		onEdt(() -> {
			DrawingPlane plane = dialog.getDrawingPlane();
			double[] before = dialog.getGraphFactory().getLabelsX().clone();
			// dispatchEvent runs the plane's listeners synchronously, so each assert sees that
			// event's effect.
			plane.dispatchEvent(new MouseEvent(plane, MouseEvent.MOUSE_ENTERED, 0, 0, 200, 200, 0, false));
			assertTrue(plane.drawMouseCoords);
			plane.dispatchEvent(new MouseEvent(plane, MouseEvent.MOUSE_MOVED, 0, 0, 210, 220, 0, false));
			assertArrayEquals(new int[] {210, 220}, plane.mouseCoords);
			// A wheel rotation of −1 changes the zoom, which moves the x labels.
			plane.dispatchEvent(new MouseWheelEvent(plane, MouseEvent.MOUSE_WHEEL, 0, 0, 300, 250, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1));
			assertFalse(java.util.Arrays.equals(before, dialog.getGraphFactory().getLabelsX()));
			plane.dispatchEvent(new MouseEvent(plane, MouseEvent.MOUSE_EXITED, 0, 0, 0, 0, 0, false));
			assertFalse(plane.drawMouseCoords);
		});
	}

	@Test
	public void rightDragZoomsByWindow() throws Exception {
		choose("Import point sequence", points("a.txt", 20));
		onEdt(() -> {
			double[] before = gui.getGraphFactory().getLabelsX().clone();
			Component plane = gui.getDrawingPlane();
			// The listener is called directly with a right-button press at (200, 100), a drag to
			// (400, 300) and a release there.
			gui.mouse.mousePressed(new MouseEvent(plane, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 200, 100, 1, false, MouseEvent.BUTTON3));
			gui.mouse.mouseDragged(new MouseEvent(plane, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON3_DOWN_MASK, 400, 300, 0, false, MouseEvent.NOBUTTON));
			gui.mouse.mouseReleased(new MouseEvent(plane, MouseEvent.MOUSE_RELEASED, 0, 0, 400, 300, 0, false, MouseEvent.BUTTON3));
			assertFalse(java.util.Arrays.equals(before, gui.getGraphFactory().getLabelsX()));
		});
	}

	@Test
	public void alternativeDefaultsStayAlternative() throws Exception {
		displayAlone();
		click("Alternative");
		click("Edit...");
		click("Set back to default");
		onEdt(() -> {
			JPanel lines = find(JPanel.class, p -> p.getBorder() instanceof TitledBorder && "Lines".equals(((TitledBorder) p.getBorder()).getTitle()));
			// The first check box in the Lines panel is ticked after going back to the defaults;
			// only the alternative (secondary) settings may change.
			all(lines, JCheckBox.class, c -> true).get(0).doClick();
			Transformation input = gui.getTransformationsList().get(0);
			assertTrue(input.getSecondaryDisplaySettings().getLinesDisplayed());
			assertFalse(input.getPrimaryDisplaySettings().getLinesDisplayed());
		});
	}

	@Test
	public void txtExportPreselectsTheShownFile() throws Exception {
		// Two files are imported, and Next sequence then shows the second one.
		choose("Import point sequence", points("a.txt", 20), points("b.txt", 10));
		add("Raw Transformations", "Sort");
		setUp("Ok");
		click("Next sequence");
		toolbox(1);
		click("Export to TXT...");
		// The file combo is found by its first item, and it must preselect the file that is shown.
		onEdt(() -> assertEquals("#2: b.txt", find(JComboBox.class, c -> "All files".equals(c.getItemAt(0))).getSelectedItem()));
	}

	@Test
	public void fewerFilesAfterRemovingTheInput() throws Exception {
		choose("Import point sequence", points("a.txt", 20), points("b.txt", 10));
		click("Next sequence");
		// The input is removed while its second file is shown.
		click("Remove IPS from chain");
		choose("Import point sequence", points("c.txt", 5));
		// The new single-file import must reset the shown index to 0 rather than keep 1.
		assertEquals(0, gui.getSelectedSequenceIndex());
		assertEquals(5, result(0).size());
	}

	@Test
	public void generatesPointsForAnExistingChain() throws Exception {
		choose("Import point sequence", points("a.txt", 20));
		add("Raw Transformations", "Sort");
		setUp("Ok");
		click("Remove IPS from chain");
		// Five points from 1 to 3 give x = 1, 1.5, 2, 2.5, 3, so after Sort index 4 has x = 3.
		generate("1", "3", "5");
		assertEquals("<generated sequence>", gui.getTransformationsList().get(0).getName());
		assertEquals(5, result(1).size());
		assertEquals(3, result(1).get(4)[0], 1e-12);
	}

	@Test
	public void failedGenerationLeavesTheChain() throws Exception {
		click("Generate points");
		// A count of 0 must be refused.
		onEdt(() -> gui.textFieldCount.setText("0"));
		click("Apply");
		onEdt(() -> {
			assertNotNull(find(ErrorDialog.class, d -> true));
			assertTrue(gui.generateDialog.isVisible());
			// The error leaves the generate dialog open and the chain still without input.
			assertEquals("<no input sequence>", gui.getTransformationsList().get(0).getName());
		});
	}

	@Test
	public void progressWindowGoesAfterAFailedTransformation() throws Exception {
		choose("Import point sequence", points("a.txt", 20));
		add("Raw Transformations", "Polynomial");
		setUp("Ok");
		// The progress monitor reports a second after the window opens, and that report hides it
		// too; the chain is run again once warm, so that it ends well before the report.
		Thread.sleep(1500);
		toolbox(1);
		click("Properties...");
		setUp("Ok");
		onEdt(() -> {
			assertNotNull(find(ErrorDialog.class, d -> true));
			assertEquals(null, find(ProgressBarDialog.class, d -> true));
		});
		// This lets the delayed progress report run while the test is still going, so anything it
		// throws is counted by stop.
		Thread.sleep(1500);
	}

	@Test
	public void noOnTheExitPromptKeepsTheWindow() throws Exception {
		choose("Import point sequence", points("a.txt", 20));
		// Sent later because the exit prompt is modal and would block the task that sent the
		// event.
		SwingUtilities.invokeLater(() -> gui.dispatchEvent(new WindowEvent(gui, WindowEvent.WINDOW_CLOSING)));
		assertNotNull(await(JOptionPane.class));
		click("No");
		// Gives the No answer time to close the prompt before the check.
		Thread.sleep(500);
		onEdt(() -> {
			assertEquals(null, find(JOptionPane.class, p -> true));
			assertTrue(gui.isShowing());
		});
	}

	@Test
	public void anEntryTurnedOffHandsOnOneCoordinatePoints() throws Exception {
		// Four points from 0 to 3 give x = 0, 1, 2, 3.
		generate("0", "3", "4");
		add("Raw Transformations", "FunctionalCoordinateAddition");
		setUp("Ok", "x0*x0");
		add("Raw Transformations", "Sort");
		setUp("Ok");
		// Clicking the first ON button turns an entry off; entries 1 and 2 must then hand on the
		// one-coordinate input, with (3) at index 3, and raise no error.
		click("ON");
		onEdt(() -> assertEquals(null, find(ErrorDialog.class, d -> true)));
		for (int entry = 1; entry <= 2; entry++) {
			assertEquals(1, result(entry).dimension());
			assertEquals(3, result(entry).get(3)[0], 1e-12);
		}
		click("OFF");
		// Once the entry is turned back on, x0·x0 is added again and index 3 becomes (3, 9).
		assertArrayEquals(new double[] {3, 9}, result(2).get(3), 1e-12);
	}

	@Test
	public void readoutMapsThePointerLikeThePlot() throws Exception {
		DedicatedDrawingDialog dialog = displayAlone();
		onEdt(() -> {
			DrawingPlane[] planes = {gui.getDrawingPlane(), dialog.getDrawingPlane()};
			// The plots are 670 and 550 px wide and both 450 px high.
			int[] widths = {670, 550};
			for (int i = 0; i < 2; i++) {
				DrawingPlane plane = planes[i];
				Graph graph = plane.getGraph();
				// The point (1, 1) is drawn at the pixel offsets of index 2 from the plot's origin.
				double[] pixels = graph.getGraphSequences().get(0).getPoint(2);
				// The plot origin is taken as 50 px from the left and 30 px above the bottom.
				// Screen y grows downward, so the y offset is subtracted.
				plane.mouseCoords[0] = (int) (50 + pixels[0]);
				plane.mouseCoords[1] = (int) (plane.getHeight() - 30 - pixels[1]);
				plane.drawMouseCoords = true;
				// The mock forwards every call to a real image graphics object, so paint draws
				// normally while its drawString calls are recorded.
				Graphics2D g = mock(Graphics2D.class, delegatesTo(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB).createGraphics()));
				plane.paint(g);
				ArgumentCaptor<String> text = ArgumentCaptor.forClass(String.class);
				verify(g, atLeastOnce()).drawString(text.capture(), anyInt(), anyInt());
				String readout = text.getAllValues().stream().filter(t -> t.startsWith("[")).findFirst().get();
				// The readout has the form "[x ; y]"; the brackets are cut and the two values
				// split.
				String[] values = readout.substring(1, readout.length() - 1).split(" ; ");
				double[] labelsX = graph.getLabelsX(), labelsY = graph.getLabelsY();
				// The tolerance is one pixel in data units, the label span divided by the plot
				// width.
				assertEquals(readout, 1, Double.parseDouble(values[0]), (labelsX[labelsX.length - 1] - labelsX[0]) / widths[i]);
				assertEquals(readout, 1, Double.parseDouble(values[1]), (labelsY[labelsY.length - 1] - labelsY[0]) / 450);
			}
		});
	}

	@Test
	public void ticksSitWherePointsOfTheirLabelsSit() throws Exception {
		File file = folder.newFile("b.txt");
		try (FileWriter writer = new FileWriter(file)) {
			// Fifteen points on the diagonal, from 23 to 37; the first x label is expected at 20.
			for (int x = 23; x <= 37; x++) writer.write(x + "\t" + x + "\n");
		}
		choose("Import point sequence", file);
		onEdt(() -> {
			Graph graph = gui.getDrawingPlane().getGraph();
			double[] labels = graph.getLabelsX();
			int[] ticks = graph.getTicksX();
			assertEquals(20, labels[0], 0);
			// The point at x = 24 is index 1, and so on every second label.
			for (int i = 2; i < labels.length - 1; i++) {
				// Label L belongs to point index L − 23; that point's pixel x must equal the
				// tick's offset from the first tick.
				assertEquals("label " + labels[i], (int) graph.getGraphSequences().get(0).getPoint((int) labels[i] - 23)[0], ticks[i] - ticks[0]);
			}
		});
	}

	@Test
	public void firstWheelStepZoomsByItsFactor() throws Exception {
		choose("Import point sequence", points("a.txt", 20));
		onEdt(() -> {
			// Labels on round values, as the axes settings' "Static labels" box unticked gives.
			gui.axesDisplaySettings.setStaticLabels(false);
			DrawingPlane plane = gui.getDrawingPlane();
			GraphSequence points = plane.getGraph().getGraphSequences().get(0);
			double before = points.getPoint(19)[0] - points.getPoint(0)[0];
			gui.mouse.mouseWheelMoved(new MouseWheelEvent(plane, MouseEvent.MOUSE_WHEEL, 0, 0, 385, 250, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1));
			points = plane.getGraph().getGraphSequences().get(0);
			// One wheel step must widen the pixel span of the twenty points about 1.1 times.
			assertEquals(1.1, (points.getPoint(19)[0] - points.getPoint(0)[0]) / before, 0.01);
		});
	}

	@Test
	public void txtExportWithoutInputSaysSo() throws Exception {
		File chain = folder.newFile("chain.xml");
		try (FileWriter writer = new FileWriter(chain)) {
			// A chain with a single Sort element and no input points, which the loader reads as
			// one Sort transformation.
			writer.write("<container><Sort/></container>");
		}
		choose("Import Transformation Chain", chain);
		toolbox(0);
		click("Export to TXT...");
		// Exporting with no input sequence must show an error dialog rather than throw.
		onEdt(() -> assertNotNull(find(ErrorDialog.class, d -> true)));
	}
}
