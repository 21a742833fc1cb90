package syvara.core.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * A protein that a peptide identification points to, with the places of the peptide in its
 * sequence.
 */
public class Protein {
	private String accessionNum;
	public int sequenceLength = 0;
	public List<PeptideSequenceLocation> peptideSequenceLocations = new ArrayList<PeptideSequenceLocation>();

	public String getAccessionNum() {
		return accessionNum;
	}

	public void setAccessionNum(String accessionNum) {
		this.accessionNum = accessionNum;
	}

	/**
	 * The "start-end" keys of all locations, in their order.
	 */
	public List<String> getStartEndList() {
		List<String> startEndList = new ArrayList<String>();
		for (PeptideSequenceLocation location : peptideSequenceLocations) {
			startEndList.add(location.getStartEnd());
		}
		return startEndList;
	}

	/**
	 * Where a peptide lies in the protein sequence.
	 */
	public static class PeptideSequenceLocation {
		public int start;
		public int end;
		public String type;
		private String substitutions;
		private String otherDetails;

		public String getStartEnd() {
			return start + "-" + end;
		}

		public String getSubstitutions() {
			return substitutions;
		}

		public void setSubstitutions(String substitutions) {
			this.substitutions = substitutions;
		}

		public String getOtherDetails() {
			return otherDetails;
		}

		public void setOtherDetails(String otherDetails) {
			this.otherDetails = otherDetails;
		}
	}
}
