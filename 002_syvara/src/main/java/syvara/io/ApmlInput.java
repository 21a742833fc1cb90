/*
 * Reads an APML XML file through JAXB and turns the features it holds into
 * AnnotatedFeatureCoordinate objects. Both public parse entry points unmarshal the file and hand
 * the tree to parseApmlPeaks, which walks peak lists first and then aligned features, converting
 * each feature with translateToFeatureCoordinate. That converter copies coordinates and
 * intensities and, when identifications are requested, builds Ppid annotations from proteins,
 * sequence locations, modifications and scores through the private helpers. The
 * statistical-measure names given at construction decide which of two score lists each score lands
 * in. The optional troubleshooter filters features before InputUtils.addFeatureToResult adds them,
 * possibly together with copies at other charge states.
 */
package syvara.io;

import com.mitaren.jaxb.JaxbUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.core.entities.Protein;
import syvara.parsers.apml.jaxb.AlignedFeatureType;
import syvara.parsers.apml.jaxb.Apml;
import syvara.parsers.apml.jaxb.FeatureType;
import syvara.parsers.apml.jaxb.ObjectFactory;
import syvara.parsers.apml.jaxb.PeakListType;
import syvara.parsers.apml.jaxb.PpidCollectionType;
import syvara.parsers.apml.jaxb.SequenceLocationType;
import syvara.tool.Troubleshooter;

public class ApmlInput {
	/**
	 * Set only by parseAsSimplePeaks; it stays null until that call and is replaced on each later
	 * call.
	 */
	private Apml unmarshalledMsPeaks = null;
	/**
	 * Score names routed into the statistical-measures list of each Ppid instead of the ordinary
	 * score list; null sends every score to the ordinary list.
	 */
	private List<String> statisticalMeasuresNames;
	/**
	 * When null, every feature is kept; otherwise only features its select method accepts are
	 * added to the result.
	 */
	private Troubleshooter troubleshooter;
	
	public ApmlInput(Troubleshooter troubleshooter, List<String> statisticalMeasuresNames) {
		this.troubleshooter = troubleshooter;
		this.statisticalMeasuresNames = statisticalMeasuresNames;
	}

	/**
	 * Returns the tree from the most recent parseAsSimplePeaks call, typed as Object, or null if
	 * that method has not run.
	 */
	public Object getUnmarshalledMsPeaks() {
		return unmarshalledMsPeaks;
	}

	/**
	 * Coordinates and intensities only: identifications are skipped and chargeStates is null, so
	 * each kept feature yields exactly one coordinate.
	 */
	public List<AnnotatedFeatureCoordinate> parseAsSimplePeaks(String inputFile) throws JAXBException{
		Unmarshaller unmarshaller = JaxbUtils.getNewUnmarshaller(Apml.class, new ObjectFactory());
		this.unmarshalledMsPeaks = (Apml) unmarshaller.unmarshal(new File(inputFile));

		return parseApmlPeaks(unmarshalledMsPeaks, null, false);
	}
	
	/**
	 * Also reads identification annotations, and every feature with a positive charge gets one
	 * extra coordinate per listed charge state that differs from its own; the tree stays in a
	 * local variable, so getUnmarshalledMsPeaks does not see it.
	 */
	public List<AnnotatedFeatureCoordinate> parseAsAnnotatedPeaks(String inputFile, int[] chargeStates) throws JAXBException{
		Unmarshaller unmarshaller = JaxbUtils.getNewUnmarshaller(Apml.class, new ObjectFactory());
		Apml unmarshalledMsPeaks = (Apml) unmarshaller.unmarshal(new File(inputFile));

		return parseApmlPeaks(unmarshalledMsPeaks, chargeStates, true);
	}
	
	/**
	 * @param unmarshalledMsPeaks the jaxb abstraction
	 */
	@SuppressWarnings("unchecked")
	public List<AnnotatedFeatureCoordinate> parseApmlPeaks(Apml unmarshalledMsPeaks, int[] chargeStates, boolean parseIdentifications) throws JAXBException{
		List<AnnotatedFeatureCoordinate> annotatedFeatureCoordinates = new ArrayList<AnnotatedFeatureCoordinate>();
		
		// All peak-list features are added before any aligned feature, so the result keeps that
		// order; a missing peakLists or alignment element skips that half, but each present peak
		// list or alignment is expected to hold its features element.
		if (unmarshalledMsPeaks.getData().getPeakLists() != null)
		for (int plNum=0; plNum<unmarshalledMsPeaks.getData().getPeakLists().getPeakList().size(); plNum++) {
			PeakListType.PeakList peakList = unmarshalledMsPeaks.getData().getPeakLists().getPeakList().get(plNum);
			
			List<FeatureType> features = peakList.getFeatures().getFeature();
			for (int j=0; j<features.size(); j++) {
				AnnotatedFeatureCoordinate featureCoordinate =
					translateToFeatureCoordinate(features.get(j), parseIdentifications);
				// inputRef keeps the JAXB feature so later code can reach the raw element; for
				// peak lists the source name comes from the list, not from the feature.
				featureCoordinate.inputRef = features.get(j);
				featureCoordinate.sourceName = peakList.getSource();
				
				if (troubleshooter==null || troubleshooter.select(featureCoordinate))
					InputUtils.addFeatureToResult(annotatedFeatureCoordinates, featureCoordinate, chargeStates);
			}
		}
		
		if (unmarshalledMsPeaks.getData().getAlignment() != null)
			for (int alignFeatNum=0; alignFeatNum<unmarshalledMsPeaks.getData().getAlignment().getAlignedFeatures().getAlignedFeature().size(); alignFeatNum++){
				AlignedFeatureType alignedFeature = unmarshalledMsPeaks.getData().getAlignment().getAlignedFeatures().getAlignedFeature().get(alignFeatNum);
		
				List<AlignedFeatureType.Features.Feature> features = alignedFeature.getFeatures().getFeature();
				for (int j=0; j<features.size(); j++){
					AnnotatedFeatureCoordinate featureCoordinate =
						translateToFeatureCoordinate(features.get(j), parseIdentifications);
					featureCoordinate.inputRef = features.get(j);
					// Links each member feature to its aligned group;
					// InputUtils.organizeExpressionDataIntoMap later casts this back to
					// AlignedFeatureType and uses it as its map key.
					featureCoordinate.alignmentRef = alignedFeature;
					// The name comes from each member feature, so every member of one aligned
					// group keeps its own sample name.
					featureCoordinate.sourceName = alignedFeature.getFeatures().getFeature().get(j).getSource();
					
					if (troubleshooter==null || troubleshooter.select(featureCoordinate))
						InputUtils.addFeatureToResult(annotatedFeatureCoordinates, featureCoordinate, chargeStates);
				}
			}
		
		return annotatedFeatureCoordinates;
	}

	// converts through the decimal string so the double keeps the float's printed value
	private double floatToDouble(float floatValue){
		// Example: 0.1f widened by a cast gives 0.10000000149011612, while parsing its string
		// "0.1" gives 0.1.
		return Double.parseDouble(floatValue + "");
	}
	
	/**
	 * Translate xml mass spec peak to entity
	 */
	private AnnotatedFeatureCoordinate translateToFeatureCoordinate(FeatureType apmlFeature, boolean parseIdentifications) {
		AnnotatedFeatureCoordinate featureCoordinate = new AnnotatedFeatureCoordinate();
		featureCoordinate.mz = apmlFeature.getCoordinate().getMz();
		// Example: an APML rt of 1.5 becomes 90.0 seconds; the float goes through floatToDouble
		// first, so the product starts from the printed value.
		featureCoordinate.rt = floatToDouble(apmlFeature.getCoordinate().getRt()) * 60d; // minutes to seconds
		// A missing charge becomes 0, which makes InputUtils.addFeatureToResult skip the extra
		// charge states for this feature.
		featureCoordinate.setChargeState(apmlFeature.getCoordinate().getCharge()!=null ? 
				apmlFeature.getCoordinate().getCharge() : 0
		);

        // Intensities are copied only when present, leaving the entity's defaults otherwise.
        if (apmlFeature.getCoordinate().getApexIntensity()!=null)
        	featureCoordinate.apexIntensity = apmlFeature.getCoordinate().getApexIntensity();
        
        if (apmlFeature.getCoordinate().getIntensity()!=null)
        	featureCoordinate.intensity = apmlFeature.getCoordinate().getIntensity();  

        if (apmlFeature.getCoordinate().getNormalizedIntensity()!=null)
        	featureCoordinate.normalizedIntensity = apmlFeature.getCoordinate().getNormalizedIntensity();        
		
		// Annotations are read only when requested and when the feature has a ppids element;
		// otherwise this method attaches none.
		if (parseIdentifications && apmlFeature.getPpids() != null){
			List<PpidCollectionType.Ppid> apmlAnnotations = apmlFeature.getPpids().getPpid();
			List<AnnotatedFeatureCoordinate.Ppid> simpleAnnotations = new ArrayList<AnnotatedFeatureCoordinate.Ppid>();

			for (int annotationNum=0; annotationNum<apmlAnnotations.size(); annotationNum++){
				PpidCollectionType.Ppid apmlAnnotation = apmlAnnotations.get(annotationNum);

				// A missing theoretical mz becomes 0; the charge paired with it is taken from the
				// annotation only when both the theoretical mz and the charge are present, else 0.
				double theoreticalMz = apmlAnnotation.getTheoreticalMz()==null ? 0 
										: floatToDouble(apmlAnnotation.getTheoreticalMz());
				int chargeStateTheoreticalMz = (apmlAnnotation.getTheoreticalMz() != null && apmlAnnotation.getCharge()!=null) ? apmlAnnotation.getCharge().intValue() : 0;
				
				String sequence = apmlAnnotation.getPeptideSequence();
				
				List<Protein> proteins = getTranslatedProteinList(apmlAnnotation);
				List<AnnotatedFeatureCoordinate.Ppid.Modification> modifications = getTranslatedModificationsList(apmlAnnotation);
				
				// Each score of the annotation lands in exactly one of these two lists, depending
				// on whether its name is in statisticalMeasuresNames.
				List<AnnotatedFeatureCoordinate.Ms2SearchScore> ms2SearchScores = getMs2SearchScores(apmlAnnotation, statisticalMeasuresNames);
				List<AnnotatedFeatureCoordinate.Ms2SearchScore> ms2SearchStatisticalMeasures = getMs2SearchStatisticalMeasures(apmlAnnotation, statisticalMeasuresNames);

				AnnotatedFeatureCoordinate.Ppid simpleAnnotation = new AnnotatedFeatureCoordinate.Ppid(sequence, theoreticalMz, chargeStateTheoreticalMz, proteins, modifications, ms2SearchScores, ms2SearchStatisticalMeasures);
				// Optional fields are set only when present; the scan rt is scaled by 60 like the
				// feature rt, so 2.0 becomes 120.0.
				if (apmlAnnotation.getMs2ScanRt() != null) simpleAnnotation.setAnnotationSourceScanRt(apmlAnnotation.getMs2ScanRt() * 60); // to convert from minutes to seconds
				if (apmlAnnotation.getPrecursorMz() != null) simpleAnnotation.setAnnotationSourcePrecursorMz(apmlAnnotation.getPrecursorMz());
				if (apmlAnnotation.getCharge() != null) simpleAnnotation.setAnnotationSourceCharge(apmlAnnotation.getCharge());
				if (apmlAnnotation.getAnnotationCorrectedDeltaRt() != null) simpleAnnotation.setAnnotationCorrectedDeltaRt(apmlAnnotation.getAnnotationCorrectedDeltaRt());
				if (apmlAnnotation.getRank() != null) simpleAnnotation.setRank(apmlAnnotation.getRank());
				// Source type and source are copied as they are, null included.
				simpleAnnotation.setAnnotationSourceType(apmlAnnotation.getAnnotationSourceType());
				simpleAnnotation.setAnnotationSource(apmlAnnotation.getAnnotationSource());
				simpleAnnotations.add(simpleAnnotation);
			}

			featureCoordinate.addParsedAnnotations(simpleAnnotations, featureCoordinate, false);
		}
		
		return featureCoordinate;
	}
	
	/**
	 * Get scores from one PPID element, leaving out the statistical measures
	 */
	private List<AnnotatedFeatureCoordinate.Ms2SearchScore> getMs2SearchScores(PpidCollectionType.Ppid apmlAnnotation, List<String> statisticalMeasuresNames){
		List<AnnotatedFeatureCoordinate.Ms2SearchScore> scores = new ArrayList<AnnotatedFeatureCoordinate.Ms2SearchScore>();

		// Keeps source order; a score is skipped only when statisticalMeasuresNames is non-null
		// and contains its exact name, since List.contains compares with equals.
		for (int i=0; i<apmlAnnotation.getMs2SearchScore().size(); i++){
			PpidCollectionType.Ppid.Ms2SearchScore sourceScore = apmlAnnotation.getMs2SearchScore().get(i);
			if (!(statisticalMeasuresNames!=null && statisticalMeasuresNames.contains(sourceScore.getName()))){
				AnnotatedFeatureCoordinate.Ms2SearchScore destScore = new AnnotatedFeatureCoordinate.Ms2SearchScore();
				destScore.name = sourceScore.getName();
				destScore.setType(sourceScore.getType());
				destScore.value = sourceScore.getValue();
				scores.add(destScore);
			}
		}

		return scores;
	}
	
	/**
	 * Get the scores named as statistical measures from one PPID element
	 */
	private List<AnnotatedFeatureCoordinate.Ms2SearchScore> getMs2SearchStatisticalMeasures(PpidCollectionType.Ppid apmlAnnotation, List<String> statisticalMeasuresNames){
		List<AnnotatedFeatureCoordinate.Ms2SearchScore> scores = new ArrayList<AnnotatedFeatureCoordinate.Ms2SearchScore>();

		for (int i=0; i<apmlAnnotation.getMs2SearchScore().size(); i++){
			PpidCollectionType.Ppid.Ms2SearchScore sourceScore = apmlAnnotation.getMs2SearchScore().get(i);
			// Mirror of the filter in getMs2SearchScores: with names {"q"} and scores named "s"
			// and "q", this returns only "q" and the other method only "s"; with null names this
			// list is always empty.
			if (statisticalMeasuresNames!=null && statisticalMeasuresNames.contains(sourceScore.getName())){
				AnnotatedFeatureCoordinate.Ms2SearchScore destScore = new AnnotatedFeatureCoordinate.Ms2SearchScore();
				destScore.name = sourceScore.getName();
				destScore.setType(sourceScore.getType());
				destScore.value = sourceScore.getValue();
				scores.add(destScore);
			}
		}

		return scores;
	}
	
	/**
	 * Get proteins from one PPID element
	 */
	private List<Protein> getTranslatedProteinList(PpidCollectionType.Ppid apmlAnnotation){
		List<Protein> proteins = new ArrayList<Protein>();
		
		// add proteins
		if (apmlAnnotation.getProteins() != null && apmlAnnotation.getProteins().getProtein()!=null){
			List<PpidCollectionType.Ppid.Proteins.Protein> sourceProteinsList = apmlAnnotation.getProteins().getProtein();

			for (int j=0; j<sourceProteinsList.size(); j++){
				Protein destProtein = new Protein();
				destProtein.setAccessionNum(sourceProteinsList.get(j).getAccessionNum());
				// A missing length becomes 0.
				destProtein.sequenceLength = (sourceProteinsList.get(j).getLength()!=null) ? sourceProteinsList.get(j).getLength() : 0;
				destProtein.peptideSequenceLocations.addAll(getTranslatedSequenceLocations(sourceProteinsList.get(j)));
    			proteins.add(destProtein);
    		}
		}
		
		return proteins;
	}
	
	/**
	 * Get sequence locations from one protein
	 */
	private List<Protein.PeptideSequenceLocation> getTranslatedSequenceLocations(PpidCollectionType.Ppid.Proteins.Protein protein){
		List<Protein.PeptideSequenceLocation> peptideSequenceLocations = new ArrayList<Protein.PeptideSequenceLocation>();
		
		// Absent locations give an empty list; start, end and type are copied directly, while
		// substitutions and other details are set only when present.
		if (protein.getSequenceLocations() != null && protein.getSequenceLocations().getSequenceLocation()!=null){
			List<SequenceLocationType> sourceSeqLocations = protein.getSequenceLocations().getSequenceLocation();

			for (int k=0; k<sourceSeqLocations.size(); k++){
				Protein.PeptideSequenceLocation destSeqLocation = new Protein.PeptideSequenceLocation();
				destSeqLocation.start = sourceSeqLocations.get(k).getStart();
				destSeqLocation.end = sourceSeqLocations.get(k).getEnd();
				if (sourceSeqLocations.get(k).getSubstitutions()!=null)
					destSeqLocation.setSubstitutions(sourceSeqLocations.get(k).getSubstitutions());
				destSeqLocation.type = sourceSeqLocations.get(k).getType();
				if (sourceSeqLocations.get(k).getOtherDetails() != null)
					destSeqLocation.setOtherDetails(sourceSeqLocations.get(k).getOtherDetails());
				peptideSequenceLocations.add(destSeqLocation);
			}
		}
		
		return peptideSequenceLocations;
	}

	/**
	 * Get modifications from one PPID element
	 */
	private List<AnnotatedFeatureCoordinate.Ppid.Modification> getTranslatedModificationsList(PpidCollectionType.Ppid apmlAnnotation){
		List<AnnotatedFeatureCoordinate.Ppid.Modification> modifications = new ArrayList<AnnotatedFeatureCoordinate.Ppid.Modification>();

		// Absent modifications give an empty list; each value goes through floatToDouble, so it
		// keeps the float's printed digits.
		if (apmlAnnotation.getModifications() != null && apmlAnnotation.getModifications().getModification()!=null){
			List<PpidCollectionType.Ppid.Modifications.Modification> sourceModificationsList = apmlAnnotation.getModifications().getModification();

			for (int k=0; k<sourceModificationsList.size(); k++){
				AnnotatedFeatureCoordinate.Ppid.Modification destModification = new AnnotatedFeatureCoordinate.Ppid.Modification();
				destModification.position = sourceModificationsList.get(k).getPosition();
				destModification.value = floatToDouble(sourceModificationsList.get(k).getValue());
				destModification.description = sourceModificationsList.get(k).getDescription();
				destModification.ms2SearchType = sourceModificationsList.get(k).getMs2SearchType();
				modifications.add(destModification);
			}
		}
		
		return modifications;
	}
}
