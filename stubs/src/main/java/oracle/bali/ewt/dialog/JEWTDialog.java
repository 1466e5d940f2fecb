// Stand-in for the dialog library class of the same name: a modal dialog around one content
// component with OK, Cancel and Help buttons (button mask bits 1, 2 and 4; bit 8 is the dialog's own
// action button, shown as the OK button, which X10GrantEditor asks for). Closing with OK first
// asks the vetoable-change listeners (property "closed", new value TRUE); a veto keeps the dialog
// open and shows the veto's message. F1 and the Help button show the help of the focused component
// (or of the content) through the IDE's help system.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import oracle.ide.help.HelpSystem;

public class JEWTDialog extends JDialog
{
  private final JPanel _buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
  private final JButton _ok = new JButton(javax.swing.UIManager.getString("OptionPane.okButtonText"));
  private final JButton _cancel = new JButton(javax.swing.UIManager.getString("OptionPane.cancelButtonText"));
  private final JButton _help = new JButton(javax.swing.UIManager.getString("FileChooser.helpButtonText"));
  private final VetoableChangeSupport _vetoSupport = new VetoableChangeSupport(this);
  private final List<ActionListener> _actionListeners = new ArrayList<ActionListener>();
  private Component _content;
  private Component _initialFocus;
  private boolean _okPressed;

  public JEWTDialog(Frame owner, String title, int buttonMask)
  {
    super(owner, title, true);
    init(buttonMask);
  }

  public JEWTDialog(Dialog owner, String title, int buttonMask)
  {
    super(owner, title, true);
    init(buttonMask);
  }

  public JEWTDialog(Window owner, String title, int buttonMask)
  {
    super(owner, title, ModalityType.APPLICATION_MODAL);
    init(buttonMask);
  }

  private void init(int buttonMask)
  {
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    _ok.setName("OK");
    _cancel.setName("Cancel");
    _help.setName("Help");
    _buttons.add(_ok);
    _buttons.add(_cancel);
    _buttons.add(_help);
    setButtonMask(buttonMask);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(_buttons, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(_ok);
    _ok.addActionListener(e -> dismissDialog(false));
    _cancel.addActionListener(e -> dismissDialog(true));
    _help.addActionListener(e -> showHelp(_content));
    getRootPane().registerKeyboardAction(e -> dismissDialog(true),
      KeyStroke.getKeyStroke("ESCAPE"), JComponent.WHEN_IN_FOCUSED_WINDOW);
    getRootPane().registerKeyboardAction(e -> showHelp(getFocusOwner()),
      KeyStroke.getKeyStroke("F1"), JComponent.WHEN_IN_FOCUSED_WINDOW);
    addWindowListener(new WindowAdapter()
      {
        public void windowClosing(WindowEvent e)
        {
          dismissDialog(true);
        }

        public void windowOpened(WindowEvent e)
        {
          if (_initialFocus != null)
            _initialFocus.requestFocusInWindow();
        }
      });
  }

  private void showHelp(Component c)
  {
    HelpSystem.getHelpSystem().showHelp((JComponent) (c instanceof JComponent ? c : _content));
  }

  public void setButtonMask(int buttonMask)
  {
    _ok.setVisible((buttonMask & (1 | 8)) != 0);
    _cancel.setVisible((buttonMask & 2) != 0);
    _help.setVisible((buttonMask & 4) != 0);
  }

  public void setContent(Component content)
  {
    if (_content != null)
      getContentPane().remove(_content);
    _content = content;
    getContentPane().add(content, BorderLayout.CENTER);
  }

  public void setInitialFocus(Component c)
  {
    _initialFocus = c;
  }

  public void setOKButtonEnabled(boolean enabled)
  {
    _ok.setEnabled(enabled);
  }

  public boolean isOKButtonEnabled()
  {
    return _ok.isEnabled();
  }

  public void setOKButtonText(String text)
  {
    _ok.setText(text);
  }

  public void setCancelButtonText(String text)
  {
    _cancel.setText(text);
  }

  public void addVetoableChangeListener(VetoableChangeListener l)
  {
    _vetoSupport.addVetoableChangeListener(l);
  }

  /** Told with command "OK" or "Cancel" when the dialog closes. */
  public void addActionListener(ActionListener l)
  {
    _actionListeners.add(l);
  }

  /** Closes the dialog, OK unless canceled; an OK close can be vetoed. */
  protected void dismissDialog(boolean canceled)
  {
    try
    {
      _vetoSupport.fireVetoableChange("closed", null, Boolean.valueOf(!canceled));
    }
    catch (PropertyVetoException e)
    {
      if (!canceled)
      {
        if (e.getMessage() != null)
          JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
    _okPressed = !canceled;
    ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, canceled ? "Cancel" : "OK");
    for (ActionListener l : new ArrayList<ActionListener>(_actionListeners))
      l.actionPerformed(event);
    setVisible(false);
    dispose();
  }

  /** Shows the dialog modally; true when it was closed with OK. */
  public boolean runDialog()
  {
    _okPressed = false;
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return _okPressed;
  }
}
