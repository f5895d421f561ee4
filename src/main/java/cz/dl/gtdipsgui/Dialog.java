/*
 * Builds a small about-style window that stacks four centered labels in one GridBagLayout column:
 * a bold message, two fixed lines of text, and a link that opens in the system browser when
 * clicked. The constructor ties the dialog to its owner, then initUI adds the labels top to bottom
 * and sets the title, size and position. Nothing here makes the dialog visible, so the caller must
 * show it.
 */
package cz.dl.gtdipsgui;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Java GraphToDIPS Graphical User Interface - about dialog window
 */

class Dialog extends JDialog {
    
    /**
     * Creates new form Dialog
     * @param message the content of the dialog
     * @param title the title of the dialog
     * @param owner a parent window for this dialog to be associated with
     */
    
    public Dialog(String message, String title, Gui owner) {
        // The owner must be set in the super call, before initUI adds any components to this
        // dialog.
        super(owner);
        this.initUI(message, title);
    }
    
    /**
     * It is final because the constructor calls it, so a subclass cannot override it.
     */
    public final void initUI(String message, String title) {
        this.setLayout(new GridBagLayout());
        
        // One constraints object is reused for every label, and GridBagLayout copies it on each
        // add. Only gridy and weighty change between rows, and every label stays in column 0.
        GridBagConstraints componentConstraints = new GridBagConstraints();
            componentConstraints.fill = GridBagConstraints.BOTH;
            componentConstraints.anchor = GridBagConstraints.CENTER;
            componentConstraints.insets = new Insets(0, 0, 0, 0);
            componentConstraints.weightx = 1;
            componentConstraints.weighty = 1;
            componentConstraints.gridwidth = 1;
            componentConstraints.gridheight = 1;
            componentConstraints.gridx = 0;
            componentConstraints.gridy = 0;

        JLabel program_name = new JLabel(message, SwingConstants.CENTER); 
            program_name.setFont(new java.awt.Font("Serif", java.awt.Font.BOLD, 13) );
            // The message row gets weight 2 against 1 for each of the three other rows. It
            // therefore takes 2/5 of any extra height, and the reset below restores the weight for
            // the rows that follow.
            componentConstraints.weighty = 2;
            this.add(program_name, componentConstraints);
            componentConstraints.weighty = 1;
 
        JLabel row0 = new JLabel("Always make sure", SwingConstants.CENTER); 
            // Each row moves gridy down by one, so the labels fill rows 1 to 3 below the message.
            componentConstraints.gridy += 1;
            this.add(row0, componentConstraints);
            
        JLabel row1 = new JLabel("you use the latest version from", SwingConstants.CENTER);
            componentConstraints.gridy += 1;
            this.add(row1, componentConstraints);
            
        JLabel row2 = new JLabel("", SwingConstants.CENTER);
            // The HTML anchor only styles the text as a link. Opening it is done by the mouse
            // listener below.
            row2.setText("<html><a href=\"\">http://downloads.example/</a></html>");
            componentConstraints.gridy += 1;
            row2.setCursor(new Cursor(Cursor.HAND_CURSOR));
            row2.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // A click event always reports at least one click, so a single click is
                    // enough.
                    if (e.getClickCount() > 0) {
                        Desktop desktop = Desktop.getDesktop();
                        try {
                            URI uri = new URI("http://downloads.example/");
                            desktop.browse(uri);
                            // Disposal happens only after browse returns; if URI creation or
                            // browsing throws, the dialog stays open and the error is shown.
                            Dialog.this.dispose();
                        } catch (IOException | URISyntaxException ex) {
                            // The exception message is passed to ErrorDialog with a title that
                            // names the failed action.
                            new ErrorDialog(ex.getMessage(), "Opening the link");
                        }
                    }
                }
            });
            this.add(row2, componentConstraints);

        this.setTitle(title);
        // Closing the window disposes it instead of just hiding it.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setSize(200, 150);
        // Passing null centers the dialog on the screen rather than over the owner.
        this.setLocationRelativeTo(null);
        this.setAlwaysOnTop(true);
    }
}
