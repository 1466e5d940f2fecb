package oracle.ide.model;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells observers registered for a node type of NodeFactory events (cached, uncached).
 */
final class FactoryMonitor
{
  private static final Map<Class, List<Observer>> _observers = new ConcurrentHashMap<Class, List<Observer>>();

  private FactoryMonitor()
  {
  }

  static synchronized void attach(Observer observer, Class type)
  {
    List<Observer> l = _observers.get(type);
    if (l == null)
    {
      l = new CopyOnWriteArrayList<Observer>();
      _observers.put(type, l);
    }
    l.add(observer);
  }

  static void detach(Observer observer, Class type)
  {
    List<Observer> l = _observers.get(type);
    if (l != null)
      l.remove(observer);
  }

  /** Tells the observers of the node's type and its supertypes. */
  static void notify(Node node, int messageId)
  {
    UpdateMessage message = new UpdateMessage(messageId, node);
    for (Map.Entry<Class, List<Observer>> e : _observers.entrySet())
      if (e.getKey().isInstance(node))
        for (Observer o : e.getValue())
          o.update(node, message);
  }
}
