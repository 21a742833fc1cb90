/*
 * Static helpers around the parsers: they read APML alignment and annotation files through JAXB,
 * dispatch identification inputs to the APML or mzIdentML/mzML readers, and reshape parsed
 * features into per-sample intensity arrays. ApmlInput calls addFeatureToResult for each kept
 * feature, which may append copies at other charge states built by cloneAnnotatedFeature. Both
 * alignment readers can strip given substrings from sample names, and
 * getValuesForApmlIntensityType matches feature sources against source locations by exact string.
 * Several parse methods rethrow failures as RuntimeException carrying the original cause.
 */
package syvara.io;

import com.mitaren.general.MzUtils;
import com.mitaren.general.Utils;
import com.mitaren.jaxb.JaxbUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.core.entities.AnnotatedFeatureCoordinate.Ms2SearchScore;
import syvara.core.entities.AnnotatedFeatureCoordinate.Ppid;
import syvara.parsers.apml.jaxb.AlignedFeatureType;
import syvara.parsers.apml.jaxb.AlignedFeatureType.Features.Feature;
import syvara.parsers.apml.jaxb.AlignmentType;
import syvara.parsers.apml.jaxb.AlignmentType.FeatureSourceList.Source;
import syvara.parsers.apml.jaxb.Apml;
import syvara.parsers.apml.jaxb.ObjectFactory;

public class InputUtils {
	
	/**
	 * Type tags for parseMs2Features entries, matched ignoring case; only the APML and MZID tags
	 * are accepted there, and any other tag, MPL included, raises RuntimeException.
	 */
	public static final String INPUT_FORMAT_APML = "APML";
	public static final String INPUT_FORMAT_MZIDENTML = "MZID";
	public static final String INPUT_FORMAT_MPL = "MPL";
	
	/**
	 * Getter names passed as apmlIntensityType to getValuesForApmlIntensityType, which looks the
	 * value up on a feature coordinate with Utils.getFieldValueByName and expects a Float.
	 */
	public static final String INTENSITY_APEX = "getApexIntensity";
	public static final String INTENSITY_INTEGRATED = "getIntensity";
	public static final String INTENSITY_NORMALIZED = "getNormalizedIntensity";
	
	/**
	 * Add the feature to result and, if applicable, the other transformed features (i.e. for other charge states)
	 */
	public static void addFeatureToResult(List<AnnotatedFeatureCoordinate> list, 
			AnnotatedFeatureCoordinate coordinate, int[] chargeStates){

		// The original coordinate is always added first, before any charge variants, whatever its
		// charge or chargeStates.
		list.add(coordinate);
				
		// Variants are made only for a positive charge and a non-null chargeStates; charge 0, as
		// set for a missing APML charge, gets none.
		if (coordinate.getChargeState() > 0 && chargeStates!=null){
			
			// MzUtils.getMhp reduces the observed mz and charge to one value, from which
			// MzUtils.getMzValues yields an mz per entry of chargeStates, read back by the same
			// index.
			double mhp = MzUtils.getMhp(coordinate.mz, coordinate.getChargeState());
			
			int originalChargeState = coordinate.getChargeState();
			double[] mzValues = MzUtils.getMzValues(mhp, chargeStates);
			
			for (int k=0; k<mzValues.length; k++){
				int chargeState = chargeStates[k];
				
				// the original charge state has already been added above
				if (chargeState != originalChargeState){
					
					// The clone copies mz, rt, charge, source name and annotations; intensities
					// and alignmentRef are not set on it, and inputRef is copied by hand just
					// below.
					AnnotatedFeatureCoordinate newCoordinate = cloneAnnotatedFeature(coordinate);
					newCoordinate.setChargeState(chargeState);
					newCoordinate.mz = mzValues[k];
					newCoordinate.inputRef = coordinate.inputRef;
					
					// change charge state of theoretical mz values
					for (int j=0; j<newCoordinate.getAnnotations().size(); j++){
						Ppid ppid = newCoordinate.getAnnotations().get(j);
						ppid.theoreticalMz = MzUtils.convertMzToNewChargeState(
								ppid.theoreticalMz, ppid.getChargeStateTheoreticalMz(), chargeState);
						ppid.setChargeStateTheoreticalMz(chargeState);
					}
					newCoordinate.generatedFromOtherChargeState = true;
					
					list.add(newCoordinate);
				}
			}
		}
	}
	
	/**
	 * Return list containing all the unique source names
	 */
	public static List<String> getSources(List<AnnotatedFeatureCoordinate> listOfFeatureCoordinates){
		// Keeps first-seen order with one entry per distinct name, a null name counting once;
		// List.contains makes this quadratic in the number of features.
		List<String> sourceNames = new ArrayList<String>();
		
		for (int i=0; i<listOfFeatureCoordinates.size(); i++){
			String sourceName = listOfFeatureCoordinates.get(i).sourceName;
			if (!sourceNames.contains(sourceName)) sourceNames.add(sourceName);
		}
		
		return sourceNames;
	}
	
	/**
	 * Produce clone with annotations and other info
	 */
	private static AnnotatedFeatureCoordinate cloneAnnotatedFeature(AnnotatedFeatureCoordinate source){
		AnnotatedFeatureCoordinate destination = new AnnotatedFeatureCoordinate();
		destination.mz = source.mz;
		destination.rt = source.rt;
		destination.setChargeState(source.getChargeState());
		
		destination.sourceName = source.sourceName;
		destination.addParsedAnnotations(source.getAnnotations(), destination, true);
    	
		return destination;
	}

	/**
	 * parse the list of alignments in the set of APML files 
	 */
	@SuppressWarnings("unchecked")
	public static List<AlignedFeatureType> parseAlignmentsInApmlFiles(String[] coordinateApmlFiles, String[] sourcesPartsToRemove) throws JAXBException{
		// Files are read one by one and their aligned features concatenated in file order; every
		// failure, including a file without an alignment element, is wrapped in RuntimeException,
		// so the declared JAXBException never escapes.
		List<AlignedFeatureType> alignedFeatures;
		try{
			alignedFeatures = new ArrayList<AlignedFeatureType>();

			for (int i=0; i<coordinateApmlFiles.length; i++){
				Unmarshaller unmarshaller = JaxbUtils.getNewUnmarshaller(Apml.class, new ObjectFactory());
				Apml apml = (Apml) unmarshaller.unmarshal(new File( coordinateApmlFiles[i] ));

				if (sourcesPartsToRemove!=null){
					for (AlignedFeatureType alignedFeature : apml.getData().getAlignment().getAlignedFeatures().getAlignedFeature()) {
						for (AlignedFeatureType.Features.Feature feature : alignedFeature.getFeatures().getFeature()) {
							for (int j=0; j<sourcesPartsToRemove.length; j++) {
								// Only the first contained part is removed, all its occurrences
								// through String.replace, then the loop stops: with parts
								// {".mzXML", "run/"} the source "run/a.mzXML" becomes "run/a".
								if (feature.getSource().contains(sourcesPartsToRemove[j])){
									// The change is made on the unmarshalled feature, so the
									// returned aligned features carry the shortened names.
									feature.setSource(feature.getSource().replace(sourcesPartsToRemove[j], ""));
									break;
								}
							}
						}
					}
				}

				alignedFeatures.addAll(apml.getData().getAlignment().getAlignedFeatures().getAlignedFeature());
			}
			
		}catch(Exception e){
			throw new RuntimeException("Error while parsing APML file. Make sure your files are really in APML format. Error: ", e);
		}
		
		return alignedFeatures;
	}
	
	public static List<Source> parseAndValidateListOfSourcesInAlignmentFiles(String[] coordinateApmlFiles, String[] sourcesPartsToRemove){
		// Ends up holding the sources of the last file read, which is what the method returns; an
		// empty file array returns null.
		List<AlignmentType.FeatureSourceList.Source> alignedFeatures = null;
		ArrayList<String> sourcesInLastApmlFile = null;
		
		try{
			List<String> sourcesInCurrentApmlFile;
			for (int i=0; i<coordinateApmlFiles.length; i++){
				Unmarshaller unmarshaller = JaxbUtils.getNewUnmarshaller(Apml.class, new ObjectFactory());
				Apml apml = (Apml) unmarshaller.unmarshal(new File( coordinateApmlFiles[i] ));
				
				alignedFeatures = null;
				sourcesInCurrentApmlFile = new ArrayList<String>();

				try { //if file isn't apml it shouldn't really get this far
					// Any failure reading the source list, a missing element included, is replaced
					// by a generic message without the original cause.
					alignedFeatures = apml.getData().getAlignment().getFeatureSourceList().getSource();
					
						for (AlignmentType.FeatureSourceList.Source source : alignedFeatures) {
							// Same stripping rule as parseAlignmentsInApmlFiles; the stripped
							// location is stored on the returned source and also collected for
							// comparison.
							for (int j=0; sourcesPartsToRemove!=null && j<sourcesPartsToRemove.length; j++) {
									if (source.getLocation().contains(sourcesPartsToRemove[j])){
										source.setLocation(source.getLocation().replace(sourcesPartsToRemove[j], ""));
										break;
									}
							}
							sourcesInCurrentApmlFile.add(source.getLocation());
						}
				}catch (Exception e) {
					throw new Exception("Error while trying to read the sample names from APML file. Check if the file is really an alignment file.");
				}
				
				// verify if different alignment files refer to the same samples
				if (sourcesInLastApmlFile != null) {
					// Each file's names are sorted, joined with commas and compared with the
					// previous file's string ignoring case, so a different order passes:
					// ["s2","s1"] and ["s1","s2"] both give "s1,s2"; a missing or extra sample
					// throws.
					Collections.sort(sourcesInCurrentApmlFile);
					Collections.sort(sourcesInLastApmlFile);
					if (!Utils.listToString(sourcesInCurrentApmlFile, ",").equalsIgnoreCase(Utils.listToString(sourcesInLastApmlFile, ",")))
						throw new Exception("The alignment files do not refer to the same samples. Check your data files. Found: " + 
								"\n" + Utils.listToString(sourcesInCurrentApmlFile, ",") +
								"\nand\n" + Utils.listToString(sourcesInLastApmlFile, ","));
				}
				// The cast holds because the list was created as an ArrayList; each file is
				// compared only with the one before it, which chains the check across all files.
				sourcesInLastApmlFile = (ArrayList<String>) sourcesInCurrentApmlFile;
			}

		}catch(Exception e){
			throw new RuntimeException("Error while parsing and validating the APML files. Error: ", e);
		}
		
		return alignedFeatures;
	}
	
	public static List<AnnotatedFeatureCoordinate> parseMs2Features(String[] sourcesNonApmlThenSpectra, boolean ignorePtmsInBracketsForPeptideIdentity, boolean decoyOnly) throws JAXBException {
		// Null statistical measures send every score to the ordinary score lists.
		return parseMs2Features(sourcesNonApmlThenSpectra, ignorePtmsInBracketsForPeptideIdentity, decoyOnly, null);
	}
	
	/**
	 * Entries come in pairs of file name and file type; for non-APML types the file name
	 * holds the annotation source and the spectra file separated by '|'
	 */
	public static List<AnnotatedFeatureCoordinate> parseMs2Features(String[] sourcesNonApmlThenSpectra, boolean ignorePtmsInBracketsForPeptideIdentity, boolean decoyOnly, List<String> statisticalMeasures) throws JAXBException {
		
		// Example input: {"run.apml", "APML", "ids.mzid|spectra.zip", "MZID"}; an odd length is
		// rejected before any file is read.
		if (sourcesNonApmlThenSpectra.length % 2 != 0) throw new RuntimeException("Error: in method parseMs2Features both the file name and the FILE TYPE are expected for each identificationFilesConfig entry.");
		
		List<AnnotatedFeatureCoordinate> annotatedFeatureCoordinates = new ArrayList<AnnotatedFeatureCoordinate>();
		
		// Results are appended in entry order; the first unsupported type throws, discarding
		// results collected so far.
		for (int ms2AnnFileNum=0; ms2AnnFileNum<sourcesNonApmlThenSpectra.length; ms2AnnFileNum=ms2AnnFileNum+2){

			// APML
			if (sourcesNonApmlThenSpectra[ms2AnnFileNum+1].equalsIgnoreCase(InputUtils.INPUT_FORMAT_APML)){
				String annFileName = sourcesNonApmlThenSpectra[ms2AnnFileNum];
				// The part before '|' is used only when splitting on '|' gives exactly two parts;
				// any other form keeps the whole entry as the file name.
				if (sourcesNonApmlThenSpectra[ms2AnnFileNum].split("\\|").length == 2) annFileName = sourcesNonApmlThenSpectra[ms2AnnFileNum].split("\\|")[0];

    			// Element 1 of the returned pair is the feature list; the unmarshalled tree in
    			// element 0 is dropped here.
    			Object[] annotatedMsPeaksWithUnmarshalled = parseApmlFile(annFileName, statisticalMeasures);
    			
    			List<AnnotatedFeatureCoordinate> list = (List<AnnotatedFeatureCoordinate>) annotatedMsPeaksWithUnmarshalled[1];
    			annotatedFeatureCoordinates.addAll(list);
			}
			// MZIdMZML
			else if (sourcesNonApmlThenSpectra[ms2AnnFileNum+1].equalsIgnoreCase(InputUtils.INPUT_FORMAT_MZIDENTML)){
				
				// Non-APML entries must split on '|' into exactly two parts: annotation file, then
				// spectra file.
				if (sourcesNonApmlThenSpectra[ms2AnnFileNum].split("\\|").length != 2){
					throw new RuntimeException("For annotation sources that are NOT APML (e.g. mzIdentML) the respective spectra file should also be provided.");
				}
			
				String annotationSource = sourcesNonApmlThenSpectra[ms2AnnFileNum].split("\\|")[0];
				String spectraFiles = sourcesNonApmlThenSpectra[ms2AnnFileNum].split("\\|")[1];
				
				List<AnnotatedFeatureCoordinate> list = InputUtils.parseMzMLAndMzIdentMLFiles(
						spectraFiles, annotationSource, ignorePtmsInBracketsForPeptideIdentity, decoyOnly, statisticalMeasures);
				
				annotatedFeatureCoordinates.addAll(list);
			}else{
				throw new RuntimeException("Datatype [" + sourcesNonApmlThenSpectra[ms2AnnFileNum+1] + "] not supported. Expected " + INPUT_FORMAT_APML + " or " + INPUT_FORMAT_MZIDENTML);
			}
		}
		
		return annotatedFeatureCoordinates;
	}
	
	/**
	 * Parses an APML file that contains anns and peak list
	 */
	public static Object[] parseApmlFile(String annFileName) throws JAXBException{
		return parseApmlFile(annFileName, null);
	}
	
	/**
	 * Parses an APML file that contains anns and peak list
	 */
	public static Object[] parseApmlFile(String annFileName, List<String> statisticalMeasures) throws JAXBException{
		Object[] annotatedMsPeaksWithUnmarshalled;
		try{
			ApmlInput apmlInput = new ApmlInput(null, statisticalMeasures);
			
			Unmarshaller unmarshaller = JaxbUtils.getNewUnmarshaller(Apml.class, new ObjectFactory());
            Apml unmarshalledApml = (Apml) unmarshaller.unmarshal(new File( annFileName ));
            
            // No troubleshooter and no charge states are given, so every feature is kept once,
            // with identifications parsed.
            List<AnnotatedFeatureCoordinate> annotatedMsPeaks = apmlInput.parseApmlPeaks(unmarshalledApml, null, true);

            // Element 0 holds the Apml tree and element 1 the List of AnnotatedFeatureCoordinate;
            // callers cast by position.
            annotatedMsPeaksWithUnmarshalled = new Object[2];
            annotatedMsPeaksWithUnmarshalled[0] = unmarshalledApml;
            annotatedMsPeaksWithUnmarshalled[1] = annotatedMsPeaks;
		}catch(Exception e){
			throw new RuntimeException("Error while parsing APML file. Make sure your files are really in APML format. Error: ", e);
		}
		
		return annotatedMsPeaksWithUnmarshalled;

	}
	
	/**
	 * @param unmarshalledApml the jaxb abstraction
	 */
	public static List<AnnotatedFeatureCoordinate> parseApmlPeaks(Apml unmarshalledApml, List<String> statisticalMeasures) throws JAXBException{
		// Same parse as parseApmlFile, but on an already unmarshalled tree and without wrapping
		// exceptions.
		ApmlInput apmlInput = new ApmlInput(null, statisticalMeasures);
		return apmlInput.parseApmlPeaks(unmarshalledApml, null, true);
	}
	
	/**
	 * Parse mzML and mzIdentML files
	 */
	public static List<AnnotatedFeatureCoordinate> parseMzMLAndMzIdentMLFiles(
			String spectraFiles, String annotationSource, 
			boolean ignorePtmsInBracketsForPeptideIdentity, boolean decoyOnly) {
		return parseMzMLAndMzIdentMLFiles(spectraFiles, annotationSource, ignorePtmsInBracketsForPeptideIdentity, decoyOnly, null);
		
	}
	
	/**
	 * Parse mzML and mzIdentML files
	 */
	public static List<AnnotatedFeatureCoordinate> parseMzMLAndMzIdentMLFiles(
			String spectraFiles, String annotationSource, 
			boolean ignorePtmsInBracketsForPeptideIdentity, boolean decoyOnly, List<String> statisticalMeasures) {
		// Any exception from MzMLInput is rethrown as RuntimeException with the cause attached.
		try {
			MzMLInput mzMLInput = new MzMLInput(null, statisticalMeasures);
			return mzMLInput.parseAsAnnotatedPeaks(spectraFiles, annotationSource, true, null, ignorePtmsInBracketsForPeptideIdentity, decoyOnly);
		}catch(Exception e){
			throw new RuntimeException("Error while parsing MzIdentML file. Make sure your files are" +
					" really in MzIdentML and MzML format and are packaged as .zip (and uploaded as 'prims.fileset.zip' if in Galaxy). Error: ", e);
		}
	}
	
	/**
	 * Return score key (to be used as referrence in different places)
	 */
	public static String getScoreKey(Ms2SearchScore msScore){
		return getScoreKey(msScore.name, msScore.getType());
	}
	
	/**
	 * Return score key (to be used as referrence in different places)
	 */
	public static String getScoreKey(String name, String type){
		// Example: name "score" and type "t" give "score (t)"; a null part prints as "null"
		// through string concatenation, and the same name with different types gives distinct
		// keys.
		return name + " (" + type + ")";
	}
	
	/**
	 * Organize expression values in a map keyed by aligned feature
	 */
	public static Map<Object, double[]> organizeExpressionDataIntoMap(List<Source> sources, List<AnnotatedFeatureCoordinate> listOfAnnotatedFeatureCoordinates) throws Exception{
		Map<Object, double[]> expressionDataPerFeatureIntegrated = new HashMap<Object, double[]>();
		for (AnnotatedFeatureCoordinate coordinate : listOfAnnotatedFeatureCoordinates){
			// Only coordinates with at least one annotation contribute, and their alignmentRef
			// must be an AlignedFeatureType, as ApmlInput sets for aligned features.
			if (coordinate.getAnnotations().size()>0){
				AlignedFeatureType alignedFeature = (AlignedFeatureType) coordinate.alignmentRef;
				
				// Each distinct aligned feature gets its array computed once; later coordinates
				// from the same group reuse that entry.
				if (expressionDataPerFeatureIntegrated.get(alignedFeature)==null){
					expressionDataPerFeatureIntegrated.put(alignedFeature, organizeExpressionDataIntoArray(sources, alignedFeature));
				}
			}
		}
		return expressionDataPerFeatureIntegrated;
	}
	
	/**
	 * Organize expression values in array structure
	 * => by default returns normalized intensity
	 */
	public static double[] organizeExpressionDataIntoArray(List<Source> sources, AlignedFeatureType alignedFeature) throws Exception{
		return  organizeExpressionDataIntoArray(sources, alignedFeature, InputUtils.INTENSITY_NORMALIZED);
	}
	
	/**
	 * Organize expression values in array structure
	 * @param sources sources in the apml alignment file
	 * @param alignedFeature aligned feature from apml
	 * @param apmlIntensityType e.g. getNormalizedIntensity, getIntensity, etc 
	 */
	public static double[] organizeExpressionDataIntoArray(List<Source> sources, AlignedFeatureType alignedFeature, String apmlIntensityType) throws Exception{
		return getValuesForApmlIntensityType(sources, alignedFeature, apmlIntensityType);
	}
	
	/**
	 * Get expression values as array for the given intensity getter, one per source (0 if missing)
	 */
	public static double[] getValuesForApmlIntensityType(List<Source> sources, AlignedFeatureType alignedFeature, String apmlIntensityType) throws Exception{
		// One slot per source in list order; a source with no matching feature or a null value
		// stays 0, so sources [s1, s2, s3] and a group with s1=5.0 and s3=2.0 give [5.0, 0.0,
		// 2.0].
		double[] matrix = new double[sources.size()];
		
		for (int sourceId=0; sourceId<sources.size(); sourceId++){
			Source source = sources.get(sourceId);
			
			double value = 0;
			for (Feature feature : alignedFeature.getFeatures().getFeature()){
				// Source names must match exactly, case included, and only the first matching
				// feature per source is used.
				if (feature.getSource().equals(source.getLocation())){
					// The result is cast to Float, so the named value must be a Float or null.
					Float floatValue = (Float)Utils.getFieldValueByName(feature.getCoordinate(), apmlIntensityType);
					if (floatValue != null) value = floatValue;
					break;
				}
			}
			matrix[sourceId] = value;
		}
		
		return matrix;
	}
	
	/**
	 * Get list of sample names
	 */
	public static List<String> getSampleNames(List<Source> sources){
		List<String> sampleNames = new ArrayList<String>();
		for (Source source : sources){
			// Same order as the columns produced by getValuesForApmlIntensityType for the same
			// source list.
			sampleNames.add(source.getLocation());
		}
		return sampleNames;
	}

}
