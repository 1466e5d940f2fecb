package oracle.ide.explorer;

import oracle.ide.Context;
import oracle.ide.Ide;

/**
 * Manages the structure (explorer) views of documents. This program has no explorer addin, so
 * there is no manager.
 */
public abstract class ExplorerManager
{
  public static final int SELECT_IN_STRUCTURE_CMD_ID =
    Ide.findOrCreateCmdID("ExplorerManager.SELECT_IN_STRUCTURE_CMD_ID");

  public static ExplorerManager getExplorerManager()
  {
    return null;
  }

  /** Shows the structure view last shown for the context. */
  public abstract void showLastView(Context context);
}
