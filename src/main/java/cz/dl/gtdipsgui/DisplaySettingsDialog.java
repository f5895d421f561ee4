/*
 * Provides a modeless dialog that edits how one transformation is drawn: its color, its point
 * visibility, outlines, diameter and first/last marking, and its line visibility, outlines and
 * thickness. A caller creates it with the main window, and optionally with a separate drawing
 * dialog. One of the draw overloads then stores the transformation list, the selected index and a
 * settings object, and initUI builds the controls from them. Every control writes straight into
 * that settings object and redraws at once, so there is no apply or cancel step. Redraws go to the
 * separate drawing dialog when one was given; otherwise the main window's plane is repainted with
 * a freshly assembled graph. The color is kept on the transformation itself and is changed through
 * a separate chooser frame.
 */
package cz.dl.gtdipsgui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * All state lives in the fields below and is filled by draw before initUI runs. The listeners
 * created in initUI read these fields when they fire, not when they are created, so a setter
 * called later changes where later edits go.
 */
public class DisplaySettingsDialog extends JDialog {

    /**
     * This is the object returned by getDisplaySettings or getSecondaryDisplaySettings. Controls
     * write into it directly and the dialog keeps no copy of the earlier values, so nothing can be
     * rolled back.
     */
    private DisplaySettings dialogDisplaySettings;
    /**
     * The color swatch and chooser index this list with selectedIndex. When draw(Transformation)
     * is used, it is a new one-element list.
     */
    private ArrayList<Transformation> transformations;
    /**
     * Last color confirmed in the chooser. It is written only by the Set color action and is read
     * right after.
     */
    private Color choosedColor;
    /**
     * Set by both constructors. The color chooser calls refreshDisplayWithoutTransforms and
     * repaint through this field, while the other redraws go through getOwner(). setOwner
     * therefore changes only the former.
     */
    private Gui owner;
    /**
     * When not null, every checkbox and slider listener repaints this dialog instead of rebuilding
     * the main window's graph. It stays null with the one-argument constructor.
     */
    private DedicatedDrawingDialog dedicatedDrawingDialog;
    /**
     * Position in transformations of the transformation being edited. It must be a valid index
     * when draw or initUI reads it, or ArrayList.get throws IndexOutOfBoundsException.
     */
    private int selectedIndex;

    /**
     * Listeners read this field at the time they fire. Calling this after initUI makes later edits
     * go to the new object, while the controls still show the values they started with.
     */
    public void setDialogDisplaySettings(DisplaySettings dialogDisplaySettings) {
        this.dialogDisplaySettings = dialogDisplaySettings;
    }

    public void setTransformations(ArrayList<Transformation> transformations) {
        this.transformations = transformations;
    }

    public void setOwner(Gui owner) {
        this.owner = owner;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Creates a modeless dialog owned by parent. With no drawing dialog given, every edit redraws
     * the main window's plane.
     */
    public DisplaySettingsDialog(Gui parent) {
        super(parent);
        this.owner = parent;
    }

    /**
     * With a separate drawing dialog, the point and line controls repaint that dialog. The default
     * button and the color chooser still redraw the main window.
     */
    public DisplaySettingsDialog(Gui parent, DedicatedDrawingDialog dedicatedDrawingDialog) {
        super(parent);
        this.owner = parent;
        this.dedicatedDrawingDialog = dedicatedDrawingDialog;
    }

    /**
     * Edits the primary display settings of transformations.get(selectedIndex). All three fields
     * are set before initUI because it reads each of them. For example, with a list of three and
     * selectedIndex 1, the second transformation is edited and the title is its name followed by "
     * display settings". An index outside the list throws before any control is built.
     */
    public void draw(ArrayList<Transformation> transformations, int selectedIndex) {
        setTransformations(transformations);
        setSelectedIndex(selectedIndex);
        setDialogDisplaySettings(transformations.get(selectedIndex).getDisplaySettings());
        initUI(transformations.get(selectedIndex).getName() + " display settings");
    }

    /**
     * Edits one transformation's secondary display settings. It wraps the transformation in a new
     * one-element list at index 0, so the color controls, which go through
     * transformations.get(selectedIndex), reach the same transformation. The color shown and
     * changed is still the transformation's own color.
     */
    public void draw(Transformation transformation) {
        ArrayList<Transformation> transformationsSubstitute = new ArrayList<Transformation>();
        transformationsSubstitute.add(transformation);
        setTransformations(transformationsSubstitute);
        setSelectedIndex(0);
        setDialogDisplaySettings(transformation.getSecondaryDisplaySettings());
        initUI(transformation.getName() + " display settings");
    }

    /**
     * Builds the whole content: a top panel with the Color, Points and Lines sections in rows 0 to
     * 2, and below it a row with the default and close buttons. A draw overload, or the three
     * setters, must run first. Calling it again adds a second content panel. It sets the title,
     * size and always-on-top flag, but does not make the dialog visible.
     */
    public final void initUI(String title) {
        // Writes the owner window's string form to standard output each time the UI is built.
        // Nothing reads it.
        System.out.println(getOwner());

        JPanel panel = new JPanel(new GridBagLayout());

        // One constraints object is reused for every add call and changed between them.
        // GridBagLayout copies the constraints when a component is added, so later changes do not
        // move components already added.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(2, 5, 2, 5);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.01;
        constraints.weighty = 0.01;

        // Color
        Insets defaultInsets = new Insets(2, 5, 2, 0);
        // GridLayout places children in the order they are added and ignores the
        // GridBagConstraints passed to add. Inside this and the other section panels, only the add
        // order decides the cells: here the label takes the left cell and the mini panel the
        // right.
        JPanel panelColor = new JPanel(new GridLayout(1, 2, 5, 5));
        TitledBorder titledBorder00 = BorderFactory.createTitledBorder("Color");
        titledBorder00.setTitleJustification(TitledBorder.CENTER);
        panelColor.setBorder(titledBorder00);

        JLabel colorLabel = new JLabel("Color: ");
        panelColor.add(colorLabel, constraints);

        // mini panel
        JPanel colorMiniPanel = new JPanel(new GridLayout(1, 2, 5, 5));
        // display current color
        JButton colorButton = new JButton();
        // A disabled button serves as a color swatch. Its background and foreground both take the
        // transformation's color, and because it is disabled it cannot be clicked.
        colorButton.setBackground(transformations.get(selectedIndex).getColor());
        colorButton.setForeground(transformations.get(selectedIndex).getColor());
        colorButton.setEnabled(false);
        colorButton.setBorder(BorderFactory.createLineBorder(Color.BLACK, 2));
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.weighty = 0.1;
        constraints.insets = new Insets(1, 5, 1, 5);
        colorMiniPanel.add(colorButton, constraints);
        // set color button
        JButton colorChangeButton = new JButton("...");
        constraints.gridx = 2;
        constraints.gridy = 0;
        constraints.weighty = 0.1;
        constraints.insets = new Insets(1, 5, 1, 5);
        // The listener captures colorButton so the chooser can recolor this swatch once a color is
        // confirmed.
        colorChangeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                callColorChooser(colorButton);
            }
        });
        colorMiniPanel.add(colorChangeButton, constraints);

        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.weighty = 0.1;
        panelColor.add(colorMiniPanel, constraints);

        // Resets the cell settings before adding the section to the GridBagLayout panel, because
        // the values above were changed while the inner panels were filled. gridy 0 puts Color on
        // the first row.
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.01;
        constraints.weighty = 0.01;
        panel.add(panelColor, constraints);

        // Points panel
        JPanel panelPoints = new JPanel(new GridLayout(4, 2, 5, 5));
        TitledBorder titledBorder01 = BorderFactory.createTitledBorder("Points");
        titledBorder01.setTitleJustification(TitledBorder.CENTER);
        panelPoints.setBorder(titledBorder01);

        JLabel pointsDisplayed = new JLabel("Displayed: ");
        panelPoints.add(pointsDisplayed, constraints);

        JCheckBox pointsDisplayedCheckBox = new JCheckBox();
        // Each control starts from the current value in dialogDisplaySettings, so the dialog shows
        // what was last set.
        pointsDisplayedCheckBox.setSelected(dialogDisplaySettings.getPointsDisplayed());
        ItemListener pointsDisplayedListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                // The two checks cover the unchecked and checked states, so exactly one runs per
                // event. The ItemListener also fires on setSelected calls from the default button,
                // but only when the box's state actually changes.
                if (pointsDisplayedCheckBox.isSelected() == false) {
                    dialogDisplaySettings.setPointsDisplayed(false);
                    // Every listener uses the same redraw rule. A separate drawing dialog is
                    // simply repainted. Otherwise the main window's graph factory assembles a new
                    // graph from its axis settings and zoom data, passing three false flags, and
                    // the drawing plane repaints with that graph.
                    if (dedicatedDrawingDialog != null) {
                        dedicatedDrawingDialog.repaint();
                    } else {
                        ((Gui) getOwner()).getDrawingPlane().repaint(((Gui) getOwner()).getGraphFactory().assembleGraph(((Gui) getOwner()).getAxesDisplaySettings(), ((Gui) getOwner()).getZoomData(), false, false, false));
                    }
                }
                if (pointsDisplayedCheckBox.isSelected() == true) {
                    dialogDisplaySettings.setPointsDisplayed(true);
                    if (dedicatedDrawingDialog != null) {
                        dedicatedDrawingDialog.repaint();
                    } else {
                        ((Gui) getOwner()).getDrawingPlane().repaint(((Gui) getOwner()).getGraphFactory().assembleGraph(((Gui) getOwner()).getAxesDisplaySettings(), ((Gui) getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        };
        pointsDisplayedCheckBox.addItemListener(pointsDisplayedListener);
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.gridy = 1;
        panelPoints.add(pointsDisplayedCheckBox, constraints);

        JLabel pointOutlineDisplayed = new JLabel("Outlines displayed: ");
        constraints.insets = defaultInsets;
        constraints.gridy++;
        panelPoints.add(pointOutlineDisplayed, constraints);

        JCheckBox pointOutlineDisplayedCheckBox = new JCheckBox();
        pointOutlineDisplayedCheckBox.setSelected(dialogDisplaySettings.getPointOutlineDisplayed());
        ItemListener pointOutlineDisplayedListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                if (pointOutlineDisplayedCheckBox.isSelected() == false) {
                    dialogDisplaySettings.setPointOutlineDisplayed(false);
                    if (dedicatedDrawingDialog != null) {
                        dedicatedDrawingDialog.repaint();
                    } else {
                        ((Gui) getOwner()).getDrawingPlane().repaint(((Gui) getOwner()).getGraphFactory().assembleGraph(((Gui) getOwner()).getAxesDisplaySettings(), ((Gui) getOwner()).getZoomData(), false, false, false));
                    }
                }
                if (pointOutlineDisplayedCheckBox.isSelected() == true) {
                    dialogDisplaySettings.setPointOutlineDisplayed(true);
                    if (dedicatedDrawingDialog != null) {
                        dedicatedDrawingDialog.repaint();
                    } else {
                        ((Gui) getOwner()).getDrawingPlane().repaint(((Gui) getOwner()).getGraphFactory().assembleGraph(((Gui) getOwner()).getAxesDisplaySettings(), ((Gui) getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        };
        pointOutlineDisplayedCheckBox.addItemListener(pointOutlineDisplayedListener);
        constraints.insets = defaultInsets;
        constraints.gridy++;
        panelPoints.add(pointOutlineDisplayedCheckBox, constraints);

        JLabel pointsDiameter = new JLabel("Diameter: ");
        constraints.gridy++;
        panelPoints.add(pointsDiameter, constraints);

        JSlider pointDiameterSlider;
        // The range is 1 to 16, starting at the stored diameter. A stored value outside that range
        // makes the slider model throw IllegalArgumentException here, before the dialog is
        // finished.
        pointDiameterSlider = new JSlider(JSlider.HORIZONTAL, 1, 16, dialogDisplaySettings.getPointDiameter());
        pointDiameterSlider.setMinorTickSpacing(1);
        pointDiameterSlider.setPaintTicks(true);
        pointDiameterSlider.setSnapToTicks(true);
        pointDiameterSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                // ChangeEvents arrive while the knob is still being dragged, so each intermediate
                // value is written and redrawn, not only the final one.
                JSlider slider = (JSlider) evt.getSource();
                int value = slider.getValue();

                {
                    dialogDisplaySettings.setPointDiameter(value);
                    if (dedicatedDrawingDialog != null) {
                        dedicatedDrawingDialog.repaint();
                    } else {
                        ((Gui) getOwner()).getDrawingPlane().repaint(((Gui) getOwner()).getGraphFactory().assembleGraph(((Gui) getOwner()).getAxesDisplaySettings(), ((Gui) getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        });
        constraints.gridy++;
        Dimension sliderDimension = pointDiameterSlider.getPreferredSize();
        // Narrows the slider by 20 pixels from its own preferred width and keeps its height. For
        // example, a preferred size of 200 by 31 becomes 180 by 31.
        pointDiameterSlider.setPreferredSize(new Dimension(sliderDimension.width - 20, sliderDimension.height));
        panelPoints.add(pointDiameterSlider, constraints);

        JLabel pointHighlight = new JLabel("Mark first/last: ");
        constraints.insets = defaultInsets;
        constraints.gridy++;
        panelPoints.add(pointHighlight, constraints);

        JCheckBox pointHighlightBox = new JCheckBox();
        // The default button does not touch Mark first/last, so this keeps its value after a
        // reset.
        pointHighlightBox.setSelected(dialogDisplaySettings.getFirstLastHighlighted());
        ItemListener pointHighlightListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                if (pointHighlightBox.isSelected() == false) {
                    dialogDisplaySettings.setFirstLastHighlighted(false);
                    if (dedicatedDrawingDialog != null) {
                        dedicatedDrawingDialog.repaint();
                    } else {
                        ((Gui) getOwner()).getDrawingPlane().repaint(((Gui) getOwner()).getGraphFactory().assembleGraph(((Gui) getOwner()).getAxesDisplaySettings(), ((Gui) getOwner()).getZoomData(), false, false, false));
                    }
                }
                if (pointHighlightBox.isSelected() == true) {
                    dialogDisplaySettings.setFirstLastHighlighted(true);
                    if (dedicatedDrawingDialog != null) {
                        dedicatedDrawingDialog.repaint();
                    } else {
                        ((Gui) getOwner()).getDrawingPlane().repaint(((Gui) getOwner()).getGraphFactory().assembleGraph(((Gui) getOwner()).getAxesDisplaySettings(), ((Gui) getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        };
        pointHighlightBox.addItemListener(pointHighlightListener);
        constraints.insets = defaultInsets;
        constraints.gridy++;
        panelPoints.add(pointHighlightBox, constraints);

        // Same reset as for the Color section; gridy 1 places Points on the second row of the top
        // panel.
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.01;
        constraints.weighty = 0.01;
        panel.add(panelPoints, constraints);

        // Lines
        JPanel panelLines = new JPanel(new GridLayout(3, 2, 5, 5));
        TitledBorder titledBorder02 = BorderFactory.createTitledBorder("Lines");
        titledBorder02.setTitleJustification(TitledBorder.CENTER);
        panelLines.setBorder(titledBorder02);

        JLabel linesDisplayed = new JLabel("Displayed: ");
        constraints.gridy++;
        panelLines.add(linesDisplayed, constraints);

        JCheckBox linesDisplayedCheckBox = new JCheckBox();
        linesDisplayedCheckBox.setSelected(dialogDisplaySettings.getLinesDisplayed());
        ItemListener linesDisplayedListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                if (linesDisplayedCheckBox.isSelected() == false) {
                    dialogDisplaySettings.setLinesDisplayed(false);
                    if (dedicatedDrawingDialog != null) {
                        dedicatedDrawingDialog.repaint();
                    } else {
                        ((Gui) getOwner()).getDrawingPlane().repaint(((Gui) getOwner()).getGraphFactory().assembleGraph(((Gui) getOwner()).getAxesDisplaySettings(), ((Gui) getOwner()).getZoomData(), false, false, false));
                    }
                }
                if (linesDisplayedCheckBox.isSelected() == true) {
                    dialogDisplaySettings.setLinesDisplayed(true);
                    if (dedicatedDrawingDialog != null) {
                        dedicatedDrawingDialog.repaint();
                    } else {
                        ((Gui) getOwner()).getDrawingPlane().repaint(((Gui) getOwner()).getGraphFactory().assembleGraph(((Gui) getOwner()).getAxesDisplaySettings(), ((Gui) getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        };
        linesDisplayedCheckBox.addItemListener(linesDisplayedListener);
        constraints.gridy++;
        constraints.gridy++;
        panelLines.add(linesDisplayedCheckBox, constraints);

        JLabel lineOutlineDisplayed = new JLabel("Outlines displayed: ");
        constraints.gridy++;
        panelLines.add(lineOutlineDisplayed, constraints);

        JCheckBox lineOutlinesDisplayedCheckBox = new JCheckBox();
        lineOutlinesDisplayedCheckBox.setSelected(dialogDisplaySettings.getLineOutlineDisplayed());
        ItemListener lineOutlinesDisplayedListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                if (lineOutlinesDisplayedCheckBox.isSelected() == false) {
                    dialogDisplaySettings.setLineOutlineDisplayed(false);
                    if (dedicatedDrawingDialog != null) {
                        dedicatedDrawingDialog.repaint();
                    } else {
                        ((Gui) getOwner()).getDrawingPlane().repaint(((Gui) getOwner()).getGraphFactory().assembleGraph(((Gui) getOwner()).getAxesDisplaySettings(), ((Gui) getOwner()).getZoomData(), false, false, false));
                    }
                }
                if (lineOutlinesDisplayedCheckBox.isSelected() == true) {
                    dialogDisplaySettings.setLineOutlineDisplayed(true);
                    if (dedicatedDrawingDialog != null) {
                        dedicatedDrawingDialog.repaint();
                    } else {
                        ((Gui) getOwner()).getDrawingPlane().repaint(((Gui) getOwner()).getGraphFactory().assembleGraph(((Gui) getOwner()).getAxesDisplaySettings(), ((Gui) getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        };
        lineOutlinesDisplayedCheckBox.addItemListener(lineOutlinesDisplayedListener);
        constraints.gridy++;
        panelLines.add(lineOutlinesDisplayedCheckBox, constraints);

        JLabel lineThickness = new JLabel("Thickness: ");
        constraints.gridy++;
        panelLines.add(lineThickness, constraints);

        JSlider lineThicknessSlider;
        // The range is 1 to 8. As with the diameter slider, a stored thickness outside it throws
        // from the slider model.
        lineThicknessSlider = new JSlider(JSlider.HORIZONTAL, 1, 8, dialogDisplaySettings.getLineThickness());
        lineThicknessSlider.setMinorTickSpacing(1);
        lineThicknessSlider.setPaintTicks(true);
        lineThicknessSlider.setSnapToTicks(true);
        lineThicknessSlider.setPaintLabels(true);
        lineThicknessSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                JSlider slider = (JSlider) evt.getSource();
                int value = slider.getValue();

                {
                    dialogDisplaySettings.setLineThickness(value);
                    if (dedicatedDrawingDialog != null) {
                        dedicatedDrawingDialog.repaint();
                    } else {
                        ((Gui) getOwner()).getDrawingPlane().repaint(((Gui) getOwner()).getGraphFactory().assembleGraph(((Gui) getOwner()).getAxesDisplaySettings(), ((Gui) getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        });
        constraints.gridy++;
        panelLines.add(lineThicknessSlider, constraints);

        // gridy 2 puts Lines on the third row, below Points.
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.01;
        constraints.weighty = 0.01;
        panel.add(panelLines, constraints);

        // buttons
        JPanel buttonsPanel = new JPanel(new GridBagLayout());
        constraints.insets = defaultInsets;
        constraints.gridwidth = 1;

        JButton setDefaultButton = new JButton("Set back to default");
        setDefaultButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Restores points shown with outlines at diameter 4, lines and line outlines
                // hidden, and thickness 2. Each settings value is written before its control, so
                // it is already in place when that control's listener fires. setSelected and
                // setValue fire their listeners only when the control's state changes, and each
                // firing causes a redraw.
                dialogDisplaySettings.setPointsDisplayed(true);
                pointsDisplayedCheckBox.setSelected(true);
                dialogDisplaySettings.setPointOutlineDisplayed(true);
                pointOutlineDisplayedCheckBox.setSelected(true);
                dialogDisplaySettings.setPointDiameter(4);
                pointDiameterSlider.setValue(4);
                dialogDisplaySettings.setLinesDisplayed(false);
                linesDisplayedCheckBox.setSelected(false);
                dialogDisplaySettings.setLineOutlineDisplayed(false);
                lineOutlinesDisplayedCheckBox.setSelected(false);
                dialogDisplaySettings.setLineThickness(2);
                lineThicknessSlider.setValue(2);
                // After the resets, this repaints the dialog itself and always rebuilds the main
                // window's graph, whether or not a separate drawing dialog was given.
                repaint();
                ((Gui) getOwner()).getDrawingPlane().repaint(((Gui) getOwner()).getGraphFactory().assembleGraph(((Gui) getOwner()).getAxesDisplaySettings(), ((Gui) getOwner()).getZoomData(), false, false, false));
            }
        });
        constraints.insets = new Insets(5, 5, 5, 5);
        // fill NONE with corner anchors keeps the buttons at their preferred size. The default
        // button goes to the top left of column 0, and Close, in column 2, to the top right of its
        // cell.
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.FIRST_LINE_START;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        constraints.gridx = 0;
        constraints.gridy++;
        buttonsPanel.add(setDefaultButton, constraints);

        JButton closeButton = new JButton("Close");
        closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Only disposes the dialog; every change is already in the settings object, so
                // closing keeps them.
                dispose();
            }
        });
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.FIRST_LINE_END;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        constraints.gridx = 2;
        buttonsPanel.add(closeButton, constraints);

        JPanel allPanel = new JPanel(new GridBagLayout());

        // A separate constraints object for the outer panel stacks the settings panel in row 0
        // over the buttons in row 1, both stretched to fill.
        GridBagConstraints constraints1 = new GridBagConstraints();
        constraints1.insets = new Insets(10, 5, 5, 5);
        constraints1.fill = GridBagConstraints.BOTH;
        constraints1.weightx = 0.1;
        constraints1.weighty = 0.1;
        constraints1.gridx = 0;
        constraints1.gridy = 0;
        constraints1.gridwidth = 1;
        constraints1.gridheight = 1;
        allPanel.add(panel, constraints1);
        constraints1.gridx = 0;
        constraints1.gridy = 1;
        allPanel.add(buttonsPanel, constraints1);

        this.add(allPanel);

        // The dialog stays above other windows, and closing it from the title bar disposes it just
        // as Close does. The fixed 270 by 420 size is used in place of pack.
        this.setAlwaysOnTop(true);
        this.setTitle(title);
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        this.setSize(270, 420);
    }

    /**
     * Opens a separate frame with a color chooser. Each call creates a new frame with its own
     * chooser. The chooser starts at JColorChooser's default white, not at the current
     * color.
     */
    private void callColorChooser(JButton button) {
        JFrame chooserFrame = new JFrame();
        chooserFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // Each call builds a new frame, chooser and listeners, so opening the chooser twice gives
        // two independent frames that both write to the same transformation.
        JColorChooser colorChooser = new JColorChooser();

        GridBagConstraints constraints = new GridBagConstraints();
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

        JButton setColor = new JButton("Set color");
        setColor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Stores the chosen color on the transformation itself, not in
                // dialogDisplaySettings, so it applies whichever draw overload opened the dialog.
                // The chooser then closes, the swatch takes the new color, and the main window
                // refreshes and rebuilds its plane.
                choosedColor = colorChooser.getColor();
                transformations.get(selectedIndex).setColor(choosedColor);
                chooserFrame.dispose();
                button.setBackground(choosedColor);
                button.setForeground(choosedColor);
                // This call uses the owner field. The repaint that follows goes through
                // getOwner(), which stays the constructor's parent even after setOwner.
                owner.refreshDisplayWithoutTransforms(false, false);
                ((Gui) getOwner()).getDrawingPlane().repaint(((Gui) getOwner()).getGraphFactory().assembleGraph(((Gui) getOwner()).getAxesDisplaySettings(), ((Gui) getOwner()).getZoomData(), false, false, false));
                owner.repaint();
            }
        });
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.gridwidth = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;
        // Under the chooser, which spans five columns, Set color sits in column 3 and Cancel in
        // column 4 of row 1.
        constraints.gridx = 3;
        constraints.gridy = 1;
        panel.add(setColor, constraints);

        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Cancel closes the frame without touching the transformation or the swatch, and
                // closing the frame from its title bar does the same.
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

        // pack sizes the frame to the chooser and buttons before it is shown.
        // setLocationRelativeTo(null) then centers it on the screen, and resizing is turned off
        // afterwards.
        chooserFrame.pack();
        chooserFrame.setTitle("Choose color");
        chooserFrame.setVisible(true);
        chooserFrame.setLocationRelativeTo(null);
        chooserFrame.setResizable(false);
    }

}
