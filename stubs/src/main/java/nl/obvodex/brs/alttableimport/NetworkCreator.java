package nl.obvodex.brs.alttableimport;

import cytoscape.CyNetwork;
import cytoscape.Cytoscape;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import nl.obvodex.brs.alttableimport.persistence.SaveableSettings;

/**
 * Replacement of the Alternative Table Import plugin's NetworkCreator: makes a network from the
 * table file of the settings (a header line, then one edge a row; blank lines are skipped).
 */
public class NetworkCreator {

	/**
	 * Makes the network and, when asked, its view, both registered with Cytoscape. A target
	 * attribute with an empty field is not set; a later row overwrites an earlier value.
	 */
	public static CyNetwork createNetwork(SaveableSettings settings, boolean createView) throws IOException {
		CyNetwork network = Cytoscape.createNetwork(settings.getNetworkName());
		String delimiter = Pattern.quote(settings.getDelimiter());
		BufferedReader reader = new BufferedReader(new FileReader(settings.getTableFile()));
		try {
			List<String> header = Arrays.asList(reader.readLine().split(delimiter, -1));
			int source = columnIndex(header, settings.getSourceColumn());
			int target = columnIndex(header, settings.getTargetColumn());
			int interaction = columnIndex(header, settings.getInteractionColumn());
			List<String> attributes = settings.getTargetAttributes();
			int[] attributeColumns = new int[attributes.size()];
			for (int i = 0; i < attributeColumns.length; i++) {
				attributeColumns[i] = columnIndex(header, attributes.get(i));
			}
			for (String line; (line = reader.readLine()) != null;) {
				if (line.trim().length() == 0) continue;
				String[] fields = line.split(delimiter, -1);
				network.addEdge(fields[source], fields[interaction], fields[target]);
				Map<String, Object> targetNodeAttributes = network.getNodeAttributes(fields[target]);
				for (int i = 0; i < attributeColumns.length; i++) {
					String value = fields[attributeColumns[i]];
					if (value.length() > 0) {
						targetNodeAttributes.put(attributes.get(i), interpret(value, settings.getInterpretation().get(attributes.get(i))));
					}
				}
			}
		} finally {
			reader.close();
		}
		System.out.println("Network '" + network.getTitle() + "' made from " + settings.getTableFile() + ": "
				+ network.getNodes().size() + " nodes, " + network.getEdges().size() + " edges");
		if (createView) Cytoscape.createNetworkView(network);
		return network;
	}

	private static int columnIndex(List<String> header, String column) throws IOException {
		int index = header.indexOf(column);
		if (index < 0) throw new IOException("The table has no column '" + column + "'");
		return index;
	}

	private static Object interpret(String value, String interpretation) {
		if ("integer".equals(interpretation)) return Integer.valueOf(value.trim());
		if ("real".equals(interpretation)) return Double.valueOf(value.trim());
		if ("boolean".equals(interpretation)) return Boolean.valueOf(value.trim());
		return value;
	}
}
