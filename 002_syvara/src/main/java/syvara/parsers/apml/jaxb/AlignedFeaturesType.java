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
 * <p>Java class for AlignedFeaturesType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AlignedFeaturesType", propOrder = {
    "alignedFeature"
})
public class AlignedFeaturesType {

    // The XML element name is aligned_feature, singular and underscored, while the Java name is
    // camel case. Each element becomes one list entry, in document order.
    @XmlElement(name = "aligned_feature", required = true)
    protected List<AlignedFeatureType> alignedFeature;
    // Stored as read, and never recomputed from the size of alignedFeature.
    @XmlAttribute(name = "count", required = true)
    @XmlSchemaType(name = "nonNegativeInteger")
    protected BigInteger count;

    /**
     * Gets the value of the alignedFeature property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the alignedFeature property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAlignedFeature().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AlignedFeatureType }
     * 
     * 
     */
    public List<AlignedFeatureType> getAlignedFeature() {
        // Lazy creation gives an empty list, never null, when no aligned_feature elements were
        // present.
        if (alignedFeature == null) {
            alignedFeature = new ArrayList<AlignedFeatureType>();
        }
        return this.alignedFeature;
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

}
