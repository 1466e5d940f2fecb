package oracle.ide.net;

import java.net.URL;

/**
 * Parts of jar: URLs.
 */
public final class JarUtil
{
  private JarUtil()
  {
  }

  public static boolean isJarURL(URL url)
  {
    return url != null && "jar".equals(url.getProtocol());
  }

  /** The archive's URL of a jar: URL; other URLs are returned as they are. */
  public static URL getJarFileURL(URL url)
  {
    if (!isJarURL(url))
      return url;
    String s = url.toString().substring(4);
    int bang = s.indexOf("!/");
    return URLFactory.newURL(bang >= 0 ? s.substring(0, bang) : s);
  }

  /** The entry path of a jar: URL, or the URL's path for other URLs. */
  public static String getJarEntry(URL url)
  {
    if (url == null)
      return "";
    if (!isJarURL(url))
    {
      String p = url.getPath();
      return p.startsWith("/") ? p.substring(1) : p;
    }
    String s = url.toString();
    int bang = s.indexOf("!/");
    return bang >= 0 ? s.substring(bang + 2) : "";
  }

  public static JarIndex getJarIndex(URL url)
  {
    return new JarIndex(getJarFileURL(url));
  }
}
