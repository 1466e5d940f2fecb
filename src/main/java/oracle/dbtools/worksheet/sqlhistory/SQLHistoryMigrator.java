/*
 * Moves SQL history from an older SqlHistory.xml into the current history file, for the IDE's
 * migration framework, under the single category 1001. migrate does nothing unless both given
 * paths are readable and the new history file is absent. In that case it parses the old file next
 * to pathFiles into a table model and writes it out through SqlEditorHistory.writeHistory.
 * readHistory can also be used on its own and never throws for parse or read errors.
 */
package oracle.dbtools.worksheet.sqlhistory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import oracle.dbtools.raptor.utils.XMLHelper;
import oracle.dbtools.worksheet.Messages;
import oracle.ide.migration.Migrator;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This class is aware of the old and new SQL History format. It will migrate
 * the old one to the new one if needed.
 */
public class SQLHistoryMigrator implements Migrator {

	private static final int SQLHIST_CATEGORY = 1001;
	/**
	 * Column names, which are also the child element names looked up in each history entry; index
	 * 3 holds the execution count and index 4 the type.
	 */
	public static final String titles[] = { Messages.getString("SQLHistoryMigrator.0"),//$NON-NLS-1$
			Messages.getString("SQLHistoryMigrator.1"),//$NON-NLS-1$
			Messages.getString("SQLHistoryMigrator.2"),//$NON-NLS-1$
			Messages.getString("SQLHistoryMigrator.3"),//$NON-NLS-1$
			Messages.getString("SQLHistoryMigrator.4") };//$NON-NLS-1$
	public static final String TYPE_SQL_HISTORY = Messages.getString("SQLHistoryMigrator.5"); //$NON-NLS-1$
	public static final String TYPE_SCRIPT_HISTORY = Messages.getString("SQLHistoryMigrator.6");//$NON-NLS-1$
	public static final String OLD_HISTORY_FILE_NAME = "SqlHistory.xml";//$NON-NLS-1$

	public boolean canMigrate(int category, File source) {
		return category == SQLHIST_CATEGORY;
	}

	public String getDescription(int category) {
		return Messages.getString("SQLHistoryMigrator.7") ;//$NON-NLS-1$
	}

	public int[] getMigrationCategories() {
		return new int[] { SQLHIST_CATEGORY };
	}

	public boolean isSelected(int category) {
		return category == SQLHIST_CATEGORY;
	}

	public String[] migrate(File pathFiles, File pathManifest) {
		if (pathFiles.canRead() && pathManifest.canRead()) {
			// Nothing to migrate once the new history file exists
			File tmpNewFile = new File(SqlEditorHistory.HISTORY_FILE_PATH);
			if (tmpNewFile.canRead()) {
				return null;
			}
			// The old file is looked up in the parent folder of pathFiles.
			File tmpOldFile = new File(pathFiles.getParent() + File.separator + OLD_HISTORY_FILE_NAME);
			if (tmpOldFile.canRead()) {
				DefaultTableModel tmpModel = readHistory(tmpOldFile);
				SqlEditorHistory.writeHistory(new JTable(tmpModel));
			}
		}
		// Returns null in every case, whether or not anything was migrated.
		return null;
	}

	public DefaultTableModel readHistory(File xmlHistoryFile) {
		DOMParser parser;
		BufferedReader reader = null;
		DefaultTableModel oldHistoryModel = new DefaultTableModel(titles, 0);
		try {
			parser = new DOMParser();
			reader = new BufferedReader(new BufferedReader(new InputStreamReader(new FileInputStream(xmlHistoryFile),
					"UTF-8")));//$NON-NLS-1$
			parser.setPreserveWhitespace(false);
			parser.parse(reader);
			XMLDocument doc = parser.getDocument();
			if (doc != null) {
				Node mainNode = doc.getFirstChild();
				// Each child of the document's first node becomes one row, in file order.
				NodeList nl = mainNode.getChildNodes();
				for (int i = 0; i < nl.getLength(); i++) {
					String sql = XMLHelper.getNodeValue(nl.item(i), titles[0]);
					String connection = XMLHelper.getNodeValue(nl.item(i), titles[1]);
					String timestamp = XMLHelper.getNodeValue(nl.item(i), titles[2]);
					String type = XMLHelper.getNodeValue(nl.item(i), titles[4]);
					// A missing or empty type is treated as a plain SQL entry.
					if ((type == null) || type.equals("")) {//$NON-NLS-1$
						type = TYPE_SQL_HISTORY;
					}
					int executed = 0;
					try {
						// A missing or non-numeric count leaves executed at 0, since
						// Integer.parseInt throws NumberFormatException in both cases.
						executed = Integer.parseInt(XMLHelper.getNodeValue(nl.item(i), titles[3]));
					} catch (NumberFormatException e) {
					}
					Object[] row = new Object[] { sql, connection, timestamp, executed, type };
					oldHistoryModel.addRow(row);
				}
			}
		} catch (SAXException e) {
		} catch (IOException e) {
		} finally {
			// Parse and read errors are swallowed, so the caller gets whatever rows were added
			// before the failure; the reader is closed either way.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return oldHistoryModel;
	}

	/**
	 * Selection is not stored; isSelected depends only on the category.
	 */
	public void setSelected(int category, boolean selected) {
	}
}
