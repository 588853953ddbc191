package org.vaadin.sebastian.dock;

/**
 * 
 * Defines the LabelPosition of a dock.
 * 
 */
public enum LabelPosition {

	/**
	 * Label at the top left.
	 */
	TOP_LEFT,

	/**
	 * Label at the top center.
	 */
	TOP_CENTER,

	/**
	 * Label at the top right.
	 */
	TOP_RIGHT,

	/**
	 * Label at the middle left.
	 */
	MIDDLE_LEFT,

	/**
	 * Label at the middle center.
	 */
	MIDDLE_CENTER,

	/**
	 * Label at the middle right.
	 */
	MIDDLE_RIGHT,

	/**
	 * Label at the bottom left.
	 */
	BOTTOM_LEFT,

	/**
	 * Label at the bottom center.
	 */
	BOTTOM_CENTER,

	/**
	 * Label at the bottom right.
	 */
	BOTTOM_RIGHT;
}
