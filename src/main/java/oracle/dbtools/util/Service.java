package oracle.dbtools.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import oracle.dbtools.db.DBUtil;

/**
 * Helpers for database names, for text carried in navigator URLs and for reading streams.
 */
public class Service {
	/**
	 * The dictionary form of a name: a double-quoted name keeps its case without the quotes, any
	 * other name is upper-cased.
	 */
	public static String handleMixedCase(String name) {
		if (name == null) {
			return null;
		}
		if (name.length() > 1 && name.startsWith("\"") && name.endsWith("\"")) { //$NON-NLS-1$ //$NON-NLS-2$
			return name.substring(1, name.length() - 1);
		}
		if (name.startsWith("\"")) { //$NON-NLS-1$
			return name.substring(1);
		}
		return name.toUpperCase();
	}

	/**
	 * A dictionary name as it must be written in SQL (see DBUtil.addDoubleQuote).
	 */
	public static String addDoubleQuote(String name) {
		return DBUtil.addDoubleQuote(name);
	}

	/**
	 * Decodes text carried in a URL part: two letters 'a'-'p' per byte of its UTF-8 form.
	 */
	public static String from2chars(String text) {
		if (text == null || text.length() == 0) {
			return text;
		}
		byte[] bytes = new byte[text.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) ((text.charAt(2 * i) - 'a') << 4 | (text.charAt(2 * i + 1) - 'a'));
		}
		try {
			return new String(bytes, "UTF-8"); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The first of the two positions packed in one number (x * 1000 + y).
	 */
	public static int X(int packed) {
		return packed / 1000;
	}

	/**
	 * The second of the two positions packed in one number (x * 1000 + y).
	 */
	public static int Y(int packed) {
		return packed % 1000;
	}

	/**
	 * The whole stream as UTF-8 text; the stream is closed.
	 */
	public static String readFile(InputStream in) throws IOException {
		return new String(readBytes(in), "UTF-8"); //$NON-NLS-1$
	}

	/**
	 * The whole stream; the stream is closed.
	 */
	public static byte[] readBytes(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/**
	 * The whole text of the reader; the reader is closed.
	 */
	public static String readText(Reader in) throws IOException {
		try {
			StringBuilder text = new StringBuilder();
			char[] buf = new char[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				text.append(buf, 0, n);
			}
			return text.toString();
		} finally {
			in.close();
		}
	}
}
