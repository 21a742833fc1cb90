package cytoscape.plugin;

/**
 * Stand-in for Cytoscape 2.8.3's cytoscape.plugin.PluginException: a plugin could not be loaded.
 */
public class PluginException extends Exception {

	private static final long serialVersionUID = 1L;

	public PluginException(String message, Throwable cause) {
		super(message, cause);
	}
}
