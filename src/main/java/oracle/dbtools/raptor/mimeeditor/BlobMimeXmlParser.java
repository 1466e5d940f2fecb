package oracle.dbtools.raptor.mimeeditor;

/**
 * Tells the kind of a binary value from the hex digits of its first bytes (the file signatures of
 * common formats): its MIME type and file extension.
 */
public class BlobMimeXmlParser {
	// hex signature, MIME type, extension; the first match wins
	private static final String[][] SIGNATURES = { { "89504E470D0A1A0A", "image/png", "png" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			{ "FFD8FF", "image/jpeg", "jpg" }, { "474946383", "image/gif", "gif" }, { "424D", "image/bmp", "bmp" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			{ "49492A00", "image/tiff", "tif" }, { "4D4D002A", "image/tiff", "tif" }, { "25504446", "application/pdf", "pdf" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
			{ "504B0304", "application/zip", "zip" }, { "D0CF11E0A1B11AE1", "application/msword", "doc" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{ "7B5C727466", "application/rtf", "rtf" }, { "3C3F786D6C", "text/xml", "xml" }, { "1F8B", "application/gzip", "gz" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

	private String _hex = ""; //$NON-NLS-1$
	private String _mimeType;
	private String _extension;

	public void parseBlobXML(String hex) {
		_hex = hex == null ? "" : hex.toUpperCase(); //$NON-NLS-1$
	}

	/**
	 * Finds the MIME type (and extension) of the bytes; text of printable characters is text/plain,
	 * anything else has none.
	 */
	public String getMimeAndApplicationType() {
		_mimeType = null;
		_extension = null;
		for (String[] s : SIGNATURES) {
			if (_hex.startsWith(s[0])) {
				_mimeType = s[1];
				_extension = s[2];
				return _mimeType;
			}
		}
		String trimmed = _hex.replaceAll("(00)+$", ""); //$NON-NLS-1$ //$NON-NLS-2$
		if (trimmed.length() > 0 && isText(trimmed)) {
			_mimeType = "text/plain"; //$NON-NLS-1$
			_extension = "txt"; //$NON-NLS-1$
		}
		return _mimeType;
	}

	private static boolean isText(String hex) {
		for (int i = 0; i + 1 < hex.length(); i += 2) {
			int b = Integer.parseInt(hex.substring(i, i + 2), 16);
			if (b < 0x20 && b != '\t' && b != '\n' && b != '\r' || b == 0x7F) {
				return false;
			}
		}
		return true;
	}

	public String getExtension() {
		return _extension;
	}
}
