/*
 * Finds at run time every concrete Transformation in the transformation package, using
 * PackageExplorer to list the package's classes.
 */
package cz.zalvero.pointsequence.transformation;

import cz.zalvero.util.PackageExplorer;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class Transformations {
   /**
    * The private constructor leaves only static use.
    */
   private Transformations() {
   }
   
   public static List<Class> getTransformations() throws ClassNotFoundException {
      List<Class> classes = PackageExplorer.getClasses("cz.zalvero.pointsequence.transformation");
      ArrayList<Class> transformations = new ArrayList<Class>();
      
      for (Class oneClass : classes) {
         // Keeps classes assignable to Transformation. The abstract check then drops abstract
         // bases such as SplineInterpolator, and it also drops the Transformation interface
         // itself, because interfaces carry the abstract modifier.
         if (Transformation.class.isAssignableFrom(oneClass)) {
            if (!Modifier.isAbstract(oneClass.getModifiers())) {
               transformations.add(oneClass);
            }
         }
      }
      
      return transformations;
   }
   
   public static void main(String[] args) throws Exception {
      List<Class> list = getTransformations();
      for (Class one : list) {
         System.out.println(one.getName());
      }
   }
}
