/*
 * Acts as a minimal help Book that has one window type named "Window" and no views or associative
 * links. Ids that start with a fixed language-help prefix are turned into URLs from the text after
 * that prefix.
 */
package oracle.jdevimpl.help;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.help.common.AssociativeLink;
import oracle.help.common.View;
import oracle.help.common.WindowType;
import oracle.help.library.Book;
import oracle.ide.util.Assert;

public class JavadocBook implements Book
{
    private WindowType[] _winTypes = new WindowType[1];

  public JavadocBook()
  {
    WindowType win = new WindowType(this);
    win.setName("Window");
    _winTypes[0] = win;
  }


  public String getBookTitle()
  {
    return "javadoc-book-title";
  }

  public View[] getViewsByType(String type)
  {
    return null;
  }

  public View[] getAllViews()
  {
    return null;
  }

  public WindowType[] getWindowTypes()
  {
    return _winTypes;
  }

  public AssociativeLink[] getAssociativeLinks()
  {
    return null;
  }

  public URL mapIDToURL(String id)
  {
      // id must not be null, because startsWith is called on it, and ids without the prefix belong
      // to other books.
      if (!_isMyURLType(id))
        return null;

      try
      {
        String languageURLStr = _getLanguageElement(id);
        Assert.println("Looking up Help on " + languageURLStr);
        URL languageURL = new URL(languageURLStr);
        return languageURL;
      }
      catch (MalformedURLException mfEx)
      {

      }
    // A remainder that is not a valid URL, including an empty one, yields null.
    return null;
  }

  public String mapURLToWindowTypeName(URL url)
  {
    // Every URL opens in the same single window type.
    return _winTypes[0].getName();
  }

  private boolean _isMyURLType(String id)
  {
      if (id.startsWith("...language-help..."))
        return true;

      return false;
  }

  // skips the prefix and the separator character that follows it
  private String _getLanguageElement(String id)
  {
      // The prefix is 19 characters long, so for "...language-help...:abc" the text kept starts at
      // index 20 and is "abc".
      int startPos = "...language-help...".length();
      return  id.length() > startPos ? id.substring(startPos + 1) : "";
  }

}
