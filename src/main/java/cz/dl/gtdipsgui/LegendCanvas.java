package cz.dl.gtdipsgui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

import javax.swing.JPanel;

// Class responsible for showing the legend of colours on the right side - named canvas
public class LegendCanvas extends JPanel {

    private int width;
    private int height;
    private long transformationExecutionTime;
    private String lastTransformationTime;
    private ArrayList<Transformation> transformations;

    // Constructor
    LegendCanvas(ArrayList<Transformation> transformations) {
        setBackground(Color.BLACK);
        width = 500;
        height = 500;
        setSize(width, height);
        this.transformations = transformations;
    }

    /**
     * Draws the legend: colour square, name and number of points of every
     * displayed transform
     *
     * @param g
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // A fixed 1000x1000 area is cleared and filled, which is assumed to cover the whole panel.
        g2d.clearRect(0, 0, 1000, 1000);
        // clear canvas and color it light gray
        g2d.setColor(new Color(238, 238, 238));
        g2d.fillRect(0, 0, 1000, 1000);
        // set black pen
        g2d.setColor(Color.black);
        // set font Arial bold 14px
        g2d.setFont(new Font("ARIAL", Font.BOLD, 14));
        // thin stroke
        g2d.setStroke(new BasicStroke(1.0f));
        
        // Hidden transforms are not counted. If none is displayed, the legend is left blank.
        int displayedTransforms = 0;
        for (Transformation t : transformations) {
            if (t.getIsDisplayed()) {
                displayedTransforms++;
            }
        }
        
        // Index 0 holds the input sequence. Its name "<no input sequence>" means no input is
        // loaded, and then nothing is drawn.
        if (displayedTransforms == 0 || transformations.size() == 0 || transformations.get(0).getName().equals("<no input sequence>")) {
            // we do not need to draw anything on empty object
            clear(g);
        } else {
            int x = 20;
            int y = 20;
            // set black pen
            g2d.setColor(Color.black);
            
            // number of legend rows already drawn
            int i = 0;
            
            for (Transformation t : transformations) {
                // The input (index 0) is listed whenever it is displayed. Other transforms are
                // listed only when displayed and getIsDone() == 2, which StatusCanvas shows as
                // DONE. indexOf returns the first equal element, so a transform listed twice gets
                // its first index.
                if (t.getIsDisplayed() && (transformations.indexOf(t) == 0 || (t.getIsDisplayed() && transformations.indexOf(t) > 0 && t.getIsDone() == 2))) {
                    // number of points of the sequence
                    String displayedPts = " [" + String.valueOf(t.getSize()) + "pts]";
                    int correctX = x;
                    // this is the displayed value of y
                    int correctY = y + 21 * i;
                    String message;
                    // index of a given transformation
                    int plainIndex = transformations.indexOf(t);
                    // if t is not input transform
                    if (plainIndex != 0) {
                        // t is normal transform
                        g2d.setColor(t.getColor());
                        // draw square of color
                        g2d.fillRect(correctX - 12, correctY - 11, 15, 15);                        
                        // then paint black stroke 2px wide
                        g2d.setColor(Color.black);
                        // The 2 px stroke is used only for the swatch outline and is reset to 1 px
                        // afterwards.
                        g2d.setStroke(new BasicStroke(2.0f));
                        g2d.drawRect(correctX - 12, correctY - 11, 15, 15);
                        g2d.setStroke(new BasicStroke(1.0f));
                        // write index of the transform
                        message = "T#" + (plainIndex - 1) + " ";
                        g2d.drawString(message, correctX + 8, correctY + 1);                        
                        // write number of points in the given sequence
                        g2d.drawString(displayedPts, correctX + 45, correctY + 1);
                    } else {
                        // t is input transform
                        g2d.setColor(t.getColor());
                        // draw square of color
                        g2d.fillRect(correctX - 12, correctY - 11, 15, 15);                        
                        // then paint black stroke 2px wide
                        g2d.setColor(Color.black);
                        g2d.setStroke(new BasicStroke(2.0f));
                        g2d.drawRect(correctX - 12, correctY - 11, 15, 15);
                        g2d.setStroke(new BasicStroke(1.0f));
                        // write name of the input
                        message = "Input ";
                        g2d.drawString(message, correctX + 8, correctY + 1);                        
                        // write number of points in the given sequence
                        g2d.drawString(displayedPts, correctX + 45, correctY + 1);
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Clear the canvas
     *
     * @param g
     */
    public void clear(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // reset canvas
        g2d.clearRect(0, 0, 1000, 1000);
        // clear canvas and color it light gray
        g2d.setColor(new Color(238, 238, 238));
        g2d.fillRect(0, 0, 1000, 1000);
    }

    /**
     * Java paint method
     *
     * @param g
     */
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        paint(g);
    }

    /**
     * Repaint updates the data model of the plane and repaints.
     *
     * @param transformations
     */
    public void repaint(ArrayList<Transformation> transformations) {
        // Only the list is replaced here. Drawing happens later when Swing processes the queued
        // repaint.
        this.transformations = transformations;
        super.repaint();
    }

}
