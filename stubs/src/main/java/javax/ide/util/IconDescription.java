// Stand-in for the extension API library: an icon named by a resource path and its class loader.
package javax.ide.util;

import java.net.URL;

public final class IconDescription
{
  private final ClassLoader _loader;
  private final String _path;

  public IconDescription(ClassLoader loader, String path)
  {
    _loader = loader;
    _path = path;
  }

  public URL getURL() throws MissingIconException
  {
    URL url = _loader.getResource(_path);
    if (url == null)
      throw new MissingIconException(_path);
    return url;
  }
}
