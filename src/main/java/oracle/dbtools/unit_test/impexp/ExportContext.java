package oracle.dbtools.unit_test.impexp;

import java.util.LinkedHashSet;
import java.util.Set;

import oracle.xml.parser.v2.XMLElement;

/**
 * The state of one export of unit-test objects to XML: it makes the elements and collects the
 * library validations the exported objects refer to.
 */
public class ExportContext {
	private final Set<String> _libValidations = new LinkedHashSet<String>();

	/**
	 * A new element of the name, appended to the parent.
	 */
	public XMLElement createExportedElement(XMLElement parent, String name) {
		return (XMLElement) parent.appendChild(parent.getOwnerDocument().createElement(name));
	}

	/**
	 * Appends a copy of an element of another document to the parent.
	 */
	public void reparentExportedElement(XMLElement parent, XMLElement element) {
		parent.appendChild(parent.getOwnerDocument().importNode(element, true));
	}

	/**
	 * Marks a library validation for export with the objects that use it.
	 */
	public void exportRelatedLibValidation(String libId) {
		_libValidations.add(libId);
	}
}
