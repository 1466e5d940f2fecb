package oracle.ideimpl.docking;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.docking.DockableWindow;
import oracle.ide.docking.DrawerDockableWindow;
import oracle.ide.docking.DrawerModel;

/**
 * The windows a drawer window hosts, in order (their states are not kept).
 */
final class DrawerModelImpl implements DrawerModel
{
  private final List<DockableWindow> _windows = new ArrayList<DockableWindow>();

  DrawerModelImpl(DrawerDockableWindow drawer)
  {
  }

  public int size()
  {
    return _windows.size();
  }

  public void add(DockableWindow window, State state, int index)
  {
    _windows.add(index, window);
  }
}
