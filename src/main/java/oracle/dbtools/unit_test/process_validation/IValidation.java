package oracle.dbtools.unit_test.process_validation;

import oracle.dbtools.unit_test.testObjects.UtLibraryRef;
import oracle.xml.parser.v2.XMLElement;

/**
 * A validation code hook: the check a test implementation runs after its call, described by XML
 * {@code <validation><name>type</name>...</validation>}.
 */
public interface IValidation {
	void loadFromXml(String xml);

	void loadFromXmlElement(XMLElement element);

	String getXml();

	XMLElement getXmlElement();

	void setOwnerId(String ownerId);

	void setLibraryRef(UtLibraryRef libraryRef);

	UtLibraryRef getLibraryRef();

	void setEnabled(boolean enabled);

	boolean isEnabled();
}
