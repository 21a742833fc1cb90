package cytoscape;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Cytoscape 2.8.3's cytoscape.CyNetwork: a named graph whose nodes (named by their
 * identifier) and edges each carry attributes (name to String, Integer, Double or Boolean value).
 */
public class CyNetwork {

	/** An edge from its source node to its target node, named "source (interaction) target". */
	public static class Edge {
		public final String source;
		public final String interaction;
		public final String target;
		public final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

		Edge(String source, String interaction, String target) {
			this.source = source;
			this.interaction = interaction;
			this.target = target;
			attributes.put("interaction", interaction);
		}

		public String getIdentifier() {
			return source + " (" + interaction + ") " + target;
		}
	}

	private String identifier;
	private String title;
	private Map<String, Map<String, Object>> nodeAttributes = new LinkedHashMap<String, Map<String, Object>>();
	private Map<String, Edge> edges = new LinkedHashMap<String, Edge>();

	public CyNetwork(String identifier, String title) {
		this.identifier = identifier;
		this.title = title;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Adds the node if it is new; returns its attributes.
	 */
	public Map<String, Object> addNode(String nodeId) {
		Map<String, Object> attributes = nodeAttributes.get(nodeId);
		if (attributes == null) {
			attributes = new LinkedHashMap<String, Object>();
			nodeAttributes.put(nodeId, attributes);
		}
		return attributes;
	}

	/**
	 * Adds the edge (and its nodes) if it is new; one edge per source, interaction and target.
	 */
	public Edge addEdge(String source, String interaction, String target) {
		addNode(source);
		addNode(target);
		Edge edge = new Edge(source, interaction, target);
		if (!edges.containsKey(edge.getIdentifier())) edges.put(edge.getIdentifier(), edge);
		return edges.get(edge.getIdentifier());
	}

	/** The node identifiers in the order the nodes were added. */
	public Set<String> getNodes() {
		return nodeAttributes.keySet();
	}

	public Map<String, Object> getNodeAttributes(String nodeId) {
		return nodeAttributes.get(nodeId);
	}

	public Collection<Edge> getEdges() {
		return edges.values();
	}
}
