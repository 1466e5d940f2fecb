/*
 * Grant editor whose grantPrivileges builds an X10GrantPrivilegesPanel for the stored object,
 * shows it in a one-page wizard dialog that forwards its actions to the panel, and then fires
 * privilege change events.
 */
package oracle.dbtools.raptor.timesten.dialogs.grants;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.dbtools.raptor.dialogs.grants.GenericGrantEditor;
import oracle.dbtools.raptor.dialogs.grants.GrantPrivilegesPanel;
import oracle.dbtools.raptor.timesten.Messages;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.Ide;
import oracle.ide.controls.Toolbar;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.util.IdeUtil;
import oracle.ide.view.View;

public class X10GrantEditor extends GenericGrantEditor {
  /**
   * Set by both constructors so grantPrivileges can build the panel for the same object.
   */
  private final DBObject theDBObject;
  
  public X10GrantEditor(DBObject dbObject) {
    super(dbObject);
    theDBObject = dbObject;
  }

  public X10GrantEditor(View theWindow, Toolbar theToolbar, DBObject dbObject) {
    super(theWindow, theToolbar, dbObject);
    theDBObject = dbObject;
  }

  /**
   * Build and display the Grant Privileges dialog for the node.
   */
  @Override
  public void grantPrivileges() {
    final GrantPrivilegesPanel panel = new X10GrantPrivilegesPanel(theDBObject);
    final JEWTDialog dialog = OnePageWizardDialogFactory.createJEWTDialog(panel, null, Messages.getString("X10GrantEditor.grant"), 10); //$NON-NLS-1$
    dialog.addActionListener(panel);
    // The fixed size is applied before pack, which then resizes the dialog to fit its contents.
    dialog.setSize( 600, 300);
    dialog.pack();
    dialog.setPreferredSize(panel.getPreferredSize());
    IdeUtil.centerWindow(Ide.getMainWindow(), dialog);
    dialog.setVisible(true);
    // Notifies listeners once setVisible has returned.
    firePrivChanges();
  }
}
