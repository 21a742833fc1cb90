package cytoscape.visual;

import java.awt.Color;

/**
 * Stand-in for Cytoscape 2.8.3's cytoscape.visual.VisualStyle: a named style, here only its
 * default appearance. Each vizmap property "style.property=value" sets one of: nodeFillColor,
 * nodeShape (ELLIPSE or RECT), nodeSize, nodeLabelColor, nodeLabelFontSize, edgeColor, edgeWidth,
 * backgroundColor; colours are written "red,green,blue" (0-255).
 */
public class VisualStyle {

	private String name;
	private Color nodeFillColor = new Color(204, 204, 255);
	private String nodeShape = "ELLIPSE";
	private double nodeSize = 40;
	private Color nodeLabelColor = Color.BLACK;
	private int nodeLabelFontSize = 12;
	private Color edgeColor = Color.GRAY;
	private float edgeWidth = 1;
	private Color backgroundColor = Color.WHITE;

	public VisualStyle(String name) {
		this.name = name;
	}

	/**
	 * Sets the property from its text in the vizmap; an unknown property is an error.
	 */
	public void set(String property, String value) {
		value = value.trim();
		if (property.equals("nodeFillColor")) nodeFillColor = parseColor(value);
		else if (property.equals("nodeShape")) nodeShape = value;
		else if (property.equals("nodeSize")) nodeSize = Double.parseDouble(value);
		else if (property.equals("nodeLabelColor")) nodeLabelColor = parseColor(value);
		else if (property.equals("nodeLabelFontSize")) nodeLabelFontSize = Integer.parseInt(value);
		else if (property.equals("edgeColor")) edgeColor = parseColor(value);
		else if (property.equals("edgeWidth")) edgeWidth = Float.parseFloat(value);
		else if (property.equals("backgroundColor")) backgroundColor = parseColor(value);
		else throw new IllegalArgumentException("Unknown vizmap property '" + property + "' of style '" + name + "'");
	}

	private static Color parseColor(String value) {
		String[] rgb = value.split(",");
		return new Color(Integer.parseInt(rgb[0].trim()), Integer.parseInt(rgb[1].trim()), Integer.parseInt(rgb[2].trim()));
	}

	public Color getNodeFillColor() {
		return nodeFillColor;
	}

	public String getNodeShape() {
		return nodeShape;
	}

	public double getNodeSize() {
		return nodeSize;
	}

	public Color getNodeLabelColor() {
		return nodeLabelColor;
	}

	public int getNodeLabelFontSize() {
		return nodeLabelFontSize;
	}

	public Color getEdgeColor() {
		return edgeColor;
	}

	public float getEdgeWidth() {
		return edgeWidth;
	}

	public Color getBackgroundColor() {
		return backgroundColor;
	}
}
