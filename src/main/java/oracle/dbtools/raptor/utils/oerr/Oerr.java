package oracle.dbtools.raptor.utils.oerr;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The explanation (cause and action) of an ORA- error, from the Oerr bundle beside this class.
 */
public class Oerr {
	private static final Pattern CODE = Pattern.compile("ORA-(\\d{5})"); //$NON-NLS-1$

	/**
	 * The explanation of the first ORA- error in the message, starting on a new line.
	 */
	public String oerr(String message) throws OerrException {
		Matcher m = CODE.matcher(message);
		if (!m.find()) {
			throw new OerrException(message);
		}
		try {
			return "\n" + ResourceBundle.getBundle("oracle.dbtools.raptor.utils.oerr.Oerr").getString(m.group(1)); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (MissingResourceException e) {
			throw new OerrException(m.group());
		}
	}
}
