package oracle.ide.controller;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.model.Element;
import oracle.ide.model.ElementAttributes;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.util.Assert;
import oracle.ide.util.GraphicsUtils;
import oracle.ide.util.MnemonicSolver;
import oracle.javatools.util.Pair;

/**
 * The top-level popup-menu shown in response to a context menu action.
 * <p>
 * When the context menu is popped up, all <code>ContextMenuListeners</code>
 * are notified. Listeners can choose to add items to the menu or in the event
 * of a default-command (i.e. double-mouse event) actually perform an action.
 */
public final class ContextMenu extends MenuManager {
    private static final String CONTEXTMENU_CONTEXT = "ContextMenuContext";
    private static final String PERFKEY_MENUWILLSHOW =
        "oracle.ide.ContextMenu.callMenuWillShow";

    /**
     * Copy-on-write, so listeners may add or remove listeners while a notification loop is running
     * without ConcurrentModificationException; a running loop keeps its snapshot. A null class in
     * the pair means the listener applies to every context.
     */
    private final List<Pair<Class, ContextMenuListener>> listeners =
        new CopyOnWriteArrayList<Pair<Class, ContextMenuListener>>();
    private Context currentContext;
    private JPopupMenu popup;
    private MnemonicSolver mnemonicSolver;
    /** Menu filters specific to this context menu */
    private final List<MenuFilter> filters = new CopyOnWriteArrayList<MenuFilter>();
    private Throwable menuWillShowException = null;
    private final Collection<JMenu> attachedMenus = new ArrayList<JMenu>();

    /**
     * Default constructor. The context menu has no mnemonic solver.
     */
    public ContextMenu() {
    }

    /**
     * Creates a context menu that uses the given mnemonic solver.
     * @param solver MnemonicSolver instance
     */
    public ContextMenu(MnemonicSolver solver) {
        // A null solver means mnemonics are never cleared, registered or solved.
        mnemonicSolver = solver;
    }
    
    /**
     * Adds a component to the last section of the context menu.
     */
    @Override
    public void add(Component child) {
        // Float.MAX_VALUE sorts after any other section id.
        add(child, Float.MAX_VALUE);
    }

    @Override
    public void add(Component child, float sectionId) {
        add(child, sectionId, false);
    }

    /**
     * Adds a component to the given section, registering it with the
     * mnemonic solver.
     */
    public void add(Component child, float sectionId, boolean fixed) {
        // Rejected children are neither added to the menu nor registered with the mnemonic solver.
        if (Ide.getMenubar().getGlobalFilter() != null &&
            !Ide.getMenubar().getGlobalFilter().accept(child)) {
            return; // rejected by the global filter.
        }
        super.add(child, sectionId);
        addToSolver(child, fixed);
    }

    /**
     * Adds a ContextMenuListener to the popup list.
     * A listener is first notified that the popup menu will be shown
     * when callMenuWillShow is called.
     * 
     * @param l the ContextMenuListener to add
     */
    public void addContextMenuListener(ContextMenuListener l) {
        addContextMenuListener(l, null);
    }

    /**
     * Adds a ContextMenuListener to the popup list.
     * A listener is first notified that the popup menu will be shown
     * when callMenuWillShow is called.
     * 
     * @param l the ContextMenuListener to add
     * @param cls class to filter context menu listener
     */
    public void addContextMenuListener(ContextMenuListener l, Class cls) {
        if (l == null) return;
        // Duplicates are not checked; a listener added twice is notified twice.
        listeners.add(new Pair(cls, l));
    }

    /**
     * Removes a ContextMenuListener from the popup list.
     * 
     * @param l the ContextMenuListener to remove
     */
    public void removeContextMenuListener(ContextMenuListener l) {
        if (l == null) return;
        // Removes every registration of this listener, whatever its class filter, compared by
        // identity.
        List<Pair<Class, ContextMenuListener>> listenersToRemove =
            new ArrayList<Pair<Class, ContextMenuListener>>();
        for (Pair<Class, ContextMenuListener> listener : listeners) {
            if (listener.getSecond() == l) {
                listenersToRemove.add(listener);
            }
        }
        listeners.removeAll(listenersToRemove);
    }

    /**
     * Returns an unmodifiable list of ContextMenuListeners
     * representing the menu listeners registered on this object.
     * 
     * @return list of ContextMenuListeners
     */
    public List<Pair<Class, ContextMenuListener>> getContextMenuListeners() {
        // A read-only view; it reflects later additions and removals.
        return Collections.unmodifiableList(listeners);
    }

    /**
     * Returns the JPopupMenu containg the context menu.
     * 
     * @param create if true, creates the popup menu if it doesn't already exist
     * @return Container
     * @see javax.swing.JPopupMenu
     */
    @Override
    public synchronized Container getGUI(boolean create) {
        // Created lazily, once; synchronized so concurrent callers don't create two popups.
        if (popup == null && create) {
            popup = new JPopupMenu();

            // Gives add-ins a default section in context menus.
            popup.putClientProperty("menu-addin-section-id", new Float(MenuConstants.SECTION_ADDITIONAL_CTXT_MENU));
            // Register a listener to catch MenuElement addition events
            // for menu filtering
            popup.addContainerListener(_containerListener);
            popup.addPopupMenuListener(new PopupMenuListener() {
                    @Override
                    public final void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                        callMenuWillHide();
                        // Cleared only after the hide listeners run, so they can still read
                        // getContext().
                        currentContext = null;
                    }

                    @Override
                    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                    }

                @Override
                public final void popupMenuCanceled(PopupMenuEvent e) {
                }
            });
        }

        return popup;
    }

    /**
     * Get the count of menu items in this context menu.
     * If the context menu doesn't already exist, create an empty
     * context menu. This prevents the need to check for null after every
     * call to getGUI()
     * 
     * @return total number of items in the menu
     */
    public int getMenuCount() {
        // Creates the popup as a side effect if it doesn't exist yet.
        return getGUI(true).getComponentCount();
    }

    /**
     * Clear the context menu of items.
     */
    public void removeAll() {
        // Does nothing before the popup has been created.
        if (popup != null) 
          popup.removeAll();
    }

    /**
     * Method to initialise and display the context menu.
     * 
     * @param context the Context for the menu
     */
    public final void show(Context context) {
        Assert.precondition(context != null, "context null");
        EventObject eventObject = context.getEvent();
        Assert.precondition(context.getEvent() instanceof MouseEvent, 
                            "event not MouseEvent: " + context.getEvent());
        MouseEvent event = (MouseEvent)eventObject;

        prepareShow(context);

        // An empty menu is not shown, but the context is still stored on the popup by prepareShow.
        if (popup.getComponentCount() == 0) {
            return;
        }

        Component popupParent = (Component)event.getSource();
        Point showPoint = GraphicsUtils.getPopupMenuShowPoint(popup, event);
        popup.show(popupParent, showPoint.x, showPoint.y);
    }

    /**
     * Prepares the menu items for the given context without showing the menu.
     * @param context Context
     */
    public final void prepareShow(Context context) {
        // Make a defensive copy.
        currentContext = new Context(context);
        getGUI(true);
        // Clear out any existing menu items.
        removeAll();

        // Order matters: listeners add items, then filters remove items, then mnemonics are solved
        // and the sections are sorted.
        callMenuWillShow();

        MenuManager.updatePopupMenuItems(popup, currentContext);
        // Stored on the popup so that a menu item firing later can find its context through
        // getContext(JMenuItem, EventObject).
        popup.putClientProperty(CONTEXTMENU_CONTEXT, currentContext);
    }

    /**
     * Apply all menu filters to the container
     */
    private void applyFilters(JPopupMenu popup) {
        List<MenuFilter> ideList = Ide.getMenubar().getMenuFilters();
        List<MenuFilter> filtersToApply =
            new ArrayList<MenuFilter>(ideList.size() + filters.size());
        filtersToApply.addAll(ideList);
        filtersToApply.addAll(filters);
        
        if (!filtersToApply.isEmpty()) {
            applyFiltersImpl(popup, filtersToApply);
        }
    }

    /**
     * Remove all the components which should not be shown
     */
    private void applyFiltersImpl(Container container,
                                  List<MenuFilter> filtersToApply) {
        List<Component> componentsToRemove = new ArrayList<Component>();
        for (int i = 0; i < container.getComponentCount(); i++) {
            Component component = container.getComponent(i);
            
            if (isMenuComponentAccepted(component, filtersToApply)) {
                // Look at all sub menus recurisively.
                if (component instanceof Container) {
                    if (((Container)component).getComponentCount() > 0) {
                        // Submenus are filtered with the same list, so a rejected item is removed
                        // at any depth.
                        applyFiltersImpl((Container) component, filtersToApply);
                    }
                }
            } else {
                // Can't remove the component here because we're still
                // iterating over the container's components.
                componentsToRemove.add(component);
            } 
        }

        // Now remove all those components that were filtered out.
        for (Component component : componentsToRemove) {
            container.remove(component);
        }
    }

    /**
     * Obtain the current context for the menu.
     * 
     * @return the current context
     */
    public final Context getContext() {
        return currentContext;
    }

    /**
     * Obtain the context for a menuitem. The item can be at any depth in the menu tree,
     * the call will find the context of its menu.
     * @param menuItem - the sender menuitem.
     * @param e - the original event to update context with
     * @return context of menu.
     */
    static Context getContext(JMenuItem menuItem, EventObject e) {
        Context ctx = null;
        // Walks up to the nearest JPopupMenu or JMenuBar only. If that menu holds no context, null
        // is returned and outer menus are not searched.
        for (Container item = menuItem; item != null; item = item.getParent()) {
            if (item instanceof JPopupMenu || item instanceof JMenuBar) {
                JComponent menu = (JComponent)item;
                ctx = (Context)menu.getClientProperty(CONTEXTMENU_CONTEXT);
                if (ctx != null) {
                    // This is the Context object stored by prepareShow, so the event is updated in
                    // place and getContext() sees it too.
                    ctx.setEvent(e);
                }
                break; // Context was null or valid, in both cases stop searching.
            }
        }
        return ctx;
    }

    static void clearContext(JMenuItem menuItem) {
        for (Container item = menuItem; item != null; item = item.getParent()) {
            if (item instanceof JPopupMenu || item instanceof JMenuBar) {
                JComponent menu = (JComponent)item;
                menu.putClientProperty(CONTEXTMENU_CONTEXT, null);
                // Clears only the nearest menu, the same one getContext(JMenuItem, EventObject)
                // reads.
                break; // Only the nearest menu holds the context.
            }
        }
    }

    /**
     * Add a separator line to the menu, but not if last item is already a separator.
     * 
     * We need to allow this since some context menu listeners add millions of
     * separator without checking if they are needed.
     */
    public void addSeparator() {
        // Requires the popup to exist, as it does once prepareShow has run. The separator goes
        // straight into the popup, without the global filter or the mnemonic solver.
        int cnt = popup.getComponentCount();
        if (cnt > 0 && popup.getComponent(cnt-1) instanceof JPopupMenu.Separator)
            return;
        popup.add(new JPopupMenu.Separator());
    }

    /**
     * Inform ContextMenuListeners that an selection event has taken place
     * (e.g. double-mouse click.)
     *
     * @param context the Context on which the mouse event took place
     * @return true if one of the registered listeners handled the mouse event.
     */
    public boolean fireDefaultAction(Context context){

        Element ctxElem = getContextElement(context);
        // Class of the data of the unwrapped element, or null if there is no element or no data.
        Class ctxClass = getElementDataClass(ctxElem);

        for (Pair<Class, ContextMenuListener> listenerHolder : listeners) {
            ContextMenuListener listener = listenerHolder.getSecond();
            Class cls = listenerHolder.getFirst();
            // As in menu building, a typed listener here matches when the element's data is an
            // instance of cls, including subclasses and interfaces.
            if (cls == null || (context != null && ctxElem != null && ctxClass != null
                                && cls.isAssignableFrom(ctxClass))) {
                long time = System.nanoTime();
                boolean handled = listener.handleDefaultAction(context);
                PerformanceLogger.get().log("ContextMenuListener.handleDefaultAction",
                                            listener.getClass().getName(),
                                            System.nanoTime() - time);
                // Force an update of any enabled icons in response to default
                // action so that any button that performed the default action
                // is updated once the default action is complete.
                if (handled) {
                    Assert.println("Listener handled default action:" + listener);
                    IdeMainWindow.updateVisibleActions(Controller.UPDATE_FROM_ACTION_PERFORMED);
                    // The first listener that handles the action wins; listeners later in
                    // registration order are not called.
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Obtain the current MnemonicSolver featured by this menu.
     * @return current MnemonicSolver
     */
    public MnemonicSolver getMnemonicSolver() {
        return mnemonicSolver;
    }

    /**
     * This method deals with cases when getElement returns an Element whose
     * getData is itself, or itself an Element (up to a finite number of times)
     */
    public static Element unwrapDecoratedElement(Element elem) {
        if (elem != null) {
            int decorationLevel = 0;
            while (elem.getAttributes().isSet(ElementAttributes.DECORATES_DATA_ELEMENT)) {
                // Unwraps at most 15 decorated levels, then returns the element reached. This
                // bounds cycles longer than a direct self-reference, which the check below
                // catches.
                if (decorationLevel++ >= 15) {     // Defensive programming!
                    return elem;
                }
                Object data = elem.getData();
                // Stops on a self-reference, or when the data is not an Element; elem is then the
                // innermost element.
                if ((data == elem) || !(data instanceof Element)) {
                    break;
                }
                elem = (Element)data;
            }
        }
        return elem;
    }

    private static final Element getContextElement(Context context) {
        if (context != null) {
            Element elem = context.getElement();
            return unwrapDecoratedElement(elem);
        }
        return null;
    }

    private static final Class getElementDataClass(Element elem) {
        if (elem != null) {
            Object data = elem.getData();
            if (data != null) {
                return data.getClass();
            }
        }
        return null;
    }

    private static final Class getContextElementClass(Context context) {
        Element elem = getContextElement(context);
        return getElementDataClass(elem);
    }

    private void callMenuWillShow() {
        // Reset so that only a failure from this build is reported when the menu hides.
        menuWillShowException = null;

        Class ctxClass = getContextElementClass(currentContext);
        // Cleared before listeners add items, so the solver only holds labels from this build.
        clearMnemonics();

        Assert.printHeader("Popping up context menu");
        Assert.startTracking(PERFKEY_MENUWILLSHOW);
        try {
            for (Pair<Class, ContextMenuListener> holder : listeners) {
                Assert.markTracking(PERFKEY_MENUWILLSHOW);
                Class cls = holder.getFirst();
                // A typed listener is called when the element's data is an instance of cls,
                // including subclasses and interfaces. With no element in the context, only
                // listeners registered with a null class are called.
                if (cls == null || (ctxClass != null && cls.isAssignableFrom(ctxClass))) {
                    ContextMenuListener listener = holder.getSecond();
                    invokeMenuWillShow(listener);
                    Assert.checkTracking(PERFKEY_MENUWILLSHOW, listener);
                }
            }            
        } finally {
            Assert.endTracking(PERFKEY_MENUWILLSHOW, "Popped up context menu");
        }

        // Apply filters to get rid of excluded menu items.
        applyFilters(popup);
        solveMnemonics();

        // Finally, sort menu to adjust to new menu components order.
        sortContainer(popup);
    }

    private void clearMnemonics() {
        if(mnemonicSolver != null) {
            mnemonicSolver.clear();
        }
    }

    private void solveMnemonics() {
        // See if we can solve the menu mnemonic conflicts before
        // painting it the first time.  Skipped if no listeners
        // are registered.
        if(!listeners.isEmpty() && mnemonicSolver != null) {
            mnemonicSolver.solve();
        }
    }

    private void invokeMenuWillShow(ContextMenuListener listener) {
        try {
            long time = System.nanoTime();
            listener.menuWillShow(this);
            PerformanceLogger.get().log("ContextMenuListener.menuWillShow",
                                        listener.getClass().getName(),
                                        System.nanoTime() - time);
        } catch (ThreadDeath td) {
            // This must be rethrown.
            throw td;
        } catch (Throwable t) {
            // Catch every other throwable and keep it to report
            // when the menu is hidden.
            t.printStackTrace();
            // Only the last throwable is kept for reporting; earlier ones from the same build are
            // only printed.
            menuWillShowException = t;
        }
    }

    private void callMenuWillHide() {
        // see if an exception occured when building the menu,
        // and report it as bug.
        reportMenuWillShowException();

        Class ctxClass = getContextElementClass(currentContext);
        for (Pair<Class, ContextMenuListener> holder : listeners) {
            Class cls = holder.getFirst();
            ContextMenuListener listener = null;
            if (cls == null || (ctxClass != null && cls.isAssignableFrom(ctxClass))) {
                invokeMenuWillHide(holder.getSecond());
            }
            listener = holder.getSecond();
        }
        // Detaches the container listeners registered while this menu was showing, then forgets
        // them so they don't pile up across showings.
        for (JMenu menu : attachedMenus) {
            unregisterFilterContainerListener(menu);
        }
        attachedMenus.clear();
    }

    private void reportMenuWillShowException() {
        if (menuWillShowException == null) {
            return;
        }

        FeedbackManager.reportException(menuWillShowException);
        menuWillShowException = null;
    }

    private void invokeMenuWillHide(ContextMenuListener listener) {
        try {
            long time = System.nanoTime();
            listener.menuWillHide(this);
            PerformanceLogger.get().log("ContextMenuListener.menuWillHide",
                                        listener.getClass().getName(),
                                        System.nanoTime() - time);
        } catch (ThreadDeath t) {
            // This must be rethrown.
            throw t;
        } catch (Throwable t) {
            // Catch every other throwable and report it for the user.
            FeedbackManager.reportException(t);
        }
    }

    private void addToSolver(Component component, boolean fixed) {
        if (mnemonicSolver == null){
            return;
        }

        mnemonicSolver.addMenuLabel(component, fixed);
    }

    @Override
    public final void addMenuFilter(MenuFilter menuFilter) {
        // Null is refused outright; a filter already present is not added twice.
        if (menuFilter == null) {
            throw new NullPointerException("menuFilter is null");
        }
        if(!filters.contains(menuFilter)) {
            filters.add(menuFilter);
        }
    }

    @Override
    public final void removeMenuFilter(MenuFilter menuFilter) {
        // Removing a filter that isn't registered does nothing.
        filters.remove(menuFilter);
    }

    @Override
    protected void registerFilterContainerListener(JMenu menu) {
        // Recorded so that callMenuWillHide can unregister it when the menu hides.
        attachedMenus.add(menu);
        super.registerFilterContainerListener(menu);
    }
}
