/*
 * Shows log pages as tabs of a tabbed pane, keeping a page list whose indexes match the tab
 * indexes. Adding and removing pages run on the Swing event thread, either directly or queued with
 * invokeLater, so the list and the tabs always change together there. showPage queues its
 * selection behind the add. A mouse listener on the default toolkit, added in the constructor,
 * sends popup clicks inside the tabs to the front page's context menu.
 */
package oracle.ide.log;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockingParam;
import oracle.ide.layout.ViewId;
import oracle.ide.view.View;

/**
 * The dockable log window: one tab per log page. Its dockable factory (view type "LogWindow")
 * docks it at the bottom of the main window.
 */
public class LogWindow extends oracle.ide.docking.DockableWindow
{
  static final String VIEW_TYPE = "LogWindow";
  /**
   * Gives "LogWindow.Log". It is both this window's view id and the only id the factory answers
   * for.
   */
  static final String VIEW_ID = VIEW_TYPE + ".Log";

  private final JTabbedPane _tabs = new JTabbedPane(JTabbedPane.BOTTOM);
  /**
   * Entry i is the page of tab i. getPage, removePage and showPage all rely on this match.
   */
  private final List<LogPage> _pages = new ArrayList<LogPage>();

  LogWindow()
  {
    super(VIEW_ID);
    DockStation dockStation = DockStation.getDockStation();
    // With no dock station, no factory is registered, but the mouse listener below is still added.
    if (dockStation != null)
    {
      dockStation.registerDockableFactory(VIEW_TYPE, new DockableFactory()
        {
          public void install()
          {
            DockingParam param = new DockingParam();
            param.setPosition(3);
            DockStation.getDockStation().dock(LogWindow.this, param);
          }

          public Dockable getDockable(ViewId viewId)
          {
            // Any other view id gets null, so this factory only ever hands out this one window.
            return VIEW_ID.equals(viewId.getId()) ? LogWindow.this : null;
          }
        });
    }
    // A toolkit listener sees mouse events of every component in the program, not only this
    // window, so popup() filters them itself. Asking only for MOUSE_EVENT_MASK is what makes the
    // cast hold.
    Toolkit.getDefaultToolkit().addAWTEventListener(e -> popup((MouseEvent) e), AWTEvent.MOUSE_EVENT_MASK);
  }

  public Component getGUI()
  {
    return _tabs;
  }

  public String getTabName()
  {
    return VIEW_TYPE;
  }

  /** The page in front, or null. */
  public LogPage getPage()
  {
    int i = _tabs.getSelectedIndex();
    // getSelectedIndex is -1 when there are no tabs; otherwise the index matches the page list.
    return i >= 0 ? _pages.get(i) : null;
  }

  void addPage(final LogPage page)
  {
    Runnable add = () -> {
      // A page added twice keeps its single tab.
      if (_pages.contains(page))
        return;
      View view = page.getLogPageView();
      _pages.add(page);
      _tabs.addTab(view.getTabName(), view.getTabIcon(), view.getGUI());
    };
    // On the event thread the add happens at once, so a following call sees the new tab.
    if (SwingUtilities.isEventDispatchThread())
      add.run();
    else
      SwingUtilities.invokeLater(add);
  }

  /** A popup click anywhere in a page (its tree or text, which it may swap) shows its context menu. */
  private void popup(MouseEvent e)
  {
    if (e.isPopupTrigger() && SwingUtilities.isDescendingFrom(e.getComponent(), _tabs) && getPage() != null)
    {
      View view = getPage().getLogPageView();
      ContextMenu menu = view.getContextMenu();
      // Views without a menu show nothing; the menu gets a context built from the view and the
      // click.
      if (menu != null)
        menu.show(Context.newIdeContext(view, e));
    }
  }

  void removePage(LogPage page)
  {
    Runnable remove = () -> {
      int i = _pages.indexOf(page);
      // A page that is not in the list is ignored. Removing the same index from both the list and
      // the tabs keeps them matched.
      if (i >= 0)
      {
        _pages.remove(i);
        _tabs.removeTabAt(i);
      }
    };
    if (SwingUtilities.isEventDispatchThread())
      remove.run();
    else
      SwingUtilities.invokeLater(remove);
  }

  void showPage(LogPage page)
  {
    addPage(page);
    // addPage may have queued its work, and invokeLater runs tasks in order, so this selection
    // runs after the page's tab exists.
    SwingUtilities.invokeLater(() -> {
      int i = _pages.indexOf(page);
      if (i >= 0)
        _tabs.setSelectedIndex(i);
      // The window is shown even when the page could not be found.
      show();
    });
  }
}
