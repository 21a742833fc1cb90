/*
 * Holds what the analysis knows about one peptide sequence. It keeps z-score summaries of its
 * search-engine scores, its links to proteins and siblings, and per-protein inference scores. The
 * shared IdentificationsView supplies the score statistics and the sequence-to-protein and
 * sequence-to-peptide maps, so that view must be filled before processPpid or getProteins run.
 * Inference steps outside this class mark proteins as invalidated, classified or evidenced, and
 * the list and filter methods read those marks through ProteinView.
 */
package syvara.core.entities.views;

import com.mitaren.general.CustomDescriptiveStatistics;
import com.mitaren.general.MathUtils;
import com.mitaren.general.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.core.entities.Protein;
import syvara.io.InputUtils;

public class PeptideView {

	/**
	 * Shared lookup source; every statistic and protein or sibling resolution goes through its
	 * maps.
	 */
	private IdentificationsView identificationsView;
	
	private String peptideSequence;

	private boolean linkedToPrimary = false;

	private List<ProteinView> inferedProteins = new ArrayList();

	private boolean wasInferencePeptide = false;

	/**
	 * Per-protein similarity scores written by ProteinView.getSumInferenceScores; proteins never
	 * scored read as 0.
	 */
	private Map<ProteinView, Double> inferenceScoresMap = new HashMap();

	private double sumStdScore = 0;

	private int countScores = 0;

	/**
	 * Starts at the lowest finite double so the first real standard score always replaces it;
	 * stays there if no nonzero score was seen.
	 */
	private double bestStdScore = -Double.MAX_VALUE;

	private int countNrIdentifications = 0;

	private List<ProteinView> proteinsList = new ArrayList();

	private List<ProteinView> recordHolders = new ArrayList();

	/**
	 * Used as a set: a protein is treated as invalidated when it is present as a key, and
	 * ProteinView.invalidateAllConnections stores an empty string as the value.
	 */
	Map<ProteinView, Object> invalidatedProteinConnections = new HashMap();

	private String validatedProteinsListAsString = null;

	private String inferredProteinsListAsString = null;

	private String proteinsListAsString = null;



	public PeptideView(IdentificationsView identificationsView, String peptideSequence) {
		this.identificationsView = identificationsView;
		this.peptideSequence = peptideSequence;
	}

	/**
	 * Counts the identification once, then turns each nonzero score into a standard score against
	 * the dataset-wide statistics for its key. Zero values are neither summed nor counted. For
	 * example, z-scores 1.2 and -0.4 give sum 0.8, count 2, average 0.4 and best 1.2. A key with
	 * no statistics aborts with a RuntimeException, and a non-numeric value makes parseDouble
	 * throw.
	 */
	public void processPpid(AnnotatedFeatureCoordinate.Ppid ppid) {

		countNrIdentifications++;
		for (AnnotatedFeatureCoordinate.Ms2SearchScore ms2SearchScore : ppid.ms2SearchScores) {
			String scoreName = InputUtils.getScoreKey(ms2SearchScore);
			CustomDescriptiveStatistics scoreStatistics = identificationsView.getPeptideScoreStatistics().get(scoreName);
			if (scoreStatistics == null) {
				throw(new RuntimeException("Unexpected error: no statistics found for score type: " + scoreName));
			}
			double scoreValue = Double.parseDouble(ms2SearchScore.value);
			if (scoreValue != 0) {
				double stdScore = MathUtils.getStandardScore(scoreValue, scoreStatistics);
				sumStdScore += stdScore;
				countScores += 1;
				if (stdScore > bestStdScore) {
					bestStdScore = stdScore;
				}
			}
		}
	}

	public int getNrIdentifications(){
		return countNrIdentifications;
	}

	public double getAvgStdScore(){
		// With no counted scores this is 0.0/0, which yields NaN.
		return sumStdScore / countScores;
	}

	public double getBestStdScore(){
		return bestStdScore;
	}


	public List<ProteinView> getProteins() {
		// Filled lazily on first use and reused afterwards; if the match map yields no proteins,
		// the lookup is repeated on each call.
		if (proteinsList.size() == 0){
			for (Protein protein : identificationsView.getPeptideMatchMap().get(getPeptideSequence())) {
				ProteinView proteinView = identificationsView.getProteinViewMap().get(protein.getAccessionNum());
				proteinsList.add(proteinView);
			}
		}
		return proteinsList;
	}

	public List<ProteinView> getRecordHolders() {
		return recordHolders;
	}

	public String getPeptideSequence() {
		return peptideSequence;
	}


	public List<PeptideView> getSiblings(PeptideRelationsMap peptideRelationsMap) throws Exception {
		// Relations are initialized before lookup so the entry for this sequence has its sibling
		// list.
		peptideRelationsMap.initializeAllRelations();
		PeptideRelationsMapEntry peptideRelationsMapEntry = peptideRelationsMap.get(getPeptideSequence());
		List<PeptideView> siblingPeptides = new ArrayList();
		for (String siblingSequence: peptideRelationsMapEntry.siblings){
			siblingPeptides.add(identificationsView.getPeptideViewMap().get(siblingSequence));
		}
		return siblingPeptides;
	}

	public boolean isLinkedToPrimary() {
		return linkedToPrimary;
	}

	public void setLinkedToPrimary(boolean linkedToPrimary) {
		this.linkedToPrimary = linkedToPrimary;
	}

	public Map<ProteinView, Object> getInvalidatedProteinConnections(){
		return invalidatedProteinConnections;
	}

	/**
	 * Leaves out proteins whose connection to this peptide was invalidated, sorts the remaining
	 * accessions and joins them with ','. It gives an empty string when none remain and is
	 * recomputed on every call.
	 */
	public String getValidatedProteinsListAsString(){
		List<String> accessionNums = new ArrayList();
		for (ProteinView proteinView: getProteins()){
			if (invalidatedProteinConnections.get(proteinView) == null) {
				accessionNums.add(proteinView.getAccessionNum());
			}
		}
		if (accessionNums.size() > 0) {
			Collections.sort(accessionNums);
			validatedProteinsListAsString = Utils.listToString(accessionNums, ",");
		} else {
			validatedProteinsListAsString = "";
		}
		return validatedProteinsListAsString;
	}

	public String getInferredProteinsListAsString(){

		// Computed once and cached, so later changes to protein inference results are not
		// reflected. A null inference result counts as evidenced.
		if (inferredProteinsListAsString == null){
			List<String> accessionNums = new ArrayList();
			for (ProteinView proteinView: getProteins()){
				String inferenceResult = proteinView.getInferenceResult();
				if (!"Not evidenced".equals(inferenceResult)) {
					accessionNums.add(proteinView.getAccessionNum());
				}
			}
			if (accessionNums.size() > 0) {
				Collections.sort(accessionNums);
				inferredProteinsListAsString = Utils.listToString(accessionNums, ",");
			} else {
				inferredProteinsListAsString = "";
			}
		}
		return inferredProteinsListAsString;
	}

	/**
	 * Lists all mapped proteins regardless of invalidation or inference, sorted by accession;
	 * recomputed on each call.
	 */
	public String getProteinsListAsString(){
		List<String> accessionNums = new ArrayList();
		for (ProteinView proteinView: getProteins()){
			accessionNums.add(proteinView.getAccessionNum());
		}
		if (accessionNums.size() > 0) {
			Collections.sort(accessionNums);
			proteinsListAsString = Utils.listToString(accessionNums, ",");
		} else {
			proteinsListAsString = "";
		}
		return proteinsListAsString;
	}


	public List<ProteinView> getSecondaryProteins() {
		List<ProteinView> secondaryProteins = new ArrayList();
		for (ProteinView proteinView: getProteins()){
			String proteinViewClassification = proteinView.getClassification();
			// A null classification is never treated as Secondary.
			if ("Secondary".equals(proteinViewClassification)) {
				secondaryProteins.add(proteinView);
			}
		}
		return secondaryProteins;
	}


	/**
	 * Keeps secondary proteins that are evidenced and whose connection is still valid. For
	 * example, coverages 0.1, 0.1 and 0.3 yield the two 0.1 proteins. An empty active list skips
	 * the loop, so get(0) is never reached and the result is empty.
	 */
	public List<ProteinView> getWorstActiveSecondaryProteins() {

		// Sort the active secondary proteins from lowest sequence coverage to highest
		// and keep only those sharing the lowest coverage ('worst' proteins)

		List<ProteinView> secondaryProteinsActive = new ArrayList();
		for (ProteinView proteinView : getSecondaryProteins()){
			String inferenceResult = proteinView.getInferenceResult();
			if (!"Not evidenced".equals(inferenceResult)){
				if (getInvalidatedProteinConnections().get(proteinView) == null){
					secondaryProteinsActive.add(proteinView);
				}
			}
		}

		Collections.sort(secondaryProteinsActive, new ProteinConnectionsComparator());

		List<ProteinView> filteredSecondaryProteins = new ArrayList();
		for (ProteinView proteinView : secondaryProteinsActive) {
			if (proteinView.getCoverage() > secondaryProteinsActive.get(0).getCoverage()){
				break;
			}
			filteredSecondaryProteins.add(proteinView);
		}
		return filteredSecondaryProteins;
	}

	public List<ProteinView> getInferedProteins() {
		return inferedProteins;
	}

	public void setWasInferencePeptide(boolean wasInferencePeptide) {
		this.wasInferencePeptide = wasInferencePeptide;
	}


	public boolean getWasInferencePeptide() {
		return wasInferencePeptide;
	}

	/**
	 * A foreign sibling is a sibling peptide that does not also map to the given protein; only
	 * these count as competing evidence in ProteinView's scoring.
	 */
	public List<PeptideView> getForeignSiblings(ProteinView proteinView, PeptideRelationsMap peptideRelationsMap) throws Exception {

		List<PeptideView> foreignSiblings = new ArrayList();
		for (PeptideView siblingPeptide: getSiblings(peptideRelationsMap)){
			if (!siblingPeptide.getProteins().contains(proteinView)) {
				foreignSiblings.add(siblingPeptide);
			}

		}

		return foreignSiblings;
	}


	public double getInferenceScore(ProteinView proteinView) {
		Double score = inferenceScoresMap.get(proteinView);
		if (score == null) {
			return 0;
		} else {
			return score.doubleValue();
		}
	}

	/**
	 * Overwrites any earlier score stored for the same protein.
	 */
	public void setInferenceScore(double similarityScore, ProteinView proteinView) {
		inferenceScoresMap.put(proteinView, similarityScore);
	}

	/**
	 * Orders by ascending coverage. Ties return 0, and Collections.sort is stable, so proteins
	 * with equal coverage keep their incoming order.
	 */
	public class ProteinConnectionsComparator implements Comparator<ProteinView> {
		public ProteinConnectionsComparator(){
		}
		@Override
		public int compare(ProteinView p1, ProteinView p2){
			if (p1.getCoverage() < p2.getCoverage()){
				return -1;
			} else if (p1.getCoverage() > p2.getCoverage()){
				return 1;
			} else {
				return 0;
			}
		}
	}
}
