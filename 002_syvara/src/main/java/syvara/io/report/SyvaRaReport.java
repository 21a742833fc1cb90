/*
 * Builds an HTML report for one run as a single string and writes it to the report file. The
 * sections are the parameters, one row per pair of MS1 and MS2 sources taken from the matcher
 * threads, totals, two coverage heat maps and the warnings text. The constructor prepares both the
 * report folder and the pictures folder, and writeReport relies on that. It also relies on the
 * match table to supply the MS2 lists used for the MS2 totals and the heat map.
 */
package syvara.io.report;

import com.mitaren.general.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import syvara.core.MatcherThread;
import syvara.core.PeaksAndPeptidesMatcher;
import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.io.OutputUtils;
import syvara.io.SyvaRaInput;

/**
 * The HTML report of a SyvaRaTool run: parameters, pairs of sources with their rt shift and
 * matches, totals, the two coverage heat maps and the warnings.
 */
public class SyvaRaReport {

	/**
	 * A plotter result that starts with this prefix is error text to show, not a picture file
	 * name.
	 */
	private static final String ERROR = "ERROR";
	private String outReport;
	private String workingDir;
	private String picturesPath;
	private SyvaRaInput.MatchTable table;
	private int mTol;
	private int rtShiftDetectionWindow;
	private String warnings;

	/**
	 * @param picturesPath folder of the heat-map pictures; empty for the report's folder
	 */
	public SyvaRaReport(String outReport, String picturesPath, SyvaRaInput.MatchTable table,
			int mTol, int rtShiftDetectionWindow, String warnings) {
		this.outReport = outReport;
		this.workingDir = OutputUtils.initWorkingDir(outReport);
		// Relative picture paths are made absolute here, so the relativize call later compares two
		// absolute paths.
		this.picturesPath = (picturesPath == null || picturesPath.length() == 0)
			? workingDir : new File(picturesPath).getAbsolutePath();
		this.table = table;
		this.mTol = mTol;
		this.rtShiftDetectionWindow = rtShiftDetectionWindow;
		this.warnings = warnings;
		Utils.makeOutputFolderStructure(this.picturesPath);
	}

	/**
	 * The matches list holds the MS1 features. The MS2 peaks are gathered only from annotated
	 * lists that take part in a pair, so MS2 sources left unpaired count nowhere in the report.
	 */
	public void writeReport(PeaksAndPeptidesMatcher matcher, List<AnnotatedFeatureCoordinate> matches) throws IOException {
		List<AnnotatedFeatureCoordinate> ms2Peaks = new ArrayList<AnnotatedFeatureCoordinate>();
		for (List<AnnotatedFeatureCoordinate> annotatedPeaks : table.getFilteredAnnotatedPeakList()) {
			ms2Peaks.addAll(annotatedPeaks);
		}
		String html = "<html><body style=\"font-family: arial,verdana,helvetica,sans-serif;\">";

		html += "<h3>Parameters</h3>";
		html += "<table style='border=0;font-size:12'>"
			+ "\n<tr><td>m/z tolerance: </td><td>" + mTol + " ppm</td></tr>"
			+ "\n<tr><td>rt shift detection window: </td><td>" + rtShiftDetectionWindow + " s</td></tr>"
			+ "\n</table>\n";

		html += "<h3>Pairs of sources</h3>";
		html += "<table style='border=0;font-size:12'>"
			+ "\n<tr><th>MS1 source</th><th>MS2 source</th><th>rt shift (s, MS2 - MS1)</th><th>matched MS1 features</th></tr>";
		for (MatcherThread matcherThread : matcher.getMatcherThreads()) {
			// Index i walks a thread's MS2 lists, and the shift and match-count arrays are read
			// with the same index, so all three must stay aligned.
			for (int i = 0; i < matcherThread.getAnnotatedPeakLists().size(); i++) {
				html += "\n<tr><td>" + SyvaRaInput.MatchTable.getSourceName(matcherThread.getMsPeaks())
					+ "</td><td>" + SyvaRaInput.MatchTable.getSourceName(matcherThread.getAnnotatedPeakLists().get(i))
					+ "</td><td>" + Math.round(matcherThread.getShifts()[i] * 10) / 10d
					+ "</td><td>" + matcherThread.getMatchCounts()[i] + "</td></tr>";
			}
		}
		html += "\n</table>\n";

		int usedPeptides = 0;
		// Only peptides whose map value is true count as used; the map's size gives the number of
		// peptides identified.
		for (Boolean used : matcher.getPeptidesAndMatchInfo().values()) {
			if (used) usedPeptides++;
		}
		html += "<h3>Totals</h3>";
		html += "<table style='border=0;font-size:12'>"
			+ "\n<tr><td>MS1 features: </td><td>" + matches.size() + "</td></tr>"
			+ "\n<tr><td>matched MS1 features: </td><td>" + countMatched(matches) + "</td></tr>"
			+ "\n<tr><td>MS2 peaks: </td><td>" + ms2Peaks.size() + "</td></tr>"
			+ "\n<tr><td>MS2 peaks in a match: </td><td>" + countMatched(ms2Peaks) + "</td></tr>"
			+ "\n<tr><td>peptides identified: </td><td>" + matcher.getPeptidesAndMatchInfo().size() + "</td></tr>"
			+ "\n<tr><td>peptides in a match: </td><td>" + usedPeptides + "</td></tr>"
			+ "\n</table>\n";

		// Only the last extension is stripped, so "run.report.html" gives "run.report" as the
		// prefix for the picture names.
		String reportName = new File(outReport).getName().replaceFirst("\\.[^.]*$", "");
		html += "<h3>Coverage heat maps</h3>";
		html += "<p style='font-size:12'>Per bin of rt (s) and m/z: the percentage of annotated MS2 peaks around it (grey: no peaks)</p>\n";
		html += getPictureHtml(new CoverageHeatMapPlotter(ms2Peaks, true).writeCoverageHeatMapPlot(
				picturesPath, reportName + "_ms2_annotated_coverage", "annotated MS2 peaks (%)"));
		html += "<p style='font-size:12'>Per bin of rt (s) and m/z: the percentage of matched MS1 features around it (grey: no features)</p>\n";
		html += getPictureHtml(new CoverageHeatMapPlotter(matches, false).writeCoverageHeatMapPlot(
				picturesPath, reportName + "_ms1_matched_coverage", "matched MS1 features (%)"));

		html += "<h3>Other tool log/stats/warnings</h3>";
		// Escaping happens before newlines become break tags, so the tags added here stay markup
		// while tags inside the warnings show as text.
		html += "</br>\n<p style='font-size:12'>\n" + escape(warnings).replaceAll("\\n", "</br>\n") + "</p></br>\n";
		html += "</body></html>";

		// FileWriter replaces any existing report, and the finally block closes it even if the
		// write fails.
		FileWriter writerHtml = new FileWriter(outReport);
		try {
			writerHtml.write(html);
		} finally {
			writerHtml.close();
		}
	}

	/**
	 * The picture by its name relative to the report, or the ERROR text of the plotter.
	 */
	private String getPictureHtml(String pictureFile) {
		if (pictureFile.startsWith(ERROR)) {
			return "<pre style='font-size:12'>" + escape(pictureFile) + "</pre>\n";
		}
		// The picture is linked by its path relative to the report's folder, so /out with pictures
		// in /out/pics gives "pics/name". The link keeps working if both folders are moved
		// together.
		String relativeName = new File(workingDir).toPath().relativize(new File(picturesPath, pictureFile).toPath()).toString();
		return "<img style='border:1px solid #021a40;' src='" + relativeName + "'></img></br>\n";
	}

	private static int countMatched(List<AnnotatedFeatureCoordinate> peaks) {
		int matched = 0;
		for (AnnotatedFeatureCoordinate peak : peaks) {
			if (peak.matched) matched++;
		}
		return matched;
	}

	private static String escape(String text) {
		// The ampersand is replaced first; otherwise the ampersands of the entities added next
		// would be escaped again.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
