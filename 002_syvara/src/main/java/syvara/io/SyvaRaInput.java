package syvara.io;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.bind.JAXBException;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.tool.Troubleshooter;

/**
 * Reads the MS1 peak list and the MS2 identifications of SyvaRaTool, each as one list of
 * coordinates per source.
 */
public class SyvaRaInput {
	/**
	 * What ApmlInput (an Apml) or MPLInput (a Peaklist) unmarshalled for the peaks; SyvaRaOutput
	 * writes it back annotated.
	 */
	public Object unmarshalledMsPeaks;
	private Troubleshooter troubleshooter;
	private boolean readAsFileSets = false;

	/**
	 * @param troubleshooter keeps only the coordinates in its window; null keeps all
	 */
	public SyvaRaInput(Troubleshooter troubleshooter) {
		this.troubleshooter = troubleshooter;
	}

	/**
	 * With true the identifications file is a .zip whose every file makes one list, named after
	 * that file.
	 */
	public void setReadAsFileSets(boolean readAsFileSets) {
		this.readAsFileSets = readAsFileSets;
	}

	/**
	 * Reads the MS1 peaks (APML or MPL), one list per source.
	 */
	public List<List<AnnotatedFeatureCoordinate>> parsePeaksFile(String fileName, String format) throws JAXBException {
		List<AnnotatedFeatureCoordinate> peaks;
		if (InputUtils.INPUT_FORMAT_APML.equalsIgnoreCase(format)) {
			ApmlInput apmlInput = new ApmlInput(troubleshooter, null);
			peaks = apmlInput.parseAsSimplePeaks(fileName);
			unmarshalledMsPeaks = apmlInput.getUnmarshalledMsPeaks();
		} else if (InputUtils.INPUT_FORMAT_MPL.equalsIgnoreCase(format)) {
			MPLInput mplInput = new MPLInput(troubleshooter);
			peaks = mplInput.parseAsSimplePeaks(fileName);
			unmarshalledMsPeaks = mplInput.getUnmarshalledMsPeaks();
		} else {
			throw new RuntimeException("Peak list format [" + format + "] not supported. Expected "
					+ InputUtils.INPUT_FORMAT_APML + " or " + InputUtils.INPUT_FORMAT_MPL);
		}
		return groupBySource(peaks);
	}

	/**
	 * Reads the MS2 identifications (APML, or MZID with its spectra file), one list per source
	 * or, for file sets, per file; chargeStates (or null) are the charge states to add.
	 */
	public List<List<AnnotatedFeatureCoordinate>> parseAnnotatedPeaksFile(String fileName, String format,
			String spectraDataFile, int[] chargeStates) throws JAXBException, IOException {
		if (!readAsFileSets) {
			return groupBySource(parseAnnotatedPeaks(fileName, format, spectraDataFile, chargeStates));
		}
		List<List<AnnotatedFeatureCoordinate>> peakLists = new ArrayList<List<AnnotatedFeatureCoordinate>>();
		File folder = Files.createTempDirectory("syvara_fileset").toFile();
		folder.deleteOnExit();
		ZipFile zipFile = new ZipFile(fileName);
		try {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				if (entry.isDirectory()) continue;
				String entryName = new File(entry.getName()).getName();
				File file = new File(folder, entryName);
				file.deleteOnExit();
				Files.copy(zipFile.getInputStream(entry), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				List<AnnotatedFeatureCoordinate> peaks = parseAnnotatedPeaks(file.getPath(), format, spectraDataFile, chargeStates);
				for (AnnotatedFeatureCoordinate peak : peaks) {
					peak.sourceName = entryName;
				}
				if (peaks.size() > 0) peakLists.add(peaks);
			}
		} finally {
			zipFile.close();
		}
		return peakLists;
	}

	private List<AnnotatedFeatureCoordinate> parseAnnotatedPeaks(String fileName, String format,
			String spectraDataFile, int[] chargeStates) throws JAXBException {
		if (InputUtils.INPUT_FORMAT_APML.equalsIgnoreCase(format)) {
			return new ApmlInput(troubleshooter, null).parseAsAnnotatedPeaks(fileName, chargeStates);
		} else if (InputUtils.INPUT_FORMAT_MPL.equalsIgnoreCase(format)) {
			return new MPLInput(troubleshooter).parseAsAnnotatedPeaks(fileName);
		} else if (InputUtils.INPUT_FORMAT_MZIDENTML.equalsIgnoreCase(format)) {
			List<AnnotatedFeatureCoordinate> peaks = new ArrayList<AnnotatedFeatureCoordinate>();
			for (AnnotatedFeatureCoordinate peak : InputUtils.parseMzMLAndMzIdentMLFiles(spectraDataFile, fileName, false, false)) {
				if (troubleshooter == null || troubleshooter.select(peak)) {
					InputUtils.addFeatureToResult(peaks, peak, chargeStates);
				}
			}
			return peaks;
		}
		throw new RuntimeException("Identifications format [" + format + "] not supported. Expected "
				+ InputUtils.INPUT_FORMAT_APML + " or " + InputUtils.INPUT_FORMAT_MZIDENTML);
	}

	private static List<List<AnnotatedFeatureCoordinate>> groupBySource(List<AnnotatedFeatureCoordinate> peaks) {
		Map<String, List<AnnotatedFeatureCoordinate>> peaksBySource = new LinkedHashMap<String, List<AnnotatedFeatureCoordinate>>();
		for (AnnotatedFeatureCoordinate peak : peaks) {
			List<AnnotatedFeatureCoordinate> sourcePeaks = peaksBySource.get(peak.sourceName);
			if (sourcePeaks == null) {
				sourcePeaks = new ArrayList<AnnotatedFeatureCoordinate>();
				peaksBySource.put(peak.sourceName, sourcePeaks);
			}
			sourcePeaks.add(peak);
		}
		return new ArrayList<List<AnnotatedFeatureCoordinate>>(peaksBySource.values());
	}

	/**
	 * Which MS1 list is matched with which MS2 list: every pair, or only lists of the same source
	 * (names compared without folder and extension), or only lists whose names hold the same
	 * naming-convention code.
	 */
	public static class MatchTable {
		private List<List<AnnotatedFeatureCoordinate>> filteredMsPeakLists = new ArrayList<List<AnnotatedFeatureCoordinate>>();
		private List<List<AnnotatedFeatureCoordinate>> filteredAnnotatedPeakLists = new ArrayList<List<AnnotatedFeatureCoordinate>>();
		private List<List<AnnotatedFeatureCoordinate>> pairedMsPeakLists = new ArrayList<List<AnnotatedFeatureCoordinate>>();
		private List<List<AnnotatedFeatureCoordinate>> pairedAnnotatedPeakLists = new ArrayList<List<AnnotatedFeatureCoordinate>>();

		/**
		 * @param namingConventionCodes codes separated by commas, or null to leave names aside
		 */
		public MatchTable(List<List<AnnotatedFeatureCoordinate>> msPeakLists, List<List<AnnotatedFeatureCoordinate>> annotatedPeakLists,
				String namingConventionCodes, boolean matchOnSameSourceOnly) {
			String[] codes = namingConventionCodes == null ? null : namingConventionCodes.split(",");
			boolean[] annotatedPeakListPaired = new boolean[annotatedPeakLists.size()];
			for (List<AnnotatedFeatureCoordinate> msPeaks : msPeakLists) {
				String msName = getBaseName(getSourceName(msPeaks));
				boolean msPeaksPaired = false;
				for (int i = 0; i < annotatedPeakLists.size(); i++) {
					String annotatedName = getBaseName(getSourceName(annotatedPeakLists.get(i)));
					if ((!matchOnSameSourceOnly || msName.equals(annotatedName))
							&& (codes == null || holdSameCode(msName, annotatedName, codes))) {
						pairedMsPeakLists.add(msPeaks);
						pairedAnnotatedPeakLists.add(annotatedPeakLists.get(i));
						msPeaksPaired = true;
						annotatedPeakListPaired[i] = true;
					}
				}
				if (msPeaksPaired) filteredMsPeakLists.add(msPeaks);
			}
			for (int i = 0; i < annotatedPeakLists.size(); i++) {
				if (annotatedPeakListPaired[i]) filteredAnnotatedPeakLists.add(annotatedPeakLists.get(i));
			}
			if (pairedMsPeakLists.isEmpty()) {
				throw new RuntimeException("No pair of sources to match between the MS1 sources " + getSourceNames(msPeakLists)
						+ " and the MS2 sources " + getSourceNames(annotatedPeakLists)
						+ (matchOnSameSourceOnly ? " (same source only)" : "")
						+ (codes != null ? " with the naming convention codes [" + namingConventionCodes + "]" : ""));
			}
		}

		private static boolean holdSameCode(String name, String otherName, String[] codes) {
			for (String code : codes) {
				if (name.contains(code.trim()) && otherName.contains(code.trim())) return true;
			}
			return false;
		}

		/**
		 * The source name without its folder and its extension.
		 */
		private static String getBaseName(String sourceName) {
			String name = sourceName.substring(Math.max(sourceName.lastIndexOf('/'), sourceName.lastIndexOf('\\')) + 1);
			int dot = name.lastIndexOf('.');
			return dot > 0 ? name.substring(0, dot) : name;
		}

		/**
		 * The source of a list: that of its first coordinate.
		 */
		public static String getSourceName(List<AnnotatedFeatureCoordinate> peaks) {
			return peaks.get(0).sourceName;
		}

		private static List<String> getSourceNames(List<List<AnnotatedFeatureCoordinate>> peakLists) {
			List<String> names = new ArrayList<String>();
			for (List<AnnotatedFeatureCoordinate> peaks : peakLists) {
				names.add(getSourceName(peaks));
			}
			return names;
		}

		/**
		 * The MS1 lists that take part in a pair.
		 */
		public List<List<AnnotatedFeatureCoordinate>> getFilteredMsPeakLists() {
			return filteredMsPeakLists;
		}

		/**
		 * The MS2 lists that take part in a pair.
		 */
		public List<List<AnnotatedFeatureCoordinate>> getFilteredAnnotatedPeakList() {
			return filteredAnnotatedPeakLists;
		}

		/**
		 * The MS2 lists paired with that MS1 list (the same list object).
		 */
		public List<List<AnnotatedFeatureCoordinate>> getPairedAnnotatedPeakLists(List<AnnotatedFeatureCoordinate> msPeaks) {
			List<List<AnnotatedFeatureCoordinate>> paired = new ArrayList<List<AnnotatedFeatureCoordinate>>();
			for (int i = 0; i < pairedMsPeakLists.size(); i++) {
				if (pairedMsPeakLists.get(i) == msPeaks) paired.add(pairedAnnotatedPeakLists.get(i));
			}
			return paired;
		}
	}
}
