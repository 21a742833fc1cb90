/*
 * JUnit 3 tests that drive BriviVioTool from CSV data, visual-style properties and a JSON import
 * config. The two makeCysFile tests have no assertions and pass as long as the call returns
 * without throwing. The third test checks the JSON-editing step on its own. It compares the edited
 * config's targetAttributes array with the original's, and checks that the two dynamic-attribute
 * keys are gone.
 */
package brivivio.tool;

import com.mitaren.brivivio.tool.BriviVioTool;
import com.mitaren.general.Utils;

import java.io.FileInputStream;

import junit.framework.TestCase;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class BriviVioToolTest extends TestCase {

	
	/**
	 * Input and output paths are relative, so they resolve against the working directory the tests
	 * run from.
	 */
	public void test_basic() throws Exception {

		String csvDataFile = "test/cytoscape_integration/brivivioTool/Galaxy77-small.csv";
		String vizzMapPropsFile = "test/cytoscape_integration/brivivioTool/session_vizmap.props";
		String alternativeTableImportJsonFile = "test/cytoscape_integration/brivivioTool/network_layout.json";
		String cysOutFileName = "test/cytoscape_integration/brivivioTool/result/basic.cys";
		String networkPicturesPath = "test/cytoscape_integration/brivivioTool/result/";
		// Report and log names are built by appending to the .cys path, giving
		// ".../result/basic.cys.html" and ".../result/basic.cys_log.txt".
		String htmlReportFile 	= cysOutFileName + ".html";
		String logFile 			= cysOutFileName + "_log.txt";

		BriviVioTool cytoTool = new BriviVioTool();
		cytoTool.makeCysFile("junit_test network", csvDataFile, vizzMapPropsFile, "default2", alternativeTableImportJsonFile, 
				cysOutFileName, 
				htmlReportFile, 
				networkPicturesPath, 
				logFile);
	}
	

	/**
	 * Makes a .cys file from the Quantifere layout and config resources.
	 */
	public void test_templates() throws Exception {

		String csvDataFile = "test/data/Quantifere_Inference_log.csv";
		String vizMapPropsFile = "/com/mitaren/brivivio/resources/quantifere_network_layout.props";
		String alternativeTableImportJsonFile = "/com/mitaren/brivivio/resources/quantifere_network_config_no_layout.json";
		
		// The classpath resource paths are replaced by the returned paths, which the later calls
		// read as files.
		vizMapPropsFile = Utils.getTempFileFromResource(vizMapPropsFile, false);
		alternativeTableImportJsonFile = Utils.getTempFileFromResource(alternativeTableImportJsonFile, false);

		// The edited JSON's path, not the original's, is the one handed to makeCysFile.
		String modifiedJsonFile = BriviVioTool.editJsonFileForDynamicAttributesAndRemoveUnnecessaryAttributes(csvDataFile, alternativeTableImportJsonFile);
		String cysOutFileName = "test/data/brivivioTool/result/basic.cys";
		String networkPicturesPath = "test/data/brivivioTool/result/";
		String htmlReportFile 	= cysOutFileName + ".html";
		String logFile 			= cysOutFileName + "_log.txt";

		BriviVioTool cytoTool = new BriviVioTool();
		cytoTool.makeCysFile("junit_test network", csvDataFile, vizMapPropsFile, "default2", modifiedJsonFile, 
				cysOutFileName, 
				htmlReportFile, 
				networkPicturesPath, 
				logFile);
	}


	/**
	 * Runs only the JSON edit on a CSV, then parses both files with json-simple and checks the
	 * result.
	 */
	public void test_editJsonFileStep() throws Exception {

		String csvDataFile = "test/cytoscape_integration/outputCSV.csvout_inference_log.csv";
		String alternativeTableImportJsonFile = "/com/mitaren/brivivio/resources/quantifere_network_config.json";
		
		alternativeTableImportJsonFile = Utils.getTempFileFromResource(alternativeTableImportJsonFile, false);

		String modifiedJsonFile = BriviVioTool.editJsonFileForDynamicAttributesAndRemoveUnnecessaryAttributes(csvDataFile, alternativeTableImportJsonFile);
		
		JSONParser parser = new JSONParser();
		// The original file is read after the edit. The size check below then needs the edit to
		// have written a separate file and left this one unchanged.
		String jsonString = Utils.file2String(new FileInputStream(alternativeTableImportJsonFile));
		JSONObject jsonObject = (JSONObject)parser.parse(jsonString);
		
		// The cast requires targetAttributes to be a JSON array; if the key is absent, size()
		// throws a NullPointerException.
		int originalTargetAttributesLength = ((JSONArray)jsonObject.get("targetAttributes")).size();
		
		parser = new JSONParser();
		jsonString = Utils.file2String(new FileInputStream(modifiedJsonFile));
		jsonObject = (JSONObject)parser.parse(jsonString);
		
		Object dynamicTargetAttributes = jsonObject.get("dynamicTargetAttributes");
		// JSONObject.get returns null both for a missing key and for an explicit JSON null, so
		// either case passes.
		assertTrue(dynamicTargetAttributes == null);

		Object dynamicAttributesInterpretation = jsonObject.get("dynamicAttributesInterpretation");
		assertTrue(dynamicAttributesInterpretation == null);

		// The list holds 72 names: 24 sample columns under each of the std_z_, raw_ and
		// scaled_raw_ prefixes.
		String[] expectedColumns = new String[] {"std_z_RibO_1_msE1",
				"std_z_RibO_1_msE2",
				"std_z_RibO_2_msE1",
				"std_z_RibO_2_msE4",
				"std_z_RibO_3_msE1",
				"std_z_RibO_3_msE2",
				"std_z_RibO_4_msE1",
				"std_z_RibO_4_msE2",
				"std_z_RibO_5_msE1",
				"std_z_RibO_5_msE2",
				"std_z_RibO_6_msE1",
				"std_z_RibO_6_msE2",
				"std_z_RibS_1_msE1",
				"std_z_RibS_1_msE3",
				"std_z_RibS_2_msE1",
				"std_z_RibS_2_msE4",
				"std_z_RibS_3_msE1",
				"std_z_RibS_3_msE2",
				"std_z_RibS_4_msE1",
				"std_z_RibS_4_msE2",
				"std_z_RibS_5_msE1",
				"std_z_RibS_5_msE3",
				"std_z_RibS_6_msE1",
				"std_z_RibS_6_msE2",
				"raw_RibO_1_msE1",
				"raw_RibO_1_msE2",
				"raw_RibO_2_msE1",
				"raw_RibO_2_msE4",
				"raw_RibO_3_msE1",
				"raw_RibO_3_msE2",
				"raw_RibO_4_msE1",
				"raw_RibO_4_msE2",
				"raw_RibO_5_msE1",
				"raw_RibO_5_msE2",
				"raw_RibO_6_msE1",
				"raw_RibO_6_msE2",
				"raw_RibS_1_msE1",
				"raw_RibS_1_msE3",
				"raw_RibS_2_msE1",
				"raw_RibS_2_msE4",
				"raw_RibS_3_msE1",
				"raw_RibS_3_msE2",
				"raw_RibS_4_msE1",
				"raw_RibS_4_msE2",
				"raw_RibS_5_msE1",
				"raw_RibS_5_msE3",
				"raw_RibS_6_msE1",
				"raw_RibS_6_msE2",
				"scaled_raw_RibO_1_msE1",
				"scaled_raw_RibO_1_msE2",
				"scaled_raw_RibO_2_msE1",
				"scaled_raw_RibO_2_msE4",
				"scaled_raw_RibO_3_msE1",
				"scaled_raw_RibO_3_msE2",
				"scaled_raw_RibO_4_msE1",
				"scaled_raw_RibO_4_msE2",
				"scaled_raw_RibO_5_msE1",
				"scaled_raw_RibO_5_msE2",
				"scaled_raw_RibO_6_msE1",
				"scaled_raw_RibO_6_msE2",
				"scaled_raw_RibS_1_msE1",
				"scaled_raw_RibS_1_msE3",
				"scaled_raw_RibS_2_msE1",
				"scaled_raw_RibS_2_msE4",
				"scaled_raw_RibS_3_msE1",
				"scaled_raw_RibS_3_msE2",
				"scaled_raw_RibS_4_msE1",
				"scaled_raw_RibS_4_msE2",
				"scaled_raw_RibS_5_msE1",
				"scaled_raw_RibS_5_msE3",
				"scaled_raw_RibS_6_msE1",
				"scaled_raw_RibS_6_msE2",
		};
		
		JSONArray targetAttributes = (JSONArray)jsonObject.get("targetAttributes");
		
		for (String expectedColumn : expectedColumns) {
			// Comparing with the helper's return value means a missing column fails as "expected X
			// but was empty string".
			assertEquals(expectedColumn, columnInAttributeList(expectedColumn, targetAttributes));
		}
		
		// The net growth must equal the 72 expected names; for example, an original array of 10
		// entries must become 82.
		assertEquals(originalTargetAttributesLength + expectedColumns.length, targetAttributes.size());
	}
	
	/**
	 * Linear scan that returns the matching entry, or "" when none matches. Each element is cast
	 * to String, so a non-string entry throws ClassCastException.
	 */
	private String columnInAttributeList(String expectedColumn,
			JSONArray targetAttributes) {
		
		for (Object targetAttribute : targetAttributes) {
			if (((String)targetAttribute).equals(expectedColumn)) {
				return (String)targetAttribute;
			}
		}
		return "";
	}
}
