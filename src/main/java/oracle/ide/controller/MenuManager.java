package oracle.ide.controller;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import oracle.ide.Context;
import oracle.ide.Ide;

/**
 * Base of the menu bar and the context menus: menu items made from actions, placed by section
 * and sorted by weight, and menu filters that keep components out of the menus.
 */
public abstract class MenuManager
{
  /** Client property of a menu component: the section (float) it was added to. */
  private static final String SECTION_ID = "menu-section-id";
  /** Client property of a menu component: its weight (float) within its section. */
  private static final String WEIGHT = "menu-weight";

  private final List<MenuFilter> _filters = new CopyOnWriteArrayList<MenuFilter>();

  /**
   * Filters components added later to a watched menu (submenus fill themselves when opened) and
   * watches the submenus added to it.
   */
  protected final ContainerListener _containerListener = new ContainerAdapter()
  {
    public void componentAdded(ContainerEvent e)
    {
      Component child = e.getChild();
      List<MenuFilter> filters = new ArrayList<MenuFilter>(_filters);
      Menubar menubar = Ide.getMenubar();
      if (menubar != null && menubar != MenuManager.this)
      {
        filters.addAll(menubar.getMenuFilters());
      }
      if (!isMenuComponentAccepted(child, filters))
      {
        e.getContainer().remove(child);
      }
      else if (child instanceof JMenu)
      {
        registerFilterContainerListener((JMenu) child);
      }
    }
  };

  /** The Swing container of this menu (JMenuBar or JPopupMenu), created on demand. */
  public abstract Container getGUI(boolean create);

  /** Adds a component to the last section. */
  public void add(Component child)
  {
    add(child, Float.MAX_VALUE);
  }

  /** Adds a component to the given section of this menu. */
  public void add(Component child, float sectionId)
  {
    setSection(child, sectionId);
    getGUI(true).add(child);
  }

  /** Adds a component to a menu, in the last section. */
  public void add(Component child, JMenu menu)
  {
    add(child, menu, Float.MAX_VALUE);
  }

  /** Adds a component to the given section of a menu and keeps the menu sorted. */
  public void add(Component child, JMenu menu, float sectionId)
  {
    if (menu == null)
    {
      return;
    }
    setSection(child, sectionId);
    menu.add(child);
    sortContainer(menu.getPopupMenu());
  }

  public JMenuItem createMenuItem(Action action)
  {
    return createMenuItem(action, Float.MAX_VALUE);
  }

  /** A menu item for the action; the weight orders it within its section. */
  public JMenuItem createMenuItem(Action action, float weight)
  {
    JMenuItem item = new JMenuItem(action);
    item.putClientProperty(WEIGHT, new Float(weight));
    return item;
  }

  public JMenu createSubMenu(String label, Integer mnemonic)
  {
    return createSubMenu(label, mnemonic, Float.MAX_VALUE);
  }

  public JMenu createSubMenu(String label, Integer mnemonic, float weight)
  {
    JMenu menu = new JMenu(label);
    if (mnemonic != null)
    {
      menu.setMnemonic(mnemonic.intValue());
    }
    menu.putClientProperty(WEIGHT, new Float(weight));
    return menu;
  }

  public void addMenuFilter(MenuFilter menuFilter)
  {
    if (menuFilter != null && !_filters.contains(menuFilter))
    {
      _filters.add(menuFilter);
    }
  }

  public void removeMenuFilter(MenuFilter menuFilter)
  {
    _filters.remove(menuFilter);
  }

  public List<MenuFilter> getMenuFilters()
  {
    return Collections.unmodifiableList(_filters);
  }

  /** Watches a submenu so that what is added to it later passes the filters too. */
  protected void registerFilterContainerListener(JMenu menu)
  {
    JPopupMenu popup = menu.getPopupMenu();
    if (!Arrays.asList(popup.getContainerListeners()).contains(_containerListener))
    {
      popup.addContainerListener(_containerListener);
    }
  }

  protected void unregisterFilterContainerListener(JMenu menu)
  {
    menu.getPopupMenu().removeContainerListener(_containerListener);
  }

  /** True when every filter accepts the component. */
  protected static boolean isMenuComponentAccepted(Component component, List<MenuFilter> filters)
  {
    for (MenuFilter filter : filters)
    {
      if (!filter.accept(component))
      {
        return false;
      }
    }
    return true;
  }

  /**
   * Orders the components by section, then by weight (stable), and puts one separator between
   * sections. Separators already present are dropped first.
   */
  protected static void sortContainer(Container container)
  {
    List<Component> items = new ArrayList<Component>();
    for (Component c : container.getComponents())
    {
      if (!(c instanceof JPopupMenu.Separator))
      {
        items.add(c);
      }
    }
    Collections.sort(items, new Comparator<Component>()
    {
      public int compare(Component a, Component b)
      {
        int c = Float.compare(floatProperty(a, SECTION_ID), floatProperty(b, SECTION_ID));
        return c != 0 ? c : Float.compare(floatProperty(a, WEIGHT), floatProperty(b, WEIGHT));
      }
    });
    container.removeAll();
    float lastSection = Float.NaN;
    for (Component c : items)
    {
      float section = floatProperty(c, SECTION_ID);
      if (!Float.isNaN(lastSection) && section != lastSection && container instanceof JPopupMenu)
      {
        container.add(new JPopupMenu.Separator());
      }
      lastSection = section;
      container.add(c);
    }
  }

  /**
   * Brings the IdeAction of each item of the popup (and its submenus) up to date for the
   * context.
   */
  public static void updatePopupMenuItems(JPopupMenu popup, Context context)
  {
    for (MenuElement element : popup.getSubElements())
    {
      if (element instanceof JMenu)
      {
        updatePopupMenuItems(((JMenu) element).getPopupMenu(), context);
      }
      else if (element instanceof JMenuItem)
      {
        Action action = ((JMenuItem) element).getAction();
        if (action instanceof IdeAction)
        {
          ((IdeAction) action).updateAction(context);
        }
      }
    }
  }

  /** The top-level menu of the main menu bar whose component name is the given id. */
  public static JMenu getJMenu(String id)
  {
    Menubar menubar = Ide.getMenubar();
    Container bar = menubar != null ? menubar.getGUI(false) : null;
    if (bar instanceof JMenuBar)
    {
      JMenuBar menuBar = (JMenuBar) bar;
      for (int i = 0; i < menuBar.getMenuCount(); i++)
      {
        JMenu menu = menuBar.getMenu(i);
        if (menu != null && id.equals(menu.getName()))
        {
          return menu;
        }
      }
    }
    return null;
  }

  private static void setSection(Component child, float sectionId)
  {
    if (child instanceof JComponent)
    {
      ((JComponent) child).putClientProperty(SECTION_ID, new Float(sectionId));
    }
  }

  private static float floatProperty(Component c, String key)
  {
    Object value = c instanceof JComponent ? ((JComponent) c).getClientProperty(key) : null;
    return value instanceof Float ? ((Float) value).floatValue() : Float.MAX_VALUE;
  }
}
