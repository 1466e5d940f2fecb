// Stand-in for the help engine library (oracle.help): a navigator that builds its content only when it
// is first shown.
package oracle.help.navigator;

import oracle.help.common.View;

public abstract class LazyNavigator extends Navigator
{
  private boolean _initialized;

  public boolean isInitialized()
  {
    return _initialized;
  }

  public void initializeLazyNavigator()
  {
    if (!_initialized)
    {
      _initialized = true;
      doInitializationNow();
    }
  }

  /** The views the navigator was created on. */
  protected View[] getInitialViewsArray()
  {
    return getViews();
  }

  protected abstract void doInitializationNow();
}
