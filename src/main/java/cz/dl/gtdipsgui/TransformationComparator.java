/*
 * Orders classes by simple name only, so same-named classes from different packages compare equal.
 */
package cz.dl.gtdipsgui;

import java.util.Comparator;

public class TransformationComparator implements Comparator<Class>{
	@Override
    public int compare(Class first, Class second) {
		
		String s1 = first.getSimpleName();
        String s2 = second.getSimpleName();            

        return s1.compareTo(s2);
    }
}
