package oracle.ideimpl.docking;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.docking.DockableWindow;
import oracle.ide.docking.DrawerDockableWindow;
import oracle.ide.docking.DrawerModel;

/**
 * The windows a drawer window hosts, in order, with their states.
 */
final class DrawerModelImpl implements DrawerModel
{
  private final DrawerDockableWindow _drawer;
  private final List<DockableWindow> _windows = new ArrayList<DockableWindow>();
  private final List<State> _states = new ArrayList<State>();

  DrawerModelImpl(DrawerDockableWindow drawer)
  {
    _drawer = drawer;
  }

  public int size()
  {
    return _windows.size();
  }

  public void add(DockableWindow window, State state, int index)
  {
    _windows.add(index, window);
    _states.add(index, state);
  }
}
