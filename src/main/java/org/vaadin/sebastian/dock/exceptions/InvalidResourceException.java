package org.vaadin.sebastian.dock.exceptions;

/**
 * An exception that is thrown when an item in the dock does not have a valid
 * icon set.
 * 
 */
public class InvalidResourceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructs the InvalidResourceException, taking the index of the
	 * {@link org.vaadin.sebastian.dock.DockItem} as argument.
	 * 
	 * @param index
	 */
	public InvalidResourceException(int index) {
		// The index is the item's position in the dock and matches the suffix of its icon resource
		// key.
		super("Invalid or no resource set for index item : " + index);
	}

}
