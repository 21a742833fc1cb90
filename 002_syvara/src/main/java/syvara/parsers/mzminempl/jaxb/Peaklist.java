/*
 * Binds an MZmine peak list to a tree of nested classes: the peaklist root holds rows, each row
 * holds identities and peaks, and each identity holds name/value properties. JAXB fills the fields
 * directly. Every list getter creates its list on the first call and returns that same list, so
 * callers read and add through it, and a new object never yields null. Elements and attributes
 * that the classes do not name are collected into the any lists and otherAttributes maps at each
 * level and written back from there. Element order on write follows each propOrder.
 */
package syvara.parsers.mzminempl.jaxb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;


/**
 * <p>Java class for the root element of an MZmine peak list (MPL): the peak list's header
 * elements and its rows. What is not bound by name (other elements and attributes) is kept as
 * it was read, so that a read and write loses nothing.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "any",
    "row"
})
@XmlRootElement(name = "peaklist")
public class Peaklist {

    // Collects every child element other than row, as DOM elements; propOrder puts them before the
    // rows on write.
    @XmlAnyElement
    protected List<Element> any;
    // With field access and no annotation, this binds child elements named row.
    protected List<Peaklist.Row> row;
    // The root binds no attribute by name, so all of its attributes land in this map.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public List<Element> getAny() {
        if (any == null) {
            any = new ArrayList<Element>();
        }
        return this.any;
    }

    // Rows come back in document order. The returned list is the stored one, so adding to it adds
    // rows to what is written.
    public List<Peaklist.Row> getRow() {
        if (row == null) {
            row = new ArrayList<Peaklist.Row>();
        }
        return this.row;
    }

    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }


    /**
     * <p>Java class for anonymous complex type: one row (an aligned feature) with its
     * identities, its comment and its peaks, one per raw data file.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "identity",
        "comment",
        "peak",
        "any"
    })
    public static class Row {

        // Unannotated list fields here bind child elements named identity and peak. Their order on
        // write is fixed by propOrder, with unnamed elements last.
        protected List<Peaklist.Row.Identity> identity;
        // An absent comment reads as "", the same as an empty one.
        protected String comment = "";
        protected List<Peaklist.Row.Peak> peak;
        @XmlAnyElement
        protected List<Element> any;
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        public List<Peaklist.Row.Identity> getIdentity() {
            if (identity == null) {
                identity = new ArrayList<Peaklist.Row.Identity>();
            }
            return this.identity;
        }

        public String getComment() {
            return comment;
        }

        // Setting null replaces the default, so a later getComment can return null.
        public void setComment(String value) {
            this.comment = value;
        }

        public List<Peaklist.Row.Peak> getPeak() {
            if (peak == null) {
                peak = new ArrayList<Peaklist.Row.Peak>();
            }
            return this.peak;
        }

        public List<Element> getAny() {
            if (any == null) {
                any = new ArrayList<Element>();
            }
            return this.any;
        }

        public Map<QName, String> getOtherAttributes() {
            return otherAttributes;
        }


        /**
         * <p>Java class for anonymous complex type: an identity of the row, as name/value
         * properties.
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "identityProperty"
        })
        public static class Identity {

            // Bound to identity_property children; an identity with none gets an empty list from
            // the getter.
            @XmlElement(name = "identity_property")
            protected List<Peaklist.Row.Identity.IdentityProperty> identityProperty;
            @XmlAttribute(name = "id")
            protected String id;
            @XmlAnyAttribute
            private Map<QName, String> otherAttributes = new HashMap<QName, String>();

            public List<Peaklist.Row.Identity.IdentityProperty> getIdentityProperty() {
                if (identityProperty == null) {
                    identityProperty = new ArrayList<Peaklist.Row.Identity.IdentityProperty>();
                }
                return this.identityProperty;
            }

            public String getId() {
                return id;
            }

            public void setId(String value) {
                this.id = value;
            }

            public Map<QName, String> getOtherAttributes() {
                return otherAttributes;
            }


            /**
             * <p>Java class for anonymous complex type: a property's name and its text value.
             * 
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "", propOrder = {
                "value"
            })
            public static class IdentityProperty {

                // Holds the element's text content rather than an attribute or a child; name is
                // the only attribute.
                @XmlValue
                protected String value;
                @XmlAttribute(name = "name")
                protected String name;

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getName() {
                    return name;
                }

                public void setName(String value) {
                    this.name = value;
                }

            }

        }


        /**
         * <p>Java class for anonymous complex type: the peak of one raw data file (column_id).
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "any"
        })
        public static class Peak {

            // Peak binds no child element by name, so all of its children land in this list.
            @XmlAnyElement
            protected List<Element> any;
            // Stays null when the attribute is absent; nothing here checks that the peaks of one
            // row have distinct column ids.
            @XmlAttribute(name = "column_id")
            protected String columnId;
            // Primitive doubles: a peak without mz or rt attributes reads as 0.0, not as a missing
            // value.
            @XmlAttribute(name = "mz")
            protected double mz;
            @XmlAttribute(name = "rt")
            protected double rt;
            @XmlAnyAttribute
            private Map<QName, String> otherAttributes = new HashMap<QName, String>();

            public List<Element> getAny() {
                if (any == null) {
                    any = new ArrayList<Element>();
                }
                return this.any;
            }

            public String getColumnId() {
                return columnId;
            }

            public void setColumnId(String value) {
                this.columnId = value;
            }

            public double getMz() {
                return mz;
            }

            public void setMz(double value) {
                this.mz = value;
            }

            public double getRt() {
                return rt;
            }

            public void setRt(double value) {
                this.rt = value;
            }

            public Map<QName, String> getOtherAttributes() {
                return otherAttributes;
            }

        }

    }

}
