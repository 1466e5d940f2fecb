// Stand-in for the help engine library (oracle.help): a named kind of window a book shows its pages in.
package oracle.help.common;

import oracle.help.library.Book;

public class WindowType
{
  private String _name;

  /** A window type of the book. */
  public WindowType(Book book)
  {
  }

  public String getName()
  {
    return _name;
  }

  public void setName(String name)
  {
    _name = name;
  }
}
