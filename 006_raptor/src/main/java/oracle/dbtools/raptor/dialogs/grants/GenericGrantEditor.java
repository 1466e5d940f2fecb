package oracle.dbtools.raptor.dialogs.grants;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.controls.Toolbar;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.view.View;

/**
 * Grants and revokes privileges on an object, with Grant and Revoke buttons on the view's
 * toolbar; its listeners hear of every change.
 */
public class GenericGrantEditor {
	private final DBObject _dbObject;
	private final List<PrivListener> _listeners = new CopyOnWriteArrayList<PrivListener>();

	public GenericGrantEditor(DBObject dbObject) {
		_dbObject = dbObject;
	}

	public GenericGrantEditor(View view, Toolbar toolbar, DBObject dbObject) {
		this(dbObject);
		toolbar.add(new AbstractAction("Grant") { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				grantPrivileges();
			}
		});
		toolbar.add(new AbstractAction("Revoke") { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				revokePrivileges();
			}
		});
	}

	public void addPrivListener(PrivListener listener) {
		_listeners.add(listener);
	}

	public void grantPrivileges() {
		run(new GrantPrivilegesPanel(_dbObject, false), "Grant"); //$NON-NLS-1$
	}

	public void revokePrivileges() {
		run(new GrantPrivilegesPanel(_dbObject, true), "Revoke"); //$NON-NLS-1$
	}

	private void run(GrantPrivilegesPanel panel, String title) {
		JEWTDialog dialog = OnePageWizardDialogFactory.createJEWTDialog(panel, null, title);
		dialog.addActionListener(panel);
		WizardLauncher.runDialog(dialog);
		if (panel.isDone()) {
			firePrivChanges();
		}
	}

	public void firePrivChanges() {
		for (PrivListener l : _listeners) {
			l.privledgesChanges();
		}
	}
}
