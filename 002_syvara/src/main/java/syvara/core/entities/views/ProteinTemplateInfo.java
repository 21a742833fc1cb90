/*
 * Tracks residue-level coverage of one protein. A character template of the protein's length is
 * marked 'X' at each position a registered peptide match spans. Each newly marked position
 * increments a counter, and that counter gives the covered fraction. It also records the distinct
 * start,end pairs seen for each peptide sequence.
 */
package syvara.core.entities.views;

import com.mitaren.general.Utils;

import java.util.HashMap;
import java.util.Map;

import syvara.core.entities.Protein;

public class ProteinTemplateInfo {

    public static final char COVERED_AA_MARK = 'X';

    private int sequenceLength = 0;

    private char[] sequenceTemplate;

    private int nrCoveredAminoAcids = 0;

    /**
     * When false, locations are 1-based and shifted down by one before indexing the template.
     */
    private boolean proteinLocationsStartingAtZero = false;

    private Map<String, Map<String, String>> peptideSequenceLocations = new HashMap();

    public ProteinTemplateInfo(int sequenceLength, boolean proteinLocationsStartingAtZero) {
        setSequenceLength(sequenceLength);
        this.nrCoveredAminoAcids = 0;
        this.proteinLocationsStartingAtZero = proteinLocationsStartingAtZero;
    }

    /**
     * Marks template positions from start to end, exclusive, counting only unmarked positions so
     * overlapping peptides are not double-counted. If end minus start equals length minus one, the
     * end is inclusive and that position is marked too. For example, 1-based start 3, end 7 and
     * length 5 marks indices 2 to 6, which is five residues. A zero length skips marking, but the
     * location is still recorded.
     */
    public void registerMatchLocation(Protein.PeptideSequenceLocation peptideSequenceLocation, String peptideSequence){
        if (sequenceLength > 0) {
            int offset = 0;
            if (!proteinLocationsStartingAtZero){
                offset = 1;
            }
            for (int index = peptideSequenceLocation.start - offset; index < peptideSequenceLocation.end - offset; index++) {
                if (sequenceTemplate[index] != COVERED_AA_MARK) {
                    sequenceTemplate[index] = COVERED_AA_MARK;
                    nrCoveredAminoAcids++;
                }
            }
            // when the location end is inclusive, also cover the residue at the end position
            if (((peptideSequenceLocation.end - peptideSequenceLocation.start) == (peptideSequence.length() - 1))){
                int lastIndex = peptideSequenceLocation.end - offset;
                if ((lastIndex < sequenceTemplate.length) && (sequenceTemplate[lastIndex] != COVERED_AA_MARK)){
                    sequenceTemplate[lastIndex] = COVERED_AA_MARK;
                    nrCoveredAminoAcids++;
                }
            }
        }
        Map<String, String> locationsMap = peptideSequenceLocations.get(peptideSequence);
        if (locationsMap == null){
            locationsMap = new HashMap();
            peptideSequenceLocations.put(peptideSequence, locationsMap);
        }
        // The key "start,end" collapses repeat matches at the same place into one entry.
        locationsMap.put(peptideSequenceLocation.start + "," + peptideSequenceLocation.end, "");
    }

    public double getProteinCoverage() {
        double proteinCoverage = 0;
        if (sequenceLength > 0) {
            // For example, 30 covered residues out of 120 gives 0.25; a zero length gives 0.
            proteinCoverage = this.nrCoveredAminoAcids / (sequenceLength*1.0);
        }
        return proteinCoverage;
    }

    public int getNrDifferentLocationsCovered(String peptideSequence){
        Map<String, String> locationsMap = peptideSequenceLocations.get(peptideSequence);
        if (locationsMap == null) {
            // An unregistered sequence counts as one location, not zero.
            return 1;
        } else {
            return locationsMap.keySet().size();
        }
    }

    public int getSequenceLength() {
        return sequenceLength;
    }

    public void setSequenceLength(int sequenceLength) {
        this.sequenceLength = sequenceLength;
        // Replaces the template with a fresh one filled with '-', dropping earlier 'X' marks.
        sequenceTemplate = Utils.getStringOfSameChar('-', sequenceLength).toCharArray();
    }
}
