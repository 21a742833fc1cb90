package cytoscape.view;

import cytoscape.CyNetwork;
import cytoscape.visual.VisualStyle;

import giny.view.NodeView;

import java.util.Iterator;

/**
 * Stand-in for Cytoscape 2.8.3's cytoscape.view.CyNetworkView: a view of a network.
 */
public interface CyNetworkView {

	CyNetwork getNetwork();

	void setZoom(double zoom);

	Iterator<NodeView> getNodeViewsIterator();

	/** The appearance the view is drawn in. */
	void setVisualStyle(VisualStyle visualStyle);
}
