package oracle.ide.net;

import java.io.File;
import java.net.URL;

/**
 * The helper of a program-private protocol whose URLs wrap a file: URL in their path
 * (see URLFactory.newIdeURL).
 */
public class IdeURLFileSystemHelper extends URLFileSystemHelper
{
  protected File toFile(URL url)
  {
    if (url == null)
      return null;
    if ("file".equals(url.getProtocol()))
      return super.toFile(url);
    return new File(URLFactory.decode(url.getPath()));
  }
}
