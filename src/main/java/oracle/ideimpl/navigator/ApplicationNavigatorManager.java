package oracle.ideimpl.navigator;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.controller.MenuManager;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockingParam;
import oracle.ide.layout.ViewId;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ideimpl.docking.DockStationImpl;
import oracle.ideimpl.resource.IdeImplArb;

/**
 * The application navigator addin: its window (View menu) lists the open applications, their
 * projects and the projects' files. It is the workspace navigator too.
 */
public final class ApplicationNavigatorManager extends NavigatorManager implements Addin, DockableFactory
{
  static final String VIEW_TYPE = "ApplicationNavigator";
  private final List<ViewId> _hosted = new ArrayList<ViewId>();
  private ApplicationNavigatorWindow _window;

  public void initialize()
  {
    NavigatorManager.setApplicationNavigatorManager(this);
    DockStation.getDockStation().registerDockableFactory(VIEW_TYPE, this);
    Ide.getMenubar().add(Ide.getMenubar().createMenuItem(new AbstractAction(IdeImplArb.getString(143))
      {
        public void actionPerformed(ActionEvent e)
        {
          getNavigatorWindow().show();
        }
      }), MenuManager.getJMenu("View"));
  }

  public synchronized NavigatorWindow getNavigatorWindow()
  {
    if (_window == null)
      _window = new ApplicationNavigatorWindow(this);
    return _window;
  }

  /** The dockable is docked as a tab of the navigator's window. */
  public void registerHostedDockable(ViewId viewId)
  {
    _hosted.add(viewId);
  }

  /** Docks the window at the left, after the hosted dockables in its tabs (it shows on top). */
  public void install()
  {
    DockingParam param = new DockingParam();
    param.setPosition(0);
    for (ViewId viewId : _hosted)
    {
      Dockable hosted = DockStationImpl.getInstance().findDockable(viewId);
      DockStation.getDockStation().dock(hosted, param);
      param.setPosition(4, hosted);
    }
    DockStation.getDockStation().dock(getNavigatorWindow(), param);
  }

  public Dockable getDockable(ViewId viewId)
  {
    return ApplicationNavigatorWindow.VIEW_ID.equals(viewId.getId()) ? getNavigatorWindow() : null;
  }
}
