package giny.view;

/**
 * Stand-in for Cytoscape 2.8.3's giny.view.NodeView: where a node is drawn (the position of its
 * top-left corner) and how large.
 */
public class NodeView {

	private String nodeId;
	private double xPosition;
	private double yPosition;
	private double width;
	private double height;

	public NodeView(String nodeId, double width, double height) {
		this.nodeId = nodeId;
		this.width = width;
		this.height = height;
	}

	/** The identifier of the node, which is also its label. */
	public String getNodeId() {
		return nodeId;
	}

	public double getXPosition() {
		return xPosition;
	}

	public void setXPosition(double xPosition) {
		this.xPosition = xPosition;
	}

	public double getYPosition() {
		return yPosition;
	}

	public void setYPosition(double yPosition) {
		this.yPosition = yPosition;
	}

	public double getWidth() {
		return width;
	}

	public void setWidth(double width) {
		this.width = width;
	}

	public double getHeight() {
		return height;
	}

	public void setHeight(double height) {
		this.height = height;
	}
}
