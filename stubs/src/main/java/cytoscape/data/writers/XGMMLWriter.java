/*
 * Nodes come from the view's iterator, with their attributes looked up in the network by node
 * identifier, and edges come from the network; each attribute's XGMML type follows its Java class,
 * and anything other than Integer, Double or Boolean is written as string.
 */
package cytoscape.data.writers;

import cytoscape.CyNetwork;
import cytoscape.view.CyNetworkView;

import giny.view.NodeView;

import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Cytoscape 2.8.3's cytoscape.data.writers.XGMMLWriter: writes a network as XGMML,
 * each node of the view with its attributes and its position and size, then each edge with its
 * attributes.
 */
public class XGMMLWriter {

	private CyNetwork network;
	private CyNetworkView view;

	public XGMMLWriter(CyNetwork network, CyNetworkView view) {
		this.network = network;
		this.view = view;
	}

	/**
	 * Writes the XGMML document and closes the writer.
	 */
	public void write(Writer writer) throws IOException {
		try {
			writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n");
			writer.write("<graph label=\"" + escape(network.getTitle()) + "\" directed=\"1\" xmlns=\"http://www.cs.rpi.edu/XGMML\">\n");
			for (Iterator<NodeView> iterator = view.getNodeViewsIterator(); iterator.hasNext();) {
				NodeView nodeView = iterator.next();
				String nodeId = escape(nodeView.getNodeId());
				writer.write("  <node label=\"" + nodeId + "\" id=\"" + nodeId + "\">\n");
				writeAttributes(writer, network.getNodeAttributes(nodeView.getNodeId()));
				writer.write("    <graphics x=\"" + nodeView.getXPosition() + "\" y=\"" + nodeView.getYPosition()
						+ "\" w=\"" + nodeView.getWidth() + "\" h=\"" + nodeView.getHeight() + "\"/>\n");
				writer.write("  </node>\n");
			}
			for (CyNetwork.Edge edge : network.getEdges()) {
				writer.write("  <edge label=\"" + escape(edge.getIdentifier()) + "\" source=\"" + escape(edge.source)
						+ "\" target=\"" + escape(edge.target) + "\">\n");
				writeAttributes(writer, edge.attributes);
				writer.write("  </edge>\n");
			}
			writer.write("</graph>\n");
		} finally {
			writer.close();
		}
	}

	private void writeAttributes(Writer writer, Map<String, Object> attributes) throws IOException {
		for (Map.Entry<String, Object> attribute : attributes.entrySet()) {
			Object value = attribute.getValue();
			String type = value instanceof Integer ? "integer" : value instanceof Double ? "real" : value instanceof Boolean ? "boolean" : "string";
			writer.write("    <att type=\"" + type + "\" name=\"" + escape(attribute.getKey()) + "\" value=\"" + escape(value.toString()) + "\"/>\n");
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
