/*
 * Holds one options object shared through the IDE settings. getInstance creates and stores a
 * default on the first call, so later calls return the stored object. Each navigator's location is
 * a bit mask: isNavigatorShown tests it, and _set changes one window's bit at a time. The last
 * focused tab is kept for the separate window (type 2) and, separately, for every other type.
 */
package oracle.jdevimpl.help;

import oracle.ide.Ide;
import oracle.ide.config.IdeSettings;
import oracle.javatools.util.Copyable;

/**
 * The help window settings, kept in the IDE settings under "HelpOptions": for each navigator tab the
 * windows it is shown in (a location: bit 1 the docked help window, bit 2 the separate one; all shown
 * at first), and for each window the tab last focused (-1: none).
 */
public class HelpOptions implements Copyable
{
  private static final String KEY = "HelpOptions";

  /**
   * The value 3 sets both bits, so each navigator starts out shown in both windows.
   */
  private int _tocLocation = 3;
  private int _favoritesLocation = 3;
  private int _dynamicLinksLocation = 3;
  private int _cueCardsLocation = 3;
  private int _lastTabDocked = -1;
  private int _lastTabSeparate = -1;

  public static synchronized HelpOptions getInstance()
  {
    IdeSettings settings = Ide.getSettings();
    HelpOptions opts = (HelpOptions)settings.getData(KEY);
    if (opts == null)
    {
      opts = new HelpOptions();
      settings.putData(KEY, opts);
    }
    return opts;
  }

  public static boolean isNavigatorShown(int location, int windowType)
  {
    return (location & windowType) != 0;
  }

  public int getTOCLocation()
  {
    return _tocLocation;
  }

  public void setTOCLocation(int windowType, boolean show)
  {
    _tocLocation = _set(_tocLocation, windowType, show);
  }

  public int getFavoritesLocation()
  {
    return _favoritesLocation;
  }

  public void setFavoritesLocation(int windowType, boolean show)
  {
    _favoritesLocation = _set(_favoritesLocation, windowType, show);
  }

  public int getDynamicLinksLocation()
  {
    return _dynamicLinksLocation;
  }

  public void setDynamicLinksLocation(int windowType, boolean show)
  {
    _dynamicLinksLocation = _set(_dynamicLinksLocation, windowType, show);
  }

  public int getCueCardsLocation()
  {
    return _cueCardsLocation;
  }

  public void setCueCardsLocation(int windowType, boolean show)
  {
    _cueCardsLocation = _set(_cueCardsLocation, windowType, show);
  }

  public int getLastTabFocused(int windowType)
  {
    // Any window type other than 2, not only 1, reads and writes the docked value.
    return windowType == 2 ? _lastTabSeparate : _lastTabDocked;
  }

  public void setLastTabFocused(int tab, int windowType)
  {
    if (windowType == 2)
      _lastTabSeparate = tab;
    else
      _lastTabDocked = tab;
  }

  public Object copyTo(Object target)
  {
    // With a null target a new object receives the values. A non-null target must be a
    // HelpOptions, or the cast throws ClassCastException.
    HelpOptions copy = target != null ? (HelpOptions)target : new HelpOptions();
    copy._tocLocation = _tocLocation;
    copy._favoritesLocation = _favoritesLocation;
    copy._dynamicLinksLocation = _dynamicLinksLocation;
    copy._cueCardsLocation = _cueCardsLocation;
    copy._lastTabDocked = _lastTabDocked;
    copy._lastTabSeparate = _lastTabSeparate;
    return copy;
  }

  private static int _set(int location, int windowType, boolean show)
  {
    // Sets or clears only the given bits. Example: location 3, type 2, show false gives 3 & ~2 =
    // 1.
    return show ? location | windowType : location & ~windowType;
  }
}
