/*
 * Gives the URL that locates an object and lets it change.
 */
package oracle.ide.model;

import java.net.URL;

public interface Locatable
{
  URL getURL();

  void setURL(URL url);
}
