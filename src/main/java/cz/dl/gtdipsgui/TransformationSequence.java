/*
 * Holds only a private raw list field, with no methods.
 */
package cz.dl.gtdipsgui;

import java.util.ArrayList;

public class TransformationSequence {
	private ArrayList transformationsInSequence;
}
