package cytoscape.visual;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Cytoscape 2.8.3's cytoscape.visual.CalculatorCatalog: the visual styles read from
 * a vizmap, by name.
 */
public class CalculatorCatalog {

	private Map<String, VisualStyle> visualStyles = new HashMap<String, VisualStyle>();

	/**
	 * The style of that name; a name the vizmap does not hold is an error.
	 */
	public VisualStyle getVisualStyle(String name) {
		VisualStyle visualStyle = visualStyles.get(name);
		if (visualStyle == null) throw new IllegalArgumentException("No visual style named '" + name + "' in the vizmap");
		return visualStyle;
	}

	/**
	 * The style of that name, made (with the default appearance) when it is new.
	 */
	VisualStyle getOrCreateVisualStyle(String name) {
		if (!visualStyles.containsKey(name)) visualStyles.put(name, new VisualStyle(name));
		return visualStyles.get(name);
	}
}
