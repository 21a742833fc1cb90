package syvara.parsers.apml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for sequence_locationsType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="sequence_locationsType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.systemsbiology.org/apml}sequence_location" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sequence_locationsType", propOrder = { "sequenceLocation" })
public class SequenceLocationsType {

    // minOccurs is 0, so an empty list is valid here, unlike the other collections in this
    // package. The element name is sequence_location while the field is sequenceLocation.
    @XmlElement(name = "sequence_location")
    protected List<SequenceLocationType> sequenceLocation;

    /**
     * Gets the value of the sequenceLocation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the sequenceLocation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSequenceLocation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SequenceLocationType }
     * 
     * 
     */
    public List<SequenceLocationType> getSequenceLocation() {
	// The list is created lazily and never returns null. Entries added to the result are what gets
	// marshalled, in list order.
	if (sequenceLocation == null) {
	    sequenceLocation = new ArrayList<SequenceLocationType>();
	}
	return this.sequenceLocation;
    }

}
