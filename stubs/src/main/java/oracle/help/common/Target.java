// Stand-in for the help engine library (oracle.help): where a topic leads, resolved to a URL.
package oracle.help.common;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class Target
{
  public abstract URL getURL() throws MalformedURLException;
}
