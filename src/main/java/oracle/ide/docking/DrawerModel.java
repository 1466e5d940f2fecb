package oracle.ide.docking;

/**
 * The dockable windows a drawer window hosts, each with its state.
 */
public interface DrawerModel
{
  enum State
  {
    VISIBLE,
    HIDDEN
  }

  int size();

  void add(DockableWindow window, State state, int index);
}
