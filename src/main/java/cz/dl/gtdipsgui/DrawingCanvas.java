/*
 * An empty JPanel subclass with no drawing code of its own.
 */
package cz.dl.gtdipsgui;

import javax.swing.JPanel;

public class DrawingCanvas extends JPanel {
  
}
