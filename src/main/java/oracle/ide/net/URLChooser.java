package oracle.ide.net;

import java.awt.AWTEvent;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.controls.DoubleClickTrigger;
import oracle.ide.controls.GridBagConstants;
import oracle.ide.controls.KeyNavigableTree;
import oracle.ide.controls.KeyNavigationManager;
import oracle.ide.controls.WaitCursor;
import oracle.ide.dialogs.DialogRunnerCallback;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TDialog;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.panels.Traversable;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.resource.DirOptionsArb;
import oracle.ide.resource.IdeArb;
import oracle.ide.resource.IdeIcons;
import oracle.ide.resource.NetArb;
import oracle.ide.util.Assert;
import oracle.ide.util.ResourceUtils;
import oracle.ide.util.SwingWorker;
import oracle.javatools.controls.WashedIcon;
import oracle.javatools.controls.nicetable.NiceTable;
import oracle.javatools.controls.nicetable.NiceTableCellRenderer;
import oracle.javatools.controls.nicetable.NiceTableModel;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.AccessibleUtils;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.util.PlatformUtils;
import oracle.javatools.util.SwingUtils;

/**
 * Apart from the statics, all state is per instance: _selectedNode is the directory the views
 * follow, while _selectedURL is set only by approveSelection and then wins over every other source
 * in getSelectedURL and getSelectedURLs.
 */
@SuppressWarnings("serial")
public class URLChooser extends DefaultTraversablePanel
    implements GridBagConstants
{
    /**
     * Default filter; the constructor adds it first as a choosable filter, setURLFilter(null)
     * selects it, and URLNode.getFiles falls back to it when given no filter.
     */
    public static final URLFilter ALL_FILES_FILTER =
        new DefaultURLFilter( NetArb.getString(0) );

    /**
     * Values returned by the show*Dialog methods: approve when the dialog ends through OK, cancel
     * otherwise, and error when showing the dialog threw an exception.
     */
    public static final int CANCEL_OPTION  = 1;
    public static final int APPROVE_OPTION = 0;
    public static final int ERROR_OPTION   = -1;

    /**
     * Selection mode when combined with <code>setSelectionScope</code>
     * allows multiple file and directory selection.
     * 
     * <p>
     * 
     * When combined with <code>setSelectionScope</code>,
     * <code>getSelectedURLs</code> will return all the selected URLs
     * from the selected directories and/or files in the file list.  If
     * no file or directory is selected, <code>null</code> will be
     * returned.
     */
    public static final int MULTIPLE_INTERVAL_SELECTION = 2;

    /**
     * Selection mode allowing one contiguous range of files or
     * directories to be selected.
     */
    public static final int SINGLE_INTERVAL_SELECTION = 1;

    /**
     * Selection mode when combined with <code>setSelectionScope</code>
     * selects one file or directory.  This is the default.
     * 
     * <p>
     * 
     * When combined with <code>setSelectionScope</code>,
     * <code>getSelectedURL</code> will return a single selected URL from
     * one of the selected files, the selected directory in the tree
     * view in dir-only mode, or the selected files in the file list in
     * file-only mode. If no file or directory is selected,
     * <code>null</code> will be returned.
     */
    public static final int SINGLE_SELECTION = 0;

    /**
     * Selection scope values for setSelectionScope; any other value is rejected there with
     * IllegalArgumentException.
     */
    public static final int FILES_ONLY = 0;
    public static final int DIRECTORIES_ONLY = 1;
    public static final int DIRECTORIES_OR_FILES = 2;

    /**
     * Dialog kinds passed to showDialog, which picks the default title and the OK button text from
     * the kind and the current scope.
     */
    private static final int OPEN_DIALOG = 0;
    private static final int SAVE_DIALOG = 1;

    /**
     * Help topics installed by initHelpID according to the scope; a help ID that a caller set and
     * that is not one of these three is never replaced.
     */
    protected static final String HELP_TOPIC_SELECT_FILES = "f1_idedurlchooserfile_html";
    protected static final String HELP_TOPIC_SELECT_DIRECTORIES = "f1_idedurlchooserdir_html";
    protected static final String HELP_TOPIC_SELECT_FILES_OR_DIRECTORIES = "f1_idedurlchooserfiledir_html";

    /**
     * Character class matching either path separator; the completion popup uses it to split the
     * typed name into directory components.
     */
    private static final Pattern FILE_SEPARATORS_PATTERN;

    static
    {
        // Where the platform separator is a backslash the class holds the escaped backslash plus
        // '/', so both split; where it is already '/', only '/' is listed, so the class does not
        // contain it twice.
        String fileSeparatorsRegex = "["
                                   + WildcardURLFilter.makeLiteral( File.separator )
                                   + ( File.separatorChar == '/' ? "" : "/" )
                                   + "]";
        FILE_SEPARATORS_PATTERN = Pattern.compile( fileSeparatorsRegex );
    }

    // TODO: assumes that the current filesystem is local
    private static final boolean _isCaseSensitive = URLFileSystem.isLocalFileSystemCaseSensitive();

    // null comparator means just use natural string ordering
    private static final Comparator _comparator = _isCaseSensitive ? null : String.CASE_INSENSITIVE_ORDER;

    /**
     * Preferred size given to the dialog after it is built and before it is shown.
     */
    private static final Dimension DEFAULT_DIALOG_SIZE =
        new Dimension( 600, 450 );

    /**
     * Preferred size of the chooser panel; it is static, so every instance shares it.
     */
    private static Dimension _preferredSize = new Dimension( 550, 300 );
            
    /**
     * Fixed size of every shortcut button, also used as the unit scroll step and the block
     * rounding step of the shortcut panel.
     */
    private static final Dimension SHORTCUT_BUTTON_SIZE =
        new Dimension( 73, 60 );

    /**
     * Half-transparent source-over paint used to lighten the shortcut bar's background in
     * paintComponent.
     */
    private static final AlphaComposite SHORTCUT_BACKGROUND_COMPOSITE =
        AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 0.5f );

    /**
     * Headers of the name, size and date columns in model order; the length of this array is the
     * table model's column count.
     */
    private static final String[] FILE_TABLE_COLUMN_NAMES =
        { NetArb.getString( 26 ),
          NetArb.getString( 27 ),
          NetArb.getString( 28 ) };

    /**
     * Selection colours for a selected name cell while the table lacks focus, read from UI
     * defaults; UIManager.getColor returns null when the look and feel does not define the key.
     */
    private static final Color INACTIVE_BACKGROUND_SELECTION_COLOR =
            UIManager.getColor( "oracle.ide.explorer.TreeExplorer.inactiveSelectionBackground" );
    private static final Color INACTIVE_TEXT_SELECTION_COLOR =
            UIManager.getColor( "oracle.ide.explorer.TreeExplorer.inactiveSelectionForeground" );
    
    /**
     * Formats the kilobyte count shown in the size column.
     */
    private static final NumberFormat NUMBER_FORMATTER =
        NumberFormat.getNumberInstance();

    /**
     * Short date and short time used in the modified column.
     */
    private static final DateFormat DATE_FORMATTER =
        DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.SHORT );
    
    /**
     * F5 refreshes the listing; addNotify binds it on the dialog root pane or on the chooser
     * itself.
     */
    private static final KeyStroke REFRESH_KEYSTROKE =
            KeyStroke.getKeyStroke( KeyEvent.VK_F5, 0 );
    /**
     * Enter in the file table opens the selected directory.
     */
    private static final KeyStroke TABLE_DESCEND_KEYSTROKE =
            KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0 );
    /**
     * Backspace in the file table goes to the parent directory.
     */
    private static final KeyStroke TABLE_ASCEND_KEYSTROKE =
            KeyStroke.getKeyStroke( KeyEvent.VK_BACK_SPACE, 0 );
    /**
     * Keys that re-select the anchor row of the file table; binding left and right here makes them
     * re-select the current row instead of moving between cells.
     */
    private static final KeyStroke[] TABLE_SELECT_CURRENT_KEYSTROKES =
            new KeyStroke[]
            {
                KeyStroke.getKeyStroke( KeyEvent.VK_SPACE, 0 ),
                KeyStroke.getKeyStroke( KeyEvent.VK_LEFT, 0 ),
                KeyStroke.getKeyStroke( KeyEvent.VK_KP_LEFT, 0 ),
                KeyStroke.getKeyStroke( KeyEvent.VK_RIGHT, 0 ),
                KeyStroke.getKeyStroke( KeyEvent.VK_KP_RIGHT, 0 )
            };
    /**
     * Ctrl+Space clears a non-empty selection, or selects the anchor row when nothing is selected.
     */
    private static final KeyStroke TABLE_TOGGLE_SELECT_KEYSTROKE =
            KeyStroke.getKeyStroke( KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK );

    /**
     * Single listener for tree, table, combo box, text field, ancestor, mouse and global AWT
     * events; its enabled flag is what UI.run and CL switch off while they change widgets.
     */
    private final L               _listener = new L();

    private final ShortcutBar     _shortcutBar = new ShortcutBar();
    private final JLabel          _lblLocation = new JLabel();
    private final JComboBox       _cbLocation = new JComboBox();
    private final CommandBar      _commandBar = new CommandBar();
    /**
     * Invisible root of the directory tree; it has a null URL, is never listed, and its children
     * are exactly the URLs given to setRoots.
     */
    private final URLNode         _root = new URLNode();
    /**
     * Tree model over _root; structure events are fired on it only in directory-only mode, when
     * the tree is on screen.
     */
    private final DefaultTreeModel _dtm = new DefaultTreeModel( _root );
    private final JScrollPane     _spDirs = new JScrollPane();
    /**
     * Directory tree; it is configured in the constructor and shown only when _forceUseList is
     * false and the scope is DIRECTORIES_ONLY.
     */
    private final JTree           _dirTree = new KeyNavigableTree( _dtm );
    private final FileView        _fileView = new FileView();
    private final JLabel          _lblFileName = new JLabel();
    /**
     * File name field; its text is both what the user typed and what list selection, completion
     * and setSelectedURL write into it.
     */
    private final TF              _tfFileName  = new TF();
    private final DefaultComboBoxModel _modelFileType = new DefaultComboBoxModel();
    private final JLabel          _lblFileType = new JLabel();
    private final JComboBox       _cbFileType  = new JComboBox( _modelFileType );
    
	/**
	 * System property that keeps the file table even in directory-only mode, in which case the
	 * tree is never configured or shown.
	 */
	private       boolean         _forceUseList = Boolean.getBoolean( "URLChooser.forceUseList" );
    /**
     * Whether archives get an extra browsable jar node in listings and whether typed archive names
     * are opened as directories on approval.
     */
    private       boolean         _showJarsAsDirs = true;
    /**
     * Orders nodes with directories first, then by file name, case-sensitive only when the local
     * file system is; every child list and listing set uses it.
     */
    private final transient Comparator _urlNodeComparator =
        new URLNodeComparator( true, _isCaseSensitive );
    /**
     * URLs of directories shown in the file table, newest last; the back button pops from the end.
     */
    private final transient ArrayList _historyList = new ArrayList();

    /**
     * One of the three selection mode constants; applied to the table or the tree by
     * setSelectionMode and by setSelectionScope.
     */
    private transient int         _selectionMode = SINGLE_SELECTION;
    /**
     * Starts at -1 so the constructor's first setSelectionScope call is never skipped by the
     * no-change check.
     */
    private transient int         _selectionScope = -1;
    /**
     * Dialog shown by showDialog, or null when the chooser is not inside one of its own dialogs;
     * showDialog clears it when the dialog returns or fails.
     */
    private transient Dlg         _urlChooserDialog;
    /**
     * Node the location combo box, file table and history follow; normally a directory, though in
     * list mode a selected table entry can briefly take its place.
     */
    private transient URLNode     _selectedNode;
    /**
     * Result fixed by approveSelection; while set, getSelectedURL and getSelectedURLs return it.
     */
    private transient URL         _selectedURL;
    /**
     * Filter applied to the file table; kept in step with the file-type combo box and never null
     * after construction.
     */
    private transient URLFilter   _curFilter;

    /**
     * System property that turns the completion popup off; typing then only refilters the table
     * and reselects the typed name in it.
     */
    private final boolean         _disableCompletionPopup =
                                      Boolean.getBoolean( "URLChooser.disableCompletionPopup" );
    /**
     * Completion popup window, its scroll pane and list; the window and list are null while the
     * popup is hidden.
     */
    private transient JWindow     _completionWindow;
    private transient JScrollPane _completionScrollPane;
    private transient CL          _completionList;

    /**
     * URLs shown even when they do not exist, plus their missing ancestors; null when none were
     * set.
     */
    private transient Set         _extraURLs;

    /**
     * Chooser listeners, created on the first add and set back to null when the last one is
     * removed.
     */
    private List                  _chooserListener;
    /**
     * Optional callback told about the dialog right before showDialog runs it.
     */
    private DialogRunnerCallback  _dialogCallback;

    /**
     * Creates a URL chooser with no default selection.
     * 
     * @see #showOpenDialog
     * @see #showSaveDialog
     */
    public URLChooser()
    {
        // Delegates with a null URL, which in turn passes no roots, so the file system roots are
        // used.
        this( (URL)null );
    }

    /**
     * Creates a chooser over the file system roots with an optional initial selection.
     */
    public URLChooser( URL defaultSelection )
    {
        this( null, defaultSelection );
    }

    /**
     * Creates a chooser over the given roots, or URLFileSystem.listRoots() when null, and selects
     * defaultSelection; the order of the steps below matters.
     */
    public URLChooser( URL[] roots, URL defaultSelection )
    {
        // With the scope still -1 this takes the default branch and installs the files help topic
        // when none is set; setSelectionScope calls it again later.
        initHelpID();
        ResourceUtils.resLabel( _lblLocation, _cbLocation, NetArb.getString(1) );
        ResourceUtils.resLabel( _lblFileName, _tfFileName, NetArb.getString(2) );
        ResourceUtils.resLabel( _lblFileType, _cbFileType, NetArb.getString(3) );

        // The location combo box lists one row per path level of the current directory, so it may
        // show up to 25 rows.
        _cbLocation.setMaximumRowCount( 25 );
        _cbLocation.setRenderer( new LCR1() );
        _cbLocation.addPopupMenuListener( _listener );
        // The invisible root, whose display name is empty, serves as the prototype so the box's
        // size is not computed from every path entry.
        _cbLocation.setPrototypeDisplayValue( _root );

        // The tree only needs setting up when it can be shown; with _forceUseList the file table
        // serves directory-only mode as well.
        if ( !_forceUseList )
        {
            // The root stays hidden so the configured roots appear as top-level rows with expand
            // handles of their own.
            _dirTree.setRootVisible( false );
            _dirTree.setShowsRootHandles( true );
            _dirTree.setScrollsOnExpand( true );
            _dirTree.getSelectionModel().setSelectionMode
                ( TreeSelectionModel.SINGLE_TREE_SELECTION );
            _dirTree.setCellRenderer( new TCR() );
            _dirTree.addTreeSelectionListener( _listener);
            // The will-expand listener lists a directory's children synchronously just before the
            // tree expands it.
            _dirTree.addTreeWillExpandListener( _listener );

           _spDirs.setViewportView( _dirTree );
        }
        // Reapplies the file view's current details mode through the command bar, which also sets
        // whether the table header is shown.
        _commandBar.setDetailsView( _fileView.isDetailsView() );
        _fileView.addViewListSelectionListener( _listener );
        _fileView.addViewMouseListener( _listener );
        // Every edit of the name field reaches L, which updates the completion popup or reselects
        // the typed name in the table.
        _tfFileName.getDocument().addDocumentListener( _listener );
        _cbFileType.addActionListener( _listener );
        addAncestorListener( _listener );
        // The all-files filter is added first and then selected, so _curFilter is never null once
        // construction is done.
        addChooseableURLFilter( ALL_FILES_FILTER );
        setURLFilter( null );

        // Moves the scope from the initial -1 to files-only, which lays out the file view and
        // relists the roots.
        setSelectionScope( FILES_ONLY );
        // Roots must be in place before setSelectedURL, which resolves a selection by walking down
        // from them.
        setRoots( roots != null ? roots : URLFileSystem.listRoots() );
        // A null default selects the invisible root in list mode, so the table starts with the
        // list of roots.
        setSelectedURL( defaultSelection );

        // Grid: row 0 holds the location label, combo box and command bar; the shortcut bar spans
        // three rows in column 0; the view, then the name row and the type row fill columns 1 to
        // 3.
        setLayout( new GridBagLayout() );
        setPreferredSize( _preferredSize );
        setMinimumSize( new Dimension( 20, 20 ) );

        Insets   labelInsets = new Insets( 0, 5, 0, 0 );
        Insets verticalInsets = new Insets( 5, 0, 5, 0 );
        Insets   fieldInsets = new Insets( 5, 5, 5, 0 );
        int            row = 0;
        
        add( _lblLocation,    new GridBagConstraints( 0, row, 1, 1, 0.0, 0, GridBagConstraints.EAST,      GridBagConstraints.NONE,       labelInsets, 0, 0 ) );
        add( _cbLocation,     new GridBagConstraints( 1, row, 2, 1, 1.0, 0, GridBagConstraints.WEST,      GridBagConstraints.HORIZONTAL, labelInsets, 0, 0 ) );
        add( _commandBar,     new GridBagConstraints( 3, row, 1, 1, 0.0, 0, GridBagConstraints.WEST,      GridBagConstraints.NONE,       labelInsets, 0, 0 ) );
        // The shortcut bar sits beside the view, name and type rows, and its own height is
        // computed from where those components are placed.
        add( _shortcutBar,    new GridBagConstraints( 0, ++row, 1, 3, 0.0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,     verticalInsets, 0, 0 ) );
        add( _fileView,       new GridBagConstraints( 1, row, 3, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,     fieldInsets, 0, 0 ) );
        add( _lblFileName,    new GridBagConstraints( 1, ++row, 1, 1, 0.0, 0, GridBagConstraints.WEST,    GridBagConstraints.NONE,       fieldInsets, 0, 0 ) );
        add( _tfFileName,     new GridBagConstraints( 2, row, 2, 1, 0.0, 0, GridBagConstraints.WEST,      GridBagConstraints.HORIZONTAL, fieldInsets, 0, 0 ) );
        add( _lblFileType,    new GridBagConstraints( 1, ++row, 1, 1, 0.0, 0, GridBagConstraints.WEST,    GridBagConstraints.NONE,       fieldInsets, 0, 0 ) );
        add( _cbFileType,     new GridBagConstraints( 2, row, 2, 1, 0.0, 0, GridBagConstraints.WEST,      GridBagConstraints.HORIZONTAL, fieldInsets, 0, 0 ) );
    }
    
    /**
     * Creates a URL chooser, and allows jar/zips to be
     * turned off.
     * 
     * @param showJarsAsDirs a flag that determines whether to show the
     *        contents of jars/zips.
     *        
     * @see #setShowJarsAsDirs(boolean)
     * @see #showOpenDialog
     * @see #showSaveDialog
     */
    public URLChooser( URL defaultSelection, boolean showJarsAsDirs )
    {
        // Builds with the file system roots, then applies the archive flag, which flushes and
        // relists through setShowJarsAsDirs.
        this( (URL[])null, defaultSelection );
        setShowJarsAsDirs( showJarsAsDirs );
    }
    
    /**
     * Creates a URL chooser, and allows jar/zips to be
     * turned off.
     * 
     * @param showJarsAsDirs a flag that determines whether to show the
     *        contents of jars/zips.
     *        
     * @see #setShowJarsAsDirs(boolean)
     * @see #showOpenDialog
     * @see #showSaveDialog
     */
    public URLChooser( URL[] roots, URL defaultSelection, boolean showJarsAsDirs )
    {
        // The archive flag is applied after construction, so the first listing is rebuilt by
        // setShowJarsAsDirs with the new setting.
        this( roots, defaultSelection );
        setShowJarsAsDirs( showJarsAsDirs );
    }

    /**
     * Sets the "extra" URLs to include in the chooser's display.
     * <p>
     * This is a set of URLs that the chooser will display, even if it
     * thinks they don't exist.
     * 
     * @param extraURLs
     */
    public void setExtraURLs( URL[] extraURLs )
    {
        // A null array removes all extra URLs; a non-null one replaces the previous set rather
        // than adding to it.
        if ( extraURLs != null )
        {
            if ( _extraURLs == null )
                _extraURLs = new HashSet();
            else
                _extraURLs.clear();

            // Adds each URL and then its parents until one that exists, so the path to a missing
            // file can be shown; e.g. for /a/b/c.txt with only /a existing, c.txt and /a/b are
            // added.
            for ( int i = 0; i < extraURLs.length; i++ )
                for ( URL extraURL = extraURLs[i];
                      extraURL != null && ! URLFileSystem.exists( extraURL );
                      extraURL = URLFileSystem.getParent( extraURL ) )
                {
                    _extraURLs.add( extraURL );
                }
        }
        else
            _extraURLs = null;

        // Relists the current directory, if it has been listed, so new extra entries show up.
        refreshNode( _selectedNode );

        /* 
         * if a file name is specified, reselect it relative to the
         * current selection so that it survives the refresh.
         */
        String fileName = getFileNameURL();
        if ( ModelUtil.hasLength(fileName) )
        {
            URL  baseURL = getSelectedURL();
            if ( baseURL != null )
            {
                // A selected file is replaced by its folder before the typed name is resolved
                // against it.
                if ( !URLFileSystem.isDirectoryPath(baseURL) )
                    baseURL = URLFileSystem.getParent( baseURL );
                URL selectedURL = URLFactory.newURL( baseURL, fileName );
                // History is cleared before the new selection, whose listing then records the
                // directory as the only entry.
                clearHistoryList();
                setSelectedURL( selectedURL );
            }
        }
    }

    /**
     * Returns the URLs that have been set using the <code>setExtraURLs()</code>
     * method. This may include URLs
     * that the chooser, on its own, would not typically display.
     */
    public URL[] getExtraURLs()
    {
        // Returns a new array built from the set, in the set's iteration order, or null when no
        // extras are set.
        return
            _extraURLs != null
            ? (URL[])_extraURLs.toArray( new URL[_extraURLs.size()] )
            : null;
    }

    public void setDialogRunnerCallback( DialogRunnerCallback callBack )
    {
        // Stored here and called by showDialog after the dialog is built and before it is shown.
        _dialogCallback = callBack;
    }
    
    public DialogRunnerCallback getDialogRunnerCallback()
    {
        return _dialogCallback;
    }

    /**
     * Enables or disables jar/zip introspection.
     */
    public void setShowJarsAsDirs(boolean showJarsAsDirs)
    {
        // Stores the flag, then flushes every listing and reselects the current directory so
        // archive nodes appear or disappear.
        _showJarsAsDirs = showJarsAsDirs;
        refreshAll();
    }

    /**
     * Returns a flag indicating whether to show the
     * contents of jars/zips.
     */
    public boolean getShowJarsAsDirs()
    {
        return _showJarsAsDirs;
    }

    public boolean accept( URL url )
    {
        // Tests the URL against the current filter, which is never null after construction.
        return _curFilter.accept( url );
    }

    public void addChooseableURLFilter( URLFilter filter )
    {
        // Null and filters already in the model, as found by the model's equality lookup, are
        // ignored.
        if ( filter != null && _modelFileType.getIndexOf( filter ) < 0 )
            _modelFileType.addElement( filter );
    }

    public void clearChooseableURLFilters()
    {
        // Removes every filter, including the all-files filter that the constructor added.
        _modelFileType.removeAllElements();
    }

    public URLFilter[] getChooseableURLFilters()
    {
        // Copies the model's filters into a new array in display order.
        int          n = _modelFileType.getSize();
        URLFilter[] filters = new URLFilter[n];
        for ( int i = 0; i < n; ++i )
            filters[i] = (URLFilter)_modelFileType.getElementAt( i );
        return filters;
    }
    
    public void addShortcutButton( Icon icon, String description, URL url )
    {
        // The shortcut bar ignores buttons whose URL is null.
        _shortcutBar.addShortcutButton( icon, description, url );
    }
    
    public void removeShortcutButtons()
    {
        _shortcutBar.removeShortcutButtons();
    }

    /**
     * Expands a leading tilde as a Unix shell would, e.g. ~/src to the user.home value followed by
     * /src, and also writes the expanded text into the name field; on Windows the name comes back
     * unchanged.
     */
    private String expandHomeDir(String filename) {
        if(PlatformUtils.isWindows()) {
            return filename;
        }
        // Only a name starting with '~' is expanded; the characters up to the first separator, or
        // the whole rest of the name, form the user name.
        if(filename.length()>0 && filename.charAt(0) == '~') {
            int endOfUsername = filename.indexOf(File.separatorChar);
            if(endOfUsername == -1) {
                endOfUsername = filename.length();
            }
            String username = filename.substring(1, endOfUsername);
            String userdir = null;
            // An empty user name or the current user's name maps to this user's home; any other
            // name is looked up beside it.
            if(username.length() == 0 || username.equals(currentUserName())) {
                // treat "~" and "~<me>" the same way
                userdir = System.getProperty("user.home");
            } else {
                userdir = otherUserHome(username);
            }
            
            // An unknown user leaves the name as typed; otherwise the field shows the expanded
            // text, and a bare ~name returns the home directory's platform path.
            if(userdir != null) {
                String rest = filename.substring(endOfUsername);
                _tfFileName.setText(userdir + rest);
                if(rest.length() == 0) {
                    return URLFileSystem.getPlatformPathName(URLFactory.newDirURL(userdir));
                }
                return userdir + rest;
            }
        }
        return filename;
    }
    
    /**
     * Takes another user's home as a sibling of the current home, e.g. /home/x for ~x when
     * user.home is /home/me, and returns its platform path, or null when that directory does not
     * exist.
     */
    private String otherUserHome(String username) {

        // Figure out where this user's home is
        
        // Get the current user's home directory
        String currentUserDir = System.getProperty("user.home");
        
        // Get the user's home's parent dir, where other user homes should be
        URL currentUserDirUrl = URLFactory.newDirURL(currentUserDir);
        URL parentOfUserDir = URLFileSystem.getParent(currentUserDirUrl);
        
        // Concatenate home's parent dir with the other user
        URL otherUserDir = URLFactory.newDirURL(parentOfUserDir, username);
        if(URLFileSystem.exists(otherUserDir)) {
            return URLFileSystem.getPlatformPathName(otherUserDir);
        }
        return null;
    }

    private String currentUserName() {
        return System.getProperty("user.name");
    }

    /**
     * Decides what OK does: true closes the dialog with a result, false keeps it open after
     * opening a directory, applying a wildcard filter, or reporting an error.
     */
    public boolean approveSelection()
    {
        // A selected entry in the file table wins unless files-only mode has a directory selected
        // there; clearing _selectedURL makes getSelectedURL return that entry.
        URL   approvalURL = getApprovalFileListURL();
        if( approvalURL != null && 
        	!(_selectionScope == FILES_ONLY && 
             URLFileSystem.isDirectoryPath(approvalURL)) )
        {
        	_selectedURL = null;        
            return true;
        }
        boolean ignoreFileName = false;
        if( approvalURL != null &&
            _selectionScope == FILES_ONLY && 
            URLFileSystem.isDirectoryPath(approvalURL) )
        {
        	// a directory is selected in the file list: open it instead of
        	// using the typed name
        	ignoreFileName = true;
        }
        
        // With a directory selected in files-only mode the name becomes empty, so the steps below
        // resolve to that directory and open it; otherwise a leading ~ is expanded.
        String fileName = ignoreFileName?"":expandHomeDir(getFileNameURL());
        // In list mode this is the selected non-file table entry or the current location; in tree
        // mode it is the tree selection.
        URLNode  selectedDirTreeNode = getSelectedDirTreeNode();
        // Directory scopes with an empty name accept the selected directory as it is.
        if ( (_selectionScope == DIRECTORIES_ONLY || 
              _selectionScope == DIRECTORIES_OR_FILES ) && 
             !ModelUtil.hasLength(fileName) && 
             selectedDirTreeNode != null )
        {
            _selectedURL = selectedDirTreeNode.getURL();
            return true;
        }

        // A name such as *.xml becomes the current filter and is selected for retyping; the dialog
        // stays open.
        if ( WildcardURLFilter.hasWildcard(fileName) )
        {
            setURLFilter( new WildcardURLFilter(fileName, _isCaseSensitive) );
            _tfFileName.selectAll();
            return false;
        }

        File    file;

        // With backslash separators a bare drive such as C: is turned into C:\ and rejected with a
        // message when that drive does not exist.
        if ( fileName.length() == 2 && fileName.endsWith(":") &&
             File.separatorChar == '\\' )
        {
            File dirFile = new File( fileName + '\\' );
            file = dirFile.exists() ? dirFile : null;
            if ( file == null )
            {
                JOptionPane.showMessageDialog( this,
                        NetArb.format(12, fileName),
                        NetArb.getString(11),
                        JOptionPane.ERROR_MESSAGE );
                _tfFileName.selectAll();
                return false;
            }
        }
        else
            file = new File( fileName );

        // Absolute names become file URLs directly; relative ones are resolved against a directory
        // node.
        URL url;
        if ( file.isAbsolute() )
            url = URLFactory.newFileURL( file );
        else
        {
            // Separators become '/' for URL resolution; a leading '/' means relative to the
            // top-level root of the current directory, which is the second entry of its path after
            // the invisible root.
            String    sanitizedFileName = fileName.replace( File.separatorChar, '/' );
            URLNode   dirNode;
            if ( sanitizedFileName.startsWith("/") && selectedDirTreeNode != null )
            {
                TreeNode[] nodePath = selectedDirTreeNode.getPath();
                dirNode = nodePath.length > 1 ? (URLNode)nodePath[1] : null;
            }
            else
                dirNode = selectedDirTreeNode;
            
            // Without a directory to resolve against, approval fails without a message.
            if ( dirNode == null ) return false;
            URL dirURL = dirNode.getURL();
            url = URLFactory.newURL( dirURL, sanitizedFileName );
        }
        
        // existing archive files are opened as directories
        if(getShowJarsAsDirs()) {
            // Covers four archive suffixes and needs the archive to exist as a file; it is then
            // replaced by a jar URL with an empty entry path.
            String urlSuffix = URLFileSystem.getSuffix(url);
            /* if the URL currently exists but not as a directory */
            if((urlSuffix.equals(".jar") ||
                    urlSuffix.equals(".zip") ||
                    urlSuffix.equals(".war") ||
                    urlSuffix.equals(".ear")) &&
                    URLFileSystem.exists(url) &&
                    !URLFileSystem.isDirectory(url)) {
                url = URLFactory.newJarURL(url, "");
            }
        }

        // a directory chooser always returns a directory URL
        if(_selectionScope == DIRECTORIES_ONLY && !URLFileSystem.isDirectoryPath(url)) {
            url = URLFactory.newURL(url, "");
        }

        // Subclasses may change canonicalization; the canonical URL decides between opening a
        // directory and accepting a file.
        URL    canonicalURL = canonicalizeApprovalURL( url );
        // A directory, real or extra, is opened: it becomes the selection, the name field is
        // cleared and the dialog stays open.
        if ( URLFileSystem.isDirectory(canonicalURL) ||
             isExtraDirectoryURL(canonicalURL) )
        {
            setSelectedURL( URLFactory.newURL( canonicalURL, "" ) );
            setFileNameURL( null );
        }
        else
        {
            // A file is accepted when its parent exists or is an extra directory, so a new file
            // can be named in a save dialog; otherwise the not-found message is shown.
            if ( checkApprovalParentExists(canonicalURL) )
            {
                _selectedURL = canonicalURL;
                return true;
            }
            showNotFoundError( canonicalURL );
        }
        return false;
    }

    /**
     * Empty hook that Dlg calls before closing a cancelled dialog.
     */
    public void cancelSelection()
    {
    }

    /**
     * Changes the current directory selection to the parent of the
     * currently selected directory.
     */
    public void changeToParentDirectory()
    {
        // Queued on the event thread, after pending events, and runs the same step as the up
        // button.
        runLater( UI.CHDIR_TO_PARENT );
    }

    /**
     * Order: the URL fixed by approveSelection, then the selected file-table entry, then the
     * current directory node.
     */
    public URL getSelectedURL()
    {
        if ( _selectedURL != null ) return _selectedURL;
        URL     fileURL = getApprovalFileListURL();
        if ( fileURL != null ) return fileURL;
        return _selectedNode != null ? _selectedNode.getURL() : null;
    }

    /**
     * Returns the raw field text, which may be a name, a relative path or an absolute path.
     */
    public String getFileNameURL()
    {
        return _tfFileName.getText();
    }

    public void setFileNameURL( String text )
    {
        // Null clears the field.
        _tfFileName.setText( text != null ? text : "" );
    }

    /**
     * Collects the selection from the approved URL or the selected table rows for file scopes, and
     * from the tree selection for directory scopes.
     */
    public URL[] getSelectedURLs()
    {
    	boolean directoryMayBeSelected = false;
        // With the table in use, an approved URL or the selected rows are returned; files-only
        // gives null when nothing is selected there.
        if( _forceUseList || _selectionScope == FILES_ONLY
        		|| _selectionScope == DIRECTORIES_OR_FILES )
        {
            if ( _selectedURL != null )
                return new URL[] { _selectedURL };
            Object[] objs = _fileView.getSelectedValues();
            if ( objs != null && objs.length > 0 )
            {
                int		n = objs.length;
                URL[]	urls = new URL[n];
                for ( int i = 0; i < n; ++i )
                {
                    URLNode node = (URLNode)objs[i];
                    urls[i] = node.getURL();
                }
                return urls;
            }
            if( _selectionScope == FILES_ONLY )
            {
                return null;
            }
            directoryMayBeSelected = true;
        }
        if( _selectionScope != DIRECTORIES_ONLY && !directoryMayBeSelected )
        {
            return null;
        }
        // Reached for directory-only scope or when a directories-or-files table has no selection;
        // returns the URLs of the selected tree paths, or null when there are none.
        TreePath[]	tps = _dirTree.getSelectionPaths();
        if ( tps == null )
            return null;
        int			n = tps.length;
        URL[]		urls = new URL[n];
        for ( int i = 0; i < n; ++i )
        {
            URLNode urlNode = (URLNode)tps[i].getLastPathComponent();
            urls[i] = urlNode.getURL();
        }
        return urls;
    }

    public void setSelectionMode( int selectionMode )
    {
        // Rejects any value other than the three mode constants.
        if ( selectionMode != MULTIPLE_INTERVAL_SELECTION &&
             selectionMode != SINGLE_INTERVAL_SELECTION &&
             selectionMode != SINGLE_SELECTION )
            throw new IllegalArgumentException();
        _selectionMode = selectionMode;
        // The mode goes to whichever view is in use; the tree gets it converted to its own
        // constants.
        if ( _forceUseList || _selectionScope != DIRECTORIES_ONLY )
            _fileView.setSelectionMode( selectionMode );
        else
        {
            int treeSelectionMode = toTreeSelectionMode( selectionMode );
            _dirTree.getSelectionModel().setSelectionMode( treeSelectionMode );
        }
    }

    public void setRoots( URL[] roots )
    {
        // Replaces all roots; whole subtrees below the old roots go with them.
        _root.removeAllChildren();
        if ( roots != null )
        {
            for ( int i = 0; i < roots.length; ++i )
            {
                URL     url = roots[ i ];
                URLNode child = new URLNode( url );
                _root.add( child );
            }
            // Marks the invisible root as listed; its children come only from setRoots.
            _root.setExpanded( true );
        }

        // Only the on-screen tree needs the structure event.
        if( _selectionScope == DIRECTORIES_ONLY )
        	_dtm.nodeStructureChanged( _root );
    }

    public void setSelectedURL( URL selection )
    {
        // Public entry point, which also writes the part of the selection below the selected
        // directory into the name field.
        setSelectedURLImpl( selection, true );
    }

    public void setSelectionScope( final int selectionScope )
    {
        // The no-change check returns early, so the relayout and refresh below run only on a real
        // change.
        if ( _selectionScope == selectionScope ) return;
        switch ( selectionScope )
        {
            case DIRECTORIES_OR_FILES:
                // fallthrough...
            case FILES_ONLY:
            {
                // Puts the file view in the centre cell in place of the tree's scroll pane and
                // shows the file-type row.
                if ( !_forceUseList )
                {
                    remove( _spDirs );
                    add( _fileView,
                         new GridBagConstraints( 1, 1, 3, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 5, 5, 5, 0 ), 0, 0 ));
                }
                _lblFileType.setVisible( true );
                _cbFileType.setVisible( true );
                ResourceUtils.resLabel( _lblFileName, _tfFileName, NetArb.getString(2) );
                break;
            }
            case DIRECTORIES_ONLY:
            {
                // Applies the stored selection mode to the tree, puts the tree in the centre cell,
                // hides the file-type row and clears the name field.
                if ( !_forceUseList )
                {
                    int treeSelectionMode = toTreeSelectionMode( _selectionMode );
                    _dirTree.getSelectionModel().setSelectionMode( treeSelectionMode );

                    remove( _fileView );
                    add( _spDirs,
                         new GridBagConstraints( 1, 1, 3, 1, 0.0, 1.0, GridBagConstraints.NORTHWEST,
                                                 GridBagConstraints.BOTH, new Insets( 5, 5, 5, 0 ), 0, 0 ) );
                }
                _lblFileType.setVisible( false );
                _cbFileType.setVisible( false );
                ResourceUtils.resLabel( _lblFileName, _tfFileName, NetArb.getString(4) );
                setFileNameURL( null );
                break;
            }
            default:
                throw new IllegalArgumentException();
        }
        // The field is set only after the layout switch; refreshAll and initHelpID below read it.
        _selectionScope = selectionScope;
        _commandBar.setSelectionScope( selectionScope );
        refreshAll();
        initHelpID();
    }

    public void setURLFilter( URLFilter filter )
    {
        URLFilter   newCurrentFilter;
        // A filter not yet in the combo box is added first, so it can be selected; null selects
        // the all-files filter.
        if ( filter != null )
        {
            int     index = _modelFileType.getIndexOf( filter );            
            if ( index < 0 ) addChooseableURLFilter( filter );
            newCurrentFilter = filter;
        }
        else
            newCurrentFilter = ALL_FILES_FILTER;
        _modelFileType.setSelectedItem( newCurrentFilter );
        // _curFilter is assigned here as well as through the combo box selection.
        _curFilter = newCurrentFilter;
    }

    /**
     * Discards the cached directory listings below the roots.
     */
    public void flush() { flushNodes(); }

    private String _defaultTitle;

    /**
     * The title of the dialogs shown without a title of their own.
     */
    public void setDefaultTitle( String title )
    {
        _defaultTitle = title;
    }

    public int showOpenDialog( Component parent )
    {
        // Uses the title from setDefaultTitle, which may be null, in which case showDialog picks a
        // title by scope.
        return showDialog( parent, this, OPEN_DIALOG, _defaultTitle );
    }

    public int showOpenDialog( Component parent, String title )
    {
        return showDialog( parent, this, OPEN_DIALOG, title );
    }

    /**
     * Shows the dialog around another Traversable, such as a panel that wraps this chooser; OK
     * still runs this chooser's approveSelection.
     */
    public int showOpenDialog( Component parent, Traversable content, String title )
    {
        return showDialog( parent, content, OPEN_DIALOG, title );
    }

    public int showSaveDialog( Component parent )
    {
        return showDialog( parent, this, SAVE_DIALOG, _defaultTitle );
    }

    public int showSaveDialog( Component parent, String title )
    {
        return showDialog( parent, this, SAVE_DIALOG, title );
    }

    public int showSaveDialog( Component parent, Traversable content, String title )
    {
        return showDialog( parent, content, SAVE_DIALOG, title );
    }

    /**
     * Hook for subclasses; by default URLFileSystem.canonicalize.
     */
    protected URL canonicalizeApprovalURL( URL url )
    {
        return URLFileSystem.canonicalize(url);
    }

    /**
     * Hook returning the URL of the selected file-table entry, or null in tree mode or with no
     * selection.
     */
    protected URL getApprovalFileListURL()
    {
        URLNode   fileNode = getSelectedFileListNode();
        return fileNode != null ? fileNode.getURL() : null;
    }

    /**
     * Hook deciding whether a file may be named at url: its parent has to exist or be an extra
     * directory.
     */
    protected boolean checkApprovalParentExists( URL url )
    {
        URL   parentURL = URLFileSystem.getParent( url );
        return URLFileSystem.exists(parentURL) || isExtraDirectoryURL(parentURL);
    }

    /**
     * The fire methods call listeners in reverse order of addition.
     */
    public void addURLChooserListener( URLChooserListener ucl )
    {
        if ( _chooserListener == null )
            _chooserListener = new ArrayList();
        _chooserListener.add( ucl );
    }

    public void removeURLChooserListener( URLChooserListener ucl )
    {
        // Removing a listener that was never added throws; the list is dropped once it is empty.
        if ( _chooserListener != null && _chooserListener.contains(ucl) )
        {
            _chooserListener.remove( ucl );
            if ( _chooserListener.size() == 0 )
                _chooserListener = null;
        }
        else
            throw new IllegalArgumentException( "Not a listener for this object" );
    }

    /**
     * Binds F5 refresh on the dialog's root pane when inside a chooser dialog, otherwise on the
     * chooser, for whenever any child has focus.
     */
    public void addNotify()
    {
        super.addNotify();
        JComponent  keyComponent =
            _urlChooserDialog != null ? _urlChooserDialog.getRootPane() :
                                        this;
        addKeyboardAction( keyComponent, new RefreshAction(), 
                           RefreshAction.KEY, REFRESH_KEYSTROKE,
                           JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
    }

    public void removeNotify()
    {
        // Unbinds the same keystroke from the same kind of component; only the input map entry is
        // removed, the action stays in the action map.
        super.removeNotify();
        JComponent  keyComponent =
            _urlChooserDialog != null ? _urlChooserDialog.getRootPane() :
                                        this;
        removeKeyboardAction( keyComponent, REFRESH_KEYSTROKE,
                              JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
    }

    /**
     * Tests membership after converting url with URLFactory.newURL(url, ""), the same form the
     * rest of the chooser gives directories.
     */
    private boolean isExtraDirectoryURL( final URL url )
    {
        if ( url != null && _extraURLs != null )
        {
            URL dirURL = URLFactory.newURL( url, "" );
            return _extraURLs.contains( dirURL );
        }
        return false;
    }

    /**
     * Flags a missing directory node as extra when its URL is in the extra set; files and existing
     * nodes are left unflagged.
     */
    private void checkIsExtra( final URLNode node )
    {
        if ( _extraURLs != null && node != null &&
             !node.isLeaf() && !node.exists() &&
             _extraURLs.contains(node.getURL()) )
        {
            node.setExtra( true );
        }
    }

    /**
     * Installs the built-in help topic for the scope, replacing only a null ID or one of the other
     * two built-in topics.
     */
    private void initHelpID()
    {
        String  helpID = getHelpID();
        switch ( _selectionScope )
        {
            case DIRECTORIES_ONLY:
            {
                if ( helpID == null ||
                     helpID.equals(HELP_TOPIC_SELECT_FILES) ||
                     helpID.equals(HELP_TOPIC_SELECT_FILES_OR_DIRECTORIES) )
                {
                    setHelpID( HELP_TOPIC_SELECT_DIRECTORIES );
                }
                break;
            }
            case DIRECTORIES_OR_FILES:
            {
                if ( helpID == null ||
                     helpID.equals(HELP_TOPIC_SELECT_FILES) ||
                     helpID.equals(HELP_TOPIC_SELECT_DIRECTORIES) )
                {
                    setHelpID( HELP_TOPIC_SELECT_FILES_OR_DIRECTORIES );
                }
                break;
            }
            default:
            {
                // a custom help topic is left alone
                if ( helpID == null ||
                     helpID.equals(HELP_TOPIC_SELECT_DIRECTORIES) )
                {
                    setHelpID( HELP_TOPIC_SELECT_FILES );
                }
                break;
            }
        }
    }

    /**
     * Shown only while the chooser has a parent container.
     */
    private void showNotFoundError( URL url )
    {
        if ( getParent() != null )
            JOptionPane.showMessageDialog
                ( this, NetArb.format( 14, URLFileSystem.getPlatformPathName(url) ),
                  NetArb.getString(13), 
                  JOptionPane.ERROR_MESSAGE );
    }

    /**
     * Shows the listing failure message together with the URL's file part, again only while the
     * chooser has a parent.
     */
    private void showSpecificError( URL url, String  message )
    {
        if ( getParent() != null )
        {
            JOptionPane.showMessageDialog( 
                        this,
                        "Cannot add " + url.getFile() + ": " + message,
                        NetArb.getString( 13 ), 
                        JOptionPane.ERROR_MESSAGE 
                        );
        }
    }

    /**
     * Appends a directory to the history, skipping it when it equals the newest entry; a lone null
     * entry from the invisible root is replaced instead of kept.
     */
    private void pushHistoryList( URLNode node )
    {
        URL       url = node != null ? node.getURL() : null;
        int       historySize = _historyList.size();
        if ( historySize > 0 )
        {
            URL lastURL = (URL)_historyList.get( historySize - 1 );
            if ( historySize == 1 && lastURL == null )
                _historyList.remove( 0 );
            else if ( URLFileSystem.equals(url, lastURL) )
                return;
        }
        
        _historyList.add( url );
        updateHistoryButtonStatus();
    }

    /**
     * Drops the newest entry and goes to the one before without writing the name field; e.g. [A,
     * B, C] becomes [A, B] and B is selected.
     */
    private void popHistoryList()
    {
        int historySize = _historyList.size();
        if ( historySize > 1 )
        {
            _historyList.remove( historySize - 1 );
            URL lastURL = (URL)_historyList.get( historySize - 2 );
            // Listing B later pushes it again, but pushHistoryList ignores it because it equals
            // the newest entry.
            setSelectedURLImpl( lastURL, false );
            updateHistoryButtonStatus();
        }
    }

    private void clearHistoryList()
    {
        _historyList.clear();
    }

    /**
     * Back works only with two or more entries: the current directory plus a previous one.
     */
    private void updateHistoryButtonStatus()
    {
        _commandBar.enableBackButton( _historyList.size() > 1 );
    }

    /**
     * Builds a Dlg through a TDialogLauncher, runs it modally and maps the outcome to
     * APPROVE_OPTION, CANCEL_OPTION or ERROR_OPTION.
     */
    private int showDialog( Component parent, final Traversable content,
                            final int urlChooserType, String userTitle )
    {
        try
        {
            String title;
            final String approveText;
            switch ( urlChooserType )
            {
                case OPEN_DIALOG:
                {
                    // Open dialogs use one title and button pair for file scopes and another for
                    // directory-only; save dialogs use their own pair only in files-only scope. A
                    // caller's title always wins.
                    if ( _selectionScope == FILES_ONLY || _selectionScope == DIRECTORIES_OR_FILES )
                    {
                        approveText = NetArb.getString(16);
                        title = userTitle != null ? userTitle : NetArb.getString(15);
                    }
                    else
                    {
                        approveText = NetArb.getString(18);
                        title = userTitle != null ? userTitle : NetArb.getString(17);
                    }
                    break;
                }
                default:
                {
                    if ( _selectionScope == FILES_ONLY )
                    {
                        approveText = NetArb.getString(20);
                        title = userTitle != null ? userTitle : NetArb.getString(19);
                    }
                    else
                    {
                        approveText = NetArb.getString(18);
                        title = userTitle != null ? userTitle : NetArb.getString(17);
                    }
                    break;
                }
            }

            TDialogLauncher launcher =
                new TDialogLauncher( parent, title, content, null )
            {
                // Uses the Dialog or the Frame constructor of Dlg depending on the window that
                // contains the parent component.
                protected TDialog newDialog()
                {
                    Window parentWindow = SwingUtils.findAncestorFrameOrDialog( getParent() );
                    Dlg      dialog;
                    if ( parentWindow instanceof Dialog )
                        dialog = new Dlg
                            ( this, (Dialog)parentWindow, content, approveText );
                    else
                        dialog = new Dlg
                            ( this, (Frame)parentWindow, content, approveText );
                    // Content without a help ID gets a different button mask.
                    if ( content.getHelpID() == null )
                        dialog.setButtonMask( 3 );
                    return dialog;
                }
            };
            // Kept in a field so double-clicks, the completion list and key bindings can reach the
            // dialog.
            _urlChooserDialog = (Dlg)launcher.initDialog();
            _urlChooserDialog.setPreferredSize( DEFAULT_DIALOG_SIZE );
            // Dlg listens for double-clicks on the table and the tree and treats them as OK.
            _fileView.addViewMouseListener( _urlChooserDialog );
            _dirTree.addMouseListener( _urlChooserDialog );
            // The callback sees the dialog after setup and before it is shown.
            if(_dialogCallback != null) {
                _dialogCallback.dialogAboutToRun(_urlChooserDialog);
            }
            // Blocks until the dialog closes; true means OK passed approveSelection.
            boolean    dialogResult = launcher.showDialog();
            return dialogResult ? APPROVE_OPTION : CANCEL_OPTION;
        }
        catch ( Exception e )
        {
            Assert.printStackTrace( e );
            return ERROR_OPTION;
        }
        finally
        {
            // Whether the dialog closed normally or failed, its mouse listeners are detached and
            // the field is cleared.
            if ( _urlChooserDialog != null )
            {
                _fileView.removeViewMouseListener( _urlChooserDialog );
                _dirTree.removeMouseListener( _urlChooserDialog );
                _urlChooserDialog = null;
            }
        }
    }

    /**
     * Runs a UI command immediately on the calling thread.
     */
    private void runNow( final int type )
    {
        UI   ui = new UI( type );
        ui.run();
    }

    /**
     * Queues a UI command on the event thread, so it runs after events already pending.
     */
    private void runLater( final int type )
    {
        UI   ui = new UI( type );
        SwingUtilities.invokeLater(ui);
    }

    /**
     * True when url equals one of the configured roots.
     */
    private boolean isRootURL( URL url )
    {
        return isChildURL( _root, url );
    }

    /**
     * Resolves a URL to a node below the roots, makes that node current and optionally puts the
     * part below it into the name field.
     */
    private void setSelectedURLImpl( URL selection,
                                     boolean updateRelativePath )
    {
        if ( selection == null )
        {
            // Null selects the invisible root in list mode, so the table lists the roots; in tree
            // mode nothing changes.
            if ( _forceUseList || _selectionScope != DIRECTORIES_ONLY )
            {
                _selectedNode = _root;
                runLater( UI.UPDATE_TREE_SELECTION );
            }
            return;
        }

        // Directory-only mode selects the folder that holds a file URL.
        if ( _selectionScope == DIRECTORIES_ONLY &&
             !URLFileSystem.isDirectoryPath(selection) )
        {
            selection = URLFileSystem.getParent( selection );
        }

        // Walks from the roots down to selection, leaving _selectedNode at the deepest directory
        // found.
        setSelectedURLImpl0( selection );
        if ( _selectedNode != null )
        {
            // In list mode the node is listed synchronously and a table refresh is posted.
            if ( _forceUseList || _selectionScope != DIRECTORIES_ONLY )
                maybeLoadTreeNode( _selectedNode, true, true );
            
            URL selectedURL = _selectedNode.getURL();
            // The name field is not written for jar URLs.
            if ( updateRelativePath && !JarUtil.isJarURL(selectedURL) )
            {
                // e.g. selecting a file inside a directory leaves that directory selected and puts
                // the spec URLFileSystem.toRelativeSpec gives for the file, relative to it, into
                // the field.
                String   relativeSpec =
                    URLFileSystem.toRelativeSpec( selection, _selectedNode.getURL() );
                if ( relativeSpec != null )
                    setFileNameURL( relativeSpec );
            }
        }
        
        // The tree is expanded and scrolled once pending events have run.
        if ( !_forceUseList && _selectionScope == DIRECTORIES_ONLY )
            runLater( UI.UPDATE_TREE_SELECTION );
    }

    /**
     * Recurses up to an ancestor that is a root, then on the way back matches or creates a child
     * node for each level; e.g. for /a/b with root /, it resolves / under the invisible root, then
     * a, then b.
     */
    private void setSelectedURLImpl0( URL selection )
    {
        if ( selection == null ) return;

        URL parent = URLFileSystem.getParent( selection );
        // Climbing stops at a URL with no parent or at one that is itself a root.
        if ( parent != null && !isRootURL(selection) )
        {
            setSelectedURLImpl0( parent );
            if ( _selectedNode != null )
                setSelectedURLImpl( _selectedNode, selection );
        }
        else
            setSelectedURLImpl( _root, selection );
    }

    /**
     * Looks for url among node's children; a found child becomes current only if it exists (list
     * mode), or after being listed (tree mode).
     */
    private void setSelectedURLImpl( URLNode node, URL url )
    {
        URLNode   child = findChildByURL( node, url );
        if ( child != null )
        {
            if ( _forceUseList || _selectionScope != DIRECTORIES_ONLY )
            {
                if ( child.exists() ) _selectedNode = child;
            }
            else
            {
                maybeLoadTreeNode( child, true, false );
                _selectedNode = child;
            }
        }
        else if ( _forceUseList ||
                  _selectionScope != DIRECTORIES_ONLY && !node.isExpanded() )
        {
            // When node has not been listed yet, a child is added in sorted position and becomes
            // current if it is an existing directory; files are added but never made current.
            child = new URLNode( url );
            checkIsExtra( child );
            node.add( child );
            if ( !child.isLeaf() && child.exists() ) _selectedNode = child;
        }
    }

    /**
     * Makes node current and shows it; returns false and restores the previous node when a
     * list-mode directory could not be listed.
     */
    private boolean setSelectedNode( final URLNode node )
    {
        URLNode     lastSelectedNode = _selectedNode;
        _selectedNode = node;

        if ( node != null )
        {
            // In tree mode the path is selected and scrolled into view.
            if ( !_forceUseList && _selectionScope == DIRECTORIES_ONLY )
            {
                TreeNode[]  nodePath = node.getPath();
                TreePath    tp = new TreePath( nodePath );
                _dirTree.setSelectionPath( tp );
                _dirTree.scrollPathToVisible( tp );
            }
            else
            {
                // Lists synchronously; if that failed the node stays unexpanded and the selection
                // is undone.
                maybeLoadTreeNode( node, true, true );
                if ( !node.isExpanded() )
                {
                    _selectedNode = lastSelectedNode;
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Lists a directory that has not been listed; an already listed one only posts the refresh
     * when asked. Leaf and null nodes are ignored.
     */
    private void maybeLoadTreeNode( URLNode node,
                                    boolean mustBeSynchronous,
                                    boolean firePostUpdateTreeSelection )
    {
        if ( node != null && !node.isLeaf() )
        {
            if ( !node.isExpanded() )
                node.buildChildren( mustBeSynchronous,
                                    firePostUpdateTreeSelection );
            else if ( firePostUpdateTreeSelection )
                runLater( UI.POST_UPDATE_TREE_SELECTION );
        }
    }

    private URLNode getSelectedDirComboBoxNode()
    {
        return (URLNode)_cbLocation.getSelectedItem();
    }

    /**
     * In tree mode returns the selected tree node; otherwise a selected non-leaf table entry, else
     * the location combo box's current node.
     */
    private URLNode getSelectedDirTreeNode()
    {
        if ( !_forceUseList && _selectionScope == DIRECTORIES_ONLY )
        {
            TreePath    tp = _dirTree.getSelectionPath();
            return tp != null ? (URLNode)tp.getLastPathComponent() : null;
        }
        URLNode     fileNode = getSelectedFileListNode();
        if ( fileNode != null && !fileNode.isLeaf() ) return fileNode;
        return getSelectedDirComboBoxNode();
    }

    /**
     * Null in tree mode, where the file table is not on screen.
     */
    private URLNode getSelectedFileListNode()
    {
        return
            !_forceUseList && _selectionScope == DIRECTORIES_ONLY
            ? null : _fileView.getSelectedNode();
    }

    public final URLFilter getSelectedFilter()
    {
        return (URLFilter)_cbFileType.getSelectedItem();
    }

    /**
     * Compares names the way the file system does: case-insensitive when the local file system is
     * not case-sensitive.
     */
    private static int compare( String s1, String s2 )
    {
        if ( _comparator != null )
            return _comparator.compare( s1, s2 );
        return s1.compareTo( s2 );
    }

    /**
     * Notifies listeners from last to first; the event is built once on first use, each call is
     * timed for the performance log, and exceptions are printed so the remaining listeners still
     * run.
     */
    private void fireUrlFilterChanged( final URLFilter current,
                                       final URLFilter previous )
    {
        if ( _chooserListener != null )
        {
            URLChooserEvent   event = null;
            for ( int         i = _chooserListener.size(); --i >= 0; )
            {
                try
                {
                    if ( event == null )
                    {
                        event = new URLChooserEvent( this, 1 );
                        event.setCurrentFilter( current );
                        event.setPreviousFilter( previous );
                    }
                    URLChooserListener listener =
                        (URLChooserListener)_chooserListener.get( i );
                    long                startTime = System.nanoTime();
                    listener.urlFilterChanged( event );
                    long endTime = System.nanoTime();
                    PerformanceLogger.get().
                        log( "URLChooserListener.urlFilterChanged",
                             listener.getClass().getName(), endTime - startTime );
                }
                catch ( Exception ex )
                {
                    Assert.printStackTrace( ex );
                }
            }
        }
    }

    /**
     * Same pattern for table selection changes, carrying the Swing selection event.
     */
    private void fireListSelectionChanged( final ListSelectionEvent e )
    {
        if ( _chooserListener != null )
        {
            URLChooserEvent   event = null;
            for ( int        i = _chooserListener.size(); --i >= 0; )
            {
                try
                {
                    if ( event == null )
                    {
                        event = new URLChooserEvent( this, 2 );
                        event.setEventObject( e );
                    }
                    URLChooserListener  listener =
                        (URLChooserListener)_chooserListener.get( i );
                    long                startTime = System.nanoTime();
                    listener.listSelectionChanged( event );
                    long endTime = System.nanoTime();
                    PerformanceLogger.get().
                        log( "URLChooserListener.listSelectionChanged",
                             listener.getClass().getName(), endTime - startTime );
                }
                catch ( Exception ex )
                {
                    Assert.printStackTrace( ex );
                }
            }
        }
    }

    /**
     * True for a single-selection directory chooser, where the name field is cleared as the
     * selection moves.
     */
    private boolean isSingleDirectoryChooser()
    {
        return _selectionScope == DIRECTORIES_ONLY
            && _selectionMode == SINGLE_SELECTION;
    }

    /**
     * Drops every listing below the roots; each root is marked unlisted, so the next selection
     * lists it again.
     */
    private void flushNodes()
    {
        for ( Enumeration   e = _root.children(); e.hasMoreElements(); )
        {
            URLNode   child = (URLNode)e.nextElement();
            child.removeAllChildren();
        }
        if ( _selectionScope == DIRECTORIES_ONLY )
            _dtm.nodeStructureChanged( _root );
    }

    /**
     * Relists from scratch and reselects the current directory; the typed name is saved and put
     * back because setSelectedURL rewrites it.
     */
    private void refreshAll()
    {
        flushNodes();
        if ( _selectedNode != null )
        {
            String  fileName = getFileNameURL();
            setSelectedURL( _selectedNode.getURL() );
            setFileNameURL( fileName );
        }
    }

    /**
     * Relists only a directory below the roots that has already been listed, synchronously, and
     * posts a table refresh.
     */
    private void refreshNode( final URLNode node )
    {
        if ( node != null && node != _root &&
             !node.isLeaf() && node.isExpanded() )
        {
            node.rebuildChildren( true, true );
        }
    }

    private static boolean isChildURL( URLNode node, URL url )
    {
        return findChildByURL( node, url ) != null;
    }

    /**
     * Linear search of node's direct children with URLFileSystem.equals; null for a null node or
     * no match.
     */
    private static URLNode findChildByURL( URLNode node, URL url )
    {
        if ( node != null )
        {
            for ( Enumeration e = node.children(); e.hasMoreElements(); )
            {
                URLNode   child = (URLNode)e.nextElement();
                if ( URLFileSystem.equals(child.getURL(), url) ) return child;
            }
        }
        return null;
    }

    /**
     * Maps the chooser modes onto JTree's: multiple to discontiguous, single interval to
     * contiguous, anything else to single.
     */
    private static int toTreeSelectionMode( int chooserSelectionMode )
    {
        switch ( chooserSelectionMode )
        {
            case MULTIPLE_INTERVAL_SELECTION:
                return TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION;
            case SINGLE_INTERVAL_SELECTION:
                return TreeSelectionModel.CONTIGUOUS_TREE_SELECTION;
            default:
                return TreeSelectionModel.SINGLE_TREE_SELECTION;
        }
    }

    /**
     * Binds a key that works while the component itself has focus.
     */
    private static void addKeyboardAction
        ( JComponent component, Action action, String key, KeyStroke keystroke )
    {
        addKeyboardAction
            ( component, action, key, keystroke, JComponent.WHEN_FOCUSED );
    }

    /**
     * Puts action into the action map under key and maps keystroke to key in the input map for
     * condition.
     */
    private static void addKeyboardAction
        ( JComponent component, Action action, String key, KeyStroke keystroke,
          int condition )
    {
        ActionMap   actionMap = component.getActionMap();
        InputMap    inputMap = component.getInputMap( condition );
        actionMap.put( key, action );
        inputMap.put( keystroke, key );
    }

    private static void addKeyboardAction
        ( JComponent component, Action action, String key, KeyStroke[] keystrokes )
    {
        addKeyboardAction
            ( component, action, key, keystrokes, JComponent.WHEN_FOCUSED );
    }

    /**
     * Same, mapping several keystrokes to the one action.
     */
    private static void addKeyboardAction
        ( JComponent component, Action action, String key, KeyStroke[] keystrokes,
          int condition )
    {
        ActionMap   actionMap = component.getActionMap();
        InputMap    inputMap = component.getInputMap( condition );
        actionMap.put( key, action );
        for ( int i = 0; i < keystrokes.length; ++i )
            inputMap.put( keystrokes[i], key );
    }

    /**
     * Unmaps the keystroke; the action map entry is left in place.
     */
    private static void removeKeyboardAction
        ( JComponent component, KeyStroke keystroke, int condition )
    {
        InputMap   inputMap = component.getInputMap( condition );
        inputMap.remove( keystroke );
    }

    /**
     * Tree node for one URL, or for the invisible root when the URL is null. Children are listed
     * lazily by buildChildren and kept sorted by _urlNodeComparator; _expanded means the children
     * are a current listing, not that a tree row is open.
     */
    private class URLNode implements TreeNode, Comparable
    {
        /**
         * Internal flag value indicating that directories should always
         * be excluded from the child list.
         */
        static final int DIRS_ALWAYS_EXCLUDED = 0;

        /**
         * Internal flag value indicating that directories should be
         * filtered to include only accepted directories in the child list.
         */
        static final int DIRS_FILTERED = 1;

        /**
         * Internal flag value indicating that directories should always
         * be included in the child list.
         */
        static final int DIRS_ALWAYS_INCLUDED = 2;

        /**
         * Internal flag value indicating that only directories should be
         * put in the child list.
         */
        static final int DIRS_ONLY = 3;

        /**
         * The URL never changes, and whether the node is a leaf is fixed at construction from the
         * URL.
         */
        private final URL           _url;
        private final boolean       _isLeaf;
        private final List          _children = new ArrayList();
        private TreeNode            _parent;
        /**
         * Holds the FileInfo from a native listing when there was one; size, date and hidden flag
         * then come from it without more file system calls.
         */
        private Object              _userObject;
        /**
         * Display name and both icons are computed on first use and cached.
         */
        private String              _name;
        private Icon                _icon;
        private Icon                _washedIcon;
        /**
         * Set when the children have been listed; cleared by removeAllChildren and by a failed
         * listing.
         */
        private boolean             _expanded;
        /**
         * Marks a node shown only because it is in the extra URL set; renderers draw it in italics
         * and exists reports it as present.
         */
        private boolean             _extra;

        URLNode()
        {
            this( (URL)null );
        }

        URLNode( URL url )
        {
            _url = url;
            if ( url != null )
            {
                // Roots and URLs that URLFileSystem.isDirectoryPath accepts are directories, every
                // other URL is a leaf, and the invisible root is never a leaf.
                if ( URLFileSystem.isRoot(url) || URLFileSystem.isDirectoryPath(url) )
                    _isLeaf = false;
                else
                    _isLeaf = true;
            }
            else
                _isLeaf = false;
        }

        /**
         * Keeps the listing's FileInfo as the user object, which getFileInfo reads back.
         */
        URLNode( URLFileSystem.FileInfo info )
        {
            this( info.getURL() );
            setUserObject( info );
        }

        public javax.swing.tree.TreeNode getChildAt( int childIndex )
        {
            return (TreeNode)_children.get( childIndex );
        }

        public int getChildCount()
        {
            return _children.size();
        }

        public int getIndex( javax.swing.tree.TreeNode node )
        {
            return _children.indexOf( node );
        }

        public TreeNode getParent() { return _parent; }

        public boolean isLeaf() { return _isLeaf; }

        public Enumeration children()
        {
            // Returns an enumeration over a copy, so callers may change the children while
            // iterating.
            return new Vector( _children ).elements();
        }

        public boolean getAllowsChildren() { return true; }

        public Object getUserObject() { return _userObject; }

        public void setUserObject( Object userObject )
        {
            _userObject = userObject;
        }

        /**
         * Inserts node before the first child that sorts after it, keeping the list sorted, with
         * equal entries placed after existing ones; e.g. adding b.txt to [src/, a.txt, c.txt] puts
         * it at index 2.
         */
        public void add( final URLNode node )
        {
            int                 n = getChildCount();
            int                 i;
            for ( i = 0; i < n; ++i )
            {
                URLNode         child = (URLNode)getChildAt( i );
                int             result = _urlNodeComparator.compare( node, child );
                if ( result < 0 ) break;
            }
            _children.add( i, node );
            node._parent = this;
        }

        public void removeAllChildren()
        {
            _expanded = false;
            _children.clear();
        }

        public TreeNode[] getPath()
        {
            return getPathToRoot( this, 0 );
        }

        /**
         * Recurses to the top counting depth, allocates the array there and fills it on the way
         * back; e.g. for root, C, home the result is [root, C, home].
         */
        protected TreeNode[] getPathToRoot( TreeNode aNode, int depth )
        {
            TreeNode[]  retNodes;

            // This method recurses, traversing towards the root in order
            // size the array. On the way back, it fills in the nodes,
            // starting from the root and working back to the original node.

            /* Check for null, in case someone passed in a null node, or
               they passed in an element that isn't rooted at root. */
            if(aNode == null) {
                // A null start gives null; otherwise the array has one slot per ancestor plus the
                // node.
                if(depth == 0)
                    return null;
                else
                    retNodes = new TreeNode[depth];
            }
            else {
                depth++;
                retNodes = getPathToRoot(aNode.getParent(), depth);
                retNodes[retNodes.length - depth] = aNode;
            }
            return retNodes;
        }

        public int compareTo( Object o )
        {
            return _urlNodeComparator.compare( this, (URLNode)o );
        }

        /**
         * Nodes are equal when their URLs are, as URLFileSystem.equals decides; combo box model
         * and list lookups rely on this.
         */
        public boolean equals( Object o )
        {
            return o == this ||
                   (o instanceof URLNode &&
                    URLFileSystem.equals(_url, ((URLNode)o)._url));
        }

        /**
         * Roots show the system display name, others the file name, and the invisible root an
         * empty string.
         */
        public String toString()
        {
            if ( _name == null )
            {
                if ( _url != null )
                {
                    if ( URLFileSystem.isRoot(_url) )
                        _name = URLFileSystem.getSystemDisplayName(_url);
                    else
                        _name = URLFileSystem.getFileName( _url );
                }
                else
                    _name = "";
            }
            return _name;
        }

        public Icon getIcon()
        {
            if ( _icon == null )
            {
                // The invisible root, having no URL, uses an icon from IdeIcons.
                _icon = _url != null ?
                            URLFileSystem.getDefaultIcon( _url ) :
                            IdeIcons.getIcon( 23 );
            }
            return _icon;
        }

        /**
         * Faded version of the icon, used for hidden entries in the file table.
         */
        public Icon getWashedIcon()
        {
            if ( _washedIcon == null )
            {
                Icon   icon = getIcon();
                if ( icon != null )
                    _washedIcon = new WashedIcon( icon );
            }
            return _washedIcon;
        }

        /**
         * An entry counts as existing when it came from a listing or is extra; otherwise the file
         * system is asked on every call.
         */
        public boolean exists()
        {
            if ( getFileInfo() != null || isExtra() )
                return true;
            return _url != null ? URLFileSystem.exists( _url ) : false;
        }

        public boolean isRoot()
        {
            return _url != null && URLFileSystem.isRoot( _url );
        }

        /**
         * Without a listing's FileInfo, roots are never reported hidden.
         */
        public boolean isHidden()
        {
            URLFileSystem.FileInfo     info = getFileInfo();
            return info != null ?
                   info.isHidden() :
                   URLFileSystem.isHidden( _url ) && !isRoot();
        }

        /**
         * From the listing when available, else from the file system.
         */
        public long lastModified()
        {
            URLFileSystem.FileInfo info = getFileInfo();
            return info != null ? info.lastModified()
                    : URLFileSystem.lastModified(_url);
        }

        public long length()
        {
            URLFileSystem.FileInfo info = getFileInfo();
            return info != null ? info.length()
                    : URLFileSystem.getLength(_url);
        }

        URL getURL() { return _url; }

        boolean isExpanded() { return _expanded; }

        void setExpanded( boolean expanded )
        {
            _expanded = expanded;
        }

        boolean isExtra() { return _extra; }

        void setExtra( boolean extra )
        {
            _extra = extra;
        }

        /**
         * Clears the children and _expanded, then lists again.
         */
        void rebuildChildren( boolean mustBeSynchronous, final boolean firePostUpdateTreeSelection )
        {
            removeAllChildren();
            buildChildren( mustBeSynchronous, firePostUpdateTreeSelection );
        }

        void buildChildren( boolean mustBeSynchronous, final boolean firePostUpdateTreeSelection )
        {
            buildChildren( mustBeSynchronous, firePostUpdateTreeSelection, false );
        }

        /**
         * Lists the children and installs them, now or via a SwingWorker; nowait skips the wait
         * cursor and the error messages, for the completion popup's silent listings.
         */
        void buildChildren( boolean mustBeSynchronous, final boolean firePostUpdateTreeSelection, final boolean nowait )
        {
            // The invisible root is never listed; its children come from setRoots.
            if ( _url == null ) return;

            final WaitCursor   waitCursor =
                nowait ? null :
                    new WaitCursor( URLChooser.this );
            if ( waitCursor != null )
                waitCursor.show( 400 );

            // Marked as listed before the listing starts, so calls made while a background listing
            // runs do not start another.
            _expanded = true;

            if ( mustBeSynchronous )
            {
                URLNode[]   children = getChildURLNodes();
                processChildURLNodes( children, waitCursor, firePostUpdateTreeSelection, nowait );
            }
            else
            {
                // While a background listing runs, key presses in the file table beep and are
                // consumed; processChildURLNodes turns that off again.
                _fileView.setKeyboardEnabled( false );
                SwingWorker         worker = new SwingWorker()
                {
                    // construct produces the listing in the background and finished installs it.
                    public Object construct() { return getChildURLNodes(); }
                    public void finished()
                    {
                        final URLNode[] children = (URLNode[])getValue();
                        processChildURLNodes( children, waitCursor, firePostUpdateTreeSelection, nowait );
                    }
                };
                worker.start();
            }
        }

        /**
         * Adds a newly created directory under this node, refreshes the view and makes it current.
         */
        void insertDir( URL dirURL )
        {
            // Lists first when needed, synchronously, so a later listing cannot wipe out the node
            // added here.
            if ( !_expanded)
                buildChildren( true, false );                
            URLNode dirNode = new URLNode( dirURL );
            add( dirNode );

            if ( _forceUseList || _selectionScope != DIRECTORIES_ONLY )
                runNow( UI.UPDATE_FILE_LIST );
            else
                _dtm.nodeStructureChanged( this );
            // setSelectedNode lists the new empty directory, then the tree selection is updated
            // right away.
            setSelectedNode( dirNode );
            runNow( UI.UPDATE_TREE_SELECTION );
        }
        
        /**
         * Returns the children a view should show, in sorted order: files go through the filter,
         * while directories are excluded, always included or filtered according to dirMode.
         */
        Vector getFiles( URLFilter filter, int dirMode )
        {            
            if(filter == null) {
                filter = ALL_FILES_FILTER;
            }
            Vector          files = new Vector();
            for ( Iterator  it = _children.iterator(); it.hasNext(); )
            {
                URLNode     child = (URLNode)it.next();
                URL         url = child.getURL();

                // DIRS_ONLY drops files; other modes send them to the filter.
                if ( child.isLeaf() )
                {
                    if ( dirMode == DIRS_ONLY )
                        continue;
                }
                else
                {
                    // DIRS_FILTERED and DIRS_ONLY send directories through the filter too, which
                    // the completion popup uses to match directory names by prefix.
                    switch ( dirMode )
                    {
                        case DIRS_ALWAYS_EXCLUDED:
                            continue;
                        case DIRS_ALWAYS_INCLUDED:
                            files.add( child );
                            continue;
                        case DIRS_FILTERED:
                        case DIRS_ONLY:
                        default:
                            break;
                    }
                }
                if ( filter.accept( url ) )
                    files.add( child );
            }
            return files;
        }

        /**
         * Lists this directory as sorted, de-duplicated nodes, adding jar views of archives and
         * the extra URLs below it; null means the listing failed and there are no extras.
         */
        private URLNode[] getChildURLNodes()
        {
            Object[] children;
            
            // With the native helper loaded the listing arrives as FileInfo objects, which carry
            // size, date and hidden flag.
            if(FileNativeHelper.getInstance().isLoaded()) {
                children = URLFileSystem.ls( _url );
            }
            else {
                children = URLFileSystem.list( _url );
            }

            int n = children != null ? children.length : 2;
            // The TreeSet sorts with the node comparator and drops entries it rates equal, such as
            // two files whose names differ only in case on a case-insensitive system.
            Collection  urlNodes = new TreeSet( _urlNodeComparator );

            if ( children != null ) {
                for ( int i = 0; i < n; ++i )
                {
                    URLNode child;
                    if(children instanceof URLFileSystem.FileInfo[]) {
                        child = new URLNode((URLFileSystem.FileInfo)children[i]);
                    }
                    else {
                        child = new URLNode((URL)children[i]);
                    }
                    // Directory-only mode keeps only directories, though files are still checked
                    // for archives below.
                    if ( _selectionScope != DIRECTORIES_ONLY || !child.isLeaf() )
                        urlNodes.add( child );

                    // Archives in a directory outside a jar, recognised by one of four suffixes in
                    // any case, get a second node with a jar URL so they can be browsed.
                    if(_showJarsAsDirs && child.isLeaf()) {
                        String  parentProtocol = _url.getProtocol();
                        if(! parentProtocol.equals("jar")) {
                            URL     childURL = child.getURL();
                            String lowerSpec =
                                URLFileSystem.getFileName(childURL).toLowerCase();
                            if(lowerSpec.endsWith(".jar") ||
                               lowerSpec.endsWith(".zip") ||
                               lowerSpec.endsWith(".war") ||
                               lowerSpec.endsWith(".ear")) {
                                URLNode jarNode =
                                    new URLNode(URLFactory.newJarURL(childURL, ""));
                                    urlNodes.add(jarNode);
                            }
                        }
                    }
                }
            }

            // Extra URLs directly below this directory are added as extra nodes, whether or not
            // the listing worked.
            if ( _extraURLs != null )
            {
                for ( Iterator i = _extraURLs.iterator(); i.hasNext(); )
                {
                    final URL url = (URL)i.next();
                    if ( URLFileSystem.isBaseURLFor(_url, url) &&
                         URLFileSystem.equals(_url, URLFileSystem.getParent(url)) )
                    {
                        final URLNode child = new URLNode( url );
                        child.setExtra( true );
                        urlNodes.add( child );
                    }
                }
            }
            // null tells the caller that the directory could not be listed
            if ( urlNodes.isEmpty() && children==null )
                return null;
            return (URLNode[])urlNodes.toArray( new URLNode[urlNodes.size()] );
        }

        /**
         * Installs the listed children, updates the tree or table, ends the wait cursor and
         * reports a failed listing.
         */
        private void processChildURLNodes( URLNode[] children, WaitCursor waitCursor,
                                           boolean firePostUpdateTreeSelection, boolean nowait )
        {
            _children.clear();
            if ( children != null )
            {
                for ( int i = 0; i < children.length; ++i )
                {
                    URLNode child = children[i];
                    child._parent = this;
                    _children.add( child );
                }

                if ( !_forceUseList && _selectionScope == DIRECTORIES_ONLY )
                    _dtm.nodeStructureChanged( this );

                // A requested refresh runs now, so the location box, table and name field show the
                // new listing.
                if ( firePostUpdateTreeSelection )
                    runNow( UI.POST_UPDATE_TREE_SELECTION );
            }
            else
            {
                // A failed listing leaves the node unlisted; in tree mode its row is collapsed
                // again.
                _expanded = false;
                if ( !_forceUseList && _selectionScope == DIRECTORIES_ONLY )
                {
                    TreeNode[] nodePath = getPath();
                    TreePath tp = new TreePath( nodePath );
                    _dirTree.collapsePath( tp );
                    _dtm.nodeStructureChanged( this );
                }
            }
            _fileView.setKeyboardEnabled( true );

            // end the wait cursor
            if ( waitCursor != null )
            {
                waitCursor.hide();
                waitCursor.dispose();
            }
            // Asks the URL's helper why listing failed: its message is shown when present,
            // otherwise the generic not-found message, which is also shown when verifyList does
            // not throw.
            if ( children == null && !nowait )
            {
            	try {
            		URLFileSystem.findHelper(_url).verifyList(_url);
            	} catch (IOException e) {
            		String error = e.getMessage();
            		if ( error != null ) {
                        showSpecificError( _url, error );
                    } else {
                        showNotFoundError( _url );
                    }
                    return;
            	}
                showNotFoundError( _url );
            }
        }
        
        /**
         * FileInfo attached by a native listing, or null.
         */
        private URLFileSystem.FileInfo getFileInfo()
        {
            Object  userObject = getUserObject();
            return
                userObject instanceof URLFileSystem.FileInfo ?
                    (URLFileSystem.FileInfo)userObject :
                    null;
        }
    }

    /**
     * Receives the chooser's widget events; each handler that checks _enabled does nothing while
     * UI.run or CL has it switched off, and most handlers just run a UI command.
     */
    private class L implements TreeSelectionListener, TreeWillExpandListener,
        ListDataListener, ListSelectionListener, ActionListener,
        PopupMenuListener, AncestorListener, DocumentListener,
        MouseListener, AWTEventListener
    {
        /**
         * Detects double-clicks in the file table for opening directories.
         */
        private final DoubleClickTrigger _trigger = new DoubleClickTrigger();
        private boolean     _enabled = true;
        /**
         * Location current when the location popup opened; put back when the popup is cancelled or
         * the new location ends up unlisted.
         */
        private URLNode     _lastSelectedNode;

        boolean isEnabled() { return _enabled; }

        void setEnabled( boolean enabled )
        {
            _enabled = enabled;
        }

        /**
         * Lists the directory synchronously before the tree expands it, so the expanded row shows
         * its children.
         */
        public void treeWillExpand( TreeExpansionEvent e )
        {
            TreePath    tp = e.getPath();
            URLNode     node = (URLNode)tp.getLastPathComponent();
            maybeLoadTreeNode( node, true, false );
        }

        public void treeWillCollapse( TreeExpansionEvent e ) { }

        /**
         * A tree selection change makes the selected tree node current and lists it.
         */
        public void valueChanged( TreeSelectionEvent e )
        {
            if ( _enabled )
                runNow( UI.SYNC_TO_TREE_SELECTION );
        }

        public void contentsChanged( ListDataEvent e )
        {
            // a change of the selected item in the location combo box
            if ( e.getType() == ListDataEvent.CONTENTS_CHANGED &&
                 e.getIndex0() == -1 && e.getIndex1() == -1 )
            {
                // The tooltip becomes the selected location's platform path, or none without a
                // selection.
                URLNode     selectedDirNode = getSelectedDirComboBoxNode();
                String      tip;
                if ( selectedDirNode != null )
                    tip = URLFileSystem.getPlatformPathName( selectedDirNode.getURL() );
                else
                    tip = null;
                _cbLocation.setToolTipText( tip );
            }
        }

        public void intervalAdded( ListDataEvent e ) { }

        public void intervalRemoved( ListDataEvent e ) { }

        /**
         * A table selection change updates the current node and the name field, then tells chooser
         * listeners.
         */
        public void valueChanged( ListSelectionEvent e )
        {
            if ( _enabled )
            {
                runNow( UI.SYNC_TO_LIST_SELECTION );
                fireListSelectionChanged( e );
            }
        }

        /**
         * Only the file-type combo box is handled; it applies the new filter and reselects the
         * typed name.
         */
        public void actionPerformed( ActionEvent e )
        {
            if ( _enabled )
            {
                Object  source = e.getSource();
                if ( source == null ) return;
                if ( source == _cbFileType )
                    runNow( UI.SYNC_TO_FILE_TYPE_COMBOBOX );
            }
        }

        public void popupMenuWillBecomeVisible( PopupMenuEvent e )
        {
            if ( _enabled )
                _lastSelectedNode = getSelectedDirComboBoxNode();
        }

        /**
         * Applies the chosen location, then puts the previous one back if the new node did not end
         * up listed.
         */
        public void popupMenuWillBecomeInvisible( PopupMenuEvent e )
        {
            if ( _enabled )
            {
                runNow( UI.SYNC_TO_LOCATION_COMBOBOX );
                URLNode     node = getSelectedDirComboBoxNode();
                // restore the previous location if the new one could not be opened
                if ( node != _lastSelectedNode && !node.isExpanded() )
                    _cbLocation.setSelectedItem( _lastSelectedNode );
            }
            _lastSelectedNode = null;
        }

        /**
         * Cancelling the popup restores the location it opened with.
         */
        public void popupMenuCanceled( PopupMenuEvent e )
        {
            if ( _enabled )
            {
                _cbLocation.setSelectedItem( _lastSelectedNode );
                _lastSelectedNode = null;
            }
        }

        /**
         * Once the chooser is placed in a window, the tree selection and listing are brought up to
         * date on the event thread.
         */
        public void ancestorAdded( AncestorEvent e )
        {
            runLater( UI.SYNC_TO_SHORTCUT_BUTTON );
        }

        public void ancestorMoved( AncestorEvent e ) { }

        public void ancestorRemoved( AncestorEvent e ) { }

        public void changedUpdate( DocumentEvent e ) { }

        /**
         * Typing updates the completion list with auto-fill allowed; with the popup disabled, the
         * table is refiltered and the typed name reselected.
         */
        public void insertUpdate( DocumentEvent e )
        {
            if ( _enabled )
            {
                if ( !_disableCompletionPopup )
                    runNow( UI.FILE_NAME_INSERT_UPDATE );
                else
                {
                    _lastSelectedNode = null;
                    runNow( UI.SYNC_TO_FILE_TYPE_COMBOBOX );
                }
            }
        }

        /**
         * Deleting updates the list without auto-fill, so the deleted characters are not filled
         * back in.
         */
        public void removeUpdate( DocumentEvent e )
        {
            if ( _enabled )
            {
                if ( !_disableCompletionPopup )
                    runNow( UI.FILE_NAME_REMOVE_UPDATE );
                else
                {
                    _lastSelectedNode = null;
                    runNow( UI.SYNC_TO_FILE_TYPE_COMBOBOX );
                }
            }
        }

        /**
         * A double-clicked directory in the file table is opened with a background listing;
         * double-clicked files are left to Dlg.
         */
        public void mouseClicked( MouseEvent e )
        {
            if ( ( _forceUseList || _selectionScope != DIRECTORIES_ONLY ) &&
                 _trigger.isDoubleClick(e) )
            {
                URLNode   fileNode = _fileView.getNodeAt( e.getPoint() );
                if ( fileNode != null && !fileNode.isLeaf() )
                    maybeLoadTreeNode( fileNode, false, true );
            }
        }

        public void mouseEntered( MouseEvent e ) { }

        public void mouseExited( MouseEvent e ) { }

        public void mousePressed( MouseEvent e ) { }

        public void mouseReleased( MouseEvent e ) { }

        /**
         * Hides the completion list when anything outside of it is
         * moved, activated, clicked or focused.
         */
        public void eventDispatched( AWTEvent e )
        {
            // Only component events count; the popup is hidden by activity outside it and the name
            // field.
            Object      source = e.getSource();
            Component   component = source instanceof Component ? (Component)source : null;
            if ( component == null ) return;

            switch ( e.getID() )
            {
                // Moving or resizing anything outside the popup's window hides it, since its
                // screen position was computed once when it was created.
                case ComponentEvent.COMPONENT_MOVED:
                case ComponentEvent.COMPONENT_RESIZED:
                    if ( source != _completionWindow &&
                         SwingUtilities.windowForComponent(component) != _completionWindow )
                        runNow( UI.HIDE_COMPLETION_LIST );
                    break;

                case WindowEvent.WINDOW_ICONIFIED:
                    if ( source != _completionWindow )
                        runNow( UI.HIDE_COMPLETION_LIST );
                    break;

                case WindowEvent.WINDOW_ACTIVATED:
                    // Activating the chooser dialog itself keeps the popup; any other window hides
                    // it.
                    if ( source != _completionWindow && source != _urlChooserDialog )
                        runNow( UI.HIDE_COMPLETION_LIST );
                    break;

                // Clicks in the name field or inside the popup keep it open.
                case MouseEvent.MOUSE_PRESSED:
                    if ( source != _tfFileName && source != _completionWindow &&
                         SwingUtilities.windowForComponent(component) != _completionWindow )
                        runNow( UI.HIDE_COMPLETION_LIST );
                    break;

                // Focus going to the name field, its label or the popup keeps it open.
                case FocusEvent.FOCUS_GAINED:
                    if ( source != _tfFileName && source != _lblFileName &&
                         source != _completionWindow &&
                         SwingUtilities.windowForComponent(component) != _completionWindow )
                        runNow( UI.HIDE_COMPLETION_LIST );
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Sorts directories before files when asked, then by file name, case-sensitive or not; nulls
     * sort first.
     */
    private static class URLNodeComparator implements Comparator
    {
        private final boolean _dirsBeforeFiles;
        private final boolean _caseSensitive;

        public URLNodeComparator( boolean dirsBeforeFiles,
                                  boolean caseSensitive )
        {
            _dirsBeforeFiles = dirsBeforeFiles;
            _caseSensitive = caseSensitive;
        }

        public int compare( Object o1, Object o2 )
        {
            if ( o1 == o2 ) return 0;
            if ( o1 == null ) return -1;
            if ( o2 == null ) return 1;

            URL         url1 = ((URLNode)o1).getURL();
            URL         url2 = ((URLNode)o2).getURL();
            // e.g. src/ sorts before a.txt, and with case-insensitive names Beta sorts after
            // alpha.
            if ( _dirsBeforeFiles )
            {
                boolean     isDir1 = URLFileSystem.isDirectoryPath(url1);
                boolean     isDir2 = URLFileSystem.isDirectoryPath(url2);
                if ( isDir1 != isDir2 )
                    return isDir1 ? -1 : 1;
            }
                    
            String      name1 = URLFileSystem.getFileName( url1 );
            String      name2 = URLFileSystem.getFileName( url2 );
            if ( _caseSensitive )
                return name1.compareTo( name2 );
            return name1.compareToIgnoreCase( name2 );
        }
    }

    /**
     * Dialog used by showDialog: OK runs approveSelection and closes only when it returns true,
     * and double-clicks in the views act as OK.
     */
    private class Dlg extends TDialog implements MouseListener
    {
        Dlg( TDialogLauncher launcher, Frame parentFrame,
             Traversable content, String approveText )
        {
            super( launcher, parentFrame );
            init( content, approveText );
        }

        Dlg( TDialogLauncher launcher, Dialog parentDialog,
             Traversable content, String approveText )
        {
            super( launcher, parentDialog );
            init( content, approveText );
        }

        /**
         * Resizable, with the OK text chosen by showDialog and initial focus in the name field.
         */
        private void init( Traversable content, String approveText )
        {
            setResizable( true );
            setOKButtonText( approveText );
            setContent( content.getComponent() );
            setInitialFocus( _tfFileName );
        }

        /**
         * @see oracle.ide.panels.TDialog#dismissDialog(boolean)
         **/
        protected void dismissDialog( boolean canceled )
        {
            // Cancel always closes.
            if ( canceled )
            {
                cancelSelection();
                super.dismissDialog( canceled );
            }
            else
            {
                // OK is disabled while approveSelection runs, since it may open message boxes, and
                // is then restored to its previous state.
                boolean okEnabled = isOKButtonEnabled();
                setOKButtonEnabled( false );
                boolean approved = approveSelection();
                setOKButtonEnabled( okEnabled );
                // A false result keeps the dialog open, e.g. after opening a directory.
                if ( approved )
                    super.dismissDialog( canceled );
            }
        }
        
        private final DoubleClickTrigger _trigger = new DoubleClickTrigger();
        
        /**
         * A double-click on a selected tree row or on a file in the table acts as OK;
         * double-clicked table directories are opened by L instead.
         */
        public void mouseClicked( MouseEvent e )
        {
            if ( _trigger.isDoubleClick(e) )
            {
                Point pt = e.getPoint();
                if ( !_forceUseList && _selectionScope == DIRECTORIES_ONLY )
                {
                    int     row = _dirTree.getRowForLocation(pt.x, pt.y);
                    if ( _dirTree.isRowSelected(row) )
                        dismissDialog( false );
                }
                else
                {
                    final URLNode fileNode = _fileView.getNodeAt( pt );
                    if( null != fileNode && fileNode.isLeaf() )
                    {
                        dismissDialog( false );
                    }
                }
            }
        }

        public void mousePressed( MouseEvent e ) { }

        public void mouseReleased( MouseEvent e ) { }

        public void mouseEntered( MouseEvent e ) { }

        public void mouseExited( MouseEvent e ) { }    }

    /**
     * Name field that handles completion popup keys before normal editing.
     */
    private class TF extends JTextField
    {
        private final boolean               _doTabCompletion;
        
        public TF()
        {
            // With the jdev.tab.completion property set, Tab is removed from the forward traversal
            // keys so processKeyEvent receives it.
            _doTabCompletion = Boolean.getBoolean( "jdev.tab.completion" );
            if ( _doTabCompletion )
                setFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
                                       Collections.EMPTY_SET );
        }
        
        /**
         * Escape, Up and Down are consumed and never reach the field while the popup is open; Page
         * Up and Page Down are consumed but still passed on.
         */
        protected void processKeyEvent( KeyEvent e )
        {
            if ( !_disableCompletionPopup &&
                    e.getID() == KeyEvent.KEY_PRESSED )
            {
                int     keyCode = e.getKeyCode();
                // Tab completes from the popup when it is open, otherwise moves focus on as Tab
                // normally would.
                if ( keyCode == KeyEvent.VK_TAB && _doTabCompletion )
                {
                    boolean focusNextComponent;
                    if ( _completionWindow != null )
                    {                        
                        runNow( UI.TAB_COMPLETION );
                        focusNextComponent = false;
                    }
                    else
                        focusNextComponent = true;

                    if ( focusNextComponent )
                        KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent( this );
                    e.consume();
                }
                else if ( _completionWindow != null )
                {
                    switch ( keyCode )
                    {
                        case KeyEvent.VK_ESCAPE:
                            runNow( UI.HIDE_COMPLETION_LIST );
                            e.consume();
                            return;

                        case KeyEvent.VK_PAGE_UP:
                            runNow( UI.PAGE_UP_COMPLETION );
                            e.consume();
                            break;

                        case KeyEvent.VK_PAGE_DOWN:
                            runNow( UI.PAGE_DOWN_COMPLETION );
                            e.consume();
                            break;

                        case KeyEvent.VK_DOWN:
                            runNow( UI.SELECT_NEXT_COMPLETION );
                            e.consume();
                            return;

                        case KeyEvent.VK_UP:
                            runNow( UI.SELECT_PREV_COMPLETION );
                            e.consume();
                            return;
                    }
                }
            }
            super.processKeyEvent( e );
        }

        protected void clear()
        {
            setText( "" );
        }
    }

    /**
     * List shown in the completion popup; entries are nodes, shown and written into the field with
     * the path typed before the last separator.
     */
    private class CL extends JList 
        implements KeyListener, ListSelectionListener, MouseListener
    {
        /**
         * Typed path before the last component, e.g. src/ for src/ma, put in front of each entry
         * name.
         */
        private String      _pathPrefix = "";

        CL()
        {
            setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
            setCellRenderer( new LCR2() );
            setVisibleRowCount( 7 );
            addKeyListener( this );
            addListSelectionListener( this );
            addMouseListener( this );
        }

        /**
         * Never focus traversable, so focus stays in the name field while the popup is open.
         */
        public boolean isFocusTraversable() { return false; }

        String getPathPrefix()
        {
            return _pathPrefix;
        }

        void setPathPrefix( String pathPrefix )
        {
            _pathPrefix = pathPrefix != null ? pathPrefix : "";
        }

        /**
         * Writes the selected entry into the name field with L switched off, so the write does not
         * rebuild the list; roots are written as full platform paths.
         */
        public void valueChanged( ListSelectionEvent e )
        {
            boolean     isEnabled = _listener.isEnabled();
            try
            {
                _listener.setEnabled( false );
                URLNode     urlNode = (URLNode)getSelectedValue();
                if ( urlNode != null )
                {
                    URL     url = urlNode.getURL();
                    if ( URLFileSystem.isRoot(url) )
                        setFileNameURL( URLFileSystem.getPlatformPathName(url) );
                    else
                        setFileNameURL
                            ( _pathPrefix + URLFileSystem.getFileName(url) );
                }
            }
            finally
            {
                _listener.setEnabled( isEnabled );
            }
        }

        /**
         * Enter hides the popup and acts as OK of the chooser dialog, if there is one; Escape only
         * hides it.
         */
        public void keyPressed( KeyEvent e )
        {
            switch ( e.getKeyCode() )
            {
                case KeyEvent.VK_ENTER:
                {
                    runNow( UI.HIDE_COMPLETION_LIST );
                    if ( _urlChooserDialog != null )
                        _urlChooserDialog.dismissDialog( false );
                    break;
                }
                case KeyEvent.VK_ESCAPE:
                    runNow( UI.HIDE_COMPLETION_LIST );
                    e.consume();
                    break;
            }
        }

        public void keyReleased( KeyEvent e ) { }

        public void keyTyped( KeyEvent e ) { }

        private final DoubleClickTrigger _trigger = new DoubleClickTrigger();
        
        /**
         * Any click hides the popup; a double-click also acts as OK.
         */
        public void mouseClicked( MouseEvent e )
        {
            runNow( UI.HIDE_COMPLETION_LIST );
            if ( _trigger.isDoubleClick(e) && _urlChooserDialog != null )
                _urlChooserDialog.dismissDialog( false );
        }

        public void mousePressed( MouseEvent e ) { }

        public void mouseReleased( MouseEvent e ) { }

        public void mouseEntered( MouseEvent e ) { }

        public void mouseExited( MouseEvent e ) { }

        /**
         * Draws each entry with its icon and the path prefix.
         */
        private final class LCR2 extends DefaultListCellRenderer
        {
            LCR2() { setBorder( BorderFactory.createEmptyBorder( 0, 2, 0, 0 ) ); }

            public Component getListCellRendererComponent( JList  list, Object value,
                                                           int    index, boolean isSelected,
                                                           boolean cellHasFocus )
            {
                JLabel      label = (JLabel)super.getListCellRendererComponent
                    ( list, value, index, isSelected, cellHasFocus );
                setLabelIcon( label, value, false );
                setText( _pathPrefix + value.toString() );
                setEnabled( list.isEnabled() );
                return label;
            }
        }
    }
    
	/**
	 * GUI container aggregating a set of shortcut buttons and displaying them
	 * vertically in order to provide quick navigation to favorite directories.
	 * Shortcut buttons are dynamically added and removed from this shortcut bar
	 * upon request, allowing the ShortcutBar to grow and shrink as needed.
	 * The ShortcutBar contains a scrollbar to manage scrolling.
	 */
	private class ShortcutBar extends JPanel implements ComponentListener
	{
		/**
		 * Vertical toolbar holding the buttons, not floatable, scrolling in whole buttons.
		 */
		private final class ShortcutPanel extends JToolBar implements Scrollable
		{
			public ShortcutPanel()
			{
				super(JToolBar.VERTICAL);
				setFloatable(false);
				setRollover( true );
				setOpaque( false );
				setBorder( BorderFactory.createEmptyBorder() );
			}
			
			/**
			 * The viewport is one button wide and as tall as the span from the top of the file
			 * view to the bottom of the file-type combo box.
			 */
			public Dimension getPreferredScrollableViewportSize()
			{
				return new Dimension(SHORTCUT_BUTTON_SIZE.width,
				                     _cbFileType.getY()
				                         + _cbFileType.getHeight()
				                         - _fileView.getY());
			}
		
		    /**
		     * Vertical scrolling: scroll by multiples of the shortcut button height
		     * Horizontal scrolling: scroll by multiples of the shortcut button width
		     */
			public int getScrollableBlockIncrement(final Rectangle visibleRect,
		                                    	   final int orientation,
		                                    	   final int direction)
			{
				// Rounds the visible extent down to whole buttons; e.g. a 250 pixel high view
				// scrolls by 240, four 60 pixel buttons.
				return orientation == SwingConstants.VERTICAL ? 
				        visibleRect.height / SHORTCUT_BUTTON_SIZE.height * SHORTCUT_BUTTON_SIZE.height 
				      : visibleRect.width / SHORTCUT_BUTTON_SIZE.width * SHORTCUT_BUTTON_SIZE.width;
			}
		
		    /**
		     * Vertical scrolling: scroll by the shortcut button height
		     * Horizontal scrolling: scroll by the shortcut button width
		     */
			public int getScrollableUnitIncrement(final Rectangle visibleRect,
		                                   		  final int orientation,
		                                   		  final int direction)
			{
				return orientation == SwingConstants.VERTICAL ?
				          SHORTCUT_BUTTON_SIZE.height : 
				          SHORTCUT_BUTTON_SIZE.width;
			}
		
			public boolean getScrollableTracksViewportHeight()
			{
				return false;
			}
		
			public boolean getScrollableTracksViewportWidth()
			{
				return false;
			}
			
			/**
			 * Shows the shortcut bar as soon as a shortcut is added
			 */
			protected void addImpl(final Component component,
					               final Object constraints,
					               final int index)
			{
				// Showing the bar on every add makes it appear with the first shortcut.
				super.addImpl(component, constraints, index);
				ShortcutBar.this.setVisible(true);
			}
			
			/**
			 * Hides the shortcut bar when all shortcuts are removed
			 */
			public void removeAll()
			{
			    super.removeAll();
			    ShortcutBar.this.setVisible(false);
			}
			
		}
		
		/**
		 * Button with icon and text that jumps to a directory, offering to create it when missing.
		 */
		private final class ShortcutButton extends JButton implements ActionListener
		{
			private final URL _targetURL;
			
			public ShortcutButton(final Icon icon, final String description, final URL url)
			{
				super(icon);
				setMargin(new Insets(1, 1, 1, 1));
				setMinimumSize(SHORTCUT_BUTTON_SIZE);
				setPreferredSize(SHORTCUT_BUTTON_SIZE);
				setMaximumSize(SHORTCUT_BUTTON_SIZE);
				setOpaque(false);
				// A file URL targets its parent directory; a directory URL is normalised with
				// URLFactory.newURL(url, "").
				_targetURL = URLFileSystem.isDirectoryPath(url)
				           ? URLFactory.newURL(url, "")
				           : URLFileSystem.getParent(url);
                // A null icon falls back to a folder icon.
                if ( icon == null )
                    setIcon( OracleIcons.getIcon( "folder.png" ) ); //NOI18N
				setText(description);
				setToolTipText(NetArb.format(10,
				                                   description,
				                                   URLFileSystem.getPlatformPathName(_targetURL)));
				setHorizontalTextPosition( SwingConstants.CENTER );
				setVerticalTextPosition( SwingConstants.BOTTOM );
				addActionListener(this);
			}
			
			public void actionPerformed(final ActionEvent e)
			{
                // A missing target is created only after confirmation; it is then added under the
                // current location node, or selected directly when there is none.
                if ( !URLFileSystem.exists( _targetURL ) )
                {
                    String msg = String.format(
                        DirOptionsArb.getString( 31 ), 
                        URLFileSystem.getPlatformPathName(_targetURL) );
                    boolean okToCreate = MessageDialog.confirm(
                        SwingUtils.getToplevelWindow(), msg, 
                               IdeArb.getString( 237 ), 
                               null );
                    if ( !okToCreate ) return;
                    try
                    {
                        final URLNode  curDirNode = getSelectedDirComboBoxNode();
                        if ( !URLFileSystem.mkdirs( _targetURL ) )
                            JOptionPane.showMessageDialog( URLChooser.this, NetArb.getString(25),
                                    NetArb.getString(23),
                                    JOptionPane.ERROR_MESSAGE );
                        else if ( curDirNode != null )
                            curDirNode.insertDir( _targetURL );
                        else
                            setSelectedURLImpl( _targetURL, false );
                    }
                    catch ( Throwable ex )
                    {
                        ex.printStackTrace();
                        JOptionPane.showMessageDialog( URLChooser.this, NetArb.getString(25),
                                NetArb.getString(23),
                                JOptionPane.ERROR_MESSAGE );
                    }
                }
                else
                {
        			// An existing target becomes current without touching the name field, and
        			// focus goes back to that field.
        			setSelectedURLImpl(_targetURL, false);
        			_tfFileName.requestFocus();
                }
			}
		}
		
		private final JScrollPane     _shortcutScrollPane;
		private final ShortcutPanel   _shortcutPanel;
		
		/**
		 * Starts hidden and stays hidden until the first shortcut is added.
		 */
		public ShortcutBar()
		{
			final BoxLayout layout = new BoxLayout(this, BoxLayout.Y_AXIS);
			setLayout(layout);
			setBorder(BorderFactory.createLineBorder( UIManager.getLookAndFeelDefaults().
			        getColor( "controlShadow" ) ) );
			setVisible(false);
			
			_shortcutPanel = new ShortcutPanel();

			_shortcutScrollPane = new JScrollPane(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
			                                      ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			_shortcutScrollPane.setOpaque(false);
			_shortcutScrollPane.setBorder(BorderFactory.createEmptyBorder());
			_shortcutScrollPane.setViewportView(_shortcutPanel);
			_shortcutScrollPane.getViewport().setOpaque(false);
			// The vertical scroll bar's visibility changes the bar's width, so this listener
			// revalidates the chooser.
			_shortcutScrollPane.getVerticalScrollBar().addComponentListener(this);

			add(_shortcutScrollPane);
		}
		
		/**
		 * Add a shortcut button with the given icon,
		 * formatted description and URL to the ShortcutBar.
		 * @param icon the icon to display on the button
		 * @param description the short text description to display under the icon;
		 *                    also used in the tooltip
		 * @param url the URL to jump to on click of the shortcut button
		 */
		public void addShortcutButton(final Icon icon,
		                              final String description,
					                  final URL url)
		{
			// Shortcuts without a URL are dropped.
			if (url == null)
				return;
			
			final ShortcutButton shortcut = new ShortcutButton(icon, description, url);
			_shortcutPanel.add(shortcut);
		}
		
		/**
		 * Remove all shortcut buttons from the ShortcutBar
		 */
		public void removeShortcutButtons()
		{
			_shortcutPanel.removeAll();
		}
		
		/**
		 * Render a translucent white background
		 */
		public void paintComponent(final Graphics g)
		{
			// Paints the normal background, then 50% white over the clip, and restores the
			// previous composite.
			super.paintComponent(g);
			
			final Graphics2D g2 = (Graphics2D) g;
			
			final Composite oldComposite = g2.getComposite();
			final Rectangle clipRect = g2.getClipBounds();
			
			g2.setComposite(SHORTCUT_BACKGROUND_COMPOSITE);
			g2.setColor(Color.white);
			g2.fillRect(clipRect.x, clipRect.y,
			            clipRect.width, clipRect.height);
			g2.setComposite(oldComposite);
		}
	
		/**
		 * Returns the preferred size of the shortcut bar,
		 * adjusting for the scrollbar if necessary
		 */
		public Dimension getPreferredSize()
		{
			// Width is the toolbar's minimum width plus the insets of the toolbar, the bar and the
			// viewport, plus the scroll bar when visible; height spans the view and the name and
			// type rows.
			Dimension size = _shortcutPanel.getMinimumSize();
			int paneWidth = (size != null) ? size.width 
					                       : _shortcutPanel.getWidth();
			Insets insets = _shortcutPanel.getInsets();
			
			if (insets != null)
				paneWidth += insets.left + insets.right;
				
			insets = getInsets();
			
			if (insets != null)
				paneWidth += insets.left + insets.right;
			
			insets = _shortcutScrollPane.getViewport().getInsets();
			
			if (insets != null)
				paneWidth += insets.left + insets.right;
			
			final JScrollBar vsb =
					_shortcutScrollPane.getVerticalScrollBar();

			if (vsb != null && vsb.isVisible())
				paneWidth += vsb.getWidth();
				
			final int paneHeight = _cbFileType.getY()
			                           + _cbFileType.getHeight()
			                           - _fileView.getY();
			
			return new Dimension(paneWidth, paneHeight);
		}
		
		/**
		 * Returns the minimum size
		 */
		public Dimension getMinimumSize()
		{
			// Minimum, preferred and maximum are the same size, so the bar neither shrinks nor
			// grows with the chooser.
			return getPreferredSize();
		}
		
		/**
		 * Prevent the shortcut bar from growing past its
		 * preferred size
		 */
		public Dimension getMaximumSize()
		{
			return getPreferredSize();
		}
		
		/**
		 * Force a chooser revalidate on hide of the scrollbar
		 */
		public void componentHidden(final ComponentEvent e)
		{
			// Only the vertical scroll bar matters, since its showing or hiding changes the
			// preferred width.
			if (e.getSource() == _shortcutScrollPane.getVerticalScrollBar())
			{
				URLChooser.this.revalidate();
			}
		}
		
		/**
		 * Force a chooser revalidate on show of the scrollbar
		 */
		public void componentShown(final ComponentEvent e)
		{
			componentHidden(e);
		}
		
		/**
		 * Don't care
		 */
		public void componentMoved(final ComponentEvent e)
		{
			
		}
		
		/**
		 * Don't care
		 */
		public void componentResized(final ComponentEvent e)
		{
		    
		}
		
	}
	
	/**
	 * Row of navigation buttons beside the location box; each button exists only when its icon
	 * loaded, so every use checks for null.
	 */
	private class CommandBar extends JToolBar  implements ActionListener
    {
        private JButton   _btnBack;
        private JButton   _btnChdirToParent;
        private JButton   _btnNewDir;
        private JToggleButton   _btnListView;
        private JToggleButton   _btnDetailsView;

        public CommandBar()
        {
            setBorder( BorderFactory.createEmptyBorder() );
            setFloatable( false );
            setRollover( true );
            createButtons();
        }

        public void enableBackButton( boolean enabled )
        {
            if ( _btnBack != null )
                _btnBack.setEnabled( enabled );
        }

        public void enableUpDirButton( boolean enabled )
        {
            if ( _btnChdirToParent != null )
                _btnChdirToParent.setEnabled( enabled );
        }

        public void enableNewDirButton( boolean enabled )
        {
            if ( _btnNewDir != null )
                _btnNewDir.setEnabled( enabled );
        }

        /**
         * Forwards to the file view only when both toggles exist.
         */
        public void setDetailsView( boolean detailsView )
        {
            if ( _btnListView != null && _btnDetailsView != null )
            {
                _fileView.setDetailsView(detailsView);
            }
        }

        /**
         * Rebuilds the bar: directory-only shows just the new-folder button; other scopes show
         * back, up, new folder and, after a gap, the list and details toggles.
         */
        public void setSelectionScope( int selectionScope )
        {
            removeAll();
            if ( selectionScope == DIRECTORIES_ONLY )
            {
                if ( _btnNewDir != null ) add( _btnNewDir );
            }
            else
            {
                if ( _btnBack != null ) add( _btnBack );
                if ( _btnChdirToParent != null ) add( _btnChdirToParent );
                if ( _btnNewDir != null ) add( _btnNewDir );
                if ( _btnListView != null && _btnDetailsView != null )
                {
                    if ( getComponentCount() > 0 )
                        add( Box.createHorizontalStrut(5) );
                    add( _btnListView );
                    add( _btnDetailsView );
                }
            }
        }

        /**
         * Ignored while L is disabled; each button maps to a UI command or a details-mode change.
         */
        public void actionPerformed( ActionEvent e )
        {
            if ( _listener.isEnabled() )
            {
                Object  source = e.getSource();
                if ( source == null ) return;

                if ( source == _btnBack )
                    runNow( UI.POP_LAST_DIRECTORY );
                else if ( source == _btnChdirToParent )
                    runNow( UI.CHDIR_TO_PARENT );
                else if ( source == _btnNewDir )
                    runNow( UI.NEW_DIR );
                else if ( source == _btnListView )
                    setDetailsView( false );
                else if ( source == _btnDetailsView )
                    setDetailsView( true );
            }
        }
        
        private JButton createButton( Icon icon, String tooltip )
        {
            JButton  button = new JButton(icon);
            initButton(button, tooltip);
            return button;
        }
        
        private JToggleButton createToggleButton(Icon icon, String tooltip)
        {
            JToggleButton button = new JToggleButton(icon);
            initButton(button, tooltip);
            return button;
        }
        
        private void initButton(AbstractButton button,
                                String tooltip)
        {
            button.setMargin( new Insets(1, 1, 1, 1) );
            button.addActionListener( this );
            if ( tooltip != null )
                button.setToolTipText(tooltip);
        }

        /**
         * Back starts disabled until the history holds two entries; the list toggle starts
         * selected, grouped with the details toggle.
         */
        private void createButtons()
        {
            Icon    backIcon = OracleIcons.getIcon( "navigateBack.png" ); //NOI18N
            if ( backIcon != null )
            {
                _btnBack = createButton( backIcon,
                                        NetArb.getString(5) );
                _btnBack.setEnabled( false );
            }
            else
                _btnBack = null;

            Icon    upDirIcon = OracleIcons.getIcon( "upFolder.png" ); //NOI18N
            if ( upDirIcon != null )
                _btnChdirToParent = createButton( upDirIcon,
                                                 NetArb.getString(6) );
            else
                _btnChdirToParent = null;

            Icon    newDirIcon = OracleIcons.getIcon( "folderNew.png" ); //NOI18N
            if ( newDirIcon != null )
                _btnNewDir = createButton
                    ( newDirIcon, NetArb.getString(7) );
            else
                _btnNewDir = null;

            Icon    listViewIcon = OracleIcons.getIcon( "bullist.png" ); //NOI18N
            Icon    detailsViewIcon = OracleIcons.getIcon( "table.png" ); //NOI18N
            if ( listViewIcon != null && detailsViewIcon != null )
            {
                _btnListView = createToggleButton
                    ( listViewIcon, NetArb.getString(8) );
                _btnDetailsView = createToggleButton
                    ( detailsViewIcon, NetArb.getString(9) );
                ButtonGroup     group = new ButtonGroup();
                group.add( _btnListView );
                group.add( _btnDetailsView );
                _btnListView.setSelected( true );
            }
            else
                _btnDetailsView = _btnListView = null;
        }
    }
	
	/**
	 * Panel around the file table: it forwards selection, listing and listener calls and can
	 * swallow key presses while a background listing runs.
	 */
	private class FileView extends JPanel implements KeyListener
	{
		private final FileTable _fileTable;
		private final JScrollPane _fileScrollPane;
		
		public FileView()
		{
			_fileTable = new FileTable();
			_fileScrollPane = _fileTable.getScrollPaneForTable();
			// The table starts in multiple selection; setSelectionMode later narrows it.
			setSelectionMode(MULTIPLE_INTERVAL_SELECTION);
			
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
			add(_fileScrollPane);
		}
		
		public void clearSelection()
		{
			_fileTable.clearSelection();
		}
		
		public URLNode getNodeAt( Point p )
		{
		    return _fileTable.getNodeAt( p );
		}
		
        public URLNode getSelectedNode()
        {
            return _fileTable.getSelectedNode();
        }
		
		public URL getSelectedURL()
		{
		    URLNode node = getSelectedNode();
			return node != null ? node.getURL() : null;
		}
		
		public Object[] getSelectedValues()
		{
			return _fileTable.getSelectedValues();
		}
		
		public void resetSelection()
		{
			_fileTable.resetSelection();
		}
		
		public void setDetailsView(boolean detailsView)
		{
			_fileTable.setDetailsView(detailsView);
			_fileTable.updateColumnHeader();
		}
		
		public boolean isDetailsView()
		{
			return _fileTable.isDetailsView();
		}
		
		/**
		 * Disabling adds this panel as key listener, which beeps and consumes key presses;
		 * enabling removes it again.
		 */
		public void setKeyboardEnabled(boolean enabled)
		{
		    if(enabled)
		        _fileTable.removeKeyListener(this);
		    else
		        _fileTable.addKeyListener(this);
		}
		
		public void setSelectionMode(int selectionMode)
		{
			_fileTable.setSelectionMode(selectionMode);
		}
		
		/**
		 * Installs a new selection model copying the given model's mode, anchor and lead, not the
		 * model itself.
		 */
		public void setSelectionModel(ListSelectionModel model)
		{
			if(model != null)
			{
				ListSelectionModel newModel = new DefaultListSelectionModel();
				
				newModel.setSelectionMode(model.getSelectionMode());
				newModel.setAnchorSelectionIndex(model.getAnchorSelectionIndex());
				newModel.setLeadSelectionIndex(model.getLeadSelectionIndex());
				
				_fileTable.setSelectionModel(newModel);
			}
		}
		
		public void updateList(URLNode node, URLFilter filter)
		{
			_fileTable.updateList(node, filter);
		}
		
		/**
		 * With forceRepaint the empty table paints at once, before a synchronous relisting holds
		 * the event thread.
		 */
		public void clearList(boolean forceRepaint)
		{
			_fileTable.clearList();
			if (forceRepaint)
				paint(getGraphics());
		}
		
		public void updateSelectedFile(String filename)
		{
			_fileTable.updateSelectedFile(filename);
		}
		
		public void addViewMouseListener(MouseListener l)
		{
			_fileTable.addMouseListener(l);
		}
		
		public void removeViewMouseListener(MouseListener l)
		{
			_fileTable.removeMouseListener(l);
		}
		
		public void addViewListSelectionListener(ListSelectionListener l)
		{
			_fileTable.getSelectionModel().addListSelectionListener(l);
		}
		
		public void removeViewListSelectionListener(ListSelectionListener l)
		{
			_fileTable.getSelectionModel().removeListSelectionListener(l);
		}
		
        /**
         * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
         */
        public void keyTyped( KeyEvent e )
        {
        }
        
        /**
         * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
         */
        public void keyPressed( KeyEvent e )
        {
            // consume this so the file table doesn't respond
            Toolkit.getDefaultToolkit().beep();
            e.consume();
        }
        
        /**
         * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
         */
        public void keyReleased( KeyEvent e )
        {
        }
		
		/**
		 * Sorted table of the current directory: column 0 holds the node, columns 1 and 2 size and
		 * date objects that sort directories first; only the name column takes the selection.
		 */
		private class FileTable extends NiceTable implements FocusListener
		{
			private final FileTableModel _model;
	        private final KeyNavigationManager      _knm = new KeyNavigationManager();
			
			public FileTable()
			{
				super(null);
				
				_model = new FileTableModel();
				// Null traversal keys make the table inherit them from its parent.
				setFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
									   null );
				setFocusTraversalKeys( KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
									   null );
		        // The key navigation manager sees key events before and after the table handles
		        // them.
		        _knm.setKeyComponentAdapter( new KeyNavigationManager.TableKeyAdapter(this) );
				addFocusListener(this);
				
				setModel(_model);
				setSorted(true);
				setDefaultRenderer(URLNode.class, new URLNodeCellRenderer());
				setDefaultRenderer(FileSize.class, new NoSelectionCellRenderer());
				setDefaultRenderer(FileDate.class, new NoSelectionCellRenderer());
				// Enter, Backspace, the selection keys and Ctrl+Space work while the table has
				// focus.
				addKeyboardAction( this, new TableDescendDirectoryAction(),
								   TableDescendDirectoryAction.KEY,
								   TABLE_DESCEND_KEYSTROKE );
				addKeyboardAction( this, new TableAscendDirectoryAction(),
								   TableAscendDirectoryAction.KEY,
								   TABLE_ASCEND_KEYSTROKE );
				addKeyboardAction( this, new TableSelectCurrentAction(),
								   TableSelectCurrentAction.KEY,
								   TABLE_SELECT_CURRENT_KEYSTROKES );
				addKeyboardAction( this, new TableToggleSelectAction(),
								   TableToggleSelectAction.KEY,
								   TABLE_TOGGLE_SELECT_KEYSTROKE );
			}
			
			/**
			 * List view drops the size and date columns and lets the name column fill the width;
			 * details view restores them with horizontal scrolling.
			 */
			public void setDetailsView(boolean detailsView)
			{
				_model.setDetailsView(detailsView);
				setAutoResizeMode(detailsView ? AUTO_RESIZE_OFF : AUTO_RESIZE_SUBSEQUENT_COLUMNS);
				if (!detailsView)
					removeDetailColumns();
				else
					addDetailColumns();
			}
			
			public boolean isDetailsView()
			{
				return _model == null ? false : _model.isDetailsView();
			}
			
			/**
			 * Selects the row whose name equals the typed name, otherwise clears the selection
			 * while keeping row 0 as anchor.
			 */
			public void updateSelectedFile(String filename)
			{
				int row = _model.findNode(filename);

				if (row >= 0)
					selectRow(row);
				else
					resetSelection();
			}
			
			/**
			 * Selecting and then deselecting row 0 leaves no selection but an anchor at 0, from
			 * which the selection keys start.
			 */
			public void resetSelection()
			{
				if (getModel().getRowCount() > 0)
				{
					selectRow(0);
					removeRowSelectionInterval(0, 0);
				}
			}
			
			public void clearList()
			{
				_model.setData(new URLNode[0]);
			}
			
			/**
			 * Null empties the table; otherwise the node's children, filtered by filter and
			 * directory mode, become the rows.
			 */
			public void updateList(URLNode node, URLFilter filter)
			{
				if (node == null)
					clearList();
				else
				{
                    int dirMode;
                    // The tree case excludes directories; list mode shows only directories for
                    // directory-only scope, and for other scopes all directories plus the filtered
                    // files.
                    if ( !_forceUseList && _selectionScope == DIRECTORIES_ONLY )
                    {
                        dirMode = URLNode.DIRS_ALWAYS_EXCLUDED;
                    }
                    else
                        dirMode =
                            _selectionScope == DIRECTORIES_ONLY
                            ? URLNode.DIRS_ONLY
                            : URLNode.DIRS_ALWAYS_INCLUDED;
					Vector files = node.getFiles(filter, dirMode);
					URLNode[] children = (URLNode[])
					                         files.toArray(new URLNode[files.size()]);
					_model.setData(children);
				}
			}
			
			/**
			 * Returns the nodes of the selected rows in view order.
			 */
			public Object[] getSelectedValues()
			{
				int[] rows = getSelectedRows();
				Object[] ret = new Object[rows.length];

				for (int i = 0; i < rows.length; ++i)
					ret[i] = getModel().getValueAt(rows[i], 0);
				
				return ret;
			}
			
			public URLNode getSelectedNode()
			{
				// Node of the lowest selected row, or null when nothing is selected.
				int row = getSelectedRow();
				return row >= 0 ?
					        (URLNode) getModel().getValueAt(row, 0)
							: null;
			}
			
			/**
			 * Node under a point, only when the point is over the name column; size and date cells
			 * return null.
			 */
			public URLNode getNodeAt(Point p)
			{
				int col = columnAtPoint( p );
				if ( col != convertColumnIndexToView(0) )
				    return null;

                int row = rowAtPoint(p);
				return col >= 0 && row >= 0 ?
					           (URLNode) getModel().getValueAt(row, 0)
							   : null;
			}
			
			/**
			 * Moves the column selection back to the name column and
			 * repaints the selection.
			 * @see FocusListener#focusGained
			 */
			public void focusGained( FocusEvent e )
			{
				// In details view the column lead and anchor are moved back to the name column, so
				// the selection shows there when focus returns.
				if ( isDetailsView() )
				{
					ListSelectionModel columnSelectionModel =
							getColumnModel().getSelectionModel();
					int anchorColumn = columnSelectionModel.getAnchorSelectionIndex();
					int leadColumn = columnSelectionModel.getLeadSelectionIndex();
					int urlnodeColumn = convertColumnIndexToView(0);
					if ( leadColumn == -1 || leadColumn == urlnodeColumn )
					{
						if ( anchorColumn == -1 || anchorColumn == urlnodeColumn )
							;
						else
							changeSelection( getSelectionModel().getAnchorSelectionIndex(),
								 			 urlnodeColumn,
								 			 false, false );
					}
					else
						changeSelection( getSelectionModel().getAnchorSelectionIndex(),
								 		 urlnodeColumn,
								 		 false, false );
				}
				repaintSelectedRows();
			}
			
			/**
			 * Results in a selection repaint.
			 * @see FocusListener#focusLost
			 */
			public void focusLost( FocusEvent e )
			{
				repaintSelectedRows();
			}
			
			/**
			 * Any selection change aimed at the size or date column is ignored, so cells there
			 * never become lead or anchor.
			 */
			public void changeSelection( int row, int column, boolean toggle,
													boolean extend )
			{
				if ( column == -1 || column == convertColumnIndexToView(0) )
					super.changeSelection( row, column, toggle, extend );
			}
			
            /**
			 * Sets focus traversal support.
			 * @see Container#isManagingFocus
			 */
			public boolean isManagingFocus()
			{
				return false;
			}
			
            /**
             * Sizes the columns on the first layout in the details view.
             * @see java.awt.Container#doLayout
             */
            public void doLayout()
            {
                // Columns are fitted once, on the first layout in details view.
                if ( !_columnsSized && isDetailsView() )
                {
					initColumnSizes();
                    _columnsSized = true;
                }
            	super.doLayout();
            }
                
            private boolean _columnsSized;

			/**
			 * Lets the key navigation manager see key events before and
			 * after the table handles them.
			 */
            protected void processKeyEvent( KeyEvent e )
            {
                if ( _knm != null )
                    _knm.preProcessKeyEvent(e);
                super.processKeyEvent(e);
                if ( _knm != null )
                    _knm.postProcessKeyEvent(e);
            }

            /**
             * Shows or hides the column header once the table is placed in
             * a scroll pane.
             * @see NiceTable#configureEnclosingScrollPane
             */
            protected void configureEnclosingScrollPane()
            {
            	super.configureEnclosingScrollPane();
            	updateColumnHeader();
            }
			
            /**
             * The header is visible, and installed in the scroll pane, only in details view.
             */
            protected void updateColumnHeader()
            {
				getTableHeader().setVisible( isDetailsView() );
				Container p = getParent();
				if ( p instanceof JViewport )
				{
					Container gp = p.getParent();
					if ( gp instanceof JScrollPane )
					{
						JScrollPane scrollPane = (JScrollPane)gp;
						scrollPane.setColumnHeaderView( 
									isDetailsView() ? getTableHeader() : null );
					}
				}
			}
			
			private void repaintSelectedRows()
			{
				repaint();
			}
			
			/**
			 * Column -1 selects the row without changing the column selection.
			 */
			private void selectRow(int row)
			{
				changeSelection(row, -1, false, false);
			}
			
            private TableColumn[] columns;
            
            /**
             * Stashes every non-name column by view index and removes it, walking down so removals
             * never shift an index still to be visited; the name column's slot holds null.
             */
            private void removeDetailColumns()
            {
                if ( columns == null )
                {
					TableColumnModel columnModel = getColumnModel();
					int columnCount = columnModel.getColumnCount();
					columns = new TableColumn [columnCount ]; 
					int urlNodeIndex = convertColumnIndexToView(0);
					for ( int i = columnCount; --i >= 0; )
					{
						if ( i != urlNodeIndex )
						{
							TableColumn column = columnModel.getColumn(i);
							columns[i] = column;
							columnModel.removeColumn(column);
						}
						else
							columns[i] = null;
					}
				}
			}
			
            /**
             * Re-adds columns in index order; at the null slot the name column is removed and
             * appended, so it returns to its old place. e.g. [Size, null, Date] over a model
             * holding [Name] gives [Name, Size], then [Size, Name], then [Size, Name, Date].
             */
            private void addDetailColumns()
			{
				if ( columns != null )
				{
					TableColumnModel columnModel = getColumnModel();
					TableColumn urlNodeColumn = columnModel.getColumn(0);
					for ( int i = 0; i < columns.length; ++i )
					{
						TableColumn column = columns[i];
						if ( column != null )
							columnModel.addColumn(column);
						else
						{
							columnModel.removeColumn(urlNodeColumn);
							columnModel.addColumn(urlNodeColumn);
						}
					}
						
					columns = null;
				}
			}
			
            /**
             * Sets each column to the widest of its header and cells, then spreads any spare
             * viewport width over the three columns.
             */
            private void initColumnSizes()
            {
				TableColumnModel columnModel = getColumnModel();
				int nrows = getRowCount();
				int ncols = columnModel.getColumnCount();
				int totalwidth = 0;
				for ( int col = 0; col < ncols; ++col )
				{
					TableColumn column = columnModel.getColumn(col);
					Component comp =
						getTableHeader().getDefaultRenderer().
								getTableCellRendererComponent
							( this, column.getHeaderValue(), false, false, -1, col);
					int width = comp.getPreferredSize().width;
					Class columnClass = getColumnClass(col);
					for ( int row = 0; row < nrows; ++row )
					{
						comp =
							getDefaultRenderer( columnClass ).
								getTableCellRendererComponent
								( this, getValueAt(row, col), false, false, row, col );
						width = Math.max( width, comp.getPreferredSize().width );
					}
					column.setPreferredWidth( width );
					totalwidth += width;
				}
				
				int width = _fileScrollPane.getViewport().getWidth();
				setSize( width, getHeight() );
				if ( width > totalwidth )
				{
					// e.g. 101 spare pixels: the name column gets 60, size 20 of the remaining 41,
					// and date the last 21.
					int extrawidth = width - totalwidth;
					/*
					 * Spread the spare width: 60% to the name column, then
					 * half of the rest each to the size and date columns.
					 */
					TableColumn column = columnModel.getColumn(0);
					int columnWidth = column.getPreferredWidth();
					int extra = extrawidth * 6 / 10;
					extrawidth -= extra;
					column.setPreferredWidth( columnWidth + extra );
					column = columnModel.getColumn(1);
					columnWidth = column.getPreferredWidth();
					extra = extrawidth / 2;
					extrawidth -= extra;
					column.setPreferredWidth( columnWidth + extra );
					column = columnModel.getColumn(2);
					columnWidth = column.getPreferredWidth();
					extra = extrawidth;
					extrawidth -= extra;
					column.setPreferredWidth( columnWidth + extra );
				}
				resizeAndRepaint();
			}
			
			/**
			 * Draws the name cell with its icon, italic for extra entries; a selected cell in the
			 * active column uses the focused or the inactive selection colours.
			 */
			private final class URLNodeCellRenderer extends NiceTableCellRenderer
			{
				public Component getTableCellRendererComponent
	                     ( JTable table, Object value, boolean isSelected,
	                       boolean hasFocus, int row, int column )
				{
					super.getTableCellRendererComponent
						( table, value, isSelected, hasFocus, row, column );
					if ( isSelected && isActiveColumn(table, column) )
					{
						if ( table.hasFocus() )
						{
							setBackground( table.getSelectionBackground() );
							setForeground( table.getSelectionForeground() );
						}
						else
						{
                            setBackground( INACTIVE_BACKGROUND_SELECTION_COLOR );
                            setForeground( INACTIVE_TEXT_SELECTION_COLOR );
						}
					}
					setLabelIcon( this, value, true );
					setLabelFont( this, value, table.getFont() );
					setEnabled( table.isEnabled() );
					setValue( value );
					return this;
				}
				
				/**
				 * The active column is the column selection's anchor.
				 */
				private boolean isActiveColumn( JTable table, int column )
				{
					return column == table.getColumnModel().getSelectionModel().
					                                        getAnchorSelectionIndex();
				}
			}
			
			/**
			 * Size and date cells are always drawn unselected.
			 */
			private final class NoSelectionCellRenderer extends NiceTableCellRenderer
			{
				public Component getTableCellRendererComponent
						( JTable table, Object value, boolean isSelected,
						  boolean hasFocus, int row, int column )
				{
					return super.getTableCellRendererComponent
						( table, value, false, hasFocus, row, column );
				}
			}
			
            /**
             * Enter action, disabled unless a directory is selected; it makes that directory
             * current.
             */
            private final class TableDescendDirectoryAction extends AbstractAction
            {
                public static final String KEY = "table-descend-into-child";

                public boolean isEnabled()
                {
                    if ( !FileTable.this.isEnabled() )
                        return false;
                    URL         fileURL = getSelectedURL();
                    return fileURL != null &&
                           URLFileSystem.isDirectoryPath( fileURL );
                }

                public void actionPerformed( ActionEvent e )
                {
                    setSelectedURL( getSelectedURL() );
                }
            }
            
            /**
             * Backspace action; goes to the parent directory.
             */
            private final class TableAscendDirectoryAction extends AbstractAction
            {
                public static final String KEY = "table-ascend-to-parent";

                public boolean isEnabled()
                {
                    return FileTable.this.isEnabled();
                }

                public void actionPerformed( ActionEvent e )
                {
					runNow( UI.CHDIR_TO_PARENT );
                }
            }
            
            /**
             * Selects one row relative to the anchor, by the delta each subclass gives.
             */
            private abstract class TableSelectAction 
					extends AbstractAction
            {
				protected abstract int getDelta();
				
                public boolean isEnabled()
                {
                    return FileTable.this.isEnabled();
                }

                public void actionPerformed( ActionEvent e )
                {
					JTable table = (JTable) e.getSource();
					// Results outside the rows, such as -1 on an empty table, are ignored.
					int upIndex = getIndexForSelection( table );
					if ( upIndex >= 0 && upIndex < table.getModel().getRowCount() )
						table.changeSelection( upIndex, -1, false, false );
                }

				// moves the anchor by the delta, clamped to the table rows
				protected int getIndexForSelection( JTable table )
				{
					int size = table.getModel().getRowCount();
					int delta = getDelta();
					int index = table.getSelectionModel().getAnchorSelectionIndex();
					
					// Without an anchor, a non-negative delta starts at the first row and a
					// negative one at the last; with an anchor the result is clamped, e.g. 5 rows
					// and anchor 7 give 4.
					if ( index == -1 )
					{
						if ( size > 0 )
							if ( delta >= 0 )
								index = 0;
							else
								index = size-1;
					}
					else
					{
						index += delta;
						if ( index < 0 )
							index = 0;
						else if ( index >= size )
							index = size - 1;
					}
					return index;
				}
			}
            
			private final class TableSelectCurrentAction 
					extends TableSelectAction
            {
                public static final String KEY = "table-select-current";

				protected int getDelta() { return 0; }
			}
			
			/**
			 * Ctrl+Space clears a selection, or selects the anchor row when nothing is selected.
			 */
			private final class TableToggleSelectAction 
					extends TableSelectAction
            {
                public static final String KEY = "table-toggle-selection";

				protected int getDelta() { return 0; }
				
                public void actionPerformed( ActionEvent e )
                {
					JTable table = (JTable) e.getSource();
					if ( table.getSelectionModel().isSelectionEmpty() )
						super.actionPerformed( e );
					else
						clearSelection();
                }
            }
            
			/**
			 * Date column value; sorts directories first, then by time, then by name.
			 */
			private final class FileDate implements Comparable
			{
				private final URLNode node;
				
				public FileDate(final URLNode node)
				{
					this.node = node;
				}
				
				public String toString()
				{
					return DATE_FORMATTER.format(getDate());
				}
				
				public int compareTo(final Object o)
				{
					final FileDate other = (FileDate) o;
	
					/*
					 * Display directories first
					 */
					if (isLeaf() != other.isLeaf())
						return isLeaf() ? 1 : -1;

					final long date = lastModified();
					final long otherDate = other.lastModified();
					
					/*
					 * Compare by date
					 */
					if (date != otherDate)
						return date > otherDate ? 1 : -1;
						
					/* Compare by file name */
					return node.compareTo(other.node);
				}
				
				boolean isLeaf()
				{
					return node.isLeaf();
				}
				
				long lastModified()
				{
					return node.lastModified();
				}
				
				Date getDate()
				{
					return new Date(lastModified());
				}
			}
			
			/**
			 * Size column value; directories show an empty string and sort first.
			 */
			private final class FileSize implements Comparable
			{
				private final URLNode node;
				
				public FileSize(final URLNode node)
				{
					this.node = node;
				}
				
				public String toString()
				{
					return !isLeaf() ? "" :
						     NetArb.format(29, 
									   			NUMBER_FORMATTER.format(getKbSize()));
				}
				
				public int compareTo(final Object o)
				{
					final FileSize other = (FileSize) o;
	
					/*
					 * Display directories first
					 */
					if (isLeaf() != other.isLeaf())
						return isLeaf() ? 1 : -1;

					final long size = getSize();
					final long otherSize = other.getSize();
					
					/*
					 * Compare by size
					 */
					if (size != otherSize)
						return size > otherSize ? 1 : -1;
						
					/* Compare by file name */
					return node.compareTo(other.node);
				}
				
				boolean isLeaf()
				{
					return node.isLeaf();
				}
				
				long getSize()
				{
					return isLeaf() ? node.length() : 0;
				}
				
				/**
				 * Size in kilobytes, rounded to the nearest kilobyte.
				 * @return a minimum of one kilobyte for non-zero-size files
				 */
				long getKbSize()
				{
					// e.g. 1536 bytes give (1536 + 512) / 1024 = 2, 100 bytes give 0 and are
					// raised to 1, and 0 bytes give 0.
					long size = getSize();
					if (size <= 0)
						return 0;
					
                    long kb = (size + 512) / 1024;
                    return kb > 0 ? kb : 1;
				}
			}
			
			/**
			 * Table model over an array of nodes; date and size cells are made new on each
			 * getValueAt call.
			 */
			private final class FileTableModel extends AbstractTableModel
					implements NiceTableModel
			{
                private static final int URLNODE_COLUMN = 0;
                private static final int SIZE_COLUMN = 1;
                private static final int DATE_MODIFIED_COLUMN = 2;
                
				private URLNode[] _data;
				private boolean   _detailsView;
				
				public FileTableModel()
				{
				}
				
				public void setDetailsView(boolean detailsView)
				{
					_detailsView = detailsView;
				}
				
				public boolean isDetailsView()
				{
					return _detailsView;
				}
				
				public void setData(URLNode[] data)
				{
					// Data must not be null; an empty listing is an empty array.
					Assert.precondition(data != null);
					_data = data;
					fireTableDataChanged();
				}
				
				/**
				 * Row of the first node whose display name equals filename, ignoring case on
				 * case-insensitive systems; -1 for an empty name or no data. e.g. readme.TXT finds
				 * README.txt there.
				 */
				public int findNode(String filename)
				{
					if (filename == null || filename.length() == 0 || _data == null)
						return -1;
					
					for (int i = 0; i < _data.length; ++i)
					{
						final URLNode node = _data[i];
						final int cmp = URLChooser.compare(node.toString(), filename);
						if (cmp == 0)
							return i;
							
					}
					
					return -1;
				}

				public int getColumnAlignment( int col )
				{
					switch(col)
					{
						case SIZE_COLUMN:
							return SwingConstants.RIGHT;
						case URLNODE_COLUMN:
						case DATE_MODIFIED_COLUMN:
							// fall through
						default:
							return SwingConstants.LEFT;
					}
				}

				public Comparator getColumnSortComparator(final int col)
				{
					/* The column values are Comparable; use their natural order. */
					return null;
				}

				/**
				 * Always three; list view removes two columns from the column model, not from this
				 * model.
				 */
				public int getColumnCount()
				{
					return FILE_TABLE_COLUMN_NAMES.length;
				}
				
				public String getColumnName(int col)
				{
					return FILE_TABLE_COLUMN_NAMES[col];
				}
				
				public int getRowCount()
				{
					return _data != null ? _data.length : 0;
				}
				
				/**
				 * Rows outside the data give null.
				 */
				public Object getValueAt(int row, int col)
				{
					if (_data == null || row < 0 || row >= _data.length)
						return null;

					final URLNode node = _data[row];
					switch (col)
					{
                        case URLNODE_COLUMN:
							return node;
                        case SIZE_COLUMN:
						    return new FileSize(node);
                        case DATE_MODIFIED_COLUMN:
							return new FileDate(node);
                        default:
							return null;
					}
				}
				
				public Class getColumnClass(final int col)
				{
					switch (col)
					{
                        case URLNODE_COLUMN:
						    return URLNode.class;
						case SIZE_COLUMN:
							return FileSize.class;
						case DATE_MODIFIED_COLUMN:
							return FileDate.class;
						default:
							return null;
					}
				}
			}
		}
	}

	/**
	 * Sets the node's icon, washed for hidden entries when asked; values that are not nodes get no
	 * icon.
	 */
	private static void setLabelIcon( final JLabel        label,
									  final Object        value,
									  final boolean       washHidden )
	{
		if ( value instanceof URLNode )
		{
			final URLNode   node = (URLNode)value;
			label.setIcon( washHidden && node.isHidden() ?
							node.getWashedIcon() : node.getIcon() );
		}
		else
			label.setIcon( null );
	}

	/**
	 * Extra entries use an italic version of the font; values that are not nodes keep the current
	 * font.
	 */
	private static void setLabelFont( final JLabel  label, final Object value,
									  final Font    font )
	{
		if ( value instanceof URLNode )
		{
			final URLNode   node = (URLNode)value;
			label.setFont( node.isExtra() ? font.deriveFont( Font.ITALIC ) : font );
		}
	}

    /**
     * Tree renderer adding the node icons; hidden entries are not washed here.
     */
    private static class TCR extends DefaultTreeCellRenderer
    {
        public Component getTreeCellRendererComponent(
                            final JTree tree, final Object value,
                            final boolean selected, final boolean expanded,
                            final boolean leaf, final int row,
                            final boolean hasFocus )
        {
            final JLabel label = (JLabel)super.getTreeCellRendererComponent
               ( tree, value, selected, expanded, leaf, row, hasFocus );
			setLabelIcon( label, value, false );
			setEnabled( tree.isEnabled() );
            return label;
        }
    }

    /**
     * Location combo box renderer: popup rows are indented by depth and the closed box shows the
     * full platform path.
     */
    private static class LCR1 extends DefaultListCellRenderer
    {
        private static final Border _defaultBorder = BorderFactory.createEmptyBorder(0, 2, 0, 0);

        public Component getListCellRendererComponent
					( final JList  list, final Object value,
					  final int    index, final boolean isSelected,
					  final boolean cellHasFocus )
        {
            final JLabel label =
                (JLabel)super.getListCellRendererComponent
                    ( list, value, index, isSelected, cellHasFocus );
			int     indent;
			if ( value instanceof URLNode )
			{
				final URLNode   node = (URLNode)value;
				TreeNode[]      nodePath = node.getPath();
				// Depth leaves out the invisible root and the top root, e.g. the path [root, C:\,
				// a, b] gives indent 2, which is 22 pixels.
				indent = Math.max( nodePath.length - 2, 0 );
                if ( index < 0 )
                {
                    final URL url = node.getURL();
                    if ( url != null )
                        label.setText( URLFileSystem.getPlatformPathName(url) );
                }
			}
			else
				indent = 0;
            // Only popup rows after the first are indented; the first row and the closed box use
            // the plain border.
            label.setBorder
                ( index > 0 ? BorderFactory.createEmptyBorder( 0, indent * 10 + 2, 0, 0 ) :
                  _defaultBorder );
			setLabelIcon( label, value, false );
			setEnabled( list.isEnabled() );
            return label;
        }
    }
    
	/**
	 * F5 action; refreshes the current listing.
	 */
	private class RefreshAction extends AbstractAction
	{
		public static final String KEY = "urlchooser-refresh";
		
		/**
		 * Enabled while the visible directory or file view is enabled.
		 */
		public boolean isEnabled()
		{
			if ( _forceUseList || _selectionScope != DIRECTORIES_ONLY )
				return _fileView.isEnabled();
			return _dirTree.isEnabled();
		}
		
		/**
		 * Overridden.  Force run this action immediately
		 */
		public void actionPerformed( final ActionEvent e )
		{
			runNow( UI.REFRESH_FILE_LIST );
		}
    }
	
	/**
	 * Command object for every chooser update; run switches L off for its duration, so widget
	 * changes made here start no further commands, and restores L's earlier state even when a step
	 * throws.
	 */
	private final class UI implements Runnable
	{
		/**
		 * Command codes dispatched in run; SYNC_TO_SHORTCUT_BUTTON and UPDATE_TREE_SELECTION do
		 * the same thing.
		 */
		static final int SYNC_TO_LOCATION_COMBOBOX  = 0;
		static final int CHDIR_TO_PARENT            = 1;
		static final int SYNC_TO_TREE_SELECTION     = 2;
		static final int SYNC_TO_LIST_SELECTION     = 5;
		static final int SYNC_TO_FILE_TYPE_COMBOBOX = 6;
		static final int FILE_NAME_INSERT_UPDATE    = 7;
		static final int FILE_NAME_REMOVE_UPDATE    = 8;
		static final int SYNC_TO_SHORTCUT_BUTTON    = 9;
		static final int UPDATE_TREE_SELECTION      = 10;
		static final int POST_UPDATE_TREE_SELECTION = 12;
		static final int HIDE_COMPLETION_LIST       = 13;
		private static final int AUTO_FILL_FILE_NAME       = 14;
        static final int TAB_COMPLETION             = 15;
        static final int SELECT_NEXT_COMPLETION     = 16;
        static final int SELECT_PREV_COMPLETION     = 17;
        static final int NEW_DIR                    = 18;
        static final int UPDATE_FILE_LIST           = 19;
        static final int POP_LAST_DIRECTORY         = 20;
        static final int REFRESH_FILE_LIST          = 21;
        static final int PAGE_UP_COMPLETION         = 22;
        static final int PAGE_DOWN_COMPLETION       = 23;

		private final int _type;
		
		UI( final int type )
		{
			_type = type;
		}
		
        /**
		 * @see Runnable#run
		 */
        public void run()
        {
            // The earlier state is saved and restored instead of forcing L back on, because
            // commands also run inside other commands and inside CL.
            boolean     isEnabled = _listener.isEnabled();
            try
            {
                _listener.setEnabled( false );
                switch ( _type )
                {
                    case SYNC_TO_LOCATION_COMBOBOX:
                        syncToDirComboBox();
                        break;

                    case UI.CHDIR_TO_PARENT:
                        chdirToParent();
                        break;

                    case SYNC_TO_LIST_SELECTION:
                        syncToListSelection();
                        break;

                    // After a filter change the typed name is looked up again in the new listing.
                    case SYNC_TO_FILE_TYPE_COMBOBOX:
                        syncToFileTypeComboBox();
                        updateSelectedFile();
                        break;

					case SYNC_TO_SHORTCUT_BUTTON:
					case UPDATE_TREE_SELECTION:
					    // Expands and scrolls the tree to the current node, then lists it in the
					    // background and posts the full refresh.
					    if ( _selectedNode != null )
					    {
                            updateTreeSelection();
                            maybeLoadTreeNode( _selectedNode, false, true );
                        }
                        break;
                        
                    case FILE_NAME_INSERT_UPDATE:
                        updateCompletionList( true );
                        _fileView.clearSelection();
                        break;

                    case FILE_NAME_REMOVE_UPDATE:
                        updateCompletionList( false );
                        _fileView.clearSelection();
                        break;

                    case SYNC_TO_TREE_SELECTION:
                        syncToTreeSelection();
                        break;

					// After a listing, the location box, file table, history, name field and table
					// selection all follow the current node.
					case POST_UPDATE_TREE_SELECTION:
					    if ( _selectedNode != null )
					    {
                            updateLocationComboBox( _selectedNode );
                            updateFileList( _selectedNode );
                            updateFilename();
                            updateSelectedFile();
						    syncToListSelection();
						}
					    break;

                    case HIDE_COMPLETION_LIST:
                        hideCompletionList();
                        break;
                        
                    case AUTO_FILL_FILE_NAME:
                        autoFillFileName();
                        break;

                    case TAB_COMPLETION:
                        tabCompletion();
                        break;

                    case SELECT_NEXT_COMPLETION:
                        selectNextCompletion();
                        break;

                    case UI.SELECT_PREV_COMPLETION:
                        selectPrevCompletion();
                        break;

                    case NEW_DIR:
                        createNewDir();
                        break;

                    case UPDATE_FILE_LIST:
                        if ( _selectedNode != null )
                            updateFileList( _selectedNode );
                        break;

                    case POP_LAST_DIRECTORY:
                        popHistoryList();
                        break;

                    case REFRESH_FILE_LIST:
                        refreshFileList( getSelectedDirComboBoxNode() );
                        break;

                    case PAGE_UP_COMPLETION:
                        pageUpCompletion();
                        break;

                    case PAGE_DOWN_COMPLETION:
                        pageDownCompletion();
                        break;
                }
            }
            finally
            {
                _listener.setEnabled( isEnabled );
            }
        }
        
        /**
         * Makes the combo box's location current; when it could not be listed, nothing more
         * happens.
         */
        private void syncToDirComboBox()
        {
            final URLNode selectedDirNode = getSelectedDirComboBoxNode();
            if ( setSelectedNode( selectedDirNode ) )
            {
                if ( !_forceUseList && _selectionScope == DIRECTORIES_ONLY )
                {
                    updateFileList( selectedDirNode );
                    updateSelectedFile();
                }
            }
        }

        /**
         * Goes to the parent of the current location; paths of length 2 or less are the invisible
         * root or a root, which have no parent to go to.
         */
        private void chdirToParent()
        {
            final URLNode selectedDirNode = getSelectedDirComboBoxNode();
            if ( selectedDirNode != null )
            {
                TreeNode[]  nodePath = selectedDirNode.getPath();
                if ( nodePath.length > 2 )
                {
                    setLocation( (URLNode)nodePath[nodePath.length-2] );
                    syncToDirComboBox();
                }
            }
        }

        /**
         * Follows the tree selection, lists it in the background and enables the new-folder button
         * only when something is selected.
         */
        private void syncToTreeSelection()
        {
            _selectedNode = getSelectedDirTreeNode();
            maybeLoadTreeNode( _selectedNode, false, true );
            _commandBar.enableNewDirButton( _selectedNode != null );
        }

        /**
         * The current node becomes the selected table entry, or the current directory; a selected
         * file's name, or an empty name in a single-selection directory chooser, goes to the name
         * field.
         */
        private void syncToListSelection()
        {
            final URLNode   fileNode = getSelectedFileListNode();
            _selectedNode = fileNode != null ? fileNode : getSelectedDirTreeNode();
            if ( !_forceUseList && _selectionScope == DIRECTORIES_ONLY )
            {
                setFileNameURL( null );
            }
            else if ( ( fileNode != null && fileNode.isLeaf() )
                      || isSingleDirectoryChooser() )
            {
                final String    fileName = fileNode != null ? fileNode.toString() : "";
                setFileNameURL( fileName );
            }
        }

        /**
         * Reads the filter from the combo box, relists the current location with it and notifies
         * listeners with the new and previous filters.
         */
        private void syncToFileTypeComboBox()
        {
            final URLFilter   previous = _curFilter;
            _curFilter = getSelectedFilter();
            final URLNode    selectedDir = getSelectedDirComboBoxNode();
            updateFileList( selectedDir );
            fireUrlFilterChanged( _curFilter, previous );
        }

        /**
         * Only the tree is expanded here; list mode has no tree to update.
         */
        private void updateTreeSelection()
        {
            if ( !_forceUseList && _selectionScope == DIRECTORIES_ONLY )
            {
                final TreeNode[]    nodePath = _selectedNode.getPath();
                final TreePath      tp = new TreePath( nodePath );
                _dirTree.expandPath(tp);
                scrollTreeToSelection();
            }
        }
		
		/**
		 * Selects the current node in the tree and scrolls so its row is centred, clamped to the
		 * tree's top and bottom.
		 */
		private void scrollTreeToSelection()
		{
			if ( !_forceUseList && _selectionScope == DIRECTORIES_ONLY )
			{
				final TreeNode[]    nodePath = _selectedNode.getPath();
				final TreePath      tp = new TreePath( nodePath );
				_dirTree.setSelectionPath( tp );
				final Rectangle     pathRect = _dirTree.getPathBounds( tp );

				/* Compute the center of the tree selection and adjust
					* the visible view accordingly. */
				JViewport viewPort = _spDirs.getViewport();
				final Rectangle viewRect = viewPort.getViewRect();
				// Subtraction binds tighter than the shift, so this subtracts half of the free
				// height; e.g. a 20 pixel row at y 500 in a 200 pixel view puts the view at y 410.
				viewRect.y =
					pathRect.y - ( viewRect.height - pathRect.height >> 1 );
				if ( viewRect.y < 0 ) viewRect.y = 0;
				final int treeHeight = _dirTree.getHeight();
				if ( viewRect.y + viewRect.height > treeHeight )
					viewRect.y = treeHeight - viewRect.height;
				_dirTree.scrollRectToVisible(viewRect);
			}
		}

        /**
         * Fills the location combo box with the entries around the current node and selects it;
         * null only clears the selection.
         */
        private void updateLocationComboBox( final URLNode selectedNode )
        {
            if ( selectedNode == null )
            {
                setLocation( null );
                return;
            }
            final TreeNode[]            nodePath = selectedNode.getPath();
            final Object[]              treeNodes;

            if ( !_forceUseList && _selectionScope == DIRECTORIES_ONLY )
            {
                int selectedCount = nodePath.length - 1;
                treeNodes = new Object[selectedCount];
                // Copies the path without the invisible root: the left index is taken before the
                // increment and the right side reads the incremented value, so entry k gets path
                // element k + 1.
                for ( int i = 0; i < selectedCount; ) treeNodes[i++] = nodePath[i];
            }
            else
            {
                // List mode shows every root, with the current path's deeper entries right after
                // the root they belong to; e.g. roots [C:\, D:\] and D:\a\b give [C:\, D:\, a, b].
                int             n = _root.getChildCount();
                final List      nodes = new ArrayList( n + nodePath.length - 1 );
                for ( int i = 0; i < n; ++i )
                {
                    final URLNode   childNode = (URLNode)_root.getChildAt( i );
                    nodes.add( childNode );
                    if ( nodePath.length > 1 )
                    {
                        for ( int j = 1; j < nodePath.length; ++j )
                        {
                            final URLNode   node = (URLNode)nodePath[ j ];
                            if ( URLFileSystem.equals(node.getURL(), childNode.getURL()) )
                            {
                                while ( ++j < nodePath.length )
                                    nodes.add( nodePath[ j ] );
                                break;
                            }
                        }
                    }
                }
                treeNodes = nodes.toArray( new TreeNode[nodes.size()] );
            }

            // move the list data listener from the old model to the new one
            ComboBoxModel   cbm = _cbLocation.getModel();
            // L moves from the old model to the new one, so the tooltip keeps following the
            // selection.
            if ( cbm != null ) cbm.removeListDataListener( _listener );
            cbm = new DefaultComboBoxModel( treeNodes );
            cbm.addListDataListener( _listener );
            setLocationsModel( cbm );
            setLocation( selectedNode );
        }

		/**
		 * F5: tree mode relists everything; list mode drops all listings, blanks the table at once
		 * and lists the location again synchronously.
		 */
		private void refreshFileList( URLNode selectedNode )
		{
			if ( !_forceUseList && _selectionScope == DIRECTORIES_ONLY )
			{
				refreshAll();
				scrollTreeToSelection();
			}
			else
			{
				flushNodes();
				_fileView.clearList( true );
				if ( selectedNode != null )
					setSelectedURLImpl( selectedNode.getURL(), false );
				updateSelectedFile();
			}
		}
		
		/**
		 * Shows the node's filtered children, enables up only below a root, and records the
		 * directory in the history.
		 */
		private void updateFileList( final URLNode selectedNode )
		{
			_fileView.updateList( selectedNode, _curFilter );
			_commandBar.enableUpDirButton( selectedNode != null && !isRootURL(selectedNode.getURL()) );
			pushHistoryList( selectedNode );
		}

        /**
         * Single-selection directory choosers start each directory with an empty name.
         */
        private void updateFilename()
        {
            if ( isSingleDirectoryChooser() )
                setFileNameURL( null );
        }
        
        private void updateSelectedFile()
        {
            _fileView.updateSelectedFile( getFileNameURL() );
        }
		
		/**
		 * Shows or updates the popup of names matching the field text; nothing happens until the
		 * field is showing inside a window.
		 */
		private void updateCompletionList( final boolean doAutoFill )
		{
            if ( !_tfFileName.isShowing() ) return;
            
            if ( _completionWindow == null )
            {
                final Window       urlChooserDialog =
                    (Window)SwingUtilities.getAncestorOfClass( Window.class, URLChooser.this );
                if ( urlChooserDialog == null ) return;
                // The popup is owned by the chooser's window, cannot take focus, and sits one
                // pixel below the field, as wide as it.
                _completionWindow = new JWindow( urlChooserDialog );
                _completionWindow.setFocusableWindowState( false );
                final Point    tfScreenLoc = _tfFileName.getLocationOnScreen();
                final Dimension tfSize = _tfFileName.getSize();
                _completionWindow.setLocation( tfScreenLoc.x,
                                               tfScreenLoc.y + tfSize.height + 1 );
                _completionList = new CL();
                // The window is filled and shown only when there are matches; otherwise
                // setCompletionListData has hidden it and the next edit tries again.
                if ( setCompletionListData(doAutoFill) )
                {
                    _completionScrollPane = new JScrollPane();
                    _completionScrollPane.setViewportView( _completionList );
                    Dimension   size = _completionScrollPane.getPreferredSize();
                    size.width = tfSize.width;
                    ++size.height;
                    _completionScrollPane.setPreferredSize( size );
                    _completionWindow.getContentPane().add( _completionScrollPane );
                    _completionWindow.pack();
                    // The global listener hides the popup on clicks, focus changes and window
                    // changes elsewhere; hideCompletionList removes it.
                    Toolkit.getDefaultToolkit().
                        addAWTEventListener( _listener, AWTEvent.COMPONENT_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK | AWTEvent.WINDOW_EVENT_MASK );
                    _completionWindow.setVisible( true );
                }
            }
            else
                setCompletionListData(doAutoFill);
        }

        /**
         * Fills the popup list from the typed text: every component but the last walks down the
         * directories and the last is matched as a name prefix; returns false, with the popup
         * hidden, when nothing can match.
         */
        private boolean setCompletionListData( final boolean autoFillVal )
        {
            String            fileName = getFileNameURL();
            if ( !ModelUtil.hasLength(fileName) )
            {
                hideCompletionList();
                return false;
            }
            // Absolute text starts from the invisible root; relative text starts at the current
            // location.
            final boolean     isAbsolute = new File(fileName).isAbsolute()
                                        || fileName.startsWith( File.separator )
                                        || fileName.startsWith( "/" );

            URLNode dirNode = isAbsolute ? _root : getSelectedDirComboBoxNode();
            if ( dirNode == null )
            {
                hideCompletionList();
                return false;
            }

            // Limit -1 keeps a trailing empty component, so src/ lists everything in src.
            String[] pathComponents = FILE_SEPARATORS_PATTERN.split( fileName, -1 );
            final StringBuffer      pathPrefix = new StringBuffer();
            if ( pathComponents.length > 1 )
            {
                for ( int i = 0; i < pathComponents.length - 1; ++i )
                {
                    final String    pathComponent = pathComponents[i];
                    // An empty component after the first, as in a//b, cannot be walked; the first
                    // may be empty for a leading separator.
                    if ( !ModelUtil.hasLength(pathComponent) && i > 0 )
                    {
                        hideCompletionList();
                        return false;
                    }
                    URL   childURL;
                    final URL         dirURL = dirNode.getURL();
                    // Only the invisible root has no URL: an empty component then means the root
                    // of the current location, and any other is taken as a root name such as C:.
                    if ( dirURL == null )
                    {
                        Assert.check( isAbsolute );
                        if ( !ModelUtil.hasLength(pathComponent) )
                            childURL = getRootURL
                              ( getSelectedDirComboBoxNode().getURL() );
                        else
                            childURL = URLFactory.newDirURL
                                ( pathComponent + '/');
                    }
                    else
                        childURL = URLFactory.newDirURL
                            ( dirURL, pathComponent );
                    final URLNode   childNode = findChildByURL( dirNode, childURL );
                    if ( childNode != null )
                        dirNode = childNode;
                    else
                    {
                        // A component naming the node's parent, as URLFileSystem.equals judges,
                        // moves back up.
                        URLNode   parent = (URLNode)dirNode.getParent();
                        if ( parent != null && URLFileSystem.equals(parent.getURL(), childURL) )
                            dirNode = parent;
                        else
                        {
                            hideCompletionList();
                            return false;
                        }
                    }
                    // Unlisted directories are listed silently and synchronously, with no wait
                    // cursor and no error message.
                    if ( !dirNode.isExpanded() )
                        dirNode.buildChildren( true, false, true );
                    pathPrefix.append( pathComponent ).append( File.separator );
                }
                fileName = pathComponents[pathComponents.length-1];
            }
            // Wildcard characters typed by the user are escaped, so the last component matches
            // only as a literal prefix followed by anything.
            final String      escapedFileName = WildcardURLFilter.makeLiteral( fileName );
            WildcardURLFilter filter =
                new WildcardURLFilter( escapedFileName + '*', _isCaseSensitive );
            int        dirMode;
            dirMode =
                _selectionScope == DIRECTORIES_ONLY
                          ? URLNode.DIRS_ONLY
                          : URLNode.DIRS_FILTERED;
            final Vector      filteredFiles = new Vector();
            // With no separator typed, matching roots from the top level are offered along with
            // entries of the current location.
            if ( pathComponents.length <= 1 )
                filteredFiles.addAll( _root.getFiles(filter, dirMode) );
            filteredFiles.addAll( dirNode.getFiles(filter, dirMode) );

            final int         numFilteredFiles = filteredFiles.size();
            if ( numFilteredFiles <= 0 )
            {
                hideCompletionList();
                return false;
            }
            else if ( autoFillVal && numFilteredFiles == 1 )
            {
                // A single match while typing fills in the rest of the name once pending events
                // have run.
                runLater( AUTO_FILL_FILE_NAME );
            }
            _completionList.setPathPrefix( pathPrefix.toString() );
            _completionList.setListData( filteredFiles );
            return true;
        }
        
        /**
         * Completes the field with the only match and selects the added part, so further typing
         * replaces it; e.g. doc with a match documents/ becomes documents with uments selected.
         */
        private void autoFillFileName()
        {
            if ( _completionList == null ) return;
            URLNode matchingURLNode =
                (URLNode)_completionList.getModel().getElementAt( 0 );
            URL     fileURL = matchingURLNode.getURL();
            String  pathPrefix =
                _completionList.getPathPrefix().replace( File.separatorChar, '/' );
            // Base directory of the match: the prefix as an absolute path, relative to the root of
            // the current location, or relative to the current location.
            URL     dirURL;
            if ( new File(pathPrefix).isAbsolute() )
                dirURL = URLFactory.newURL( pathPrefix );
            else if ( pathPrefix.startsWith(File.separator) ||
                        pathPrefix.startsWith( "/" ) )
            {
                dirURL = URLFactory.newURL
                  ( getRootURL(getSelectedDirComboBoxNode().getURL()),
                              pathPrefix );
            }
            else
            {
                URLNode   dirNode = getSelectedDirComboBoxNode();
                dirURL = URLFactory.newURL( dirNode.getURL(), pathPrefix );
            }
            // A match shown as a jar view is turned back into the archive's file URL unless the
            // directory is itself inside a jar.
            if ( JarUtil.isJarURL(fileURL) && !JarUtil.isJarURL(dirURL) )
                fileURL = JarUtil.getJarFileURL( fileURL );
            final String    relSpec = URLFileSystem.toRelativeSpec
                ( fileURL, dirURL, true );
            if ( !ModelUtil.hasLength(relSpec) ) return;
            final StringBuffer      completionBuf =
                new StringBuffer( pathPrefix + relSpec );
            // A directory match's trailing slash is dropped.
            int nMinus1 = completionBuf.length() - 1;
            if (completionBuf.charAt(nMinus1) == '/')
                completionBuf.setLength(nMinus1);
            final String    completedFileName = completionBuf.toString();
            int     completedFileNameLen = completedFileName.length();
            final String    fileName = getFileNameURL();
            int     fileNameLen = fileName.length();
            if ( completedFileNameLen >= fileNameLen )
            {
                final String   fileNameFrag =
                    completedFileName.substring( 0, fileNameLen );
                final String    fname =
                    fileName.replace( '/', File.separatorChar );
                final String    fnameFrag =
                    fileNameFrag.replace( '/', File.separatorChar );
                // Completes only when the typed text still equals the start of the completion,
                // ignoring separator style and, where the file system does, case.
                if ( compare(fname, fnameFrag) == 0 )
                {
                    setFileNameURL( fileName + completedFileName.substring(fileNameLen) );
                    _tfFileName.setCaretPosition( completedFileName.length() );
                    _tfFileName.moveCaretPosition( fileNameLen );
                }
            }
        }
        
        /**
         * Climbs parents until there is none; null stays null.
         */
        private URL getRootURL( URL url )
        {
            if ( url == null ) return null;
            for ( ; ; )
            {
                final URL   u = URLFileSystem.getParent( url );
                if ( u == null ) return url;
                url = u;
            }
        }
        
        /**
         * Disposes the popup and removes the global event listener; does nothing when the popup is
         * already hidden.
         */
        private void hideCompletionList()
        {
            if ( _completionWindow != null )
            {
                _completionWindow.dispose();
                _completionWindow = null;            
                _completionList = null;
                Toolkit.getDefaultToolkit().removeAWTEventListener( _listener );
            }
        }
        
        /**
         * Extends the file name to the longest prefix shared by all
         * completion entries.
         */
        private void tabCompletion()
        {
            String            completedFrag = getFileNameURL();
            String            curFrag = completedFrag;
            int               curLen = curFrag.length();
            final ListModel   listModel = _completionList.getModel();
            final int         n = listModel.getSize();
            String            fileName = "";
            String            fileNameStart = curFrag;

// Grows the prefix one character at a time, taken from the last entry checked, while every entry
// still starts with it; e.g. ab with entries abcd and abce stops at abc.
outer:      for ( ; ; )
            {
                for ( int i = n; --i >= 0; )
                {
                    final URLNode   curNode = (URLNode)listModel.getElementAt( i );
                    final URL       curURL = curNode.getURL();
                    fileName = URLFileSystem.getFileName( curURL );
                    // An entry shorter than the candidate prefix ends the search.
                    if ( curLen > fileName.length() ) break outer;
                    fileNameStart = fileName.substring(0, curLen);
                    if ( compare(curFrag, fileNameStart) != 0 ) break outer;
                }
                completedFrag = fileNameStart;
                ++curLen;
                if ( curLen > fileName.length() ) break;
                curFrag = fileName.substring( 0, curLen );
            }
            
            setFileNameURL( completedFrag );
        }
        
        /**
         * Down moves one entry, stopping at the last.
         */
        private void selectNextCompletion()
        {
            final int   max = _completionList.getModel().getSize() - 1;
            final int   curIndex = _completionList.getSelectedIndex();
            if ( curIndex < max )
                setCompletionIndex( curIndex + 1 );
        }
        
        /**
         * Up moves one entry; with no selection it jumps to the last entry.
         */
        private void selectPrevCompletion()
        {
            final int   curIndex = _completionList.getSelectedIndex();
            if ( curIndex > 0 )
                setCompletionIndex( curIndex - 1 );
            else if ( curIndex < 0 )
            {
                final int   max = _completionList.getModel().getSize() - 1;
                setCompletionIndex( max );
            }
        }
        
        /**
         * Moves by the visible row count, clamped to the list; e.g. 7 visible rows from index 3
         * give 0.
         */
        private void pageUpCompletion()
        {
            final int   curIndex = _completionList.getSelectedIndex();
            final int   numVisibleRows = _completionList.getVisibleRowCount();
            final int   newIndex = curIndex - numVisibleRows;
            setCompletionIndex( newIndex >= 0 ? newIndex : 0 );
        }
        
        private void pageDownCompletion()
        {
            final int   curIndex = _completionList.getSelectedIndex();
            final int   numVisibleRows = _completionList.getVisibleRowCount();
            final int   newIndex = curIndex + numVisibleRows;
            final int   max = _completionList.getModel().getSize() - 1;
            setCompletionIndex( newIndex <= max ? newIndex : max ); 
        }
        
        /**
         * Selecting fires CL.valueChanged, which writes the entry into the name field.
         */
        private void setCompletionIndex( final int index )
        {
            _completionList.setSelectedIndex( index );
            _completionList.ensureIndexIsVisible( index );
        }
        
        /**
         * Asks for a name until the directory is created or the user cancels; names with
         * separators and names of existing directories get a message and another prompt.
         */
        private void createNewDir()
        {
            final URLNode  curDirNode = getSelectedDirComboBoxNode();
            if ( curDirNode != null )
            {
                URL curDir = curDirNode.getURL();
                String  dirName = "";
                for ( ; ; )
                {
                    dirName = showNewDirectoryDialog( URLChooser.this, dirName );
                    if ( dirName == null ) return;
                    if ( dirName.indexOf('/') < 0
                            && dirName.indexOf(File.separatorChar) < 0 )
                    {
                        // The new directory is made below the current location, then inserted and
                        // made current.
                        URL newDir = URLFactory.newDirURL(curDir, dirName);
                        if(URLFileSystem.exists(newDir)) {
                            JOptionPane.showMessageDialog(URLChooser.this,
                                    String.format(NetArb.getString(40),
                                                  URLFileSystem.getPlatformPathName(newDir)),
                                    NetArb.getString(23),
                                    JOptionPane.ERROR_MESSAGE);
                        }
                        else {
                            if ( !URLFileSystem.mkdirs(newDir) )
                                JOptionPane.showMessageDialog(URLChooser.this, NetArb.getString(25),
                                        NetArb.getString(23),
                                        JOptionPane.ERROR_MESSAGE);
                            else {
                                curDirNode.insertDir(newDir);
                                break;
                            }
                        }
                    }
                    else
                        JOptionPane.showMessageDialog
                            ( URLChooser.this, NetArb.getString(24),
                              NetArb.getString(23),
                              JOptionPane.ERROR_MESSAGE );
                }
            }
        }
        
        /**
         * Modal prompt for a directory name, filled with the previous attempt; returns null on
         * cancel.
         */
        private String showNewDirectoryDialog( Component parent, String dirName )
        {
            JPanel  panel = new JPanel( new GridBagLayout() );
            JLabel  label = new JLabel();
            JTextField  dirNameField = new JTextField( 30 );
            ResourceUtils.resLabel( label, dirNameField, NetArb.getString(22) );
            int     y = 0;
            panel.add( label,       new GridBagConstraints( 0, y++, 0, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0 ) );
            panel.add( dirNameField, new GridBagConstraints( 0, y++, 0, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0 ) );
            panel.add( new JLabel(), new GridBagConstraints( 0, y++, 0, 1, 0.0, 1.0, GridBagConstraints.WEST, 0, new Insets(0, 0, 0, 0), 0, 0 ) );
            final JEWTDialog    dlg = new JEWTDialog( SwingUtils.findFrame(URLChooser.this),
                                                NetArb.getString(21), 
                                                3 );
            dlg.setInitialFocus( dirNameField );
            dlg.setContent( panel );
            dlg.setOKButtonEnabled( false );
            // OK is enabled only while the trimmed text is not empty.
            dirNameField.getDocument().addDocumentListener
                ( new DocumentListener()
            {
                public void changedUpdate( DocumentEvent e )
                {
                    processChange();
                }
                public void insertUpdate( DocumentEvent e )
                {
                    processChange();
                }
                public void removeUpdate( DocumentEvent e )
                {
                    processChange();
                }
                
                private void processChange()
                {
                    dlg.setOKButtonEnabled( canOk() );
                }
                
                private boolean canOk()
                {
                    return dirNameField.getText().trim().length() > 0;
                }
            } );
            dirNameField.setText( dirName );
            return WizardLauncher.runDialog( dlg ) ? dirNameField.getText() : null;
        }

        /**
         * Selects a location with the renderer removed during the change, skipping repeated
         * painting; with assistive technology the renderer stays in place.
         */
        private void setLocation(URLNode node)
        {
            if(!AccessibleUtils.isAssistiveTechnologySet())
            {
                //Set the renderer to null while selecting to avoid redundant painting
                ListCellRenderer renderer = _cbLocation.getRenderer();
                _cbLocation.setRenderer(null);
                _cbLocation.setSelectedItem(node);
                _cbLocation.setRenderer(renderer);
            }
            else
            {
                _cbLocation.setSelectedItem(node);
            }
        }
        
        /**
         * Same renderer swap around replacing the combo box model.
         */
        private void setLocationsModel(ComboBoxModel model)
        {
            if(!AccessibleUtils.isAssistiveTechnologySet())
            {
                //Set the renderer to null for the set model to avoid redundant painting
                ListCellRenderer renderer = _cbLocation.getRenderer();
                _cbLocation.setRenderer(null);
                _cbLocation.setModel(model);
                _cbLocation.setRenderer(renderer);
            }
            else
            {
                _cbLocation.setModel(model);
            }
        }
	}
}
