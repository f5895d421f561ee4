package cz.dl.gtdipsgui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;

/**
 * Class that determines all the event handling for mouse
 */
public class Mouse extends MouseAdapter implements MouseMotionListener {

    /**
     * Gui class that owns the class and its methods are called by zooming,
     * dragging and all event methods
     */
    private Gui gui;
    /**
     * DedicatedDrawingDialog class that owns the class and its methods are
     * called by zooming, dragging and all event methods
     */
    private DedicatedDrawingDialog dedicatedDrawingDialog;

    /**
     * Type of window that owns the mouse -> Gui or
     * DedicatedDrawingDialog...switch
     */
    private int ownerType;

    /**
     * Width of the plane as Gui sees it
     */
    private int planeWidth;
    /**
     * Height of the plane as Gui sees it
     */
    private int planeHeight;

    /**
     * The movement on the plane is represented by a distance and is saved here
     * as int array [0] - the distance on X axis [1] - the distance on Y axis
     */
    private int[] draggedDistance = new int[2];
    /**
     * The initial coordinates of the mouse when dragging is initiated are saved
     * here as 2D array [0] - x coordinate [1] - y coordinate
     */
    private int[] initialMouseCoorinates = new int[2];

    // the button that the mouse holds points as its value
    // way of determining user's action ->zooming, dragging etc.
    private int pressedButton;

    /**
     * Constructor
     *
     * Called when mouse belongs to main Gui plane
     *
     * @param gui : specify owner
     */
    public Mouse(Gui gui) {
        // store reference to the graphical plane here      
        this.gui = gui;
        // Gui window
        ownerType = 0;
    }

    /**
     * Constructor
     *
     * Called when mouse belongs to DedicatedDrawingDialog
     *
     * @param dedicatedDrawingDialog : specify owner
     */
    public Mouse(DedicatedDrawingDialog dedicatedDrawingDialog) {
        // store reference to the graphical plane here      
        this.dedicatedDrawingDialog = dedicatedDrawingDialog;
        // Dedicated drawing dialog window
        ownerType = 1;
    }

    /**
     * Gives the drawing plane of the window that owns the mouse.
     */
    private DrawingPlane getDrawingPlane() {
        return ownerType == 0 ? gui.getDrawingPlane() : dedicatedDrawingDialog.getDrawingPlane();
    }

    /**
     * Called on mouse wheel event inside the GtDiPsGui drawing plane
     *
     * @param e
     */
    @Override
    public void mouseWheelMoved(final MouseWheelEvent e) {
        // set mouse coordinates on plane via reference to gui plane
        getDrawingPlane().mouseCoords[0] = e.getX();
        getDrawingPlane().mouseCoords[1] = e.getY();
        // getWheelRotation is negative when the wheel moves away from the user and positive
        // towards the user. The sign is passed on as the zoom direction.
        zoom(e.getX(), e.getY(), e.getWheelRotation());
    }     

    /**
     * Called on mouse moved event inside the GtDiPsGui drawing plane
     *
     * @param e : On mouse move event
     */
    @Override
    public void mouseMoved(MouseEvent e) {
        getDrawingPlane().mouseCoords[0] = e.getX();
        getDrawingPlane().mouseCoords[1] = e.getY();
        // Repainting on every move keeps the coordinate readout under the cursor.
        getDrawingPlane().repaint();
    }

    /**
     * Called on mouse entered on Gui drawing plane event
     *
     * @param e : On mouse ENTER event
     */
    @Override
    public void mouseEntered(MouseEvent e) {
        // display mouse coordinates
        getDrawingPlane().drawMouseCoords = true;
    }

    /**
     * Called on mouse exited from Gui drawing plane event
     *
     * @param e : On mouse EXIT event
     */
    @Override
    public void mouseExited(MouseEvent e) {
        // dont show mouse coordinates, drawing plane acts as a canvas
        getDrawingPlane().drawMouseCoords = false;
    }

    /**
     * Called on mouse dragging
     *
     * Drags the plane according to mouse coordinates
     *
     * @param draggedEvent
     */
    @Override
    public void mouseDragged(MouseEvent draggedEvent) {
        // [0] is the X distance                        
        draggedDistance[0] = -(initialMouseCoorinates[0] - draggedEvent.getX());
        // [1] is the Y distance
        draggedDistance[1] = -(initialMouseCoorinates[1] - draggedEvent.getY());
        // set the recent point as initial for the next event dragging
        // its needed to treat this signal as diff 
        initialMouseCoorinates[0] = draggedEvent.getX();
        // The start point is reset on every event, so draggedDistance is the step since the
        // previous event, not since the press. Moving from 100 to 104 and then to 110 gives steps
        // of 4 and then 6. The sign is current minus previous, so moving right or down is
        // positive.
        initialMouseCoorinates[1] = draggedEvent.getY();

        // update mouse coordinates on plane via reference
        // helps with correct display
        getDrawingPlane().mouseCoords[0] = draggedEvent.getX();
        getDrawingPlane().mouseCoords[1] = draggedEvent.getY();
        
        // Button 1 (left) pans the plane by the step. Button 3 (right) grows the zoom window.
        if (pressedButton == 1){
            drag(draggedDistance[0], draggedDistance[1]);
        } else if (pressedButton == 3) {
            System.out.println("drawing");
            // draw rectangle             
            // x0 is already set as the origin of the square
            zoomWindowCoords[1][0] += draggedDistance[0];
            // y0 is already set as the origin of the square
            zoomWindowCoords[1][1] += draggedDistance[1];                       
            // zoomWindowCoords[1] accumulates the steps into width and height, which become
            // negative when dragging left of or above the origin. The plane gets a separate array,
            // not the running totals.
            int[][] coords = new int[2][2];
            coords[0][0] = zoomWindowCoords[0][0];
            coords[0][1] = zoomWindowCoords[0][1];
            coords[1][0] = zoomWindowCoords[1][0];
            coords[1][1] = zoomWindowCoords[1][1];            
            System.out.println("X0: " + coords[0][0]);
            System.out.println("Y0: " + coords[0][1]);
            System.out.println("X1: " + coords[1][0]);
            System.out.println("Y1: " + coords[1][1]);
            // The zoom window is drawn only on the main Gui plane.
            if (ownerType == 0) {
                gui.getDrawingPlane().setPaintZoomWindow(true);
                gui.getDrawingPlane().setZoomWindowCoords(coords);
                gui.drawZoomedWindow();
            }
            System.out.println("X0: " + coords[0][0]);
            System.out.println("Y0: " + coords[0][1]);
            System.out.println("X1: " + coords[1][0]);
            System.out.println("Y1: " + coords[1][1]);
        }
    }        

    /**
     * Width and height of the square which is used by zooming to process the new
     * visible data range. First row is the point of start of the square and
     * second row is its width and height.
     */   
    private int[][] zoomWindowCoords = new int[2][2];

    /**
     * Called when mouse button is pressed over the plane
     *
     * @param pressedEvent
     */
    @Override
    public void mousePressed(MouseEvent pressedEvent) {
        // set new dragging initial coordinates
        initialMouseCoorinates[0] = pressedEvent.getX();
        initialMouseCoorinates[1] = pressedEvent.getY();

        System.out.println("Button: " + pressedEvent.getButton());

        System.out.println("MOUSE PRESSED");
        
        //Set the member variable that tells what button is down
        pressedButton = pressedEvent.getButton();
        
        // if its a right-mouse-button and if its a signle-click
        if (pressedEvent.getButton() == 3 && pressedEvent.getClickCount() == 1) {
            // Set the start of the square                     
            zoomWindowCoords[0][0] = pressedEvent.getX();
            // A single right press sets the window origin and resets its size to zero, so every
            // window starts empty.
            zoomWindowCoords[0][1] = pressedEvent.getY();                                   
            zoomWindowCoords[1][0] = 0;
            zoomWindowCoords[1][1] = 0;            
        }  

        // if its a right-mouse-button and if its a double-click
        if (pressedEvent.getButton() == 3 && pressedEvent.getClickCount() == 2) {
            // returns a drawing plain to original size
            if (ownerType == 0) {
                // A double right click drops the zoom window and rebuilds the graph with no zoom
                // data and all mode flags false. Static labels are switched off only for this
                // rebuild and then restored, so the user's setting is kept.
                gui.getDrawingPlane().setPaintZoomWindow(false);
                // cache the value of the bool variable
                boolean staticLabels = gui.axesDisplaySettings.getStaticLabels();
                // set labels to relative position (auto-scaling, relative)
                gui.axesDisplaySettings.setStaticLabels(false);
                // repaint plain to original size
                gui.getDrawingPlane().repaint(gui.getGraphFactory().assembleGraph(gui.getAxesDisplaySettings(), null, false, false, false));                                    
                // decache the value of the bool variable
                gui.axesDisplaySettings.setStaticLabels(staticLabels);
            }            
        }
    }

    /**
     * Called when mouse button is released over the drawing plane
     *
     * @param releasedEvent
     */
    @Override
    public void mouseReleased(MouseEvent releasedEvent) {

        System.out.println("MOUSE RELEASED");
        
        // if its a right-mouse-button and if its a signle-click
        if (releasedEvent.getButton() == 3 && releasedEvent.getClickCount() != 2) {
            // set the origin of the square
            int[][] coords = new int[2][2];
            // Any release but the one after a double click finishes a window; after a drag the
            // click count may be 0. The release after a double click has clickCount 2 and is ignored.
            coords[0][0] = zoomWindowCoords[0][0];
            coords[0][1] = zoomWindowCoords[0][1];
            coords[1][0] = zoomWindowCoords[1][0];
            coords[1][1] = zoomWindowCoords[1][1];
            // zoom by window only for main plane
            if (ownerType == 0) {
                gui.getDrawingPlane().setPaintZoomWindow(false);                                                          
                zoomByWindow(coords);
            }
            // reset the size of the window
            zoomWindowCoords[1][0] = 0;
            // The size is cleared so the next right drag starts from zero.
            zoomWindowCoords[1][1] = 0;            
        }
    }

    /**
     * Zooms the main Gui plane to the area selected by the zoom window
     *
     * @param zoomWindowCoords : size of the window
     */
    public void zoomByWindow(int[][] zoomWindowCoords) {                        
        // Row 0 holds the screen origin and row 1 holds the width and height, in plane pixels.
        gui.getGraphFactory().setZoomedWindowScreenValues(zoomWindowCoords);
        // The three flags select the mode: wheel zoom (true, false, false), drag (false, true,
        // false), window zoom (false, false, true), and reset all false.
        gui.getDrawingPlane().repaint(gui.getGraphFactory().assembleGraph(gui.getAxesDisplaySettings(), null, false, false, true));

    }

    /**
     * Zooms the plane when mouse is scrolled either on Gui or dedicated
     * drawing window
     *
     * @param x : e.getX mouse scroll event - x position of the mouse
     * @param y : e.getY mouse scroll event - y position of the mouse
     * @param wheelDirection : e.getWheelRotation() mouse scroll event - scroll
     * amount of the mouse wheel
     */
    public void zoom(int x, int y, int wheelDirection) {
        // determine zoom data
        int[] zoomData = new int[3];
        // Layout is [mouse x, mouse y, wheel rotation]. drag() reuses it as [dx, dy, 0].
        zoomData[0] = x;
        zoomData[1] = y;
        zoomData[2] = wheelDirection;

        // ownerType 0 is the Gui and 1 is the dedicated dialog. It is set once in the constructor,
        // so only one branch runs.
        if (ownerType == 0) {
            gui.setZoomData(zoomData);           
            gui.getDrawingPlane().repaint(gui.getGraphFactory().assembleGraph(gui.getAxesDisplaySettings(), zoomData, true, false, false));     
        }

        if (ownerType == 1) {
            dedicatedDrawingDialog.setZoomData(zoomData);           
            dedicatedDrawingDialog.refreshWithZoom(zoomData);
        }
    }

    /**
     * Moves the plane when mouse is dragged either on Gui or dedicated
     * drawing window
     *
     * @param x : xDrag - mouse drag event -the diff between this and recent x0
     * position of the mouse
     * @param y : yDrag- mouse drag event -the diff between this and recent y0
     * position of the mouse
     */
    public void drag(int x, int y) {

        // determine drag data
        int[] zoomData = new int[3];
        zoomData[0] = x;
        zoomData[1] = y;
        // 0 means no wheel rotation for a drag.
        zoomData[2] = 0;

        System.out.println("Drag from: [" + x + ";" + y + "]");

        if (ownerType == 0) {
            gui.setZoomData(zoomData);           
            gui.getDrawingPlane().repaint(gui.getGraphFactory().assembleGraph(gui.getAxesDisplaySettings() , zoomData, false, true,false));            
        }

        if (ownerType == 1) {
            dedicatedDrawingDialog.setZoomData(zoomData);           
            dedicatedDrawingDialog.refreshWithDrag(zoomData);
        }
    }
}
