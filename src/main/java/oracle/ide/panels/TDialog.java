package oracle.ide.panels;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JOptionPane;

import oracle.bali.ewt.dialog.JEWTDialog;

/**
 * The dialog of a TDialogLauncher: closing it with OK first leaves the launcher's page, which may
 * refuse with a TraversalException.
 */
public class TDialog extends JEWTDialog
{
  private final TDialogLauncher _launcher;

  public TDialog(TDialogLauncher launcher, Frame parent)
  {
    super(parent, launcher.getTitle(), 7);
    _launcher = launcher;
  }

  public TDialog(TDialogLauncher launcher, Dialog parent)
  {
    super(parent, launcher.getTitle(), 7);
    _launcher = launcher;
  }

  protected void dismissDialog(boolean canceled)
  {
    if (!canceled)
    {
      try
      {
        _launcher.exitContent();
      }
      catch (TraversalException e)
      {
        JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
        return;
      }
    }
    super.dismissDialog(canceled);
  }
}
