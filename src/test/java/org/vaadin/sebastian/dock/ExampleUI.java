package org.vaadin.sebastian.dock;

import com.vaadin.server.ThemeResource;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinServlet;
import com.vaadin.ui.Notification;
import com.vaadin.ui.UI;
import com.vaadin.ui.VerticalLayout;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.vaadin.sebastian.dock.events.DockClickEvent;
import org.vaadin.sebastian.dock.events.DockClickListener;

/**
 * The example page: one {@link Dock} with four items at the bottom, and a notification for each
 * click. Its main method serves it at http://127.0.0.1:8080/ (the system property "port" sets
 * another port).
 */
public class ExampleUI extends UI {

	private static final long serialVersionUID = 1L;

	@Override
	protected void init(VaadinRequest request) {
		Dock dock = new Dock();
		dock.addItem(Dock.createItem(new ThemeResource("../runo/icons/32/ok.png"), "Ok"));
		dock.addItem(Dock.createItem(new ThemeResource("../runo/icons/32/email.png"), "Email"));
		dock.addItem(Dock.createItem(new ThemeResource("../runo/icons/32/calendar.png"), "Calendar"));
		dock.addItem(Dock.createItem(new ThemeResource("../runo/icons/32/folder.png"), "Folder"));
		dock.addClickListener(new DockClickListener() {
			public void dockItemClicked(DockClickEvent event) {
				Notification.show("Clicked " + event.getItem().getDescription() + " at index "
						+ event.getItemIndex());
			}
		});
		// A dock at the bottom of the page, as on a desktop, with room for the labels above it.
		dock.setAlignment(Alignment.BOTTOM);
		VerticalLayout layout = new VerticalLayout(dock);
		layout.setSizeFull();
		layout.setComponentAlignment(dock, com.vaadin.ui.Alignment.BOTTOM_CENTER);
		setContent(layout);
	}

	/**
	 * Starts embedded Jetty on 127.0.0.1 with this UI on the given port.
	 */
	public static Server start(int port) throws Exception {
		Server server = new Server(new InetSocketAddress("127.0.0.1", port));
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		ServletHolder holder = new ServletHolder(new VaadinServlet());
		holder.setInitParameter("UI", ExampleUI.class.getName());
		context.addServlet(holder, "/*");
		server.setHandler(context);
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.getInteger("port", 8080)).join();
	}
}
