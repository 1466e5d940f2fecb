/*
 * Routes file operations on URLs to a helper chosen by the URL's protocol. The file and jar
 * protocols have built-in helpers, other protocols can be registered, and a null URL or an unknown
 * protocol falls back to the file helper. Name and path work, such as suffixes, parents, relative
 * specs and equality, is done on the URL text itself. Deletions and read-only changes are
 * announced to the registered listeners after the helper succeeds. isBound combines real existence
 * with the registered tests, and URLFactory.newUniqueURL depends on it to skip names already in
 * use.
 */
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;

/**
 * File operations on URLs. Each protocol has a helper: file: URLs work on the local file
 * system, jar: URLs read zip archives; other helpers are registered by protocol.
 */
public final class URLFileSystem
{
  /** What a directory listing tells of one entry. */
  public static class FileInfo
  {
    private final URL _url;
    private final boolean _directory;
    private final long _lastModified;
    private final long _length;
    private final boolean _hidden;

    /**
     * Built by a helper's ls. The final fields hold values read once, so later changes to the file
     * do not show here.
     */
    public FileInfo(URL url, boolean directory, long lastModified, long length, boolean hidden)
    {
      _url = url;
      _directory = directory;
      _lastModified = lastModified;
      _length = length;
      _hidden = hidden;
    }

    public URL getURL() { return _url; }

    public boolean isDirectory() { return _directory; }

    public long lastModified() { return _lastModified; }

    public long length() { return _length; }

    public boolean isHidden() { return _hidden; }
  }

  /**
   * Serves both as the registered "file" helper and as the fallback for any protocol with no
   * helper.
   */
  private static final URLFileSystemHelper FILE_HELPER = new URLFileSystemHelper();
  /**
   * A concurrent map, so helpers can be registered while lookups run. Registering the same
   * protocol again replaces the earlier helper, including the built-in file and jar helpers.
   */
  private static final Map<String, URLFileSystemHelper> _helpers = new ConcurrentHashMap<String, URLFileSystemHelper>();
  /**
   * Copy-on-write lists let isBound, fire and the installed factory loop over their entries while
   * other threads add to them.
   */
  private static final List<URLExistsTest> _existsTests = new CopyOnWriteArrayList<URLExistsTest>();
  private static final List<URLFileSystemListener> _listeners = new CopyOnWriteArrayList<URLFileSystemListener>();
  private static final List<URLStreamHandlerFactory> _factories = new CopyOnWriteArrayList<URLStreamHandlerFactory>();
  /**
   * Guarded by the class lock in addURLStreamHandlerFactory, because the JVM accepts
   * URL.setURLStreamHandlerFactory only once and throws an Error on a second call.
   */
  private static boolean _factoryInstalled;

  static
  {
    _helpers.put("file", FILE_HELPER);
    _helpers.put("jar", new JarURLFileSystemHelper());
  }

  private URLFileSystem()
  {
  }

  // ---- helpers and hooks ----

  public static void registerHelper(String protocol, URLFileSystemHelper helper)
  {
    _helpers.put(protocol, helper);
  }

  public static URLFileSystemHelper findHelper(URL url)
  {
    URLFileSystemHelper h = url != null ? _helpers.get(url.getProtocol()) : null;
    // Without this fallback, a null URL or an unregistered protocol would leave callers with no
    // helper.
    return h != null ? h : FILE_HELPER;
  }

  /** A test that says a URL is in use though no file exists, e.g. a cached unsaved document. */
  public static void addExistsTest(URLExistsTest test)
  {
    _existsTests.add(test);
  }

  /** True when a file exists or an exists test claims the URL. */
  public static boolean isBound(URL url)
  {
    if (exists(url))
      return true;
    for (URLExistsTest t : _existsTests)
      if (t.urlExists(url))
        return true;
    return false;
  }

  public static void addURLFileSystemListener(URL url, URLFileSystemListener listener)
  {
    // Every listener receives each event that is fired, whatever URL it was added with.
    _listeners.add(listener);
  }

  private static void fire(int type, URL url)
  {
    URLFileSystemEvent e = new URLFileSystemEvent(url, type);
    for (URLFileSystemListener l : _listeners)
      l.notifyEvent(e);
  }

  /** Lets new URL(...) understand more protocols; the factories are asked in order. */
  public static synchronized void addURLStreamHandlerFactory(URLStreamHandlerFactory factory)
  {
    // Factories added later are still asked, because the installed factory reads the shared list
    // on every lookup.
    _factories.add(factory);
    if (!_factoryInstalled)
    {
      _factoryInstalled = true;
      // Installs a single delegating factory, since the JVM takes only one.
      URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory()
      {
        public URLStreamHandler createURLStreamHandler(String protocol)
        {
          for (URLStreamHandlerFactory f : _factories)
          {
            URLStreamHandler h = f.createURLStreamHandler(protocol);
            // The first factory that returns a handler wins. If all return null, the JVM falls
            // back to its built-in handlers.
            if (h != null)
              return h;
          }
          return null;
        }
      });
    }
  }

  // ---- queries ----

  public static boolean exists(URL url)
  {
    return url != null && findHelper(url).exists(url);
  }

  public static boolean isDirectory(URL url)
  {
    return url != null && findHelper(url).isDirectory(url);
  }

  /** True when the URL's path ends with '/'. */
  public static boolean isDirectoryPath(URL url)
  {
    // A check on the text only, with no file access, so a directory URL without a trailing '/'
    // gives false.
    return url != null && url.getPath().endsWith("/");
  }

  public static boolean isReadOnly(URL url)
  {
    return findHelper(url).isReadOnly(url);
  }

  public static boolean setReadOnly(URL url, boolean readOnly)
  {
    boolean done = findHelper(url).setReadOnly(url, readOnly);
    // Listeners hear of the change only when the helper reports success.
    if (done)
      fire(URLFileSystemEvent.READ_ONLY_CHANGED, url);
    return done;
  }

  public static boolean canRead(URL url)
  {
    return findHelper(url).canRead(url);
  }

  public static boolean isHidden(URL url)
  {
    return findHelper(url).isHidden(url);
  }

  public static boolean isLocal(URL url)
  {
    return url != null && ("file".equals(url.getProtocol()) || "jar".equals(url.getProtocol()));
  }

  public static boolean isRoot(URL url)
  {
    if (url == null || !"file".equals(url.getProtocol()))
      return false;
    File f = new File(URLFactory.decode(url.getPath()));
    return f.getParentFile() == null;
  }

  public static boolean isLocalFileSystemCaseSensitive()
  {
    // The two File objects are equal only where the platform compares paths without regard to
    // case.
    return !new File("a").equals(new File("A"));
  }

  public static long lastModified(URL url)
  {
    return findHelper(url).lastModified(url);
  }

  public static long getLength(URL url)
  {
    return findHelper(url).getLength(url);
  }

  public static URL[] list(URL url)
  {
    return findHelper(url).list(url);
  }

  public static FileInfo[] ls(URL url)
  {
    return findHelper(url).ls(url);
  }

  public static URL[] listRoots()
  {
    File[] roots = File.listRoots();
    URL[] urls = new URL[roots.length];
    for (int i = 0; i < roots.length; i++)
      urls[i] = URLFactory.newDirURL(roots[i]);
    return urls;
  }

  // ---- names ----

  public static String getFileName(URL url)
  {
    return findHelper(url).getFileName(url);
  }

  /** The file name without its suffix. */
  public static String getName(URL url)
  {
    String name = getFileName(url);
    int dot = name.lastIndexOf('.');
    // Using dot > 0 keeps a name that starts with a dot whole: ".profile" stays ".profile", and
    // "a.tar.gz" gives "a.tar".
    return dot > 0 ? name.substring(0, dot) : name;
  }

  /** The suffix of the file name, with its dot, or "". */
  public static String getSuffix(URL url)
  {
    if (url == null)
      return "";
    String name = getFileName(url);
    int dot = name.lastIndexOf('.');
    // Unlike getName, a leading dot counts here: ".profile" has the suffix ".profile", and
    // "a.tar.gz" gives ".gz".
    return dot >= 0 ? name.substring(dot) : "";
  }

  public static boolean hasSuffix(URL url, String suffix)
  {
    // Ignores case. An empty suffix matches every URL, which is how the one-argument
    // DefaultURLFilter accepts everything.
    return url != null && getFileName(url).toLowerCase().endsWith(suffix.toLowerCase());
  }

  public static boolean hasSuffix(URL url, String[] suffixes)
  {
    for (String s : suffixes)
      if (hasSuffix(url, s))
        return true;
    return false;
  }

  /** The URL with its old suffix replaced by the new one (an empty old suffix appends). */
  public static URL convertSuffix(URL url, String oldSuffix, String newSuffix)
  {
    String s = url.toString();
    boolean dir = s.endsWith("/");
    // The trailing '/' is dropped and not put back: "file:/a/b.old/" with ".old" to ".new" gives
    // "file:/a/b.new".
    if (dir)
      s = s.substring(0, s.length() - 1);
    // When the URL does not end with the old suffix, the new one is simply appended: "x.txt" with
    // ".java" to ".class" gives "x.txt.class".
    if (oldSuffix != null && oldSuffix.length() > 0 && s.endsWith(oldSuffix))
      s = s.substring(0, s.length() - oldSuffix.length());
    return URLFactory.newURL(s + (newSuffix != null ? newSuffix : ""));
  }

  public static String getPlatformPathName(URL url)
  {
    return url != null ? findHelper(url).getPlatformPathName(url) : null;
  }

  public static String toDisplayString(URL url)
  {
    return getPlatformPathName(url);
  }

  public static String getSystemDisplayName(URL url)
  {
    return getFileName(url);
  }

  public static Icon getDefaultIcon(URL url)
  {
    return findHelper(url).getDefaultIcon(url);
  }

  public static URL getParent(URL url)
  {
    if (url == null)
      return null;
    if ("jar".equals(url.getProtocol()))
    {
      String entry = JarUtil.getJarEntry(url);
      // The parent of an archive's root is the folder that holds the archive.
      if (entry.length() == 0)
        return getParent(JarUtil.getJarFileURL(url));
      String e = entry.endsWith("/") ? entry.substring(0, entry.length() - 1) : entry;
      int slash = e.lastIndexOf('/');
      // "jar:file:/a.jar!/d/e/f" gives "jar:file:/a.jar!/d/e/", and "!/d/" gives "!/".
      return URLFactory.newJarURL(JarUtil.getJarFileURL(url), slash >= 0 ? e.substring(0, slash + 1) : "");
    }
    String path = url.getPath();
    if (path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    int slash = path.lastIndexOf('/');
    if (slash < 0 || path.length() == 0)
      return null;
    // "file:/a/b/c" and "file:/a/b/" both give "file:/a/". The path "/" trims to "" and gives
    // null, and "/a" gives "/".
    return URLFactory.replacePathPart(url, path.substring(0, slash + 1));
  }

  public static boolean equals(URL a, URL b)
  {
    if (a == null || b == null)
      return a == b;
    String sa = strip(a.toString());
    String sb = strip(b.toString());
    // A trailing '/' is ignored on both sides. File URLs compare without case only on a
    // case-insensitive file system, and other protocols always compare exactly.
    return isLocalFileSystemCaseSensitive() || !"file".equals(a.getProtocol()) ? sa.equals(sb) : sa.equalsIgnoreCase(sb);
  }

  private static String strip(String s)
  {
    return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
  }

  /** True when url lies under base (or is base). */
  public static boolean isBaseURLFor(URL base, URL url)
  {
    if (base == null || url == null)
      return false;
    String b = base.toString();
    if (!b.endsWith("/"))
      b = b + "/";
    String u = url.toString();
    // The added '/' stops "file:/a/bc" from matching the base "file:/a/b". The second test lets a
    // base match itself, with or without its '/'.
    return u.startsWith(b) || strip(u).equals(strip(b));
  }

  /** The URL with "." and ".." steps removed. */
  public static URL canonicalize(URL url)
  {
    if (url == null || !"file".equals(url.getProtocol()))
      return url;
    try
    {
      // Resolves the path through the file system. The directory or file form of the result
      // follows the input's trailing '/'. On IOException the URL comes back unchanged.
      File f = new File(URLFactory.decode(url.getPath())).getCanonicalFile();
      return isDirectoryPath(url) ? URLFactory.newDirURL(f) : URLFactory.newFileURL(f);
    }
    catch (IOException e)
    {
      return url;
    }
  }

  /** As toRelativeSpec(url, base); with mustBeDescendant, null when url is not below base. */
  public static String toRelativeSpec(URL url, URL base, boolean mustBeDescendant)
  {
    if (mustBeDescendant && !isBaseURLFor(base, url))
      return null;
    return toRelativeSpec(url, base);
  }

  /** The spec of url relative to the base directory, or its full form when not below it. */
  public static String toRelativeSpec(URL url, URL base)
  {
    if (url == null)
      return null;
    // A missing base, or a different protocol, gives the full URL text.
    if (base == null || !url.getProtocol().equals(base.getProtocol()))
      return url.toString();
    String b = base.getPath();
    // A base without a trailing '/' is taken as a file, so its folder is used: "/a/b/c.txt"
    // becomes "/a/b/".
    if (!b.endsWith("/"))
      b = b.substring(0, b.lastIndexOf('/') + 1);
    String u = url.getPath();
    String[] bp = b.split("/");
    // The limit of -1 keeps a trailing empty part, so a directory URL keeps its '/' in the result.
    String[] up = u.split("/", -1);
    int i = 0;
    // Stops before the last step of url's path, so the file name itself is always kept.
    while (i < bp.length && i < up.length - 1 && bp[i].equals(up[i]))
      i++;
    StringBuilder sb = new StringBuilder();
    // With the base "/a/b/" and the path "/a/c/d.txt", bp is ["", "a", "b"] and up is ["", "a",
    // "c", "d.txt"]. i stops at 2, "b" adds one "../", then "c/" and "d.txt" follow, giving
    // "../c/d.txt".
    for (int j = i; j < bp.length; j++)
      if (bp[j].length() > 0)
        sb.append("../");
    for (int j = i; j < up.length; j++)
    {
      sb.append(up[j]);
      if (j < up.length - 1)
        sb.append('/');
    }
    return sb.toString();
  }

  // ---- changes ----

  public static boolean mkdirs(URL url)
  {
    return findHelper(url).mkdirs(url);
  }

  /** Deletes a file or an empty directory; false when it could not be deleted. */
  public static boolean delete(URL url)
  {
    try
    {
      // The helper reports failure by throwing. The event is fired only after it returns normally.
      findHelper(url).delete(url);
    }
    catch (IOException e)
    {
      return false;
    }
    fire(URLFileSystemEvent.DELETED, url);
    return true;
  }

  public static boolean renameTo(URL from, URL to)
  {
    return findHelper(from).renameTo(from, to);
  }

  /** Copies a file; the target's folders are made as needed. */
  public static void copy(URL source, URL target) throws IOException
  {
    // The target is opened through its helper, so for file: URLs missing target folders are made
    // by openOutputStream. Both streams are closed even when copying fails.
    try (InputStream in = openInputStream(source); OutputStream out = openOutputStream(target))
    {
      byte[] buf = new byte[8192];
      // Stops at -1. With a non-empty buffer, read never returns 0.
      for (int n; (n = in.read(buf)) > 0; )
        out.write(buf, 0, n);
    }
  }

  public static InputStream openInputStream(URL url) throws IOException
  {
    return findHelper(url).openInputStream(url);
  }

  public static OutputStream openOutputStream(URL url) throws IOException
  {
    return findHelper(url).openOutputStream(url);
  }

  public static Reader createReader(URL url, String encoding) throws IOException
  {
    InputStream in = openInputStream(url);
    try
    {
      // A bad encoding name makes the reader constructor throw UnsupportedEncodingException, an
      // IOException. The stream is then closed before the exception is rethrown, so it is not left
      // open.
      return encoding != null ? new InputStreamReader(in, encoding) : new InputStreamReader(in);
    }
    catch (IOException e)
    {
      in.close();
      throw e;
    }
  }

  public static URL createTempFile(String prefix, String suffix, URL directory) throws IOException
  {
    // A null directory makes File.createTempFile use the system's default temporary folder.
    File dir = directory != null ? new File(URLFactory.decode(directory.getPath())) : null;
    return URLFactory.newFileURL(File.createTempFile(prefix, suffix, dir));
  }
}
