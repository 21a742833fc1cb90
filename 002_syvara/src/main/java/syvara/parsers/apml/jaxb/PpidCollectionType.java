package syvara.parsers.apml.jaxb;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PpidCollectionType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="PpidCollectionType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.systemsbiology.org/apml}ppid" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PpidCollectionType", propOrder = { "ppid" })
@XmlSeeAlso( { AlignedFeatureType.Ppids.class, FeatureType.Ppids.class })
public class PpidCollectionType {

    // One or more ppid entries are expected, but nothing enforces the count. The field stays null
    // until getPpid is called or the unmarshaller adds an entry.
    @XmlElement(required = true)
    protected List<Ppid> ppid;

    /**
     * Gets the value of the ppid property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the ppid property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPpid().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Ppid }
     * 
     * 
     */
    public List<Ppid> getPpid() {
	// Lazy creation means getPpid never returns null and callers add entries in place. An empty
	// list writes no ppid elements, leaving the collection invalid against the schema.
	if (ppid == null) {
	    ppid = new ArrayList<Ppid>();
	}
	return this.ppid;
    }

    /**
     * <p>
     * Java class for anonymous complex type.
     * <p>
     * The following schema fragment specifies the expected content contained
     * within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{http://www.systemsbiology.org/apml}dta" minOccurs="0"/>
     *         &lt;element ref="{http://www.systemsbiology.org/apml}ms2_search_score" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element ref="{http://www.systemsbiology.org/apml}ms1_quality_score" maxOccurs="unbounded" minOccurs="0"/>
     *         &lt;element ref="{http://www.systemsbiology.org/apml}peptide_sequence"/>
     *         &lt;element ref="{http://www.systemsbiology.org/apml}proteins" minOccurs="0"/>
     *         &lt;element ref="{http://www.systemsbiology.org/apml}modifications" minOccurs="0"/>
     *       &lt;/sequence>
     *       &lt;attribute name="ms2_scan_num" type="{http://www.w3.org/2001/XMLSchema}int" />
     *       &lt;attribute name="rank" type="{http://www.w3.org/2001/XMLSchema}int" />
     *       &lt;attribute name="rank_score" type="{http://www.w3.org/2001/XMLSchema}float" />
     *       &lt;attribute name="precursor_mz" type="{http://www.w3.org/2001/XMLSchema}float" />
     *       &lt;attribute name="theoretical_mz" type="{http://www.w3.org/2001/XMLSchema}float" />
     *       &lt;attribute name="charge" type="{http://www.w3.org/2001/XMLSchema}integer" />
     *       &lt;attribute name="previous_aa" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="next_aa" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="ms2_scan_rt" type="{http://www.w3.org/2001/XMLSchema}float" />
     *       &lt;attribute name="annotation_corrected_delta_rt" type="{http://www.w3.org/2001/XMLSchema}float" />
     *       &lt;attribute name="annotation_source_type" type="{http://www.w3.org/2001/XMLSchema}string" />
     *       &lt;attribute name="annotation_source" type="{http://www.w3.org/2001/XMLSchema}string" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "dta", "ms2SearchScore",
	    "ms1QualityScore", "peptideSequence", "proteins", "modifications" })
    public static class Ppid {

	// propOrder fixes the element order to the schema sequence: dta, scores, peptide_sequence,
	// proteins, modifications. Each name there must match a field, and renaming a field without
	// updating propOrder makes JAXB context creation fail. dta has no annotation, so field access
	// binds it to an optional element named dta.
	protected String dta;
	// This element is repeatable and optional, so the list may be empty. List order is the order
	// the elements are written.
	@XmlElement(name = "ms2_search_score")
	protected List<Ms2SearchScore> ms2SearchScore;
	@XmlElement(name = "ms1_quality_score")
	protected List<Ms1QualityScore> ms1QualityScore;
	// This is the only required child element. A null value is omitted when writing, which
	// produces a ppid the schema rejects.
	@XmlElement(name = "peptide_sequence", required = true)
	protected String peptideSequence;
	// proteins and modifications are both optional. Each is null when its element is absent, and a
	// null value writes nothing.
	protected Proteins proteins;
	protected Modifications modifications;
	// Attributes use wrapper types so that an absent attribute reads as null rather than 0. Code
	// that unboxes these values must check for null first, or it throws NullPointerException.
	@XmlAttribute(name = "ms2_scan_num")
	protected Integer ms2ScanNum;
	@XmlAttribute(name = "rank")
	protected Integer rank;
	@XmlAttribute(name = "rank_score")
	protected Float rankScore;
	@XmlAttribute(name = "precursor_mz")
	protected Float precursorMz;
	@XmlAttribute(name = "theoretical_mz")
	protected Float theoreticalMz;
	// charge is xsd:integer, which has no size limit, so it is held as BigInteger. Converting with
	// intValue silently keeps only the low 32 bits of a larger value.
	@XmlAttribute(name = "charge")
	protected BigInteger charge;
	// This is declared as xsd:string, so no length or content restriction applies to it.
	@XmlAttribute(name = "previous_aa")
	protected String previousAa;
	@XmlAttribute(name = "next_aa")
	protected String nextAa;
	// These are Float, not double. Document values are rounded to single precision on unmarshal
	// and written back in that precision.
	@XmlAttribute(name = "ms2_scan_rt")
	protected Float ms2ScanRt;
	@XmlAttribute(name = "annotation_corrected_delta_rt")
	protected Float annotationCorrectedDeltaRt;
	@XmlAttribute(name = "annotation_source_type")
	protected String annotationSourceType;
	@XmlAttribute(name = "annotation_source")
	protected String annotationSource;

	/**
	 * Gets the value of the dta property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDta() {
	    // Returns null when the document had no dta element.
	    return dta;
	}

	/**
	 * Sets the value of the dta property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDta(String value) {
	    this.dta = value;
	}

	/**
	 * Gets the value of the ms2SearchScore property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the ms2SearchScore property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMs2SearchScore().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Ms2SearchScore }
	 * 
	 * 
	 */
	public List<Ms2SearchScore> getMs2SearchScore() {
	    // Like the other list getters, this creates the list lazily: it is never null but may be
	    // empty. Scores are kept as raw name/value strings, so the list holds no typed numbers.
	    if (ms2SearchScore == null) {
		ms2SearchScore = new ArrayList<Ms2SearchScore>();
	    }
	    return this.ms2SearchScore;
	}

	/**
	 * Gets the value of the ms1QualityScore property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the ms1QualityScore property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMs1QualityScore().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Ms1QualityScore }
	 * 
	 * 
	 */
	public List<Ms1QualityScore> getMs1QualityScore() {
	    // This follows the same lazy pattern as getMs2SearchScore, and entries keep document
	    // order.
	    if (ms1QualityScore == null) {
		ms1QualityScore = new ArrayList<Ms1QualityScore>();
	    }
	    return this.ms1QualityScore;
	}

	/**
	 * Gets the value of the peptideSequence property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPeptideSequence() {
	    // This should be non-null for a valid ppid, but a document unmarshalled without validation
	    // can leave it null.
	    return peptideSequence;
	}

	/**
	 * Sets the value of the peptideSequence property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPeptideSequence(String value) {
	    this.peptideSequence = value;
	}

	/**
	 * Gets the value of the proteins property.
	 * 
	 * @return possible object is {@link Proteins }
	 * 
	 */
	public Proteins getProteins() {
	    // Null when the proteins element was absent, so callers must check before calling
	    // getProtein.
	    return proteins;
	}

	/**
	 * Sets the value of the proteins property.
	 * 
	 * @param value
	 *            allowed object is {@link Proteins }
	 * 
	 */
	public void setProteins(Proteins value) {
	    this.proteins = value;
	}

	/**
	 * Gets the value of the modifications property.
	 * 
	 * @return possible object is {@link Modifications }
	 * 
	 */
	public Modifications getModifications() {
	    return modifications;
	}

	/**
	 * Sets the value of the modifications property.
	 * 
	 * @param value
	 *            allowed object is {@link Modifications }
	 * 
	 */
	public void setModifications(Modifications value) {
	    this.modifications = value;
	}

	/**
	 * Gets the value of the ms2ScanNum property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getMs2ScanNum() {
	    return ms2ScanNum;
	}

	/**
	 * Sets the value of the ms2ScanNum property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setMs2ScanNum(Integer value) {
	    // Passing null removes the attribute from the marshalled output.
	    this.ms2ScanNum = value;
	}

	/**
	 * Gets the value of the rank property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getRank() {
	    return rank;
	}

	/**
	 * Sets the value of the rank property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setRank(Integer value) {
	    this.rank = value;
	}

	/**
	 * Gets the value of the rankScore property.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getRankScore() {
	    return rankScore;
	}

	/**
	 * Sets the value of the rankScore property.
	 * 
	 * @param value
	 *            allowed object is {@link Float }
	 * 
	 */
	public void setRankScore(Float value) {
	    this.rankScore = value;
	}

	/**
	 * Gets the value of the precursorMz property.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getPrecursorMz() {
	    return precursorMz;
	}

	/**
	 * Sets the value of the precursorMz property.
	 * 
	 * @param value
	 *            allowed object is {@link Float }
	 * 
	 */
	public void setPrecursorMz(Float value) {
	    this.precursorMz = value;
	}

	/**
	 * Gets the value of the theoreticalMz property.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getTheoreticalMz() {
	    return theoreticalMz;
	}

	/**
	 * Sets the value of the theoreticalMz property.
	 * 
	 * @param value
	 *            allowed object is {@link Float }
	 * 
	 */
	public void setTheoreticalMz(Float value) {
	    this.theoreticalMz = value;
	}

	/**
	 * Gets the value of the charge property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getCharge() {
	    // This may be null. A present value may be negative or exceed int range, since the schema
	    // type places no bounds on it.
	    return charge;
	}

	/**
	 * Sets the value of the charge property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setCharge(BigInteger value) {
	    // Passing null removes the charge attribute from the output.
	    this.charge = value;
	}

	/**
	 * Gets the value of the previousAa property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPreviousAa() {
	    return previousAa;
	}

	/**
	 * Sets the value of the previousAa property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPreviousAa(String value) {
	    this.previousAa = value;
	}

	/**
	 * Gets the value of the nextAa property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNextAa() {
	    return nextAa;
	}

	/**
	 * Sets the value of the nextAa property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNextAa(String value) {
	    this.nextAa = value;
	}

	/**
	 * Gets the value of the ms2ScanRt property.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getMs2ScanRt() {
	    return ms2ScanRt;
	}

	/**
	 * Sets the value of the ms2ScanRt property.
	 * 
	 * @param value
	 *            allowed object is {@link Float }
	 * 
	 */
	public void setMs2ScanRt(Float value) {
	    this.ms2ScanRt = value;
	}

	/**
	 * Gets the value of the annotationCorrectedDeltaRt property.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getAnnotationCorrectedDeltaRt() {
	    return annotationCorrectedDeltaRt;
	}

	/**
	 * Sets the value of the annotationCorrectedDeltaRt property.
	 * 
	 * @param value
	 *            allowed object is {@link Float }
	 * 
	 */
	public void setAnnotationCorrectedDeltaRt(Float value) {
	    this.annotationCorrectedDeltaRt = value;
	}

	/**
	 * Gets the value of the annotationSourceType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAnnotationSourceType() {
	    return annotationSourceType;
	}

	/**
	 * Sets the value of the annotationSourceType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAnnotationSourceType(String value) {
	    this.annotationSourceType = value;
	}

	/**
	 * Gets the value of the annotationSource property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAnnotationSource() {
	    return annotationSource;
	}

	/**
	 * Sets the value of the annotationSource property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAnnotationSource(String value) {
	    this.annotationSource = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{http://www.systemsbiology.org/apml}protein" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "protein" })
	public static class Proteins {

	    // At least one protein is expected inside a proteins element. The list stays null until
	    // first access.
	    @XmlElement(required = true)
	    protected List<Protein> protein;

	    /**
	     * Gets the value of the protein property.
	     * 
	     * <p>
	     * This accessor method returns a reference to the live list, not a
	     * snapshot. Therefore any modification you make to the returned list
	     * will be present inside the JAXB object. This is why there is not a
	     * <CODE>set</CODE> method for the protein property.
	     * 
	     * <p>
	     * For example, to add a new item, do as follows:
	     * 
	     * <pre>
	     * getProtein().add(newItem);
	     * </pre>
	     * 
	     * 
	     * <p>
	     * Objects of the following type(s) are allowed in the list
	     * {@link Protein }
	     * 
	     * 
	     */
	    public List<Protein> getProtein() {
		// Never returns null. An empty list marshals as an empty proteins element, which the
		// schema rejects.
		if (protein == null) {
		    protein = new ArrayList<Protein>();
		}
		return this.protein;
	    }

	    /**
	     * <p>
	     * Java class for anonymous complex type.
	     * <p>
	     * The following schema fragment specifies the expected content
	     * contained within this class.
	     * 
	     * <pre>
	     * &lt;complexType>
	     *   &lt;complexContent>
	     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	     *       &lt;sequence>
	     *         &lt;element ref="{http://www.systemsbiology.org/apml}sequence_locations" minOccurs="0"/>
	     *       &lt;/sequence>
	     *       &lt;attribute name="accession_num" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	     *       &lt;attribute name="length" type="{http://www.w3.org/2001/XMLSchema}int" />
	     *     &lt;/restriction>
	     *   &lt;/complexContent>
	     * &lt;/complexType>
	     * </pre>
	     * 
	     * 
	     */
	    @XmlAccessorType(XmlAccessType.FIELD)
	    @XmlType(name = "", propOrder = { "sequenceLocations" })
	    public static class Protein {

		// This element is optional and null when absent. An empty sequence_locations element is
		// valid and yields an empty list.
		@XmlElement(name = "sequence_locations")
		protected SequenceLocationsType sequenceLocations;
		// This attribute is required but held as a String, so an unvalidated document can leave it
		// null.
		@XmlAttribute(name = "accession_num", required = true)
		protected String accessionNum;
		// This is a wrapper type: null means the attribute was absent, which differs from a length
		// of 0.
		@XmlAttribute(name = "length")
		protected Integer length;

		/**
		 * Gets the value of the sequenceLocations property.
		 * 
		 * @return possible object is {@link SequenceLocationsType }
		 * 
		 */
		public SequenceLocationsType getSequenceLocations() {
		    // Null when absent; check before calling getSequenceLocation.
		    return sequenceLocations;
		}

		/**
		 * Sets the value of the sequenceLocations property.
		 * 
		 * @param value
		 *            allowed object is {@link SequenceLocationsType }
		 * 
		 */
		public void setSequenceLocations(SequenceLocationsType value) {
		    this.sequenceLocations = value;
		}

		/**
		 * Gets the value of the accessionNum property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getAccessionNum() {
		    return accessionNum;
		}

		/**
		 * Sets the value of the accessionNum property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setAccessionNum(String value) {
		    this.accessionNum = value;
		}

		/**
		 * Gets the value of the length property.
		 * 
		 * @return possible object is {@link Integer }
		 * 
		 */
		public Integer getLength() {
		    return length;
		}

		/**
		 * Sets the value of the length property.
		 * 
		 * @param value
		 *            allowed object is {@link Integer }
		 * 
		 */
		public void setLength(Integer value) {
		    this.length = value;
		}

	    }

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
	 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Ms2SearchScore {

	    /**
	     * name and value are required. type is optional and null when absent.
	     */
	    @XmlAttribute(name = "name", required = true)
	    protected String name;
	    /**
	     * anySimpleType carries any text, so the value stays as the raw string. Callers parse it
	     * themselves, and a non-numeric value is not rejected here.
	     */
	    @XmlAttribute(name = "value", required = true)
	    @XmlSchemaType(name = "anySimpleType")
	    protected String value;
	    @XmlAttribute(name = "type")
	    @XmlSchemaType(name = "anySimpleType")
	    protected String type;

	    /**
	     * Gets the value of the name property.
	     * 
	     * @return possible object is {@link String }
	     * 
	     */
	    public String getName() {
		return name;
	    }

	    /**
	     * Sets the value of the name property.
	     * 
	     * @param value
	     *            allowed object is {@link String }
	     * 
	     */
	    public void setName(String value) {
		this.name = value;
	    }

	    /**
	     * Gets the value of the value property.
	     * 
	     * @return possible object is {@link String }
	     * 
	     */
	    public String getValue() {
		// Returns the text exactly as it appeared in the attribute, so "0.95" stays a String, not
		// a number.
		return value;
	    }

	    /**
	     * Sets the value of the value property.
	     * 
	     * @param value
	     *            allowed object is {@link String }
	     * 
	     */
	    public void setValue(String value) {
		this.value = value;
	    }

	    /**
	     * Gets the value of the type property.
	     * 
	     * @return possible object is {@link String }
	     * 
	     */
	    public String getType() {
		return type;
	    }

	    /**
	     * Sets the value of the type property.
	     * 
	     * @param value
	     *            allowed object is {@link String }
	     * 
	     */
	    public void setType(String value) {
		this.type = value;
	    }

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
	 *       &lt;attribute name="type" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "")
	public static class Ms1QualityScore {

	    /**
	     * This has the same shape as Ms2SearchScore but binds to ms1_quality_score. The two
	     * classes share no code, so a change to one does not reach the other.
	     */
	    @XmlAttribute(name = "name", required = true)
	    protected String name;
	    @XmlAttribute(name = "value", required = true)
	    @XmlSchemaType(name = "anySimpleType")
	    protected String value;
	    @XmlAttribute(name = "type")
	    @XmlSchemaType(name = "anySimpleType")
	    protected String type;

	    /**
	     * Gets the value of the name property.
	     * 
	     * @return possible object is {@link String }
	     * 
	     */
	    public String getName() {
		return name;
	    }

	    /**
	     * Sets the value of the name property.
	     * 
	     * @param value
	     *            allowed object is {@link String }
	     * 
	     */
	    public void setName(String value) {
		this.name = value;
	    }

	    /**
	     * Gets the value of the value property.
	     * 
	     * @return possible object is {@link String }
	     * 
	     */
	    public String getValue() {
		return value;
	    }

	    /**
	     * Sets the value of the value property.
	     * 
	     * @param value
	     *            allowed object is {@link String }
	     * 
	     */
	    public void setValue(String value) {
		this.value = value;
	    }

	    /**
	     * Gets the value of the type property.
	     * 
	     * @return possible object is {@link String }
	     * 
	     */
	    public String getType() {
		return type;
	    }

	    /**
	     * Sets the value of the type property.
	     * 
	     * @param value
	     *            allowed object is {@link String }
	     * 
	     */
	    public void setType(String value) {
		this.type = value;
	    }

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{http://www.systemsbiology.org/apml}modification" maxOccurs="unbounded"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "modification" })
	public static class Modifications {

	    // One or more modification entries are expected, but nothing checks the count. An empty
	    // list writes an empty modifications element.
	    @XmlElement(required = true)
	    protected List<Modification> modification;

	    /**
	     * Gets the value of the modification property.
	     * 
	     * <p>
	     * This accessor method returns a reference to the live list, not a
	     * snapshot. Therefore any modification you make to the returned list
	     * will be present inside the JAXB object. This is why there is not a
	     * <CODE>set</CODE> method for the modification property.
	     * 
	     * <p>
	     * For example, to add a new item, do as follows:
	     * 
	     * <pre>
	     * getModification().add(newItem);
	     * </pre>
	     * 
	     * 
	     * <p>
	     * Objects of the following type(s) are allowed in the list
	     * {@link Modification }
	     * 
	     * 
	     */
	    public List<Modification> getModification() {
		// Never returns null; the caller adds entries in place.
		if (modification == null) {
		    modification = new ArrayList<Modification>();
		}
		return this.modification;
	    }

	    /**
	     * <p>
	     * Java class for anonymous complex type.
	     * <p>
	     * The following schema fragment specifies the expected content
	     * contained within this class.
	     * 
	     * <pre>
	     * &lt;complexType>
	     *   &lt;complexContent>
	     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	     *       &lt;attribute name="position" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
	     *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}float" />
	     *       &lt;attribute name="description" type="{http://www.w3.org/2001/XMLSchema}string" />
	     *       &lt;attribute name="ms2_search_type" type="{http://www.w3.org/2001/XMLSchema}string" />
	     *     &lt;/restriction>
	     *   &lt;/complexContent>
	     * &lt;/complexType>
	     * </pre>
	     * 
	     * 
	     */
	    @XmlAccessorType(XmlAccessType.FIELD)
	    @XmlType(name = "")
	    public static class Modification {

		/**
		 * xsd:integer has no bounds, hence BigInteger. This is null when unset, and a null
		 * position is left out when written even though the schema requires it.
		 */
		@XmlAttribute(name = "position", required = true)
		protected BigInteger position;
		/**
		 * This is a primitive float: an absent attribute and an explicit 0 both read as 0.0. The
		 * value is always written, so it can never be omitted.
		 */
		@XmlAttribute(name = "value", required = true)
		protected float value;
		@XmlAttribute(name = "description")
		protected String description;
		@XmlAttribute(name = "ms2_search_type")
		protected String ms2SearchType;

		/**
		 * Gets the value of the position property.
		 * 
		 * @return possible object is {@link BigInteger }
		 * 
		 */
		public BigInteger getPosition() {
		    // BigInteger is a reference type, so compare positions with equals or compareTo, not
		    // ==.
		    return position;
		}

		/**
		 * Sets the value of the position property.
		 * 
		 * @param value
		 *            allowed object is {@link BigInteger }
		 * 
		 */
		public void setPosition(BigInteger value) {
		    this.position = value;
		}

		/**
		 * Gets the value of the value property.
		 * 
		 */
		public float getValue() {
		    // Returns 0.0 for a Modification that was never given a value.
		    return value;
		}

		/**
		 * Sets the value of the value property.
		 * 
		 */
		public void setValue(float value) {
		    this.value = value;
		}

		/**
		 * Gets the value of the description property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getDescription() {
		    return description;
		}

		/**
		 * Sets the value of the description property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setDescription(String value) {
		    this.description = value;
		}

		/**
		 * Gets the value of the ms2SearchType property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMs2SearchType() {
		    return ms2SearchType;
		}

		/**
		 * Sets the value of the ms2SearchType property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMs2SearchType(String value) {
		    this.ms2SearchType = value;
		}

	    }

	}

    }

}
