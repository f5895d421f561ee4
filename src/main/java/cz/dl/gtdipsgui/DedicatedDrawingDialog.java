/*
 * Shows one transformation of one input file as a two-dimensional graph in its own window, beside
 * controls that choose the file, the transformation, the dimension plotted on each axis and which
 * display and axes settings apply. Each drawing goes through GraphFactory.assembleDimensionsGraph,
 * and its result is handed to the DrawingPlane. Around each such call the owner's selected
 * sequence index is switched to this dialog's file and then put back, so the owner keeps its own
 * selection. The overridden repaint rebuilds the whole control panel through initUI and redraws,
 * and most control handlers call it, so chosen values live in fields rather than in widgets. The
 * Alternative axes choice uses a per-dialog settings object built from the owner's values at
 * construction, while Primary follows the owner's own object.
 */
package cz.dl.gtdipsgui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class DedicatedDrawingDialog extends JDialog {

    private Gui owner;
    /**
     * Held so anonymous listeners, where this means the listener, can still hand the dialog itself
     * to the owner.
     */
    private JDialog thisDialog;

    @Override
    public Gui getOwner() {
        return owner;
    }
    /**
     * Same role as thisDialog, typed as this class for the settings dialogs opened from the Edit
     * buttons.
     */
    private DedicatedDrawingDialog thisDedicatedDrawingDialog = this;
    /**
     * The settings used for drawing. It refers either to the owner's own object (Primary) or to
     * specificAxesSettings (Alternative), and the radio buttons tell which by reference identity.
     */
    private AxesDisplaySettings axesSettings;
    /**
     * Per-dialog axes settings, created once in the constructor and handed to the axes Edit
     * dialog.
     */
    private AxesDisplaySettings specificAxesSettings;
    /**
     * The transformation being drawn; initUI reassigns it to the entry of the owner's list that
     * the combo box shows.
     */
    private Transformation transformation;

    public Transformation getTransformation() {
        return this.transformation;
    }
    /**
     * Receives each assembled graph and is placed in the preview panel by every initUI build.
     */
    DrawingPlane drawingPlane = new DrawingPlane(600, 500);
    DedicatedLegendCanvas legendCanvas;
    private ArrayList<Transformation> transformationsForFactory;

    public DrawingPlane getDrawingPlane() {
        return drawingPlane;
    }
    /**
     * Built during field initialisation, which runs before the constructor body, so later
     * assignments to transformationsForFactory do not reach it.
     */
    private GraphFactory graphFactory = new GraphFactory(transformationsForFactory, 550, 450);
    DefaultListModel modelDimensions;
    DefaultListModel modelTransformations;
    DefaultListModel modelInputFiles;

    public GraphFactory getGraphFactory() {
        return graphFactory;
    }
    /**
     * Index into inputFiles of the file this dialog draws. It starts from the owner's selection
     * but changes only through this dialog's file combo box.
     */
    private int privateSelectedFileIndex = 0;
    JComboBox comboBoxXaxis;
    JComboBox comboBoxYaxis;
    String[] inputFiles;
    /**
     * Last chosen axis dimensions, together with yDimension. They are kept across rebuilds so
     * initUI can reselect them when the new dimension list is long enough.
     */
    int xDimension;
    int yDimension;
    /**
     * Last array passed to setZoomData, refreshWithZoom or refreshWithDrag.
     */
    int[] zoomData = new int[3];
    /**
     * Root panel of the current build; repaint removes it before initUI replaces it.
     */
    private JPanel panel;

    public void setZoomData(int[] zoomData) {
        this.zoomData = zoomData;
    }

    public DedicatedDrawingDialog(Gui owner, ArrayList<Transformation> transformationsForFactory, Transformation transformation, String[] inputFiles) {
        super(owner);
        this.owner = owner;
        this.transformation = transformation;
        this.transformationsForFactory = transformationsForFactory;
        thisDialog = this;
        // Starts on the owner's own settings object, so Primary is the selected axes option in the
        // first build.
        axesSettings = owner.getAxesDisplaySettings();
        this.inputFiles = inputFiles;
        // Must be a valid index into inputFiles: initUI selects it in the file combo box and
        // refreshTransformations reads the file name at it.
        privateSelectedFileIndex = owner.getSelectedSequenceIndex();
        // A new settings object filled from every value of the owner's current settings, so
        // Alternative starts out matching Primary while edits to this object stay in this dialog.
        specificAxesSettings = new AxesDisplaySettings(
                axesSettings.getAxesDisplayed(),
                axesSettings.getAxesThickness(),
                axesSettings.getAxesColor(),
                axesSettings.getxAxisPosition(),
                axesSettings.getxAxisDisplayOnZero(),
                axesSettings.getyAxisPosition(),
                axesSettings.getyAxisDisplayOnZero(),
                axesSettings.getTicksDisplayed(),
                axesSettings.getTickThickness(),
                axesSettings.getTickLength(),
                axesSettings.getTickColor(),
                axesSettings.getLabelsDisplayed(),
                axesSettings.getValidDecimalPlaces(),
                axesSettings.getLabelsXCount(),
                axesSettings.getLabelsYCount(),
                axesSettings.getStaticLabels(),
                axesSettings.getGridDisplayedX(),
                axesSettings.getGridDisplayedY(),
                axesSettings.getGridThickness(),
                axesSettings.getGridColor(),
                axesSettings.getBackgroundColor());
        // initUI must come first, because refreshPlane reads the X and Y combo boxes that initUI
        // creates.
        initUI();
        refreshPlane();
        // Added here and not in initUI, which every repaint reruns, so the dialog holds one.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent windowEvent) {
                // Closing the dialog removes it from the owner's component list and disposes it.
                owner.getComponentsDialog().remove(thisDialog);

            }
        });
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Builds all content from scratch into a new panel, with the preview on the left and three
     * settings panels stacked on the right. The constructor and every repaint run it, so it
     * rereads its state from fields (file index, transformation, dimensions, axes settings) and
     * not from the previous widgets.
     */
    public final void initUI() {
        panel = new JPanel(new GridBagLayout());
        graphFactory.setNew(true);
        GridBagConstraints constraints = new GridBagConstraints();         // left panel

        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(2, 5, 2, 0);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 1;
        constraints.weighty = 1;
        JPanel panelGraph = new JPanel(new GridBagLayout());
        TitledBorder titledBorder = BorderFactory.createTitledBorder("Output preview");
        titledBorder.setTitleJustification(TitledBorder.LEFT);
        panelGraph.setBorder(titledBorder);
        panelGraph.add(drawingPlane, constraints);

        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        // The preview spans 40 rows and has weight 10 against 0.1 for the right column, so it
        // takes nearly all spare width while the right-hand panels stack beside it.
        constraints.gridheight = 40;
        constraints.weightx = 10;
        constraints.weighty = 1;
        panel.add(panelGraph, constraints);

// right panel
        transformationsForFactory = owner.getTransformationsList();

        modelInputFiles = new DefaultListModel();
        for (int i = 0; i < inputFiles.length; i++) {
            // Entries read "#0: " followed by the first file name, "#1: " followed by the second,
            // and so on.
            modelInputFiles.addElement("#" + i + ": " + inputFiles[i]);
        }

        modelTransformations = new DefaultListModel();
        refreshTransformations();

// displayed content: input file, transformation and axes dimensions
        Font font = new Font("ARIAL", Font.BOLD, 13);
        JPanel panelTransformation = new JPanel(new GridBagLayout());
        TitledBorder titledBorder0 = BorderFactory.createTitledBorder("Displayed content");
        titledBorder0.setTitleJustification(TitledBorder.CENTER);
        panelTransformation.setBorder(titledBorder0);
        // Rows inside this panel start at 1, because each add below increments gridy first.
        constraints.gridy = 0;

        JLabel inputFileLabel = new JLabel("Input file:");
        inputFileLabel.setFont(font);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(5, 10, 0, 5);
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panelTransformation.add(inputFileLabel, constraints);

        JComboBox comboBoxInputFiles = new JComboBox();
        comboBoxInputFiles.setModel(new DefaultComboBoxModel(modelInputFiles.toArray()));
        // The selection is set before the listener is attached, so building the combo box does not
        // trigger a rebuild.
        comboBoxInputFiles.setSelectedIndex(privateSelectedFileIndex);
        comboBoxInputFiles.addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent event) {
                        // The owner's index is set to the chosen file for the duration of repaint,
                        // which rebuilds everything (including this combo box):
                        // refreshTransformations renames entry 0 after the new file and
                        // refreshPlane draws it. The owner's index is restored afterwards.
                        int tempIndex = owner.getSelectedSequenceIndex();
                        privateSelectedFileIndex = comboBoxInputFiles.getSelectedIndex();
                        owner.setSelectedSequenceIndex(privateSelectedFileIndex);
                        repaint();
                        owner.setSelectedSequenceIndex(tempIndex);
                    }
                });
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        comboBoxInputFiles.setMinimumSize(new Dimension(200, 25));
        comboBoxInputFiles.setMaximumSize(new Dimension(200, 25));
        comboBoxInputFiles.setPreferredSize(new Dimension(200, 25));
        panelTransformation.add(comboBoxInputFiles, constraints);

        JLabel transformLabel = new JLabel("Transformation:");
        transformLabel.setFont(font);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(5, 10, 0, 5);
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panelTransformation.add(transformLabel, constraints);

        JComboBox comboBoxTransformations = new JComboBox();
        comboBoxTransformations.setModel(new DefaultComboBoxModel(modelTransformations.toArray()));
        // The list and the model share order (entry 0 is the input file's name, entry i is
        // T#(i-1)), so the transformation's position in the list picks its label.
        if (transformationsForFactory.contains(transformation)) {
            comboBoxTransformations.setSelectedItem(modelTransformations.get(transformationsForFactory.indexOf(transformation)));
        } else {
            comboBoxTransformations.setSelectedItem(0);
        }
        // Resolves transformation from the list by the combo's index, so the field and the visible
        // choice agree from here on.
        transformation = transformationsForFactory.get(comboBoxTransformations.getSelectedIndex());
        comboBoxTransformations.addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent event) {
                        // A new DefaultComboBoxModel selects its first item, so after
                        // refreshDimensions both axes fall back to Dim #0 before the redraw. For
                        // example, switching from a 4-dimensional to a 2-dimensional
                        // transformation leaves X and Y both on Dim #0.
                        transformation = transformationsForFactory.get(comboBoxTransformations.getSelectedIndex());
                        refreshDimensions();
                        refreshPlane();
                    }
                });
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        comboBoxTransformations.setMinimumSize(new Dimension(200, 25));
        comboBoxTransformations.setMaximumSize(new Dimension(200, 25));
        comboBoxTransformations.setPreferredSize(new Dimension(200, 25));
        panelTransformation.add(comboBoxTransformations, constraints);

        modelDimensions = new DefaultListModel();
        // One entry "Dim #k" per dimension, with k from 0; a 3-dimensional transformation gives
        // Dim #0, Dim #1 and Dim #2.
        for (int dim = 0; dim < transformation.getDimension(); dim++) {
            modelDimensions.addElement("Dim #" + dim);
        }

        JLabel xAxisLabel = new JLabel("X Axis:");
        xAxisLabel.setFont(font);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(5, 10, 0, 5);
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panelTransformation.add(xAxisLabel, constraints);

        comboBoxXaxis = new JComboBox();
        comboBoxXaxis.setModel(new DefaultComboBoxModel(modelDimensions.toArray()));
        // Defaults to Dim #0 and uses the stored xDimension only if it lies inside the list. With
        // xDimension 3 and only 2 dimensions, Dim #0 stays selected.
        comboBoxXaxis.setSelectedIndex(0);
        if (modelDimensions.size() > xDimension && modelDimensions.get(xDimension) != null) {
            comboBoxXaxis.setSelectedIndex(xDimension);
        }
        // The listener is added after the initial selection, so setting the selection does not
        // redraw; refreshPlane reads both combo boxes itself.
        comboBoxXaxis.addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent event) {
                        refreshPlane();
                    }
                });
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panelTransformation.add(comboBoxXaxis, constraints);

        JLabel yAxisLabel = new JLabel("Y Axis:");
        yAxisLabel.setFont(font);
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(5, 10, 0, 5);
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panelTransformation.add(yAxisLabel, constraints);

        comboBoxYaxis = new JComboBox();
        comboBoxYaxis.setModel(new DefaultComboBoxModel(modelDimensions.toArray()));
        // Same rule as for the X axis, applied to yDimension.
        comboBoxYaxis.setSelectedIndex(0);
        if (modelDimensions.size() > yDimension && modelDimensions.get(yDimension) != null) {
            comboBoxYaxis.setSelectedIndex(yDimension);
        }
        comboBoxYaxis.addItemListener(
                new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent event) {
                        refreshPlane();
                    }
                });
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panelTransformation.add(comboBoxYaxis, constraints);

        // Right column: this panel goes at row 0, display settings at row 1 and graph settings at
        // row 2.
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(2, 5, 2, 5);
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panel.add(panelTransformation, constraints);

// transformation display settings
        JPanel panelDisplay = new JPanel(new GridBagLayout());
        TitledBorder titledBorder1 = BorderFactory.createTitledBorder("Display settings");
        titledBorder1.setTitleJustification(TitledBorder.CENTER);
        panelDisplay.setBorder(titledBorder1);

        ButtonGroup displayGroup = new ButtonGroup();

        JRadioButton primaryDisplay = new JRadioButton("Primary");
        // The display type is a boolean: false turns on Primary and true turns on Alternative, and
        // the button group keeps only one of them on.
        primaryDisplay.setSelected(!transformation.getDisplaySettingsType());
        ItemListener primaryDisplayListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                // The handler does not check whether the event is a selection or a deselection. It
                // writes the type, then rebuilds the dialog through repaint.
                transformation.setDisplaySettingsType(false);
                repaint();
            }
        };
        primaryDisplay.addItemListener(primaryDisplayListener);
        displayGroup.add(primaryDisplay);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(2, 5, 2, 5);
        constraints.gridx = 1;
        // gridy continues from the 0 set for the panel above, so the two buttons take rows 1 and
        // 2, and the Edit button sits in column 2 of row 2 beside Alternative.
        constraints.gridy++;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panelDisplay.add(primaryDisplay, constraints);

        JRadioButton alternativeDisplay = new JRadioButton("Alternative");
        alternativeDisplay.setSelected(transformation.getDisplaySettingsType());
        ItemListener alternativeDisplayListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                transformation.setDisplaySettingsType(true);
                repaint();
            }
        };
        alternativeDisplay.addItemListener(alternativeDisplayListener);
        displayGroup.add(alternativeDisplay);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(2, 5, 2, 5);
        constraints.gridx = 1;
        constraints.gridy++;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panelDisplay.add(alternativeDisplay, constraints);

        JButton displaySettingsButton = new JButton("Edit...");
        displaySettingsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Opens a settings dialog for the transformation drawn now, passing the owner and
                // this dialog; draw and the repaint run before it is shown.
                DisplaySettingsDialog displaySettingsDialog = new DisplaySettingsDialog(owner, thisDedicatedDrawingDialog);
                displaySettingsDialog.draw(transformation);
                displaySettingsDialog.revalidate();
                displaySettingsDialog.repaint();
                displaySettingsDialog.setVisible(true);
            }
        });

        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        constraints.insets = new Insets(2, 5, 2, 5);
        constraints.gridx = 2;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panelDisplay.add(displaySettingsButton, constraints);

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(1, 5, 1, 5);
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panel.add(panelDisplay, constraints);

// graph (axes) settings
        JPanel panelAxes = new JPanel(new GridBagLayout());
        TitledBorder titledBorder2 = BorderFactory.createTitledBorder("Graph settings");
        titledBorder2.setTitleJustification(TitledBorder.CENTER);
        panelAxes.setBorder(titledBorder2);

        ButtonGroup axesGroup = new ButtonGroup();

        JRadioButton primaryAxes = new JRadioButton("Primary");
        // Reference comparison, not equals: Primary is on only while axesSettings is the very
        // object the owner returns now.
        primaryAxes.setSelected(axesSettings == owner.getAxesDisplaySettings());
        ItemListener primaryAxesListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                // Re-reads the owner's settings object, so Primary follows whatever the owner
                // currently holds, then rebuilds.
                axesSettings = owner.getAxesDisplaySettings();
                repaint();
            }
        };
        primaryAxes.addItemListener(primaryAxesListener);
        axesGroup.add(primaryAxes);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(2, 5, 2, 5);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panelAxes.add(primaryAxes, constraints);

        JRadioButton alternativeAxes = new JRadioButton("Alternative");
        alternativeAxes.setSelected(axesSettings == specificAxesSettings);
        ItemListener alternativeAxesListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                axesSettings = specificAxesSettings;
                repaint();
            }
        };
        alternativeAxes.addItemListener(alternativeAxesListener);
        axesGroup.add(alternativeAxes);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(2, 5, 2, 5);
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panelAxes.add(alternativeAxes, constraints);

        JButton axesSettingsButton = new JButton("Edit...");
        axesSettingsButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Always opens the editor on specificAxesSettings, whichever axes radio button is
                // on.
                AxesDisplaySettingsDialog axesDisplaySettingsDialog = new AxesDisplaySettingsDialog(owner, specificAxesSettings, thisDedicatedDrawingDialog);
                axesDisplaySettingsDialog.setVisible(true);
            }
        });

        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        constraints.insets = new Insets(2, 5, 2, 5);
        // gridy is still 1 here, so the Edit button sits beside Alternative.
        constraints.gridx = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panelAxes.add(axesSettingsButton, constraints);

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.insets = new Insets(1, 5, 1, 5);
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        panel.add(panelAxes, constraints);

        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.gridx = 1;
        // gridy goes from 2 to 3, below the graph settings panel.
        constraints.gridy++;
        constraints.gridwidth = 2;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        // The glue's very large vertical weight takes all spare height, so the three panels stay
        // packed at the top.
        constraints.weighty = 100000000;
        panel.add(Box.createVerticalGlue(), constraints);

        constraints.anchor = 0;
        String index = "T#" + String.valueOf(transformationsForFactory.indexOf(transformation) - 1);
        if (transformationsForFactory.indexOf(transformation) - 1 < 0) {
            index = "";
        }

        // Adds the new panel and shows the dialog at a fixed 880 by 550 size; each rebuild runs
        // these calls again.
        add(panel);
        setTitle("Dedicated frame.");
        setVisible(true);
        setResizable(false);
        setSize(880, 550);
        setAlwaysOnTop(false);
    }

    /**
     * Refills the transformation labels from the owner's list. Entry 0 gets the raw name of this
     * dialog's input file and entry i gets "T#" plus (i-1) plus the name. For a list of three with
     * file x, the labels are x, "T#0 " followed by the second name, and "T#1 " followed by the
     * third.
     */
    private void refreshTransformations() {
        modelTransformations.clear();
        for (int i = 0; i < owner.getTransformationsList().size(); i++) {
            if (i == 0) {
                modelTransformations.addElement(this.inputFiles[privateSelectedFileIndex]);
            } else {
                modelTransformations.addElement("T#" + (i - 1) + " " + owner.getTransformationsList().get(i).getName());
            }
        }
    }

    /**
     * Refills modelDimensions and replaces both axis combo models inside the loop, so each pass
     * installs the list built so far and the last pass leaves every dimension listed. With zero
     * dimensions, the combo boxes keep their earlier models.
     */
    private void refreshDimensions() {
        modelDimensions.clear();
        for (int i = 0; i < transformation.getDimension(); i++) {
            modelDimensions.addElement("Dim #" + i);
            comboBoxXaxis.setModel(new DefaultComboBoxModel(modelDimensions.toArray()));
            comboBoxYaxis.setModel(new DefaultComboBoxModel(modelDimensions.toArray()));
        }
    }

    /**
     * Stores the current axis choices in the fields, then draws with no zoom data and both
     * trailing flags false.
     */
    private void refreshPlane() {
        this.xDimension = comboBoxXaxis.getSelectedIndex();
        this.yDimension = comboBoxYaxis.getSelectedIndex();
        // draw this dialog's input file, then restore the owner's selection
        int tempIndex = owner.getSelectedSequenceIndex();
        owner.setSelectedSequenceIndex(privateSelectedFileIndex);
        drawingPlane.repaint(
                graphFactory.assembleDimensionsGraph(
                transformation,
                axesSettings,
                null,
                false,
                false,
                xDimension,
                yDimension));
        owner.setSelectedSequenceIndex(tempIndex);
    }

    /**
     * Like refreshPlane, but it also stores zoomData and passes it with the first flag set and the
     * second clear.
     */
    public void refreshWithZoom(int[] zoomData) {
        this.xDimension = comboBoxXaxis.getSelectedIndex();
        this.yDimension = comboBoxYaxis.getSelectedIndex();
        this.zoomData = zoomData;
        int tempIndex = owner.getSelectedSequenceIndex();
        owner.setSelectedSequenceIndex(privateSelectedFileIndex);
        drawingPlane.repaint(
                graphFactory.assembleDimensionsGraph(
                transformation,
                axesSettings,
                zoomData,
                true,
                false,
                xDimension,
                yDimension));
        owner.setSelectedSequenceIndex(tempIndex);
    }

    /**
     * Like refreshWithZoom, but with the flags the other way round: the first clear and the second
     * set.
     */
    public void refreshWithDrag(int[] zoomData) {
        this.xDimension = comboBoxXaxis.getSelectedIndex();
        this.yDimension = comboBoxYaxis.getSelectedIndex();
        this.zoomData = zoomData;
        int tempIndex = owner.getSelectedSequenceIndex();
        owner.setSelectedSequenceIndex(privateSelectedFileIndex);
        drawingPlane.repaint(
                graphFactory.assembleDimensionsGraph(
                transformation,
                axesSettings,
                zoomData,
                false,
                true,
                xDimension,
                yDimension));
        owner.setSelectedSequenceIndex(tempIndex);
    }

    /**
     * Overrides Swing's repaint, so every repaint request on this dialog, including those from the
     * listeners above, rebuilds all controls and redraws the graph.
     */
    @Override
    public void repaint() {
        refreshTransformations();
        refreshDimensions();
        // The old panel must go before initUI overwrites the field; otherwise it would stay in the
        // dialog behind the new one.
        this.remove(panel);
        refreshTransformations();
        refreshDimensions();
        initUI();
        // Drawing follows initUI because it reads the newly built combo boxes.
        refreshPlane();
        // Runs the ordinary Swing repaint once the content is rebuilt.
        super.repaint();
    }
}
