package syvara.parsers.apml.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ClusterProfileType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClusterProfileType", propOrder = {
    "clusters"
})
public class ClusterProfileType {

    // Each clusters element becomes one list entry, in document order. No count attribute is kept
    // for this list.
    @XmlElement(required = true)
    protected List<ClustersType> clusters;

    /**
     * Gets the value of the clusters property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the clusters property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getClusters().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ClustersType }
     * 
     * 
     */
    public List<ClustersType> getClusters() {
        // Lazy creation returns an empty list, never null, when no clusters elements were read.
        if (clusters == null) {
            clusters = new ArrayList<ClustersType>();
        }
        return this.clusters;
    }

}
