package oracle.ide.util;

/**
 * A dotted version number compared part by part.
 */
public class VersionNumber implements Comparable<VersionNumber>
{
  private final int[] _parts;
  private final String _text;

  public VersionNumber(String text)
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

  public int compareTo(VersionNumber o)
  {
    for (int i = 0; i < Math.max(_parts.length, o._parts.length); i++)
    {
      int a = i < _parts.length ? _parts[i] : 0, b = i < o._parts.length ? o._parts[i] : 0;
      if (a != b)
        return a < b ? -1 : 1;
    }
    return 0;
  }

  /** True when this is older than the other (or equal, when orEqual). */
  public boolean isBefore(VersionNumber other, boolean orEqual)
  {
    if (other == null)
      return false;
    int c = compareTo(other);
    return c < 0 || (orEqual && c == 0);
  }

  public boolean equals(Object o)
  {
    return o instanceof VersionNumber && compareTo((VersionNumber) o) == 0;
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
