package cz.dl.gtdipsgui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;

import javax.swing.JPanel;

// Class responsible for showing the status of transformation -- state between WAITING and DONE - named canvas
public class StatusCanvas extends JPanel {

    private int width;
    private int height;
    private ArrayList<Transformation> transformations;

    // Constuctor
    StatusCanvas(ArrayList<Transformation> transformations) {
        setBackground(Color.BLACK);
        width = 500;
        height = 500;
        setSize(width, height);
        this.transformations = transformations;
    }
    
    /**
     * Java paint method
     * 
     * @param g 
     */
    @Override
    public void paint(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        g2d.clearRect(0, 0, 1000, 1000);
        // reset canvas and color it light gray
        g2d.setColor(new Color(238, 238, 238));
        g2d.fillRect(0, 0, 1000, 1000);
        // set black pen
        g2d.setColor(Color.black);

        int x = 15;
        int y = 20;

        // set font Arial bold 13px
        g2d.setFont(new Font("ARIAL", Font.BOLD, 13));

        // Index 0 is the input sequence. "<no input sequence>" means nothing is loaded, and then
        // the canvas is only cleared.
        if (transformations == null || transformations.size() == 0 || transformations.get(0).getName().equals("<no input sequence>")) {
            // we do not need to draw anything on empty object
            clear(g);
        } else {
            
            int i = 0;
            
            for (Transformation t : transformations) {
                System.out.println("repainting transform #" + i + " mode: " + t.getIsDone());
                i++;
                // index of the transform, the input sequence excluded
                int j = transformations.indexOf(t) - 1;

                if (j >= 0) {

                    g2d.drawString("T#" + j + ":", x, y + 13 * j);

                    // getIsDone codes are 2 DONE, 1 PERFORMING and 0 WAITING. Any other value
                    // shows the T# label alone.
                    if (t.getIsDone() == 2) {
                        g2d.setColor(new Color(22, 190, 77));
                        g2d.drawString("DONE", x + 35, y + 13 * j);
                        g2d.setColor(Color.black);
                        // execution time divided by 1000 to get number of seconds
                        String roughValue = String.valueOf((((t.getExecutionTime() + 1) / 1000.0)));                        
                        g2d.drawString(roughValue+"s", x + 78, y + 13 * j);
                        g2d.setColor(Color.black);
                    }

                    if (t.getIsDone() == 1) {
                        g2d.setColor(Color.red);
                        g2d.drawString("PERFORMING", x + 35, y + 13 * j);
                        g2d.setColor(Color.black);
                    }

                    if (t.getIsDone() == 0) {
                        g2d.setColor(Color.DARK_GRAY);
                        g2d.drawString("WAITING", x + 35, y + 13 * j);
                        g2d.setColor(Color.black);
                    }
                }
            }      
        }
    }

    /**
     * Java paint method
     * 
     * @param g 
     */
    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        paint(g);
        System.out.println("paintComponent called");
    }

    public void clear(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        // reset canvas
        g2d.clearRect(0, 0, 1000, 1000);
        // clear canvas and color it light gray
        g2d.setColor(new Color(238, 238, 238));
        g2d.fillRect(0, 0, 1000, 1000);
    }

    /**
     * 
     * Repaint updates the data model of the plane and repaints.   
     * 
     * @param transformations 
     */
    public void repaint(ArrayList<Transformation> transformations) {
        this.transformations = transformations;
        repaint();
        // Draws at once in addition to the repaint queued on the line above.
        Graphics graphics = this.getGraphics();
        paint(graphics);
        graphics.dispose();
        System.out.println("repaint called");
    }
}
