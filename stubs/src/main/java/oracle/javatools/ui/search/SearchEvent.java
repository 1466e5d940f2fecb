// Stand-in for the search UI library class of the same name: a search with its text and
// direction, or the clearing of the search field.
package oracle.javatools.ui.search;

import java.util.EventObject;

public class SearchEvent extends EventObject
{
  public enum Direction
  {
    FORWARD,
    BACKWARD
  }

  private final String _searchText;
  private final Direction _direction;
  private final boolean _fromClear;

  public SearchEvent(Object source, String searchText, Direction direction, boolean fromClear)
  {
    super(source);
    _searchText = searchText;
    _direction = direction;
    _fromClear = fromClear;
  }

  public String getSearchText()
  {
    return _searchText;
  }

  public Direction getDirection()
  {
    return _direction;
  }

  public boolean isFromClear()
  {
    return _fromClear;
  }
}
