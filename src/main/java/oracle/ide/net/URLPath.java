/*
 * Keeps URLs in insertion order, skipping nulls and any URL that URLFileSystem.equals finds
 * already present, so add, remove and contains all compare through that method rather than
 * URL.equals. Readers get copies (arrays, lists, iterators), so changing what they return leaves
 * the path alone. toString joins the platform path names with the platform path separator, giving
 * a class-path-like string.
 */
package oracle.ide.net;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered list of URLs without duplicates, such as a class path.
 */
public class URLPath implements Iterable<URL>
{
  private final List<URL> _entries = new ArrayList<URL>();

  public URLPath()
  {
  }

  public URLPath(URL url)
  {
    add(url);
  }

  public URLPath(URL[] urls)
  {
    add(urls);
  }

  public URLPath(URLPath path)
  {
    if (path != null)
      _entries.addAll(path._entries);
  }

  public void add(URL url)
  {
    // contains scans the whole list, so building a path of n URLs costs about n squared
    // comparisons.
    if (url != null && !contains(url))
      _entries.add(url);
  }

  public void add(URL[] urls)
  {
    for (URL url : urls)
      add(url);
  }

  public void add(URLPath path)
  {
    for (URL url : path._entries)
      add(url);
  }

  public boolean remove(URL url)
  {
    // Only the first match is removed, which is enough because add never stores two matching URLs.
    for (Iterator<URL> i = _entries.iterator(); i.hasNext(); )
      if (URLFileSystem.equals(i.next(), url))
      {
        i.remove();
        return true;
      }
    return false;
  }

  public boolean contains(URL url)
  {
    for (URL u : _entries)
      if (URLFileSystem.equals(u, url))
        return true;
    return false;
  }

  /** The path of url relative to the first entry that contains it, or null. */
  public String toRelativePath(URL url)
  {
    for (URL root : _entries)
    {
      if (URLFileSystem.isBaseURLFor(root, url))
      {
        String r = root.toString(), u = url.toString();
        if (!r.endsWith("/"))
          r = r + "/";
        // Example: root file:/a and url file:/a/b/c.jar give b/c.jar once the slash is appended; a
        // url equal to the root gives an empty string.
        return u.length() > r.length() ? u.substring(r.length()) : "";
      }
    }
    return null;
  }

  public int size()
  {
    return _entries.size();
  }

  public URL[] getEntries()
  {
    return _entries.toArray(new URL[_entries.size()]);
  }

  public List<URL> asList()
  {
    return new ArrayList<URL>(_entries);
  }

  public Iterator<URL> iterator()
  {
    // Iterates a copy, so the path may change during iteration and Iterator.remove has no effect
    // on it.
    return asList().iterator();
  }

  public boolean equals(Object o)
  {
    // Compares entries in order with URL.equals, not URLFileSystem.equals, so two paths that
    // contains treats as alike may still be unequal.
    return o instanceof URLPath && _entries.equals(((URLPath) o)._entries);
  }

  public int hashCode()
  {
    return _entries.hashCode();
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (URL u : _entries)
    {
      if (sb.length() > 0)
        sb.append(java.io.File.pathSeparatorChar);
      sb.append(URLFileSystem.getPlatformPathName(u));
    }
    return sb.toString();
  }
}
