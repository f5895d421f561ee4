package cz.dl.gtdipsgui;

import cz.zalvero.geom.Axis;
import cz.zalvero.pointsequence.PointArray;

import java.awt.Color;
import java.util.ArrayList;

public class GraphFactory {
    /** Transformations from which we assemble graph data */
    private ArrayList<Transformation> transformationsForFactory;

    /**
     * Extremal values from all point arrays from -> to
     * [x][0] - min minimum (x-axis), [x][1] - maximum
     * [y][0] - min minimum (y-axis), [y][1] - maximum
     */
    private double[][] extremalValues = new double[2][2];

    /** Labels for axes in screen coordinates */
    private int[] ticksX, ticksY;

    /** Labels described by values */
    private double[] labelsX, labelsY;   

    /** Available area in pixels of the screen (size of the drawing panel) */
    private int availablePixelsX, availablePixelsY;

    /** Graph scale in pixels per one unit (e.g. 10 pixels for one unit in x-axis) */
    private double graphScaleX, graphScaleY;

    /** Each transformation gets its own graph sequence made of pixel coordinates <br>
     * Panel gets data from here to display them </br>
     */
    private ArrayList<GraphSequence> graphSequences = new ArrayList<GraphSequence>();

    /* Result of whole calculations */
    private Graph graph;
    /** Flag whether it take new scale or present one */
    private boolean isNew;
    /**
     * When set, a call with no interaction keeps the previous labels and scale instead of
     * recomputing them from the data.
     */
    private boolean forceOldScale;
    /* Setting the new scale flag */
    public void setNew(boolean isNew) { this.isNew = isNew; }
    public void setForceOldScale(boolean forceOldScale) { this.forceOldScale = forceOldScale; }

    /** Flag whether the graph is being dragged */
    private boolean performDrag;
    /**
     * Mouse data for zoom and drag:
     * [0], [1] - mouse position in pixels (zoom) or drag offset in pixels (drag)
     * [2] - value of mouse wheel -> direction of zoom
     */
    private int[] zoomData = new int[3];
    /** Scale of the previous graph */
    private double[] oldGraphScale = new double[2];
    /** Absolute position of mouse in graph (not pixel location) */
    private double[] mousePositionAbsolute = new double[2];
    /** Relative position of mouse in actual displayed area (0 - left, min, 1 - right, max) */
    private double[] mousePositionRelative = new double[2];
    /** Dimensions of displayed area */
    private double[] displayedAreaDimensions = new double[2];
    /** Zoom scale */
    private double zoomScale = 1;
    private boolean performZoom;
    /**
     * Extremal values for N-dimensional display (zoom purposes) from -> to
     * [x][0] - min minimum (x-axis), [x][1] - maximum
     * [y][0] - min minimum (y-axis), [y][1] - maximum
     */
    private double[][] zoomedWindowExtremalValues = new double[2][2];
    /** Window zoom - zoom between marked window and old screen */
    private boolean zoomByWindow;
    public void setZoomByWindow(boolean zoomByWindow) { this.zoomByWindow = zoomByWindow; }
    /**
     * Window zoom by marked area in screen coordinates:
     * [0][0], [0][1] - x and y of the starting corner
     * [1][0], [1][1] - width and height of the marked area
     */
    private int[][] zoomedWindowScreenValues = new int[2][2];
    /**
     * The four values are copied, so later changes to the caller's array do not move the marked
     * window.
     */
    public void setZoomedWindowScreenValues(int[][] zoomedWindowScreenValues) {
        this.zoomedWindowScreenValues[0][0] = zoomedWindowScreenValues[0][0];
        this.zoomedWindowScreenValues[0][1] = zoomedWindowScreenValues[0][1];
        this.zoomedWindowScreenValues[1][0] = zoomedWindowScreenValues[1][0];
        this.zoomedWindowScreenValues[1][1] = zoomedWindowScreenValues[1][1];
    }

    public GraphFactory() { }
    /**
     * Keeps a reference to the caller's list, so transformations added or removed there are seen
     * by the next assembly.
     */
    public GraphFactory(ArrayList<Transformation> transformationsForFactory, int availablePixelsX, int availablePixelsY) {
        this.transformationsForFactory = transformationsForFactory;
        this.availablePixelsX = availablePixelsX;
        this.availablePixelsY = availablePixelsY;
    }

    /**
     * Stores the interaction flags and settings, rebuilds the sequences, then copies labels and
     * ticks into a new Graph. setOriginCoords must run after the sequences are built because it
     * uses the final labels and scale.
     */
    public Graph assembleGraph(AxesDisplaySettings axesDisplaySettings, int[] zoomData, boolean performZoom, boolean performDrag, boolean zoomByWindow) {
        this.zoomData = zoomData;
        this.performZoom = performZoom;
        this.performDrag = performDrag;
        this.zoomByWindow = zoomByWindow;
        this.axesDisplaySettings = axesDisplaySettings;

        graph = new Graph();
        assembleGraphSequences();
        graph.setGraphSequences(graphSequences);
        graph.setLabelsX(labelsX);
        graph.setLabelsY(labelsY);
        graph.setTicksX(ticksX);
        graph.setTicksY(ticksY);
        graph.setAxesDisplaySettings(axesDisplaySettings);
        setOriginCoords();
        return graph;
    }

    /** Assembles graph of two selected dimensions of one transformation */
    public Graph assembleDimensionsGraph(Transformation transformation, AxesDisplaySettings axesDisplaySettings, int[] zoomData, boolean performZoom, boolean performDrag, int xDimension, int yDimension) {
        this.zoomData = zoomData;
        this.performZoom = performZoom;
        this.performDrag = performDrag;

        this.axesDisplaySettings = axesDisplaySettings;

        graph = new Graph();
        assembleDimensionsGraphSequences(transformation, xDimension, yDimension);
        graph.setGraphSequences(graphSequences);
        graph.setLabelsX(labelsX);
        graph.setLabelsY(labelsY);
        graph.setTicksX(ticksX);
        graph.setTicksY(ticksY);
        graph.setAxesDisplaySettings(axesDisplaySettings);
        setOriginCoords();
        return graph;
    }
 
    /**
     * Rebuilds using the flags left from the last assembly, so a zoom or drag requested then is
     * applied again.
     */
    public ArrayList<GraphSequence> getGraphsInPixels() {
        assembleGraphSequences();

        return graphSequences;
    }

    /**
     * Returns array of labels on X axis
     */
    public double[] getLabelsX() { return labelsX; }
    /**
     * Returns array of labels on Y axis
     */
    public double[] getLabelsY() { return labelsY; }

    public void setTransformationsForFactory(ArrayList<Transformation> transformationsForFactory) {
        this.transformationsForFactory = transformationsForFactory;
    }

    public void setAvailablePixelsX(int availablePixelsX) {
        this.availablePixelsX = availablePixelsX;
    }

    public void setAvailablePixelsY(int availablePixelsY) {
        this.availablePixelsY = availablePixelsY;
    }

    /** Finds minimum and maximum value from ALL transformations in playground */
    private void obtainExtremalValues() {
        extremalValues[0][0] = 0.0;
        extremalValues[0][1] = 0.0;
        extremalValues[1][0] = 0.0;
        extremalValues[1][1] = 0.0;
        for (Transformation transformation : transformationsForFactory) {
            // ignore secondary Transformations?
            if (transformation.getIsDisplayed() && transformationsForFactory.indexOf(transformation) == 0 // force display primary sequence
                    || transformation.getIsDisplayed() && transformationsForFactory.indexOf(transformation) > 0 && transformation.getIsDone() == 2 && transformation.getActive()) {
                if (transformation.getDimension() > 1) {
                    double minValueX; // minimum value from X axis
                    double maxValueX; // max value from X axis
                    double minValueY; // minimum value from Y axis
                    double maxValueY; // maximum value from Y axis
                    int[] extremalIndexesX;
                    extremalIndexesX = transformation.getExtremalValue(0);
                    minValueX = transformation.getPoint(extremalIndexesX[0])[0];
                    maxValueX = transformation.getPoint(extremalIndexesX[1])[0];

                    int[] extremalIndexesY;
                    extremalIndexesY = transformation.getExtremalValue(1);
                    minValueY = transformation.getPoint(extremalIndexesY[0])[1];
                    maxValueY = transformation.getPoint(extremalIndexesY[1])[1];

                    // An all-zero range counts as not yet filled, so the first qualifying
                    // transformation replaces it instead of widening it. A range that really ends
                    // up at 0..0 on both axes is also treated as unset by the next transformation.
                    if (extremalValues[0][0] == 0.0 && extremalValues[0][1] == 0.0 && extremalValues[1][0] == 0.0 && extremalValues[1][1] == 0.0) { // TODO: refactor
                        extremalValues[0][0] = minValueX;
                        extremalValues[0][1] = maxValueX;
                        extremalValues[1][0] = minValueY;
                        extremalValues[1][1] = maxValueY;
                    } else {
                        if (minValueX < extremalValues[0][0]) extremalValues[0][0] = minValueX;
                        if (maxValueX > extremalValues[0][1]) extremalValues[0][1] = maxValueX;

                        if (minValueY < extremalValues[1][0]) extremalValues[1][0] = minValueY;
                        if (maxValueY > extremalValues[1][1]) extremalValues[1][1] = maxValueY;
                    }
                }

                if (transformation.getDimension() == 1) {
                    double minValueX; // minimum value from X axis
                    double maxValueX; // max value from X axis
                    int[] extremalIndexesX;
                    extremalIndexesX = transformation.getExtremalValue(0);
                    minValueX = transformation.getPoint(extremalIndexesX[0])[0];
                    maxValueX = transformation.getPoint(extremalIndexesX[1])[0];

                    // Only x is checked here. A one-dimensional transformation after a
                    // two-dimensional one merges into x and leaves y as it is. With only
                    // one-dimensional data, y stays 0..0 and createLabels widens it to -1..1.
                    if (extremalValues[0][0] == 0.0 && extremalValues[0][1] == 0.0) { // TODO: refactor
                        extremalValues[0][0] = minValueX;
                        extremalValues[0][1] = maxValueX;
                    } else {
                        if (minValueX < extremalValues[0][0]) extremalValues[0][0] = minValueX;
                        if (maxValueX > extremalValues[0][1]) extremalValues[0][1] = maxValueX;
                    }
                }
            }
        }
        System.out.println("Ext" + extremalValues[0][0]);
        System.out.println("Ext" + extremalValues[0][1]);
        System.out.println("Ext" + extremalValues[1][0]);
        System.out.println("Ext" + extremalValues[1][1]);
    }

    /** Finds minimum and maximum value over all dimensions of the selected transformation */
    private void obtainExtremalValuesDimensions(Transformation selectedTransformation) {
        extremalValues[0][0] = 0.0;
        extremalValues[0][1] = 0.0;
        extremalValues[1][0] = 0.0;
        extremalValues[1][1] = 0.0;
        System.out.println(selectedTransformation.getDimension());

        // Dimension 0 is the shared x axis and every later dimension is one y series. The y range
        // starts from 0, so it always includes 0. The x extremes come from the selected point
        // array and are the same on every pass. With fewer than two dimensions the loop never runs
        // and both ranges stay 0..0.
        for (int t = 1; t < selectedTransformation.getDimension(); t++) {
            for (int j = 0; j < selectedTransformation.getSize(); j++) {
                double value = selectedTransformation.getPoint(j)[t];
                if (value < extremalValues[1][0]) extremalValues[1][0] = value;
                if (value > extremalValues[1][1]) extremalValues[1][1] = value;
            }
            double minValueX; // minimum value from X axis
            double maxValueX; // max value from X axis
            int[] extremalIndexesX;
            extremalIndexesX = selectedTransformation.getPointArrays().get(selectedTransformation.getSelectedPointArrayIndex()).getExtrems(0); // indexes of extremes on X axis
            minValueX = selectedTransformation.getPoint(extremalIndexesX[0])[0];
            System.out.println("min x: " + minValueX);
            maxValueX = selectedTransformation.getPoint(extremalIndexesX[1])[0];
            System.out.println("max x: " + maxValueX);
            if (t == 1) {
                extremalValues[0][0] = minValueX;
                extremalValues[0][1] = maxValueX;
            } else {
                if (minValueX < extremalValues[0][0]) extremalValues[0][0] = minValueX;
                if (maxValueX > extremalValues[0][1]) extremalValues[0][1] = maxValueX;
            }
        }

        System.out.println("MINY: " + extremalValues[1][0]);
        System.out.println("MAXY: " + extremalValues[1][1]);
    }



    /** Finds minimum and maximum value of two selected dimensions of the selected transformation */
    private void obtainExtremalValuesTwoDimensions(Transformation selectedTransformation, int xDimension, int yDimension) {
        extremalValues[0][0] = 0.0;
        extremalValues[0][1] = 0.0;
        extremalValues[1][0] = 0.0;
        extremalValues[1][1] = 0.0;
        System.out.println(selectedTransformation.getDimension());

        // The first point seeds both min and max, so the range is not pulled toward 0. An empty
        // transformation leaves both ranges at 0..0.
        for (int j = 0; j < selectedTransformation.getSize(); j++) {
            double value = selectedTransformation.getPoint(j)[xDimension];
            if (j == 0) {
                extremalValues[0][0] = value;
                extremalValues[0][1] = value;
            }
            if (value < extremalValues[0][0]) extremalValues[0][0] = value;
            if (value > extremalValues[0][1]) extremalValues[0][1] = value;
        }
        for (int j = 0; j < selectedTransformation.getSize(); j++) {
            double value = selectedTransformation.getPoint(j)[yDimension];
            if (j == 0) {
                extremalValues[1][0] = value;
                extremalValues[1][1] = value;
            }
            if (value < extremalValues[1][0]) extremalValues[1][0] = value;
            if (value > extremalValues[1][1]) extremalValues[1][1] = value;
        }
    }


    private AxesDisplaySettings axesDisplaySettings;
    /** get Axes from class Axis into Graph */
    private void createLabels() {
        // A single value or flat data gives a zero range, and calculateScales divides by that
        // range. Widening by 1 on each side keeps the scale finite.
        if (extremalValues[0][0] == extremalValues[0][1]) {
            extremalValues[0][0] = extremalValues[0][0] - 1; // set minimum 1 points apart if equal minimum (single point) is presented
            extremalValues[0][1] = extremalValues[0][1] + 1;
        }
        if (extremalValues[1][0] == extremalValues[1][1]) {
            extremalValues[1][0] = extremalValues[1][0] - 1; // set minimum 1 points apart if equal minimum is presented
            extremalValues[1][1] = extremalValues[1][1] + 1;
        } 
        if (axesDisplaySettings.getStaticLabels() == false) { // dynamic labels creation
            labelsX = Axis.getLabels(extremalValues[0][0], extremalValues[0][1], axesDisplaySettings.getLabelsXCount()); // returns labels for X axis
            labelsY = Axis.getLabels(extremalValues[1][0], extremalValues[1][1], axesDisplaySettings.getLabelsYCount()); // returns label for Y axis
        } else if (axesDisplaySettings.getStaticLabels() == true) { // static labels creation
            labelsX = createStaticLabels(axesDisplaySettings.getLabelsXCount(), extremalValues[0][0], extremalValues[0][1]);
            labelsY = createStaticLabels(axesDisplaySettings.getLabelsYCount(), extremalValues[1][0], extremalValues[1][1]);
        }
        // On a fresh scale the window snaps to the first and last label. Points, ticks and origin
        // then all share labelsX[0] and labelsY[0] as their zero pixel.
        if (isNew) {
            zoomedWindowExtremalValues[0][0] = labelsX[0];
            zoomedWindowExtremalValues[0][1] = labelsX[labelsX.length - 1];
            zoomedWindowExtremalValues[1][0] = labelsY[0];
            zoomedWindowExtremalValues[1][1] = labelsY[labelsY.length - 1];
        }
    }
    
    /**
     * Returns division + 1 evenly spaced values including both ends, so division 5 over 0..10
     * gives 0, 2, 4, 6, 8, 10. Expects division to be at least 1.
     */
    private double[] createStaticLabels(int division, double minimum, double maximum) {
        double[] labels = new double[division + 1];
        double range = maximum - minimum;
        for (int i = 0; i < division + 1; i++) {
            labels[i] = minimum + (i) * range / (division);
        }
        return labels;
    }

    /**
     * Calculating scale of graph axes
     */
    private void calculateScales() {
        // This is pixels per unit across the whole current window, so 500 px over 0..10 gives 50.
        // Drag and zoom read this value on the next call, so it must reflect the window they start
        // from.
        graphScaleX = availablePixelsX / (zoomedWindowExtremalValues[0][1] - zoomedWindowExtremalValues[0][0]); // graph size is set to actual window size, not size of separate axes
        graphScaleY = availablePixelsY / (zoomedWindowExtremalValues[1][1] - zoomedWindowExtremalValues[1][0]);
        ticksX = new int[labelsX.length];
        ticksY = new int[labelsY.length];

        // Ticks are offset by the first label like points and origin, so they land on the same
        // pixels.
        for (int i = 0; i < labelsX.length; i++) {
            ticksX[i] = (int)((labelsX[i] - labelsX[0]) * graphScaleX);
        }
        for (int i = 0; i < labelsY.length; i++) {
            ticksY[i] = (int)((labelsY[i] - labelsY[0]) * graphScaleY);
        }

        // Stored so that drag keeps the width and zoom can scale it.
        displayedAreaDimensions[0] = zoomedWindowExtremalValues[0][1] - zoomedWindowExtremalValues[0][0];
        displayedAreaDimensions[1] = zoomedWindowExtremalValues[1][1] - zoomedWindowExtremalValues[1][0];

        // oldGraphScale records only the scale of a freshly computed graph, never of a zoomed or
        // dragged one.
        if (isNew) {
            oldGraphScale[0] = graphScaleX;
            oldGraphScale[1] = graphScaleY;
        }
    }


    private void assembleGraphSequences() {
        System.out.println("");
        // The range is recomputed from the data only when there is no zoom, drag or window zoom.
        // With forceOldScale set, nothing is recomputed and the labels, ticks and scale of the
        // previous call are reused.
        if (performZoom == false && performDrag == false && zoomByWindow == false) { // TODO: refactor
            System.out.println("New scale");
            if (!forceOldScale) {
                setNew(true);
                obtainExtremalValues();
                zoomedWindowExtremalValues[0][0] = extremalValues[0][0];
                zoomedWindowExtremalValues[0][1] = extremalValues[0][1];
                zoomedWindowExtremalValues[1][0] = extremalValues[1][0];
                zoomedWindowExtremalValues[1][1] = extremalValues[1][1];

                createLabels();
                calculateScales();

                System.out.println(zoomedWindowExtremalValues[0][0]);
                System.out.println(zoomedWindowExtremalValues[0][1]);
                System.out.println(zoomedWindowExtremalValues[1][0]);
                System.out.println(zoomedWindowExtremalValues[1][1]);
            }
        } else {
            System.out.println("Using former extrems");
            // Copies the current window into extremalValues, so createLabels (called by zoom, drag
            // and zoomByWindow) labels that window rather than the full data range.
            extremalValues[0][0] = zoomedWindowExtremalValues[0][0];
            extremalValues[0][1] = zoomedWindowExtremalValues[0][1];
            extremalValues[1][0] = zoomedWindowExtremalValues[1][0];
            extremalValues[1][1] = zoomedWindowExtremalValues[1][1];
        }

        // At most one interaction runs per call: zoom takes precedence over drag, and drag over
        // window zoom. Each one clears isNew first, so createLabels does not reset the zoomed
        // window to the labels.
        if (performZoom) { setNew(false); zoom(); }
        else if (performDrag) { setNew(false); drag(); }
        else if (zoomByWindow) { setNew(false); zoomByWindow(); }

        // The same list object is cleared and refilled on every call, so a list obtained from an
        // earlier call changes with it.
        graphSequences.clear();

        // going through each transformation
        for (Transformation transformation : transformationsForFactory) {

            if (transformation.getIsDisplayed() && transformationsForFactory.indexOf(transformation) == 0 ||
                transformation.getIsDisplayed() && transformationsForFactory.indexOf(transformation) > 0 && transformation.getIsDone() == 2 && transformation.getActive()) {
                PointArray pointArray = new PointArray();
                // TODO: find out what will happen if the drawn transformation ends up with no points to display
                if (transformation.getDimension() == 1) pointArray = new PointArray(transformation.getSize(), 2); // creating new points dimensions 2D
                if (transformation.getDimension() > 1) pointArray = new PointArray(transformation.getSize(), 2); // rethink!
                // going through each point in point array
                for (int i = 0; i < transformation.getSize(); i++) {
                    // Pixel = (value - first label) * scale, truncated toward zero by the int
                    // cast. For example, value 3.5, first label 1 and scale 50 give 125.
                    int x = (int)((transformation.getPoint(i)[0] - labelsX[0]) * graphScaleX);
                    if (transformation.getDimension() == 1) {
                        // One-dimensional points are placed at the level of value 0 on the y axis.
                        int y = (int)((0 - labelsY[0]) * graphScaleY);
                        double[] point = new double[2];
                        point[0] = x;
                        point[1] = y;
                        pointArray.add(point);
                    }
                    if (transformation.getDimension() > 1) {
                        int y = (int)((transformation.getPoint(i)[1] - labelsY[0]) * graphScaleY);
                        double[] point = new double[2];
                        point[0] = x;
                        point[1] = y;
                        pointArray.add(point);
                    } // TODO: thinking about adding more dimension to the transformed point array if it's dimension is lower and adding zeros or something
                }
                // put transformed point into graph sequence container
                GraphSequence graphSequence = new GraphSequence();
                graphSequence.setPointArrayPixels(pointArray);
                graphSequence.setDrawingColor(transformation.getColor());
                graphSequence.setDisplaySettings(transformation.getDisplaySettings());
                graphSequences.add(graphSequence);
            }
        }
    }

    /** Come here if one should display dimensions (not two dimension graph) */
    private void assembleDimensionsGraphSequences(Transformation selectedTransformation) {
        // isNew is set only when neither zoom nor drag is requested, but the range is recomputed
        // from the data on every call regardless.
        if (performZoom == false && performDrag == false) setNew(true);

        System.out.println();
        obtainExtremalValuesDimensions(selectedTransformation);

        createLabels();
        calculateScales();

        if (performZoom) {
            setNew(false);
            zoom();
            System.out.println("Zooming to: " + labelsX[0] + "<x>" + labelsX[labelsX.length - 1]);
            System.out.println("Zooming to: " + labelsY[0] + "<y>" + labelsY[labelsY.length - 1]);

            extremalValues[0][0] = labelsX[0];
            extremalValues[0][1] = labelsX[labelsX.length - 1];
            extremalValues[1][0] = labelsY[0];
            extremalValues[1][1] = labelsY[labelsY.length - 1];

            oldGraphScale[0] = graphScaleX;
            oldGraphScale[1] = graphScaleY;
        }
        if (performDrag) {
            setNew(false);
            drag();
            System.out.println("Dragging to: " + labelsX[0] + "<x>" + labelsX[labelsX.length - 1]);
            System.out.println("Dragging to: " + labelsY[0] + "<y>" + labelsY[labelsY.length - 1]);
        }

        graphSequences.clear();
        for (int t = 1; t < selectedTransformation.getDimension(); t++) {
            double tMax = selectedTransformation.getDimension();

            System.out.println("creating point array dimension" + t);

            PointArray pointArray = new PointArray(selectedTransformation.getSize(), 2);

            for (int i = 0; i < selectedTransformation.getSize(); i++) {
                int x = (int)((selectedTransformation.getPoint(i)[0] - labelsX[0]) * graphScaleX);
                int y = (int)((selectedTransformation.getPoint(i)[t] - labelsY[0]) * graphScaleY);

                double[] point = new double[2];
                point[0] = x;
                point[1] = y;

                pointArray.add(point);
            }

            GraphSequence graphSequence = new GraphSequence();
            graphSequence.setPointArrayPixels(pointArray);
            System.out.println("COLOR:" + (255 - 255 * (t / tMax)));
            // The colour shifts from yellow toward magenta as t grows. With 4 dimensions, t = 2
            // gives green and blue of 127 each. Since t / tMax stays below 1, every component
            // stays within 0..255.
            Color color = new Color(255, (int)(255 - 255 * (t / tMax)), (int)(255 * (t / tMax))); // TODO: color mixing
            graphSequence.setDrawingColor(color);
            graphSequence.setDisplaySettings(selectedTransformation.getDisplaySettings());
            graphSequences.add(graphSequence);
        }
    }

    private void assembleDimensionsGraphSequences(Transformation selectedTransformation, int xDimension, int yDimension) {
        // Window zoom counts as an interaction here too, so a marked area is not reset by
        // createLabels.
        if (performZoom == false && performDrag == false && zoomByWindow == false) setNew(true);

        System.out.println();
        obtainExtremalValuesTwoDimensions(selectedTransformation, xDimension, yDimension);

        createLabels();
        calculateScales();

        if (performZoom) {
            setNew(false);
            zoom();
        } else if (performDrag) {
            setNew(false);
            drag();
        } else if (zoomByWindow) {
            setNew(false);
            zoomByWindow();
        }

        graphSequences.clear();
        PointArray pointArray = new PointArray(selectedTransformation.getSize(), 2);
        for (int i = 0; i < selectedTransformation.getSize(); i++) {
            // xDimension and yDimension must both be valid indexes into every point.
            int x = (int)((selectedTransformation.getPoint(i)[xDimension] - labelsX[0]) * graphScaleX);
            int y = (int)((selectedTransformation.getPoint(i)[yDimension] - labelsY[0]) * graphScaleY);
            double[] point = new double[2];
            point[0] = x;
            point[1] = y;
            pointArray.add(point);
        }
        GraphSequence graphSequence = new GraphSequence();
        graphSequence.setPointArrayPixels(pointArray);
        graphSequence.setDrawingColor(selectedTransformation.getColor());
        // TODO: different color when displaying minimum???!!!!
        if (selectedTransformation.getDisplaySettingsType()) { // getting the right DisplaySettings (for displaying optimum or showing actual parameters, if both)
            graphSequence.setDisplaySettings(selectedTransformation.getSecondaryDisplaySettings()); // display optimal settings
        } else {
            graphSequence.setDisplaySettings(selectedTransformation.getPrimaryDisplaySettings()); // display actual settings
        }
        graphSequences.add(graphSequence);
    }

    private void drag() {
        dragCalculateNewDisplayedAreaSize();

        createLabels();
        calculateScales();
    }

    private void dragCalculateNewDisplayedAreaSize() {
        // A pixel offset divided by pixels per unit gives the shift in units, so 20 px at 10 px
        // per unit moves the window by 2. X is subtracted and y added because screen y runs
        // opposite to graph y.
        double incrementX = zoomData[0] / graphScaleX;
        double incrementY = zoomData[1] / graphScaleY;

        zoomedWindowExtremalValues[0][0] -= incrementX;
        // The width comes from displayedAreaDimensions rather than the old right edge, so a drag
        // only moves the window and never resizes it.
        zoomedWindowExtremalValues[0][1] = zoomedWindowExtremalValues[0][0] + displayedAreaDimensions[0];

        zoomedWindowExtremalValues[1][0] += incrementY;
        zoomedWindowExtremalValues[1][1] = zoomedWindowExtremalValues[1][0] + displayedAreaDimensions[1];

        extremalValues[0][0] = zoomedWindowExtremalValues[0][0];
        extremalValues[0][1] = zoomedWindowExtremalValues[0][1];
        extremalValues[1][0] = zoomedWindowExtremalValues[1][0];
        extremalValues[1][1] = zoomedWindowExtremalValues[1][1];
    }

    /**
     * Order matters. The mouse position must be read against the window and scale of the last
     * calculateScales call, before the area and extremes change. createLabels and calculateScales
     * then rebuild the labels and scale for the new window.
     */
    private void zoom() {
        zoomCalculateAbsoluteMousePosition();
        zoomCalculateRelativeMousePosition();
        actualizeZoomScale();
        zoomCalculateNewDisplayedAreaSize();
        zoomCalculateNewExtrems();

        createLabels();
        calculateScales();
    }

    private void zoomCalculateAbsoluteMousePosition() {
        System.out.println(oldGraphScale[0]);
        System.out.println(oldGraphScale[1]);
        System.out.println(graphScaleX);
        System.out.println(graphScaleY);

        // Converts the cursor's pixel position into graph units using the scale of the current
        // window, after subtracting the fixed offsets. Example: zoomData[0] = 150, left edge 0 and
        // graphScaleX 10 give x = 10. Y is measured down from the top edge because screen y grows
        // downward.
        mousePositionAbsolute[0] = zoomedWindowExtremalValues[0][0] + (zoomData[0] - 50) / graphScaleX;
        mousePositionAbsolute[1] = zoomedWindowExtremalValues[1][1] - (zoomData[1] - 26) / graphScaleY;

        System.out.println("ABSOLUTE x: " + mousePositionAbsolute[0] + " y: " + mousePositionAbsolute[1]);
    }

    private void zoomCalculateRelativeMousePosition() {
        mousePositionRelative[0] = (mousePositionAbsolute[0] - zoomedWindowExtremalValues[0][0])/(zoomedWindowExtremalValues[0][1] - zoomedWindowExtremalValues[0][0]);
        mousePositionRelative[1] = (mousePositionAbsolute[1] - zoomedWindowExtremalValues[1][0])/(zoomedWindowExtremalValues[1][1] - zoomedWindowExtremalValues[1][0]);
        
        System.out.println("RELATIVE x: " + mousePositionRelative[0] + " y: " + mousePositionRelative[1]);
    }

    private void actualizeZoomScale() {
        System.out.println("SCALE " + zoomScale);
        if (zoomData[2] > 0) {
            zoomScale = 1.1; // pridavame k rozmerum
        } else {
            // This is the reciprocal of 1.1 (1/1.1 = 0.9090...), so one wheel step each way
            // returns the displayed area to its former size. A positive wheel value enlarges the
            // area, so more of the graph is shown.
            zoomScale = 0.909090909090909;
        }
        
    }

    private void zoomCalculateNewDisplayedAreaSize() {
        displayedAreaDimensions[0] = displayedAreaDimensions[0] * zoomScale;
        displayedAreaDimensions[1] = displayedAreaDimensions[1] * zoomScale;
        System.out.println("Displayed range " + displayedAreaDimensions[0] + "<>" + displayedAreaDimensions[1]);
    }

    private void zoomCalculateNewExtrems() {
        // Each edge's distance from the mouse point is scaled by zoomScale, so the value under the
        // cursor stays put. Example: window 0..10, mouse at 4, zoomScale 1.1 gives -0.4..10.6,
        // width 11, and 4 still sits 40% from the left.
        zoomedWindowExtremalValues[0][0] = mousePositionAbsolute[0] - ((mousePositionAbsolute[0] - zoomedWindowExtremalValues[0][0]) * zoomScale);
        zoomedWindowExtremalValues[0][1] = mousePositionAbsolute[0] + ((-mousePositionAbsolute[0] + zoomedWindowExtremalValues[0][1]) * zoomScale);

        zoomedWindowExtremalValues[1][0] = mousePositionAbsolute[1] - ((mousePositionAbsolute[1] - zoomedWindowExtremalValues[1][0]) * zoomScale);
        zoomedWindowExtremalValues[1][1] = mousePositionAbsolute[1] + ((-mousePositionAbsolute[1] + zoomedWindowExtremalValues[1][1]) * zoomScale);

        extremalValues[0][0] = zoomedWindowExtremalValues[0][0];
        extremalValues[0][1] = zoomedWindowExtremalValues[0][1];
        extremalValues[1][0] = zoomedWindowExtremalValues[1][0];
        extremalValues[1][1] = zoomedWindowExtremalValues[1][1];
    }

    private void zoomByWindow() {
        calculateZoomedWindowAbsoluteValues();
        createLabels();
        calculateScales();
    }

    private void calculateZoomedWindowAbsoluteValues() {
        System.out.println(oldGraphScale[0]);
        System.out.println(oldGraphScale[1]);
        System.out.println(graphScaleX);
        System.out.println(graphScaleY);
        System.out.println(zoomedWindowScreenValues[0][0]);
        System.out.println(zoomedWindowScreenValues[0][1]);
        System.out.println(zoomedWindowScreenValues[1][0]);
        System.out.println(zoomedWindowScreenValues[1][1]);
        int[][] coords = new int[2][2]; // [0] - starting corner, [1] - size of marked area
        // Converts the screen corner to units: x is taken from the window's left edge, y from a
        // fixed line. Example: a start x of 150 px, left edge 0 and graphScaleX 10 give a new left
        // edge of 10, and a width of 40 px puts the right edge at 14.
        coords[0][0] = zoomedWindowScreenValues[0][0] - 50;
        coords[0][1] = 480 - zoomedWindowScreenValues[0][1];
        coords[1][0] = zoomedWindowScreenValues[1][0];
        coords[1][1] = zoomedWindowScreenValues[1][1];

        System.out.println("Coords:");
        System.out.println(coords[0][0]);
        System.out.println(coords[0][1]);
        System.out.println(coords[1][0]);
        System.out.println(coords[1][1]);

        System.out.println("Xmin: " + zoomedWindowExtremalValues[0][0]);
        System.out.println("Xmax: " + zoomedWindowExtremalValues[0][1]);
        System.out.println("Ymin: " + zoomedWindowExtremalValues[1][0]);
        System.out.println("Ymax: " + zoomedWindowExtremalValues[1][1]);

        zoomedWindowExtremalValues[0][0] = zoomedWindowExtremalValues[0][0] + (coords[0][0] / graphScaleX); // coords[0][0] = x smaller point - new left corner
        zoomedWindowExtremalValues[0][1] = zoomedWindowExtremalValues[0][0] + (coords[1][0] / graphScaleX); // compute right corner - new
        zoomedWindowExtremalValues[1][0] = zoomedWindowExtremalValues[1][0] + (coords[0][1] / graphScaleY); // bottom corner - first point y
        // The top is computed below the first point and then swapped with it, so for a positive
        // height [1][0] ends up as the lower value.
        zoomedWindowExtremalValues[1][1] = zoomedWindowExtremalValues[1][0] - (coords[1][1] / graphScaleY); // top corner - bottom - new

        double sw = zoomedWindowExtremalValues[1][0]; // swap - y
        zoomedWindowExtremalValues[1][0] = zoomedWindowExtremalValues[1][1]; //bottom - top
        zoomedWindowExtremalValues[1][1] = sw;

        System.out.println("Xmin: " + zoomedWindowExtremalValues[0][0]);
        System.out.println("Xmax: " + zoomedWindowExtremalValues[0][1]);
        System.out.println("Ymin: " + zoomedWindowExtremalValues[1][0]);
        System.out.println("Ymax: " + zoomedWindowExtremalValues[1][1]);

        // just swapping corner to be Top-Left -> Bottom-right
        if (coords[1][0] < 0) {
            double d = zoomedWindowExtremalValues[0][0];
            zoomedWindowExtremalValues[0][0] = zoomedWindowExtremalValues[0][1];
            zoomedWindowExtremalValues[0][1] = d; 
        }
        if (coords[1][1] < 0) {
            double d = zoomedWindowExtremalValues[1][0];
            zoomedWindowExtremalValues[1][0] = zoomedWindowExtremalValues[1][1];
            zoomedWindowExtremalValues[1][1] = d;
        }
        extremalValues[0][0] = zoomedWindowExtremalValues[0][0];
        extremalValues[0][1] = zoomedWindowExtremalValues[0][1];
        extremalValues[1][0] = zoomedWindowExtremalValues[1][0];
        extremalValues[1][1] = zoomedWindowExtremalValues[1][1];
    }

    /**
     * Uses the same mapping as the points, so a first label of -2 at 50 px per unit puts the
     * origin at pixel 100.
     */
    private void setOriginCoords() {
         // computing screen coordinates of origin (0;0) point
        int x = (int)((0 - labelsX[0]) * graphScaleX);
        int y = (int)((0 - labelsY[0]) * graphScaleY);

        graph.originX = x;
        graph.originY = y;
    }
}
