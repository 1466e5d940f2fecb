/*
 * Lets the user pick a database directory alias and a file under it. The constructor reads every
 * alias and its path once into _paths and the directory box. Choosing an alias refills the
 * editable file box from that path on the local file system, and getDir and getFile report the
 * current choices.
 */
package oracle.dbtools.raptor.controls.celleditor;

import java.awt.GridLayout;
import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.dbtools.raptor.Messages;

/**
 * Chooses a directory alias of the database (ALL_DIRECTORIES) and a file in that directory.
 */
public class BFileInsertPanel extends JPanel {
	private final Map<String, String> _paths = new LinkedHashMap<String, String>();
	private final JComboBox _dir = new JComboBox();
	private final JComboBox _file = new JComboBox();

	public BFileInsertPanel(Connection conn, String dir, String file) {
		super(new GridLayout(2, 2));
		try {
			Statement stmt = conn.createStatement();
			try {
				ResultSet rs = stmt.executeQuery("SELECT DIRECTORY_NAME, DIRECTORY_PATH FROM ALL_DIRECTORIES ORDER BY 1"); //$NON-NLS-1$
				while (rs.next()) {
					// The LinkedHashMap keeps the ORDER BY order, and listFiles looks paths up
					// here by the selected alias name.
					_paths.put(rs.getString(1), rs.getString(2));
					_dir.addItem(rs.getString(1));
				}
			} finally {
				stmt.close();
			}
		} catch (SQLException e) {
			// A failed query is only logged, so the panel still opens with an empty directory box.
			Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
		}
		_file.setEditable(true);
		_dir.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				listFiles();
			}
		});
		// A name that is not among the items leaves the selection unchanged, because this box is
		// not editable.
		if (dir != null) {
			_dir.setSelectedItem(dir);
		}
		// Called directly because the listener was added only after the first alias had become
		// selected, so no event has listed its files yet.
		listFiles();
		if (file != null) {
			// The file box is editable, so a name not found in the directory is still kept as the
			// choice.
			_file.setSelectedItem(file);
		}
		add(new JLabel(Messages.getString("BFileInsertPanel.directory"))); //$NON-NLS-1$
		add(_dir);
		add(new JLabel(Messages.getString("BFileInsertPanel.file"))); //$NON-NLS-1$
		add(_file);
	}

	/**
	 * Offers the files of the chosen directory.
	 */
	private void listFiles() {
		_file.removeAllItems();
		String path = _paths.get(getDir());
		// An unknown alias, or a path that listFiles cannot read (null), leaves the file box
		// empty.
		File[] files = path == null ? null : new File(path).listFiles();
		if (files != null) {
			for (File f : files) {
				// Subdirectories are skipped, so only plain files are offered.
				if (f.isFile()) {
					_file.addItem(f.getName());
				}
			}
		}
	}

	public String getDir() {
		return (String) _dir.getSelectedItem();
	}

	public String getFile() {
		Object file = _file.getSelectedItem();
		return file == null ? null : file.toString();
	}
}
