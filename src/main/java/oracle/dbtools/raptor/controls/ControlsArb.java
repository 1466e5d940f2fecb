/*
 * Gives the controls package static access to its localized resources: each static method forwards
 * a key to one shared instance, built on the bundle named by BUNDLE_NAME, and returns the string,
 * image, icon, integer or formatted text that the inherited MessagesBase lookups produce. The
 * String constants are the keys callers pass, each equal to its own name, so a caller writes
 * ControlsArb.getString(ControlsArb.FILTER_ACCESS) rather than a bare literal.
 */
package oracle.dbtools.raptor.controls;

import java.awt.Image;

import javax.swing.Icon;

import oracle.dbtools.raptor.utils.MessagesBase;

public class ControlsArb extends MessagesBase {

	/**
	 * Private so that INSTANCE is the only object. BUNDLE_NAME can be used here although it is
	 * declared further down, because a static final String set from a literal is a compile-time
	 * constant.
	 */
	private ControlsArb() {
		super(BUNDLE_NAME);
	}
	public static final String BUTTON_NEW = "BUTTON_NEW";
	public static final String COUNT_FILTERED_ROWS_LABEL = "COUNT_FILTERED_ROWS_LABEL";
	public static final String FILTER_LIST_ACCESS = "FILTER_LIST_ACCESS";
	public static final String MESSAGE_CONNECTION_PROMPT = "MESSAGE_CONNECTION_PROMPT";
	public static final String BUTTON_DUPLICATE = "BUTTON_DUPLICATE";
	public static final String DisplayTable = "DisplayTable";
	public static final String DB_CONNECTIONS_TIP = "DB_CONNECTIONS_TIP";
	public static final String LIST_ACCESS = "LIST_ACCESS";
	public static final String BUTTON_DELETE = "BUTTON_DELETE";

	
	
	public static final String RESULTSET_EDIT_VALUE = "RESULTSET_EDIT_VALUE";
	public static final String COUNT_ALL_ROWS_LABEL = "COUNT_ALL_ROWS_LABEL";
	public static final String RESULTSET_EDIT_VALUE_TITLE = "RESULTSET_EDIT_VALUE_TITLE";
	public static final String LABEL_USERNAME = "LABEL_USERNAME";
	public static final String LABEL_CONNECTION = "LABEL_CONNECTION";
	public static final String LABEL_NAME = "LABEL_NAME";
	public static final String LABEL_OWNER = "LABEL_OWNER";
	public static final String TITLE_CONNECTION = "TITLE_CONNECTION";
	public static final String BUTTON_INSERT = "BUTTON_INSERT";
	public static final String LABEL_DRIVER = "LABEL_DRIVER";
	public static final String BUTTON_EDIT = "BUTTON_EDIT";

	public static final String DisplayPLSQL = "DisplayPLSQL";
	public static final String FILTER_ACCESS = "FILTER_ACCESS";
	public static final String GO_ACCESS = "GO_ACCESS";
	public static final String COUNT_ROWS_MENUITEM = "COUNT_ROWS_MENUITEM";
	public static final String DisplayChart = "DisplayChart";
	public static final String LABEL_URL = "LABEL_URL";
	public static final String DisplayScript = "DisplayScript";
	public static final String BUTTON_ADD = "BUTTON_ADD";
	public static final String SCHEMA_ACCESS = "SCHEMA_ACCESS";
	public static final String COUNT_ROWS_DIALOG_TITLE = "COUNT_ROWS_DIALOG_TITLE";
	public static final String DisplayGauge = "DisplayGauge";
	public static final String DisplayCode = "DisplayCode";
	public static final String RESULTSET_VIEW_VALUE_TITLE = "RESULTSET_VIEW_VALUE_TITLE";

	private static final String BUNDLE_NAME = "oracle.dbtools.raptor.controls.ControlsArb";
	/**
	 * Created during class initialization, so every static accessor below can use it without a
	 * null check.
	 */
	private static final ControlsArb INSTANCE = new ControlsArb();
	
	public static String getString(String key) {
		return INSTANCE.getStringImpl(key);
	}

	/**
	 * This method is an alias for getString.
	 */
	public static String get(String key) {
		return getString(key);
	}
	
	public static Image getImage(String key) {
		return INSTANCE.getImageImpl(key);
	}

	/**
	 * Looks up the pattern stored under key and fills its placeholders from arguments through the
	 * inherited formatImpl.
	 */
	public static String format(String key, Object... arguments) {
		return INSTANCE.formatImpl(key, arguments);
	}

	public static Icon getIcon(String key) {
		return INSTANCE.getIconImpl(key);
	}

	public static Integer getInteger(String key) {
		return INSTANCE.getIntegerImpl(key);
	}
}
