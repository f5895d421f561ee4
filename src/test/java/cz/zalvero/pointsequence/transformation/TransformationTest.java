/*
 * Tests single point-sequence transformations on small, hand-built sequences. It covers sorting,
 * splitting, tail adjustment, resampling, added dimensions, polynomial fits that may be
 * unsolvable, GA approximations, the Fourier transform, spline interpolation and derivative
 * capping. Each point is a double array of its coordinates, and getCoordinate(i) gives the i-th
 * entry of every point in order.
 */
package cz.zalvero.pointsequence.transformation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cz.zalvero.io.xml.Loader;
import cz.zalvero.matrix.UnsolvableException;
import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.pointsequence.transformation.approximation.ConcreteStrength;
import cz.zalvero.pointsequence.transformation.approximation.GAApproximation;
import cz.zalvero.pointsequence.transformation.approximation.LaterConcreteStrength;
import cz.zalvero.pointsequence.transformation.macro.SnapDownReplacement;

import org.junit.Test;

public class TransformationTest {

	/**
	 * Builds a PointArray holding the given points in the given order.
	 */
	static PointArray sequence(double[]... points) {
		PointArray sequence = new PointArray();
		for (double[] point : points) {
			sequence.add(point);
		}
		return sequence;
	}

	@Test
	public void sortOrdersLexically() {
		// Sorted by x, then by y: of the two points at x = 3, (3, 1) comes before (3, 4).
		PointSequence sorted = new Sort().transform(sequence(new double[] {3, 4}, new double[] {1, 5}, new double[] {3, 1}, new double[] {-2, 0}));
		assertArrayEquals(new double[] {-2, 1, 3, 3}, sorted.getCoordinate(0), 0);
		assertArrayEquals(new double[] {0, 5, 1, 4}, sorted.getCoordinate(1), 0);
	}

	@Test
	public void dimensionSplitTakesItsPropertyByName() throws Exception {
		DimensionSplit split = new DimensionSplit();
		// The property is set through the XML Loader by name, as a saved chain sets it. Dimension
		// 2 folds four one-coordinate points into two points of two coordinates.
		new Loader().setAttribute(split, "dimension", "2");
		PointSequence result = split.transform(sequence(new double[] {0}, new double[] {1}, new double[] {2}, new double[] {3}));
		assertEquals(2, result.size());
		assertArrayEquals(new double[] {0, 1}, result.get(0), 0);
		assertArrayEquals(new double[] {2, 3}, result.get(1), 0);
	}

	@Test
	public void rawTailAdjustmentGivesWhatTheMacroGives() {
		PointArray curve = new PointArray();
		for (int i = 0; i <= 40; i++) {
			double x = i * 0.25;
			curve.add(new double[] {x, 5 + 10 * x * Math.exp(-x)});
		}
		// For 5 + 10x·e^(−x), whose tail settles toward 5, the plain TailAdjustment and the macro
		// one must give the same y at every point.
		PointSequence raw = new TailAdjustment().transform(curve);
		PointSequence macro = new cz.zalvero.pointsequence.transformation.macro.TailAdjustment().transform(curve);
		assertEquals(curve.size(), raw.size());
		assertArrayEquals(macro.getCoordinate(1), raw.getCoordinate(1), 0);
	}

	@Test
	public void tailShiftReachesTailsThatEndAtZeroOrBelow() {
		PointArray zero = new PointArray(), below = new PointArray();
		for (int i = 0; i <= 20; i++) {
			double x = i * 0.5;
			zero.add(new double[] {x, 10 * Math.exp(-x / 2) - 10 * Math.exp(-5)});
			below.add(new double[] {x, 10 * Math.exp(-x / 2) - 5});
		}
		cz.zalvero.pointsequence.transformation.macro.TailAdjustment adjustment = new cz.zalvero.pointsequence.transformation.macro.TailAdjustment();
		// Each expected shift equals the curve's constant term. This holds although the first tail
		// reaches exactly zero at x = 10 and the second is negative from x ≈ 1.39 on.
		assertEquals(-10 * Math.exp(-5), adjustment.calculateShiftY(zero, 0), 1e-6);
		assertEquals(-5, adjustment.calculateShiftY(below, 0), 1e-6);
	}

	@Test
	public void equidistantClosestCatchesUpAfterAGap() {
		EquidistantClosest closest = new EquidistantClosest();
		// With inputs from x = 0 to 10, the result must hold exactly the eight input points in
		// order: nothing is dropped or repeated after the gap from 1 to 5.
		closest.setChildCount(11);
		PointSequence result = closest.transform(sequence(new double[] {0, 0}, new double[] {1, 10}, new double[] {5, 50}, new double[] {6, 60},
				new double[] {7, 70}, new double[] {8, 80}, new double[] {9, 90}, new double[] {10, 100}));
		assertArrayEquals(new double[] {0, 1, 5, 6, 7, 8, 9, 10}, result.getCoordinate(0), 0);
		assertArrayEquals(new double[] {0, 10, 50, 60, 70, 80, 90, 100}, result.getCoordinate(1), 0);
	}

	@Test
	public void shiftedDimensionAdditionCarriesTheValues() {
		ShiftedDimensionAddition addition = new ShiftedDimensionAddition();
		addition.setShift(1);
		PointSequence result = addition.transform(sequence(new double[] {0, 5}, new double[] {1, 7}, new double[] {2, 4}));
		// With shift 1, point i gets the y of point i − 1 as its third coordinate, and the first
		// point gets 0: input y 5, 7, 4 gives 0, 5, 7.
		assertArrayEquals(new double[] {0, 5, 7}, result.getCoordinate(2), 0);
	}

	@Test
	public void ignoreUnsolvableFallsBackLikeMissingPoints() {
		PointArray sameX = sequence(new double[] {1, 1}, new double[] {1, 2}, new double[] {1, 3});
		Polynomial polynomial = new Polynomial();
		polynomial.setDegree(1);
		polynomial.setDistance(0.5);
		try {
			// All three points share x = 1, so a degree-1 fit cannot be solved. It throws until
			// ignoreUnsolvable is set, and then the y values come back unchanged.
			polynomial.transform(sameX);
			fail("An unsolvable fit must throw while ignoreUnsolvable is false.");
		} catch (UnsolvableException expected) {
		}
		polynomial.setIgnoreUnsolvable(true);
		assertArrayEquals(new double[] {1, 2, 3}, polynomial.transform(sameX).getCoordinate(1), 0);

		PolynomialDerivative derivative = new PolynomialDerivative();
		derivative.setDegree(1);
		derivative.setDistance(0.5);
		derivative.setIgnoreUnsolvable(true);
		// The derivative cannot be fitted either, so each point's third coordinate is the
		// exceptional y 7.
		derivative.setExceptionalY(7);
		assertArrayEquals(new double[] {7, 7, 7}, derivative.transform(sameX).getCoordinate(2), 0);

		// The gap from x = 1 to x = 3 is fitted on the two points at x = 1 alone.
		PolynomialGapFiller filler = new PolynomialGapFiller();
		filler.setDegree(1);
		filler.setDistance(0.5);
		filler.setLeftDistance(0.5);
		filler.setIgnoreMissingPoints(true);
		filler.setIgnoreUnsolvable(true);
		PointArray gap = sequence(new double[] {1, 1}, new double[] {1, 2}, new double[] {3, 5});
		// The x values 1, 1, 3 are expected back unchanged, so no points are inserted into the
		// gap.
		assertArrayEquals(new double[] {1, 1, 3}, filler.transform(gap).getCoordinate(0), 0);
	}

	@Test
	public void gaApproximationsCloneWithTheirSettings() {
		ConcreteStrength original = new ConcreteStrength();
		original.setGenerationCount(7);
		original.setNumberSizeCoefficient(3);
		original.setBitsUsed(12);
		// The clone must be a distinct ConcreteStrength carrying the three GA settings.
		GAApproximation clone = (GAApproximation) original.clone();
		assertNotSame(original, clone);
		assertSame(ConcreteStrength.class, clone.getClass());
		assertEquals(7, clone.getGenerationCount());
		assertEquals(3, clone.getNumberSizeCoefficient());
		assertEquals(12, clone.getBitsUsed());
	}

	@Test
	public void laterConcreteStrengthFits() {
		double[] y = {20, 27.5, 36.1};
		PointSequence fit = new LaterConcreteStrength().transform(sequence(new double[] {7, y[0]}, new double[] {14, y[1]}, new double[] {27, y[2]}));
		// The fitted y at x = 7, 14 and 27 must lie within 2.5 of each measured value.
		assertArrayEquals(y, fit.getCoordinate(1), 2.5);
	}

	@Test
	public void fourierPhasesCoverTheWholeCircle() {
		// The phases lie in three different quadrants. 3π/4 is outside the (−π/2, π/2) range of a
		// plain arctangent, so it is recovered only with the full circle.
		for (double phi : new double[] {-Math.PI / 2, Math.PI / 4, 3 * Math.PI / 4}) {
			PointArray signal = new PointArray();
			for (int i = 0; i < 16; i++) {
				double t = i / 8.0;
				signal.add(new double[] {t, 3 * Math.cos(2 * Math.PI * t + phi), 0});
			}
			// Sixteen samples at step 1/8 span two periods of a frequency-1 cosine, which lands in
			// bin 2. That bin holds 1 at index 3, the amplitude 3 at index 5 and phi at index 6.
			double[] bin = new FastFourierTransform().transform(signal).get(2);
			assertEquals(1, bin[3], 1e-12);
			assertEquals(3, bin[5], 1e-9);
			assertEquals(phi, bin[6], 1e-9);
		}
	}

	@Test
	public void equidistantSplineKeepsBothEnds() {
		EquidistantSplineInterpolator interpolator = new EquidistantSplineInterpolator();
		interpolator.setDistance(0.1);
		PointSequence wide = interpolator.transform(sequence(new double[] {0.1, 1}, new double[] {0.5, 3}, new double[] {0.9, 2}, new double[] {1.4, 4}, new double[] {1.8, 0}));
		// At step 0.1, the span from 0.1 to 1.8 gives (1.8 − 0.1)/0.1 + 1 = 18 points, and the
		// last x must be exactly 1.8. From 0.1 to 1.5 it gives 15 points.
		assertEquals(18, wide.size());
		assertEquals(0.1, wide.get(0)[0], 1e-12);
		assertEquals(1.8, wide.get(17)[0], 1e-12);
		PointSequence narrow = interpolator.transform(sequence(new double[] {0.1, 1}, new double[] {0.5, 3}, new double[] {0.9, 2}, new double[] {1.2, 4}, new double[] {1.5, 0}));
		assertEquals(15, narrow.size());
		assertEquals(1.5, narrow.get(14)[0], 1e-12);
	}

	@Test
	public void snapDownLimitsTheDerivativeAndKeepsEveryPoint() {
		PointArray parabola = new PointArray();
		for (int i = 0; i <= 6; i++) {
			parabola.add(new double[] {i * 0.5, i * i * 0.25});
		}
		SnapDownReplacement snapDown = new SnapDownReplacement();
		snapDown.setLimit(2);
		snapDown.setDisplacementIndex(1);
		PointSequence result = snapDown.transform(parabola);
		assertEquals(7, result.size());
		// y = x² at x = 0, 0.5, …, 3 has derivative 2x = 0, 1, 2, 3, 4, 5, 6, which is capped at
		// the limit 2 in the third coordinate. y itself stays as it was.
		assertArrayEquals(new double[] {0, 1, 2, 2, 2, 2, 2}, result.getCoordinate(2), 1e-12);
		assertArrayEquals(parabola.getCoordinate(1), result.getCoordinate(1), 0);
	}
}
