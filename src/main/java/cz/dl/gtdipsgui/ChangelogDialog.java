/*
 * Shows a fixed, read-only release history in a scrollable window owned by the main application
 * window. The constructor hands the owner to JDialog and then builds everything in initUI: one
 * text area wrapped in a scroll pane fills the single cell of a GridBag grid, and the window's
 * title, size, position and close behaviour are set last.
 */
package cz.dl.gtdipsgui;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

public class ChangelogDialog extends javax.swing.JDialog{
    
    /**
     * Changelog dialog constructor
     * @param mainWindowFrame main application window owning this dialog
     */
    public ChangelogDialog(Gui mainWindowFrame){
        // The owner must reach the superclass first, as Java requires super to be the first
        // statement, so initUI runs on an already owned dialog.
        super(mainWindowFrame);
        initUI();
    }

    /**
     * Graphical components initializing
     */
    public final void initUI() {
	    
	// With one cell, BOTH fill and weights of 1.0, the scroll pane takes all the space the dialog
	// has, also after resizing.
	setLayout(new GridBagLayout());
        GridBagConstraints con = new GridBagConstraints();
        con.fill = GridBagConstraints.BOTH;
        con.anchor = GridBagConstraints.CENTER;
        con.insets = new Insets(0, 0, 0, 0);
        con.weightx = 1.0;
        con.weighty = 1.0;
	con.gridwidth = 1;
	con.gridheight = 1;
        con.gridx = 0; con.gridy = 0;
	
	// The history is a plain literal with the newest entry at the top, so a new entry belongs at
	// the start of the string.
	javax.swing.JTextArea changelog = new javax.swing.JTextArea(
		"GUI v0.0.53 (04.03.2016)\n"
		+ "   *Input errors treated by message. \n"
		+ "   *Mouse position bug  fixed. \n"
		+ "\n"
		+ "GUI v0.0.52 (24.02.2016)\n"
		+ "   *Scrollable Raw Transformation popup menu. \n"
		+ "\n"
		+ "GUI v0.0.51 (15.06.2015)\n"
		+ "   *Minor mouse issues fixed \n"
		+ "\n"
		+ "GUI v0.0.50 (10.06.2015)\n"
		+ "   *Drawing secondary axes in origin. \n"
		+ "   *Drawing mouse position and coordinates. \n"
		+ "\n"
		+ "GUI v0.0.49 (09.06.2015)\n"
		+ "   *Dynamic labels setted for scale of 1. \n"
		+ "\n"
		+ "GUI v0.0.48 (02.04.2015)\n"
		+ "   *Bugs fixed: display settings, graph settings. \n"
		+ "\n"
		+ "GUI v0.0.47 (18.03.2015)\n"
		+ "   *Zoom by window: bugs fixed, floating aspect ratio allowed.\n"
		+ "\n"
		+ "GUI v0.0.46 (17.03.2015)\n"
		+ "   *Zoom by window function in the main window with right mouse button.\n"
		+ "\n"
		+ "GUI v0.0.45 (15.03.2015)\n"
		+ "   *Zoom function fixed. Works well with static labels.\n"
		+ "   *Return to initial graph scale by right mouse button double click."
		+ ""
		);
	changelog.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));
	// Word wrapping goes with the horizontal scrollbar being disabled below; without wrapping,
	// text past the right edge could not be reached.
	changelog.setLineWrap(true);
	changelog.setWrapStyleWord(true);
	changelog.setEditable(false);
	
	javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane(changelog, 
		javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
		javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		
	add(scrollPane, con);
	
	this.setTitle("GTDiPS ChangeLog");
        // Closing disposes the dialog, so showing it again needs a new instance.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setSize(500, 300);
        // A null reference centres the dialog on the screen rather than over the owner.
        this.setLocationRelativeTo(null);
        this.setAlwaysOnTop(true);
	    
    }
	
}
