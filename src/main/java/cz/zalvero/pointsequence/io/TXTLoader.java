/*
 * Parses TAB separated numeric text into points, one point per significant line, appending them to
 * a given sequence or to a new PointArray. Blank lines and lines starting with '#' are skipped,
 * and the first data line fixes the column count that each later data line must match.
 */
package cz.zalvero.pointsequence.io;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Loads point sequences from text files with TAB separated columns.
 */
public class TXTLoader {

	private TXTLoader() {
	}

	public static PointSequence loadFrom(String fileName) throws IOException {
		PointSequence result = new PointArray();
		loadFrom(fileName, result);
		return result;
	}

	public static void loadFrom(String fileName, PointSequence result)
			throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(fileName));
		// Zero-based index of the physical line being parsed, counting skipped lines too, because
		// it grows after each readLine.
		int lineNumber = 0;
		try {
			String lineString = reader.readLine();
			double[] values = null;
			while (lineString != null) {
				lineString = lineString.trim();
				if (lineString.length() > 0 && lineString.charAt(0) != '#') {
					String[] valueStrings = lineString.split("\t");
					int dimension = valueStrings.length;
					if (dimension < 1) {
						throw new IOException(
								"Wrong data, expected columns of numbers separated by TAB character.");
					}
					// One buffer is reused for every line; PointArray.add copies the coordinates
					// into its own rows, so overwriting it later does not change stored points.
					if (values == null) {
						values = new double[dimension];
					} else if (values.length != dimension) {
						throw new IOException("Wrong data on line "
								+ lineNumber + ", expected " + values.length
								+ " numbers separated by "
								+ "TAB character as on the first significant "
								+ "data line.");
					}
					try {
						for (int i = 0; i < dimension; i++) {
							values[i] = Double.valueOf(valueStrings[i]);
						}
					} catch (NumberFormatException e) {
						throw new NumberFormatException(
								"Wrong number format on line " + lineNumber
										+ ".");
					}
					result.add(values);
				}
				lineString = reader.readLine();
				lineNumber++;
			}
		} catch (IOException e) {
			throw e;
		} finally {
			if (reader != null)
				reader.close();
		}

	}

}
