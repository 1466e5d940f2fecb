package oracle.dbtools.raptor.utils;

import java.awt.Image;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import oracle.javatools.icons.OracleIcons;

/**
 * Base of the string-keyed message classes: looks the key up in the named bundle and answers the
 * key itself when the bundle or the entry is missing. Icons and images are named by the entry.
 */
public class MessagesBase {
	private ResourceBundle bundle;

	protected MessagesBase(String bundleName) {
		try {
			bundle = ResourceBundle.getBundle(bundleName);
		} catch (MissingResourceException e) {
			bundle = null;
		}
	}

	protected String getStringImpl(String key) {
		try {
			return bundle == null ? key : bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	protected String formatImpl(String key, Object... arguments) {
		return MessageFormat.format(getStringImpl(key), arguments);
	}

	protected Icon getIconImpl(String key) {
		return OracleIcons.getIcon(getStringImpl(key));
	}

	protected Image getImageImpl(String key) {
		Icon icon = getIconImpl(key);
		return icon instanceof ImageIcon ? ((ImageIcon) icon).getImage() : null;
	}

	protected Integer getIntegerImpl(String key) {
		try {
			return Integer.valueOf(getStringImpl(key).trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
