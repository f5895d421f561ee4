package cz.dl.gtdipsgui;

import java.awt.Color;

/**
 * Data container class for graphics properties settings
 * Used for passing these properties between dialog input and graphics output panel
 *
 */
public class AxesDisplaySettings {

    /**
     * All fields are mutable and no setter checks its argument, so thicknesses, lengths and counts
     * may be zero or negative and colors may be null; any such limits are left to whoever fills or
     * reads this object.
     */
    private boolean axesDisplayed;  //axes drawing flag
    private int axesThickness;      //axes line thickness
    private Color axesColor;        //axes colors

    /**
     * For both position flags true means the primary position and false the secondary one; the x
     * and y flags are set and read independently.
     */
    private boolean xAxisPosition; //primary/secondary (true/false) position of x axis
    /**
     * The DisplayOnZero flags are stored apart from the position flags, so this class never makes
     * one override the other.
     */
    private boolean xAxisDisplayOnZero; //draw x axes only on zero y coordinate
    private boolean yAxisPosition; //primary/secondary (true/false) position of y axis
    private boolean yAxisDisplayOnZero; //draw y axes only on zero x coordinate

    private boolean ticksDisplayed; //ticks drawing flag
    private int tickThickness;      //ticks line thickness
    /**
     * Measured from the tick's center outward to one side only, so a value of 4 places the upper
     * or right end 4 from the center.
     */
    private int tickLength;         //ticks length from center to one direction (up or right)
    private Color tickColor;        //ticks color

    private boolean labelsDisplayed;    //labels drawing flag
    /**
     * Digit count after the decimal point; 3 gives labels in the form 0.000, so 1.5 would read
     * 1.500.
     */
    private int validDecimalPlaces;     //valid decimal places
    private int labelsXCount;           //number of vertical labels per interval
    private int labelsYCount;           //number of horizontal labels per interval
    /**
     * True keeps the tick count fixed under zoom; false lets it change once the zoom is large
     * enough.
     */
    private boolean staticLabels;       //flag of static/dynamic labels - ticks placement

    private boolean gridDisplayedX; //grid for X coordinate
    private boolean gridDisplayedY; //grid for Y coordinate
    private int gridThickness;      //grid line thickness
    private Color gridColor;        //grid color
    private Color backgroundColor;  //background color

    /**
     * Main constructor
     *
     * @param axesDisplayed     flag of possibility to draw axes
     * @param axesThickness     thickness of axes
     * @param axesColor         color of axes
     * @param xAxisPosition     primary/secondary (true/false) position of x axis
     * @param xAxisDisplayOnZero flag of drawing x axes only on zero y coordinate
     * @param yAxisPosition     primary/secondary (true/false) position of y axis
     * @param yAxisDisplayOnZero flag of drawing y axes only on zero x coordinate
     * @param ticksDisplayed    flag of possibility to draw axes ticks
     * @param tickThickness     thickness of ticks
     * @param tickLength        length of ticks from center to one side
     * @param tickColor         color of ticks
     * @param labelsDisplayed   flag of possibility to draw labels
     * @param validDecimalPlaces valid decimal places for labels in form of 0.000 (number of digits after decimal point)
     * @param labelsXCount      maximum number of labels on x coordinate
     * @param labelsYCount      maximum number of labels on y coordinate
     * @param staticLabels      flag of static labels setting (static = number of ticks is not
     *                          dependent of zoom / dynamic = number of ticks may change at the label
     *                          length level, after reaching sufficient zoom)
     * @param gridDisplayedX    flag of possibility to draw grid in x coordinate
     * @param gridDisplayedY    flag of possibility to draw grid in y coordinate
     * @param gridThickness     thickness of grid
     * @param gridColor         color of grid
     * @param backgroundColor   background color of display
     */
    public AxesDisplaySettings(boolean axesDisplayed, int axesThickness, Color axesColor,
            boolean xAxisPosition, boolean xAxisDisplayOnZero,
            boolean yAxisPosition, boolean yAxisDisplayOnZero,
            boolean ticksDisplayed, int tickThickness, int tickLength, Color tickColor,
            boolean labelsDisplayed, int validDecimalPlaces, int labelsXCount,
            int labelsYCount, boolean staticLabels,
            boolean gridDisplayedX, boolean gridDisplayedY, int gridThickness,
            Color gridColor, Color backgroundColor) {

        // Colors are kept by reference, and java.awt.Color is immutable, so sharing one instance
        // between dialog and panel cannot let either side alter the other's color.
        this.axesDisplayed = axesDisplayed;
        this.axesThickness = axesThickness;
        this.axesColor = axesColor;

        this.xAxisPosition = xAxisPosition;
        this.xAxisDisplayOnZero = xAxisDisplayOnZero;
        this.yAxisPosition = yAxisPosition;
        this.yAxisDisplayOnZero = yAxisDisplayOnZero;

        this.ticksDisplayed = ticksDisplayed;
        this.tickThickness = tickThickness;
        this.tickLength = tickLength;
        this.tickColor = tickColor;

        // Grid fields are assigned before label fields, unlike the parameter order; each
        // assignment is independent, so the order has no effect.
        this.gridDisplayedX = gridDisplayedX;
        this.gridDisplayedY = gridDisplayedY;
        this.gridThickness = gridThickness;
        this.gridColor = gridColor;

        this.labelsDisplayed = labelsDisplayed;
        this.validDecimalPlaces = validDecimalPlaces;
        this.labelsXCount = labelsXCount;
        this.labelsYCount = labelsYCount;
        this.staticLabels = staticLabels;

        this.backgroundColor = backgroundColor;

    }

    /**
     * Sets axes displayed status
     * @param val true = axes will be drawn, false = axes won't be drawn
     */
    public void setAxesDisplayed(boolean val) {
        // Setters change this instance in place, so any holder of the same object sees the new
        // value on its next read.
        this.axesDisplayed = val;
    }

    /**
     * Gets axes displayed status
     * @return true = axes are drawn, false = axes are not drawn
     */
    public boolean getAxesDisplayed() {
        return this.axesDisplayed;
    }

    /**
     * Sets thickness of axes
     * @param val thickness of axes
     */
    public void setAxesThickness(int val) {
        this.axesThickness = val;
    }

    /**
     * Gets thickness of axes
     * @return thickness of axes [int]
     */
    public int getAxesThickness() {
        return this.axesThickness;
    }

    /**
     * Sets ticks displayed status
     * @param val true = ticks will be drawn, false = ticks won't be drawn
     */
    public void setTicksDisplayed(boolean val) {
        this.ticksDisplayed = val;
    }

    /**
     * Gets ticks displayed status
     * @return true = ticks are drawn, false = ticks are not drawn
     */
    public boolean getTicksDisplayed() {
        return this.ticksDisplayed;
    }

    /**
     * Sets ticks thickness
     * @param val ticks thickness
     */
    public void setTickThickness(int val) {
        this.tickThickness = val;
    }

    /**
     * Gets ticks thickness in pixels
     * @return ticks thickness in pixels
     */
    public int getTickThickness() {
        return this.tickThickness;
    }

    /**
     * Sets ticks length from center to the right/upper side
     * @param val ticks length from center to the right/upper side
     */
    public void setTickLength(int val) {
        // Same one-sided measure as the field: the distance from the tick center to its right or
        // upper end.
        this.tickLength = val;
    }

    /**
     * Gets ticks length from center to the right/upper side
     * @return ticks length from center to the right/upper side
     */
    public int getTickLength() {
        return this.tickLength;
    }

    /**
     * Sets labels displayed status
     * @param val true = labels will be drawn, false = labels won't be drawn
     */
    public void setLabelsDisplayed(boolean val) {
        this.labelsDisplayed = val;
    }

    /**
     * Gets labels displayed status
     * @return true = labels are drawn, false = labels are not drawn
     */
    public boolean getLabelsDisplayed() {
        return this.labelsDisplayed;
    }

    /**
     * Sets valid decimal places for labels in form of 0.000 (number of digits after decimal point)
     * @param val number of valid decimal places (digits after decimal point)
     */
    public void setValidDecimalPlaces(int val) {
        // No range check, so a negative or very large digit count is stored as given.
        this.validDecimalPlaces = val;
    }

    /**
     * Gets valid decimal places for labels in form of 0.000 (number of digits after decimal point)
     * @return number of valid decimal places (digits after decimal point)
     */
    public int getValidDecimalPlaces() {
        return this.validDecimalPlaces;
    }

    /**
     * Returns color of axes for display
     * @return color of primary and secondary axes
     */
    public Color getAxesColor() {
        return this.axesColor;
    }

    /**
     * Returns background color for display
     * @return background color of display
     */
    public Color getBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * Returns grid color
     * @return color of grid
     */
    public Color getGridColor() {
        return this.gridColor;
    }

    /**
     * Returns thickness of grid
     * @return thickness of grid
     */
    public int getGridThickness() {
        return this.gridThickness;
    }

    /**
     * Returns color of ticks
     * @return color of ticks on primary and secondary axes
     */
    public Color getTickColor() {
        return this.tickColor;
    }

    /**
     * Returns the position of x axis
     * @return value of axis position flag {true = primary axis, false = secondary axis}
     */
    public boolean getxAxisPosition() {
        // The lower-case x after get matches the field name; renaming to getXAxisPosition changes
        // the public method name that callers use.
        return this.xAxisPosition;
    }

    /**
     * Returns the position of y axis
     * @return value of axis position flag {true = primary axis, false = secondary axis}
     */
    public boolean getyAxisPosition() {
        return this.yAxisPosition;
    }

    /**
     * Sets axes color
     * @param val new color of axes
     */
    public void setAxesColor(Color val) {
        this.axesColor = val;
    }

    /**
     * Sets background color of display
     * @param val new color of background
     */
    public void setBackgroundColor(Color val) {
        this.backgroundColor = val;
    }

    /**
     * Sets grid color
     * @param val new color of grid
     */
    public void setGridColor(Color val) {
        this.gridColor = val;
    }

    /**
     * Sets grid displaying in X direction
     * @param val true = grid is drawn, false = grid won't be drawn
     */
    public void setGridDisplayedX(boolean val) {
        this.gridDisplayedX = val;
    }

    /**
     * Sets grid displaying in Y direction
     * @param val true = grid is drawn, false = grid won't be drawn
     */
    public void setGridDisplayedY(boolean val) {
        this.gridDisplayedY = val;
    }

    /**
     * Sets grid thickness
     * @param val new thickness of grid in pixels
     */
    public void setGridThickness(int val) {
        this.gridThickness = val;
    }

    /**
     * Sets ticks color
     * @param val new color of axes ticks
     */
    public void setTickColor(Color val) {
        this.tickColor = val;
    }

    /**
     * Sets status of x axis drawing on zero coordinate
     * @param val true = axis will be drawn only in X = 0, false = axis are always drawn on sides
     */
    public void setxAxisDisplayOnZero(boolean val) {
        this.xAxisDisplayOnZero = val;
    }

    /**
     * Sets position of x axis
     * @param val true = primary position, false = secondary position
     */
    public void setxAxisPosition(boolean val) {
        this.xAxisPosition = val;
    }

    /**
     * Sets status of y axis drawing on zero coordinate
     * @param val true = axis will be drawn only in Y = 0, false = axis are always drawn on sides
     */
    public void setyAxisDisplayOnZero(boolean val) {
        this.yAxisDisplayOnZero = val;
    }

    /**
     * Sets position of y axis
     * @param val true = primary position, false = secondary position
     */
    public void setyAxisPosition(boolean val) {
        this.yAxisPosition = val;
    }

    /**
     * Returns grid displaying status in X direction
     * @return true = grid is drawn, false = grid is not drawn
     */
    public boolean getGridDisplayedX() {
        // True only enables the X grid; the Y grid is governed by its own flag and both may be on
        // at once.
        return this.gridDisplayedX;
    }

    /**
     * Returns grid displaying status in Y direction
     * @return true = grid is drawn, false = grid is not drawn
     */
    public boolean getGridDisplayedY() {
        return this.gridDisplayedY;
    }

    /**
     * Returns x axis drawing on zero coordinate status
     * @return true = axis will be drawn only in X = 0, false = axis are always drawn on sides
     */
    public boolean getxAxisDisplayOnZero() {
        return this.xAxisDisplayOnZero;
    }

    /**
     * Returns y axis drawing on zero coordinate status
     * @return true = axis will be drawn only in Y = 0, false = axis are always drawn on sides
     */
    public boolean getyAxisDisplayOnZero() {
        return this.yAxisDisplayOnZero;
    }

    /**
     * Sets number of labels on x axis
     * @param val number of labels on x axis
     */
    public void setLabelsXCount(int val) {
        // Any int is accepted here, including zero or negative counts.
        this.labelsXCount = val;
    }

    /**
     * Gets number of labels on x axis
     * @return number of labels on x axis
     */
    public int getLabelsXCount() {
        return this.labelsXCount;
    }

    /**
     * Sets number of labels on y axis
     * @param val number of labels on y axis
     */
    public void setLabelsYCount(int val) {
        this.labelsYCount = val;
    }

    /**
     * Gets number of labels on y axis
     * @return number of labels on y axis
     */
    public int getLabelsYCount() {
        return this.labelsYCount;
    }

    /**
     * Sets static labels
     * @param val true = labels won't be changed on zoom function / false = dynamic tick numbers according to zoom
     */
    public void setStaticLabels(boolean val) {
        // Changing this flag alters only the stored value; how ticks follow zoom is decided by
        // whoever reads it.
        this.staticLabels = val;
    }

    /**
     * Gets static labels setting status
     * @return true = labels won't be changed on zoom function / false = dynamic tick numbers according to zoom
     */
    public boolean getStaticLabels() {
        return this.staticLabels;
    }

}
