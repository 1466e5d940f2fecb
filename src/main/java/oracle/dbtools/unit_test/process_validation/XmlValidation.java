/*
 * Keeps a validation hook's description as an XML string. loadFromXml stores the text as given,
 * and loadFromXmlElement serializes a copy of the element into it. getXmlElement parses the string
 * again on each call, so the element it returns belongs to a new document and changes to it are
 * not written back. The library reference and enabled flag are plain fields, and setOwnerId
 * discards its argument.
 */
package oracle.dbtools.unit_test.process_validation;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.unit_test.testObjects.UtLibraryRef;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.xml.sax.SAXException;

/**
 * A validation hook that keeps its description as XML, whatever its type.
 */
class XmlValidation implements IValidation {
	private String _xml;
	private UtLibraryRef _libraryRef;
	private boolean _enabled;

	public void loadFromXml(String xml) {
		_xml = xml;
	}

	public void loadFromXmlElement(XMLElement element) {
		// The element is deep-copied into a new document so the printed text has it as the root,
		// leaving the caller's tree untouched.
		XMLDocument doc = new XMLDocument();
		doc.appendChild(doc.importNode(element, true));
		StringWriter w = new StringWriter();
		try {
			doc.print(w);
			_xml = w.toString();
		} catch (IOException e) {
			// On a print failure _xml keeps its previous value.
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
		}
	}

	public String getXml() {
		return _xml;
	}

	/**
	 * The root element of the XML, or null when there is none or it is not well-formed.
	 */
	public XMLElement getXmlElement() {
		if (_xml == null) {
			return null;
		}
		DOMParser parser = new DOMParser();
		try {
			parser.parse(new StringReader(_xml));
			return parser.getDocument().getDocumentElement();
		} catch (IOException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
		} catch (SAXException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
		}
		return null;
	}

	public void setOwnerId(String ownerId) {
	}

	public void setLibraryRef(UtLibraryRef libraryRef) {
		_libraryRef = libraryRef;
	}

	public UtLibraryRef getLibraryRef() {
		return _libraryRef;
	}

	public void setEnabled(boolean enabled) {
		_enabled = enabled;
	}

	public boolean isEnabled() {
		return _enabled;
	}
}
