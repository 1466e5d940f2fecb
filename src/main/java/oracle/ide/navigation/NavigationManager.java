/*
 * Keeps one shared back/forward list of Context objects with a cursor into it, plus the last
 * edited place. Every method is synchronized on the single instance, so the cursor and the list
 * are always read and moved together.
 */
package oracle.ide.navigation;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;

/**
 * Back/forward history of the places the user visited, and the last edit.
 */
public class NavigationManager
{
  private static final NavigationManager INSTANCE = new NavigationManager();

  private final List<Context> _history = new ArrayList<Context>();
  /**
   * -1 means no entry is current. Going back needs the cursor above 0, and going forward needs an
   * entry after it.
   */
  private int _position = -1;
  private Context _lastEdit;

  public static NavigationManager getNavigationManager()
  {
    return INSTANCE;
  }

  public synchronized boolean canNavigateBack()
  {
    return _position > 0;
  }

  public synchronized boolean canNavigateForward()
  {
    return _position < _history.size() - 1;
  }

  public synchronized boolean canNavigateToLastEdit()
  {
    return _lastEdit != null;
  }

  public synchronized Context navigateBack()
  {
    // The cursor moves before the read, so from 2 it goes to 1 and returns entry 1. At 0 the
    // result is null and the cursor stays where it is.
    return canNavigateBack() ? _history.get(--_position) : null;
  }

  public synchronized Context navigateForward()
  {
    return canNavigateForward() ? _history.get(++_position) : null;
  }

  public synchronized Context navigateToLastEdit()
  {
    return _lastEdit;
  }

  public synchronized void setLastEdit(Context context)
  {
    _lastEdit = context != null ? new Context(context) : null;
  }
}
