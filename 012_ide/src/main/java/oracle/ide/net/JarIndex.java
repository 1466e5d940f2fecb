package oracle.ide.net;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The entry names of an archive.
 */
public class JarIndex
{
  private final URL _archive;

  JarIndex(URL archive)
  {
    _archive = archive;
  }

  public String[] getEntries()
  {
    List<String> names = new ArrayList<String>();
    try (ZipFile zip = new ZipFile(URLFactory.decode(_archive.getPath())))
    {
      for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); )
        names.add(e.nextElement().getName());
    }
    catch (IOException e)
    {
      // an unreadable archive has no entries
    }
    return names.toArray(new String[names.size()]);
  }
}
