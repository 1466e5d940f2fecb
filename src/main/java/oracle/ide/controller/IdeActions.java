package oracle.ide.controller;

/**
 * The actions of the IDE's own commands that other parts ask for by purpose.
 */
public final class IdeActions
{
  private IdeActions()
  {
  }

  /** File > Close (id 48). */
  public static IdeAction getFileCloseAction()
  {
    return IdeAction.get(48);
  }

  /** View > Freeze (id 68), the pin of a view that stops following the selection. */
  public static IdeAction getViewFreezeAction()
  {
    return IdeAction.get(68);
  }
}
