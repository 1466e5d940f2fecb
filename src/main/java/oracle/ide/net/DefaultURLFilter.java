package oracle.ide.net;

import java.net.URL;

/**
 * Accepts directories and the URLs with one of the given suffixes.
 */
public class DefaultURLFilter implements URLFilter
{
  private final String _description;
  private final String[] _suffixes;

  /** Accepts every URL. */
  public DefaultURLFilter(String description)
  {
    this(description, new String[] { "" });
  }

  public DefaultURLFilter(String description, String suffix)
  {
    this(description, new String[] { suffix });
  }

  public DefaultURLFilter(String description, String[] suffixes)
  {
    _description = description;
    _suffixes = suffixes;
  }

  public boolean accept(URL url)
  {
    return URLFileSystem.isDirectoryPath(url) || URLFileSystem.hasSuffix(url, _suffixes);
  }

  public String getDescription()
  {
    return _description;
  }

  /** The description: the chooser's file type list shows it. */
  public String toString()
  {
    return _description;
  }
}
