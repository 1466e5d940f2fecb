package oracle.ideimpl.docking.shutter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.ide.docking.DockableHolder;
import oracle.ideimpl.docking.TitledPanel;
import oracle.ideimpl.docking.TitledPanelHolder;

/**
 * Keeps the minimized titled panels: a tab per shown dockable in the margin of its side, and the
 * one shutter panel that shows a raised dockable over the main window.
 */
public final class ShutterManager
{
  private static ShutterManager _instance;

  private final ShutterPanel _shutterPanel = new ShutterPanel();
  private final ShutterMargin[] _margins = { new ShutterMargin(0), new ShutterMargin(1),
                                             new ShutterMargin(2), new ShutterMargin(3) };
  private final MouseActivationController _controller = new MouseActivationController();
  private final Map<TitledPanel, Integer> _minimized = new LinkedHashMap<TitledPanel, Integer>();
  private final Map<TitledPanelHolder, ShutterTab> _tabs = new LinkedHashMap<TitledPanelHolder, ShutterTab>();

  private ShutterManager()
  {
  }

  public static synchronized ShutterManager getInstance()
  {
    if (_instance == null)
      _instance = new ShutterManager();
    return _instance;
  }

  public ShutterPanel getShutterPanel()
  {
    return _shutterPanel;
  }

  public ShutterMargin getMargin(int side)
  {
    return _margins[side];
  }

  MouseActivationController getMouseActivationController()
  {
    return _controller;
  }

  /** Shows the panel's dockables as tabs at the side. */
  public void minimize(TitledPanel tp, int side)
  {
    _minimized.put(tp, side);
    update(tp);
  }

  /** Takes the panel's tabs away. */
  public void restore(TitledPanel tp)
  {
    removeTabs(tp);
    _minimized.remove(tp);
  }

  /** Makes the tabs of a minimized panel match its shown dockables. */
  public void update(TitledPanel tp)
  {
    Integer side = _minimized.get(tp);
    if (side == null)
      return;
    removeTabs(tp);
    ShutterMargin margin = _margins[side];
    for (TitledPanelHolder holder : tp.getHolders())
    {
      if (tp.isClientAccessible(holder.getDockable()))
      {
        ShutterTab tab = new ShutterTab(holder, side);
        _tabs.put(holder, tab);
        margin.add(tab);
      }
    }
    margin.revalidate();
    margin.repaint();
  }

  private void removeTabs(TitledPanel tp)
  {
    for (TitledPanelHolder holder : tp.getHolders())
      remove(holder);
  }

  /** Takes the holder's tab away (its dockable left the panel or was hidden). */
  public void remove(DockableHolder holder)
  {
    ShutterTab tab = _tabs.remove(holder);
    if (tab != null)
    {
      if (_shutterPanel.getHolder() == holder)
        retract();
      ShutterMargin margin = (ShutterMargin) tab.getParent();
      if (margin != null)
      {
        margin.remove(tab);
        margin.revalidate();
        margin.repaint();
      }
    }
  }

  /** Raises the holder's dockable in the shutter panel and keeps it up. */
  public void raise(TitledPanelHolder holder)
  {
    ShutterTab tab = _tabs.get(holder);
    if (tab != null)
    {
      tab.setSelected(true);
      tab.raisePanel(holder, 0);
    }
  }

  void retract()
  {
    for (ShutterTab tab : new ArrayList<ShutterTab>(_tabs.values()))
      tab.setSelected(false);
    _shutterPanel.retract();
  }

  /** The minimized panel holding the holder, or null. */
  TitledPanel getTitledPanel(TitledPanelHolder holder)
  {
    for (TitledPanel tp : _minimized.keySet())
      if (tp.getHolders().contains(holder))
        return tp;
    return null;
  }
}
