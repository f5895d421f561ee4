/*
 * Pairs the UI state of one processing step (name, color, display settings, done flag, timing)
 * with a list of point arrays, one per input file. performTransform rebuilds each entry from the
 * matching entry of the previous step's list. It copies the entry when the step is inactive and
 * passes it through transformationMethod otherwise. getPoint, getSize, getDimension and
 * getExtremalValue all read the array at selectedPointArrayIndex, so that index must name an
 * existing entry before any of them is called.
 */
package cz.dl.gtdipsgui;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

import java.awt.Color;
import java.util.ArrayList;

public class Transformation {

	// viditelne veci co potrebujeme v UI
	private String name;
	private boolean isDisplayed;
	private boolean isDisplayedInZoomedArea;
	private Color color;
	private DisplaySettings displaySettings;
	private boolean displaySettingsType;
	private DisplaySettings primaryDisplaySettings;
	private DisplaySettings secondaryDisplaySettings;
	private int isDone;
	private boolean isActual;
	private long executionTime;

	
	// setters/getters for the UI
	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setDisplayed(boolean isDisplayed){
		this.isDisplayed = isDisplayed;
	}

	public boolean getIsDisplayed(){
		return isDisplayed;
	}
	
	public void setDisplayedInZoomedAre(boolean isDisplayedInZoomedArea){
		this.isDisplayedInZoomedArea = isDisplayedInZoomedArea;
	}

	public boolean getisDisplayedInZoomedArea(){
		return isDisplayedInZoomedArea;
	}

	public void setColor(Color color){
		this.color = color;
	}

	public Color getColor(){
		return color;
	}

	public void setDisplaySettings(DisplaySettings displaySettings){
		this.displaySettings = displaySettings;
	}

	public DisplaySettings getDisplaySettings(){
		return displaySettings;
	}

	public void setDisplaySettingsType(boolean displaySettingsType){
		this.displaySettingsType = displaySettingsType;
	}

	public boolean getDisplaySettingsType(){
		return displaySettingsType;
	}
	
	public void setPrimaryDisplaySettings(DisplaySettings primaryDisplaySettings){
		this.primaryDisplaySettings = primaryDisplaySettings;
	}

	public DisplaySettings getPrimaryDisplaySettings(){
		return primaryDisplaySettings;
	}
	
	public void setSecondaryDisplaySettings(DisplaySettings secondaryDisplaySettings){
		this.secondaryDisplaySettings = secondaryDisplaySettings;
	}

	public DisplaySettings getSecondaryDisplaySettings(){
		return secondaryDisplaySettings;
	}

	public void setIsDone(int isDone){
		this.isDone = isDone;
	}

	public int getIsDone(){
		return isDone;
	}
	
	public void setActual(boolean isActual){
		this.isActual = isActual;
	}

	public boolean getIsActual(){
		return isActual;
	}

	public void setExecutionTime(long executionTime){
		this.executionTime = executionTime;
	}

	public long getExecutionTime(){
		return executionTime;
	}
	
	
	
	// ---------------------------------------------------------------------------



	// ostatni veci co s transformaci zustavaji v rade implementace
	
	private ArrayList<PointArray> PointArrays;
	/**
	 * Starts at 0; every point accessor below indexes PointArrays with it, so an empty list or an
	 * index past the end makes them throw IndexOutOfBoundsException.
	 */
	private int selectedPointArrayIndex;
	private boolean isActive;
	/**
	 * performTransform casts this only when the step is active, so an inactive step never touches
	 * it.
	 */
	public Object transformationMethod;
	/**
	 * Reset to 0 when performTransform starts and raised by one per file, so a run over three
	 * arrays leaves it at 3.
	 */
	int fileProgress;
	
	public Transformation(){
		PointArrays = new ArrayList<PointArray>();
	}
	
	/**
	 * Returns the field itself, so a caller that adds to or clears the result changes this step's
	 * arrays.
	 */
	public ArrayList<PointArray> getPointArrays(){
		return PointArrays;
	}
	
	public void setSelectedPointArrayIndex(int selectedPointArrayIndex){
		this.selectedPointArrayIndex = selectedPointArrayIndex;
	}
	
	public int getSelectedPointArrayIndex(){
		return selectedPointArrayIndex;
	}
	
	public void addPointArray(PointArray pointArray){
		PointArrays.add(pointArray);  
	}
	
	public void clearPointArrays(){
		PointArrays.clear();
	}
	
	/**
	 * Here index is a point position inside the selected array, not a position in the list of
	 * arrays.
	 */
	public double[] getPoint(int index){
			
			double[] pointCoordinates = PointArrays.get(selectedPointArrayIndex).get(index);
			return pointCoordinates;
	}
	
	public int[] getExtremalValue(int index){
		int[] extremalValues;
		
		extremalValues = PointArrays.get(selectedPointArrayIndex).getExtrems(index);
		return extremalValues;
}

	
	public int getSize(){		
		int size = PointArrays.get(selectedPointArrayIndex).size();
				
		return size;
	}
	
	public void setActive(boolean isActive){
		this.isActive = isActive;		
	}
	
	public boolean getActive(){
		return isActive;
	}
	
	public int getDimension(){
		return PointArrays.get(selectedPointArrayIndex).dimension();
	}
	
	public void setTransformationMethod(Object transformationMethod){
		this.transformationMethod = transformationMethod;
	}
	
	public Object getTransformationMethod(){
		return transformationMethod;
	}
	
	public int getFileProgress(){
		return fileProgress;
	}
	
	
	
	//predela PointArray
	public void performTransform(ArrayList<PointArray> previousPointArrays) throws OutOfMemoryError{
		
		PointSequence transformatedSequence;
		PointArray pointArrayTrans;
		
		fileProgress = 0;
		
		// The bound is this list's own size, so only slots already present are replaced and an
		// empty list does nothing; previousPointArrays needs at least as many entries, or get(i)
		// throws.
		for (int i = 0; i < PointArrays.size(); i++) {
			// An inactive step hands on an unchanged copy of the previous arrays, of any dimension,
			// so later steps get an array for every file.
			if (!this.isActive){
				pointArrayTrans = PointArray.copy(previousPointArrays.get(i));
				PointArrays.set(i, pointArrayTrans);
			}
			// isActive does not change inside the loop, so exactly one of the two branches runs
			// for each file.
			if (this.isActive) {			
				try {
					// transformationMethod must be a
					// cz.zalvero.pointsequence.transformation.Transformation and the result a
					// PointArray. Otherwise a ClassCastException escapes, because it is not an
					// Error.
					transformatedSequence = ((cz.zalvero.pointsequence.transformation.Transformation) transformationMethod).transform(previousPointArrays.get(i));
					pointArrayTrans = (PointArray) transformatedSequence;		
					PointArrays.set(i, pointArrayTrans);
				}
				catch(Error e){
					// The failure is reported for this file alone and the loop goes on, so one
					// failing file does not stop the others.
					new ErrorDialog(e.getMessage(),"Transformation error.");
					PointArrays.set(i, new PointArray());		//No stale result of an earlier run is handed on
				}	
			}			
			// Counted after success and failure alike, so it tracks files handled, not files
			// transformed.
			fileProgress++;
		}
	}

}
