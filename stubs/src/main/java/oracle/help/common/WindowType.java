// Stand-in for the help engine library (oracle.help): a named kind of window a book shows its pages in.
package oracle.help.common;

import oracle.help.library.Book;

public class WindowType
{
  private Book _book;
  private String _name;

  public WindowType(Book book)
  {
    _book = book;
  }

  public Book getBook()
  {
    return _book;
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
