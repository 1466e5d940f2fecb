/*
 * Keeps the SQL history in one static, read-only table model used by a lazily created singleton,
 * loads it from an XML file in the user directory, and rewrites the whole file after each change.
 * saveSql skips statements that may carry a password. On the Swing event thread it then moves a
 * repeated statement to the top with a higher count, or inserts a new row with count 1. Once
 * MAXHISTORYROWS is reached, the last row is dropped. A config listener trims the model when that
 * limit changes, and panel and action work is handed to a SqlHistoryPanel built over the same
 * model.
 */
package oracle.dbtools.worksheet.sqlhistory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import oracle.dbtools.raptor.config.DBConfig;
import oracle.dbtools.raptor.controls.UIUtils;
import oracle.dbtools.raptor.format.ui.TableFormatterWrapper;
import oracle.dbtools.raptor.utils.Translate;
import oracle.dbtools.raptor.utils.XMLHelper;
import oracle.dbtools.util.Resource;
import oracle.dbtools.worksheet.Messages;
import oracle.ide.Context;
import oracle.ide.config.Preferences;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.javatools.data.ChangeInfo;
import oracle.javatools.data.StructureChangeEvent;
import oracle.javatools.data.StructureChangeListener;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class manages the SQL History. It provide functions to read and write
 * the XML file on the disk. It provides methods to add a SQL to the top of
 * the SQL History.
 */
public class SqlEditorHistory implements Controller {

	// #-----------------------------------------------------------------#
	// |Begin Attributes |
	// #-----------------------------------------------------------------#
	private static final String ATTR_TYPE = Messages.getString("SqlEditorHistory.0"); //$NON-NLS-1$
	private static final String ATTR_EXECUTED = Messages.getString("SqlEditorHistory.1"); //$NON-NLS-1$
	private static final String ATTR_TIMESTAMP = Messages.getString("SqlEditorHistory.2"); //$NON-NLS-1$
	private static final String ATTR_CONNECTION = Messages.getString("SqlEditorHistory.3"); //$NON-NLS-1$
	private static final String ATTR_SQL = Messages.getString("SqlEditorHistory.4"); //$NON-NLS-1$
	private static SqlEditorHistory _sqlEditorHistory = null;
	/**
	 * Fixed when the class loads; SQLHistoryMigrator checks this path to decide whether migration
	 * is needed.
	 */
	public static String HISTORY_FILE_PATH = Resource.raptorUser.getAbsolutePath()
			+File.separator + "SqlHistory.xml";//$NON-NLS-1$
	public static String TYPE_SQL_HISTORY = "SQL";//$NON-NLS-1$
	public static String TYPE_SCRIPT_HISTORY = "Script";//$NON-NLS-1$
	/**
	 * Column order for every row is sql, connection, timestamp, execution count, type; these names
	 * are also the XML element names read back from the file.
	 */
	public static String titles[] = { ATTR_SQL, ATTR_CONNECTION, ATTR_TIMESTAMP, ATTR_EXECUTED, ATTR_TYPE };
	private boolean _init = false;

	// #-----------------------------------------------------------------#
	// |Static Attributes |
	// #-----------------------------------------------------------------#
	private static DefaultTableModel _model = new DefaultTableModel() {

		private static final long serialVersionUID = 1L;

		@Override
		public boolean isCellEditable(int row, int col) {
			return false;
		}
	};

	static {
		// Trims the model and rewrites the file as soon as MAXHISTORYROWS changes.
		DBConfig.getInstance().addStructureChangeListener(new StructureChangeListener() {

			public void structureValuesChanged(StructureChangeEvent details) {
				for (ChangeInfo info : details.getChangeDetails()) {
					if ("MAXHISTORYROWS".equals(info.getPropertyName())) { //$NON-NLS-1$
						applyHistoryLimit(info.getNewValueAsInt());
					}
				}
			}
		});

	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized SqlEditorHistory getInstance() {
		if (_sqlEditorHistory == null) {
			_sqlEditorHistory = new SqlEditorHistory();
		}
		return _sqlEditorHistory;
	}

	/**
	 * Runs on every saveSql. The file is read only the first time, while the panel's init is
	 * called every time.
	 */
	public void init() {
		readHistory();
		this.getHistoryPanel().init();
	}

	private void readHistory() {
		DOMParser parser = null;
		BufferedReader reader = null;
		// A model without columns means the file has not been loaded yet. Columns are added first,
		// so this branch runs only once even if reading fails.
		if (_model.getColumnCount() == 0) {
			for (int i = 0; i < titles.length; i++) {
				_model.addColumn(titles[i]);
			}
			try {
				File historyFile = new File(HISTORY_FILE_PATH);
				parser = new DOMParser();
				reader = new BufferedReader(new BufferedReader(new InputStreamReader(new FileInputStream(historyFile),
						"UTF-8")));//$NON-NLS-1$
				parser.setPreserveWhitespace(false);
				parser.parse(reader);
				Document doc = parser.getDocument();
				if (doc != null) {
					Node mainNode = doc.getFirstChild();
					NodeList nl = mainNode.getChildNodes();
					for (int i = 0; i < nl.getLength(); i++) {
						String sql = XMLHelper.getNodeValue(nl.item(i), titles[0]);
						String connection = XMLHelper.getNodeValue(nl.item(i), titles[1]);
						String timestamp = XMLHelper.getNodeValue(nl.item(i), titles[2]);
						String type = XMLHelper.getNodeValue(nl.item(i), titles[4]);
						if ((type == null) || type.equals("")) {//$NON-NLS-1$
							type = TYPE_SQL_HISTORY;
						}
						int executed = 0;
						try {
							executed = Integer.parseInt(XMLHelper.getNodeValue(nl.item(i), titles[3]));
						} catch (NumberFormatException e) {
						}
						Object[] row = new Object[] { sql, connection, timestamp, executed, type };
						_model.addRow(row);
					}
				}
			} catch (SAXException e) {
			} catch (IOException e) {
			} finally {
				// Errors are swallowed, so a missing or malformed file leaves the model with its
				// columns and whatever rows were read; the reader is closed either way.
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}

	static void writeHistory(JTable table) {
		try {
			// Rewrites the history file from the table's rows in UTF-8; a write failure is only
			// logged.
			UIUtils.tableToXml(new TableFormatterWrapper(table), HISTORY_FILE_PATH, "UTF-8", true, false);//$NON-NLS-1$
		} catch (IOException e) {
			Logger
					.getLogger(UIUtils.class.getClass().getName())
					.log(
							Level.WARNING,
							Translate.translate(Messages.getString("SqlEditorHistory.11")) + e.getStackTrace()[0].toString(), e); //$NON-NLS-1$
		}
	}

	/**
	 * Any statement that hasTokens flags is treated as possibly holding a password.
	 */
	private static boolean hasPassword(String sql) {
		if (hasTokens(sql)) {
			return true;
		}
		return false;
	}

	private static boolean hasTokens(String sql) {
		// The text is split on runs of whitespace. A statement of one word is never flagged.
		String[] sqlTokens = sql.trim().split("\\s+"); //$NON-NLS-1$
		if (sqlTokens != null && sqlTokens.length > 1) {
			// Matching is case-insensitive and flags create database link, anything that starts
			// with connect, and alter user. Example: alter user u1 identified by x matches here,
			// while select 1 does not.
			if (sqlTokens.length > 2 && sqlTokens[0].equalsIgnoreCase("create") && sqlTokens[1].equalsIgnoreCase("database") && sqlTokens[2].equalsIgnoreCase("link") || sqlTokens[0].equalsIgnoreCase("connect") || sqlTokens[0].equalsIgnoreCase("alter") && sqlTokens[1].equalsIgnoreCase("user")) {//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				return true;
			}
			for (int i = 0; i < sqlTokens.length; i++) {
				// Otherwise an identified-by pair flags the statement when by is at index 2 or
				// later. Example: create user u identified by p matches at index 4.
				if (i > 1 && sqlTokens[i - 1].equalsIgnoreCase("identified") && sqlTokens[i].equalsIgnoreCase("by")) { //$NON-NLS-1$ //$NON-NLS-2$ 
					return true;
				}
			}
		}
		return false;
	}

	static DefaultTableModel getHistoryModel() {
		return _model;
	}

	public static int getHistorySize() {
		if (_model == null) {
			return 0;
		}
		return _model.getRowCount();
	}

	// If the sql at hand exists in the history, the position of that sql in 
	// the history is returned.
	private static int isDuplicate(String sql) {
		// Linear scan comparing column 0 exactly; it returns the first matching row, or -1.
		for (int i = 0; i < _model.getRowCount(); i++) {
			if (sql.equals(_model.getValueAt(i, 0))) {
				return i;
			}
		}
		return -1;
	}

	private static int sqlTimesExecuted(int index) {
		return Integer.parseInt(_model.getValueAt(index, 3).toString());
	}

	// Records the statement at the top of the history unless it may contain a password
	public synchronized void saveSql(String sql, String connection, String historyType) {
		// Statements flagged by hasPassword are dropped before the history is even loaded.
		if (hasPassword(sql)) {
			return;
		} else {
			init();
		}
		// The time is taken when saveSql is called, so a save queued to the event thread keeps its
		// call time.
		final String time = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date());
		if (historyType.equals(SqlEditorHistory.TYPE_SCRIPT_HISTORY)) {
		}
		Runnable _saveSql = new Runnable() {
			public void run() {
				// Looked up when the row is moved, after the saves queued before this one.
				int duplicateIndex = isDuplicate(sql);
				Object[] row;
				if (duplicateIndex > -1) {
					// Example: a statement at row 3 with count 2 is removed there and reinserted
					// at the top with count 3.
					int times = sqlTimesExecuted(duplicateIndex) + 1;
					SqlEditorHistory._model.removeRow(duplicateIndex);
					row = new Object[] { sql, connection, time, times, historyType };
				} else {
					row = new Object[] { sql, connection, time, 1, historyType };
				}
				SqlEditorHistory.this.writeHistoryWithLimit(row);
			}
		};
		// Model changes happen on the event thread, running inline when already on it and queued
		// otherwise.
		if (SwingUtilities.isEventDispatchThread()) {
			_saveSql.run();
		} else {
			SwingUtilities.invokeLater(_saveSql);
		}
	}

	SqlHistoryPanel getHistoryPanel() {
		return SqlHistoryPanel.getInstance(_model);
	}

	private void writeHistoryWithLimit(Object[] row) {
		DBConfig dbConfig = DBConfig.getInstance(Preferences.getPreferences());
		int maxHistoryRows = dbConfig.getInt("MAXHISTORYROWS");//$NON-NLS-1$
		// At or over the limit, the last row is removed before the new one goes in, so with a
		// limit of 100 and 100 rows the count stays at 100.
		if (_model.getRowCount() >= maxHistoryRows) {
			_model.removeRow(_model.getRowCount() - 1);
			if (row != null) {
				_model.insertRow(0, row);
			}
		} else {
			if (row != null) {
				_model.insertRow(0, row);
			}
		}
		// Listeners are told that the whole table changed, and the file is rewritten in full each
		// time.
		_model.fireTableDataChanged();
		writeHistory(new JTable(this._model));
	}

	private static synchronized void applyHistoryLimit(int newLimit) {
		// Drops rows from the bottom until at most newLimit remain, then saves the file.
		while (_model.getRowCount() > newLimit) {
			_model.removeRow(_model.getRowCount() - 1);
		}
		writeHistory(new JTable(SqlEditorHistory._model));
	}

	public String getSqlAt(int rowIndex, boolean fullSql) {
		// Delegates to the history panel built over the shared model.
		return getHistoryPanel().getSqlAt(rowIndex, fullSql);
	}

	// #-----------------------------------------------------------------#
	// |Actions |
	// #-----------------------------------------------------------------#

	public boolean handleEvent(IdeAction action, Context context) {
		// Action handling and enabling are both forwarded to the history panel.
		return getHistoryPanel().handleEvent(action, context);
	}

	@Override
	public boolean update(IdeAction action, Context context) {
		return getHistoryPanel().update(action, context);
	}
}
