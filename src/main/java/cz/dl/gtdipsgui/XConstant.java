/*
 * Shared icon constant, loaded from a file path relative to the working directory.
 */
package cz.dl.gtdipsgui;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public interface XConstant
{
	public static final Icon EMPTY_IMAGE_ICON = 
		new ImageIcon("menu_spacer.gif");
}
