/*
 * Carries out file operations for file: URLs by turning each URL into a java.io.File through
 * toFile and calling the matching File method. Subclasses override toFile, or single methods, for
 * other protocols. When toFile gives null, queries answer false or 0, lists are empty, writes fail
 * with IOException, and reading falls back to the URL's own stream.
 */
package oracle.ide.net;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/**
 * The file operations for the URLs of one protocol. This base works on file: URLs through
 * java.io.File; URLFileSystem picks the helper by protocol.
 */
public class URLFileSystemHelper
{
  /** The local file of a URL, or null when it has none. */
  protected File toFile(URL url)
  {
    // Decodes %xx escapes, so "a%20b" maps to the file "a b".
    return url != null && "file".equals(url.getProtocol()) ? new File(URLFactory.decode(url.getPath())) : null;
  }

  public boolean exists(URL url)
  {
    File f = toFile(url);
    return f != null && f.exists();
  }

  public boolean isDirectory(URL url)
  {
    File f = toFile(url);
    return f != null && f.isDirectory();
  }

  public boolean isReadOnly(URL url)
  {
    File f = toFile(url);
    // A missing file does not count as read-only.
    return f != null && f.exists() && !f.canWrite();
  }

  public boolean setReadOnly(URL url, boolean readOnly)
  {
    File f = toFile(url);
    return f != null && f.setWritable(!readOnly);
  }

  public boolean canRead(URL url)
  {
    File f = toFile(url);
    return f != null && f.canRead();
  }

  public boolean isHidden(URL url)
  {
    File f = toFile(url);
    return f != null && f.isHidden();
  }

  public long lastModified(URL url)
  {
    File f = toFile(url);
    return f != null ? f.lastModified() : 0;
  }

  public long getLength(URL url)
  {
    File f = toFile(url);
    return f != null ? f.length() : 0;
  }

  public URL[] list(URL url)
  {
    File f = toFile(url);
    File[] files = f != null ? f.listFiles() : null;
    if (files == null)
      return new URL[0];
    URL[] urls = new URL[files.length];
    for (int i = 0; i < files.length; i++)
      urls[i] = files[i].isDirectory() ? URLFactory.newDirURL(files[i]) : URLFactory.newFileURL(files[i]);
    return urls;
  }

  public URLFileSystem.FileInfo[] ls(URL url)
  {
    URL[] urls = list(url);
    List<URLFileSystem.FileInfo> infos = new ArrayList<URLFileSystem.FileInfo>();
    for (URL u : urls)
      infos.add(new URLFileSystem.FileInfo(u, isDirectory(u), lastModified(u), getLength(u), isHidden(u)));
    return infos.toArray(new URLFileSystem.FileInfo[infos.size()]);
  }

  /** Checks a listing can be made; the base does nothing. */
  public void verifyList(URL url) throws IOException
  {
  }

  public boolean mkdirs(URL url)
  {
    File f = toFile(url);
    // An existing directory counts as success, because File.mkdirs returns false when it made
    // nothing.
    return f != null && (f.isDirectory() || f.mkdirs());
  }

  public void delete(URL url) throws IOException
  {
    File f = toFile(url);
    // Failure is signalled by an exception, which URLFileSystem.delete turns into false.
    if (f == null || !f.delete())
      throw new IOException("Cannot delete " + url);
  }

  public boolean renameTo(URL from, URL to)
  {
    File f = toFile(from);
    File t = toFile(to);
    return f != null && t != null && f.renameTo(t);
  }

  public InputStream openInputStream(URL url) throws IOException
  {
    File f = toFile(url);
    // A URL with no local file is read through the URL's own connection.
    return f != null ? new FileInputStream(f) : url.openStream();
  }

  public OutputStream openOutputStream(URL url) throws IOException
  {
    File f = toFile(url);
    if (f == null)
      throw new IOException("Cannot write " + url);
    File parent = f.getParentFile();
    // Makes the missing parent folders first, so a new file in a new folder can be opened. The
    // result of mkdirs is not checked; if it fails, the FileOutputStream constructor throws
    // instead.
    if (parent != null)
      parent.mkdirs();
    return new FileOutputStream(f);
  }

  public String getFileName(URL url)
  {
    String path = url.getPath();
    // Drops a trailing '/' so a directory URL names its last folder: "/a/b/" gives "b".
    if (path.endsWith("/"))
      path = path.substring(0, path.length() - 1);
    int slash = path.lastIndexOf('/');
    return URLFactory.decode(slash >= 0 ? path.substring(slash + 1) : path);
  }

  public String getPlatformPathName(URL url)
  {
    File f = toFile(url);
    return f != null ? f.getPath() : url.toString();
  }

  public Icon getDefaultIcon(URL url)
  {
    return null;
  }
}
