package oracle.ide.net;

import java.net.URL;
import java.util.Comparator;

/**
 * Orders URLs by their text.
 */
public class URLComparator implements Comparator<URL>
{
  public int compare(URL a, URL b)
  {
    return a.toString().compareTo(b.toString());
  }
}
