package syvara.core.entities.views;

import com.mitaren.general.FastaParser;
import com.mitaren.general.FastaParser.FastaRecord;
import com.mitaren.general.MathUtils;
import com.mitaren.general.Utils;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import syvara.core.entities.AnnotatedFeatureCoordinate.Ppid;
import syvara.core.entities.Protein;

/**
 * Relation data per peptide sequence, keyed by the sequences of the given view's peptideViewMap.
 * Derivation, sibling and fasta lists are built lazily on the first query; a rebuild keeps each
 * entry once.
 */
public class PeptideRelationsMap extends HashMap<String, PeptideRelationsMapEntry>{
	
	private IdentificationsView identificationsView;
	private String fastaFile;
	private static final long serialVersionUID = 4353457559301350169L;
	
	/**
	 * Covers the derivation and sibling parts; proteinMatchesInitialized covers the fasta part.
	 */
	private boolean relationsDataInitialized 		= false;
	private boolean proteinMatchesInitialized 		= false;
	
	public PeptideRelationsMap(IdentificationsView identificationsView, String fastaFile) {
		this.identificationsView 		= identificationsView;
		this.fastaFile 					= fastaFile;
		
		initMap();
	}
	
	private void initMap() {
		
		for(String peptideSequence: this.identificationsView.getPeptideViewMap().keySet()) {
			// put() here also leaves the initialized flag false.
			PeptideRelationsMapEntry entry = this.get(peptideSequence);
			if(entry == null) {
				this.put(peptideSequence, new PeptideRelationsMapEntry());
			}
		}
		
	}

	@Override
	public PeptideRelationsMapEntry put(String key, PeptideRelationsMapEntry value) {

		// Any new or replaced entry makes the next query rebuild the relation lists.
		this.relationsDataInitialized = false;
		this.proteinMatchesInitialized = false;

		return super.put(key, value);
	}
	

	/**
	 * Given an alignment feature and the peptide identification that supposedly matches that feature, find which other 
	 * features (and their correlations with the original feature argument) are matching either peptide sources or derivates (as in 
	 * sources of fragmentations or fragments keeping the feature partly aligned). 
	 * If there are more then one matches, return the feature of the peptide found as being most "source related", i.e. for 
	 * which the expression data has the highest correlation with the original feature.
	 */
	public Object[] getBestCorrelationWithSourceOrProduct(AlignedFeatureInterface alignmentObject, String peptideSequence) {
		
		/** Initialize relations maps. */
		
		if(!this.relationsDataInitialized) {
			
			this.initializeGlobalPeptideRelationsMap_PeptideDerivationPart();
			this.initializeGlobalPeptideRelationsMap_PeptideSiblingsPart();

			this.relationsDataInitialized = true;
		}

		// peptideSequence must be a key of this map; there is no check before entry is used.
		PeptideRelationsMapEntry entry = this.get(peptideSequence);
		
		List<AlignedFeatureInterface> comparisonEntities = new ArrayList<AlignedFeatureInterface>();
		
		// Candidates are features of longer peptides containing this one and of shorter peptides
		// contained in it.
		for(String derivationSource: entry.derivationSources) {
			comparisonEntities.addAll(this.get(derivationSource).alignmentObjects);
		}
		for(String sourceDerivate: entry.sourceDerivates) {
			comparisonEntities.addAll(this.get(sourceDerivate).alignmentObjects);
		}
		
		// Starts at -1 with a strict comparison, so ties keep the first feature and a NaN
		// correlation is never chosen.
		double bestCorrelation = -1;
		AlignedFeatureInterface featureWithBestCorrelation = null;

		Iterator<AlignedFeatureInterface> iterator = comparisonEntities.iterator();
		for(; iterator.hasNext();) {
			
			AlignedFeatureInterface comparisonEntity = iterator.next();
			
			// Skips the query feature itself, as judged by its equals().
			if(comparisonEntity.equals(alignmentObject)) {
				continue;
			}
			
			double correlation = MathUtils.getCorrelation(comparisonEntity.getExpressionData(), alignmentObject.getExpressionData(), true);
			
			if(correlation > bestCorrelation) {
				bestCorrelation = correlation;
				featureWithBestCorrelation = comparisonEntity;
			}
		}
		
		if(featureWithBestCorrelation == null) {
			bestCorrelation = Double.NaN;
		}
		
		// Returns {Double correlation, feature}, or {NaN, null} when no candidate beat -1.
		return new Object[] {bestCorrelation, featureWithBestCorrelation};
	}
	
	/**
	 * Runs all three parts, including the fasta one when a file was given. Does nothing if all
	 * parts are already built.
	 */
	public void initializeAllRelations() throws IOException {

		if(!this.relationsDataInitialized || !this.proteinMatchesInitialized) {

			this.initializeGlobalPeptideRelationsMap_PeptideDerivationPart();
			this.initializeGlobalPeptideRelationsMap_PeptideSiblingsPart();
			this.initializeGlobalPeptideRelationsMap_ProteinMatchesPart(this.fastaFile);

			this.relationsDataInitialized = true;
			this.proteinMatchesInitialized = true;
		}

	}

	public List<String> getPossibleDerivationSources(Ppid ppid) throws IOException {
		
		/** Initialize relations maps. */
		
		if(!this.relationsDataInitialized || !this.proteinMatchesInitialized) {
			
			this.initializeGlobalPeptideRelationsMap_PeptideDerivationPart();
			this.initializeGlobalPeptideRelationsMap_PeptideSiblingsPart();
			this.initializeGlobalPeptideRelationsMap_ProteinMatchesPart(this.fastaFile);

			this.relationsDataInitialized = true;
			this.proteinMatchesInitialized = true;
		}

		PeptideRelationsMapEntry entry = this.get(ppid.peptideSequence);
		
		if(entry == null) {
			throw new RuntimeException("Unexpected error: peptide ["+ppid.peptideSequence+"] not found in global peptide relations map.");
		}
		
		// Returns the entry's own list, not a copy.
		return entry.derivationSources;
	}
	

	public List<FastaRecord> getPossibleProteinDerivationSources(Ppid ppid, boolean forceSort, FileWriter writer) throws IOException {
		
		if(this.fastaFile == null) {
			throw new RuntimeException("Call to getPossibleProteinDerivationSources not possible if fasta file is not provided");
		}

		/** Initialize relations maps. */
		
		if(!this.relationsDataInitialized || !this.proteinMatchesInitialized) {
			
			this.initializeGlobalPeptideRelationsMap_PeptideDerivationPart();
			this.initializeGlobalPeptideRelationsMap_PeptideSiblingsPart();
			this.initializeGlobalPeptideRelationsMap_ProteinMatchesPart(this.fastaFile);

			this.relationsDataInitialized = true;
			this.proteinMatchesInitialized = true;
		}
		
		PeptideRelationsMapEntry entry = this.get(ppid.peptideSequence);
		
		if(entry == null) {
			throw new RuntimeException("Unexpected error: peptide ["+ppid.peptideSequence+"] not found in global peptide relations map.");
		}
		
		// With a writer the warning is appended and the empty list is returned; without one it is
		// thrown.
		if(entry.proteinsFromFasta.size() == 0) {
			String messageString = "WARNING: peptide ["+ppid.peptideSequence+"] not matching any protein in given fasta file.\n";
			if(writer == null) {
				throw new RuntimeException(messageString);
			} else {
				writer.append(messageString);
			}
		}
		// Sorts the entry's list in place, once, by accession code ignoring case. forceSort
		// re-sorts after later additions.
		if(!entry.proteinsFromFastaSorted || forceSort) {
			Collections.sort(entry.proteinsFromFasta, new FastaRecordComparator());
			entry.proteinsFromFastaSorted = true;
		}
		
		return entry.proteinsFromFasta;
	}

	
	/**
	 * Given an alignment feature and the peptide identification that supposedly matches that feature, find the best
	 * correlated feature of the same peptide but on a different charge state.
	 */
	public Object[] getBestCorrelationWithSelfOnOtherChargeState(AlignedFeatureInterface alignmentObject, String peptideSequence) throws IOException {
		
		/** Initialize relations maps. */
		
		if(!this.relationsDataInitialized || !this.proteinMatchesInitialized) {
			
			this.initializeGlobalPeptideRelationsMap_PeptideDerivationPart();
			this.initializeGlobalPeptideRelationsMap_PeptideSiblingsPart();
			this.initializeGlobalPeptideRelationsMap_ProteinMatchesPart(this.fastaFile);

			this.relationsDataInitialized = true;
			this.proteinMatchesInitialized = true;
		}

		PeptideRelationsMapEntry entry = this.get(peptideSequence);
		// Compares only features of the same peptide on a charge state different from the query's.
		List<AlignedFeatureInterface> comparisonEntities = entry.alignmentObjects;
		
		double bestCorrelation = -1;
		AlignedFeatureInterface featureWithBestCorrelation = null;

		Iterator<AlignedFeatureInterface> iterator = comparisonEntities.iterator();
		for(; iterator.hasNext();) {
			
			AlignedFeatureInterface comparisonEntity = iterator.next();
			
			if(comparisonEntity.equals(alignmentObject)) {
				continue;
			}
			// A peptide seen at only one charge state therefore yields {NaN, null}.
			if(comparisonEntity.getChargeState() == alignmentObject.getChargeState()) {
				continue;
			}
			
			double correlation = MathUtils.getCorrelation(comparisonEntity.getExpressionData(), alignmentObject.getExpressionData(), true);
			
			if(correlation > bestCorrelation) {
				bestCorrelation = correlation;
				featureWithBestCorrelation = comparisonEntity;
			}
		}
		
		if(featureWithBestCorrelation == null) {
			bestCorrelation = Double.NaN;
		}
		
		return new Object[] {bestCorrelation, featureWithBestCorrelation};
	}

	
	/**
	 * Given an alignment feature and the peptide identification that supposedly matches that feature, find the highest
	 * among all selected expression data correlations between the argument feature and a sibling feature. A sibling feature 
	 * is one of a different peptide matching the same protein as the argument peptide. 
	 */
	public Object[] getBestCorrelationWithSibling(AlignedFeatureInterface alignmentFeature, String peptideSequence) {
		
		/** Initialize relations maps. */
		
		if(!this.relationsDataInitialized) {
			
			this.initializeGlobalPeptideRelationsMap_PeptideDerivationPart();
			this.initializeGlobalPeptideRelationsMap_PeptideSiblingsPart();

			this.relationsDataInitialized = true;
		}

		PeptideRelationsMapEntry entry = this.get(peptideSequence);
		List<AlignedFeatureInterface> comparisonEntities = new ArrayList<AlignedFeatureInterface>();

		for(String sibling: entry.siblings) {
			// Sibling sequences come from the same annotations that filled peptideViewMap, so each
			// has an entry here.
			if(this.get(sibling).alignmentObjects != null) {
				comparisonEntities.addAll(this.get(sibling).alignmentObjects);
			}
		}
		
		double bestCorrelation = -1;
		AlignedFeatureInterface featureWithBestCorrelation = null;

		Iterator<AlignedFeatureInterface> iterator = comparisonEntities.iterator();
		for(; iterator.hasNext();) {
			
			AlignedFeatureInterface comparisonEntity = iterator.next();
			
			if(comparisonEntity.equals(alignmentFeature)) {
				continue;
			}
			
			double correlation = MathUtils.getCorrelation(comparisonEntity.getExpressionData(), alignmentFeature.getExpressionData(), true);
			
			if(correlation > bestCorrelation) {
				
				bestCorrelation = correlation;
				featureWithBestCorrelation = comparisonEntity;
			}
		}
		
		if(featureWithBestCorrelation == null) {
			bestCorrelation = Double.NaN;
		}
		
		return new Object[] {bestCorrelation, featureWithBestCorrelation};
	}

	public List<Integer> getPeptideChargeStateCoverage(String peptideSequence) {
		
		/** Initialize relations maps. */
		
		if(!this.relationsDataInitialized) {
			
			this.initializeGlobalPeptideRelationsMap_PeptideDerivationPart();
			this.initializeGlobalPeptideRelationsMap_PeptideSiblingsPart();

			this.relationsDataInitialized = true;
		}

		PeptideRelationsMapEntry entry = this.get(peptideSequence);
		List<Integer> chargeStatesList = new ArrayList<Integer>();
		
		// Distinct charge states in first-seen order; features with charges 2, 3, 2 give [2, 3].
		Iterator<AlignedFeatureInterface> iterator = entry.alignmentObjects.iterator();
		for(; iterator.hasNext();) {
			AlignedFeatureInterface alignedFeature = iterator.next();
			Integer chargeState = alignedFeature.getChargeState();
			if(!chargeStatesList.contains(chargeState)) {
				chargeStatesList.add(chargeState);
			}
		}
		
		return chargeStatesList;
	}
	
	/**
	 * Two peptides are siblings when they share at least one protein accession. Example: A and B
	 * both matched to protein P give A siblings [B] and B siblings [A]. A key without a protein
	 * list in the view throws.
	 */
	private void initializeGlobalPeptideRelationsMap_PeptideSiblingsPart() {
		for(String peptideSequence: this.keySet()) {
			
			List<Protein> proteinList = this.identificationsView.getPeptideMatchMap().get(peptideSequence);
			if(proteinList == null) {
				throw new RuntimeException("Unexpected error: proteins not found for peptide ["+peptideSequence+"].");
			}
			
			PeptideRelationsMapEntry entry = this.get(peptideSequence);
			
			for(Protein protein: proteinList) {
				List<String> peptideSequences = this.identificationsView.getProteinMatchMap().get(protein.getAccessionNum());
				for(String otherPeptideSequence: peptideSequences) {
					if(!otherPeptideSequence.equals(peptideSequence) && !entry.siblings.contains(otherPeptideSequence)) {
						entry.siblings.add(otherPeptideSequence);
					}
				}
			}
		}
	}

	/**
	 * Links each peptide to every longer peptide that contains it. TIDEK found inside PEPTIDEK
	 * makes PEPTIDEK a derivation source of TIDEK, and TIDEK a source derivate of PEPTIDEK.
	 */
	private void initializeGlobalPeptideRelationsMap_PeptideDerivationPart() {

		int subsequenceSize = 3;
		
		Map<String, List<String>> peptideSubSequenceIndex = this.getPeptideSubSequenceIndex(subsequenceSize);
		
		for(String peptideSequence: this.keySet()) {
			
			// Peptides of three letters or fewer get no derivation links.
			if(peptideSequence.length() <= subsequenceSize) {
				continue;
			}
			
			// Narrows the containment test to peptides that hold this peptide's first three
			// letters.
			List<String> candidatePeptides = peptideSubSequenceIndex.get(peptideSequence.substring(0, subsequenceSize));
			
			for(String candidatePeptide: candidatePeptides) {
				
				if(candidatePeptide.length() <= peptideSequence.length()) {
					continue;
				}
				
				if(candidatePeptide.contains(peptideSequence)) {
					
					List<String> eachPeptideDerivationSources = this.get(peptideSequence).derivationSources;
					List<String> otherPeptideSourceDerivates = this.get(candidatePeptide).sourceDerivates;
					
					// The contains checks absorb candidates listed more than once under one
					// subsequence.
					if(!eachPeptideDerivationSources.contains(candidatePeptide)) {
						eachPeptideDerivationSources.add(candidatePeptide);
					}
					if(!otherPeptideSourceDerivates.contains(peptideSequence)) {
						otherPeptideSourceDerivates.add(peptideSequence);
					}
				}
				
			}
		}
		
	}

	/**
	 * Skipped without a fasta file; the file is parsed again on every run.
	 */
	private void initializeGlobalPeptideRelationsMap_ProteinMatchesPart(String fastaFile) throws IOException {
		
		if(fastaFile == null) {
			return;
		}
		
		FastaParser fastaParser = new FastaParser(">", 3);
		
		List<FastaRecord> fastaRecords = fastaParser.parseFile(fastaFile);
		
		int subsequenceSize = 3;
		
		Map<String, List<FastaRecord>> proteinSubSequenceIndex = this.getProteinSubSequenceIndex(fastaRecords, subsequenceSize);
		
		for(String peptideSequence: this.keySet()) {

			// A rebuild replaces the matches of the earlier run.
			this.get(peptideSequence).proteinsFromFasta.clear();
			this.get(peptideSequence).proteinsFromFastaSorted = false;

			// Peptides shorter than three letters get no fasta matches.
			if(peptideSequence.length() < subsequenceSize) {
				continue;
			}
			
			List<FastaRecord> candidateProteinRecords = proteinSubSequenceIndex.get(peptideSequence.substring(0, subsequenceSize));
			
			if(candidateProteinRecords == null) {
				continue;
			}
			
			for(FastaRecord fastaRecord: candidateProteinRecords) {

				// A three-letter peptide equals the index key, so every record under it matches
				// without a containment test.
				if(peptideSequence.length() == subsequenceSize) {
					this.get(peptideSequence).proteinsFromFasta.add(fastaRecord);
					continue;
				}
				
				// A protein shorter than the peptide cannot hold it.
				if(fastaRecord.getSequence().length() < peptideSequence.length()) {
					continue;
				}
				
				if(fastaRecord.getSequence().contains(peptideSequence)) {
					this.get(peptideSequence).proteinsFromFasta.add(fastaRecord);
				}

			}
		}
		
	}

	/**
	 * @return fasta records indexed by each of their subsequences of the given size.
	 */
	private Map<String, List<FastaRecord>> getProteinSubSequenceIndex(List<FastaRecord> fastaRecords, int subsequenceSize) {
		
		Map<String, List<FastaRecord>> proteinSubSequenceIndex = new HashMap<String, List<FastaRecord>>();

		for(FastaRecord fr: fastaRecords) {
			
			String[] subsequences = Utils.getListOfSubstrings(fr.getSequence(), subsequenceSize);

			for(String subsequence: subsequences) {
				List<FastaRecord> recordList = proteinSubSequenceIndex.get(subsequence);
				
				if(recordList == null) {
					recordList = new ArrayList<FastaRecord>();
					proteinSubSequenceIndex.put(subsequence, recordList);
				}
				
				// A protein holding the subsequence more than once is listed once under it.
				if(recordList.isEmpty() || recordList.get(recordList.size() - 1) != fr) {
					recordList.add(fr);
				}
			}
		}

		return proteinSubSequenceIndex; 
	}

	/**
	 * @return peptide sequences of this map indexed by each of their subsequences of the given size.
	 */
	private Map<String, List<String>> getPeptideSubSequenceIndex(int subsequenceSize) {
		
		Map<String, List<String>> peptideSubSequenceIndex = new HashMap<String, List<String>>();

		for(String peptideSequence: this.keySet()) {
			
			String[] subsequences = Utils.getListOfSubstrings(peptideSequence, subsequenceSize);

			for(String subsequence: subsequences) {
				List<String> recordList = peptideSubSequenceIndex.get(subsequence);
				
				if(recordList == null) {
					recordList = new ArrayList<String>();
					peptideSubSequenceIndex.put(subsequence, recordList);
				}
				
				recordList.add(peptideSequence);
			}
		}

		return peptideSubSequenceIndex; 
	}

	public static class FastaRecordComparator implements Comparator<FastaRecord> {

		@Override
		public int compare(FastaRecord o1, FastaRecord o2) {
			return o1.getAccessionCode().compareToIgnoreCase(o2.getAccessionCode());
		}
		
	}
	
}
