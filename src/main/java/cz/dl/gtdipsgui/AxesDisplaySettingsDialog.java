/*
 * Builds a non-resizable, always-on-top settings window whose controls edit an AxesDisplaySettings
 * object in place and redraw the graph after every change. The window stacks five titled sections
 * (axes, ticks, grid, labels, background) in one GridBagLayout panel, and each section is a
 * two-column GridLayout of caption and control. Each listener writes straight into the settings
 * object it captured and then redraws. If a DedicatedDrawingDialog was supplied, that dialog is
 * repainted; otherwise the owning Gui has its graph factory assemble a graph from its own settings
 * and zoom data and hands it to its drawing plane. Colours go through callColorChooser, which
 * opens a separate frame per click and stores the picked colour only when Set color is pressed.
 */
package cz.dl.gtdipsgui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A JDialog owned by the Gui. The constructor used decides which settings object is edited and
 * where redraws go. There is no apply step: every control commits its value the moment it changes,
 * and Close only disposes the window.
 */
public class AxesDisplaySettingsDialog extends JDialog {

    /**
     * Settings object that callColorChooser writes colours into. The other controls write into the
     * object passed to initUI; with the three-argument constructor both are the same object.
     */
    private AxesDisplaySettings axesDialogDisplaySettings;
    /**
     * The same Gui that is passed to JDialog as owner. The reset handler reads defaults from it,
     * and the colour handler repaints it after redrawing the drawing plane.
     */
    private Gui owner;
    /**
     * Drawing window to repaint after a change. The one-argument constructor leaves it null, and a
     * null here sends every redraw to the owner's drawing plane instead.
     */
    private DedicatedDrawingDialog dialog;
    /**
     * Last colour taken from a chooser. It is shared by every open chooser frame, and each Set
     * color handler writes it and reads it back at once on the event thread.
     */
    private Color choosedColor;

    /**
     * Edits the owner's own settings. getAxesDisplaySettings is called twice, once for the colour
     * field and once for initUI. The dialog field stays null, so every change redraws through the
     * owner.
     */
    public AxesDisplaySettingsDialog(Gui owner) {
        // Passing owner to JDialog makes getOwner() return this Gui, which is why the listeners
        // can cast getOwner() back to Gui to reach its drawing plane, graph factory and zoom data.
        super(owner);
        this.owner = owner;
        this.axesDialogDisplaySettings = owner.getAxesDisplaySettings();

        initUI(owner.getAxesDisplaySettings());
    }

    /**
     * Edits the given settings and, when dialog is non-null, repaints that dialog after each
     * change. axesSettings serves both the colour choosers and the other controls.
     */
    public AxesDisplaySettingsDialog(Gui owner, AxesDisplaySettings axesSettings, DedicatedDrawingDialog dialog) {
        super(owner);
        this.owner = owner;
        this.axesDialogDisplaySettings = axesSettings;
        this.dialog = dialog;

        initUI(axesSettings);
    }

    /**
     * Creates every control from the current values in axesDisplaySettings, attaches its listener,
     * stacks the sections and sets the window's size and flags. Because the method is final, the
     * call from the constructors cannot reach an override in a subclass. Each call builds and adds
     * a new panel.
     */
    public final void initUI(AxesDisplaySettings axesDisplaySettings) {

        System.out.println(this.getOwner());

        // Outer container. The constraint object c is reused throughout and is read by this
        // GridBagLayout when the section panels and buttons are added near the end.
        final JPanel panel = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        Insets defaultInsets = new Insets(2, 5, 2, 0);

        //--AXIS PANEL-START---------------------------------------------------------------------------------
        final JPanel panelAxes = new JPanel(new GridLayout(7, 2, 5, 5));

        c.fill = GridBagConstraints.BOTH;
        c.insets = defaultInsets;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = .1;
        c.weighty = .1;
        c.insets = new Insets(5, 5, 5, 5);

        //insert title bordery
        TitledBorder border = BorderFactory.createTitledBorder("Axes");
        border.setTitleJustification(TitledBorder.CENTER);
        panelAxes.setBorder(border);

        //insert axes displayed command
        final JLabel axesDisplayed = new JLabel("Displayed:");
        c.gridy = 0;
        panelAxes.add(axesDisplayed, c);

        c.gridx++;
        c.gridy = 0;
        c.gridwidth = 2;
        final JCheckBox axesDisplayedCheckBox = new JCheckBox();
        // The stored value is set before the listener is attached, so showing it writes nothing
        // back and causes no redraw. Every control below follows the same order.
        axesDisplayedCheckBox.setSelected(axesDisplaySettings.getAxesDisplayed());

        // Runs on every change of the box. The two ifs test the box's current state, and that
        // state cannot change within one event, so exactly one branch runs. That branch copies the
        // state into the settings and then redraws.
        ItemListener axesDisplayedListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                if (!axesDisplayedCheckBox.isSelected()) {
                    axesDisplaySettings.setAxesDisplayed(false);
                    // Redraw route shared by every control. It repaints the dedicated dialog when
                    // one was given. Otherwise the owner's graph factory assembles a graph from
                    // the owner's settings and zoom data, with all three flags false, and the
                    // result is passed to the owner's drawing plane.
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
                if (axesDisplayedCheckBox.isSelected()) {
                    axesDisplaySettings.setAxesDisplayed(true);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        };

        axesDisplayedCheckBox.addItemListener(axesDisplayedListener);

        panelAxes.add(axesDisplayedCheckBox, c);

        //axes thickness (slider)

        JLabel axesThickness = new JLabel("Thickness:");
        c.gridy++;
        panelAxes.add(axesThickness, c);

        // JSlider rejects a starting value outside 1..6 with an IllegalArgumentException, so a
        // stored thickness of 0 or 7 would stop the dialog from being built.
        final JSlider axesThicknessSlider = new JSlider(1, 6, axesDisplaySettings.getAxesThickness());

        axesThicknessSlider.setMinorTickSpacing(1);
        axesThicknessSlider.setPaintTicks(true);
        // With a spacing of 1, every integer from 1 to 6 is already a mark, so snapping never
        // moves a released knob to a different value.
        axesThicknessSlider.setSnapToTicks(true);
        axesThicknessSlider.setPaintLabels(false);
        axesThicknessSlider.setPaintTicks(false);
        axesThicknessSlider.addChangeListener((new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                // Fires on every value change, including each step of a drag. A drag from 1 to 6
                // can therefore write and redraw as many as five times. The event source is always
                // this slider.
                JSlider slider = (JSlider) evt.getSource();

                int numberIn = slider.getValue();
                axesDisplaySettings.setAxesThickness(numberIn);

                if (dialog != null) {
                    dialog.repaint();
                } else {
                    (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                }

            }
        }));

        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridy++;
        c.weightx = .1;
        panelAxes.add(axesThicknessSlider, c);

        JLabel axesColor = new JLabel("Color: ");
        c.gridy++;
        panelAxes.add(axesColor, c);

        // A two-cell row. The first cell is a disabled button painted in the stored colour as a
        // swatch; the second is a "..." button that opens the chooser.
        JPanel axesColorPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        final JButton axesColorButton = new JButton();
        axesColorButton.setBackground(axesDisplaySettings.getAxesColor());
        axesColorButton.setForeground(axesDisplaySettings.getAxesColor());
        // Clicking the disabled swatch does nothing. Its background and foreground carry the
        // colour, and callColorChooser recolours both once a new colour is set.
        axesColorButton.setEnabled(false);
        axesColorButton.setBorder(BorderFactory.createLineBorder(Color.BLACK, 2));
        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = 1;
        c.gridy++;
        axesColorPanel.add(axesColorButton, c);

        JButton axesColorChangeButton = new JButton("...");
        axesColorChangeButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                // Type 0 makes the chooser store the colour as the axes colour. The swatch is
                // passed in so it can be recoloured after the choice.
                callColorChooser(axesColorButton, 0);
            }
        });
        c.weightx = 0.01;
        c.gridx++;
        axesColorPanel.add(axesColorChangeButton, c);
        // Added without constraints. GridLayout puts it in the next free cell, which is beside the
        // Color caption.
        panelAxes.add(axesColorPanel);

        JSeparator horizontalSeparator = new JSeparator(JSeparator.HORIZONTAL);
        horizontalSeparator.setBackground(Color.lightGray);
        horizontalSeparator.setForeground(Color.lightGray);

        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 0, 0, 0);
        c.gridx = 0;
        c.gridy++;
        c.weighty = 1;
        c.gridwidth = 3;
        c.insets = defaultInsets;

        //axes positioning
        c.gridwidth = 1;
        c.weighty = 0.1;
        c.insets = defaultInsets;
        c.insets = new Insets(5, 5, 5, 5);

        JLabel xAxisPosition = new JLabel("X axis position: ");
        c.gridy++;
        panelAxes.add(xAxisPosition, c);

        // Both X radios share one ButtonGroup, so selecting one deselects the other and the pair
        // always reflects a single boolean.
        JPanel xAxisMiniPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        ButtonGroup xAxisPositionGroup = new ButtonGroup();
        JRadioButton xAxisPositionRadio = new JRadioButton("Top");
        // Top is selected when getxAxisPosition() is true, and Down is selected when it is false.
        xAxisPositionRadio.setSelected(axesDisplaySettings.getxAxisPosition());

        //Register a listener for the xAxisPositionRadio radio button.
        ItemListener xAxisTopListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                // Writes true on every item event, whether the event is a selection or a
                // deselection. When the user picks Down, Swing's ButtonGroup deselects Top before
                // it selects Down. This listener therefore runs first, Down's listener then writes
                // false, and that false stands. One switch thus causes two redraws.
                axesDisplaySettings.setxAxisPosition(true);
                if (dialog != null) {
                    dialog.repaint();
                } else {
                    (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                }
            }
        };

        xAxisPositionRadio.addItemListener(xAxisTopListener);

        xAxisPositionGroup.add(xAxisPositionRadio);
        c.gridx--;
        c.gridy = 4;
        xAxisMiniPanel.add(xAxisPositionRadio, c);

        JRadioButton xAxisDownRadio = new JRadioButton("Down");
        // Down mirrors Top: it is selected when the stored X position is false.
        xAxisDownRadio.setSelected(!axesDisplaySettings.getxAxisPosition());

        //Register a listener for the xAxisDownRadio radio button.
        ItemListener xAxisDownListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                // Writes false on both selection and deselection. When Top is picked, this runs
                // first on the deselection and Top's listener overwrites it afterwards.
                axesDisplaySettings.setxAxisPosition(false);
                if (dialog != null) {
                    dialog.repaint();
                } else {
                    (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                }
            }
        };

        xAxisDownRadio.addItemListener(xAxisDownListener);

        xAxisPositionGroup.add(xAxisDownRadio);
        c.gridy = 4;
        c.gridx = 2;
        xAxisMiniPanel.add(xAxisDownRadio, c);
        // The mini panel holds both X radios side by side as a single cell of the axes grid, to
        // the right of its caption.
        panelAxes.add(xAxisMiniPanel);

        //X axis on zero
        JLabel xAxisDrawAtZero = new JLabel("X axis at zero: ");
        c.gridy++;
        panelAxes.add(xAxisDrawAtZero, c);

        JCheckBox xAxisOnZeroCheckBox = new JCheckBox("If possible");
        // "If possible" is only a caption. The box stores a plain boolean flag through
        // setxAxisDisplayOnZero.
        xAxisOnZeroCheckBox.setSelected(axesDisplaySettings.getxAxisDisplayOnZero());

        ItemListener xAxisOnZeroListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                // Uses the same two-test pattern as the Displayed box: the box's current state is
                // written first, then the graph is redrawn.
                if (!xAxisOnZeroCheckBox.isSelected()) {
                    axesDisplaySettings.setxAxisDisplayOnZero(false);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
                if (xAxisOnZeroCheckBox.isSelected()) {
                    axesDisplaySettings.setxAxisDisplayOnZero(true);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        };
        xAxisOnZeroCheckBox.addItemListener(xAxisOnZeroListener);
        c.gridx = 1;
        c.gridy = 5;
        c.gridwidth = 2;
        panelAxes.add(xAxisOnZeroCheckBox, c);

        JLabel yAxisPosition = new JLabel("Y axis position: ");
        c.gridy++;
        panelAxes.add(yAxisPosition, c);

        JPanel yAxisMiniPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        ButtonGroup yAxisPositionGroup = new ButtonGroup();
        JRadioButton yAxisPositionRadio = new JRadioButton("Left");
        // The mapping here is inverted. Left is selected when getyAxisPosition() is false and
        // Right when it is true, whereas for the X radios true means Top.
        yAxisPositionRadio.setSelected(!axesDisplaySettings.getyAxisPosition());

        //Register a listener for the yAxisPositionRadio radio button.
        ItemListener yAxisLeftListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                // Writes false, meaning Left, on both selection and deselection. As with the X
                // radios, the newly chosen button's listener runs last and its value stands.
                axesDisplaySettings.setyAxisPosition(false);
                if (dialog != null) {
                    dialog.repaint();
                } else {
                    (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                }
            }
        };

        yAxisPositionRadio.addItemListener(yAxisLeftListener);

        yAxisPositionGroup.add(yAxisPositionRadio);

        c.gridx = 1;
        c.gridy++;
        yAxisMiniPanel.add(yAxisPositionRadio, c);

        JRadioButton yAxisRightRadio = new JRadioButton("Right");
        // Right is selected when the stored Y position is true, so exactly one of the two Y radios
        // starts selected.
        yAxisRightRadio.setSelected(axesDisplaySettings.getyAxisPosition());

        //Register a listener for the yAxisRightRadio radio button.
        ItemListener yAxisRightListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                axesDisplaySettings.setyAxisPosition(true);
                if (dialog != null) {
                    dialog.repaint();
                } else {
                    (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                }
            }
        };

        yAxisRightRadio.addItemListener(yAxisRightListener);

        yAxisPositionGroup.add(yAxisRightRadio);

        c.gridy = 6;
        c.gridx = 2;
        yAxisMiniPanel.add(yAxisRightRadio, c);
        // The two Y radios share one cell of the axes grid, beside the "Y axis position" caption,
        // in the sixth row.
        panelAxes.add(yAxisMiniPanel);

        //Y axis on zero
        JLabel yAxisDrawAtZero = new JLabel("Y axis at zero: ");
        c.gridy++;
        panelAxes.add(yAxisDrawAtZero, c);

        c.gridwidth = 1;
        JCheckBox yAxisOnZeroCheckBox = new JCheckBox("If possible");
        // Mirrors the X checkbox. This is the last of the fourteen children, so it fills the final
        // cell of the seven-row axes grid.
        yAxisOnZeroCheckBox.setSelected(axesDisplaySettings.getyAxisDisplayOnZero());

        ItemListener yAxisOnZeroListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                if (!yAxisOnZeroCheckBox.isSelected()) {
                    axesDisplaySettings.setyAxisDisplayOnZero(false);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
                if (yAxisOnZeroCheckBox.isSelected()) {
                    axesDisplaySettings.setyAxisDisplayOnZero(true);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        };
        yAxisOnZeroCheckBox.addItemListener(yAxisOnZeroListener);
        c.gridx = 1;
        c.gridy++;
        c.gridwidth = 2;
        panelAxes.add(yAxisOnZeroCheckBox, c);

        //--AXIS PANEL-END-----------------------------------------------------------------------------------
        //--TICKS PANEL-START--------------------------------------------------------------------------------
        final JPanel panelTicks = new JPanel(new GridLayout(4, 2, 5, 5)); //ticks

        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5, 5, 5, 5);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = .1;
        c.weighty = .1;

        //insert title bordery
        TitledBorder borderTicks = BorderFactory.createTitledBorder("Ticks");
        borderTicks.setTitleJustification(TitledBorder.CENTER);
        panelTicks.setBorder(borderTicks);

        //insert ticks displayed command
        JLabel ticksDisplayed = new JLabel("Displayed: ");
        panelTicks.add(ticksDisplayed, c);

        JCheckBox ticksDisplayedCheckBox = new JCheckBox();
        // The tick flag is shown before its listener is attached, so building the dialog does not
        // change it.
        ticksDisplayedCheckBox.setSelected(axesDisplaySettings.getTicksDisplayed());

        ItemListener ticksDisplayedListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                // Exactly one of the two branches runs per event: it stores the box's state as the
                // tick flag and then redraws.
                if (!ticksDisplayedCheckBox.isSelected()) {
                    axesDisplaySettings.setTicksDisplayed(false);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
                if (ticksDisplayedCheckBox.isSelected()) {
                    axesDisplaySettings.setTicksDisplayed(true);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        };

        ticksDisplayedCheckBox.addItemListener(ticksDisplayedListener);

        c.gridy = 0;
        c.gridx = 1;
        c.gridwidth = 2;
        panelTicks.add(ticksDisplayedCheckBox, c);

        JLabel tickLength = new JLabel("Length: ");
        c.gridy++;
        panelTicks.add(tickLength, c);

        // Range 2..16. A stored tick length outside that range makes the JSlider constructor throw
        // while the dialog is being built.
        final JSlider tickLengthSlider = new JSlider(2, 16, axesDisplaySettings.getTickLength());
        // Marks fall every 2 starting from the even minimum, so with snapping a released knob
        // lands on an even length such as 2, 4 or 16.
        tickLengthSlider.setMinorTickSpacing(2);
        tickLengthSlider.setPaintTicks(true);
        tickLengthSlider.setSnapToTicks(true);
        tickLengthSlider.setPaintLabels(true);
        tickLengthSlider.setPaintTicks(false);

        tickLengthSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                JSlider slider = (JSlider) evt.getSource();

                int numberIn = slider.getValue();
                // Stores each new length as soon as it arrives, including intermediate values
                // during a drag, and then redraws.
                axesDisplaySettings.setTickLength(numberIn);
                if (dialog != null) {
                    dialog.repaint();
                } else {
                    (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                }

            }
        });

        c.gridy++;
        panelTicks.add(tickLengthSlider, c);

        JLabel tickThickness = new JLabel("Thickness: ");
        c.gridy++;
        panelTicks.add(tickThickness, c);

        // Same 1..6 range and exception rule as the axes thickness slider, but this one is stored
        // through setTickThickness.
        final JSlider tickThicknessSlider = new JSlider(1, 6, axesDisplaySettings.getTickThickness());
        tickThicknessSlider.setMinorTickSpacing(1);
        tickThicknessSlider.setPaintTicks(true);
        tickThicknessSlider.setSnapToTicks(true);
        tickThicknessSlider.setPaintLabels(true);
        tickThicknessSlider.setPaintTicks(false);

        tickThicknessSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                JSlider slider = (JSlider) evt.getSource();

                int numberIn = slider.getValue();
                axesDisplaySettings.setTickThickness(numberIn);
                if (dialog != null) {
                    dialog.repaint();
                } else {
                    (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                }

            }
        });

        c.gridy++;
        panelTicks.add(tickThicknessSlider, c);

        JLabel tickColor = new JLabel("Color: ");
        c.gridy++;
        panelTicks.add(tickColor, c);

        // Colour row for ticks: a swatch in the stored tick colour plus a "..." button.
        JPanel tickColorPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        final JButton tickColorButton = new JButton();
        tickColorButton.setBackground(axesDisplaySettings.getTickColor());
        tickColorButton.setForeground(axesDisplaySettings.getTickColor());
        tickColorButton.setEnabled(false);
        tickColorButton.setBorder(BorderFactory.createLineBorder(Color.BLACK, 2));
        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = 1;
        c.gridy++;
        tickColorPanel.add(tickColorButton, c);

        JButton tickColorChangeButton = new JButton("...");
        tickColorChangeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {

                // Type 1 routes the chosen colour to setTickColor, and the tick swatch is
                // recoloured to match.
                callColorChooser(tickColorButton, 1);
            }
        });
        c.weightx = 0.01;
        c.gridx++;
        tickColorPanel.add(tickColorChangeButton, c);
        panelTicks.add(tickColorPanel);

        //--TICKS PANEL-END----------------------------------------------------------------------------------
        //--LABELS PANEL-START-------------------------------------------------------------------------------
        //labels
        final JPanel panelLabels = new JPanel(new GridLayout(5, 2, 5, 5)); //labels

        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5, 5, 5, 5);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = .1;
        c.weighty = .1;

        //insert title bordery
        TitledBorder borderLabels = BorderFactory.createTitledBorder("Labels");
        borderLabels.setTitleJustification(TitledBorder.CENTER);
        panelLabels.setBorder(borderLabels);

        //insert labels displayed command
        JLabel labelsDisplayed = new JLabel("Displayed: ");
        c.gridy = 0;
        panelLabels.add(labelsDisplayed, c);

        JCheckBox labelsDisplayedCheckBox = new JCheckBox();
        // The labels flag is shown before its listener is attached, so opening the dialog leaves
        // it untouched.
        labelsDisplayedCheckBox.setSelected(axesDisplaySettings.getLabelsDisplayed());

        ItemListener labelsDisplayedListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                if (!labelsDisplayedCheckBox.isSelected()) {
                    axesDisplaySettings.setLabelsDisplayed(false);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
                if (labelsDisplayedCheckBox.isSelected()) {
                    axesDisplaySettings.setLabelsDisplayed(true);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        };

        labelsDisplayedCheckBox.addItemListener(labelsDisplayedListener);

        c.gridy = 0;
        c.gridx++;
        panelLabels.add(labelsDisplayedCheckBox, c);

        JLabel numberOfLabelsX = new JLabel("Density X: ");
        c.gridy++;
        c.insets = new Insets(5, 5, 5, 5);
        panelLabels.add(numberOfLabelsX, c);

        // Range 3..20. The value is stored as the X label count, and a stored count outside that
        // range makes the constructor throw.
        final JSlider numberOfLabelsXSlider = new JSlider(3, 20, axesDisplaySettings.getLabelsXCount());
        numberOfLabelsXSlider.setMinorTickSpacing(1);
        numberOfLabelsXSlider.setPaintTicks(false);
        numberOfLabelsXSlider.setSnapToTicks(true);
        numberOfLabelsXSlider.setPaintLabels(false);
        numberOfLabelsXSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                JSlider slider = (JSlider) evt.getSource();

                int numberIn = slider.getValue();
                // Every change, including intermediate values during a drag, is stored at once and
                // followed by a redraw.
                axesDisplaySettings.setLabelsXCount(numberIn);
                if (dialog != null) {
                    dialog.repaint();
                } else {
                    (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                }

            }
        });

        c.gridy++;
        panelLabels.add(numberOfLabelsXSlider, c);

        JLabel numberOfLabelsY = new JLabel("Density Y: ");
        c.gridy++;
        c.insets = new Insets(5, 5, 5, 5);
        panelLabels.add(numberOfLabelsY, c);

        // Same 3..20 range as the X density slider, but the value is stored as the Y label count.
        final JSlider numberOfLabelsYSlider = new JSlider(3, 20, axesDisplaySettings.getLabelsYCount());
        numberOfLabelsYSlider.setMinorTickSpacing(1);
        numberOfLabelsYSlider.setPaintTicks(false);
        numberOfLabelsYSlider.setSnapToTicks(true);
        numberOfLabelsYSlider.setPaintLabels(false);
        numberOfLabelsYSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                JSlider slider = (JSlider) evt.getSource();

                int numberIn = slider.getValue();
                axesDisplaySettings.setLabelsYCount(numberIn);
                if (dialog != null) {
                    dialog.repaint();
                } else {
                    (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                }

            }
        });

        c.gridy++;
        panelLabels.add(numberOfLabelsYSlider, c);

        JLabel validDecimalPlaces = new JLabel("Valid places: ");
        c.gridy++;
        c.insets = new Insets(5, 5, 5, 5);
        panelLabels.add(validDecimalPlaces, c);

        // Range 1..10, stored through setValidDecimalPlaces. With a spacing of 1, every integer in
        // the range is a mark.
        final JSlider validDecimalPlacesSlider = new JSlider(1, 10, axesDisplaySettings.getValidDecimalPlaces());
        validDecimalPlacesSlider.setMinorTickSpacing(1);
        validDecimalPlacesSlider.setPaintTicks(false);
        validDecimalPlacesSlider.setSnapToTicks(true);
        validDecimalPlacesSlider.setPaintLabels(false);
        validDecimalPlacesSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                JSlider slider = (JSlider) evt.getSource();

                int numberIn = slider.getValue();
                axesDisplaySettings.setValidDecimalPlaces(numberIn);
                if (dialog != null) {
                    dialog.repaint();
                } else {
                    (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                }

            }
        });

        c.gridy++;
        panelLabels.add(validDecimalPlacesSlider, c);

        JLabel staticLabels = new JLabel("Static labels: ");
        c.gridy++;
        panelLabels.add(staticLabels, c);

        JCheckBox staticLabelsCheckBox = new JCheckBox();
        // Static labels form the last caption-and-control pair, filling the tenth cell of the
        // labels grid.
        staticLabelsCheckBox.setSelected(axesDisplaySettings.getStaticLabels());

        ItemListener staticLabelsListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                // Exactly one branch runs per event: it stores the box's state as the
                // static-labels flag and then redraws.
                if (!staticLabelsCheckBox.isSelected()) {
                    axesDisplaySettings.setStaticLabels(false);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
                if (staticLabelsCheckBox.isSelected()) {
                    axesDisplaySettings.setStaticLabels(true);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        };

        staticLabelsCheckBox.addItemListener(staticLabelsListener);

        c.gridy++;
        c.gridx++;
        panelLabels.add(staticLabelsCheckBox, c);

        //--LABELS PANEL-END----------------------------------------------------------------------------------
        //--GRID PANEL-START----------------------------------------------------------------------------------
        //grid
        final JPanel panelGrid = new JPanel(new GridLayout(4, 2, 5, 5)); //grid

        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5, 5, 5, 5);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = .1;
        c.weighty = .1;

        //insert title bordery
        TitledBorder borderGrid = BorderFactory.createTitledBorder("Grid");
        borderGrid.setTitleJustification(TitledBorder.CENTER);
        panelGrid.setBorder(borderGrid);

        //insert grid displayed command
        JLabel gridDisplayedX = new JLabel("Displayed in X: ");
        c.gridy = 0;
        panelGrid.add(gridDisplayedX, c);

        c.gridx++;
        c.gridy = 0;
        c.gridwidth = 2;
        c.insets = new Insets(2, 5, 2, 5);
        JCheckBox gridDisplayedXCheckBox = new JCheckBox();
        // The X grid flag is shown before its listener is attached, so building the dialog writes
        // nothing back.
        gridDisplayedXCheckBox.setSelected(axesDisplaySettings.getGridDisplayedX());

        ItemListener gridDisplayedXListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                if (!gridDisplayedXCheckBox.isSelected()) {
                    axesDisplaySettings.setGridDisplayedX(false);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
                if (gridDisplayedXCheckBox.isSelected()) {
                    axesDisplaySettings.setGridDisplayedX(true);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        };

        gridDisplayedXCheckBox.addItemListener(gridDisplayedXListener);

        panelGrid.add(gridDisplayedXCheckBox, c);

        JLabel gridDisplayedY = new JLabel("Displayed in Y: ");
        c.gridy++;
        panelGrid.add(gridDisplayedY, c);

        JCheckBox gridDisplayedYCheckBox = new JCheckBox();
        // The Y grid flag works on its own, independent of the X flag, so either grid direction
        // can be shown alone.
        gridDisplayedYCheckBox.setSelected(axesDisplaySettings.getGridDisplayedY());

        ItemListener gridDisplayedYListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                if (!gridDisplayedYCheckBox.isSelected()) {
                    axesDisplaySettings.setGridDisplayedY(false);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
                if (gridDisplayedYCheckBox.isSelected()) {
                    axesDisplaySettings.setGridDisplayedY(true);
                    if (dialog != null) {
                        dialog.repaint();
                    } else {
                        (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    }
                }
            }
        };

        gridDisplayedYCheckBox.addItemListener(gridDisplayedYListener);

        c.gridy++;
        panelGrid.add(gridDisplayedYCheckBox, c);

        JLabel gridThickness = new JLabel("Thickness: ");
        c.gridy++;
        panelGrid.add(gridThickness, c);

        // Range 1..6, stored through setGridThickness. A stored grid thickness outside that range
        // makes the constructor throw.
        final JSlider gridThicknessSlider = new JSlider(1, 6, axesDisplaySettings.getGridThickness());
        gridThicknessSlider.setMinorTickSpacing(1);
        gridThicknessSlider.setPaintTicks(true);
        gridThicknessSlider.setSnapToTicks(true);
        gridThicknessSlider.setPaintLabels(false);
        gridThicknessSlider.setPaintTicks(false);

        gridThicknessSlider.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                JSlider slider = (JSlider) evt.getSource();

                int numberIn = slider.getValue();
                axesDisplaySettings.setGridThickness(numberIn);
                if (dialog != null) {
                    dialog.repaint();
                } else {
                    (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                }

            }
        });

        c.gridy++;
        c.weightx = 0.1;
        panelGrid.add(gridThicknessSlider, c);

        JLabel gridColor = new JLabel("Color: ");
        c.gridy++;
        panelGrid.add(gridColor, c);

        // Colour row for the grid: a swatch in the stored grid colour plus a "..." button.
        JPanel gridColorPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        c.insets = new Insets(5, 5, 5, 5);
        final JButton gridColorButton = new JButton();
        gridColorButton.setBackground(axesDisplaySettings.getGridColor());
        gridColorButton.setForeground(axesDisplaySettings.getGridColor());
        gridColorButton.setEnabled(false);
        gridColorButton.setBorder(BorderFactory.createLineBorder(Color.BLACK, 2));
        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = 1;
        c.gridy++;
        gridColorPanel.add(gridColorButton, c);

        JButton gridColorChangeButton = new JButton("...");
        gridColorChangeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {

                // Type 2 routes the chosen colour to setGridColor.
                callColorChooser(gridColorButton, 2);
            }
        });
        c.weightx = 0.01;
        c.gridx++;
        gridColorPanel.add(gridColorChangeButton, c);
        panelGrid.add(gridColorPanel);
        //--GRID PANEL-END----------------------------------------------------------------------------------
        //--BACKGROUND PANEL-START--------------------------------------------------------------------------
        final JPanel panelBackground = new JPanel(new GridLayout(1, 2, 5, 5));

        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5, 5, 5, 5);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 1;
        c.gridheight = 1;
        c.weightx = .1;
        c.weighty = .1;

        //insert title bordery
        TitledBorder borderBackground = BorderFactory.createTitledBorder("Background");
        borderBackground.setTitleJustification(TitledBorder.CENTER);
        panelBackground.setBorder(borderBackground);

        JLabel backgroundColor = new JLabel("Color: ");
        panelBackground.add(backgroundColor, c);
        JPanel backgroundColorPanel = new JPanel(new GridLayout(1, 2, 5, 0));
        c.gridx++;
        final JButton backgroundColorButton = new JButton();
        // The swatch starts in the stored background colour and is repainted by callColorChooser
        // when a new one is set.
        backgroundColorButton.setBackground(axesDisplaySettings.getBackgroundColor());
        backgroundColorButton.setForeground(axesDisplaySettings.getBackgroundColor());
        backgroundColorButton.setEnabled(false);
        backgroundColorButton.setBorder(BorderFactory.createLineBorder(Color.BLACK, 2));
        c.fill = GridBagConstraints.BOTH;
        c.gridwidth = 1;
        c.gridy = 0;
        backgroundColorPanel.add(backgroundColorButton, c);

        JButton backgroundColorChangeButton = new JButton("...");
        backgroundColorChangeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {

                // Type 3 routes the chosen colour to setBackgroundColor.
                callColorChooser(backgroundColorButton, 3);
            }
        });
        c.weightx = 0.01;
        c.gridx++;
        backgroundColorPanel.add(backgroundColorChangeButton, c);
        panelBackground.add(backgroundColorPanel);


        //--BACKGROUND PANEL-END----------------------------------------------------------------------------
        //--MAIN PANEL-START--------------------------------------------------------------------------------

        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(0, 5, 0, 5);
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 2;
        c.gridheight = 1;
        c.weightx = .1;
        c.weighty = .1;

        // The sections stack in rows 0 to 4 of column 0, each spanning two columns, in this order:
        // axes, ticks, grid, labels, background. On screen the grid therefore sits above the
        // labels, even though the labels section was built first.
        panel.add(panelAxes, c);
        c.gridy++;
        panel.add(panelTicks, c);
        c.gridy++;
        panel.add(panelGrid, c);
        c.gridy++;
        panel.add(panelLabels, c);
        c.gridy++;
        panel.add(panelBackground, c);

        JButton setAsDefaultButton = new JButton("Save as new default");
        setAsDefaultButton.setEnabled(false);

        setAsDefaultButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
            }
        });

        c.insets = new Insets(5, 5, 2, 5);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = .1;
        c.weighty = .1;
        c.gridwidth = 1;
        c.gridx = 0;
        c.gridy++;
        // Row 5, column 0, one column wide and stretched horizontally.
        panel.add(setAsDefaultButton, c);

        JButton setDefaultButton = new JButton("Set back to default");
        setDefaultButton.setEnabled(false);

        setDefaultButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Touches seven settings: axes displayed, axes thickness, ticks displayed, tick
                // thickness, tick length, labels displayed and valid places. Positions, densities,
                // static labels, grid and colours stay as they are. Each pair first writes a fixed
                // value, then moves the control to the owner's default. Moving a control fires its
                // listener only if the value actually changes. For example, with the length slider
                // at 4 and a default of 2, setTickLength(7) runs first, then setValue(2) fires and
                // stores 2. If the slider already shows the default, 7 remains stored.
                axesDisplaySettings.setAxesDisplayed(true);
                axesDisplayedCheckBox.setSelected(owner.getDefaultAxesDisplaySettings().getAxesDisplayed());
                axesDisplaySettings.setAxesThickness(1);
                axesThicknessSlider.setValue(owner.getDefaultAxesDisplaySettings().getAxesThickness());
                axesDisplaySettings.setTicksDisplayed(true);
                ticksDisplayedCheckBox.setSelected(owner.getDefaultAxesDisplaySettings().getTicksDisplayed());
                axesDisplaySettings.setTickThickness(1);
                tickThicknessSlider.setValue(owner.getDefaultAxesDisplaySettings().getTickThickness());
                axesDisplaySettings.setTickLength(7);
                tickLengthSlider.setValue(owner.getDefaultAxesDisplaySettings().getTickLength());
                axesDisplaySettings.setLabelsDisplayed(true);
                labelsDisplayedCheckBox.setSelected(owner.getDefaultAxesDisplaySettings().getLabelsDisplayed());
                axesDisplaySettings.setValidDecimalPlaces(3);
                validDecimalPlacesSlider.setValue(owner.getDefaultAxesDisplaySettings().getValidDecimalPlaces());

                // A final redraw after all the controls have moved. It also covers the case where
                // no control changed, so no listener redrew.
                if (dialog != null) {
                    dialog.repaint();
                } else {
                    (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                }

                // Also repaints the whole Gui window, whichever redraw route ran above.
                owner.repaint();

            }
        });

        c.insets = new Insets(2, 5, 5, 5);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = .1;
        c.weighty = .1;
        c.gridx = 0;
        c.gridy++;
        // Row 6, column 0, directly below the Save button.
        panel.add(setDefaultButton, c);

        JButton closeButton = new JButton("Close");

        closeButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Disposes only this window. Values already written by the controls stay. Chooser
                // frames opened from here are ownerless JFrames, so they stay open after this
                // window is disposed.
                AxesDisplaySettingsDialog.this.dispose();
            }
        });

        c.insets = new Insets(2, 5, 5, 5);
        c.fill = GridBagConstraints.NONE;
        c.weightx = 0.1;
        c.weighty = 0.1;
        c.gridx = 1;
        // Column 1 of row 6, beside "Set back to default". Fill NONE keeps the button at its
        // preferred size inside its cell.
        panel.add(closeButton, c);

        //--MAIN PANEL-END----------------------------------------------------------------------------------
        //--OTHER THINGS START------------------------------------------------------------------------------

        add(panel);

        // The window stays above other windows while it is open. DISPOSE_ON_CLOSE makes the
        // title-bar close act like the Close button.
        setAlwaysOnTop(true);
        this.setTitle("Graph settings");
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setResizable(false);
        // The window is fixed at 270 by 780 pixels and cannot be resized by the user.
        this.setSize(270, 780);

        //--OTHER THINGS END------------------------------------------------------------------------------
    }

    /**
     * Opens a separate chooser window for one swatch. colorType picks the setting: 0 axes, 1
     * ticks, 2 grid, 3 background. Any other value changes no setting but still recolours the
     * swatch and redraws. Each call builds a new frame with its own chooser.
     */
    private void callColorChooser(final JButton button, final int colorType) {

        final JFrame secondFrame;

        // A plain JFrame, not modal, so the settings dialog stays usable while it is open. Closing
        // it from the title bar disposes it and changes nothing.
        secondFrame = new JFrame();
        secondFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        final JPanel panel;
        panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        // A new chooser starts at its own default colour (white), not at the colour currently
        // stored. It is local, so a second open chooser does not take this one's place.
        final JColorChooser colorChooser = new JColorChooser();
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets(5, 5, 5, 5);
        c.gridheight = 1;
        c.gridwidth = 5;
        c.weightx = 0.1;
        c.weighty = 0.1;
        c.gridx = 0;
        c.gridy = 0;
        c.ipadx = 0;
        // The chooser fills row 0 across five columns. The two buttons are placed below it, in
        // columns 3 and 4 of row 1.
        panel.add(colorChooser, c);

        secondFrame.add(panel);

        final JButton setColor = new JButton("Set color");
        setColor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Reads the chooser's selection at the moment of the click. Pressing Set color
                // without touching the chooser stores the colour it opened with.
                choosedColor = colorChooser.getColor();
                // Four separate tests rather than else-if. The types are distinct, so at most one
                // of them matches.
                if (colorType == 0) {
                    axesDialogDisplaySettings.setAxesColor(choosedColor);
                }
                if (colorType == 1) {
                    axesDialogDisplaySettings.setTickColor(choosedColor);
                }
                if (colorType == 2) {
                    axesDialogDisplaySettings.setGridColor(choosedColor);
                }
                if (colorType == 3) {
                    axesDialogDisplaySettings.setBackgroundColor(choosedColor);
                }
                // Closes the chooser first. The swatch then takes the new colour as both
                // background and foreground, the same way initUI painted it.
                secondFrame.dispose();
                button.setBackground(choosedColor);
                button.setForeground(choosedColor);

                // Takes the same redraw route as the other controls, except that the owner branch
                // here also repaints the whole Gui window after the drawing plane.
                if (dialog != null) {
                    dialog.repaint();
                } else {
                    (((Gui) AxesDisplaySettingsDialog.this.getOwner()).getDrawingPlane()).repaint(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getGraphFactory().assembleGraph(((Gui) AxesDisplaySettingsDialog.this.getOwner()).getAxesDisplaySettings(), ((Gui) AxesDisplaySettingsDialog.this.getOwner()).getZoomData(), false, false, false));
                    owner.repaint();
                }
            }
        });

        c.insets = new Insets(5, 5, 5, 5);
        c.gridwidth = 1;
        c.weightx = 0.1;
        c.weighty = 0.1;
        c.gridx = 3;
        c.gridy = 1;
        // Set color sits in column 3 of row 1, under the right-hand part of the chooser.
        panel.add(setColor, c);

        JButton cancel = new JButton("Cancel");

        cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Closes the frame without touching any setting, swatch or the shared colour
                // field.
                secondFrame.dispose();
            }
        });

        c.insets = new Insets(5, 5, 5, 5);
        c.gridwidth = 1;
        c.weightx = 0.1;
        c.weighty = 0.1;
        c.gridx = 4;
        c.gridy = 1;
        panel.add(cancel, c);

        // pack sizes the frame to the chooser and buttons. The later centring call uses that
        // packed size, and passing null centres the frame on the screen.
        secondFrame.pack();
        secondFrame.setTitle("Choose color");
        secondFrame.setVisible(true);
        secondFrame.setLocationRelativeTo(null);
        // Resizing is turned off after the frame is visible, which keeps the packed size fixed.
        secondFrame.setResizable(false);
    }
}
