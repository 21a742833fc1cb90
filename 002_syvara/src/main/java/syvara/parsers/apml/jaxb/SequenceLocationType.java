/*
 * Binds the attributes of one sequence_location element to fields that JAXB reads and writes
 * directly, with a plain getter and setter for each. The class holds no logic and checks nothing,
 * so start and end are taken as given.
 */
package syvara.parsers.apml.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for sequence_locationType complex type: where a peptide lies in a protein.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sequence_locationType")
public class SequenceLocationType {

    /**
     * Primitive int: when the attribute is missing on read, the field keeps 0, which cannot be
     * told apart from a real 0. The three string attributes below stay null when absent.
     */
    @XmlAttribute(name = "start", required = true)
    protected int start;
    @XmlAttribute(name = "end", required = true)
    protected int end;
    @XmlAttribute(name = "substitutions")
    protected String substitutions;
    @XmlAttribute(name = "type")
    protected String type;
    @XmlAttribute(name = "other_details")
    protected String otherDetails;

    public int getStart() {
        return start;
    }

    public void setStart(int value) {
        this.start = value;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int value) {
        this.end = value;
    }

    public String getSubstitutions() {
        return substitutions;
    }

    public void setSubstitutions(String value) {
        this.substitutions = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getOtherDetails() {
        return otherDetails;
    }

    public void setOtherDetails(String value) {
        this.otherDetails = value;
    }

}
