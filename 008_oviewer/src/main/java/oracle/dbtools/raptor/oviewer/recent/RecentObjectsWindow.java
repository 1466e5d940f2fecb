package oracle.dbtools.raptor.oviewer.recent;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import oracle.dbtools.raptor.oviewer.Messages;
import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.controller.MenuManager;
import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockableWindow;
import oracle.ide.docking.DockingParam;
import oracle.ide.layout.ViewId;

/**
 * The addin and window of the recently opened database objects (View menu). The list follows the
 * objects opened from the start.
 */
public class RecentObjectsWindow extends DockableWindow implements Addin, DockableFactory {
	private static final String VIEW_TYPE = "RecentObjects"; //$NON-NLS-1$
	private static final String VIEW_ID = VIEW_TYPE + ".Recent"; //$NON-NLS-1$
	private static RecentObjectsWindow s_window;
	private RecentObjectsPanel _panel;

	public RecentObjectsWindow() {
		super(VIEW_ID);
	}

	public void initialize() {
		s_window = this;
		_panel = new RecentObjectsPanel();
		DockStation.getDockStation().registerDockableFactory(VIEW_TYPE, this);
		Ide.getMenubar().add(Ide.getMenubar().createMenuItem(new AbstractAction(getTabName()) {
			public void actionPerformed(ActionEvent e) {
				show();
			}
		}), MenuManager.getJMenu("View")); //$NON-NLS-1$
	}

	public static RecentObjectsWindow getInstance() {
		return s_window;
	}

	public RecentObjectsPanel getPanel() {
		return _panel;
	}

	@Override
	public Component getGUI() {
		return _panel;
	}

	@Override
	public String getTabName() {
		return Messages.getString("RecentObjectsWindow.title"); //$NON-NLS-1$
	}

	public void install() {
		DockingParam param = new DockingParam();
		param.setPosition(1);
		DockStation.getDockStation().dock(this, param);
	}

	public Dockable getDockable(ViewId viewId) {
		return VIEW_ID.equals(viewId.getId()) ? this : null;
	}
}
