/*
 * Serves read-only file operations for tip URLs by rewriting each URL to the jar URL with the same
 * remainder and delegating to URLFileSystem. Results that are URLs are mapped back to tip, so
 * callers stay in the tip scheme. Writes, deletes and folder creation are refused.
 */
package oracle.ide.test.internal;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFileSystemHelper;

/**
 * File operations on tip: URLs, done on the equal jar: URL of the archive.
 */
public class TipURLFileSystemHelper extends URLFileSystemHelper
{
  /** The URL of an entry ("" for the root) of a .tip archive. */
  public static URL newTipUrl(URL archive, String entry)
  {
    // The remainder is the archive URL, "!/", then the entry, e.g. archive file:/a/t.tip and entry
    // x/y give file:/a/t.tip!/x/y, the form toJar and toTip rely on.
    return URLFactory.newURL("tip", archive.toString() + "!/" + entry);
  }

  private static URL toJar(URL tip)
  {
    // Swaps only the scheme, assuming the string starts with "tip:": tip:file:/a/t.tip!/x/y
    // becomes jar:file:/a/t.tip!/x/y.
    return URLFactory.newURL("jar", tip.toString().substring("tip:".length()));
  }

  private static URL toTip(URL jar)
  {
    // The inverse of toJar, used on listed entries so they can be passed back into this helper.
    return URLFactory.newURL("tip", jar.toString().substring("jar:".length()));
  }

  public boolean exists(URL url) { return URLFileSystem.exists(toJar(url)); }

  public boolean isDirectory(URL url) { return URLFileSystem.isDirectory(toJar(url)); }

  /**
   * Entries are reported read-only without checking the archive, matching the refusals of
   * openOutputStream, delete and mkdirs.
   */
  public boolean isReadOnly(URL url) { return true; }

  public long lastModified(URL url) { return URLFileSystem.lastModified(toJar(url)); }

  public long getLength(URL url) { return URLFileSystem.getLength(toJar(url)); }

  public URL[] list(URL url)
  {
    // The array from the jar listing is rewritten in place, so each child comes back as a tip URL.
    URL[] urls = URLFileSystem.list(toJar(url));
    for (int i = 0; i < urls.length; i++)
      urls[i] = toTip(urls[i]);
    return urls;
  }

  public InputStream openInputStream(URL url) throws IOException
  {
    return URLFileSystem.openInputStream(toJar(url));
  }

  public java.io.OutputStream openOutputStream(URL url) throws IOException
  {
    // Writing is refused by throwing, so callers never receive a stream that would change the
    // archive.
    throw new IOException("Read-only archive entry " + url);
  }

  public void delete(URL url) throws IOException
  {
    throw new IOException("Read-only archive entry " + url);
  }

  public boolean mkdirs(URL url)
  {
    // Returns false rather than throwing, since mkdirs reports failure through its result.
    return false;
  }

  public String getPlatformPathName(URL url)
  {
    return URLFileSystem.getPlatformPathName(toJar(url));
  }
}
