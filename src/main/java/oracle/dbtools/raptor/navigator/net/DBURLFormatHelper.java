package oracle.dbtools.raptor.navigator.net;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.URLStreamHandler;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

/**
 * The URLs of database objects in the navigator:
 * "sqldev.nav:/connection/catalog/schema/type/name", each part URL-encoded (a space is '+'); a
 * folder of objects of one type ends after the type.
 */
public class DBURLFormatHelper {
	private static final int CONNECTION = 1, CATALOG = 2, SCHEMA = 3, TYPE = 4, NAME = 5;

	/** The protocol is not a file system of its own, so its URLs open no stream. */
	private static final URLStreamHandler HANDLER = new URLStreamHandler() {
		@Override
		protected URLConnection openConnection(URL u) throws IOException {
			throw new IOException(u.toString());
		}
	};

	public static boolean isDBURL(URL url) {
		return url != null && "sqldev.nav".equals(url.getProtocol()); //$NON-NLS-1$
	}

	/**
	 * The URL of the folder of the schema's objects of one type.
	 */
	public static URL getURL(String protocol, String connectionName, String catalog, String schema, String type) {
		return newURL(protocol + ":/" + encode(connectionName) + "/" + encode(catalog) + "/" + encode(schema) + "/" + encode(type)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	/**
	 * The URL of the named object in the folder.
	 */
	public static URL getURL(URL folder, String name) {
		return newURL(folder.toString() + "/" + encode(name)); //$NON-NLS-1$
	}

	private static URL newURL(String spec) {
		try {
			return new URL(null, spec, HANDLER);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(spec, e);
		}
	}

	public static String getConnectionName(URL url) {
		return part(url, CONNECTION);
	}

	public static String getCatalog(URL url) {
		return part(url, CATALOG);
	}

	public static String getSchema(URL url) {
		return part(url, SCHEMA);
	}

	public static String getType(URL url) {
		return part(url, TYPE);
	}

	public static String getName(URL url) {
		return part(url, NAME);
	}

	/**
	 * The icon of the object's type, e.g. "table.png" for a TABLE.
	 */
	public static Icon getIcon(URL url) {
		String type = getType(url);
		return type == null ? null : OracleIcons.getIcon(type.toLowerCase().replace(' ', '_') + ".png"); //$NON-NLS-1$
	}

	private static String part(URL url, int index) {
		if (!isDBURL(url)) {
			return null;
		}
		String[] parts = url.getPath().split("/", -1); //$NON-NLS-1$
		if (index >= parts.length || parts[index].length() == 0) {
			return null;
		}
		try {
			return URLDecoder.decode(parts[index], "UTF-8"); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String encode(String part) {
		try {
			return part == null ? "" : URLEncoder.encode(part, "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
