package org.vaadin.sebastian.dock.events;

import org.vaadin.sebastian.dock.DockItem;

/**
 * A plain holder filled in by Dock for each listener. The item and index describe the same entry
 * at the time of the click.
 */
public class DockClickEvent {

	protected DockItem item;

	private int index;

	/**
	 * Returns the dock item of this event
	 * 
	 * @return
	 */
	public DockItem getItem() {
		return item;
	}

	/**
	 * Sets the dock item of this event
	 * 
	 * @param item
	 */
	public void setItem(DockItem item) {
		this.item = item;
	}

	/**
	 * Sets the index of the item for this event
	 * 
	 * @param index
	 */
	public void setItemIndex(int index) {
		this.index = index;
	}

	/**
	 * Returns the index of the item for this event
	 * 
	 * @return
	 */
	public int getItemIndex() {
		return index;
	}
}
