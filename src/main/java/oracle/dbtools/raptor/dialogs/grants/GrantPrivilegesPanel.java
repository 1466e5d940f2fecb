package oracle.dbtools.raptor.dialogs.grants;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.dbtools.db.DBUtil;
import oracle.dbtools.raptor.utils.DBObject;

/**
 * Chooses privileges on an object and the user to grant them to (or revoke them from); closing its
 * dialog with OK runs the GRANT (or REVOKE) statement.
 */
public class GrantPrivilegesPanel extends JPanel implements ActionListener {
	/** The object privileges offered. */
	protected static final String[] PRIVILEGES = { "SELECT", "INSERT", "UPDATE", "DELETE", "ALTER", "REFERENCES", "INDEX" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	protected final DBObject _dbObject;
	private final boolean _revoke;
	protected final JTextField _grantee = new JTextField(20);
	protected final List<JCheckBox> _privileges = new ArrayList<JCheckBox>();
	private boolean _done;

	public GrantPrivilegesPanel(DBObject dbObject) {
		this(dbObject, false);
	}

	public GrantPrivilegesPanel(DBObject dbObject, boolean revoke) {
		this(dbObject, revoke, PRIVILEGES);
	}

	/**
	 * Offers the given privileges (those the object's database knows).
	 */
	protected GrantPrivilegesPanel(DBObject dbObject, boolean revoke, String[] privileges) {
		super(new GridLayout(0, 1));
		_dbObject = dbObject;
		_revoke = revoke;
		JPanel user = new JPanel();
		user.add(new JLabel(revoke ? "From user:" : "To user:")); //$NON-NLS-1$ //$NON-NLS-2$
		user.add(_grantee);
		add(user);
		for (String p : privileges) {
			JCheckBox box = new JCheckBox(p);
			_privileges.add(box);
			add(box);
		}
	}

	/**
	 * The statement for the chosen privileges and user, or null when either is missing.
	 */
	public String getSql() {
		StringBuilder privs = new StringBuilder();
		for (JCheckBox box : _privileges) {
			if (box.isSelected()) {
				privs.append(privs.length() > 0 ? ", " : "").append(box.getText()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		String grantee = _grantee.getText().trim();
		if (privs.length() == 0 || grantee.length() == 0) {
			return null;
		}
		String object = DBUtil.addDoubleQuote(_dbObject.getSchemaName()) + "." + DBUtil.addDoubleQuote(_dbObject.getObjectName()); //$NON-NLS-1$
		return (_revoke ? "REVOKE " : "GRANT ") + privs + " ON " + object + (_revoke ? " FROM " : " TO ") + DBUtil.addDoubleQuote(grantee.toUpperCase()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}

	/**
	 * Runs the statement when the dialog closes with OK.
	 */
	public void actionPerformed(ActionEvent e) {
		String sql = getSql();
		if ("OK".equals(e.getActionCommand()) && sql != null) { //$NON-NLS-1$
			DBUtil util = DBUtil.getInstance(_dbObject.getConnectionName());
			_done = util.execute(sql, null);
		}
	}

	/**
	 * True once the statement has run.
	 */
	public boolean isDone() {
		return _done;
	}
}
