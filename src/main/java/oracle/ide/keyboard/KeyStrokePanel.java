/*
 * Lets the user view and edit keyboard shortcuts in a preferences panel. On the first onEntry it
 * loads the key stroke options, then fills a sorted table with one row per action and shortcut,
 * drawn from the global key map and each context's local key map. Assign, remove, copy, delete
 * keys, search, the hide-unmapped check box and the import, export and preset actions all act on
 * the same _kso and table model. The model moves filtered-out row vectors between its data vector
 * and a hidden vector, and finds rows again through a lowercase key stored in a hidden fourth
 * column. Most handlers read _kso, which is set only in onEntry, so they rely on onEntry having
 * run first.
 */
package oracle.ide.keyboard;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

import oracle.ide.Ide;
import oracle.ide.config.DTCache;
import oracle.ide.config.IdeSettings;
import oracle.ide.controller.IdeAction;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.nulls.NullIcon;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TraversableContext;
import oracle.ide.util.Assert;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.controls.nicetable.DefaultNiceTableModel;
import oracle.javatools.controls.nicetable.NiceTable;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ComponentWithHint;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.ExtendedTextField;
import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchField;
import oracle.javatools.ui.search.SearchListener;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.util.StringUtil;

/**
 * A panel that lets a user modify keyboard shortcuts.
 */
public final class KeyStrokePanel extends DefaultTraversablePanel
  implements ActionListener, ItemListener, KeyListener, KeyStrokesConstraint,
             ListSelectionListener, SearchListener {

  /**
   * The current keyboard options being worked on.
   */
  private KeyStrokeOptions _kso;
  
  /**
   * Table of the current shortcuts with columns Category, Action, Shortcut
   * and Internal
   */
  private NiceTable _jtActions;
  /**
   * Model behind _jtActions; its row indices are model indices, which must be converted through
   * the table wherever a view row is meant.
   */
  private KeyStrokeTableModel _tableModel;
  /**
   * Lowercased text of the previous search; searchPerformed compares new text with it to choose
   * REDO or REFINE, and whenSearch passes it to the model.
   */
  private String _lastSearch;
  
  // update components.
  private KeyStrokeField _jksNewShortcut;
  /**
   * Read-only field that lists the actions already bound to key sequences starting with the
   * keystrokes typed in _jksNewShortcut; fillCurrentAssign writes it and whenAdd clears it.
   */
  private ExtendedTextField _jlblCurrentAssign;
  private JButton _jbAdd;
  private JButton _jbRemove;
  private JButton _jbPresets;
  private JButton _jbCopy;
  /**
   * Opens a popup holding the export, import and load-preset actions.
   */
  private JButton _jbMoreActions;
  /**
   * Its state is stored in the DTCache by onExit and restored by the first onEntry.
   */
  private JCheckBox _jchkHideUnmapped;
  /**
   * The three actions are created on first use by their getters and then reused each time the
   * popup is shown.
   */
  private AbstractAction _exportAction;
  private AbstractAction _loadPresetAction;
  private AbstractAction _importAction;

  /**
   * Category, action and shortcut are shown; the fourth model column, the internal key, must stay
   * hidden.
   */
  private static final int VISIBLE_COLUMN_COUNT = 3;
  /**
   * DTCache key for the check box state; onEntry reads the same key written as a literal.
   */
  private static final String HIDE_UNMAPPED_COMMANDS =
    "hide-unmapped-commands";

  /**
   * Creates a new KeyStrokePanel.
   */
  public KeyStrokePanel() {
    
    super();
    // Help topic id for this preferences page.
    setHelpID( "f1_idedidesetshortcuts_html" );
    
    // Starts empty, so the first typed text extends it and takes the REFINE path in
    // searchPerformed.
    _lastSearch = "";
    
    try  {
      jbInit();
    }
    catch ( Exception e )  {
      // A failure while building the components is only printed; construction goes on.
      e.printStackTrace();
    }
    
    // Makes this panel the field's constraint; isAcceptableKey supplies the check.
    _jksNewShortcut.setConstraint(this);
  }


  //--------------------------------------------------------------
  // onEntry
  // -------
  // Called when the preferences dialog is about to be shown
  //--------------------------------------------------------------
  public void onEntry(TraversableContext tc) {
    // Only the first entry loads options and fills the table; later entries keep the working state
    // and table as they were.
    if (_kso == null) {
      KeyStrokeContextRegistry keyStrokeContextRegistry =
        Ide.getKeyStrokeContextRegistry();

      // Accelerator definition files are loaded before the options are fetched and the table
      // filled.
      keyStrokeContextRegistry.loadAcceleratorDefinitionFiles();

      // get the current options
      IdeSettings ideSettings = (IdeSettings)tc.find("ide-options");
      // The working options are those of the IdeSettings found under "ide-options" in the
      // traversable context.
      _kso = ideSettings.getKeyStrokeOptions();

      // notify the listeners that the keyboard panel is showing
      final ActionEvent e =
        new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "showing");
      // Tells the panel event dispatcher of the options that the keyboard panel is being shown,
      // with action command "showing".
      _kso.getKeyboardPanelEventDispatcher().actionPerformed(e);

      DTCache cache = Ide.getDTCache();
      // Defaults to unchecked. setSelected fires itemStateChanged, which sets the model's hide
      // flag while the model is still empty; fillActions then applies it.
      boolean hide = cache.getBoolean("hide-unmapped-commands", false);
      if (hide) {
        _jchkHideUnmapped.setSelected(hide);
      }
      
      // fill the gui
      fillActions();
   
    }
  }

  /**
   * Saves the check box state each time the panel is left, so the next onEntry can restore it.
   */
  public void onExit(TraversableContext tc) {
    DTCache cache = Ide.getDTCache();
    cache.putBoolean(HIDE_UNMAPPED_COMMANDS, _jchkHideUnmapped.isSelected());
  }
  
  //--------------------------------------------------------------
  // isAcceptableKey
  // ---------------
  // delegates to the combined key strokes constraint; any key is
  // accepted if there is no such constraint
  //--------------------------------------------------------------
  public boolean isAcceptableKey(KeyStrokes kss, KeyStroke ksNew) {
    // Looks up the constraint for index 0 from the factory; when it returns null every key is
    // accepted.
    KeyStrokesConstraint kscon = KeyStrokesConstraintFactory
      .getConstraint( 0 );

    return kscon == null ? true : kscon.isAcceptableKey( kss, ksNew );
  }

  //--------------------------------------------------------------
  // jbInit
  // ------
  // builds the search area, the actions table and the fields to
  // enter a new shortcut
  //--------------------------------------------------------------
  private void jbInit() throws Exception {
      
    // The model exists before the table, so the table's columns come from its four COLUMNS.
    _tableModel = new KeyStrokeTableModel();
    _jtActions = new NiceTable(_tableModel);
    // need to set this prior to setting hidden columns
    _jtActions.getColumnModel().addColumnModelListener(new  TableColumnModelListener() {
        public void columnAdded(TableColumnModelEvent e) {
            TableColumnModel  tcm = (TableColumnModel) e.getSource();
            if (tcm.getColumnCount() > VISIBLE_COLUMN_COUNT) {
                // This columns may be added after the setHidden call
                // when this occurs we need to reset this.
                _jtActions.setHiddenColumns(KeyStrokeTableModel.HIDDEN_COLUMNS);
            }
        }
        public void columnRemoved(TableColumnModelEvent e) {
        }
        public void columnMoved(TableColumnModelEvent e) {
        }
        public void columnMarginChanged(ChangeEvent e) {
        }
        public void columnSelectionChanged(ListSelectionEvent e) {
        }
    });
      // Fixed column order keeps view column 1 as the action column used for the renderer and the
      // initial sort.
      _jtActions.getTableHeader().setReorderingAllowed(false);
      
    _jtActions.setRowHeight(20);
    // Sorting uses the per-column comparators from KeyStrokeTableModel.getColumnSortComparator;
    // every handler that changes rows calls reSort afterwards.
    _jtActions.setSorted( true );
    _jtActions.setShowGrid(true);
    _jtActions.setDragEnabled(false);
    _jtActions.setShowHorizontalLines(true);
    // The selection follows its row when the sort order changes.
    _jtActions.setSortRetainsSelection(true);
    _jtActions.setColumnSelectorAvailable(false);
    _jtActions.setColumnSelectionAllowed(false);
    // Several rows can be selected, but getTableModelRowIndex treats anything other than exactly
    // one row as no selection, which disables the editing controls.
    _jtActions.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // Initial sort is on the action column, which compares with ActionElement.COMPARATOR.
    _jtActions.setSortColumn(1, true);
    // The action column gets a renderer that draws each action's small icon next to its name.
    _jtActions.getColumnModel().getColumn(1)
      .setCellRenderer(new ActionElementRenderer());
 
    JScrollPane jspActions = new JScrollPane(_jtActions);
    jspActions.setOpaque( false );
    
    _jksNewShortcut = new KeyStrokeField();
    _jlblCurrentAssign = new ExtendedTextField();
    _jbCopy = new JButton();
    _jbRemove = new JButton();
    _jbAdd = new JButton();
    _jbPresets = new JButton();
    _jbMoreActions = new JButton();
    _jchkHideUnmapped = new JCheckBox();
    JLabel lblNewShortcut = new JLabel();
    JLabel lblCurrent = new JLabel();
    // Wraps the current-assignment field with hint text from resource string 7.
    ComponentWithHint conflictWithHint = new ComponentWithHint( _jlblCurrentAssign, KeyStrokeArb.getString( 7 ) );
    
    _jbCopy.setIcon( OracleIcons.getIcon( "copy.png" ) );
    _jbRemove.setIcon( OracleIcons.getIcon( "delete.png" ) );
    _jbMoreActions.setIcon( OracleIcons.getIcon("extras/dropdown_small.png") );

    _jbCopy.setToolTipText( KeyStrokeArb.getString( 10 ) );
    _jbRemove.setToolTipText( KeyStrokeArb.getString( 11 ));
    
    ResourceUtils.resButton( _jbAdd, KeyStrokeArb.getString( 12 ) );
    ResourceUtils.resButton( _jbPresets, KeyStrokeArb.getString( 18 ) );
    
    ResourceUtils.resLabel( lblNewShortcut, _jksNewShortcut, KeyStrokeArb.getString( 5 ));
    ResourceUtils.resLabel( lblCurrent, _jlblCurrentAssign, KeyStrokeArb.getString( 6 ));
    
    ResourceUtils.resButton( _jchkHideUnmapped, KeyStrokeArb.getString( 9 ) );
    ResourceUtils.resButton( _jbMoreActions, KeyStrokeArb.getString( 13 ) );  
    _jbMoreActions.setHorizontalTextPosition( SwingConstants.LEADING );
    
    // Editing controls start disabled; whenTableSelectionChange enables them once exactly one row
    // is selected.
    _jbAdd.setEnabled( false );
    _jbCopy.setEnabled( false );
    _jbRemove.setEnabled( false );
    _jksNewShortcut.setEnabled( false );
    // Minimum width 4 and height 21 for the shortcut entry field.
    _jksNewShortcut.setMinimumSize( new Dimension( 4, 21 ));
    // Display only; the user cannot type into or tab to the current-assignment field.
    _jlblCurrentAssign.setEditable( false );
    _jlblCurrentAssign.setFocusable( false );
    
    // add events
    _jbAdd.addActionListener(this);
    _jbRemove.addActionListener(this);
    _jbPresets.addActionListener(this);
    _jbCopy.addActionListener(this);
    _jbMoreActions.addActionListener(this);
    _jchkHideUnmapped.addItemListener(this);
    // Key listener so Delete and Backspace in the table remove the selected shortcut.
    _jtActions.addKeyListener(this);
    _jtActions.getSelectionModel().addListSelectionListener(this);
    // Listening to the field's model routes every change of the typed keystrokes to
    // whenShortcutFieldChange.
    _jksNewShortcut.getModel().addActionListener(this);
    
    // Search Field
    SearchField searchField = new SearchField();
    searchField.setPrompt(KeyStrokeArb.getString( 4 ) );
    searchField.setKeyEventTargetComponent(_jtActions);
    // Filter style; each text change reaches searchPerformed.
    searchField.setStyle(SearchField.Style.FILTER);
    searchField.addSearchListener(this);
    
    // Control Bar
    ControlBar controlBar = new ControlBar();
    // Copy, remove and the more-actions drop-down sit in the titlebar above the table.
    controlBar.add(_jbCopy);
    controlBar.add(_jbRemove);
    controlBar.add(_jbMoreActions);
  
    // Table Label
    JLabel tableLabel = new JLabel();
    ResourceUtils.resLabel( tableLabel, jspActions, KeyStrokeArb.getString( 3 ) );

    // Titlebar for the table
    ComponentWithTitlebar titledTable = new ComponentWithTitlebar(jspActions,
                                                                  tableLabel,
                                                                  controlBar);
    
    // relative gridy: each component goes below the previous one
    int Y = -1;
    
    // Search View
    JPanel searchPanel = new JPanel();
    searchPanel.setLayout(new GridBagLayout());
    // The search field takes all spare width; the right inset of 23 separates it from the check
    // box.
    searchPanel.add(searchField,
                    new GridBagConstraints(0, Y, 1, 1, 1.0, 0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           new Insets(0, 0, 0, 23), 0, 0));
    searchPanel.add(_jchkHideUnmapped,
                    new GridBagConstraints(1, Y, 1, 1, 0.0, 0.0,
                                           GridBagConstraints.EAST,
                                           GridBagConstraints.NONE,
                                           new Insets(0, 0, 0, 0), 0, 0));

    // Panel view
    setLayout(new GridBagLayout());
    // Every add uses gridy RELATIVE (-1): the search row spans three columns, then the table spans
    // three columns and takes all spare space with weights 1.0.
    add(searchPanel,
        new GridBagConstraints(0, Y, 3, 1, 0.0, 0.0, GridBagConstraints.WEST,
                               GridBagConstraints.HORIZONTAL, new Insets(0, 0,
                                                                         0, 0),
                               0, 0));
    add(titledTable,
        new GridBagConstraints(0, Y, 3, 1, 1.0, 1.0, GridBagConstraints.WEST,
                               GridBagConstraints.BOTH, new Insets(8, 0, 8, 0),
                               0, 0));
    // Placed in column 0 below the table, which spans columns 0 to 2. The shortcut field and Add
    // button land in the same row, in columns 1 and 2.
    add(lblNewShortcut,
        new GridBagConstraints(0, Y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                               GridBagConstraints.HORIZONTAL,
                               new Insets(0, 0, 6, 6), 0, 0));
    add(_jksNewShortcut,
        new GridBagConstraints(1, Y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                               GridBagConstraints.HORIZONTAL,
                               new Insets(0, 0, 6, 0), 0, 0));
    
    add(_jbAdd,
        new GridBagConstraints(2, Y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                               GridBagConstraints.NONE,
                               new Insets(0, 8, 6, 0), 0, 0));
    // Column 0 is now below lblNewShortcut, so this label and the conflict field form the next
    // row.
    add(lblCurrent,
        new GridBagConstraints(0, Y, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                               GridBagConstraints.HORIZONTAL,
                               new Insets(0, 0, 0, 6), 0, 0));
    add(conflictWithHint,
        new GridBagConstraints(1, Y, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                               GridBagConstraints.HORIZONTAL,
                               new Insets(0, 0, 0, 0), 0, 0));
  }
  
  /**
   * Builds a new popup on every click from the three cached actions. The menu is placed at x 0,
   * offset down by the button's y position plus its height.
   */
  private void whenMoreActions() {
    // popup menu
    JPopupMenu menu = new JPopupMenu();
    menu.add( getExportAction() );
    menu.add( getImportAction() );
    menu.add( getLoadPresetAction() );
    int x = 0;
    int y = _jbMoreActions.getY() + _jbMoreActions.getSize().height;
    menu.show( _jbMoreActions, x, y );
  }
  
  /**
   * When the import reports success, marks the preset modified and rebuilds the table from the
   * updated options; a failed or cancelled import changes nothing here.
   */
  private Action getImportAction() {
    if (_importAction == null) {
      _importAction = new AbstractAction( KeyStrokeArb.getString( 14 ) ) {
        public void actionPerformed(ActionEvent e) {
          boolean bImported =  KeyStrokeImporterExporter.importShortcuts(_kso);
          if (bImported) {  
            _kso.setModifiedPreset(true);
            _tableModel.clear();
            fillActions();
            _jksNewShortcut.clear();
          }
        }
      };
      
      // Mnemonic comes from resource integer 15.
      int mnemonic = KeyStrokeArb.getInteger( 15 );
      _importAction.putValue( Action.MNEMONIC_KEY, mnemonic);
    }
    
    return _importAction;
  }
    
  /**
   * Writes the registry's contexts and the current options through KeyStrokeImporterExporter; the
   * table is not changed.
   */
  private Action getExportAction() {
    if (_exportAction == null) {
      _exportAction = new AbstractAction( KeyStrokeArb.getString( 16 ) ) {
        public void actionPerformed(ActionEvent e) {
          KeyStrokeContextRegistry kscr = Ide.getKeyStrokeContextRegistry();
          KeyStrokeImporterExporter.exportCurrentShortcuts(kscr,_kso);
        }
      };
      
      int mnemonic =
        KeyStrokeArb.getInteger( 17 );

      _exportAction.putValue( Action.MNEMONIC_KEY, mnemonic);
    }
    
    return _exportAction;
  }
  
  /**
   * Runs the same flow as the Presets button.
   */
  private Action getLoadPresetAction() {
    if (_loadPresetAction == null) {
      _loadPresetAction = new AbstractAction( KeyStrokeArb.getString( 18 ) ) {
        public void actionPerformed(ActionEvent e) {
          whenPreset();
        }
      };
      
      int mnemonic = KeyStrokeArb.getInteger( 19 );

      _loadPresetAction.putValue( Action.MNEMONIC_KEY, mnemonic);
    }
    
    return _loadPresetAction;
  }
  
  //--------------------------------------------------------------
  // ActionElement
  // -------------
  // encapsulates a IdeAction / KeyStrokeContext pair
  //--------------------------------------------------------------
  private static final class ActionElement {
    /**
     * The action shown in the row.
     */
    final IdeAction          _act;
    /**
     * Context whose action set supplied the action; whenAdd uses it to choose the local key map.
     */
    final KeyStrokeContext  _ksc;
    /**
     * True when the action came from the context's global action set; whenAdd then writes to the
     * global key map and clears the sequence from every context.
     */
    final boolean            _bGlobal;
        
    ActionElement( KeyStrokeContext ksc, IdeAction act, boolean bGlobal ) {
        _ksc = ksc;
        _act = act;
        _bGlobal = bGlobal;
    }
        
    /**
     * The display name tries a non-empty "NoCtxName" value first, then Action.NAME. The table
     * cell, the row key and the comparator all use this text.
     */
    public final String toString(){
        final String s = (String)_act.getValue("NoCtxName");
        if (s != null && s.length() > 0) {
            return s;
        } else {
            String name = (String) _act.getValue(Action.NAME);
            if (name != null) {
                return name;
            } else {
                /* If the action has no name, report the command id to FeedbackManager
                   and return an empty string to the caller to avoid a nullpointer exception
                 */
                int commandId = _act.getCommandId();
                String command = _act.getCommand();
                String message = "Action has no name: Command id= " + commandId +" ; Command = " + command;
                // A nameless action is reported with a new exception for context, and "" is
                // returned so key building and sorting can go on.
                FeedbackManager.reportException(message, new IllegalArgumentException());
                return "";
            }
        }
    }
        
    /**
     * Shared by the TreeSet in fillActions and by the action column sort.
     */
    static final Comparator<ActionElement> COMPARATOR =
      new ActionElementComparator();
     
    private static final class ActionElementComparator implements Comparator<ActionElement> {

      @Override
      public int compare(ActionElement action1, ActionElement action2) {
        // Compares display name plus command, ignoring case. Names "Open" with commands "X" and
        // "Y" give "OpenX" and "OpenY", so they stay distinct. Elements with equal name and
        // command compare as 0, so the TreeSet in fillActions keeps only the first.
        String s1 = action1.toString() + action1._act.getCommand();
        String s2 = action2.toString() + action2._act.getCommand();
        return String.CASE_INSENSITIVE_ORDER.compare(s1,s2);
      }
    }
  }
  
   /**
    * Renders the action column with the action's small icon to the left of its text.
    */
   private static class ActionElementRenderer extends  DefaultTableCellRenderer {
    
    /**
     * Stands in when an action has no small icon.
     */
    private final Icon nullIcon = new NullIcon();
    /**
     * Adds 4 pixels of left padding before the icon.
     */
    private final Border emptyBorder = BorderFactory.createEmptyBorder( 0, 4, 0, 0);
    
    //--------------------------------------------------------------
    // getTableCellRendererComponent
    // -----------------------------
    // displays the small icon next to the action
    //--------------------------------------------------------------
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected,
                                                 boolean hasFocus,
                                                 int row,
                                                 int column) {
        
      Component c = super.getTableCellRendererComponent(
                 table,
                 value,
                 isSelected,
                 hasFocus,
                 row,
                 column);
            
      // Only ActionElement values get the icon and border; any other value renders as plain text.
      if (value instanceof ActionElement) {
        ActionElement ae = (ActionElement)value;
        Icon icon = (Icon) ae._act.getValue("SmallIcon");
        if (icon == null) {
          icon = nullIcon;
        }
        setIcon(icon);
        setBorder(emptyBorder);
      }
            
      return c;
    }
  }
  
  /**
   * Pairs a key sequence with the key map holding it, so whenRemove removes it from that same map.
   * It does not override equals, so two elements are equal only if they are the same object.
   */
  private static final class ShortcutElement {
    final KeyStrokeMap _map;
    final KeyStrokes   _kss;
    /**
     * Cached result of toSortableString; _kss is final, so the cache cannot go stale.
     */
    String _sortable;
            
    ShortcutElement( KeyStrokeMap map, KeyStrokes kss ) {
      this._map = map;
      this._kss = kss;
    }
            
    /**
     * The shortcut cell and the row key both show this text.
     */
    public final String toString() {
      return _kss.toString();
    }
            
    /**
     * Builds the sort key by joining KeyUtil's sortable form of each keystroke in order, and
     * computes it once per element.
     */
    private final String toSortableString() {
      if (_sortable == null) {
        if (_kss.isEmpty()) {
          _sortable = "";
        }
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < _kss.getData().size(); i++) {
          KeyStroke keyStroke = _kss.getKeyStroke(i);
          b.append(KeyUtil.toSortableString(keyStroke));
        }
        _sortable = b.toString();
      }
      return _sortable;
    }
            
            
    static final Comparator<ShortcutElement> COMPARATOR =
    new ShortcutElementComparator();
            
    /**
     * Null shortcuts sort after any shortcut: compare(null, x) is 1 and compare(x, null) is -1, so
     * unmapped rows come last in ascending order.
     */
    private static class ShortcutElementComparator implements Comparator<ShortcutElement> {
                
      @Override
      public int compare(ShortcutElement o1, ShortcutElement o2) {
        if (o1 == null) {
          if (o2 == null) {
            return 0;
          } else {
            return 1;
          }
        }
        if (o2 == null) {
          return -1;
        } else {
          return o1.toSortableString().compareTo(o2.toSortableString());
        }
      }
    }
  }
  
  /**
   * Holds table rows as Vectors in the data vector, which holds the visible rows, plus _hiddenRows
   * for rows that the search or the hide-unmapped filter took out.
   */
  private static class KeyStrokeTableModel extends DefaultNiceTableModel {
    
    /**
     * Lowercase search text; empty matches every row.
     */
    private String _matchText = "";
    private boolean _hideUnmapped;
    /**
     * Rows taken out of view; they keep their contents and return through unhideRows, REDO or
     * showHideShortcuts. Only clear() drops them.
     */
    private final Vector _hiddenRows = new Vector();
    
    static final int CATEGORY_COLUMN = 0;
    static final int COMMAND_COLUMN = 1;
    static final int SHORTCUT_COLUMN = 2;
    static final int INTERNAL_KEY_COLUMN = 3;
    
    /**
     * Indices the table keeps hidden; jbInit re-applies them when columns are added.
     */
    static int[] HIDDEN_COLUMNS = {INTERNAL_KEY_COLUMN};
    /**
     * Headers come from resource strings 0 to 2; the fourth header is never shown.
     */
    static final String[] COLUMNS =
      {KeyStrokeArb.getString(0),
       KeyStrokeArb.getString(1),
       KeyStrokeArb.getString(2),
       "INTERNAL_ONLY"};

    
    /**
     * Chooses which table event moveRows fires for each row it moves.
     */
    private static enum EventNotification {
      INSERT,
      REMOVE
    };
    
    KeyStrokeTableModel(){
      // Sets the four column identifiers, which create the model's columns.
      super.setColumnIdentifiers(COLUMNS);
    }
    
    /**
     * Maps a column to its comparator: category text ignoring case, ActionElement.COMPARATOR,
     * ShortcutElement.COMPARATOR, and null for the internal key. Any index outside 0 to 3 throws.
     */
    public Comparator getColumnSortComparator(int column) {

      if (column < 0 || column >= COLUMNS.length) {
        throw new IllegalStateException("Column index out of range: " + column);
      } 

      switch (column) {
      case CATEGORY_COLUMN:
        return String.CASE_INSENSITIVE_ORDER;
      case COMMAND_COLUMN:
        return ActionElement.COMPARATOR;
      case SHORTCUT_COLUMN:
        return ShortcutElement.COMPARATOR;
      case INTERNAL_KEY_COLUMN:
        return null;
      }

      throw new IllegalStateException("Column index out of range: " + column);
    }
    
    String getCategory(int row) {
      return (String)getValueAt(row, CATEGORY_COLUMN);
    }
    
    ActionElement getActionElement(int row) {
      return (ActionElement)getValueAt(row, COMMAND_COLUMN);
    }
    
    ShortcutElement getShortcutElement(int row) {
      return (ShortcutElement)getValueAt(row, SHORTCUT_COLUMN);
    }
    
    /**
     * Returns the row's own Vector, not a copy, so later cell changes show through it; whenSearch
     * relies on this when reselecting.
     */
    Vector getFullRow(int row) {
      return (Vector) getDataVector().get(row);
    }
    
    /**
     * Clears the shortcut cell and rebuilds the key, so "edit$copy$..." becomes "edit$copy".
     */
    void shortcutRemoved(int row) {
      super.setValueAt(null, row, SHORTCUT_COLUMN);
      refreshKey(row);
    }

    void shortcutAdded(int row, ShortcutElement shortcut) {
      super.setValueAt(shortcut, row, SHORTCUT_COLUMN);
      refreshKey(row);
    }
    
    /**
     * Must follow every change to a row's category, action or shortcut, because match and
     * getIndexForRow read only the key column.
     */
    private void refreshKey(int row) {
      String key = key(getCategory(row),
                       getActionElement(row),
                       getShortcutElement(row));
      super.setValueAt(key, row, INTERNAL_KEY_COLUMN);
    }
    
    /**
     * setRowCount(0) empties the visible rows and notifies the table. Hidden rows are not shown,
     * so they are dropped without events.
     */
    void clear() {
      setRowCount(0);
      _hiddenRows.clear();
    }
    
    void addRow(String category, ActionElement action, ShortcutElement shortcut) {
      Object[] rowData = newRow(category, action, shortcut);
      super.addRow(rowData);
    }

    /**
     * Builds a four-cell row with its key already computed, so every row enters the model with a
     * key.
     */
    private Object[] newRow(String category, ActionElement action, ShortcutElement shortcut) {
      Object[] rowData = new Object[COLUMNS.length];
      rowData[CATEGORY_COLUMN] = category;
      rowData[COMMAND_COLUMN] = action;
      rowData[SHORTCUT_COLUMN] = shortcut;
      String key = key(category, action, shortcut);
      rowData[INTERNAL_KEY_COLUMN] = key;
      return rowData;
    }
    
    /**
     * Joins category, action text and shortcut text with '$' and lowercases the result. Category
     * "Edit", action "Copy" and a shortcut whose text is "Ctrl-C" give "edit$copy$ctrl-c"; with no
     * shortcut the key is "edit$copy". Two rows with equal keys cannot be told apart by
     * getIndexForRow.
     */
    private String key(String category, ActionElement action, ShortcutElement shortcut) {
      // lowercase key identifying the row, also used for searching
      StringBuffer buffer = new StringBuffer(50);
      buffer.append(category);
      buffer.append('$');
      buffer.append(action.toString());
      // Shortcut may be not present yet
      if (shortcut != null) {
        buffer.append('$');
        buffer.append(shortcut.toString());
      }
      return buffer.toString().toLowerCase();
    }
  
    /**
     * Inserts a row for the same category and action with no shortcut directly after row, and
     * returns its model index row + 1. whenCopy uses it so the action can receive a further
     * shortcut.
     */
    int duplicateRow(int row) {
      Object[] rowData = newRow(getCategory(row), getActionElement(row), null);
      int newRow = row + 1;
      super.insertRow(newRow, rowData);
      return newRow;
    }
   
    /**
     * REFINE moves visible rows that fail match into the hidden set, and EXPAND moves hidden rows
     * that pass back. REDO first restores every hidden row, then filters again.
     */
    private void search(String searchStr, SearchMethod method) {
      _matchText = searchStr;
      if (method == SearchMethod.REFINE) {
        hideRows();
      }
      else if (method == SearchMethod.EXPAND) {
        unhideRows();
      }
      else if (method == SearchMethod.REDO) {
        Vector vector = getDataVector();
        int originalSize = vector.size();
        // Restored rows are appended at the end and announced as one inserted block; callers call
        // reSort to put them back in order.
        vector.addAll(_hiddenRows);
        if (!_hiddenRows.isEmpty()) {
          fireTableRowsInserted(originalSize, originalSize  + _hiddenRows.size() - 1);
        }
        _hiddenRows.clear();
        // With empty text and the unmapped filter off, every row stays visible after REDO.
        if (searchStr.length() > 0|| isHideUnmappedCommands()) {
        hideRows();
        } 
      }
    }
    
    private void unhideRows() {
      moveRows(_hiddenRows, getDataVector(), true, EventNotification.INSERT);
    }
  
    private void hideRows() {
      moveRows(getDataVector(), _hiddenRows, false, EventNotification.REMOVE);
    }
    
    /**
     * Moves the rows of from whose match result equals matchCondition into to. It walks from the
     * end so removing index i never shifts rows not yet visited. With three rows where only index
     * 2 moves, REMOVE fires delete (2,2) and rows 1 and 0 keep their indices. INSERT announces
     * each row at its new last index in to.
     */
    private void moveRows(Vector from, Vector to, boolean matchCondition, EventNotification fireEvent) {
      if (!from.isEmpty()) {
        for (int i = from.size(); --i >= 0;)
        {
          Vector nextRow = (Vector) from.get(i);
          if (match(nextRow) == matchCondition)
          {
            to.add(nextRow);
            from.remove(i);
            if (EventNotification.INSERT == fireEvent) {
              int newRow = to.size() - 1;
              fireTableRowsInserted(newRow, newRow);
            }
            else if (EventNotification.REMOVE == fireEvent) {
              fireTableRowsDeleted(i, i);
            }
          }
        }
      }
    }
    
    private boolean match(Vector rowData)
    {
      // Index 2 is the shortcut column; when unmapped rows are hidden, a row without a shortcut
      // fails whatever the text.
      if (isHideUnmappedCommands() && rowData.get(2) == null) {
        return false;
      }
      
      // Substring test on the lowercase key, so text "copy" matches key "edit$copy$ctrl-c". Text
      // containing '$' can match across fields, as "t$c" does in that key.
      if (_matchText != null && _matchText.length() != 0)
      {
          String toMatch = rowData.get(INTERNAL_KEY_COLUMN).toString();
          if (toMatch.indexOf(_matchText) != -1) {
              return true;
          }
          return false;
      }
      return true;
    }

    private boolean isHideUnmappedCommands() {
      return _hideUnmapped;
    }

    /**
     * Does nothing when the flag is unchanged, so repeated events never move rows twice.
     */
    void setHideUnmappedCommands(boolean hide) {
      if (hide != _hideUnmapped) {
        _hideUnmapped = hide;
        showHideShortcuts();
      }
    }
    
    /**
     * Hiding moves each visible row without a shortcut into the hidden set, walking from the end.
     * Showing brings back only hidden unmapped rows that match the current search text. The flag
     * is already false at that point, so match tests only the text.
     */
    private void showHideShortcuts() {
      Vector visibleRows = getDataVector();
      if (isHideUnmappedCommands()) {
        for (int i = visibleRows.size(); --i >= 0;)
        {
          Vector rowData = (Vector) visibleRows.get(i);
          if (rowData.get(SHORTCUT_COLUMN) == null) {
            _hiddenRows.add(rowData);
            visibleRows.remove(i);
            fireTableRowsDeleted(i, i);
          }
        }
      } else {
        for (int i = _hiddenRows.size(); --i >= 0;) {
          Vector rowData = (Vector) _hiddenRows.get(i);
          if (rowData.get(SHORTCUT_COLUMN) == null && match(rowData)) {
           visibleRows.add(rowData);
           _hiddenRows.remove(i);
           int newRow = visibleRows.size() - 1;
           fireTableRowsInserted(newRow, newRow);
         }
        }
      }
    }
    
    /**
     * Finds the visible row whose key equals the given row's key and returns the first such index.
     * It returns -1 for a null row, a null key or a row that is now hidden. Any exception is
     * printed and gives -1.
     */
    int getIndexForRow(Vector rowData) {
      int ret = -1;
      
      try {
        if (rowData != null) {
          String key = (String)rowData.get(INTERNAL_KEY_COLUMN);
          
          if (key != null) {
            Vector vector = getDataVector();
            for (int i = 0; i < vector.size(); i++) {
              Vector nextRow = (Vector) vector.get(i);
              if (key.equals(nextRow.get(INTERNAL_KEY_COLUMN))) {
                return i;
              }
            }   
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      
      return ret;
    }
  
    /**
     * Clears the shortcut of each hidden and visible row whose shortcut starts with kss, keeping
     * the rows as unmapped ones. Only visible rows fire cell updates. When unmapped rows are
     * hidden, these rows stay visible until the next filtering.
     */
    private void removeShortcutsStartingWith(KeyStrokes kss) {
      Vector v = _hiddenRows;
      for (int i = 0; i < v.size(); i++) {
        Vector rowData = (Vector) v.get(i);
        maybeRemoveConflict(kss, rowData);
      }
      v = getDataVector();
      for (int i = 0; i < v.size(); i++) {
        Vector rowData = (Vector) v.get(i);
        if (maybeRemoveConflict(kss, rowData)) {
          fireTableCellUpdated(i, KeyStrokeTableModel.SHORTCUT_COLUMN);
        }
      }
    }

    /**
     * On a hit it nulls the shortcut and rebuilds the key without it, then returns true so the
     * caller can notify the table.
     */
    private boolean maybeRemoveConflict(KeyStrokes kss, Vector rowData) {
      ShortcutElement shortcut = (ShortcutElement)rowData.get(SHORTCUT_COLUMN);
      if (shortcut != null && shortcut._kss.startWith(kss)) {
        rowData.set(SHORTCUT_COLUMN, null);
        rowData.set(INTERNAL_KEY_COLUMN, key((String)rowData.get(CATEGORY_COLUMN),
                                             (ActionElement)rowData.get(COMMAND_COLUMN),
                                             null));
        return true;
      }
      return false;
    }
  }

  /**
   * Chooses how KeyStrokeTableModel.search changes visibility: REFINE narrows the visible rows,
   * EXPAND brings back hidden rows that now match, and REDO restores all rows and filters them
   * again.
   */
  private static enum SearchMethod {
      REFINE,
      EXPAND,
      REDO
  };

  /**
   * Rebuilds the whole table from the current options and the registry, then selects the first
   * row.
   */
  private void fillActions() {
        
    // Ordered by display name plus command; elements that compare equal collapse into one.
    TreeSet<ActionElement> actions = new TreeSet<>(ActionElement.COMPARATOR);
        
    // start collecting the actions
    Iterator iKsc = getAllContexts();
    while (iKsc.hasNext()) {
      KeyStrokeContext ksc = (KeyStrokeContext)iKsc.next();
      // The global set is added before the local one, and TreeSet.add keeps the element already
      // present. So when both hold an equal action, the global element and its _bGlobal true win.
      fillActions(actions, ksc, true);
      fillActions(actions, ksc, false);
    }
    
    // add the action to table model
    // Clear first
    _tableModel.clear();
    
    for (Iterator actionIter = actions.iterator();
         actionIter.hasNext();) {
      
      ActionElement nextAction = (ActionElement)actionIter.next();
      String category = getCategory(nextAction._act);
      // Mnemonic markers are stripped only from non-empty categories.
      if (ModelUtil.hasLength(category)) {
        category = StringUtil.stripMnemonic(category);
      }
      
      Set<ShortcutElement> shortcuts = getShortcuts(nextAction);
      // An action without shortcuts gets a single row with a null shortcut; an action with n
      // shortcuts gets n rows.
      if (shortcuts.size() == 0) {            
        _tableModel.addRow(category, nextAction, null);
      } else {
        for (ShortcutElement shortcut : shortcuts) {
          _tableModel.addRow(category, nextAction, shortcut);
        }
      }
    }

    // The rows were added unfiltered while the hide flag may still be on. REDO with empty text
    // hides the unmapped rows and sets the match text to empty, so earlier search text no longer
    // filters.
    if (_jchkHideUnmapped.isSelected()) {
      _tableModel.search("", SearchMethod.REDO);
    }
    
    // select the first row
    maybeRestoreSelectedRow(0);
  }
  
  /**
   * Wraps each action of the context's global or local set, depending on bGlobal, with its context
   * and flag; a null set adds nothing.
   */
  private void fillActions(Set<ActionElement> actions, KeyStrokeContext ksc, boolean bGlobal) {
    Set setActions = getAllActions(ksc, bGlobal);
    if (setActions != null) {
      for (Iterator iterator = setActions.iterator(); iterator.hasNext();) {
        IdeAction act = (IdeAction) iterator.next();
        
        actions.add(new ActionElement(ksc, act, bGlobal));
      }
    }
  }
  
  /**
   * Collects the shortcuts bound to the action's command id in the global map and then in every
   * context's local map. Elements use identity equality, so the set removes no duplicates, and the
   * same sequence found in two maps yields two rows. A null element gives an empty set.
   */
  private Set<ShortcutElement> getShortcuts(ActionElement actionElement) {
    Set<ShortcutElement> shortcuts = new HashSet<ShortcutElement>();
    if (actionElement != null) {
      IdeAction action = actionElement._act;
      // try to see if the action belongs to the global key map
      KeyStrokeMap ksm = _kso.getGlobalKeyMap();
      fillShortcuts(ksm, action, shortcuts);

      Iterator keyContextIter = getAllContexts();
      while (keyContextIter.hasNext()) {
        KeyStrokeContext ksc = (KeyStrokeContext) keyContextIter.next();
        // try to see if the action belongs to the current KSC key map
        ksm = _kso.getLocalKeyMap(ksc);
        fillShortcuts(ksm, action, shortcuts);
      }
    }
    
    return shortcuts;
  }
  
  /**
   * Adds one element per KeyStrokes the map returns for the command id; a null map is skipped.
   */
  private static void fillShortcuts(KeyStrokeMap ksm, IdeAction action,
                                    Set<ShortcutElement> shortcuts) {
    if (ksm != null) {
      Collection oStrokes =
        ksm.getKeyStrokesFor(Integer.valueOf(action.getCommandId()));
      for (Iterator iKss = oStrokes.iterator();
           iKss.hasNext();) {
        KeyStrokes kss = (KeyStrokes)iKss.next();
        shortcuts.add(new ShortcutElement(ksm, kss));
      }
    }
  }

  //------------------------------------------------------------------------------
  // fillCurrentAssign
  // -----------------
  // retrieves all instances from the passed key stroke starts and builds a String
  // to feed the textfield 'Current Assign'
  //------------------------------------------------------------------------------
  private void fillCurrentAssign(KeyStrokes kss) {
    // some memory allocations here - should be ok for a GUI action
    StringBuffer buffer = new StringBuffer();

    // Empty keystrokes leave the previous text in place; whenAdd clears it explicitly for that
    // reason.
    if (!kss.isEmpty()) {
      
      // first check the global shortcuts
      KeyStrokeMap ksm = _kso.getGlobalKeyMap();
      // The global map is checked first, then each context's local map, in registry order.
      getCurrentAssign(ksm, kss, buffer);

      // next check the context specific ones
      Iterator iKsc = getAllContexts();
      while (iKsc.hasNext()) {
        KeyStrokeContext ksc = (KeyStrokeContext) iKsc.next();
        ksm = _kso.getLocalKeyMap(ksc);
        getCurrentAssign(ksm, kss, buffer);
      }

      // show the values in the text field
      _jlblCurrentAssign.setText(buffer.toString());
    }
  }

  /**
   * Appends "Category.Name" for each sequence in ksm that getKeyStrokesStartingWith returns for
   * kss, separated by ", ". Bindings whose command id matches no action are skipped. Unlike the
   * table, the category keeps its mnemonic marker here.
   */
  private void getCurrentAssign(KeyStrokeMap ksm, KeyStrokes kss, StringBuffer sBuffer) {
    if (ksm != null) {
      List lAssigned = ksm.getKeyStrokesStartingWith(kss);
      for (int i = 0; i < lAssigned.size(); i++) {
        KeyStrokes kssAssigned = (KeyStrokes)lAssigned.get(i);
        Integer binding = ksm.getBindingFor(kssAssigned);
        IdeAction action = this.findAction(binding.intValue());
        if (action != null) {
          sBuffer.append(sBuffer.length() == 0 ? "" : ", ");
          String category = getCategory(action);
          if (category != null) {
            sBuffer.append(category).append(".");
          }

          sBuffer.append(getName(action));
        }
      }
    }
  }

  /**
   * Scans the union of all contexts' actions, rebuilt on every call, and returns the first action
   * with the id, or null.
   */
  private IdeAction findAction(int nID) {
    for (Iterator iterator = getAllActions().iterator(); iterator.hasNext();) {
      IdeAction act = (IdeAction)iterator.next();
      if (act.getCommandId() == nID) {
        return act;
      }
    }
    
    return null;
  }

  //------------------------------------------------------------------------------
  // loadPreset
  // ----------
  // loads the named preset into the keyboard options and refreshes the table
  //------------------------------------------------------------------------------

  private void loadPreset(String sPreset) {
    // Replaces the working shortcuts with the named preset from the registry before the table is
    // rebuilt.
    KeyStrokeContextRegistry kscr = Ide.getKeyStrokeContextRegistry();
    _kso.loadPreset(kscr, sPreset);

    // refill the actions table
    fillActions();

    // clear the new shortcut field
    _jksNewShortcut.clear();
  }
  
  //--------------------------------------------------------------
  // whenPreset
  // ----------
  // Called when preset preferences button is clicked
  //--------------------------------------------------------------
  private void whenPreset() {
    // the currently loaded and used preset
    String sCurrentPreset = _kso.getPresetName();

    // Parent for the presets and confirmation dialogs; it may be null when no Frame encloses the
    // panel.
    Frame parentFrame = getParentFrame();
    // The definitions instance is fetched before the dialog and unloaded afterwards, whether or
    // not a preset was chosen.
    XMLKeystrokeContextDefs defs = XMLKeystrokeContextDefs.getInstance();

    // run the presets dialog and get the user's choice
    String sNewPreset = PresetsPanel.run(parentFrame, sCurrentPreset);
    // A null result means the dialog was closed without choosing a preset.
    if (sNewPreset != null) {   
      // check if the current preset contains any changes that haven't been saved
      // and eventually pop a dialog to ask what to do
      boolean bOk = true;
      // Only asks for confirmation when the working preset holds edits; declining keeps the
      // current shortcuts.
      if (_kso.isModifiedPreset())
        bOk = confirm(parentFrame);

      // if the user chose so or the current preset isn't modified
      // load the chosen preset
      if (bOk) {
        loadPreset(sNewPreset);
      }
    }

    // unload XML file for key definitions
    defs.unload();
  }
  
  /**
   * Nearest enclosing Frame, or null if there is none.
   */
  private Frame getParentFrame() {
    // get the parent frame
    return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
  }

  /**
   * Title, message and button texts come from resource strings 23 to 26; returns true when the
   * user chooses the ok button.
   */
  private boolean confirm(Frame parentFrame)
  {
    String title = KeyStrokeArb.getString( 23 );
    String message = KeyStrokeArb.getString( 24 );
    String ok = KeyStrokeArb.getString( 25 );
    String cancel = KeyStrokeArb.getString( 26 );
    return MessageDialog.confirm( parentFrame, message, title, "f1_idedloadpreset_html", true, ok, cancel );
  }
  
  private void whenCategorySelectionChange() {
    fillActions();
  }


  //--------------------------------------------------------------
  // whenTableSelectionChange
  // ------------------------
  // Called when a different row in the table has been selected
  //--------------------------------------------------------------
  private void whenTableSelectionChange() {
    
    // -1 means zero or several rows are selected; then every editing control is disabled.
    int row = getTableModelRowIndex();
    
    if (row == -1) {
      _jksNewShortcut.setEnabled(false);
      _jbAdd.setEnabled(false);
      _jbRemove.setEnabled(false);
      _jbCopy.setEnabled(false);
      return;
    }

    ActionElement actE = _tableModel.getActionElement(row);
    // The shortcut field is usable only when the row holds an action.
    _jksNewShortcut.setEnabled(actE != null);
    KeyStrokes kss = _jksNewShortcut.getModel().getKeyStrokes();
    // Add stays enabled when keystrokes were typed before switching rows, so they can be assigned
    // to the new row.
    _jbAdd.setEnabled( !kss.isEmpty() );
    
    ShortcutElement shortcut = _tableModel.getShortcutElement(row);
    // Remove and Copy also stay enabled on an unmapped row whose action has shortcuts elsewhere,
    // such as a fresh copy row.
    boolean hasShortcut = shortcut != null ||
      getShortcuts(actE).size() > 0;
    _jbRemove.setEnabled(hasShortcut);
    _jbCopy.setEnabled(hasShortcut);
  }
  
  //--------------------------------------------------------------
  // whenShortcutFieldChange
  // -----------------------
  // Called when the _jksNewShortcut modifies its keystrokes
  //--------------------------------------------------------------  
  private void whenShortcutFieldChange() {
    // Each change refreshes the conflict list and enables Add only when keystrokes are present.
    KeyStrokes kss = _jksNewShortcut.getModel().getKeyStrokes();
    fillCurrentAssign(kss);
    _jbAdd.setEnabled( !kss.isEmpty() );
  }

  private void whenRemove() {
    // Callers reach here only when Remove is enabled, which requires exactly one selected row.
    int row = getTableModelRowIndex();

    // Removes the sequence from the exact map it was read from, marks the preset modified and
    // clears the row's shortcut cell.
    ShortcutElement se = _tableModel.getShortcutElement(row);
    if (se != null)
    {
      // remove from key map
      se._map.remove(se._kss);
      _kso.setModifiedPreset(true);
      _tableModel.shortcutRemoved(row);
      _jtActions.repaint();
    }
    
    // Check for other shortcuts
    ActionElement actionElement = _tableModel.getActionElement(row);
    Set<ShortcutElement> shortcuts = getShortcuts(actionElement);
    if (!shortcuts.isEmpty()) {
      int viewRow = _jtActions.getSelectedRow();
      _tableModel.removeRow(row);
      _jtActions.reSort();
      maybeRestoreSelectedRow(viewRow);
    } else {
      _jbRemove.setEnabled(false);
    }
  }  
  
  //--------------------------------------------------------------
  // whenAdd
  // -------
  // Called on Assign
  //--------------------------------------------------------------
  private void whenAdd() {
    // Reads the keystrokes to assign; whenTableSelectionChange enabled Add only when these were
    // non-empty.
    KeyStrokes kss = _jksNewShortcut.getModel().getKeyStrokes();
    Assert.check (kss != null, "No keystroke to assign");
    
    int row = getTableModelRowIndex();
    Assert.check(row != -1, "No selection in actions table");
    
    ActionElement actionElement = _tableModel.getActionElement(row);
    
    if (actionElement != null) {
      boolean bGlobal = actionElement._bGlobal;
      KeyStrokeContext ksc = actionElement._ksc;
      
      // remove all the shortcuts the user wants to assign from any context and category
      Iterator i = getAllContexts();
      while (i.hasNext()) {
        KeyStrokeContext kscI = (KeyStrokeContext)i.next();
        removeShortcutsStartingWith(kscI, kss, true);
        if (bGlobal || kscI == ksc) {
          removeShortcutsStartingWith(kscI, kss, false);
        }
      }
      
      // get the key map to add the action to
      KeyStrokeMap ksm = bGlobal ? _kso.getGlobalKeyMap()
                                 : _kso.getLocalKeyMap(ksc);
      
      // add the action to key map.
      IdeAction action = actionElement._act;
      // Binds the sequence to the action's command id in the map chosen by _bGlobal.
      ksm.put(kss, action.getCommandId() );
      
      // signal that a keystroke was added and the title
      // and the ability to delete should be updated accordingly
      _jlblCurrentAssign.setText("");
      _jksNewShortcut.clear();
      
      _kso.setModifiedPreset(true);
      _jbRemove.setEnabled( true );
      _jbCopy.setEnabled( true );
      // Clears matching shortcuts from the table rows before the selected row gets the new one, so
      // the table agrees with the maps.
      _tableModel.removeShortcutsStartingWith(kss);
      int modelRow = _jtActions.convertRowToModelIndex(_jtActions.getSelectedRow());
      // The element records ksm, so a later remove deletes the binding from the map written here.
      _tableModel.shortcutAdded(modelRow, new ShortcutElement(ksm, kss));
      _jtActions.repaint();
    }
  }
  
  private void whenCopy() {
    // Inserts an empty copy of the selected row, re-sorts, and selects the copy at its new view
    // position so a further shortcut can be typed for it.
    int viewRow = _jtActions.getSelectedRow();
    int modelRow = _jtActions.convertRowToModelIndex(viewRow);
    int newModelRow = _tableModel.duplicateRow(modelRow);
    _jtActions.reSort();
    int newViewRow = _jtActions.convertRowToViewIndex(newModelRow);
    maybeRestoreSelectedRow(newViewRow);
  }
  
  private void whenSearch(SearchMethod method) {
    // Captures the selected row Vector before filtering, so it can be found again by key
    // afterwards; if it became hidden, row 0 is selected.
    Vector rowData = getSelectedRowData();
    _tableModel.search(_lastSearch, method);
    _jtActions.reSort();
    
    maybeRestoreSelectedRow(rowData);
  }
  
  private void whenHideUnmappedCommands() {
    boolean hide = _jchkHideUnmapped.isSelected();
    // Same capture and reselect as whenSearch, around the change of the model's hide flag.
    Vector rowData = getSelectedRowData();
    _tableModel.setHideUnmappedCommands(hide);
    _jtActions.reSort();
    maybeRestoreSelectedRow(rowData);
  }
  
  private int getTableModelRowIndex() {
    // Model index of the single selected row, or -1 for none or several.
    int[] rows = _jtActions.getSelectedRowsInModel();
    return rows.length == 1
           ? rows[0] 
           : -1;
  }
  
  private Vector getSelectedRowData() {
    int row = getTableModelRowIndex();
    if (row != -1) {
      return _tableModel.getFullRow(row);
    }
    return null;
  }
  
  private void maybeRestoreSelectedRow(Vector lastSelectedRow) {
    // Converts the row's model index to a view index, keeping -1 when the row was not found.
    int modelRow = _tableModel.getIndexForRow(lastSelectedRow);
    final int tableRow = modelRow != -1
                         ? _jtActions.convertRowToViewIndex(modelRow) 
                         : modelRow;

    maybeRestoreSelectedRow(tableRow);
  }
 
  private void maybeRestoreSelectedRow(final int row) {
    int count = _tableModel.getRowCount();
    // Clamps to a valid row: with 5 rows, 3 stays 3, while 7 and -1 both become 0. With no rows
    // the selection is left alone.
    final int restore = Math.max(0,row < count ? row : 0); 
    if (count > 0) {
      _jtActions.getSelectionModel().setSelectionInterval(restore, restore);
      _jtActions.scrollToSelection();
    }
  }
 
  //------------------------------------------------------------------------------
  // removeShortcutsStartingWith
  // ---------------------------
  // removes from the keystroke map specified by bGlobal all shortcuts that start
  // with kss
  //------------------------------------------------------------------------------
  private void removeShortcutsStartingWith(KeyStrokeContext ksc, KeyStrokes kss, boolean bGlobal) {
    // get the key map to iterate
    KeyStrokeMap ksm = bGlobal ? _kso.getGlobalKeyMap()
                               : _kso.getLocalKeyMap(ksc);
    // Chooses the global map when bGlobal is true, otherwise the context's local map.
    removeShortcutsStartingWith(ksm, kss);
  }

  /**
   * Removes every sequence that getKeyStrokesStartingWith returns for kss; a null map is skipped.
   */
  private static void removeShortcutsStartingWith(KeyStrokeMap ksm, KeyStrokes kss) {
    if (ksm != null) {
       List lKeys = ksm.getKeyStrokesStartingWith(kss);
       for (Iterator i = lKeys.iterator(); i.hasNext();)
       {
          KeyStrokes key = (KeyStrokes)i.next();
          ksm.remove(key);
       }
    }

  }

  /**
   * Reads the "Name" value, which equals Action.NAME; unlike ActionElement.toString it ignores
   * "NoCtxName".
   */
  private static String getName( IdeAction act ) {
    return (String)act.getValue( "Name" );
  }
  
  /**
   * Actions without a category fall under resource string 8.
   */
  private static String getCategory( IdeAction act ) {
    String sCategory = (String)act.getValue( "Category" );
    if (sCategory == null) {
      sCategory = KeyStrokeArb.getString( 8 );
    }
    
    return sCategory;
  }
  
  /**
   * Returns a new iterator from the registry on each call, so callers can loop independently.
   */
  private static Iterator getAllContexts() {
    KeyStrokeContextRegistry kscr = Ide.getKeyStrokeContextRegistry();
    return kscr.getAllContexts();
  }
  
  /**
   * Unites the global set (i is 0) and the local set (i is 1) of every context.
   */
  private static Set getAllActions() {
    // collect the actions from all contexts
    HashSet set = new HashSet();
    
    for (Iterator iter = getAllContexts(); iter.hasNext();) {
      KeyStrokeContext ksc = (KeyStrokeContext) iter.next();
  
      for (int i = 0; i < 2; i++)
      {
        Set<IdeAction> setAllActions = getAllActions(ksc, i == 0);
        if (setAllActions != null)
        {
          set.addAll(setAllActions);
        }
      }
    }
    
    return set;
  }
  
  /**
   * Null entries are removed from the returned set and logged with the context's class name, so
   * callers never meet a null action.
   */
  private static Set getAllActions(KeyStrokeContext ksc, boolean global)
  {
    Set allActions = ksc.getAllActions(global);
    if (allActions != null && allActions.remove(null))
    {
      Assert.println(ksc.getClass().getName()
                     + " returned a null Action from getAllActions(boolean)");
    }
    return allActions;
  }

  // ---------------------------------------------------------------
  // valueChanged
  // ------------
  //      Called when a value changes in the selection model
  // ---------------------------------------------------------------
  public void valueChanged( ListSelectionEvent e )
  {
    
    Object src = e.getSource();
    // Ignores intermediate adjusting events and selection events from other models.
    if (!e.getValueIsAdjusting() && src == _jtActions.getSelectionModel()) {
        whenTableSelectionChange();
    }
  }

  public void actionPerformed( ActionEvent e )
  {
    
    // Dispatches by the identity of the event source; the last branch is the shortcut field's
    // model.
    Object src = e.getSource();
    if (src == _jbRemove) {
      whenRemove();
    }
    else if (src == _jbAdd) {
      whenAdd();
    }
    else if (src == _jbCopy) {
      whenCopy();
    }
    else if (src == _jbPresets) {
      whenPreset();
    }
    else if (src == _jbMoreActions) {
      whenMoreActions();
    } 
    else if (src == _jksNewShortcut.getModel()) {
      whenShortcutFieldChange();
    }
  }
  
  @Override
  public void itemStateChanged( ItemEvent e ) {
    // Only the hide-unmapped check box is handled.
    if (e.getSource() == _jchkHideUnmapped) {
      whenHideUnmappedCommands();
    }
  }
  

  /**
   * Only keyReleased acts on keys.
   */
  @Override
  public void keyTyped( KeyEvent e ) {
    // NOP
  }
  
  @Override
  public void keyPressed( KeyEvent e ) {
    // nop
  }
  
  @Override
  public void keyReleased( KeyEvent e ) {
    
    int keycode = e.getKeyCode();
    // Delete or Backspace in the table removes the shortcut only when Remove is enabled, the same
    // guard the button has.
    if ( (KeyEvent.VK_DELETE == keycode || KeyEvent.VK_BACK_SPACE == keycode) && _jbRemove.isEnabled() ) {
      whenRemove();
    }
  }
  
  @Override
  public void searchPerformed(SearchEvent se) {
    // Lowercased once, so it matches the lowercase row keys.
    String searchStr = se.getSearchText().toLowerCase();
    // Unchanged text causes no work.
    if (searchStr.equals(_lastSearch)) {
      return;
    }

    SearchMethod method;

    // A clear, or text that does not extend the previous text, rebuilds the view. Going from "cop"
    // to "co" fails startsWith("cop"), so it takes REDO.
    if (se.isFromClear() ||  (_lastSearch != null &&
                             ! searchStr.startsWith(_lastSearch)))
    {
      method = SearchMethod.REDO;
    }
    else {
      if (_lastSearch != null && searchStr.startsWith(_lastSearch) &&
          searchStr.length() < _lastSearch.length())
      {
        method = SearchMethod.EXPAND;
      }
      else {
        // Text that extends the previous text, such as "co" to "cop", can only narrow the view, so
        // only the visible rows are tested.
        method = SearchMethod.REFINE;
      }
    }  
    
    // Updated before whenSearch, which passes _lastSearch to the model as the new match text.
    _lastSearch = searchStr;
    
    whenSearch(method);
  }
  
  /**
   * Search categories have no effect on this panel.
   */
  @Override
  public void searchCategoryChanged(SearchEvent se) {
    // NOP
  }
}
