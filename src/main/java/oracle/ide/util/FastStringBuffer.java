/*
 * Wraps a StringBuilder with chaining appends, a length getter and setter, and toString for the
 * collected text.
 */
package oracle.ide.util;

/**
 * An unsynchronized string buffer.
 */
public class FastStringBuffer
{
  private final StringBuilder _sb = new StringBuilder();

  public FastStringBuffer append(Object o)
  {
    _sb.append(o);
    return this;
  }

  public FastStringBuffer append(char c)
  {
    _sb.append(c);
    return this;
  }

  public int getLength()
  {
    return _sb.length();
  }

  public void setLength(int length)
  {
    // Shrinking cuts the text; growing pads it with '\0' characters.
    _sb.setLength(length);
  }

  public String toString()
  {
    return _sb.toString();
  }
}
