package com.mitaren.general;

import org.apache.commons.math3.stat.correlation.PearsonsCorrelation;
import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.apache.commons.math3.util.Precision;

/**
 * Standard scores, correlations and scaling of expression patterns (one value per sample).
 */
public class MathUtils {

	/**
	 * (value - mean) / standard deviation of the statistics.
	 */
	public static double getStandardScore(double value, CustomDescriptiveStatistics statistics) {
		return (value - statistics.getMean()) / statistics.getStandardDeviation();
	}

	/**
	 * Pearson correlation of the two patterns; NaN with fewer than two samples or a constant pattern.
	 * @param ignoreZeros leave out the samples where either value is 0 (not measured: InputUtils gives 0 there)
	 */
	public static double getCorrelation(double[] a, double[] b, boolean ignoreZeros) {
		DescriptiveStatistics x = new DescriptiveStatistics();
		DescriptiveStatistics y = new DescriptiveStatistics();
		for (int i = 0; i < a.length; i++) {
			if (!ignoreZeros || (a[i] != 0 && b[i] != 0)) {
				x.addValue(a[i]);
				y.addValue(b[i]);
			}
		}
		if (x.getN() < 2) {
			return Double.NaN;
		}
		return new PearsonsCorrelation().correlation(x.getValues(), y.getValues());
	}

	/**
	 * Element-wise sum; a null first array counts as all zeros.
	 */
	public static double[] sum(double[] a, double[] b) {
		double[] sum = new double[b.length];
		for (int i = 0; i < b.length; i++) {
			sum[i] = (a == null ? 0 : a[i]) + b[i];
		}
		return sum;
	}

	/**
	 * Mean-centres the values and divides them by their standard deviation (NaN when that is 0).
	 * @param sampleStandardDeviation divide by n-1 (true) or by n (false) in the standard deviation
	 * @param decimals the number of decimal places the scaled values are rounded to
	 */
	public static double[] autoscale(double[] values, boolean sampleStandardDeviation, int decimals) {
		DescriptiveStatistics statistics = new DescriptiveStatistics(values);
		double standardDeviation = statistics.getStandardDeviation();
		if (!sampleStandardDeviation) {
			standardDeviation = Math.sqrt(statistics.getPopulationVariance());
		}
		double[] scaled = new double[values.length];
		for (int i = 0; i < values.length; i++) {
			scaled[i] = Precision.round((values[i] - statistics.getMean()) / standardDeviation, decimals);
		}
		return scaled;
	}
}
