package oracle.dbtools.raptor.utils;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reading values out of DOM trees.
 */
public class XMLHelper {
	/**
	 * The text of the node's first child element of the name, or null when there is none.
	 */
	public static String getNodeValue(Node node, String childName) {
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE && childName.equals(child.getNodeName())) {
				return child.getTextContent();
			}
		}
		return null;
	}
}
