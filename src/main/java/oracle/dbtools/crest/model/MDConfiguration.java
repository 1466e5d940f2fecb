package oracle.dbtools.crest.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

/**
 * The settings of a design, by name, and the time format of the saved design.
 */
public class MDConfiguration {

	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

	private final Properties values = new Properties();

	public String get(String name) {
		return values.getProperty(name);
	}

	public static String timeToString(long time) {
		return new SimpleDateFormat(TIME_FORMAT).format(new Date(time));
	}

	/**
	 * Text that is not in the time format gives 0.
	 */
	public static long stringToTime(String time) {
		try {
			return new SimpleDateFormat(TIME_FORMAT).parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}
}
