/*
 * Reports bad integrator settings, such as an unsupported point count or type.
 */
package cz.zalvero.function.integrator;

import cz.zalvero.function.FunctionException;

public class IntegratorException extends FunctionException
{
    public IntegratorException(String report)
    {
        super(report);
    }
}
