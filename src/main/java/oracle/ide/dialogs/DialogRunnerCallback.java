package oracle.ide.dialogs;

import oracle.bali.ewt.dialog.JEWTDialog;

/**
 * Told just before a dialog runs.
 */
public interface DialogRunnerCallback
{
  void dialogAboutToRun(JEWTDialog dialog);
}
