/*
 * Builds the worksheet editor view around one BasicEditorPane and wires its toolbar commands to
 * runners. open binds the pane to the node's text buffer and installs folding, close releases that
 * buffer, and getGUI lays out the components once, choosing the layout by whether the node names a
 * connection. One WorksheetContext, refreshed on each getWorksheetContext call, carries the pane,
 * this worksheet as callback and the status-line task viewer to every runner. Result panels reach
 * the tab pane through showResultPanel and are found again through a client property on their
 * components, and tab and status changes are moved onto the Swing event thread.
 */
package oracle.dbtools.worksheet.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import oracle.dbtools.raptor.backgroundTask.IRaptorTaskStatus;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskAdapter;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskDescriptor;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskEvent;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskManager;
import oracle.dbtools.raptor.backgroundTask.internal.SimpleRaptorTaskUI;
import oracle.dbtools.raptor.backgroundTask.ui.ITaskUI;
import oracle.dbtools.raptor.backgroundTask.ui.ITaskViewer;
import oracle.dbtools.raptor.editors.DbEditor;
import oracle.dbtools.raptor.newscriptrunner.ISQLCommand;
import oracle.dbtools.worksheet.ResultsPaneOpenerTask;
import oracle.dbtools.worksheet.WorksheetCallback;
import oracle.dbtools.worksheet.WorksheetContext;
import oracle.dbtools.worksheet.WorksheetResultPanel;
import oracle.dbtools.worksheet.WorksheetState;
import oracle.dbtools.worksheet.commands.scriptrunner.DBCommandRunnerProvider;
import oracle.dbtools.worksheet.commands.scriptrunner.ScriptRunnerProvider;
import oracle.dbtools.worksheet.commands.scriptrunner.StatementRunnerProvider;
import oracle.dbtools.worksheet.commands.scriptrunner.extension.ScriptRunnerHook;
import oracle.dbtools.worksheet.commands.scriptrunner.task.StatementRunnerTask;
import oracle.dbtools.worksheet.extension.WorksheetNode;
import oracle.dbtools.worksheet.extension.WorksheetURLFileSystemHelper;
import oracle.dbtools.worksheet.folding.WorksheetFoldingPlugin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.find.FindableEditor;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.Toolbar;
import oracle.ide.model.Node;
import oracle.ide.model.TextNode;
import oracle.ide.view.View;
import oracle.javatools.editor.BasicDocument;
import oracle.javatools.editor.BasicEditorPane;
import oracle.javatools.editor.folding.CodeFoldingMargin;
import oracle.javatools.icons.OracleIcons;

/**
 * The SQL worksheet editor: a SQL text pane on the connection named by its WorksheetNode. With a
 * connection it has a toolbar (Run Statement, Run Script, and Run Query into the Query Result
 * panel), result tabs below the text and a status line with the running tasks; without one (a
 * scratch pad) it shows its text only. Opened by the editor manager, its text is the node's.
 */
public class Worksheet extends DbEditor implements FindableEditor, WorksheetCallback {
    /**
     * The ids are looked up by the runner providers' action names, so code elsewhere that looks up
     * the same name gets the same id.
     */
    public static final int RUN_CMD_ID = Ide.findOrCreateCmdID(StatementRunnerProvider.ACTION_RUN_GRID);
    public static final int RUN_SCRIPT_CMD_ID = Ide.findOrCreateCmdID(ScriptRunnerProvider.ACTION_RUNSCRIPT);
    public static final String ACTION_RUN_QUERY = "Worksheet.RunQuery"; //$NON-NLS-1$
    public static final int RUN_QUERY_CMD_ID = Ide.findOrCreateCmdID(ACTION_RUN_QUERY);

    static {
        // Registers each command as an IdeAction with its icon when the class loads, before any
        // worksheet builds a toolbar from them.
        IdeAction.get(RUN_CMD_ID, null, StatementRunnerProvider.ACTION_RUN_GRID, null, null, OracleIcons.getIcon("run.png"), null, //$NON-NLS-1$
                StatementRunnerProvider.ACTION_RUN_GRID, true);
        IdeAction.get(RUN_SCRIPT_CMD_ID, null, ScriptRunnerProvider.ACTION_RUNSCRIPT, null, null, OracleIcons.getIcon("runscript.png"), null, //$NON-NLS-1$
                ScriptRunnerProvider.ACTION_RUNSCRIPT, true);
        IdeAction.get(RUN_QUERY_CMD_ID, null, ACTION_RUN_QUERY, null, null, OracleIcons.getIcon("runquery.png"), null, ACTION_RUN_QUERY, true); //$NON-NLS-1$
    }

    /**
     * The one text pane used by the view, the folding plugin, the WorksheetContext and runQuery.
     */
    private final BasicEditorPane m_editorPane = new BasicEditorPane();
    private final JPanel m_text = new JPanel(new BorderLayout());
    /**
     * Built by the first getGUI call and then reused, so its layout is fixed at that call.
     */
    private JPanel m_gui;
    private final JTabbedPane m_results = new JTabbedPane();
    private final JLabel m_status = new JLabel();
    private final JPanel m_tasks = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
    /**
     * Shows the UIs of tasks started through getWorksheetContext in m_tasks on the status line.
     */
    private final ITaskViewer m_taskViewer = new StatusTaskViewer();
    private final DBCommandRunnerProvider m_statementRunner = new StatementRunnerProvider();
    private final DBCommandRunnerProvider m_scriptRunner = new ScriptRunnerProvider();
    private WorksheetContext m_worksheetContext;
    /**
     * Set by open and cleared by close. Non-null means this editor holds an acquired text buffer
     * that close must release.
     */
    private TextNode m_textNode;
    private final Controller m_controller = new Controller() {
        // Handles only the three run commands for this worksheet; any other id returns false so
        // that other controllers can take it.
        public boolean handleEvent(IdeAction action, Context context) {
            int id = action.getCommandId();
            if (id == RUN_CMD_ID) {
                m_statementRunner.run(getWorksheetContext());
            } else if (id == RUN_SCRIPT_CMD_ID) {
                m_scriptRunner.run(getWorksheetContext());
            } else if (id == RUN_QUERY_CMD_ID) {
                runQuery();
            } else {
                return false;
            }
            return true;
        }

        // The run commands are enabled only when the node names a non-empty connection; update
        // answers true only for these ids.
        public boolean update(IdeAction action, Context context) {
            int id = action.getCommandId();
            if (id == RUN_CMD_ID || id == RUN_SCRIPT_CMD_ID || id == RUN_QUERY_CMD_ID) {
                action.setEnabled(hasConnection());
                return true;
            }
            return false;
        }
    };

    {
        // Puts the scrolled pane in the centre of m_text before open adds the folding margin to
        // its west.
        m_text.add(new JScrollPane(m_editorPane), BorderLayout.CENTER);
    }

    /**
     * Shows the node's text (when it is a text node) and turns code folding on: the folding margin
     * beside the text shows the fold regions' menu when pressed.
     */
    @Override
    public void open() {
        Node node = getContext() != null ? getContext().getNode() : null;
        // Only the first open on a TextNode acquires its buffer; the m_textNode check keeps it
        // from being acquired twice.
        if (node instanceof TextNode && m_textNode == null) {
            m_textNode = (TextNode) node;
            m_editorPane.setDocument(new BasicDocument(m_textNode.acquireTextBuffer()));
        }
        final WorksheetFoldingPlugin folding = new WorksheetFoldingPlugin();
        folding.install(m_editorPane);
        final CodeFoldingMargin margin = folding.getCodeFoldingMargin();
        // Width 12 pixels; the BorderLayout stretches a WEST component to full height, so the
        // height of 0 is not used.
        margin.setPreferredSize(new Dimension(12, 0));
        margin.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Shows the folding popup at the point of the press inside the margin.
                folding.getPopupMenu().show(margin, e.getX(), e.getY());
            }
        });
        m_text.add(margin, BorderLayout.WEST);
    }

    @Override
    public void close() {
        // Releases the buffer acquired in open before the superclass closes the editor. Clearing
        // m_textNode lets a later open acquire it again.
        if (m_textNode != null) {
            m_textNode.releaseTextBuffer();
            m_textNode = null;
        }
        super.close();
    }

    public Component getGUI() {
        // Built once; if the node's connection changes later, this layout is not rebuilt.
        if (m_gui == null) {
            m_gui = new JPanel(new BorderLayout());
            if (hasConnection()) {
                Toolbar toolbar = new Toolbar();
                // Local actions tied to this view, whose events are handled through getController.
                toolbar.add(IdeAction.newLocalAction(RUN_CMD_ID, this));
                toolbar.add(IdeAction.newLocalAction(RUN_SCRIPT_CMD_ID, this));
                toolbar.add(IdeAction.newLocalAction(RUN_QUERY_CMD_ID, this));
                JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, m_text, m_results);
                // A resize weight of 0.5 splits extra height evenly between text and results.
                split.setResizeWeight(0.5);
                JPanel status = new JPanel(new BorderLayout());
                status.add(m_tasks, BorderLayout.WEST);
                status.add(m_status, BorderLayout.CENTER);
                m_gui.add(toolbar, BorderLayout.NORTH);
                m_gui.add(split, BorderLayout.CENTER);
                m_gui.add(status, BorderLayout.SOUTH);
            } else {
                // Without a connection only the text is shown: no toolbar, result tabs or status
                // line.
                m_gui.add(m_text, BorderLayout.CENTER);
            }
        }
        return m_gui;
    }

    @Override
    public Controller getController() {
        return m_controller;
    }

    /**
     * The worksheet itself, without the toolbar and result panes around its text.
     */
    public View getViewWithoutDecoration() {
        return this;
    }

    public BasicEditorPane getFocusedEditorPane() {
        return m_editorPane;
    }

    public Component getDefaultFocusComponent() {
        return m_editorPane;
    }

    /**
     * The connection name of the worksheet's node; null without a WorksheetNode.
     */
    public String getConnectionName() {
        Node node = getContext() != null ? getContext().getNode() : null;
        return node instanceof WorksheetNode ? ((WorksheetNode) node).getConnectionName() : null;
    }

    private boolean hasConnection() {
        String name = getConnectionName();
        // An empty name counts as no connection, the same as null.
        return name != null && name.length() > 0;
    }

    public void appendText(String text) {
        Document doc = m_editorPane.getDocument();
        try {
            // Inserting at the current length appends the text, and the caret then moves to the
            // new end so the added text is in view.
            doc.insertString(doc.getLength(), text, null);
        } catch (BadLocationException e) {
            // the end of the document is always a valid location
        }
        m_editorPane.setCaretPosition(doc.getLength());
    }

    public void replaceText(String text) {
        m_editorPane.setText(text);
    }

    /**
     * What the worksheet's tasks run on: its text, connection, file and this worksheet.
     */
    public WorksheetContext getWorksheetContext() {
        // Created once, holding the pane, this callback and the task viewer. The connection, file
        // URL and temporary flag are reset on every call, so a connection cleared from the node
        // after a removal is seen by the next run.
        if (m_worksheetContext == null) {
            m_worksheetContext = new WorksheetContext();
            m_worksheetContext.setEditor(m_editorPane);
            m_worksheetContext.setCallback(this);
            m_worksheetContext.setTaskViewer(m_taskViewer);
        }
        Node node = getContext() != null ? getContext().getNode() : null;
        m_worksheetContext.setConnectionName(getConnectionName());
        m_worksheetContext.setFileURL(node != null ? node.getURL() : null);
        // Worksheet URLs, such as those createWorksheetURL makes for new worksheets, mark the file
        // as temporary.
        m_worksheetContext.setIsTemporaryFile(WorksheetURLFileSystemHelper.isWorksheetURL(m_worksheetContext.getFileURL()));
        return m_worksheetContext;
    }

    /**
     * Runs the statement at the caret into the Query Result panel.
     */
    private void runQuery() {
        // The index of the root's child element that holds the caret is the line number counted
        // from 0; for example, a caret on the third line gives 2.
        int line = m_editorPane.getDocument().getDefaultRootElement().getElementIndex(m_editorPane.getCaretPosition());
        // Parses the whole current text afresh and takes the command on that line; null means
        // there is no statement there, and nothing runs.
        ISQLCommand current = StatementRunnerTask.commandAt(ScriptRunnerHook.getScriptParser(null, new StringReader(m_editorPane.getText())), line);
        if (current != null) {
            // Handed to the task manager to run as a background task, not run on the event thread.
            RaptorTaskManager.getInstance().addTask(new ResultsPaneOpenerTask(ACTION_RUN_QUERY, getWorksheetContext(), current, false, null));
        }
    }

    /**
     * Adds the panel as a result tab; an unpinned tab of the same kind (id) is closed for it.
     */
    public void showResultPanel(final WorksheetResultPanel panel) {
        onEventThread(new Runnable() {
            public void run() {
                // getResultPanels returns a new map, so removing tabs inside this loop does not
                // disturb the iteration.
                for (WorksheetResultPanel old : getResultPanels().values()) {
                    // A null id never matches, and the panel itself and pinned panels stay. For
                    // example, a second result with the same id replaces the first unless the
                    // first was pinned.
                    if (old != panel && !old.isPinned() && old.getID() != null && old.getID().equals(panel.getID())) {
                        m_results.remove(old.getGUI());
                        // The replaced panel is marked CLOSED and notified through tabClosed.
                        old.setState(WorksheetState.CLOSED);
                        old.tabClosed();
                    }
                }
                // If the panel's component is already a tab, it is not added again and is only
                // reselected. The client property lets getResultPanels map the component back to
                // its panel.
                if (m_results.indexOfComponent(panel.getGUI()) < 0) {
                    // PanelIcon asks the panel for its icon at every paint, so an icon the panel
                    // changes later is used at the next repaint.
                    m_results.addTab(panel.getTabLabel(), new PanelIcon(panel), panel.getGUI(), panel.getTabToolTip());
                    panel.getGUI().putClientProperty(WorksheetResultPanel.class, panel);
                }
                panel.setState(WorksheetState.OPEN);
                m_results.setSelectedComponent(panel.getGUI());
            }
        });
    }

    public void focusPanel(final WorksheetResultPanel panel) {
        onEventThread(new Runnable() {
            public void run() {
                // Panels that are not among this worksheet's tabs are ignored.
                if (m_results.indexOfComponent(panel.getGUI()) >= 0) {
                    m_results.setSelectedComponent(panel.getGUI());
                }
            }
        });
    }

    /**
     * The result panels by their tab's component, in tab order.
     */
    private Map<Component, WorksheetResultPanel> getResultPanels() {
        Map<Component, WorksheetResultPanel> panels = new java.util.LinkedHashMap<Component, WorksheetResultPanel>();
        // Components without the client property, meaning those not added by showResultPanel, are
        // skipped. The cast assumes every tab component is a JComponent.
        for (Component c : m_results.getComponents()) {
            Object panel = ((javax.swing.JComponent) c).getClientProperty(WorksheetResultPanel.class);
            if (panel != null) {
                panels.put(c, (WorksheetResultPanel) panel);
            }
        }
        return panels;
    }

    /**
     * The exception is not used; only the message is shown.
     */
    public void setStatusMessage(final String message, Exception exc) {
        onEventThread(new Runnable() {
            public void run() {
                m_status.setText(message);
            }
        });
    }

    private static void onEventThread(Runnable r) {
        // Runs at once when already on the event thread, otherwise queues the work, so a call made
        // on the event thread takes effect before it returns.
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }

    /**
     * The icon a result panel gives for its tab at the time the tab is painted.
     */
    private static class PanelIcon implements Icon {
        private final WorksheetResultPanel m_panel;

        PanelIcon(WorksheetResultPanel panel) {
            m_panel = panel;
        }

        private Icon icon() {
            // Asked anew for each paint and size query; a null icon paints nothing and measures 0
            // by 0.
            return m_panel.getTabIcon();
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Icon icon = icon();
            if (icon != null) {
                icon.paintIcon(c, g, x, y);
            }
        }

        public int getIconWidth() {
            Icon icon = icon();
            return icon != null ? icon.getIconWidth() : 0;
        }

        public int getIconHeight() {
            Icon icon = icon();
            return icon != null ? icon.getIconHeight() : 0;
        }
    }

    /**
     * Shows the UI of each running task of the worksheet in its status line until the task ends.
     */
    private class StatusTaskViewer implements ITaskViewer {
        /**
         * Accessed only under its own lock, because tasks create and end their UIs from other
         * threads.
         */
        private final Map<RaptorTaskDescriptor, ITaskUI> m_uis = new HashMap<RaptorTaskDescriptor, ITaskUI>();

        public ITaskUI createTaskUI(RaptorTaskDescriptor descriptor) {
            ITaskUI ui = new SimpleRaptorTaskUI(descriptor);
            synchronized (m_uis) {
                m_uis.put(descriptor, ui);
            }
            return ui;
        }

        public void addTaskUI(final ITaskUI taskUI) {
            // The cast assumes the UI was made by createTaskUI.
            final RaptorTaskDescriptor descriptor = ((SimpleRaptorTaskUI) taskUI).getDescriptor();
            descriptor.addListener(new RaptorTaskAdapter() {
                @Override
                public void stateChanged(RaptorTaskEvent event) {
                    // Once the status is no longer alive, the UI is forgotten and its panel is
                    // removed from the status line on the event thread.
                    if (!IRaptorTaskStatus.isAlive(event.getTaskDescriptor().getStatus())) {
                        synchronized (m_uis) {
                            m_uis.remove(descriptor);
                        }
                        onEventThread(new Runnable() {
                            public void run() {
                                m_tasks.remove(taskUI.getPanel());
                                m_tasks.revalidate();
                                m_tasks.repaint();
                            }
                        });
                    }
                }
            });
            onEventThread(new Runnable() {
                public void run() {
                    // The alive check matters because a task that ended before this runs may
                    // already have had its removal run. Skipping the add keeps its panel from
                    // being left behind.
                    if (IRaptorTaskStatus.isAlive(descriptor.getStatus())) {
                        m_tasks.add(taskUI.getPanel());
                        m_tasks.revalidate();
                    }
                }
            });
        }

        public ITaskUI getTaskUI(RaptorTaskDescriptor descriptor) {
            synchronized (m_uis) {
                return m_uis.get(descriptor);
            }
        }

        public void taskCancelRequested(RaptorTaskDescriptor descriptor) {
            // Passes the cancel request to the task itself; pause requests do nothing.
            descriptor.getTask().requestCancel();
        }

        public void taskPauseRequested(RaptorTaskDescriptor descriptor) {
        }
    }
}
