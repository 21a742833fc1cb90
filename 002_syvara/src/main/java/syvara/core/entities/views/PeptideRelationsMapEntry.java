package syvara.core.entities.views;

import com.mitaren.general.FastaParser.FastaRecord;

import java.util.ArrayList;
import java.util.List;

public class PeptideRelationsMapEntry {
	
	/**
	 * Not filled by PeptideRelationsMap; callers add features here before correlation queries.
	 */
	public List<AlignedFeatureInterface> alignmentObjects	= new ArrayList<AlignedFeatureInterface>();
	public List<String> derivationSources 					= new ArrayList<String>();	//stores peptide sequences to whose derivates the peptide sequence of this entry belongs
	public List<String> sourceDerivates 					= new ArrayList<String>();	//the opposite of above
	public List<String> siblings 							= new ArrayList<String>();	//peptides matching same protein
	public List<FastaRecord> proteinsFromFasta 				= new ArrayList<FastaRecord>();
	/**
	 * Set once proteinsFromFasta is sorted by accession; later appends leave it set.
	 */
	public boolean proteinsFromFastaSorted 					= false;
	
}
