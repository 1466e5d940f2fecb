/*
 * Manages where editors live in the IDE window. It keeps the registry of editor addins by element
 * type, opens or refocuses editors inside the tab groups of a Desktop component, closes documents
 * after a save check, and answers the window-related IdeActions through handleEvent and update. To
 * open a document, searchEditor scans every tab group with an EditorCriteriaImpl and fills an
 * EditorPathImpl. Only when nothing matches does createEditor add a TabGroupState, activate it,
 * raise its context in the recent-files LRU list and hold its text buffer. _orderedDocumentList
 * keeps tab group states most recent first and feeds the numbered Window menu and next/previous
 * switching. createInstance must run exactly once before getInstance, and initialize creates the
 * actions and layout hooks that everything else relies on.
 */
package oracle.ideimpl.editor;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EventObject;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ide.util.MetaClass;
import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import oracle.bali.share.nls.StringUtils;
import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.IdeEvent;
import oracle.ide.IdeListener;
import oracle.ide.IdeMainWindow;
import oracle.ide.cmd.CloseNodeCommand;
import oracle.ide.config.ClientSetting;
import oracle.ide.config.DocumentExtensions;
import oracle.ide.config.IdeSettings;
import oracle.ide.controller.Command;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.ContextMenuListenersHook;
import oracle.ide.controller.Controller;
import oracle.ide.controller.ControllerProvider;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controller.Menubar;
import oracle.ide.controls.WaitCursor;
import oracle.ide.docking.DockStation;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorConstants;
import oracle.ide.editor.EditorInfo;
import oracle.ide.editor.EditorListener;
import oracle.ide.editor.EditorManager;
import oracle.ide.editor.EditorPath;
import oracle.ide.editor.EditorsOptions;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.editor.RecentFile;
import oracle.ide.feedback.FeedbackApi;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.keyboard.KeyStrokeContextRegistry;
import oracle.ide.keyboard.KeyUtil;
import oracle.ide.layout.BaseLayoutListener;
import oracle.ide.layout.Layout;
import oracle.ide.layout.LayoutListener;
import oracle.ide.layout.Layouts;
import oracle.ide.layout.PreferredLayoutListener;
import oracle.ide.layout.ViewId;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeListener;
import oracle.ide.model.NodeUtil;
import oracle.ide.model.TextNode;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.performance.PerformanceLogger;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.Assert;
import oracle.ide.util.BitField;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.MenuSpec;
import oracle.ide.util.MnemonicSolver;
import oracle.ide.util.MultiMap;
import oracle.ide.view.ActiveViewEvent;
import oracle.ide.view.ActiveViewListener;
import oracle.ide.view.View;
import oracle.ideimpl.ActiveViewHandlerImpl;
import oracle.ideimpl.IdeMenus;
import oracle.ideimpl.MainWindowImpl;
import oracle.ideimpl.controls.dockLayout.DockLayoutConstraint;
import oracle.ideimpl.resource.IdeImplArb;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.util.ModelUtil;

/**
 * Implementation of the EditorManager interface. For information about how to use the EditorManager,
 * see {@link oracle.ide.editor.EditorManager}.
 *
 **/
@FeedbackApi("editor_window")
public class EditorManagerImpl
  extends EditorManager
  implements LayoutListener, ActiveViewListener, ControllerProvider, IdeListener
{

  /**
   * Name under which checkThread reports API misuse to FeedbackManager; it matches the FeedbackApi
   * annotation value on the class.
   */
  static final String FM_API_NAME = "editor_window";

  /**
   * Caps the entries built by getWindowList, so each label and mnemonic is a single digit from 1
   * to 9.
   */
  public static final int MAX_SHORTCUTS = 9;

  // Events associated with editors.
  public static final int EDITOR_EVENT_OPENED      = 0x01;
  public static final int EDITOR_EVENT_ACTIVATED   = 0x02;
  public static final int EDITOR_EVENT_DEACTIVATED = 0x03;
  /**
   * fireEditorEvent switches on exactly these four ids; any other id reaches only
   * traceEditorEvent, which prints it as ???, and no listener method is called.
   */
  public static final int EDITOR_EVENT_CLOSED      = 0x04;

  /**
   * Listeners in registration order; as an ArrayList it keeps duplicates, so a listener added
   * twice is called twice per event, and removeEditorListener drops only its first occurrence.
   */
  private final ArrayList        _editorListeners = new ArrayList(3);
  /**
   * Maps an editor id to one BaseLayoutListener; adding a second listener under the same id
   * replaces the first. save and init call every value, while whenEditorClosed calls only the
   * listener stored under the closing editor's id.
   */
  private final HashMap          _layoutListener  = new HashMap();

  /**
   * Component holding all tab groups; almost every query here (tab group count, current position,
   * activation, detach) goes through it. It is created once in the constructor.
   */
  protected final Desktop _desktop;

  /**
   * Shared selector used by whenNextEditorFrame and whenPrevEditorFrame when the command does not
   * come from a menu; it steps through _orderedDocumentList.
   */
  private static final EditorSelector EDITOR_SELECTOR =
    EditorSelector.getInstance();
  
  /**
   * MAX_MENUS sizes _windowListCmdID, giving WINDOW_0_CMD_ID through WINDOW_8_CMD_ID.
   * MAX_ACCELERATOR sizes the goto and assign id arrays, and getExplicitNumber returns -1 once all
   * numbers 0 to 8 are taken.
   */
  private static final int MAX_MENUS       = 9;
  private static final int MAX_ACCELERATOR = 9;

  /**
   * Singleton set only by createInstance; getInstance returns null until that call has happened.
   */
  private static EditorManagerImpl INSTANCE;

  // Context menu
  private ContextMenu         CONTEXT_MENU;

  // Command Ids.
  public static final int CLOSE_OTHERS_CMD_ID;
  public static final int SYSTEM_MENU_CMD_ID;
  public static final int NEXT_PANE_CMD_ID;
  public static final int PREV_PANE_CMD_ID;
  public static final int SPLIT_DOCUMENT_CMD_ID;
  public static final int UNSPLIT_DOCUMENT_CMD_ID;
  public static final int DETACH_DOCUMENT_CMD_ID;
  public static final int REGROUP_DOCUMENTS_CMD_ID;
  public static final int NAVIGATE_LRU_FILES_CMD_ID;
  public static final int MAXIMIZE_TAB_GROUP_CMD_ID;
  public static final int RESTORE_TAB_GROUPS_CMD_ID;
  public static final int TOGGLE_MAXIMIZE_RESTORE_TAB_GROUP_CMD_ID;

  /**
   * Ids are resolved by name once, when the class loads; handleEvent and update compare each
   * incoming action's command id against these fields.
   */
  static
  {
    CLOSE_OTHERS_CMD_ID = Ide.findOrCreateCmdID("CLOSE_OTHERS_CMD_ID");
    SYSTEM_MENU_CMD_ID = Ide.findOrCreateCmdID("SYSTEM_MENU_CMD_ID");
    NEXT_PANE_CMD_ID = Ide.findOrCreateCmdID("NEXT_PANE_CMD_ID");
    PREV_PANE_CMD_ID = Ide.findOrCreateCmdID("PREV_PANE_CMD_ID");
    SPLIT_DOCUMENT_CMD_ID = Ide.findOrCreateCmdID("SPLIT_DOCUMENT_CMD_ID");
    UNSPLIT_DOCUMENT_CMD_ID =
      Ide.findOrCreateCmdID("UNSPLIT_DOCUMENT_CMD_ID");
    DETACH_DOCUMENT_CMD_ID = Ide.findOrCreateCmdID("DETACH_DOCUMENT_CMD_ID");
    REGROUP_DOCUMENTS_CMD_ID =
      Ide.findOrCreateCmdID("REGROUP_DOCUMENTS_CMD_ID");
    NAVIGATE_LRU_FILES_CMD_ID =
        Ide.findOrCreateCmdID("NAVIGATE_LRU_FILES_CMD_ID");
    MAXIMIZE_TAB_GROUP_CMD_ID =
      Ide.findOrCreateCmdID("MAXIMIZE_TAB_GROUP_CMD_ID");
    RESTORE_TAB_GROUPS_CMD_ID =
        Ide.findOrCreateCmdID("RESTORE_TAB_GROUPS_CMD_ID");
    TOGGLE_MAXIMIZE_RESTORE_TAB_GROUP_CMD_ID =
        Ide.findOrCreateCmdID("TOGGLE_MAXIMIZE_RESTORE_TAB_GROUP_CMD_ID");
  }

   // Actions
  private static IdeAction nextPaneAction;
  /**
   * The static action fields are assigned in createActions, each with this manager as its
   * controller, so their commands reach handleEvent and update.
   */
  private static IdeAction prevPaneAction;
  private static IdeAction nextEditorAction;
  private static IdeAction prevEditorAction;

  private static IdeAction splitDocument;
  private static IdeAction unsplitDocument;
  private static IdeAction detachDocument;
  private static IdeAction regroupDocuments;
  private static IdeAction navigateLruFiles;
  private static IdeAction maximizeTabGroup;
  private static IdeAction restoreTabGroup;
  private static IdeAction toggleMaximizeTabGroup;

  // Tab group states, ordered from the most recently activated to the oldest.
  private final LinkedList _orderedDocumentList = new LinkedList();

  // Window List IDs
  private final int[] _windowListCmdID = new int[MAX_MENUS];
  // Go to IDs
  private int[] _activateCmdId;
  // Assign to IDs
  private int[] _assignCmdId;

  // All registered layouts by panes classes.
  private final MultiMap _preferredLayouts = new MultiMap();
  // SplitPane for panes is not always allocated since not all editors
  // have panes.
  private final LinkedList _splitpanePool = new LinkedList();

  /**
   * Id under which initialize registers this manager as a startup layout listener, which is how
   * init, save and close get called for the editor frame.
   */
  private static final String EDITOR_FRAME_ID = "EditorFrame";

  /**
   * The two maps are kept in step by addView and removeView, so a view can be found from its
   * ViewId and the id from its view; addOpenedViews reads the key set of _viewsToIds.
   */
  protected final HashMap _idsToViews;
  protected final HashMap _viewsToIds;

  // Traces editor events to the console when the property is set.
  private static final boolean DEBUG_TRACE_VIEW_CHANGES =
    Boolean.valueOf(Ide.getProperty("DEBUG_TRACE_VIEW_CHANGES", "false"));
  
  /**
   * Loaded lazily by getEditorsOptions from the client settings and then reused.
   */
  private EditorsOptions _editorsOptions;
  /**
   * Remember the tab group and split pane that whenCurrentEditorChanges last highlighted, so it
   * can switch highlighting off on the old ones before switching it on for the new ones.
   */
  private TabGroup _lastActiveTabGroup;
  private SplitPane _lastActiveSplitPane;
  
  /**
   * Records contexts opened in editors together with the class name of their editor addin;
   * getMostRecentEditorAddin reads that name back to reopen a context with the same addin.
   */
  protected RecentFilesLRU _recentFilesLRU;
  /**
   * Holds the element type to addin registrations; all register, extend, lookup and dump methods
   * delegate to it.
   */
  protected EditorAddinRegistry _editorAddinRegistry;

  
  // Flags associated with _editorManagerOptions.
  protected static final int EMO_TOP_EDITOR_TABS       = 0x01;
  /**
   * The flags are distinct powers of two, so they can be OR-ed into one int and tested one by one
   * with BitField.isSet.
   */
  protected static final int EMO_HIDE_SINGLE_EDITOR_TABS = 0x02;
  protected static final int EMO_GRADIENT_EDITOR_TABS  = 0x04;

  // Editor manager options for various editor manager customizations.
  private static Integer _editorManagerOptions = null;

  // Determines what options from the EditorCustomizationOptions are enabled.
  protected static boolean getEditorManagerOption(int option)
  {
    // The options are computed on the first call and cached in the static field; later calls never
    // consult the hook again.
    if (_editorManagerOptions == null)
    {
      // Starting from zero means that, without a customization hook, every option reads as not
      // set.
      int values = 0;
      EditorCustomizationHook customization =
        (EditorCustomizationHook)(ExtensionRegistry.getExtensionRegistry().getHook(EditorCustomizationHook.ELEMENT));

      // A missing hook leaves values at 0; with a hook, each option it reports as true ORs in its
      // flag.
      if (customization != null)
      {
        EditorCustomizationOptions options =
          customization.getCustomizationOptions();

        if (options.isTopTabMode())
          values |= EMO_TOP_EDITOR_TABS;

        if (options.isTabsUseGradient())
            values |= EMO_GRADIENT_EDITOR_TABS;

        if (options.isHideTabsIfSingleEditor())
          values |= EMO_HIDE_SINGLE_EDITOR_TABS;
      }

      // Example: a hook reporting top tabs and hidden single tabs gives 0x01 | 0x02 = 3, which is
      // boxed and cached here for BitField.isSet to test.
      _editorManagerOptions = values;
    }

    return BitField.isSet(_editorManagerOptions.intValue(), option);
  }

  /**
   * Only creates the registries, the LRU list and the Desktop; no actions, listeners or layout
   * hooks exist until initialize and setActiveViewHandler are called.
   */
  public EditorManagerImpl()
  {
    super();
    _idsToViews = new HashMap();
    _viewsToIds = new HashMap();
    _editorAddinRegistry = new EditorAddinRegistry();
    _recentFilesLRU = new RecentFilesLRU();
    _desktop = new Desktop();
  }
  
  /**
   * Registers this manager for active view changes, which drive the activated and deactivated
   * editor events, and as controller provider for the desktop component, so getController answers
   * actions there. A null handler is ignored and nothing is registered.
   */
  public void setActiveViewHandler(ActiveViewHandlerImpl activeViewHandler)
  {
    if ( activeViewHandler != null )
    {
      activeViewHandler.addActiveViewListener(this);
      activeViewHandler.addControllerProvider(_desktop, this);
    }
  }
  
  // Returns the WindowList that appears under the windows menu.
  public List getWindowList()
  {
    // Builds fresh menu items on each call; nothing is cached, so the list always reflects the
    // current order of _orderedDocumentList.
    ArrayList ret = new ArrayList();
    Iterator iterator = _orderedDocumentList.iterator();
          
    // At most MAX_SHORTCUTS items are built in list order, so the most recently activated document
    // gets number 1. Example: with documents A (most recent), B and C open, the labels are "1 A",
    // "2 B" and "3 C".
    for (int i = 1; i <= MAX_SHORTCUTS && iterator.hasNext(); i++)
    {
      // Final so the anonymous action can capture it; each menu item activates its own tab group
      // state.
      final TabGroupState tabGroupState = (TabGroupState) iterator.next();
      Context context = tabGroupState.getContext();
      Node node = context.getNode();
      Icon icon = node.getIcon();
      String label = Integer.toString(i)+ " " +node.getShortLabel();
      AbstractAction abstractAction = new AbstractAction(label, icon)
      {
        public void actionPerformed(ActionEvent e)
        {
          // The menu selection is cleared first and the activation deferred with invokeLater, so
          // the editor is activated only after the menu has been dismissed.
          MenuSelectionManager.defaultManager().clearSelectedPath();
          
          SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              whenWindowMenuActivates(tabGroupState);  
            }
          });
        }
      };

      JMenuItem menuItem = new JMenuItem(abstractAction);
      
      // Mnemonics are the digits 1 through 9.
      menuItem.setMnemonic('0' + i);
      ret.add(menuItem);
    }
          
    return ret;
  }

  /**
   * A second call throws IllegalStateException instead of replacing the instance, so startup code
   * must call this exactly once.
   */
  public static EditorManagerImpl createInstance()
  {
    if ( INSTANCE == null )
      INSTANCE = new EditorManagerImpl();
    else
    {
      throw new IllegalStateException();
    }
    
    
    return INSTANCE;
  }

  public static EditorManagerImpl getInstance()
  {
    return INSTANCE;
  }

  /**
   * Registers the recent-files dockable factories for the System and Application prefixes, hooks
   * into the startup layout, creates the actions, loads the accelerator definitions and subscribes
   * to IDE events; addinsLoaded later hosts the Application view whose factory is registered here.
   */
  public void initialize()
  {
    registerRecentFilesDockableFactory("System");
    registerRecentFilesDockableFactory("Application");

    Layouts.getLayouts().addStartupLayoutListener(EDITOR_FRAME_ID, this);

    createActions();
    KeyStrokeContextRegistry kcr = Ide.getKeyStrokeContextRegistry();
    kcr.addAcceleratorDefinitionFile(getClass().getClassLoader(), "oracle/ideimpl/editor/accelerators.xml");

    Ide.addIdeListener(this);
  }

  /**
   * Creates every action this manager controls; IdeAction.get is given a command id, label,
   * category, mnemonic and resource data, and addController routes the command back to handleEvent
   * and update.
   */
  private void createActions()
  {
    Menubar menuMgr = Ide.getMenubar();
    // Create window accelerators.
    String sWindow = IdeArb.getString(194) + " ";

    // Nine window-list actions with ids WINDOW_0_CMD_ID to WINDOW_8_CMD_ID; the mnemonic key is
    // VK_1 + i, so index 0 uses the key for 1 and index 8 the key for 9.
    for (int i = 0; i < MAX_MENUS; i++)
    {
      _windowListCmdID[i] = Ide.findOrCreateCmdID("WINDOW_" + i + "_CMD_ID");

      IdeAction action =
        IdeAction.get(_windowListCmdID[i], null, sWindow + i,
                      IdeArb.getString(192), Integer.valueOf(KeyEvent.VK_1 + i),
                      null, Integer.valueOf(i), true);

      action.addController(this);
    }

    _activateCmdId = new int[MAX_ACCELERATOR];
    _assignCmdId = new int[MAX_ACCELERATOR];

    String sActivate = IdeImplArb.getString(39);
    String sAssign = IdeImplArb.getString(40);

    // For each index i from 0 to 8, two ids are made, DOCUMENT_(i+1)_CMD_ID and
    // DOCUMENT_ASSIGN_(i+1)_CMD_ID; handleGoto_n and handleAssign_n use the index i itself, not i
    // + 1, as the node number.
    for (int i = 0; i < MAX_ACCELERATOR; i++)
    {
      _activateCmdId[i] = Ide.findOrCreateCmdID("DOCUMENT_" + (i + 1) + "_CMD_ID");

      // The label patterns are filled with the one-based number, so i = 0 produces labels showing
      // 1.
      Object[] formatStack = new Object[]{Integer.valueOf(i + 1)};
      String label = java.text.MessageFormat.format(sActivate , formatStack);
      IdeAction action =
        IdeAction.get(_activateCmdId[i], null, label,
                      IdeMainWindow.ACTION_CATEGORY_WINDOWS,
                      Integer.valueOf(KeyEvent.VK_1 + i), null,
                      Integer.valueOf(i), true);
      action.addController(this);

      _assignCmdId[i] = Ide.findOrCreateCmdID("DOCUMENT_ASSIGN_" + (i +
        1) + "_CMD_ID");

      label = java.text.MessageFormat.format(sAssign , formatStack);
      
      action =
          IdeAction.get(_assignCmdId[i], null, label,
                        IdeMainWindow.ACTION_CATEGORY_WINDOWS,
                        Integer.valueOf(KeyEvent.VK_1 + i), null,
                        Integer.valueOf(i), true);
      action.addController(this);
    }
    // The close-others action strips the mnemonic marker from its label and passes the marked key
    // separately, like most actions below.
    String closeOthersLabel = IdeImplArb.getString(27);
    IdeAction action =
      IdeAction.get(CLOSE_OTHERS_CMD_ID, null, StringUtils.stripMnemonic(closeOthersLabel),
                    IdeMainWindow.ACTION_CATEGORY_FILE, 
                    StringUtils.getMnemonicKeyCode(closeOthersLabel),
                    IdeImplArb.getInstance(), 28, null,
                    true);
    action.addController(this);

    // Drop-down menu for the editor tabs
    String dropDownLabel = IdeImplArb.getString(34);
    // handleEvent answers this action by opening the current tab group's drop-down menu; update
    // enables it only while at least one tab group exists.
    IdeAction action1 =
          IdeAction.get(SHOW_DROPDOWN_CMD_ID, null, StringUtils.stripMnemonic(dropDownLabel),
                        IdeMainWindow.ACTION_CATEGORY_WINDOWS,                      
                        StringUtils.getMnemonicKeyCode(dropDownLabel),
                        IdeImplArb.getInstance(), 35,
                        null,
                        true);    
    action1.putValue(IdeAction.LONG_DESCRIPTION, IdeImplArb.getString(83));
    action1.addController(this);

    // The system menu action is answered by whenShowSystemMenu, which shows it for the current tab
    // group only.
    String systemMenuLabel = IdeImplArb.getString(37);
    action =
      IdeAction.get(SYSTEM_MENU_CMD_ID, null, StringUtils.stripMnemonic(systemMenuLabel), IdeMainWindow.ACTION_CATEGORY_WINDOWS, 
                    StringUtils.getMnemonicKeyCode(systemMenuLabel),
                    IdeImplArb.getInstance(), 38, null,
                    false);
    action.addController(this);

    // The actions with ids 70 and 71 get labels here but no addController call; handleEvent maps
    // them to whenActivateLeftNode and whenActivateRightNode, and update enables them from
    // canActivateLeftNode and canActivateRightNode.
    String text = IdeImplArb.getString(4);
    action = IdeAction.get( 70, null,  StringUtils.stripMnemonic(text), IdeMainWindow.ACTION_CATEGORY_WINDOWS, StringUtils.getMnemonicKeyCode(text), IdeImplArb.getInstance(), 5, null,  true);
    text = IdeImplArb.getString(7);
    action = IdeAction.get( 71, null, StringUtils.stripMnemonic(text), IdeMainWindow.ACTION_CATEGORY_WINDOWS, StringUtils.getMnemonicKeyCode(text), IdeImplArb.getInstance(), 8, null,  true);

    text = IdeImplArb.getString(10);
    String label = StringUtils.stripMnemonic(text);
    int mnemonicKeyCode = StringUtils.getMnemonicKeyCode(text);
    nextPaneAction =
      IdeAction.get(NEXT_PANE_CMD_ID, null, label,
                    IdeMainWindow.ACTION_CATEGORY_WINDOWS,
                    mnemonicKeyCode, IdeImplArb.getInstance(),
                    11, null, true);
    nextPaneAction.addController(this);

    text = IdeImplArb.getString(12);
    label = StringUtils.stripMnemonic(text);
    mnemonicKeyCode = StringUtils.getMnemonicKeyCode(text);
    prevPaneAction =
      IdeAction.get(PREV_PANE_CMD_ID, null, label,
                    IdeMainWindow.ACTION_CATEGORY_WINDOWS,
                    mnemonicKeyCode, IdeImplArb.getInstance(),
                    13, null, true);
    prevPaneAction.addController(this);

    text = IdeImplArb.getString(14);
    label = StringUtils.stripMnemonic(text);
    mnemonicKeyCode = StringUtils.getMnemonicKeyCode(text);
    // Ids 40 and 41 are handled by the current split pane of the current document, both in
    // handleWithoutFocus and in update.
    nextEditorAction =
      IdeAction.get(40, null, label, IdeMainWindow.ACTION_CATEGORY_WINDOWS,
                    mnemonicKeyCode, IdeImplArb.getInstance(), 15, null,
                    true);
    nextEditorAction.addController(this);
    text = IdeImplArb.getString(16);
    label = StringUtils.stripMnemonic(text);
    mnemonicKeyCode = StringUtils.getMnemonicKeyCode(text);
    prevEditorAction =
      IdeAction.get(41, null, label, IdeMainWindow.ACTION_CATEGORY_WINDOWS, mnemonicKeyCode,
                    IdeImplArb.getInstance(), 17, null, true);
    prevEditorAction.addController(this);

    text = IdeImplArb.getString(22);
    label = StringUtils.stripMnemonic(text);
    mnemonicKeyCode = StringUtils.getMnemonicKeyCode(text);
    // The split, unsplit, detach and regroup actions are enabled in update from the searched
    // document's split pane state and the desktop's tab group count.
    splitDocument =
      IdeAction.get(SPLIT_DOCUMENT_CMD_ID, null, label, IdeMainWindow.ACTION_CATEGORY_WINDOWS,
                    mnemonicKeyCode, IdeImplArb.getInstance(), null, null,
                    false);
    splitDocument.addController(this);

    text = IdeImplArb.getString(23);
    label = StringUtils.stripMnemonic(text);
    mnemonicKeyCode = StringUtils.getMnemonicKeyCode(text);
    unsplitDocument =
      IdeAction.get(UNSPLIT_DOCUMENT_CMD_ID, null, label, IdeMainWindow.ACTION_CATEGORY_WINDOWS,
                    mnemonicKeyCode, IdeImplArb.getInstance(), null, null,
                    false);
    unsplitDocument.addController(this);

    text = IdeImplArb.getString(24);
    label = StringUtils.stripMnemonic(text);
    mnemonicKeyCode = StringUtils.getMnemonicKeyCode(text);
    detachDocument =
      IdeAction.get(DETACH_DOCUMENT_CMD_ID, null, label, IdeMainWindow.ACTION_CATEGORY_WINDOWS,
                    mnemonicKeyCode, IdeImplArb.getInstance(),
                    null, null, false);
    detachDocument.addController(this);

    text = IdeImplArb.getString(25);
    label = StringUtils.stripMnemonic(text);
    mnemonicKeyCode = StringUtils.getMnemonicKeyCode(text);
    regroupDocuments =
      IdeAction.get(REGROUP_DOCUMENTS_CMD_ID, null, label, IdeMainWindow.ACTION_CATEGORY_WINDOWS,
                    mnemonicKeyCode, IdeImplArb.getInstance(), null, null, 
                    false);
    regroupDocuments.addController(this);
    
    text = IdeImplArb.getString(26);
    label = StringUtils.stripMnemonic(text);
    mnemonicKeyCode = StringUtils.getMnemonicKeyCode(text);
    navigateLruFiles =
      IdeAction.get(NAVIGATE_LRU_FILES_CMD_ID, null, label, IdeMainWindow.ACTION_CATEGORY_NAVIGATE,
                    mnemonicKeyCode, IdeImplArb.getInstance(), null, null,
                    true);
    navigateLruFiles.addController(this);

    // Only the recent-files action is put in a menu here, in the goto section of the Navigate
    // menu.
    JMenuItem navigateLRUMenuItem = menuMgr.createMenuItem(navigateLruFiles, MenuConstants.WEIGHT_NAVIGATE_GO_TO_RECENTFILE);
    JMenu navigateMenu = IdeMenus.findOrCreateJMenu("Navigate");
    menuMgr.add(navigateLRUMenuItem, navigateMenu, MenuConstants.SECTION_NAVIGATE_GOTO_ELEMENT);

    text = IdeImplArb.getString(20);
    label = StringUtils.stripMnemonic(text);
    mnemonicKeyCode = StringUtils.getMnemonicKeyCode(text);
    maximizeTabGroup =
      IdeAction.get(MAXIMIZE_TAB_GROUP_CMD_ID, null, label, IdeMainWindow.ACTION_CATEGORY_NAVIGATE,
                    mnemonicKeyCode, IdeImplArb.getInstance(), null, null,
                    true);
    maximizeTabGroup.addController(this);

    text = IdeImplArb.getString(21);
    label = StringUtils.stripMnemonic(text);
    mnemonicKeyCode = StringUtils.getMnemonicKeyCode(text);
    restoreTabGroup =
      IdeAction.get(RESTORE_TAB_GROUPS_CMD_ID, null, label, IdeMainWindow.ACTION_CATEGORY_NAVIGATE,
                    mnemonicKeyCode, IdeImplArb.getInstance(), null, null,
                    true);
    restoreTabGroup.addController(this);

    // This label is not externalized.
    text = "Ma&ximize Toggle";
    // StringUtils turns the marked text into a plain label and a mnemonic key code, as for the
    // other actions.
    label = StringUtils.stripMnemonic(text);
    mnemonicKeyCode = StringUtils.getMnemonicKeyCode(text);
    toggleMaximizeTabGroup =
      IdeAction.get(TOGGLE_MAXIMIZE_RESTORE_TAB_GROUP_CMD_ID, null, label, IdeMainWindow.ACTION_CATEGORY_NAVIGATE,
                    mnemonicKeyCode, IdeImplArb.getInstance(), null, null,
                    true);
    toggleMaximizeTabGroup.addController(this);
  }

  /**
   * Runs once add-ins have loaded, when editor hook registrations are available. Declarative
   * editors are registered first, then the Application recent-files view is hosted in the
   * application navigator when one exists.
   */
  public void addinsLoaded( IdeEvent e )
  {    
    registerDeclarativeEditors();
    // Register recent files navigator.
    NavigatorManager nm = NavigatorManager.getApplicationNavigatorManager();
    registerRecentFilesAccordion(nm, "Application");
  }
  
  /**
   * The view type and name both carry the prefix, so the System and Application variants get
   * separate factories; registerRecentFilesAccordion must build the same strings for its ViewId to
   * match.
   */
  private static void registerRecentFilesDockableFactory(String prefix)
  {
    String viewType = prefix+"oracle_ideimpl_editor_RecentFiles_VIEW_TYPE";
    String viewName = prefix+"oracle_ideimpl_editor_RecentFiles_VIEW_NAME";
    RecentFilesDockableFactory factory = new RecentFilesDockableFactory(viewName);
    DockStation.getDockStation().registerDockableFactory(viewType, factory);
  }

  /**
   * A null navigator manager is ignored, so nothing is hosted.
   */
  private static void registerRecentFilesAccordion(NavigatorManager navMan, String prefix)
  {
    if ( navMan != null)
    {
      String viewType = prefix+"oracle_ideimpl_editor_RecentFiles_VIEW_TYPE";
      String viewName = prefix+"oracle_ideimpl_editor_RecentFiles_VIEW_NAME";
      ViewId viewId = new ViewId(viewType, viewName);
      navMan.registerHostedDockable(viewId);
    }
  }
    
  public void mainWindowOpened(IdeEvent e)
  {
  }

  /**
   * Before shutdown, each open tab group state whose document is not restorable at startup is
   * removed from the recent-files list, so the list keeps only documents that can be reopened.
   */
  public void mainWindowClosing(IdeEvent e)
  {
    Desktop desktop = getDesktop();
    
    int tabGroupCount = desktop.getTabGroupCount();
    
    for ( int i = 0; i < tabGroupCount; i++ )
    {
      TabGroup tabGroup = desktop.getTabGroup(i);
      int tabGroupStateCount = tabGroup.getTabGroupStateCount();
      
      for ( int j = 0; j < tabGroupStateCount; j++ )
      {
        TabGroupState tabGroupState = tabGroup.getTabGroupState(j);
        // Nodes that are not restorable at startup are removed
        // from the LRU list.
        boolean restorableAtStartup = tabGroupState.isRestorableAtStartup();
        if ( !restorableAtStartup )
        {
          Context context = tabGroupState.getContext();
          removeFromLRUList(context);
        }
      } 
    }
  }

  /**
   * Package-private accessor used by the other editor classes and by most methods here.
   */
  Desktop getDesktop()
  {
    return _desktop;
  }

  /**
   * register is the same as extend; both add the addin for the given types to the registry.
   */
  public void register(EditorAddin editorAddin, Class[] types)
  {
    extend(editorAddin, types);
  }

  /**
   * The dynamic and static registration paths are kept separate; each pair of register and
   * unregister calls goes to the matching registry method.
   */
  public void unregister(EditorAddin editorAddin)
  {
    _editorAddinRegistry.unregister(editorAddin);
  }

  public void extend(EditorAddin editorAddin, Class[] types)
  {
     _editorAddinRegistry.extend(editorAddin, types);
  }

  public void registerDynamic(EditorAddin editorAddin)
  {
    _editorAddinRegistry.registerDynamic(editorAddin);
  }

  public void unregisterDynamic(EditorAddin editorAddin)
  {
    _editorAddinRegistry.unregisterDynamic(editorAddin);
  }

  public boolean isEditorRegistered(Class cls)
  {
    return _editorAddinRegistry.isEditorRegistered(cls);
  }

  public EditorAddin getEditorAddin(Class cls)
  {
    return _editorAddinRegistry.getEditorAddin(cls);
  }

  List getAddins(Element element)
  {
    return _editorAddinRegistry.getAddins(element);
  }
  
  public boolean hasEditors(Element element)
  {
    return _editorAddinRegistry.hasAddins(element);
  }

  private void dumpRegisteredEditors()
  {
    _editorAddinRegistry.dumpRegisteredEditors();
  }

  /**
   * Prefers the addin that the recent-files list remembers for this context; only when that lookup
   * yields null does it fall back to getBestEditorAddin(Node), and a context without a node then
   * gives null.
   */
  private EditorAddin getBestEditorAddin(Context context)
  {
    EditorAddin ret = getMostRecentEditorAddin(context);

    if (ret == null)
    {
      Node node = context.getNode();

      if (node != null)
        ret = getBestEditorAddin(node);
    }

    return ret;
  }

  /**
   * Null when the context is not in the recent-files list, has no stored addin name, or the
   * registry has no addin under that name.
   */
  private EditorAddin getMostRecentEditorAddin(Context context)
  {
    EditorAddin ret = null;
    RecentFile recentFile = _recentFilesLRU.getRecentFile(context);
    if ( recentFile != null )
    {
      String editorAddinClass = recentFile.getEditor();  
      if ( editorAddinClass != null )
      {    
        ret = _editorAddinRegistry.getRegisteredEditorAddin(editorAddinClass);
               
      }
    }
    
    return ret;
  }

  /**
   * Given a node, return the best editor addin in order to edit it.
   *
   */
  public EditorAddin getBestEditorAddin(Node node)
  {
    // Order of preference: the user's default editor from IdeSettings, then the first addin
    // registered for the node; null only when both are missing.
    EditorAddin ret = getDefaultAddinPreference(node);
    if (ret == null)
    {
      ret = getDefaultAddin(node);
    }
    return ret;
  }

  /**
   * Given <code>node</code>, return the default editor registered in IdeSettings
   *
   * @param node the node
   */
  private EditorAddin getDefaultAddinPreference(Node node)
  {
    // Returns null early when no document-extension settings or no default editor map exist.
    IdeSettings ideSettings = Ide.getSettings();

    DocumentExtensions documentExts =
      (DocumentExtensions)ideSettings.getData("document-extensions-options");
    if ( documentExts == null )
      return null;

    Map defaultEditorMap = documentExts.getDefaultEditorMap();
    if ( defaultEditorMap == null )
      return null;

    //Holds class that implements the node document type
    Class registryDocClass = _editorAddinRegistry.getRegisteredElementType(node.getClass());

    // Each map entry maps a document class name to an editor addin class name. Entries are tried
    // in map order; the first whose key loads to exactly the registered element type of the node,
    // and whose addin is among the node's addins, wins. Example: for registered type X, an entry X
    // to E returns E only if getAddins(node) contains E; otherwise the search goes on.
    Iterator itr = defaultEditorMap.entrySet().iterator();
    while(itr.hasNext())
    {
      Map.Entry entry = (Map.Entry)itr.next();
      try
      {
        //Holds class that is mapping to the editor addin in
        //defaultEditorMap
        Class docClass = Class.forName((String)entry.getKey());
        //Skip entries for other document classes
        if ( !docClass.equals(registryDocClass) )
          continue;
        //look up the editor addin by its fully qualified name
        EditorAddin editorAddin =
          _editorAddinRegistry.getRegisteredEditorAddin((String)entry.getValue());
        //does the existing editors for the document contain the default
        //editor defined by user in IdeSettings, if so return it.
        if ( (editorAddin != null ) &&
             ( getAddins(node).contains(editorAddin)) )
          return editorAddin;
      }
      catch (ClassNotFoundException cnfe)
      {
        //not going allow this to propagate up, class might have been removed
        //from runtime.
      }
    }


    return null;
  }

  /**
   * Given an element, return the first addin registered to edit it.
   */
  public EditorAddin getDefaultAddin(Element element)
  {
    // The first addin in registry order; null when no addin is registered for the element.
    EditorAddin ret = null;
    List addins = getAddins(element);

    if (!addins.isEmpty())
      ret = (EditorAddin) addins.get(0);

    return ret;
  }

  /**
   * Converts the registry collections into typed arrays for callers of the public API.
   */
  public EditorAddin[] getStaticAddins(Class elementClass)
  {
    return (EditorAddin[])_editorAddinRegistry.getStaticAddins(elementClass).toArray(new EditorAddin[0]);
  }

  public Class[] getStaticElementTypes()
  {
    return (Class[])_editorAddinRegistry.getStaticElementTypes().toArray(new Class[0]);
  }

  /**
   * Listeners added here receive the opened, activated, deactivated and closed events sent by
   * fireEditorEvent.
   */
  public void addEditorListener(EditorListener listener)
  {
    _editorListeners.add(listener);
  }

  public void removeEditorListener(EditorListener listener)
  {
    _editorListeners.remove(listener);
  }

  // Fire editor events to the editor listeners.
  private void fireEditorEvent(int eventID, Editor editor)
  {
    // Each listener call is timed with System.nanoTime and logged to PerformanceLogger under the
    // callback name and the listener class; an exception from one listener is reported and the
    // loop moves on to the next.
    traceEditorEvent(eventID, editor);
    // Iterate over a copy so listeners may modify the listener list.
    List dup = (List)_editorListeners.clone();
    for (int i=0; i < dup.size(); i++)
    {
      EditorListener editorListener = (EditorListener)dup.get(i);
      // Catching per listener means one failing listener cannot stop the others from receiving the
      // event.
      try
      {
        switch (eventID)
        {
        case EDITOR_EVENT_OPENED:
          {
            long startTime = System.nanoTime();
            editorListener.editorOpened(editor);
            long endTime = System.nanoTime();
            PerformanceLogger.get().log("EditorListener.editorOpened", editorListener.getClass().getName(), endTime - startTime);
            break;
          }
        case EDITOR_EVENT_ACTIVATED:
          {
            long startTime = System.nanoTime();
            editorListener.editorActivated(editor);
            long endTime = System.nanoTime();
            PerformanceLogger.get().log("EditorListener.editorActivated", editorListener.getClass().getName(), endTime - startTime);
            break;
          }
        case EDITOR_EVENT_DEACTIVATED:
          {
            long startTime = System.nanoTime();
            editorListener.editorDeactivated(editor);
            long endTime = System.nanoTime();
            PerformanceLogger.get().log("EditorListener.editorDeactivated", editorListener.getClass().getName(), endTime - startTime);
            break;
          }
        case EDITOR_EVENT_CLOSED:
          {
            long startTime = System.nanoTime();
            editorListener.editorClosed(editor);
            long endTime = System.nanoTime();
            PerformanceLogger.get().log("EditorListener.editorClosed", editorListener.getClass().getName(), endTime - startTime);
            break;
          }
        }
      }
      catch (Exception e)
      {
        FeedbackManager.reportException(e);
      }
    }
  }

  // Add a Layout listener
  public void addLayoutListener(String editorId, BaseLayoutListener listener)
  {
    // Keyed by editor id; whenEditorClosed looks the listener up with editor.getId(), so the id
    // used here must match.
    _layoutListener.put(editorId, listener);
  }

  // Remove a layout listener
  public void removeLayoutListener(String editorId)
  {
    _layoutListener.remove(editorId);
  }

  // Register a preferred layout
  public void registerPreferredLayoutListener(Class docClass, Class editorClass, String preferredLayoutBaseName, PreferredLayoutListener listener)
  {
    // Stores a three-slot array under the editor class: slot 0 the document class, slot 1 the
    // layout base name, slot 2 the listener; initPreferredLayoutInfo reads the slots by these
    // positions.
    _preferredLayouts.add(editorClass, new Object[]{docClass, preferredLayoutBaseName, listener});
  }

  /**
   * Looks up entries for the editor's exact class, then walks the node class and its superclasses.
   * At each level an exact class match ends the search; otherwise the last entry whose document
   * class is assignable is kept. The context must have a node.
   */
  void initPreferredLayoutInfo(Editor editor, Context context)
  {
    Class editorClass = editor.getClass();
    Object[] bestLayoutListener = null;
    List list = _preferredLayouts.get(editorClass);
    if (list != null)
    {
      Node node = context.getNode();
      Class nodeClass = node.getClass();
      Class searchNodeClass = nodeClass;

      // Search by going up the parents.
      search:
      while (searchNodeClass != null)
      {
        // Example: node class C extends B, with entries for B and then Object. At level C both are
        // assignable, so Object's entry is held last; at level B the B entry matches exactly and
        // wins.
        for (int i=0; i < list.size(); i++)
        {
          Object[] layoutListenerInfo = (Object[])list.get(i);
          Class layoutListenerNodeClass = (Class)layoutListenerInfo[0];
          if (searchNodeClass == layoutListenerNodeClass)
          {
            // Perfect match; stop searching.
            bestLayoutListener = layoutListenerInfo;
            break search;
          }
          else
          {
            // Keep searching until a perfect match is found.
            if (layoutListenerNodeClass.isAssignableFrom(searchNodeClass))
              bestLayoutListener = layoutListenerInfo;
          }
        }
        searchNodeClass = searchNodeClass.getSuperclass();
      }
      // On a match, the editor gets the listener, the base name and a type string made of the node
      // class name, a dash and the editor class name, such as "p.C-p.MyEditor".
      if (bestLayoutListener != null)
      {
        PreferredLayoutListener listener = (PreferredLayoutListener)bestLayoutListener[2];
        editor.addPreferredLayoutListener(listener);

        // Add type
        // Construct the type out of node and editor class.
        String preferredLayoutBaseName = (String)bestLayoutListener[1];
        editor.setPreferredLayoutBaseName(preferredLayoutBaseName);
        String type = nodeClass.getName() + "-" + editorClass.getName();
        editor.setType(type);
      }
    }
  }

  // Search an already opened RO or EO
  public boolean searchEditor(EditorPathImpl editorPath,
                              EditorCriteriaImpl editorCriteria)
  {
    // Scans tab groups in desktop order and stops at the first match; only _tabGroupPos is set
    // here.
    boolean ret = false;
    int tabGroupCount = _desktop.getTabGroupCount();

    for ( int i = 0; !ret && (i < tabGroupCount); i++ )
    {
      TabGroup tabGroup = _desktop.getTabGroup(i);

      // When the tab group itself matches the criteria, the short circuit skips
      // TabGroup.searchEditor, so the path then carries only the tab group position.
      if (tabGroup.match(editorCriteria) || tabGroup.searchEditor(editorPath, editorCriteria))
      {
        editorPath._tabGroupPos = i;
        ret = true;
      }
    }

    return ret;
  }


  public JComponent getDesktopComponent()
  {
    return getDesktop();
  }

  // Allocate a SplitPane
  SplitPane createSplitPane()
  {
    // Reuses a pooled pane when one exists. releaseSplitPane pushes to the front and this pops
    // from the front, so the pool behaves as a stack; a pane must no longer be in use when it is
    // released.
    SplitPane splitPane;
    if (_splitpanePool.isEmpty())
      splitPane = new SplitPane();
    else
      splitPane = (SplitPane)_splitpanePool.removeFirst();
    return splitPane;
  }

  // Release a SplitPane
  void releaseSplitPane(SplitPane splitPane)
  {
    // Released panes are only kept here; they are handed out again by createSplitPane.
    _splitpanePool.addFirst(splitPane);
  }

  /**
   * If any editor already shows the context, it is focused and returned, whatever its class.
   * Otherwise the best addin's editor class is opened through openEditorInFrame and the addin is
   * recorded on the new editor. Returns null when no addin exists or the open fails.
   */
  public Editor openDefaultEditorInFrame(Context context)
  {
    Editor editor = null;
    EditorPathImpl editorPath = new EditorPathImpl();

    if (searchEditor(editorPath, new EditorCriteriaImpl(context)))
    {
      focusEditor(editorPath);
      TabGroupState tabGroupState = editorPath.getTabGroupState();
      editor = tabGroupState.getCurrentEditor();
      // Update the context with the imputed context if necessary.
      updateContext(editor, context);
    } // end if
    else
    {
      EditorAddin addin = getBestEditorAddin(context);

      if (addin != null)
      {
        Class editorClass = addin.getEditorClass();

        editor = openEditorInFrame(editorClass, context);

        if (editor != null)
          editor.setEditorAddin(addin);
      } // end if
    } // end if..else

    return editor;
  } // openDefaultEditorInFrame

  // If the editor's project or workspace differs from the given context's,
  // install the given context on the editor.
  private static void updateContext(Editor editor, Context context)
  {
    // Only a difference in project or workspace triggers setContext; a context for the same node
    // in the same project and workspace leaves the editor's own context in place.
    Context editorContext = editor.getContext();
    if ( ( ModelUtil.areDifferent(editorContext.getProject(), context.getProject()) ) ||
         ( ModelUtil.areDifferent(editorContext.getWorkspace(), context.getWorkspace()) ) )
    {
      editor.setContext(context);
    }
  } // updateContext

  // Open an editor type in a frame and displays it.
  // @param editorClass.
  // @param context pathName.
  public Editor openEditorInFrame(Class editorClass,
                                  Context context)
  {
    // Returns the existing editor of this class for the context, a newly created one, or null when
    // creation fails.
    Editor ret = null;

    // Use an IDE wait cursor to prevent a flick when opening an editor.
    WaitCursor wc = Ide.getWaitCursor();
    // The cursor is hidden in the finally block, so an exception while opening still restores it.
    wc.show();

    try
    {
      EditorPathImpl editorPath = new EditorPathImpl();

      // focusEditor fills editorPath when it finds an editor of this class for the context;
      // otherwise createEditor reuses the same path object to report where the new editor was
      // placed.
      if (focusEditor(editorClass, context, editorPath))
      {
        // An exact same node with the same editor was already opened.
        EditorState editorState = editorPath.getEditorState();
        ret = editorState.getEditor();
        // Update the context with the imputed context if necessary.
        updateContext(ret, context);
      } // end if
      else
      {
        // Open up a new editor.
        OpenEditorOptions openEditorOptions =
          new OpenEditorOptions(context, editorClass);

        if (createEditor(openEditorOptions, editorPath))
        {
          EditorState editorState = editorPath.getEditorState();
          ret = editorState.getEditor();
        } // end if
      }  // end if..else
    } // end try
    finally
    {
      wc.hide();
    } // end finally

    return ret;
  }

  /**
   * Returns the matching editor if one is already open, else the newly created one, else null.
   */
  public Editor openEditor(OpenEditorOptions openEditorOptions)
  {
    Editor editor = null;
    EditorPathImpl editorPath = new EditorPathImpl();
    Context context = openEditorOptions.getContext();
    Class editorClass = openEditorOptions.getEditorClass();
    EditorCriteriaImpl editorCriteria;
    // With no editor class, the search matches any editor for the context, and the best addin's
    // class is written into the options so createEditor has one to open. With a class, only an
    // editor of that class matches.
    if (editorClass == null)
    {
      editorCriteria = new EditorCriteriaImpl(context);
      EditorAddin editorAddin = getBestEditorAddin(context);
      if (editorAddin != null)
      {
        // If the context doesn't specify an editor, try to use the default one for opening
        openEditorOptions.setEditorClass(editorAddin.getEditorClass());
      }
    }
    else
      editorCriteria = new EditorCriteriaImpl(context, editorClass);
    if (searchEditor(editorPath, editorCriteria))
    {
      // The document is already opened.
      int openFlags = openEditorOptions.getFlags();

      // For an already open document, flag 1 decides whether it is brought forward at all and flag
      // 5 whether it is also focused; the editor is returned either way.
      if (BitField.isSet(openFlags, 1))
      {
        if (BitField.isSet(openFlags, 5))
          // Activate and focus the editor.
          focusEditor(editorPath);
        else
          // Activate the editor but don't focus on it.
          activateEditor(editorPath);
      } // end if


      TabGroupState tabGroupState = editorPath.getTabGroupState();
      editor = tabGroupState.getCurrentEditor();
      // Update the context with the imputed context if necessary.
      updateContext(editor, context);
    }
    else if (createEditor(openEditorOptions, editorPath))
    {
      EditorState editorState = editorPath.getEditorState();
      if (editorState != null)
        editor = editorState.getEditor();
    }

    return editor;
  }

  // Activate the editor at the given path and focus it.
  boolean focusEditor(EditorPathImpl editorPath)
  {
    // Focus is requested only after activation succeeds, and the result reports whether activation
    // succeeded.
    boolean ret = false;

    if (activateEditor(editorPath))
    {
      TabGroup tabGroup = editorPath.getTabGroup();
      // This API activates the given editor and gives it focus.
      tabGroup.focusCurrentEditor();
      ret = true;
    }
    return ret;
  }

  /**
   * Does nothing when the desktop has no current editor path.
   */
  private void focusActiveEditor()
  {
    EditorPathImpl editorPath = new EditorPathImpl();
    if ( getCurrentEditorPath(editorPath) )
      focusEditor(editorPath);
  }

  // Focus an already opened editor of the given type for the context.
  // @param editorClass.
  // @param context.
  private boolean focusEditor(Class editorClass,
                              Context context,
                              EditorPathImpl editorPath)
  {
    boolean ret = false;
    // Search if such an type already exists
    EditorCriteriaImpl editorCriteria = new EditorCriteriaImpl(context, editorClass);

    if (searchEditor(editorPath, editorCriteria))
    {
      // Activate a previously created type.
      if (focusEditor(editorPath))
        ret = true;
    }
    return ret;
  }

  /**
   * Holds on to the text buffer of a text node while it is open in an
   * editor, so the buffer is not reclaimed until the node is closed.
   */
  private void holdOnToBuffer(Node node)
  {
    // only hold onto buffers for text nodes
    if (!(node instanceof TextNode))
      return;

    // The buffer is acquired once more and kept in _openBuffers; NodeCloseListener.nodeWillClose
    // removes it and releases the holds when the node closes.
    TextBuffer textBuffer = ((TextNode)node).acquireTextBuffer();
    _openBuffers.add(textBuffer);
    // register to release the buffer when the node closes
    node.addNodeListener(_closeListener);
  }

  boolean createEditor(
           OpenEditorOptions openEditorOptions,
           EditorPathImpl editorPath)
  {
    // Returns false without touching the desktop when the context has no node or no addin is
    // registered for it.
    boolean ret = false;
    Context context = openEditorOptions.getContext();
    Node node = context.getNode();
    // The buffer hold is taken only after the editor was actually created.
    if (node != null)
    {
      List editorAddins = getAddins(node);
      if (!editorAddins.isEmpty())
      {
        EditorCreation editorCreation = new EditorCreation();

        editorCreation.setOpenEditorOptions(openEditorOptions);
        editorCreation.setEditorAddins(editorAddins);
        editorCreation.setEditorPath(editorPath);

        if (createEditor(editorCreation))
        {
          holdOnToBuffer(node);
          ret = true;
        }
      }
    }
    return ret;
  }

  /*
   * @param editorCreation information about editor to open:
   */
  private boolean createEditor(EditorCreation editorCreation)
  {
    boolean ret = false;
    Desktop desktop = getDesktop();
    EditorPathImpl editorPath = editorCreation.getEditorPath();
    // Without a position reference, refPosition stays 0 and refTabGroup null, which is what the
    // DockLayoutConstraint for a new group then receives.
    int refPosition = 0;
    TabGroup refTabGroup = null;
    OpenEditorOptions openEditorOptions = editorCreation.getOpenEditorOptions();
    EditorPath positionReference =
      openEditorOptions.getPositionReference();

    // A position reference is used only when it is an EditorPathImpl; its tab group and the
    // requested position then steer where the editor goes.
    if (positionReference instanceof EditorPathImpl)
    {
      EditorPathImpl refEditorPath = (EditorPathImpl)positionReference;
      refTabGroup = refEditorPath.getTabGroup();
      refPosition = openEditorOptions.getPosition();
    } // end if

    TabGroup tabGroup;
    boolean isNewTabGroup ;

    // Tab group choice: a path that already names a group uses that group. With no current group,
    // a new one is made. With a reference group, position 4 reuses that group and any other
    // position makes a new group docked next to it. Without a reference, the current group is
    // used. Example: current group 0, reference in group 2, position 1 gives a new group placed by
    // the constraint (group 2, 1).
    if (editorPath._tabGroupPos == -1)
    {
      int currentTabGroupPos = desktop.getCurrentTabGroupPos();

      if ( currentTabGroupPos == -1 )
      {
        tabGroup = new TabGroup();
        isNewTabGroup = true;
      } //  end if
      else
      {
        if (refTabGroup != null)
        {
          if (refPosition == 4)
          {
            tabGroup = refTabGroup;
            isNewTabGroup = false;
            // Searching with tab group criteria sets editorPath._tabGroupPos to the index of the
            // reused reference group.
            searchEditor(editorPath, new EditorCriteriaImpl(tabGroup));
          } //end if
          else
          {
            tabGroup = new TabGroup();
            isNewTabGroup = true;
          } // end else
        } // end if
        else
        {
          editorPath._tabGroupPos = currentTabGroupPos;
          tabGroup = desktop.getTabGroup(currentTabGroupPos);
          isNewTabGroup = false;
        } // end else
      } // end else
    } // end if
    else
    {
      tabGroup = desktop.getTabGroup(editorPath._tabGroupPos);
      isNewTabGroup = false;
    } // end else

    // Nothing else happens when the tab group refuses the new state, and ret stays false.
    if (tabGroup.addTabGroupState(editorCreation))
    {
      if (isNewTabGroup)
      {
        // A new group is added to the desktop only after the state was added to it; its desktop
        // index is written back into the path.
        DockLayoutConstraint constraint = new DockLayoutConstraint(refTabGroup,
                               refPosition,
                               1,
                               null);
 
        editorPath._tabGroupPos = desktop.addTabGroup(tabGroup, constraint);
      } // end if

      int creationFlags = openEditorOptions.getFlags();

      // With flag 1, the editor is activated and, on success, its context is raised in the LRU
      // list with its addin. Without flag 1, creation counts as successful without activation.
      if (BitField.isSet(creationFlags, 1))
      {
        ret = tabGroup.activateEditor(editorPath);
        if (ret)
        {
          EditorState editorState = editorPath.getEditorState();
          EditorAddin editorAddin = editorState.getEditorAddin();
          // Raise the node in the LRU list.
          Context context = openEditorOptions.getContext();
          raiseContextInLRUList(context, editorAddin);
        } // end if
        else
        {
          // The editor could not be activated.
          // Clean up the newly added tab group state.
          if ( editorPath._tabGroupStatePos != -1 )
          {
            // A failed activation closes the just-added state again, so the editor that could not
            // be activated does not stay in the group.
            tabGroup.closeTabGroupState(editorPath._tabGroupStatePos);
          }
        } // end else
      } // end if
      else
        ret = true;

      if (ret)
      {
        // Flag 8 marks the context as explicitly opened in the recent-files list; closeEditors
        // clears that mark again when the document closes.
        if (BitField.isSet(creationFlags, 8))
        {
          // Set this node as explicitly opened by the user.
          Context context = openEditorOptions.getContext();
          _recentFilesLRU.setExplicit(context, true);      
        }

        // Order is relevant, activate a current type, validate it right away
        // then set focus on it.
        if (BitField.isSet(creationFlags, 2))
        {
          tabGroup.validate();
        } // end if
        // Focus on it
        if (BitField.isSet(creationFlags, 5))
        {
          tabGroup.focusCurrentEditor();
        } // end if
      } // end if
    } // end if

    return ret;
  } // createEditor

  // Activate a specific EditorPath.
  // @param editorPath .
  public boolean activateEditor(EditorPathImpl editorPath)
  {
    // Activation is done by the desktop, which knows every tab group.
    return getDesktop().activateEditor(editorPath);
  } // end activateEditor

  // Focus the current editor.
  public void activateCurrentEditorFrame()
  {
    // -1 means there is no current tab group, and then nothing is focused.
    int currentTabGroupPos = _desktop.getCurrentTabGroupPos();

    if (currentTabGroupPos != -1)
    {
      TabGroup tabGroup = _desktop.getTabGroup(currentTabGroupPos);
      tabGroup.focusCurrentEditor();
    } //end if
  } //activateCurrentEditorFrame

  public List findEditors(Context context)
  {
    // Concatenates each tab group's matches in desktop order; an empty list means no open editor
    // shows the context.
    ArrayList list = new ArrayList();

    int tabGroupCount = _desktop.getTabGroupCount();

    for ( int i = 0; i < tabGroupCount; i++)
    {
      TabGroup tabGroup = _desktop.getTabGroup(i);
      List subList = tabGroup.findEditors(context);
      list.addAll(subList);
    } //end for

    return list;
  } // end findEditors

  // Get all the opened editors.
  public List getAllEditors()
  {
    ArrayList list = new ArrayList();

    int tabGroupCount = _desktop.getTabGroupCount();

    for (int i = 0; i < tabGroupCount; i++)
    {
      TabGroup tabGroup = _desktop.getTabGroup(i);
      List subList = tabGroup.getAllEditors();
      list.addAll(subList);
    } // end for

    return list;
  } // end getAllEditors


  public Editor getCurrentEditor()
  {
    // Null when there is no current tab group.
    Editor ret = null;

    int currentTabGroupPos = _desktop.getCurrentTabGroupPos();

    if ( currentTabGroupPos != -1 )
    {
      TabGroup tabGroup = _desktop.getTabGroup(currentTabGroupPos);
      ret = tabGroup.getCurrentEditor();
    } //end if

    return ret;
  } // end getCurrentEditor


  /**
   * Get the desktop background component.
   */
  public JComponent getDesktopBackground()
  {
    return getDesktop().getDesktopBackground();
  } // end getDesktopBackground


  private boolean getCurrentEditorPath(EditorPathImpl editorPath)
  {
    return _desktop.getCurrentEditorPath(editorPath);
  }


  // Create the Context Menu
  public final synchronized ContextMenu getContextMenu()
  {
    // Built lazily once; the method is synchronized so that concurrent first calls still build a
    // single menu. The items below are created right after the listener is added, before any show,
    // so menuWillShow finds the cut, copy, paste and select-all items already set.
    if (CONTEXT_MENU == null)
    {
      CONTEXT_MENU = new ContextMenu(new MnemonicSolver());

      CONTEXT_MENU.addContextMenuListener(new ContextMenuListener()
      {
        // Runs each time the popup shows: the edit items are added again and, when the navigate
        // item exists, its action is updated against the popup's context so its enabled state fits
        // what was clicked.
        public void menuWillShow(ContextMenu popup)
        {
          popup.add(EditorConstants.CUT_ITEM, MenuConstants.SECTION_EDIT_CTXT_MENU, true);
          popup.add(EditorConstants.COPY_ITEM, MenuConstants.SECTION_EDIT_CTXT_MENU, true);
          popup.add(EditorConstants.PASTE_ITEM, MenuConstants.SECTION_EDIT_CTXT_MENU, true);
          popup.add(EditorConstants.ALL_ITEM, MenuConstants.SECTION_EDIT_CTXT_MENU, true);

          // The static field is checked again at show time and the item recreated if it is null.
          if ( EditorConstants.NAVIGATE_ITEM == null)
          {
            EditorConstants.NAVIGATE_ITEM =
              CONTEXT_MENU.createMenuItem(IdeAction.find(57),
                                                         MenuConstants.WEIGHT_NAVIGATE_SELECT_IN_NAVIGATOR);
          }
          JMenuItem navigateItem = EditorConstants.NAVIGATE_ITEM;
          if (navigateItem != null)
          {
            IdeAction navigateAction = (IdeAction)navigateItem.getAction();
            // updateAction sets the action's state from the popup's context before the item is
            // added.
            navigateAction.updateAction(popup.getContext());
            popup.add(navigateItem, MenuConstants.SECTION_NAVIGATE_CTXT_MENU, true);
          } // end if
        }

        public void menuWillHide(ContextMenu popup)
        {
        }

        // Returning false leaves the default action to other handlers.
        public boolean handleDefaultAction(Context context)
        {
          return false;
        }
      });

      IdeAction action = IdeAction.find(57);
      EditorConstants.NAVIGATE_ITEM =
        CONTEXT_MENU.createMenuItem(action, 
                           MenuConstants.WEIGHT_NAVIGATE_SELECT_IN_NAVIGATOR);

      action = IdeAction.find(5);
      EditorConstants.UNDO_ITEM =
        CONTEXT_MENU.createMenuItem(action,  1.0F);

      action = IdeAction.find(6);
      EditorConstants.REDO_ITEM =
        CONTEXT_MENU.createMenuItem(action, MenuConstants.WEIGHT_EDIT_REDO);

      action = IdeAction.find(17);
      EditorConstants.CUT_ITEM =
        CONTEXT_MENU.createMenuItem(action, MenuConstants.WEIGHT_EDIT_CUT);

      action = IdeAction.find(18);
      EditorConstants.COPY_ITEM =
        CONTEXT_MENU.createMenuItem(action, MenuConstants.WEIGHT_EDIT_COPY);

      action = IdeAction.find(19);
      EditorConstants.PASTE_ITEM =
        CONTEXT_MENU.createMenuItem(action, MenuConstants.WEIGHT_EDIT_PASTE);

      action = IdeAction.find(78);
      EditorConstants.EXTENDED_PASTE_ITEM =
        CONTEXT_MENU.createMenuItem(action,
                           MenuConstants.WEIGHT_EDIT_EXTENDED_PASTE);

      action = IdeAction.find(22);
      EditorConstants.ALL_ITEM =
        CONTEXT_MENU.createMenuItem(action, MenuConstants.WEIGHT_EDIT_SELECT_ALL);

      // Listeners registered declaratively for the "editor" context menu are added after the
      // built-in listener; without the hook none are added.
      ContextMenuListenersHook hook =
        (ContextMenuListenersHook)
        javax.ide.extension.ExtensionRegistry.getExtensionRegistry().
          getHook(ContextMenuListenersHook.ELEMENT);

      if (hook != null)
        CONTEXT_MENU.addContextMenuListener(hook.getListener("editor"));
      
    }
    return CONTEXT_MENU;
  }

  public void replaceEditors(Context oldContext, Context newContext)
  {
    // Only the first tab group state matching the old context gets the new context.
    EditorCriteriaImpl editorCriteria =
           new EditorCriteriaImpl(oldContext);
    EditorPathImpl editorPath = new EditorPathImpl();
    if (searchEditor(editorPath, editorCriteria))
    {
      TabGroupState tabGroupState = editorPath.getTabGroupState();
      tabGroupState.setContext(newContext);
    }
  }

  public List getEditorsInfo()
  {
    // The iterator walks every editor state of every tab group, and IdeUtil.addAll copies them
    // into the list.
    ArrayList list = new ArrayList();
    EditorIterator toAdd =
      new EditorIterator(EditorIterator.EDITOR_STATES);

    IdeUtil.addAll(list, toAdd);

    return list;
  }
  
  /**
   * Close multiple editors
   * @param listEditors List of EditorState or Editor objects.
   */
  public void closeEditors(List listEditors)
  {
    // An empty list returns before any focus or save handling takes place.
    if ( listEditors.size() == 0 )
      return;
    
    EditorState[] editorStates = new EditorState[listEditors.size()];
    
    for (int i=0; i < listEditors.size(); i++)
    {
      Object o = listEditors.get(i);
      if ( o instanceof EditorState )
        editorStates[i] = (EditorState)o;
      else if ( o instanceof Editor )
      {
        Editor editor = (Editor)o;
        EditorPathImpl editorPath = new EditorPathImpl();
        // An editor not found on the desktop leaves a null slot, which the array overload skips.
        if (searchEditor(editorPath, 
                         new EditorCriteriaImpl(editor)))
        {
          editorStates[i] = editorPath.getEditorState();
        } //end if
      } //end else
    } //end for
    
    closeEditors(editorStates);
     
  } //end closeEditors

  private void closeEditors(EditorState[] editorStates)
  {
    // Collects the distinct tab group states that own the given editor states through their parent
    // split pane state; closing works on whole tab group states, so closing one editor of a split
    // document closes the whole document.
    HashSet tabGroupStateSet = new HashSet();

    for (int i = 0; i < editorStates.length; i++)
    {
      EditorState editorState = editorStates[i];

      if (editorState != null)
      {
        SplitPaneState parentSplitPaneState = editorState.getParentSplitPaneState();

        if (parentSplitPaneState != null)
        {
          TabGroupState parentTabGroupState = parentSplitPaneState.getParentTabGroupState();

          if (parentTabGroupState != null)
            tabGroupStateSet.add(parentTabGroupState);
        }
      }
    }

    TabGroupState[] tabGroupStates =
      (TabGroupState[])tabGroupStateSet.toArray(new TabGroupState[tabGroupStateSet.size()]);
    closeEditors(tabGroupStates);
  }

  /**
   * Closes the editors of the given tab group states. The documents of the
   * closing editors, and the nodes they depend on, are closed too unless an
   * editor that stays open also uses them. Nothing is closed if the user
   * cancels saving.
   * @param tabGroupStates the tab group states to close.
   * @see TabGroupState
   * @see SplitPaneState
   * @see EditorState
   * @see #closeEditors( List editors )
   */
  public void closeEditors(TabGroupState[] tabGroupStates)
  {
    // Focus is given back to the active editor afterwards only if it was inside the desktop when
    // closing started.
    Component permanentFocusOwner =
        KeyboardFocusManager.getCurrentKeyboardFocusManager()
          .getPermanentFocusOwner();
    
    boolean refocusEditor;
    if ( permanentFocusOwner == null )
    {
      refocusEditor = false;
    } // end if
    else
    {
      refocusEditor = SwingUtilities.isDescendingFrom(permanentFocusOwner, getDesktop());
    } // end else
    
    // Focus changes are frozen while tabs close and unfrozen at the end, so the activations that
    // happen in between do not move focus around.
    getDesktop().freezeFocusChanges(true);
    HashSet tabGroupStateSet = 
      new HashSet(Arrays.asList(tabGroupStates));
    // The docs that will be closed
    HashSet documentsToClose = new HashSet();
    // The docs that will stay open
    HashSet docsThatStayOpen = new HashSet();
    // track the contexts under which the closing documents are open
    oracle.javatools.util.MultiMap<Context, Node> contextsAndDocs =
      new oracle.javatools.util.MultiMap<Context, Node>();
    // Every open tab group state is visited, closing or not. prepareForSaving is called on each
    // current editor with whether it closes, and its node plus every dependent node of its editors
    // goes either to the close set, paired with its context, or to the stay-open set.
    int tabGroupCount = getDesktop().getTabGroupCount();
    
    // Prepare each editor for saving and collect the nodes
    // that close and those that stay open.
    for ( int i = 0; i < tabGroupCount; i++ )
    {
      TabGroup tabGroup = getDesktop().getTabGroup(i);
      int tabGroupStateCount = tabGroup.getTabGroupStateCount();
      
      for ( int j = 0; j < tabGroupStateCount; j++ )
      {
        TabGroupState tabGroupState =
          tabGroup.getTabGroupState(j);
        boolean isClosing = tabGroupStateSet.contains(tabGroupState);
        Editor currentEditor = tabGroupState.getCurrentEditor();
        //trigger the method before we checkSave
        if ( currentEditor != null )
          currentEditor.prepareForSaving(isClosing);
        Context context = new Context(tabGroupState.getContext());
        Node node = context.getNode();
        
        if ( isClosing )
        {
          documentsToClose.add(node);
          contextsAndDocs.add(context, node);
        } // end if
        else
          docsThatStayOpen.add(node);
        
        // Also consider the nodes the editors depend on.
        int splitPaneStateCount = tabGroupState.getSplitPaneStateCount();
        
        // Dependent nodes are gathered from every editor of every split pane, not only the current
        // editor.
        for ( int k = 0; k < splitPaneStateCount; k++ )
        {
          SplitPaneState splitPaneState = tabGroupState.getSplitPaneState(k);
          int nbrEditorStates = splitPaneState.getEditorStateCount();
          
          for ( int l = 0; l < nbrEditorStates; l++ )
          {
            EditorState editorState = splitPaneState.getEditorState(l);
            Editor editor = editorState.getEditor();
            
            if ( editor != null )
            {
              Node[] dependentNodes = editor.getDependentNodes();
              
              if ( dependentNodes != null )
              {
                for ( int m = 0; m < dependentNodes.length; m++ )
                {
                  Node dependentNode = dependentNodes[m];
                  
                  if ( isClosing )
                  {
                    documentsToClose.add(dependentNode);
                    contextsAndDocs.add(context, dependentNode);
                  } // end if
                  else
                  {
                    docsThatStayOpen.add(dependentNode);
                  } // end else
                } // end for
              } // end if
            } // end if
          } // end for
        } // end for
      } // end for
    } // end for
    
    // Inspect each list; docs that stay open are not closed.
    Iterator iter = contextsAndDocs.values().iterator();
    
    // A node still needed by an editor that stays open is removed from every per-context list and
    // from the save set. Example: A and B close, C stays, and both A and C depend on node D; D is
    // neither checked for saving nor closed, while A and B are.
    while ( iter.hasNext() )
    {
      Collection nodes = (Collection)iter.next();
      nodes.removeAll(docsThatStayOpen);
    } // end while
    
    // The same filtering is applied to the set passed to checkSave.
    documentsToClose.removeAll(docsThatStayOpen);
    
    IdeAction closeNodeAction = IdeActions.getFileCloseAction();
    
    String closeNodeCommand = closeNodeAction.getCommand();
    
    // The command registered for the file close action is reused when it is a CloseNodeCommand;
    // otherwise a plain CloseNodeCommand does the save check and the close.
    Command closeNodeCommandObject =
      CommandProcessor.createCommand(closeNodeCommand , new Context());
    
    CloseNodeCommand cmd;
    
    if ( closeNodeCommandObject instanceof CloseNodeCommand )
    {
      cmd = (CloseNodeCommand)closeNodeCommandObject;
    } //
    else
    {
      cmd = new CloseNodeCommand();
    } //end else
    
    // checkSave gets every closing document in one call; a result of 1 skips all closing, and only
    // the focus freeze is undone.
    int status = cmd.checkSave(documentsToClose.iterator());
    
    // 1 means the user cancelled.
    if ( status != 1 )
    {
      int tabGroupCount1 = _desktop.getTabGroupCount();
    
      // Walking from the last index down means a group removed while closing does not shift the
      // indexes still to be visited.
      for ( int i  = (tabGroupCount1 - 1); i >= 0; i-- )
      {
        TabGroup tabGroup = _desktop.getTabGroup(i);
        tabGroup.close(tabGroupStates);
      }
 
      // Nodes are closed per context they were open under; the command's affected-node list is
      // cleared before each context.
      iter = contextsAndDocs.entrySet().iterator();
      
      while ( iter.hasNext() )
      {
        Map.Entry entry = (Map.Entry)iter.next(); 
        Context context = (Context)entry.getKey();
        Collection lstDocs = (Collection)entry.getValue();
        cmd.setContext(context);
        cmd.clearAffectedNodes();

        assert lstDocs != null : "Bug 6157300 occurred with context " + context;
        
        status = cmd.close(lstDocs.iterator(), context, false, true);
        
        // A status of 1 stops closing the remaining contexts; each context that closed is then
        // marked as not explicit in the LRU list.
        if ( status == 1 )
          break;
        
        // Making sure the context in the list is not explicit.
        _recentFilesLRU.setExplicit(context, false);        
      }
    }

    getDesktop().freezeFocusChanges(false);
    
    // Refocusing happens after the unfreeze, so the active editor can take focus again.
    if ( refocusEditor )
    {
      focusActiveEditor();
    } //end if
  }

  public void activateEditor(EditorInfo editorInfo)
  {
    // Activates the first editor matching the info; nothing happens when none is open.
    EditorPathImpl editorPath = new EditorPathImpl();

    EditorCriteriaImpl editorCriteria =
      new EditorCriteriaImpl(editorInfo);

    EditorManagerImpl editorManager = getInstance();

    if (editorManager.searchEditor(editorPath, editorCriteria))
      activateEditor(editorPath);
  }
  

  @Override
  public void setExplicit(Editor editor, boolean explicit)
  {
    // The mark is stored against the editor's context in the recent-files list.
    Context context = editor.getContext();
    _recentFilesLRU.setExplicit(context, explicit);
  }
  
  void raiseContextInLRUList(Context context, EditorAddin editorAddin)
  {
    // With an addin, the context is raised only if isRestorable allows it, and the addin's class
    // name is stored so getMostRecentEditorAddin can reopen the context with it; without an addin
    // it is raised with a null name.
    String editorClassName = null;
    boolean canRaise = true;
    if ( editorAddin != null )
    {     
      canRaise = isRestorable(context, editorAddin);     
      Class editorClass = editorAddin.getClass();
      editorClassName = editorClass.getName();
    }
    
    if ( canRaise)
    {
      _recentFilesLRU.raiseContextInLRUList(context, editorClassName);
    }
  }

  public static boolean isRestorable(Context context, EditorAddin editorAddin)
  {
    // Rejects addins marked "no-recent-file", contexts with no node or URL, and URLs whose
    // protocol is null or starts with "ide."; otherwise the addin's "restorable-from-url"
    // attribute decides.
    if ( Boolean.TRUE.equals(editorAddin.getAttribute("no-recent-file") ) )
          return false;
    if ( context == null)
      return false;
    Node node = context.getNode();
    if ( node == null)
      return false;
    URL url = node.getURL();
    if ( url == null)
      return false;
    String protocol = url.getProtocol();
    if ( protocol == null)
      return false;
    if ( protocol.startsWith("ide.") )
      return false;
    // A missing attribute defaults to true. Example: a file URL with no attribute gives true, and
    // a URL with protocol "ide.x" gives false before this line is reached.
    Boolean restorable = (Boolean)editorAddin.getAttribute("restorable-from-url");
    
    return ( restorable != null ) ? restorable.booleanValue() : true; 
  }
  
  void removeFromLRUList(Context context)
  {
    _recentFilesLRU.remove(context);
  }

  private static int getExplicitNumber()
  {
    // Finds the lowest node number, starting at 0, not yet used by an explicit tab group state.
    int i;
    
    EditorIterator editorIterator =
      new EditorIterator(EditorIterator.TAB_GROUP_STATES);

    List tabGroupStates = Collections.list(editorIterator);
    
    
    // Sorting by node number puts the numbered states in ascending order, so the gaps can be found
    // in one pass.
    Collections.sort( tabGroupStates, 
      new Comparator()
      {
        public int compare( Object o1, Object o2)
        {
          TabGroupState ts1 = (TabGroupState)o1;
          TabGroupState ts2 = (TabGroupState)o2;

          return ts1.getNodeNumber() - ts2.getNodeNumber();
        }
      }
    );
    
    
    // Skips the leading states that are not explicit.
    for (i = 0; i < tabGroupStates.size(); i++)
    {
      TabGroupState tabGroupState = (TabGroupState)tabGroupStates.get(i);
      if (tabGroupState.isExplicit())
        break;
    }

    // Try to find number 0, 1, etc. in the stack.
    // Pick the first one that doesn't exists and that
    // will be the next one.
    int found = 0;

    // Counts up while the numbers run 0, 1, 2 and so on without gaps. Example: explicit states
    // numbered 0, 1 and 3 give found 0, then 1, then 2, and 2 < 3 stops the loop, so 2 is
    // returned.
    while (i < tabGroupStates.size())
    {
      TabGroupState tabGroupState = (TabGroupState)tabGroupStates.get(i);
      int assignedNumber = tabGroupState.getNodeNumber();
      if (found < assignedNumber)
        break;
      i++;
      found++;
    }

    // -1: no number available
    if (found >= MAX_ACCELERATOR)
    {
      // All nine numbers 0 to 8 are taken, so no number is free.
      found = -1;
    }
    return found;
  }

  EditorsOptions getEditorsOptions()
  {
    // Loaded once from the "oracle.ide" client setting under "editors-options"; when absent, a
    // default EditorsOptions is created and stored there so later reads find the same object.
    if (_editorsOptions == null)
    {
      ClientSetting settings = ClientSetting.findOrCreate("oracle.ide");
      _editorsOptions = (EditorsOptions)settings.getData("editors-options");
      if (_editorsOptions == null)
      {
        _editorsOptions = new EditorsOptions();
        settings.putData("editors-options", _editorsOptions);
      }
    }
    return _editorsOptions;
  }

  public EditorPath searchEditor(Node node)
  {
    // Null when no open editor shows the node; otherwise a path whose tab group position is set.
    EditorPathImpl ret = null;
    EditorPathImpl editorPath = new EditorPathImpl();
    if (searchEditor(editorPath, new EditorCriteriaImpl(node)))
    {
      ret = editorPath;
    }
    return ret;
  }

  //------------------------- BaseLayoutViewRegistry
  public void addView(ViewId id, View view)
  {
    // Both maps are updated together, so each view maps to one id and back.
    _idsToViews.put(id, view);
    _viewsToIds.put(view, id);
  }

  public View getView(ViewId id)
  {
    return (View)_idsToViews.get(id);
  }

  public void removeView(View view)
  {
    // An unknown view is ignored, and both entries are removed only together.
    Object id = _viewsToIds.get(view);
    if (id != null)
    {
      _idsToViews.remove(id);
      _viewsToIds.remove(view);
    }
  }

  public void addOpenedViews(Layout layout, List openedList)
  {
    // Reports every registered view, whatever layout is passed.
    Iterator iterator = _viewsToIds.keySet().iterator();
    while (iterator.hasNext())
    {
      openedList.add(iterator.next());
    }
  }

  // store the layout of all editors managed by the editor manager
  public void save(Layout layout)
  {
    // The desktop saves its own layout first, then each registered layout listener saves; a
    // failing listener is reported and the others still run.
    getDesktop().saveLayout();
    // give my listeners a chance
    Iterator iter = _layoutListener.values().iterator();
    while (iter.hasNext())
    {
      BaseLayoutListener listener = (BaseLayoutListener)iter.next();
      try
      {
        long startTime = System.nanoTime();
        listener.save(layout);
        long endTime = System.nanoTime();
        PerformanceLogger.get().log("BaseLayoutListener.save", listener.getClass().getName(), endTime - startTime);
      }
      catch (Exception e)
      {
        FeedbackManager.reportException(e);
      }
    }
  }

  // initialize all editors managed by the editor manager
  public void init(Layout layout)
  {
    // Restores the desktop's layout first, then lets each layout listener initialise, timed and
    // guarded as in save; the whole restore is timed with Assert.
    Assert.startTiming(getClass().getName()+".init", "Restoring opened editors...", false);
    getDesktop().loadLayout();
    // give my listeners a chance
    Iterator iter = _layoutListener.values().iterator();
    while (iter.hasNext())
    {
      BaseLayoutListener listener = (BaseLayoutListener)iter.next();
      try
      {
        long startTime = System.nanoTime();
        listener.init(layout);
        long endTime = System.nanoTime();
        PerformanceLogger.get().log("BaseLayoutListener.init", listener.getClass().getName(), endTime - startTime);
      }
      catch (Exception e)
      {
        FeedbackManager.reportException(e);
      }
    }
    Assert.endTiming(getClass().getName()+".init", "Restored open editors", null, false);
  }

  // Nothing to do when the layout closes.
  public void close(Layout layout)
  {
  }

  //********************** ActiveViewListener **********************

  public void activeViewChanged(ActiveViewEvent e)
  {
    // deactivate old view frame
    View oldView = e.getOldView();
    // Deactivation fires before activation, so listeners see the old editor leave before the new
    // one arrives; views that are not editors fire nothing.
    if (oldView instanceof Editor)
    {
      Editor editor = (Editor)oldView;
      fireEditorEvent(EDITOR_EVENT_DEACTIVATED, editor);
    }

    // activate new view frame
    View newView = e.getNewView();
    if (newView instanceof Editor)
    {
      Editor editor = (Editor)newView;
      fireEditorEvent(EDITOR_EVENT_ACTIVATED, editor);
    }
  }

  //**************************** ControllerProvider/Controller **************************

  public boolean handleEvent(IdeAction action, Context context)
  {
    // Commands are matched in order. Returning false only for an unrecognised command lets the
    // next handler take the event.
    int commandId = action.getCommandId();

    // This group is handled by handleWithoutFocus with focusEditor false, so the editor is not
    // refocused afterwards.
    if ((commandId == 48) ||
        (commandId == 70) ||
        (commandId == 71) ||
        (commandId == NEXT_PANE_CMD_ID) ||
        (commandId == PREV_PANE_CMD_ID) ||
        (commandId == 40) ||
        (commandId == 41) ||
        (commandId == 42) ||
        (commandId == 43) ||
        (isGoto_n(action)) ||
        (isWindow_n(action)))
    {
      // Commands that don't refocus the editor afterwards.
      return handleWithoutFocus(action, context, false);
    }
    else if (commandId == SYSTEM_MENU_CMD_ID)
    {
      whenShowSystemMenu();
    }
    else if ( commandId == NAVIGATE_LRU_FILES_CMD_ID)
    {
      whenNavigateLRUFiles();
    }
    else if ( commandId == SHOW_DROPDOWN_CMD_ID)
    {
      Desktop desktop = getDesktop();

      int currentTabGroupPos = desktop.getCurrentTabGroupPos();

      if (currentTabGroupPos != -1)
      {
          TabGroup tabGroup = desktop.getTabGroup(currentTabGroupPos);
          tabGroup.showDropDownMenu();

      } //end if
    }
    else if (commandId == CLOSE_OTHERS_CMD_ID)
    {
      whenCloseOthers(context);
    }
    else if (commandId == 39)
    {
       // Id 39 closes every open editor through one closeEditors call, so one save check covers
       // them all.
       List editorsInfo = getEditorsInfo();
       closeEditors(editorsInfo);
    }
    else if (commandId == MAXIMIZE_TAB_GROUP_CMD_ID)
    {
      whenMaximizeTabGroup(context);
    }
    else if (commandId == RESTORE_TAB_GROUPS_CMD_ID)
    {
      whenRestoreTabGroups();
    }
    else if (commandId == TOGGLE_MAXIMIZE_RESTORE_TAB_GROUP_CMD_ID)
    {
      // Toggles by asking isTabGroupMaximized for the context's group first.
      if ( isTabGroupMaximized(context) )
        whenRestoreTabGroups();
      else
        whenMaximizeTabGroup(context);
    }
    else if (commandId == SPLIT_DOCUMENT_CMD_ID)
    {
      // Activates the document, then splits only the first split pane state that reports itself
      // splitable; if none does, nothing is split.
      EditorPathImpl editorPath = new EditorPathImpl();

      if (searchEditor(editorPath, new EditorCriteriaImpl(context)))
      {
        activateEditor(editorPath);
        TabGroupState tabGroupState = editorPath.getTabGroupState();
        int splitPaneStateCount = tabGroupState.getSplitPaneStateCount();
        boolean done = false;

        // The loop stops after one split through the done flag, with _panePos set to the pane that
        // was split.
        for (int splitPaneStatePos = 0; !done &&
               (splitPaneStatePos < splitPaneStateCount); splitPaneStatePos++)
        {
          SplitPaneState splitPaneState =
            tabGroupState.getSplitPaneState(splitPaneStatePos);

          if (splitPaneState.isSplitable())
          {
            editorPath._panePos = splitPaneStatePos;
            TabGroup tabGroup = editorPath.getTabGroup();
            tabGroup.splitPane(editorPath);
            done = true;
          } // end if
        } // end for
      } // end if...
    } // end if
    else if (commandId == UNSPLIT_DOCUMENT_CMD_ID)
    {
      // After activation, the path is refreshed to the group's current editor path and unsplit,
      // then reset to pane 0 and activated again; revalidate makes the desktop lay out the
      // remaining pane.
      EditorPathImpl editorPath = new EditorPathImpl();

      if (searchEditor(editorPath, new EditorCriteriaImpl(context)))
      {
        activateEditor(editorPath);
        TabGroup tabGroup = editorPath.getTabGroup();
        tabGroup.getCurrentEditorPath(editorPath);
        tabGroup.unsplitPane(editorPath);
        editorPath._panePos = 0;
        tabGroup.activateEditor(editorPath);
        _desktop.revalidate();
      } // end if
    } // end if
    else if (commandId == DETACH_DOCUMENT_CMD_ID)
    {
      // Only a document found by the context is detached, by the desktop.
      EditorPathImpl editorPath = new EditorPathImpl();

      if (searchEditor(editorPath, new EditorCriteriaImpl(context)))
        _desktop.detachEditor(editorPath);
    } // end if
    else if (commandId == REGROUP_DOCUMENTS_CMD_ID)
    {
      // The desktop regroups all detached documents; update enables this only when more than one
      // tab group exists.
      _desktop.reattachEditors();
    } // end if
    else if (commandId == 51)
    {
       whenRefresh();
    }
    else if (!handleAssign_n(action))
    {
      // Anything left is tried as an assign shortcut; only when it is not one does handleEvent
      // return false.
      return false;
    }
    return true;
  }

  private void updateRefresh(IdeAction action)
  {
    // Enabled only when there is a current editor whose context has a node.
    boolean isEnabled = false;
    Editor currentEditor = getCurrentEditor();
    if (currentEditor != null)
    {
      Context context = currentEditor.getContext();
      Node node = context.getNode();
      if (node != null)
      {
        isEnabled = true;
      }
    }
    action.setEnabled(isEnabled);
  }

  private void whenRefresh()
  {
    // Reloads the buffers of the current editor's node; update enables id 51 only while the
    // current editor has a node.
    Editor currentEditor = getCurrentEditor();
    Context context = currentEditor.getContext();
    Node node = context.getNode();


    if ( node != null )
    {
      NodeUtil.reloadBuffers(Collections.singletonList(node), true);
    }
  }

  private void whenNavigateLRUFiles()
  {    
    // The dialog is shown with the recent-files array as it is at the moment of the call.
    RecentFile[] recentFiles = _recentFilesLRU.getRecentFiles();
    IdeMainWindow mainWindow = Ide.getMainWindow();
    LastUsedFiles.runDialog(mainWindow, recentFiles);
  }
  
  private boolean handleWithoutFocus(IdeAction action, Context context, boolean focusEditor)
  {
    int commandId = action.getCommandId();

    // Id 48 returns whether an editor was found for the context and closed; every other path
    // returns true.
    if (commandId == 48)
    {
      return whenCloseEditor(context);
    }
   
    if (commandId == 70)
    {
      whenActivateLeftNode();
    }
    else if (commandId == 71)
    {
      whenActivateRightNode();
    }
    else if (commandId == NEXT_PANE_CMD_ID ||
             commandId == PREV_PANE_CMD_ID)
    {
      Desktop desktop = getDesktop();

      // The pane and editor-cycling branches use the current tab group directly; update enables
      // those commands only when a current tab group exists.
      int currentTabGroupPos = desktop.getCurrentTabGroupPos();
      TabGroup tabGroup = desktop.getTabGroup(currentTabGroupPos);
      TabGroupState currentTabGroupState =
        tabGroup.getCurrentTabGroupState();
      currentTabGroupState.handleEvent(commandId);
    }
    else if ((commandId == 40) ||
             (commandId == 41))
    {
      // Ids 40 and 41 go to the current split pane of the current document.
      Desktop desktop = getDesktop();

      int currentTabGroupPos = desktop.getCurrentTabGroupPos();
      TabGroup tabGroup = desktop.getTabGroup(currentTabGroupPos);
      TabGroupState currentTabGroupState =
        tabGroup.getCurrentTabGroupState();
      SplitPane currentSplitPane =
        currentTabGroupState.getCurrentSplitPane();
      currentSplitPane.handleEvent(commandId);
    }
    else if (commandId == 42)
    {
      whenNextEditorFrame(context);
    }
    else if (commandId == 43)
    {
      whenPrevEditorFrame(context);
    }
    else if (!handleGoto_n(action))
    {
      // A command that is neither a goto nor any earlier id is treated as a window-list entry;
      // handleEvent already checked it with isWindow_n.
      handleWindow_n(action);
    }

    if (focusEditor)
      focusActiveEditor();

    // Callers here pass false, so focusActiveEditor is skipped.
    return true;
  } // end handleWithoutFocus

  // Find the item is goto_n inside a map keyed by the command.
  // @param action.
  private boolean isGoto_n(IdeAction action)
  {
    int commandId = action.getCommandId();

    // Linear search over the nine goto ids.
    for (int i = 0; i < _activateCmdId.length; i++)
    {
      int assignCmdId = _activateCmdId[i];

      if (assignCmdId == commandId)
        return true;
    }

    return false;
  }

  // Goto_n event has been fired. Activate the node assigned to n.
  // @param action.
  private boolean handleGoto_n(IdeAction action)
  {
    int commandId = action.getCommandId();

    for (int i = 0; i < _activateCmdId.length; i++)
    {
      int assignCmdId = _activateCmdId[i];

      // The array index i is the node number searched for, so DOCUMENT_1_CMD_ID finds the state
      // numbered 0; the command counts as handled even when no document has that number.
      if (assignCmdId == commandId)
      {
        EditorPathImpl editorPath = new EditorPathImpl();

        if (searchEditor(editorPath, new EditorCriteriaImpl(i)))
          activateEditor(editorPath);

        return true;
      }
    }

    return false;
  }

  // Assign_n event has been fired. Assign n to the current node in focus.
  // @param action.
  private  boolean handleAssign_n(IdeAction action)
  {
    int commandId = action.getCommandId();

    for (int i = 0; i < _assignCmdId.length; i++)
    {
      int assignCmdId = _assignCmdId[i];

      if (assignCmdId == commandId)
      {
        // retrieve the current node.
        EditorPathImpl currentEditorPath = new EditorPathImpl();
        // With no current editor nothing is assigned, but the command is still reported as
        // handled.
        if (getCurrentEditorPath(currentEditorPath))
        {
          TabGroupState currentTabGroupState = currentEditorPath.getTabGroupState();

          // Check if a reassign to an already handled command.
          TabGroupState reassignTabGroupState = null;
          EditorPathImpl reassignEditorPath = new EditorPathImpl();

          // Finds whichever document already holds number i, if any; when that is the current
          // document itself, neither branch below runs and nothing changes.
          if (searchEditor(reassignEditorPath, new EditorCriteriaImpl(i)))
            reassignTabGroupState = reassignEditorPath.getTabGroupState();

          if (reassignTabGroupState == null)
          {
            // Case 1)
            // The shortcut was not previously taken,
            // assign it to the current node.

            currentTabGroupState.setNodeNumber(i);
          }
          else if (reassignTabGroupState != currentTabGroupState)
          {
            // Case 2)
            // The shortcut is taken by for a different node,
            // first remove it, then assign it to the current node.

            // Remap and set current one.
            reassignTabGroupState.setNodeNumber(-1);
            currentTabGroupState.setNodeNumber(i);

            // Give the previous node a new explicit number.
            int newNumber = getExplicitNumber();
            // Example: the current document takes number 2 from document X; X is first cleared to
            // -1, then getExplicitNumber gives it the lowest free explicit number, or -1 when all
            // nine are taken.
            reassignTabGroupState.setNodeNumber(newNumber);
          } // end else..if
        } // end if
        return true;
      }
    }
    return false;
  }

  // Find the item is window_n inside a map keyed by the command.
  // @param action.
  private boolean isWindow_n(IdeAction action)
  {
    int commandId = action.getCommandId();
    // A window command counts only while its action's UserData holds a live reference to a tab
    // group state.
    TabGroupState tabGroupState = getTabGroupStateFromWindowMenu(commandId);
    if ( tabGroupState != null)
      return true;
    return false;
  }

  // Window_n event has been fired. Activate the node of window menu item n.
  // @param action.
  private boolean handleWindow_n(IdeAction action)
  {
    int commandId = action.getCommandId();
    TabGroupState tabGroupState = getTabGroupStateFromWindowMenu(commandId);
    if ( tabGroupState != null)
    {
      EditorPathImpl editorPath = new EditorPathImpl();

      if (searchEditor(editorPath, new EditorCriteriaImpl(tabGroupState)))
          activateEditor(editorPath);

      return true;
    }

    return false;
  }

  private void whenMaximizeTabGroup(Context context)
  {
    // Maximizes the group showing the context's document, or the current group when no editor
    // matches.
    TabGroup tabGroup = getTabGroupFromContext(context);
    Desktop desktop = getDesktop();
    desktop.maximizeTabGroup(tabGroup);
  }

  private void whenRestoreTabGroups()
  {
    Desktop desktop = getDesktop();
    desktop.restoreTabGroups();
  }

  private boolean isTabGroupMaximized(Context context)
  {
    // A null context means no group can be maximized.
    if ( context == null )
      return false;

    MainWindowImpl mainWindow =
      (MainWindowImpl)Ide.getMainWindow();

    // Only when the main window reports maximized window type 2 is the desktop asked about the
    // context's group.
    if ( mainWindow.getMaximizedWindowType() != 2 )
      return false;
    
    Desktop desktop = getDesktop();

    TabGroup tabGroup = getTabGroupFromContext(context);
    
    return desktop.isTabGroupMaximized(tabGroup);
  }

  private TabGroup getTabGroupFromContext( Context context )
  {
    // Prefers the group showing the context's document, falls back to the current group, and
    // returns null when neither exists.
    EditorPathImpl editorPath = new EditorPathImpl();

    if ( searchEditor(editorPath, new EditorCriteriaImpl(context)))
    {
      return editorPath.getTabGroup();
    }

    
    
    // Reached when no editor matches the context.
    Desktop desktop = getDesktop();
    
    int currentTabGroupPos = desktop.getCurrentTabGroupPos();
    
    if ( currentTabGroupPos != -1 )
    {
      return desktop.getTabGroup(currentTabGroupPos);
    }
    
    return null;    
  }


  private void whenCloseOthers(Context context)
  {
    // The document to keep is the one for the context or, failing that, the current group's
    // current document; with neither, every document is closed.
    TabGroupState tabGroupStateToKeep = null;
    Desktop desktop = getDesktop();
    EditorPathImpl editorPath = new EditorPathImpl();
    
    if ( searchEditor(editorPath, new EditorCriteriaImpl(context)))
    {
      tabGroupStateToKeep = editorPath.getTabGroupState();
    } //
    else
    {
      int currentTabGroupPos = desktop.getCurrentTabGroupPos();
    
      if ( currentTabGroupPos != -1 )
      {
        TabGroup tabGroup = desktop.getTabGroup(currentTabGroupPos);
        tabGroupStateToKeep = tabGroup.getCurrentTabGroupState();
      }      
    } //
    
    int tabGroupCount = desktop.getTabGroupCount();

    ArrayList tabGroupStateToClose = new ArrayList();
    
    // Every state in every tab group is collected, so one closeEditors call runs one save check
    // for all of them.
    for (int tabGroupPos = 0; tabGroupPos < tabGroupCount; tabGroupPos++)
    {
      TabGroup tabGroup = desktop.getTabGroup(tabGroupPos);
      int tabGroupStateCount = tabGroup.getTabGroupStateCount();

      for (int i = 0; i < tabGroupStateCount; i++)
      {
        TabGroupState tabGroupState = tabGroup.getTabGroupState(i);

        if (tabGroupState != tabGroupStateToKeep)
          tabGroupStateToClose.add(tabGroupState);
      }
    }
	
    TabGroupState[] tabGroupStates = new TabGroupState[tabGroupStateToClose.size()];
    tabGroupStateToClose.toArray(tabGroupStates);
    
    // Closing runs through the same path as every other close, including the check for documents
    // that stay open.
    closeEditors(tabGroupStates);
  }

  private void whenShowSystemMenu()
  {
    int currentTabGroupPos = getDesktop().getCurrentTabGroupPos();
    
    if ( currentTabGroupPos != -1 )
    {
      TabGroup tabGroup = getDesktop().getTabGroup(currentTabGroupPos);
      tabGroup.whenShowSystemMenu();
    }
  }

  private TabGroupState getTabGroupStateFromWindowMenu(int commandId)
  {
    // Reads the state from the matching action's "UserData" value, which is held as a
    // WeakReference, so the action does not keep a closed document's state alive.
    for (int i = 0; i < _windowListCmdID.length; i++)
    {
      if ( _windowListCmdID[i] == commandId )
      {
        IdeAction act = IdeAction.find(_windowListCmdID[i]);
        // A cleared reference yields null, exactly as when no reference was stored.
        WeakReference ref = (WeakReference)
             act.getValue("UserData");
        if ( ref != null )
        {
          return (TabGroupState)ref.get();
        }
      } // end if
    } // end for
    return null;
  }

  private void whenNextEditorFrame(Context context)
  {
    // From a menu, the second entry of the most-recent-first list, the previously used document,
    // is activated; from a keystroke, the selector steps through the list when it has more than
    // one displayable entry.
    if ( isMenuAction(context) )
    {
      if ( _orderedDocumentList.size() > 1 )
      {
        TabGroupState tabGroupState =
          (TabGroupState)_orderedDocumentList.get(1);
        activateEditor(tabGroupState);
      }
    }
    else if ( EDITOR_SELECTOR.sizeOfDisplayables() > 1)
    {
      EDITOR_SELECTOR.selectNext(_orderedDocumentList);
    }
  }

  private void whenPrevEditorFrame(Context context)
  {
    // From a menu, the last entry, the least recently activated document, is activated; otherwise
    // the selector steps backwards.
    if (isMenuAction(context))
    {
      TabGroupState tabGroupState =
        (TabGroupState)_orderedDocumentList.getLast();
      activateEditor(tabGroupState);
    }
    else if (EDITOR_SELECTOR.sizeOfDisplayables() > 1)
    {
      EDITOR_SELECTOR.selectPrevious(_orderedDocumentList);
    }
  }

  void activateEditor(TabGroupState tabGroupState)
  {
    // The path is filled by searching with the state itself as criteria.
    EditorPathImpl editorPath = new EditorPathImpl();

    searchEditor(editorPath, new EditorCriteriaImpl(tabGroupState));

    activateEditor(editorPath);
  }

  private static boolean isMenuAction(Context context)
  {
    // Tells menu clicks from keystrokes: only an ActionEvent whose source is a MenuElement counts
    // as a menu action.
    EventObject event = context.getEvent();

    if (event instanceof ActionEvent)
    {
      ActionEvent actionEvent = (ActionEvent)event;
      Object actionEventSource = actionEvent.getSource();
      return (actionEventSource instanceof MenuElement);
    }

    return false;
  }

  // Add a node at the end of the ordered list.
  // @tabGroupState Object.
  public void addToNodeList(TabGroupState tabGroupState)
  {
    // Removing first keeps each state at most once; a new entry goes to the end, the oldest
    // position, until activation moves it to the front.
    _orderedDocumentList.remove(tabGroupState);
    _orderedDocumentList.addLast(tabGroupState);
  }

  // Remove a node from the ordered list
  // @tabGroupState
  public void removeFromNodeList(TabGroupState tabGroupState)
  {
    _orderedDocumentList.remove(tabGroupState);
  }

  void moveTabGroupStateSwitchToTop(TabGroupState tabGroupState)
  {
    // Remove the node from the list.
    _orderedDocumentList.remove(tabGroupState);
    // Move the node to the top of the list on activation.
    _orderedDocumentList.addFirst(tabGroupState);
  }

  private void whenWindowMenuActivates(TabGroupState tabGroupState)
  {
    EditorPathImpl editorPath = new EditorPathImpl();

    if (searchEditor(editorPath, new EditorCriteriaImpl(tabGroupState)))
    {
      activateEditor(editorPath);
    } // end if
  }

  private void whenActivateRightNode()
  {
    // Uses the current tab group; update enables ids 70 and 71 only when one exists and can move
    // that way.
    int currentTabGroupPos = _desktop.getCurrentTabGroupPos();
    TabGroup tabGroup = _desktop.getTabGroup(currentTabGroupPos);
    tabGroup.whenActivateRightNode();
  }

  private void whenActivateLeftNode()
  {
    int currentTabGroupPos = _desktop.getCurrentTabGroupPos();
    TabGroup tabGroup = _desktop.getTabGroup(currentTabGroupPos);
    tabGroup.whenActivateLeftNode();
  }

  private boolean whenCloseEditor(Context context)
  {
    // Returns true only when an editor for the context was found and its document closed.
    EditorPathImpl contextEditorPath = new EditorPathImpl();

    EditorCriteriaImpl editorCriteria =
      new EditorCriteriaImpl(context);

    if (searchEditor(contextEditorPath, editorCriteria))
    {
      whenCloseEditor(contextEditorPath);
      return true;
    }

    return false;
  }

  private void whenCloseEditor(EditorPathImpl editorPath)
  {
    // Closes the whole tab group state of the path, that is the document with all its split panes.
    TabGroupState tabGroupState = editorPath.getTabGroupState();

    closeEditors(new TabGroupState[]{tabGroupState});
  }

  // Returns false if the next handler has to handle this event.
  // @param action.
  // @param context.
  public boolean update(IdeAction action, Context context)
  {
    int commandId = action.getCommandId();
    
    // Each branch below sets the enabled state and the method returns true; only a command
    // matching none of them, nor an assign or goto id, returns false.
    if (commandId == 39 ||
        commandId == SHOW_DROPDOWN_CMD_ID ||
        commandId == SYSTEM_MENU_CMD_ID )
    {
      action.setEnabled(_desktop.getTabGroupCount() != 0);
    } // end if
    else if (commandId == 42 ||
             commandId == 43 ||
             commandId == CLOSE_OTHERS_CMD_ID)
    {
      // Counts states only in visible tab groups, so next, previous and close-others stay disabled
      // when every open document sits in a hidden group.
      int tabGroupCount = _desktop.getTabGroupCount();
      int nodeCount = 0;
      for ( int i = 0; i < tabGroupCount; i++ )
      {
        TabGroup tabGroup = _desktop.getTabGroup(i);

        if ( tabGroup.isVisible() )
        {
          nodeCount += tabGroup.getTabGroupStateCount();
        } //end if
      } // end for
      
      action.setEnabled(nodeCount > 0);

    }
    else if (commandId == MAXIMIZE_TAB_GROUP_CMD_ID)
    {
      // Maximize is offered only when the group is not maximized; restore below is the reverse.
      boolean isMaximized = isTabGroupMaximized(context);
      action.setEnabled(!isMaximized); 
    }
    else if (commandId == RESTORE_TAB_GROUPS_CMD_ID)
    {
      boolean isMaximized = isTabGroupMaximized(context);
      action.setEnabled(isMaximized); 
    }
    else if ( commandId == REGROUP_DOCUMENTS_CMD_ID )
    {
      int tabGroupCount = _desktop.getTabGroupCount();
      // Regrouping needs more than one tab group.
      boolean canDo = tabGroupCount > 1;
      action.setEnabled(canDo);
    } // end if
    else if ( commandId == DETACH_DOCUMENT_CMD_ID )
    {
      // Detaching needs the document's tab group to hold more than one document, so the source
      // group keeps a document.
      boolean canDo = false;
      EditorPathImpl editorPath = new EditorPathImpl();

      if ( searchEditor(editorPath, new EditorCriteriaImpl(context)))
      {
        TabGroup tabGroup = editorPath.getTabGroup();
        int tabGroupStateCount = tabGroup.getTabGroupStateCount();
        canDo = tabGroupStateCount > 1;
      } // end if

      action.setEnabled(canDo);
    } // end else..if
    else if (commandId == SPLIT_DOCUMENT_CMD_ID)
    {
      // Enabled when at least one split pane state of the found document reports itself splitable,
      // the same test handleEvent uses.
      boolean canDo = false;
      EditorPathImpl editorPath = new EditorPathImpl();

      if (searchEditor(editorPath, new EditorCriteriaImpl(context)))
      {
        TabGroupState tabGroupState = editorPath.getTabGroupState();
        int splitPaneStateCount = tabGroupState.getSplitPaneStateCount();

        for (int splitPaneStatePos = 0; !canDo &&
               (splitPaneStatePos < splitPaneStateCount); splitPaneStatePos++)
        {
          SplitPaneState splitPaneState =
            tabGroupState.getSplitPaneState(splitPaneStatePos);

          if (splitPaneState.isSplitable())
            canDo = true;
        } // end for
      } // end if

      action.setEnabled(canDo);
    } // end else..if
    else if (commandId == UNSPLIT_DOCUMENT_CMD_ID)
    {
      // Unsplitting needs more than one split pane state.
      boolean canDo = false;
      EditorPathImpl editorPath = new EditorPathImpl();

      if (searchEditor(editorPath, new EditorCriteriaImpl(context)))
      {
        int splitPaneStateCount =
          editorPath.getTabGroupState().getSplitPaneStateCount();

        canDo = splitPaneStateCount > 1;
      } // end if

      action.setEnabled(canDo);
    } // end else..if
    else if (commandId == NAVIGATE_LRU_FILES_CMD_ID)
    {
      // Nothing to update.
    } // end else..if
    else if (commandId == 70)
    {
      // Enabled from the current tab group's own check; with no current group it stays disabled.
      boolean canDo = false;

      int currentTabGroupPos = _desktop.getCurrentTabGroupPos();

      if (currentTabGroupPos != -1)
      {
        TabGroup tabGroup = _desktop.getTabGroup(currentTabGroupPos);
        canDo = tabGroup.canActivateLeftNode();
      } // end if

      action.setEnabled(canDo);
    } // end else..if
    else if (commandId == 71)
    {
      boolean canDo = false;

      int currentTabGroupPos = _desktop.getCurrentTabGroupPos();

      if (currentTabGroupPos != -1)
      {
        TabGroup tabGroup = _desktop.getTabGroup(currentTabGroupPos);
        canDo = tabGroup.canActivateRightNode();
      } // end if

      action.setEnabled(canDo);
    } // end else..if
    else if (commandId == NEXT_PANE_CMD_ID ||
             commandId == PREV_PANE_CMD_ID)
    {
      // The current tab group state decides through canDo, and a missing state leaves the action
      // disabled.
      boolean canDo = false;
      Desktop desktop = getDesktop();

      int currentTabGroupPos = desktop.getCurrentTabGroupPos();

      if (currentTabGroupPos != -1)
      {
        TabGroup tabGroup = desktop.getTabGroup(currentTabGroupPos);
        TabGroupState currentTabGroupState =
          tabGroup.getCurrentTabGroupState();

        if (currentTabGroupState != null)
          canDo = currentTabGroupState.canDo(action);
      } // end if

      action.setEnabled(canDo);
    } // end else..if
    else if ((commandId == 40) ||
             (commandId == 41))
    {
      // Both the tab group state and its current split pane must exist before canDo is asked.
      boolean canDo = false;
      Desktop desktop = getDesktop();

      int currentTabGroupPos = desktop.getCurrentTabGroupPos();

      if (currentTabGroupPos != -1)
      {
        TabGroup tabGroup = desktop.getTabGroup(currentTabGroupPos);
        TabGroupState currentTabGroupState =
          tabGroup.getCurrentTabGroupState();

        if (currentTabGroupState != null)
        {
          SplitPane currentSplitPane =
            currentTabGroupState.getCurrentSplitPane();

          if (currentSplitPane != null)
            canDo = currentSplitPane.canDo(action);
        } // end if
      } // end if

      action.setEnabled(canDo);
    } // end else..if
    else if (commandId == 51)
    {
      updateRefresh(action);
    } // end else..if
    else
    {
      if (!updateAssign(action, commandId))
        if (!updateActivate(action, commandId))
          return false;
    } // end else..if
    // Every branch above counts as handled, including the recent-files id, which needs no update.
    return true;
  } // update

  private boolean updateAssign(IdeAction action, int commandId)
  {
    boolean ret = false;

    for (int i = 0; i < _assignCmdId.length; i++)
    {
      int cmdId = _assignCmdId[i];

      if (cmdId == commandId)
      {
        // Assigning is enabled whenever any tab group exists.
        boolean hasOneEditor = _desktop.getTabGroupCount() != 0;
        action.setEnabled(hasOneEditor);
        ret = true;
        break;
      } // end if
    } // end for

    return ret;
  }

  private boolean updateActivate(IdeAction action, int commandId)
  {
    boolean ret = false;

    for (int i = 0; i < _activateCmdId.length; i++)
    {
      int cmdId = _activateCmdId[i];

      if (cmdId == commandId)
      {
        // Goto n is enabled only when some document holds node number i; the search uses a
        // throwaway path.
        boolean found = searchEditor(new EditorPathImpl(),
                                     new EditorCriteriaImpl(i));
        action.setEnabled(found);
        ret = true;
        break;
      } // end if
    } // end for

    return ret;
  }

  int getActivateCmdId(int cmdId)
  {
    // The index must be 0 to 8; any other value throws ArrayIndexOutOfBoundsException.
    return _activateCmdId[cmdId];
  }

  public int getAssignCmdId(int cmdId)
  {
    return _assignCmdId[cmdId];
  }

  public String getActivateCmdTooltip(int nodeNumber)
  {
    // The node number is the goto array index, and KeyUtil builds the tooltip from that command's
    // accelerator.
    int assignCmdId = getActivateCmdId(nodeNumber);
    String acceleratorTooltip =
      KeyUtil.getAcceleratorTooltip(assignCmdId);
    return acceleratorTooltip;
  }

  // Update highlighting, preferred layout and LRU list for the current editor.
  public void whenCurrentEditorChanges()
  {
    // Does nothing when no Layouts object exists.
    final Layouts layouts = Layouts.getLayouts();

    if (layouts != null)
    {
      // Make sure the layout is done off the selection call back.
      SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          // Deferred with invokeLater so it runs after the current selection callback returns and
          // sees the settled current editor path.
          EditorPathImpl editorPath = new EditorPathImpl();

          if (getCurrentEditorPath(editorPath))
          {
            TabGroup tabGroup = editorPath.getTabGroup();

            // Switches highlighting only when the tab group changes, turning the old group off
            // before the new one on; the split pane below is handled the same way.
            if (tabGroup != _lastActiveTabGroup)
            {
              if (_lastActiveTabGroup != null)
                _lastActiveTabGroup.highlight(false);

              _lastActiveTabGroup = tabGroup;

              if (_lastActiveTabGroup != null)
                _lastActiveTabGroup.highlight(true);
            }

            // The split pane state of the current path gives the split pane to highlight.
            SplitPaneState splitPaneState = editorPath.getSplitPaneState();
            SplitPane splitPane = splitPaneState.getSplitPane();

            if (splitPane != _lastActiveSplitPane)
            {
              if (_lastActiveSplitPane != null)
                _lastActiveSplitPane.highlight(false);

              _lastActiveSplitPane = splitPane;

              if (_lastActiveSplitPane != null)
                _lastActiveSplitPane.highlight(true);
            } // end if

            EditorState editorState = editorPath.getEditorState();
            Editor currentEditor = editorState.getEditor();
            // Switches to the editor's preferred layout, which initPreferredLayoutInfo may have
            // set up, then raises the context in the LRU list.
            layouts.activatePreferredLayout(currentEditor);
            // Raise the node in the LRU list.
            Context context = currentEditor.getContext();
            EditorAddin editorAddin = editorState.getEditorAddin();
            raiseContextInLRUList(context, editorAddin);
          } // end if
          else
          {
            // With no current editor and no tab groups left, the default design layout is
            // activated; with groups but no current editor, nothing changes.
            int tabGroupCount = getDesktop().getTabGroupCount();

            if (tabGroupCount == 0)
              layouts.activateDefaultDesignLayout();
          } // end else
        } // end run
      });
    } // end if
  } // end whenCurrentEditorChanges

  void whenEditorOpened(Editor editor)
  {
    // Listeners learn of the new editor through the opened event.
    fireEditorEvent(EDITOR_EVENT_OPENED, editor);
  }

  void whenEditorClosed(Editor editor)
  {
    // Listeners are told first; then only the layout listener registered under the editor's id is
    // closed with the IDE properties layout, timed and guarded like the others. That listener
    // stays registered.
    fireEditorEvent(EDITOR_EVENT_CLOSED, editor);

    String editorId = editor.getId();
    // A missing listener for the editor's id means no layout close call.
    BaseLayoutListener listener = (BaseLayoutListener)_layoutListener.get(editorId);

    if (listener != null)
    {
      Layout layout = Ide.getIdeProperties();

      try
      {
        long startTime = System.nanoTime();
        listener.close(layout);
        long endTime = System.nanoTime();
        PerformanceLogger.get().log("BaseLayoutListener.close", listener.getClass().getName(), endTime - startTime);
      }
      catch (Exception e)
      {
        FeedbackManager.reportException(e);
      }
    }
  }

  private static void traceEditorEvent(int eventID, Editor editor)
  {
    if (DEBUG_TRACE_VIEW_CHANGES)
    {
      // Prints only when the DEBUG_TRACE_VIEW_CHANGES property was true at class load; unknown ids
      // print as ???.
      String eventText = eventID == EDITOR_EVENT_OPENED ? "EDITOR_EVENT_OPENED" :
        eventID == EDITOR_EVENT_ACTIVATED ? "EDITOR_EVENT_ACTIVATED" : eventID == EDITOR_EVENT_DEACTIVATED ?
        "EDITOR_EVENT_DEACTIVATED" : eventID == EDITOR_EVENT_CLOSED ? "EDITOR_EVENT_CLOSED" : "???";
      String editorId = editor == null ? "null" : editor.getId();
      System.out.println("fireEditorEvent( " + eventText + ", " + editorId + ")");
    }
  }
  
  public Controller getController()
  {
    // This manager is its own controller, as the ControllerProvider registered in
    // setActiveViewHandler.
    return this;
  }
  
  
  private void registerDeclarativeEditors()
  {
    // Nothing is registered when the editor hook is absent.
    EditorHook editorHook = 
        (EditorHook) ExtensionRegistry.getExtensionRegistry().getHook( 
            EditorHook.NAME );
    if ( editorHook != null )
    {
      for ( EditorHookRegistration reg : editorHook.getRegisteredEditors() )
      {
        // Each registration becomes a DeclarativeEditorAddin registered through the global
        // EditorManager for the node classes that could be loaded.
        EditorAddin ea = new DeclarativeEditorAddin( reg );
        EditorManager.getEditorManager().register( ea, 
            getClasses( reg.getId(), reg.getNodeClasses() ) );
      }
    }
  }
  
  
  private static Class[] getClasses( String regId, Collection<MetaClass> metaClasses )
  {
    // Node classes that fail to load are logged and skipped, so a registration may end up with
    // fewer classes, or none.
    List<Class> classes = new ArrayList<Class>( metaClasses.size() );
    for ( MetaClass metaClass : metaClasses )
    {
      try
      {
        // Any exception from toClass counts as a missing class.
        classes.add( metaClass.toClass() );
      }
      catch ( Exception e )
      {
        e.printStackTrace();
        LOG.warning("Node class '"+metaClass+"' referenced by editor '" + regId + "' does not exist.");
      }
    }
    return classes.toArray( new Class[classes.size()] );
  }
  
  private class DeclarativeEditorAddin extends EditorAddin
  {
    /**
     * Copies the label, the editor class reference and the flags from the registration when built.
     */
    DeclarativeEditorAddin( EditorHookRegistration reg )
    {
      // The registration's label becomes the menu text, with no second value.
      _menuSpec = new MenuSpec( reg.getLabel(), null );
      _editorClass = reg.getEditorClass();
      _isDefault = reg.isDefault();
      _isDuplicable = reg.isDuplicable();
      _isRestoreAtStartup = reg.isRestoreAtStartup();
    }
    
    public Class getEditorClass()
    {
      // The editor class is loaded on each call; a failure is logged as severe and null is
      // returned, which callers of getEditorClass must handle.
      try
      {
        return _editorClass.toClass();
      }
      catch ( Exception e )
      {
        LOG.log( Level.SEVERE, "Failed to load editor class: " + _editorClass.getClassName(), e );
        return null;
      }
    }
    
    public MenuSpec getMenuSpecification()
    {
      return _menuSpec;
    }
    
    public boolean isDefault()
    {
      return _isDefault;
    }
    
    public boolean isDuplicable()
    {
      return _isDuplicable;
    }

    public boolean restoreAtStartup()
    {
      return _isRestoreAtStartup;
    }
                             
    /**
     * Kept as a MetaClass so the editor class is not loaded until getEditorClass is called.
     */
    private final MetaClass<Editor> _editorClass;
    private final MenuSpec _menuSpec;
    private final boolean _isDefault;
    private final boolean _isDuplicable;
    private final boolean _isRestoreAtStartup;
  }
  
  
  /**
   * Declared after its users, which is fine since it is only read when methods run, long after
   * class initialisation.
   */
  private static final Logger LOG = 
      Logger.getLogger(EditorManagerImpl.class.getName());
  
  static void checkThread()
  {
    // Reports, but does not throw, when called off the Swing event thread; the
    // IllegalStateException only carries the stack trace to FeedbackManager.
    if ( !SwingUtilities.isEventDispatchThread() )
    {
      FeedbackManager.reportAPIException("UI operations must happen on the event thread", new IllegalStateException(), FM_API_NAME);
    }
  }
  
  /**
   * One shared instance, _closeListener, is added to each text node whose buffer holdOnToBuffer
   * holds.
   */
  private class NodeCloseListener extends NodeListener
  {
    public void nodeWillClose(NodeEvent e)
    {
      // The listener first removes itself so it is not called again for this node; the buffer
      // looked up by acquireTextBuffer is the one removed from _openBuffers.
      TextNode node = (TextNode)e.getNode();
      node.removeNodeListener(this);
      _openBuffers.remove(node.acquireTextBuffer());
      // Release the lookup above and the hold taken when the node was opened.
      node.releaseTextBuffer();
      node.releaseTextBuffer();
    }

    @Override
    public void nodeRenamed(NodeEvent e, URL oldURL, URL newURL)
    {
      // Renames are handled only on the event thread; calls from other threads return at once.
      if ( !SwingUtilities.isEventDispatchThread() )
        return;

      Node newNode = NodeFactory.find(newURL);
      Node oldNode = e.getNode();

      if ( oldNode == null )
        return;
        
      // Decides between refreshing the contexts and reopening: a change of node class needs a
      // different editor.
      boolean nodeTypeIsTheSame = oldNode.getClass() == newNode.getClass();
      
      EditorPath editorPath = searchEditor(oldNode);
      if ( editorPath == null )
        return;
      
      TabGroup tabGroup = ((EditorPathImpl)editorPath).getTabGroup();
      if ( tabGroup == null )
        return;

      List<Editor> editors = tabGroup.getAllEditors();
      
      // Only editors in the tab group found for the old node are looked at; setContext is called
      // with each matching editor's current context.
      if ( nodeTypeIsTheSame )
      {
        // Just update the Context on this node.
        for ( Editor editor : editors )
        {
          Context context = editor.getContext();
          
          if ( context.getNode().equals(oldNode) )
          {
            editor.setContext(context);
          }
        }
      }
      else
      {
        // The new node is a different type of Node so we'll have
        // to close the old editor and open a new one.
        List<Editor> editorsToClose = new ArrayList<Editor>();
        // Collects the editors of that group showing the old node, which replaceEditors closes and
        // reopens on the new node.
        for ( Editor editor : editors )
        {
          if ( oldNode.equals(editor.getContext().getNode()) )
          {
            editorsToClose.add(editor);
          }
        }
        
        replaceEditors(editorsToClose, newNode);
      }
    }
  }

  private void replaceEditors( final List<Editor> oldEditors, final Node newNode )
  {
    // An empty list schedules nothing.
    if ( oldEditors.isEmpty() )
      return;
    
    // Runs later on the event queue, after the rename notification finishes; all old editors are
    // closed together, then each is reopened with its own editor class on a new Context built from
    // its context and pointing at the new node.
    EventQueue.invokeLater(new Runnable()
    {
      public void run()
      {
        closeEditors( oldEditors );
        for ( Editor editor : oldEditors )
        {
          Context newContext = new Context( editor.getContext() );
          newContext.setNode(newNode);
          openEditorInFrame( editor.getClass(), newContext );
        }
      }
    });
  }
  
  /**
   * Buffers held by holdOnToBuffer until their node closes; as a HashSet it stores the same buffer
   * once, even when it is held for several editors.
   */
  private final Collection<TextBuffer> _openBuffers = 
    new HashSet<TextBuffer>();
  
  /**
   * The single listener added to each held text node, so nodeWillClose can release that node's
   * buffer.
   */
  private final NodeListener _closeListener = new NodeCloseListener();
}
