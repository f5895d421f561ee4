package cz.dl.gtdipsgui;

import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.Border;

/**
 * Dialog window showing three progress bars. progressBar0 shows progress of
 * the single transform, progressBar1 the recently active file and
 * progressBar2 the current transformation chain.
 */
public class ProgressBarDialog extends JDialog {

    /**
     * Name of the currently executed transform.
     */
    private String transformName;
    /**
     * Shows recently executed file.
     */
    private String fileName;
    /**
     * Shows recently created transformation chain.
     */
    private String chainName;
    /**
     * Needed to determine whether progress bar should be hidden.
     */
    private boolean isHidden;
    /**
     * Calculated value of progress.
     */
    private double fileProgress;
    /**
     * Calculated value of progress.
     */
    private double chainProgress;
    /**
     * Calculated value of progress.
     */
    private double transformationProgress;

    /**
     * The setters only store values. Nothing changes on screen until createDialog() or repaint()
     * runs initUI.
     */
    public void setTransformName(String transformName) {
        this.transformName = transformName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public void setHidden(boolean isHidden) {
        this.isHidden = isHidden;
    }

    public void setFileProgress(double fileProgress) {
        this.fileProgress = fileProgress;
    }

    public void setChainProgress(double chainProgress) {
        this.chainProgress = chainProgress;
    }

    public void setTransformationProgress(double transformationProgress) {
        this.transformationProgress = transformationProgress;
    }

    /**
     * Empty constructor.
     */
    public ProgressBarDialog() {

    }

    /**
     * Constructor
     *
     * @param fileName
     * @param transformName
     */
    public ProgressBarDialog(String fileName, String transformName) {
        this.transformName = transformName;
        this.fileName = fileName;
        initUI();
    }

    /**
     * Builds and shows the dialog from the values set so far. The empty constructor does not call
     * initUI.
     */
    public void createDialog() {
        initUI();
    }
    // panel holding 3 progress bars
    private JPanel panel = new JPanel(new GridBagLayout());
    // 1st PB
    private JProgressBar progressBar0 = new JProgressBar();
    private JProgressBar progressBar1 = new JProgressBar();
    private JProgressBar progressBar2 = new JProgressBar();

    private void initUI() {
        // create the file progress bar
        progressBar1.setStringPainted(true);
        // Progress values are fractions 0..1, turned into whole percent by truncation, so 0.999
        // shows 99.
        progressBar1.setValue((int) (fileProgress * 100));
        Border border = BorderFactory.createTitledBorder("File: " + fileName);
        progressBar1.setBorder(border);

        // create the chain progress bar
        progressBar2.setStringPainted(true);
        progressBar2.setValue((int) (chainProgress * 100));
        border = BorderFactory.createTitledBorder("Transformation: " + chainName);
        progressBar2.setBorder(border);

        // create the transform progress bar
        progressBar0.setStringPainted(true);
        progressBar0.setValue((int) (transformationProgress * 100));
        border = BorderFactory.createTitledBorder("Executing " + transformName);
        progressBar0.setBorder(border);
        // Set grid bag constraints
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.gridheight = 1;
        constraints.gridwidth = 1;
        constraints.weightx = 0.1;
        constraints.weighty = 0.1;

        // Add progress bar to first and add to panel
        constraints.gridx = 0;
        constraints.gridy = 0;
        // Rows from top to bottom are chain (progressBar2), file (progressBar1), transform
        // (progressBar0). This is not the order of the bar numbers.
        panel.add(progressBar2, constraints);
        // Add progress bar to second and add to panel
        constraints.gridy++;
        panel.add(progressBar1, constraints);
        // Add progress bar to third and add to panel
        constraints.gridy++;
        panel.add(progressBar0, constraints);

        // add panel to dialog
        add(panel);
        // set title to dialog
        setTitle("Performing transformations...");
        // disable the form resizing
        setResizable(false);
        // form size
        setSize(400, 200);
        // show recent status
        setVisible(true);

        // The dialog hides only when the truncated percent equals exactly 100. 1.0 gives 100 and
        // hides, 0.999 gives 99, and 1.02 gives 102, so both of those stay visible.
        if ((int) (transformationProgress * 100) == 100) {
            setVisible(false);
        }

        // show form in the center of the screen
        setLocationRelativeTo(null);
        setAlwaysOnTop(true);

    }

    public void repaint(double transformationProgress) {
        // set new status
        this.transformationProgress = transformationProgress;
        // update progress bar from PB0
        progressBar0.setValue((int) (transformationProgress * 100));
        // update progress bar from PB1
        progressBar1.setValue((int) (fileProgress * 100));
        // update progress bar from PB2
        progressBar2.setValue((int) (chainProgress * 100));
        // The panel is emptied and detached so initUI can add the bars again with titles built
        // from the current names.
        panel.removeAll();
        this.remove(panel);
        initUI();
        // Paints synchronously rather than waiting for the event queue. Rectangle(1000, 1000)
        // covers 0,0 to 1000,1000.
        panel.paintImmediately(new Rectangle(1000, 1000));
        Graphics graphics = this.getGraphics();
        paint(graphics);
        graphics.dispose();
        super.repaint();
        // isHidden overrides the setVisible(true) done by initUI. The completion check below runs
        // last, so reaching 100 always hides the dialog.
        if (isHidden) {
            this.setVisible(false);
        } else {
            this.setVisible(true);
        }

        // hide the dialog once the transform is complete
        if ((int) (transformationProgress * 100) == 100) {
            this.setVisible(false);
        }
    }
}
