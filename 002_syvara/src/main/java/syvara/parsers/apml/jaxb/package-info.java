/**
 * Sets the default XML namespace for this package's JAXB classes and makes their element names
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.systemsbiology.org/apml", elementFormDefault = XmlNsForm.QUALIFIED)
package syvara.parsers.apml.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
