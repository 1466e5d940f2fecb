/*
 * Converts a data value to a single value element and back, using DOM to build or parse it and a
 * Transformer to write it without an XML declaration. Writing goes through toXml, which records
 * the type's plain string, an optional name, and either the value's text or null="true". Reading
 * takes the element's text, or null when that attribute is "true", and converts it through the
 * caller's data type, so the type attribute is never read back.
 */
package oracle.dbtools.raptor.datatypes.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.sql.Clob;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.dbtools.raptor.datatypes.DataType;
import oracle.dbtools.raptor.datatypes.DataValue;
import oracle.dbtools.raptor.datatypes.values.NamedDataValue;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Writes and reads a value as XML: {@code <value type="NUMBER" name="P1">42</value>}, NULL as
 * {@code <value type="NUMBER" null="true"/>}.
 */
public final class XMLUtil {
	private XMLUtil() {
	}

	private static String toXml(DataValue value, String name) throws ParserConfigurationException, TransformerException {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element e = doc.createElement("value"); //$NON-NLS-1$
		e.setAttribute("type", value.getDataType().getPlainDataTypeString()); //$NON-NLS-1$
		if (name != null) {
			e.setAttribute("name", name); //$NON-NLS-1$
		}
		// Only NULL gives null text; other values give their text form, numbers in plain notation
		// and booleans upper-cased, as the element content.
		String text = value.getStringValue();
		if (text == null) {
			e.setAttribute("null", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			e.setTextContent(text);
		}
		doc.appendChild(e);
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes"); //$NON-NLS-1$
		StringWriter w = new StringWriter();
		t.transform(new DOMSource(doc), new StreamResult(w));
		return w.toString();
	}

	public static void marshallDataValue(OutputStream out, DataValue value) throws IOException, ParserConfigurationException,
			TransformerException {
		// getBytes uses the platform default charset; only a NamedDataValue supplies a name, and
		// other values are written without one.
		out.write(toXml(value, value instanceof NamedDataValue ? ((NamedDataValue) value).getName() : null).getBytes());
	}

	/**
	 * Writes the value into the CLOB (a locator of a row selected for update).
	 */
	public static void marshallDataValue(Clob clob, DataValue value, String name) throws SQLException, ParserConfigurationException,
			TransformerException {
		// Writes from the first character of the CLOB.
		clob.setString(1, toXml(value, name));
	}

	public static DataValue unmarshallDataValue(InputStream in, DataType type) throws IOException, SAXException,
			ParserConfigurationException {
		Element e = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		// For example, <value type="NUMBER" null="true"/> read as NUMBER gives a NULL value, and
		// the text 42 gives the BigDecimal 42.
		return type.getDataValue("true".equals(e.getAttribute("null")) ? null : e.getTextContent()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The value read, carrying the name.
	 */
	public static DataValue unmarshallDataValue(InputStream in, DataType type, String name) throws IOException, SAXException,
			ParserConfigurationException {
		return NamedDataValue.getNamedDataValue(name, unmarshallDataValue(in, type));
	}
}
