/*
 * Writes matching results back into the parsed input peak list and marshals it to a file, choosing
 * APML or MPL from the output format string, then may write a CSV of unmatched MS2 peaks. Each
 * AnnotatedFeatureCoordinate holds an inputRef to its row or feature inside the parsed input. The
 * writers change those objects in place before marshalling the root object. So the root passed in
 * must be the one those refs point into, or the edits are not written.
 */
package syvara.io;

import com.mitaren.general.CsvWriter;
import com.mitaren.jaxb.JaxbUtils;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import syvara.core.PeaksAndPeptidesMatcher;
import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.parsers.apml.jaxb.Apml;
import syvara.parsers.apml.jaxb.FeatureType;
import syvara.parsers.apml.jaxb.PpidCollectionType;
import syvara.parsers.mzminempl.jaxb.ObjectFactory;
import syvara.parsers.mzminempl.jaxb.Peaklist;
import syvara.parsers.mzminempl.jaxb.Peaklist.Row;
import syvara.parsers.mzminempl.jaxb.Peaklist.Row.Identity;

public class SyvaRaOutput {

	public SyvaRaOutput() {
	}
	
	public String warnings = "";

	/**
	 * The format is matched ignoring case. Any other value throws a RuntimeException before the
	 * CSV is written. The root object must be an Apml for APML and a Peaklist for MPL, or the cast
	 * throws ClassCastException. The CSV step runs only when its file name is non-null and
	 * non-empty.
	 */
	public void writeToOutput(
			PeaksAndPeptidesMatcher matcher,
			Object outputMsdataRef, String outputMsdataFormat,
			String inputMs2Format, List<AnnotatedFeatureCoordinate> finalList,
			String outputMsdataFileName, String outputFilenameUnmatchedCsv,
			String annotationSource) throws JAXBException, IOException {
		//normal writing-out procedure
		if ("APML".equalsIgnoreCase(outputMsdataFormat)) {
			writeToApml((Apml)outputMsdataRef, finalList, outputMsdataFileName, annotationSource);
		} else if ("MPL".equalsIgnoreCase(outputMsdataFormat)) {
			writeToMPL((Peaklist)outputMsdataRef, finalList, outputMsdataFileName);
		} else {
			throw new RuntimeException(
				"Output file format [" + outputMsdataFormat + "]"
				+ " not yet supported");
		}

		//utility method: write out an extended, annotated list of the unmatched MS2 peaks
		if (outputFilenameUnmatchedCsv != null && outputFilenameUnmatchedCsv.length() > 0) {
			writeUnmatchedMS2CSV(matcher, inputMs2Format, outputFilenameUnmatchedCsv);
		}
	}

	/**
	 * Adds one Identity per protein accession of the annotation, keyed by the ID
	 * "sequence@accession". IDs already on the row are skipped, so repeated candidates add nothing
	 * twice. Example: sequence PEPTIDE with proteins P1 and P2 gives PEPTIDE@P1 and PEPTIDE@P2.
	 */
	private void addNewIdentityToPeaksRow(
			Row currentCoordinate,
			AnnotatedFeatureCoordinate.Ppid annotation) {
		String identityMethod = "";
		// The method is the type of the first search score. It stays empty when the score list is
		// null or empty or its first entry is null.
		if (annotation.ms2SearchScores != null && annotation.ms2SearchScores.size() > 0
				&& annotation.ms2SearchScores.get(0) != null) {
			identityMethod = annotation.ms2SearchScores.get(0).getType();
		}
		
		List<String> accessionsList = new ArrayList<String>();
		for (int i = 0; i < annotation.proteins.size(); i++) {
			accessionsList.add(annotation.proteins.get(i).getAccessionNum());
		}
		// An empty placeholder accession makes a peptide with no proteins still get one identity,
		// "PEPTIDE@". It also gives the comment step below an element at index 0.
		if (accessionsList.size() == 0) {
			accessionsList.add("");
		}
		//add a comment with the first accession;
		//that needs to be done only once, even with multiple peptide candidates
		if ("".equals(currentCoordinate.getComment())) {
			currentCoordinate.setComment(accessionsList.get(0));
		}
		
		for (int i = 0; i < accessionsList.size(); i++) {
			String id = annotation.peptideSequence + "@" + accessionsList.get(i);
			if (!containsIdValue(currentCoordinate.getIdentity(), id)) {
				//add new identity entry
				Identity newIdentity = new Identity();
				Identity.IdentityProperty newProp = new Identity.IdentityProperty();
				newProp.setName("Name");
				newProp.setValue(annotation.peptideSequence);
				newIdentity.getIdentityProperty().add(newProp);
				
				newProp = new Identity.IdentityProperty();
				newProp.setName("ID");
				newProp.setValue(id);
				newIdentity.getIdentityProperty().add(newProp);
	
				newProp = new Identity.IdentityProperty();
				// The molecular formula property receives the peptide sequence, the same value as
				// Name.
				newProp.setName("Molecular formula");
				newProp.setValue(annotation.peptideSequence);
				newIdentity.getIdentityProperty().add(newProp);
				
				newProp = new Identity.IdentityProperty();
				newProp.setName("Identification method");
				// With no usable search score the method part is empty, giving " / SyvaRa".
				newProp.setValue(identityMethod + " / SyvaRa");
				newIdentity.getIdentityProperty().add(newProp);
				
				
				// The id is the identity count before adding. A row that already holds two
				// identities gets "2" for the next, so ids continue across calls.
				newIdentity.setId(currentCoordinate.getIdentity().size() + "");
				currentCoordinate.getIdentity().add(newIdentity);
			}
		}
		
	}
	
	
	/**
	 * Scans every property of every identity and stops at the first one named exactly "ID" whose
	 * value equals peptideId. Both comparisons are case-sensitive.
	 */
	private boolean containsIdValue(List<Identity> identsList, String peptideId) {
		//in all Identities, in all IdentityProperty's, check if one
		//has Name='ID' AND value=peptideId;
		//if so, then return true; else return false
		for (int i = 0; i < identsList.size(); i++) {
			for (int j = 0; j < identsList.get(i).getIdentityProperty().size(); j++) {
				Identity.IdentityProperty currProp = identsList.get(i).getIdentityProperty().get(j);
				if (currProp.getName().equals("ID") 
						&& currProp.getValue().equals(peptideId)) {
					return true;
				}
			}
		}
		return false;
	}

	private void writeToMPL(Peaklist peakList,
			List<AnnotatedFeatureCoordinate> input, String fileName)
			throws JAXBException {
		// Called with the output file name before the rows are changed and marshalled.
		OutputUtils.initWorkingDir(fileName);
		
		for (int i = 0; i < input.size(); i++) {
			AnnotatedFeatureCoordinate currentCoordinate = input.get(i);
			// inputRef must be a Peaklist Row belonging to the peakList being marshalled.
			Row currentRow = (Row)currentCoordinate.inputRef;
			for (int j = 0; j < currentCoordinate.getAnnotations().size(); j++) {
				addNewIdentityToPeaksRow(
						currentRow,
						currentCoordinate.getAnnotations().get(j));
			}
		}

		// The whole peakList is marshalled, so rows with no coordinate in the input are written
		// unchanged.
		Marshaller marshaller = JaxbUtils.getNewMarshaller(
				Peaklist.class, new ObjectFactory(), true);
		marshaller.marshal(peakList, new File(fileName));
	}

	/**
	 * Tags each feature with status flags, appends its annotations as Ppids, then marshals the
	 * whole Apml. The annotation source fields are set on the caller's internal annotation objects
	 * too, so the list passed in is changed.
	 */
	private void writeToApml(Apml apmlRef,
			List<AnnotatedFeatureCoordinate> input,
			String fileName,
			String annotationSource) throws JAXBException {

		for (int i = 0; i < input.size(); i++) {
			AnnotatedFeatureCoordinate currentCoordinate = input.get(i);
			//the extracted "reference" to the original InputRefs content is kept here
			//and the original coordinate is only updated in the Features list

			FeatureType featureRef = (FeatureType)currentCoordinate.inputRef;
			if (currentCoordinate.matched) {
				String currentStatus = "";
				if (featureRef.getAnnotation() != null && featureRef.getAnnotation().length() != 0) {
					// An existing annotation is kept and joined with "; ". Example: "old" becomes
					// "old; MATCHED_BY_MS2".
					currentStatus = featureRef.getAnnotation() + "; ";
				}
				featureRef.setAnnotation(currentStatus + "MATCHED_BY_MS2");
			}

			if (currentCoordinate.getAnnotations().size() > 0) {
				// A comma separates this flag from a present annotation, unlike the "; " before
				// MATCHED_BY_MS2. A matched and annotated feature with an empty prior annotation
				// ends as "MATCHED_BY_MS2,ANNOTATED_BY_MS2".
				String currentAnnotation = featureRef.getAnnotation() == null ? "" : featureRef.getAnnotation();
				featureRef.setAnnotation((currentAnnotation.length() != 0 ? currentAnnotation + "," : "") + "ANNOTATED_BY_MS2");
			}

			for (int j = 0; j < currentCoordinate.getAnnotations().size(); j++) {
				AnnotatedFeatureCoordinate.Ppid currentInternalAnnotation = currentCoordinate.getAnnotations().get(j);
				currentInternalAnnotation.setAnnotationSourceType("SYVARA");
				currentInternalAnnotation.setAnnotationSource(annotationSource);
				PpidCollectionType.Ppid currentPpid =
					OutputUtils.translateInternalPpidToApmlPpid(currentInternalAnnotation, true);
				
				//does it have the collection? if not, create it
				if (featureRef.getPpids() == null) {
					featureRef.setPpids(new FeatureType.Ppids());
				}
				featureRef.getPpids().getPpid().add(currentPpid);
				// The count is the number of Ppids the feature holds, earlier ones included.
				featureRef.getPpids().setCount(new BigInteger(featureRef.getPpids().getPpid().size() + ""));
			}
		}
		
		OutputUtils.marshalApmlToFile(apmlRef, fileName);
	}

	
	/**
	 * Writes one line per unmatched MS2 peak, grouped by MS/MS source in the matcher's iteration
	 * order. Within a source the lines are sorted by charge, m/z and rt. The finally block closes
	 * the writer even when a write throws.
	 */
	private void writeUnmatchedMS2CSV(
			PeaksAndPeptidesMatcher matcher,
			String inputMs2Format, 
			String filename) throws IOException {
		
		CsvWriter writer = new CsvWriter(filename);
		try {
			writer.writeHeader("ms2Source,feature,charge,rt,m/z,intensity,generatedChargeState,"
					+ "(1st)identification,identificationUsedAtAll");
			Iterator<String> msmsSourceIter = matcher.getMsmsSources().iterator();
			while (msmsSourceIter.hasNext()) {
				String currentMsmsSource = msmsSourceIter.next();
				List<AnnotatedFeatureCoordinate> currentList = 
					matcher.getUnmatchedAnnotatedMs2Peaks(currentMsmsSource, true);
				
				// Sorts the list returned by the matcher in place.
				Collections.sort(currentList, new UnmatchedMs2Comparator());
				
				for (AnnotatedFeatureCoordinate unmatchedMS2 : currentList) {			
					String idFirst = "";
					if (unmatchedMS2.getAnnotations().size() > 0) {
						idFirst = unmatchedMS2.getAnnotations().get(0).peptideSequence;
					}
					// Looks up whether the first candidate peptide was used in matching. A
					// sequence absent from the map counts as false, and peaks without annotations
					// look up an empty sequence.
					Boolean usedInMatching = matcher.getPeptidesAndMatchInfo().get(idFirst);
					if (usedInMatching == null) {
						usedInMatching = false;
					}
					
					//maybe we have intensity data from the APML input
					double intensity = 0d;
					// Intensity comes only from APML input and stays 0.0 otherwise. For APML the
					// inputRef must be a FeatureType.
					if ("APML".equalsIgnoreCase(inputMs2Format)) {
						FeatureType inputRef = (FeatureType)unmatchedMS2.inputRef;
						if (inputRef.getCoordinate().getIntensity() != null) {
							intensity = inputRef.getCoordinate().getIntensity().doubleValue();
						}
					}
					
					// The feature column is always empty. Numbers are turned into text by string
					// concatenation, so doubles appear in Java's default form, e.g. 512.3.
					writer.writeLine(
							currentMsmsSource,
							"",	//peak name
							unmatchedMS2.getChargeState() + "",
							unmatchedMS2.rt + "",
							unmatchedMS2.mz + "",
							intensity + "", 
							unmatchedMS2.generatedFromOtherChargeState + "",
							idFirst,
							usedInMatching + "");
				}
			}
		} finally {
			writer.close();
		}
	}
	
	/**
	 * Orders by charge state ascending, then m/z, then rt, and returns 0 only when all three are
	 * equal. Example: any charge-2 peak sorts before any charge-3 peak, whatever its m/z.
	 */
	private static class UnmatchedMs2Comparator implements Comparator<AnnotatedFeatureCoordinate> {
		public int compare(AnnotatedFeatureCoordinate arg0,
				AnnotatedFeatureCoordinate arg1) {
			if (arg0.getChargeState() > arg1.getChargeState()) {
				return 1;
			} else if (arg0.getChargeState() < arg1.getChargeState()) {
				return -1;
			} else 	if (arg0.mz > arg1.mz) {
				return 1;
			} else if (arg0.mz < arg1.mz) {
				return -1;
			} else if (arg0.rt > arg1.rt) {
				return 1;
			} else if (arg0.rt < arg1.rt) {
				return -1;
			} else {
				return 0;
			}
		}
	}
}
