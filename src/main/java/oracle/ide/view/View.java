/*
 * Base class of what the main window shows. Subclasses supply the component, and this class gives
 * defaults for names, title, context, selection, toolbar and menus. Names fall back in a chain: id
 * to class name, tab name to id, title and menu title to tab name. Three listener lists carry
 * title changes, selection changes and activate, deactivate and close notices. Each notify loop
 * walks a copy, so a listener may add or remove listeners while it is called.
 */
package oracle.ide.view;

import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.Controller;
import oracle.ide.controller.ControllerProvider;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.Toolbar;
import oracle.ide.help.HelpInfo;
import oracle.ide.model.Element;

/**
 * A part of the main window that shows something (a dockable window, an editor, a log page).
 */
public abstract class View implements ControllerProvider
{
  private final String _id;
  private String _title;
  private final List<ViewListener> _viewListeners = new ArrayList<ViewListener>(1);
  private final List<ViewSelectionListener> _selectionListeners = new ArrayList<ViewSelectionListener>(1);
  /**
   * Unlike the other two lists, adds here skip no duplicates, so a listener added twice is called
   * twice.
   */
  private final List<ChangeListener> _titleListeners = new ArrayList<ChangeListener>(1);

  public View()
  {
    this(null);
  }

  /** @param viewId "type.name", as ViewId reads it */
  public View(String viewId)
  {
    _id = viewId;
  }

  public abstract Component getGUI();

  public String getId()
  {
    // A view made with no id, or a null one, is identified by its class name.
    return _id != null ? _id : getClass().getName();
  }

  public String getTabName()
  {
    return getId();
  }

  public String getTitleName()
  {
    return _title != null ? _title : getTabName();
  }

  public String getMenuTitle()
  {
    return getTabName();
  }

  public Icon getTabIcon()
  {
    return null;
  }

  public void updateTitle(String title)
  {
    // Only stores the title; hosts learn of it once fireTitleChangeListener is called. Null
    // returns the title to the tab name.
    _title = title;
  }

  /** Tells the host of this view (its tab or title bar) that the title changed. */
  public void fireTitleChangeListener()
  {
    ChangeEvent e = new ChangeEvent(this);
    for (ChangeListener l : new ArrayList<ChangeListener>(_titleListeners))
      l.stateChanged(e);
  }

  public void addTitleChangeListener(ChangeListener l)
  {
    _titleListeners.add(l);
  }

  public void removeTitleChangeListener(ChangeListener l)
  {
    _titleListeners.remove(l);
  }

  public Context getContext()
  {
    return getContext(null);
  }

  /** The active workspace and project with this view and the event. */
  public Context getContext(EventObject event)
  {
    // Built anew on each call from whatever workspace and project are active at that moment.
    Context context = new Context(event, Ide.getActiveWorkspace(), Ide.getActiveProject(), null);
    context.setView(this);
    return context;
  }

  public Element[] getSelection()
  {
    // Goes through getContext(), which calls getContext(null), so overriding either changes the
    // selection as well.
    return getContext().getSelection();
  }

  /** Tells the selection listeners that the selection of this view may have changed. */
  public void updateSelection()
  {
    ViewSelectionEvent e = new ViewSelectionEvent(this);
    for (ViewSelectionListener l : new ArrayList<ViewSelectionListener>(_selectionListeners))
      l.viewSelectionChanged(e);
  }

  public void addViewSelectionListener(ViewSelectionListener l)
  {
    if (!_selectionListeners.contains(l))
      _selectionListeners.add(l);
  }

  public void removeViewSelectionListener(ViewSelectionListener l)
  {
    _selectionListeners.remove(l);
  }

  public void addViewListener(ViewListener l)
  {
    if (!_viewListeners.contains(l))
      _viewListeners.add(l);
  }

  public Controller getController()
  {
    return null;
  }

  public ContextMenu getContextMenu()
  {
    return null;
  }

  public Toolbar getToolbar()
  {
    return null;
  }

  public void setToolbarVisible(boolean visible)
  {
    Toolbar toolbar = getToolbar();
    // Views without a toolbar, the default, ignore this.
    if (toolbar != null)
      toolbar.setVisible(visible);
  }

  public HelpInfo getHelpInfo()
  {
    return null;
  }

  /** The view hosting this one, or null. */
  public View owner()
  {
    return null;
  }

  public boolean isVisible()
  {
    Component gui = getGUI();
    // A missing component, or one not on screen, counts as not visible even after activate.
    return gui != null && gui.isShowing();
  }

  public void activate()
  {
    // 0, 1 and 2 pick which ViewListener method fire calls.
    fire(0);
  }

  public void deactivate()
  {
    fire(1);
  }

  public void close()
  {
    fire(2);
  }

  private void fire(int what)
  {
    ViewEvent e = new ViewEvent(this);
    for (ViewListener l : new ArrayList<ViewListener>(_viewListeners))
    {
      if (what == 0)
        l.viewActivated(e);
      else if (what == 1)
        l.viewDeactivated(e);
      else
        l.viewClosed(e);
    }
  }

  /** Brings the enabled state of the toolbar's actions up to date with the active context. */
  public static void updateToolbarActions(Toolbar toolbar)
  {
    if (toolbar == null)
      return;
    // One IDE context serves the updates of all buttons.
    Context context = Context.newIdeContext();
    for (Component c : toolbar.getComponents())
    {
      // Only buttons whose action is an IdeAction are updated; other components are left alone.
      if (c instanceof AbstractButton)
      {
        Action a = ((AbstractButton) c).getAction();
        if (a instanceof IdeAction)
          ((IdeAction) a).updateAction(context);
      }
    }
  }
}
