/*
 * Opens a one-page dialog around a GrantPrivilegesPanel to grant or revoke privileges on a
 * database object, and tells the registered PrivListeners only when the panel reports that its
 * statement ran. The toolbar constructor adds Grant and Revoke buttons that call grantPrivileges
 * and revokePrivileges. The object is looked up on each call, so a view that is an
 * AbstractDBEditor supplies its current object rather than the one given at construction.
 */
package oracle.dbtools.raptor.dialogs.grants;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.dbtools.raptor.dialogs.Messages;
import oracle.dbtools.raptor.editors.AbstractDBEditor;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.controls.Toolbar;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.view.View;

/**
 * Grants and revokes privileges on an object (the one the view shows, when it is a database
 * editor), with Grant and Revoke buttons on the view's toolbar; its listeners hear of every change.
 */
public class GenericGrantEditor {
	private final DBObject _dbObject;
	private View _view;
	/**
	 * Copy-on-write, so a listener may add another listener while firePrivChanges is looping
	 * without disturbing that loop.
	 */
	private final List<PrivListener> _listeners = new CopyOnWriteArrayList<PrivListener>();

	public GenericGrantEditor(DBObject dbObject) {
		_dbObject = dbObject;
	}

	public GenericGrantEditor(View view, Toolbar toolbar, DBObject dbObject) {
		this(dbObject);
		_view = view;
		toolbar.add(new AbstractAction(Messages.getString("GenericGrantEditor.grant")) { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				grantPrivileges();
			}
		});
		toolbar.add(new AbstractAction(Messages.getString("GenericGrantEditor.revoke")) { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				revokePrivileges();
			}
		});
	}

	public void addPrivListener(PrivListener listener) {
		_listeners.add(listener);
	}

	public void grantPrivileges() {
		run(new GrantPrivilegesPanel(getDBObject(), false), Messages.getString("GenericGrantEditor.grant")); //$NON-NLS-1$
	}

	public void revokePrivileges() {
		run(new GrantPrivilegesPanel(getDBObject(), true), Messages.getString("GenericGrantEditor.revoke")); //$NON-NLS-1$
	}

	private DBObject getDBObject() {
		// Resolved per call: when the view is a database editor, its getDbObject wins even if it
		// answers null; otherwise the constructor's object is used.
		return _view instanceof AbstractDBEditor ? ((AbstractDBEditor) _view).getDbObject() : _dbObject;
	}

	private void run(GrantPrivilegesPanel panel, String title) {
		// The panel listens to the dialog's buttons, so an OK runs the statement inside runDialog.
		JEWTDialog dialog = OnePageWizardDialogFactory.createJEWTDialog(panel, null, title);
		dialog.addActionListener(panel);
		WizardLauncher.runDialog(dialog);
		// isDone is read only after the dialog returns; a cancel or a failed statement leaves it
		// false, so no listener is told.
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
