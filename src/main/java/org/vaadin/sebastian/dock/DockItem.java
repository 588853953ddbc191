package org.vaadin.sebastian.dock;

import com.vaadin.server.Resource;

import java.io.Serializable;

/**
 * Dock item holds the attributes of an item in a dock.
 * 
 */
public class DockItem implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String description;

	protected Resource icon;

	/**
	 * Package-private so that only Dock sets it. It stays null until the item is added to a dock,
	 * and until then change notices are skipped.
	 */
	DirtyListener dirtyListener;

	/**
	 * Constructs a default Dock item.
	 */
	public DockItem() {

	}

	/**
	 * Constructs a DockItem with specified icon.
	 * 
	 * @param icon
	 */
	public DockItem(Resource icon) {
		this.icon = icon;
		if (dirtyListener != null) {
			dirtyListener.dockIsDirty();
		}
	}

	/**
	 * Constructs a DockItem with specified icon and description.
	 * 
	 * @param icon
	 * @param description
	 */
	public DockItem(Resource icon, String description) {
		this.icon = icon;
		this.description = description;
		if (dirtyListener != null) {
			dirtyListener.dockIsDirty();
		}
	}

	/**
	 * Get the item description.
	 * 
	 * @return
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Set the item description.
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
		// Notifies the owning dock after the field has changed, so the state it resends carries
		// the new value.
		if (dirtyListener != null) {
			dirtyListener.dockIsDirty();
		}
	}

	/**
	 * Get the item icon.
	 * 
	 * @return
	 */
	public Resource getIcon() {
		return icon;
	}

	/**
	 * Set the item icon.
	 * 
	 * @param icon
	 */
	public void setIcon(Resource icon) {
		// The owning dock registers the new icon again under the item's key.
		this.icon = icon;
		if (dirtyListener != null) {
			dirtyListener.dockIsDirty();
		}
	}

}
