// Stand-in for the help engine library (oracle.help): the books loaded together. A topic id maps to the
// URL of the first book, in the order added, that knows it.
package oracle.help.library;

import java.net.URL;

import java.util.ArrayList;
import java.util.List;

import oracle.help.common.View;

public class Library
{
  private final List<Book> _books = new ArrayList<Book>();

  public synchronized void addBook(Book book) throws LibraryException
  {
    if (book == null || _books.contains(book))
      throw new LibraryException("Book already in the library: " + book);
    _books.add(book);
  }

  public synchronized int getBookCount()
  {
    return _books.size();
  }

  public synchronized URL mapIDToURL(String id)
  {
    if (id == null)
      return null;
    for (Book book : _books)
    {
      URL url = book.mapIDToURL(id);
      if (url != null)
        return url;
    }
    return null;
  }

  public synchronized View[] getAllViews()
  {
    List<View> views = new ArrayList<View>();
    for (Book book : _books)
    {
      View[] bookViews = book.getAllViews();
      if (bookViews != null)
        for (View view : bookViews)
          views.add(view);
    }
    return views.toArray(new View[views.size()]);
  }
}
