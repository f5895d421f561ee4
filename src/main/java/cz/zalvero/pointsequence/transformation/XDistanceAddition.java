/*
 * Supplies the signed difference in x as the distance used by the inherited DistanceAddition.
 */
package cz.zalvero.pointsequence.transformation;

public class XDistanceAddition extends DistanceAddition {
   /**
    * The result is signed: start x 1 and finish x 4 give 3, and the reverse order gives −3. All
    * other coordinates are ignored.
    */
   public double distance(double[] start, double[] finish) {
      return finish[0] - start[0];
   }
   
   public Object clone() {
      XDistanceAddition transform = new XDistanceAddition();
      return transform;
   }
   
   public static void main(String[] args) throws Exception {
      
   }
}
