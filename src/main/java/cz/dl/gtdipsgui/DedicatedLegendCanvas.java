package cz.dl.gtdipsgui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Legend panel that draws one colour swatch and a "Dim #i" label per dimension, stacked downward
 * from the top left.
 */
public class DedicatedLegendCanvas extends JPanel {

  private int width;
  private int height;
  
  private int dimensionsCount;

  DedicatedLegendCanvas(int dimensionsCount) {
    setBackground(Color.BLACK);
    this.width = 500;
    this.height = 500;
    setSize(this.width, this.height);
    this.dimensionsCount = dimensionsCount;
  }

  @Override
  public void paint(Graphics g) {
    Graphics2D g2d = (Graphics2D) g;
        
    // clear it before we start drawing, fill with background color
    g2d.clearRect(0, 0, 1000, 1000);
    g2d.setColor(new Color(238, 238, 238));
    g2d.fillRect(0, 0, 1000, 1000);
    g2d.setColor(Color.black);
    g2d.setFont(new Font("ARIAL", Font.BOLD, 14));
    
    // set default stroke thickness
    g2d.setStroke(new BasicStroke(1f));
 
    // clear canvas
    Graphics screen = this.getGraphics();
    clear(screen);
    screen.dispose();
    
    // top left position of the legend
    int x = 20;
    int y = 20;
    
    // draw one color swatch with a label per dimension
    g2d.setColor(Color.black);
    // No rows are drawn when dimensionsCount is zero or negative.
    for (int i = 0; i < this.dimensionsCount; i++) {
      // Computed inside the loop, so a zero count never reaches the division.
      double iMax = (double) this.dimensionsCount;
      int localX = x, localY = y + 21 * i;
      // Red stays 255 while green falls and blue rises with i. For 4 dimensions, i=0 gives
      // (255,255,0) and i=2 gives (255,127,127). Since i/iMax stays below 1, blue never reaches
      // 255.
      Color color = new Color(255, (int) (255 - 255 * (i/iMax)), (int) (255 * (i/iMax)));
      g2d.setColor(color);
      // With x=y=20 and i=0, the 15x15 swatch spans 8..23 horizontally and 9..24 vertically. Rows
      // sit 21 px apart, leaving a 6 px gap.
      g2d.fillRect(localX - 12, localY - 11, 15, 15);
      g2d.setColor(Color.black);
      // The outline is drawn with a thicker stroke, then the 1 px stroke is restored for the label
      // text.
      g2d.setStroke(new BasicStroke(2f));
      g2d.drawRect(localX - 12, localY - 11, 15, 15);
      g2d.setStroke(new BasicStroke(1f));
      g2d.drawString("Dim #" + i + " ", localX + 8, localY + 1);
    }
    
  }
  
  /**
   * Clears the drawing canvas.
   * @param g the graphic object to use
   */
  
  public void clear(Graphics g) {
    Graphics2D g2d = (Graphics2D) g;
        
    // clear it before we start drawing, fill with background color
    g2d.clearRect(0, 0, 1000, 1000);
    g2d.setColor(new Color(238, 238, 238));
    g2d.fillRect(0, 0, 1000, 1000);
    
    return;
  }
  
  @Override
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
 
    paint(g);
  }

  @Override
  public void repaint() {
    super.repaint();
  }

  
}
