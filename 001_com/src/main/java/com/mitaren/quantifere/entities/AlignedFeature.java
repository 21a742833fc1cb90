package com.mitaren.quantifere.entities;

import java.util.List;

import syvara.core.entities.AnnotatedFeatureCoordinate.Ppid;
import syvara.core.entities.views.AlignedFeatureInterface;
import syvara.io.InputUtils;
import syvara.parsers.apml.jaxb.AlignedFeatureType;
import syvara.parsers.apml.jaxb.AlignmentType.FeatureSourceList.Source;

/**
 * One aligned feature of an APML alignment: its intensities per sample and its active (rank-1)
 * peptide identifications, one per peptide sequence.
 */
public class AlignedFeature implements AlignedFeatureInterface {

	private AlignedFeatureType alignedFeature;

	private List<Source> sources;

	private double[] expressionData;

	private List<Ppid> activeAnnotations;

	/**
	 * @param expressionData the normalized intensities, one per source (InputUtils.organizeExpressionDataIntoArray)
	 */
	public AlignedFeature(AlignedFeatureType alignedFeature, List<Source> sources, double[] expressionData, List<Ppid> activeAnnotations) {
		this.alignedFeature = alignedFeature;
		this.sources = sources;
		this.expressionData = expressionData;
		this.activeAnnotations = activeAnnotations;
	}

	public List<Ppid> getActiveAnnotations() {
		return activeAnnotations;
	}

	public int getAlignmentId() {
		return alignedFeature.getId().intValue();
	}

	public double[] getExpressionData() {
		return expressionData;
	}

	/**
	 * @param type an InputUtils intensity type, e.g. InputUtils.INTENSITY_INTEGRATED
	 */
	public double[] getExpressionData(String type) {
		try {
			return InputUtils.organizeExpressionDataIntoArray(sources, alignedFeature, type);
		} catch (Exception e) {
			throw new RuntimeException("Intensities [" + type + "] not readable for aligned feature " + getAlignmentId(), e);
		}
	}

	/**
	 * The charge of the aligned coordinate; 0 when unknown.
	 */
	public int getChargeState() {
		Integer charge = alignedFeature.getCoordinate().getCharge();
		return (charge != null) ? charge : 0;
	}
}
