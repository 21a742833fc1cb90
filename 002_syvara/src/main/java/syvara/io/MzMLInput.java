package syvara.io;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.core.entities.AnnotatedFeatureCoordinate.Ms2SearchScore;
import syvara.core.entities.AnnotatedFeatureCoordinate.Ppid;
import syvara.core.entities.Protein;
import syvara.tool.Troubleshooter;

/**
 * Reads the peptide identifications of an mzIdentML 1.1 file and, for each identified spectrum,
 * its precursor and scan time from the mzML file(s) that were searched. Both are streamed (StAX),
 * elements matched by local name.
 *
 * Peptide identity: the sequence with the name of each modification (its first cvParam, or its
 * monoisotopicMassDelta when it has none) in brackets after the modified residue; location 0
 * (N-terminus) goes before the first residue and location length+1 (C-terminus) after the last,
 * e.g. [Acetyl]PEPM[Oxidation]TIDEK. With ignorePtmsInBracketsForPeptideIdentity the bare sequence.
 */
public class MzMLInput {
	private List<String> statisticalMeasuresNames;
	private Troubleshooter troubleshooter;

	public MzMLInput(Troubleshooter troubleshooter, List<String> statisticalMeasuresNames) {
		this.troubleshooter = troubleshooter;
		this.statisticalMeasuresNames = statisticalMeasuresNames;
	}

	/**
	 * One coordinate per SpectrumIdentificationResult that keeps at least one item: an item is kept
	 * when one of its PeptideEvidences is a target (without decoyOnly) or a decoy (with decoyOnly),
	 * and only those evidences give its proteins. The coordinate's m/z and charge are the
	 * spectrum's selected ion (else the first kept item's experimentalMassToCharge and chargeState),
	 * rt the scan start time in seconds, sourceName the name of the mzML file or zip entry.
	 *
	 * @param spectraFiles an mzML file or a zip of mzML files
	 * @param chargeStates charge states to add copies at, or null (InputUtils.addFeatureToResult)
	 */
	public List<AnnotatedFeatureCoordinate> parseAsAnnotatedPeaks(String spectraFiles, String annotationSource, boolean parseIdentifications,
			int[] chargeStates, boolean ignorePtmsInBracketsForPeptideIdentity, boolean decoyOnly) throws Exception {
		Map<String, Map<String, double[]>> spectraBySource = readSpectraFiles(spectraFiles);
		List<AnnotatedFeatureCoordinate> result = new ArrayList<AnnotatedFeatureCoordinate>();

		Map<String, String[]> dbSequences = new HashMap<String, String[]>(); // accession, length
		Map<String, String[]> evidences = new HashMap<String, String[]>(); // dBSequence_ref, start, end, isDecoy
		Map<String, PeptideEntry> peptides = new HashMap<String, PeptideEntry>();
		Map<String, String> spectraDataLocations = new HashMap<String, String>();

		PeptideEntry peptide = null;
		Ppid.Modification modification = null;
		String sourceName = null;
		double[] spectrum = null;
		List<Ppid> ppids = null;
		// the item being read: its attributes, evidence references and scores
		String[] item = null;
		List<String> itemEvidences = null;
		List<Ms2SearchScore> itemScores = null, itemMeasures = null;

		InputStream in = new FileInputStream(annotationSource);
		try {
			XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(in);
			while (reader.hasNext()) {
				int event = reader.next();
				if (event == XMLStreamReader.START_ELEMENT) {
					String name = reader.getLocalName();
					if ("DBSequence".equals(name)) {
						dbSequences.put(attr(reader, "id"), new String[] {attr(reader, "accession"), attr(reader, "length")});
					} else if ("Peptide".equals(name)) {
						peptide = new PeptideEntry();
						peptides.put(attr(reader, "id"), peptide);
					} else if ("PeptideSequence".equals(name) && peptide != null) {
						peptide.sequence = reader.getElementText().trim();
					} else if ("Modification".equals(name) && peptide != null) {
						modification = new Ppid.Modification();
						if (attr(reader, "location") != null) modification.position = new BigInteger(attr(reader, "location"));
						if (attr(reader, "monoisotopicMassDelta") != null) modification.value = Double.parseDouble(attr(reader, "monoisotopicMassDelta"));
						peptide.modifications.add(modification);
					} else if ("PeptideEvidence".equals(name)) {
						evidences.put(attr(reader, "id"), new String[] {attr(reader, "dBSequence_ref"), attr(reader, "start"), attr(reader, "end"), attr(reader, "isDecoy")});
					} else if ("SpectraData".equals(name)) {
						spectraDataLocations.put(attr(reader, "id"), attr(reader, "location"));
					} else if ("SpectrumIdentificationResult".equals(name)) {
						sourceName = findSpectraSource(spectraBySource, spectraDataLocations.get(attr(reader, "spectraData_ref")));
						spectrum = spectraBySource.get(sourceName).get(attr(reader, "spectrumID"));
						if (spectrum == null) throw new RuntimeException("Spectrum [" + attr(reader, "spectrumID") + "] not found in " + sourceName);
						ppids = new ArrayList<Ppid>();
					} else if ("SpectrumIdentificationItem".equals(name)) {
						item = new String[] {attr(reader, "chargeState"), attr(reader, "experimentalMassToCharge"),
								attr(reader, "calculatedMassToCharge"), attr(reader, "peptide_ref"), attr(reader, "rank")};
						itemEvidences = new ArrayList<String>();
						itemScores = new ArrayList<Ms2SearchScore>();
						itemMeasures = new ArrayList<Ms2SearchScore>();
					} else if ("PeptideEvidenceRef".equals(name) && item != null) {
						itemEvidences.add(attr(reader, "peptideEvidence_ref"));
					} else if ("cvParam".equals(name) || "userParam".equals(name)) {
						if (modification != null) {
							if (modification.description == null) modification.description = attr(reader, "name");
						} else if (item != null && attr(reader, "value") != null) {
							// params with a value are the item's scores; statistical measures by name
							Ms2SearchScore score = new Ms2SearchScore();
							score.name = attr(reader, "name");
							score.value = attr(reader, "value");
							boolean isMeasure = statisticalMeasuresNames != null && statisticalMeasuresNames.contains(score.name);
							(isMeasure ? itemMeasures : itemScores).add(score);
						}
					}
				} else if (event == XMLStreamReader.END_ELEMENT) {
					String name = reader.getLocalName();
					if ("Modification".equals(name)) {
						modification = null;
					} else if ("Peptide".equals(name) && peptide != null) {
						peptide.identity = getIdentity(peptide);
						peptide = null;
					} else if ("SpectrumIdentificationItem".equals(name)) {
						List<Protein> proteins = getProteins(itemEvidences, evidences, dbSequences, decoyOnly);
						if (proteins.size() > 0) {
							PeptideEntry itemPeptide = peptides.get(item[3]);
							int charge = Integer.parseInt(item[0]);
							// as in ApmlInput, the charge of the theoretical m/z is known only with it
							Ppid ppid = new Ppid(ignorePtmsInBracketsForPeptideIdentity ? itemPeptide.sequence : itemPeptide.identity,
									item[2] == null ? 0 : Double.parseDouble(item[2]), item[2] == null ? 0 : charge,
									proteins, itemPeptide.modifications, itemScores, itemMeasures);
							ppid.setAnnotationSourceScanRt(spectrum[2]);
							ppid.setAnnotationSourcePrecursorMz(Double.isNaN(spectrum[0]) ? Double.parseDouble(item[1]) : spectrum[0]);
							ppid.setAnnotationSourceCharge(BigInteger.valueOf(charge));
							if (item[4] != null) ppid.setRank(Integer.parseInt(item[4]));
							ppid.setAnnotationSourceType(InputUtils.INPUT_FORMAT_MZIDENTML);
							ppid.setAnnotationSource(new File(annotationSource).getName());
							ppids.add(ppid);
						}
						item = null;
					} else if ("SpectrumIdentificationResult".equals(name) && ppids.size() > 0) {
						AnnotatedFeatureCoordinate featureCoordinate = new AnnotatedFeatureCoordinate();
						featureCoordinate.mz = ppids.get(0).getAnnotationSourcePrecursorMz();
						featureCoordinate.setChargeState(spectrum[1] > 0 ? (int) spectrum[1] : ppids.get(0).getAnnotationSourceCharge().intValue());
						featureCoordinate.rt = spectrum[2];
						featureCoordinate.sourceName = sourceName;
						if (parseIdentifications) featureCoordinate.addParsedAnnotations(ppids, featureCoordinate, false);

						// a null troubleshooter keeps every feature
						if (troubleshooter == null || troubleshooter.select(featureCoordinate))
							InputUtils.addFeatureToResult(result, featureCoordinate, chargeStates);
					}
				}
			}
		} finally {
			in.close();
		}

		return result;
	}

	private static String attr(XMLStreamReader reader, String name) {
		return reader.getAttributeValue(null, name);
	}

	/**
	 * The identity notation of the class comment
	 */
	private static String getIdentity(PeptideEntry peptide) {
		int length = peptide.sequence.length();
		StringBuilder identity = new StringBuilder();
		for (int location = 0; location <= length + 1; location++) {
			if (location >= 1 && location <= length) identity.append(peptide.sequence.charAt(location - 1));
			for (Ppid.Modification modification : peptide.modifications) {
				// a modification without location is put at the end
				int modificationLocation = modification.position == null ? length + 1 : modification.position.intValue();
				if (modificationLocation == location)
					identity.append('[').append(modification.description != null ? modification.description : String.valueOf(modification.value)).append(']');
			}
		}
		return identity.toString();
	}

	/**
	 * Proteins (one per DBSequence) of the evidences that are decoys when decoyOnly, targets
	 * otherwise; each evidence adds its start and end as a location
	 */
	private static List<Protein> getProteins(List<String> evidenceRefs, Map<String, String[]> evidences, Map<String, String[]> dbSequences, boolean decoyOnly) {
		Map<String, Protein> proteins = new LinkedHashMap<String, Protein>();
		for (String evidenceRef : evidenceRefs) {
			String[] evidence = evidences.get(evidenceRef);
			boolean isDecoy = "true".equals(evidence[3]) || "1".equals(evidence[3]);
			if (isDecoy != decoyOnly) continue;

			Protein protein = proteins.get(evidence[0]);
			if (protein == null) {
				String[] dbSequence = dbSequences.get(evidence[0]);
				protein = new Protein();
				protein.setAccessionNum(dbSequence[0]);
				if (dbSequence[1] != null) protein.sequenceLength = Integer.parseInt(dbSequence[1]);
				proteins.put(evidence[0], protein);
			}
			Protein.PeptideSequenceLocation location = new Protein.PeptideSequenceLocation();
			if (evidence[1] != null) location.start = Integer.parseInt(evidence[1]);
			if (evidence[2] != null) location.end = Integer.parseInt(evidence[2]);
			protein.peptideSequenceLocations.add(location);
		}
		return new ArrayList<Protein>(proteins.values());
	}

	/**
	 * The spectra of each mzML file, by source name (file or zip entry name); a zip is known by its
	 * first bytes, so that a zip without the .zip extension (e.g. in Galaxy) is read as one
	 */
	private static Map<String, Map<String, double[]>> readSpectraFiles(String spectraFiles) throws Exception {
		Map<String, Map<String, double[]>> spectraBySource = new LinkedHashMap<String, Map<String, double[]>>();
		InputStream in = new BufferedInputStream(new FileInputStream(spectraFiles));
		try {
			in.mark(2);
			boolean isZip = in.read() == 'P' && in.read() == 'K';
			in.reset();
			if (isZip) {
				ZipInputStream zipIn = new ZipInputStream(in);
				for (ZipEntry entry; (entry = zipIn.getNextEntry()) != null;) {
					// the XML reader closes its stream at the end of the document: keep the zip open
					if (entry.getName().toLowerCase().endsWith(".mzml")) spectraBySource.put(entry.getName(), readMzML(new FilterInputStream(zipIn) {
						public void close() {
						}
					}));
				}
			} else {
				spectraBySource.put(new File(spectraFiles).getName(), readMzML(in));
			}
		} finally {
			in.close();
		}
		return spectraBySource;
	}

	/**
	 * Spectra by their id and by "index=N": {selected ion m/z (NaN if absent), charge (0 if
	 * absent), scan start time in seconds (0 if absent)}
	 */
	private static Map<String, double[]> readMzML(InputStream in) throws XMLStreamException {
		Map<String, double[]> spectra = new HashMap<String, double[]>();
		XMLStreamReader reader = XMLInputFactory.newInstance().createXMLStreamReader(in);
		double[] spectrum = null;
		while (reader.hasNext()) {
			int event = reader.next();
			if (event == XMLStreamReader.START_ELEMENT && "spectrum".equals(reader.getLocalName())) {
				spectrum = new double[] {Double.NaN, 0, 0};
				spectra.put(attr(reader, "id"), spectrum);
				spectra.put("index=" + attr(reader, "index"), spectrum);
			} else if (event == XMLStreamReader.START_ELEMENT && spectrum != null && "cvParam".equals(reader.getLocalName())) {
				String accession = attr(reader, "accession");
				if ("MS:1000744".equals(accession)) { // selected ion m/z
					spectrum[0] = Double.parseDouble(attr(reader, "value"));
				} else if ("MS:1000041".equals(accession)) { // charge state
					spectrum[1] = Double.parseDouble(attr(reader, "value"));
				} else if ("MS:1000016".equals(accession)) { // scan start time, in minutes or seconds
					boolean minutes = "UO:0000031".equals(attr(reader, "unitAccession")) || "minute".equalsIgnoreCase(attr(reader, "unitName"));
					spectrum[2] = Double.parseDouble(attr(reader, "value")) * (minutes ? 60 : 1);
				}
			} else if (event == XMLStreamReader.END_ELEMENT && "spectrum".equals(reader.getLocalName())) {
				spectrum = null;
			}
		}
		return spectra;
	}

	/**
	 * The spectra file named as the SpectraData location (extension and case aside), else the
	 * only one
	 */
	private static String findSpectraSource(Map<String, Map<String, double[]>> spectraBySource, String location) {
		for (String sourceName : spectraBySource.keySet()) {
			if (location != null && getBaseName(sourceName).equalsIgnoreCase(getBaseName(location))) return sourceName;
		}
		if (spectraBySource.size() == 1) return spectraBySource.keySet().iterator().next();
		throw new RuntimeException("No spectra file for SpectraData [" + location + "] among " + spectraBySource.keySet());
	}

	private static String getBaseName(String path) {
		String name = path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
		return name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
	}

	/**
	 * A Peptide of the mzIdentML file: its bare sequence, its identity with modifications and these
	 */
	private static class PeptideEntry {
		String sequence = "";
		String identity;
		List<Ppid.Modification> modifications = new ArrayList<Ppid.Modification>();
	}
}
