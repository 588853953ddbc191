/*
 * Holds the items and settings that Dock writes and the client side reads; each keeps its default
 * until a Dock setter changes it.
 */
package org.vaadin.sebastian.dock;

import com.vaadin.shared.ui.JavaScriptComponentState;

import java.util.ArrayList;

/**
 * State details for the Dock component.
 * 
 */
public class DockState extends JavaScriptComponentState {

	private static final long serialVersionUID = -1976031648474721067L;

	public Alignment alignment = Alignment.TOP;

	/**
	 * An item's list position is the index in its icon resource key.
	 */
	public ArrayList<DockItem> items = new ArrayList<DockItem>();

	public int size = 40;

	public int maxSize = 60;

	/**
	 * A two-letter code that Dock maps to and from LabelPosition.
	 */
	public String labelPosition = "tr";

	public int ratio = 50;

	public int duration = 300;

	public int fadeIn = 0;

	public double coefficient = 1.5;

	public int distance = 72;

	public DockState() {
		super();

		// default width
		width = "200px";
	}
}
