package oracle.dbtools.raptor.nls;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import oracle.i18n.text.OraSimpleDateFormat;
import oracle.i18n.util.OraLocaleInfo;
import oracle.sql.DATE;

/**
 * Formats and parses Oracle DATE values with an Oracle date mask (e.g. the session's
 * NLS_DATE_FORMAT).
 */
public class OraDATEFormat {
	private final OraSimpleDateFormat _format;
	private final OraLocaleInfo _locale;

	public OraDATEFormat(String mask, OraLocaleInfo locale) throws ParseException {
		_format = new OraSimpleDateFormat(mask, locale);
		_locale = locale;
	}

	/**
	 * The DATE written in the text from the position, or null when it does not match the mask.
	 */
	public DATE parseDATE(String text, ParsePosition pos) {
		Date date = _format.parse(text, pos);
		return date == null ? null : new DATE(new Timestamp(date.getTime()));
	}

	public String format(DATE date) {
		return _format.format(date.timestampValue());
	}

	public Calendar getCalendar() {
		return (Calendar) _format.getCalendar().clone();
	}

	public Locale getLocale() {
		return _locale.getLocale();
	}
}
