package oracle.jdevimpl.help;

import java.io.IOException;

import oracle.help.library.Library;
import oracle.help.navigator.tocNavigator.TOCNavigator;
import oracle.ide.controls.Toolbar;
import oracle.ide.util.MultiMap;

/**
 * The contents tab of the help window: the tables of contents of the help sets, read when the tab is
 * first shown. Right-click shows the help window's context menu on the entry clicked. The help sets
 * are listed in their registration order; the book map (help sets grouped under a book title) has
 * no group for the single help set here.
 */
class JDevTOCNavigator extends TOCNavigator implements JDevNavigator
{
  private HelpWindow _helpWindow;
  private boolean _initialized;

  JDevTOCNavigator(HelpWindow helpWindow, Library library,
                   MultiMap<String, JDevHelpSystemImpl.BookContributor> bookMap)
  {
    super(library, HelpArb.getString(33));
    _helpWindow = helpWindow;
    HelpUtils.addContextMenu(getTree(), helpWindow);
  }

  boolean isInitialized()
  {
    return _initialized;
  }

  void initializeLazyNavigator()
  {
    if (!_initialized)
    {
      _initialized = true;
      try
      {
        loadViews();
      }
      catch (IOException e)
      {
        _helpWindow.putError(e.getMessage());
      }
    }
  }

  public void setActive(boolean active)
  {
    HelpUtils.setNavigatorBorderActive(this, active);
  }

  public Toolbar getToolbar()
  {
    return null;
  }
}
