package cz.zalvero.function;

/**
 * Simplifyable interface provides functions with ability of simplification.
 */
public interface Simplifyable {

    /**
     * This method simplifies this instance and returns simplified one.
     */
    Function simplify();

}
