/*
 * Wraps one Protein and answers coverage, length and peptide questions by looking up its accession
 * in the shared IdentificationsView maps. It holds flags and labels that inference steps outside
 * this class set: record holder, classification, inference result and invalidated links.
 * invalidateAllConnections marks links on both this protein and its peptides. It computes an
 * inference score from how weakly its inference peptides correlate with foreign sibling peptides
 * over aligned features. It also builds a cached, autoscaled protein intensity pattern that also
 * tells whether quantification data exists.
 */
package syvara.core.entities.views;

import com.mitaren.general.MathUtils;
import com.mitaren.general.Utils;
import com.mitaren.quantifere.entities.AlignedFeature;
import com.mitaren.quantifere.entities.ERContainer;
import com.mitaren.quantifere.tool.CorrelationCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import syvara.core.entities.Protein;

public class ProteinView {

	private Protein protein;

	private IdentificationsView identificationsView;

	private boolean recordHolder = false;

	private boolean soloRecordHolder = false;

	private String inferenceResult = null;

	private List<PeptideView> inferencePeptides = new ArrayList();

	/**
	 * Lazily filled by getPeptides and reused once non-empty.
	 */
	List<PeptideView> peptidesList = new ArrayList();

	List<String> distinctPeptideSequencesList = new ArrayList();

	Map<PeptideView, Object> invalidatedPeptideConnections = new HashMap();

	private String classification = null;

	/**
	 * NaN marks the summed inference score as not yet computed.
	 */
	private double proteinSumInferenceScore = Double.NaN;

	/**
	 * Null until a pattern has been built; stays null when no peptide has rank-1 aligned features.
	 */
	private double[] uncorrectedProteinPattern = null;
	




	public ProteinView(IdentificationsView identificationsView, Protein protein) {
		this.identificationsView = identificationsView;
		this.protein = protein;
	}

	public double getCoverage() {
		// Coverage, location counts and length all come from the ProteinTemplateInfo registered
		// under this accession.
		ProteinTemplateInfo proteinTemplateInfo = identificationsView.getProteinCoverageMap().get(getAccessionNum());
		return proteinTemplateInfo.getProteinCoverage();
	}

	public int getNrDifferentLocationsCovered(PeptideView peptideView){
		ProteinTemplateInfo proteinTemplateInfo = identificationsView.getProteinCoverageMap().get(getAccessionNum());
		return proteinTemplateInfo.getNrDifferentLocationsCovered(peptideView.getPeptideSequence());
	}

	public int getLength() {
		ProteinTemplateInfo proteinTemplateInfo = identificationsView.getProteinCoverageMap().get(getAccessionNum());
		return proteinTemplateInfo.getSequenceLength();
	}

	public double getCoverageStdScore() {
		// Standard score of this protein's coverage against coverage statistics across all
		// proteins.
		return MathUtils.getStandardScore(getCoverage(), identificationsView.getProteinCoverageStatistics());
	}

	public String getAccessionNum() {
		return this.protein.getAccessionNum();
	}

	public List<PeptideView> getPeptides() {
		if (peptidesList.size() == 0){
			// Resolves each matched sequence to its PeptideView; a protein with no matched
			// sequences repeats the lookup on every call.
			for (String peptideSeq: identificationsView.getProteinMatchMap().get(getAccessionNum())){
				PeptideView peptideView = identificationsView.getPeptideViewMap().get(peptideSeq);
				peptidesList.add(peptideView);
			}
		}
		return peptidesList;
	}


	public List<PeptideView> getQuantifiedPeptides(ERContainer erContainer) {
		List<PeptideView> quantifiedPeptides = new ArrayList();
		for (PeptideView peptideView: getPeptides()){
			if (erContainer.hasQuantification(peptideView)){
				quantifiedPeptides.add(peptideView);
			}
		}
		return quantifiedPeptides;
	}

	public Map<PeptideView, String> getPeptidesAsMap() {
		Map<PeptideView, String> peptidesMap = new HashMap();
		for (PeptideView peptideView: getPeptides()){
			peptidesMap.put(peptideView, "");
		}
		return peptidesMap;
	}

	public List<String> getDistinctPeptideSequencesList(){
		if (distinctPeptideSequencesList.size() == 0){
			for (String peptideSeq: identificationsView.getProteinMatchMap().get(getAccessionNum())){
				PeptideView peptideView = identificationsView.getPeptideViewMap().get(peptideSeq);
				// Deduplicates by sequence with a linear contains check, keeping first-seen order
				// until sorted.
				if (!distinctPeptideSequencesList.contains(peptideView.getPeptideSequence())) {
					distinctPeptideSequencesList.add(peptideView.getPeptideSequence());
				}
			}
		}
		return distinctPeptideSequencesList;
	}

	public String getDistinctPeptideListAsString() {
		String distinctPeptideListStr = "";
		// Sorts the cached list in place, so it stays sorted for later callers. Every sequence is
		// followed by " / ", including the last; ["B","A"] gives "A / B / ".
		Collections.sort(getDistinctPeptideSequencesList());
		for (int i = 0; i < getDistinctPeptideSequencesList().size(); i++){
			 distinctPeptideListStr += getDistinctPeptideSequencesList().get(i) + " / ";
		}
		return distinctPeptideListStr;
	}



	public boolean isRecordHolder() {
		return recordHolder;
	}

	public void setRecordHolder(boolean recordHolder) {
		this.recordHolder = recordHolder;
	}

	public boolean isSoloRecordHolder() {
		return soloRecordHolder;
	}

	public void setSoloRecordHolder(boolean soleRecordHolder) {
		this.soloRecordHolder = soleRecordHolder;
	}

	public boolean isSharedRecordHolder() {
		// True only for a record holder that shares the record with others.
		return (isRecordHolder() && (!isSoloRecordHolder()));
	}

	public String getClassification() {
		return classification;
	}

	public void setClassification(String classification) {
		this.classification = classification;
	}

	public void markPeptidesAsPrimaryLinked() {
		for (PeptideView peptideView: getPeptides()){
			peptideView.setLinkedToPrimary(true);
		}
	}


	public String getInferenceResult() {
		return inferenceResult;
	}

	public void setInferenceResult(String inferenceResult) {
		this.inferenceResult = inferenceResult;
	}

	@Override
	public String toString(){
		return getAccessionNum();
	}


	public Map<PeptideView, Object> getInvalidatedPeptideConnections(){
		return invalidatedPeptideConnections;
	}

	public List<PeptideView> getInferencePeptides(){
		return inferencePeptides;
	}

	public void invalidateAllConnections(){
		// Invalidates in both directions: this protein drops all its peptides, and each peptide
		// drops this protein. PeptideView's validated list and worst-secondary filter then skip
		// it.
		getInvalidatedPeptideConnections().putAll(getPeptidesAsMap());
		for (PeptideView peptideView: getPeptides()){
			peptideView.getInvalidatedProteinConnections().put(this, "");
		}
	}

	public double getSumInferenceScores(ERContainer erContainer, CorrelationCache correlationCache) throws Exception {
		if (Double.isNaN(proteinSumInferenceScore)){
			// Summed apart, so a peptide that throws leaves the score "not yet computed".
			double sumInferenceScores = 0;

			for (PeptideView inferredPeptideView: getInferencePeptides()){

				List<PeptideView> foreignSiblings = inferredPeptideView.getForeignSiblings(this, erContainer.getPeptideRelationsMap());

				// Starts below any valid correlation so the first sibling always sets it.
				double bestCorrelation = -1;

					for (PeptideView foreignPeptideView: foreignSiblings) {

					List<AlignedFeature> inferredPeptideMatchingAlignedFeatures = erContainer.getAlignedFeatureItemsWherePeptideIsRank1(inferredPeptideView);

					List<AlignedFeature> foreignPeptideMatchingAlignedFeatures = erContainer.getAlignedFeatureItemsWherePeptideIsRank1(foreignPeptideView);

					// Keeps the highest correlation between the rank-1 features of the inference
					// peptide and those of each foreign sibling.
					if (correlationCache.getCorrelation(inferredPeptideMatchingAlignedFeatures, foreignPeptideMatchingAlignedFeatures) > bestCorrelation) {
						bestCorrelation = correlationCache.getCorrelation(inferredPeptideMatchingAlignedFeatures, foreignPeptideMatchingAlignedFeatures);
					}
				}
				// No foreign siblings or only negative correlations clamp to 0, so the similarity
				// score lies between 0 and 100.
				if (bestCorrelation < 0){
					bestCorrelation = 0;
				}
				// For example, a best correlation of 0.8 gives 20, and no correlated sibling gives
				// 100; the score is also stored on the peptide for this protein.
				double similarityScore = (1 - bestCorrelation) * 100;
				inferredPeptideView.setInferenceScore(similarityScore, this);
				sumInferenceScores += inferredPeptideView.getInferenceScore(this);
			}
			proteinSumInferenceScore = sumInferenceScores;
		}
		return proteinSumInferenceScore;
	}

	public double getInferenceScore(ERContainer erContainer, CorrelationCache correlationCache) throws Exception {
		// Averages over quantified peptides rather than inference peptides; for example, a sum of
		// 120 over 3 quantified peptides gives 40.
		return getSumInferenceScores(erContainer, correlationCache) / (getQuantifiedPeptides(erContainer).size()*1.0);
	}

	public double[] getUncorrectedProteinIntensityPattern(ERContainer erContainer) {
		if (uncorrectedProteinPattern == null) {
			for (PeptideView peptideView: getPeptides()){
				List<AlignedFeature> proteinMatchingAlignedFeatures = erContainer.getAlignedFeatureItemsWherePeptideIsRank1(peptideView);
				// The array is sized by sample count and created only when a peptide has rank-1
				// features, so proteins without any keep a null pattern.
				if ((uncorrectedProteinPattern == null) && (proteinMatchingAlignedFeatures.size() > 0)) uncorrectedProteinPattern = new double[erContainer.getSampleNames().size()];
				for (AlignedFeature alignedFeature: proteinMatchingAlignedFeatures) {
					// Aborts if a feature still has more than one active annotation.
					if (alignedFeature.getActiveAnnotations().size() > 1) throw(new RuntimeException("More than one active annotation still found for feature: " + alignedFeature.getAlignmentId()));
					// standardizes each peptide pattern before adding it up
					uncorrectedProteinPattern = MathUtils.sum(uncorrectedProteinPattern, MathUtils.autoscale(alignedFeature.getExpressionData(), true, 2));
				}
			}
			if (uncorrectedProteinPattern != null) {
				// if all values are zeros or NaN, do NOT standardize the pattern to avoid NaN after dividing by std
				if (Utils.allZerosOrNaN(uncorrectedProteinPattern)) {
					// An all-zero or NaN sum is kept in the cache unscaled and returned as is.
					return uncorrectedProteinPattern;
				}
				uncorrectedProteinPattern = MathUtils.autoscale(uncorrectedProteinPattern, true, 2);
			}
		}
		return uncorrectedProteinPattern;
	}

	public boolean hasQuantificationData(ERContainer erContainer){
		// True once any of this protein's peptides has a rank-1 aligned feature, since only then
		// is the pattern array created.
		return getUncorrectedProteinIntensityPattern(erContainer) != null;
	}
}
