/*
 * Keeps navigables in registration order, ignoring one already in the list; all three methods
 * synchronize on the registry, and getNavigables returns an array copy that later registrations do
 * not change.
 */
package oracle.ide.panels;

import java.util.ArrayList;
import java.util.List;

/**
 * The navigables registered for one dialog.
 */
public class NavigableRegistry
{
  private final List<Navigable> _navigables = new ArrayList<Navigable>();

  public synchronized void registerUI(Navigable ui)
  {
    if (!_navigables.contains(ui))
      _navigables.add(ui);
  }

  public synchronized void deregisterUI(Navigable ui)
  {
    _navigables.remove(ui);
  }

  public synchronized Navigable[] getNavigables()
  {
    return _navigables.toArray(new Navigable[_navigables.size()]);
  }
}
