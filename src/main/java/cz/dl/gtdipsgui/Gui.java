/*
 * Builds and runs the main window of a point-sequence tool: an input slot, a chain of
 * transformations, a plot of their outputs, and dialogs to load, generate, configure and export
 * sequences. The shared state is transformationsList. Entry 0 holds the input, which is a
 * placeholder named "<no input sequence>" until files are loaded or points are generated. Each
 * later entry runs its transformation method on the point arrays of the entry before it, with one
 * array per selected input file. Edits mark entries from the changed one onward as not actual and
 * call refreshDisplayWithTransforms, which reruns only those entries and has the GraphFactory
 * assemble a new graph for the DrawingPlane. The overridden repaint rebuilds the whole UI through
 * initUI, so every widget and listener is recreated from the list on each refresh, and side
 * dialogs kept in components are repainted or disposed along with it.
 */
package cz.dl.gtdipsgui;

import cz.zalvero.io.xml.Loader;
import cz.zalvero.io.xml.Reflector;
import cz.zalvero.io.xml.Saver;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.io.IO;
import cz.zalvero.pointsequence.io.TXTLoader;
import cz.zalvero.pointsequence.transformation.Transformations;
import cz.zalvero.pointsequence.transformation.approximation.Approximation;
import cz.zalvero.pointsequence.transformation.macro.Macro;
import cz.zalvero.util.PackageExplorer;
import cz.zalvero.util.ProgressListener;
import cz.zalvero.util.ProgressMonitor;
import cz.zalvero.util.Progressable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * This class is the main GUI class containing methods used for GUI building and refreshing.
 * Also we perform actual import and addition of transformations. 
 */
public class Gui extends JFrame implements ProgressListener {

	/**Main panel of this GUI.*/
	private JPanel panel;
	
	/**This is the inner panel with transformations.*/
	private JPanel transChainPanel;
	
	/**These variables are used to store data about transformations in a list of transformations.*/
	private DefaultListModel model;
	/**
	 * Built once by createList. Its model is rebuilt by refreshList and is also read by the
	 * Properties popup to title the setup dialog, so the model must exist before any entry panel
	 * is clicked.
	 */
	private JList list;
	/**
	 * Used as the frame title on every initUI rebuild and as the text handed to the About dialog.
	 */
	private String title = "GTDiPS v0.0.53/2.50+";
		
	/**Recieves and handles all mouse userInput.*/
	Mouse mouse = new Mouse(this);
	
	/**Zoomed area coordinates in display.*/
	private int[] zoomData = new int[3];
	
	/**Scrollpane to allow scrollin in transChainPanel.*/
	private JScrollPane chainScroller;
	
	/**
	 * Custom JComponent for drawing output graphics.
	 */
	private DrawingCanvas canvas;
	/**
	 * Custom JComponent for drawing output graphics.
	 */
	private StatusCanvas statusCanvas;
	/**
	 * Custom JComponent for drawing output graphics.
	 */
	private LegendCanvas legendCanvas;
	
	/**Popup with transformations to be added to chain.*/
	private JPopupMenu popup;
	
	/**Open file dialog.*/
	private JFileChooser fileChooser;
	
	/**The loaded point sequence file for import.*/
	private File loadedPointSequence;
	
	/**Remembers last opened directory.*/
	private File lastOpenedDirectory;

	/**The color chooser for the plot of input sequences and transformations.*/
	private JColorChooser colorChooser;
	
	/**Choosen color in other GUI components*/
	private Color choosedColor;
	
	/**
	 * Sets zoom data after zooming on graph.
	 */
	public void setZoomData(int[] zoomData) {
		// Stores the caller's array itself, not a copy, so later writes to that array by the
		// caller change the zoom used by the next graph assembly.
		this.zoomData = zoomData;
	}
	
	/**
	 * Returns zoom data.
	 */
	public int[] getZoomData() {
		// Returns the live array. refreshDisplayWithTransforms, refreshDisplayWithoutTransforms
		// and drawZoomedWindow pass this same array to the graph factory.
		return zoomData;
	}
	
	
	/**
	 * Public and final, so every user shares this one instance; each initUI rebuild resets its
	 * bounds to the frame's current width and height.
	 */
	public final XYMouseLabel alsXYMouseLabel = new XYMouseLabel();			//Mouse position converted to axes units label
	
	/**Selected transformation.*/	
	private Transformation selectedTransformation;
	
	/**Input file selection control*/
	private File[] selectedFiles;								//Arrays of input files
	/**
	 * Index both into selectedFiles and into every entry's list of point arrays. The arrows, the
	 * file combo and setSelectedSequenceIndex change it, and removing the input sets it back to 0.
	 */
	private int selectedSequenceIndex = 0;						//Instance index of input file
	
	/**
	 * Returning selected sequence index
	 */
	public int getSelectedSequenceIndex() {
		return selectedSequenceIndex;
	}

	/**
	 * Changing selected sequence index and adapting to each transformation in a chain
	 */
	public void setSelectedSequenceIndex(int selectedSequenceIndex) {
		// Pushes the index to every entry so each one shows its array for the same input file. The
		// arrow and combo listeners in initUI repeat this loop inline instead of calling this
		// method.
		this.selectedSequenceIndex = selectedSequenceIndex;
		for (Transformation t: transformationsList) {
			t.setSelectedPointArrayIndex(selectedSequenceIndex);
		}
	}

	/**
	 * Read and written only by the generate dialog. False builds points from first, last and
	 * count; true builds them from first, distance and count. The value persists between openings
	 * of the dialog.
	 */
	private boolean generateType;								//Active method of generating points (Interval / Distance)

	/**Display setting initialization statements*/
	boolean pointsDisplayed = true;								//Display data points on the plane
	boolean pointOutlineDisplayed = true;						//Display point outline
	int pointDiameter = 5;										//Point diameter
	boolean linesDisplayed = false;								//Display lines after initial transformation
	boolean lineOutlineDisplayed = false;						//Display line outline
	int lineThickness = 2;										//Line thickness
	boolean firstLastHighlighted = false;						//Highlight first and last point
	/**
	 * Built once while the frame is constructed, from the values the fields above hold at that
	 * moment. Because primitives are passed by value, later changes to those fields do not reach
	 * this object. The TXT import and the generate dialog instead build fresh settings from the
	 * fields at the time they run.
	 */
	private DisplaySettings defaultDisplaySettings = new DisplaySettings(pointsDisplayed, pointOutlineDisplayed,
			pointDiameter, linesDisplayed, lineOutlineDisplayed, lineThickness, firstLastHighlighted);	//Current display settings
	
	/**
	 * Sets default display setting for all transformations.
	 */
	public void setDefaultDisplaySettings(DisplaySettings defaultDisplaySettings) {
		this.defaultDisplaySettings = defaultDisplaySettings;
	}
	
	/**
	 * Returns default display setting for all transformations.
	 */
	public DisplaySettings getDefaultDisplaySettings() {
		return defaultDisplaySettings;		
	}
	
	boolean axesDisplayed = true;								//Display of axes on plane
	int axesThickness = 4;										//Axes line thickness
	Color axesColor = Color.BLACK;								//Axes color
	boolean xAxisPosition = false;								//Default position of X-axis is on bottom
	boolean xAxisDisplayOnZero = true;							//Display X-axis on y=0
	boolean yAxisPosition = false;								//True: default position of Y-axis is on left
	boolean yAxisDisplayOnZero = true;							//Display Y-axis on x=0
	boolean ticksDisplayed = true;								//Display axes ticks
	int tickThickness = 1;										//Axes ticks width
	int tickLength = 8;											//Tick length
	Color tickColor = Color.black;								//Ticks color
	int labelsXCount = 8;										//Number of labels on X-axis
	int labelsYCount = 8;										//Number of labels on Y-axis
	boolean labelsDisplayed = true;								//Display coordinate labels on axes
	int validDecimalPlaces = 3;									//Coordinates precision
	boolean staticLabels = true;								//Program-controlled labels used in GUI interactions with graph
	boolean gridDisplayedX = false;								//Display grid
	boolean gridDisplayedY = false;								//Display grid on Y-axis
	int gridThickness = 1;										//Grid line thickness
	Color gridColor = Color.GRAY;								//Grid color
	/**
	 * Besides the plot background, initUI uses this color to paint a hidden entry's color button
	 * and as the background of the toolbox popups.
	 */
	Color backgroundColor = new Color(238,238,238);				//Background Color same as GUI panels
	/**
	 * Holds the same values as axesDisplaySettings but is a separate object. The drawing code in
	 * this class passes axesDisplaySettings, so changing one object does not change the other.
	 */
	private AxesDisplaySettings defaultAxesDisplaySettings = new AxesDisplaySettings(axesDisplayed, axesThickness, axesColor,			//Default axes settings set
			xAxisPosition, xAxisDisplayOnZero, yAxisPosition, yAxisDisplayOnZero, ticksDisplayed, 
			tickThickness, tickLength, tickColor, labelsDisplayed, validDecimalPlaces, labelsXCount, labelsYCount, staticLabels, gridDisplayedX, gridDisplayedY, gridThickness, gridColor, backgroundColor);
	
	/**
	 * Sets default axes display settings for all transformations.
	 */
	public void setDefaultAxesDisplaySettings(AxesDisplaySettings defaultAxesDisplaySettings) {
		this.defaultAxesDisplaySettings = defaultAxesDisplaySettings;
	}
	
	/**
	 * Returns default axes display settings for all transformations.
	 */
	public AxesDisplaySettings getDefaultAxesDisplaySettings() {
		return defaultAxesDisplaySettings;		
	}
	
	/**
	 * Passed to every graph assembly. refreshDisplayWithTransforms and the TXT import switch its
	 * static labels off for one assembly, so labels are recomputed for new data, and then switch
	 * them back on.
	 */
	public AxesDisplaySettings axesDisplaySettings = new AxesDisplaySettings(axesDisplayed, axesThickness, axesColor, 				//Current axes settings
			xAxisPosition, xAxisDisplayOnZero, yAxisPosition, yAxisDisplayOnZero, ticksDisplayed, 
			tickThickness, tickLength, tickColor, labelsDisplayed, validDecimalPlaces, labelsXCount, labelsYCount, staticLabels, gridDisplayedX, gridDisplayedY, gridThickness, gridColor, backgroundColor);
	
	/**
	 * Sets axes display setting for all transformations.
	 */
	public void setAxesDisplaySettings(AxesDisplaySettings axesDisplaySettings) {
		this.axesDisplaySettings = axesDisplaySettings;
	}
	
	/**
	 * Returns axes display setting for all transformations.
	 */
	public AxesDisplaySettings getAxesDisplaySettings() {
		return axesDisplaySettings;		
	}
	
	/**Used to show transformation progress as modeless dialog.*/
	private ProgressBarDialog progressBarDialog = new ProgressBarDialog();
	/**GUI components reference*/
	private Gui thisGui = this;
	/**
	 * Non-zero only inside addTransformation, where it holds the chain panel's height so that the
	 * rebuilt scroller lands at the bottom, where the new entry sits. It is set back to 0 right
	 * after.
	 */
	private int scrollerPosition = 0;
	
	/**
	 * Overridden so that any repaint request rebuilds the whole window. The main panel is removed,
	 * initUI creates new widgets and listeners from transformationsList, and the frame is then
	 * painted, laid out and repainted. Anything that calls repaint, including refreshList and
	 * every button listener, therefore rebuilds the UI.
	 */
	@Override
	public void repaint() {
		
		// The scroll position is read before the old panel goes away and restored after the
		// rebuild, so the chain view does not jump back to the top on every refresh.
		int defaultScrollerPosition = chainScroller.getVerticalScrollBar().getValue();		//Current scroller value
		if(scrollerPosition != 0) defaultScrollerPosition = scrollerPosition;				//Actual value of dynamically added component value
		// The old panel is removed first because initUI adds a freshly built main panel to the
		// frame.
		remove(panel);
		try {
			// initUI declares ClassNotFoundException for the class lookups that fill the
			// transformation menus; a failure here is only printed.
			initUI();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
				
		panel.paintImmediately(new Rectangle(2000,2000));	//Repaints entire GUI
		paint(getGraphics());
		revalidate();
	    super.repaint();																//Repaints entire GUI
	    
	    chainScroller.getVerticalScrollBar().setValue(defaultScrollerPosition);			//Sets scroller at defined location
	    drawingPlane.repaint(thisGui.getGraphFactory().assembleGraph(thisGui.getAxesDisplaySettings(), null, false, false, false));	//Redraws graph
		// Side dialogs in components stay only while a real input is loaded. With input they are
		// repainted; with the placeholder in slot 0 they are disposed and the list is emptied,
		// since they would have nothing to show.
		if(transformationsList.size() != 0 && !transformationsList.get(0).getName().equals("<no input sequence>")) {
			for(Component c:components) c.repaint();
		} else {
			for(Component c:components) ((Window) c).dispose();
			components.clear();
		}
	}
	
	/**This method initializes GUI and overall workflow before first usage*/
	public Gui() throws ClassNotFoundException, IOException {
		
		// Index 0 starts as the named placeholder. Code across the class compares names with this
		// exact string to tell that no input is loaded, so the text must match everywhere it is
		// tested.
		Transformation emptyInput = new Transformation();
		emptyInput.setName("<no input sequence>");
		transformationsList.add(0,emptyInput);						//Initialising transformation chain
				
		createBufferStrategy(1);
		// Runs before initUI so that lastOpenedDirectory from the previous session is already set
		// when the first file chooser is created.
		reStoreProperties();										//Load saved preferences
		// Must come before initUI and before any refreshList, which clears and refills the model
		// created here.
		createList();												//Initialises GUI element list
		initUI();													//Initialises whole GUI
		
		// Added here and not in initUI, which every repaint reruns, so the exit is asked once.
		addWindowListener(new WindowAdapter() {
			@Override
		    public void windowClosing(WindowEvent windowEvent){
		        // Answering No or closing the prompt leaves the window open, because the frame's
		        // own close operation does nothing.
		        int answer = JOptionPane.showConfirmDialog(thisGui,
		        	    new JLabel("Exit GTDiPS?", SwingConstants.CENTER), "Closing", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
		        if(answer == JOptionPane.YES_OPTION) {
		        	try {
						// Preferences are written before exit; a write failure is only printed and
						// the program still exits.
						storeProperties();
					} catch (IOException e) {
						e.printStackTrace();
					} 
		        	System.exit(0);
		        }
		    }
		});
	}
	
	/**
	 * Holds all the IPS and transformations ( index 0 is always Input).
	 */
	private ArrayList<Transformation> transformationsList = new ArrayList<Transformation>();
	
	/**
	 * Sets whole transformation chain.
	 */
	public void setTransformationsList(ArrayList<Transformation> transformationsList) {
		// Replaces the list reference. The graph factory and the entry panels see the new list
		// only after the next refresh and rebuild.
		this.transformationsList = transformationsList;
	}
	
	/**
	 * Returns whole transformation chain.
	 */
	public ArrayList<Transformation> getTransformationsList() {
		return transformationsList;
	}
	
	/**Stores references to created dialogs to be refreshed on repaint*/
	ArrayList<Component> components = new ArrayList<Component>();
	
	/**
	 * Returns all opened modeless dialogs
	 */
	public ArrayList<Component> getComponentsDialog() {
		// Callers may add to this list. repaint either repaints each element or casts it to Window
		// and disposes it, so only windows belong in it.
		return components;
	}
	
	/**
	 * Created during field initialization, before the constructor body runs, and shown by View >
	 * Graph settings; it receives this frame while the frame is still being built.
	 */
	AxesDisplaySettingsDialog axesDisplaySettingsDialog = new AxesDisplaySettingsDialog(this);		//Dialog to view and set axes settings
	
	private DrawingPlane drawingPlane = new DrawingPlane(720,500);						//Plot part
	
	/**
	 * Returns instance of active drawing plane.
	 */
	public DrawingPlane getDrawingPlane() {
		return drawingPlane;
	}
	
	/**
	 * Field initializers run in textual order, so transformationsList above already exists when
	 * the factory receives it. The refresh methods hand the current list to the factory again,
	 * which matters once setTransformationsList has swapped the list.
	 */
	private GraphFactory graphFactory = new GraphFactory(transformationsList, 670, 450);			//Factory of graph images
	
	/**
	 * Returns factory of graph images.
	 */
	public GraphFactory getGraphFactory() {
		return graphFactory;
	}


		
	/**
	 * Creates transformations list.
	 */
	public void createList() {
		
		// Called once, from the constructor; refreshList reuses the model created here rather than
		// making a new one.
		model = new DefaultListModel();
		list = new JList(model);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));			//Thin border
		
	}

	/**
	 * Refreshes transformation list.
	 */
	public void refreshList() {
		
		// Rebuilt from scratch so that removed or reordered entries leave no stale rows. Entry 0
		// shows its plain name and entry i shows "T#" and i-1; for example the entry at index 1
		// reads "T#0" followed by its name.
		model.clear();													//Make clean model to clear old arrayList
		for(int i = 0; i < transformationsList.size(); i++) {
			if(i == 0) model.addElement(transformationsList.get(i).getName());
			else model.addElement("T#" + (i - 1) + " " + transformationsList.get(i).getName());
		}
		transChainPanel.revalidate();
		transChainPanel.repaint();
		// This repaint rebuilds the whole window through the overridden repaint, so refreshList
		// also refreshes every entry panel.
		repaint();
	}
		
	/**
	 * Progress tracker over transformations and files.
	 */
	@Override
	public void progressChanged(double progress) {
		
		// Called by the ProgressMonitor that refreshDisplayWithTransforms attaches while a
		// Progressable method runs. tr ends as the last entry marked in progress (isDone 1) or, if
		// none is, the first entry marked done (isDone 2).
		Transformation tr = null;
		
		// Both counts include entry 0, so with an input, three transformations and one of them
		// done, the chain bar shows 1/4 = 0.25.
		double transformationCount = transformationsList.size();		//Total number of transformations
		double transformationsDone = 0;									//Finished transformations	
		
		//Finding transformation in progress and counting finished ones
		for(Transformation t:transformationsList) {
			if(t.getIsDone() == 1) tr = t;								//Transform in progress
			if(t.getIsDone() == 2) {transformationsDone++; if(tr==null)tr=t;}					//Transform already done
		}
		
		double fileCount = selectedFiles.length;						//File number
		// getFileProgress gives how many input files tr has finished. With 3 files and 1 done, the
		// label reads "2/3 " plus the second file's name and the file bar shows 1/3.
		double filesDone = tr.getFileProgress();						//Number of already processed point sequences
										
		//Output overall info to user using dynamic ProgressBar Dialog
		if(filesDone != selectedFiles.length)progressBarDialog.setFileName(((int)filesDone + 1) + "/" + selectedFiles.length + " " + selectedFiles[(int)filesDone].getName());	//File count and name is not displayed if last file is processed
		progressBarDialog.setFileProgress(filesDone / fileCount);		//File progress change
		// The chain label is tr's list index over the number of transformations; for example the
		// second of three transformations reads "2/3 " followed by its name.
		progressBarDialog.setChainName(transformationsList.indexOf(tr) + "/" + (transformationsList.size() - 1) + " " + tr.getName());
		progressBarDialog.setTransformName(tr.getName());						//Transformation progress
		progressBarDialog.setChainProgress(transformationsDone / transformationCount);
		// repaint(double) is ProgressBarDialog's own overload carrying the overall progress, not
		// the Swing repaint.
		progressBarDialog.repaint(progress);							//Total progress change
	}
	
	/**
	 * Loops through whole transformation chain and performs all transformations.
	 */
	public synchronized void refreshDisplayWithTransforms() {
		
		// Synchronized on the frame. The loop walks the list in order, so each stale entry reads
		// arrays that its predecessor has already refreshed in this same pass. For example, if
		// entries 2 and 3 are stale, 2 runs first and 3 then works on 2's new output.
		progressBarDialog.setHidden(false);								//Unhide ProgressBar Dialog
		for(Transformation transformation:transformationsList) {
			
			//Performing non-actual transformation on point sequences of previous transformation
			if(transformationsList.indexOf(transformation) > 0 && (!transformation.getIsActual()) && !transformationsList.get(0).getName().equals("<no input sequence>")) {
				
				// Reached only for entries after the input that are not actual, and only when a
				// real input is loaded. With the placeholder in slot 0 nothing runs, and the chain
				// waits until input arrives.
				progressBarDialog.setTransformName(transformationsList.indexOf(transformation) + "/" + (transformationsList.size() - 1) + ": " + transformation.getName());
				
				//Open progressBarDialog only in case of progressable transformation
				if (Progressable.class.isAssignableFrom(transformation.getTransformationMethod().getClass())) progressBarDialog.createDialog();
				
				// Only a method that implements Progressable gets a progress dialog and a monitor.
				// Other methods run with monitor left null, which is why every use of the monitor
				// repeats the Progressable test.
				ProgressMonitor monitor = null;
				
				//Create and start progress tracker if Progressable transformation is being performed
				if (Progressable.class.isAssignableFrom(transformation.getTransformationMethod().getClass())) {
					monitor = new ProgressMonitor((Progressable)(transformation.getTransformationMethod()));	//Progress tracker contains instances of Progressable transformation and progress listener
					// The frame registers itself as listener, so progress updates arrive in
					// progressChanged.
					monitor.add(thisGui);
					monitor.start();
				}
						
				// isDone 1 marks this entry as the one in progress, which progressChanged searches
				// for.
				transformation.setIsDone(1);
				long transformationStartTime = System.currentTimeMillis();
				
				//Performing transfrom and catch errors
				try {
					// The input for entry i is the list of point arrays of entry i-1, one per
					// input file; the results go into this entry's own arrays.
					transformation.performTransform(transformationsList.get(transformationsList.indexOf(transformation) - 1).getPointArrays());//Transformation in progress
				} catch(Exception e) {
					
					//Stop monitoring and set necessary methods
					if (Progressable.class.isAssignableFrom(transformation.getTransformationMethod().getClass())) monitor.stoped();
					
					progressBarDialog.setHidden(true);
					progressBarDialog.repaint(1.0);		//repaint(double) is the one that hides it
					// The error dialog names the entry as the list does, "T#" plus its index minus
					// one.
					new ErrorDialog(e.getMessage(), "T#" + (transformationsList.indexOf(transformation) - 1) + " " + transformation.getName());
				}
				long transformationFinishTime = System.currentTimeMillis();
				// One millisecond is added so that a run shorter than a millisecond still records
				// a non-zero time. The setup dialog's Close button treats a time of 0 as never run
				// and removes the entry.
				long transformationExecutionTime = transformationFinishTime - transformationStartTime + 1;
				transformation.setExecutionTime(transformationExecutionTime);
				
				//Stop monitoring and set necessary methods
				if (Progressable.class.isAssignableFrom(transformation.getTransformationMethod().getClass())) monitor.finished();					
				
				// These also run after a failure, so a failed entry is marked done and actual too,
				// and it is not rerun until something resets its flags.
				transformation.setIsDone(2);
				transformation.setActual(true);
			}
		}

		//Hide and repaint dialog
		progressBarDialog.setHidden(true);
		progressBarDialog.repaint(1.0);
		
		//Setup GraphFactory and assemble new graph
		graphFactory.setNew(true);												//Marking graph as new
		graphFactory.setTransformationsForFactory(transformationsList);							//Update transformations in factory
		axesDisplaySettings.setStaticLabels(false);											//Recomputing labels with respect to points size
		// Unlike the rebuild and the TXT import, which pass null, this assembly uses the current
		// zoomData field.
		drawingPlane.repaint(graphFactory.assembleGraph(axesDisplaySettings, zoomData, false, false, false));	//Redraw graph
		repaint();	
		// Static labels are switched back on only after the repaint above. That repaint's own
		// graph assembly therefore still runs with recomputed labels.
		axesDisplaySettings.setStaticLabels(true);
		
	}

	
	/**
	 * Redraw graphs with respect to settings. Allow preserving zoom on move or resize eventor display of options change.
	 */
	public void refreshDisplayWithoutTransforms(boolean performZoom, boolean performDrag) {
		
		// The graph is drawn only if at least one entry is marked displayed. For example, hiding
		// every entry with its color button clears the plane instead.
		boolean graphValid = false;
		for(Transformation t:transformationsList)if(t.getIsDisplayed())graphValid = true;
		
		//Transformations containing nothing cannot be displayed
		if(transformationsList != null && transformationsList.size() > 0 && (!transformationsList.get(0).getName().equals("<no input sequence>")) && graphValid) {
			
			//Setup and assemble graph
			if(!performZoom) graphFactory.setNew(true);			//Axes re-scaling
			// Together with the line above, setNew(true) runs unless both performZoom and
			// performDrag are true. Only a call with both flags set keeps the factory's current
			// scale; any other call rescales.
			if(!performDrag) graphFactory.setNew(true);			//Axes re-scaling
			graphFactory.setTransformationsForFactory(transformationsList);				//Update transformations for factory
			drawingPlane.repaint(graphFactory.assembleGraph(axesDisplaySettings, zoomData, performZoom, performDrag, false));		//Creating  and repainting graph 
		
		} else {
			// With nothing to draw, the plane's graphics are cleared and its graph is set to null.
			System.out.println("Clearing plane");
			drawingPlane.clear(drawingPlane.getGraphics());	//Clearing graphics
			drawingPlane.setGraph(null);
		}
		// Ends with a full rebuild through the overridden repaint, so the entry panels are
		// refreshed as well.
		repaint();
	}
	
	/**
	 * Draw zoomed graph with preserved axes settings.
	 */
	public void drawZoomedWindow() {
		
		// The forced old scale lasts for this one assembly and is cleared right after, so later
		// refreshes compute the scale as usual.
		graphFactory.setForceOldScale(true);											//Forcing old scale for zoom on current graph without scale preservation calculations
		drawingPlane.repaint(graphFactory.assembleGraph(axesDisplaySettings, zoomData, false, false, false));
		graphFactory.setForceOldScale(false);
	}
	
	/**
	 * Launch color chooser for specified transformation
	 */
	private void callColorChooser(JButton owner, Transformation selectedTransform) {
		
		// A new frame and a new JColorChooser are made on each call. The Set color listener reads
		// the colorChooser field, which means it reads the chooser of the most recent call.
		JFrame chooserFrame = new JFrame();
		
		//Set layout with gridbagconstraints
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		colorChooser = new JColorChooser();
		GridBagConstraints constraints = new GridBagConstraints();
		
		//Add Jcolorchooser gui component to main panel
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.gridheight = 1;
		constraints.gridwidth = 5;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.ipadx = 0;
		panel.add(colorChooser, constraints);
		chooserFrame.add(panel);
		
		//Button to set color
		JButton setColor = new JButton("Set color");
		//Paint new color to transformations
		setColor.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The chosen color goes into the shared choosedColor field as well as onto the
				// entry, so a later Apply or Ok in a setup dialog writes this same color rather
				// than the one the dialog started with.
				choosedColor = colorChooser.getColor();
				selectedTransform.setColor(choosedColor);
				chooserFrame.dispose();
				// The plot is redrawn without rerunning the chain, since a color change needs no
				// new points.
				refreshDisplayWithoutTransforms(false,false);
				// The button passed in by the caller is repainted in the new color, which gives
				// the setup dialog's color swatch immediate feedback.
				owner.setBackground(choosedColor);
				owner.setForeground(choosedColor);
				thisGui.repaint();

			}
		});
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.gridwidth = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 3;
		constraints.gridy = 1;
		panel.add(setColor, constraints);
		
		//Button to cancel
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				chooserFrame.dispose();
			}
		});
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.gridwidth = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 4;
		constraints.gridy = 1;
		panel.add(cancel, constraints);
		chooserFrame.pack();
		
		//Sets different dialog titles for input and transformations
		int index = transformationsList.indexOf(selectedTransform);
		// The title depends on the entry's position: the input shows only its name, and other
		// entries show "#" with their index plus one before the name, so the entry at index 2 is
		// titled with "#3".
		if (index == 0)chooserFrame.setTitle("Choose color for "+selectedTransform.getName());
		else chooserFrame.setTitle("Choose color for #" + (index + 1) + " " + selectedTransform.getName());
		chooserFrame.setVisible(true);
		chooserFrame.setLocationRelativeTo(null);
		chooserFrame.setResizable(false);
		
	}
	
	
	
	/**
	 * Initializes new instance of transformation and add it to transformation chain.
	 */
	private void addTransformation(String name, Object transformationMethod) {

		//Input insertion if there are no transformations
		if(transformationsList.size() == 0) {
			// Recreates the input placeholder if the list has become empty, so the new entry never
			// lands at index 0.
			Transformation emptyInput = new Transformation();
			emptyInput.setName("<no input sequence>");
			transformationsList.add(0,emptyInput);						//Initialising transformation chain
		}
		
		//Making new instance of transformation and filling all necessary fields
		Transformation transformation = new Transformation();
		// The shown name comes from the method object's class, not from the name argument; any
		// method of a class named Foo becomes an entry named "Foo".
		transformation.setName(transformationMethod.getClass().getSimpleName());
		// Gives a random hue. Color.getHSBColor keeps only the fractional part of the hue, so 360
		// times a random value still spreads across the whole color circle.
		transformation.setColor(Color.getHSBColor((float)(360*Math.random()),100,20));
		transformation.setDisplayed(true);
		transformation.setTransformationMethod(transformationMethod);
		transformation.setActive(true);
		
		//Filling spaces for storing transformed point sequences
		for(int i = 0; i < selectedFiles.length; i++) {
			// Adds one empty array per input file, so performTransform has a slot for each file's
			// result. This needs selectedFiles to be set; the add button stays disabled while slot
			// 0 holds the placeholder.
			PointArray pointArray = new PointArray();
			transformation.getPointArrays().add(pointArray);
		}
		// Matches the new entry to the file currently shown, so it displays the same input as its
		// neighbours.
		transformation.setSelectedPointArrayIndex(selectedSequenceIndex);
		
		//Set display settings for transformation
		if(transformationsList.get(transformationsList.size()-1).getPrimaryDisplaySettings() != null) {
			// A new entry inherits a copy of the last entry's primary display settings, so editing
			// either one later does not change the other. For example, if the last entry draws
			// points with diameter 7, the new one starts at 7 too.
			DisplaySettings previousSettings = transformationsList.get(transformationsList.size()-1).getPrimaryDisplaySettings();		//Display settings of last transformation	
			DisplaySettings copyOfPrevious = new DisplaySettings(previousSettings.getPointsDisplayed(), previousSettings.getPointOutlineDisplayed(),
					previousSettings.getPointDiameter(), previousSettings.getLinesDisplayed(), previousSettings.getLineOutlineDisplayed(),previousSettings.getLineThickness(),
					previousSettings.getFirstLastHighlighted());
			transformation.setPrimaryDisplaySettings(copyOfPrevious);					
		} else transformation.setPrimaryDisplaySettings(defaultDisplaySettings);		//Setting default display settings for first transformation
		
		// Secondary settings start as a separate copy of the primary ones. In the branch above, an
		// entry that follows one without primary settings, such as the placeholder, gets the
		// shared defaultDisplaySettings object itself rather than a copy.
		DisplaySettings copyOfPrimary = new DisplaySettings(transformation.getPrimaryDisplaySettings().getPointsDisplayed(), transformation.getPrimaryDisplaySettings().getPointOutlineDisplayed(),	//Copy of previous settings for secondary display settings
				transformation.getPrimaryDisplaySettings().getPointDiameter(), transformation.getPrimaryDisplaySettings().getLinesDisplayed(), 
				transformation.getPrimaryDisplaySettings().getLineOutlineDisplayed(), transformation.getPrimaryDisplaySettings().getLineThickness(), 
				transformation.getPrimaryDisplaySettings().getFirstLastHighlighted());
		transformation.setSecondaryDisplaySettings(copyOfPrimary);					//Primary and secondary settings are identical before initial transformation for possible repeat
		transformation.setDisplaySettings(transformation.getPrimaryDisplaySettings());		//Set current display settings for visualising between initial and second transformation
		
		// Appended at the end, so the new method will read the output of the current last entry.
		transformationsList.add(transformation);
		
		// The panel height is handed to repaint as the scroll target, so the rebuilt view shows
		// the bottom of the chain where the new entry sits. refreshList also repaints, so both
		// rebuilds use this target before it is reset.
		scrollerPosition = transChainPanel.getHeight();
		repaint();
		refreshList();
		scrollerPosition = 0;
		// The setup dialog opens last. Pressing Close before the entry has ever run removes the
		// entry again, because its execution time is still 0.
		callSetupDialog("New " + transformationMethod.getClass().getSimpleName() + " transformation properties:", transformation);
	}
	
	/**
	 * Appends transformation chain loaded from XML file to current chain.
	 */
	private void importTransformationChain(ArrayList<cz.zalvero.pointsequence.transformation.Transformation> transformationChain) {
		
		//Adding dummy input
		if(transformationsList.size() == 0) {
			// As in addTransformation, an emptied list gets its placeholder back first.
			Transformation emptyInput = new Transformation();
			emptyInput.setName("<no input sequence>");
			transformationsList.add(0,emptyInput);						//Initialising transformation chain
		}
		
		//Processing transformations on chain
		for(cz.zalvero.pointsequence.transformation.Transformation t:transformationChain) {
			
			//Building GTDiPS transformation with imported transformation as method
			Transformation transformation = new Transformation();
			// Each imported method becomes an entry named after its class, with the same random
			// hue, display flags and settings-copy rules as addTransformation, but without opening
			// a setup dialog.
			transformation.setName(t.getClass().getSimpleName());
			transformation.setColor(Color.getHSBColor((float)(360.0 * Math.random()), 100, 20));
			transformation.setDisplayed(true);
			transformation.setTransformationMethod(t);
			transformation.setActive(true);			
			transformation.setSelectedPointArrayIndex(selectedSequenceIndex);
			
			//Preparing storage for point sequences
			if(selectedFiles != null) {
				// Slots are made only when input files are known. A chain imported before any
				// input starts with no arrays, and the TXT import later adds one per file to every
				// entry.
				for(int i = 0; i < selectedFiles.length; i++) {
					PointArray pointArray = new PointArray();
					transformation.getPointArrays().add(pointArray);
				}
			}
			
			transformation.setSelectedPointArrayIndex(selectedSequenceIndex);
			
			//Set display settings for transformation
			if(transformationsList.get(transformationsList.size() - 1).getPrimaryDisplaySettings() != null) {
				DisplaySettings previousSettings = transformationsList.get(transformationsList.size() - 1).getPrimaryDisplaySettings();
				DisplaySettings copyOfPrevious = new DisplaySettings(previousSettings.getPointsDisplayed(), 
						previousSettings.getPointOutlineDisplayed(),	previousSettings.getPointDiameter(), previousSettings.getLinesDisplayed(), 
						previousSettings.getLineOutlineDisplayed(), previousSettings.getLineThickness(), previousSettings.getFirstLastHighlighted());
				transformation.setPrimaryDisplaySettings(copyOfPrevious);
			} else transformation.setPrimaryDisplaySettings(defaultDisplaySettings);		//Setting default display settings for first transformation
			
			//Copy of primary settings for secondary display settings
			DisplaySettings copyOfPrimary = new DisplaySettings(transformation.getPrimaryDisplaySettings().getPointsDisplayed(), transformation.getPrimaryDisplaySettings().getPointOutlineDisplayed(),	
					transformation.getPrimaryDisplaySettings().getPointDiameter(), transformation.getPrimaryDisplaySettings().getLinesDisplayed(), 
					transformation.getPrimaryDisplaySettings().getLineOutlineDisplayed(), transformation.getPrimaryDisplaySettings().getLineThickness(), 
					transformation.getPrimaryDisplaySettings().getFirstLastHighlighted());
			transformation.setSecondaryDisplaySettings(copyOfPrimary);					//Primary and secondary settings are identical before initial transformation for possible repeat
			transformation.setDisplaySettings(transformation.getPrimaryDisplaySettings());		//Set current display settings for visualising between initial and second transformation
			
			//Adding transformation to chain
			transformationsList.add(transformation);	
		}
		
		//Performing transformations
		if(transformationsList.size() != 0 && (!transformationsList.get(0).getName().equals("<no input sequence>"))) refreshDisplayWithTransforms();
		// When the placeholder is in slot 0 the chain is not run; the new entries wait until an
		// input is imported, and that import reruns the chain.
		repaint();
		refreshList();
	}

	/**
	 * Custom menu popup scroller.
	 */
	public class ScrollPopupMenu extends JPopupMenu {
		
		private static final long serialVersionUID = 1L;
		/**
		 * Items go into this one-column panel rather than into the popup itself, so they scroll
		 * inside the JScrollPane.
		 */
		private JPanel panelMenus = null;
		private JScrollPane scroll = null;

		/**
		 * Custom scroller.
		 * @param gc
		 */
		public ScrollPopupMenu(GraphicsConfiguration gc) {
			super();
			this.scroll = new JScrollPane();
			this.panelMenus = new JPanel();
			this.panelMenus.setLayout(new GridLayout(0, 1));
			this.scroll.setViewportView(this.panelMenus);
			this.scroll.setBorder(null);
			// Caps the scroll pane at the screen height of the given configuration, minus its top
			// and bottom insets and 4 more pixels. For example, a 1080-pixel screen with a
			// 40-pixel bottom inset allows 1036 pixels.
			this.scroll.setMaximumSize(new Dimension(this.scroll.getMaximumSize().width, 
					(int)getToolkit().getScreenSize().getHeight() - getToolkit().getScreenInsets(gc).top -
					 getToolkit().getScreenInsets(gc).bottom -4));
			super.add(this.scroll);
		}

		/**
		 * Before showing, the popup is packed and the item panel's preferred height is compared
		 * with the cap. If the items are taller, the pane is widened by the vertical scrollbar's
		 * width so that the bar does not cover the items.
		 */
		public void show(Component invoker, int x, int y) {
			pack();
			this.panelMenus.validate();
			int maxsize = this.scroll.getMaximumSize().height;
			int realsize = this.panelMenus.getPreferredSize().height;
			int sizescroll = 0;
			if (maxsize < realsize)
				sizescroll = this.scroll.getVerticalScrollBar().getPreferredSize().width;
			this.scroll.setPreferredSize(new Dimension(this.scroll.getPreferredSize().width+sizescroll,this.scroll.getPreferredSize().height));
			super.show(invoker, x, y);
		}

		/**
		 * Add menu item.
		 * @param menuItem
		 */
		public void add(JButton menuItem) {
			// This overload takes only buttons and puts them in panelMenus.
			this.panelMenus.add(menuItem);
		}

		/**
		 * Add menu separator.
		 */
		public void addSeparator() {
			this.panelMenus.add(new JSeparator());
		}
	}

	/**
	 * Inits all other GUI elements in this instance of Gui class.
	 */
	private void initUI() throws ClassNotFoundException {
		
		//Loading images
		popup = new JPopupMenu();
		// A fresh popup is built on every rebuild, so the three transformation menus are
		// rediscovered and re-sorted each time initUI runs.
		popup.setBackground(Color.YELLOW);
		
		// Each icon must be on the class path under these paths. For a missing one, getResource
		// returns null and the ImageIcon constructor then fails, which aborts the rebuild.
		ImageIcon iconShutDown = new ImageIcon(getClass().getResource("/icons/shut_down.png"));
		ImageIcon iconNewFile = new ImageIcon(getClass().getResource("/icons/new_page.png"));
		ImageIcon iconOpenFile = new ImageIcon(getClass().getResource("/icons/folder.png"));
		ImageIcon iconSaveFile = new ImageIcon(getClass().getResource("/icons/save.png"));
		ImageIcon iconMoveUP = new ImageIcon(getClass().getResource("/icons/arrow_up.png"));
		ImageIcon iconMoveDown = new ImageIcon(getClass().getResource("/icons/arrow_down.png"));
		ImageIcon iconMoveUpSmall = new ImageIcon(getClass().getResource("/icons/arrow_up_small.png"));
		ImageIcon iconMoveDownSmall = new ImageIcon(getClass().getResource("/icons/arrow_down_small.png"));
		ImageIcon iconSettings = new ImageIcon(getClass().getResource("/icons/tools.png"));
		ImageIcon iconSettingsSmall = new ImageIcon(getClass().getResource("/icons/16x16/tools.png"));
		ImageIcon iconRemove = new ImageIcon(getClass().getResource("/icons/trash.png"));
		ImageIcon iconRemoveSmall = new ImageIcon(getClass().getResource("/icons/16x16/trash.png"));
		ImageIcon iconChain = new ImageIcon(getClass().getResource("/icons/computer_add.png"));
		ImageIcon iconRemoveChain = new ImageIcon(getClass().getResource("/icons/computer_remove.png"));
		ImageIcon iconColor = new ImageIcon(getClass().getResource("/icons/paint_brush.png"));
		ImageIcon iconColorSmall = new ImageIcon(getClass().getResource("/icons/16x16/paint_brush.png"));
		ImageIcon iconAdd = new ImageIcon(getClass().getResource("/icons/add.png"));
		
		ImageIcon iconTXT = new ImageIcon(getClass().getResource("/icons/txt.png"));
		ImageIcon iconTXTdisabled = new ImageIcon(getClass().getResource("/icons/txt_disabled.png"));
		ImageIcon iconXLS = new ImageIcon(getClass().getResource("/icons/xls.png"));
		ImageIcon iconXLSdisabled = new ImageIcon(getClass().getResource("/icons/xls_disabled.png"));
		
		//Creating main menu
		JMenu fileMenu = new JMenu("File");
		fileMenu.setMnemonic(KeyEvent.VK_F);
		
		//Creating submenu items for main menu
		JMenuItem fileNew = new JMenuItem("New", iconNewFile);

		fileNew.setMnemonic(KeyEvent.VK_N);
		fileNew.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_MASK));
		
		JMenuItem fileOpen = new JMenuItem("Open", iconOpenFile);
		fileOpen.setMnemonic(KeyEvent.VK_O);
		fileOpen.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
		
		JMenuItem fileSave = new JMenuItem("Save", iconSaveFile);
		fileSave.setMnemonic(KeyEvent.VK_S);
		fileSave.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
		
		// Exit ends the process at once, without the confirmation and the preference saving that
		// closing the window goes through.
		JMenuItem exit = new JMenuItem("Exit", null);
		exit.setMnemonic(KeyEvent.VK_E);
		exit.setToolTipText("Exit application");
		exit.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				System.exit(0);
			}
		});
		exit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
		JMenu imp = new JMenu("Import");
		imp.setMnemonic(KeyEvent.VK_M);
		
		JMenuItem importTransChain = new JMenuItem("Transformation chain...", null);
		// In this import, the file's chain is added one method at a time through
		// addTransformation, so a setup dialog opens for each imported method.
		importTransChain.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				ArrayList<cz.zalvero.pointsequence.transformation.Transformation> transformationChain;
				fileChooser = new JFileChooser();
				fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				if(lastOpenedDirectory != null) fileChooser.setCurrentDirectory(lastOpenedDirectory);
				FileNameExtensionFilter filter = new FileNameExtensionFilter("XML file (*.xml)", "xml");
				fileChooser.setFileFilter(filter);
				fileChooser.setDialogTitle("Open transformation chain file (XLS)");
				int returnVal = fileChooser.showOpenDialog(null);
				// The list starts empty so that a cancelled or failed import falls through to the
				// empty-chain check below.
				transformationChain = new ArrayList<cz.zalvero.pointsequence.transformation.Transformation>();
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					try {
						// Errors while reading are only printed and leave the empty list in place.
						transformationChain = IO.importTransformationChain(fileChooser.getSelectedFile());
						lastOpenedDirectory = fileChooser.getCurrentDirectory();
					} catch (IOException | ParserConfigurationException | SAXException e) {
						e.printStackTrace();
					}
				}
				if(transformationChain.size() != 0) {
					for(int i = 0; i < transformationChain.size(); i++) {
						cz.zalvero.pointsequence.transformation.Transformation transformation = transformationChain.get(i);
						addTransformation(transformation.getClass().getSimpleName(), transformation);
					}
				}
				// Reached with an empty list after a cancel, a read error or an empty file, and
				// then throws IllegalArgumentException on the event dispatch thread.
				if(transformationChain == null || transformationChain.size() == 0) throw new IllegalArgumentException("Transformation chain file is empty!");
				else {
					lastOpenedDirectory = fileChooser.getCurrentDirectory();
				}
			}
		});
		importTransChain.setMnemonic(KeyEvent.VK_T);
		imp.add(importTransChain);
		fileMenu.add(exit);
		
		JMenu viewMenu = new JMenu("View");
		viewMenu.setMnemonic(KeyEvent.VK_V);
		
		JMenuItem viewDisplaySettings = new JMenuItem("Graph settings...", null);
		viewDisplaySettings.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// The same dialog object, created with the frame, is shown each time, so its state
				// persists between openings.
				axesDisplaySettingsDialog.setVisible(true);
			}
		});
		viewMenu.add(viewDisplaySettings);
		
		JMenuItem viewConsoleOutput = new JMenuItem("Show console", null);
		viewConsoleOutput.addActionListener(actionListener -> {
			// Each click opens a new console frame.
			ConsoleOutputFrame consoleFrame = new ConsoleOutputFrame();
			consoleFrame.setVisible(true);
		});
		viewMenu.add(viewConsoleOutput);
		
		JMenu rawTransformations = new JMenu("Raw Transformations");
		// Raw transformations are the classes from Transformations.getTransformations that are
		// neither macros nor approximations and are not abstract. Abstract classes are excluded
		// because the menu items create instances with newInstance.
		List<Class> rawTransformationClasses = Transformations.getTransformations();
		List<Class> rawTransformationClassesForMenu = new ArrayList<Class>();
		for(Class c:rawTransformationClasses) {
			if(!Macro.class.isAssignableFrom(c) && !Approximation.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
				rawTransformationClassesForMenu.add(c);
				System.out.println("Loaded transformation: " + c.getName());
			}
		}
		
		TransformationComparator rawComparator = new TransformationComparator();
		// The classes are sorted with TransformationComparator before the items are made, so the
		// menu order follows that comparator rather than discovery order.
		Collections.sort(rawTransformationClassesForMenu, rawComparator);
		for(Class transformationClass:rawTransformationClassesForMenu) {
			JMenuItem transformationItem = new JMenuItem(transformationClass.getSimpleName(), null);
			transformationItem.addActionListener(actionListener -> {
				try {
					// newInstance needs an accessible no-argument constructor; if it fails, the
					// exception is printed and nothing is added. The result must be a
					// Transformation from the imported package, or the cast throws.
					Object object = transformationClass.newInstance();
					cz.zalvero.pointsequence.transformation.Transformation transformationMethod = (cz.zalvero.pointsequence.transformation.Transformation)object;
					// addTransformation ignores the name argument and names the entry after the
					// method object's class.
					addTransformation(transformationClass.getClass().getSimpleName(), transformationMethod);
				} catch (InstantiationException | IllegalAccessException e) {
					e.printStackTrace();
				}
			});
			rawTransformations.add(transformationItem);
		}
		// MenuScroller is applied to the raw menu only; the macro and approximation menus are
		// added as plain menus.
		MenuScroller.setScrollerFor( rawTransformations, 25, 70, 0, 0 );
		popup.add(rawTransformations);
		
		
		JMenu macroTransformations = new JMenu("Macro Transformations");
		// Macros are found by scanning their package with PackageExplorer, and a class is kept
		// only if it implements Macro and is concrete; the same newInstance and cast rules apply
		// to their items.
		List<Class> macroTransformationClasses = PackageExplorer.getClasses("cz.zalvero.pointsequence.transformation.macro");
		List<Class> macroTransformationClassesForMenu = new ArrayList<Class>();
		for(Class c:macroTransformationClasses) {
			if(Macro.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
				macroTransformationClassesForMenu.add(c);
			}
		}
		TransformationComparator macroComparator = new TransformationComparator();
		Collections.sort(macroTransformationClassesForMenu, macroComparator);
		for(Class macroClass:macroTransformationClassesForMenu) {
			System.out.println("Loaded macro: " + macroClass.getName());
		}
		for(Class transformationClass:macroTransformationClassesForMenu) {
			JMenuItem transformationItem = new JMenuItem(transformationClass.getSimpleName(), null);
			transformationItem.addActionListener(actionListener -> {
				try {
					Object object = transformationClass.newInstance();
					cz.zalvero.pointsequence.transformation.Transformation transformationMethod = (cz.zalvero.pointsequence.transformation.Transformation)object;
					addTransformation(transformationClass.getClass().getSimpleName(), transformationMethod);
				} catch (InstantiationException | IllegalAccessException e) {
					e.printStackTrace();
				}
			});
			macroTransformations.add(transformationItem);
		}
		popup.add(macroTransformations);
		
		
		JMenu approxTransformations = new JMenu("Approximation Transformations");
		// Approximations are found the same way in their own package, keeping only concrete
		// classes that implement Approximation.
		List<Class> approxTransformationClasses = PackageExplorer.getClasses("cz.zalvero.pointsequence.transformation.approximation");
		List<Class> approxTransformationClassesForMenu = new ArrayList<Class>();
		for(Class c:approxTransformationClasses) {
			if(Approximation.class.isAssignableFrom(c) && !Modifier.isAbstract(c.getModifiers())) {
				approxTransformationClassesForMenu.add(c);
			}
		}
		TransformationComparator approxComparator = new TransformationComparator();
		Collections.sort(approxTransformationClassesForMenu, approxComparator);
		for(Class approxClass:approxTransformationClassesForMenu) {
			System.out.println("Loaded approximation: " + approxClass.getName());
		}
		for(Class transformationClass:approxTransformationClassesForMenu) {
			JMenuItem transformationItem = new JMenuItem(transformationClass.getSimpleName(), null);
			transformationItem.addActionListener(actionListener -> {
				try {
					Object object = transformationClass.newInstance();
					cz.zalvero.pointsequence.transformation.Transformation transformationMethod = (cz.zalvero.pointsequence.transformation.Transformation)object;
					addTransformation(transformationClass.getClass().getSimpleName(), transformationMethod);
				} catch (InstantiationException | IllegalAccessException e) {
					e.printStackTrace();
				}
			});
			approxTransformations.add(transformationItem);
		}
		popup.add(approxTransformations);
		
		JMenu about = new JMenu("Help");
		about.setMnemonic(KeyEvent.VK_H);
		
		//Adding help
		JMenuItem help = new JMenuItem("Help");
		about.add(help);
		help.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {

				try {
					// HelpDialog can fail with IOException, which is only printed; in that case no
					// dialog appears.
					HelpDialog dialog = new HelpDialog("Help", thisGui);
					dialog.setVisible(true);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		});
		
		//Adding information about application
		JMenuItem aboutItem = new JMenuItem("About");
		about.add(aboutItem);
		aboutItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				Dialog dialog = new Dialog(title, "About application", thisGui);
				dialog.setVisible(true);
			}
		});
		
		//Adding Changelog
		JMenuItem changelogItem = new JMenuItem("ChangeLog");
		about.add(changelogItem);
		changelogItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ChangelogDialog dialog = new ChangelogDialog(thisGui);
				dialog.setVisible(true);
			}
		});
		
		//Adding general menubar on JFrame
		JMenuBar menubar = new JMenuBar();
		// Horizontal glue between View and Help pushes the Help menu to the right end of the bar.
		menubar.add(fileMenu);
		menubar.add(viewMenu);
		menubar.add(Box.createHorizontalGlue());
		menubar.add(about);
		setJMenuBar(menubar);
		
		// A new main panel is made on each rebuild; repaint removes the previous one before
		// calling initUI.
		panel = new JPanel();					//Creating main JPanel
		panel.setLayout(new GridBagLayout());
		
		GridBagConstraints constraints = new GridBagConstraints();
		Insets margin = new Insets(5,5,5,5);	//Margin for buttons
		
		JPanel leftPanel = new JPanel();		//Make left panel for IO operations
		leftPanel.setLayout(new GridBagLayout());
		
		//Putting a panel with buttons for quick controls of the application
		//at the beginning - left part of gui (main panel)
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.PAGE_START;
		constraints.insets = new Insets(0,0,0,0);
		constraints.weightx = 0.1;
		constraints.weighty = 2;
		constraints.gridx = 0;
		constraints.gridy = 1;	
		
		//IO panel buttons
		JPanel outputPanel = new JPanel();
		outputPanel.setLayout(new GridBagLayout());
		
		//TXT export
		JButton exportSequenceTXT = new JButton();
		exportSequenceTXT.setToolTipText("Export point sequence to TXT file");
		exportSequenceTXT.setIcon(iconTXT);
		exportSequenceTXT.setFocusable(false);
		exportSequenceTXT.setMargin(margin);
		exportSequenceTXT.setContentAreaFilled(false);
		exportSequenceTXT.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// Passing 0 means no transformation is preselected, because callTxtExport shifts
				// the index to combo row -1.
				callTxtExport(0);
			}
		});
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.insets = new Insets(0,5,0,2);
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 0;
		constraints.gridy = 0;
		
		outputPanel.add(exportSequenceTXT, constraints);
		
		//XLS export
		JButton exportSequenceXLS = new JButton();
		exportSequenceXLS.setToolTipText("Export point sequence to XLS file");
		exportSequenceXLS.setIcon(iconXLS);
		exportSequenceXLS.setFocusable(false);
		exportSequenceXLS.setMargin(margin);
		exportSequenceXLS.setContentAreaFilled(false);
		exportSequenceXLS.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
			}
		});
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.insets = new Insets(0,2,0,5);
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 1;
		constraints.gridy = 0;
		
		outputPanel.add(exportSequenceXLS, constraints);
		
		Box outputBox = Box.createVerticalBox();
		outputBox.add(Box.createVerticalStrut(0));
		outputBox.add(Box.createVerticalStrut(0));
		outputBox.add(Box.createVerticalStrut(0));
		outputBox.setBorder(BorderFactory.createTitledBorder("Transformation export"));
				
		outputBox.add(outputPanel);
		
	
		//..................................................................................
		
		//Adding elements of left panel into grid components
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.PAGE_START;
		constraints.insets = new Insets(0,0,0,0);
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 0;
		constraints.gridy = 2;	
		
		leftPanel.add(outputBox, constraints);
		
		
		
		//.....................................................................................
		//Adding JPanel elements into main JPanel grid
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5,5,5,0);
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 0;
		constraints.gridy = 0;
		
		
		
		//Create middle panel with settings and transform buttons
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5,5,5,5);
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 0;
		constraints.gridy = 0;
		
		// Rebuilt from transformationsList on every initUI call: one row panel per entry, placed
		// by list index in a single-column grid.
		transChainPanel = new JPanel();
		transChainPanel.setLayout(new GridBagLayout());
		
		for(Transformation transformation:transformationsList){
			
			System.out.println("Creating panel for " + transformation.getName());
				
			// There are three kinds of row. The placeholder at index 0 gets import and generate
			// buttons, a real input at index 0 gets file navigation, and every later entry gets
			// transformation controls.
			if(transformationsList.indexOf(transformation) == 0 && transformation.getName().equals("<no input sequence>")) {
				JPanel tranformationInChainPanel = new JPanel();
				tranformationInChainPanel.setLayout(new GridBagLayout());
				tranformationInChainPanel.setBorder(BorderFactory.createMatteBorder(2,6,2,2, Color.BLACK));
				
				
				constraints.fill = GridBagConstraints.BOTH;
				constraints.anchor = GridBagConstraints.CENTER;
				constraints.insets = new Insets(4,2,0,2);
				constraints.weightx = 0.1;
				constraints.weighty = 0.1;
				constraints.gridx = 0;
				constraints.gridy = 0;
								
				// These buttons are created before the TXT listener because the listener refers to
				// them, and a captured local must already be declared.
				JButton initialSequenceHandling = new JButton();
				JButton importSequenceTXT = new JButton();
				JButton importSequenceXLS = new JButton();

				
				//TXT import
				importSequenceTXT.setToolTipText("Import point sequence");
				importSequenceTXT.setIcon(iconTXT);
				importSequenceTXT.setFocusable(false);
				importSequenceTXT.setMargin(margin);
				importSequenceTXT.setContentAreaFilled(false);
				importSequenceTXT.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent event) {
						// A fresh chooser is made each time and allows several files. All chosen
						// files become the input set, with one point array per file.
						fileChooser = new JFileChooser();
						fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
						fileChooser.setMultiSelectionEnabled(true);
						if(lastOpenedDirectory != null) fileChooser.setCurrentDirectory(lastOpenedDirectory);
						FileNameExtensionFilter filter = new FileNameExtensionFilter("Text documents (*.txt)", "txt");
						fileChooser.setFileFilter(filter);
						fileChooser.setDialogTitle("Open point sequence file (TXT)");
						int returnVal = fileChooser.showOpenDialog(null);
						if (returnVal == JFileChooser.APPROVE_OPTION) {
							// selectedFiles is replaced as soon as the dialog is approved, before
							// any file is read.
							selectedFiles = fileChooser.getSelectedFiles();
							initialSequenceHandling.setEnabled(true);
							lastOpenedDirectory = fileChooser.getCurrentDirectory();
						} else return;										//Nothing to load when the dialog is cancelled
						Transformation transformation = new Transformation();
						// The input entry is named after the first chosen file in angle brackets;
						// choosing a.txt and b.txt gives "<a.txt>".
						transformation.setName("<" + selectedFiles[0].getName() + ">");
						transformation.setColor(new Color(13,225,57));
						transformation.setDisplayed(true);
						
						transformation.setSelectedPointArrayIndex(selectedSequenceIndex);
						
						// Display settings come from the current field values, not from
						// defaultDisplaySettings.
						DisplaySettings displaySettings = new DisplaySettings(pointsDisplayed, pointOutlineDisplayed, pointDiameter, linesDisplayed, lineOutlineDisplayed, lineThickness, firstLastHighlighted);
						transformation.setPrimaryDisplaySettings(displaySettings);
						transformation.setDisplaySettings(transformation.getPrimaryDisplaySettings());
						
						DisplaySettings copyOfPrimary = new DisplaySettings(transformation.getPrimaryDisplaySettings().getPointsDisplayed(), transformation.getPrimaryDisplaySettings().getPointOutlineDisplayed(),	//Copy of primary settings
								transformation.getPrimaryDisplaySettings().getPointDiameter(), transformation.getPrimaryDisplaySettings().getLinesDisplayed(), 
								transformation.getPrimaryDisplaySettings().getLineOutlineDisplayed(), transformation.getPrimaryDisplaySettings().getLineThickness(), 
								transformation.getPrimaryDisplaySettings().getFirstLastHighlighted());
						transformation.setSecondaryDisplaySettings(copyOfPrimary);

						// A null method marks this entry as the input; the chain export reads
						// methods only from index 1 onward.
						transformation.setTransformationMethod(null);						//Method should be null
						
						// The entry starts with no arrays, so the loop below adds exactly one per
						// chosen file, in selection order.
						transformation.clearPointArrays();
						
						boolean allRight = true;
						for(int i = 0; i < selectedFiles.length; i++) {
							String path = selectedFiles[i].getPath();
							try {
								// The loaded value is cast to PointArray. Any exception is shown
								// for that file and marks the whole import as failed, but the loop
								// still tries the remaining files.
								transformation.addPointArray((PointArray) TXTLoader.loadFrom(path));
							} catch (Exception loadException) {
								new ErrorDialog(loadException.getMessage(), "Loading file error:", thisGui);
								allRight = false;
							}						
						}
						
						// If any file failed, neither branch runs and slot 0 is left as it was.
						if(transformationsList.size() == 0 && allRight) {
							// An empty list takes the input directly; there is nothing else to
							// run.
							transformationsList.add(transformation);
							refreshList();
							axesDisplaySettings.setStaticLabels(false);		//Recomputing labels with respect to points size
							refreshDisplayWithoutTransforms(false,false);
							
						} else if(allRight) {
							
							// Every existing entry gets one new empty array per chosen file before
							// slot 0 is replaced; with two transformations and 3 files, each gains
							// 3 slots. This relies on the entries having no arrays left, which
							// removing the input ensures by clearing them.
							for(Transformation t: transformationsList) {
								for(int i = 0; i < selectedFiles.length; i++) {
									PointArray pointArray = new PointArray();
									t.getPointArrays().add(pointArray);
								}
							}
							transformationsList.set(0, transformation);
							refreshList();
							// The rerun reaches only entries that are not actual. Removing the
							// input set every entry to not actual, so the whole chain runs on the
							// new files.
							refreshDisplayWithTransforms();
						}
						// These calls disable the buttons on the current row, but the repaint
						// right after rebuilds the row, and a real input's row has no import
						// buttons.
						importSequenceTXT.setEnabled(false);
						importSequenceXLS.setEnabled(false);
						repaint();
						axesDisplaySettings.setStaticLabels(false);	//Recomputing labels with respect to points size
						drawingPlane.repaint(graphFactory.assembleGraph(axesDisplaySettings, null, false, false, false));
						axesDisplaySettings.setStaticLabels(true);
					}
				});
				
				constraints.insets = new Insets(4,4,4,4);
				constraints.weightx = 0.1;
				constraints.weighty = 0.1;
				constraints.gridx = 0;
				constraints.gridy = 1;
				
				tranformationInChainPanel.add(importSequenceTXT, constraints);
				
				//XLS import
				importSequenceXLS.setToolTipText("Import IPS from XLS file");
				importSequenceXLS.setIcon(iconXLS);
				// Disabled when created. Its listener only stores the chosen file in
				// loadedPointSequence and updates lastOpenedDirectory.
				importSequenceXLS.setEnabled(false);
				importSequenceXLS.setDisabledIcon(iconXLSdisabled);
				importSequenceXLS.setFocusable(false);
				importSequenceXLS.setMargin(margin);
				importSequenceXLS.setContentAreaFilled(false);
				importSequenceXLS.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent event) {
						fileChooser = new JFileChooser();
						fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
						if(lastOpenedDirectory != null) fileChooser.setCurrentDirectory(lastOpenedDirectory);
						FileNameExtensionFilter filter = new FileNameExtensionFilter("Spreadsheet documents (*.xls)", "xls");
						fileChooser.setFileFilter(filter);
						fileChooser.setDialogTitle("Open point sequence file (XLS)");
						int returnVal = fileChooser.showOpenDialog(null);
						if (returnVal == JFileChooser.APPROVE_OPTION) {
							loadedPointSequence = fileChooser.getSelectedFile();
							initialSequenceHandling.setEnabled(true);
							repaint();
							lastOpenedDirectory = fileChooser.getCurrentDirectory();
						}	
						
					}
				});
				
				constraints.insets = new Insets(4,2,4,4);
				constraints.weightx = 0.1;
				constraints.weighty = 0.1;
				constraints.gridx = 1;
				constraints.gridy = 1;
				
				//Generate points button
				JButton createSequence = new JButton();
				createSequence.setToolTipText("Generate points");
				createSequence.setIcon(new ImageIcon(getClass().getResource("/icons/calculator.png")));
				createSequence.setEnabled(true);
				createSequence.setFocusable(false);
				createSequence.setMargin(margin);
				createSequence.setContentAreaFilled(false);
				createSequence.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						
						// Opens the shared generate dialog, whose Apply replaces slot 0 with the
						// generated points.
						callGenerateDialog();
					}
				});
				
				constraints.insets = new Insets(4,2,4,4);
				constraints.weightx = 0.1;
				constraints.weighty = 0.1;
				constraints.gridx = 1;
				constraints.gridy = 1;
				
				tranformationInChainPanel.add(createSequence, constraints);
				
				// Width 0 combined with horizontal fill lets the grid stretch the row to the
				// panel's width, while the height stays fixed at 55.
				tranformationInChainPanel.setPreferredSize(new Dimension(0,55));
				
				constraints.insets = new Insets(5,5,0,5);
				constraints.gridx = 0;
				// The input row uses its list index as the grid row, and transformation rows use
				// their index plus 1, so no two rows share a grid row.
				constraints.gridy = transformationsList.indexOf(transformation);
				constraints.anchor = GridBagConstraints.FIRST_LINE_START;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				
				transChainPanel.add(tranformationInChainPanel, constraints);
				
				continue;
			}
			
			if(transformationsList.indexOf(transformation) == 0) {
				
				JPanel tranformationInChainPanel = new JPanel();
				tranformationInChainPanel.setLayout(new GridBagLayout());
				tranformationInChainPanel.setBorder(BorderFactory.createMatteBorder(2,6,2,2, Color.black));
				
				//Name, removing, moving button for initial loaded sequence 
				
				constraints.fill = GridBagConstraints.BOTH;
				constraints.anchor = GridBagConstraints.CENTER;
				constraints.insets = new Insets(4,2,0,2);
				constraints.weightx = 0.001;
				constraints.weighty = 0.001;
				constraints.gridx = 0;
				constraints.gridy = 0;

				//Input sequence display
				JLabel transformationNumberLabel = new JLabel("Input", SwingConstants.CENTER);
				if(transformationsList.indexOf(transformation) == 0) transformationNumberLabel.setText("Input");
				
				transformationNumberLabel.setFont(new Font("ARIAL",Font.BOLD,13));		//Custom font
				
				
				
				JButton moveLeftChain = new JButton();
				// The arrow buttons are disabled at the ends of the file range. The listeners do
				// no bounds check of their own, so this disabling is what keeps
				// selectedSequenceIndex within 0 to files minus 1.
				if(selectedSequenceIndex == 0) moveLeftChain.setEnabled(false);
				moveLeftChain.setToolTipText("Previous sequence");
				moveLeftChain.setIcon(new ImageIcon(getClass().getResource("/icons/16x16/arrow_left.png")));
				moveLeftChain.setFocusable(false);
				moveLeftChain.setMargin(margin);
				moveLeftChain.setContentAreaFilled(false);
				moveLeftChain.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent event) {
						// The index moves by one and every entry switches to its array for that
						// file. The refreshes then rebuild the UI, which reads the new index for
						// the combo and the arrows.
						selectedSequenceIndex--;
						for (Transformation t:transformationsList) {
							t.setSelectedPointArrayIndex(selectedSequenceIndex);
						}
						refreshList();
						repaint();
						refreshDisplayWithoutTransforms(false, false);
						System.out.println("Selected sequence: " + selectedSequenceIndex);
					}
				});
				
				constraints.gridx = 0;
				constraints.gridy = 0;
				constraints.gridwidth = 1;
				constraints.gridheight = 1;
				constraints.weightx = 0.001;
				constraints.weighty = 0.13;
				constraints.insets = new Insets(4, 4, 0, 2);
				
				tranformationInChainPanel.add(moveLeftChain, constraints);
				
				JButton moveRightChain = new JButton();
				// With a single file both arrows are disabled, since 0 is then both the first and
				// the last index.
				if(selectedSequenceIndex == selectedFiles.length - 1) moveRightChain.setEnabled(false);
				moveRightChain.setToolTipText("Next sequence");
				moveRightChain.setIcon(new ImageIcon(getClass().getResource("/icons/16x16/arrow_right.png")));
				moveRightChain.setFocusable(false);
				moveRightChain.setMargin(margin);
				moveRightChain.setContentAreaFilled(false);
				moveRightChain.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent event) {
						selectedSequenceIndex++;
						for (Transformation t : transformationsList) {
							t.setSelectedPointArrayIndex(selectedSequenceIndex);
						}
						refreshList();
						repaint();
						refreshDisplayWithoutTransforms(false, false);
						System.out.println("Selected sequence: " + selectedSequenceIndex);
					}
				});
				
				constraints.gridx = 1;
				constraints.gridy = 0;
				constraints.gridwidth = 1;
				constraints.gridheight = 1;
				constraints.weightx = 0.001;
				constraints.weighty = 0.13;
				constraints.insets = new Insets(4, 2, 0, 2);
				
				tranformationInChainPanel.add(moveRightChain, constraints);
				
				
				//Color indication button
				JButton colorButton = new JButton();
				colorButton.setMinimumSize(new Dimension(20,0));
				colorButton.setMaximumSize(new Dimension(20,0));
				colorButton.setPreferredSize(new Dimension(20,0));
				colorButton.setFocusable(false);
				// The button shows the input's point count followed by "p", such as "120p", or
				// "Hidden" when the entry is not displayed.
				if(transformation.getIsDisplayed()) {
					colorButton.setBackground(transformation.getColor());
					colorButton.setFont(new Font("ARIAL",Font.BOLD,10));					//Custom font
					colorButton.setText(transformation.getSize()+"p");
				}
				else {
					colorButton.setFocusable(false);
					colorButton.setMargin(margin);
					colorButton.setContentAreaFilled(false);
					colorButton.setFont(new Font("ARIAL",Font.BOLD,11));					//Custom font
					colorButton.setText("Hidden");
				}
				
				colorButton.setEnabled(true);
				colorButton.setBorder(BorderFactory.createLineBorder(Color.BLACK,2));
				
				colorButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent event) {
						// Toggling display changes only what is drawn, so the plot is redrawn
						// without rerunning any transformation.
						if(transformation.getIsDisplayed()) {
							transformation.setDisplayed(false);
							colorButton.setBackground(backgroundColor);
							colorButton.setForeground(backgroundColor);
						} else {
							transformation.setDisplayed(true);
							colorButton.setBackground(transformation.getColor());
							colorButton.setForeground(transformation.getColor());
						}
						refreshList();
						repaint();
						refreshDisplayWithoutTransforms(false,false);
					}
				});
				
				constraints.gridx = 0;
				constraints.gridy = 1;
				constraints.gridwidth = 2;
				constraints.weightx = 0.00252;
				constraints.insets = new Insets(4, 4, 4, 2);
				constraints.weighty = 0.1;
				
				tranformationInChainPanel.add(colorButton, constraints);
				
				// Applies the same 25-character rule as transformation names: at most 25
				// characters, with "..." added when the cut falls at 25.
				int maximumCharacters = 25;
				if(transformation.getName().length() < maximumCharacters) maximumCharacters = transformation.getName().length();
				//Input sequence name
				String pointAddedDots = "...";
				String addedDots = "";
				if(maximumCharacters==25) addedDots = pointAddedDots;
				String pointName = transformation.getName().substring(0,maximumCharacters) + addedDots;
				DefaultListModel modelInputSequences = new DefaultListModel();
				// One combo row per input file, numbered from 0 in the same order as the point
				// arrays.
				for(int i = 0; i < selectedFiles.length; i++) {
					modelInputSequences.addElement("#" + i + ": " + selectedFiles[i].getName());
				}
				JComboBox inputSequences = new JComboBox();
				inputSequences.setModel(new DefaultComboBoxModel(modelInputSequences.toArray()));
				// The selection is set before the listener is attached, so restoring it on each
				// rebuild does not itself trigger a refresh and another rebuild.
				inputSequences.setSelectedIndex(selectedSequenceIndex);
				
				inputSequences.addItemListener(new ItemListener() {
					@Override
					public void itemStateChanged(ItemEvent arg0) {
						// JComboBox fires for both the deselected and the selected item, so this
						// runs twice per change. Both calls read the new index, so the result is
						// the same; the view is only refreshed twice.
						selectedSequenceIndex = inputSequences.getSelectedIndex();	
						for(Transformation t:transformationsList) {
							t.setSelectedPointArrayIndex(selectedSequenceIndex);
						}
						refreshList();
						repaint();
						refreshDisplayWithoutTransforms(false, false);
						System.out.println("Selected sequence: " + selectedSequenceIndex);
						
					}
				});
				
				constraints.gridx = 2;
				constraints.gridy = 0;
				constraints.gridwidth = 2;
				constraints.gridheight = 1;
				constraints.weighty = 0.004;
				constraints.weightx = 100000;
				constraints.insets = new Insets(4, 2, 0, 2);
				
				tranformationInChainPanel.add(inputSequences, constraints);
				
				constraints.gridheight = 1;
				constraints.gridwidth = 1;
				constraints.weighty = 0.1;
				
				//Removing original sequence
				JButton initialSequenceHandling = new JButton();
				initialSequenceHandling.setToolTipText("Remove IPS from chain");
				initialSequenceHandling.setIcon(iconRemoveSmall);
				initialSequenceHandling.setFocusable(false);
				initialSequenceHandling.setMargin(margin);
				initialSequenceHandling.setContentAreaFilled(false);
				initialSequenceHandling.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent event) {
						// Removing the input keeps the transformations but returns slot 0 to the
						// placeholder and empties every entry's arrays and flags. A later import
						// can then add fresh slots for its own file count and rerun everything.
						Transformation emptyInput = new Transformation();
						emptyInput.setName("<no input sequence>");
						transformationsList.set(0,emptyInput);
						for(Transformation transformation:transformationsList) {
							transformation.setIsDone(0);
							transformation.setActual(false);
							transformation.clearPointArrays();
						}
						setSelectedSequenceIndex(0);		//The next input may hold fewer files
						thisGui.repaint();
						Graph graph = null;
						drawingPlane.repaint(graph);
					}
				});

				constraints.insets = new Insets(4,2,4,2);
				constraints.weightx = 0.1;
				constraints.weighty = 0.1;
				constraints.gridx = 3;
				constraints.gridy = 1;
				
				tranformationInChainPanel.add(initialSequenceHandling, constraints);
				
				JPopupMenu popupToolbox = new JPopupMenu();
				popupToolbox.setBackground(backgroundColor);
				popupToolbox.setForeground(backgroundColor);

				JMenuItem displaySettingsPopup = new JMenuItem("Display settings...");
				displaySettingsPopup.setIcon(iconColorSmall);
				displaySettingsPopup.setBackground(backgroundColor);
				displaySettingsPopup.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent arg0) {
						// A new settings dialog is made on each click and drawn for this entry's
						// index in the list.
						DisplaySettingsDialog displaySettingsDialog = new DisplaySettingsDialog(thisGui);
						displaySettingsDialog.draw(transformationsList, transformationsList.indexOf(transformation));
						displaySettingsDialog.revalidate();
						displaySettingsDialog.repaint();
						displaySettingsDialog.setVisible(true);
					}
				});
				popupToolbox.add(displaySettingsPopup);
				
				JMenuItem displayAlone = new JMenuItem("Display alone...");
				displayAlone.setBackground(backgroundColor);
				displayAlone.setIcon(new ImageIcon(getClass().getResource("/icons/16x16/search.png")));
				displayAlone.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						String[] inputFileNames = new String[selectedFiles.length];
						for (int i = 0; i < inputFileNames.length; i++) {
							inputFileNames[i] = selectedFiles[i].getName();
						}
						// Each dedicated window gets its own Mouse bound to that dialog and is
						// kept in components, so later rebuilds repaint it or, once the input is
						// gone, dispose it.
						DedicatedDrawingDialog dialog = new DedicatedDrawingDialog(thisGui, transformationsList, transformation, inputFileNames);
						Mouse dialogMouse = new Mouse(dialog);
						dialog.getDrawingPlane().addMouseListener(dialogMouse);
						dialog.getDrawingPlane().addMouseWheelListener(dialogMouse);
						dialog.getDrawingPlane().addMouseMotionListener(dialogMouse);
						components.add(dialog);
					}
				});
				popupToolbox.addSeparator();
				popupToolbox.add(displayAlone);
				
				JButton toolboxButton = new JButton();
				toolboxButton.setToolTipText("Show Toolbox");
				toolboxButton.setIcon(new ImageIcon(getClass().getResource("/icons/16x16/briefcase.png")));
				toolboxButton.setFocusable(false);
				toolboxButton.setMargin(margin);
				toolboxButton.setContentAreaFilled(false);
				toolboxButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent event) {
						// The toolbox pops up 80 pixels to the right of the button's left edge.
						popupToolbox.show(toolboxButton, 80, 0);
					}
				});
				
				constraints.insets = new Insets(4, 2, 4, 2);
				constraints.gridx = 2;
				constraints.gridy = 1;
				constraints.weighty = 0.01;
				tranformationInChainPanel.add(toolboxButton, constraints);
				
				//Entire column for one transformation has fixed Y size
				tranformationInChainPanel.setPreferredSize(new Dimension(0,60));
				
				constraints.insets = new Insets(5,5,0,5);
				constraints.gridx = 0;
				constraints.gridy = transformationsList.indexOf(transformation);
				constraints.anchor = GridBagConstraints.FIRST_LINE_START;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				
				transChainPanel.add(tranformationInChainPanel, constraints);
			
				continue;
			}
			
			JPanel tranformationInChainPanel = new JPanel();
			tranformationInChainPanel.setLayout(new GridBagLayout());
			tranformationInChainPanel.setBorder(BorderFactory.createMatteBorder(2,6,2,2, Color.black));
			
			// An inactive entry's row gets a light gray edge instead of a black one.
			if(!transformation.getActive()) tranformationInChainPanel.setBorder(BorderFactory.createMatteBorder(2,6,2,2, Color.lightGray));
			
			//Number, name, switching, moving and removing buttons for transformation
			constraints.fill = GridBagConstraints.BOTH;
			constraints.anchor = GridBagConstraints.CENTER;
			constraints.insets = new Insets(4,2,2,2);
			constraints.weightx = 0.01;
			constraints.weighty = 0.1;
			constraints.gridx = 1;
			constraints.gridy = 0;
			
			// Numbering starts at T#0 for list index 1, matching the names in the model.
			JLabel transformationNumberLabel = new JLabel("T#" + (transformationsList.indexOf(transformation) - 1), SwingConstants.CENTER);
			
			if(transformationsList.indexOf(transformation) == 0) transformationNumberLabel.setText("Input");
			transformationNumberLabel.setFont(new Font("ARIAL",Font.BOLD,13));
			tranformationInChainPanel.add(transformationNumberLabel, constraints);
			
			JButton activeInactive = new JButton();
					
			activeInactive.setFocusable(false);
			activeInactive.setMargin(margin);
			activeInactive.setContentAreaFilled(true);
			activeInactive.setFont(new Font("ARIAL",Font.BOLD,12));
			if(transformation.getActive()) {
				activeInactive.setText("ON");
				activeInactive.setBackground(new Color(153,255,153));
			}
			else {
				activeInactive.setText("OFF");
				activeInactive.setBackground(new Color(255,102,102));
			}
			activeInactive.setMinimumSize(new Dimension(22,0));
			activeInactive.setMaximumSize(new Dimension(22,0));
			activeInactive.setPreferredSize(new Dimension(22,0));
			activeInactive.setEnabled(true);
			activeInactive.setBorder(BorderFactory.createLineBorder(Color.BLACK,2));
			
			activeInactive.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					// Toggling the active state changes this entry's output, so it and every entry
					// after it are reset and the chain is rerun. For example, switching entry 2
					// off in a list of 5 resets entries 2, 3 and 4.
					if(transformation.getActive()) transformation.setActive(false);
					else transformation.setActive(true);
					for(int i = transformationsList.indexOf(transformation); i < transformationsList.size(); i++) {
						transformationsList.get(i).setActual(false);
						transformationsList.get(i).setIsDone(0);
					}
					refreshList();
					refreshDisplayWithTransforms();
					repaint();
					System.out.println(transformation.getName() + " setted to " + transformation.getActive());
				}
			});
			
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.weightx = 0.01;
			constraints.insets = new Insets(4, 4, 2, 2);
			
			tranformationInChainPanel.add(activeInactive, constraints);
			
			//Color indication button
			JButton colorButton = new JButton();
			colorButton.setFocusable(false);
			// Shows the point count only when the entry has arrays, which is not the case for a
			// chain imported without input. A hidden or inactive entry shows "Hidden".
			if(transformation.getIsDisplayed() && transformation.getActive()) {
				colorButton.setBackground(transformation.getColor());
				colorButton.setFont(new Font("ARIAL",Font.BOLD,10));					//Custom font
				if(transformation.getPointArrays().size() != 0) colorButton.setText(transformation.getSize()+"p");
			}
			else {
				colorButton.setFocusable(false);
				colorButton.setMargin(margin);
				colorButton.setContentAreaFilled(false);
				colorButton.setFont(new Font("ARIAL",Font.BOLD,11));					//Custom font
				colorButton.setText("Hidden");
			}
			colorButton.setEnabled(true);
			colorButton.setBorder(BorderFactory.createLineBorder(Color.BLACK,2));
			
			colorButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					if(transformation.getIsDisplayed()) {
						transformation.setDisplayed(false);
						colorButton.setBackground(backgroundColor);
						colorButton.setForeground(backgroundColor);
					} else {
						transformation.setDisplayed(true);
						colorButton.setBackground(transformation.getColor());
						colorButton.setForeground(transformation.getColor());
					}
					refreshList();
					repaint();
					refreshDisplayWithoutTransforms(false,false);
				}
			});
			
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.gridwidth = 2;
			constraints.gridheight = 1;
			constraints.weightx = 1;
			constraints.insets = new Insets(0, 4, 4, 2);
			constraints.weightx = 0.1;
			
			tranformationInChainPanel.add(colorButton, constraints);
			
			//Transformation name
			int maximumCharacters = 25;
			// Names longer than 25 characters are cut to 25 and "..." is appended. A name of
			// exactly 25 also gets "..." because the test is on the cut length, and shorter names
			// stay whole. For example, 30 characters give 25 plus "...", while 10 stay unchanged.
			if(transformation.getName().length() < maximumCharacters) maximumCharacters = transformation.getName().length();
			String pointAddedDots = "...";
			String addedDots = "";
			if(maximumCharacters==25) addedDots = pointAddedDots;
			String nameText = transformation.getName().substring(0,maximumCharacters) + addedDots;
			JLabel transformationNameLabel = new JLabel(nameText, SwingConstants.CENTER);
			// A fixed 100-pixel width keeps the row layout the same whatever the name length.
			transformationNameLabel.setMinimumSize(new Dimension(100,0));
			transformationNameLabel.setMaximumSize(new Dimension(100,0));
			transformationNameLabel.setPreferredSize(new Dimension(100,0));
			
			constraints.gridx = 2;
			constraints.gridy = 0;
			constraints.gridwidth = 2;
			constraints.gridheight = 1;
			constraints.weightx = 0.001;
			constraints.insets = new Insets(4, 2, 2, 2);
			
			tranformationInChainPanel.add(transformationNameLabel, constraints);
			
			constraints.gridheight = 1;
			constraints.gridwidth = 1;
			constraints.weightx = 0.1;
			
			JButton moveUpChain = new JButton();
			
			// The first transformation, at index 1, cannot move above the input, so its up button
			// is off; the listener repeats the same check.
			if(transformationsList.indexOf(transformation) == 1) moveUpChain.setEnabled(false);
			moveUpChain.setToolTipText("Move up");
			moveUpChain.setIcon(iconMoveUpSmall);
			moveUpChain.setFocusable(false);
			moveUpChain.setMargin(margin);
			moveUpChain.setContentAreaFilled(false);
			moveUpChain.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					if(transformationsList.indexOf(transformation) != 1 && transformationsList.indexOf(transformation) != 0) {
						// Both swapped entries and everything below them are reset before the
						// swap: the one above directly, and this one and those after it in the
						// loop. For example, moving index 3 up resets 2, 3 and onward, then swaps
						// 3 and 2.
						transformationsList.get(transformationsList.indexOf(transformation) - 1).setIsDone(0);
						transformationsList.get(transformationsList.indexOf(transformation) - 1).setActual(false);
						for(int i = transformationsList.indexOf(transformation); i < transformationsList.size(); i++) {
							transformationsList.get(i).setActual(false);
							transformationsList.get(i).setIsDone(0);
						}
						Collections.swap(transformationsList, transformationsList.indexOf(transformation), transformationsList.indexOf(transformation) - 1);
						refreshList();
						refreshDisplayWithTransforms();
					}
				}
			});
			
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.gridx = 4;
			constraints.insets = new Insets(4, 4, 0, 2);
			constraints.gridy = 0;
			constraints.weightx = 0.001;
			tranformationInChainPanel.add(moveUpChain, constraints);
			
			JButton moveDownChain = new JButton();
			// The last entry has nothing below it to swap with.
			if(transformationsList.indexOf(transformation) == transformationsList.size()-1) moveDownChain.setEnabled(false);
			moveDownChain.setToolTipText("Move down");
			moveDownChain.setIcon(iconMoveDownSmall);
			moveDownChain.setFocusable(false);
			moveDownChain.setMargin(margin);
			moveDownChain.setContentAreaFilled(false);
			moveDownChain.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					if(transformationsList.indexOf(transformation) != 0) {
						// The entry below is reset, the two are swapped, and then everything from
						// this entry's new index onward is reset. For example, moving index 2 down
						// in a list of 5 resets 3, swaps 2 and 3, then resets 3 and 4; the entry
						// now at 2 had been reset before the swap.
						transformationsList.get(transformationsList.indexOf(transformation)+1).setIsDone(0);
						transformationsList.get(transformationsList.indexOf(transformation)+1).setActual(false);
						Collections.swap(transformationsList, transformationsList.indexOf(transformation),transformationsList.indexOf(transformation) + 1);
						for(int i = transformationsList.indexOf(transformation); i < transformationsList.size(); i++) {
							transformationsList.get(i).setActual(false);
							transformationsList.get(i).setIsDone(0);
						}
					}
					refreshList();
					refreshDisplayWithTransforms();
				}
			});
			
			constraints.insets = new Insets(0, 4, 4, 2);
			constraints.gridx = 4;
			constraints.gridy = 1;
			
			tranformationInChainPanel.add(moveDownChain, constraints);
						
			JPopupMenu popupToolbox = new JPopupMenu();
			popupToolbox.setBackground(backgroundColor);
			popupToolbox.setForeground(backgroundColor);
			
			JMenuItem propertiesPopup = new JMenuItem("Properties...");

			propertiesPopup.setIcon(iconSettingsSmall);
			propertiesPopup.setBackground(backgroundColor);
			propertiesPopup.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {	
					// The title is this entry's model row, such as "T#1 " followed by the name;
					// refreshList keeps the model in step with the list.
					callSetupDialog(model.getElementAt(transformationsList.indexOf(transformation)).toString() + " properties:", transformation);
				}
			});
			popupToolbox.add(propertiesPopup);
			
			JMenuItem displaySettingsPopup = new JMenuItem("Display settings...");
			displaySettingsPopup.setIcon(iconColorSmall);
			displaySettingsPopup.setBackground(backgroundColor);
			displaySettingsPopup.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent arg0) {
					DisplaySettingsDialog displaySettingsDialog = new DisplaySettingsDialog(thisGui);
					displaySettingsDialog.draw(transformationsList, transformationsList.indexOf(transformation));
					displaySettingsDialog.revalidate();
					displaySettingsDialog.repaint();
					displaySettingsDialog.setVisible(true);
				}
			});
			popupToolbox.add(displaySettingsPopup);
			
			JMenuItem duplicate = new JMenuItem("Add clone...");
			duplicate.setBackground(backgroundColor);
			duplicate.setEnabled(true);
			duplicate.setIcon(new ImageIcon(getClass().getResource("/icons/16x16/users.png")));
			duplicate.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The clone of this entry's method is added as a new last entry, not next to
					// the original, and opens its own setup dialog.
					addTransformation(transformation.getName(), ((cz.zalvero.pointsequence.transformation.Transformation)transformation.transformationMethod).clone());
				}
			});
			popupToolbox.addSeparator();
			popupToolbox.add(duplicate);
			
			JMenuItem displayAlone = new JMenuItem("Display alone...");
			displayAlone.setBackground(backgroundColor);
			displayAlone.setIcon(new ImageIcon(getClass().getResource("/icons/16x16/search.png")));
			displayAlone.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					String[] inputFileNames = new String[selectedFiles.length];
					for (int i = 0; i < inputFileNames.length; i++) {
						inputFileNames[i] = selectedFiles[i].getName();
					}
					DedicatedDrawingDialog dialog = new DedicatedDrawingDialog(thisGui, transformationsList, transformation, inputFileNames);
					Mouse dialogMouse = new Mouse(dialog);
					dialog.getDrawingPlane().addMouseListener(dialogMouse);
					dialog.getDrawingPlane().addMouseWheelListener(dialogMouse);
					dialog.getDrawingPlane().addMouseMotionListener(dialogMouse);
					components.add(dialog);
				}
			});
			popupToolbox.addSeparator();
			popupToolbox.add(displayAlone);
			
			JMenuItem txtExportPopup = new JMenuItem("Export to TXT...");
			txtExportPopup.setIcon(new ImageIcon(getClass().getResource("/icons/16x16/fast_forward.png")));
			txtExportPopup.setBackground(backgroundColor);
			txtExportPopup.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Opens the export dialog with this entry's list index, so the transformation
					// combo starts on this entry.
					callTxtExport(transformationsList.indexOf(transformation));
				}
			});
			popupToolbox.add(txtExportPopup);
			
			JButton toolboxButton = new JButton();
			toolboxButton.setToolTipText("Show Toolbox");
			toolboxButton.setIcon(new ImageIcon(getClass().getResource("/icons/16x16/briefcase.png")));
			toolboxButton.setFocusable(false);
			toolboxButton.setMargin(margin);
			toolboxButton.setContentAreaFilled(false);
			toolboxButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					popupToolbox.show(toolboxButton, 80, 0);
				}
			});
				
			constraints.insets = new Insets(0, 2, 4, 2);
			constraints.gridwidth = 1;
			constraints.gridheight = 1;
			constraints.gridx = 2;
			constraints.gridy = 1;
			constraints.weightx = 0.06;
			constraints.weighty = 0.1;
			
			tranformationInChainPanel.add(toolboxButton, constraints);
			
			JButton removeChain = new JButton();
			removeChain.setToolTipText("Remove from chain");
			removeChain.setIcon(iconRemoveSmall);
			removeChain.setFocusable(false);
			removeChain.setMargin(margin);
			removeChain.setContentAreaFilled(false);
			removeChain.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					
					// Removal is refused for index 0. Otherwise every entry from the removed one
					// onward is marked not actual, so the entry that moves into its place reruns
					// on its new predecessor's output.
					if(transformationsList.indexOf(transformation) != 0) {
						for(int i = transformationsList.indexOf(transformation); i < transformationsList.size(); i++) {
							transformationsList.get(i).setActual(false);
						}
						transformationsList.remove(transformationsList.indexOf(transformation));
					}
					refreshList();
					// The chain is rerun first and then redrawn without rerunning, so the plot
					// reflects the shortened chain.
					refreshDisplayWithTransforms();
					refreshDisplayWithoutTransforms(false, false);
					repaint();
				}
			});
			
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.anchor = GridBagConstraints.FIRST_LINE_START;
			constraints.insets = new Insets(0, 2, 4, 0);
			constraints.weighty = 0.1;
			constraints.gridx = 3;
			constraints.gridy = 1;
			
			tranformationInChainPanel.add(removeChain, constraints);
			
			//Entire column for one transformation has fixed Y size
			tranformationInChainPanel.setPreferredSize(new Dimension(0,55));
			
			constraints.insets = new Insets(5,5,0,5);
			constraints.gridx = 0;
			// Transformation rows sit one grid row below their list index, leaving row 1 empty
			// after the input row.
			constraints.gridy = transformationsList.indexOf(transformation) + 1;
			constraints.anchor = GridBagConstraints.FIRST_LINE_START;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			
			transChainPanel.add(tranformationInChainPanel, constraints);
		}
				
		//Creating panel for all panels with controls and handling
		Box transChainBox = Box.createHorizontalBox();
		transChainBox.add(Box.createHorizontalStrut(0));
		transChainBox.add(Box.createHorizontalStrut(0));
		transChainBox.add(Box.createHorizontalStrut(0));
		transChainBox.setBorder(BorderFactory.createTitledBorder("Transformation chain"));
		

		constraints.gridx = 0;
		// gridy still holds the last row used in the loop. The next row gets vertical glue with a
		// very large weight, which takes the spare height and keeps the entry rows at the top.
		constraints.gridy++;
		constraints.gridheight = 1;
		constraints.gridwidth = 3;
		constraints.weighty = 100000;
		
		transChainPanel.add(Box.createVerticalGlue(), constraints);
		constraints.gridheight = 1;
		JPanel transChainPanelBig = new JPanel();		//Panel for buttons and scroller
		transChainPanelBig.setLayout(new GridBagLayout());
		
		JButton addTransformChain = new JButton();
		addTransformChain.setToolTipText("Add new Transformation to chain");
		// Adding is blocked while slot 0 holds the placeholder, since addTransformation needs the
		// input file list.
		if(transformationsList.get(0).getName().equals("<no input sequence>")) addTransformChain.setEnabled(false);		//Blocking transformation addition to chain
		addTransformChain.setIcon(iconAdd);
		addTransformChain.setFocusable(false);
		addTransformChain.setMargin(new Insets(5,5,5,5));
		addTransformChain.setContentAreaFilled(false);
		addTransformChain.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// The popup opens 200 pixels to the left of the button.
				popup.show(addTransformChain, -200, 0);
			}
		});
		
		
		//Layout setting addTransform button
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.insets = new Insets(5,2,2,2);
		constraints.weightx = 0.5;
		constraints.weighty = 0.1;
		constraints.gridwidth = 1;
		constraints.gridheight = 2;
		constraints.gridx = 0;
		constraints.gridy = 1;		//Row below the chain scroller
		
		transChainPanelBig.add(addTransformChain, constraints);		
		
		JButton importChain = new JButton();
		importChain.setFocusable(false);
		importChain.setToolTipText("Import Transformation Chain");
		importChain.setIcon(new ImageIcon(getClass().getResource("/icons/24x24/folder.png")));
		importChain.setMargin(null);
		importChain.setContentAreaFilled(false);
		// This import appends the whole chain in one step through importTransformationChain, which
		// opens no setup dialogs and runs the chain only if an input is loaded.
		importChain.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				ArrayList<cz.zalvero.pointsequence.transformation.Transformation> transformationChain;
				fileChooser = new JFileChooser();
				fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				if(lastOpenedDirectory != null) fileChooser.setCurrentDirectory(lastOpenedDirectory);
				FileNameExtensionFilter filter = new FileNameExtensionFilter("XML file (*.xml)", "xml");
				fileChooser.setFileFilter(filter);
				fileChooser.setDialogTitle("Open transformation chain file (XLS)");
				int returnVal = fileChooser.showOpenDialog(null);
				transformationChain = new ArrayList<cz.zalvero.pointsequence.transformation.Transformation>();
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					try {
						transformationChain = IO.importTransformationChain(fileChooser.getSelectedFile());
						lastOpenedDirectory = fileChooser.getCurrentDirectory();
					} catch (IOException | ParserConfigurationException | SAXException e1) {
						e1.printStackTrace();
						new ErrorDialog(e1.getMessage(), "Import Transformation Chain");		//The real error is shown
						return;
					}
				} else return;										//Nothing to import when the dialog is cancelled
				if(transformationChain.size() != 0) importTransformationChain(transformationChain);
				// Reached only when the approved file yields an empty list, since errors and a
				// cancelled chooser have already returned; it then throws IllegalArgumentException
				// on the event dispatch thread.
				if(transformationChain == null || transformationChain.size() == 0) throw new IllegalArgumentException("Transformation chain file is empty!");
				else {
					lastOpenedDirectory = fileChooser.getCurrentDirectory();
				}
			}
		});
		
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.weightx = 0.01;
		constraints.weighty = 0.01;
		constraints.gridx = 1;
		constraints.gridy = 1;
		
		transChainPanelBig.add(importChain, constraints);
		
		JButton exportChain = new JButton();
		exportChain.setToolTipText("Save Transformation Chain");
		exportChain.setIcon(new ImageIcon(getClass().getResource("/icons/24x24/save.png")));
		
		// Saving needs at least one transformation besides the input.
		if(transformationsList == null || transformationsList.size() < 2) exportChain.setEnabled(false);
		
		exportChain.setFocusable(false);
		exportChain.setMargin(null);
		exportChain.setContentAreaFilled(false);
		exportChain.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				fileChooser = new JFileChooser();
				fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				if(lastOpenedDirectory != null) fileChooser.setCurrentDirectory(lastOpenedDirectory);
				FileNameExtensionFilter filter = new FileNameExtensionFilter("XML file (*.xml)", "xml");
				fileChooser.setFileFilter(filter);
				fileChooser.setDialogTitle("Export transformation chain");
				int returnVal = fileChooser.showSaveDialog(null);
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					
					//Retrieving transformations from list
					cz.zalvero.pointsequence.transformation.Transformation[] transformationsArray 
					= new cz.zalvero.pointsequence.transformation.Transformation[transformationsList.size()-1];
					// Only the methods of entries 1 onward are saved, in chain order; entry i goes
					// to array slot i-1 and the input is left out.
					for(int i = 1; i < transformationsList.size(); i++) {
						transformationsArray[i-1] = (cz.zalvero.pointsequence.transformation.Transformation) transformationsList.get(i).getTransformationMethod();
					}
					
					//Cheking for file overwriting
					File exportFile = fileChooser.getSelectedFile();
					String exportFilePath = exportFile.getAbsolutePath();
					// Adds ".xml" when the path lacks it, so "chain" becomes "chain.xml".
					if(!exportFilePath.endsWith(".xml")) {								//Auto-addition of extension to filename
						exportFilePath += ".xml";
					}
					exportFile = new File(exportFilePath);
					if(exportFile.exists()) {
						int response = JOptionPane.showConfirmDialog(null,
				                "File ''" + exportFile.getName() + "'' already exists. Do you want to overwrite it?",
				                "Confirm overwriting.", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
						// With YES_NO_OPTION the answer is 0 for Yes, 1 for No, or -1 when the
						// prompt is closed. Only Yes saves; every other answer returns without
						// writing.
						switch (response) {
						case -1:
							fileChooser.cancelSelection();
							return;
						case 0:
							try {
								// A failed save is printed and shown in an error dialog.
								Saver.save(transformationsArray, exportFile.getAbsolutePath(), "cz.zalvero.pointsequence.transformation.Transformation");
							} catch (IllegalAccessException | InvocationTargetException | IOException e1) {
								e1.printStackTrace();
								new ErrorDialog(e1.getMessage(), "Save Transformation Chain");
							}
							return;
						case 1:
							fileChooser.cancelSelection();
							return;
						case 2:
							fileChooser.cancelSelection();
							return;
						default:
							break;
						}
					}
					else {
						try {
							Saver.save(transformationsArray, exportFile.getAbsolutePath(), "cz.zalvero.pointsequence.transformation.Transformation");
						} catch (IllegalAccessException | InvocationTargetException | IOException e1) {
							e1.printStackTrace();
							new ErrorDialog(e1.getMessage(), "Save Transformation Chain");
						}
					}
					// The directory is remembered only on paths that reach here; the overwrite
					// branch returns before this line.
					lastOpenedDirectory = fileChooser.getCurrentDirectory();
				}	
			}
		});
		
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.weightx = 0.01;
		constraints.weighty = 0.01;
		constraints.insets = new Insets(2, 2, 2, 2);
		constraints.gridx = 1;
		constraints.gridy = 2;
		
		transChainPanelBig.add(exportChain, constraints);
		
		chainScroller = new JScrollPane();
		chainScroller.setOpaque(true);
		chainScroller.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, Color.BLACK));
		// The chain panel is the scroll view, so long chains scroll, and repaint restores this
		// scroller's position after each rebuild.
		chainScroller.getViewport().add(transChainPanel);
		
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.insets = new Insets(5,2,5,2);
		constraints.weightx = 0.1;
		constraints.weighty = 10;
		constraints.gridwidth = 2;
		constraints.gridx = 0;
		constraints.gridy = 0;
		transChainPanelBig.add(chainScroller, constraints);

		constraints.gridwidth = 4;
		transChainBox.add(transChainPanelBig);
		
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5,5,5,5);
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 1;
		constraints.weighty = 0.1;
		constraints.gridx = 0;
		constraints.gridy = 0;
		
		panel.add(transChainBox, constraints);
		
		
		//Create right panel for the Mouse and all its drawing intentions

		JPanel centerPanel = new JPanel();		//Panel for drawing all the graphs
		centerPanel.setLayout(new GridBagLayout());
		
		//Mouse event listeners
		centerPanel.addMouseListener(mouse);
		// The shared Mouse instance is attached to the new center panel on each rebuild, since the
		// old panel and its listeners are discarded.
		centerPanel.addMouseWheelListener(mouse);
		centerPanel.addMouseMotionListener(mouse);
		
		//Hide mouse pointer preserving listeners operable
		BufferedImage cursorImg = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
		// A new ARGB BufferedImage starts fully transparent, which is what makes this cursor
		// invisible.
		Cursor blankCursor = Toolkit.getDefaultToolkit().createCustomCursor(cursorImg, new Point(0, 0), "blank cursor");
		centerPanel.setCursor(blankCursor);
		
		// On the first build the frame has not been sized yet, so these bounds are 0 until the
		// next rebuild. After that the frame stays at 1100 by 600 because it is not resizable.
		alsXYMouseLabel.setBounds(0, 0, this.getWidth(), this.getHeight());
				
		//Add panel for drawing graphs to center panel
		centerPanel.add(drawingPlane, constraints);
		
		//Panel used only for views through graph
		Box centerBox = Box.createHorizontalBox();
		centerBox.add(Box.createHorizontalStrut(0));
		centerBox.add(Box.createHorizontalStrut(0));
		centerBox.add(Box.createHorizontalStrut(0));
		centerBox.setBorder(BorderFactory.createTitledBorder("Output preview"));
		
		centerBox.add(centerPanel);
		
		//Add box with right panel to main panel
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5,5,5,5);
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		// A weight of 5 against 1 for the chain box gives the plot most of the extra width.
		constraints.weightx = 5;
		constraints.weighty = 0.1;
		constraints.gridx = 1;
		constraints.gridy = 0;
		
		panel.add(centerBox, constraints);
		
		panel.setDoubleBuffered(true);		//Smoother drawing
		
		//Add panel with box layout to JFrame
		add(panel);
		
		setBackground(Color.BLACK);
		setForeground(Color.black);
		setTitle(title);
		setSize(1100, 600);
		setResizable(false);									//Non-resizable window
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);		//Closing is left to the exit prompt
	}

	/**
	 * Saves User preferences for next loading 
	 * @throws IOException If the properties file cannot be written.
	 */
	private void storeProperties() throws IOException {
		
		System.out.println("Storing properties");
		Properties properties = new Properties();
		
		// The name is relative, so the file lives in the working directory the program is started
		// from; reStoreProperties reads the same name.
		File file = new File("properties.prop");
		// Only the last opened directory is stored. Without one, the file is rewritten with no
		// keys, which drops any directory saved earlier.
		if(lastOpenedDirectory != null) {
			System.out.println("Storing default directory");
			
			File defaultDirectory = new File(lastOpenedDirectory.getAbsolutePath());
			properties.setProperty("defaultDirectory", defaultDirectory.getAbsolutePath()+"");
		}

		try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
			properties.store(writer, "GUI Properties");
		}
	}
	
	/**
	 * Reloads User preferences from last local session.
	 * @throws IOException If the properties file cannot be read.
	 */
	private void reStoreProperties() throws IOException {
		
		System.out.println("Restoring properties");
		Properties properties = new Properties();
		
		File file = new File("properties.prop");
		// A missing file is not an error: lastOpenedDirectory simply stays null and the choosers
		// open in their default directory.
		if(file.exists()) {
			try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
				properties.load(reader);
			}
			
			if(properties.getProperty("defaultDirectory") != null) {
				System.out.println("Restoring default directory");
				System.out.println(properties.getProperty("defaultDirectory"));
				lastOpenedDirectory = new File(properties.getProperty("defaultDirectory"));
			}
		}
	}

	/**
	 * Inital sequence settings
	 * 	 
	 * @param title
	 * @param transform
	 */
	private void callInitialSequenceSetupDialog(String title, Transformation transform) {
	
		Transformation backupTransform = transform;
		JDialog setupDialog = new JDialog();
		setupDialog.setTitle(title);
		JPanel panel = new JPanel();
		
		//Set layout with gridbagconstraints
		panel.setLayout(new GridBagLayout());
		// choosedColor starts as the entry's color, so Apply keeps that color unless the color
		// chooser sets a new one in the meantime.
		choosedColor = transform.getColor();
		GridBagConstraints constraints = new GridBagConstraints();
		
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		
		//Panel with general and display settings
		JPanel panelGeneral = new JPanel(new GridBagLayout());
		TitledBorder generalBorder = BorderFactory.createTitledBorder("General");
		generalBorder.setTitleJustification(TitledBorder.CENTER);
		panelGeneral.setBorder(generalBorder);
		
		//Name settings
		JLabel nameLabel = new JLabel("Name:");
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(5,5,1,1);
		panelGeneral.add(nameLabel,constraints);
		
		JTextField nameField = new JTextField(transform.getName());
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.insets = new Insets(10,5,5,5);
		panel.add(nameField,constraints);
		constraints.gridwidth = 1;
		
		
		//Color settings
		JLabel colorLabel = new JLabel("Display color:");
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.insets = new Insets(5,5,1,1);
		panelGeneral.add(colorLabel, constraints);
		
		JButton colorButton = new JButton();
		colorButton.setBackground(transform.getColor());
		colorButton.setForeground(transform.getColor());
		colorButton.setEnabled(false);
		colorButton.setBorder(BorderFactory.createLineBorder(Color.BLACK,2));
		
		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.insets = new Insets(1,5,1,5);
		panelGeneral.add(colorButton, constraints);
		
		//Color chooser button
		JButton colorChangeButton = new JButton("...");
		
		constraints.gridx = 2;
		constraints.gridy = 1;
		constraints.insets = new Insets(1,5,1,5);
		colorChangeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The chooser paints colorButton and updates both choosedColor and the entry at
				// once.
				callColorChooser(colorButton, transform);	
			}
		});
		panelGeneral.add(colorChangeButton, constraints);
		
		//isDisplayed settings
		JLabel isDisplayedLabel = new JLabel("Is displayed:");
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.insets = new Insets(5,5,1,1);
		panelGeneral.add(isDisplayedLabel, constraints);
		
		JButton isDisplayedButton = new JButton();
		if(transform.getIsDisplayed()) isDisplayedButton.setText("true");
		else isDisplayedButton.setText("false");
		isDisplayedButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The display toggle acts immediately, not on Apply, and triggers a rerun; Cancel
				// does not undo it.
				if(transform.getIsDisplayed()) {
					transform.setDisplayed(false);
					isDisplayedButton.setText("false");
				} else {
					transform.setDisplayed(true);
					isDisplayedButton.setText("true");
				}
				refreshList();
				refreshDisplayWithTransforms();
			}
		});
		constraints.insets = new Insets(5,5,5,5);
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 2;
		constraints.gridy = 2;
		panelGeneral.add(isDisplayedButton, constraints);
		
		constraints.insets = new Insets(5,5,5,5);
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 0;
		constraints.gridy = 0;
		panel.add(panelGeneral, constraints);

		
		//Apply settings button
		JButton apply = new JButton("Apply");
		apply.setFocusable(true);
		// Maps Enter press and release to the actions the button binds to Space, so a focused
		// Apply reacts to Enter as it does to Space.
		apply.registerKeyboardAction(apply.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,0, false)), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), JComponent.WHEN_FOCUSED);
		apply.registerKeyboardAction(apply.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,0, true)), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_FOCUSED);
		
		apply.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {	
					
					//Write vision properties to transformation
					transform.setName(nameField.getText());
					transform.setColor(choosedColor);
					
					//Main thread
					refreshList();
					refreshDisplayWithTransforms();
					
					setupDialog.dispose();
			}
		});
		constraints.insets = new Insets(20,5,5,1);
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 1;
		constraints.gridy = 3;
		panel.add(apply, constraints);
		
		
		
		//Cancel dialog button
		JButton close = new JButton("Cancel");
		close.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Cancel only refreshes and closes; changes already made by the toggle or the
				// color chooser stay.
				refreshList();
				refreshDisplayWithoutTransforms(false,false);
				setupDialog.dispose();
			}
		});
		constraints.insets = new Insets(20,5,5,5);
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 2;
		panel.add(close, constraints);

		setupDialog.add(panel);
		setupDialog.pack();
		setupDialog.setVisible(true);
		setupDialog.setLocationRelativeTo(null);
		setupDialog.setResizable(false);
		
	}
	
	/**
	 * Calls modal dialog with settings appropriate to concrete transformation.
	 * @param title
	 * @param transform
	 */
	private void callSetupDialog(String title, Transformation transform) {

		//Variable declarations to pass correct parameters to Loader loader (Old and new value)
		Transformation backupTransform = transform;
		// Reflector inspects the entry's method object. Names, values and methods come back as
		// arrays that are read together by index i, so they must describe the attributes in the
		// same order.
		Object object = transform.getTransformationMethod();
		Reflector reflector = new Reflector(object);
		String[] names = null;									//Names of all attributes to show
		String[] values = null;									//Values of corresponding attributes to show
		Method[] methods = null;
		
		try {
			// On a reflection error the exception is only printed and the arrays keep their null
			// values.
			names = reflector.getNames(true);
			values = reflector.getValues();
			// The return type of each method decides which widget its row gets.
			methods = reflector.getAnnotatedMethods(object.getClass());
		} catch (IllegalAccessException | InvocationTargetException e) {
			e.printStackTrace();
		}
		
		// Owned by the main frame and made always on top further down, so it stays above the frame
		// while open.
		JDialog setupDialog = new JDialog(thisGui,"");
		setupDialog.setTitle(title);
		JPanel panel = new JPanel();
		
		//Set layout with gridbagconstraints
		panel.setLayout(new GridBagLayout());
		// Resets the shared choosedColor to this entry's color; Apply and Ok write it back to the
		// entry.
		choosedColor = transform.getColor();						//Choosed color for transformation
		GridBagConstraints constraints = new GridBagConstraints();
		
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		
		//Panel with general and display settings
		JPanel panelGeneral = new JPanel(new GridBagLayout());
		TitledBorder generalBorder = BorderFactory.createTitledBorder("General");
		generalBorder.setTitleJustification(TitledBorder.CENTER);
		panelGeneral.setBorder(generalBorder);
		
		//Name settings
		JLabel nameLabel = new JLabel("Name:");
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.insets = new Insets(5,5,1,1);
		panelGeneral.add(nameLabel,constraints);
		
		JTextField nameField = new JTextField(transform.getName());
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.gridwidth = 3;
		constraints.insets = new Insets(10,5,5,5);
		panelGeneral.add(nameField,constraints);
		constraints.gridwidth = 1;
		
		//Color settings
		JLabel colorLabel = new JLabel("Display color:");
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.insets = new Insets(5, 5, 1, 1);
		panelGeneral.add(colorLabel, constraints);
		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.weightx = 1;
		constraints.weighty = 0.1;
		panelGeneral.add(Box.createHorizontalGlue(),constraints);
		
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		
		JButton colorButton = new JButton();
		colorButton.setBackground(transform.getColor());
		colorButton.setForeground(transform.getColor());
		colorButton.setEnabled(false);
		colorButton.setBorder(BorderFactory.createLineBorder(Color.BLACK,2));
		
		constraints.gridx = 2;
		constraints.gridy = 1;
		constraints.weightx = 1;
		constraints.weighty = 0.1;
		constraints.insets = new Insets(1,5,1,5);
		panelGeneral.add(colorButton, constraints);
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		
		//Color chooser button
		JButton colorChangeButton = new JButton("...");
		constraints.gridx = 3;
		constraints.gridy = 1;
		constraints.insets = new Insets(1,5,1,5);
		colorChangeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				callColorChooser(colorButton, transform);
			}
		});
		panelGeneral.add(colorChangeButton, constraints);
				
		//isActive settings
		JLabel isActiveLabel = new JLabel("Is active:");
		constraints.gridx = 0;
		constraints.gridy = 3;
		constraints.insets = new Insets(5,5,1,1);
		panelGeneral.add(isActiveLabel, constraints);
		
		JButton active = new JButton();
		if(transform.getActive()) active.setText("true");
		else active.setText("false");
		active.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The active state changes on the entry at once, but nothing is reset or rerun
				// until Apply or Ok, which reset from this entry onward.
				if(transform.getActive()) {
					transform.setActive(false);
					active.setText("false");
				} else {
					transform.setActive(true);
					active.setText("true");
				}
			}
		});
				
		active.setMinimumSize(new Dimension (60,25));
		active.setMaximumSize(new Dimension (60,25));
		active.setPreferredSize(new Dimension (60,25));
		constraints.insets = new Insets(2,5,5,5);
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.gridx = 3;
		constraints.gridy = 3;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.LINE_END;
		
		panelGeneral.add(active, constraints);
		
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.insets = new Insets(5,5,5,5);
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 4;
		constraints.gridheight = 1;
		panel.add(panelGeneral, constraints);
		
		//Panel with specific for transformation settings
		JPanel panelProperties = new JPanel(new GridBagLayout());
		TitledBorder propertiesBorder = BorderFactory.createTitledBorder("Properties");
		propertiesBorder.setTitleJustification(TitledBorder.CENTER);
		panelProperties.setBorder(propertiesBorder);

		constraints.fill = GridBagConstraints.BOTH;
		constraints.weighty = 0.1;
		constraints.gridwidth = 1;
		constraints.gridy = 0;
		ArrayList<JTextField> textFields = new ArrayList<JTextField>();
		// One row per attribute: a label naming it with its return type, then an input widget.
		for(int i = 0; i < names.length; i++) {
			
			// The label shows the return type as Class.toString gives it, such as "count [int]:",
			// and a String attribute is relabelled with "[string]".
			JLabel label = new JLabel(names[i] + " [" + methods[i].getReturnType() + "]:");		
			if(methods[i].getReturnType().toString().equals("class java.lang.String")) {
				label.setText(names[i] + " [string]");
			}
						
			constraints.fill = GridBagConstraints.NONE;
			constraints.anchor = GridBagConstraints.LINE_START;
			constraints.insets = new Insets(5,5,5,5);
			constraints.weightx = 0.1;
			constraints.weighty = 0.1;
			constraints.gridwidth = 2;
			constraints.gridx = 0;
			constraints.gridy++;
			panelProperties.add(label, constraints);
			constraints.gridwidth = 1;
			
			//Adding automation JTextField for loader access
			if(methods[i].getReturnType().toString().equals("int") || methods[i].getReturnType().toString().equals("double")) {
				// int and double attributes get a text field holding the current value as text.
				JTextField textField = new JTextField(values[i]);
				constraints.fill = GridBagConstraints.HORIZONTAL;
				constraints.anchor = GridBagConstraints.LINE_END;
				constraints.gridx = 2;
				panelProperties.add(textField, constraints);
				textFields.add(textField);
			}
			
			//Adding automation JTextField for string
			if(methods[i].getReturnType().toString().equals("class java.lang.String") || methods[i].getReturnType().toString().equals("string")) {
				JTextField textField = new JTextField(values[i]);
				constraints.fill = GridBagConstraints.HORIZONTAL;
				constraints.anchor = GridBagConstraints.LINE_END;
				constraints.gridx = 2;
				panelProperties.add(textField, constraints);
				// textFields gains exactly one field per handled attribute, so its index i lines
				// up with names[i]. This holds only while every attribute returns int, double,
				// String or boolean.
				textFields.add(textField);
			}
			 
			//Adding boolean JButton with linked JTextField (Relation: 1 to 1)
			if(methods[i].getReturnType().toString().equals("boolean")){
				
				// A boolean is edited through a toggle button, but the loader reads a hidden text
				// field kept in step with it, so textFields stays at one field per attribute.
				JButton button = new JButton();
				JTextField textField = new JTextField(values[i]);
				if(values[i].equals("true")) button.setText("true");	//Automatically registering boolean variable change
				else button.setText("false");
				button.addActionListener(new ActionListener() {					
					@Override
					public void actionPerformed(ActionEvent arg0) {
						if(button.getText() == "true") {
							textField.setText("false");
							button.setText("false");
						} else {
							textField.setText("true");
							button.setText("true");
						}
					}
				});
								
				button.setMinimumSize(new Dimension (60,25));
				button.setMaximumSize(new Dimension (60,25));
				button.setPreferredSize(new Dimension (60,25));
				constraints.fill = GridBagConstraints.BOTH;
				constraints.anchor = GridBagConstraints.LINE_END;
				constraints.gridx = 2;
				panelProperties.add(button, constraints);
				textFields.add(textField);
			}
		}
		constraints.fill = GridBagConstraints.BOTH;
		constraints.anchor = GridBagConstraints.FIRST_LINE_START;
		constraints.insets = new Insets(5,5,5,5);
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 3;
		constraints.gridheight = 1;
		panel.add(panelProperties, constraints);
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		//Apply settings buttons
		JButton apply = new JButton("Apply");
		apply.setFocusable(true);
		apply.requestFocus();
		// Enter anywhere in the dialog triggers Apply, because it is the default button.
		setupDialog.getRootPane().setDefaultButton(apply);
		apply.registerKeyboardAction(apply.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,0, false)), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), JComponent.WHEN_FOCUSED);
		apply.registerKeyboardAction(apply.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,0, true)), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_FOCUSED);
		
		apply.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {	
					
				//Write vision properties to transformation
				transform.setName(nameField.getText());
				transform.setColor(choosedColor);
				// Changing a method's settings invalidates this entry and every one after it; for
				// entry 2 of 5, entries 2, 3 and 4 rerun.
				for(int i = transformationsList.indexOf(transform); i < transformationsList.size(); i++) {
					transformationsList.get(i).setActual(false);
					transformationsList.get(i).setIsDone(0);
				}
					
				//Loader function for setting attribute change to the specific transformation
				Loader loader = new Loader();
				System.out.println();
				System.out.println("Setting attributes in " + object.getClass().getSimpleName());
				for(int i = 0; i < reflector.getNames().length; i++) {
					
					try {
						System.out.print("Setting " + reflector.getNames(true)[i] + " to " + textFields.get(i).getText());
						// Each attribute is set from its field's text. A failure is printed and
						// shown, and the loop goes on with the next attribute.
						loader.setAttribute(object, reflector.getNames(true)[i], textFields.get(i).getText());
						System.out.println("->setted to " + reflector.getValues()[i]);
					} catch (SAXException | IllegalAccessException | InvocationTargetException e) {
						e.printStackTrace();
						new ErrorDialog(e.getMessage(), transform.getName());
					}
				}
					
				//Main thread
				refreshList();
				// Apply reruns and keeps the dialog open, so further edits can be tried on the
				// same entry.
				refreshDisplayWithTransforms();
			}
		});
		constraints.insets = new Insets(20,5,5,10);
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 0;
		constraints.gridy++;
		constraints.fill = GridBagConstraints.BOTH;
		panel.add(apply, constraints);
		
		JButton okay = new JButton("Ok");
		okay.setFocusable(true);
		okay.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {	
				
				//Write vision properties to transformation
				transform.setName(nameField.getText());
				transform.setColor(choosedColor);
				for(int i = transformationsList.indexOf(transform); i < transformationsList.size(); i++) {
					transformationsList.get(i).setActual(false);
					transformationsList.get(i).setIsDone(0);
				}
					
				//Loader function for setting attribute change to the specific transformation
				Loader loader = new Loader();
				System.out.println();
				System.out.println("Setting attributes in " + object.getClass().getSimpleName());
				for(int i = 0; i < reflector.getNames().length; i++) {
					
					try {
						System.out.print("Setting " + reflector.getNames(true)[i] + " to " + textFields.get(i).getText());
						loader.setAttribute(object, reflector.getNames(true)[i], textFields.get(i).getText());
						System.out.println("->setted to " + reflector.getValues()[i]);
					} catch (SAXException | IllegalAccessException | InvocationTargetException e) {
						e.printStackTrace();
						new ErrorDialog(e.getMessage(), transform.getName());
					}
				}
					
				//Main thread
				setupDialog.dispose();
				// Ok writes the same values as Apply but disposes the dialog before rerunning.
				refreshList();
				refreshDisplayWithTransforms();
			}
		});
		constraints.insets = new Insets(20,15,5,5);
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 1;
		constraints.fill = GridBagConstraints.BOTH;
		panel.add(okay, constraints);
		
		//Cancel dialog button
		JButton close = new JButton("Close");
		close.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// An entry that has never run still has execution time 0, so Close on its first
				// setup dialog removes it; adding a method and pressing Close right away leaves
				// the chain as it was. Once the entry has run, its time is at least 1 and Close
				// keeps it.
				if(transform.getExecutionTime() == 0) transformationsList.remove(transform);
				refreshList();
				refreshDisplayWithoutTransforms(false,false);
				setupDialog.dispose();
			}
		});
		constraints.insets = new Insets(20,2,5,5);
		constraints.fill = GridBagConstraints.BOTH;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 2;
		panel.add(close, constraints);
		
		
		setupDialog.add(panel);
		setupDialog.pack();
		setupDialog.setVisible(true);
		setupDialog.setMinimumSize(new Dimension(250, 25));
		// Kept above the main frame while open; the dialog is modeless, so the frame stays usable
		// behind it.
		setupDialog.setAlwaysOnTop(true);
		setupDialog.setLocationRelativeTo(null);
		setupDialog.setResizable(false);
		
	}

	/**
	 * Initiates modal text export dialog for specified part (input or transformed sequence(s)).
	 * @param selectedIndex
	 */
	public void callTxtExport(int selectedIndex) {
		
		// Every later step indexes selectedFiles, so this guard must come first.
		if(selectedFiles == null) {				//No input has been loaded, so there is nothing to export
			new ErrorDialog("No input sequence is loaded.", "Export to TXT");
			return;
		}
		JDialog txtExportFrame = new JDialog(thisGui, "");				//Window reference
		JPanel panel = new JPanel(new GridBagLayout());					//Main container
		
		GridBagConstraints constraints = new GridBagConstraints();
		
		JLabel selectFile = new JLabel("Input file:");
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(10,10,5,5);
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		panel.add(selectFile, constraints);
		
		JLabel selectTransform = new JLabel("Exported part:");
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(10,10,5,5);
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		panel.add(selectTransform, constraints);
		
		//List of all available input files
		DefaultListModel modelInputFiles = new DefaultListModel();
		// With several files the first row is "All files" and row k shows file k-1, numbered from
		// 1, such as "#1: a.txt". A single file gives one row with its plain name.
		if(selectedFiles.length > 1) {
			for(int i = 0; i < selectedFiles.length + 1; i++) {
				if(i == 0) modelInputFiles.addElement("All files");
				else modelInputFiles.addElement("#" + i + ": " + selectedFiles[i-1].getName());
			}
		} else modelInputFiles.addElement(selectedFiles[0].getName());
		
		//Combo box of all available input files
		final JComboBox comboBoxInputFiles = new JComboBox();
		comboBoxInputFiles.setModel(new DefaultComboBoxModel(modelInputFiles.toArray()));
		// The shown file is preselected; with several files it sits one index further on.
		comboBoxInputFiles.setSelectedIndex(selectedFiles.length > 1 ? selectedSequenceIndex + 1 : selectedSequenceIndex);
		comboBoxInputFiles.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				
			}
		});
		
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(10,5,5,10);
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		panel.add(comboBoxInputFiles, constraints);
		
		//List of all available transformations
		DefaultListModel modelTransformations = new DefaultListModel();
		// Rows list entries 1 onward as "#i" with their list index; row r is list entry r+1, which
		// is how the export below reads the combo.
		for(int i = 1; i < transformationsList.size(); i++) {
			modelTransformations.addElement("#" + i + ": " + transformationsList.get(i).getName());
		}
		
		//Combo box of all available transformations
		final JComboBox comboBox = new JComboBox(modelTransformations.toArray());
		// selectedIndex is a list index and is shifted by one to a combo row. Called with 0, as by
		// the export button, this sets -1, so the combo starts with nothing selected;
		// getSelectedIndex then returns -1 and the export below reads list entry 0, the input.
		comboBox.setSelectedIndex(selectedIndex-1);
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(10,5,5,10);
		constraints.gridx = 1;
		constraints.gridy = 1;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		panel.add(comboBox, constraints);
		
		JButton chooseLocationButton = new JButton("Export...");
		chooseLocationButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				
				fileChooser = new JFileChooser();
				//File chooser setting(s) and multiple export
				if(selectedFiles.length > 1 && comboBoxInputFiles.getSelectedIndex() == 0) fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				else fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				
				// Choosing "All files" with several inputs switches the chooser to directories
				// only, since one file is written per input into the chosen folder.
				if(lastOpenedDirectory != null) fileChooser.setCurrentDirectory(lastOpenedDirectory);
				if(selectedFiles.length > 1 && comboBoxInputFiles.getSelectedIndex() == 0) {
					fileChooser.setDialogTitle("Choose target folder");
				} else {
					FileNameExtensionFilter filter = new FileNameExtensionFilter("Text documents (*.txt)", "txt");
					fileChooser.setFileFilter(filter);
					fileChooser.setDialogTitle("Export point sequence to TXT");
				}

				int returnVal = fileChooser.showSaveDialog(null);
				
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					
					if(selectedFiles.length > 1 && comboBoxInputFiles.getSelectedIndex() == 0) {
						Transformation exportTransformation = transformationsList.get(comboBox.getSelectedIndex()+1);
						if(exportTransformation != null) {
							
							File directory = fileChooser.getSelectedFile();							//Choosed directory
							String directoryPath = directory.getAbsolutePath();
							for(int i = 0; i < selectedFiles.length; i++) {
								String sep = System.getProperty("file.separator");			//System file separator
								String filename = selectedFiles[i].getName();
								// The last four characters of each input name are cut, as for a
								// ".txt" extension, and a fixed suffix plus ".txt" is appended;
								// "run1.txt" gives "run1" followed by the suffix. A name shorter
								// than four characters makes substring throw.
								filename = filename.substring(0, filename.length()-4);
								File exportFile = new File(directoryPath + sep + filename + "_GTDiPS_export" + ".txt");		//Result file with .txt extension
								System.out.println(exportFile.getPath());
								try {
									// Files in the folder are written without an overwrite prompt.
									// A FileNotFoundException for one file is printed and the
									// other files are still written.
									saveSingleFileTxt(exportTransformation, i, exportFile);
								} catch (FileNotFoundException e) {
									e.printStackTrace();
								}
							}
						}
						
					} else {
						Transformation exportTransformation = transformationsList.get(comboBox.getSelectedIndex()+1);
						int exportInputFile = comboBoxInputFiles.getSelectedIndex();
						// Maps the combo row back to a file index: with several files row k is
						// file k-1, so row 2 is file 1; with one file, row 0 is file 0.
						if(selectedFiles.length > 1 && comboBoxInputFiles.getSelectedIndex() != 0) exportInputFile = comboBoxInputFiles.getSelectedIndex() - 1;
						
						if(exportTransformation != null) {
							File exportFile = fileChooser.getSelectedFile();
							String exportFilePath = exportFile.getAbsolutePath();
							// ".txt" is appended when missing, as in the chain export.
							if(!exportFilePath.endsWith(".txt")) {								//Auto-addition of extension to filename
								exportFilePath += ".txt";
							}
							exportFile = new File(exportFilePath);
							if(exportFile.exists()) {
								int response = JOptionPane.showConfirmDialog(null, "File ''" + exportFile.getName() + "'' already exists. Do you want to overwrite it?",
						                "Confirm overwriting.", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE);
								// Uses the same answer codes as the chain export: only 0 (Yes)
								// writes, and the others return. Returning skips the dispose
								// below, so the export dialog stays open.
								switch (response) {
								case -1:
									fileChooser.cancelSelection();
									return;
								case 0:
									try {
										saveSingleFileTxt(exportTransformation, exportInputFile, exportFile);
									} catch (FileNotFoundException e1) {
										e1.printStackTrace();
									}
									return;
								case 1:
									fileChooser.cancelSelection();
									return;
								case 2:
									fileChooser.cancelSelection();
									return;
								default:
									break;
								}
							}							
							else {
								try {
									saveSingleFileTxt(exportTransformation, exportInputFile, exportFile);
								} catch (FileNotFoundException e1) {
									e1.printStackTrace();
								}
							}
						}
						lastOpenedDirectory = fileChooser.getCurrentDirectory();
					}
				}
				// Reached after a cancelled chooser, a folder export or a single write without an
				// overwrite prompt, each of which closes the export dialog.
				txtExportFrame.dispose();
			}
		});
		
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(15,5,10,5);
		constraints.gridx = 1;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		panel.add(chooseLocationButton, constraints);
		
		JButton close = new JButton("Cancel");
		close.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				txtExportFrame.dispose();
			}
		});
		
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(15,5,10,10);
		constraints.gridx = 2;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		panel.add(close, constraints);
		
		txtExportFrame.setTitle("Export to TXT file");
		txtExportFrame.add(panel); 

		txtExportFrame.pack();
		txtExportFrame.setVisible(true);
		txtExportFrame.setLocationRelativeTo(null);
		txtExportFrame.setResizable(false);
	
	}

	/**
	 * Saving of single file with choosed transformation and input file in .txt format
	 * @param exportTransform - Exported transformation
	 * @param selectedInputFile - Index of exported input part
	 * @param f - Destination file
	 * @throws FileNotFoundException
	 */
	private void saveSingleFileTxt(Transformation exportTransform, int selectedInputFile, File f) throws FileNotFoundException {
		
		System.out.println("Transformation: " + exportTransform.getName() + " file ind: " + selectedInputFile);
		
		// Writing is delegated to txtWriter.printTransformation with the entry, the input-file
		// index and the target file; a FileNotFoundException it raises goes to the caller.
		txtWriter printStream = new txtWriter();
		printStream.printTransformation(f, exportTransform, selectedInputFile);
	}
	
	/**
	 * Open dialog to display and open exported file/directory.
	 * @param file
	 */
	@SuppressWarnings("unused")
	private void callShowExportedFileDialog(File file) {
		
		JDialog showExportDialog = new JDialog();
		JPanel panel = new JPanel(new GridBagLayout());
		
		GridBagConstraints constraints = new GridBagConstraints();
		
		JLabel label0 = new JLabel("Export succesful!", SwingConstants.CENTER);
		
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(20,30,5,30);
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		panel.add(label0, constraints);
		
		JLabel label1 = new JLabel("Do you want to open ''" + file.getName() + "'' ?", SwingConstants.CENTER);
		
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5,5,30,5);
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 2;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		panel.add(label1, constraints);
		
		JButton showExportButtonYes = new JButton("Yes");
		showExportButtonYes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				// Desktop.getDesktop throws UnsupportedOperationException on platforms without
				// desktop support; open hands the file to the system's associated program.
				Desktop desktop = Desktop.getDesktop();		//Trying to open file in default associated program
				
				File exportFile = file;
				String exportFilePath = exportFile.getAbsolutePath();
				if(!exportFilePath.endsWith(".txt")) {								//Auto-addition of extension to filename
					exportFilePath += ".txt";
				}
				try {
					// The file is opened as passed in; an IOException, such as when no program is
					// associated, is printed.
					desktop.open(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				showExportDialog.dispose();
			}
		});
		
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.LINE_END;
		constraints.insets = new Insets(10,5,10,5);
		constraints.gridx = 0;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		panel.add(showExportButtonYes, constraints);
		
		JButton showExportButtonNo = new JButton("No, thanks");
		showExportButtonNo.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				showExportDialog.dispose();
			}
		});
		
		constraints.fill = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.insets = new Insets(10,5,10,5);
		constraints.gridx = 1;
		constraints.gridy = 2;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		panel.add(showExportButtonNo, constraints);
		
		showExportDialog.setTitle("Export succesful");
		showExportDialog.add(panel); 
		showExportDialog.pack();
		showExportDialog.setVisible(true);
		showExportDialog.setLocationRelativeTo(null);
		showExportDialog.setResizable(false);
		
	}
	
	/**
	 * Built during field initialization. thisGui is declared earlier in the class, so it already
	 * refers to this frame when this initializer runs. The same dialog and panel are reused for
	 * every opening, and JDialog(Frame, String) makes the dialog modeless.
	 */
	final JDialog generateDialog = new JDialog(thisGui,"");
	final JPanel generatePanel = new JPanel(new GridBagLayout());
	
	/**
	 * These fields outlive a single opening. removeAll only detaches them and the rebuild adds the
	 * same objects again, so typed values survive a switch of method. Apply and Cancel replace
	 * them with fresh defaults for the next opening.
	 */
	JTextField textFieldFirst = new JTextField("0.0");
	JTextField textFieldLast = new JTextField("0.0");
	JTextField textFieldCount = new JTextField("1");
	JTextField textFieldDistance = new JTextField("0.0");

	/**
	 * Modal dialog to select method for point sequence generating.
	 */
	private void callGenerateDialog() {
		
		// Clears the previous build, including the old radio buttons and their listeners, before
		// the panel is refilled.
		generatePanel.removeAll();									//Removing all residual values
		
		GridBagConstraints constraints = new GridBagConstraints();
	
		constraints.fill = GridBagConstraints.NONE;
		constraints.insets = new Insets(5,5,5,5);
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		
		//Panel with method chooser
		JPanel panelGeneral = new JPanel(new GridBagLayout());
		TitledBorder generalBorder = BorderFactory.createTitledBorder("Method");
		generalBorder.setTitleJustification(TitledBorder.CENTER);
		panelGeneral.setBorder(generalBorder);
	
		//Method radio group
		ButtonGroup generateTypeGroup = new ButtonGroup();
		
		final JRadioButton byCount = new JRadioButton("By interval");
		// The radio state is restored from generateType on each build.
		byCount.setSelected(!generateType);
		ItemListener byCountListener = new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				// The listener ignores whether the event is a select or a deselect; it sets the
				// flag and rebuilds the panel by calling this method again.
				generateType = false;
				generateDialog.remove(generatePanel);
				callGenerateDialog();
						
				generatePanel.paintImmediately(new Rectangle(2000, 2000));
				generateDialog.revalidate();
				generateDialog.repaint();
			}
		};
		
		byCount.addItemListener(byCountListener);
		
		generateTypeGroup.add(byCount);
		constraints.gridx = 0;
		constraints.gridy = 0;
		panelGeneral.add(byCount, constraints);
		
		final JRadioButton byDistance = new JRadioButton("By equidistance");
		byDistance.setSelected(!byCount.isSelected());
		ItemListener byDistanceListener = new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				generateType = true;
				generateDialog.remove(generatePanel);
				callGenerateDialog();
				
				generatePanel.paintImmediately(new Rectangle(2000, 2000));
				generateDialog.revalidate();
				generateDialog.repaint();
			}
		};
		
		byDistance.addItemListener(byDistanceListener);
		
		generateTypeGroup.add(byDistance);
		constraints.gridx = 1;
		constraints.gridy = 0;
		panelGeneral.add(byDistance, constraints);
		
		//Panel with properties
		JPanel panelProperties = new JPanel(new GridLayout(3,2,5,5));
		TitledBorder propertiesBorder = BorderFactory.createTitledBorder("Properties");
		propertiesBorder.setTitleJustification(TitledBorder.CENTER);
		panelProperties.setBorder(propertiesBorder);
		 
		double firstValue = Double.parseDouble(textFieldLast.getText());
		double lastValue = Double.parseDouble(textFieldLast.getText());
		// Parsing throws NumberFormatException on non-numeric text, so a bad value left in the
		// kept fields stops the rebuild.
		int countValue = (int) Double.parseDouble(textFieldCount.getText());
		double distanceValue = Double.parseDouble(textFieldDistance.getText());
		
		JLabel labelFirst = new JLabel();
		labelFirst.setText("First [double]");
		// GridLayout is not a LayoutManager2, so the constraints passed with these adds are
		// ignored and the cells fill row by row in adding order.
		panelProperties.add(labelFirst, constraints);
		panelProperties.add(textFieldFirst, constraints);
		
		if(!generateType) {
			JLabel labelLast = new JLabel();
			labelLast.setText("Last [double]");
			panelProperties.add(labelLast, constraints);
			panelProperties.add(textFieldLast, constraints);
		}
		
		if(generateType) {
			JLabel labelDistance = new JLabel();
			labelDistance.setText("Distance [double]");
			panelProperties.add(labelDistance, constraints);
			panelProperties.add(textFieldDistance, constraints);
		}
				
		JLabel labelCount = new JLabel();
		labelCount.setText("Count [int]");
		panelProperties.add(labelCount, constraints);
		panelProperties.add(textFieldCount, constraints);
		
		//Apply settings buttons
		final JButton apply = new JButton("Apply");
		apply.setFocusable(true);
		apply.requestFocus();
		// Enter anywhere in the dialog triggers Apply as its default button.
		generateDialog.getRootPane().setDefaultButton(apply);
		apply.registerKeyboardAction(apply.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,0)), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), JComponent.WHEN_FOCUSED);
		apply.registerKeyboardAction(apply.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,0, true)), KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_FOCUSED);
		
		apply.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {	
					
				double firstValue = Double.parseDouble(textFieldFirst.getText());
				double lastValue = Double.parseDouble(textFieldLast.getText());
				// The count is parsed as a double and then cast, so "3.7" gives 3.
				int countValue = (int) Double.parseDouble(textFieldCount.getText());
				double distanceValue = Double.parseDouble(textFieldDistance.getText());
				
				//A single point needs no step between first and last
				if(!generateType && countValue > 1) distanceValue = (lastValue-firstValue)/((double)countValue-1);

				// In interval mode the step is (last - first) / (count - 1): first 0, last 10 and
				// count 5 give a step of 2.5 and the points 0, 2.5, 5, 7.5 and 10. In distance
				// mode the typed distance is used as is: first 1, distance 0.5 and count 4 give 1,
				// 1.5, 2 and 2.5.
				PointArray points;
				try {
					points = generatePoints(firstValue, countValue, distanceValue);
				} catch (Exception e) {
					// A failed generation is reported; the dialog stays and the chain is untouched.
					new ErrorDialog(e.getMessage(), "Point generating");
					return;
				}

				// The generated input has no real file. A single named File stands in so that code
				// working from selectedFiles, such as slot creation and the file combo, sees
				// exactly one input.
				File file = new File("Generated sequence");
				selectedFiles = new File[1];
				selectedFiles[0] = file;
				Transformation transformation = new Transformation();
				transformation.setName("<generated sequence>");
				transformation.setColor(new Color(13,225,57));
				transformation.setDisplayed(true);
				
				DisplaySettings displaySettings = new DisplaySettings(pointsDisplayed, pointOutlineDisplayed, pointDiameter, linesDisplayed, lineOutlineDisplayed, lineThickness, firstLastHighlighted);
				transformation.setPrimaryDisplaySettings(displaySettings);
				transformation.setDisplaySettings(transformation.getPrimaryDisplaySettings());
		
				DisplaySettings copyOfPrimary = new DisplaySettings(transformation.getPrimaryDisplaySettings().getPointsDisplayed(), transformation.getPrimaryDisplaySettings().getPointOutlineDisplayed(),	//Copy of primary settings
						transformation.getPrimaryDisplaySettings().getPointDiameter(), transformation.getPrimaryDisplaySettings().getLinesDisplayed(), 
						transformation.getPrimaryDisplaySettings().getLineOutlineDisplayed(), transformation.getPrimaryDisplaySettings().getLineThickness(), 
						transformation.getPrimaryDisplaySettings().getFirstLastHighlighted());
				transformation.setSecondaryDisplaySettings(copyOfPrimary);
		
				// A null method marks this entry as the input, as in the TXT import.
				transformation.setTransformationMethod(null);
		
				transformation.addPointArray(points);
				
				// An empty list takes the generated entry as it is.
				if(transformationsList.size() == 0) {
					transformationsList.add(transformation);
					refreshList();
					refreshDisplayWithoutTransforms(false, false);
				}
				else {
					// Index 0 is replaced and the chain is performed on the generated points, each
					// entry getting an empty slot for them as in the TXT import.
					for(Transformation t: transformationsList) t.getPointArrays().add(new PointArray());
					transformationsList.set(0, transformation);
					refreshList();
					refreshDisplayWithTransforms();
				}
				// Fresh fields make the next opening start from the defaults; the old ones are
				// dropped by removeAll on the next build.
				textFieldFirst = new JTextField("0.0");
				textFieldLast = new JTextField("0.0");
				textFieldCount = new JTextField("1");
				textFieldDistance = new JTextField("0.0");
				generateDialog.dispose();
			}
		});
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5,5,5,5);
		constraints.gridx = 0;
		constraints.gridy = 20;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		// Row 20 simply places the buttons below rows 0 and 1.
		generatePanel.add(apply,constraints);
			
		final JButton close = new JButton("Cancel");
		close.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				textFieldFirst = new JTextField("0.0");
				textFieldLast = new JTextField("0.0");
				textFieldCount = new JTextField("1");
				textFieldDistance = new JTextField("0.0");
				generateDialog.dispose();
			}
		});
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5,5,5,5);
		constraints.gridx = 1;
		constraints.gridy = 20;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		generatePanel.add(close,constraints);
			
		//Adding panel with radio buttons
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.gridwidth = 2;
		generatePanel.add(panelGeneral, constraints);
			
		//Adding panel with properties
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.gridwidth = 2;
		generatePanel.add(panelProperties, constraints);
			
		generateDialog.setTitle("Generate points");
		generateDialog.add(generatePanel);
		
		// The dialog is shown first and then resized to 250 by 250 and centred.
		generateDialog.setVisible(true);
		generateDialog.setSize(new Dimension(250, 250));
		generateDialog.setLocationRelativeTo(null);
		generateDialog.setResizable(false);
	}

	/**
	 * Returns PointArray with linearly growing X-values.
	 */
	private PointArray generatePoints(double first, int count, double distance) {
		System.out.println("First: " + first + "Count: " + count + "Distance: " + distance);
		// Fewer than one point is rejected. The Apply listener catches the exception and shows it,
		// leaving the chain untouched.
		if(count < 1) throw new IllegalArgumentException("At least one point required.");
		
		// Each point is a one-element array holding only its x value.
		PointArray pointArray = new PointArray(count, 1);
		for(int i = 0; i < count; i++) {
			double[] point = new double[1];
			// x grows linearly, with point i at first + i * distance; first 2 and distance 3 give
			// 2, 5, 8 and so on.
			point[0] = first + i * distance;
			pointArray.add(point);
		}
		
		return pointArray;
	}
	
	/**
	 * Starts the program: creates the main window and shows it on the Swing event thread.
	 */
	public static void main(String[] args) {
		// The window is built and shown on the event dispatch thread. If construction fails, the
		// error is printed and no window appears.
		javax.swing.SwingUtilities.invokeLater(() -> {
			try {
				new Gui().setVisible(true);
			} catch (ClassNotFoundException | IOException e) {
				e.printStackTrace();
			}
		});
	}
	
}
