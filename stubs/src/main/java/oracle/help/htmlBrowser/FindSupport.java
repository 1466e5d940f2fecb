// Stand-in for the help engine library (oracle.help): finds a string in the page shown by a browser,
// forward or backward from the current selection, and selects the match.
package oracle.help.htmlBrowser;

import java.awt.Rectangle;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

public class FindSupport
{
  private JTextComponent _text;
  private String _searchString;
  private boolean _caseSensitive;

  public FindSupport(JTextComponent text)
  {
    _text = text;
  }

  public String getSearchString()
  {
    return _searchString;
  }

  public void setSearchString(String searchString)
  {
    _searchString = searchString;
  }

  public void setCaseSensitive(boolean caseSensitive)
  {
    _caseSensitive = caseSensitive;
  }

  public boolean findNext()
  {
    String page = _pageText();
    if (page == null || _searchString == null)
      return false;
    String s = _caseSensitive ? _searchString : _searchString.toLowerCase();
    return _select(page.indexOf(s, _text.getSelectionEnd()));
  }

  public boolean findPrevious()
  {
    String page = _pageText();
    if (page == null || _searchString == null)
      return false;
    String s = _caseSensitive ? _searchString : _searchString.toLowerCase();
    int from = _text.getSelectionStart() - 1;
    return from >= 0 && _select(page.lastIndexOf(s, from));
  }

  private String _pageText()
  {
    try
    {
      String page = _text.getDocument().getText(0, _text.getDocument().getLength());
      return _caseSensitive ? page : page.toLowerCase();
    }
    catch (BadLocationException e)
    {
      return null;
    }
  }

  private boolean _select(int start)
  {
    if (start < 0)
      return false;
    _text.getCaret().setSelectionVisible(true);
    _text.select(start, start + _searchString.length());
    try
    {
      Rectangle r = _text.modelToView(start);
      if (r != null)
        _text.scrollRectToVisible(r);
    }
    catch (BadLocationException e)
    {
      // the match stays selected without scrolling
    }
    return true;
  }
}
