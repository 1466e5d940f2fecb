package oracle.jdeveloper.deploy;

import java.net.URL;

/**
 * A file put in an archive under an entry name.
 */
public class ArchiveEntry
{
  private final String _name;
  private final URL _url;

  public ArchiveEntry(String name, URL url)
  {
    _name = name;
    _url = url;
  }

  public String getName()
  {
    return _name;
  }

  public URL getURL()
  {
    return _url;
  }

  public String toString()
  {
    return _name;
  }
}
