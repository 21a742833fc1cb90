package com.mitaren.general;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

/**
 * Writes a gnuplot script into the working folder, runs the given gnuplot program on it and
 * returns the path of the PNG it drew (both named after the plot's name).
 */
public class GnuplotWrapper {
	private String workingDir;
	private String name;
	private String gnuplotProgram;
	private String palette;
	private double sizeRatio = 0;
	private int height = 600;
	private int width = 800;
	private String scriptFile;

	public GnuplotWrapper(String workingDir, String name, String gnuplotProgram) {
		this.workingDir = workingDir;
		this.name = name;
		this.gnuplotProgram = gnuplotProgram;
	}

	/**
	 * The palette as gnuplot's "set palette" takes it, e.g. defined (0 "red", 100 "green").
	 */
	public void setPalette(String palette) {
		this.palette = palette;
	}

	public void setSizeRatio(double sizeRatio) {
		this.sizeRatio = sizeRatio;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * The script of the last plot; null before the first.
	 */
	public String getScriptFile() {
		return scriptFile;
	}

	/**
	 * Draws each series (type 1: a matrix file, rows along y and columns along x) as an image
	 * coloured by the palette within cbMin..cbMax, in the given x and y ranges.
	 */
	public String plotHeatMap(List<GnuplotSeries> seriesList, String xLabel, String yLabel,
			int cbMin, int cbMax, int xMin, int xMax, int yMin, int yMax) throws IOException, InterruptedException {
		Utils.makeOutputFolderStructure(workingDir);
		File imageFile = new File(workingDir, name + ".png");
		File script = new File(workingDir, name + ".gp");
		scriptFile = script.getAbsolutePath();

		StringBuilder text = new StringBuilder();
		text.append("set terminal png size " + width + "," + height + "\n");
		text.append("set output " + quote(imageFile.getAbsolutePath()) + "\n");
		if (sizeRatio > 0) text.append("set size ratio " + sizeRatio + "\n");
		if (palette != null) text.append("set palette " + palette + "\n");
		text.append("set cbrange [" + cbMin + ":" + cbMax + "]\n");
		text.append("set xrange [" + xMin + ":" + xMax + "]\n");
		text.append("set yrange [" + yMin + ":" + yMax + "]\n");
		text.append("set xlabel " + quote(xLabel) + "\n");
		text.append("set ylabel " + quote(yLabel) + "\n");
		text.append("plot ");
		for (int i = 0; i < seriesList.size(); i++) {
			GnuplotSeries series = seriesList.get(i);
			if (series.type != 1) {
				throw new IllegalArgumentException("Series type " + series.type + " is not a heat map series (type 1)");
			}
			if (i > 0) text.append(", ");
			text.append(quote(series.dataFile) + " matrix with image title " + quote(series.legendLabel));
		}
		text.append("\n");

		FileWriter writer = new FileWriter(script);
		try {
			writer.write(text.toString());
		} finally {
			writer.close();
		}

		imageFile.delete();
		ProcessBuilder builder = new ProcessBuilder(gnuplotProgram, scriptFile);
		builder.redirectErrorStream(true);
		Process process = builder.start();
		String output = Utils.file2String(process.getInputStream());
		if (process.waitFor() != 0 || !imageFile.exists()) {
			throw new IOException(gnuplotProgram + " failed on " + scriptFile + ": " + output);
		}
		return imageFile.getAbsolutePath();
	}

	private static String quote(String text) {
		return "'" + (text == null ? "" : text.replace("'", "''")) + "'";
	}

	/**
	 * One data set of a plot: its file, its label in the key and how it is drawn (type).
	 */
	public static class GnuplotSeries {
		public String dataFile;
		public String legendLabel;
		public int type;
	}
}
