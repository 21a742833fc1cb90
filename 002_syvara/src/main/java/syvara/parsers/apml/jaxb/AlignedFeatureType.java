package syvara.parsers.apml.jaxb;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AlignedFeatureType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AlignedFeatureType", propOrder = {
    "coordinate",
    "features",
    "ppids"
})
public class AlignedFeatureType {

    // Field access means JAXB reads and writes this field directly, not through the accessors.
    // required=true is only checked when a schema is set on the unmarshaller, so after an
    // unvalidated read this can still be null.
    @XmlElement(required = true)
    protected Coordinate coordinate;
    // Holds AlignedFeatureType.Features, a nested class that is separate from FeaturesType
    // elsewhere in the package. Its count attribute is not tied to the size of its feature list.
    @XmlElement(required = true)
    protected Features features;
    // Optional element: it is null when absent, and marshalling a null value writes no ppids
    // element.
    protected Ppids ppids;
    // BigInteger holds ids of any size without overflow. The non-negative range named here is not
    // checked by this class; only schema validation enforces it.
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
     * Gets the value of the features property.
     * 
     * @return
     *     possible object is
     *     {@link Features }
     *     
     */
    public Features getFeatures() {
        return features;
    }

    /**
     * Sets the value of the features property.
     * 
     * @param value
     *     allowed object is
     *     {@link Features }
     *     
     */
    public void setFeatures(Features value) {
        this.features = value;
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
    @XmlType(name = "", propOrder = {
        "feature"
    })
    public static class Features {

        // Each feature element becomes one list entry, in document order. The count attribute
        // below is stored separately, and nothing here keeps it equal to the list size.
        @XmlElement(required = true)
        protected List<Feature> feature;
        @XmlAttribute(name = "count", required = true)
        @XmlSchemaType(name = "nonNegativeInteger")
        protected BigInteger count;

        /**
         * Gets the value of the feature property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the feature property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getFeature().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Feature }
         * 
         * 
         */
        public List<Feature> getFeature() {
            // Creating the list on first access means callers get an empty list instead of null
            // when no feature elements were read. Once created, an empty list marshals to zero
            // elements.
            if (feature == null) {
                feature = new ArrayList<Feature>();
            }
            return this.feature;
        }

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


        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Feature
            extends FeatureType
        {

            /**
             * The URI is kept as a plain String; it is never parsed or checked for URI syntax
             * here.
             */
            @XmlAttribute(name = "source", required = true)
            @XmlSchemaType(name = "anyURI")
            protected String source;
            /**
             * The XML attribute name starts with a capital S, unlike the Java field. Boolean is
             * null when the attribute is absent, so unboxing the result of isStandardPeptide()
             * then throws NullPointerException.
             */
            @XmlAttribute(name = "StandardPeptide")
            protected Boolean standardPeptide;

            /**
             * Gets the value of the source property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getSource() {
                return source;
            }

            /**
             * Sets the value of the source property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setSource(String value) {
                this.source = value;
            }

            /**
             * Gets the value of the standardPeptide property.
             * 
             * @return
             *     possible object is
             *     {@link Boolean }
             *     
             */
            public Boolean isStandardPeptide() {
                return standardPeptide;
            }

            /**
             * Sets the value of the standardPeptide property.
             * 
             * @param value
             *     allowed object is
             *     {@link Boolean }
             *     
             */
            public void setStandardPeptide(Boolean value) {
                this.standardPeptide = value;
            }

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
         * This count is declared independently of the ppid entries inherited from
         * PpidCollectionType and is not derived from them.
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

}
