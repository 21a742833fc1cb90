/*
 * Checks how MS1 features are matched to annotated MS2 peaks: the tolerances in retention time and
 * ppm, the detection of a retention time shift, the charge rule and the choice of which peak lists
 * are paired. Each test builds features with peak and runs the matcher, through match or directly.
 * It then reads the results back as text through annotations, where each peptide carries the delta
 * rt the match recorded after shift correction.
 */
package syvara.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import junit.framework.TestCase;
import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.core.entities.AnnotatedFeatureCoordinate.Ppid;
import syvara.core.entities.Protein;
import syvara.io.SyvaRaInput.MatchTable;

public class PeaksAndPeptidesMatcherTest extends TestCase {

	static AnnotatedFeatureCoordinate peak(String source, double mz, double rt, int charge, String peptide) {
		AnnotatedFeatureCoordinate peak = new AnnotatedFeatureCoordinate();
		peak.sourceName = source;
		peak.mz = mz;
		peak.rt = rt;
		peak.setChargeState(charge);
		// A peptide is attached only when one is given; the annotation gets an empty protein list
		// and zeros and nulls elsewhere.
		if (peptide != null) peak.getAnnotations().add(new Ppid(peptide, 0, 0, new ArrayList<Protein>(), null, null, null));
		return peak;
	}

	static PeaksAndPeptidesMatcher match(List<AnnotatedFeatureCoordinate> msPeaks, List<AnnotatedFeatureCoordinate> ms2Peaks,
			int rtTol, int mTol, int rtShiftDetectionWindow) throws Exception {
		List<List<AnnotatedFeatureCoordinate>> msLists = Collections.singletonList(msPeaks);
		List<List<AnnotatedFeatureCoordinate>> ms2Lists = Collections.singletonList(ms2Peaks);
		PeaksAndPeptidesMatcher matcher = new PeaksAndPeptidesMatcher(msLists, ms2Lists);
		// A MatchTable with no code string and false pairs every MS list with every MS2 list, as
		// testMatchTable checks, so the two single lists here are paired.
		matcher.process(rtTol, mTol, rtShiftDetectionWindow, new MatchTable(msLists, ms2Lists, null, false));
		return matcher;
	}

	/**
	 * The peptides of the features with their corrected delta rt, e.g. "A@-1.0 B@0.0".
	 */
	static String annotations(List<AnnotatedFeatureCoordinate> features) {
		String text = "";
		for (AnnotatedFeatureCoordinate feature : features) {
			for (Ppid ppid : feature.getAnnotations()) {
				text += " " + ppid.peptideSequence + "@" + ppid.getAnnotationCorrectedDeltaRt();
			}
		}
		// Each entry is added with a leading space, which trim removes; features without
		// annotations give an empty string.
		return text.trim();
	}

	public void testToleranceEdges() throws Exception {
		AnnotatedFeatureCoordinate feature = peak("ms1", 1000, 100, 2, null);
		List<AnnotatedFeatureCoordinate> ms2Peaks = Arrays.asList(
				peak("ms2", 1000.25, 100, 2, "PPM_IN"),
				peak("ms2", 999.7499, 100, 2, "PPM_OUT"),
				peak("ms2", 1000, 105, 2, "RT_IN"),
				peak("ms2", 1000, 94.99, 2, "RT_OUT"),
				peak("ms2", 900, 300, 2, null));
		// 250 ppm of m/z 1000: 0.25
		PeaksAndPeptidesMatcher matcher = match(Arrays.asList(feature), ms2Peaks, 5, 250, 0);
		// The m/z tolerance is 0.25: 1000.25 lies just inside, while 999.7499 is 0.2501 off and
		// outside. The rt tolerance 5 keeps 105 (delta 5.0) and drops 94.99 (delta -5.01).
		assertTrue(feature.matched);
		assertEquals("PPM_IN@0.0 RT_IN@5.0", annotations(Arrays.asList(feature)));
		assertEquals("PPM_OUT@null RT_OUT@null", annotations(matcher.getUnmatchedAnnotatedMs2Peaks("ms2", true)));
		// With false, the peak without a peptide counts as well, beside PPM_OUT and RT_OUT; true
		// leaves it out. Unmatched annotations carry a null delta rt.
		assertEquals(3, matcher.getUnmatchedAnnotatedMs2Peaks("ms2", false).size());
		assertEquals("{PPM_IN=true, PPM_OUT=false, RT_IN=true, RT_OUT=false}",
				new java.util.TreeMap<String, Boolean>(matcher.getPeptidesAndMatchInfo()).toString());
	}

	public void testShiftDetection() throws Exception {
		double[] deltaRts = {20, 22, 24, 30, 80};
		// window 30: candidates 20, 22, 24, 30 give the shift 23; window 10: none, shift 0
		int[][] windowAndRtTol = {{30, 3}, {10, 25}};
		double[] shifts = {23, 0};
		String[] expected = {"A@-3.0 B@-1.0 C@1.0", "A@20.0 B@22.0 C@24.0"};
		for (int i = 0; i < 2; i++) {
			List<AnnotatedFeatureCoordinate> msPeaks = new ArrayList<AnnotatedFeatureCoordinate>();
			List<AnnotatedFeatureCoordinate> ms2Peaks = new ArrayList<AnnotatedFeatureCoordinate>();
			for (int j = 0; j < deltaRts.length; j++) {
				msPeaks.add(peak("ms1", 500 + 100 * j, 100 + 100 * j, 0, null));
				ms2Peaks.add(peak("ms2", 500 + 100 * j, 100 + 100 * j + deltaRts[j], 0, "" + (char)('A' + j)));
			}
			// The m/z values are 100 apart at 10 ppm, so each MS1 feature can pair only with the
			// MS2 peak of the same index.
			MatcherThread pair = match(msPeaks, ms2Peaks, windowAndRtTol[i][1], 10, windowAndRtTol[i][0]).getMatcherThreads().get(0);
			assertEquals(shifts[i], pair.getShifts()[0]);
			assertEquals(3, pair.getMatchCounts()[0]);
			// Window 30: 23 is the midpoint of 22 and 24, the middle of the four candidates. The
			// corrected deltas are then -3, -1, 1, 7 and 57, and tolerance 3 keeps A to C. Window
			// 10: there is no shift, and tolerance 25 keeps 20, 22 and 24 but not 30 or 80.
			assertEquals(expected[i], annotations(msPeaks));
		}
	}

	public void testChargeRule() throws Exception {
		AnnotatedFeatureCoordinate charge2 = peak("ms1", 500, 100, 2, null);
		AnnotatedFeatureCoordinate unknown = peak("ms1", 600, 100, 0, null);
		match(Arrays.asList(charge2, unknown), Arrays.asList(
				peak("ms2", 500, 100, 3, "OTHER"),
				peak("ms2", 500, 100, 0, "UNKNOWN"),
				peak("ms2", 500, 100, 2, "SAME"),
				peak("ms2", 600, 100, 3, "ANY")), 5, 10, 0);
		// Charge 0 on the MS2 side matches any feature charge, while a differing known charge (3
		// against 2) does not. Annotations keep the MS2 list order.
		assertEquals("UNKNOWN@0.0 SAME@0.0", annotations(Arrays.asList(charge2)));
		// Charge 0 on the feature side accepts the charge 3 peak.
		assertEquals("ANY@0.0", annotations(Arrays.asList(unknown)));
	}

	public void testMatchTable() throws Exception {
		List<AnnotatedFeatureCoordinate> s01 = Arrays.asList(peak("/data/S01_a.mzXML", 500, 100, 0, null));
		List<AnnotatedFeatureCoordinate> s02 = Arrays.asList(peak("C:\\data\\S02_b.mzXML", 500, 100, 0, null));
		List<AnnotatedFeatureCoordinate> ids01 = Arrays.asList(peak("S01_a.raw", 500, 100, 0, "P01"));
		List<AnnotatedFeatureCoordinate> ids02 = Arrays.asList(peak("S02_c.raw", 500, 100, 0, "P02"));
		List<AnnotatedFeatureCoordinate> ids03 = Arrays.asList(peak("S03_a.raw", 500, 100, 0, "P03"));
		List<List<AnnotatedFeatureCoordinate>> msLists = Arrays.asList(s01, s02);
		List<List<AnnotatedFeatureCoordinate>> ms2Lists = Arrays.asList(ids01, ids02, ids03);

		// same source: names compared without folder and extension
		MatchTable sameSource = new MatchTable(msLists, ms2Lists, null, true);
		// S01_a in a folder path matches S01_a.raw; S02_b has no MS2 list named S02_b, so it drops
		// out.
		assertEquals(Arrays.asList(s01), sameSource.getFilteredMsPeakLists());
		assertEquals(Arrays.asList(ids01), sameSource.getFilteredAnnotatedPeakList());
		// every pair by default
		assertEquals(ms2Lists, new MatchTable(msLists, ms2Lists, null, false).getPairedAnnotatedPeakLists(s02));

		MatchTable byCode = new MatchTable(msLists, ms2Lists, "S01, S02", false);
		// The code string keeps the MS2 lists of S01 and S02 and drops S03.
		assertEquals(Arrays.asList(ids01, ids02), byCode.getFilteredAnnotatedPeakList());
		PeaksAndPeptidesMatcher matcher = new PeaksAndPeptidesMatcher(byCode.getFilteredMsPeakLists(), byCode.getFilteredAnnotatedPeakList());
		// process returns the matched features. Each feature gets only the peptide of its own
		// code, so the text lists P01 and P02 once each.
		assertEquals(Arrays.asList(s01.get(0), s02.get(0)), matcher.process(5, 10, 0, byCode));
		assertEquals("P01@0.0 P02@0.0", annotations(Arrays.asList(s01.get(0), s02.get(0))));
	}
}
