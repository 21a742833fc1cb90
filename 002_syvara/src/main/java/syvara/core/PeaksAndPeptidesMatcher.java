package syvara.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.core.entities.AnnotatedFeatureCoordinate.Ppid;
import syvara.io.SyvaRaInput;

/**
 * Matches MS1 features with MS2 peptide identifications: one list per source each, the sources
 * paired as the MatchTable says, one MatcherThread per MS1 list.
 */
public class PeaksAndPeptidesMatcher {
	private List<List<AnnotatedFeatureCoordinate>> msPeakLists;
	private List<List<AnnotatedFeatureCoordinate>> annotatedPeakLists;
	private List<MatcherThread> matcherThreads = new ArrayList<MatcherThread>();
	private Map<String, Boolean> peptidesAndMatchInfo = new HashMap<String, Boolean>();

	public PeaksAndPeptidesMatcher(List<List<AnnotatedFeatureCoordinate>> msPeakLists,
			List<List<AnnotatedFeatureCoordinate>> annotatedPeakLists) {
		this.msPeakLists = msPeakLists;
		this.annotatedPeakLists = annotatedPeakLists;
	}

	/**
	 * Matches each MS1 list with its paired MS2 lists and returns all MS1 features of the lists;
	 * a matched one is marked matched and carries copies of the matching identifications.
	 * @param rtTol seconds, after the pair's rt shift is taken out
	 * @param mTol ppm of the MS1 m/z
	 * @param rtShiftDetectionWindow seconds around the MS1 rt in which the shift is looked for
	 */
	public List<AnnotatedFeatureCoordinate> process(int rtTol, int mTol, int rtShiftDetectionWindow,
			SyvaRaInput.MatchTable table) throws InterruptedException {
		for (List<AnnotatedFeatureCoordinate> msPeaks : msPeakLists) {
			MatcherThread matcherThread = new MatcherThread(msPeaks, table.getPairedAnnotatedPeakLists(msPeaks),
					rtTol, mTol, rtShiftDetectionWindow);
			matcherThreads.add(matcherThread);
			matcherThread.start();
		}
		List<AnnotatedFeatureCoordinate> result = new ArrayList<AnnotatedFeatureCoordinate>();
		for (MatcherThread matcherThread : matcherThreads) {
			matcherThread.join();
			if (matcherThread.getError() != null) {
				throw new RuntimeException("Matching failed", matcherThread.getError());
			}
			result.addAll(matcherThread.getMsPeaks());
		}

		for (List<AnnotatedFeatureCoordinate> annotatedPeaks : annotatedPeakLists) {
			for (AnnotatedFeatureCoordinate ms2Peak : annotatedPeaks) {
				for (Ppid ppid : ms2Peak.getAnnotations()) {
					Boolean used = peptidesAndMatchInfo.get(ppid.peptideSequence);
					peptidesAndMatchInfo.put(ppid.peptideSequence, ms2Peak.matched || (used != null && used));
				}
			}
		}
		return result;
	}

	/**
	 * The one thread per MS1 list of the last process, with the shift and matches of each pair.
	 */
	public List<MatcherThread> getMatcherThreads() {
		return matcherThreads;
	}

	/**
	 * The source names of the MS2 peaks, in first-seen order.
	 */
	public Set<String> getMsmsSources() {
		Set<String> sources = new LinkedHashSet<String>();
		for (List<AnnotatedFeatureCoordinate> annotatedPeaks : annotatedPeakLists) {
			for (AnnotatedFeatureCoordinate ms2Peak : annotatedPeaks) {
				sources.add(ms2Peak.sourceName);
			}
		}
		return sources;
	}

	/**
	 * The MS2 peaks of the source that matched no MS1 feature; with annotatedOnly only those that
	 * carry an identification.
	 */
	public List<AnnotatedFeatureCoordinate> getUnmatchedAnnotatedMs2Peaks(String source, boolean annotatedOnly) {
		List<AnnotatedFeatureCoordinate> unmatched = new ArrayList<AnnotatedFeatureCoordinate>();
		for (List<AnnotatedFeatureCoordinate> annotatedPeaks : annotatedPeakLists) {
			for (AnnotatedFeatureCoordinate ms2Peak : annotatedPeaks) {
				if (!ms2Peak.matched && source.equals(ms2Peak.sourceName)
						&& (!annotatedOnly || ms2Peak.getAnnotations().size() > 0)) {
					unmatched.add(ms2Peak);
				}
			}
		}
		return unmatched;
	}

	/**
	 * Each identified peptide with whether one of its MS2 peaks matched an MS1 feature.
	 */
	public Map<String, Boolean> getPeptidesAndMatchInfo() {
		return peptidesAndMatchInfo;
	}
}
