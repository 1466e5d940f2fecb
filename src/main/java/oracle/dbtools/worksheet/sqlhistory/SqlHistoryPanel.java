/*
 * Shows the SQL history in a filterable, sortable table and lets the user append or replace text
 * in the active worksheet, drag rows out as text, or delete rows. Rows flow from the
 * DefaultTableModel given to getInstance, through a SqlHistoryFilterModel, then a TableSorter,
 * into the JTable. The table, models, sorter and target worksheet are static fields, so all code
 * here shares one view; getInstance must be followed by init before the table exists. The panel is
 * the IDE Controller for its actions: handleEvent carries out a command and update enables it. An
 * EditorListener and setCurrentEditor keep track of which worksheet to write into.
 */
package oracle.dbtools.worksheet.sqlhistory;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.sql.Connection;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.JTextComponent;

import oracle.dbtools.raptor.config.DBConfig;
import oracle.dbtools.raptor.editors.DbEditor;
import oracle.dbtools.raptor.nls.OraTIMESTAMPFormat;
import oracle.dbtools.raptor.utils.Connections;
import oracle.dbtools.raptor.utils.NLSUtils;
import oracle.dbtools.raptor.utils.TableSorter;
import oracle.dbtools.util.Service;
import oracle.dbtools.util.Util;
import oracle.dbtools.worksheet.Messages;
import oracle.dbtools.worksheet.editor.Worksheet;
import oracle.i18n.util.OraLocaleInfo;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.Toolbar;
import oracle.ide.controls.WaitCursor;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorListener;
import oracle.ide.editor.EditorManager;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.db.DBException;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.sql.TIMESTAMP;

public class SqlHistoryPanel extends JPanel implements DragGestureListener,DragSourceListener,Controller{
    private static final long serialVersionUID = 1L;
    /**
     * Created by createTable. It stays null until init has run, and handleEvent, update and
     * getTable all read it.
     */
    private static JTable s_table = null;
    /**
     * Backing model given on the first getInstance call. The clear command removes rows directly
     * from it, and it is what gets written back to the history store.
     */
    private static DefaultTableModel s_model;
    /**
     * Wraps s_model to apply the text filter. init only builds the GUI while this is still null,
     * so it also marks that setup has happened.
     */
    private static SqlHistoryFilterModel s_sqlHistoryFilterModel;
    /**
     * Sits between the filter model and the table. The table's row indices are sorter rows, and
     * getSqlAt reads values through it.
     */
    private static TableSorter m_sorter;
    /**
     * These three commands get IdeActions built in createActions. The four navigation IDs below
     * get no actions here, but handleEvent and update still respond to them.
     */
    public static int APPEND_SQL_FROM_HISTORY_CMD = Ide.findOrCreateCmdID("worksheet.append_sql_from_history");
    public static int REPLACE_SQL_FROM_HISTORY_CMD = Ide.findOrCreateCmdID("worksheet.replace_sql_from_history");
    public static int CLEAR_SQL_FROM_HISTORY_CMD = Ide.findOrCreateCmdID("worksheet.clear_sql_from_history");
    private IdeAction m_appendAction;
    private IdeAction m_replaceAction;
    private IdeAction m_clearAction;

    /**
     * Worksheet that append and replace write into. It is set by setCurrentEditor and the editor
     * listener, and null means no worksheet target.
     */
    private static Worksheet m_editor;
    private JTextField m_filterText;
    private JButton m_filterButton;

    /**
     * Connection of the tracked editor. The timestamp renderer uses it to choose the connection's
     * NLS timestamp format instead of the global one.
     */
    private String m_currentConnectionName;
    private Toolbar m_toolbar;
    private DragSource m_dragSource;
    private static SqlHistoryPanel INSTANCE = null;
    public  final static int APPEND_PREVIOUS_FROM_HISTORY_ACTION_CMD_ID =
           Ide.findOrCreateCmdID("worksheet.append_previous_from_history");
    public  final static int APPEND_NEXT_FROM_HISTORY_ACTION_CMD_ID =
           Ide.findOrCreateCmdID("worksheet.append_next_from_history");
    public  final static int REPLACE_PREVIOUS_FROM_HISTORY_ACTION_CMD_ID =
           Ide.findOrCreateCmdID("worksheet.replace_previous_from_history");
    public  final static int REPLACE_NEXT_FROM_HISTORY_ACTION_CMD_ID =
           Ide.findOrCreateCmdID("worksheet.replace_next_from_history");
    
       

    /**
     * Only stores the model. The GUI is built later by init, so a fresh instance has no table yet.
     */
    private SqlHistoryPanel(DefaultTableModel model) {
        super(new GridBagLayout());

        s_model = model;
    }

    /**
     * The model argument is used only on the first call. Later calls ignore it and return the
     * existing instance.
     */
    public static SqlHistoryPanel getInstance(DefaultTableModel model){
        if (INSTANCE == null) {
            INSTANCE = new SqlHistoryPanel(model);
        }
        return INSTANCE;
    }
    public void init(){
        if(s_sqlHistoryFilterModel == null){
            s_sqlHistoryFilterModel = new SqlHistoryFilterModel(s_model) {
                // Reports Timestamp.class for the column whose name matches the SqlHistoryPanel.0
                // message. This makes the sorter use the Timestamp comparator registered in
                // createTable for that column.
                public Class getColumnClass(int column) {
                    if (Messages.getString("SqlHistoryPanel.0").equals(this.getColumnName(column))) { //$NON-NLS-1$
                        return Timestamp.class;
                    } else
                        return super.getColumnClass(column);
                }
            };
            m_sorter = new TableSorter(s_sqlHistoryFilterModel);
            createGUI();
        }
    }
    ///////////////////////////////////////////////////////////////////////////////
    protected void createGUI() {
        createActions();
        installToolbar();
        createTable();
        addSqlEditorListener();

        // Set initial state of controls.
        s_sqlHistoryFilterModel.setFilter(m_filterText.getText());

        // Clicking in the filter field drops the table selection, so update then disables append
        // and replace.
        m_filterText.addMouseListener(new MouseAdapter() {
            public void mouseClicked(final MouseEvent e) {
                s_table.clearSelection();
            }
        });

        m_filterButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                s_sqlHistoryFilterModel.setFilter(m_filterText.getText());
            }
        });

        // The filter is reapplied on every key release, so the button only repeats what typing
        // already did.
        m_filterText.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                s_sqlHistoryFilterModel.setFilter(m_filterText.getText());
            }
        });

        // Layout the first pass of the GUI.

        Messages.getString("SqlHistoryPanel.1"); //$NON-NLS-1$
        JScrollPane pane =
            new JScrollPane(s_table, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                                 ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);


        pane.setSize(s_table.getPreferredSize());

        add(m_toolbar,
                  new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTH,
                                         GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

        add(pane,
                  new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH,
                                         GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        setBackground(UIManager.getColor("EWTDialog.background"));

        // Set layout polished.
        setPreferredSize(pane.getPreferredSize());
        // The first column gets 80% of the table's preferred width as both its minimum and
        // preferred width. AUTO_RESIZE_OFF in createTable keeps these widths, and the pane scrolls
        // sideways instead. For example, a preferred width of 500 gives 400.
        int width = s_table.getPreferredSize().width;
        s_table.getColumn(s_table.getColumnName(0)).setMinWidth((int)(.8 * width));
        s_table.getColumn(s_table.getColumnName(0)).setPreferredWidth((int)(.8 * width));

        MouseAdapter clickListener = new MouseAdapter() {

            // On a double click, the selected row's SQL, with its terminator kept, is appended to
            // the current worksheet and focus moves to the editor. The selected row is a table
            // row, which matches the sorter rows that getSqlAt reads.
            public void mouseClicked(MouseEvent e) {
                JTable table = (JTable)e.getSource();
                if (e.getClickCount() == 2) { // double click
                    int modelIndex = table.getSelectedRow();
                    String sqlAt = getSqlAt(modelIndex, false).toString();
                    setCurrentEditor();
                    if (m_editor != null) {
                        m_editor.appendText(sqlAt);
                        m_editor.getDefaultFocusComponent().requestFocus();
                    }
                }
            };
        };
        s_table.addMouseListener(clickListener);

        s_table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent lse) {
            }
        });
        // Registers this panel as the drag gesture listener for the table, offering copy only.
        // dragGestureRecognized then builds the text being dragged.
        m_dragSource = new DragSource();
        m_dragSource.createDefaultDragGestureRecognizer(s_table, DnDConstants.ACTION_COPY, SqlHistoryPanel.this);
    }  // end createGUI()


    /**
     * Each action is looked up or created by command ID with its label. addController(this) routes
     * its handleEvent and update calls to this panel, and the icons are stored under the Swing
     * small-icon key.
     */
    public void createActions() {
        m_appendAction =
            IdeAction.get(APPEND_SQL_FROM_HISTORY_CMD, null, Messages.getString("SqlHistoryPanel.3"), null, null, //$NON-NLS-1$
                          null, null, true); //$NON-NLS-1$
        m_appendAction.addController(this);
        m_replaceAction =
            IdeAction.get(REPLACE_SQL_FROM_HISTORY_CMD, null, Messages.getString("SqlHistoryPanel.4"), null, null, //$NON-NLS-1$
                          null, null, true); //$NON-NLS-1$
        m_replaceAction.addController(this);
        m_clearAction =
            IdeAction.get(CLEAR_SQL_FROM_HISTORY_CMD, null, Messages.getString("SqlHistoryPanel.5"), null, null, //$NON-NLS-1$
                          null, null, true); //$NON-NLS-1$
        m_clearAction.addController(this);
        m_appendAction.putValue("SmallIcon", OracleIcons.getIcon("update2.png")); //$NON-NLS-1$ //$NON-NLS-2$
        m_replaceAction.putValue("SmallIcon", OracleIcons.getIcon("update.png")); //$NON-NLS-1$ //$NON-NLS-2$
        m_clearAction.putValue("SmallIcon", OracleIcons.getIcon("clear.png")); //$NON-NLS-1$ //$NON-NLS-2$
    }


    /**
     * Each call creates a new toolbar, filter field and button. createGUI attaches its listeners
     * to whichever field and button exist when it runs.
     */
    public void installToolbar() {
        if (m_appendAction == null) {
            createActions();
        }

        m_toolbar = new Toolbar();
        m_toolbar.add(m_appendAction);
        m_toolbar.add(m_replaceAction);
        m_toolbar.add(m_clearAction);
        m_toolbar.addSeparator();
        m_filterText = new JTextField(""); //$NON-NLS-1$
        m_toolbar.add(m_filterText);
        m_filterButton = new JButton(Messages.getString("SqlHistoryPanel.7")); //$NON-NLS-1$
        m_toolbar.add(m_filterButton);
    }

    /**
     * A DbEditor updates the connection name. m_editor changes only when that editor is a
     * Worksheet, so another DbEditor leaves the previous worksheet target in place. With no
     * DbEditor current, both fields are cleared.
     */
    protected void setCurrentEditor() {
    	EditorManager editorManager = EditorManager.getEditorManager();
    	final Editor currentEditor = editorManager.getCurrentEditor();
        if (currentEditor != null && currentEditor instanceof DbEditor) {
            m_currentConnectionName = ((DbEditor)currentEditor).getConnectionName();
            if (currentEditor instanceof Worksheet) {
           
            m_editor = (Worksheet)currentEditor;
            }
        } else {
            m_editor = null;
            m_currentConnectionName = null;
        }
    }

    protected void createTable() {
        s_table = new JTable(m_sorter) {
            private static final long serialVersionUID = 1L;
            // Ignores the editor passed in and uses the default editor for the cell value's class.
            // Text editor components are made read-only, so a cell can be opened and its text
            // selected but not changed.
            public Component prepareEditor(TableCellEditor editor, int row, int col) {
                final Object value = this.getValueAt(row, col);
                final Component c =
                    this.getDefaultEditor(value.getClass())
                        .getTableCellEditorComponent(this, value, this.isCellSelected(row, col), row, col);
                if (c instanceof JTextComponent) {
                    ((JTextComponent)c).setEditable(false);
                }
                return c;
            }

            // Sets each cell's tooltip to its full value as HTML. Integers are shown as their
            // digits. Other non-null values are cast to String and cut at 200 characters, followed
            // by a newline and "...".
            public Component prepareRenderer(TableCellRenderer renderer, int row,
                                             int column) {
                Component component =
                    super.prepareRenderer(renderer, row, column);
                if (component instanceof JComponent) {
                    JComponent comp = (JComponent)component;

                    if (this.getValueAt(row, column) instanceof Integer) {
                            comp.setToolTipText("<html>" +
                                                ((Integer)this.getValueAt(row,
                                                                          column)).toString().replaceAll("\n",
                                                                                                         "<br>").replaceAll("<",
                                                                                                                           "&lt;").replaceAll(">",
                                                                                                                                              "&gt;") +
                                                "</html>");
                        }
                    else if (this.getValueAt(row, column) != null) {
                        String v = (String)this.getValueAt(row, column);
                        //truncate very large strings
                        if (v.length()>200){
                            v = v.substring(0, 200)+"\n...";
                        }
                            // Angle brackets are escaped before newlines become <br>, otherwise
                            // the inserted tags would be escaped too. For example, a 350-character
                            // statement shows its first 200 characters and then a line with "...".
                            comp.setToolTipText("<html>" +
                                                v.replaceAll("<", "&lt;").replaceAll(">",
                                                                                                         "&gt;").replaceAll("\n",
                                                                                                                            "<br>") +
                                                "</html>");
                        }
                    
                }

                return component;
            }


        };
        m_sorter.setTableHeader(s_table.getTableHeader());
        s_table.setCellSelectionEnabled(false);
        s_table.setRowSelectionAllowed(true);
        s_table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        // Reformats the timestamp column for display. The cell text is parsed with the default
        // locale's SHORT date-time format. The NLS format comes from the global NLS map, or from
        // the connection when a connection name is known. The raw text is returned if the
        // connection lookup gives null, parsing fails, the format is empty or formatting yields
        // nothing.
        s_table.getColumn(Messages.getString("SqlHistoryPanel.24")).setCellRenderer(new DefaultTableCellRenderer() { //$NON-NLS-1$
                    public String getText() {
                        String text = super.getText();
                        try {
                            Map nlsMap = DBConfig.getInstance().getNLSMap();
                            String timestampFormat = (String) nlsMap.get("NLS_TS_FORM"); //$NON-NLS-1$
                            if (m_currentConnectionName != null) {
                                Connection conn =
                                    null;
                                    conn =
                                            Connections.getInstance().getConnection(m_currentConnectionName, false);
                                if (conn == null)
                                    return text;
                                timestampFormat = NLSUtils.getTimeStampFormat(conn);

                            }
                            //let's parse the date in the table
                            Date date =
                                DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT).parse(text);
                            if (timestampFormat == null || timestampFormat.length() == 0)
                                return text;
                            // drop fractional seconds and the fraction separator from the format
                            timestampFormat = timestampFormat.replaceAll("[FS]","");
                            // The first replace removes every F and S letter, and this one removes
                            // a punctuation run followed by X. For example, DD-MON-RR HH.MI.SSXFF
                            // AM becomes DD-MON-RR HH.MI.X AM and then DD-MON-RR HH.MI AM.
                            timestampFormat = timestampFormat.replaceAll("[\\p{Punct}]++X++","");
                            OraTIMESTAMPFormat timestamp =
                                new OraTIMESTAMPFormat(timestampFormat,
                                                       OraLocaleInfo.getInstance((String) nlsMap.get("NLS_LANGUAGE"),
                                                                                 (String) nlsMap.get("NLS_TERRITORY")));
                            String dateFormatted =
                                timestamp.format(new TIMESTAMP(new Timestamp(date.getTime())));

                            if (dateFormatted != null && dateFormatted.length() > 0)
                                return dateFormatted;
                        } catch (ParseException p) {
                        } catch (DBException e) {
                        }

                        return text;
                    }

                });

         // Timestamp columns hold strings, so they are compared by parsing both with the default
         // locale's SHORT date-time format. The same reference counts as equal and null sorts
         // first. A parse failure is logged and treated as equal, which leaves those rows in their
         // existing relative order.
         m_sorter.setColumnComparator(Timestamp.class, new Comparator<String>() {
            public int compare(String o1, String o2) {
                if (o1 == o2)
                    return 0;
                if (o1 == null)
                    return -1;
                if (o2 == null)
                    return 1;
                DateFormat format =
                    DateFormat.getDateTimeInstance(java.text.DateFormat.SHORT, java.text.DateFormat.SHORT);
                try {
                    Date date1 = format.parse(o1);
                    Date date2 = format.parse(o2);
                    return date1.compareTo(date2);
                } catch (java.text.ParseException e) {
                    Logger.getLogger(getClass().getName()).log(Level.WARNING,
                                                               e.getStackTrace()[0].toString(),
                                                               e);
                }
                return 0;
            }
        });
    }

    /**
     * Keeps m_editor and the connection name in step with the IDE. Activating or opening a
     * Worksheet sets both, and any other editor clears them. Closing any editor clears both, even
     * if it was not the tracked one, while deactivation changes nothing.
     */
    protected void addSqlEditorListener() {
        EditorListener editorListener = new EditorListener() {

            public void editorActivated(Editor editor) {
                if (editor instanceof Worksheet) {
                m_currentConnectionName = ((Worksheet)editor).getConnectionName();
                 m_editor = (Worksheet)editor;
                } else {
                    m_currentConnectionName = null;
                    m_editor = null;
                }
            }

            public void editorClosed(Editor editor) {
                    m_currentConnectionName = null;
                    m_editor = null;
            }

            public void editorDeactivated(Editor editor) {
               
            }

            public void editorOpened(Editor editor) {
                if (editor instanceof Worksheet) {
                m_currentConnectionName = ((DbEditor)editor).getConnectionName();
                 m_editor = (Worksheet)editor;
                 }else {
                     m_currentConnectionName = null;
                     m_editor = null;
                 }
            }
        };
        EditorManager.getEditorManager().addEditorListener(editorListener);
    }

    /**
     * Returns the SQL in column 0 of the given sorter row, using column 4 as the entry type. For
     * example, "select 1 from dual" with strip_terminator false becomes "select 1 from dual;" plus
     * a newline. A script entry also gets a newline and "/" before the final newline. On any
     * exception it returns sql as built so far, which is empty if the first read failed.
     */
    protected String getSqlAt(int row, boolean strip_terminator) {
        String sql = "";
        try {
            sql = m_sorter.getValueAt(row,0).toString().trim();
            String objectType = m_sorter.getValueAt(row,4).toString().trim();

            
            URL url = null;
            WaitCursor cursor = null;
            try {
                // Plain SQL text is not a valid URL, so this throws, the exception is swallowed
                // and the text is kept. The wait cursor is shown only while a file is read, and
                // the finally block hides it.
                url = new URL(sql);
                if (URLFileSystem.canRead(url)){
                    // the history entry refers to a file: load its contents
                    cursor = Ide.getWaitCursor();
                    cursor.show();
                    sql = Service.readFile(URLFileSystem.openInputStream(url));
                    //execution should not strip terminator
                    strip_terminator = false;
                }
            } catch (Exception e1) {
            } finally{
                if(cursor != null) cursor.hide();
            }
            
                // With strip_terminator false, only text that already ends in ";" or "/" is left
                // unchanged. With it true, a single trailing ";" is removed and a trailing "/" is
                // kept.
                if (!strip_terminator && !sql.endsWith(";") &&
                    !sql.endsWith("/")) {
                    sql = sql + ";";
                } else if (strip_terminator && sql.endsWith(";")) {
                    sql = sql.substring(0, sql.length() - 1);
                }
                if (objectType.equals(SqlEditorHistory.TYPE_SCRIPT_HISTORY) && !sql.endsWith("/")) {
                    sql = sql + Util.getIdeNewLineChar();
                    sql = sql + "/";
                }
                sql = sql + Util.getIdeNewLineChar();
            }
        catch (Exception e) {
        }
        return sql;
    }

    public Toolbar getToolbar() {
        if (m_toolbar == null) {
            installToolbar();
        }
        return m_toolbar;
    }

    public JTable getTable() {
        return s_table;
    }

    /**
     * Joins the SQL of every selected row, with terminators kept and each ending in a newline,
     * into a plain-text transferable for a copy drag.
     */
    public void dragGestureRecognized(DragGestureEvent event) {
        StringBuffer buffer = new StringBuffer();
        int[] selectedRows = s_table.getSelectedRows();
        for( int row : selectedRows ) {
            buffer.append(getSqlAt(row, false));
        }
        Transferable tran = new StringSelection(buffer.toString());
        m_dragSource.startDrag(event, DragSource.DefaultCopyDrop, tran, this);
    }
    public void dragDropEnd(DragSourceDropEvent event) {
    }
    public void dragEnter(DragSourceDragEvent event) {
    }
    public void dragExit(DragSourceEvent event) {
    }
    public void dragOver(DragSourceDragEvent event) {
    }
    public void dropActionChanged(DragSourceDragEvent event) {
    }


    /**
     * Refreshes the target editor first. row is the last selected table row, or 0 when nothing is
     * selected. Append and replace act on every selected row, while the four navigation commands
     * step one row from row.
     */
    public boolean handleEvent(IdeAction action, Context context) {
        setCurrentEditor();
        int commandId = action.getCommandId();
        int[] selectedRows = s_table.getSelectedRows();
        int row = 0;
        if (selectedRows != null && selectedRows.length != 0) {
            row = selectedRows[selectedRows.length-1];
        }
        if (row < 0){
            row = s_table.getSelectedRow();
        }
        if (commandId == APPEND_SQL_FROM_HISTORY_CMD) {
            if (m_editor != null) {
                // Rows are appended in selection order. The filter is cleared afterwards, so the
                // table shows all entries again.
                for( int r : selectedRows ) {
                    String sqlAt = getSqlAt(r, false);

                              m_editor.appendText(sqlAt);
                }
                m_editor.getDefaultFocusComponent().requestFocus();
            }
			//clear the filter
            s_sqlHistoryFilterModel.setFilter("");
            return true;
        } else if (commandId == REPLACE_SQL_FROM_HISTORY_CMD) {
            if (m_editor != null) {
                String sqlAt;
                StringBuffer sql = new StringBuffer();
                for( int r : selectedRows ) {
                    sqlAt = getSqlAt(r, false);
                    // Each entry already ends in a newline, so this adds a blank line between
                    // entries before the whole worksheet text is replaced.
                    sql.append(sqlAt+Util.getIdeNewLineChar());
                }
                m_editor.replaceText(sql.toString());

                m_editor.getDefaultFocusComponent().requestFocus();
            }
			//clear the filter
            s_sqlHistoryFilterModel.setFilter("");
            return true;
        } else if (commandId == APPEND_PREVIOUS_FROM_HISTORY_ACTION_CMD_ID) {
             // Moves the selection up one row and appends that entry, read through
             // SqlEditorHistory rather than this panel's getSqlAt. m_editor is not null-checked
             // here; update enables these commands only while it is set. With no selection, row is
             // 0, so "previous" does nothing.
             if ((row - 1 >= 0)) {
                 //for single selection
                 s_table.changeSelection(row -1, row -1, false, false);
                                    String sqlAt = SqlEditorHistory.getInstance().getSqlAt(row-1,false);
                                    m_editor.appendText(sqlAt);
                            }
            return true;
        } else if (commandId == APPEND_NEXT_FROM_HISTORY_ACTION_CMD_ID) {
            // The bound is SqlEditorHistory.getHistorySize(), not the table's row count. With no
            // selection, row is 0 and "next" selects and appends row 1.
            if (( row + 1 < SqlEditorHistory.getHistorySize())) {
                 //for single selection
                 s_table.changeSelection(row +1, 0, false, false);
                                    String sqlAt = SqlEditorHistory.getInstance().getSqlAt(row+1,false);
                                    m_editor.appendText(sqlAt);
                            
            } 
            return true;
        } else if (commandId == REPLACE_PREVIOUS_FROM_HISTORY_ACTION_CMD_ID) {
            // Same as append previous, but the worksheet's text is replaced with the single entry.
            if ((row - 1 >= 0)) {
                s_table.changeSelection(row -1, 0, false, false);
                   String sqlAt = SqlEditorHistory.getInstance().getSqlAt(row-1,false);
                   m_editor.replaceText(sqlAt);
                
                }
            return true;
        } else if (commandId == REPLACE_NEXT_FROM_HISTORY_ACTION_CMD_ID) {
            // Same as append next, but the worksheet's text is replaced with the single entry.
            if (( row + 1 < SqlEditorHistory.getHistorySize())) {
                //for single selection
                s_table.changeSelection(row +1, row +1, false, false);
                String sqlAt = SqlEditorHistory.getInstance().getSqlAt(row+1,false);
                m_editor.replaceText(sqlAt);
			  	}
            return true;
   } else if (commandId == CLEAR_SQL_FROM_HISTORY_CMD) {
       // With nothing selected the whole history is the target. Rows are removed only when
       // confirmOrCancel returns 1, working from the last row down.
       if (s_table.getSelectedRowCount() == 0) {
           int confirm =
           MessageDialog.confirmOrCancel(this, Messages.getString("SqlHistoryPanel.41"),
                                         Messages.getString("SqlHistoryPanel.42"));
           if (confirm == 1) {
               //delete whole history
               for (int i = s_model.getRowCount(); i > 0; i--) {
                   s_model.removeRow(i-1);
               }
        }
       } else {
            int confirm =
                MessageDialog.confirmOrCancel(this, Messages.getString("SqlHistoryPanel.43"),
                                              Messages.getString("SqlHistoryPanel.44"));

            if (confirm == 1) {
                /*
                 * Selected rows are view indices; map each to its model index
                 * and remove them starting from the last selected row.
                 */
                int[] rows = selectedRows;
                TableSorter sorter = (TableSorter)s_table.getModel();
                int[] modelRows = new int[rows.length];
                for (int i = 0; i < rows.length; i++) {
                    modelRows[i] = sorter.modelIndex(rows[i]);
                }
                // Indices are sorted and removed from the highest down, so each removal leaves the
                // smaller indices still to remove unshifted. For example, indices 7, 2 and 5 are
                // removed as 7, then 5, then 2.
                Arrays.sort(modelRows);
                for (int i = modelRows.length; i > 0; i--) {
                    s_model.removeRow(modelRows[i-1]);
                }
            }
   }
            //Force view to update.
        s_model.fireTableDataChanged();
        // Reached whether or not the user confirmed. The full unfiltered model is written back to
        // the history store through a throwaway JTable.
        SqlEditorHistory.writeHistory(new JTable(s_model));
        return true;
        }

    return false;
    }

    /**
     * Append and replace are enabled only when a row is selected, and clear is always enabled. The
     * four navigation commands are enabled only while a worksheet is tracked; that branch still
     * ends in return false, as any unknown command does.
     */
    public boolean update(IdeAction action, Context context) {
         int id = action.getCommandId();
        if (id == APPEND_SQL_FROM_HISTORY_CMD || id == REPLACE_SQL_FROM_HISTORY_CMD) {
            action.setEnabled(s_table.getSelectedRows().length != 0 ||
                              s_table.getSelectedRow() != -1);
            return true;
        } else if (id == CLEAR_SQL_FROM_HISTORY_CMD) {
            action.setEnabled(true);             
            return true;
        } else if ((id == APPEND_NEXT_FROM_HISTORY_ACTION_CMD_ID
                       || id == APPEND_PREVIOUS_FROM_HISTORY_ACTION_CMD_ID
                       || id == REPLACE_NEXT_FROM_HISTORY_ACTION_CMD_ID
                       || id == REPLACE_PREVIOUS_FROM_HISTORY_ACTION_CMD_ID)) {
            action.setEnabled(m_editor != null);
    }
        return false;
}

}
