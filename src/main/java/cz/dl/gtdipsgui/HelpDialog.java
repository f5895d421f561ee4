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
 * Shows a dialog that tells the user, that he should see the help at a website.
 */
class HelpDialog extends JDialog {

    /**
     * Constructor, creates form with url to website and shows it
     *
     *
     * @param title : title of the form
     * @param owner : form that issued the popup
     * @throws java.io.IOException
     */
    public HelpDialog(String title, Gui owner) throws IOException {
        // The Gui is passed as the owner window, so the dialog belongs to the main frame.
        super(owner);
        initUI(title);
    }

    /**
     * Sets the designed look of the form as well as title and other stuff.
     *
     * @param title
     *
     * @throws java.io.IOException
     */
    public final void initUI(String title) throws IOException {
        setLayout(new GridBagLayout());        
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.insets = new Insets(0, 0, 0, 0);
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weighty = 1.0;        
        JLabel label0 = new JLabel("For help visit", SwingConstants.CENTER);
        constraints.gridy++;
        add(label0,constraints);                     
        JLabel label1 = new JLabel("", SwingConstants.CENTER);
        // The href is empty, so the link only looks clickable. The address opened on click is the
        // separate string in the listener below, and the two must be changed together.
        label1.setText("<html><a href=\"\">http://help.example/docs/</a></html>");
        constraints.gridy++;
        label1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        label1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Any click counts, so a single click already opens the browser.
                if (e.getClickCount() > 0) {
                    Desktop desktop = java.awt.Desktop.getDesktop();
                    try {
                        URI uri = new java.net.URI("http://help.example/docs/");
                        // dispose() is reached only when browse returns normally, so the dialog
                        // stays open, with the error shown, if the browser cannot be started.
                        desktop.browse(uri);
                        // close the "visit website" dialog window
                        dispose();
                    } catch (IOException | URISyntaxException ex) {
                        new ErrorDialog(ex.getMessage(), "Opening the link");
                    }

                }
            }

        });        
        add(label1,constraints);
        setTitle(title);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setSize(200, 100);        
        // A null argument centres the dialog on the screen.
        setLocationRelativeTo(null);
        setAlwaysOnTop(true);
    }
}
