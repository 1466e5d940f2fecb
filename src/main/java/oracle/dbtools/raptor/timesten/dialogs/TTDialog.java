package oracle.dbtools.raptor.timesten.dialogs;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.dbtools.db.DBUtil;
import oracle.dbtools.raptor.timesten.Messages;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.DBObject;
import oracle.ide.Ide;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.javatools.dialogs.MessageDialog;

/**
 * Shows a TimesTen administration page; OK runs its statement on the object's connection (a
 * failure is shown and the dialog stays open), then the done message tells of it, with "#0#"
 * replaced by the statement.
 */
public class TTDialog {
  public TTDialog(final DBObject dbObject, final TTPanel panel, String title, String pageTitle, String doneMessage) {
    JPanel content = new JPanel(new BorderLayout(0, 8));
    content.add(new JLabel(pageTitle), BorderLayout.NORTH);
    content.add(panel, BorderLayout.CENTER);
    JEWTDialog dialog = OnePageWizardDialogFactory.createJEWTDialog(content, null, title);
    dialog.addVetoableChangeListener(new VetoableChangeListener() {
      public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
        if (Boolean.TRUE.equals(evt.getNewValue())) {
          String error = run(dbObject, panel);
          if (error != null) {
            throw new PropertyVetoException(error, evt);
          }
        }
      }
    });
    if (WizardLauncher.runDialog(dialog)) {
      MessageDialog.information(Ide.getMainWindow(), doneMessage.replace("#0#", panel.getSql()), title, null); //$NON-NLS-1$
    }
  }

  /**
   * Runs the panel's statement and commits; the error's message, or null when it ran.
   */
  static String run(DBObject dbObject, TTPanel panel) {
    String sql = panel.getSql();
    if (sql == null) {
      return Messages.getString("TTDialog.incomplete"); //$NON-NLS-1$
    }
    Connection conn = dbObject.getConnection();
    if (!Connections.getInstance().lock(conn)) {
      return Messages.getString("TTDialog.busy"); //$NON-NLS-1$
    }
    try {
      DBUtil util = DBUtil.getInstance(conn);
      util.setRaiseError(true);
      util.execute(sql, panel.getBinds());
      conn.commit();
      return null;
    } catch (IllegalStateException e) {
      return e.getMessage();
    } catch (SQLException e) {
      return e.getMessage();
    } finally {
      Connections.getInstance().unlock(conn);
    }
  }
}
