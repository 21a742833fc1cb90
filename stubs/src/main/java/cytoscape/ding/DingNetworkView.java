package cytoscape.ding;

import cytoscape.CyNetwork;
import cytoscape.view.CyNetworkView;

import ding.view.DGraphView;

/**
 * Stand-in for Cytoscape 2.8.3's cytoscape.ding.DingNetworkView: the network view that Cytoscape
 * creates, a DGraphView seen as a CyNetworkView.
 */
public class DingNetworkView extends DGraphView implements CyNetworkView {

	public DingNetworkView(CyNetwork network) {
		super(network);
	}
}
