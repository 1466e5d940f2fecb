package oracle.ide.util;

import oracle.javatools.util.Version;

/**
 * A dotted version number compared part by part.
 */
public class VersionNumber extends Version
{
  public VersionNumber(String text)
  {
    super(text);
  }

  /** True when this is older than the other (or equal, when orEqual). */
  public boolean isBefore(VersionNumber other, boolean orEqual)
  {
    if (other == null)
      return false;
    int c = compareTo(other);
    return c < 0 || (orEqual && c == 0);
  }
}
