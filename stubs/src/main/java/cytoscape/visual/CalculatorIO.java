package cytoscape.visual;

import java.util.Properties;

/**
 * Stand-in for Cytoscape 2.8.3's cytoscape.visual.CalculatorIO: reads the visual styles of a
 * vizmap. Each property is named "styleName.property" (the style name is all before the last dot);
 * see VisualStyle for the properties.
 */
public class CalculatorIO {

	public static void loadCalculators(Properties props, CalculatorCatalog catalog) {
		for (String key : props.stringPropertyNames()) {
			int dot = key.lastIndexOf('.');
			if (dot < 0) throw new IllegalArgumentException("Vizmap property without a style name: " + key);
			catalog.getOrCreateVisualStyle(key.substring(0, dot)).set(key.substring(dot + 1), props.getProperty(key));
		}
	}
}
