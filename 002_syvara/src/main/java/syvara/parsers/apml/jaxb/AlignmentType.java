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
 * <p>Java class for AlignmentType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AlignmentType", propOrder = {
    "featureSourceList",
    "alignedFeatures"
})
@XmlSeeAlso({
    // Listing the subclass here makes a JAXBContext built from AlignmentType also know
    // Apml.Data.Alignment. Without it, that subclass would only be known if it is reachable some
    // other way.
    Apml.Data.Alignment.class
})
public class AlignmentType {

    // propOrder writes feature_source_list before aligned_features. The order of the two field
    // declarations does not decide the output order.
    @XmlElement(name = "feature_source_list", required = true)
    protected AlignmentType.FeatureSourceList featureSourceList;
    // Typed as AlignedFeaturesType, so its own count attribute and its aligned_feature list are
    // carried separately from this class.
    @XmlElement(name = "aligned_features", required = true)
    protected AlignedFeaturesType alignedFeatures;

    /**
     * Gets the value of the featureSourceList property.
     * 
     * @return
     *     possible object is
     *     {@link AlignmentType.FeatureSourceList }
     *     
     */
    public AlignmentType.FeatureSourceList getFeatureSourceList() {
        return featureSourceList;
    }

    /**
     * Sets the value of the featureSourceList property.
     * 
     * @param value
     *     allowed object is
     *     {@link AlignmentType.FeatureSourceList }
     *     
     */
    public void setFeatureSourceList(AlignmentType.FeatureSourceList value) {
        this.featureSourceList = value;
    }

    /**
     * Gets the value of the alignedFeatures property.
     * 
     * @return
     *     possible object is
     *     {@link AlignedFeaturesType }
     *     
     */
    public AlignedFeaturesType getAlignedFeatures() {
        return alignedFeatures;
    }

    /**
     * Sets the value of the alignedFeatures property.
     * 
     * @param value
     *     allowed object is
     *     {@link AlignedFeaturesType }
     *     
     */
    public void setAlignedFeatures(AlignedFeaturesType value) {
        this.alignedFeatures = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "source"
    })
    public static class FeatureSourceList {

        // Each source element becomes one list entry, in document order. The order is kept on
        // marshalling.
        @XmlElement(required = true)
        protected List<AlignmentType.FeatureSourceList.Source> source;
        // Unlike the BigInteger counts elsewhere in this package, this is a primitive int. An
        // absent attribute leaves 0, which cannot be told apart from a real 0, and values above
        // Integer.MAX_VALUE (2147483647) cannot be held.
        @XmlAttribute(name = "count", required = true)
        protected int count;

        /**
         * Gets the value of the source property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the source property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getSource().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link AlignmentType.FeatureSourceList.Source }
         * 
         * 
         */
        public List<AlignmentType.FeatureSourceList.Source> getSource() {
            // Lazy creation returns an empty list rather than null when no source elements were
            // read.
            if (source == null) {
                source = new ArrayList<AlignmentType.FeatureSourceList.Source>();
            }
            return this.source;
        }

        /**
         * Gets the value of the count property.
         * 
         */
        public int getCount() {
            return count;
        }

        /**
         * Sets the value of the count property.
         * 
         */
        public void setCount(int value) {
            this.count = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Source {

            /**
             * The id is optional and null when absent, while location is required. Code that
             * matches sources by id has to handle a null id.
             */
            @XmlAttribute(name = "id")
            @XmlSchemaType(name = "nonNegativeInteger")
            protected BigInteger id;
            /**
             * Kept as a String; it is not resolved or checked as a URI here.
             */
            @XmlAttribute(name = "location", required = true)
            @XmlSchemaType(name = "anyURI")
            protected String location;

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
             * Gets the value of the location property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getLocation() {
                return location;
            }

            /**
             * Sets the value of the location property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setLocation(String value) {
                this.location = value;
            }

        }

    }

}
