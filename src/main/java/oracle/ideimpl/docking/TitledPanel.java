/*
 * Hosts a list of TitledPanelHolders and keeps three views of it in step: the content area, the
 * title label and, while minimized, the shutter tabs. Every change to clients or selection ends in
 * rebuild, which lays out the shown clients, refreshes the title and hides the panel when nothing
 * is shown or it is minimized. Adding or removing a client registers it with the DockStationImpl
 * cache and the active view handler and hooks its title changes. Showing or hiding a client fires
 * a DockableEvent through the station, id 0 for shown and 1 for hidden. The title bar buttons
 * minimize, float or close through ShutterManager and DockStationImpl.
 */
package oracle.ideimpl.docking;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

import oracle.ide.IdeConstants;
import oracle.ide.controls.SmallSquareButton;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableEvent;
import oracle.ide.docking.DockableHolder;
import oracle.ide.view.TitledContainer;
import oracle.ide.view.View;
import oracle.ideimpl.ActiveViewHandlerImpl;
import oracle.ideimpl.docking.shutter.ShutterManager;
import oracle.javatools.icons.OracleIcons;

/**
 * A docked window: a title bar (title of the selected dockable, minimize, float and close buttons)
 * over its dockables; several shown dockables get tabs. A minimized panel is hidden and its
 * dockables are reached through shutter tabs at the side of the main window.
 * <p>
 * Status bits of a dockable: 2 shown in the panel, 4 panel minimized, 8 panel not minimized,
 * 32 shown and not minimized.
 */
public class TitledPanel extends JPanel implements TitledContainer
{
  private final List<TitledPanelHolder> _holders = new ArrayList<TitledPanelHolder>();
  private final JLabel _title = new JLabel();
  private final JPanel _titleBar = new JPanel(new BorderLayout());
  private final JPanel _content = new JPanel(new BorderLayout());
  /**
   * Non-null only while two or more clients are shown and the panel is not minimized; rebuild
   * makes a new one each time.
   */
  private JTabbedPane _tabs;
  /**
   * May point at a holder that is now hidden; getSelectedHolder checks it before use and falls
   * back.
   */
  private TitledPanelHolder _selected;
  private boolean _minimized;
  /**
   * A single instance, so unregister removes exactly the listener that register added.
   */
  private final ChangeListener _titleListener = e -> updateTitle();

  public TitledPanel()
  {
    super(new BorderLayout());
    setBorder(BorderFactory.createLineBorder(IdeConstants.COLOR_IDE_LINES));
    _title.setBorder(BorderFactory.createEmptyBorder(1, 4, 1, 4));
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 1, 1));
    buttons.setOpaque(false);
    SmallSquareButton minimize = new SmallSquareButton(OracleIcons.getIcon("extras/minimize.png"), null);
    SmallSquareButton floatButton = new SmallSquareButton(OracleIcons.getIcon("extras/float.png"), null);
    SmallSquareButton close = new SmallSquareButton(OracleIcons.getIcon("extras/small_close.gif"), null);
    minimize.setName("minimize");
    floatButton.setName("float");
    close.setName("close");
    minimize.addActionListener(e -> minimize(true, 4));
    floatButton.addActionListener(e -> floatThis());
    close.addActionListener(e -> closeSelected());
    buttons.add(minimize);
    buttons.add(floatButton);
    buttons.add(close);
    _titleBar.add(_title, BorderLayout.CENTER);
    _titleBar.add(buttons, BorderLayout.EAST);
    add(_titleBar, BorderLayout.NORTH);
    add(_content, BorderLayout.CENTER);
  }

  // ---- clients ----

  /** Adds a hidden client; returns its position. */
  public int addClient(DockableHolder holder, int flags)
  {
    // A TitledPanelHolder is kept as it is, so its float-on-top setting survives; any other holder
    // is rewrapped around its dockable. Clients are appended without a duplicate check, so the
    // same dockable added twice gets two holders and indexOfClient finds only the first.
    TitledPanelHolder tph = holder instanceof TitledPanelHolder ? (TitledPanelHolder) holder
                                                               : new TitledPanelHolder(holder.getDockable());
    _holders.add(tph);
    register(tph.getDockable());
    rebuild();
    return _holders.size() - 1;
  }

  public int addClient(Dockable dockable, boolean visible, int flags)
  {
    int pos = addClient(new TitledPanelHolder(dockable), flags);
    if (visible)
      setClientVisible(pos, true, flags);
    return pos;
  }

  public void removeClient(Dockable dockable, int flags)
  {
    int i = indexOfClient(dockable);
    if (i < 0)
      return;
    TitledPanelHolder holder = _holders.get(i);
    // Read before removal so that a hidden event fires only for a client that was shown.
    boolean wasVisible = holder.isVisible();
    // The shutter tab goes first; ShutterManager.remove also retracts the shutter panel when it is
    // showing this holder.
    ShutterManager.getInstance().remove(holder);
    _holders.remove(i);
    if (_selected == holder)
      _selected = null;
    unregister(dockable);
    rebuild();
    if (wasVisible)
      fire(dockable, 1);
  }

  private void register(Dockable dockable)
  {
    DockStationImpl ds = DockStationImpl.getInstance();
    ds.addToCache(dockable);
    // The GUI is tied to the view only when both a handler and a GUI exist.
    ActiveViewHandlerImpl avh = ds.getActiveViewHandler();
    if (dockable instanceof View)
    {
      ((View) dockable).addTitleChangeListener(_titleListener);
      Component gui = dockable.getGUI();
      if (avh != null && gui != null)
        avh.addDependant(gui, (View) dockable);
    }
  }

  private void unregister(Dockable dockable)
  {
    DockStationImpl ds = DockStationImpl.getInstance();
    ds.removeFromCache(dockable);
    if (dockable instanceof View)
    {
      ((View) dockable).removeTitleChangeListener(_titleListener);
      ActiveViewHandlerImpl avh = ds.getActiveViewHandler();
      if (avh != null)
        avh.removeDependant((View) dockable);
    }
  }

  /** Moves every client of the other panel into this one, keeping their visibility. */
  public void transferClients(TitledPanel from, int flags)
  {
    // Iterates over a copy because from.removeClient changes from._holders. Each client gets a
    // fresh holder that carries only the float-on-top setting, so each shown client causes a
    // hidden event on removal and a shown event on re-adding.
    for (TitledPanelHolder holder : new ArrayList<TitledPanelHolder>(from._holders))
    {
      boolean visible = holder.isVisible();
      from.removeClient(holder.getDockable(), flags);
      TitledPanelHolder copy = new TitledPanelHolder(holder.getDockable());
      copy.setFloatOnTop(holder.getFloatOnTop());
      int pos = addClient(copy, flags);
      if (visible)
        setClientVisible(pos, true, flags);
    }
  }

  public int getClientCount()
  {
    return _holders.size();
  }

  public int getVisibleCount()
  {
    int n = 0;
    for (TitledPanelHolder h : _holders)
      if (h.isVisible())
        n++;
    return n;
  }

  public TitledPanelHolder getHolder(int index)
  {
    return _holders.get(index);
  }

  public TitledPanelHolder getHolder(Dockable dockable)
  {
    int i = indexOfClient(dockable);
    return i >= 0 ? _holders.get(i) : null;
  }

  public List<TitledPanelHolder> getHolders()
  {
    return new ArrayList<TitledPanelHolder>(_holders);
  }

  int indexOfClient(Dockable dockable)
  {
    for (int i = 0; i < _holders.size(); i++)
      if (_holders.get(i).getDockable() == dockable)
        return i;
    return -1;
  }

  /** Whether the dockable is shown here (or, minimized, reachable through its shutter tab). */
  public boolean isClientAccessible(Dockable dockable)
  {
    TitledPanelHolder holder = getHolder(dockable);
    return holder != null && holder.isVisible();
  }

  public int getDockableStatus(Dockable dockable)
  {
    TitledPanelHolder holder = getHolder(dockable);
    if (holder == null)
      return 0;
    // Example: a shown client gives 8|2|32 = 42 in a normal panel and 4|2 = 6 in a minimized one;
    // a hidden client gives 8 or 4; an unknown dockable gives 0.
    int status = _minimized ? 4 : 8;
    if (holder.isVisible())
    {
      status |= 2;
      if (!_minimized)
        status |= 32;
    }
    return status;
  }

  public void setClientVisible(int pos, boolean visible, int flags)
  {
    // A negative position, such as -1 from indexOfClient, is ignored; one past the end throws.
    if (pos < 0)
      return;
    TitledPanelHolder holder = _holders.get(pos);
    // Showing a client that is already shown only selects it; hiding a hidden client does nothing
    // and fires no event.
    if (holder.isVisible() == visible)
    {
      if (visible)
        selectClient(pos);
      return;
    }
    holder.setVisible(visible);
    if (visible)
      _selected = holder;
    else if (_selected == holder)
      _selected = null;
    // While minimized, the shutter tabs are rebuilt to match the new set of shown clients.
    if (_minimized)
      ShutterManager.getInstance().update(this);
    rebuild();
    fire(holder.getDockable(), visible ? 0 : 1);
  }

  void selectClient(int pos)
  {
    TitledPanelHolder holder = _holders.get(pos);
    // Hidden clients cannot be selected, and reselecting the current client skips the rebuild.
    if (holder.isVisible() && _selected != holder)
    {
      _selected = holder;
      rebuild();
    }
  }

  /** The selected shown client, else the first shown one, else the first one (null when empty). */
  public TitledPanelHolder getSelectedHolder()
  {
    // The contains check rejects a holder that has since been removed.
    if (_selected != null && _holders.contains(_selected) && _selected.isVisible())
      return _selected;
    for (TitledPanelHolder h : _holders)
      if (h.isVisible())
        return h;
    return _holders.isEmpty() ? null : _holders.get(0);
  }

  /** Selects the dockable's tab and gives its window the focus. */
  public boolean activateDockable(Dockable dockable)
  {
    int i = indexOfClient(dockable);
    if (i < 0)
      return false;
    selectClient(i);
    Component gui = dockable.getGUI();
    if (gui != null)
    {
      Component focus = gui;
      // A container that cannot take focus passes it to the default component of its focus
      // traversal policy, when there is one.
      if (gui instanceof Container && !gui.isFocusable())
      {
        Component c = ((Container) gui).getFocusTraversalPolicy() != null
          ? ((Container) gui).getFocusTraversalPolicy().getDefaultComponent((Container) gui) : null;
        if (c != null)
          focus = c;
      }
      focus.requestFocusInWindow();
    }
    return true;
  }

  private void fire(Dockable dockable, int id)
  {
    DockStationImpl.getInstance().fireDockableEvent(new DockableEvent(dockable, id));
  }

  // ---- minimize ----

  public boolean isMinimized()
  {
    return _minimized;
  }

  /** Hides the panel and shows its dockables as shutter tabs at its side of the main window. */
  public void minimize(boolean animate, int flags)
  {
    // A second call does nothing; ShutterManager records the side and creates the tabs, then
    // updateVisibility hides the panel.
    if (_minimized)
      return;
    _minimized = true;
    ShutterManager.getInstance().minimize(this, getSide());
    updateVisibility();
  }

  /** Puts a minimized panel back in its dock panel. */
  public void restoreMinimized()
  {
    if (!_minimized)
      return;
    _minimized = false;
    // The tabs are removed before rebuild shows the panel again with its shown clients.
    ShutterManager.getInstance().restore(this);
    rebuild();
  }

  /** The side of the main window the panel is docked at (0..3); floating panels count as left. */
  int getSide()
  {
    int side = DockStationImpl.getInstance().getPanelOrientation(getDockPanel());
    return side >= 0 ? side : 0;
  }

  // ---- actions of the title bar ----

  private void floatThis()
  {
    if (getSelectedHolder() == null)
      return;
    // The location is taken before the panel leaves its dock panel, because afterwards it no
    // longer shows; a panel that is not showing passes null.
    Point pt = isShowing() ? getLocationOnScreen() : null;
    DockPanel dp = getDockPanel();
    if (dp != null)
    {
      dp.remove(this);
      dp.revalidate();
      dp.repaint();
    }
    DockStationImpl.getInstance().floatPanel(this, pt);
  }

  private void closeSelected()
  {
    TitledPanelHolder holder = getSelectedHolder();
    if (holder != null)
      DockStationImpl.getInstance().close(holder.getDockable());
  }

  /** Closes every client (the close button of a floating window). */
  public void closePanel(int flags)
  {
    // A copy is iterated so the loop is unaffected if closing removes clients from _holders.
    for (TitledPanelHolder holder : new ArrayList<TitledPanelHolder>(_holders))
      DockStationImpl.getInstance().closeDockable(holder.getDockable(), flags);
  }

  // ---- paths ----

  public DockPanel getDockPanel()
  {
    Container parent = getParent();
    return parent instanceof DockPanel ? (DockPanel) parent : null;
  }

  boolean getDockablePath(DockablePath path, DockableCriteria criteria)
  {
    // The first holder in order that matches wins; the dock panel in the path is null when the
    // parent is not a DockPanel.
    for (TitledPanelHolder holder : _holders)
    {
      if (criteria.matches(holder.getDockable()))
      {
        path.set(getDockPanel(), this, holder);
        return true;
      }
    }
    return false;
  }

  public void getDockablePaths(List<DockablePath> paths)
  {
    for (TitledPanelHolder holder : _holders)
    {
      DockablePath path = new DockablePath();
      path.set(getDockPanel(), this, holder);
      paths.add(path);
    }
  }

  // ---- sizes ----

  public Dimension getPrefDockedSize()
  {
    TitledPanelHolder holder = getSelectedHolder();
    // Without any client the default is 250x200, otherwise it is the selected dockable's site
    // size; a panel on screen reports its current size instead.
    Dimension d = holder != null ? new Dimension(holder.getDockable().getSite().size) : new Dimension(250, 200);
    if (isShowing())
      d = getSize();
    return d;
  }

  public Dimension getPrefFloatSize()
  {
    Dimension d = getPrefDockedSize();
    // Example: a docked size of 180x300 gives a floating size of 200x300.
    return new Dimension(Math.max(d.width, 200), Math.max(d.height, 150));
  }

  // ---- user interface ----

  private void updateTitle()
  {
    TitledPanelHolder holder = getSelectedHolder();
    _title.setText(holder != null ? holder.getDockable().getTitleName() : "");
    _title.setIcon(holder != null ? holder.getDockable().getTabIcon() : null);
  }

  private void updateVisibility()
  {
    boolean visible = !_minimized && getVisibleCount() > 0;
    if (visible != isVisible())
      setVisible(visible);
    Container parent = getParent();
    if (parent != null)
    {
      parent.revalidate();
      parent.repaint();
    }
  }

  /** Lays out the shown clients: one directly, several in tabs. */
  private void rebuild()
  {
    _content.removeAll();
    _tabs = null;
    List<TitledPanelHolder> shown = new ArrayList<TitledPanelHolder>();
    for (TitledPanelHolder h : _holders)
      if (h.isVisible())
        shown.add(h);
    // A single shown client goes in directly, without a tab pane; no shown client, or a minimized
    // panel, leaves the content empty.
    if (shown.size() == 1 && !_minimized)
    {
      Component gui = shown.get(0).getDockable().getGUI();
      if (gui != null)
        _content.add(gui, BorderLayout.CENTER);
    }
    else if (shown.size() > 1 && !_minimized)
    {
      _tabs = new JTabbedPane(JTabbedPane.BOTTOM);
      for (TitledPanelHolder h : shown)
      {
        Component gui = h.getDockable().getGUI();
        // A client without a GUI gets an empty placeholder, so tab indices still match positions
        // in shown.
        _tabs.addTab(h.getDockable().getTabName(), h.getDockable().getTabIcon(), gui != null ? gui : new JPanel());
      }
      TitledPanelHolder selected = getSelectedHolder();
      _tabs.setSelectedIndex(Math.max(0, shown.indexOf(selected)));
      // Added after setSelectedIndex, so the initial selection does not overwrite _selected; the
      // lambda captures this rebuild's shown list, so tab index i maps to shown.get(i).
      _tabs.addChangeListener(e -> {
        // a rebuild takes the windows out of the former tabs, which then report a change too
        int i = e.getSource() == _tabs ? _tabs.getSelectedIndex() : -1;
        if (i >= 0)
        {
          _selected = shown.get(i);
          updateTitle();
        }
      });
      _content.add(_tabs, BorderLayout.CENTER);
    }
    // Title and visibility are refreshed after the content, because both read the new selection.
    updateTitle();
    updateVisibility();
    _content.revalidate();
    _content.repaint();
  }
}
