/**
 * Client side of Dock: Vaadin calls this function once for each Dock. On every state change the
 * dock is built afresh from the state and handed to the jqDock plugin.
 */
window.org_vaadin_sebastian_dock_Dock = function() {
	var connector = this;
	var reported = {};

	// Each unusable icon is reported once: the error that the server then shows changes the state,
	// which builds the dock again.
	function report(index, url) {
		if (!reported[index + " " + url]) {
			reported[index + " " + url] = true;
			connector.throwResourceException(index);
		}
	}

	this.onStateChange = function() {
		var state = connector.getState();
		var element = jQuery(connector.getElement()).empty();
		jQuery.each(state.items, function(index, item) {
			// The icon of the item at this index is registered as "dockItemIcon_<index>".
			var resource = state.resources["dockItemIcon_" + index];
			if (!resource) {
				report(index, null);
				return;
			}
			var url = connector.translateVaadinUri(resource.uRL);
			jQuery("<img>").attr("alt", item.description || "").on("error", function() {
				report(index, url);
			}).on("click", function() {
				connector.itemClicked(index);
			}).attr("src", url).appendTo(element);
		});
		element.jqDock({
			alignment : state.alignment,
			size : state.size,
			maxSize : state.maxSize,
			labelPosition : state.labelPosition,
			ratio : state.ratio,
			duration : state.duration,
			fadeIn : state.fadeIn,
			coefficient : state.coefficient,
			distance : state.distance
		});
	};
};
