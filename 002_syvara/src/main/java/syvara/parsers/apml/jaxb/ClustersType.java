package syvara.parsers.apml.jaxb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;


/**
 * <p>Java class for ClustersType complex type: one set of clusters of a cluster profile.
 * Attributes are kept as they were read.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClustersType", propOrder = {
    "cluster"
})
public class ClustersType {

    @XmlElement(required = true)
    protected List<ClusterType> cluster;
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public List<ClusterType> getCluster() {
        if (cluster == null) {
            cluster = new ArrayList<ClusterType>();
        }
        return this.cluster;
    }

    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

}
