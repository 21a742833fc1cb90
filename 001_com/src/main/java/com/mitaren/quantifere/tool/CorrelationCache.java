package com.mitaren.quantifere.tool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mitaren.general.MathUtils;
import com.mitaren.quantifere.entities.AlignedFeature;

/**
 * Correlations of the expression data of aligned features, each pair of features computed once.
 */
public class CorrelationCache {

	private Map<AlignedFeature, Map<AlignedFeature, Double>> correlations = new HashMap<AlignedFeature, Map<AlignedFeature, Double>>();

	/**
	 * The best correlation between a feature of the first list and one of the second (zeros left
	 * out as not measured); NaN when no pair has one.
	 */
	public double getCorrelation(List<AlignedFeature> featuresA, List<AlignedFeature> featuresB) {
		double bestCorrelation = Double.NaN;
		for (AlignedFeature featureA : featuresA) {
			Map<AlignedFeature, Double> correlationsA = correlations.get(featureA);
			if (correlationsA == null) {
				correlationsA = new HashMap<AlignedFeature, Double>();
				correlations.put(featureA, correlationsA);
			}
			for (AlignedFeature featureB : featuresB) {
				Double correlation = correlationsA.get(featureB);
				if (correlation == null) {
					correlation = MathUtils.getCorrelation(featureA.getExpressionData(), featureB.getExpressionData(), true);
					correlationsA.put(featureB, correlation);
				}
				if (Double.isNaN(bestCorrelation) || correlation > bestCorrelation) {
					bestCorrelation = correlation;
				}
			}
		}
		return bestCorrelation;
	}
}
