package org.vaadin.sebastian.dock;

import com.vaadin.annotations.JavaScript;
import com.vaadin.server.Resource;
import com.vaadin.ui.AbstractJavaScriptComponent;
import com.vaadin.ui.JavaScriptFunction;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.vaadin.sebastian.dock.events.DockClickEvent;
import org.vaadin.sebastian.dock.events.DockClickListener;
import org.vaadin.sebastian.dock.exceptions.InvalidResourceException;

/**
 * Scripts load in the listed order, so jQuery comes before the jqDock plugin and the connector
 * comes last.
 */
@JavaScript({ "jquery-1.8.3.min.js", "jquery.jqdock.min.js", "dock_connector.js" })
public class Dock extends AbstractJavaScriptComponent implements DirtyListener {

	private static final long serialVersionUID = 1L;

	// Prefix for per-item resource keys. The item at index 2 is registered as "dockItemIcon_2", so
	// the keys must follow list positions.
	protected final String ICON_RESOURCE_ID = "dockItemIcon";

	// This is a set, so adding the same listener twice registers it only once, and the
	// notification order is unspecified.
	protected final HashSet<DockClickListener> listeners = new HashSet<DockClickListener>();

	/**
	 * Constructs a {@link Dock} with a fixed size.
	 */
	public Dock() {
		// click listener
		addFunction("itemClicked", new JavaScriptFunction() {
			private static final long serialVersionUID = 1L;

			public void call(JSONArray arguments) throws JSONException {
				// The client passes the clicked item's position. An index outside the item list
				// makes get throw IndexOutOfBoundsException, and no listener is called.
				int index = arguments.getInt(0);
				DockItem item = getState().items.get(index);
				for (DockClickListener listener : listeners) {
					// A new event is built for each listener, so one listener changing its event
					// cannot affect the next.
					DockClickEvent event = new DockClickEvent();
					event.setItem(item);
					event.setItemIndex(index);
					listener.dockItemClicked(event);
				}
			}
		});

		// resource exception listener (used to throw exception)
		addFunction("throwResourceException", new JavaScriptFunction() {
			private static final long serialVersionUID = 1L;

			public void call(JSONArray arguments) throws JSONException {
				// Rethrown on the server when the client reports that the item at this index has
				// an unusable icon.
				throw new InvalidResourceException(arguments.getInt(0));
			}
		});

	}

	@Override
	protected DockState getState() {
		// The cast holds because createState always returns a DockState.
		return (DockState) super.getState();
	}

	@Override
	protected DockState createState() {
		return new DockState();
	}

	/**
	 * Create the dock item with hint.
	 * 
	 * @param resource
	 *            icon for the dock item
	 * @param description
	 *            description for the dock item
	 * @return DockItem dock item
	 */
	public static DockItem createItem(Resource resource, String description) {
		// Items start without a dock listener; Dock sets it only when the item is added.
		DockItem item = new DockItem();
		item.setIcon(resource);
		item.setDescription(description);
		return item;
	}

	/**
	 * Create the dock item without hint.
	 * 
	 * @param resource
	 *            icon for the dock item
	 * @return DockItem dock item
	 */
	public static DockItem createItem(Resource resource) {
		DockItem item = new DockItem();
		item.setIcon(resource);
		return item;

	}

	/**
	 * Add a {@link DockItem} to the component.
	 * 
	 * @param item
	 *            The item to add.
	 */
	public void addItem(DockItem item) {
		// The item is added first, so its key is the last position, even if it is already present.
		getState().items.add(item);
		// Later icon or description changes on the item will now mark this dock dirty.
		item.dirtyListener = this;
		setResource(ICON_RESOURCE_ID + "_" + (getState().items.size() - 1),
				item.getIcon());
	}

	/**
	 * Inserts the DockItem to this Dock at specified location. If the location
	 * is equal to the size of this Dock, the {@link DockItem} is added at the
	 * end. In other cases, the icon that was previously in the location and
	 * subsequent icons have their indices incremented.
	 * 
	 * @param index
	 * @param item
	 */
	public void addItem(int index, DockItem item) {
		// Throws IndexOutOfBoundsException unless 0 <= index <= size.
		getState().items.add(index, item);
		item.dirtyListener = this;
		setResource(ICON_RESOURCE_ID + "_" + index, item.getIcon());
		// Every later item moved up one place, so its icon is registered again under its new key.
		// Inserting at 1 into three items rewrites keys _2 and _3.
		updateResources(index + 1);
	}

	/**
	 * Removes the {@link DockItem} from the component.
	 * 
	 * @param item
	 */
	public void removeItem(DockItem item) {
		// Removes only the first equal entry. Nothing changes if the item is absent.
		getState().items.remove(item);
		// A removed item no longer marks this dock dirty, unless it is still in it once more.
		if (item.dirtyListener == this && !getState().items.contains(item)) {
			item.dirtyListener = null;
		}
		// Items after the removed one moved down, so keys are rewritten from position 0 for the
		// current list.
		updateResources(0);
	}

	/**
	 * Internal use only, do not use.
	 */
	private void updateResources(int from) {
		// The size is read again on each pass. A start past the end writes nothing.
		for (int i = from; i < getState().items.size(); i++) {
			DockItem item = getState().items.get(i);
			setResource(ICON_RESOURCE_ID + "_" + i, item.getIcon());
		}
	}

	/**
	 * Returns list of {@link DockItem} enquiering the component.
	 * 
	 * @return unmodifiableList list of DockItems.
	 */
	public List<DockItem> getItems() {
		// A read-only view of the live state list, so it reflects later adds and removes.
		return Collections.unmodifiableList(getState().items);
	}

	/**
	 * Adds a DockClickListener to the component that gets notified when a
	 * DockItem of this Dock is clicked.
	 * 
	 * @param listener
	 */
	public void addClickListener(DockClickListener listener) {
		listeners.add(listener);
	}

	/**
	 * Removes a DockClickListener from the component.
	 * 
	 * @param listener
	 * @return Returns true if the listener was found.
	 */
	public boolean removeClickListener(DockClickListener listener) {
		return listeners.remove(listener);
	}

	/**
	 * Defines the Alignment in accordance with the window.
	 * 
	 * @param alignment
	 *            see {@link Alignment}
	 */
	public void setAlignment(Alignment alignment) {
		getState().alignment = alignment;
	}

	public Alignment getAlignment() {
		return getState().alignment;
	}

	/**
	 * Defines the Duration for hiding and showing the labels. (in
	 * milliseconds). Use 0 (zero) for no animation. Use a negative number for
	 * no hiding of the labels (always visible).
	 * 
	 * @param duration
	 */
	public void setDuration(int duration) {
		getState().duration = duration;
	}

	public int getDuration() {
		return getState().duration;
	}

	/**
	 * Determines the ratio of the original icon size to the original icon size
	 * when the mouse is moved over the middle of a flat single icon (0-99).
	 * 
	 * @param ratio
	 */
	public void setExpandRatio(int ratio) {
		getState().ratio = ratio;
	}

	public int getExpandRatio() {
		return getState().ratio;
	}

	/**
	 * Speed of the icon fade in
	 * <ul>
	 * <li>0: no fade in</li>
	 * <li>&gt;0: fade time in milliseconds</li>
	 * <li>&lt;0: fade in delay in milliseconds / 100 relative to the duration
	 * of the current move of each icon (ex: -15 is 1.5x the move time)</li>
	 * </ul>
	 * 
	 * @param fadeIn
	 *            Speed of the icon fade in.
	 */
	public void setFadeIn(int fadeIn) {
		getState().fadeIn = fadeIn;
	}

	public int getFadeIn() {
		return getState().fadeIn;
	}

	/**
	 * Initial (idle) width/height of the dock icons. Our examples work best
	 * with a value of 32.
	 * 
	 * @param size
	 *            Initial (idle) size of the dock icon.
	 */
	public void setSize(int size) {
		getState().size = size;
	}

	public int getSize() {
		return getState().size;
	}

	/**
	 * Maximum scaled width/height of the dock icons.Our examples work best
	 * (horizontal dock config or vertical dock config) with a value forty
	 * percent above the initial (idle) size above, ex.: 45.
	 * 
	 * @param size
	 *            Maximum size of the dock icon.
	 */
	public void setSizeMax(int size) {
		getState().maxSize = size;
	}

	public int getSizeMax() {
		return getState().maxSize;
	}

	/**
	 * Location of the descriptive label (where it appears when an icon is
	 * zoomed). Our dock examples use '{@link LabelPosition#TOP_RIGHT}' for
	 * horizontal docks and '{@link LabelPosition#TOP_LEFT}' or
	 * '{@link LabelPosition#TOP_CENTER}' for vertical docks.
	 * 
	 * @return LabelPosition
	 */
	public LabelPosition getLabelPosition() {
		// Maps the two-letter code kept in the state back to the enum. A code not listed here
		// yields null.
		if (getState().labelPosition.equals("tl")) {
			return LabelPosition.TOP_LEFT;
		} else if (getState().labelPosition.equals("tc")) {
			return LabelPosition.TOP_CENTER;
		} else if (getState().labelPosition.equals("tr")) {
			return LabelPosition.TOP_RIGHT;
		} else if (getState().labelPosition.equals("mc")) {
			return LabelPosition.MIDDLE_CENTER;
		} else if (getState().labelPosition.equals("mr")) {
			return LabelPosition.MIDDLE_RIGHT;
		} else if (getState().labelPosition.equals("ml")) {
			return LabelPosition.MIDDLE_LEFT;
		} else if (getState().labelPosition.equals("bc")) {
			return LabelPosition.BOTTOM_CENTER;
		} else if (getState().labelPosition.equals("bl")) {
			return LabelPosition.BOTTOM_LEFT;
		} else if (getState().labelPosition.equals("br")) {
			return LabelPosition.BOTTOM_RIGHT;
		}

		return null;
	}

	/**
	 * Location of the descriptive label (where it appears when an icon is
	 * zoomed). Our dock examples use '{@link LabelPosition#TOP_RIGHT}' for
	 * horizontal docks and '{@link LabelPosition#TOP_LEFT}' or
	 * '{@link LabelPosition#TOP_CENTER}' for vertical docks.
	 * 
	 * @param position
	 */
	public void setLabelPosition(LabelPosition position) {
		// The client receives the two-letter code, not the enum name. A null position throws
		// NullPointerException from the switch.
		switch (position) {
		case TOP_LEFT:
			getState().labelPosition = "tl";
			break;
		case TOP_CENTER:
			getState().labelPosition = "tc";
			break;
		case TOP_RIGHT:
			getState().labelPosition = "tr";
			break;
		case MIDDLE_LEFT:
			getState().labelPosition = "ml";
			break;
		case MIDDLE_CENTER:
			getState().labelPosition = "mc";
			break;
		case MIDDLE_RIGHT:
			getState().labelPosition = "mr";
			break;
		case BOTTOM_LEFT:
			getState().labelPosition = "bl";
			break;
		case BOTTOM_CENTER:
			getState().labelPosition = "bc";
			break;
		case BOTTOM_RIGHT:
			getState().labelPosition = "br";
			break;
		// No constant reaches this branch, and the state would keep its previous code.
		default:
			break;
		}
	}

	/**
	 * The image (animation) area centered on the mouse. If you set this
	 * coefficient to 1, then the animation range will be limited by the maximum
	 * icon size (max dock size) and the space between some other icons.
	 * 
	 * @param coefficient
	 */
	public void setAnimationAreaCoefficient(double coefficient) {
		getState().coefficient = coefficient;
	}

	public double getAnimationAreaCoefficient() {
		return getState().coefficient;
	}

	/**
	 * The distance between a label and the dock when shown
	 * 
	 * @param distance
	 */
	public void setHoverDistance(int distance) {
		getState().distance = distance;
	}

	public int getHoverDistance() {
		return getState().distance;
	}

	@Override
	public void dockIsDirty() {
		// An item's icon may have changed, so the icons are registered again. Marks the whole state
		// dirty, so the items and settings are sent to the client again.
		updateResources(0);
		markAsDirty();
	}
}
