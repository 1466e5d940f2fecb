package oracle.jdevimpl.help;

import oracle.ide.controls.Toolbar;

/**
 * A navigator of the help window: it has a toolbar (or null) and shows when it is the active one.
 */
interface JDevNavigator
{
  void setActive(boolean active);

  Toolbar getToolbar();

  void setVisible(boolean visible);
}
