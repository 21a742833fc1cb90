package ding.view;

import cytoscape.CyNetwork;
import cytoscape.visual.VisualStyle;

import giny.view.NodeView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Cytoscape 2.8.3's ding.view.DGraphView: the view of a network, with a NodeView per
 * node, the zoom and the point of the network shown in the middle, and the appearance (the
 * defaults of a visual style) the painter draws it in.
 */
public class DGraphView {

	private CyNetwork network;
	private Map<String, NodeView> nodeViews = new LinkedHashMap<String, NodeView>();
	private double zoom = 1;
	private double centerX;
	private double centerY;
	private VisualStyle visualStyle = new VisualStyle("default");

	public DGraphView(CyNetwork network) {
		this.network = network;
		for (String nodeId : network.getNodes()) {
			nodeViews.put(nodeId, new NodeView(nodeId, visualStyle.getNodeSize(), visualStyle.getNodeSize()));
		}
	}

	public CyNetwork getNetwork() {
		return network;
	}

	public Iterator<NodeView> getNodeViewsIterator() {
		return nodeViews.values().iterator();
	}

	public NodeView getNodeView(String nodeId) {
		return nodeViews.get(nodeId);
	}

	public double getZoom() {
		return zoom;
	}

	public void setZoom(double zoom) {
		this.zoom = zoom;
	}

	public void setCenter(double x, double y) {
		centerX = x;
		centerY = y;
	}

	public double getCenterX() {
		return centerX;
	}

	public double getCenterY() {
		return centerY;
	}

	public VisualStyle getVisualStyle() {
		return visualStyle;
	}

	public void setVisualStyle(VisualStyle visualStyle) {
		this.visualStyle = visualStyle;
	}
}
