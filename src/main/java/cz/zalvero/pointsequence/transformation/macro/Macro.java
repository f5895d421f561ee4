package cz.zalvero.pointsequence.transformation.macro;

/**
 * Macro transformation is composition of several simple 
 * transformations.
 * 
 * <p><b>Macro definition.</b>
 * These transformations are marked with this interface.
 */
public interface Macro {
}
