/*
 * Keeps observers in a copy-on-write list without duplicates, so notification can run while
 * observers attach or detach; each observer gets the same observed object and message, in
 * registration order.
 */
package oracle.ide.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Subject that keeps its observers in a list.
 */
public class IdeSubject implements Subject
{
  private final List<Observer> _observers = new CopyOnWriteArrayList<Observer>();

  public void attach(Observer observer)
  {
    if (!_observers.contains(observer))
      _observers.add(observer);
  }

  public void detach(Observer observer)
  {
    _observers.remove(observer);
  }

  public void notifyObservers(Object observed, UpdateMessage change)
  {
    for (Observer o : _observers)
      o.update(observed, change);
  }

}
