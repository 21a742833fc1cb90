package cytoscape.visual;

import cytoscape.view.CyNetworkView;

import giny.view.NodeView;

import java.util.Iterator;

/**
 * Stand-in for Cytoscape 2.8.3's cytoscape.visual.VisualMappingManager: applies a visual style to
 * a network view.
 */
public class VisualMappingManager {

	private CyNetworkView networkView;
	private VisualStyle visualStyle;

	public VisualMappingManager(CyNetworkView networkView) {
		this.networkView = networkView;
	}

	public void setVisualStyle(VisualStyle visualStyle) {
		this.visualStyle = visualStyle;
	}

	/**
	 * Gives the view the style's appearance: every node takes the style's size, and the view is
	 * drawn in the style's colours, shape and label font.
	 */
	public void applyAppearances() {
		networkView.setVisualStyle(visualStyle);
		for (Iterator<NodeView> iterator = networkView.getNodeViewsIterator(); iterator.hasNext();) {
			NodeView nodeView = iterator.next();
			nodeView.setWidth(visualStyle.getNodeSize());
			nodeView.setHeight(visualStyle.getNodeSize());
		}
	}

	public CyNetworkView getNetworkView() {
		return networkView;
	}
}
