package oracle.dbtools.crest.swingui.editor.storage.oracle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;

import oracle.dbtools.crest.model.design.storage.StorageDesign;
import oracle.dbtools.crest.model.design.storage.StorageObject;
import oracle.dbtools.crest.swingui.ApplicationView;

/**
 * Modal property dialog of an Oracle storage object: a general tab with the name and the rows a
 * subclass adds (label and input at the same row position), an optional comments tab, and OK,
 * which writes the inputs back with setProperties, and Cancel.
 */
public abstract class AbstractOraclePropertyDialog extends JDialog {

	protected StorageDesign design;

	protected StorageObject object;

	protected JPanel general = new JPanel(new GridBagLayout());

	protected JTextField tfName;

	private final JTabbedPane tabs = new JTabbedPane();

	private final JTextArea commentsList = new JTextArea(8, 30);

	public AbstractOraclePropertyDialog(ApplicationView owner, StorageDesign design, StorageObject object) {
		super(owner, true);
		this.design = design;
		this.object = object;
		initGeneralView();
		tabs.addTab(Messages.getString("AbstractOraclePropertyDialog.General"), general); //$NON-NLS-1$
		JButton ok = new JButton(UIManager.getString("OptionPane.okButtonText"));
		ok.addActionListener(e -> {
			setProperties();
			dispose();
		});
		JButton cancel = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(ok);
		buttons.add(cancel);
		getRootPane().setDefaultButton(ok);
		getContentPane().add(tabs, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	public abstract String getCaption();

	/**
	 * Shows the object's properties in the inputs.
	 */
	public abstract void initProperties();

	/**
	 * Writes the inputs back to the object.
	 */
	protected abstract void setProperties();

	protected void initGeneralView() {
		JLabel lblName = new JLabel(Messages.getString("AbstractOraclePropertyDialog.Name")); //$NON-NLS-1$
		general.add(lblName);
		tfName = new JTextField("", 26);
		general.add(tfName);
		setLabelConstraints(lblName, 20);
		setObjectConstraints(tfName, 20);
	}

	protected void initCommentsView() {
		tabs.addTab(Messages.getString("AbstractOraclePropertyDialog.Comments"), new JScrollPane(commentsList)); //$NON-NLS-1$
	}

	protected JTextArea getCommentsList() {
		return commentsList;
	}

	protected void initCaption(String name) {
		setTitle(getCaption() + " - " + name);
	}

	protected void setHeight(int height) {
		general.setPreferredSize(new Dimension(general.getPreferredSize().width, height));
	}

	/**
	 * Fills the combo box with the items that are not in skip.
	 */
	protected void fillComboItems(String[] items, JComboBox combo, List skip) {
		for (int i = 0; i < items.length; i++)
			if (!skip.contains(items[i]))
				combo.addItem(items[i]);
	}

	protected void setBG(JComponent component) {
		component.setBackground(UIManager.getColor("TextField.background"));
	}

	/**
	 * Puts a label in the first column; rows are ordered by y.
	 */
	protected void setLabelConstraints(JComponent label, int y) {
		((GridBagLayout) general.getLayout()).setConstraints(label, constraints(0, y));
	}

	protected void setObjectConstraints(JComponent component, int y) {
		((GridBagLayout) general.getLayout()).setConstraints(component, constraints(1, y));
	}

	private static GridBagConstraints constraints(int x, int y) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(4, 8, 4, 8);
		return c;
	}
}
