/*
 * Shows an error window with the transform name in bold, the exception message below it and a
 * Close button, stacked in one GridBagLayout column. Each constructor stores the texts and calls
 * initUI, which builds the panel and shows the dialog at once, centred on screen and always on
 * top. Close only hides the dialog. Text passed to the setters appears only after repaint rebuilds
 * the panel.
 */
package cz.dl.gtdipsgui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog that shows errors, "error".
 *
 */

public class ErrorDialog extends JDialog {

	private Gui owner;
	private String transformName;
	private String exceptionMessage;

	public void setTransformName(String transformName) {
		this.transformName = transformName;
	}

	public void setExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}

	public ErrorDialog(String error, String transformName) {

		exceptionMessage = error;
		this.transformName = transformName;

		initUI();

	}

	public ErrorDialog(String error, String transformName, Gui owner) {

		exceptionMessage = error;
		this.transformName = transformName;
		this.owner = owner;

		initUI();

	}

	/**
	 * Created once per dialog and refilled by every initUI call; repaint empties it first so
	 * components are not added twice.
	 */
	private JPanel panel = new JPanel(new GridBagLayout());

	private void initUI() {

		// constraints for GridBagLayout
		GridBagConstraints constraints = new GridBagConstraints();

		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 0;
		constraints.gridy = 0;

		Font font = new Font("ARIAL", Font.BOLD, 14);

		JButton button = new JButton("Close");
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent event) {

				ErrorDialog.this.setVisible(false);
			}
		});

		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 0;
		// Rows run top to bottom: the transform name in row 1, the message in row 2 and the Close
		// button in row 3; nothing is placed in row 0.
		constraints.gridy = 3;

		panel.add(button, constraints);

		font = new Font("ARIAL", Font.BOLD, 13);
		JLabel transformLabel = new JLabel(transformName, JLabel.CENTER);
		transformLabel.setFont(font);
		transformLabel.setForeground(Color.black);

		// The zero bottom inset keeps the transform name close to the message beneath it.
		constraints.insets = new Insets(5, 5, 0, 5);
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 0;
		constraints.gridy = 1;

		panel.add(transformLabel, constraints);

		font = new Font("ARIAL", Font.PLAIN, 13);
		JLabel exceptionLabel = new JLabel(exceptionMessage, JLabel.CENTER);
		exceptionLabel.setFont(font);
		exceptionLabel.setForeground(Color.black);

		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.gridheight = 1;
		constraints.gridwidth = 1;
		constraints.weightx = 0.1;
		constraints.weighty = 0.1;
		constraints.gridx = 0;
		constraints.gridy = 2;

		panel.add(exceptionLabel, constraints);


		add(panel);

		setTitle("Error");
		setResizable(false);
		setMinimumSize(new Dimension(300, 100));
		pack();
		// Because initUI itself calls setVisible(true), every call to repaint also shows a hidden
		// dialog again.
		setVisible(true);
		setLocationRelativeTo(null);
		setAlwaysOnTop(true);
	}

	@Override
	public void repaint() {

		// Rebuilds the whole content from the current field values, so setter changes show up;
		// removing the panel first keeps it from being added to the dialog twice.
		panel.removeAll();
		remove(panel);
		initUI();
		panel.paintImmediately(new Rectangle(2000, 2000));
		Graphics graphics = getGraphics();
		paint(graphics);
		graphics.dispose();
		super.repaint();
	}
}
