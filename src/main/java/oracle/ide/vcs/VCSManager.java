package oracle.ide.vcs;

import oracle.ide.controller.ContextMenuListener;

/**
 * Version control: the context menu listeners its systems add to navigators. This program has no
 * version control system, so there are none.
 */
public final class VCSManager
{
  private static final VCSManager INSTANCE = new VCSManager();

  private VCSManager()
  {
  }

  public static VCSManager getVCSManager()
  {
    return INSTANCE;
  }

  public ContextMenuListener[] getContextMenuListeners()
  {
    return new ContextMenuListener[0];
  }
}
