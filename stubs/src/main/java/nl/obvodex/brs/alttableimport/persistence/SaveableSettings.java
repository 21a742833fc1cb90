package nl.obvodex.brs.alttableimport.persistence;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Replacement of the Alternative Table Import plugin's SaveableSettings: how a network is made
 * from a table file. Each row gives an edge from the node named in the source column to the node
 * named in the target column, with the interaction in the interaction column; the target
 * attribute columns become attributes of the target node, read as their interpretation says.
 */
public class SaveableSettings {

	private File tableFile;
	private String networkName;
	private String delimiter;
	private String sourceColumn;
	private String targetColumn;
	private String interactionColumn;
	private List<String> targetAttributes;
	private Map<String, String> interpretation;

	public SaveableSettings(String delimiter, String sourceColumn, String targetColumn, String interactionColumn,
			List<String> targetAttributes, Map<String, String> interpretation) {
		this.delimiter = delimiter;
		this.sourceColumn = sourceColumn;
		this.targetColumn = targetColumn;
		this.interactionColumn = interactionColumn;
		this.targetAttributes = targetAttributes;
		this.interpretation = interpretation;
	}

	public File getTableFile() {
		return tableFile;
	}

	public void setTableFile(File tableFile) {
		this.tableFile = tableFile;
	}

	public String getNetworkName() {
		return networkName;
	}

	public void setNetworkName(String networkName) {
		this.networkName = networkName;
	}

	public String getDelimiter() {
		return delimiter;
	}

	public String getSourceColumn() {
		return sourceColumn;
	}

	public String getTargetColumn() {
		return targetColumn;
	}

	public String getInteractionColumn() {
		return interactionColumn;
	}

	public List<String> getTargetAttributes() {
		return targetAttributes;
	}

	/** Attribute name to "integer", "real", "boolean" or "string"; an attribute not named here is a string. */
	public Map<String, String> getInterpretation() {
		return interpretation;
	}
}
