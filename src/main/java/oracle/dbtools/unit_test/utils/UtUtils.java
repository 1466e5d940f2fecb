package oracle.dbtools.unit_test.utils;

import java.io.StringReader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.db.ResultSetWrapper;
import oracle.dbtools.raptor.datatypes.DataType;
import oracle.dbtools.raptor.datatypes.DataTypeFactory;
import oracle.dbtools.raptor.query.QueryXMLSupport;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.unit_test.UtAddin;
import oracle.dbtools.unit_test.testObjects.UtLookupItem;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Helpers of the unit-test objects: the repository queries (UtSql.xml beside this class), lookup
 * values, CLOBs and XML values.
 */
public class UtUtils {
	public static String getQuery(String id) {
		return QueryXMLSupport.getQueryXMLSupport("/oracle/dbtools/unit_test/utils/UtSql.xml") //$NON-NLS-1$
				.getQuery(id, UtAddin.getRepositoryManager().getConnection()).getSql();
	}

	/**
	 * The repository's lookup values of the category for the data type, in their order.
	 */
	public static Vector<UtLookupItem> getLookupValues(String category, String dataType) {
		Vector<UtLookupItem> items = new Vector<UtLookupItem>();
		Connection conn = UtAddin.getRepositoryManager().getConnection();
		if (Connections.getInstance().lock(conn)) {
			ResultSetWrapper rs = null;
			try {
				DataType type = DataTypeFactory.getInstance().getDataType(UtAddin.getDataTypeConnectionProvider(), dataType);
				Map<String, Object> binds = new HashMap<String, Object>();
				binds.put("CATEGORY", category); //$NON-NLS-1$
				binds.put("DATA_TYPE", dataType); //$NON-NLS-1$
				rs = DBUtil.getInstance(conn).executeQuery(getQuery("lookupValues"), binds); //$NON-NLS-1$
				if (rs != null) {
					ResultSet rSet = rs.getResultSet();
					while (rSet.next()) {
						items.add(new UtLookupItem(type, rSet.getString(1)));
					}
				}
			} catch (SQLException e) {
				Logger.getLogger(UtUtils.class.getName()).log(Level.WARNING, e.getMessage(), e);
			} finally {
				if (rs != null) {
					rs.close();
				}
				Connections.getInstance().unlock(conn);
			}
		}
		return items;
	}

	/**
	 * A new CLOB of the connection holding the text; null for null.
	 */
	public static Clob asClob(Connection conn, String text) throws SQLException {
		if (text == null) {
			return null;
		}
		Clob clob = conn.createClob();
		clob.setString(1, text);
		return clob;
	}

	/**
	 * The text of the first child element of the XML's root element, when the root has the
	 * given name; otherwise (or for text that is no XML) null.
	 */
	public static String getXmlValue(String xml, String rootName, String childName) {
		if (xml == null) {
			return null;
		}
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
					.getDocumentElement();
			NodeList nl = root.getChildNodes();
			for (int i = 0; root.getTagName().equals(rootName) && i < nl.getLength(); i++) {
				if (nl.item(i) instanceof Element && ((Element) nl.item(i)).getTagName().equals(childName)) {
					return nl.item(i).getTextContent();
				}
			}
			return null;
		} catch (Exception e) {
			Logger.getLogger(UtUtils.class.getName()).log(Level.WARNING, e.getMessage(), e);
			return null;
		}
	}
}
