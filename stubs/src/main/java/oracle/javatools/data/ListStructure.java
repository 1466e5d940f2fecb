// Stand-in for the data-structure library: a list of values inside a HashStructure whose
// changes are told to the listeners of the structures above it.
package oracle.javatools.data;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListStructure extends AbstractList<Object>
{
  private final List<Object> _list = new ArrayList<Object>();
  Object _parent;
  String _key;

  protected ListStructure()
  {
  }

  public static ListStructure newInstance()
  {
    return new ListStructure();
  }

  public synchronized int size()
  {
    return _list.size();
  }

  public synchronized boolean isEmpty()
  {
    return _list.isEmpty();
  }

  public synchronized Object get(int index)
  {
    return _list.get(index);
  }

  public synchronized boolean contains(Object o)
  {
    return _list.contains(o);
  }

  public synchronized int indexOf(Object o)
  {
    return _list.indexOf(o);
  }

  public boolean add(Object o)
  {
    synchronized (this)
    {
      adopt(o);
      _list.add(o);
    }
    changed();
    return true;
  }

  public void add(int index, Object o)
  {
    synchronized (this)
    {
      adopt(o);
      _list.add(index, o);
    }
    changed();
  }

  public Object set(int index, Object o)
  {
    Object old;
    synchronized (this)
    {
      adopt(o);
      old = _list.set(index, o);
    }
    changed();
    return old;
  }

  public Object remove(int index)
  {
    Object old;
    synchronized (this)
    {
      old = _list.remove(index);
    }
    changed();
    return old;
  }

  public boolean remove(Object o)
  {
    boolean removed;
    synchronized (this)
    {
      removed = _list.remove(o);
    }
    if (removed)
      changed();
    return removed;
  }

  public void clear()
  {
    synchronized (this)
    {
      _list.clear();
    }
    changed();
  }

  public synchronized Iterator<Object> iterator()
  {
    return new ArrayList<Object>(_list).iterator();
  }

  public synchronized Object[] toArray()
  {
    return _list.toArray();
  }

  public synchronized <T> T[] toArray(T[] a)
  {
    return _list.toArray(a);
  }

  /** Tells the listeners that the list is about to be stored. */
  public void internalPreprsist()
  {
    changed();
  }

  /** A deep copy, without listeners. */
  public synchronized ListStructure copy()
  {
    ListStructure l = newInstance();
    for (Object o : _list)
    {
      Object v = HashStructure.copyValue(o);
      l.adopt(v);
      l._list.add(v);
    }
    return l;
  }

  private void adopt(Object o)
  {
    if (o instanceof HashStructure)
    {
      ((HashStructure) o)._parent = this;
      ((HashStructure) o)._key = "#";
    }
  }

  private void changed()
  {
    if (_parent instanceof HashStructure)
      ((HashStructure) _parent).fireChange(_key, this);
  }

  public synchronized boolean equals(Object o)
  {
    return o instanceof ListStructure && _list.equals(((ListStructure) o)._list);
  }

  public synchronized int hashCode()
  {
    return _list.hashCode();
  }

  public synchronized String toString()
  {
    return _list.toString();
  }
}
