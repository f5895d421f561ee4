/*
 * Writes one input file's points from a transformation to a text file, one point per line, with
 * coordinates separated by tabs and each line ended by CRLF.
 */
package cz.dl.gtdipsgui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;

public class txtWriter {

	public void printTransformation(File ouputFile, Transformation transformation, int selectedInputFile)
	throws FileNotFoundException{
		
		
		PrintWriter ouput;
		
		ouput = new PrintWriter(ouputFile);
		
		// The caller's selection is saved and put back at the end, because getSize, getDimension
		// and getPoint read only the selected array.
		int temporarayIndex = transformation.getSelectedPointArrayIndex();
		transformation.setSelectedPointArrayIndex(selectedInputFile);

		System.out.println("Dimensions: " + transformation.getDimension());
		for (int i = 0; i < transformation.getSize(); i++){
			for (int j = 0; j < transformation.getDimension(); j++){
													
				double d = transformation.getPoint(i)[j];																									
				// The last coordinate ends the line, so a 2-dim point (1.0, 2.5) becomes
				// "1.0\t2.5\r\n".
				if (j == (transformation.getDimension() - 1)) {														
					ouput.print(d + "\r\n");
				}
				else {
					ouput.print(d + "\t");
				}						
			}
		}
		
		ouput.close();
		transformation.setSelectedPointArrayIndex(temporarayIndex);
		
	}
}
