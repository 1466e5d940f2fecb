package oracle.ide.dialogs;

import oracle.bali.ewt.dialog.JEWTDialog;

/**
 * Runs dialogs and wizards modally.
 */
public final class WizardLauncher
{
  private WizardLauncher()
  {
  }

  /** True when the dialog was closed with OK. */
  public static boolean runDialog(JEWTDialog dialog)
  {
    return dialog.runDialog();
  }
}
