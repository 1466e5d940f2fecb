/*
 * Keeps deployer listeners in a list sorted by descending priority, each with an optional
 * condition. It fires willPrepare, cancelled and finished to those whose condition is null or
 * accepts the event. Adding and removing lock the list. Each fire takes a filtered copy under the
 * lock and then calls the listeners outside it, so listeners can be added or removed while an
 * event is being fired.
 */
package oracle.jdevimpl.deploy.fwk;

import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployerListener;
import oracle.jdeveloper.deploy.ListenerCondition;

/**
 * The deployer listeners, each with the condition that decides whether it hears an event;
 * higher priorities hear first.
 */
public class ListenerSupport
{
  private static final class Entry
  {
    final ListenerCondition condition;
    final DeployerListener listener;
    final double priority;

    Entry(ListenerCondition condition, DeployerListener listener, double priority)
    {
      this.condition = condition;
      this.listener = listener;
      this.priority = priority;
    }
  }

  private final List<Entry> _entries = new ArrayList<Entry>();

  public synchronized void addListener(ListenerCondition condition, DeployerListener listener,
                                       double priority)
  {
    int i = 0;
    // Skipping entries with a priority greater than or equal to the new one puts it after its
    // equals, so among equals the earlier added hears first. Example: priorities [5, 0, 0] and a
    // new 0 goes to index 3; a new 1 goes to index 1.
    while (i < _entries.size() && _entries.get(i).priority >= priority)
      i++;
    _entries.add(i, new Entry(condition, listener, priority));
  }

  public synchronized void removeListener(DeployerListener listener)
  {
    // Walks backwards so a removal does not shift entries still to be checked. It removes every
    // entry of the listener, whatever its condition.
    for (int i = _entries.size() - 1; i >= 0; i--)
      if (_entries.get(i).listener == listener)
        _entries.remove(i);
  }

  public synchronized boolean removeListener(DeployerListener listener, ListenerCondition condition)
  {
    // Matches listener and condition both by identity and removes only the first such entry.
    for (int i = 0; i < _entries.size(); i++)
      if (_entries.get(i).listener == listener && _entries.get(i).condition == condition)
      {
        _entries.remove(i);
        return true;
      }
    return false;
  }

  public void fireWillPrepare(DeployEvent event)
  {
    for (Entry e : entries(event))
      e.listener.willPrepare(event);
  }

  public void fireCancelled(DeployEvent event)
  {
    for (Entry e : entries(event))
      e.listener.cancelled(event);
  }

  public void fireFinished(DeployEvent event)
  {
    for (Entry e : entries(event))
      e.listener.finished(event);
  }

  /**
   * Conditions are evaluated while the lock is held; the copy returned keeps priority order.
   */
  private synchronized List<Entry> entries(DeployEvent event)
  {
    List<Entry> fire = new ArrayList<Entry>();
    for (Entry e : _entries)
      if (e.condition == null || e.condition.shouldFire(event))
        fire.add(e);
    return fire;
  }
}
