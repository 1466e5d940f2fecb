// Stand-in for the help engine library (oracle.help): a target given as a URL string, relative to an
// optional base URL.
package oracle.help.common;

import java.net.MalformedURLException;
import java.net.URL;

public class SimpleURLTarget extends Target
{
  private URL _base;
  private String _url;

  public SimpleURLTarget(URL base, String url)
  {
    _base = base;
    _url = url;
  }

  public URL getURL() throws MalformedURLException
  {
    return _base == null ? new URL(_url) : new URL(_base, _url);
  }

  public String toString()
  {
    return _url;
  }
}
