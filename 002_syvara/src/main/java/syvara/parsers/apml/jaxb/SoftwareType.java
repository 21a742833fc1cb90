/*
 * Binds a software element: its name and version attributes, its data_processing_param children in
 * document order, and any further attributes in a map keyed by qualified name. JAXB fills the
 * fields directly on read and uses them on write. Callers reach the children and the extra
 * attributes only through live collections, so the changes they make there are what gets written.
 */
package syvara.parsers.apml.jaxb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;


/**
 * <p>Java class for SoftwareType complex type: a program that processed the data, with its
 * parameters. Attributes not named here are kept as they were read.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SoftwareType", propOrder = {
    "dataProcessingParam"
})
public class SoftwareType {

    @XmlElement(name = "data_processing_param")
    protected List<SoftwareType.DataProcessingParam> dataProcessingParam;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "version")
    protected String version;
    // Created with the object and handed out as is by getOtherAttributes, so entries a caller puts
    // there are written back as attributes.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    // Created on the first call, so the getter never returns null, even for an element without
    // parameters. There is no setter; items are added to the returned list itself.
    public List<SoftwareType.DataProcessingParam> getDataProcessingParam() {
        if (dataProcessingParam == null) {
            dataProcessingParam = new ArrayList<SoftwareType.DataProcessingParam>();
        }
        return this.dataProcessingParam;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }


    /**
     * <p>Java class for anonymous complex type: one name/value parameter.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DataProcessingParam {

        @XmlAttribute(name = "name", required = true)
        protected String name;
        @XmlAttribute(name = "value")
        protected String value;
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        public String getName() {
            return name;
        }

        public void setName(String value) {
            this.name = value;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public Map<QName, String> getOtherAttributes() {
            return otherAttributes;
        }

    }

}
