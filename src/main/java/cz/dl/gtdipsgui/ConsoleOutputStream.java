/*
 * An OutputStream that turns every write into text appended to a Swing text area, so printed
 * output can be shown in the window.
 */
package cz.dl.gtdipsgui;

import java.io.OutputStream;

import javax.swing.JTextArea;

/**
 * Appends everything written to it to a text area.
 */
public class ConsoleOutputStream extends OutputStream {

	private JTextArea textArea;

	public ConsoleOutputStream(JTextArea textArea) {
		this.textArea = textArea;
	}

	@Override
	public void write(int b) {
		write(new byte[] {(byte) b}, 0, 1);
	}

	@Override
	public void write(byte[] b, int off, int len) {
		textArea.append(new String(b, off, len));
		// Moving the caret to the end of the document keeps the newest output in view.
		textArea.setCaretPosition(textArea.getDocument().getLength());
	}
}
