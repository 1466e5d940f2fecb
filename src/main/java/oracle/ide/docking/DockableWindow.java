/*
 * Ties a View to the dock station: each window registers a listener for itself at construction
 * that forwards shown and hidden events to overridable hooks, and show and close go through the
 * station. Without a station, nothing is registered and show and close skip it; a window built
 * before the station is set never gets the events.
 */
package oracle.ide.docking;

import oracle.ide.util.PropertyAccess;
import oracle.ide.view.View;

/**
 * A view that lives in the dock station.
 */
public abstract class DockableWindow extends View implements Dockable
{
  /**
   * Each window has its own Site, starting at 250x200, which callers may change in place.
   */
  private final Site _site = new Site();

  public DockableWindow(String viewId)
  {
    super(viewId);
    DockStation dockStation = DockStation.getDockStation();
    if (dockStation != null)
    {
      dockStation.addDockableListener(new DockableListener()
        {
          public void dockableShown(DockableEvent e)
          {
            DockableWindow.this.dockableShown(e);
          }

          public void dockableHidden(DockableEvent e)
          {
            DockableWindow.this.dockableHidden(e);
          }
        }, this);
    }
  }

  public String getUniqueName()
  {
    return getId();
  }

  public int getType()
  {
    // Type 0 sets none of the type bits, so closing hides the window rather than undocking it.
    return 0;
  }

  public Site getSite()
  {
    return _site;
  }

  public void loadLayout(PropertyAccess layout)
  {
  }

  public void saveLayout(PropertyAccess layout)
  {
  }

  protected void dockableShown(DockableEvent e)
  {
  }

  protected void dockableHidden(DockableEvent e)
  {
  }

  /** Shows the window in the dock station and makes it the active one. */
  public void show()
  {
    DockStation dockStation = DockStation.getDockStation();
    if (dockStation != null)
    {
      dockStation.setDockableVisible(this, true);
      dockStation.activateDockable(this);
    }
  }

  /** Closing a dockable window closes it in the dock station. */
  public void close()
  {
    DockStation dockStation = DockStation.getDockStation();
    if (dockStation != null)
      dockStation.close(this);
    super.close();
  }

  public String toString()
  {
    return getUniqueName();
  }
}
