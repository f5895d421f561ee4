/*
 * Renders a Graph on a Swing panel: background, optional grid, ticks, axes, labels and origin
 * cross, then each point sequence, then the optional zoom rectangle and mouse crosshair. All
 * drawing happens in paint, which paintComponent calls. Callers supply data through setGraph or
 * repaint(Graph) and switch overlays through setPaintZoomWindow, setZoomWindowCoords and the
 * public mouse fields before the next repaint. The plot area starts 50 px from the left and 30 px
 * above the bottom edge, and spans the constructor's width minus 50 by height minus 50; data y
 * grows upward while screen y grows downward.
 */
package cz.dl.gtdipsgui;

import cz.zalvero.util.Numbers;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

public class DrawingPlane extends JPanel {

	/**
	 * Fixed at construction; it sets the plot area's extent and right-hand bound, while the bottom
	 * edge follows the panel's actual height from getHeight.
	 */
	private int width;
	private int height;

	private Graph graph;
	public void setGraph(Graph graph) {
		this.graph = graph;
	}

	public Graph getGraph() {
		return graph;
	}

	/**
	 * Set from outside, together with mouseCoords, which holds the panel pixel x at index 0 and y
	 * at index 1; paint reads both on every repaint.
	 */
	public boolean drawMouseCoords = false;
	public int[] mouseCoords = new int[2];

	DrawingPlane(int width, int height) {

		this.width = width;
		this.height = height;

	}

	// Metoda clear slouzi k vymazani plochy kreslici plochy. Je potreba uvnitr
	// metody paint volat pri vykreslovani kazdeho jednoho grafu, jinak by se
	// prekreslovaci stopa mohla objevit na kreslici plose.
	public void clear(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		// Works on a fixed 1000 by 1000 pixel area from the top-left corner, whatever the panel's
		// actual size.
		g2d.clearRect(0, 0, 1000, 1000);
		g2d.setColor(new Color(238, 238, 238));
		g2d.fillRect(0, 0, 1000, 1000);
	}

	/**
	 * Index 0 holds the anchor corner and index 1 the signed drag extent, both in panel pixels.
	 */
	private int[][] zoomWindowCoords = new int[2][2];
	private boolean paintZoomWindow;

	public void setZoomWindowCoords(int[][] zoomWindowCoords) {
		this.zoomWindowCoords = zoomWindowCoords;
	}

	private void drawMouseCoordinates(Graphics g) {
	}

	/**
	 * drawRect takes a non-negative width and height, so for each negative extent the corner moves
	 * back by that amount and the extent is negated. Example: anchor (100, 100) with extent (-30,
	 * -20) takes the first branch and draws a 30 by 20 rectangle at (70, 80).
	 */
	private void drawZoomWindow(Graphics g, int[][] zoomWindowCoords) {

		Graphics2D g2d = (Graphics2D) g;

		g2d.setColor(Color.RED);

		if (zoomWindowCoords[1][0] < 0 && zoomWindowCoords[1][1] < 0) {
			g2d.drawRect(zoomWindowCoords[0][0] + zoomWindowCoords[1][0],
					zoomWindowCoords[0][1] + zoomWindowCoords[1][1],
					-zoomWindowCoords[1][0], -zoomWindowCoords[1][1]);
		} else if (zoomWindowCoords[1][0] > 0 && zoomWindowCoords[1][1] < 0) {
			g2d.drawRect(zoomWindowCoords[0][0], zoomWindowCoords[0][1]
					+ zoomWindowCoords[1][1], zoomWindowCoords[1][0],
					-zoomWindowCoords[1][1]);
		} else if (zoomWindowCoords[1][0] < 0 && zoomWindowCoords[1][1] > 0) {
			g2d.drawRect(zoomWindowCoords[0][0] + zoomWindowCoords[1][0],
					zoomWindowCoords[0][1], -zoomWindowCoords[1][0],
					zoomWindowCoords[1][1]);
		} else {
			g2d.drawRect(zoomWindowCoords[0][0], zoomWindowCoords[0][1],
					zoomWindowCoords[1][0], zoomWindowCoords[1][1]);
		}
	}

	public void setPaintZoomWindow(boolean paintZoomWindow) {
		this.paintZoomWindow = paintZoomWindow;
	}

	// Metoda paint je spoustena vzdy, kdyz je zapotrebi prekreslit grafy
	// (napr. po zmene dat grafu).
	// Zde je napsano vykreslovani grafu!
	@Override
	public void paint(Graphics g) {

		Graphics2D g2d = (Graphics2D) g;

		clear(g);

		int originX = 50;
		// Uses the panel's current height, so the x axis stays 30 px above the bottom edge when
		// the panel is resized, while the plot height stays at height minus 50.
		int originY = this.getHeight() - 30;

		int availableSpaceX = width - 50;
		int availableSpaceY = height - 50;

		if (graph != null) {

			AxesDisplaySettings axesDisplaySettings = graph
					.getAxesDisplaySettings();

			g2d.setColor(axesDisplaySettings.getBackgroundColor());
			g2d.fillRect(0, 0, 1000, 1000);

			g2d.setColor(Color.black);

			double[] labelsX = graph.getLabelsX();
			double[] labelsY = graph.getLabelsY();

			// Tick pixel positions pair index by index with the label values; the loops below
			// index the tick arrays by label index, so each tick array needs at least as many
			// entries as its label array.
			int[] ticksX = graph.getTicksX();
			int[] ticksY = graph.getTicksY();

			// Vykreslování mřížky osy x
			if (axesDisplaySettings.getGridDisplayedX()) {

				g2d.setStroke(new BasicStroke(axesDisplaySettings
						.getGridThickness(), BasicStroke.CAP_ROUND,
						BasicStroke.JOIN_ROUND));
				g2d.setColor(axesDisplaySettings.getGridColor());

				for (int i = 0; i < ticksX.length; i++) {

					// Positions are relative to the first tick, so the first tick always lands on
					// originX. Example: ticksX {10, 60, 110} gives x = 50, 100 and 150.
					int x = originX + ticksX[i] - ticksX[0];
					g2d.drawLine(x, originY - availableSpaceY, x, originY);
				}
			}

			// Vykreslování mřížky osy y
			if (axesDisplaySettings.getGridDisplayedY()) {

				g2d.setStroke(new BasicStroke(axesDisplaySettings
						.getGridThickness(), BasicStroke.CAP_ROUND,
						BasicStroke.JOIN_ROUND));
				g2d.setColor(axesDisplaySettings.getGridColor());

				for (int i = 0; i < ticksY.length; i++) {

					// Subtracted because screen y grows downward: the first tick sits on originY
					// and later ones rise above it.
					int y = originY - ticksY[i] + ticksY[0];
					g2d.drawLine(originX, y, originX + availableSpaceX, y);
				}
			}

			int tickLength = axesDisplaySettings.getTickLength();
			int tickThickness = axesDisplaySettings.getTickThickness();

			// Set outside the ticks check, so this stroke is also the one the origin cross is
			// drawn with.
			g2d.setStroke(new BasicStroke(tickThickness,
					BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

			// Vykreslování vodorovných a svislých ryskuji (ticks)
			if (axesDisplaySettings.getTicksDisplayed()) {

				for (int i = 0; i < labelsX.length; i++) {

					int x = originX + ticksX[i] - ticksX[0];

					int y = originY;

					// Je-li zapotrebi, usadi se rysky na samotnou osu x
					if (axesDisplaySettings.getxAxisPosition()) {

						// When the position flag is set, ticks move to the top edge of the plot
						// area.
						y = originY - availableSpaceY;
					}

					// Je-li zapotrebi, usadi se rysky na nulovou hodnotu osy y
					if (axesDisplaySettings.getxAxisDisplayOnZero()) {

						// Scans every label without stopping, so if several labels equal exactly
						// 0.0 the last one wins; with none, y keeps the position chosen above.
						// When a zero label exists, it overrides the position flag.
						for (int j = 0; j < labelsY.length; j++) {

							if (labelsY[j] == 0.0) {

								y = originY - ticksY[j] + ticksY[0];
							}
						}

					}

					g2d.setColor(axesDisplaySettings.getTickColor());
					// Each x tick runs tickLength pixels downward from the axis line.
					g2d.drawLine(x, y, x, y + tickLength);
				}

				for (int i = 0; i < labelsY.length; i++) {

					int y = originY - ticksY[i] + ticksY[0];

					int x = originX;

					// Je-li zapotrebi, usadi se rysky na samotnou osu y
					if (axesDisplaySettings.getyAxisPosition()) {

						x = originX + availableSpaceX;
					}

					if (axesDisplaySettings.getyAxisDisplayOnZero()) {

						for (int j = 0; j < labelsX.length; j++) {

							if (labelsX[j] == 0.0) {

								x = originX + ticksX[j] - ticksX[0];
							}
						}
					}

					g2d.setColor(axesDisplaySettings.getTickColor());
					g2d.drawLine(x, y, x - tickLength, y);
				}

			}

			// Vykresleni pocatku souradnic grafu
			int xo = originX + graph.originX;
			int yo = originY - graph.originY;

			// Pocatek se kresli jen, lezi-li uvnitr kreslici oblasti
			if (xo >= 50 && xo <= width && yo <= this.getHeight() - 30 && yo >= 26) {

				g2d.setColor(Color.DARK_GRAY);

				g2d.drawLine(50, yo, originX + availableSpaceX, yo); // horizontalni
				g2d.drawLine(xo, originY, xo, originY - availableSpaceY); // vertikalni
				g2d.fillOval(xo - 2, yo - 2, 4, 4); // sredovy puntik

				g2d.setColor(Color.black);
			}

			if (axesDisplaySettings.getAxesDisplayed()) {

				g2d.setStroke(new BasicStroke(axesDisplaySettings
						.getAxesThickness(), BasicStroke.CAP_ROUND,
						BasicStroke.JOIN_ROUND));
				g2d.setColor(axesDisplaySettings.getAxesColor());

				// Axis lines follow the same placement rules as the ticks: top or right edge when
				// the position flag is set, and the last exactly-zero label when the zero flag is
				// set.
				int y = originY;

				if (axesDisplaySettings.getxAxisPosition()) {

					y = originY - availableSpaceY;
				}

				// Je-li zapotrebi, usadi se osa x na nulovou hodnotu osy y
				if (axesDisplaySettings.getxAxisDisplayOnZero()) {

					for (int i = 0; i < labelsY.length; i++) {

						if (labelsY[i] == 0.0) {

							y = originY - ticksY[i] + ticksY[0];
						}
					}
				}

				g2d.drawLine(originX, y, originX + availableSpaceX, y);

				int x = originX;

				if (axesDisplaySettings.getyAxisPosition()) {

					x = originX + availableSpaceX;
				}

				// Je-li zapotrebi, usadi se osa y na nulovou hodnotu osy x
				if (axesDisplaySettings.getyAxisDisplayOnZero()) {

					for (int i = 0; i < labelsX.length; i++) {

						if (labelsX[i] == 0.0) {

							x = originX + ticksX[i] - ticksX[0];
						}
					}
				}

				g2d.drawLine(x, originY, x, originY - availableSpaceY);
			}

			g2d.setStroke(new BasicStroke(1.0f));
			g2d.setColor(Color.black);

			// Vykresleni labelu
			if (axesDisplaySettings.getLabelsDisplayed()) {

				for (int i = 0; i < labelsX.length; i++) {

					int x = originX + ticksX[i] - ticksX[0];

					String clearedXValueString = Numbers.clearDouble(String.valueOf(labelsX[i]), axesDisplaySettings.getValidDecimalPlaces());

					int y = originY;

					if (axesDisplaySettings.getxAxisPosition()) {

						y = originY - availableSpaceY;
					}

					if (axesDisplaySettings.getxAxisDisplayOnZero()) {

						for (int j = 0; j < labelsY.length; j++) {

							if (labelsY[j] == 0.0) {

								y = originY - ticksY[j] + ticksY[0];
							}
						}
					}

					// The text starts 3 px right of its tick, with its baseline 12 px past the
					// tick's lower end.
					g2d.drawString(clearedXValueString, x + 3, y + tickLength + 12);
				}

				for (int i = 0; i < labelsY.length; i++) {

					String clearedYValueString = Numbers.clearDouble(String.valueOf(labelsY[i]), axesDisplaySettings.getValidDecimalPlaces());

					int x = originX;

					if (axesDisplaySettings.getyAxisPosition()) {

						x = originX + availableSpaceX;
					}

					if (axesDisplaySettings.getyAxisDisplayOnZero()) {

						for (int j = 0; j < labelsX.length; j++) {

							if (labelsX[j] == 0.0) {

								x = originX + ticksX[j] - ticksX[0];
							}
						}
					}

					int y = originY - ticksY[i] + ticksY[0];

					// Starts 20 px plus the tick length left of the axis, with the baseline 5 px
					// below the tick.
					g2d.drawString(clearedYValueString, x - 20 - tickLength, y + 5);
				}
			}
		}

		// Vykreslení posloupností
		if (graph == null || graph.getGraphSequences() == null || graph.getGraphSequences().size() == 0) {

			// This also wipes the grid, axes and labels drawn above, so a graph with no sequences
			// shows a blank plane; only the mouse overlay below can still appear.
			clear(g);
		} else {

			// Each sequence is drawn in four passes, and their order matters: black line outlines,
			// coloured lines over them, then point outlines and filled points, so points cover
			// lines. Later sequences paint over earlier ones.
			for (GraphSequence graphSequence : graph.getGraphSequences()) {

				DisplaySettings displaySettings = graphSequence
						.getDisplaySettings();

				System.out.println(displaySettings);

				// jen lineOutline
				for (int i = 0; i < graphSequence.getSize(); i++) {

					// Points are pixel offsets from the plot corner with y upward; the int cast
					// truncates toward zero.
					int x = (int) (originX + graphSequence.getPoint(i)[0]);
					int y = (int) (originY - graphSequence.getPoint(i)[1]);

					// A segment runs from point i to point i+1, so the last point starts none;
					// only the start point is tested against the plot bounds.
					if (i < graphSequence.getSize() - 1) {

						if (displaySettings.getLinesDisplayed()) {

							if (displaySettings.getLineOutlineDisplayed()) {
								if (x >= 50 && x <= width && y <= this.getHeight() - 30 && y >= 26) {

									int x1 = (int) (originX + graphSequence.getPoint(i + 1)[0]);
									int y1 = (int) (originY - graphSequence.getPoint(i + 1)[1]);
									g2d.setColor(Color.black);
									// Two pixels wider than the coloured line drawn in the next
									// pass, which leaves a 1 px black border on each side.
									g2d.setStroke(new BasicStroke(
											displaySettings.getLineThickness()+2,
											BasicStroke.CAP_ROUND,
											BasicStroke.JOIN_ROUND));

									g2d.drawLine(x, y, x1, y1);
								}
							}
						}
					}
				}

				// jen lineInner
				for (int i = 0; i < graphSequence.getSize(); i++) {

					int x = (int) (originX + graphSequence.getPoint(i)[0]);
					int y = (int) (originY - graphSequence.getPoint(i)[1]);

					if (i < graphSequence.getSize() - 1) {

						if (displaySettings.getLinesDisplayed()) {
							if (x >= 50 && x <= width && y <= this.getHeight() - 30 && y >= 26) {

								int x1 = (int) (originX + graphSequence.getPoint(i + 1)[0]);
								int y1 = (int) (originY - graphSequence.getPoint(i + 1)[1]);

								g2d.setColor(
										graphSequence.getDrawingColor());
								g2d.setStroke(new BasicStroke(
										displaySettings.getLineThickness(),
										BasicStroke.CAP_ROUND,
										BasicStroke.JOIN_ROUND));

								g2d.drawLine(x, y, x1, y1);
							}
						}
					}

				}

				// jen pointOutline
				for (int i = 0; i < graphSequence.getSize(); i++) {

					int x = (int) (originX + graphSequence.getPoint(i)[0]);
					int y = (int) (originY - graphSequence.getPoint(i)[1]);

					g2d.setStroke(new BasicStroke(1.0f));
					int diameter = displaySettings.getPointDiameter();

					if (displaySettings.getPointsDisplayed()) {

						if (displaySettings.getPointOutlineDisplayed()) {

							if (x >= 50 && x <= width && y <= this.getHeight() - 30 && y >= 26) {

								g2d.setStroke(new BasicStroke(2.0f));

								g2d.setColor(Color.black);
								if (i != 0 && i != graphSequence.getSize() - 1) {
									// The top-left corner is offset by diameter / 2 in integer
									// division, so for an odd diameter such as 5 the circle's
									// centre lies half a pixel right of and below the point.
									g2d.drawOval(x - diameter / 2, y - diameter / 2, diameter, diameter);
									if (diameter == 1) {
										g2d.drawLine(x, y, x, y);
									}
								}

								// The first and last points are handled apart from the others: as
								// triangles when highlighting is on, otherwise as the same circle.
								if (i == 0 || i == graphSequence.getSize() - 1) {

									if (displaySettings.getFirstLastHighlighted()) {

										// With r = (diameter + 1) / 2, the first point gets a
										// right-pointing triangle tipped at (x + r, y) and the
										// last a left-pointing one tipped at (x - r, y). Example:
										// diameter 6 gives r = 3, so a first point at (100, 200)
										// yields (97, 203), (103, 200), (97, 197). In a one-point
										// sequence both blocks run, and the last-point shape wins.
										int[] xCoords = new int[3];
										if (i == 0) {

											xCoords[0] = x - (diameter + 1) / 2;
											xCoords[1] = x + (diameter + 1) / 2;
											xCoords[2] = x - (diameter + 1) / 2;
										}

										if (i == graphSequence.getSize() - 1) {

											xCoords[0] = x - (diameter + 1) / 2;
											xCoords[1] = x + (diameter + 1) / 2;
											xCoords[2] = x + (diameter + 1) / 2;
										}

										int[] yCoords = new int[3];
										if (i == 0) {

											yCoords[0] = y + (diameter + 1) / 2;
											yCoords[1] = y;
											yCoords[2] = y - (diameter + 1) / 2;
										}

										if (i == graphSequence.getSize() - 1) {

											yCoords[0] = y;
											yCoords[1] = y + (diameter + 1) / 2;
											yCoords[2] = y - (diameter + 1) / 2;
										}

										g2d.drawPolygon(xCoords, yCoords, 3);

									} else {

										g2d.drawOval(x - diameter / 2, y - diameter / 2, diameter, diameter);

										if (diameter == 1) {
											g2d.drawLine(x, y, x, y);
										}
									}
								}

							}
						}
					}

				}

				// jen pointInner
				for (int i = 0; i < graphSequence.getSize(); i++) {

					int x = (int) (originX + graphSequence.getPoint(i)[0]);
					int y = (int) (originY - graphSequence.getPoint(i)[1]);

					int diameter = displaySettings.getPointDiameter();
					// Uses the same shapes and offsets as the outline pass, filled in the
					// sequence's colour over the black outlines.
					if (displaySettings.getPointsDisplayed()) {

						if (x >= 50 && x <= width && y <= this.getHeight() - 30 && y >= 25) {

							g2d.setColor(
									graphSequence.getDrawingColor());
							if (i != 0 && i != graphSequence.getSize() - 1) {

								g2d.fillOval(x - diameter / 2, y - diameter / 2, diameter, diameter);

								if (diameter == 1) {

									g2d.drawLine(x, y, x, y); // Hack
								}
							}

							if (i == 0 || i == graphSequence.getSize() - 1) {

								if (displaySettings.getFirstLastHighlighted()) {

									int[] xCoords = new int[3];
									if (i == 0) {

										xCoords[0] = x - (diameter + 1) / 2;
										xCoords[1] = x + (diameter + 1) / 2;
										xCoords[2] = x - (diameter + 1) / 2;
									}

									if (i == graphSequence.getSize() - 1) {

										xCoords[0] = x - (diameter + 1) / 2;
										xCoords[1] = x + (diameter + 1) / 2;
										xCoords[2] = x + (diameter + 1) / 2;
									}

									int[] yCoords = new int[3];
									if (i == 0) {

										yCoords[0] = y + (diameter + 1) / 2;
										yCoords[1] = y;
										yCoords[2] = y - (diameter + 1) / 2;
									}

									if (i == graphSequence.getSize() - 1) {

										yCoords[0] = y;
										yCoords[1] = y + (diameter + 1) / 2;
										yCoords[2] = y - (diameter + 1) / 2;
									}

									g2d.fillPolygon(xCoords, yCoords, 3);

								} else {

									g2d.fillOval(x - diameter / 2, y - diameter / 2, diameter, diameter);

									if (diameter == 1) {
										g2d.drawLine(x, y, x, y); // Hack
									}
								}
							}

						}
					}
				}
			}

			// Sits inside the branch that drew the sequences, so the rectangle appears only when
			// there is at least one sequence, and it lands on top of all of them.
			if (paintZoomWindow)
				drawZoomWindow(g2d, zoomWindowCoords);

		}

		if (drawMouseCoords) {

			g2d.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND,
					BasicStroke.JOIN_ROUND));
			g2d.setColor(Color.RED);

			double labelXmin;
			double labelXmax;
			double labelYmin;
			double labelYmax;

			// The first and last labels act as the data values at the plot edges for the mapping
			// below; without a graph, a 0 to 1 range is used on both axes.
			if (graph != null) {

				labelXmin = graph.getLabelsX()[0];
				labelXmax = graph.getLabelsX()[graph.getLabelsX().length - 1];
				labelYmin = graph.getLabelsY()[0];
				labelYmax = graph.getLabelsY()[graph.getLabelsY().length - 1];

			} else {

				labelXmin = 0;
				labelXmax = 1;
				labelYmin = 0;
				labelYmax = 1;
			}

			// Maps mouse pixels to data values over the same area that the plot is drawn in. Example:
			// width 720 leaves 670 px, so mouse x 385 gives (385-50)/670 = 0.5, halfway between
			// labelXmin and labelXmax.
			double xPosition = labelXmin + ((((double) (mouseCoords[0]) - originX) / availableSpaceX) * (labelXmax - labelXmin));
			// Screen y grows downward, so the distance is measured up from originY. Example:
			// height 550 gives availableSpaceY 500, so a mouse 250 px above originY maps halfway
			// between labelYmin and labelYmax.
			double yPosition = labelYmin + (((-(double) (mouseCoords[1]) + originY) / availableSpaceY) * (labelYmax - labelYmin));

			String clearedXposition = Numbers.clearDouble(String.valueOf(xPosition), 5);
			String clearedYposition = Numbers.clearDouble(String.valueOf(yPosition), 5);


			// The readout and crosshair appear only while the mouse is inside the plot bounds,
			// though both values are computed either way.
			if (mouseCoords[0] >= 50 && mouseCoords[0] <= width && mouseCoords[1] <= this.getHeight() - 30 && mouseCoords[1] >= 25) {

				g2d.setColor(Color.RED);

				g2d.drawString("[" + clearedXposition + " ; " + clearedYposition + "]", mouseCoords[0] + 5, mouseCoords[1] - 5);

				g2d.drawLine(50, mouseCoords[1], originX + availableSpaceX, mouseCoords[1]); // horizontalni
				g2d.drawLine(mouseCoords[0], originY, mouseCoords[0], originY - availableSpaceY); // vertikalni
				g2d.fillOval(mouseCoords[0] - 2, mouseCoords[1] - 2, 4, 4); // sredove puntik

				g2d.setColor(Color.black);

			}

		}
	}

	/**
	 * Draws a red message at the fixed position (250, 250) on a cleared plane; repaintBlank calls
	 * it with the panel's own graphics.
	 */
	public void paintBlank(Graphics g) {

		Graphics2D g2d = (Graphics2D) g;

		clear(g);

		int x = 250;
		int y = 250;

		String string = "Initial point sequence missing!";

		g2d.setFont(new Font("ARIAL", Font.BOLD, 13));
		g2d.setColor(Color.red);
		g2d.drawString(string, x, y);
	}

	// Vola se pri kazdem prekresleni komponenty; graf kresli metoda paint.
	@Override
	public void paintComponent(Graphics g) {

		super.paintComponent(g);

		paint(g);
	}

	/**
	 * An overload, not an override of repaint(). It stores the graph and asks Swing for a repaint,
	 * so the drawing happens later through paintComponent.
	 */
	public void repaint(Graph graph){

		this.graph = graph;
		super.repaint();

	}

	public void repaintBlank(){

		// Output drawn through getGraphics is not kept; the next regular repaint replaces it with
		// paint's output. A plane that is not displayable has no graphics to draw on.
		Graphics graphics = this.getGraphics();
		if (graphics != null) {
			paintBlank(graphics);
			graphics.dispose();
		}

	}
}
