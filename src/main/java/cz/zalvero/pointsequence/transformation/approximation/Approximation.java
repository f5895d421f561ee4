package cz.zalvero.pointsequence.transformation.approximation;

/*
 * An empty interface marking transformations which use a discrete approximation.
 */

public interface Approximation {
}
