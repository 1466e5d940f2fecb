package oracle.dbtools.raptor.controls;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.dbtools.raptor.format.ui.TableFormatterWrapper;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Writing tables to files.
 */
public class UIUtils {
	/**
	 * Writes the table to the file as XML: a "rows" element with a "row" element a row, holding
	 * one element a column named by the column's name with the value's text. With indent each
	 * element starts a line; without nullElements the elements of null values are left out.
	 */
	public static void tableToXml(TableFormatterWrapper table, String fileName, String encoding, boolean indent, boolean nullElements)
			throws IOException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element rows = doc.createElement("rows"); //$NON-NLS-1$
			doc.appendChild(rows);
			for (int r = 0; r < table.getRowCount(); r++) {
				Element row = doc.createElement("row"); //$NON-NLS-1$
				rows.appendChild(row);
				for (int c = 0; c < table.getColumnCount(); c++) {
					Object value = table.getValueAt(r, c);
					if (value != null || nullElements) {
						Element cell = doc.createElement(table.getColumnName(c));
						cell.setTextContent(value == null ? "" : value.toString()); //$NON-NLS-1$
						row.appendChild(cell);
					}
				}
			}
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, encoding);
			t.setOutputProperty(OutputKeys.INDENT, indent ? "yes" : "no"); //$NON-NLS-1$ //$NON-NLS-2$
			File file = new File(fileName);
			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			t.transform(new DOMSource(doc), new StreamResult(file));
		} catch (ParserConfigurationException e) {
			throw new IOException(e);
		} catch (TransformerException e) {
			throw new IOException(e);
		}
	}
}
