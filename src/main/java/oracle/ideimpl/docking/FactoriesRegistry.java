/*
 * Keeps one factory and one priority per view type in two maps that always change together under
 * the object's lock. Registering an id again replaces both values but keeps the id's first
 * insertion position in the LinkedHashMaps. getDockableFactoriesNames sorts a snapshot of the ids
 * by priority. Collections.sort is stable, so ids with equal priorities stay in registration
 * order.
 */
package oracle.ideimpl.docking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.docking.DockableFactory;

/**
 * The dockable factories by view type, installed in order of priority (lower first), then of
 * registration.
 */
final class FactoriesRegistry
{
  private final Map<String, DockableFactory> _factories = new LinkedHashMap<String, DockableFactory>();
  private final Map<String, Double> _priorities = new LinkedHashMap<String, Double>();

  synchronized void registerDockableFactory(String viewTypeId, DockableFactory factory, double priority)
  {
    _factories.put(viewTypeId, factory);
    _priorities.put(viewTypeId, priority);
  }

  synchronized void unregisterDockableFactory(String viewTypeId)
  {
    _factories.remove(viewTypeId);
    _priorities.remove(viewTypeId);
  }

  synchronized DockableFactory getFactory(String viewTypeId)
  {
    return _factories.get(viewTypeId);
  }

  /** A new list of the view types, in install order. */
  synchronized List<String> getDockableFactoriesNames()
  {
    List<String> names = new ArrayList<String>(_factories.keySet());
    Collections.sort(names, new Comparator<String>()
      {
        public int compare(String a, String b)
        {
          // Both priorities unbox safely because every key of _factories also has an entry in
          // _priorities. Example: a=2.0, b=1.0, c=1.0 registered in that order sort to b, c, a.
          return Double.compare(_priorities.get(a), _priorities.get(b));
        }
      });
    return names;
  }
}
