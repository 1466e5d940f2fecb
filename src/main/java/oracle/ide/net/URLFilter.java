package oracle.ide.net;

import java.net.URL;

/**
 * Accepts URLs, e.g. for a file chooser; it has a description shown to the user.
 */
public interface URLFilter
{
  boolean accept(URL url);

  String getDescription();
}
