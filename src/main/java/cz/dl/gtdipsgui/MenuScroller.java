package cz.dl.gtdipsgui;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.Timer;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Lets a menu show at most scrollCount of its items at a time. An up and a down item scroll the
 * others into view every interval ms while the pointer rests on them or they are pressed; the
 * first topFixedCount and the last bottomFixedCount items stay in place.
 */
public class MenuScroller {

	private JPopupMenu popup;
	private Component[] items;
	private int scrollCount;
	private int topFixedCount;
	private int bottomFixedCount;
	private JMenuItem up;
	private JMenuItem down;
	/**Index of the first scrolling item shown, counted from the first one that is not fixed.*/
	private int first = 0;

	public static MenuScroller setScrollerFor(JMenu menu, int scrollCount, int interval, int topFixedCount, int bottomFixedCount) {
		return new MenuScroller(menu.getPopupMenu(), scrollCount, interval, topFixedCount, bottomFixedCount);
	}

	private MenuScroller(JPopupMenu popup, int scrollCount, int interval, int topFixedCount, int bottomFixedCount) {
		this.popup = popup;
		this.items = popup.getComponents();
		this.scrollCount = scrollCount;
		this.topFixedCount = topFixedCount;
		this.bottomFixedCount = bottomFixedCount;
		up = new ScrollItem("\u25B2", -1, interval);
		down = new ScrollItem("\u25BC", 1, interval);
		if(items.length - topFixedCount - bottomFixedCount <= scrollCount) return;	//Everything fits
		popup.addPopupMenuListener(new PopupMenuListener() {
			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				scroll(0);
			}
			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			}
			@Override
			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
	}

	/**
	 * Moves the shown part by step items, within the list, and rebuilds the popup.
	 */
	private void scroll(int step) {
		int scrollable = items.length - topFixedCount - bottomFixedCount;
		first = Math.max(0, Math.min(first + step, scrollable - scrollCount));
		popup.removeAll();
		for(int i = 0; i < topFixedCount; i++) popup.add(items[i]);
		popup.add(up);
		for(int i = first; i < first + scrollCount; i++) popup.add(items[topFixedCount + i]);
		popup.add(down);
		for(int i = items.length - bottomFixedCount; i < items.length; i++) popup.add(items[i]);
		up.setEnabled(first > 0);
		down.setEnabled(first + scrollCount < scrollable);
		popup.pack();
	}

	/**
	 * Scrolls while armed, that is while the pointer rests on it or presses it.
	 */
	private class ScrollItem extends JMenuItem {

		ScrollItem(String text, int step, int interval) {
			super(text);
			setHorizontalAlignment(CENTER);
			Timer timer = new Timer(interval, e -> scroll(step));
			addChangeListener(e -> {
				if(isArmed()) timer.start();
				else timer.stop();
			});
		}

		@Override
		protected void processMouseEvent(MouseEvent e) {
			// A release would choose the item and close the menu; this item only scrolls.
			if(e.getID() != MouseEvent.MOUSE_RELEASED) super.processMouseEvent(e);
		}
	}
}
