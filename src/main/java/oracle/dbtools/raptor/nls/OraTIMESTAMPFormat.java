package oracle.dbtools.raptor.nls;

import java.text.ParseException;

import oracle.i18n.text.OraSimpleDateFormat;
import oracle.i18n.util.OraLocaleInfo;
import oracle.sql.TIMESTAMP;

/**
 * Formats Oracle TIMESTAMP values with an Oracle timestamp mask (e.g. NLS_TIMESTAMP_FORMAT).
 */
public class OraTIMESTAMPFormat {
	private final OraSimpleDateFormat _format;

	public OraTIMESTAMPFormat(String mask, OraLocaleInfo locale) throws ParseException {
		_format = new OraSimpleDateFormat(mask, locale);
	}

	public String format(TIMESTAMP timestamp) {
		return _format.format(timestamp.timestampValue());
	}
}
