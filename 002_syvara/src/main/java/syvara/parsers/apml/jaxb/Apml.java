package syvara.parsers.apml.jaxb;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dataProcessing",
    "data"
})
@XmlRootElement(name = "apml")
public class Apml {

    // The element name defaults to the field name, dataProcessing in camel case, while the
    // children of data use underscored names such as peak_lists.
    @XmlElement(required = true)
    protected DataProcessingType dataProcessing;
    // propOrder puts dataProcessing before data. Both are marked required, but they are only
    // enforced when schema validation is on.
    @XmlElement(required = true)
    protected Apml.Data data;

    /**
     * Gets the value of the dataProcessing property.
     * 
     * @return
     *     possible object is
     *     {@link DataProcessingType }
     *     
     */
    public DataProcessingType getDataProcessing() {
        return dataProcessing;
    }

    /**
     * Sets the value of the dataProcessing property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataProcessingType }
     *     
     */
    public void setDataProcessing(DataProcessingType value) {
        this.dataProcessing = value;
    }

    /**
     * Gets the value of the data property.
     * 
     * @return
     *     possible object is
     *     {@link Apml.Data }
     *     
     */
    public Apml.Data getData() {
        return data;
    }

    /**
     * Sets the value of the data property.
     * 
     * @param value
     *     allowed object is
     *     {@link Apml.Data }
     *     
     */
    public void setData(Apml.Data value) {
        this.data = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "peakLists",
        "alignment",
        "clusterProfile"
    })
    public static class Data {

        // All three children of data are optional, so any of peakLists, alignment and
        // clusterProfile may be null after unmarshalling.
        @XmlElement(name = "peak_lists")
        protected Apml.Data.PeakLists peakLists;
        // No name is given, so the element name is the field name, alignment. Its type is the
        // Apml.Data.Alignment subclass of AlignmentType.
        protected Apml.Data.Alignment alignment;
        // The XML element name is cluster_profile, with an underscore.
        @XmlElement(name = "cluster_profile")
        protected ClusterProfileType clusterProfile;

        /**
         * Gets the value of the peakLists property.
         * 
         * @return
         *     possible object is
         *     {@link Apml.Data.PeakLists }
         *     
         */
        public Apml.Data.PeakLists getPeakLists() {
            return peakLists;
        }

        /**
         * Sets the value of the peakLists property.
         * 
         * @param value
         *     allowed object is
         *     {@link Apml.Data.PeakLists }
         *     
         */
        public void setPeakLists(Apml.Data.PeakLists value) {
            this.peakLists = value;
        }

        /**
         * Gets the value of the alignment property.
         * 
         * @return
         *     possible object is
         *     {@link Apml.Data.Alignment }
         *     
         */
        public Apml.Data.Alignment getAlignment() {
            return alignment;
        }

        /**
         * Sets the value of the alignment property.
         * 
         * @param value
         *     allowed object is
         *     {@link Apml.Data.Alignment }
         *     
         */
        public void setAlignment(Apml.Data.Alignment value) {
            this.alignment = value;
        }

        /**
         * Gets the value of the clusterProfile property.
         * 
         * @return
         *     possible object is
         *     {@link ClusterProfileType }
         *     
         */
        public ClusterProfileType getClusterProfile() {
            return clusterProfile;
        }

        /**
         * Sets the value of the clusterProfile property.
         * 
         * @param value
         *     allowed object is
         *     {@link ClusterProfileType }
         *     
         */
        public void setClusterProfile(ClusterProfileType value) {
            this.clusterProfile = value;
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Alignment
            extends AlignmentType
        {


        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class PeakLists
            extends PeakListType
        {

            /**
             * This count sits next to whatever content PeakListType holds, and nothing here
             * derives it from that content.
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

}
