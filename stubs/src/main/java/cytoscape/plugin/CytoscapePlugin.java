package cytoscape.plugin;

import cytoscape.view.CyNetworkView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Cytoscape 2.8.3's cytoscape.plugin.CytoscapePlugin: the base of a plugin, and the
 * loader that keeps one instance of each loaded plugin class.
 */
public abstract class CytoscapePlugin {

	private static Map<Class<?>, CytoscapePlugin> loadedPlugins = new LinkedHashMap<Class<?>, CytoscapePlugin>();

	/**
	 * Creates the plugin through its no-argument constructor; a class already loaded is kept.
	 */
	public static void loadPlugin(Class<?> pluginClass) throws PluginException {
		if (loadedPlugins.containsKey(pluginClass)) return;
		try {
			loadedPlugins.put(pluginClass, (CytoscapePlugin) pluginClass.getDeclaredConstructor().newInstance());
		} catch (Exception e) {
			throw new PluginException("Could not load plugin " + pluginClass.getName(), e);
		}
	}

	/**
	 * Lets each loaded plugin act on a new network view.
	 */
	public static void viewCreated(CyNetworkView view) {
		for (CytoscapePlugin plugin : loadedPlugins.values()) {
			plugin.onViewCreated(view);
		}
	}

	/** Called for each new network view; nothing unless the plugin acts on views. */
	protected void onViewCreated(CyNetworkView view) {
	}
}
