package oracle.dbtools.raptor.query;

import java.io.InputStream;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.dbtools.db.DBUtil;
import oracle.javatools.util.Version;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The queries of an XML file on the class path, by id:
 * {@code <queries><query id="x"><sql>...</sql><sql minversion="10.2">...</sql></query></queries>}.
 * Of a query's sql texts the one with the highest minversion the connection's database reaches is
 * used; a text without minversion fits every database.
 */
public class QueryXMLSupport {
	private static final Map<String, QueryXMLSupport> FILES = new HashMap<String, QueryXMLSupport>();

	private final Map<String, Element> _queries = new HashMap<String, Element>();

	/**
	 * The query of one id, as it is run on one connection.
	 */
	public static class Query {
		private final String _sql;

		Query(String sql) {
			_sql = sql;
		}

		public String getSql() {
			return _sql;
		}
	}

	private QueryXMLSupport(String path) {
		try {
			InputStream in = QueryXMLSupport.class.getResourceAsStream(path);
			try {
				Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
				NodeList queries = doc.getElementsByTagName("query"); //$NON-NLS-1$
				for (int i = 0; i < queries.getLength(); i++) {
					Element q = (Element) queries.item(i);
					_queries.put(q.getAttribute("id"), q); //$NON-NLS-1$
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("query file " + path + " not readable", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public static synchronized QueryXMLSupport getQueryXMLSupport(String path) {
		QueryXMLSupport support = FILES.get(path);
		if (support == null) {
			support = new QueryXMLSupport(path);
			FILES.put(path, support);
		}
		return support;
	}

	/**
	 * The query of the id for the connection's database, or null for an unknown id.
	 */
	public Query getQuery(String id, Connection conn) {
		Element q = _queries.get(id);
		if (q == null) {
			return null;
		}
		Version db = conn == null ? null : DBUtil.getDbVersion(conn);
		String sql = null;
		Version best = null;
		NodeList texts = q.getElementsByTagName("sql"); //$NON-NLS-1$
		for (int i = 0; i < texts.getLength(); i++) {
			Element text = (Element) texts.item(i);
			String min = text.getAttribute("minversion"); //$NON-NLS-1$
			Version v = new Version(min.length() == 0 ? "0" : min); //$NON-NLS-1$
			if ((db == null || v.compareTo(db) <= 0) && (best == null || v.compareTo(best) > 0)) {
				best = v;
				sql = text.getTextContent().trim();
			}
		}
		return new Query(sql);
	}
}
