package oracle.ideimpl;

import java.awt.Component;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EventListener;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.controller.ControllerProvider;
import oracle.ide.controls.FocusHierarchyEvent;
import oracle.ide.controls.FocusHierarchyListener;
import oracle.ide.editor.Editor;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.util.Assert;
import oracle.ide.view.ActiveViewEvent;
import oracle.ide.view.ActiveViewListener;
import oracle.ide.view.View;

/**
 * This class is responsible for tracking the active view.
 */
public class ActiveViewHandlerImpl
  implements FocusHierarchyListener, ChangeListener,
    MainWindowImpl.ControllerContextImpl
{
  /**
   * Used by other core Oracle IDE classes.
   * @hide Not for external use.
   */
  ActiveViewHandlerImpl()
  {
  }

  ///////////////////////////////////////////////////////////////////////////
  ////////////////////////////////  API  ////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Indicate that the specified component and all its children are a part
   * of the specified view. To perform set-up or tear-down when the component
   * gains and loses focus or when the view becomes active and inactive,
   * add your subclass of View as an {@link oracle.ide.view.ActiveViewListener ActiveViewListener}.
   * The View will be asked for context-sensitive controllers when focus
   * moves to the component or any of its children.  This method stores the
   * View in a WeakHashMap.  If you choose not to call removeDependant, the
   * View will be garbage collected automatically if your view will not leak.
   * @param component the component that has focus.
   * @param view the view that is associated with component
   */
  public synchronized void addDependant(Component component, View view)
  {
    // Both directions are weak: the component map holds the view weakly and the view map holds the
    // component weakly, so neither mapping keeps the other side reachable. Cached controller
    // stacks depend on these registrations, so they are dropped.
    _componentToView.put(component, new WeakReference<>(view));
    _viewToComponent.put(view,  new WeakReference<>(component));
    clearControllerStacksCache();
  }

  /**
   * Indicate that the specified view no longer has focus.
   * Call when a view is closed or removed.
   * @param view the view
   */
  public synchronized void removeDependant(View view)
  {
    if (view != null) {
      try {
        // Removal goes through the view map. If the component was already collected, the component
        // map entry and the cache are left as they are.
        WeakReference<Component> cRef = _viewToComponent.remove(view);

        if (cRef != null) {
          Component component = cRef.get();
          if (component != null) {
            _componentToView.remove(component);
            clearControllerStacksCache();
            // Identity comparison. Only removing the currently active view moves activation to the
            // main window view.
            if (view == getLastActiveView()) {
              // The removed view was active; fall back to the main window view.
              solveActiveView(null);
            }
          }
        }
      } catch (Exception e) {
        // Failures are printed and swallowed so that callers tearing down a view continue.
        e.printStackTrace();
      }
    } else {
      Assert.println(
        "ActiveViewHandlerImpl.removeDependant(View) - view cannot be null");
      Assert.printStackTrace();
    }
  }

  /**
   * Indicate that this component is no longer a part of the view
   * @param component the view's associated component
   */
  public synchronized void removeDependant(Component component)
  {
    // An unregistered component is ignored silently. A registered component whose view has been
    // collected only triggers an assertion trace.
    WeakReference<View> vRef = _componentToView.get(component);
    if (vRef == null) return;

    View view = vRef.get();
    if (view != null) {
      removeDependant(view);
    } else {
      Assert.println("ActiveViewHandlerImpl.removeDependant(Component) - " +
        "component is not registered");
      Assert.printStackTrace();
    }
  }

  /**
   * Add the specified context-sensitive controllerProvider to the
   * list of menu controller providers.
   */
  public synchronized void addControllerProvider(
    Component component, ControllerProvider controllerProvider)
  {
    _componentToControllerProvider.put(component, controllerProvider);
    clearControllerStacksCache();
  }

  /**
   * Remove the specified context-sensitive controllerProvider from
   * the list of menu controller providers.
   */
  public synchronized void removeControllerProvider(Component component)
  {
    _componentToControllerProvider.remove(component);
    clearControllerStacksCache();
  }

  /**
   * Listen to changes in the active view
   */
  public synchronized void addActiveViewListener(ActiveViewListener listener)
  {
    // Duplicates are rejected using equals(), so each listener is notified at most once per
    // change.
    if (!_activeViewListeners.contains(listener))
      {
        _activeViewListeners.add(listener);
      }
  }
  
  /**
   * Stop listening to changes in the active view
   */
  public synchronized void removeActiveViewListener(ActiveViewListener listener)
  {
    _activeViewListeners.remove(listener);
  }

  private synchronized void fireActiveViewChanged(ActiveViewEvent e)
  {
    // Listeners are copied to an array first. A listener that adds or removes listeners on this
    // thread during notification re-enters the lock and does not disturb the loop.
    int count = _activeViewListeners.size();
    ActiveViewListener[] listeners = (ActiveViewListener[])
      _activeViewListeners.toArray(new ActiveViewListener[count]);

    for (int i = 0; i < count; i++) {
      try {
        // Each listener is timed on its own, in nanoseconds. An exception from one listener is
        // reported and the remaining listeners are still notified.
        long startTime = System.nanoTime();
        listeners[i].activeViewChanged(e);
        long endTime = System.nanoTime();
        PerformanceLogger.get().log(
            "ActiveViewListener.activeViewChanged",
            listeners[i].getClass().getName(),
            (endTime - startTime));
      } catch (Exception ex) {
        FeedbackManager.reportException(ex);
      }
    }
  }
  
  
  // This method is willingly not synchronized. The cached stacks are
  // freshly created objects and read only afterwards.
  private void cacheControllerStack(View view,
                                    List<ControllerProvider> retControllerStack)
  {
    _cachedControllerStacks.put(view, retControllerStack);
  }
  
  private List<ControllerProvider> getCachedControllerStack(View view)
  {
    return _cachedControllerStacks.get(view);
  }
  
  private void clearControllerStacksCache()
  {
    _cachedControllerStacks.clear();
  }


  ///////////////////////////////////////////////////////////////////////////
  //////////////////////////////  Implementation  ///////////////////////////
  ///////////////////////////////////////////////////////////////////////////

  public View getLastActiveView()
  {
    return _lastActiveView;
  }

  /**
   * Set the view whose component most recently had focus in the AWT.
   */
  private void setActiveView(View activeView)
  {
    // A null view, or the view that is already active, changes nothing and fires no event.
    // Refocusing the same view is therefore silent.
    if (activeView != null && activeView != _lastActiveView) {
      clearControllerStacksCache();

      if (DEBUG_TRACE_VIEW_CHANGES) {
        Assert.println(
            "Changing active view from " +
            (_lastActiveView == null ? "null" : _lastActiveView.getId()) +
            " to " +
            activeView.getId()
            );
      }
      
      if (_lastActiveView != null) {
        try {
          // A failing deactivate() does not stop the switch. ThreadDeath is rethrown so that
          // stopping the thread still works.
          _lastActiveView.deactivate();
        } catch(ThreadDeath td) {
          throw td;
        } catch(Throwable t) {
          t.printStackTrace();
        }
      }

      // Create the event while _lastActiveView still holds the old view.
      ActiveViewEvent e = new ActiveViewEvent(this, _lastActiveView, activeView);
      // Now, we set the last active view to the active view.
      _lastActiveView = activeView;

      if (_lastActiveView != null) {
        try {
          _lastActiveView.activate();
          // The new view is activated before its selection is updated.
          _lastActiveView.updateSelection();
        } catch(ThreadDeath td) {
          throw td;
        } catch(Throwable t) {
          t.printStackTrace();
        }
      }
      
      // Listeners hear about the change only after the old view was deactivated and the new one
      // activated.
      fireActiveViewChanged(e);
    }
  }

  /**
   * Called when a component or it's children gain focus.
   * This method is implemented to satisfy FocusHierarchyListener.
   */
  public void focusGained(FocusHierarchyEvent event)
  {
    trace("focusGained", event);
    // Element 0 of the hierarchy is the focused component. An empty hierarchy is ignored.
    ArrayList list = event.getHierarchy();
    if (list.size() > 0) {
      // Only the first JTabbedPane found in the hierarchy is listened to.
      addTabbedPaneChangeListener(list);
      Component c = (Component) list.get(0);
      solveActiveView(c);
    }
  }

  /**
   * Called when a component or it's children lose focus.
   * This method is implemented to satisfy FocusHierarchyListener.
   */
  public void focusLost(FocusHierarchyEvent event)
  {
    trace("focusLost", event);
    ArrayList list = event.getHierarchy();
    if (list.size() > 0) {
      removeTabbedPaneChangeListener(list);
    }
  }

  private void trace(String focusEventName, FocusHierarchyEvent event)
  {
    if (DEBUG_TRACE_FOCUS_CHANGES) {
      ArrayList hierarchy = event.getHierarchy();
      // Prints the ancestor chain root first, indenting one level more per depth. With three
      // components, the root gets one indent and the focused component three.
      Component focusedComponent = (Component)hierarchy.get(0);

      System.out.println(
          "-------------------------- " + focusEventName);
      ArrayList lines = new ArrayList(20);
      String className;
      while (focusedComponent != null) {
        className = focusedComponent.getClass().getName();
        lines.add(className);

        focusedComponent = focusedComponent.getParent();
      }
      int n = lines.size();
      String s;
      for (int i = n -1; i >= 0; i--) {
        for (int j = 0; j < n - i; j++) {
          System.out.print("  ");
        }
        s = (String)lines.get(i);
        System.out.println(s);
      }
      System.out.flush();
    }
  }

  /**
   * Called when a ChangeEvent occurs. ActiveViewHandlerImpl
   * implments the ChangeListener interface so it can register a listener
   * to the selected tab in a JTabbedPane. In this case we solve
   * the active view using the tabbed pane itself, if it has focus.
   */
  @Override
  public void stateChanged(ChangeEvent e)
  {
    Component source = (Component)e.getSource();
    // Tab changes only move the active view while the tabbed pane itself holds focus.
    if (source.hasFocus()) {
      solveActiveView(source);
    }
  }

  /**
   * Looks for instances of a JTabbedPane in the specified components
   * controller hierarchy.
   */
  private void addTabbedPaneChangeListener(List list)
  {
    for (int i = 0; i < list.size(); i++) {
      Component c = (Component) list.get(i);
      if (c instanceof JTabbedPane) {
        JTabbedPane tabbedPane = (JTabbedPane)c;
        tabbedPane.addChangeListener(this);
        break;
      }
    }
  }

  /**
   * Looks for instances of a JTabbedPane in the specified components
   * controller hierarchy.
   */
  private void removeTabbedPaneChangeListener(List list)
  {
    for (int i = 0; i < list.size(); i++) {
      Component c = (Component) list.get(i);
      if (c instanceof JTabbedPane) {
        JTabbedPane tabbedPane = (JTabbedPane)c;
        tabbedPane.removeChangeListener(this);
        break;
      }
    }
  }

  private void solveActiveView(Component component)
  {
    View activeView = findActiveView(component);
    // Overriding the last active editor if the zoom combobox receives
    // focus is undesirable.
    if (component != null &&
        component.getClass().getName().endsWith("ZoomComboBox") &&
        activeView instanceof Editor)
      {
        // The previous active view and its cached stacks stay as they are.
        return;
      }
    // When no ancestor is registered, the view is null and the previous active view is kept.
    setActiveView(activeView);
  }

  /**
   * Iterate the component hierarchy upward and choose the view registered
   * for the nearest component. Without a component, the main window view
   * is chosen.
   */
  private View findActiveView(Component focusedComponent)
  {
    View activeView = null;

    if (focusedComponent != null) {
      Component c = focusedComponent;
      // Walks from the focused component up through its parents, and the nearest registered
      // ancestor wins. If that ancestor's view was collected, the walk continues upward.
      while (activeView == null && c != null) {
        WeakReference<View> dependantView = _componentToView.get(c);
        if (dependantView != null) {
          View view = dependantView.get();
          if (activeView == null) {
            activeView = view;
          }
        }
        c = c.getParent();
      }
    } else {
      // Make the main window active.
      IdeMainWindow mainWindow = Ide.getMainWindow();
      // With no component, the main window view becomes active.
      activeView = mainWindow.getIdeMainWindowView();
    }
    return activeView;
  }

  /**
   * Get all the controllers in the specified components hierarchy. Typically
   * when you implement an action you would use ControllerService.getController() or
   * ControllerService.getControllers(). These are just convenience methods
   * that call getControllerProviders(), get the controller from each controller
   * provider, check for null, cast the controllers to the proper type,
   * and return the controller collection. Implementing an action is
   * much more awkward using the controller providers collection.
   * @param view the view
   */
  public List<ControllerProvider> getControllerProviders(View view)
  {
    List<ControllerProvider> retControllerStack;
    List<ControllerProvider> cachedControllerStack = 
      getCachedControllerStack(view);
    
    // See if the cached object is a null or non empty collection.
    if(cachedControllerStack == null) {
      // The _controller cache was cleared.
      // Construct the new stack.
      WeakReference<Component> vRef = _viewToComponent.get(view);
      // An unregistered view gets an empty list, and this result is not cached.
      if (vRef == null) {
        // The view is not registered.
        return Collections.emptyList();
      }
      final Component viewComponent = vRef.get();

      retControllerStack = null;
      Component  currentLevel;
      if (viewComponent != null) {
        currentLevel = viewComponent;
      } else {
        // Start from the main window.
        currentLevel = Ide.getMainWindow();
      }

      // The view's own component is skipped. Entries come from its ancestors, nearest first.
      currentLevel = currentLevel.getParent();
      while (currentLevel != null) {
        Object stackEntry =
          _componentToControllerProvider.get(currentLevel);
        // If no controller provider is registered for the component,
        // use the view registered for it, if any.
        if (stackEntry == null) {
          // A controller provider registered on a component takes precedence over a view
          // registered on the same component.
          WeakReference<View> cpRef = _componentToView.get(currentLevel);
          stackEntry = (cpRef != null) ? cpRef.get() : null;
        }

        if (stackEntry != null) {
          if (retControllerStack == null) {
            // We will do a need base approach.
            retControllerStack = new ArrayList<>(2);
          }

          ((List) retControllerStack).add(stackEntry);
        }

        currentLevel = currentLevel.getParent();
      } // end while

      if (retControllerStack == null) {
        retControllerStack = Collections.emptyList();
      }
      // The result is cached, including an empty one, until the next registration change or
      // active-view change. Callers share the returned list.
      cacheControllerStack(view, retControllerStack);
    } else {
      retControllerStack = cachedControllerStack;
    } // end if cachedControllerStack == null
    return retControllerStack;
  }

  EventListener[] getListeners(Class type)
  {
    // The type argument is ignored. All active view listeners are returned.
    return (EventListener[])_activeViewListeners.toArray(
      new EventListener[_activeViewListeners.size()]);
  }

  /**
   * Collect the registered views that are visible, plus the main
   * window view.  This computation can be expensive - use wisely.
   */
  List<View> getVisibleViews()
  {
    ArrayList<View> views = new ArrayList();

    // Keys of a weak map, so views that have been collected simply drop out of the iteration.
    Iterator<View> iter = _viewToComponent.keySet().iterator();
    while (iter.hasNext()) {

      View view = iter.next();

      // If you've removed(...) the dependant
      // the view may be null here
      if (view != null && view.isVisible()) {
        views.add(view);
      }
    }

    // Add in the main window view so we pu up a menu
    // even if nothing else is open
    views.add(Ide.getMainWindow().getIdeMainWindowView());

    return views;
  }

  private View _lastActiveView;
  private Map<Component, WeakReference<View>> _componentToView = new WeakHashMap<>();
  private Map<View, WeakReference<Component>>  _viewToComponent = new WeakHashMap<>();
  /**
   * Providers are held strongly as values. Only the component key is weak.
   */
  private Map<Component, ControllerProvider> _componentToControllerProvider =
    new WeakHashMap<>();
  private ArrayList _activeViewListeners = new ArrayList(2);
  private Map<View, List<ControllerProvider>> _cachedControllerStacks = 
    new WeakHashMap();
    
  /**
   * Read once, when the class loads. Only "true", in any case, enables tracing.
   */
  private static final boolean DEBUG_TRACE_VIEW_CHANGES = Boolean.valueOf(Ide.getProperty("DEBUG_TRACE_VIEW_CHANGES", "false")).
    booleanValue();
  private static final boolean DEBUG_TRACE_FOCUS_CHANGES = Boolean.valueOf(Ide.getProperty("DEBUG_TRACE_FOCUS_CHANGES", "false")).
    booleanValue();
} // ~ End of ActiveViewHandlerImpl.
