package syvara.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.core.entities.AnnotatedFeatureCoordinate.Ppid;

/**
 * Matches the MS1 features of one list with the MS2 identifications of the lists paired with it,
 * on its own thread. Also the hashing of peaks into buckets of rt and m/z bins.
 */
public class MatcherThread extends Thread {
	// a bucket id is rtBin * MZ_BINS + mzBin
	private static final long MZ_BINS = 100000000L;

	private List<AnnotatedFeatureCoordinate> msPeaks;
	private List<List<AnnotatedFeatureCoordinate>> annotatedPeakLists;
	private int rtTol;
	private int mTol;
	private int rtShiftDetectionWindow;
	private double[] shifts;
	private int[] matchCounts;
	private RuntimeException error;

	/**
	 * @param rtTol and rtShiftDetectionWindow in seconds, mTol in ppm
	 */
	public MatcherThread(List<AnnotatedFeatureCoordinate> msPeaks, List<List<AnnotatedFeatureCoordinate>> annotatedPeakLists,
			int rtTol, int mTol, int rtShiftDetectionWindow) {
		this.msPeaks = msPeaks;
		this.annotatedPeakLists = annotatedPeakLists;
		this.rtTol = rtTol;
		this.mTol = mTol;
		this.rtShiftDetectionWindow = rtShiftDetectionWindow;
		shifts = new double[annotatedPeakLists.size()];
		matchCounts = new int[annotatedPeakLists.size()];
	}

	public void run() {
		try {
			for (int pairNum = 0; pairNum < annotatedPeakLists.size(); pairNum++) {
				matchPair(pairNum);
			}
		} catch (RuntimeException e) {
			error = e;
		}
	}

	/**
	 * Finds the pair's rt shift (MS2 rt minus MS1 rt), then matches with the shift taken out.
	 */
	private void matchPair(int pairNum) {
		List<AnnotatedFeatureCoordinate> annotatedPeaks = annotatedPeakLists.get(pairNum);
		// bins a little wider than the tolerances, so that a bucket and its neighbours hold every
		// candidate; the exact (inclusive) checks follow
		int rtBinWidth = Math.max(rtTol, rtShiftDetectionWindow) + 1;
		double mzBinWidth = getMaxMz(msPeaks) * mTol / 1e6 + 0.001;
		Map<String, List<AnnotatedFeatureCoordinate>> annotatedPeaksHashMap =
			getPeaksHashMap(annotatedPeaks, rtBinWidth, mzBinWidth);

		List<Double> deltaRts = new ArrayList<Double>();
		for (AnnotatedFeatureCoordinate msPeak : msPeaks) {
			for (AnnotatedFeatureCoordinate ms2Peak : getCandidates(annotatedPeaksHashMap, msPeak, msPeak.rt, rtBinWidth, mzBinWidth)) {
				if (Math.abs(ms2Peak.rt - msPeak.rt) <= rtShiftDetectionWindow) {
					deltaRts.add(ms2Peak.rt - msPeak.rt);
				}
			}
		}
		double shift = getMedian(deltaRts);

		int matchCount = 0;
		for (AnnotatedFeatureCoordinate msPeak : msPeaks) {
			boolean matchedInPair = false;
			for (AnnotatedFeatureCoordinate ms2Peak : getCandidates(annotatedPeaksHashMap, msPeak, msPeak.rt + shift, rtBinWidth, mzBinWidth)) {
				double correctedDeltaRt = ms2Peak.rt - shift - msPeak.rt;
				if (Math.abs(correctedDeltaRt) <= rtTol) {
					for (Ppid ppid : ms2Peak.getAnnotations()) {
						Ppid annotation = new Ppid(ppid);
						annotation.setAnnotationCorrectedDeltaRt(correctedDeltaRt);
						msPeak.getAnnotations().add(annotation);
					}
					msPeak.matched = true;
					ms2Peak.matched = true;
					matchedInPair = true;
				}
			}
			if (matchedInPair) matchCount++;
		}
		shifts[pairNum] = shift;
		matchCounts[pairNum] = matchCount;
	}

	/**
	 * The MS2 peaks in the buckets around (rt, m/z of the MS1 peak) whose m/z lies within mTol ppm
	 * of the MS1 peak's and whose charge agrees with it where both are known (0 is unknown).
	 */
	private List<AnnotatedFeatureCoordinate> getCandidates(Map<String, List<AnnotatedFeatureCoordinate>> hashMap,
			AnnotatedFeatureCoordinate msPeak, double rt, int rtBinWidth, double mzBinWidth) {
		List<AnnotatedFeatureCoordinate> candidates = new ArrayList<AnnotatedFeatureCoordinate>();
		for (String bucketId : getBucketIdsList(getHashValue(rt, msPeak.mz, rtBinWidth, mzBinWidth), 1)) {
			List<AnnotatedFeatureCoordinate> bucket = hashMap.get(bucketId);
			if (bucket == null) continue;
			for (AnnotatedFeatureCoordinate ms2Peak : bucket) {
				boolean chargesAgree = msPeak.getChargeState() == 0 || ms2Peak.getChargeState() == 0
					|| msPeak.getChargeState() == ms2Peak.getChargeState();
				if (chargesAgree && Math.abs(ms2Peak.mz - msPeak.mz) <= msPeak.mz * mTol / 1e6) {
					candidates.add(ms2Peak);
				}
			}
		}
		return candidates;
	}

	private static double getMaxMz(List<AnnotatedFeatureCoordinate> peaks) {
		double maxMz = 0;
		for (AnnotatedFeatureCoordinate peak : peaks) {
			maxMz = Math.max(maxMz, peak.mz);
		}
		return maxMz;
	}

	/**
	 * 0 for no values; the mean of the two middle values for an even count.
	 */
	private static double getMedian(List<Double> values) {
		if (values.isEmpty()) return 0;
		Collections.sort(values);
		int middle = values.size() / 2;
		return values.size() % 2 == 1 ? values.get(middle) : (values.get(middle - 1) + values.get(middle)) / 2;
	}

	/**
	 * Puts the peaks into buckets of rt bins (rtTol wide) and m/z bins (mzTol wide), keyed by
	 * the bucket id as text.
	 */
	@SuppressWarnings("rawtypes")
	public static Map<String, List<AnnotatedFeatureCoordinate>> getPeaksHashMap(List peaks, int rtTol, double mzTol) {
		Map<String, List<AnnotatedFeatureCoordinate>> hashMap = new HashMap<String, List<AnnotatedFeatureCoordinate>>();
		for (Object peakObject : peaks) {
			AnnotatedFeatureCoordinate peak = (AnnotatedFeatureCoordinate)peakObject;
			String bucketId = String.valueOf(getHashValue(peak.rt, peak.mz, rtTol, mzTol));
			List<AnnotatedFeatureCoordinate> bucket = hashMap.get(bucketId);
			if (bucket == null) {
				bucket = new ArrayList<AnnotatedFeatureCoordinate>();
				hashMap.put(bucketId, bucket);
			}
			bucket.add(peak);
		}
		return hashMap;
	}

	/**
	 * The id of the bucket that holds the point (rt, mz).
	 */
	public static long getHashValue(double rt, double mz, int rtTol, double mzTol) {
		return (long)Math.floor(rt / rtTol) * MZ_BINS + (long)Math.floor(mz / mzTol);
	}

	/**
	 * The ids (as text) of the bucket and of its neighbours up to range bins away in rt and m/z.
	 */
	public static List<String> getBucketIdsList(long bucketId, int range) {
		long rtBin = Math.floorDiv(bucketId, MZ_BINS);
		long mzBin = Math.floorMod(bucketId, MZ_BINS);
		List<String> bucketIds = new ArrayList<String>();
		for (long rt = rtBin - range; rt <= rtBin + range; rt++) {
			for (long mz = mzBin - range; mz <= mzBin + range; mz++) {
				bucketIds.add(String.valueOf(rt * MZ_BINS + mz));
			}
		}
		return bucketIds;
	}

	public List<AnnotatedFeatureCoordinate> getMsPeaks() {
		return msPeaks;
	}

	public List<List<AnnotatedFeatureCoordinate>> getAnnotatedPeakLists() {
		return annotatedPeakLists;
	}

	/**
	 * Per paired MS2 list: the rt shift found (seconds).
	 */
	public double[] getShifts() {
		return shifts;
	}

	/**
	 * Per paired MS2 list: the number of MS1 features it matched.
	 */
	public int[] getMatchCounts() {
		return matchCounts;
	}

	public RuntimeException getError() {
		return error;
	}
}
