/*
 * End-to-end JUnit tests that run BriviVioTool.main with CSV data and a configuration, then open
 * the .cys session zip it writes and check its entries, the XGMML network, the session style, the
 * log, the HTML report and its PNG and SVG pictures. Other tests cover how failures are reported
 * and how the JSON import configuration is edited for dynamic attributes. All runs write under
 * result/main/ of the test folder, and each file is named after its test.
 */
package com.mitaren.brivivio.tool;

import com.mitaren.general.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import junit.framework.TestCase;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class BriviVioToolMainTest extends TestCase {

	private static final String DIR = "test/cytoscape_integration/brivivioTool/";
	private static final String OUT = DIR + "result/main/";
	/**
	 * Arguments for customConfig mode, shared by two tests; runMain adds the style, the output and
	 * the log.
	 */
	private static final String[] CUSTOM = {"-configInputMode", "customConfig", "-csvDataFile", DIR + "Galaxy77-small.csv",
			"-vizMapPropsFile", DIR + "session_vizmap.props", "-alternativeTableImportJsonFile", DIR + "network_layout.json"};

	/** Runs main with the inputs, the style, the .cys (and its log) named cys, and the extra arguments. */
	private static void runMain(String[] inputs, String style, String cys, String... extra) throws Exception {
		// Removes the .cys of an earlier run first, so checks see only this run's output;
		// test_reportErrors relies on this when it asserts that nopictures.cys was never written.
		new File(OUT + cys).delete();
		List<String> args = new ArrayList<String>(Arrays.asList(inputs));
		args.addAll(Arrays.asList("-vizStyleName", style, "-cysOutFile", OUT + cys, "-logFile", OUT + cys + "_log.txt"));
		args.addAll(Arrays.asList(extra));
		BriviVioTool.main(args.toArray(new String[0]));
	}

	/**
	 * Reads each entry as UTF-8 text, keyed by name in the zip's own entry order, which the
	 * LinkedHashMap keeps; file2String closes each entry stream.
	 */
	private static Map<String, String> unzip(String cys) throws Exception {
		Map<String, String> entries = new LinkedHashMap<String, String>();
		ZipFile zip = new ZipFile(OUT + cys);
		for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements();) {
			ZipEntry entry = e.nextElement();
			entries.put(entry.getName(), Utils.file2String(zip.getInputStream(entry)));
		}
		zip.close();
		return entries;
	}

	private static String read(String file) throws Exception {
		return Utils.file2String(new FileInputStream(file));
	}

	/** CSV + custom configuration + vizmap -> .cys with five entries, the chosen style and the network; output in the log. */
	public void test_customConfigCysSession() throws Exception {
		runMain(CUSTOM, "default2", "custom.cys", "-networkName", "genes");
		Map<String, String> entries = unzip("custom.cys");
		String root = "CytoscapeSession-Generated/";
		// A List is compared, so both the entry names and their order in the zip are checked.
		assertEquals(Arrays.asList(root + "cysession.xml", root + "session_bookmarks.xml", root + "session_cytoscape.props",
				root + "galaxy_generated_network.xgmml", root + "session_vizmap.props"), new ArrayList<String>(entries.keySet()));
		String session = entries.get(root + "cysession.xml");
		assertTrue(session.contains("visualStyle=\"default2\"") && !session.contains("visualStyle=\"default\""));
		assertEquals(read(DIR + "session_vizmap.props"), entries.get(root + "session_vizmap.props"));

		String xgmml = entries.get(root + "galaxy_generated_network.xgmml");
		assertTrue(xgmml.contains("<graph label=\"genes\""));
		// Splitting on a tag and subtracting one counts its occurrences: text with nine "<node "
		// gives ten pieces.
		assertEquals(9, xgmml.split("<node ").length - 1);
		assertEquals(11, xgmml.split("<edge ").length - 1);
		assertTrue(xgmml.contains("<edge label=\"TP53 (activates) MDM2\" source=\"TP53\" target=\"MDM2\">"));
		// The expected text includes the line break and the four-space indent, so the attribute
		// order and the formatting of the output are checked too.
		assertTrue(xgmml.contains("<node label=\"CDKN1A\" id=\"CDKN1A\">\n    <att type=\"real\" name=\"expression\" value=\"3.2\"/>\n"
				+ "    <att type=\"string\" name=\"location\" value=\"nucleus\"/>"));
		assertTrue(read(OUT + "custom.cys_log.txt").contains("9 nodes, 11 edges"));
	}

	/** Template resources with dynamic attributes, and the report with its PNG and SVG. */
	public void test_existingTemplateReport() throws Exception {
		String[] inputs = {"-configInputMode", "existingTemplate", "-csvDataFile", "test/data/Quantifere_Inference_log.csv",
				"-vizMapPropsFile", "/com/mitaren/brivivio/resources/quantifere_network_layout.props",
				"-alternativeTableImportJsonFile", "/com/mitaren/brivivio/resources/quantifere_network_config.json"};
		runMain(inputs, "default", "template.cys", "-htmlReportFile", OUT + "template.html", "-picturesPath", OUT + "pictures");
		String xgmml = unzip("template.cys").get("CytoscapeSession-Generated/galaxy_generated_network.xgmml");
		assertTrue(xgmml.contains("<node label=\"LGGTQLALK\" id=\"LGGTQLALK\">\n    <att type=\"real\" name=\"score\" value=\"0.71\"/>\n"
				+ "    <att type=\"real\" name=\"std_z_RibO_1\" value=\"-0.88\"/>"));
		assertTrue(xgmml.contains("name=\"scaled_raw_RibS_1\" value=\"0.74\""));

		String html = read(OUT + "template.html");
		// The report links to the SVG and shows a PNG whose name is the SVG's name with ".png"
		// added.
		assertTrue(html.contains("<a href='net_1.svg' target='_blank'><img") && html.contains("src='net_1.svg.png'"));
		// a tenth of the frame: 3 x 3 nodes 1000 apart, 400 wide, and a 150 margin
		assertEquals(255, ImageIO.read(new File(OUT + "pictures/net_1.svg.png")).getWidth());
		assertTrue(read(OUT + "pictures/net_1.svg").contains("<svg"));
	}

	/** A picture that fails is an ERROR entry of the report; a report needs -picturesPath. */
	public void test_reportErrors() throws Exception {
		runMain(CUSTOM, "noSuchStyle", "error.cys", "-htmlReportFile", OUT + "error.html", "-picturesPath", OUT + "error");
		String html = read(OUT + "error.html");
		// An unknown style does not stop the run: the picture error becomes a line of the report,
		// no image is written, and the session still names the style.
		assertTrue(html.contains("<p style='font-size:12'>ERROR: java.lang.IllegalArgumentException: No visual style named 'noSuchStyle'"));
		assertFalse(html.contains("<img"));
		assertTrue(unzip("error.cys").get("CytoscapeSession-Generated/cysession.xml").contains("visualStyle=\"noSuchStyle\""));

		// Without -picturesPath, asking for a report is a RuntimeException, and it comes before
		// any .cys is written.
		try {
			runMain(CUSTOM, "default", "nopictures.cys", "-htmlReportFile", OUT + "nopictures.html");
			fail("a report without -picturesPath");
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("picturesPath is mandatory"));
		}
		assertFalse(new File(OUT + "nopictures.cys").exists());

		// a report named without a folder is written in the current one
		new BriviVioReport("bare_report.html", "").writeHTMLOutput(new ArrayList<String>());
		// delete returns true only when the file existed, so this both checks that the report was
		// written and cleans it up.
		assertTrue(new File("bare_report.html").delete());
	}

	/**
	 * Writes a CSV with the header and one data row, and the JSON, to temporary files; runs the
	 * editor on them and parses the JSON file it returns.
	 */
	private static JSONObject edit(String header, String json) throws Exception {
		String csv = Utils.string2file(header + "\nv,1,2,3,4,5\n");
		String edited = BriviVioTool.editJsonFileForDynamicAttributesAndRemoveUnnecessaryAttributes(csv, Utils.string2file(json));
		return (JSONObject) new JSONParser().parse(read(edited));
	}

	/** Prefixes expand to the matching headers in header order; empty and unmatched entries add nothing. */
	public void test_dynamicAttributeRules() throws Exception {
		// Worked case: "raw_" matches raw_a and raw_b but not scaled_raw_a, because only prefixes
		// count. "std_z_" matches std_z_a. The empty entry and "none_" add nothing. Expansions
		// follow the order of the dynamic entries, with header order within each entry, after the
		// existing "x".
		JSONObject edited = edit("id,raw_a,scaled_raw_a,std_z_a,raw_b,x", "{\"tableFile\":\"t.csv\",\"targetAttributes\":[\"x\"],"
				+ "\"interpretation\":{\"x\":\"string\",\"std_z_a\":\"integer\"},\"dynamicTargetAttributes\":[\"raw_\",\"\",\"std_z_\",\"none_\"],"
				+ "\"dynamicAttributesInterpretation\":{\"raw_\":\"real\",\"\":\"real\"}}");
		assertEquals(Arrays.asList("x", "raw_a", "raw_b", "std_z_a"), edited.get("targetAttributes"));
		Map<String, String> interpretation = new LinkedHashMap<String, String>();
		interpretation.put("x", "string");
		interpretation.put("std_z_a", "integer");
		interpretation.put("raw_a", "real");
		interpretation.put("raw_b", "real");
		// std_z_a keeps its given "integer"; matches of "raw_" take "real" from
		// dynamicAttributesInterpretation.
		assertEquals(interpretation, edited.get("interpretation"));
		// Keys are sorted before comparing because a JSONObject is a HashMap with no fixed key
		// order; tableFile and both dynamic keys are removed.
		assertEquals(Arrays.asList("interpretation", "targetAttributes"), sortedKeys(edited));

		// no dynamic keys at all: only tableFile goes
		edited = edit("id,raw_a", "{\"tableFile\":\"t.csv\",\"targetAttributes\":[\"raw_a\"],\"interpretation\":{}}");
		assertEquals(Arrays.asList("raw_a"), edited.get("targetAttributes"));
		assertEquals(Arrays.asList("interpretation", "targetAttributes"), sortedKeys(edited));
	}

	/**
	 * json-simple's JSONObject is a raw Map, so copying its key set is unchecked.
	 */
	@SuppressWarnings("unchecked")
	private static List<String> sortedKeys(JSONObject json) {
		List<String> keys = new ArrayList<String>(json.keySet());
		java.util.Collections.sort(keys);
		return keys;
	}
}
