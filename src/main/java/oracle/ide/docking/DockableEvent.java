package oracle.ide.docking;

import java.util.EventObject;

/**
 * A dockable was shown (id 0) or hidden (id 1).
 */
public class DockableEvent extends EventObject
{
  private final int _id;

  public DockableEvent(Dockable source, int id)
  {
    super(source);
    _id = id;
  }

  public Dockable getSource()
  {
    return (Dockable) super.getSource();
  }

  public int getID()
  {
    return _id;
  }
}
