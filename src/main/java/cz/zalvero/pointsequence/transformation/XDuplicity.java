/*
 * Collapses runs of consecutive points into one averaged point when each point's x lies within
 * distance of the current group's mean x. Points are scanned in order, and each one either joins
 * the open group, updating its running mean, or closes that group and starts a new one. Only
 * neighbours in the sequence are merged, never points that are far apart in the list.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointArray;
import cz.zalvero.pointsequence.PointSequence;

public class XDuplicity extends DistantAdapter implements Cloneable {
   public PointSequence transform(PointSequence sequence) {
      int pointCount = sequence.size();
      int pointDimension = sequence.dimension();
      
      // A negative distance is rejected, and the check runs before any point is read.
      if (distance < 0) {
         throw new RuntimeException("Negative distance is not allowed.");
      }
      
      if (pointCount < 1) {
         throw new MissingPointException("There is no point in the sequence.");
      }
      
      PointArray result = new PointArray();
      double[] centroid = sequence.get(0);
      int centroidCount = 1;
      
      // Trace with distance 1 and x values 1, 2, 3: point 2 joins the first group, making the mean
      // x 1.5. Point 3 is 1.5 away, so the group (1.5, 3, 3) is emitted and point 3 opens a new
      // group.
      for (int seqIdx = 1; seqIdx < pointCount; seqIdx++) {
         double[] one = sequence.get(seqIdx);
         // The test is against the running mean, so a group can drift along x as points join it.
         if (inside(one, centroid)) {
            for (int dim = 0; dim < pointDimension; dim++) {
               // Incremental mean: with n points averaged so far, the new mean (old·n + one)/(n +
               // 1) equals the plain mean of all n + 1 points.
               centroid[dim] = (centroid[dim] * centroidCount + one[dim]) / (centroidCount + 1);
            }
            centroidCount++;
         }
         else {
            result.add(centroid);
            centroid = one;
            centroidCount = 1;
         }
      }
      
      // centroidCount is at least 1 here, so the last open group is always emitted.
      if (centroidCount != 0) {
         result.add(centroid);
      }
      
      return result;
   }

   public boolean inside(double[] one, double[] centroid) {
      double xdiff = Math.abs(one[0] - centroid[0]);
      // The boundary counts as inside, so a distance of 0 merges only points with equal x.
      if (xdiff <= distance) {
         return true;
      }
      return false;
   }
   
   public Object clone() {
      XDuplicity duplicity = new XDuplicity();
      duplicity.distance = distance;
      return duplicity; 
   }
   
   public static void main(String[] args) throws Exception {
      PointSequence sequence;
      
      sequence = new PointArray();
      sequence.add(new double[] {1.0, 5.0, 6.0});
      sequence.add(new double[] {2.0, 1.0, 0.0});
      sequence.add(new double[] {3.0, 4.0, 8.0});
      System.out.println(PointArray.toString(sequence));
      
      XDuplicity transform = new XDuplicity();
      transform.setDistance(1.0);
      sequence = transform.transform(sequence);
      
      System.out.println(PointArray.toString(sequence));
   }
}
