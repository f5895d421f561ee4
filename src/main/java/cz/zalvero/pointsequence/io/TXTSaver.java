/*
 * Writes point sequences side by side as TAB separated columns, row k holding point k of each
 * source. The array version loops row by row until every source has run out, and the per-source
 * helper pads missing points so later columns stay aligned.
 */
package cz.zalvero.pointsequence.io;

import cz.zalvero.pointsequence.PointSequence;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * Saves point sequences as TAB separated columns of a text file.
 */
public class TXTSaver {

	private TXTSaver() {
	}

	public static void save(PointSequence source, String fileName)
			throws IOException {
		PointSequence[] sources = new PointSequence[] { source };
		save(sources, fileName);
	}

	public static void write(PointSequence source, PrintWriter writer)
			throws IOException {
		PointSequence[] sources = new PointSequence[] { source };
		write(sources, writer);
	}

	public static void save(PointSequence[] sources, String fileName)
			throws IOException {
		PrintWriter writer = new PrintWriter(fileName);
		write(sources, writer);
		writer.close();
	}

	public static void write(PointSequence[] sources, PrintWriter writer)
			throws IOException {
		boolean empty = false;
		int lineIndex = 0;
		// The loop ends on the first row where every source is past its end; that row's padding
		// tabs are still printed, without a line break.
		while (!empty) {
			empty = true;
			for (int i = 0; i < sources.length; i++) {
				if (i > 0) {
					writer.print("\t");
				}
				boolean isEmpty = write(sources[i], writer, lineIndex);
				if (!isEmpty) {
					empty = false;
				}
			}
			if (!empty) {
				writer.println();
			}
			lineIndex++;
		}
	}

	protected static boolean write(PointSequence point, PrintWriter writer,
			int lineIndex) throws IOException {
		// A sequence with no points prints nothing, not even padding, so it occupies no columns.
		if (point.size() == 0) {
			return true;
		}
		// Prints dimension - 1 tabs, which with the separator tab fill the missing point; e.g. 2D
		// sources of sizes 2 and 3 give row 2 as two tabs then the third point.
		if (lineIndex > point.size() - 1) {
			for (int i = 0; i < point.dimension() - 1; i++) {
				writer.print("\t");
			}
			return true;
		}
		double[] position = point.get(lineIndex);
		write(position, writer);
		return false;
	}

	protected static void write(double[] position, PrintWriter writer)
			throws IOException {
		int dim = position.length;
		for (int i = 0; i < dim; i++) {
			writer.print(position[i]);
			if (i < dim - 1) {
				writer.print("\t");
			}
		}
	}

}
