package oracle.ide.layout;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Turns URLs stored as strings in layouts back into URLs.
 */
public final class URL2String
{
  private URL2String()
  {
  }

  /** The URL of the string, or null when it is not a URL. */
  public static URL toURL(String s)
  {
    try
    {
      return s != null ? new URL(s) : null;
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }
}
