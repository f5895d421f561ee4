/*
 * Represents a piecewise function as an ordered run of adjacent domains, each holding its own
 * Function. The run starts at a fixed left bound and grows rightward as functions are appended; an
 * optional closing domain reaches Double.MAX_VALUE and blocks further appends. Evaluation,
 * scaling, simplification and definite integration are handed to the piece whose domain covers the
 * argument or overlaps the range. Products and sums of two partition functions first merge both
 * breakpoint arrays, then build a new partition segment by segment, picking each operand's piece
 * at the segment's midpoint. Derivative, power, degeneration and integral build a fresh partition
 * with the same domain lengths, and the integral shifts each piece so the result stays continuous
 * across boundaries.
 */
package cz.zalvero.function;

import cz.zalvero.function.integrator.NumericalIntegrator;
import cz.zalvero.function.integrator.ParabolicIntegrator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class PartitionFunction extends AbstractFunction
{
	/**
	 * Start of the first domain; it is set only by the constructor.
	 */
	private double								leftX;
	/**
	 * Right bound of the last appended domain, equal to leftX while no domain exists; each public
	 * append starts at this value, which keeps domains contiguous, and Double.MAX_VALUE here marks
	 * the partition as closed.
	 */
	private double								rightX;
	/**
	 * Domains in left-to-right order of addition; lookups scan this list linearly.
	 */
	private ArrayList<Domain>	domains	= new ArrayList<Domain>();
	
	public PartitionFunction(double leftX)
	{
		this.leftX = leftX;
		rightX = leftX;
	}
	
	public int getDomainCount()
	{
		return domains.size();
	}
	
	public Domain getDomain(int index)
	{
		return domains.get(index);
	}
	
	public double getLeftX()
	{
		return leftX;
	}
	
	public double getRightX()
	{
		return rightX;
	}
	
	public boolean isClosed()
	{
		// Only an exact match counts, which addClosingFunction produces by passing
		// Double.MAX_VALUE as the right bound.
		if (rightX == Double.MAX_VALUE)
		{
			return true;
		}
		return false;
	}
	
	// Returns domain which contains argument X.
	// Returns null if no domain contains X value.
	public Domain getDomain(double x)
	{
		// The scan stops at the first match, so if two domains both contain a shared boundary, the
		// earlier one wins.
		Domain domain = null;
		int domainCount = domains.size();
		for (int i = 0; i < domainCount && domain == null; i++)
		{
			Domain currentDomain = domains.get(i);
			if (currentDomain.contains(x))
			{
				domain = currentDomain;
			}
		}
		return domain;
	}
	
	public double[] getPartitioning()
	{
		int domainCount = domains.size();
		// Holds one more entry than there are domains: each domain contributes its left bound and
		// the last one also its right bound, e.g. domains [0, 3.1415] and [3.1415, 9.4245] give
		// {0, 3.1415, 9.4245}.
		double[] x = new double[domainCount + 1];
		for (int i = 0; i < domainCount; i++)
		{
			Domain currentDomain = domains.get(i);
			x[i] = currentDomain.getLeftX();
			if (i == domainCount - 1)
			{
				x[i + 1] = currentDomain.getRightX();
			}
		}
		return x;
	}
	
	/**
	 * Throws FunctionException once a closing domain exists, since no room remains beyond
	 * Double.MAX_VALUE.
	 */
	public void addFunction(Function function, double domainLength)
	{
		if (isClosed())
		{
			throw new FunctionException("Partition function is closed. Adding of functions is not possible due to missing of a free domain.");
		}
		double domainLeftX = getRightX();
		double rightX = domainLeftX + domainLength;
		addFunction(function, domainLeftX, rightX);
	}
	
	public void addClosingFunction(Function function)
	{
		// After this append isClosed is true and addFunction(Function, double) refuses further
		// pieces.
		double domainLeftX = getRightX();
		double rightX = Double.MAX_VALUE;
		addFunction(function, domainLeftX, rightX);
	}
	
	/**
	 * The bounds are not checked against existing domains; the domain is just appended and rightX
	 * moves to the given right bound.
	 */
	protected void addFunction(Function function, double leftX, double rightX)
	{
		boolean containsLeft = false;
		// containsLeft is true only for the first domain, so the partition's start is the only
		// left bound flagged; every domain passes true for the last flag.
		if (domains.size() == 0)
		{
			containsLeft = true;
		}
		Domain domain = new Domain(leftX, rightX, containsLeft, true);
		domain.setFunction(function);
		domains.add(domain);
		this.rightX = rightX;
	}
	
	public static PartitionFunction getProduct(PartitionFunction partitionFunctionA, PartitionFunction partitionFunctionB)
	{
		// Get partitions
		double[] partitioningA = partitionFunctionA.getPartitioning();
		double[] partitioningB = partitionFunctionB.getPartitioning();
		// Create partition intersection which is partition of product
		double[] partitioningC = getPartitioningIntersection(partitioningA, partitioningB);
		
		// Loop through partition sections; domains that do not overlap give an empty product
		PartitionFunction partitionFunctionC = new PartitionFunction(partitioningC.length > 0 ? partitioningC[0] : partitioningA[0]);
		// With no overlap partitioningC has length 0, so segmentCount is -1 and the loop never
		// runs.
		int segmentCount = partitioningC.length - 1;
		for (int i = 0; i < segmentCount; i++)
		{
			// Get segment data
			double segmentLength = partitioningC[i + 1] - partitioningC[i];
			// The midpoint lies strictly inside the segment, so the domain lookups avoid shared
			// boundaries; in main the segments 0..3.1415 and 3.1415..5 are probed at 1.57075 and
			// 4.07075.
			double segmentCenterX = partitioningC[i] + 0.5 * segmentLength;
			// Get domains in which this segment lies
			Domain domainA = partitionFunctionA.getDomain(segmentCenterX);
			Domain domainB = partitionFunctionB.getDomain(segmentCenterX);
			// Get functions of these domains
			Function currentFunctionA = domainA.getFunction();
			Function currentFunctionB = domainB.getFunction();
			// Make product of these functions and add it
			Function functionC = currentFunctionA.getProduct(currentFunctionB);
			// Segment lengths are appended in order from partitioningC[0], so the result's
			// breakpoints reproduce partitioningC up to floating-point rounding.
			partitionFunctionC.addFunction(functionC, segmentLength);
		}
		return partitionFunctionC;
	}
	
	public static PartitionFunction getAddition(PartitionFunction partitionFunctionA, PartitionFunction partitionFunctionB)
	{
		// Get partitions
		double[] partitioningA = partitionFunctionA.getPartitioning();
		double[] partitioningB = partitionFunctionB.getPartitioning();
		// Create partition union which is partition of sum
		double[] partitioningC = getPartitioningUnion(partitioningA, partitioningB);
		
		// Loop through partition sections
		PartitionFunction partitionFunctionC = new PartitionFunction(partitioningC[0]);
		// Unlike the product, the union spans both ranges, so at a segment midpoint either operand
		// may have no domain, and that side's function stays null.
		int segmentCount = partitioningC.length - 1;
		for (int i = 0; i < segmentCount; i++)
		{
			// Get segment data
			double segmentLength = partitioningC[i + 1] - partitioningC[i];
			double segmentCenterX = partitioningC[i] + 0.5 * segmentLength;
			// Get domains in which this segment lies
			Domain domainA = partitionFunctionA.getDomain(segmentCenterX);
			Domain domainB = partitionFunctionB.getDomain(segmentCenterX);
			// Get functions of these domains
			Function currentFunctionA = null;
			Function currentFunctionB = null;
			Function functionC = null;
			if (domainA != null)
			{
				currentFunctionA = domainA.getFunction();
			}
			if (domainB != null)
			{
				currentFunctionB = domainB.getFunction();
			}
			// Make addition of these functions and add it
			if (currentFunctionA == null)
			{
				// A copy, so that an in-place call such as multiply on the result leaves the
				// operand unchanged.
				functionC = (Function) ((AbstractFunction) currentFunctionB).clone();
			}
			else
			{
				if (currentFunctionB == null)
				{
					functionC = (Function) ((AbstractFunction) currentFunctionA).clone();
				}
				else
				{
					functionC = currentFunctionA.getAddition(currentFunctionB);
				}
			}
			partitionFunctionC.addFunction(functionC, segmentLength);
		}
		return partitionFunctionC;
	}
	
	public static double[] getPartitioningIntersection(double xA[], double xB[])
	{
		HashSet<Double> set = new HashSet<Double>();
		// The combined range is the overlap of both ranges, read from the first and last entries,
		// so each input needs at least one element; main's inputs {0, 3.1415, 9.4245} and {0, 5}
		// give range [0, 5] and result {0, 3.1415, 5}.
		double leftX = Math.max(xA[0], xB[0]);
		double rightX = Math.min(xA[xA.length - 1], xB[xB.length - 1]);
		for (int i = 0; i < xA.length; i++)
		{
			if (xA[i] >= leftX && xA[i] <= rightX)
			{
				set.add(xA[i]);
			}
		}
		for (int i = 0; i < xB.length; i++)
		{
			if (xB[i] >= leftX && xB[i] <= rightX)
			{
				set.add(xB[i]);
			}
		}
		// The HashSet drops repeated breakpoints such as the shared 0, and because its iteration
		// order is unspecified the array is sorted after copying.
		int size = set.size();
		double[] xC = new double[size];
		int i = 0;
		for (Double xDouble : set)
		{
			xC[i++] = xDouble;
		}
		Arrays.sort(xC);
		return xC;
	}
	
	public static double[] getPartitioningUnion(double xA[], double xB[])
	{
		HashSet<Double> set = new HashSet<Double>();
		// The range is the span of both inputs, so for sorted inputs every point passes the test;
		// main's inputs give {0, 3.1415, 5, 9.4245}.
		double leftX = Math.min(xA[0], xB[0]);
		double rightX = Math.max(xA[xA.length - 1], xB[xB.length - 1]);
		for (int i = 0; i < xA.length; i++)
		{
			if (xA[i] >= leftX && xA[i] <= rightX)
			{
				set.add(xA[i]);
			}
		}
		for (int i = 0; i < xB.length; i++)
		{
			if (xB[i] >= leftX && xB[i] <= rightX)
			{
				set.add(xB[i]);
			}
		}
		int size = set.size();
		double[] xC = new double[size];
		int i = 0;
		for (Double xDouble : set)
		{
			xC[i++] = xDouble;
		}
		Arrays.sort(xC);
		return xC;
	}
	
	@Override
	public void multiply(double coefficient)
	{
		// Each piece is scaled in place through its own multiply, so the domain functions
		// themselves change and no new partition is built.
		int domainCount = domains.size();
		for (int i = 0; i < domainCount; i++)
		{
			Domain domain = domains.get(i);
			Function function = domain.getFunction();
			function.multiply(coefficient);
		}
	}
	
	@Override
	public double getValue(double x)
	{
		// Outside every domain the value is 0.
		double value = 0;
		Domain domain = getDomain(x);
		if (domain != null)
		{
			Function function = domain.getFunction();
			// It is assumed that no of domain's bounds will match exactly
			// any X value. Left or right bound will be included in the
			// domain's interval and their values will be computed as if these
			// belong to the domain.
			value = function.getValue(x);
		}
		return value;
	}
	
	@Override
	public void simplify()
	{
		int domainCount = domains.size();
		// Simplifies each piece in place; domain bounds are untouched.
		for (int i = 0; i < domainCount; i++)
		{
			Domain domain = domains.get(i);
			Function function = domain.getFunction();
			function.simplify();
		}
	}
	
	@Override
	public Function degenerate()
	{
		// Rebuilt domain by domain from leftX with the same lengths, each piece replaced by its
		// degenerate form.
		PartitionFunction result = new PartitionFunction(leftX);
		int domainCount = domains.size();
		for (int i = 0; i < domainCount; i++)
		{
			Domain domain = domains.get(i);
			Function function = domain.getFunction().degenerate();
			result.addFunction(function, domain.getLength());
		}
		return result;
	}
	
	@Override
	public Function getProduct(Function function)
	{
		Function result;
		// Only another PartitionFunction gets the breakpoint-merging product; any other operand
		// goes to the AbstractFunction implementation.
		if (function instanceof PartitionFunction)
		{
			result = getProduct(this, (PartitionFunction) function);
		}
		else
		{
			result = super.getProduct(function);
		}
		return result;
	}
	
	@Override
	public Function getPower(Function exponent)
	{
		// The same exponent is applied to every piece, keeping the original domain lengths.
		PartitionFunction result = new PartitionFunction(leftX);
		int domainCount = domains.size();
		for (int i = 0; i < domainCount; i++)
		{
			Domain domain = domains.get(i);
			Function function = domain.getFunction().getPower(exponent);
			result.addFunction(function, domain.getLength());
		}
		return result;
	}
	
	@Override
	public Function getAddition(Function function)
	{
		Function result;
		// Only another PartitionFunction gets the union-based sum; any other operand goes to the
		// AbstractFunction implementation.
		if (function instanceof PartitionFunction)
		{
			result = getAddition(this, (PartitionFunction) function);
		}
		else
		{
			result = super.getAddition(function);
		}
		return result;
	}
	
	@Override
	public Function getIntegral(double constant)
	{
		PartitionFunction integral = new PartitionFunction(getLeftX());
		int domainCount = getDomainCount();
		double targetLeftY = constant;
		double leftY;
		for (int i = 0; i < domainCount; i++)
		{
			Domain domain = getDomain(i);
			double domainLength = domain.getLength();
			double leftX = domain.getLeftX();
			double rightX = domain.getRightX();
			Function currentFunction = domain.getFunction();
			// Each piece's antiderivative is taken with constant 0, then shifted by difference so
			// its value at leftX equals the running target, keeping the integral continuous; e.g.
			// piece 2 on [0, 3] with constant 0 gives 2x and a target of 6 at 3, then piece 1 on
			// [3, 5] integrates to x, which is 3 at 3, so difference is 3 and x + 3 ends at 8.
			Function functionIntegral = currentFunction.getIntegral(0d);
			leftY = functionIntegral.getValue(leftX);
			double difference = targetLeftY - leftY;
			// Add this difference to integrated function
			Polynomial constantPolynomial = new Polynomial();
			constantPolynomial.setCoefficients(new double[] { difference });
			functionIntegral = functionIntegral.getAddition(constantPolynomial);
			// Value at the right bound becomes the start value of the next domain
			targetLeftY = functionIntegral.getValue(rightX);
			integral.addFunction(functionIntegral, domainLength);
		}
		// Past the last domain getValue returns 0, so the integral stays flat at the last reached
		// value, which the constant closing piece expresses.
		if (!isClosed())
		{
			// Add closing domain whose value will be targetLeftY
			// which is its rightX value.
			Polynomial constantPolynomial = new Polynomial();
			constantPolynomial.setCoefficients(new double[] { targetLeftY });
			integral.addClosingFunction(constantPolynomial);
		}
		return integral;
	}
	
	@Override
	public double getDefiniteIntegral(double leftX, double rightX, NumericalIntegrator integrator)
	{
		// Each domain is clipped to [leftX, rightX] and only non-empty overlaps are integrated by
		// that domain's function; with leftX above rightX no overlap is non-empty, so the sum is 0
		// rather than negative. For main's call over [0.2, 4] the pieces are [0.2, 3.1415] and
		// [3.1415, 4].
		double sum = 0d;
		int domainCount = getDomainCount();
		for (int i = 0; i < domainCount; i++)
		{
			Domain domain = getDomain(i);
			double domainLeftX = domain.getLeftX();
			double domainRightX = domain.getRightX();
			double maxLeftX = Math.max(leftX, domainLeftX);
			double minRightX = Math.min(rightX, domainRightX);
			if (maxLeftX < minRightX)
			{
				Function function = domain.getFunction();
				double integral = function.getDefiniteIntegral(maxLeftX, minRightX, integrator);
				sum += integral;
			}
		}
		return sum;
	}
	
	@Override
	public Function getDerivative()
	{
		// Derivatives need no offset between pieces, so each one is appended directly with its
		// domain's length.
		PartitionFunction derivative = new PartitionFunction(getLeftX());
		int domainCount = getDomainCount();
		for (int i = 0; i < domainCount; i++)
		{
			Domain domain = getDomain(i);
			double domainLength = domain.getLength();
			Function currentFunction = domain.getFunction();
			Function functionDerivative = currentFunction.getDerivative();
			derivative.addFunction(functionDerivative, domainLength);
		}
		return derivative;
	}
	
	@Override
	public String toString()
	{
		String string = super.toString();
		int domainCount = getDomainCount();
		// Appends the domain count, then one tab-indented line per domain with its index.
		string += "(domainCount=" + domainCount + ":\n";
		for (int i = 0; i < domainCount; i++)
		{
			Domain domain = getDomain(i);
			string += "\t" + i + ":" + domain.toString() + "\n";
		}
		string += ")";
		return string;
	}
	
	public static void main(String[] arguments) throws Exception
	{
		System.out.println("\nPartitionFunction test:");
		// function1 gets p1 on [0, 3.1415] and p2 on [3.1415, 9.4245], and function2 gets p3 on
		// [0, 5], so their product has breakpoints {0, 3.1415, 5}; each function is then passed to
		// savePoints with 0, 7 and 100.
		Polynomial p1 = new Polynomial();
		p1.setCoefficients(new double[] { 1.1d, 2.2d, 3.3d });
		Polynomial p2 = new Polynomial();
		p2.setCoefficients(new double[] { 4d, 3d, 2d });
		Polynomial p3 = new Polynomial();
		p3.setCoefficients(new double[] { -1d, -2d, -3d });
		PartitionFunction function1 = new PartitionFunction(0d);
		PartitionFunction function2 = new PartitionFunction(0d);
		function1.addFunction(p1, 3.1415d);
		function1.addFunction(p2, 6.283d);
		function2.addFunction(p3, 5d);
		
		Function function3 = function1.getProduct(function2);
		// function3 ends at 5 and is not closed, so function4 gets a constant closing domain from
		// 5 up to Double.MAX_VALUE.
		Function function4 = function3.getIntegral(0d);
		Function function5 = function4.getDerivative();
		
		System.out.println("Multiplication:\n" + function3);
		System.out.println("Integration:\n" + function4);
		System.out.println("Differentiation:\n" + function5);
		System.out.println("\nDefinite integral:" + function3.getDefiniteIntegral(0.2d, 4d));
		System.out.println("      (parabolic):" + function3.getDefiniteIntegral(0.2d, 4d, new ParabolicIntegrator(11)));
		savePoints("function1.txt", function1, 0d, 7d, 100);
		savePoints("function2.txt", function2, 0d, 7d, 100);
		savePoints("function3.txt", function3, 0d, 7d, 100);
		savePoints("function4.txt", function4, 0d, 7d, 100);
		savePoints("function5.txt", function5, 0d, 7d, 100);
	}
}
