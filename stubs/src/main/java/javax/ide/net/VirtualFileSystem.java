// Stand-in for the extension API library: turns URIs into URLs (file: and jar: only).
package javax.ide.net;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

public class VirtualFileSystem
{
  private static final VirtualFileSystem INSTANCE = new VirtualFileSystem();

  public static VirtualFileSystem getVirtualFileSystem()
  {
    return INSTANCE;
  }

  public URL toURL(URI uri)
  {
    try
    {
      return uri.toURL();
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }
}
