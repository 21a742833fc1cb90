package cytoscape;

import cytoscape.ding.DingNetworkView;
import cytoscape.plugin.CytoscapePlugin;
import cytoscape.view.CyNetworkView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Cytoscape 2.8.3's cytoscape.Cytoscape: creates networks with their own
 * identifiers and keeps the network views by the identifier of their network.
 */
public class Cytoscape {

	private static int lastNetworkNr = 0;
	private static Map<String, CyNetworkView> networkViews = new HashMap<String, CyNetworkView>();

	public static CyNetwork createNetwork(String title) {
		lastNetworkNr++;
		return new CyNetwork(String.valueOf(lastNetworkNr), title);
	}

	/**
	 * Makes a view of the network, lets the loaded plugins act on it (a layout plugin gives its
	 * nodes positions) and registers it for getNetworkView.
	 */
	public static CyNetworkView createNetworkView(CyNetwork network) {
		CyNetworkView view = new DingNetworkView(network);
		CytoscapePlugin.viewCreated(view);
		networkViews.put(network.getIdentifier(), view);
		return view;
	}

	/**
	 * The view of the network with that identifier, or null when it has none.
	 */
	public static CyNetworkView getNetworkView(String networkIdentifier) {
		return networkViews.get(networkIdentifier);
	}
}
