/*
 * Bundles one sequence's points, already in pixel offsets from the plot corner, with its drawing
 * colour and display settings; DrawingPlane reads them point by point. getSize and getPoint
 * delegate to the PointArray, so it must be set before either is called.
 */
package cz.dl.gtdipsgui;

import cz.zalvero.pointsequence.PointArray;

import java.awt.Color;

/**
 * GraphSequence class is storing all datas for rendering of one particular sequence of points.
 */

public class GraphSequence {

	private PointArray pointArrayPixels;

	private Color drawingColor;
	private DisplaySettings displaySettings;

	public void setPointArrayPixels(PointArray pointArrayPixels) {

		this.pointArrayPixels = pointArrayPixels;
	}

	public PointArray getPointArrayPixels() {

		return pointArrayPixels;
	}

	public int getSize(){
		int size = pointArrayPixels.size();
		return size;
	}

	public double[] getPoint(int index){

		double[] pointCoordinates = pointArrayPixels.get(index);

		 return pointCoordinates;
	}


	public void setDrawingColor(Color drawingColor) {

		this.drawingColor = drawingColor;
	}

	public Color getDrawingColor() {

		return drawingColor;
	}

	public void setDisplaySettings(DisplaySettings displaySettings) {

		this.displaySettings = displaySettings;
	}

	public DisplaySettings getDisplaySettings() {

		return displaySettings;
	}

}
