// Stand-in for the help engine library (oracle.help): the page, or the anchor in it, shown by a browser
// changed.
package oracle.help.htmlBrowser;

import java.net.URL;

import java.util.EventObject;

public class URLEvent extends EventObject
{
  private URL _url;

  public URLEvent(Object source, URL url)
  {
    super(source);
    _url = url;
  }

  public URL getURL()
  {
    return _url;
  }
}
