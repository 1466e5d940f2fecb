package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;

/**
 * Makes URLs: file: URLs of files and directories (directories end with '/'), jar: URLs of
 * archive entries, and URLs of program-private protocols that wrap a file: URL.
 */
public final class URLFactory
{
  private URLFactory()
  {
  }

  /** Decodes %xx escapes of a URL path. */
  static String decode(String path)
  {
    try
    {
      return URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      return path;
    }
  }

  public static URL newURL(String spec)
  {
    try
    {
      return new URL(spec);
    }
    catch (MalformedURLException e)
    {
      return newFileURL(spec);
    }
  }

  /** A URL of the protocol with the rest of the spec, e.g. ("tip", "file:/a.tip!/"). */
  public static URL newURL(String protocol, String spec)
  {
    return newURLUnchecked(protocol + ":" + spec);
  }

  /** A URL relative to a base (a directory URL); spec may hold '/' steps. */
  public static URL newURL(URL base, String spec)
  {
    if (base == null)
      return newURL(spec);
    try
    {
      if ("jar".equals(base.getProtocol()))
        return newJarURL(JarUtil.getJarFileURL(base), JarUtil.getJarEntry(dir(base)) + spec);
      return new URL(dir(base), spec.replace(" ", "%20"));
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  private static URL dir(URL url)
  {
    return url.toString().endsWith("/") ? url : newURLUnchecked(url.toString() + "/");
  }

  private static URL newURLUnchecked(String spec)
  {
    try
    {
      return new URL(spec);
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  public static URL newFileURL(String path)
  {
    return newFileURL(new File(path));
  }

  public static URL newFileURL(File file)
  {
    try
    {
      String s = file.getAbsoluteFile().toURI().toURL().toString();
      return new URL(s.endsWith("/") ? s.substring(0, s.length() - 1) : s);
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  public static URL newFileURL(URL base, String spec)
  {
    return newURL(base, spec);
  }

  public static URL newDirURL(String path)
  {
    return newDirURL(new File(path));
  }

  public static URL newDirURL(File dir)
  {
    return dir(newFileURL(dir));
  }

  public static URL newDirURL(URL base, String spec)
  {
    return dir(newURL(base, spec));
  }

  /** The URL of an entry of an archive: jar:&lt;archive&gt;!/&lt;entry&gt;. */
  public static URL newJarURL(URL archive, String entry)
  {
    if (archive.toString().endsWith("/"))
      return newURL(archive, entry);
    return newURLUnchecked("jar:" + archive.toString() + "!/" + (entry != null ? entry : ""));
  }

  /** A URL of a program-private protocol whose path is the file URL's path. */
  public static URL newIdeURL(String protocol, URL fileURL)
  {
    try
    {
      return new URL(protocol, "", -1, fileURL.getPath(), new URLStreamHandler()
      {
        protected URLConnection openConnection(URL u) throws IOException
        {
          return new URL("file", "", u.getPath()).openConnection();
        }
      });
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  public static URL replacePathPart(URL url, String newPath)
  {
    try
    {
      return new URL(url.getProtocol(), url.getHost(), url.getPort(), newPath + (url.getRef() != null ? "#" + url.getRef() : ""));
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  public static URL replaceRefPart(URL url, String ref)
  {
    String s = url.toString();
    int hash = s.indexOf('#');
    if (hash >= 0)
      s = s.substring(0, hash);
    return newURLUnchecked(ref != null ? s + "#" + ref : s);
  }

  /** The first URL in the directory whose name, from the generator, is not taken. */
  public static URL newUniqueURL(URL dir, NameGenerator generator)
  {
    while (true)
    {
      URL url = newURL(dir, generator.nextName());
      if (!URLFileSystem.isBound(url))
        return url;
    }
  }
}
