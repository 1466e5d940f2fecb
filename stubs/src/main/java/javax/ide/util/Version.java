// Stand-in for the extension API library: a dotted version number such as 10.1.3 or 11.1.1.0.
// Non-numeric tails of a part (10.1.29ER1) are ignored when comparing.
package javax.ide.util;

public final class Version implements Comparable<Version>
{
  private final String _text;
  private final int[] _parts;

  public Version(String text)
  {
    if (!isValid(text))
      throw new NumberFormatException("Not a version: " + text);
    _text = text;
    String[] s = text.split("\\.");
    _parts = new int[s.length];
    for (int i = 0; i < s.length; i++)
    {
      int j = 0;
      while (j < s[i].length() && Character.isDigit(s[i].charAt(j)))
        j++;
      _parts[i] = Integer.parseInt(s[i].substring(0, j));
    }
  }

  /** A version is digits, then dot-separated parts that each start with a digit. */
  public static boolean isValid(String text)
  {
    return text != null && text.matches("\\d+\\w*(\\.\\d+\\w*)*");
  }

  public int compareTo(Version o)
  {
    int n = Math.max(_parts.length, o._parts.length);
    for (int i = 0; i < n; i++)
    {
      int a = i < _parts.length ? _parts[i] : 0;
      int b = i < o._parts.length ? o._parts[i] : 0;
      if (a != b)
        return a < b ? -1 : 1;
    }
    return 0;
  }

  public boolean equals(Object o)
  {
    return o instanceof Version && compareTo((Version) o) == 0;
  }

  public int hashCode()
  {
    int h = 0, n = _parts.length;
    while (n > 0 && _parts[n - 1] == 0)
      n--;
    for (int i = 0; i < n; i++)
      h = h * 31 + _parts[i];
    return h;
  }

  public String toString()
  {
    return _text;
  }
}
