// Stand-in for the utility library: a dotted version number compared part by part.
package oracle.javatools.util;

public class Version implements Comparable<Version>
{
  private final int[] _parts;
  private final String _text;

  public Version(String text)
  {
    _text = text;
    String[] s = text.split("\\.");
    _parts = new int[s.length];
    for (int i = 0; i < s.length; i++)
    {
      String digits = s[i].replaceAll("\\D.*", "");
      _parts[i] = digits.length() > 0 ? Integer.parseInt(digits) : 0;
    }
  }

  public int compareTo(Version o)
  {
    for (int i = 0; i < Math.max(_parts.length, o._parts.length); i++)
    {
      int a = i < _parts.length ? _parts[i] : 0, b = i < o._parts.length ? o._parts[i] : 0;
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
    return _text.replaceAll("(\\.0)+$", "").hashCode();
  }

  public String toString()
  {
    return _text;
  }
}
