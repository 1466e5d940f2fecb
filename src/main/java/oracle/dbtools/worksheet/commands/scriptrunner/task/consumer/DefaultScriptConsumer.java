/*
 * Turns a script run's text output into a result tab. consume passes each chunk to the Swing event
 * thread, which appends it to a read-only text area inside ScriptOutputPanel. The panel stores its
 * own tab label, icon and state, reports its closing to the tab listener, and can print, clear or
 * return the text it has gathered. Errors given to the panel are appended as lines of the same
 * text, so they appear in sequence with the output.
 */
package oracle.dbtools.worksheet.commands.scriptrunner.task.consumer;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.print.PrinterException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import oracle.dbtools.util.Utility;
import oracle.dbtools.worksheet.AbstractWorksheetTaskResultPanel;
import oracle.dbtools.worksheet.AppendQuickTextBuffer;
import oracle.dbtools.worksheet.Messages;
import oracle.dbtools.worksheet.WorksheetContext;
import oracle.dbtools.worksheet.WorksheetState;
import oracle.dbtools.worksheet.WorksheetTaskResultPanel;
import oracle.dbtools.worksheet.commands.scriptrunner.api.IScriptConsumer;
import oracle.dbtools.worksheet.commands.scriptrunner.task.ITabListener;
import oracle.javatools.editor.BasicDocument;
import oracle.javatools.icons.OracleIcons;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.ext.LockableUI;

/**
 * The script output tab: the output of each statement of a run, one after the other (kept in an
 * AppendQuickTextBuffer), with the run's progress in its toolbar.
 */
public class DefaultScriptConsumer implements IScriptConsumer {
	private final ScriptOutputPanel _panel;

	/**
	 * The action string becomes the panel's id, returned by getID.
	 */
	public DefaultScriptConsumer(String action, WorksheetContext worksheetContext, ITabListener tabListener) {
		_panel = new ScriptOutputPanel(action, worksheetContext, tabListener);
	}

	public WorksheetTaskResultPanel getPanel() {
		return _panel;
	}

	public void consume(final String output) {
		// Output may arrive from the runner's thread. invokeLater queues each append on the event
		// thread, so the text area changes only there, and chunks keep their arrival order because
		// that queue runs first in, first out.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				_panel._output.append(output);
			}
		});
	}

	private static class ScriptOutputPanel extends AbstractWorksheetTaskResultPanel {
		/**
		 * Made read-only in the constructor; its text changes only through consume,
		 * createErrorComp and clear.
		 */
		private final JTextArea _output = new JTextArea(new BasicDocument(new AppendQuickTextBuffer(null)));
		private final String _id;
		private final ITabListener _tabListener;
		private String _tabLabel = Messages.getString("ScriptRunnerTask.0"); //$NON-NLS-1$
		/**
		 * Starts CLOSED; this class only stores what setState is given.
		 */
		private WorksheetState _state = WorksheetState.CLOSED;
		private final Icon _runIcon = OracleIcons.getIcon("run.png"); //$NON-NLS-1$
		/**
		 * Holds whatever setTabIcon last set, starting with the run icon. The waiting and ran-OK
		 * icons are also the run icon, so only the running state shows a different icon.
		 */
		private Icon _tabIcon = _runIcon;

		ScriptOutputPanel(String id, WorksheetContext context, ITabListener tabListener) {
			_id = id;
			_tabListener = tabListener;
			setContext(context);
			_output.setEditable(false);
			_toolbar.add(Box.createHorizontalStrut(5));
			getStatusPanel().setOpaque(false);
			_toolbar.add(getStatusPanel());
			// The scroll pane fills cell 0,0 of the results panel with both weights 1.0, so the
			// text grows with the tab.
			_resultsPanel.add(new JScrollPane(_output), new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH,
					GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			setLockableUI(new LockableUI());
			// The JXLayer wrapping the results panel, not the results panel itself, goes into row
			// 1 of the main panel, so the LockableUI set just above can lock the output area.
			_mainPanel.add(new JXLayer<JComponent>(_resultsPanel, getLockableUI()), new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
					GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		}

		@Override
		protected void initCommands() {
			// Points the save command id at NULL_CMD_ID in place of a real command.
			SAVE_CMD_ID = NULL_CMD_ID;
		}

		@Override
		protected void createErrorComp(Throwable error) {
			// A null error leaves the output unchanged; otherwise its localized message becomes a
			// line of its own.
			if (error != null) {
				_output.append(error.getLocalizedMessage() + "\n"); //$NON-NLS-1$
			}
		}

		@Override
		protected Icon getRunningIcon() {
			return OracleIcons.getIcon("throbber.gif"); //$NON-NLS-1$
		}

		@Override
		protected Icon getWaitingIcon() {
			return _runIcon;
		}

		@Override
		protected Icon getRanOKIcon() {
			return _runIcon;
		}

		@Override
		public Icon getTabIcon() {
			return _tabIcon;
		}

		@Override
		public void setTabIcon(Icon icon) {
			_tabIcon = icon;
		}

		public JComponent getGUI() {
			return this;
		}

		public String getID() {
			return _id;
		}

		public String getTabLabel() {
			return _tabLabel;
		}

		public void setTabLabel(String label) {
			_tabLabel = label;
		}

		public String getTabToolTip() {
			// The tooltip is the tab label itself.
			return _tabLabel;
		}

		public WorksheetState getState() {
			return _state;
		}

		public void setState(WorksheetState state) {
			_state = state;
		}

		public boolean isCloseable() {
			return true;
		}

		public void tabClosed() {
			// Passes this panel to the listener given at construction.
			_tabListener.tabClosed(this);
		}

		public boolean printOutput() {
			try {
				// Prints all of the output with the tab label as title. A PrinterException is
				// logged as a warning and reported as false.
				return Utility.printText(getTabLabel(), _output.getText());
			} catch (PrinterException e) {
				Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
				return false;
			}
		}

		public void clear() {
			_output.setText(""); //$NON-NLS-1$
		}

		public String getConnectionName() {
			return getContext().getConnectionName();
		}

		public String getOutputText() {
			return _output.getText();
		}

		public String getSQL() {
			// Script output has no single statement of its own, so this is null.
			return null;
		}
	}
}
