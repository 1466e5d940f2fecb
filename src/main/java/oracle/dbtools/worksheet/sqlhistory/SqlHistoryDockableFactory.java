package oracle.dbtools.worksheet.sqlhistory;

import oracle.ide.docking.DockStation;
import oracle.ide.docking.Dockable;
import oracle.ide.docking.DockableFactory;
import oracle.ide.docking.DockingParam;
import oracle.ide.layout.ViewId;

/**
 * Makes the one SQL History window and docks it at the bottom of the main window.
 */
public class SqlHistoryDockableFactory implements DockableFactory {
	private static SqlHistoryDockable s_dockable;

	/**
	 * The SQL History window, made on first use.
	 */
	public static synchronized SqlHistoryDockable getDockable() {
		if (s_dockable == null) {
			s_dockable = new SqlHistoryDockable();
		}
		return s_dockable;
	}

	public void install() {
		DockingParam param = new DockingParam();
		param.setPosition(3);
		DockStation.getDockStation().dock(getDockable(), param);
	}

	public Dockable getDockable(ViewId viewId) {
		return getDockable().getId().equals(viewId.getId()) ? getDockable() : null;
	}
}
