package oracle.dbtools.raptor.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.dbtools.util.Resource;
import oracle.ide.config.Preferences;
import oracle.ide.panels.TraversableContext;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.StructureChangeListener;

/**
 * The database preferences: the defaults of DBConfig.properties beside this class, overridden by
 * the user's values, which are saved to DBConfig.properties in the user directory on each change.
 * Listeners hear of every changed key.
 */
public class DBConfig {
	private static final String FILE_NAME = "DBConfig.properties"; //$NON-NLS-1$
	// the NLS preference keys and the session parameters they set
	private static final String[][] NLS_PARAMETERS = { { "NLS_LANG", "NLS_LANGUAGE" }, { "NLS_TERR", "NLS_TERRITORY" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "NLS_SORT", "NLS_SORT" }, { "NLS_COMP", "NLS_COMP" }, { "NLS_DATE_LANG", "NLS_DATE_LANGUAGE" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			{ "NLS_DATE_FORM", "NLS_DATE_FORMAT" }, { "NLS_TS_FORM", "NLS_TIMESTAMP_FORMAT" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "NLS_TS_TZ_FORM", "NLS_TIMESTAMP_TZ_FORMAT" }, { "NLS_CURR", "NLS_CURRENCY" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			{ "NLS_ISO_CURR", "NLS_ISO_CURRENCY" }, { "NLS_LENGTH", "NLS_LENGTH_SEMANTICS" } }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private static DBConfig INSTANCE;

	private final HashStructure _hash = HashStructure.newInstance();
	private final Properties _defaults = new Properties();

	private DBConfig() {
		try {
			InputStream in = DBConfig.class.getResourceAsStream(FILE_NAME);
			try {
				_defaults.load(in);
			} finally {
				in.close();
			}
			File file = getFile();
			if (file.exists()) {
				Properties user = new Properties();
				in = new FileInputStream(file);
				try {
					user.load(in);
				} finally {
					in.close();
				}
				for (String key : user.stringPropertyNames()) {
					_hash.put(key, user.getProperty(key));
				}
			}
		} catch (IOException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
		}
	}

	public static synchronized DBConfig getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DBConfig();
		}
		return INSTANCE;
	}

	/**
	 * The preferences a preferences page edits; they are the same ones.
	 */
	public static DBConfig getInstance(TraversableContext tc) {
		return getInstance();
	}

	public static DBConfig getInstance(Preferences preferences) {
		return getInstance();
	}

	private File getFile() {
		return new File(Resource.raptorUser, FILE_NAME);
	}

	private synchronized void save() {
		Properties user = new Properties();
		for (String key : _hash.keySet()) {
			user.setProperty(key, String.valueOf(_hash.get(key)));
		}
		try {
			OutputStream out = new FileOutputStream(getFile());
			try {
				user.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
		}
	}

	public String getString(String key) {
		Object value = _hash.get(key);
		return value != null ? value.toString() : _defaults.getProperty(key);
	}

	public Boolean getBoolean(String key) {
		return Boolean.valueOf(getString(key));
	}

	public int getInt(String key) {
		try {
			return Integer.parseInt(getString(key).trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	public void putString(String key, String value) {
		if (value == null ? getString(key) != null : !value.equals(getString(key))) {
			_hash.put(key, value);
			save();
		}
	}

	public void putBoolean(String key, boolean value) {
		putString(key, String.valueOf(value));
	}

	public void putInt(String key, int value) {
		putString(key, String.valueOf(value));
	}

	/**
	 * The NLS preferences under their own keys and under the session parameter names they set
	 * (NLS_LANGUAGE ...), plus NLS_NUMERIC_CHARACTERS from the two separators.
	 */
	public Map<String, String> getNLSMap() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (String[] p : NLS_PARAMETERS) {
			map.put(p[0], getString(p[0]));
			map.put(p[1], getString(p[0]));
		}
		map.put("NLS_DEC_SEP", getString("NLS_DEC_SEP")); //$NON-NLS-1$ //$NON-NLS-2$
		map.put("NLS_GRP_SEP", getString("NLS_GRP_SEP")); //$NON-NLS-1$ //$NON-NLS-2$
		map.put("NLS_NUMERIC_CHARACTERS", getString("NLS_DEC_SEP") + getString("NLS_GRP_SEP")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		map.put("NLS_SKIP", getString("NLS_SKIP")); //$NON-NLS-1$ //$NON-NLS-2$
		return map;
	}

	public void addStructureChangeListener(StructureChangeListener listener) {
		_hash.addStructureChangeListener(listener);
	}
}
