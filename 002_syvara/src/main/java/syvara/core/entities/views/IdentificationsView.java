/*
 * Indexes peptide identifications from annotated coordinates into protein-to-peptide and
 * peptide-to-protein maps, per-peptide Ppid lists, per-protein coverage templates, score
 * statistics and one ProteinView or PeptideView per accession or sequence.
 * initProteinStatsAndMatchMaps first checks the batch for a zero location start, then walks each
 * annotation and its proteins, and, when scores are handled, passes each annotation to its
 * PeptideView in a second pass. The views receive this object, and the getters return the live
 * maps.
 */
package syvara.core.entities.views;

import com.mitaren.general.CustomDescriptiveStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import syvara.core.entities.AnnotatedFeatureCoordinate;
import syvara.core.entities.AnnotatedFeatureCoordinate.Ms2SearchScore;
import syvara.core.entities.AnnotatedFeatureCoordinate.Ppid;
import syvara.core.entities.Protein;
import syvara.core.entities.Protein.PeptideSequenceLocation;
import syvara.io.InputUtils;

/**
 * Builds peptide/protein cross maps, protein coverage and score statistics from annotated
 * coordinates. State accumulates across calls to initProteinStatsAndMatchMaps and is never
 * cleared; the coverage statistics are made again from every protein at each call.
 */
public class IdentificationsView {
	
	//key is protein accession number, value is list of matching peptide sequences
	private Map<String, List<String>> proteinMatchMap 					= new HashMap<String, List<String>>();						 			 
	
	//key is peptide sequence, value is list of matching proteins
	private Map<String, List<Protein>> peptideMatchMap 					= new HashMap<String, List<Protein>>();

	//key is peptide sequence, value is list of ppids
	private Map<String, List<Ppid>> peptidePpids 						= new HashMap<String, List<Ppid>>();

	//key is protein accession number
	private Map<String, ProteinTemplateInfo> proteinCoverageMap 		= new HashMap<String, ProteinTemplateInfo>();	
	
	//coverage statistics
	private CustomDescriptiveStatistics proteinCoverageStatistics 		= new CustomDescriptiveStatistics();
	
	//key is ms2-search-score-key (eg Sequest-dCn)
	private Map<String, CustomDescriptiveStatistics> peptideScoreStatistics 
																		= new HashMap<String, CustomDescriptiveStatistics>();
	
	//key is protein accession number
	private Map<String, ProteinView> proteinViewMap 					= new HashMap<String, ProteinView>();
	
	//key is peptide sequence
	private Map<String, PeptideView> peptideViewMap 					= new HashMap<String, PeptideView>();
	
	
	/**
	 * Keys come from each annotation's peptideSequence and each protein's accession; an empty list
	 * adds nothing but still rebuilds the coverage statistics from proteins of earlier calls.
	 */
	public void initProteinStatsAndMatchMaps(List<AnnotatedFeatureCoordinate> annotatedCoordinates, boolean handleScores) {
		
		/** Initialize peptide/protein match maps. */
		
		boolean treatLocationStart0AsValidEntity = this.checkIfAnyLocationStartsAtZero(annotatedCoordinates);

		for(AnnotatedFeatureCoordinate annotatedCoordinate : annotatedCoordinates) {
			
			for(Ppid annotation : annotatedCoordinate.getAnnotations()) {
				
				// The PeptideView is made before the protein loop, so a peptide whose annotation
				// lists no proteins still gets a view, and the same view is reused across calls.
				PeptideView eachPeptideView = this.peptideViewMap.get(annotation.peptideSequence);
				if(eachPeptideView == null) {
					eachPeptideView = new PeptideView(this, annotation.peptideSequence);
					this.peptideViewMap.put(annotation.peptideSequence, eachPeptideView);
				}

				for(Protein protein : annotation.proteins) {
					
					ProteinTemplateInfo proteinTemplateInfo = this.proteinCoverageMap.get(protein.getAccessionNum());
					
					if(proteinTemplateInfo == null) {
						// The zero-start flag of the current batch is fixed in the template when
						// it is first made; templates from earlier calls keep the flag they were
						// made with.
						proteinTemplateInfo = new ProteinTemplateInfo(protein.sequenceLength, treatLocationStart0AsValidEntity);
						this.proteinCoverageMap.put(protein.getAccessionNum(), proteinTemplateInfo);
						
						this.proteinViewMap.put(protein.getAccessionNum(), new ProteinView(this, protein));
					}
					// A template begun from an entry of length 0 takes the length of a later entry
					// with the same accession, e.g. 0 first and 350 later gives 350.
					if(proteinTemplateInfo.getSequenceLength() == 0) {
						proteinTemplateInfo.setSequenceLength(protein.sequenceLength);
					}
					
					for(PeptideSequenceLocation location: protein.peptideSequenceLocations) {
						proteinTemplateInfo.registerMatchLocation(location, annotation.peptideSequence);
					}
					
					List<String> eachProteinPeptideMatchList = this.proteinMatchMap.get(protein.getAccessionNum());
					if(eachProteinPeptideMatchList == null) {
						eachProteinPeptideMatchList = new ArrayList<String>();
						this.proteinMatchMap.put(protein.getAccessionNum(), eachProteinPeptideMatchList);
					}
					// Keeps each peptide once per protein, e.g. two annotations of the same
					// peptide on one protein leave one entry.
					if(!eachProteinPeptideMatchList.contains(annotation.peptideSequence)) {
						eachProteinPeptideMatchList.add(annotation.peptideSequence);
					}
					
					// The stored list may be null here; addProteinToMatchList then makes and
					// stores it.
					this.addProteinToMatchList(protein, this.peptideMatchMap.get(annotation.peptideSequence), this.peptideMatchMap, annotation.peptideSequence);  
				}
				
				List<Ppid> ppidsList = this.peptidePpids.get(annotation.peptideSequence);
				if(ppidsList == null) {
					ppidsList = new ArrayList<Ppid>();
					this.peptidePpids.put(annotation.peptideSequence, ppidsList);
				}
				// No duplicate check: each annotation is appended, so a peptide seen in several
				// coordinates or calls gets one entry per sighting.
				ppidsList.add(annotation);
				
				if(handleScores) {
					/** Record scores stats. */
					for(Ms2SearchScore score: annotation.ms2SearchScores) {
						
						String scoreKey = InputUtils.getScoreKey(score);
						
						CustomDescriptiveStatistics scoreStats = this.peptideScoreStatistics.get(scoreKey);
						if(scoreStats == null) {
							scoreStats = new CustomDescriptiveStatistics();
							this.peptideScoreStatistics.put(scoreKey, scoreStats);
						}
						// The string is parsed twice and a non-numeric value throws
						// NumberFormatException; zero values still create the score key but add
						// nothing, so a key whose scores are all 0 has empty statistics.
						if(Double.parseDouble(score.value) != 0) {
							scoreStats.addValue(Double.parseDouble(score.value));
						}
					}
				}
			}
		}
		
		// Runs after the first loop has filled every map and statistic for the batch, and each
		// lookup finds a view because that loop made one per annotation sequence.
		if(handleScores) {

			for(AnnotatedFeatureCoordinate annotatedCoordinate : annotatedCoordinates) {
				
				for(Ppid annotation : annotatedCoordinate.getAnnotations()) {
					
					PeptideView eachPeptideView = this.peptideViewMap.get(annotation.peptideSequence);
					
					eachPeptideView.processPpid(annotation);

				}
			}
		
		}
		
		// Rebuilt over every template, including ones from earlier calls; zero coverage is left
		// out, e.g. coverages 0.4, 0 and 0.1 give statistics over 0.4 and 0.1.
		this.proteinCoverageStatistics.clear();
		for(Entry<String, ProteinTemplateInfo> entry: this.proteinCoverageMap.entrySet()) {
			double coverage = entry.getValue().getProteinCoverage();
			if(coverage > 0) {
				this.proteinCoverageStatistics.addValue(coverage); 
			}
		}
	}

	/**
	 * If even just one occurrence of peptide/protein match has start location = 0, treat all as valid locations.
	 */
	private boolean checkIfAnyLocationStartsAtZero(List<AnnotatedFeatureCoordinate> annotatedCoordinates) {

		// Stops at the first start of 0; an empty batch or one with no locations gives false.
		for(AnnotatedFeatureCoordinate annotatedCoordinate : annotatedCoordinates) {
			
			for(Ppid annotation : annotatedCoordinate.getAnnotations()) {
				
				for(Protein protein : annotation.proteins) {
					
					for(PeptideSequenceLocation location: protein.peptideSequenceLocations) {
						
						if(location.start == 0) {
							return true;
						}
						
					}
				}
			}
		}
		return false;
	}

	
	/**
	 * Matches by accession, not identity: the first Protein object stored for a peptide is kept,
	 * and a later one with the same accession only adds locations whose start-end pair the stored
	 * one lacks, changing the stored object's list.
	 */
	private void addProteinToMatchList(Protein protein, List<Protein> matchList, Map<String, List<Protein>> matchMap, String peptideSequence) {
		
		if(matchList != null) {
			Protein storedProtein = null;
			for(Protein matchedProtein: matchList) {
				if(matchedProtein.getAccessionNum().equals(protein.getAccessionNum())) {
					storedProtein = matchedProtein;
					break;
				}
			}
			if(storedProtein == null) {
				matchList.add(protein); 
			} else {
				for(PeptideSequenceLocation location: protein.peptideSequenceLocations) {
					if(!storedProtein.getStartEndList().contains(location.getStartEnd())) {
						storedProtein.peptideSequenceLocations.add(location);
					}
				}
			}
			
		} else { 
			//a new protein
			List<Protein> newMatchList = new ArrayList<Protein>();
			matchMap.put(peptideSequence, newMatchList);
			newMatchList.add(protein);
		}
		
	}

	public Map<String, List<String>> getProteinMatchMap() {
		return proteinMatchMap;
	}

	public Map<String, List<Protein>> getPeptideMatchMap() {
		return peptideMatchMap;
	}
	
	public Map<String, ProteinTemplateInfo> getProteinCoverageMap() {
		return proteinCoverageMap;
	}

	public CustomDescriptiveStatistics getProteinCoverageStatistics() {
		return proteinCoverageStatistics;
	}

	public Map<String, ProteinView> getProteinViewMap() {
		return proteinViewMap;
	}

	public Map<String, PeptideView> getPeptideViewMap() {
		return peptideViewMap;
	}

	public Map<String, CustomDescriptiveStatistics> getPeptideScoreStatistics() {
		return peptideScoreStatistics;
	}
	
	public Map<String, List<Ppid>> getPeptidePpids() {
		return peptidePpids;
	}
	
}
