package org.vaadin.sebastian.dock.events;

/**
 * Each registered listener is called once for every item click the client reports.
 */
public interface DockClickListener {
    /**
     * A DockClickEvent is thrown when an item in the dock is clicked
     * 
     * @param event
     */
    public void dockItemClicked(DockClickEvent event);

}
