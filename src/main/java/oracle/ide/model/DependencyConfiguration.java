/*
 * Keeps one dependency list per container in a weak map, so a list can be dropped once its
 * container is otherwise unreachable; getInstance creates the list on first request. Adding
 * ignores duplicates by equals, and getDependencies hands out a snapshot iterator.
 */
package oracle.ide.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The dependables a data container depends on.
 */
public class DependencyConfiguration
{
  /**
   * Keys are matched by equals and hashCode, so equal containers share one list.
   */
  private static final Map<Object, DependencyConfiguration> _instances = new WeakHashMap<Object, DependencyConfiguration>();

  private final List<Dependable> _dependencies = new ArrayList<Dependable>();

  public static synchronized DependencyConfiguration getInstance(Object container)
  {
    DependencyConfiguration c = _instances.get(container);
    if (c == null)
    {
      c = new DependencyConfiguration();
      _instances.put(container, c);
    }
    return c;
  }

  public synchronized Iterator getDependencies()
  {
    return new ArrayList<Dependable>(_dependencies).iterator();
  }

  public synchronized void addDependency(Dependable dependable)
  {
    if (!_dependencies.contains(dependable))
      _dependencies.add(dependable);
  }

  public synchronized void removeDependency(Dependable dependable)
  {
    _dependencies.remove(dependable);
  }
}
