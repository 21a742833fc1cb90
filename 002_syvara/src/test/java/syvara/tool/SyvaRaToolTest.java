/*
 * Runs SyvaRaTool.main end to end on the data in test/syvara and checks its outputs: annotated
 * APML and MPL peak lists, a rerun on its own output, the unmatched-MS2 CSV, the HTML report with
 * its pictures, identifications from an mzIdentML and mzML pair, and argument errors. All runs go
 * through run, which adds a fixed set of arguments after the test's own; results land in
 * test/syvara/result and are read back with ApmlInput or as plain text.
 */
package syvara.tool;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;
import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.core.entities.AnnotatedFeatureCoordinate.Ppid;
import syvara.io.ApmlInput;
import syvara.parsers.apml.jaxb.FeatureType;

public class SyvaRaToolTest extends TestCase {
	static final String DATA = "test/syvara/";
	static final String RESULT = DATA + "result/";

	/**
	 * Runs SyvaRaTool on the identifications in ids.apml; the extra arguments come first, so they
	 * win over the defaults.
	 */
	static void run(String plFormat, String plFile, String outFile, String... extra) throws Exception {
		// Copied into an ArrayList because the list from Arrays.asList has a fixed size and would
		// reject addAll.
		List<String> args = new ArrayList<String>(Arrays.asList(extra));
		args.addAll(Arrays.asList("-plInputFormat", plFormat, "-pl", DATA + plFile, "-ppidsInputFormat", "APML",
				"-ppids", DATA + "ids.apml", "-ppidsFileDescription", "ids.apml", "-ppidsFileGrouping", "none",
				"-out", RESULT + outFile, "-mtol", "10", "-rttol", "5", "-rtShiftDetectionWindow", "30"));
		SyvaRaTool.main(args.toArray(new String[0]));
	}

	public void testAnnotatedApml() throws Exception {
		run("APML", "peaks.apml", "annotated.apml");
		List<AnnotatedFeatureCoordinate> features = new ApmlInput(null, null).parseAsAnnotatedPeaks(RESULT + "annotated.apml", null);
		String summary = "";
		for (AnnotatedFeatureCoordinate feature : features) {
			// An APML coordinate's inputRef is expected to be its FeatureType, whose annotation
			// attribute leads each feature's part of the summary.
			summary += ((FeatureType)feature.inputRef).getAnnotation() + ":";
			for (Ppid ppid : feature.getAnnotations()) {
				summary += ppid.peptideSequence + "/" + ppid.getAnnotationSourceType() + "/" + ppid.getAnnotationSource() + ";";
			}
		}
		// Four features: the third has a null annotation and no ppids, and each of the others has
		// one SYVARA ppid from ids.apml.
		assertEquals("MATCHED_BY_MS2,ANNOTATED_BY_MS2:PEPTIDEA/SYVARA/ids.apml;MATCHED_BY_MS2,ANNOTATED_BY_MS2:PEPTIDEB/SYVARA/ids.apml;"
				+ "null:MATCHED_BY_MS2,ANNOTATED_BY_MS2:PEPTIDEC/SYVARA/ids.apml;", summary);
		// the identification comes back whole: scan rt (minutes in the file), delta rt after the 6 s shift
		Ppid ppid = features.get(0).getAnnotations().get(0);
		// 96 s is a scan rt of 1.6 minutes.
		assertEquals(96, ppid.getAnnotationSourceScanRt(), 0.01);
		assertEquals(0, ppid.getAnnotationCorrectedDeltaRt(), 0.001);
		assertEquals(500.25, ppid.theoreticalMz, 0.001);
		assertEquals(2, ppid.getAnnotationSourceCharge().intValue());
		assertEquals("Mascot 52.1", ppid.ms2SearchScores.get(0).getType() + " " + ppid.ms2SearchScores.get(0).value);
		assertEquals("P1 120 10-17", ppid.proteins.get(0).getAccessionNum() + " " + ppid.proteins.get(0).sequenceLength
				+ " " + ppid.proteins.get(0).getStartEndList().get(0));
		assertEquals("3 Oxidation", ppid.modifications.get(0).position + " " + ppid.modifications.get(0).description);

		// annotated again, a feature's ppid count takes in the ppid it had
		run("APML", "result/annotated.apml", "reannotated.apml");
		String apml = new String(Files.readAllBytes(Paths.get(RESULT + "reannotated.apml")));
		// Occurrences are counted as split parts minus one; three features are expected with two
		// ppids each.
		assertEquals(3, apml.split("<ppids count=\"2\">").length - 1);
	}

	public void testMplWithIdentities() throws Exception {
		run("MPL", "peaks.mpl", "annotated.mpl");
		String mpl = new String(Files.readAllBytes(Paths.get(RESULT + "annotated.mpl")));
		assertTrue(mpl.contains("<identity_property name=\"ID\">PEPTIDEA@P1</identity_property>"));
		assertTrue(mpl.contains("<identity_property name=\"Identification method\">Mascot / SyvaRa</identity_property>"));
		// An identification without a protein accession ends its value right after the @, as for
		// PEPTIDEC.
		assertTrue(mpl.contains("PEPTIDEB@P2") && mpl.contains("PEPTIDEC@<"));
		// PEPTIDED and PEPTIDEE are among the unmatched MS2 identifications checked in
		// testUnmatchedMs2Csv.
		assertFalse(mpl.contains("PEPTIDED") || mpl.contains("PEPTIDEE"));
	}

	public void testUnmatchedMs2Csv() throws Exception {
		run("APML", "peaks.apml", "csv.apml", "-outUnmatchedMS2", RESULT + "unmatched.csv");
		List<String> lines = Files.readAllLines(Paths.get(RESULT + "unmatched.csv"));
		// PEPTIDEE: charge 2 against the charge 3 feature; PEPTIDEA: used by another MS2 peak
		assertEquals(Arrays.asList(
				"sample_S01.raw,,2,180.0,450.1,60.0,false,PEPTIDEE,false",
				"sample_S01.raw,,2,210.0,500.25,50.0,false,PEPTIDEA,true",
				"sample_S01.raw,,2,300.0,800.5,70.0,false,PEPTIDED,false"), lines.subList(1, lines.size()));
	}

	public void testReport() throws Exception {
		run("APML", "peaks.apml", "report.apml", "-outReport", RESULT + "report/report.html",
				"-outReportPicturesPath", RESULT + "report/pictures");
		String html = new String(Files.readAllBytes(Paths.get(RESULT + "report/report.html")));
		assertTrue(html.contains("<td>sample_S01.mzXML</td><td>sample_S01.raw</td><td>6.0</td><td>3</td>"));
		assertTrue(html.contains("MS2 peaks in a match: </td><td>3<"));
		for (String picture : new String[] {"pictures/report_ms2_annotated_coverage.png", "pictures/report_ms1_matched_coverage.png"}) {
			assertTrue(html.contains("src='" + picture + "'"));
			// A PNG file starts with one non-ASCII byte followed by the letters PNG, read here as
			// bytes 1 to 3.
			assertEquals("PNG", new String(Files.readAllBytes(Paths.get(RESULT + "report/" + picture)), 1, 3));
		}

		// pictures that cannot be written (their folder is a file) show the plotter's error
		run("APML", "peaks.apml", "report.apml", "-outReport", RESULT + "report/failed.html",
				"-outReportPicturesPath", DATA + "peaks.apml");
		html = new String(Files.readAllBytes(Paths.get(RESULT + "report/failed.html")));
		assertTrue(html.contains("<pre style='font-size:12'>ERROR in ") && html.contains("failed_ms1_matched_coverage.gp"));
	}

	public void testMzidIdentifications() throws Exception {
		// ../input/peaks.apml resolves to test/input/peaks.apml; these extras come first and so
		// override the default APML identification arguments and the 30 s shift window.
		run("APML", "../input/peaks.apml", "mzid.apml", "-ppidsInputFormat", "MZID", "-ppids", "test/input/ids.mzid",
				"-spectraDataFile", "test/input/run1.mzML", "-ppidsFileDescription", "ids.mzid", "-rtShiftDetectionWindow", "60",
				"-chargeStatesToGenerate", "2,3", "-outUnmatchedMS2", RESULT + "mzid.csv");
		String summary = "";
		for (AnnotatedFeatureCoordinate feature : new ApmlInput(null, null).parseAsAnnotatedPeaks(RESULT + "mzid.apml", null)) {
			for (Ppid ppid : feature.getAnnotations()) {
				// Only SYVARA ppids are summed, leaving out any identifications the peak file
				// already carried.
				if ("SYVARA".equals(ppid.getAnnotationSourceType())) {
					summary += feature.sourceName + " " + feature.mz + " " + ppid.getAnnotationSourceScanRt() + " " + ppid.getAnnotationCorrectedDeltaRt() + ";";
				}
			}
		}
		// the MS2 scans (600 and 630 s) lie 30 s before the features
		assertEquals("s1.mzXML 500.25 600.0 0.0;s1.mzXML 600.3 630.0 0.0;s1.mzXML 500.25 600.0 0.0;", summary);
		// the copies at the other charge state match nothing
		List<String> lines = Files.readAllLines(Paths.get(RESULT + "mzid.csv"));
		// A header plus two rows, both copies of MS2 items at another charge: 600.3 at charge 3
		// gives (3·600.3 − 1.007276)/2 ≈ 899.946 at charge 2, and 500.25 at charge 2 gives (1000.5
		// + 1.007276)/3 ≈ 333.836 at charge 3.
		assertEquals(3, lines.size());
		assertTrue(lines.get(1).startsWith("run1.mzML,,2,630.0,899.94") && lines.get(1).contains(",true,"));
		assertTrue(lines.get(2).startsWith("run1.mzML,,3,600.0,333.83") && lines.get(2).contains(",true,"));
	}

	public void testErrorPaths() throws Exception {
		assertFails("[XYZ]", "-plInputFormat", "XYZ");
		assertFails("[XYZ]", "-ppidsInputFormat", "XYZ", "-spectraDataFile", "spectra.zip");
		assertFails("MPL format not yet supported for MS2 data", "-ppidsInputFormat", "MPL", "-spectraDataFile", "spectra.zip");
		// With S99 as the only code for matching, the S01 sources pair with nothing.
		assertFails("No pair of sources to match between the MS1 sources [sample_S01.mzXML] and the MS2 sources [sample_S01.raw]",
				"-matchOnNamingConvention", "yes", "-namingConventionCodesForMatching", "S99");
		try {
			// Called directly because run always adds -rttol; the message must match exactly.
			SyvaRaTool.main(new String[] {"-plInputFormat", "APML", "-pl", DATA + "peaks.apml", "-ppidsInputFormat", "APML",
					"-ppids", DATA + "ids.apml", "-ppidsFileDescription", "ids", "-out", RESULT + "x.apml", "-mtol", "10"});
			fail();
		} catch (RuntimeException e) {
			assertEquals("Missing required parameter: -rttol", e.getMessage());
		}
	}

	/**
	 * fail throws an Error rather than a RuntimeException, so a run that succeeds is not swallowed
	 * by the catch.
	 */
	private static void assertFails(String expectedText, String... extra) throws Exception {
		try {
			run("APML", "peaks.apml", "failed.apml", extra);
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(expectedText));
		}
	}
}
