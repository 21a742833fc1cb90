package syvara.parsers.mzminempl.jaxb;

import javax.xml.bind.annotation.XmlRegistry;


/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the syvara.parsers.mzminempl.jaxb package.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Peaklist createPeaklist() {
        return new Peaklist();
    }

    public Peaklist.Row createPeaklistRow() {
        return new Peaklist.Row();
    }

    public Peaklist.Row.Identity createPeaklistRowIdentity() {
        return new Peaklist.Row.Identity();
    }

    public Peaklist.Row.Identity.IdentityProperty createPeaklistRowIdentityIdentityProperty() {
        return new Peaklist.Row.Identity.IdentityProperty();
    }

    public Peaklist.Row.Peak createPeaklistRowPeak() {
        return new Peaklist.Row.Peak();
    }

}
