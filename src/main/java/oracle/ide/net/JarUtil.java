package oracle.ide.net;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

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

  /** The entry names of an archive, or the file names below a folder (file: or jar: URL). */
  public static JarIndex getJarIndex(URL url) throws IOException
  {
    List<String> names = new ArrayList<String>();
    if (URLFileSystem.isDirectory(url))
      listFolder(url, "", names);
    else
      try (ZipFile zip = new ZipFile(URLFactory.decode(getJarFileURL(url).getPath())))
      {
        for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); )
          names.add(e.nextElement().getName());
      }
    return new JarIndex(names.toArray(new String[names.size()]));
  }

  private static void listFolder(URL folder, String prefix, List<String> names)
  {
    for (URL child : URLFileSystem.list(folder))
    {
      String name = prefix + URLFileSystem.getFileName(child);
      if (URLFileSystem.isDirectory(child))
        listFolder(child, name + "/", names);
      else
        names.add(name);
    }
  }
}
