/*
 * Keeps a single DBMS_OUTPUT window in a static field, created lazily under the class lock; the
 * window owns one pane for its whole life and shows that pane's component as its content.
 */
package oracle.dbtools.worksheet.commands.dbmsoutput;

import java.awt.Component;

import oracle.ide.docking.DockableWindow;

/**
 * Makes the one DBMS_OUTPUT window.
 */
public class DbmsOutputDockableFactory {
	private static final String VIEW_ID = "DBMSOUTPUT_VIEW_TYPE.DBMSOUTPUT_VIEW_ID"; //$NON-NLS-1$
	private static DbmsOutputDockable s_dockable;

	/**
	 * The window of the DBMS_OUTPUT pane, made on first use.
	 */
	public static synchronized DbmsOutputDockable getDbmsDockable() {
		// The check and the creation both run under the class lock, so two first calls at once
		// still share one window.
		if (s_dockable == null) {
			s_dockable = new DbmsOutputDockable();
		}
		return s_dockable;
	}

	public static class DbmsOutputDockable extends DockableWindow {
		private final DbmsOutputPane _pane = new DbmsOutputPane();

		DbmsOutputDockable() {
			super(VIEW_ID);
		}

		public DbmsOutputPane getPane() {
			return _pane;
		}

		@Override
		public Component getGUI() {
			return _pane.getGUI();
		}
	}
}
