package com.mitaren.quantifere.entities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.core.entities.AnnotatedFeatureCoordinate.Ppid;
import syvara.core.entities.views.PeptideRelationsMap;
import syvara.core.entities.views.PeptideView;
import syvara.io.InputUtils;
import syvara.parsers.apml.jaxb.AlignedFeatureType;
import syvara.parsers.apml.jaxb.AlignmentType.FeatureSourceList.Source;

/**
 * The quantified (aligned and identified) features of one alignment, per rank-1 peptide. Each
 * feature is also added to the alignmentObjects of its peptides' relations map entries.
 */
public class ERContainer {

	private List<String> sampleNames;

	private PeptideRelationsMap peptideRelationsMap;

	//key is peptide sequence, value is the aligned features where that peptide is rank 1
	private Map<String, List<AlignedFeature>> rank1Features = new HashMap<String, List<AlignedFeature>>();

	/**
	 * @param sources the sources of the alignment, e.g. from InputUtils.parseAndValidateListOfSourcesInAlignmentFiles
	 * @param annotatedCoordinates the alignment's coordinates as InputUtils.parseApmlFile reads them
	 * @param peptideRelationsMap built on an IdentificationsView of the same coordinates
	 */
	public ERContainer(List<Source> sources, List<AnnotatedFeatureCoordinate> annotatedCoordinates, PeptideRelationsMap peptideRelationsMap) throws Exception {
		this.sampleNames = InputUtils.getSampleNames(sources);
		this.peptideRelationsMap = peptideRelationsMap;

		Map<Object, double[]> expressionData = InputUtils.organizeExpressionDataIntoMap(sources, annotatedCoordinates);

		// rank-1 identifications (a missing rank counts as 1) of each aligned feature, once per
		// peptide sequence, in input order
		Map<Object, Map<String, Ppid>> activeAnnotations = new LinkedHashMap<Object, Map<String, Ppid>>();
		for (AnnotatedFeatureCoordinate coordinate : annotatedCoordinates) {
			if (coordinate.alignmentRef == null) continue;
			Map<String, Ppid> annotations = activeAnnotations.get(coordinate.alignmentRef);
			if (annotations == null) {
				annotations = new LinkedHashMap<String, Ppid>();
				activeAnnotations.put(coordinate.alignmentRef, annotations);
			}
			for (Ppid ppid : coordinate.getAnnotations()) {
				if ((ppid.getRank() == null || ppid.getRank() == 1) && !annotations.containsKey(ppid.peptideSequence)) {
					annotations.put(ppid.peptideSequence, ppid);
				}
			}
		}

		for (Map.Entry<Object, Map<String, Ppid>> entry : activeAnnotations.entrySet()) {
			if (entry.getValue().isEmpty()) continue;
			AlignedFeature alignedFeature = new AlignedFeature((AlignedFeatureType) entry.getKey(), sources,
					expressionData.get(entry.getKey()), new ArrayList<Ppid>(entry.getValue().values()));
			for (String peptideSequence : entry.getValue().keySet()) {
				peptideRelationsMap.get(peptideSequence).alignmentObjects.add(alignedFeature);
				List<AlignedFeature> features = rank1Features.get(peptideSequence);
				if (features == null) {
					features = new ArrayList<AlignedFeature>();
					rank1Features.put(peptideSequence, features);
				}
				features.add(alignedFeature);
			}
		}
	}

	public List<String> getSampleNames() {
		return sampleNames;
	}

	public PeptideRelationsMap getPeptideRelationsMap() {
		return peptideRelationsMap;
	}

	/**
	 * The aligned features where the peptide is rank 1; empty when there are none.
	 */
	public List<AlignedFeature> getAlignedFeatureItemsWherePeptideIsRank1(PeptideView peptideView) {
		List<AlignedFeature> features = rank1Features.get(peptideView.getPeptideSequence());
		return (features != null) ? features : new ArrayList<AlignedFeature>();
	}

	public boolean hasQuantification(PeptideView peptideView) {
		return rank1Features.containsKey(peptideView.getPeptideSequence());
	}
}
