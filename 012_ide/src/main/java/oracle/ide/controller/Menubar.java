package oracle.ide.controller;

import java.awt.Container;

import javax.swing.JMenuBar;

/**
 * The main window's menu bar. Its filters (and the global filter) apply to every menu of the
 * IDE, context menus included.
 */
public class Menubar extends MenuManager
{
  private static final Menubar _menubar = new Menubar();

  private JMenuBar _menuBar;
  private MenuFilter _globalFilter;

  /** The menu bar of the program. */
  public static Menubar getMenubar()
  {
    return _menubar;
  }

  public synchronized Container getGUI(boolean create)
  {
    if (_menuBar == null && create)
    {
      _menuBar = new JMenuBar();
    }
    return _menuBar;
  }

  /** The filter every menu component must pass before it is added anywhere; may be null. */
  public MenuFilter getGlobalFilter()
  {
    return _globalFilter;
  }

  public void setGlobalFilter(MenuFilter filter)
  {
    _globalFilter = filter;
  }
}
