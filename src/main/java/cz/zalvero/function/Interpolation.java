package cz.zalvero.function;

/**
 * Rozhrani pro interpolaci.
 *
 */
public interface Interpolation
{
	/**
	 * Strokuje funkci PartitionFunction procházející zadanými body.
	 *
	 * @param x body x
	 * @param y body y
	 * @return <code>PartitionFunction</code>
	 */
	public PartitionFunction stroke(double[] x,double[] y);
}
