/*
 * Opens a window that takes over the process's standard output and error streams and shows all
 * printed text in a read-only text area. The constructor calls initUI once; after that, every
 * System.out and System.err write from any code goes through ConsoleOutputStream into the area,
 * and the previous standard output is kept in standardOut.
 */
package cz.dl.gtdipsgui;

import java.awt.Color;

public class ConsoleOutputFrame extends javax.swing.JFrame{
    
    private java.io.PrintStream standardOut;
    private javax.swing.JTextArea textArea;
    
    public ConsoleOutputFrame(){
        super();
        initUI();
    }
    
    public final void initUI(){
	    
	javax.swing.JPanel consoleOutPanel = new javax.swing.JPanel(new java.awt.GridBagLayout());	
	java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
        
        constraints.fill = java.awt.GridBagConstraints.BOTH;
        constraints.insets = new java.awt.Insets(5, 5, 5, 5);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;

	
	// 50 rows by 10 columns is the preferred size that pack uses.
	textArea = new javax.swing.JTextArea(50, 10);
        textArea.setEditable(false);
        textArea.setBackground(new Color(238, 238, 238));
        java.io.PrintStream consoleStream = new java.io.PrintStream(new ConsoleOutputStream(textArea));
        
        //Redirect standard output and error streams to the TextArea
        standardOut = System.out;
        // Both streams share one PrintStream, so normal and error output interleave in a single
        // area; the switch is process-wide.
        System.setOut(consoleStream);
        System.setErr(consoleStream);	
	consoleOutPanel.add(new javax.swing.JScrollPane(textArea), constraints);
	
	this.setTitle("Console output stream");
	this.add(consoleOutPanel);
	this.pack();
	this.setVisible(true);
	// Setting the size after pack replaces the packed size with 500 by 500 pixels.
	this.setSize(500, 500);
	this.setLocationRelativeTo(null);
	this.setResizable(true);
	    
    }
    
}
