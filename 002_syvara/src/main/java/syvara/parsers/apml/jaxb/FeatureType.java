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
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for FeatureType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeatureType", propOrder = {
    "coordinate",
    "ppids",
    "multiScanPeak",
    "qualityScore"
})
@XmlSeeAlso({
    // Both subclasses extend FeatureType, each with its own extra attributes. Listing them lets a
    // context built from FeatureType bind both.
    AlignedFeatureType.Features.Feature.class,
    FeaturesType.Feature.class
})
public class FeatureType {

    // Coordinate and Ppids here are FeatureType's nested classes. They are distinct from the
    // same-named classes in AlignedFeatureType, even though they share the base types.
    @XmlElement(required = true)
    protected Coordinate coordinate;
    // Optional, so null when no ppids element is present.
    protected Ppids ppids;
    // Zero or more multi_scan_peak elements, in document order. propOrder writes them after
    // coordinate and ppids and before the quality scores.
    @XmlElement(name = "multi_scan_peak")
    protected List<MultiScanPeak> multiScanPeak;
    // No name is given, so the element name is qualityScore, in camel case.
    protected List<QualityScore> qualityScore;
    // numPeaks is a boxed Integer and is null when absent. Nothing ties it to the size of the
    // multiScanPeak list.
    @XmlAttribute(name = "numPeaks")
    protected Integer numPeaks;
    @XmlAttribute(name = "annotation")
    protected String annotation;
    // id is required and held as a BigInteger. Its non-negative range is only checked by schema
    // validation.
    @XmlAttribute(name = "id", required = true)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger id;

    /**
     * Gets the value of the coordinate property.
     * 
     * @return
     *     possible object is
     *     {@link Coordinate }
     *     
     */
    public Coordinate getCoordinate() {
        return coordinate;
    }

    /**
     * Sets the value of the coordinate property.
     * 
     * @param value
     *     allowed object is
     *     {@link Coordinate }
     *     
     */
    public void setCoordinate(Coordinate value) {
        this.coordinate = value;
    }

    /**
     * Gets the value of the ppids property.
     * 
     * @return
     *     possible object is
     *     {@link Ppids }
     *     
     */
    public Ppids getPpids() {
        return ppids;
    }

    /**
     * Sets the value of the ppids property.
     * 
     * @param value
     *     allowed object is
     *     {@link Ppids }
     *     
     */
    public void setPpids(Ppids value) {
        this.ppids = value;
    }

    /**
     * Gets the value of the multiScanPeak property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the multiScanPeak property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMultiScanPeak().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FeatureType.MultiScanPeak }
     * 
     * 
     */
    public List<MultiScanPeak> getMultiScanPeak() {
        // Lazy creation returns an empty list, never null. After this call the field is non-null.
        if (multiScanPeak == null) {
            multiScanPeak = new ArrayList<MultiScanPeak>();
        }
        return this.multiScanPeak;
    }

    /**
     * Gets the value of the qualityScore property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the qualityScore property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQualityScore().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FeatureType.QualityScore }
     * 
     * 
     */
    public List<QualityScore> getQualityScore() {
        // Lazy creation returns an empty list, never null, when no qualityScore elements were
        // read.
        if (qualityScore == null) {
            qualityScore = new ArrayList<QualityScore>();
        }
        return this.qualityScore;
    }

    /**
     * Gets the value of the numPeaks property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getNumPeaks() {
        return numPeaks;
    }

    /**
     * Sets the value of the numPeaks property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setNumPeaks(Integer value) {
        this.numPeaks = value;
    }

    /**
     * Gets the value of the annotation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAnnotation() {
        return annotation;
    }

    /**
     * Sets the value of the annotation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAnnotation(String value) {
        this.annotation = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setId(BigInteger value) {
        this.id = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class QualityScore {

        @XmlAttribute(name = "scoreName", required = true)
        protected String scoreName;
        /**
         * Declared as anySimpleType, so the value is kept as raw text. Callers parse it
         * themselves; for example, Double.parseDouble throws NumberFormatException on non-numeric
         * text.
         */
        @XmlAttribute(name = "scoreValue", required = true)
        @XmlSchemaType(name = "anySimpleType")
        protected String scoreValue;
        /**
         * Optional, and null when absent, unlike scoreName and scoreValue.
         */
        @XmlAttribute(name = "scoreType")
        protected String scoreType;

        /**
         * Gets the value of the scoreName property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getScoreName() {
            return scoreName;
        }

        /**
         * Sets the value of the scoreName property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setScoreName(String value) {
            this.scoreName = value;
        }

        /**
         * Gets the value of the scoreValue property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getScoreValue() {
            return scoreValue;
        }

        /**
         * Sets the value of the scoreValue property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setScoreValue(String value) {
            this.scoreValue = value;
        }

        /**
         * Gets the value of the scoreType property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getScoreType() {
            return scoreType;
        }

        /**
         * Sets the value of the scoreType property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setScoreType(String value) {
            this.scoreType = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Coordinate
        extends CoordinateType
    {


    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Ppids
        extends PpidCollectionType
    {

        /**
         * Stored as read; it is not derived from the inherited ppid content.
         */
        @XmlAttribute(name = "count", required = true)
        @XmlSchemaType(name = "nonNegativeInteger")
        protected BigInteger count;

        /**
         * Gets the value of the count property.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getCount() {
            return count;
        }

        /**
         * Sets the value of the count property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setCount(BigInteger value) {
            this.count = value;
        }

    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "singleScanPeak",
        "coordinate"
    })
    public static class MultiScanPeak {

        // propOrder writes every single_scan_peak before the coordinate element of this peak.
        @XmlElement(name = "single_scan_peak")
        protected List<FeatureType.MultiScanPeak.SingleScanPeak> singleScanPeak;
        // Plain CoordinateType here, not the FeatureType.Coordinate subclass used by the enclosing
        // feature.
        @XmlElement(required = true)
        protected CoordinateType coordinate;
        // Unlike the other integer attributes in these types, no nonNegativeInteger type is
        // declared, so negative offsets fit the declared type.
        @XmlAttribute(name = "peak_offset", required = true)
        protected BigInteger peakOffset;

        /**
         * Gets the value of the singleScanPeak property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the singleScanPeak property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSingleScanPeak().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link FeatureType.MultiScanPeak.SingleScanPeak }
         * 
         * 
         */
        public List<FeatureType.MultiScanPeak.SingleScanPeak> getSingleScanPeak() {
            if (singleScanPeak == null) {
                singleScanPeak = new ArrayList<FeatureType.MultiScanPeak.SingleScanPeak>();
            }
            return this.singleScanPeak;
        }

        /**
         * Gets the value of the coordinate property.
         * 
         * @return
         *     possible object is
         *     {@link CoordinateType }
         *     
         */
        public CoordinateType getCoordinate() {
            return coordinate;
        }

        /**
         * Sets the value of the coordinate property.
         * 
         * @param value
         *     allowed object is
         *     {@link CoordinateType }
         *     
         */
        public void setCoordinate(CoordinateType value) {
            this.coordinate = value;
        }

        /**
         * Gets the value of the peakOffset property.
         * 
         * @return
         *     possible object is
         *     {@link BigInteger }
         *     
         */
        public BigInteger getPeakOffset() {
            return peakOffset;
        }

        /**
         * Sets the value of the peakOffset property.
         * 
         * @param value
         *     allowed object is
         *     {@link BigInteger }
         *     
         */
        public void setPeakOffset(BigInteger value) {
            this.peakOffset = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "value"
        })
        public static class SingleScanPeak {

            // Holds the element's text content. The Java type of the Object is chosen by the JAXB
            // runtime, so callers check its type before casting.
            @XmlValue
            @XmlSchemaType(name = "anySimpleType")
            protected Object value;
            // mz is a float here, whereas CoordinateType.mz is a double. Near 1500 adjacent floats
            // are about 0.000122 apart, so the two values can differ after rounding.
            @XmlAttribute(name = "mz", required = true)
            protected float mz;
            @XmlAttribute(name = "rt", required = true)
            protected float rt;
            // Required, and held as a BigInteger with no int overflow.
            @XmlAttribute(name = "scan", required = true)
            @XmlSchemaType(name = "nonNegativeInteger")
            protected BigInteger scan;
            // intensity is a required primitive float. If the attribute is missing and unvalidated
            // it reads as 0.0f.
            @XmlAttribute(name = "intensity", required = true)
            protected float intensity;

            public Object getValue() {
                return value;
            }

            public void setValue(Object value) {
                this.value = value;
            }

            /**
             * Gets the value of the mz property.
             * 
             */
            public float getMz() {
                return mz;
            }

            /**
             * Sets the value of the mz property.
             * 
             */
            public void setMz(float value) {
                this.mz = value;
            }

            /**
             * Gets the value of the rt property.
             * 
             */
            public float getRt() {
                return rt;
            }

            /**
             * Sets the value of the rt property.
             * 
             */
            public void setRt(float value) {
                this.rt = value;
            }

            /**
             * Gets the value of the scan property.
             * 
             * @return
             *     possible object is
             *     {@link BigInteger }
             *     
             */
            public BigInteger getScan() {
                return scan;
            }

            /**
             * Sets the value of the scan property.
             * 
             * @param value
             *     allowed object is
             *     {@link BigInteger }
             *     
             */
            public void setScan(BigInteger value) {
                this.scan = value;
            }

            /**
             * Gets the value of the intensity property.
             * 
             */
            public float getIntensity() {
                return intensity;
            }

            /**
             * Sets the value of the intensity property.
             * 
             */
            public void setIntensity(float value) {
                this.intensity = value;
            }

        }

    }

}
