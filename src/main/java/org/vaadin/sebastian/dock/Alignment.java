package org.vaadin.sebastian.dock;

/**
 * 
 * Defines alignment of dock.
 * 
 */
public enum Alignment {

	/**
	 * Places the dock at the top.
	 */
	TOP,

	/**
	 * The Java side stores this value in the dock state unchanged.
	 */
	MIDDLE,

	/**
	 * Places the dock at the bottom.
	 */
	BOTTOM,

	LEFT,

	CENTER,

	RIGHT;
}
