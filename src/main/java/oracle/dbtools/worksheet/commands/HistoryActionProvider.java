package oracle.dbtools.worksheet.commands;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import oracle.bali.share.nls.StringUtils;
import oracle.dbtools.worksheet.Messages;
import oracle.dbtools.worksheet.WorksheetResources;
import oracle.dbtools.worksheet.commands.owaoutput.OWAOutputDockable;
import oracle.dbtools.worksheet.sqlhistory.SqlEditorHistory;
import oracle.dbtools.worksheet.sqlhistory.SqlHistoryDockableFactory;
import oracle.dbtools.worksheet.sqlhistory.SqlHistoryPanel;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;

/**
 * Makes the worksheet's menu actions: New Worksheet (placed in the Tools menu by the addin), the
 * View menu's items that show the SQL History and OWA Output windows, and the four actions that
 * recall the previous or next statement of the history into the worksheet (bound to keys in
 * accelerators.xml, handled by the history).
 */
public class HistoryActionProvider {
	public static void initMenu() {
		String label = WorksheetResources.getString("WORKSHEET_NEW"); //$NON-NLS-1$
		IdeAction.get(Ide.findOrCreateCmdID("Worksheet.New"), null, StringUtils.stripMnemonic(label), null, //$NON-NLS-1$
				Integer.valueOf(StringUtils.getMnemonicKeyCode(label)), WorksheetResources.getIcon("WORKSHEET_NEW_ICON"), null, true); //$NON-NLS-1$
		int[] recall = { SqlHistoryPanel.APPEND_PREVIOUS_FROM_HISTORY_ACTION_CMD_ID, SqlHistoryPanel.APPEND_NEXT_FROM_HISTORY_ACTION_CMD_ID,
				SqlHistoryPanel.REPLACE_PREVIOUS_FROM_HISTORY_ACTION_CMD_ID, SqlHistoryPanel.REPLACE_NEXT_FROM_HISTORY_ACTION_CMD_ID };
		for (int id : recall) {
			IdeAction.get(id).addController(SqlEditorHistory.getInstance());
		}
		Ide.getMenubar().add(Ide.getMenubar().createMenuItem(new AbstractAction(Messages.getString("SqlHistoryDockable.3")) { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				SqlHistoryDockableFactory.getDockable().show();
			}
		}), MenuManager.getJMenu("View")); //$NON-NLS-1$
		Ide.getMenubar().add(Ide.getMenubar().createMenuItem(new AbstractAction(WorksheetResources.getString("OWA_OUTPUT")) { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				OWAOutputDockable.getInstance().show();
			}
		}), MenuManager.getJMenu("View")); //$NON-NLS-1$
	}
}
