// Stand-in for the utility library: two values.
package oracle.javatools.util;

public class Pair<F, S>
{
  private final F _first;
  private final S _second;

  public Pair(F first, S second)
  {
    _first = first;
    _second = second;
  }

  public F getFirst() { return _first; }

  public S getSecond() { return _second; }

  public boolean equals(Object o)
  {
    if (!(o instanceof Pair))
      return false;
    Pair p = (Pair) o;
    return (_first == null ? p._first == null : _first.equals(p._first))
        && (_second == null ? p._second == null : _second.equals(p._second));
  }

  public int hashCode()
  {
    return (_first != null ? _first.hashCode() : 0) * 31 + (_second != null ? _second.hashCode() : 0);
  }

  public String toString()
  {
    return "(" + _first + ", " + _second + ")";
  }
}
