package oracle.ide.view;

import oracle.ide.Context;
import oracle.ide.docking.DockableWindow;

/**
 * A dockable window that shows a context given to it (pinned) rather than the active one.
 */
public abstract class AbstractPinnable extends DockableWindow
{
  private Context _context;

  protected AbstractPinnable(String viewId)
  {
    super(viewId);
  }

  public void setContext(Context context)
  {
    _context = context;
  }

  public Context getContext()
  {
    return _context != null ? _context : super.getContext();
  }
}
