/*
 * Unit tests for Dock that check, through its shared state, how items map to icon resources keyed
 * by list position, how clicks arriving as client callbacks reach listeners, how label positions
 * and numeric settings are stored, and that item changes mark the dock dirty. The three items a, b
 * and c serve every test, and two helpers do the checking: assertIcons reads the state's resource
 * map, and call replays a browser callback through Vaadin's RPC manager.
 */
package org.vaadin.sebastian.dock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vaadin.server.ResourceReference;
import com.vaadin.server.ServerRpcManager;
import com.vaadin.server.ServerRpcManager.RpcInvocationException;
import com.vaadin.server.ServerRpcMethodInvocation;
import com.vaadin.server.ThemeResource;
import com.vaadin.server.VaadinRequest;
import com.vaadin.ui.JavaScript.JavaScriptCallbackRpc;
import com.vaadin.ui.UI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.vaadin.sebastian.dock.events.DockClickEvent;
import org.vaadin.sebastian.dock.events.DockClickListener;
import org.vaadin.sebastian.dock.exceptions.InvalidResourceException;

public class DockTest {

	/**
	 * Each item gets its own ThemeResource instance, so assertSame in assertIcons can tell whose
	 * icon sits under a key.
	 */
	private final DockItem a = Dock.createItem(new ThemeResource("a.png"), "a");
	private final DockItem b = Dock.createItem(new ThemeResource("b.png"), "b");
	private final DockItem c = Dock.createItem(new ThemeResource("c.png"), "c");

	@Test
	public void iconKeysFollowListPositions() {
		Dock dock = new Dock();
		dock.addItem(a);
		dock.addItem(c);
		assertIcons(dock, a, c);
		// Inserting b at index 1 shifts c to position 2, so c's icon must move from key
		// "dockItemIcon_1" to "dockItemIcon_2".
		dock.addItem(1, b);
		assertIcons(dock, a, b, c);
		dock.removeItem(a);
		assertIcons(dock, b, c);
		// The same item added again is registered under its new, last position.
		dock.addItem(b);
		assertIcons(dock, b, c, b);
		assertEquals(Arrays.asList(b, c, b), dock.getItems());
	}

	@Test(expected = UnsupportedOperationException.class)
	public void itemsCannotBeChangedThroughGetItems() {
		new Dock().getItems().add(a);
	}

	@Test
	public void clicksReachEachListenerUntilRemoved() throws Exception {
		Dock dock = new Dock();
		dock.addItem(a);
		dock.addItem(b);
		final List<DockClickEvent> events = new ArrayList<DockClickEvent>();
		// The listener is kept in a variable so that the same instance can be handed to
		// removeClickListener later.
		DockClickListener first = events::add;
		dock.addClickListener(first);
		dock.addClickListener(events::add);
		// Index 1 selects b, the callback returns normally so call yields null, and each of the
		// two listeners records one event, giving 2.
		assertNull(call(dock, "itemClicked", 1));
		assertEquals(2, events.size());
		for (DockClickEvent event : events) {
			assertSame(b, event.getItem());
			assertEquals(1, event.getItemIndex());
		}
		assertTrue(dock.removeClickListener(first));
		// The second removal returns false because the listener is no longer registered.
		assertFalse(dock.removeClickListener(first));
		// Only one listener is left, so this click at index 0 adds a single event, making 3.
		call(dock, "itemClicked", 0);
		assertEquals(3, events.size());
		// An index outside the list reaches no listener.
		assertTrue(call(dock, "itemClicked", 2) instanceof IndexOutOfBoundsException);
		assertEquals(3, events.size());
	}

	@Test
	public void resourceExceptionNamesTheIndex() throws Exception {
		// A Dock with no items still formats the given index into the exception message.
		Throwable thrown = call(new Dock(), "throwResourceException", 2);
		assertTrue(thrown instanceof InvalidResourceException);
		assertEquals("Invalid or no resource set for index item : 2", thrown.getMessage());
	}

	@Test
	public void labelPositionsGoThroughTwoLetterCodes() {
		Dock dock = new Dock();
		for (LabelPosition position : LabelPosition.values()) {
			dock.setLabelPosition(position);
			// The code is the first letter plus the letter after the underscore, so a name like
			// TOP_LEFT gives "tl"; with no underscore, indexOf gives -1 and the first letter is
			// taken twice.
			String name = position.name().toLowerCase();
			assertEquals("" + name.charAt(0) + name.charAt(name.indexOf('_') + 1),
					dock.getState().labelPosition);
			assertEquals(position, dock.getLabelPosition());
		}
	}

	@Test
	public void settingsLandInTheState() {
		Dock dock = new Dock();
		dock.setAlignment(Alignment.LEFT);
		// Negative values are passed on purpose: the assertions below show the setters store them
		// as given.
		dock.setDuration(-1);
		dock.setExpandRatio(20);
		dock.setFadeIn(-15);
		dock.setSize(32);
		dock.setSizeMax(45);
		dock.setAnimationAreaCoefficient(2.5);
		dock.setHoverDistance(10);
		DockState state = dock.getState();
		assertEquals(Alignment.LEFT, state.alignment);
		// The list order follows the setter calls above, so one assertion compares all six int
		// fields.
		assertEquals(Arrays.asList(-1, 20, -15, 32, 45, 10), Arrays.asList(state.duration,
				state.ratio, state.fadeIn, state.size, state.maxSize, state.distance));
		// A delta of 0 demands exact equality, which holds because 2.5 is exactly representable as
		// a double.
		assertEquals(2.5, state.coefficient, 0);
	}

	@Test
	public void itemChangesMarkTheirDockDirty() {
		Dock dock = new Dock();
		// An anonymous UI with an empty init gives the dock a connector tracker without any
		// request.
		UI ui = new UI() {
			@Override
			protected void init(VaadinRequest request) {
			}
		};
		ui.setContent(dock);
		dock.addItem(a);
		// Clearing every dirty flag first means the isDirty below can only come from the
		// description change.
		ui.getConnectorTracker().markAllConnectorsClean();
		a.setDescription("changed");
		assertTrue(ui.getConnectorTracker().isDirty(dock));
		// A new icon is registered again under the item's key.
		a.setIcon(c.getIcon());
		assertIcons(dock, c);
	}

	private static void assertIcons(Dock dock, DockItem... items) {
		for (int i = 0; i < items.length; i++) {
			// A missing key makes get return null, so the test then fails with a
			// NullPointerException on getResource.
			ResourceReference icon = (ResourceReference) dock.getState().resources
					.get("dockItemIcon_" + i);
			assertSame(items[i].getIcon(), icon.getResource());
		}
	}

	/**
	 * Invokes a callback as a browser's call arrives; returns what it threw, or null.
	 */
	private static Throwable call(Dock dock, String name, int index) throws Exception {
		// The invocation names the "call" method of the JavaScript callback RPC with its 2
		// parameters, as a browser's callback arrives.
		ServerRpcMethodInvocation invocation = new ServerRpcMethodInvocation(null,
				JavaScriptCallbackRpc.class, "call", 2);
		// The parameters are the callback's name and a JSON array holding its single argument, the
		// index.
		invocation.setParameters(new Object[] { name, new JSONArray().put(index) });
		try {
			ServerRpcManager.applyInvocation(dock, invocation);
			return null;
		} catch (RpcInvocationException e) {
			// The method's own exception, inside the reflective call's.
			return e.getCause().getCause();
		}
	}
}
