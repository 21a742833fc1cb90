package syvara.parsers.apml.jaxb;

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
 * Java class for PeakListType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="PeakListType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.systemsbiology.org/apml}peak_list" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PeakListType", propOrder = { "peakList" })
@XmlSeeAlso( { Apml.Data.PeakLists.class })
public class PeakListType {

    // required here only shapes the schema and is not checked on unmarshal unless a schema is set
    // on the unmarshaller. A document with no peak_list therefore still yields an object, with
    // this field left null.
    @XmlElement(name = "peak_list", required = true)
    protected List<PeakList> peakList;

    /**
     * Gets the value of the peakList property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the peakList property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPeakList().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PeakList }
     * 
     * 
     */
    public List<PeakList> getPeakList() {
	// The list is created on first access, so this getter never returns null, and adding to the
	// result changes what is marshalled. An empty list writes no peak_list elements, which breaks
	// the schema's at-least-one rule.
	if (peakList == null) {
	    peakList = new ArrayList<PeakList>();
	}
	return this.peakList;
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
     *         &lt;element ref="{http://www.systemsbiology.org/apml}features"/>
     *       &lt;/sequence>
     *       &lt;attribute name="source" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "features" })
    public static class PeakList {

        // This may be null after unmarshalling a document that lacks the element, or after
        // setFeatures(null), so callers of getFeatures must check.
        @XmlElement(required = true)
        protected FeaturesType features;
        // This is kept as the raw attribute text. anyURI is not parsed or resolved here, so an
        // invalid URI passes through unchanged.
        @XmlAttribute(name = "source", required = true)
        @XmlSchemaType(name = "anyURI")
        protected String source;

        /**
         * Gets the value of the features property.
         * 
         * @return possible object is {@link FeaturesType }
         * 
         */
        public FeaturesType getFeatures() {
            return features;
        }

        /**
         * Sets the value of the features property.
         * 
         * @param value
         *            allowed object is {@link FeaturesType }
         * 
         */
        public void setFeatures(FeaturesType value) {
            this.features = value;
        }

        /**
         * Gets the value of the source property.
         * 
         * @return possible object is {@link String }
         * 
         */
        public String getSource() {
            return source;
        }

        /**
         * Sets the value of the source property.
         * 
         * @param value
         *            allowed object is {@link String }
         * 
         */
        public void setSource(String value) {
            this.source = value;
        }

    }

}
