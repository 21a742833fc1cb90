package nl.obvodex.brs.alttableimport.persistence;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Replacement of the Alternative Table Import plugin's SettingsPersistence: reads the settings from
 * a JSON file with the keys delimiter, sourceColumn, targetColumn, interactionColumn,
 * targetAttributes (a list of column names) and interpretation (column name to type); other keys
 * are ignored.
 */
public class SettingsPersistence {

	@SuppressWarnings("unchecked")
	public static SaveableSettings loadSettings(File file) throws IOException {
		JSONObject json;
		Reader reader = new FileReader(file);
		try {
			json = (JSONObject) new JSONParser().parse(reader);
		} catch (ParseException e) {
			throw new IOException("Not a JSON settings file: " + file, e);
		} finally {
			reader.close();
		}
		return new SaveableSettings((String) get(json, "delimiter", file), (String) get(json, "sourceColumn", file),
				(String) get(json, "targetColumn", file), (String) get(json, "interactionColumn", file),
				(List<String>) get(json, "targetAttributes", file), (Map<String, String>) get(json, "interpretation", file));
	}

	private static Object get(JSONObject json, String key, File file) throws IOException {
		if (!json.containsKey(key)) throw new IOException("The settings file " + file + " has no " + key);
		return json.get(key);
	}
}
