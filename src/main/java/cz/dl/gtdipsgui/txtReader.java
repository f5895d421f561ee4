/*
 * Reads a tab-separated text file and returns one column as doubles: the X method takes the first
 * field of each line, and the Y method takes the second. Each call opens, reads and closes the
 * file on its own.
 */
package cz.dl.gtdipsgui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class txtReader {
	
	private ArrayList<Double> pointSequenceX; 
	private ArrayList<Double> pointSequenceY;
	
	public ArrayList<Double> readPointSequenceX(File inputFile) throws IOException{
		
		pointSequenceX = new ArrayList<Double>();
		BufferedReader in  = new BufferedReader(new FileReader(inputFile) );
		
		try{
			String s = "";
			double x;
			int count = 0;
							
			while (s != null) {		
				while (s != null) {
					s = in.readLine(); 
					if (s != null) {
						// A line "1.5\t2.0" gives X 1.5 and Y 2.0; an empty line yields the field
						// "" and Double.valueOf throws NumberFormatException, ending the read.
						String[] split = s.split("\t");
						x = Double.valueOf(split[0]);				
						pointSequenceX.add(x);
					}
					
				}
				count++;
			}
	     }
	     catch( IOException ioe ){
	    	 throw ioe;
	     }
		catch( NumberFormatException nfe ){
	    	 throw nfe;
		}
	     finally{
	        // Runs after success and after a parse failure alike, so the reader is closed before
	        // any exception leaves.
	        if( in != null )
	        	in.close();
	     }
		return pointSequenceX;
	}
	
	public ArrayList<Double> readPointSequenceY(File inputFile) throws IOException{
		
		pointSequenceY = new ArrayList<Double>();
		BufferedReader in  = new BufferedReader(new FileReader(inputFile) );
		
		try{
			String s = "";
			double y;
			int count = 0;
							
			while (s != null) {		
				while (s != null) {
					s = in.readLine(); 
					if (s != null) {
						String[] split = s.split("\t");
						y = Double.valueOf(split[1]);				
						pointSequenceY.add(y);
					}
					
				}
				count++;
			}
	     }
	     catch( IOException ioe ){
	    	 throw ioe;
	     }
		catch( NumberFormatException nfe ){
	    	 throw nfe;
		}
	     finally{
	        if( in != null )
	        	in.close();
	     }
		return pointSequenceY;
	}
	
}
