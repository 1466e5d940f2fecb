package oracle.ide.controller;

import oracle.ide.Context;

/**
 * Updates and handles the IdeActions of its scope. Both methods return true when this
 * controller took care of the action, false to let the next controller in the chain try.
 */
public interface Controller
{
  /** Reasons passed to IdeMainWindow.updateVisibleActions after a handler ran. */
  public static final int UPDATE_FROM_ACTION_PERFORMED = 1;
  public static final int UPDATE_FROM_UNDO = 2;

  public boolean handleEvent(IdeAction action, Context context);

  public boolean update(IdeAction action, Context context);
}
