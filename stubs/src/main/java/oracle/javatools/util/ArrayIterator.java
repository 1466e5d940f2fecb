// Stand-in for the utility library: iterates over a range of an array.
package oracle.javatools.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator<T> implements Iterator<T>
{
  private final T[] _array;
  private int _next;
  private final int _end;

  public ArrayIterator(T[] array, int start, int end)
  {
    _array = array;
    _next = start;
    _end = end;
  }

  public boolean hasNext() { return _next < _end; }

  public T next()
  {
    if (_next >= _end)
      throw new NoSuchElementException();
    return _array[_next++];
  }

  public void remove() { throw new UnsupportedOperationException(); }
}
