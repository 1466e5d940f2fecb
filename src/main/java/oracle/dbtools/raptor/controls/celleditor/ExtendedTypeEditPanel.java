package oracle.dbtools.raptor.controls.celleditor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import oracle.dbtools.raptor.Messages;
import oracle.dbtools.raptor.extendedtype.ExtendedType;
import oracle.dbtools.raptor.extendedtype.GenericBlobType;
import oracle.dbtools.raptor.mimeeditor.ExternalBlobEditor;
import oracle.dbtools.raptor.utils.ExceptionHandler;
import oracle.dbtools.util.Service;

/**
 * The popup editor of a large value: a table of its properties, buttons to load a new value, save
 * it to a file, view it as an image or as text, or edit it in an external program, and the view.
 * Subclasses give the properties and the load and apply the chosen value.
 */
public abstract class ExtendedTypeEditPanel extends JPanel implements PopupCellEditor {
	protected ExtendedType extendedType;
	protected Connection conn;
	protected boolean editable;
	protected final JLabel imageLabel = new JLabel();
	protected final JTextArea textArea = new JTextArea(10, 40);
	protected final JButton saveButton = new JButton(Messages.getString("ExtendedTypeEditPanel.save")); //$NON-NLS-1$
	protected final JButton loadButton = new JButton(Messages.getString("ExtendedTypeEditPanel.load")); //$NON-NLS-1$
	protected final JButton viewAsImageBtn = new JButton(Messages.getString("ExtendedTypeEditPanel.viewAsImage")); //$NON-NLS-1$
	protected final JButton viewAsTextBtn = new JButton(Messages.getString("ExtendedTypeEditPanel.viewAsText")); //$NON-NLS-1$
	protected final JButton extEditorButton = new JButton(Messages.getString("ExtendedTypeEditPanel.externalEditor")); //$NON-NLS-1$
	private final JTable _properties = new JTable();
	private final JPanel _view = new JPanel(new BorderLayout());
	/** The file Save chose, written when the value is applied. */
	protected File saveFile;
	private boolean _fileEdited;

	public ExtendedTypeEditPanel(ExtendedType extendedType) {
		super(new BorderLayout());
		this.extendedType = extendedType;
		saveButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser();
				chooser.setSelectedFile(new File(getFileName()));
				if (chooser.showSaveDialog(ExtendedTypeEditPanel.this) == JFileChooser.APPROVE_OPTION) {
					saveFile = chooser.getSelectedFile();
				}
			}
		});
		loadButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				load();
			}
		});
		viewAsImageBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showAsImage(ExtendedTypeEditPanel.this.extendedType);
			}
		});
		viewAsTextBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showAsText(ExtendedTypeEditPanel.this.extendedType);
			}
		});
		extEditorButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editExternally();
			}
		});
		createGUI();
	}

	protected abstract void createGUI();

	/**
	 * The value's properties as rows of name and value.
	 */
	protected abstract String[][] getTableData();

	/**
	 * Lets the user choose a new value.
	 */
	protected abstract void load();

	/**
	 * Applies what the user did (save to a file, new value); true when the value changed.
	 */
	protected abstract boolean processExtendedType();

	/**
	 * Properties on top, the buttons, then the view.
	 */
	protected void createDefaultGUI() {
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(loadButton);
		buttons.add(saveButton);
		buttons.add(viewAsImageBtn);
		buttons.add(viewAsTextBtn);
		buttons.add(extEditorButton);
		JPanel top = new JPanel(new BorderLayout());
		top.add(_properties, BorderLayout.CENTER);
		top.add(buttons, BorderLayout.SOUTH);
		add(top, BorderLayout.NORTH);
		add(_view, BorderLayout.CENTER);
		reload();
	}

	/**
	 * Shows the properties of the current value again and clears the view.
	 */
	protected void reload() {
		_properties.setModel(new javax.swing.table.DefaultTableModel(getTableData(), new String[] { "", "" })); //$NON-NLS-1$ //$NON-NLS-2$
		_view.removeAll();
		_fileEdited = false;
		revalidate();
	}

	private byte[] bytes(ExtendedType type) throws Exception {
		InputStream in = type.getBinaryStream();
		return in == null ? new byte[0] : Service.readBytes(in);
	}

	public void showAsImage(ExtendedType extendedType) {
		try {
			imageLabel.setText(null);
			imageLabel.setIcon(new ImageIcon(bytes(extendedType)));
		} catch (Exception e) {
			imageLabel.setIcon(null);
			imageLabel.setText(e.getMessage());
		}
		_view.removeAll();
		_view.add(new JScrollPane(imageLabel), BorderLayout.CENTER);
		revalidate();
	}

	protected void showAsText(ExtendedType extendedType) {
		try {
			textArea.setText(new String(bytes(extendedType), "UTF-8")); //$NON-NLS-1$
		} catch (Exception e) {
			textArea.setText(e.getMessage());
		}
		textArea.setEditable(false);
		_view.removeAll();
		_view.add(new JScrollPane(textArea), BorderLayout.CENTER);
		revalidate();
	}

	/**
	 * Writes the value to the file chosen with Save, if one was.
	 */
	protected void saveToDisk() {
		if (saveFile == null) {
			return;
		}
		try {
			OutputStream out = new FileOutputStream(saveFile);
			try {
				out.write(bytes(extendedType));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
		saveFile = null;
	}

	/**
	 * Opens the value in the external program configured for its kind; what the program saved
	 * becomes the new value.
	 */
	protected void editExternally() {
		try {
			InputStream in = extendedType.getBinaryStream();
			if (in == null) {
				return;
			}
			ExternalBlobEditor editor = new ExternalBlobEditor();
			InputStream edited = editor.displayBlobEditor(new BufferedInputStream(in));
			if (edited != null && editor.isFileModified() && extendedType instanceof GenericBlobType) {
				((GenericBlobType) extendedType).setFromDiskStream(edited);
				_fileEdited = true;
			} else if (edited != null) {
				edited.close();
			}
		} catch (Exception e) {
			ExceptionHandler.handleException(e);
		}
	}

	/**
	 * True when the value was changed in the external program.
	 */
	public boolean isFileEdited() {
		return _fileEdited;
	}

	/**
	 * The file name offered for saving the value.
	 */
	protected String getFileName() {
		return "value.bin"; //$NON-NLS-1$
	}

	public void setEditable(boolean canChange) {
		editable = canChange;
		loadButton.setEnabled(canChange);
		extEditorButton.setEnabled(canChange);
	}

	public boolean isEditable() {
		return editable;
	}

	public boolean isNULL() {
		return extendedType == null;
	}

	public JComponent getDefaultComponent() {
		return loadButton;
	}

	public JComponent getComponent() {
		return this;
	}

	public void dismissPopupEditor() {
	}

	public String validateValue() {
		return null;
	}

	public void setConnection(Connection conn) {
		this.conn = conn;
	}
}
