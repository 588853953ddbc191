package org.vaadin.sebastian.dock;

/**
 * An interface used to notify a dock that one of its items is dirty.
 * <p>
 * A {@link DockItem} uses this interface to have its {@link Dock} call
 * markAsDirty().
 * 
 */
interface DirtyListener {
	/**
	 * Notifies the registered dock that one of its items is dirty.
	 */
	public void dockIsDirty();
}
