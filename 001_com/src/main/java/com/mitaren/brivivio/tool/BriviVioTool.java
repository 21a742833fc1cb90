package com.mitaren.brivivio.tool;

import com.mitaren.brivivio.cytoscape.temp.CustomBitmapExporter;
import com.mitaren.brivivio.cytoscape.temp.CustomSVGExporter;
import com.mitaren.general.CsvReader;
import com.mitaren.general.Utils;
import com.mitaren.general.ZipWriter;

import csplugins.layout.LayoutPlugin;

import cytoscape.CyNetwork;
import cytoscape.Cytoscape;
import cytoscape.data.writers.XGMMLWriter;
import cytoscape.plugin.CytoscapePlugin;
import cytoscape.plugin.PluginException;
import cytoscape.view.CyNetworkView;
import cytoscape.visual.CalculatorCatalog;
import cytoscape.visual.CalculatorIO;
import cytoscape.visual.VisualMappingManager;
import cytoscape.visual.VisualStyle;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import nl.obvodex.brs.alttableimport.NetworkCreator;
import nl.obvodex.brs.alttableimport.persistence.SaveableSettings;
import nl.obvodex.brs.alttableimport.persistence.SettingsPersistence;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/*
 Headless Cytoscape 2.8.3 tool: builds a network from a CSV file using an Alternative Table Import
 JSON configuration, and packs it together with a vizmap into a .cys session file,
 optionally with an HTML report containing pictures of the network.
 On non-Windows systems an Xvfb display is started for the headless mode.
 */

public class BriviVioTool {
	

	public static final String CONFIG_INPUT_CUSTOM = "customConfig";
	public static final String CONFIG_INPUT_TEMPLATE = "existingTemplate";


	public static void main(String[] args) throws Exception {
		
		// Only an empty argument list is rejected here; each parameter is then looked up by name.
		if (args.length == 0){
			System.err.println("Usage: java -jar BriviVio.jar"+
					" -csvDataFile $csvDataFile"+
					" -configInputMode $configInputMode"+
					" -vizMapPropsFile $vizMapPropsFile"+
					" -alternativeTableImportJsonFile $alternativeTableImportJsonFile"+
					" -cysOutFile $cysOutFile"+
					" [-htmlReportFile $htmlReportFile"+
					" -picturesPath $htmlReportFile.files_path]");
			throw new RuntimeException("wrong arguments");
		}
		Date startDate = new Date();
		
		String csvDataFile = Utils.getCmdParameter(args, "csvDataFile", true);
		String configInputMode = Utils.getCmdParameter(args, "configInputMode", true);
		String vizMapPropsFile = Utils.getCmdParameter(args, "vizMapPropsFile", true);
		String vizStyleName = Utils.getCmdParameter(args, "vizStyleName", true);
		String alternativeTableImportJsonFile = Utils.getCmdParameter(args, "alternativeTableImportJsonFile", true);
		String cysOutFile = Utils.getCmdParameter(args, "cysOutFile", true);

		String htmlReportFile = Utils.getCmdParameter(args, "htmlReportFile", false);
		String picturesPath = Utils.getCmdParameter(args, "picturesPath", false);
		String logFile = Utils.getCmdParameter(args, "logFile", true);
		
		String networkName = Utils.getCmdParameter(args, "networkName", false);

		int nrNetworks = runCtyExportTool(networkName, csvDataFile, configInputMode, vizMapPropsFile, vizStyleName, alternativeTableImportJsonFile, cysOutFile,
				htmlReportFile, picturesPath, logFile);
		
		Date endDate = new Date();		
		System.out.println("Nr. of networks generated =["+nrNetworks+"]");
		// Integer division truncates, so 1999 ms reports 1 second.
		System.out.println("Took "+((endDate.getTime()-startDate.getTime())/1000)+" seconds");
	}

	/**
	 * Prepares the configuration files and generates the .cys file (and optional report).
	 * 
	 * @return the number of networks generated
	 * @throws Exception
	 */
	private static int runCtyExportTool(String networkName, String csvDataFile, String configInputMode, String vizMapPropsFile, String vizStyleName,
			String alternativeTableImportJsonFile, String cysOutFile, 
			String htmlReportFile, String picturesPath, String logFile) throws Exception
	{

		// Both names must become extracted file paths before the JSON is edited or the vizmap is
		// read, since later steps open them as plain files.
		if (CONFIG_INPUT_TEMPLATE.equals(configInputMode)) {	//in these cases, vizMapPropsFile and alternativeTableImportJsonFile are actually the names of two templates, taken from resources inside the jar; 
																		//we need to extract them from jar first
			vizMapPropsFile = Utils.getTempFileFromResource(vizMapPropsFile, false);
			alternativeTableImportJsonFile = Utils.getTempFileFromResource(alternativeTableImportJsonFile, false);			
		}


		Utils.makeOutputFolderStructure(new File(cysOutFile).getParent());

		// now edit the file for dynamic attributes (if any, replace list with actual)
		// and remove unnecessary attributes
		String newJsonFile = editJsonFileForDynamicAttributesAndRemoveUnnecessaryAttributes(csvDataFile, alternativeTableImportJsonFile);
		System.out.println("newJsonFile : "+newJsonFile);

		BriviVioTool thisTool = new BriviVioTool();
		thisTool.makeCysFile(networkName, csvDataFile, vizMapPropsFile, vizStyleName, newJsonFile, cysOutFile, 
				htmlReportFile, picturesPath, logFile);
		//TODO: read and don't assume 1
		return 1;
	}


	public static String editJsonFileForDynamicAttributesAndRemoveUnnecessaryAttributes(String csvDataFile, String alternativeTableImportJsonFile) throws IOException, ParseException {
		// from json, parse array dynamicTargetAttributes,
		// use the csv headers to expand them (an entry may be only a prefix of the headers)
		// and add them to the target attributes and interpretations

		JSONParser parser=new JSONParser();
		String jsonString = Utils.file2String(new FileInputStream(alternativeTableImportJsonFile));
		JSONObject jsonObject = (JSONObject)parser.parse(jsonString);
		// remove unnecessary attributes
		jsonObject.remove("tableFile");
		
		JSONArray dynamicTargetAttributes = (JSONArray)jsonObject.get("dynamicTargetAttributes");
		// Without dynamic attributes the JSON is only stripped of tableFile and written out again.
		if (dynamicTargetAttributes != null) {
		List<String> attributeNamesOrParts = new ArrayList<String>();
		for (Iterator<?> iterator = dynamicTargetAttributes.iterator(); iterator.hasNext();) {
			String targetAttributeOrPart = (String) iterator.next();
			attributeNamesOrParts.add(targetAttributeOrPart);
		}
		
		JSONObject dynamicTargetAttributesInterpretation = (JSONObject)jsonObject.get("dynamicAttributesInterpretation");
		
		
		CsvReader csvReader = new CsvReader(csvDataFile, 1);
		String[] csvHeaderFields = csvReader.getArrayOfHeaderNames( 1);
		
		
		List<String> completeExtraAttributeNames = new ArrayList<String>();
		Map<String, String> completeExtraInterpretations = new HashMap<String, String>();
		
		for (Iterator<?> iterator = attributeNamesOrParts.iterator(); iterator.hasNext();) {
			String attributeNameOrPart = (String) iterator.next();
			
			// Each entry is a prefix. With entry "score_" and headers id, score_a, score_b, both
			// score_a and score_b are added with the interpretation given for "score_".
			List<String> fieldNamesForPart = getFieldNamesForPrefix(attributeNameOrPart, csvHeaderFields);
			for (Iterator<?> iterator2 = fieldNamesForPart.iterator(); iterator2.hasNext();) {
				String fieldName = (String) iterator2.next();
				completeExtraAttributeNames.add(fieldName);
				// A header matched by two entries is added twice, and the entry handled later
				// decides its interpretation because the map keeps the last put.
				completeExtraInterpretations.put(fieldName, dynamicTargetAttributesInterpretation == null ? null
						: (String) dynamicTargetAttributesInterpretation.get(attributeNameOrPart));
			}
		}
		
		JSONArray targetAttributes = (JSONArray)jsonObject.get("targetAttributes");
		JSONObject interpretationMap = (JSONObject) jsonObject.get("interpretation");
		for (Iterator<?> iterator = completeExtraAttributeNames.iterator(); iterator.hasNext();) {
			String fieldName = (String) iterator.next();
			targetAttributes.add(fieldName);
			if (completeExtraInterpretations.get(fieldName) != null){ //can be null, then: keep default
				interpretationMap.put(fieldName, completeExtraInterpretations.get(fieldName));
			}
		}
		// Both dynamic keys are removed, so the written file holds only the expanded target
		// attributes and interpretations.
		jsonObject.remove("dynamicTargetAttributes");
		jsonObject.remove("dynamicAttributesInterpretation");
		}
		// The returned path replaces the input file for the rest of the run; the input file itself
		// is not written here.
		return Utils.string2file(JSONValue.toJSONString(jsonObject));
	}
	
	private static List<String> getFieldNamesForPrefix(String attributeNameOrPart,
			String[] csvHeaderFields) {
		List<String> result = new ArrayList<String>();
		for (String headerField : csvHeaderFields) {
			// Results keep header order. An empty entry matches nothing, even though every string
			// starts with "".
			if (attributeNameOrPart.length() >0 && headerField.startsWith(attributeNameOrPart)) { // >0 for empty 'drop down select' headers
				result.add(headerField);
			}
		}
		return result;

	}

	/**
	 * Starts the dummy display (non-Windows) and loads the layout plugin.
	 * 
	 * @throws IOException 
	 * @throws PluginException 
	 */
	public BriviVioTool () throws PluginException, IOException {
		boolean dummyUIAvailable = true;
		Process linuxUiProc = null;
		// On Windows no virtual display is started. Elsewhere a failed Xvfb start aborts
		// construction before the layout plugin is loaded.
		if (!Utils.isWindows()){
			linuxUiProc = prepareDummyScreen();
			dummyUIAvailable = (linuxUiProc != null);
		}
		if (!dummyUIAvailable) throw new RuntimeException("Could not initialize the X11 Xvfg for Cytoscape 2.8.3 headless mode");		
		CytoscapePlugin.loadPlugin(LayoutPlugin.class);
	}

	/**
	 * Starts an Xvfb virtual display (Linux X11 only).
	 * @return the started process, or null if it could not be started
	 * @throws IOException 
	 */
	private Process prepareDummyScreen() throws IOException {
		//start Xvfb display at :995; an already running server is not treated as an error
		String command = "Xvfb :995 ";
		try {
			String errorToIgnore = "Server is already active";
			// The "already active" error is ignored so a display still running from an earlier run
			// is reused instead of failing.
			Process proc = Utils.execCommand(command,errorToIgnore,false,10000);
			//allow some time for server init
			Thread.sleep (500);
			return proc;
		} catch (Exception e) {
			//could not start
		}
		// Any failure, including an interrupted sleep, ends here and returns null, which the
		// constructor turns into a RuntimeException.
		return null;
	}

	public void makeCysFile (String networkName, String csvDataFile, String vizMapPropsFile, String vizStyleName, String alternativeTableImportJsonFile, 
			String cysOutFile, 
			String htmlReportFile, String picturesPath, String logFile) throws IOException, URISyntaxException {
		if (vizStyleName == null || vizStyleName.length() == 0) { //fall back to the default style
			vizStyleName = "default";
		}
		PrintStream stdOut = System.out;
		PrintStream stdErr = System.err;
		Utils.makeOutputFolderStructure(new File(logFile).getParent());
		PrintStream logStream = new PrintStream(new File(logFile));
		// All console output goes to the log file until the finally block restores the original
		// streams, which happens even when an exception escapes.
		System.setOut(logStream);
		System.setErr(logStream);
		try{

			File transactionsProfile = new File(alternativeTableImportJsonFile);

			SaveableSettings loadedSettings = SettingsPersistence.loadSettings(transactionsProfile);
			loadedSettings.setTableFile(new File(csvDataFile));
			//Mandatory when creating network from file
			if (networkName != null && networkName.length() != 0){
				loadedSettings.setNetworkName(networkName);
			} else {
				// Without a network name, the CSV file name, such as data.csv, names the network.
				loadedSettings.setNetworkName(new File(csvDataFile).getName());
			}
			// end Mandatory when creating network from file
			CyNetwork newCyNetwork = NetworkCreator.createNetwork(loadedSettings, true);
			CyNetworkView view = Cytoscape.getNetworkView(newCyNetwork.getIdentifier());
			// The XGMML is written next to the session file, so out.cys gives out.cys.xgmml, and
			// is then packed into the .cys.
			String xgmmlFile = cysOutFile+".xgmml";
			XGMMLWriter xgmmlWriter = new XGMMLWriter(view.getNetwork(), view);
			xgmmlWriter.write(new OutputStreamWriter(new FileOutputStream(xgmmlFile)));

			// The report is built before the session is zipped, so an exception escaping the
			// report stops the run before the .cys file is written.
			if (htmlReportFile != null && htmlReportFile.length() > 0){
				makeNetworksPreviewReport (view, vizMapPropsFile, vizStyleName, htmlReportFile, picturesPath);
			}

			Utils.makeOutputFolderStructure(new File(cysOutFile).getParent());
			makeCysFileForXgmml(xgmmlFile, vizMapPropsFile, vizStyleName, cysOutFile);
		} finally {
			System.setOut(stdOut);
			System.setErr(stdErr);
			logStream.close();
		}


	}

	private void makeCysFileForXgmml(String xgmmlFile, String vizMapPropsFile, String vizStyleName, String cysOutFile) throws IOException {
		
		String rootFolder = "CytoscapeSession-Generated";
		// The two lists are parallel: name i is zipped from stream i, so entries must be added in
		// step.
		List<InputStream> inputStreams = new ArrayList<InputStream>();
		List<String> cysFilesList = new ArrayList<String>();


		//** sequence matters 
		//       ---    [0] -----------
		//             sets the default viz style to the right one
		InputStream cysessionXml = getClass().getResourceAsStream("/com/mitaren/brivivio/resources/cysession.xml");
		String cysessionXmlString = Utils.file2String(cysessionXml);
		// Only the exact text visualStyle="default" from the template is rewritten to the chosen
		// style name, escaped for the XML attribute.
		cysessionXmlString = cysessionXmlString.replace("visualStyle=\"default\"", "visualStyle=\""
				+ vizStyleName.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "\"");
		inputStreams.add(new ByteArrayInputStream(cysessionXmlString.getBytes()));
		cysFilesList.add (rootFolder+"/cysession.xml");
		
		//       -------------------
		//		1st file
		inputStreams.add(getClass().getResourceAsStream("/com/mitaren/brivivio/resources/session_bookmarks.xml"));
		cysFilesList.add (rootFolder+"/session_bookmarks.xml");

		//		2nd file
		inputStreams.add(getClass().getResourceAsStream("/com/mitaren/brivivio/resources/session_cytoscape.props"));
		cysFilesList.add (rootFolder+"/session_cytoscape.props");

		//		3rd file
		inputStreams.add(new FileInputStream (xgmmlFile));
		// Every session gets this same fixed entry name for the network, whatever the network is
		// called.
		cysFilesList.add (rootFolder+"/galaxy_generated_network.xgmml");

		//		4th file	Vizmap file
		inputStreams.add(new FileInputStream (vizMapPropsFile));
		cysFilesList.add (rootFolder+"/session_vizmap.props");

		ZipWriter.zip(cysFilesList, inputStreams, new File (cysOutFile), false);






	}
	
	private void makeNetworkPictureFile(CyNetworkView view, String vizMapPropsFile, String vizStyleName,
			String networkPictureSVGOutFileName) throws FileNotFoundException,
			IOException {
		// apply the visual style from the vizmap file to the view
		Properties props = new Properties();
	    try (FileReader vizMapReader = new FileReader(vizMapPropsFile)) {
	    	props.load(vizMapReader);
	    }
		// The style is looked up by name only among the calculators loaded from this vizmap file.
		CalculatorCatalog catalog = new CalculatorCatalog();
		CalculatorIO.loadCalculators(props, catalog);
		VisualMappingManager vizman = new VisualMappingManager(view);
		VisualStyle visualStyle = catalog.getVisualStyle(vizStyleName);
		vizman.setVisualStyle(visualStyle);
		vizman.applyAppearances();
		
		view = vizman.getNetworkView();
		
		CustomBitmapExporter bmpExporter = new CustomBitmapExporter("png", .1);
		// The PNG goes to the base name plus ".png" (net_1.svg.png) and the SVG to the base name
		// itself; the report refers to both names.
		bmpExporter.export(view, new FileOutputStream(networkPictureSVGOutFileName+".png"));
		
		//.svg export
		CustomSVGExporter svgExporter = new CustomSVGExporter();
		svgExporter.export(view, new FileOutputStream(networkPictureSVGOutFileName));
	}
	
	
	private void makeNetworksPreviewReport(CyNetworkView view, String vizMapPropsFile, String vizStyleName,
			String htmlReportFile, String picturesPath) throws FileNotFoundException, IOException {
		// picturesPath is required only when a report is requested.
		if (picturesPath == null || picturesPath.length() == 0) throw new RuntimeException("The argument picturesPath is mandatory is the htmlReportFile argument is set");
		Utils.makeOutputFolderStructure(picturesPath);
		// Only one network is exported, and it is always numbered 1.
		int netWorkNr = 1;
		
		List<String> pictureFiles = new ArrayList<String>();
		try {
			// now export picture to the pictures folder of the report
			String networkPictureSVGOutFileName = picturesPath+"/net_"+netWorkNr+".svg";
			
			makeNetworkPictureFile(view, vizMapPropsFile, vizStyleName, networkPictureSVGOutFileName);
			
			// Only the file name is stored, so the report's links carry no folder part.
			pictureFiles.add(new File (networkPictureSVGOutFileName).getName());
		} catch (Exception e) {
			// An export failure is recorded as an ERROR entry instead of being thrown, so the
			// report is still written and shows the stack trace.
			pictureFiles.add("ERROR: "+Utils.getStackTraceString(e));
		}
		// The report gets no log text here.
		BriviVioReport  report = new BriviVioReport(htmlReportFile, "");
		report.writeHTMLOutput(pictureFiles);
		
	}

}
