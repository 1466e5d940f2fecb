/*
 * Shows the result grid for one worksheet query in a tab, with a toolbar for refreshing it,
 * deleting saved grid settings and viewing the query text. The constructor asks for bind values,
 * gives the SQL and binds to the ResultSetTable and registers this panel as the table's status
 * consumer. open() then starts the fetch as a background task. Errors reach createErrorComp either
 * from the table through setStatusMessage or directly from open and refresh. createErrorComp swaps
 * the grid's scroll pane for a read-only error text area, and refresh swaps the error area back
 * out. tabClosed must run when the tab goes away so the shared delete-settings action drops this
 * panel's controller and the model is closed.
 */
package oracle.dbtools.worksheet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PrinterException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.dbtools.db.DBUtil;
import oracle.dbtools.logging.IStatusMessageConsumer;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskListener;
import oracle.dbtools.raptor.backgroundTask.IRaptorTaskRunMode;
import oracle.dbtools.raptor.backgroundTask.TaskException;
import oracle.dbtools.raptor.backgroundTask.ui.IImageRegistry;
import oracle.dbtools.raptor.controls.grid.RaptorGridPersistedSettings;
import oracle.dbtools.raptor.controls.grid.RaptorGridTaskWrapper;
import oracle.dbtools.raptor.controls.grid.ResultSetTable;
import oracle.dbtools.raptor.controls.grid.contextmenu.DeleteSettings;
import oracle.dbtools.raptor.dialogs.BindDialog;
import oracle.dbtools.raptor.dialogs.CreateDialogArb;
import oracle.dbtools.raptor.dialogs.SQLErrorDialog;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.raptor.newscriptrunner.SQLCommand;
import oracle.dbtools.raptor.utils.oerr.Oerr;
import oracle.dbtools.raptor.utils.oerr.OerrException;
import oracle.dbtools.util.Utility;
import oracle.dbtools.worksheet.ResultsPaneOpenerTask.WorksheetTaskUIListener;
import oracle.ide.Context;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.ToggleAction;
import oracle.ide.db.util.IconWithSmallOverlay;
import oracle.javatools.clipboard.ClipboardStack;
import oracle.javatools.controls.HyperlinkButton;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.balloon.Balloon;
import oracle.javatools.ui.balloon.BalloonConstraint;
import oracle.javatools.ui.balloon.BalloonManager;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.jxlayer.plaf.ext.LockableUI;

@SuppressWarnings({ "serial", "restriction" })
public class StatementRunnerResultsPanel extends AbstractWorksheetTaskResultPanel implements IStatusMessageConsumer {
	private String m_id=null;
	 // The refresh toggle is added to the toolbar only while this differs from NULL_CMD_ID.
	 protected int   REFRESH_CMD_ID = 51;
	  protected ToggleAction _refreshAction = null;
	  protected IdeAction _deleteGridSettings = null;
	  // Kept so the same controller instance can be removed from the shared action later, in
	  // tabClosed or when bind entry is cancelled.
	  private Controller _deleteSettingsController = null;

	private static final long serialVersionUID = 1L;
	private String m_tabName = Messages.getString("RunQueryPanel.0");
	private WorksheetState m_state = WorksheetState.CLOSED;
	private ISQLCommand m_command=null;
	private String _connName=null;
	private JScrollPane _scrollPane;
	// The tab icon is swapped by refresh (running) and createErrorComp (problem).
	private Icon tabIcon=getWaitingIcon();
	@Override
    public Icon getTabIcon() {
        return tabIcon;
    }
	
	@Override
	public void setTabIcon(Icon tabIcon) {
		this.tabIcon = tabIcon;
	}
    
	private final Icon _runningIcon = new IconWithSmallOverlay(OracleIcons.getIcon("throbber.gif"),OracleIcons.getIcon("run.png"));	
	
	@Override
	public Icon getRunningIcon() {
		return _runningIcon;
	}

	private final Icon _waitingIcon = new IconWithSmallOverlay(OracleIcons.getIcon("run.png"),IImageRegistry.LIGHT_YELLOW);
	@Override
	public Icon getWaitingIcon() {
		return _waitingIcon;
	}

	private final Icon _ranOkIcon =  OracleIcons.getIcon("run.png");
	@Override
	public Icon getRanOKIcon() {
		return _ranOkIcon;
	}
	public Icon getRanOkIcon() {
		return _ranOkIcon;
	}

	private final Icon _problemIcon =  new IconWithSmallOverlay(OracleIcons.getIcon("run.png"),OracleIcons.getIcon("exception.png"));
	public Icon getProblemIcon() {
		return _problemIcon;
	}
	
    final ResultSetTable _table = new ResultSetTable();

	JTextArea _errArea=new JTextArea();

	public StatementRunnerResultsPanel(String id, WorksheetContext context, ISQLCommand command) {
		super();
		setContext(context);
		m_id = id;
		_connName = context.getConnectionName();
		m_command=command;
		// The toggle ignores its selected state and always reruns the query through refresh().
		_refreshAction = new ToggleAction(CreateDialogArb.getString ("DATAED_REFRESH"), 
                OracleIcons.getIcon("refresh.png")) {
					@Override
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		};

		if (REFRESH_CMD_ID != NULL_CMD_ID) {
		  _toolbar.add(_refreshAction);
		}
		_refreshAction.setEnabled(true);
		final HyperlinkButton sqlButton = new HyperlinkButton("SQL");
		sqlButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The popup is built only while the results are on screen, because it is sized
				// from the panel and placed at the panel's screen location.
				if(_resultsPanel.isShowing()){
					final Balloon b = new Balloon();
					MultiLineLabel l = new MultiLineLabel();
					l.setTextWrapper(WordWrapper.getTextWrapper());
					l.setText(m_command.getSql());
					JScrollPane c = new JScrollPane(l,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
					// The scrollable SQL view gets half the panel's width and half its height,
					// e.g. 400x200 for an 800x400 panel.
					c.setPreferredSize(new Dimension(_resultsPanel.getSize().width/2,_resultsPanel.getSize().height/2));
					b.add(new JLabel(getTabLabel()+" SQL"), BalloonConstraint.HEADER);
					b.add(c, BalloonConstraint.TEXT);
					HyperlinkButton clip = new HyperlinkButton(Messages.getString("StatementRunnerResultsPanel.2"));
					clip.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							StringSelection clipString = new StringSelection(m_command.getSql());
							Clipboard cb = Toolkit.getDefaultToolkit().getSystemClipboard();
							// The current clipboard contents are pushed onto the IDE clipboard
							// stack before they are replaced, so the earlier copy stays reachable.
							ClipboardStack.pushCurrentClipboard();
							cb.setContents(clipString, clipString);
						}
					});
					b.add(clip, BalloonConstraint.FOOTER);
					BalloonManager.forTarget(sqlButton).show(b, 5000);
					b.setLocation(_resultsPanel.getLocationOnScreen());
				}
			}
		});

     // The action is looked up by its command id, so it is shared; this panel adds its own
     // controller to it instead of owning the action.
     _deleteGridSettings = IdeAction.get(DeleteSettings._cmdIdDeleteSettings);
     
     if (_deleteGridSettings != null) {
       _toolbar.add(_deleteGridSettings);
	   _deleteGridSettings.putValue("SmallIcon", OracleIcons.getIcon("remove_file.png"));     
       _deleteGridSettings.addController(_deleteSettingsController = new Controller() {

        public boolean update(IdeAction ideAction, Context context) {
          return true;
        }

        public boolean handleEvent(IdeAction ideAction, Context context) {
          // Only the delete-settings command is handled; any other id returns false.
          if (ideAction.getCommandId() == DeleteSettings._cmdIdDeleteSettings) {
            StringBuilder msg = new StringBuilder(Messages.getString("StatementRunnerResultsPanel.3"));
            if (_table != null) {
              // On success the grid is refreshed if it is visible, so the default layout shows at
              // once; a failed refresh is only logged, and the dialog still reports the delete.
              if (RaptorGridPersistedSettings.deletePersistentSettings(_table)) {
                msg.append(Messages.getString("StatementRunnerResultsPanel.4"));
                try {
					if(_table.isVisible()){
						_table.refresh();
					}
				} catch (ExecutionException e) {
					Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getStackTrace()[0].toString(), e);
				}
              } else {
                msg.append(Messages.getString("StatementRunnerResultsPanel.5"));
              }
            } else {
            	return false;
            }
            MessageDialog.information(_table, msg, Messages.getString("StatementRunnerResultsPanel.6"), null);
            return true;
          }
          return false;
        }

      });
    }
     _toolbar.add(sqlButton);
	_toolbar.addSeparator();
	_toolbar.add(Box.createHorizontalStrut(5));
	getStatusPanel().setOpaque(false);
	getStatusLabel().setOpaque(false);
	_toolbar.add(getStatusPanel());
		_errArea.setEditable(false);
		
		_table.setColumnSelectorAvailable(true);
		// Bind values are collected before the query is set on the table, because the table needs
		// them with the SQL.
		final Map bindMap = BindDialog.getBindValues(command.getSql());
		// A null map ends construction: the controller already added to the shared action is
		// removed first, since tabClosed will never run for a panel that was never built.
		if(bindMap==null){
			removeDeleteSettingsController();
			throw new CancellationException();
		}
		_table.setQuery(_connName,m_command.getSql(), null,bindMap );
		_table.registerConsumer(this);
		_scrollPane = new JScrollPane(_table, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		JViewport rowView=new JViewport();
		rowView.setView(_table.getRowHeader());
		// The row-header viewport takes the header's maximum size as its preferred width.
		rowView.setPreferredSize(_table.getRowHeader().getMaximumSize());
		_scrollPane.setRowHeader(rowView);
		_resultsPanel.add(_scrollPane, new GridBagConstraints(0,GridBagConstraints.RELATIVE, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		// The results panel is wrapped in a JXLayer with a LockableUI so the base class can lock
		// the grid area through getLockableUI.
		setLockableUI(new LockableUI());
		JXLayer layer = new JXLayer(_resultsPanel,getLockableUI());

		_mainPanel.add(layer, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0,
				GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}
	
	// Starts the fetch as a task shown in the task viewer, with this panel's task listener and a
	// worksheet UI listener for the command. If opening fails with an ExecutionException, the
	// error text replaces the grid.
	public void open() {
		try {
			List<IRaptorTaskListener> taskListenerList = new ArrayList<IRaptorTaskListener>();
			taskListenerList.add(getTaskListener());
			List<IWorksheetTaskUIListener> rgtaskuilisteners = Collections
					.singletonList(new WorksheetTaskUIListener(getContext(),m_command));
			_table.open(new RaptorGridTaskWrapper(this
					.getTabLabel(), IRaptorTaskRunMode.TASKVIEWER, Boolean.TRUE,
					taskListenerList, rgtaskuilisteners, Collections
							.singletonList(getTaskViewer())));
		} catch (ExecutionException e) {
			createErrorComp(e);
		}
	}

	@Override
	public void clear() {
	}

	@Override
	public String getConnectionName() {
		return _connName;
	}

	@Override
	public String getOutputText() {
		return null;
	}

	@Override
	public String getSQL() {
		
		return m_command.getSql();
	}


	@Override
	protected void initCommands() {
		// This panel offers no clear or save commands, so both ids are set to the null command.
		CLEAR_CMD_ID = NULL_CMD_ID;
		SAVE_CMD_ID = NULL_CMD_ID;
	}


	@Override
	public void setStatusMessage(final String message, final Exception e) {
		// Only exceptions are acted on; a message with a null exception changes nothing. A
		// CancellationException wrapped as the cause is unwrapped, so createErrorComp sees it
		// directly and shows no error text.
		Runnable runnable = new Runnable(){
			public void run() {
				if(e!=null){
					if (e.getCause() instanceof CancellationException) {
						createErrorComp(e.getCause());
					} else {
						createErrorComp(e);
					}
				}
			}
		};
		// Component changes must happen on the Swing event thread, so calls from a worker thread
		// are queued with invokeLater.
		if(SwingUtilities.isEventDispatchThread()){
			runnable.run();
		} else {
			SwingUtilities.invokeLater(runnable);
		}
		
	}


	@Override
	public JComponent getGUI() {
		return this;
	}


	@Override
	public String getID() {
		return m_id;
	}


	@Override
	public WorksheetState getState() {
		
		return m_state;
	}


	@Override
	public String getTabLabel() {
		return m_tabName;
	}

	@Override
	public String getTabToolTip() {
		// The tooltip shows the SQL from getSQLOrig wrapped in html tags, not the SQL string that
		// is run.
		return "<html>"+m_command.getSQLOrig()+"</html>";
	}
	
	@Override
	public boolean isCloseable() {
		return true;
	}

	@Override
	public void setState(WorksheetState state) {
		m_state=state;

	}

	@Override
	public void setTabLabel(String label) {
		m_tabName=label;
	}
	
	// Removes this panel's controller from the shared delete-settings action and closes the table
	// model.
	public void tabClosed() {
		removeDeleteSettingsController();
		if(_table!=null) {
			_table.closeModel();
		}
	}

	private void removeDeleteSettingsController() {
		if (_deleteGridSettings != null && _deleteSettingsController != null) {
			_deleteGridSettings.removeController(_deleteSettingsController);
			_deleteSettingsController = null;
		}
	}
	
	
	// The error area is removed and the scroll pane added back first, so a rerun that succeeds
	// shows the grid. If the refresh throws, createErrorComp swaps them again.
	protected void refresh() {
		 setTabIcon(_runningIcon);
		_resultsPanel.remove(_errArea);
		_resultsPanel.add(_scrollPane, new GridBagConstraints(0,GridBagConstraints.RELATIVE, 1, 1, 1.0, 1.0,
				GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		
		try {
			_table.refresh();
		} catch (ExecutionException e) {
			createErrorComp(e);
		}
		
	}


	// Returns true only for INSERT, UPDATE, DELETE, SELECT, MERGE and WITH subtypes; every other
	// subtype gives false.
	public final boolean isNotPLSQL(SQLCommand.StmtSubType stmtSub) {
		if (stmtSub.equals(SQLCommand.StmtSubType.G_S_INSERT) || stmtSub.equals(SQLCommand.StmtSubType.G_S_UPDATE) 
				|| stmtSub.equals(SQLCommand.StmtSubType.G_S_DELETE) || stmtSub.equals(SQLCommand.StmtSubType.G_S_SELECT)
				|| stmtSub.equals(SQLCommand.StmtSubType.G_S_MERGE)|| stmtSub.equals(SQLCommand.StmtSubType.G_S_WITH)) {
			return true;
		}
		return false;
	}
	@Override
	protected void createErrorComp(Throwable ex) {
		// The problem icon is set even for a cancellation; for a cancellation the grid is left in
		// place and no text is shown.
		setTabIcon(_problemIcon);
		if (!(ex instanceof CancellationException)) {
			_errArea.setText("");
			String msg=null;
			int offset=-1;
			SQLException sqlE=null;
			// The SQLException is looked for in three places: the exception itself, its direct
			// cause, or the cause of a TaskException cause.
			if (ex != null) {
				if(ex instanceof SQLException){
					sqlE=(SQLException) ex;
				} else if(ex.getCause() instanceof SQLException){
					sqlE=(SQLException) ex.getCause();
				} else if(ex.getCause() instanceof TaskException){
					TaskException taskException = (TaskException) ex.getCause();
					if(taskException.getCause() instanceof SQLException){
						sqlE=(SQLException) taskException.getCause();
					}
				}
				if(sqlE!=null){
					msg=sqlE.getLocalizedMessage();
					// For messages containing "ORA", the explanation from Oerr is appended and the
					// error offset for the command's SQL is read from the connection. An
					// OerrException drops both steps, so the offset can stay -1.
					if (msg!=null && msg.indexOf("ORA")>-1) {
					Oerr oerr = new Oerr();
					try {
						msg += oerr.oerr(msg);
						DBUtil dbUtil = DBUtil.getInstance(getConnectionName());
						offset = dbUtil.getErrorOffset(m_command.getSql());
					} catch (OerrException e) {
					}
					}
				}
				// When no SQL message was found, a wrapped cancellation gets the fixed cancelled
				// text; anything else uses its own localized message.
				if(msg==null){
					if ((ex instanceof CancellationException) || (ex.getCause() instanceof CancellationException)) {
						msg = Messages.getString("RunQueryPanel.10");
					} else {
						msg = ex.getLocalizedMessage();
					}
				}
			}
		   // Line and column details are added only for an offset of 1 or more; -1 and 0 give just
		   // the message.
		   if(offset<1){
			   _errArea.setText(msg);
		   } else {
			   _errArea.setText(msg+"\n"+getCommandDetails(offset));
		   }
			_resultsPanel.remove(_scrollPane);
			_resultsPanel.add(_errArea, new GridBagConstraints(0,GridBagConstraints.RELATIVE, 1, 1, 1.0, 1.0,
					GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		}
	}

	// Turns the error offset into line and column inside the original SQL and formats them with
	// the SQL error dialog's message. The command's start line plus one is passed as the first
	// line, so positions match the script.
	private String getCommandDetails(int offset) {
		Object[] oLineAndColumn = null;
		if (offset != -1) {
			int startLine = m_command.getStartLine() + 1;
			oLineAndColumn = SQLErrorDialog.getLineAndColumn(m_command.getSQLOrig(), offset, startLine, 1);
		}
		return MessageFormat.format(oracle.dbtools.raptor.dialogs.Messages.getString("SQLErrorDialog.10"), oLineAndColumn);
	}

	@Override
	public boolean printOutput() {
		try {
			if(_scrollPane!=null && _scrollPane.isShowing()){
				// All rows are fetched before printing so the printout covers the whole result and
				// not only the rows loaded so far.
				_table.getGridModel().fetchAllRows(true);
				_table.print();
				return true;
			} else if(_errArea !=null && _errArea.isShowing() ){
				return Utility.printText(getTabLabel(), _errArea.getText());
			}
		} catch (PrinterException e) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
		} catch (ExecutionException e) {
			Logger.getLogger(getClass().getName()).log(Level.SEVERE, e.getStackTrace()[0].toString(), e);
		}
		return false;
	}

}
