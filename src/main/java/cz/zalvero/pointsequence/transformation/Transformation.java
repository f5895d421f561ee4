/*
 * Contract for point-sequence transformations: transform returns the transformed sequence, and
 * clone is made public so configured instances can be copied.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointSequence;

public interface Transformation extends Cloneable
{
   PointSequence transform(PointSequence sequence);
   
   Object clone();
}
