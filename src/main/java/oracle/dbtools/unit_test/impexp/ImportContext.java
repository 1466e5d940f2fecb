package oracle.dbtools.unit_test.impexp;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/**
 * The state of one import of unit-test objects from XML: its log and element access.
 */
public class ImportContext {
	public void log(LoggerLevel level, String message) {
		Logger.getLogger(ImportContext.class.getName()).log(level.getLevel(), message);
	}

	/**
	 * The child elements of the parent with the tag name.
	 */
	public List<XMLElement> getNestedElements(XMLElement parent, String tagName) {
		List<XMLElement> elements = new ArrayList<XMLElement>();
		NodeList nl = parent.getChildrenByTagName(tagName);
		for (int i = 0; i < nl.getLength(); i++) {
			elements.add((XMLElement) nl.item(i));
		}
		return elements;
	}
}
