package cz.dl.gtdipsgui;

/**
 * Mutable holder for point and line rendering options. Nothing is validated, so each value is
 * stored exactly as passed.
 */
public class DisplaySettings {
    
    
    /** Data points rendering settings - Should they be drawn? */

    private boolean pointsDisplayed;
    
    /** Data points rendering settings - Should they be drawn with the outline? */

    private boolean pointOutlineDisplayed;
    
    /** Data points rendering settings - Diameter of the points to be drawn? */

    private int pointDiameter;
    
    /** Data lines rendering settings - Should they be drawn? */

    private boolean linesDisplayed;
    
    /** Data lines rendering settings - Should they be drawn with the outline? */

    private boolean lineOutlineDisplayed;
    
    /** Data lines rendering settings - Thickness of lines to be drawn? */

    private int lineThickness;
    
    /** Highlight the first and last visible data point. */

    private boolean firstLastHighlighted;
    
    /** No parameter initialisation */
    
    public DisplaySettings() {
        
    }
    
    /**
     * Parameter initialisation
     * @param pointsDisplayed display the data points
     * @param pointOutlineDisplayed with thin outline
     * @param pointDiameter which width/height to use, diameter
     * @param linesDisplayed display the lines connecting the data points
     * @param lineOutlineDisplayed display the thin outline of these lines
     * @param lineThickness choose the thickness of the lines
     * @param firstLastHighlighted highlight the first and last point
     */
        
    public DisplaySettings(boolean pointsDisplayed,
            boolean pointOutlineDisplayed,
            int pointDiameter,
            boolean linesDisplayed, boolean lineOutlineDisplayed,
            int lineThickness, boolean firstLastHighlighted) {
        
        // Fields are copied one-to-one from the arguments, with no range or consistency checks
        // between them.
        this.pointsDisplayed = pointsDisplayed;
        this.pointOutlineDisplayed = pointOutlineDisplayed;
        this.pointDiameter = pointDiameter;
        this.linesDisplayed = linesDisplayed;
        this.lineOutlineDisplayed = lineOutlineDisplayed;
        this.lineThickness = lineThickness;
        this.firstLastHighlighted = firstLastHighlighted;
    }
    
    /**
     * @param pointsDisplayed set to true to display the points
     */
    
    public void setPointsDisplayed(boolean pointsDisplayed) {
        this.pointsDisplayed = pointsDisplayed;
    }
    
    /**
     * @return true if the points should be displayed
     */
    
    public boolean getPointsDisplayed() {
        return this.pointsDisplayed;
    }
    
    /**
     * @param pointOutlineDisplayed set to true if the points should be drawn with outline
     */
    
    public void setPointOutlineDisplayed(boolean pointOutlineDisplayed) {
        this.pointOutlineDisplayed = pointOutlineDisplayed;
    }
    
    /**
     * @return true if the points should be drawn with outline
     */
    
    public boolean getPointOutlineDisplayed() {
        return this.pointOutlineDisplayed;
    }
    
    /**
     * @param pointDiameter set the desired point diameter
     */
    
    public void setPointDiameter(int pointDiameter) {
        // No range check, so zero or negative diameters are kept as given.
        this.pointDiameter = pointDiameter;
    }
    
    /**
     * @return point diameter
     */
    
    public int getPointDiameter() {
        return this.pointDiameter;
    }
    
    /**
     * @param linesDisplayed set to true to display the lines
     */
    
    public void setLinesDisplayed(boolean linesDisplayed) {
        this.linesDisplayed = linesDisplayed;
    }
    
    /**
     * @return true if the lines should be displayed
     */
    
    public boolean getLinesDisplayed() {
        return this.linesDisplayed;
    }
    
    /**
     * @param lineOutlineDisplayed set to true if the lines should be drawn with outline
     */
    
    public void setLineOutlineDisplayed(boolean lineOutlineDisplayed) {
        this.lineOutlineDisplayed = lineOutlineDisplayed;
    }
    
    /**
     * @return true if the lines should be drawn with outline
     */
    
    public boolean getLineOutlineDisplayed() {
        return this.lineOutlineDisplayed;
    }
    
    /**
     * @param lineThickness set the line thickness
     */
    
    public void setLineThickness(int lineThickness) {
        // No range check, so zero or negative thicknesses are kept as given.
        this.lineThickness = lineThickness;
    }
    
    /**
     * @return lineThickness the line thickness
     */
    
    public int getLineThickness() {
        return this.lineThickness;
    }

    /**
     * @param firstLastHighlighted toggle the flag
     */
    
    public void setFirstLastHighlighted(boolean firstLastHighlighted) {
        this.firstLastHighlighted = firstLastHighlighted;
    }
    
    /**
     * @return firstLastHighlighted
     */
    
    public boolean getFirstLastHighlighted() {
        return this.firstLastHighlighted;
    }
    
}
