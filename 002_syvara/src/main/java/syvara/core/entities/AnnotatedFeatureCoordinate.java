package syvara.core.entities;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * A feature coordinate with its charge, its intensities, the parsed object it came from and the
 * peptide identifications (Ppids) that annotate it.
 */
public class AnnotatedFeatureCoordinate extends FeatureCoordinate {
	// the parsed input object (APML feature, MPL row) that this coordinate was read from
	public Object inputRef;
	// the APML aligned feature holding inputRef, if any
	public Object alignmentRef;
	public boolean matched = false;
	public boolean generatedFromOtherChargeState = false;
	public double apexIntensity;
	public double intensity;
	public double normalizedIntensity;

	private int chargeState = 0;
	private List<Ppid> annotations = new ArrayList<Ppid>();

	public int getChargeState() {
		return chargeState;
	}

	public void setChargeState(int chargeState) {
		this.chargeState = chargeState;
	}

	public List<Ppid> getAnnotations() {
		return annotations;
	}

	/**
	 * Adds the annotations to the owner; with copy each one is added as a new Ppid, so that the
	 * owner may change them without touching the originals.
	 */
	public void addParsedAnnotations(List<Ppid> parsedAnnotations, AnnotatedFeatureCoordinate owner, boolean copy) {
		for (Ppid ppid : parsedAnnotations) {
			owner.annotations.add(copy ? new Ppid(ppid) : ppid);
		}
	}

	/**
	 * A putative peptide identification, as read from an MS2 search result.
	 */
	public static class Ppid {
		public String peptideSequence;
		public double theoreticalMz;
		public List<Protein> proteins;
		public List<Modification> modifications;
		public List<Ms2SearchScore> ms2SearchScores;
		public List<Ms2SearchScore> ms2SearchStatisticalMeasures;

		private int chargeStateTheoreticalMz;
		private Double annotationSourceScanRt;
		private Double annotationSourcePrecursorMz;
		private BigInteger annotationSourceCharge;
		private Double annotationCorrectedDeltaRt;
		private Integer rank;
		private String annotationSourceType;
		private String annotationSource;

		public Ppid(String peptideSequence, double theoreticalMz, int chargeStateTheoreticalMz, List<Protein> proteins,
				List<Modification> modifications, List<Ms2SearchScore> ms2SearchScores, List<Ms2SearchScore> ms2SearchStatisticalMeasures) {
			this.peptideSequence = peptideSequence;
			this.theoreticalMz = theoreticalMz;
			this.chargeStateTheoreticalMz = chargeStateTheoreticalMz;
			this.proteins = proteins;
			this.modifications = modifications;
			this.ms2SearchScores = ms2SearchScores;
			this.ms2SearchStatisticalMeasures = ms2SearchStatisticalMeasures;
		}

		/**
		 * Copy: own values, the lists of proteins, modifications and scores shared.
		 */
		public Ppid(Ppid source) {
			this(source.peptideSequence, source.theoreticalMz, source.chargeStateTheoreticalMz, source.proteins,
					source.modifications, source.ms2SearchScores, source.ms2SearchStatisticalMeasures);
			annotationSourceScanRt = source.annotationSourceScanRt;
			annotationSourcePrecursorMz = source.annotationSourcePrecursorMz;
			annotationSourceCharge = source.annotationSourceCharge;
			annotationCorrectedDeltaRt = source.annotationCorrectedDeltaRt;
			rank = source.rank;
			annotationSourceType = source.annotationSourceType;
			annotationSource = source.annotationSource;
		}

		public int getChargeStateTheoreticalMz() {
			return chargeStateTheoreticalMz;
		}

		public void setChargeStateTheoreticalMz(int chargeStateTheoreticalMz) {
			this.chargeStateTheoreticalMz = chargeStateTheoreticalMz;
		}

		/**
		 * In seconds; null when unknown.
		 */
		public Double getAnnotationSourceScanRt() {
			return annotationSourceScanRt;
		}

		public void setAnnotationSourceScanRt(double annotationSourceScanRt) {
			this.annotationSourceScanRt = annotationSourceScanRt;
		}

		public Double getAnnotationSourcePrecursorMz() {
			return annotationSourcePrecursorMz;
		}

		public void setAnnotationSourcePrecursorMz(double annotationSourcePrecursorMz) {
			this.annotationSourcePrecursorMz = annotationSourcePrecursorMz;
		}

		public BigInteger getAnnotationSourceCharge() {
			return annotationSourceCharge;
		}

		public void setAnnotationSourceCharge(BigInteger annotationSourceCharge) {
			this.annotationSourceCharge = annotationSourceCharge;
		}

		public Double getAnnotationCorrectedDeltaRt() {
			return annotationCorrectedDeltaRt;
		}

		public void setAnnotationCorrectedDeltaRt(double annotationCorrectedDeltaRt) {
			this.annotationCorrectedDeltaRt = annotationCorrectedDeltaRt;
		}

		public Integer getRank() {
			return rank;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public String getAnnotationSourceType() {
			return annotationSourceType;
		}

		public void setAnnotationSourceType(String annotationSourceType) {
			this.annotationSourceType = annotationSourceType;
		}

		public String getAnnotationSource() {
			return annotationSource;
		}

		public void setAnnotationSource(String annotationSource) {
			this.annotationSource = annotationSource;
		}

		/**
		 * A modification of the peptide at a residue position.
		 */
		public static class Modification {
			public BigInteger position;
			public double value;
			public String description;
			public String ms2SearchType;
		}
	}

	/**
	 * A score of an MS2 search engine; the value is kept as text.
	 */
	public static class Ms2SearchScore {
		public String name;
		public String value;
		private String type;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
