package oracle.ide.controller;

import java.awt.Container;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.ide.Context;

/**
 * The main window's menu bar. Its filters (and the global filter) apply to every menu of the
 * IDE, context menus included.
 */
public class Menubar extends MenuManager
{
  private static final Menubar _menubar = new Menubar();

  private JMenuBar _menuBar;
  private MenuFilter _globalFilter;

  /** Brings the actions of a menu's items up to date for the active view as the menu opens. */
  private final PopupMenuListener _updater = new PopupMenuListener()
  {
    public void popupMenuWillBecomeVisible(PopupMenuEvent e)
    {
      updatePopupMenuItems((JPopupMenu) e.getSource(), Context.newIdeContext());
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
    {
    }

    public void popupMenuCanceled(PopupMenuEvent e)
    {
    }
  };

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
      _menuBar.addContainerListener(new ContainerAdapter()
      {
        public void componentAdded(ContainerEvent e)
        {
          if (e.getChild() instanceof JMenu)
            ((JMenu) e.getChild()).getPopupMenu().addPopupMenuListener(_updater);
        }
      });
    }
    return _menuBar;
  }

  /** The filter every menu component must pass before it is added anywhere; may be null. */
  public MenuFilter getGlobalFilter()
  {
    return _globalFilter;
  }
}
