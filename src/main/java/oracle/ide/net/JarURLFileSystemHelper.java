/*
 * Answers file queries for jar: URLs by opening the archive named before "!/" as a ZipFile on each
 * call and looking up the entry named after it. Each method closes the archive before it returns,
 * except openInputStream, whose stream closes it instead. Folders are worked out from entry names
 * that share a "dir/" prefix, because an archive need not store an entry for each folder. Writing,
 * deleting and making folders are refused.
 */
package oracle.ide.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads jar: URLs ("jar:file:/a.jar!/dir/x") from the archive; entries are read-only.
 */
class JarURLFileSystemHelper extends URLFileSystemHelper
{
  private ZipFile open(URL url) throws IOException
  {
    URL jar = JarUtil.getJarFileURL(url);
    // The archive path is decoded from %xx escapes, so an archive whose path has spaces opens as a
    // local file.
    return new ZipFile(URLFactory.decode(jar.getPath()));
  }

  public boolean exists(URL url)
  {
    String entry = JarUtil.getJarEntry(url);
    // An empty entry means the archive itself, so the question goes to the archive's own URL.
    if (entry.length() == 0)
      return URLFileSystem.exists(JarUtil.getJarFileURL(url));
    try (ZipFile zip = open(url))
    {
      // An entry with no record of its own still counts when other entries lie below it: a stored
      // "dir/x" makes "dir" exist.
      return zip.getEntry(entry) != null || hasEntriesUnder(zip, entry);
    }
    catch (IOException e)
    {
      return false;
    }
  }

  public boolean isDirectory(URL url)
  {
    String entry = JarUtil.getJarEntry(url);
    if (entry.length() == 0)
      return true;
    try (ZipFile zip = open(url))
    {
      ZipEntry ze = zip.getEntry(entry);
      // A stored entry that is not a folder is a file. Any other name is a folder only when
      // something lies below it.
      if (ze != null && !ze.isDirectory())
        return false;
      return hasEntriesUnder(zip, entry);
    }
    catch (IOException e)
    {
      return false;
    }
  }

  /** True when the archive has entries in the folder of the entry name. */
  private static boolean hasEntriesUnder(ZipFile zip, String entry)
  {
    // The added '/' keeps "a" from matching a sibling such as "ab/c".
    String dir = entry.endsWith("/") ? entry : entry + "/";
    for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); )
      if (e.nextElement().getName().startsWith(dir))
        return true;
    return false;
  }

  public boolean isReadOnly(URL url)
  {
    return true;
  }

  public long lastModified(URL url)
  {
    try (ZipFile zip = open(url))
    {
      ZipEntry ze = zip.getEntry(JarUtil.getJarEntry(url));
      return ze != null ? ze.getTime() : 0;
    }
    catch (IOException e)
    {
      return 0;
    }
  }

  public long getLength(URL url)
  {
    try (ZipFile zip = open(url))
    {
      ZipEntry ze = zip.getEntry(JarUtil.getJarEntry(url));
      return ze != null ? ze.getSize() : 0;
    }
    catch (IOException e)
    {
      return 0;
    }
  }

  /** The direct children of a directory entry. */
  public URL[] list(URL url)
  {
    String entry = JarUtil.getJarEntry(url);
    String dir = entry.length() == 0 || entry.endsWith("/") ? entry : entry + "/";
    Set<String> names = new LinkedHashSet<String>();
    try (ZipFile zip = open(url))
    {
      for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); )
      {
        String name = e.nextElement().getName();
        // Skips names outside the folder, and the folder's own entry, whose name equals the
        // prefix.
        if (!name.startsWith(dir) || name.length() == dir.length())
          continue;
        String rest = name.substring(dir.length());
        int slash = rest.indexOf('/');
        // Keeps only the first step below the folder. For the folder "d/" and the name
        // "d/e/f.txt", rest is "e/f.txt" and "d/e/" is added. The LinkedHashSet drops repeats from
        // other files in "e/" and keeps archive order.
        names.add(slash >= 0 ? dir + rest.substring(0, slash + 1) : dir + rest);
      }
    }
    catch (IOException e)
    {
      return new URL[0];
    }
    URL jar = JarUtil.getJarFileURL(url);
    List<URL> urls = new ArrayList<URL>();
    for (String name : names)
      urls.add(URLFactory.newJarURL(jar, name));
    return urls.toArray(new URL[urls.size()]);
  }

  public InputStream openInputStream(URL url) throws IOException
  {
    final ZipFile zip = open(url);
    ZipEntry ze = zip.getEntry(JarUtil.getJarEntry(url));
    if (ze == null)
    {
      // Closes the archive here, because no stream will be returned to own it.
      zip.close();
      throw new java.io.FileNotFoundException(url.toString());
    }
    // Closing the returned stream closes the entry stream and then the ZipFile, so the caller's
    // close releases the archive.
    return new java.io.FilterInputStream(zip.getInputStream(ze))
    {
      public void close() throws IOException
      {
        super.close();
        zip.close();
      }
    };
  }

  public java.io.OutputStream openOutputStream(URL url) throws IOException
  {
    throw new IOException("Read-only archive entry " + url);
  }

  public void delete(URL url) throws IOException
  {
    throw new IOException("Read-only archive entry " + url);
  }

  public boolean mkdirs(URL url)
  {
    return false;
  }

  public String getPlatformPathName(URL url)
  {
    // Gives the archive's platform path, then "!/", then the entry name.
    return URLFileSystem.getPlatformPathName(JarUtil.getJarFileURL(url)) + "!/" + JarUtil.getJarEntry(url);
  }
}
