package oracle.ide.controller;

import oracle.ide.Context;

/**
 * Told before a ContextMenu shows (to add items) and after it hides; may handle the default
 * action (a double click).
 */
public interface ContextMenuListener
{
  public void menuWillShow(ContextMenu popup);

  public void menuWillHide(ContextMenu popup);

  public boolean handleDefaultAction(Context context);
}
