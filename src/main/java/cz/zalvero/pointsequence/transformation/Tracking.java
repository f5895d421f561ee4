/*
 * Specialises the inherited Duplicity grouping with a circular neighbourhood in the plane of the
 * first two coordinates. main runs it with distance 0.29 on a text file and saves the result to
 * another file.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.pointsequence.PointSequence;
import cz.zalvero.pointsequence.io.TXTLoader;
import cz.zalvero.pointsequence.io.TXTSaver;

public class Tracking extends Duplicity {
   /**
    * Compares the squared Euclidean distance with distanceSq, so no square root is needed, and a
    * point on the boundary counts as inside. With centroid (0, 0) and point (0.2, 0.2) the value
    * is 0.08, which is inside when distanceSq is 0.09. Coordinates beyond the second are ignored.
    */
   public boolean inside(double[] centroid, double[] point) {
      double diffX = point[0] - centroid[0];
      double diffY = point[1] - centroid[1];
      double pointSqDistance = diffX * diffX + diffY * diffY;
      
      if (pointSqDistance <= distanceSq) {
         return true;
      }
      
      return false;
   }
   
   public Object clone() {
      Tracking duplicity = new Tracking();
      // Goes through setDistance rather than a plain field copy, so anything setDistance derives
      // from the distance is also set on the copy.
      duplicity.setDistance(distance);
      return duplicity; 
   }
   
   public static void main(String[] args) throws Exception {
      PointSequence sequence = TXTLoader.loadFrom("pointsequence/star_source.txt");
      System.out.println(sequence);
      
      Tracking transform = new Tracking();
      transform.setDistance(0.29);
      sequence = transform.transform(sequence);
            
      System.out.println(sequence);
      
      TXTSaver.save(sequence, "pointsequence/star_result.txt");
   }
}
