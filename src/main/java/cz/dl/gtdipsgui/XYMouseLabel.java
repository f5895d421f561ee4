/*
 * Paints its public x and y as the text "x, y" in red at that same position, and prints both to
 * standard output on every repaint.
 */
package cz.dl.gtdipsgui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

public class XYMouseLabel extends JComponent{
public int x; 
public int y;

public XYMouseLabel() {
    setBackground(Color.blue);
}

@Override
protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    String s = x + ", " + y;
    g.setColor(Color.red);
    g.drawString(s, x, y);
    System.out.println("X: " + x + " Y: " + y);
}
}
