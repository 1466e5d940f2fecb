package oracle.jdevimpl.help;

import oracle.ide.controls.Toolbar;

/**
 * The toolbar of a help navigator or topic panel; it paints its background only while its navigator
 * is the active one.
 */
class HelpNavigatorToolbar extends Toolbar
{
  HelpNavigatorToolbar()
  {
    setFloatable(false);
    setOpaque(false);
  }

  void setActiveToolbar(boolean active)
  {
    setOpaque(active);
    repaint();
  }
}
