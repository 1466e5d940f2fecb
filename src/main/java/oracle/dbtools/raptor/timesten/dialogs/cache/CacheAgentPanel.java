/*
 * The argument fixes at construction which of two forms is built, and getSql and getBinds branch
 * on the same flag, so the fields of the other form stay null and are never read. Start and stop
 * take no binds; the user and password call binds the trimmed user, then the password.
 */
package oracle.dbtools.raptor.timesten.dialogs.cache;

import java.util.Arrays;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import oracle.dbtools.raptor.timesten.dialogs.TTPanel;
import oracle.dbtools.raptor.utils.DBObject;

/**
 * Starts or stops the cache agent (an argument starting with "Start"), or else sets the cache
 * administration user and password.
 */
public class CacheAgentPanel extends TTPanel {
  private final boolean _startStop;
  private JRadioButton _start;
  private JTextField _user;
  private JPasswordField _password;

  public CacheAgentPanel(DBObject dbObject, String arg) {
    super(dbObject);
    // A null argument gives the user form.
    _startStop = arg != null && arg.startsWith("Start"); //$NON-NLS-1$
    if (_startStop) {
      ButtonGroup group = new ButtonGroup();
      _start = addChoice("CacheAgentPanel.start", group, true); //$NON-NLS-1$
      addChoice("CacheAgentPanel.stop", group, false); //$NON-NLS-1$
    } else {
      _user = addRow("CacheAgentPanel.user", new JTextField(20)); //$NON-NLS-1$
      _password = addRow("CacheAgentPanel.password", new JPasswordField(20)); //$NON-NLS-1$
    }
  }

  @Override
  public String getSql() {
    if (_startStop) {
      return _start.isSelected() ? "call ttCacheStart()" : "call ttCacheStop()"; //$NON-NLS-1$ //$NON-NLS-2$
    }
    // A blank user leaves the statement null, which TTDialog reports as incomplete instead of
    // running it; an empty password is accepted.
    return _user.getText().trim().length() == 0 ? null : "call ttCacheUidPwdSet(?, ?)"; //$NON-NLS-1$
  }

  @Override
  public List<Object> getBinds() {
    return _startStop ? super.getBinds() : Arrays.<Object> asList(_user.getText().trim(), new String(_password.getPassword()));
  }
}
