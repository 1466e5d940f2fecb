package oracle.dbtools.worksheet;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import oracle.ide.Ide;
import oracle.ide.controls.ToggleAction;
import oracle.ide.controls.Toolbar;
import oracle.javatools.icons.OracleIcons;

/**
 * A result tab of a worksheet: a toolbar above its results; subclasses place _resultsPanel (or a
 * layer around it) in _mainPanel below the toolbar. Subclasses turn the toolbar's clear and save
 * commands off in initCommands by setting their ids to NULL_CMD_ID.
 */
public abstract class AbstractWorksheetResultPanel extends JPanel implements WorksheetResultPanel {
	protected static final int NULL_CMD_ID = -1;
	protected int CLEAR_CMD_ID = Ide.findOrCreateCmdID("Worksheet.ClearOutput"); //$NON-NLS-1$
	protected int SAVE_CMD_ID = Ide.findOrCreateCmdID("Worksheet.SaveOutput"); //$NON-NLS-1$
	protected Toolbar _toolbar = new Toolbar();
	protected JPanel _mainPanel = new JPanel(new GridBagLayout());
	protected JPanel _resultsPanel = new JPanel(new GridBagLayout());
	private WorksheetContext _context;
	private boolean _pinned;

	public AbstractWorksheetResultPanel() {
		super(new GridBagLayout());
		initCommands();
		if (CLEAR_CMD_ID != NULL_CMD_ID) {
			_toolbar.add(new ToggleAction(null, OracleIcons.getIcon("clear.png")) { //$NON-NLS-1$
				@Override
				public void actionPerformed(ActionEvent e) {
					clear();
				}
			});
		}
		if (SAVE_CMD_ID != NULL_CMD_ID) {
			_toolbar.add(new ToggleAction(null, OracleIcons.getIcon("save.png")) { //$NON-NLS-1$
				@Override
				public void actionPerformed(ActionEvent e) {
					saveOutput();
				}
			});
		}
		_mainPanel.add(_toolbar, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
				new Insets(0, 0, 0, 0), 0, 0));
		add(_mainPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0,
				0), 0, 0));
	}

	/**
	 * Sets the ids of the toolbar commands; called before the toolbar is built.
	 */
	protected abstract void initCommands();

	/**
	 * Status messages of the panel's own work; none are shown by default.
	 */
	public void publishStatusMessage(String message, Exception exc) {
	}

	public boolean saveOutput() {
		return false;
	}

	public WorksheetContext getContext() {
		return _context;
	}

	public void setContext(WorksheetContext context) {
		_context = context;
	}

	public boolean isPinned() {
		return _pinned;
	}

	public void setPinned(boolean pinned) {
		_pinned = pinned;
	}
}
