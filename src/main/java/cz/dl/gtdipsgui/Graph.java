/*
 * Holds what DrawingPlane reads for one render: the point sequences, axis label values with their
 * matching tick pixel positions, the axis display settings, and the data origin. Setters keep the
 * passed references, so lists and arrays stay shared with the caller.
 */
package cz.dl.gtdipsgui;

import java.util.ArrayList;

/**
 * Graph class is storing all datas for rendering of the drawing plane.
 */

public class Graph {

	private ArrayList<GraphSequence> graphSequences;

	private double[] labelsX;
	private double[] labelsY;

	private int[] ticksX;
	private int[] ticksY;

	private AxesDisplaySettings axesDisplaySettings;

	/**
	 * Pixel offsets of the data origin from the plot area's lower-left corner, with y counted
	 * upward.
	 */
	public int originX;
	public int originY;

	public void setGraphSequences(ArrayList<GraphSequence> graphSequences) {

		this.graphSequences = graphSequences;
	}

	public ArrayList<GraphSequence> getGraphSequences(){

		return graphSequences;
	}

	public void setLabelsX(double[] labelsX) {

		this.labelsX = labelsX;
	}

	public double[] getLabelsX() {

		return labelsX;
	}

	public void setLabelsY(double[] labelsY) {

		this.labelsY = labelsY;
	}

	public double[] getLabelsY() {

		return labelsY;
	}

	public void setTicksX(int[] ticksX) {

		this.ticksX = ticksX;
	}

	public int[] getTicksX() {

		return ticksX;
	}

	public void setTicksY(int[] ticksY) {

		this.ticksY = ticksY;
	}

	public int[] getTicksY() {

		return ticksY;
	}

	public void setAxesDisplaySettings(AxesDisplaySettings axesDisplaySettings) {

		this.axesDisplaySettings = axesDisplaySettings;
	}

	public AxesDisplaySettings getAxesDisplaySettings() {

		return axesDisplaySettings;
	}

}
