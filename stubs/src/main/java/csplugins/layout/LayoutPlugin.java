package csplugins.layout;

import cytoscape.plugin.CytoscapePlugin;
import cytoscape.view.CyNetworkView;

import giny.view.NodeView;

import java.util.Iterator;

/**
 * Stand-in for Cytoscape 2.8.3's layout plugin (csplugins.layout.LayoutPlugin): places the nodes
 * of each new network view on a square grid, row by row in the order of the nodes.
 */
public class LayoutPlugin extends CytoscapePlugin {

	/** Distance between the centres of neighbouring nodes. */
	public static final double GRID_SPACING = 1000;

	protected void onViewCreated(CyNetworkView view) {
		int nrNodes = view.getNetwork().getNodes().size();
		int columns = (int) Math.ceil(Math.sqrt(nrNodes));
		int i = 0;
		for (Iterator<NodeView> iterator = view.getNodeViewsIterator(); iterator.hasNext(); i++) {
			NodeView nodeView = iterator.next();
			nodeView.setXPosition((i % columns) * GRID_SPACING);
			nodeView.setYPosition((i / columns) * GRID_SPACING);
		}
	}
}
