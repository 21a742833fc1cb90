/*
 * Builds a grid of coverage percentages over rt and m/z from a peak list and plots it as a gnuplot
 * heat map. The constructor groups peaks into buckets through MatcherThread with tolerances of 15
 * and finds padded rt and m/z borders. It then fills coverageMatrix with the share of bucket peaks
 * that are annotated or matched. writeCoverageHeatMapPlot prints that matrix to a file and plots
 * it, using a palette whose grey end marks the -50 "no data" value.
 */
package syvara.io.report;

import com.mitaren.general.GnuplotWrapper;
import com.mitaren.general.GnuplotWrapper.GnuplotSeries;
import com.mitaren.general.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import syvara.core.MatcherThread;
import syvara.core.entities.AnnotatedFeatureCoordinate;

/**
 * Presenting the fraction of bins covered by annotated (or matched) peaks
 */
public class CoverageHeatMapPlotter {
	private int rtTol = 15;
	private double mzTol = 15;
	
	/**
	 * Indexed [mzBin][rtBin], with one cell per whole unit of m/z and rt from 0 up to the padded
	 * maxima. The cells hold -50 for no data or a percentage from 0 to 100, which fits in a byte.
	 */
	private byte[][] coverageMatrix;
	
	private double rtMin;
	private double rtMax;
	private double mzMin;
	private double mzMax;
	
	public CoverageHeatMapPlotter(
			List<AnnotatedFeatureCoordinate> peaksList,
			boolean calculateAnnotatedPeaks) {
		Map<String, List<AnnotatedFeatureCoordinate>> peaksHashMap =
			MatcherThread.getPeaksHashMap(peaksList, rtTol, mzTol);

		// Must run before the matrix is allocated, because the sizes come from the padded maxima.
		initializeMinMaxBorders(peaksList);

		// Example: a highest rt of 1234.5 becomes ceil(1334.5) = 1335 rt columns, indexed 0 to
		// 1334.
		coverageMatrix = new byte[(int)mzMax][(int)rtMax];
		for (int mzBin = 0; mzBin < mzMax; mzBin ++) {
			for (int rtBin = 0; rtBin < rtMax; rtBin++) {
				byte currentValue = -50;
				// The test is strict, so bins at or below the padded minimum keep -50. Example: a
				// lowest m/z of 300.2 gives mzMin 200, so m/z bins 0 to 200 stay grey.
				if (rtBin > rtMin && mzBin > mzMin) {
					long currentBucketIdNum = MatcherThread.getHashValue(rtBin, mzBin, rtTol, mzTol);
					// Peaks are collected from every bucket id MatcherThread returns for this
					// bin's hash value; ids missing from the map add nothing.
					List<String> bucketIdsList =
						MatcherThread.getBucketIdsList(currentBucketIdNum, 1);
							
					List<AnnotatedFeatureCoordinate> peaksFromBucket =
						new ArrayList<AnnotatedFeatureCoordinate>();
					Iterator<String> idIter = bucketIdsList.iterator();
					while (idIter.hasNext()) {
						List<AnnotatedFeatureCoordinate> currentBucketPeaks =
							peaksHashMap.get(idIter.next());
						if (currentBucketPeaks != null) {
							peaksFromBucket.addAll(currentBucketPeaks);
						}
					}

					if (peaksFromBucket != null && peaksFromBucket.size() > 0) {
						//unique number of peaks: need to multiply with number of charges if
						//the number of all peaks is considered rather than looking only at 
						//representative feature peaks
					
						int currentNumPeaks = -1;
						if (calculateAnnotatedPeaks) {
							currentNumPeaks = getNrAnnotatedPeaks(peaksFromBucket);
						} else {
							currentNumPeaks = getNrMatchedPeaks(peaksFromBucket);
						}
						// Example: 3 annotated peaks out of 4 gives round(75.0) = 75.
						currentValue = (byte)Math.round(100d * currentNumPeaks / peaksFromBucket.size());
					}
				}
				coverageMatrix[mzBin][rtBin] = currentValue;
				
			}
		}
	}

	/**
	 * With an empty list the minima stay at Double.MAX_VALUE, and subtracting 100 does not change
	 * that value. The maxima pad to 100, so the matrix is 100 by 100 and every cell stays -50.
	 */
	private void initializeMinMaxBorders(List<AnnotatedFeatureCoordinate> peaksList) {
		rtMin = Double.MAX_VALUE;
		rtMax = 0;
		mzMin = Double.MAX_VALUE;
		mzMax = 0;
		
		Iterator<AnnotatedFeatureCoordinate> peakIter = peaksList.iterator();
		while (peakIter.hasNext()) {
			AnnotatedFeatureCoordinate peak = peakIter.next();
			if (peak.rt < rtMin) {
				rtMin = peak.rt;
			}
			if (peak.rt > rtMax) {
				rtMax = peak.rt;
			}
			if (peak.mz < mzMin) {
				mzMin = peak.mz;
			}
			if (peak.mz > mzMax) {
				mzMax = peak.mz;
			}
		}
	
		// Pads each border outward by 100 units and rounds it to a whole number.
		rtMax = Math.ceil(rtMax + 100d);
		mzMax = Math.ceil(mzMax + 100d);
		mzMin = Math.floor(mzMin - 100d);
		rtMin = Math.floor(rtMin - 100d);
	}

	
	
	/**
	 * Returns only the image file name, with its directory removed. If anything throws, it instead
	 * returns a string starting "ERROR in" with the script file, when one exists, and the stack
	 * trace, so callers must check for that prefix.
	 */
	public String writeCoverageHeatMapPlot(
			String workingDir, String inputPeaksFileName, String legendLabel) {
		
		GnuplotWrapper gpw = null;
		String imageFile;
		
		try {
			gpw = new GnuplotWrapper(workingDir, inputPeaksFileName, "gnuplot");
			
			gpw.setPalette("defined ("
					//empty/grey
					+ "-50 \"grey\","
					+ "0 \"red\","
					+ "17 \"orange\","
					+ "33 \"yellow\","
					+ "40 \"#00ffff\","
					+ "70 \"blue\","
					+ "100 \"green\""
					+ ")");
			
			gpw.setSizeRatio(0.5);
			
			gpw.setHeight(500);
			gpw.setWidth(1000);
			
			List<GnuplotSeries> seriesList = new ArrayList<GnuplotSeries>();
			GnuplotSeries currentSeries = new GnuplotSeries();
			String newMatrixFile = Utils.printMatrix(coverageMatrix, "coverage_heatmap", true);
			currentSeries.dataFile = newMatrixFile;
			currentSeries.legendLabel = legendLabel;
			currentSeries.type = 1;
			seriesList.add(currentSeries);
			
			// The colour range -50 to 100 matches the matrix values. The axis ranges are the
			// padded borders cast to int.
			imageFile = gpw.plotHeatMap(seriesList, "RT", "m/z",
					-50, //matrixMin,
					100, //matrixMax, 
					(int)rtMin, (int)rtMax, (int)mzMin, (int)mzMax); //in run units!

			imageFile = new File(imageFile).getName();
		} catch (Exception e) {
			imageFile = "ERROR in " 
				+ ( (gpw != null) 
				? gpw.getScriptFile() : "")
				+ " : " + Utils.getStackTraceString(e);
		}
		return imageFile;		
	}
	
	/**
	 * Counts the peaks in the bucket that have at least one annotation.
	 */
	private int getNrAnnotatedPeaks(List<AnnotatedFeatureCoordinate> peaksFromBucket) {
		int result = 0;
		for (int i = 0; i < peaksFromBucket.size(); i++) {
			if (peaksFromBucket.get(i).getAnnotations().size() > 0) {
				result++;
			}
		}
		return result;
	}
	
	/**
	 * Counts the peaks in the bucket whose matched flag is set.
	 */
	private int getNrMatchedPeaks(List<AnnotatedFeatureCoordinate> peaksFromBucket) {
		int result = 0;
		for (int i = 0; i < peaksFromBucket.size(); i++) {
			if (peaksFromBucket.get(i).matched) {
				result++;
			}
		}
		return result;
	}
}
