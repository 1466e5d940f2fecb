// Stand-in for the utility library: list helpers.
package oracle.javatools.util;

import java.util.Collection;

public final class ListUtil
{
  private ListUtil()
  {
  }

  public static String join(Collection<?> items, String separator)
  {
    StringBuilder sb = new StringBuilder();
    for (Object o : items)
    {
      if (sb.length() > 0)
        sb.append(separator);
      sb.append(o);
    }
    return sb.toString();
  }
}
