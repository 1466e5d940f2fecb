/*
 * Coordinates docking for the IDE main window. A lazily created singleton owns four side ports and
 * any floating windows, all registered as dock panel hosts. It routes dock, undock, show, hide,
 * close and activate requests to whichever host yields a DockablePath for the dockable. Dockables
 * come from factories registered by view type and are looked up by name in a cache. loadLayout
 * chooses between a first install, a startup from saved positions, or a switch of visibility
 * layouts, and saveLayout writes visibility, factory names and positions back; install must run
 * before any docking, since it creates the side ports.
 */
package oracle.ideimpl.docking;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeAdapter;
import oracle.ide.IdeEvent;
import oracle.ide.Version;
import oracle.ide.config.Preferences;
import oracle.ide.controller.Controller;
import oracle.ide.controller.ControllerProvider;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.PentaLayout;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.DockUtil;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableDragContext;
import oracle.ide.docking.DockableDragSource;
import oracle.ide.docking.DockableEvent;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockableFactory2;
import oracle.ide.docking.DockableHolder;
import oracle.ide.docking.DockableListener;
import oracle.ide.docking.DockableWindow;
import oracle.ide.docking.DockingParam;
import oracle.ide.docking.DrawerDockableWindow;
import oracle.ide.docking.DrawerModel;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.feedback.FeedbackApi;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.layout.IdeLayout;
import oracle.ide.layout.Layout;
import oracle.ide.layout.Layouts;
import oracle.ide.layout.ViewId;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.util.Assert;
import oracle.ide.util.BitField;
import oracle.ide.util.DefaultStructuredPropertyAccess;
import oracle.ide.util.GraphicsUtils;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.MultiMap;
import oracle.ide.util.PropertyAccess;
import oracle.ide.util.StructuredPropertyAccess;
import oracle.ide.view.AbstractPinnable;
import oracle.ide.view.View;
import oracle.ideimpl.ActiveViewHandlerImpl;
import oracle.ideimpl.MainWindowImpl;
import oracle.ideimpl.controls.dockLayout.DockInsertionPoint;
import oracle.ideimpl.controls.dockLayout.DockLayoutConstraint;
import oracle.ideimpl.controls.dockLayout.DockLayoutUtil;
import oracle.ideimpl.controls.dockLayout.XMLDockLayoutPersistence;
import oracle.ideimpl.docking.shutter.ShutterManager;
import oracle.ideimpl.docking.shutter.ShutterPanel;
import oracle.ideimpl.layout.LayoutsImpl;
import oracle.javatools.controls.SplashScreen;
import oracle.javatools.util.ModelUtil;

@FeedbackApi(DockStationImpl.FM_API_NAME)
public final class DockStationImpl extends DockStation
   implements Controller, ControllerProvider, ChangeListener {
    /**
     * Name under which API misuse and exceptions are reported to the feedback manager; the class
     * annotation uses the same value.
     */
    static final String FM_API_NAME = "docking";
    private static final boolean DEBUG_PRINT_EVENTS = false;
    private static final boolean DEBUG_PRINT = false;

    /**
     * Set only by getInstance on its first call, without locking; createInstance builds a new
     * object each time and does not store it here.
     */
    private static DockStationImpl _instance;
    /**
     * Gets an instance with the default implementation.
     * @return The instance.
     */
    public static DockStationImpl createInstance() {
        return new DockStationImpl();
    }

    public static DockStationImpl getInstance() {
        if (_instance == null) {
            _instance = createInstance();
        }
        return _instance;
    }

    /**
     * Returns the listener that initialize registers with Layouts under the key "DockStation".
     */
    private DockStationListener getLayoutListener() {
        return _dockStationListener;
    }

    @Override
    public void registerDockableFactory(String viewTypeId,
                                        DockableFactory factory) {
        // Callers without an explicit priority register at priority 1000.0.
        registerDockableFactory(viewTypeId, factory, 1000.0);
    }

    /**
     * The factory is always recorded in the registry. It is installed here only when the main
     * window is already up; before that, layout loading installs every registered factory. To find
     * the dockables that this install produced, the code diffs the dockable lists taken before and
     * after. For example, [A, B] before and [A, B, C] after leaves [C], so only C gets the default
     * state of the current layout.
     */
    public void registerDockableFactory(String viewTypeId,
                                        DockableFactory factory, double priority) {
        _factoryRegistry.registerDockableFactory(viewTypeId, factory, priority);
        if (!_bIsUIVisible) {
            // It will be installed when the UI comes up
            return;
        }

        // The UI is already up: install the factory now and give any
        // dockables that appeared through it their default state.
        List<Dockable> knownDockables = getAllDockables();
        factory.install();
        List<Dockable> newDockables = getAllDockables();
        newDockables.removeAll(knownDockables);
        if (!newDockables.isEmpty()) {
            setDefaultState(newDockables, _currentLayout);
        }
    }

    /**
     * Only drops the registry entry; this method neither undocks nor uncaches dockables the
     * factory already created.
     */
    public void unregisterDockableFactory(String viewTypeId) {
        _factoryRegistry.unregisterDockableFactory(viewTypeId);
    }

    /**
     * Listeners are keyed by dockable, and a null key collects listeners that fireDockableEvent
     * notifies for every dockable.
     */
    public void addDockableListener(DockableListener l, Dockable d) {
        _dockableListeners.add(d, l);
    }

    public void removeDockableListener(DockableListener l, Dockable d) {
        _dockableListeners.remove(d, l);
    }
    @Override
    public void initialize() {
        // Preferences come first because stateChanged applies the docking style through
        // _pentaLayout and _topPanel, which install must already have set.
        initializeDefaultPreferences();
        Layouts layouts = Layouts.getLayouts();
        if (layouts != null) {
            layouts.addLayoutListener("DockStation",
                                      getLayoutListener());
        }
    }

    private void initializeDefaultPreferences() {
        DockingConfigOptions dockingConfigOptions =
            DockingConfigOptions.getInstance(Preferences.getPreferences());
        // Exposes the options object as legacy settings data under the key "DockingConfigOptions".
        forCompatibilityOnly(dockingConfigOptions);
        // Applies the current style once before listening, so later preference changes arrive
        // through stateChanged with a real event.
        stateChanged(null);
        dockingConfigOptions.addChangeListener(this);
    }

    private void forCompatibilityOnly(DockingConfigOptions dockingConfigOptions) {
        Ide.getSettings().putLegacyData("DockingConfigOptions",
                                        dockingConfigOptions);
    }

    @Override
    public void install(JFrame frame, Container topPanel,
                        JComponent centerPanel) {
        // The top panel gets its layout before the side ports are created on it.
        initTopPanel(frame, topPanel, centerPanel);
        initSidePorts(topPanel);
    }

    private void initTopPanel(JFrame frame, Container topPanel,
                              JComponent centerPanel) {
        _topPanel = topPanel;
        setApplicationFrame(frame);                             // Give the shutter panel its frame
        // The style given here is replaced by the preference style once initialize calls
        // stateChanged.
        _pentaLayout = new PentaLayout((byte) 15, 0, 0);
        _topPanel.setLayout(_pentaLayout);
        _topPanel.add(centerPanel, PentaLayout.CENTER);
    }

    private void initSidePorts(Container topPanel) {
        // One side port per side, indexed 0 to 3. That index doubles as the orientation in
        // _dockAtAbsolutePosition, getPanelOrientation and getSidePort. Because these are
        // registered first, they also occupy entries 0 to 3 of _dockPanelHosts.
        _sidePorts = new SidePort[4];

        for (int i = 0; i < _sidePorts.length; ++i) {
            _sidePorts[i] = registeredSidePort(topPanel, i);
        }
    }

    private SidePort registeredSidePort(Container container, int side) {
        SidePort s = new SidePort(container, side);
        registerDockPanelHost(s);
        return s;
    }
    public void setPentaLayoutStyle(byte style) {
        // The container is invalidated and validated again so the new style takes effect at once.
        _pentaLayout.setStyle(style);
        _topPanel.invalidate();
        _topPanel.validate();
    }

    /**
     * Retrieves the path to a dockable.
     */
    public boolean getDockablePath(DockablePath path, DockableCriteria criteria) {

        // Hosts are searched in registration order and the first hit wins. The path records that
        // host so later calls, such as setDockableVisible, can send the request back to it.
        for (DockPanelHost dockPanelHost : _dockPanelHosts) {
            if (dockPanelHost.getDockablePath(path, criteria) ) {
                return setDockPanelHostToPath(path, dockPanelHost);
            }
        }
        return false;
    }
    private boolean setDockPanelHostToPath(DockablePath path,
                                           DockPanelHost dockPanelHost) {
        path.setDockPanelHost(dockPanelHost);
        return true;
    }

    /**
     * A null or undocked dockable counts as invisible; otherwise the result is the accessibility
     * reported by its titled panel.
     */
    public boolean isDockableVisible(Dockable dockable) {
        if (dockable == null) {
            return false;
        }

        DockablePath path = new DockablePath();

        if (!getDockablePath(path, new DockableCriteria(dockable))) {
            return false;
        }

        TitledPanel titledPanel = path.getTitledPanel();
        return titledPanel.isClientAccessible(dockable);
    }


    public boolean isDockableVisible(String viewId) {
        // Looks only in the cache and never asks a factory, so a view that was never created
        // reports false.
        ViewId id = new ViewId(viewId);
        Dockable dockable = getDockable(id);
        return isDockableVisible(dockable);
    }

    /**
     * Returns 0 when the dockable is not docked. Otherwise bit 1 is ORed into the panel status, so
     * any docked dockable gets a nonzero value; a panel status of 32, for instance, becomes 33.
     */
    public int getDockableStatus(Dockable dockable) {
        DockablePath path = new DockablePath();
        if (!getDockablePath(path, new DockableCriteria(dockable))) {
            return 0;
        }
        return 1 | path.getTitledPanel().getDockableStatus(dockable);
    }


    /**
     * Same test as isDockableVisible: found in a host and accessible in its titled panel.
     */
    public boolean isDockableAccessible(Dockable dockable) {
        if (dockable == null) {
            return false;
        }

        DockablePath path = new DockablePath();

        if (!getDockablePath(path, new DockableCriteria(dockable))) {
            return false;
        }

        return path.getTitledPanel().isClientAccessible(dockable);
    }

    public void dock(Dockable dockable, DockingParam dockingParam) {
        // Public docking always runs with no context flags.
        dock(dockable, dockingParam, 0);
    }

    void dock(Dockable dockable, DockingParam dockingParam, int flags) {
        // During a visibility layout switch, any dock that does not target a drawer (bit 8) is
        // reported to the feedback manager. The dock still goes ahead afterwards.
        if (_printInvalidDockingOperations &&
                !BitField.isSet(dockingParam.getOrientation(), 8)) {
            String msg =
                "Attempt to dock a window during a layout switch";
                FeedbackManager.reportAPIException(msg,
                                                   new IllegalStateException(),
                                                   FM_API_NAME);
        }

        if (dockingParam.isFloating()) {
            dockFloating(dockable, dockingParam, flags);
        } else {
            dockAsDocked(dockable, dockingParam, flags);
        }
    }

    private void dockFloating(Dockable dockable, DockingParam dockingParam,
                              int flags) {
        // The new panel is created hidden, so dockFloat keeps the new window hidden as well.
        TitledPanel titledPanel = wrap(dockable, false, flags);
        // Since the titledPanel is newly created, titledPanel.getHolders()
        // contains only the dockable holder.
        titledPanel.getHolder(dockable).setFloatOnTop(dockingParam.isFloatOnTop());
        // The floating position must be set on the parameter; its location and size become the
        // window's screen bounds.
        Rectangle screenPosition = dockingParam.getFloatingPosition();
        FloatDockWindow floatDockWindow = dockFloat(titledPanel,
                                                    screenPosition.getLocation(),
                                                    screenPosition.getSize());
        // Hands the created window back to the caller through the same parameter object.
        dockingParam.setFloatingToolWindow(floatDockWindow);
    }

    private void dockAsDocked(Dockable dockable, DockingParam dockingParam,
                              int flags) {
        int orientation = dockingParam.getOrientation();
        Dockable reference = dockingParam.getReference();

        // With no reference, the orientation names a side port directly.
        if (reference == null) {
            _dockAtAbsolutePosition(dockable, orientation, flags);
            return;
        }

        DockablePath path = new DockablePath();

        // If the reference is not docked anywhere, the alternate orientation is used, or the
        // request is queued during installFactories.
        if (!getDockablePath(path, new DockableCriteria(reference))) {
            dockWithAlternatePosition(dockable, dockingParam, flags);
            return;
        }

        TitledPanel titledPanel = path.getTitledPanel();

        // Bit 8 of the orientation means: host inside the reference drawer
        if (BitField.isSet(orientation, 8)) {
            DrawerDockableWindow drawerDockableWindow =
                (DrawerDockableWindow)reference;

            // Clearing bit 8 leaves the position inside the drawer; 0 means the front and anything
            // else the end.
            int hostedPosition = BitField.unset(orientation, 8);

            hostDrawerPanel(drawerDockableWindow, dockable, hostedPosition);

            return;
        }
        switch (orientation) {
            case 4: {
                    // Orientation 4 puts the dockable into the reference's own titled panel as one
                    // more client instead of creating a new panel.
                    DockableHolder holder = new TitledPanelHolder(dockable);
                    titledPanel.addClient(holder, flags );
                    break;
                }
            default: {
                    // determine the actual orientation
                    DockLayoutConstraint dc =
                        new DockLayoutConstraint(titledPanel,
                                                 orientation,
                                                 dockingParam.getExtents(),
                                                 null);
                    // Every other orientation docks a new titled panel beside the reference's
                    // panel. The panel goes into the same dock panel, and its placement comes from
                    // the constraint built from the reference panel, the orientation and the
                    // extents.
                    TitledPanel tpNew = wrap(dockable, false, flags);
                    DockPanel dockPanel = path.getDockPanel();
                    dockPanel.dock(tpNew, dc);
                    break;
                }
        }
    }

    private void dockWithAlternatePosition(Dockable dockable,
                                           DockingParam dockingParam,
                                           int flags) {

        // A value of -1 means the caller gave no alternate orientation.
        int alternateOrientation = dockingParam.getAlternateOrientation();

        if (alternateOrientation != -1) {
            _dockAtAbsolutePosition(dockable, alternateOrientation, flags);
        }
        else {
            // This list exists only while installFactories runs. There a missing reference may
            // still appear from a later factory, so the request is queued for a retry; at any
            // other time it fails at once.
            if (undockedDockables == null) {
                throw new IllegalArgumentException("Unable to dock " + dockable +
                    " with params " + dockingParam + " and flags " + flags);
            }
            
            undockedDockables.add(new UndockedDockable(dockable, dockingParam, flags));
        }
    }

    private void hostDrawerPanel(
        DrawerDockableWindow reference, Dockable dockable, int hostedPosition) {
        // The reference is cast to DrawerDockableWindow and its model to DrawerModelImpl, so both
        // must be of those types.
        DrawerModelImpl model = (DrawerModelImpl) reference.getModel();

        // Position 0 inserts at index 0; any other value appends. With three entries and position
        // 1, the index is 3.
        int index = (hostedPosition == 0 ?
                     0 :
                     model.size()
                );

        model.add((DockableWindow)dockable,
                  DrawerModel.State.VISIBLE,
                  index);
    }

    private void _dockAtAbsolutePosition(Dockable dockable, int orientation,
                                         int flags) {
        // The orientation indexes _sidePorts, so values above 3 are rejected before the array is
        // touched.
        if (orientation > 3)
            throw new IllegalArgumentException("invalid orientation " + orientation +
                                               " in " + dockable);

        // determine the actual orientation
        int nInvertOrient =
                DockLayoutUtil.isHorz(orientation) ?
                2 :
                0;
       // Horizontal orientations end up with 3 and all others with 1.
       nInvertOrient |= 1;

       // The dockable's own site size becomes the preferred extent for the new panel.
       DockLayoutConstraint dlc =
               new DockLayoutConstraint(nInvertOrient, dockable.getSite().size);

       DockPanel dp = _sidePorts[orientation].getDockPanel();

       // The new panel is docked hidden (bVisible false).
       _dock(dockable, dp, dlc, false, flags);
    }

    public void undock(Dockable dockable) {
        undock(dockable, 0);
    }

    /**
     * An undocked dockable is ignored without error.
     */
    protected void undock(Dockable dockable, int flags) {
        DockablePath path = new DockablePath();
        if (getDockablePath(path, new DockableCriteria(dockable))) {
            undock(path, flags);
        }
    }

    void undock(DockablePath path, int flags) {
        // Only the client is removed, and the titled panel stays even when empty; closeDockable
        // removes empty panels itself.
        path.getTitledPanel().removeClient(path.getDockable(), flags);
    }

    public void setDockableVisible(String strViewId, boolean bVisible) {
        ViewId viewId = new ViewId(strViewId);

        Dockable dockable = getDockable(viewId);

        // A factory is asked for a missing view only when showing it; hiding a view that was never
        // created does nothing.
        if (dockable == null && bVisible) {
            dockable = createDockable(viewId);
        }

        if (dockable != null) {
            setDockableVisible(dockable, bVisible, 0);
        }
    }
    public void setDockableVisible(Dockable dockable, boolean bVisible) {
        setDockableVisible(dockable, bVisible, 0);
    }

    void setDockableVisible(Dockable dockable, boolean bVisible, int flags) {
        DockablePath path = new DockablePath();
        DockableCriteria criteria = new DockableCriteria(dockable);

        // An already docked dockable is just shown or hidden in place.
        if (getDockablePath(path, criteria)) {
            setDockableVisible(path, bVisible, flags);
            return;
        }
        if (!_bIsUIVisible) {
            // Too early: the dockable is docked when its factory gets
            // installed.
            return;
        }

        if (!bVisible) {
            // Nothing to hide for a dockable that is not docked.
            return;
        }

        // Debug builds print a stack trace so that callers relying on the default position can be
        // traced.
        if (Version.DEBUG_BUILD == 1) {
            new IllegalArgumentException("Dockable " + dockable + " not found. Using default position.")
                .printStackTrace();
        }

        // If the Dockable was never docked, dock it to the main window

        DockingParam dockingParam = new DockingParam();
        // Position 0 is the default placement for a dockable that was never docked.
        dockingParam.setPosition(0);
        dock(dockable, dockingParam, flags);

        // The path is searched again because the dock above just created it.
        if (getDockablePath(path, criteria)) {
            setDockableVisible(path, bVisible, flags);
        }
    }

    void setDockableVisible(DockablePath dockablePath, boolean bVisible,
                            int flags) {

        MainWindowImpl mainWindow = (MainWindowImpl)Ide.getMainWindow();

        // When a window is maximized and the dockable's component is not showing, the main window
        // is restored first so the dockable can become visible.
        if (mainWindow.getMaximizedWindowType() != 0) {
            DockableHolder holder = dockablePath.getLastHolder();
            Component c = holder.getComponent_2();

            if (c != null && !c.isShowing()) {
                mainWindow.restore();
            }
        }

        // The host recorded in the path carries out the actual show or hide.
        dockablePath.getDockPanelHost().setDockableVisible(dockablePath,
                                                           bVisible, flags);
    }

    public void close(Dockable dockable) {
        // Context 20 is 16|4, which getContextName names TOGGLE and USER_ACTION. The finally block
        // clears those bits even if closing throws.
        addDockableEventContext(20);
        try {
            closeDockable(dockable, 20);
        } finally {
            removeDockableEventContext(20);
        }
    }

    public void saveLayout(PropertyAccess pa) {
        // Save current visibility layout
        saveVisibilityLayout(_currentVisibilityLayout);

        // Factory names are saved so that the next startup can tell which factories are new.
        saveKnownFactories();
        
        // Save in XML the docking position
        savePositions();
    }
    
    private void savePositions() {
        // Side ports and floating hosts become children of one root that is handed to LayoutsImpl
        // as the dockable positions.
        DefaultStructuredPropertyAccess propertyAccess =
            new DefaultStructuredPropertyAccess(null);

        XMLDockLayoutPersistence persistence = new TitledPanelXMLDockLayoutPersistence();

        int start = saveMainPortPosition(propertyAccess, persistence);
        saveFloatingWindowsPosition(start, propertyAccess, persistence);

        LayoutsImpl.getInstance().setDockablePositions(propertyAccess);
    }
    
    private int saveMainPortPosition(StructuredPropertyAccess propertyAccess,
                                     XMLDockLayoutPersistence persistence) {
        int i = 0;
        // A side port that fails to save is reported and skipped, so the other ports are still
        // written.
        for (; i < _sidePorts.length; i++) {
            SidePort sidePort = _sidePorts[i];
            try {
                StructuredPropertyAccess sidePortLayout =
                    sidePort.saveLayout(persistence);
                propertyAccess.appendChild(sidePortLayout);
            } catch (Exception e) {
                FeedbackManager.reportException(e);
            }
            
        }
        // Returns the number of side ports, normally 4. Floating hosts are saved from that index
        // on, since the side ports are the first entries of _dockPanelHosts.
        return i;
    }
    
    private void saveFloatingWindowsPosition(int start,
                                     StructuredPropertyAccess propertyAccess,
                                     XMLDockLayoutPersistence persistence) {
        // Each remaining host is saved on its own, and a failure is reported without stopping the
        // loop.
        for (int i = start; i < _dockPanelHosts.size(); i++) {
            DockPanelHost host = _dockPanelHosts.get(i);
            try {
                StructuredPropertyAccess hostLayout =
                    host.saveLayout(persistence);
                propertyAccess.appendChild(hostLayout);
            } catch (Exception e) {
                FeedbackManager.reportException(e);
            }
        }
    }
    
    private void saveKnownFactories() {
        // The registry's factory names are copied into an array because LayoutsImpl stores them as
        // one.
        List<String> dockableFactoriesNames =
            _factoryRegistry.getDockableFactoriesNames();

        String[] factoryNames =
            dockableFactoriesNames.toArray(
                    new String[dockableFactoriesNames.size()]);

        LayoutsImpl.getInstance().setKnownDockableFactories(factoryNames);
    }

    void closeDockable(Dockable dockable, int flags) {
        DockablePath path = new DockablePath();

        // Closing a dockable that is not docked does nothing.
        if (!getDockablePath(path, new DockableCriteria(dockable))) {
            return;
        }
        boolean wasFocused = false;
        KeyboardFocusManager currentKeyboardFocusManager =
            KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // If the permanent focus owner lies inside the component being closed, global focus is
        // cleared first. After the close, IdeUtil is asked to restore focus.
        Component c = currentKeyboardFocusManager.getPermanentFocusOwner();
        if (c != null) {
            JComponent clientRemoved = path.getLastHolder().getComponent_2();
            if (clientRemoved != null && clientRemoved.isAncestorOf(c)) {
                currentKeyboardFocusManager.clearGlobalFocusOwner();
                wasFocused = true;
            }
        }
        // The singleton explorer and inspector windows are only hidden
        if (BitField.isSet(dockable.getType(), 1)) {
            // Dockables of type bit 1 other than these two names are undocked, and their titled
            // panel is removed once empty. Dockables without bit 1 are only hidden, so they stay
            // docked.
            if (dockable.getUniqueName() != null &&
                    (dockable.getUniqueName().equals
                        ("ExplorerWindow.SingletonExplorerWindow") ||
                     dockable.getUniqueName().equals
                        ("InspectorWindow.SingletonInspectorWindow"))) {

                setDockableVisible(dockable, false, flags);
            } else {
                undock(path, flags);

                TitledPanel titledPanel = path.getTitledPanel();

                if (titledPanel.getClientCount() == 0) {
                    titledPanel.getDockPanel().remove(titledPanel);
                }
            }
        } else {
            setDockableVisible(dockable, false, flags);
        }
        if (wasFocused) {
            IdeUtil.tryToRestoreFocus(null);
        }
    }
    public TitledPanel _dock(Dockable dockable, DockPanel dp,
                             DockLayoutConstraint dlc,
                             boolean bVisible, int flags) {
        // The dockable is wrapped in a fresh titled panel, which is hidden unless bVisible is
        // true, and that panel is returned to the caller.
        TitledPanel tpNew = wrap(dockable, bVisible, flags);

        if (tpNew != null) {
            _dock(tpNew, dp, dlc);
        }

        return tpNew;
    }

    /**
     * Instances come only from createInstance.
     */
    private DockStationImpl() {
    }

    private List<DockablePath> getDockablePaths() {
        // Paths are collected from every host in registration order; getAllDockables and the
        // activation methods depend on this order.
        List<DockablePath> dockablePaths = new ArrayList<DockablePath>();

        for (DockPanelHost dockPanelHost : _dockPanelHosts) {
            dockPanelHost.getDockablePaths(dockablePaths);
        }

        return dockablePaths;
    }

    private void setApplicationFrame(JFrame frame) {
        _frame = frame;

        ShutterPanel shutterPanel = ShutterManager.getInstance().getShutterPanel();
        // The shutter panel is placed on layer 50 of the frame's layered pane, so the frame must
        // be set before the shutter panel is used.
        _frame.getLayeredPane().add(shutterPanel, Integer.valueOf(50));
    }

    public void setActiveViewHandler
            (ActiveViewHandlerImpl activeViewHandler) {
        // May be set only once. It is passed on to the side ports, so install must run first.
        Assert.check(_activeViewHandler == null);
        _activeViewHandler = activeViewHandler;

        for (SidePort sidePort : _sidePorts) {
            sidePort.setActiveViewHandler(activeViewHandler);
        }
    }

    ActiveViewHandlerImpl getActiveViewHandler() {
        return _activeViewHandler;
    }

    public int getPanelOrientation(DockPanel dp) {
        // Returns the index of the side port that contains the panel, or -1 if the panel lives in
        // a floating window or nowhere.
        for (int i = 0; i < _sidePorts.length; i++) {
            if (_sidePorts[i].getDockablePath(new DockablePath(), new DockableCriteria(dp))) {
                return i;
            }
        }
        return -1;
    }
    
    SidePort getSidePort(int orientation) {
        // No bounds check is made: the orientation must be 0 to 3.
        return _sidePorts[orientation];
    }

    public Dockable getActiveDockable() {
        DockablePath path = new DockablePath();

        return getActiveDockablePath(path) ? path.getDockable() : null;
    }

    private boolean getActiveDockablePath(DockablePath dockablePath) {
        // The first host that reports an active path wins, and the path records it.
        for (DockPanelHost dockPanelHost : _dockPanelHosts) {
            if (dockPanelHost.getActiveDockablePath(dockablePath)) {
                dockablePath.setDockPanelHost(dockPanelHost);

                return true;
            }
        }
        return false;
    }

    private boolean activateDockable(DockablePath dockablePath) {

        // An inaccessible dockable is never activated, and the host is not asked.
        if (!dockablePath.getTitledPanel().isClientAccessible(dockablePath.getDockable())) {
            return false;
        }

        return dockablePath.getDockPanelHost().activateDockable(dockablePath);
    }

    public boolean activateDockable(Dockable dockable) {

        // A dockable that is already active is left alone. Any other dockable is first shown,
        // which may dock it at the default position, and then activated.
        if (getActiveDockable() == dockable) {
            return true;
        }
        // First raise the dockable
        setDockableVisible(dockable, true, 0);

        DockablePath path = new DockablePath();
        if (getDockablePath(path, new DockableCriteria(dockable))) {
            return activateDockable(path);
        } else {
            return false;
        }
    }

    @Override
    public boolean activateAnyDockable() {
        return activateFirstDockable();
    }
 
    private boolean activateNextDockable(boolean bNext) {

        // Without an active dockable, there is nothing to move from.
        DockablePath activeDockablePath = new DockablePath();
        if (!getActiveDockablePath(activeDockablePath)) {
            return false;
        }

        // The list of visible paths follows host order.
        LinkedList<DockablePath> dockableList = new LinkedList<DockablePath>();

        // Just pick up visible Dockables 
        for (DockablePath dockablePath : getDockablePaths()) {
            if (isDockableVisible(dockablePath.getDockable())) {
                dockableList.addLast(dockablePath);
            }
        }

        if (dockableList.size() < 1) {
            return false;
        }


        // Rotate the list until the active dockable is first
        while (true) {
            // The list is rotated until the active path comes first. With [A, B, C] and C active,
            // two rotations give [C, A, B], and the selector then moves relative to C.
            DockablePath dockablePath = dockableList.getFirst();

            if (dockablePath.equals(activeDockablePath)) {
                DockableSelector dockableSelector = DockableSelector.getInstance();
                if (bNext) {
                    // Cycling happens only when the selector has more than one displayable;
                    // otherwise the method reports false.
                    if (dockableSelector.sizeOfDisplayables() > 1) {
                        dockableSelector.selectNext(dockableList);
                        return true;
                    } else {
                        return false;
                    }
                }
                else {
                    if (dockableSelector.sizeOfDisplayables() > 1) { 
                        dockableSelector.selectPrevious(dockableList);
                        return true;
                    } else {
                        return false;
                    }
                }
            } else {
                dockableList.removeFirst();
                dockableList.addLast(dockablePath);
            }
        }
    }
    
    /**
     * Same visibility filter as the cycling code, with no rotation, in host order.
     */
    public List<DockablePath> getVisibleDockablePaths() {
        LinkedList<DockablePath> dockableList = new LinkedList<DockablePath>();

        // Just pick up visible Dockables 
        for (DockablePath dockablePath : getDockablePaths()) {
            if (isDockableVisible(dockablePath.getDockable())) {
                dockableList.addLast(dockablePath);
            }
        }

        return dockableList;
    }    

    private boolean activateFirstDockable() {
        // Two passes are made. The first activates the first path whose status has bit 32
        // (isVisible). Only if none succeeds does the second try paths with bit 4 (isMinimized).
        List dockables = getDockablePaths();

        int n = dockables.size();

        for (int i = 0; i < n; ++i) {

            DockablePath dockablePath = (DockablePath)dockables.get(i);

            if (isVisible(dockablePath) && activateDockable(dockablePath)) {
                return true;
            }
        }
        for (int i = 0; i < n; ++i) {

            DockablePath dockablePath = (DockablePath)dockables.get(i);

            if (isMinimized(dockablePath) && activateDockable(dockablePath)) {
                return true;
            }
        }
        return false;
    }

    private boolean isVisible(DockablePath path) {
        return BitField.isSet(status(path), 32);
    }

    private boolean isMinimized(DockablePath path) {
        return BitField.isSet(status(path), 4);
    }

    /**
     * The status comes from the titled panel alone, without the extra bit 1 that getDockableStatus
     * adds.
     */
    private int status(DockablePath path) {
        return path.getTitledPanel().getDockableStatus(path.getDockable());
    }

    private static void fireDockableEvent(List<DockableListener> list,
                                          DockableEvent e) {
        // Dockables with no listeners give a null list, which is ignored.
        if (list == null) {
            return;
        }
        int eventID = e.getID();
        for (DockableListener dl : list) {
            // ID 0 goes to dockableShown and ID 1 to dockableHidden; other IDs reach no listener.
            switch (eventID) {
            case 0:
                dl.dockableShown(e);
                break;
            case 1:
                dl.dockableHidden(e);
                break;
            }
        }
    }

    public void fireDockableEvent(DockableEvent e) {
        Dockable dockable = e.getSource();
        // Listeners for the specific dockable are called first, then those registered with a null
        // dockable.
        fireDockableEvent(_dockableListeners.get(dockable), e);
        fireDockableEvent(_dockableListeners.get(null), e);
    }

    private static String getContextName(int flags) {
        // Builds a space-separated list of the context names. Flags 20 (4|16), for example, yield
        // "USER_ACTION TOGGLE ".
        String contextName =
            (BitField.isSet(flags, 1) ?
             "LAYOUT_CHANGE " :
             "") +
            (BitField.isSet(flags, 2) ?
             "LAYOUT_INSTALL " :
             "") +
            (BitField.isSet(flags, 4) ?
             "USER_ACTION " :
             "") +
            (BitField.isSet(flags, 8) ?
             "DRAG " :
             "") +
            (BitField.isSet(flags, 16) ?
             "TOGGLE " :
             "");
        return contextName;
    }

    public void addDockableEventContext(int nContext) {
        // Contexts are bit masks and can overlap; removal clears the given bits regardless of who
        // set them.
        _nDockableEventContext |= nContext;
    }

    public void removeDockableEventContext(int nContext) {
        _nDockableEventContext &= ~nContext;
    }

    private int getDockableEventContext() {
        return _nDockableEventContext;
    }

    private static Component prepareToRemove(TitledPanel tp) {
        // If focus is inside the panel about to move, focus is moved away and the old owner is
        // returned for later restoring; otherwise null is returned.
        Component focusOwner = KeyboardFocusManager.
            getCurrentKeyboardFocusManager().getFocusOwner();
        Component cRestoreFocus;
        if (focusOwner != null &&
            SwingUtilities.isDescendingFrom(focusOwner, tp)) {
            cRestoreFocus = focusOwner;
            IdeUtil.moveFocusAway();
        } else {
            cRestoreFocus = null;
        }
        return cRestoreFocus;
    }

    void _dock(final TitledPanel tpDocked,
               DockPanel dpTarget, DockLayoutConstraint dlc) {
        // Focus is checked before the panel is reparented. Restoring is deferred with invokeLater
        // so it runs after Swing has processed the move.
        final Component cRestoreFocus = prepareToRemove(tpDocked);
        dpTarget.dock(tpDocked, dlc);
        if (cRestoreFocus != null) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    IdeUtil.tryToRestoreFocus(cRestoreFocus);
                }
            });
        }
        // The target is revalidated so it lays out the docked panel.
        dpTarget.revalidate();
    }

    private static TitledPanel wrap(Dockable dockable, boolean bVisible, int flags) {
        // Each call creates a new panel holding only this dockable, hidden when bVisible is false.
        TitledPanel tp = new TitledPanel();
        if (!bVisible) {
            tp.setVisible(false);
        }
        tp.addClient(dockable, bVisible, flags);
        return tp;
    }

    static void transferClients(TitledPanel tpFrom, TitledPanel tpTo, int flags) {
        // Both parents are captured before the transfer, because removing tpFrom below detaches
        // it.
        Container dpFrom = tpFrom.getParent();
        Container dpTo = tpTo.getParent();
        DockableHolder selectedHolder = tpFrom.getSelectedHolder();
        // The source panel must have a selected holder. Its dockable is activated again in the
        // target so the selection survives the move.
        Dockable selectedDockable = selectedHolder.getDockable();
        tpTo.transferClients(tpFrom, flags);
        tpTo.activateDockable(selectedDockable);
        Container dpSource = tpFrom.getParent();
        dpSource.remove(tpFrom);
        dpFrom.validate();
        dpTo.validate();
    }

    FloatDockWindow dockFloat(TitledPanel tp, Point pt) {
        // With no explicit size, the window takes the panel's preferred float size.
        return dockFloat(tp, pt, null);
    }

    private FloatDockWindow dockFloat(TitledPanel tp, Point pt, Dimension dimension) {
        boolean bVisible = tp.isVisible();

        FloatDockWindow floatDockWindow = new FloatDockWindow(_frame);

        Dimension dPrefSize = tp.getPrefDockedSize();

        // The panel is docked into the new window using its preferred docked size.
        DockLayoutConstraint dlc = new DockLayoutConstraint(0, dPrefSize);

        floatDockWindow.dock(tp, dlc);

        // The window UI must exist before the client size is adjusted and the GUI is fetched.
        floatDockWindow.createWindowUI();

        Dimension dFloatSize =
            dimension == null ?
                tp.getPrefFloatSize() : dimension;

        floatDockWindow.adjustClientSize(dFloatSize, false);

        Window fdwGui = floatDockWindow.getGUI();

        // The window is kept hidden while it is sized and placed, so it never appears at an
        // interim position.
        fdwGui.setVisible(false);
        fdwGui.setSize(dFloatSize);

        if (pt != null) {
            fdwGui.setLocation(pt);
        } else {
            // Without a point, the window is centered on the application frame.
            GraphicsUtils.centerWindowOnComponent(fdwGui, _frame);
        }

        // The window is shown only if the panel was visible, through setFloatVisible, which waits
        // until the main window is open.
        if (bVisible) {
            setFloatVisible(floatDockWindow, true);
        }

        return floatDockWindow;
    }

    void registerDockPanelHost(DockPanelHost dph) {
        // Hosts are appended, so registration order sets both search priority and the order in
        // which layouts are saved.
        _dockPanelHosts.add(dph);
    }

    void unregisterDockPanelHost(DockPanelHost dph) {
        _dockPanelHosts.remove(dph);
    }


    DockInsertionPoint getDockInsertionAt(Point pt) {
        MainWindowImpl mainWindow = (MainWindowImpl)Ide.getMainWindow();
        int maximizedWindowType = mainWindow.getMaximizedWindowType();

        // While a window is maximized there is no drop target.
        if (maximizedWindowType != 0) {
            return null;
        }

        DockInsertionPoint dipRet = null;

        // The best squared distance found so far, starting above any real value.
        double nMinDist = Integer.MAX_VALUE;

        Point ptLocal = new Point();
        boolean bMinIsFloat = false;

        int nDPH = _dockPanelHosts.size();

        for (int i = 0; i < nDPH; ++i) {
            DockPanelHost dph = _dockPanelHosts.get(i);
            DockInsertionPoint dip = dph.getDockInsertionAt(pt);

            if (dip != null) {
                Point ptAnchor = dip.getAnchor();
                ptLocal.setLocation(pt);
                // Each host's anchor is in its dock panel's coordinates, so the screen point is
                // converted per host.
                SwingUtilities.convertPointFromScreen(ptLocal, dph.getDockPanel());

                double nDist = ptLocal.distanceSq(ptAnchor);
                boolean bThisIsFloat = (dph instanceof FloatDockWindow);

                // Floating hosts take precedence over docked ones
                if (nDist < nMinDist ||
                    bThisIsFloat && !bMinIsFloat) {
                    nMinDist = nDist;
                    dipRet = dip;
                    bMinIsFloat = bThisIsFloat;
                }
            }
        }

        return dipRet;
    }


    Dockable loadDockable(PropertyAccess layout, String strViewId) {
        Dockable ret = null;
        // The dockable is found in the cache or created by its factory. A failure in loadLayout is
        // reported, and null is returned.
        Dockable dockable = findDockable(new ViewId(strViewId));
        if (dockable != null)
            try {
                dockable.loadLayout(layout);
                ret = dockable;
            } catch (Throwable e) {
                FeedbackManager.reportException(e);
            }
        return ret;
    }

    void saveViewData(Dockable dockable) {
        // Nothing is stored until a layout is loaded.
        if (_currentLayout != null) {

            DefaultStructuredPropertyAccess pa = ClientLayoutData.newViewStorage();
            try {
                dockable.saveLayout(pa);
                // Empty storage is not written, so no entry is added or replaced for a dockable
                // that saved nothing.
                if (pa.hasAttributes() || pa.hasChildNodes()) {
                    ClientLayoutData.addOrReplaceViewStorage(dockable, pa, _currentLayout);
                }
            } catch (Throwable e) {
                FeedbackManager.reportException(e);
            }
        }
    }

    void loadViewData(Dockable dockable) {
        // A dockable with no stored data for the current layout keeps its state.
        if (_currentLayout != null) {
            StructuredPropertyAccess pa;

            pa = ClientLayoutData.findStructuredPropertyAccess(dockable, _currentLayout);

            if (pa != null) {
                try {
                    dockable.loadLayout(pa);
                } catch (Throwable e) {
                    FeedbackManager.reportException(e);
                }
            }
        }
    }

    public Dockable getDockable(ViewId viewId) {
        // The cache is keyed by the id string, and this method never creates a dockable.
        return viewCache.get(viewId.getId());
    }

    public Dockable findDockable(ViewId viewId) {
        Dockable dockable = getDockable(viewId);

        if(dockable == null) {
            // On a cache miss, the factory for the view type is asked.
            dockable = createDockable(viewId);
        }

        return dockable;
    }

    @Override
    public DockableDragContext createDockableDragContext(DockableDragSource dockableDragSource)
    {
        return new DockableDragContextImpl(dockableDragSource);
    }

    private Dockable createDockable(ViewId viewId) {
        DockableFactory factory = lookupFactory(viewId);
        // Returns null when no factory is registered for the view type. This method does not put
        // the result into viewCache.
        if (factory == null) {
            return null;
        }
        String key = getClass().getName() + ".createDockable." + viewId;
        // The creation time is recorded under a key unique to the view.
        Assert.startTiming(key, null, false);
        Dockable dockable = factory.getDockable(viewId);
        Assert.endTiming(key, viewId + " dockable loaded", "  ", false);
        SplashScreen.log(" dockable loaded");
        return dockable;
    }

    public DockableFactory lookupFactory(ViewId viewId) {
        // Factories are keyed by the type part of the ViewId.
        return _factoryRegistry.getFactory(viewId.getType());
    }

    protected void addToCache(Dockable dockable) {
        viewCache.put(dockable.getUniqueName(), dockable);
    }

    protected void removeFromCache(Dockable dockable) {
        removeFromCache(dockable.getUniqueName());
    }

    protected void removeFromCache(String uniqueName) {
        // While the LAYOUT_CHANGE bit 1 is set, entries are kept. Dockables removed during a
        // layout switch can then still be found by getDockable.
        boolean bIsInLayoutChange =
            (getDockableEventContext() & 1) != 0;

        if (!bIsInLayoutChange) {
            viewCache.remove(uniqueName);
        }
    }
    protected DrawerModel createDrawerModel(
            DrawerDockableWindow drawerDockableWindow) {
        // Each drawer window gets its own DrawerModelImpl; hostDrawerPanel casts to that type.
        return new DrawerModelImpl(drawerDockableWindow);
    }


    void loadLayout(Layout layout) {
        // An IdeLayout is resolved to its active layout
        if (layout instanceof IdeLayout) {
            IdeLayout ideLayout = (IdeLayout) layout;
            layout = ideLayout.getActiveLayout();
        }
        else {
            System.out.println("DockStationImpl.loadLayout: This time, the layout is of type " +
            layout.getClass().getName());
        }

        // A layout already loaded means this is a switch between layouts.
        if (_currentLayout != null) {
            onLayoutChange(layout);
        }
        else {
            // Floating windows are shown once the main window is open
            tellMeWhenIdeIsUp();
            // Saved factory data means a normal startup from stored positions; without it, every
            // factory is installed from scratch.
            LayoutsImpl layouts = LayoutsImpl.getInstance();
            if (layouts.hasDockableFactoryNode()) {
                onStartup(layout);
            }
            else {
                // First install
                onFreshInstall(layout);
            }
        }
        dumpAllDockables();
    }

    public void restoreViewsToFactorySettings() {
        // First undock every docked dockable
        List<Dockable> allDockables = getAllDockables();
        for (Dockable dockable : allDockables) {
            undock(dockable);
        }
        // Reinstall the factories
        reinstallFactories(getRegisteredFactories());
    }


    public void loadCurrentLayout(View lastActiveView, Editor currentEditor, Context context) {
        String lastActiveViewId = lastActiveView != null ? lastActiveView.getId() : null;

        Context newContext = null;
        // The context is copied before the dockables receive it.
        if (context != null) {
            newContext = new Context(context);
        }
        Dockable toActivate = null;

        // The visibility order is undetermined. Memorize the dockable that
        // should take focus and activate it later.
        List<Dockable> toRaise = new ArrayList<Dockable>();

        // If more than one dockable matches the last active id, the last match is activated.
        for (Dockable d : getAllDockables()) {
            // Make sure that we reset the state of the Dockable.
            // As an example a previous layout might have minimized
            // or hidden a Dockable that is shown in this layout
            setDefaultState(d, _currentLayout);

            boolean showing = DockUtil.isShowingByDefault(d, _currentLayout);
            if (!showing) {
                continue;
            }
            if (shouldActivate(d, lastActiveViewId)) {
                toActivate = d;
            }
            setContext(d, newContext);
            if (DockUtil.isRaisedByDefault(d, _currentLayout)) {
                toRaise.add(d);
            }
        }

        // Raise the viewed dockables.
        for (Dockable d : toRaise) {
            // Raising happens after the loop so that every dockable has its default state first.
            raise(d);
        }

        // Activate the last active window.
        if (toActivate != null) {
            activateDockable(toActivate);
        }
        // Editors are handled last, after the dockable has been activated.
        activateEditor(lastActiveView, currentEditor, lastActiveViewId);
    }

    private boolean shouldActivate(Dockable dockable, String lastActiveViewId) {
        if (dockable instanceof View) {
            // Use id
            String dockableId = ((View) dockable).getId();
            // Only View dockables can match, compared by id; a null id matches only a null id.
            if (ModelUtil.areEqual(lastActiveViewId, dockableId)) {
                return true;
            }
        }
        return false;
    }

    private void setContext(Dockable dockable, Context context) {
        // Only AbstractPinnable dockables take a context; the context may be null.
        if (dockable instanceof AbstractPinnable) {
            // Make sure it has the correct context
            ((AbstractPinnable) dockable).setContext(context);
        }
    }

    private void activateEditor(View lastActiveView, Editor currentEditor,
                                String lastActiveViewId) {
        // Runs only when the last active view is the current editor. The first editor whose id
        // matches is shown, focused and activated.
        if (lastActiveView == currentEditor &&
            currentEditor != null) {
            List editors = EditorManager.getEditorManager().getAllEditors();
            for (Object e : editors) {
                if (!(e instanceof Editor)) {
                    continue;
                }
                Editor editor = (Editor) e;
                if (ModelUtil.areEqual(editor.getId(), lastActiveViewId)) {
                    editor.show();
                    // Editors take focus only if their GUI is requesting the
                    // focus
                    editor.getGUI().requestFocusInWindow();
                    editor.activate();
                    break;
                }
            }
        }
    }

    private void raise(Dockable dockable) {
        // Hiding and then showing again brings the dockable to the front.
        setDockableVisible(dockable, false);
        setDockableVisible(dockable, true);
    }

    private void reinstallFactories(List<String> factories) {
        int count = factories.size();
        for (int i= 0; i < count; i++) {
            String viewTypeId = factories.get(i);
            DockableFactory dockableFactory =
                _factoryRegistry.getFactory(viewTypeId);
            boolean shouldReinstall = true;
            // A DockableFactory2 may decline a reinstall; all other factories are always
            // reinstalled.
            if (dockableFactory instanceof DockableFactory2) {
                shouldReinstall = 
                    ((DockableFactory2) dockableFactory).canReinstall();
            }
            if (shouldReinstall) {
                try {
                    dockableFactory.install();
                } catch (Throwable t) {
                    FeedbackManager.reportException(t);
                }
            }
        }
    }

    private void onFreshInstall(Layout layout) {
        // Save
        _currentLayout = layout;
        // The current layout is set before the factories install, since docking during install
        // reads it.
        _currentVisibilityLayout = getVisibilityLayout(layout);
        List<String> allRegisteredFactories = getRegisteredFactories();

        installFactories(allRegisteredFactories);
        List<Dockable> dockables = getAllDockables();
        // Defaults are applied after every factory has installed, so default states cover all
        // docked dockables.
        setDefaultState(dockables, layout);
    }

    private void onStartup(Layout layout) {
        // The layout must be current before positions are loaded, because view data is looked up
        // against it.
        _currentLayout = layout;
        _currentVisibilityLayout = getVisibilityLayout(layout);
        getAllDockables();

        List<String> newFactories = getNewFactories();
        List<Dockable> newDockables = null;
        // Any factory missing from the saved list triggers a full install, and the saved positions
        // are not loaded.
        if (!newFactories.isEmpty()) {
            // New factories have been registered since the positions were
            // saved: install all factories
            onFreshInstall(layout);
        }
        else {
            loadExistingPositions();
        }

        // Apply the visibility layout to all hosts
        for (DockPanelHost dockPanelHost : _dockPanelHosts) {
            // Every host applies the current visibility layout with arguments true and 0.
            dockPanelHost.loadVisibilityLayout(_currentVisibilityLayout, true, 0);
        }
        if (newDockables != null) {
            setDefaultState(newDockables, _currentLayout);
        }
    }
    
    private void loadExistingPositions() {
        LayoutsImpl layouts = LayoutsImpl.getInstance();
        StructuredPropertyAccess dockablePositions =
            layouts.getDockablePositions();
        // Without saved positions, nothing is docked here.
        if (dockablePositions != null) {
            XMLDockLayoutPersistence xmlDockLayoutPersistence =
                new TitledPanelXMLDockLayoutPersistence();
            loadValidLayout(xmlDockLayoutPersistence,
                            dockablePositions);
        }
    }
    private void onLayoutChange(Layout newLayout) {
        // The old visibility layout is kept for the diff. The current layout changes before the
        // switch so that defaults are computed from the new layout.
        VisibilityLayout toVisibilityLayout = getVisibilityLayout(newLayout);
        VisibilityLayout fromVisibilityLayout = _currentVisibilityLayout;
        _currentLayout = newLayout;
        switchVisibilityLayout(fromVisibilityLayout,
                               toVisibilityLayout,
                               newLayout);
        _currentVisibilityLayout = toVisibilityLayout;
    }

    private void setDefaultState(List<Dockable> dockables, Layout layout) {
        for (Dockable dockable : dockables) {
            setDefaultState(dockable, layout);
        }
    }

    private void setDefaultState(Dockable dockable, Layout layout) {
        try {
            // Compute state
            boolean show = DockUtil.isShowingByDefault(dockable, layout);
            boolean minimize =
                DockUtil.isMinimizedByDefault(dockable, layout);
            // Only dockables that are shown or minimized by default, and already docked, are
            // touched.
            if (minimize || show) {
                // Find where the dockable is located.
                DockablePath dockablePath = new DockablePath();
                if (getDockablePath(dockablePath,
                                new DockableCriteria(dockable))) {
                    List<DockableHolderImpl> dockableHolders =
                        dockablePath.getDockableHolders();
                    // All holders from 0 to size-2 are parent holders of the
                    // last holder. Show only if all of them are shown.
                    for (int i = 0; i < (dockableHolders.size() -1); i++) {
                        DockableHolderImpl dockableHolder =
                            dockableHolders.get(i);
                        Dockable dockable_i =
                            dockableHolder.getDockable();
                        show &=
                            DockUtil.isShowingByDefault(dockable_i, layout);
                        minimize =
                            DockUtil.isMinimizedByDefault(dockable_i, layout);
                    }

                    if (minimize) {
                        TitledPanel titledPanel =
                            dockablePath.getTitledPanel();
                        // The panel is minimized before the dockable is shown.
                        titledPanel.minimize(false, 0);
                    }
                    if (show) {
                        setDockableVisible(dockable, true, 0);
                    }
                }
            }
        }catch (Throwable e) {
            // Failures are reported, so one bad dockable does not stop the others.
            FeedbackManager.reportException(e);
        }
    }

    private List<Dockable> getAllDockables() {
        // Dockables are listed in host search order, one per path.
        List<DockablePath> dockablePaths = getDockablePaths();
        List<Dockable> allDockables = new ArrayList<Dockable>();
        for (DockablePath dockablePath : dockablePaths) {
            Dockable dockable = dockablePath.getDockable();
            allDockables.add(dockable);
        }
        return allDockables;
    }

    private List<String> getNewFactories() {
        LayoutsImpl layouts = LayoutsImpl.getInstance();
        String[] knownDockableFactories =
            layouts.getKnownDockableFactories();
        Collection<String> knownList = Arrays.asList(knownDockableFactories);
        List<String> registeredDockableFactoriesNames =
            getRegisteredFactories();
        // Leaves the registered names that were absent at the last save. With [A, B, C] registered
        // and [A, B] saved, the result is [C].
        registeredDockableFactoriesNames.removeAll(knownList);
        return registeredDockableFactoriesNames;
    }

    private List<String> getRegisteredFactories() {
        List<String> registeredDockableFactoriesNames =
            _factoryRegistry.getDockableFactoriesNames();
        return registeredDockableFactoriesNames;
    }
    
    /**
     * Non-null only while installFactories runs. There dockWithAlternatePosition queues
     * unresolvable docks here instead of throwing.
     */
    private List<UndockedDockable> undockedDockables;

    private void installFactories(List<String> factories) {
        undockedDockables = new ArrayList<UndockedDockable>();
        
        try {
            int count = factories.size();
            // Each factory installs on its own, and a failure is reported without stopping the
            // others.
            for (int i= 0; i < count; i++) {
                String viewTypeId = factories.get(i);
                DockableFactory dockableFactory = _factoryRegistry.getFactory(viewTypeId);
                try {
                    String msg =
                        "Installed " + dockableFactory.getClass().getName();
                    String key = "installFactories";
                    Assert.startTiming(key, null, false);
                    dockableFactory.install();
                    Assert.endTiming(key, msg, null, false);
                } catch (Throwable t) {
                    FeedbackManager.reportException(t);
                }
            }

            // Retry dockables whose reference was not docked yet
            while (!undockedDockables.isEmpty()) {
                // Each round starts a new queue, so docks that fail again are collected for the
                // next round.
                List<UndockedDockable> lastUndockedDockables = undockedDockables;
                undockedDockables = new ArrayList<UndockedDockable>();
    
                for (UndockedDockable dockable : lastUndockedDockables) {
                    try {
                        Dockable reference = dockable.param.getReference();
    
                        // A View reference is looked up again by id in the cache, where the
                        // dockable created by its factory may now be.
                        if (reference instanceof View) {
                            String viewId = ((View)reference).getId();
                            reference = viewCache.get(viewId);

                            if (reference != null) {
                                dockable.param.setReference(reference);
                            }
                        }
    
                        dockAsDocked(dockable.dockable, dockable.param, dockable.flags);
                    }
                    catch (Throwable t) {
                        FeedbackManager.reportException(t);
                    }
                }
                // An unchanged queue size means no progress. For example, three queued become one,
                // and that one stays, so the loop stops.
                if (undockedDockables.size() == lastUndockedDockables.size()) {
                    // no progress
                    break;
                }
            }
    
            if (!undockedDockables.isEmpty()) {
                StringBuilder builder = new StringBuilder("Unable to dock:");
    
                for (UndockedDockable dockable : undockedDockables) {
                    builder.append("\n  ");
                    builder.append(dockable);
                }
    
                // Docks that never resolved are listed in one exception after all factories have
                // installed.
                throw new IllegalArgumentException(builder.toString());
            }
        }
        finally {
            // Reset in finally, so later docks with a missing reference throw at once.
            undockedDockables = null;
        }
    }

    private void dumpAllDockables() {
    }
    
    private void saveVisibilityLayout(VisibilityLayout visibilityLayout) {
        // The visibility layout is cleared first so that only the current hosts' state is written.
        visibilityLayout.clear();
        for (DockPanelHost dockPanelHost : _dockPanelHosts) {
            dockPanelHost.saveVisibilityLayout(visibilityLayout);
        }

    }
    private void switchVisibilityLayout(VisibilityLayout oldVisibilityLayout,
                                        VisibilityLayout newVisibilityLayout,
                                        Layout layout) {
        // Bit 1 marks a layout change: removeFromCache keeps entries, and dock reports docks that
        // do not target a drawer.
        addDockableEventContext(1);
        try {
            _printInvalidDockingOperations = true;
            String[] newDockableIDs =
                VisibilityLayout.getNewDockables(oldVisibilityLayout,
                                                 newVisibilityLayout);
            // Dockables new to the target layout take their shown, minimized and raised defaults
            // from that layout. Those whose type has bit 32 are left as they are.
            for (String dockableName : newDockableIDs) {
                ViewId viewId = new ViewId(dockableName);
                Dockable dockable = getDockable(viewId);
                if (dockable != null) {
                    int dockableType = dockable.getType();
                    boolean isGlobal =
                        BitField.isSet(dockableType,
                                       32);
                    if (!isGlobal) {
                        boolean isVisible =
                            DockUtil.isShowingByDefault(dockable, layout);
                        boolean isMinimized =
                            DockUtil.isMinimizedByDefault(dockable, layout);
                        boolean isRaised =
                            DockUtil.isRaisedByDefault(dockable, layout);
                        newVisibilityLayout.setVisible(dockableName, isVisible);
                        newVisibilityLayout.
                            setMinimized(dockableName, isMinimized);
                        newVisibilityLayout.setRaised(dockableName, isRaised);
                    }
                }
            }

            for (DockPanelHost dockPanelHost : _dockPanelHosts) {
                // Every host applies the new visibility layout with arguments false and 1.
                dockPanelHost.loadVisibilityLayout(newVisibilityLayout, false,
                                                   1);
            }
        } finally {
            // Both markers are cleared in finally, so a failed switch does not leave them set.
            _printInvalidDockingOperations = false;
            removeDockableEventContext(1);
        }
    }
    private static VisibilityLayout getVisibilityLayout(Layout layout) {
        String layoutName = layout.getName();
        LayoutsImpl layouts = LayoutsImpl.getInstance();
        // Visibility layouts are looked up by layout name.
        VisibilityLayout visibilityLayout =
            layouts.getVisibilityLayout(layoutName);
        return visibilityLayout;
    }


    private void loadValidLayout(XMLDockLayoutPersistence layoutPersistence,
                                 StructuredPropertyAccess layoutNode) {
        String key = getClass().getName() + ".loadValidLayout";

        PerformanceLogger.get().startTiming(key);

        // Each side port reads the child node named after its panel. A failing port is reported,
        // and the rest still load.
        for (SidePort sidePort : _sidePorts) {
            String panelName = sidePort.getPanelName();
            StructuredPropertyAccess dcpElement =
                layoutNode.getChildNode(panelName);
            try {
                sidePort.loadLayout(layoutPersistence, dcpElement);
            } catch (Throwable e) {
                FeedbackManager.reportException(e);
            }
        }
        Iterator childNodes = layoutNode.getChildNodes();
        while (childNodes.hasNext()) {
            StructuredPropertyAccess element =
                (StructuredPropertyAccess)childNodes.next();
            // Each "panel" child becomes a new floating window that loads its own layout.
            if ("panel".
                equals(element.getName())) {
                try {
                    FloatDockWindow fdw = new FloatDockWindow(_frame);
                    fdw.loadLayout(layoutPersistence, element);
                } catch (Throwable e) {
                    FeedbackManager.reportException(e);
                }
            }
        }
        PerformanceLogger.get().stopTiming(key, "Loaded layout");
    }

    void setFloatVisible(FloatDockWindow fdw, boolean bVisible) {
        // Until the main window opens, show requests are queued and hide requests dequeue; ideIsUp
        // shows whatever is left.
        if (!_bIsUIVisible) {
            // Floating windows are shown once the main window is open
            if (bVisible) {
                if (_floatToShow == null) {
                    _floatToShow = new ArrayList<FloatDockWindow>(3);
                }
                _floatToShow.add(fdw);
            } else if (_floatToShow != null) {
                _floatToShow.remove(fdw);
            }
        } else {
            fdw.getGUI().setVisible(bVisible);
        }
    }

    static void transfer(TitledPanel titledPanel,
                         DockPanel dockPanelTarget,
                         DockLayoutConstraint dlc) {
        // A panel without a dock panel is added to the target unchanged.
        DockPanel dockPanelSource = titledPanel.getDockPanel();

        if (dockPanelSource != null) {
            int clientCount = titledPanel.getClientCount();
            ArrayList<TitledPanelHolder> dockableHoldersToMove =
                new ArrayList<TitledPanelHolder>(clientCount);

            for (int i = 0; i < clientCount; ++i) {
                TitledPanelHolder holder = titledPanel.getHolder(i);
                Dockable dockable = holder.getDockable();
                // Only holders with both status bits 2 and 8 set are moved
                int dockableStatus = titledPanel.getDockableStatus(dockable);
                // Only clients whose status has both bit 2 and bit 8 move.
                if (BitField.isSet(dockableStatus, 2) &&
                    BitField.isSet(dockableStatus, 8)) {
                dockableHoldersToMove.add(holder);
                }
            }


            // When every client qualifies, the whole panel moves. Otherwise the qualifying clients
            // move into a new panel: with three clients and two qualifying, the new panel gets two
            // and the old one keeps one.
            if (dockableHoldersToMove.size() == clientCount) {
                dockPanelSource.remove(titledPanel);
                dockPanelSource.revalidate();
            } else {
                TitledPanel newTitledPanel = new TitledPanel();

                for (TitledPanelHolder dockableHolder : dockableHoldersToMove) {
                    Dockable dockable = dockableHolder.getDockable();
                    titledPanel.removeClient(dockable, 0);
                    TitledPanelHolder newDockableHolder = new TitledPanelHolder(dockable);

                    Boolean floatOnTop = dockableHolder.getFloatOnTop();
                    // Each moved client keeps its float-on-top setting and is made visible in the
                    // new panel.
                    newDockableHolder.setFloatOnTop(floatOnTop);

                    int pagePos = newTitledPanel.addClient(newDockableHolder, 0);
                    newTitledPanel.setClientVisible(pagePos, true, 0);
                }

                titledPanel = newTitledPanel;
            }
        }

        // The target is revalidated after the add so the moved panel is laid out.
        dockPanelTarget.add(titledPanel, dlc);
        dockPanelTarget.revalidate();
    }

    public void floatPanel(TitledPanel titledPanel, final Point pt) {
        // Record the selected dockable.
        DockableHolder selectedHolder = titledPanel.getSelectedHolder();
        // Read before floating, since the new window's own activation would otherwise decide the
        // active dockable.
        Dockable selectedDockable = selectedHolder.getDockable();
        dockFloat(titledPanel, pt);
        // the newly created float dockwindow activates the first dockable,
        // put the selected dockable in active state instead
        if (selectedDockable != null) {
            activateDockable(selectedDockable);
        }
    }

    private void tellMeWhenIdeIsUp() {
        // The listener removes itself after the first main-window-opened event, so ideIsUp runs
        // once.
        Ide.addIdeListener(new IdeAdapter() {
                @Override
                public void mainWindowOpened(IdeEvent e) {
                    ideIsUp();
                    // Clean up
                    Ide.removeIdeListener(this);
                }
            });
    }

    private void ideIsUp() {
        if (_floatToShow != null) {
            // Floating windows queued by setFloatVisible are shown now.
            for (FloatDockWindow fdw : _floatToShow) {
                Window gui = fdw.getGUI();
                gui.setVisible(true);
            }
        }
        // From here on, setFloatVisible acts at once and registerDockableFactory installs new
        // factories immediately.
        _bIsUIVisible = true;
        _floatToShow = null;
    }

    @Override
    public boolean handleEvent(IdeAction action, Context context) {
        // Command 42 moves to the next visible dockable and 43 to the previous one. Both report
        // the command handled even when nothing was activated.
        int nCmdID = action.getCommandId();
        switch (nCmdID) {
            case 42:
                activateNextDockable(true);
                break;
            case 43:
                activateNextDockable(false);
                break;
            default:
                return false;
        }
        return true;
    }


    @Override
    public boolean update(IdeAction action, Context context) {
        // Both commands are always enabled; other commands are left to other controllers.
        switch (action.getCommandId()) {
            case 42:
            case 43:
                action.setEnabled(true);
                return true;
        }
        return false;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        DockingConfigOptions dockingConfigOptions =
            DockingConfigOptions.getInstance(Preferences.getPreferences());
        // Reapplies the style from preferences; the event itself is not read, so null is accepted.
        setPentaLayoutStyle(dockingConfigOptions.getStyle());
    }

    public Controller getController() {
        return this;
    }

    public DividerControlledPanel getDividerControlledPanel(int orientation) {
        // No bounds check is made: the orientation must be 0 to 3.
        SidePort sidePort = _sidePorts[orientation];
        DividerControlledPanel dividerControlledPanel =
            sidePort.getDividerControlledPanel();
        return dividerControlledPanel;
    }

    DockPanelHost[] getAllDockPanelHosts() {
        // Returns a snapshot array in registration order.
        return _dockPanelHosts.toArray(new DockPanelHost[_dockPanelHosts.size()]);
    }

    /**
     * Returns the other dockables in the titled panel of the given target.
     */
    public List<Dockable> getAdjacentDockables(Dockable target) {
        // Stays empty when the target is not docked. Other clients of the same titled panel are
        // compared by identity.
        List<Dockable> dockables = new ArrayList<Dockable>();

        DockablePath path = new DockablePath();
        if(getDockablePath(path, new DockableCriteria(target)))
        {
            List<DockablePath> allPaths = new ArrayList<DockablePath>();
            path.getTitledPanel().getDockablePaths(allPaths);

            for (DockablePath p : allPaths) {
                Dockable dockable = p.getDockable();

                if (dockable != target) {
                    dockables.add(dockable);
                }
            }
        }

        return dockables;
    }

    /**
     * Registered with Layouts in initialize.
     */
    private final DockStationListener _dockStationListener =
        new DockStationListener();

    /**
     * Keyed by dockable, with null as the key for listeners that receive every dockable's events.
     */
    private final MultiMap<Dockable, DockableListener> _dockableListeners =
        new MultiMap<Dockable, DockableListener>();

    private final FactoriesRegistry _factoryRegistry = new FactoriesRegistry();
    /**
     * Written under getUniqueName by addToCache, and read under ViewId.getId in getDockable and
     * installFactories, so the two strings must agree for lookups to hit.
     */
    private final Map<String, Dockable> viewCache = new HashMap<String, Dockable>(20);

    private PentaLayout _pentaLayout;

    /**
     * The side ports come first, then floating hosts. Saving positions relies on that order.
     */
    private final List<DockPanelHost> _dockPanelHosts =
        new ArrayList<DockPanelHost>(5);

    private JFrame _frame;

    /**
     * False until the main window opens; it controls factory installation and the showing of
     * floating windows.
     */
    private boolean _bIsUIVisible = false;
    /**
     * Floating windows waiting for the main window; null once ideIsUp has run.
     */
    private ArrayList<FloatDockWindow> _floatToShow;
    /**
     * Bit mask of the current contexts, named by getContextName.
     */
    private int _nDockableEventContext;

    private VisibilityLayout _currentVisibilityLayout;

    private Layout _currentLayout;

    /**
     * True only during switchVisibilityLayout.
     */
    private boolean _printInvalidDockingOperations = false;

    /**
     * A dock request whose reference was not docked yet, kept so installFactories can retry it
     * with the same parameters and flags.
     */
    private class UndockedDockable {
        private Dockable dockable;
        private DockingParam param;
        private int flags;
        
        public UndockedDockable(Dockable dockable, DockingParam param,
                                         int flags) {
            this.dockable = dockable;
            this.param = param;
            this.flags = flags;
        }
        
        @Override
        public String toString() {
            return dockable + " [" + param +", flags " + flags + "]";
        }
    }

    private ActiveViewHandlerImpl _activeViewHandler;
    private Container _topPanel;
    private SidePort[] _sidePorts;
}
