package oracle.ide.dialogs;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.SwingUtilities;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;

/**
 * Makes and runs dialogs of one page (content plus OK and Cancel).
 */
public final class OnePageWizardDialogFactory
{
  private OnePageWizardDialogFactory()
  {
  }

  public static JEWTDialog createJEWTDialog(Component content, Component initialFocus, String title)
  {
    return createJEWTDialog(content, initialFocus, title, 3);
  }

  /** A dialog owned by the window of the focused component (or the main window). */
  public static JEWTDialog createJEWTDialog(Component content, Component initialFocus, String title,
                                            int buttonMask)
  {
    Window owner = javax.swing.FocusManager.getCurrentManager().getActiveWindow();
    if (owner == null)
      owner = Ide.getMainWindow();
    JEWTDialog dialog = owner instanceof Dialog ? new JEWTDialog((Dialog) owner, title, buttonMask)
                                                : new JEWTDialog((Frame) owner, title, buttonMask);
    dialog.setContent(content);
    dialog.setInitialFocus(initialFocus);
    return dialog;
  }

  /** True when the dialog was closed with OK. */
  public static boolean runDialog(Component parent, Component content, Component initialFocus,
                                  String title)
  {
    Window owner = parent instanceof Window ? (Window) parent
                                            : parent != null ? SwingUtilities.getWindowAncestor(parent) : null;
    JEWTDialog dialog = new JEWTDialog(owner, title, 3);
    dialog.setContent(content);
    dialog.setInitialFocus(initialFocus);
    return WizardLauncher.runDialog(dialog);
  }
}
