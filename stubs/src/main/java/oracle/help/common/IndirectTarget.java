// Stand-in for the help engine library (oracle.help): a target named by a topic id, which its book
// maps to a URL.
package oracle.help.common;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.help.library.Book;

public class IndirectTarget extends Target
{
  private Book _book;
  private String _targetName;

  public IndirectTarget(Book book, String targetName)
  {
    _book = book;
    _targetName = targetName;
  }

  public String getTargetName()
  {
    return _targetName;
  }

  public URL getURL() throws MalformedURLException
  {
    URL url = _book.mapIDToURL(_targetName);
    if (url == null)
      throw new MalformedURLException("No URL for topic id " + _targetName);
    return url;
  }

  public String toString()
  {
    return _targetName;
  }
}
