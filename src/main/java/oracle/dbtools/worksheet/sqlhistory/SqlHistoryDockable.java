/*
 * Provides the dockable window that shows SQL history. Its ID and localized tab and title names
 * come from constants and message keys. Its GUI is the history panel held by the SqlEditorHistory
 * singleton, and its toolbar is taken from that same panel.
 */
package oracle.dbtools.worksheet.sqlhistory;

import java.awt.Component;

import javax.swing.Icon;

import oracle.dbtools.worksheet.Messages;
import oracle.ide.Ide;
import oracle.ide.controls.Toolbar;
import oracle.ide.docking.DockableWindow;
import oracle.ide.help.HelpInfo;
import oracle.javatools.icons.OracleIcons;

public class SqlHistoryDockable extends DockableWindow {

	public static final String VIEW_TYPE    = "SQLHISTORY_VIEW_TYPE";
	public static final String VIEW_ID      = "SQLHISTORY_VIEW_ID";

	SqlHistoryDockable() {
		super(getViewId());
	}

	@Override
	public String getTabName() {
		return Messages.getString("SqlHistoryDockable.2");
	}

	@Override
	public String getTitleName() {
		return Messages.getString("SqlHistoryDockable.3");
	}

	private static String getViewId() {
		// Joins the two constants with a dot, giving "SQLHISTORY_VIEW_TYPE.SQLHISTORY_VIEW_ID".
		return VIEW_TYPE + "." + VIEW_ID;
	}

	@Override
	public Component getGUI() {
		// Skips initializing history while the IDE is still starting, but still returns the
		// singleton's panel.
		if (!Ide.isStarting()) {
	        SqlEditorHistory.getInstance().init();
		}
		return SqlEditorHistory.getInstance().getHistoryPanel();
	}

	@Override
	public Icon getTabIcon() {
		return OracleIcons.getIcon("history.png");
	}
	

	@Override
    public Toolbar getToolbar()
    {
        // Calls getGUI, so the history may be initialized here; the cast requires the panel to be
        // a SqlHistoryPanel.
        return ((SqlHistoryPanel)getGUI()).getToolbar();
    }
	
    @Override
    public HelpInfo getHelpInfo()   
    {
            // Return help system info

            return new HelpInfo("f1_dbsqlhistory_html");
    }
}
