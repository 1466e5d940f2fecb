/*
 * Builds a dockable help panel that can show up to four navigator tabs (table of contents,
 * favorites, dynamic links, cue cards) and an error tab inside a SwitchablePanel, and serves as
 * the IDE controller for the panel's menu commands. The first getGUI or switchNavigator call runs
 * _init. _init builds the pages once in _initializeUI, reads HelpOptions to choose which tabs
 * appear, and restores the last focused tab. Navigators are created lazily through
 * _initNavigatorHolder, either when a tab is selected or when its holder becomes visible. Opening,
 * closing and focusing tabs writes back to HelpOptions under a window type: 2 for the separate
 * help window, 1 otherwise. The single HelpNavigatorListener follows only the current page's
 * navigator and sends activated topics to the help system, the cue card viewer or a browser.
 */
package oracle.jdevimpl.help;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.TreePath;

import oracle.bali.share.nls.StringUtils;
import oracle.help.common.SimpleURLTarget;
import oracle.help.common.Target;
import oracle.help.common.Topic;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.library.Library;
import oracle.help.navigator.LazyNavigator;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.NavigatorEvent;
import oracle.help.navigator.NavigatorListener;
import oracle.help.navigator.favoritesNavigator.FavoritesModel;
import oracle.help.navigator.tocNavigator.TOCNavigator;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.config.IdeSettings;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.controls.Toolbar;
import oracle.ide.controls.customtab.CustomTab;
import oracle.ide.controls.customtab.CustomTabPage;
import oracle.ide.controls.customtab.DefaultCustomTabPage;
import oracle.ide.docking.DockableEvent;
import oracle.ide.docking.DockableWindow;
import oracle.ide.help.HelpInfo;
import oracle.ide.help.HelpSystem;
import oracle.ide.layout.ViewId;
import oracle.ide.print.PrintManager;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.Assert;
import oracle.ide.util.GraphicsUtils;
import oracle.ide.util.MultiMap;
import oracle.ide.util.ResourceUtils;
import oracle.ide.webbrowser.BrowserRunner;
import oracle.ideimpl.controls.SwitchablePanel;
import oracle.ideimpl.editor.EditorManagerImpl;
import oracle.javatools.icons.OracleIcons;

/**
 * One instance receives command updates and events as Controller, builds menus as
 * ContextMenuListener, follows tab switches as ListSelectionListener and handles error-page button
 * clicks as ActionListener.
 */
public class HelpWindow
  extends DockableWindow
  implements ContextMenuListener, 
             Controller,
             ListSelectionListener,
             ActionListener
{
  /**
   * Float section positions passed to ContextMenu.add: the top section holds the print and
   * cue-card items, and the middle section is used by the tab-strip menu.
   */
  private static final float SECTION_TOP = 1.0f;
  private static final float SECTION_MIDDLE = 2.0f;
  /**
   * VIEW_TYPE and NAME are joined with a dot in getHelpWindowViewId.
   */
  public static final String  VIEW_TYPE                      = "HelpSystemAddin";
  public static final String  NAME                           = "HelpWindow";
  
  /**
   * Root component returned by getGUI; _initializeUI gives it a BorderLayout with the switchable
   * panel in the center.
   */
  private JPanel                  _panel = new JPanel();
  /**
   * Holds the tab strip and the component for each shown page; pages are added and removed through
   * it, never through _tabs directly.
   */
  private SwitchablePanel        _switchablePanel;
  
  /**
   * Set only after _init found a library and opened the saved tabs; dispose clears it, so the next
   * _init repeats the tab setup.
   */
  private boolean _initialized;
  /**
   * Each page's user object is a NavigatorHolder whose navigator stays null until
   * _initNavigatorHolder builds it.
   */
  private DefaultCustomTabPage    _TOCPage;
  private JDevTOCNavigator        _TOCNavigator;
  private JDevFavoritesNavigator  _favoritesNavigator;
  private DefaultCustomTabPage    _favoritesPage;
  private DynamicLinksNavigator   _dynamicLinksNavigator;
  private DefaultCustomTabPage    _dynamicLinksPage;
  private JDevCueCardNavigator   _cueCardNavigator;
  private DefaultCustomTabPage    _cueCardPage;
  // tab that shows the errors that occur while initializing the help window
  private DefaultCustomTabPage    _errorPage;
  /**
   * Component shown for the error page; valueChanged also falls back to it when a page's navigator
   * cannot be created.
   */
  private JScrollPane _errorScrollPane;
  
  private String  _windowTitle = HelpArb.getString(39);
  /**
   * Keeps exactly one navigator registered at a time: the one on _currentPage.
   */
  private HelpNavigatorListener _helpNavigatorListener;
  /**
   * Created on the first getContextMenu call and reused for every later menu.
   */
  private ContextMenu _contextMenu;
  private CustomTab _tabs;
  /**
   * Page treated as active by the toolbar, menu, print and open-topic logic; always compared by
   * identity against the page fields.
   */
  private DefaultCustomTabPage _currentPage;

  private JMultiLineLabel _helpText;
  private JTextArea _textArea;
  private JLabel _textAreaLbl;
  
  /**
   * Set once the pages and panel exist; dispose does not clear it, so the pages are reused after a
   * dispose.
   */
  private boolean _uiInitialized;

  /**
   * Disabled whenever initialization fails or a navigator constructor throws, so the error tab
   * cannot be dismissed in that state.
   */
  private JButton _removeTabBtn;
  private JButton _clearTextBtn;

  private Action _closeTabAction = new TabCloseAction();
  private MouseListener _contextMenuMouseListener = 
    new ContextMenuMouseListener();

  /**
   * Must be set before the UI is built and before _init, because it selects the tab strip position
   * and the settings window type.
   */
  private boolean _separateWindow;
  /**
   * Set by _init when the library has a view labelled exactly "Cue Cards"; nothing in this class
   * sets it back to false.
   */
  private boolean _addCueCardTab;
  
  /**
   * Built on the first _getGotoActions call and reused, so the set of entries is fixed by the
   * navigator availability at that moment.
   */
  private List<IdeAction> _tabActionList;
  
  /**
   * Each command id is looked up or created by name once per class load; all instances share it,
   * and the ids are compared with == against getCommandId.
   */
  private static final int PRINT_TOPIC_SUBTREE_CMD_ID =
      Ide.findOrCreateCmdID("oracle.jdevimpl.help.HelpWindow." +
                            "PrintTopicSubtreeCmd");
  private static final int OPEN_TOPIC_CMD_ID =
      Ide.findOrCreateCmdID("oracle.jdevimpl.help.HelpWindow." +
                            "OpenTopicEditorCmd");
  private static final int OPEN_CUE_CARD_VIEWER_CMD_ID =
      Ide.findOrCreateCmdID("oracle.jdevimpl.help.HelpWindow." +
                            "OpenCueCardViewerCmd");
  private static final int TOC_TAB_CMD_ID =
      Ide.findOrCreateCmdID("oracle.jdevimpl.help.HelpWindow." +
                            "TOCTabCmd");
  private static final int FAV_TAB_CMD_ID =
      Ide.findOrCreateCmdID("oracle.jdevimpl.help.HelpWindow." +
                            "FAVTabCmd");
  private static final int CUE_TAB_CMD_ID =
      Ide.findOrCreateCmdID("oracle.jdevimpl.help.HelpWindow." +
                            "CUETabCmd");
  private static final int DYN_TAB_CMD_ID =
      Ide.findOrCreateCmdID("oracle.jdevimpl.help.HelpWindow." +
                            "DYNTabCmd");
  private static final int SEARCH_TAB_CMD_ID =
      Ide.findOrCreateCmdID("oracle.jdevimpl.help.HelpWindow." +
                            "SearchTabCmd");

  /**
   * Offsets added to the current tab's list index in _determineNavigation.
   */
  private static final int LEFT = -1;
  private static final int RIGHT = 1;
  
  /**
   * These page numbers are stored in HelpOptions and passed to switchNavigator, and their order is
   * the left-to-right order in which _handleDisplay reinserts reopened tabs.
   */
  public static final int TOC_NAVIGATOR = 0;
  public static final int FAVORITES_NAVIGATOR = 1;
  public static final int DYNAMIC_LINKS_NAVIGATOR = 2;
  public static final int CUE_CARDS_NAVIGATOR = 3;
  public static final int ERROR_DISPLAY = 4;

  static final String FOCUSED_TAB_NODE = "HelpWindowFocusedTabNode";
  static final String FOCUSED_TAB_NUM = "TabNum";

  /**
   * Help id returned by getHelpInfo for this window.
   */
  private static final String HELP_ID = "f1_helpnav_html";

  /**
   * Creates only the navigator listener; pages, panel and navigators wait for the first getGUI or
   * switchNavigator call.
   */
  public HelpWindow(String viewId)
  {
    super(viewId);
    _helpNavigatorListener = new HelpNavigatorListener();
    _panel.setOpaque(false);
  }
  
  
  public String getTitleName()
  {
    return _windowTitle;
  }

  public String getTabName()
  {
    return HelpArb.getString(27);
  }

  public Icon getTabIcon()
  {
    return HelpArb.getIcon(29);
  }
  
  public String getMenuTitle()
  {
    return HelpArb.getString(39);
  }

  /**
   * Each call runs _init, which returns at once after the first success; after a failure the same
   * panel comes back showing the error tab.
   */
  @Override
  public Component getGUI()
  {
    _init();
    return _panel;
  }

  /**
   * Only the dynamic links and favorites pages supply a toolbar; the TOC, cue card and error
   * pages, and having no current page, all give null.
   */
  public Toolbar getToolbar()
  {
    if ( _currentPage == _dynamicLinksPage)
    {
      return _dynamicLinksNavigator.getToolbar();
    }
    else if ( _currentPage == _favoritesPage)
    {
      return _favoritesNavigator.getToolbar();
    }
    return null;
  }

  public int getType()
  {
    return 32;
  }

  public JDevTOCNavigator getTOCNavigator()
  {
    return _TOCNavigator;
  }

  /**
   * Pushes the stored title to the dockable and then notifies title listeners.
   */
  public void updateTitle()
  {
    super.updateTitle(_windowTitle);
    fireTitleChangeListener();
  }

  /**
   * Produces the id "HelpSystemAddin.HelpWindow" from the two public constants.
   */
  public static ViewId  getHelpWindowViewId() {
    return new ViewId(VIEW_TYPE + "." + NAME);
  }    

  /**
   * ERROR_DISPLAY needs only the UI, so it bypasses _init and just adds and selects the error tab.
   * Any other value first requires a successful _init. The page is then selected, and reopened if
   * it was closed. Finally focus goes into its NavigatorHolder.
   */
  final void switchNavigator(int displayNavigator)
  {
    if (displayNavigator == ERROR_DISPLAY)
    {
      if (!_uiInitialized)
        _initializeUI();
      // make sure the error tab is added
      _addErrorTab();
      // searchPage turns the error page into its tab index for setSelectedPage.
      _tabs.setSelectedPage(_tabs.searchPage(_errorPage));
    }
    else
    {
      // if it failed initialization, don't switch anywhere
      if (!_init())
      {
        return;
      }
      Object desiredPage = getTabPageForIntPage(displayNavigator);
      setSelectedTabToTab((CustomTabPage)desiredPage);
      if (desiredPage instanceof DefaultCustomTabPage)
      {
        Object userObject = ((DefaultCustomTabPage)desiredPage).getUserObject();
        if (userObject instanceof NavigatorHolder)
        {
          // forward focus to this navigator
          NavigatorHolder holder = (NavigatorHolder)userObject;
          
          // Focus goes to the holder or one of its children, so keyboard input lands in the
          // navigator.
          GraphicsUtils.focusComponentOrChild(holder, true);
        }
      }
    }
  }
  
  /**
   * Sets whether this window is shown in the separate help window.
   * @param separateWindow
   */
  void setSeparateWindow(boolean separateWindow)
  {
    _separateWindow = separateWindow;
  }

  /**
   * Stores the page number under this window's type, so the next _init of the same kind of window
   * reopens it; the error page maps to -1, which _init treats as no saved tab.
   */
  private void saveLastFocusedTab(DefaultCustomTabPage tabPage)
  {
    HelpOptions opts = HelpOptions.getInstance();
    int windowType = _separateWindow ? 2 : 1;
    opts.setLastTabFocused(getPageIntForPage(tabPage), windowType);
  }

  /**
   * Searches the tab model by identity. If the page is missing, it is inserted in order and
   * recorded as shown, and the method recurses, which now finds and selects the page; only this
   * reopen path saves the page as last focused.
   */
  private void setSelectedTabToTab(CustomTabPage tabPage)
  {
    ListModel model = _tabs.getModel();
    int numPages = model.getSize();
    
    for (int i = 0; i < numPages; i++)
    {
      if (model.getElementAt(i) == tabPage)
      {
        _tabs.setSelectedPage(i);
        return;
      }
    }
    // the tab isn't shown: reopen it and remember that it is shown
    _handleDisplay(tabPage, true /* display */);
    _setPageShowOption(tabPage, true);
    setSelectedTabToTab(tabPage);
    saveLastFocusedTab((DefaultCustomTabPage)tabPage);
  }
  
  @Override
  protected void dockableHidden(DockableEvent evt)
  {
    // The dynamic links navigator is deactivated only while it is the current page, matching the
    // activate call in dockableShown.
    if (_currentPage == _dynamicLinksPage && _dynamicLinksNavigator != null)
      _dynamicLinksNavigator.deactivate();
    super.dockableHidden(evt);
  }
  
  @Override  
  protected void dockableShown(DockableEvent e)
  {
    if (_currentPage == _dynamicLinksPage && _dynamicLinksNavigator != null)
      _dynamicLinksNavigator.activate();
    super.dockableShown(e);
  }
  
  @Override
  public void close()
  {
    // Releases listeners and navigators before the dockable itself closes.
    dispose();
    super.close();
  }
  
  /**
   * After a successful _init it detaches the navigator listener and the tab pages' navigators.
   * Once the UI exists it removes the dropdown controller added in _initializeUI.
   */
  public void dispose()
  {
    if (_initialized)
    {
      // Detaches the listener before the navigator references are dropped, so no navigator keeps
      // calling back into this window.
      _helpNavigatorListener.removeListener();
      // Clearing the user objects releases the holders and the navigators inside them.
      _TOCPage.setUserObject(null);
      _favoritesPage.setUserObject(null);
      _dynamicLinksPage.setUserObject(null);
      if (_cueCardPage != null)
      {
        _cueCardPage.setUserObject(null);
      }
      _switchablePanel = null;
      _textArea.setText(null);
  
      _TOCNavigator = null;
      _favoritesNavigator = null;
      _dynamicLinksNavigator = null;
      _cueCardNavigator = null;
  
      // Undoes the registration made in _init and _initializeUI on the shared dropdown action.
      IdeAction dropDownAction = 
        IdeAction.find(EditorManagerImpl.SHOW_DROPDOWN_CMD_ID);
      dropDownAction.removeController(this);
      
      _initialized = false;
    }
    else if (_uiInitialized)
    {
      // Reached when only the UI was built, for example after a failed _init, and the dropdown
      // controller was still registered.
      IdeAction.find(EditorManagerImpl.SHOW_DROPDOWN_CMD_ID).removeController(this);
    }
  }

  /**
   * Printing is possible only on the TOC page with a selected topic. The user object is unwrapped
   * from its NavigatorHolder before the type test. No page, an empty page, any other navigator or
   * no selection gives false.
   */
  public boolean isPrintingEnabled()
  {
    if ((_currentPage != null) && (_currentPage.getUserObject() != null))
    {
      Component comp = (Component)_currentPage.getUserObject();
      if (comp instanceof NavigatorHolder)
        comp = ((NavigatorHolder)comp).getNavigator();
      if (comp instanceof TOCNavigator)
      {
        if (_TOCNavigator.getCurrentSelection() != null)
          return true;
        else
          return false;
      }
      return false;
    }
    return false;
  }

  /**
   * Does nothing until _createErrorPage has made the text area. Each message is appended on its
   * own line, the clear button is enabled, and the error tab is added and selected.
   */
  public void putError(String errorMessage)
  {
    if (_textArea != null)
    {
      _textArea.append(errorMessage + "\n");
      _clearTextBtn.setEnabled(true);
      _addErrorTab();
      _tabs.setSelectedPage(_tabs.searchPage(_errorPage));
    }
  }

  /**
   * Passes the state to each navigator built so far; navigators not yet created are skipped.
   */
  void setActive(boolean active)
  {
    if (_TOCNavigator != null)
      _TOCNavigator.setActive(active);
    if (_favoritesNavigator != null)
      _favoritesNavigator.setActive(active);
    if (_cueCardNavigator != null)
      _cueCardNavigator.setActive(active);
    if (_dynamicLinksNavigator != null)
      _dynamicLinksNavigator.setActive(active);
  }

  /**
   * The shared menu is returned only while a page is current; before _init picks a page, callers
   * get null.
   */
  public ContextMenu getContextMenu()
  {
    if (_contextMenu == null)
    {
      _contextMenu = new ContextMenu();
      _contextMenu.addContextMenuListener(this);
    }
    if (_currentPage != null)
      return _contextMenu;
    return null;
  }

  public HelpInfo getHelpInfo()
  {
    return new HelpInfo(HELP_ID);
  }

  public Controller getController()
  {
    return this;
  }

  public boolean handleDefaultAction(Context context)
  {
    return false;
  }
  
  public void menuWillShow(ContextMenu popup)
  {
    // A null topic makes addMenuItems read the selection from the current page's navigator.
    addMenuItems(popup, null);
  }
  
  public void menuWillHide(ContextMenu popup)
  {}

  /**
   * Reacts to tab selection: index -1 and reselecting the current page are ignored. The new page
   * is saved as last focused and unwrapped from its holder to its navigator, which is built on
   * first use. If none can be built, the error scroll pane and error page are used instead. The
   * listener then moves to that navigator, and lazy navigators are initialized on first display.
   */
  public void valueChanged(ListSelectionEvent e)
  {
    if (e.getFirstIndex() == -1)
      return;
    DefaultCustomTabPage page = 
              (DefaultCustomTabPage)_tabs.getPage(e.getFirstIndex());
    if (page == _currentPage)
      return;
    saveLastFocusedTab(page);
    Component targetComponent = (Component)page.getUserObject();
    NavigatorHolder holder = null;
    if (targetComponent instanceof NavigatorHolder)
    {
      holder = (NavigatorHolder)targetComponent;
      targetComponent = holder.getNavigator();
    }
    if (targetComponent == null)
    {
      // An empty holder means this page's navigator has never been built, so it is created now and
      // read back from the same holder.
      _initNavigatorHolder(page);
      targetComponent = ((NavigatorHolder)(page.getUserObject()))
                                  .getNavigator();
    }
    if (targetComponent == null)
    {
      targetComponent = _errorScrollPane;
      page = _errorPage;
    }
    
    // The old navigator must stop sending events before _currentPage changes, otherwise its
    // activations would still be handled.
    _helpNavigatorListener.removeListener();
    _currentPage = page;
    updateSelection();
   
    if (targetComponent instanceof Navigator)
      _helpNavigatorListener.addListenerToNavigator((Navigator)targetComponent);

    // JDevTOCNavigator is tested before the generic LazyNavigator case and initialized through its
    // own method.
    if (targetComponent == _TOCNavigator)
    {
      if (!_TOCNavigator.isInitialized())
        _TOCNavigator.initializeLazyNavigator();
    }
    else if (targetComponent instanceof LazyNavigator)
    {
      LazyNavigator lazyNav = 
        (LazyNavigator)targetComponent;
      if (!lazyNav.isInitialized())
        lazyNav.initializeLazyNavigator();
    }

    // Every JDevNavigator is marked active once it becomes the shown page.
    if(targetComponent instanceof JDevNavigator)
      ((JDevNavigator)targetComponent).setActive(true);
  }
  
  /**
   * The error page and unknown pages match no branch, so no option is written for them.
   */
  private void _setPageShowOption(CustomTabPage page, boolean show)
  {
    // store in IDE settings whether we should show this tab
    // next time the help window will be initialized.
    HelpOptions opts = HelpOptions.getInstance();
    int windowType = _separateWindow ? 2 : 1;

    if (page == _TOCPage)
      opts.setTOCLocation(windowType, show);
    else if (page == _favoritesPage)
      opts.setFavoritesLocation(windowType, show);
    else if (page == _dynamicLinksPage)
      opts.setDynamicLinksLocation(windowType, show);
    else if (page == _cueCardPage)
      opts.setCueCardsLocation(windowType, show);
  }

  /**
   * Maps a tab command to its page and number. The page is inserted if hidden, and switchNavigator
   * then selects it and moves focus into it.
   */
  private void _gotoTab(int cmdId)
  {
    DefaultCustomTabPage page = null;
    int pageNum = -1;

    if (cmdId == TOC_TAB_CMD_ID)
    {
      pageNum = TOC_NAVIGATOR;
      page = _TOCPage;
    }
    else if (cmdId == FAV_TAB_CMD_ID)
    {
      pageNum = FAVORITES_NAVIGATOR;
      page = _favoritesPage;
    }
    else if (cmdId == DYN_TAB_CMD_ID)
    {
      pageNum = DYNAMIC_LINKS_NAVIGATOR;
      page = _dynamicLinksPage;
    }
    else if (cmdId == CUE_TAB_CMD_ID)
    {
      pageNum = CUE_CARDS_NAVIGATOR;
      page = _cueCardPage;
    }
    _handleDisplay(page, true);
    switchNavigator(pageNum);
  }
  
  /**
   * Runs the commands this window handles and returns true for each one it consumes.
   */
  public boolean handleEvent(IdeAction action, Context context)
  {
    final int cmdId = action.getCommandId();
    Topic topic = null;
    if (cmdId == PRINT_TOPIC_SUBTREE_CMD_ID)
    {
      // Printing covers every topic in the subtree under the selected TOC node, not just the
      // selected topic.
      TopicTreeNode selectedNode = _TOCNavigator.getCurrentSelectionNode();
      Topic[] topics = selectedNode.getAllTopicsInSubTree();
      // The topics go on a new Context built from the incoming one, which is then passed to the
      // print manager with command 16.
      Context newContext = new Context(context);
      HelpContext.setTopics(newContext, topics);
      PrintManager.getPrintManager().handleEvent(IdeAction.find(16),
                                                 newContext);
      return true;
    }
    else if (cmdId == OPEN_TOPIC_CMD_ID)
    {
      // Any page other than TOC and favorites reads its selection from the dynamic links
      // navigator.
      if (_currentPage == _TOCPage)
        topic = _TOCNavigator.getCurrentSelection();
      else if (_currentPage == _favoritesPage)
        topic = _favoritesNavigator.getCurrentSelection();
      else
        topic = _dynamicLinksNavigator.getCurrentSelection();
      // The topic opens only when the global help system is the JDev implementation; otherwise the
      // command is consumed with no effect.
      if ((topic != null) && (HelpSystem.getHelpSystem() instanceof
                                JDevHelpSystemImpl))
      {
        ((JDevHelpSystemImpl)HelpSystem.getHelpSystem()).showTopic(topic);
      }
      return true;
    }
    else if (cmdId == 70)
    {
      _navigate(LEFT);
      return true;
    }
    else if (cmdId == 71)
    {
      _navigate(RIGHT);
      return true;
    }
    else if (cmdId == EditorManagerImpl.SHOW_DROPDOWN_CMD_ID &&
             context.getView() instanceof HelpWindow)
    {
      _switchablePanel.displayDropdownMenu();
      return true;
    }
    else if (cmdId == OPEN_CUE_CARD_VIEWER_CMD_ID)
    {
      // Opens the cue card set currently selected in the cue card navigator.
      CueCardSet cueCardSet = 
        (CueCardSet)_cueCardNavigator.getCurrentSelection();
      _cueCardNavigator.selectCueCardSet(cueCardSet);
      return true;
    }
    else if (cmdId == TOC_TAB_CMD_ID || cmdId == FAV_TAB_CMD_ID || 
             cmdId == SEARCH_TAB_CMD_ID || cmdId == DYN_TAB_CMD_ID ||
             cmdId == CUE_TAB_CMD_ID)
    {
      _gotoTab(cmdId);
      return true;
    }
    return false;
  }
  
  /**
   * Sets enablement for print (command 16) and the left and right commands; any other command
   * returns false and is left unchanged.
   */
  public boolean update(IdeAction action, Context context)
  {
    if (action == null)
      return false;
    
    final int cmdId = action.getCommandId();
    
    if (cmdId == 16)
    {
      action.setEnabled(isPrintingEnabled());
      return true;
    }
    else if (cmdId == 70)
    {
      // Example: with three tabs and the current one at index 0, LEFT gives -1, so that command is
      // disabled, while RIGHT gives 1 and stays enabled.
      action.setEnabled(_determineNavigation(LEFT) != -1);
      return true;
    }
    else if (cmdId == 71)
    {
      action.setEnabled(_determineNavigation(RIGHT) != -1);
      return true;
    }
    
    return false;
  }
  
  /**
   * The remove button clears the errors and drops the error tab. The clear button empties the text
   * and keeps focus in the text area. It then disables itself until the next error is recorded.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == _removeTabBtn)
    {
      _textArea.setText(null);
      _switchablePanel.removePage(_errorPage);
    }
    else if (e.getSource() == _clearTextBtn)
    {
      _textArea.setText(null);
      _textArea.requestFocusInWindow();
      _clearTextBtn.setEnabled(false);
    }
  }

  /**
   * Returns true once a library was found. Synchronized so concurrent calls do not build the tabs
   * twice. While the library is null, each call copies the help system's errors into the error tab
   * and returns false, so every later call tries again.
   */
  private synchronized boolean _init()
  {
    if (!_uiInitialized)
      _initializeUI();
    if (_initialized)
      return true;
    // dispose removed it; addController ignores a controller already added
    IdeAction.find(EditorManagerImpl.SHOW_DROPDOWN_CMD_ID).addController(this);
    
    Library library = getLibrary();
    HelpSystem helpSys = HelpSystem.getHelpSystem();  
    if (library != null)
    {
      // if the library has a cue card view, add the cue card tab
      View[]  views = library.getAllViews();
      if (views != null)
      {
        for (int  i = 0 ; i < views.length ; i++)
        {
          String  labelString = views[i].getLabel();
          // The cue card tab depends on a library view whose label is exactly "Cue Cards"; the
          // first match ends the scan.
          if ((labelString != null) && labelString.equals("Cue Cards"))
          {
            _addCueCardTab = true;
            break;
          }
        }
      }
      
      // The window type picks which stored location each Is-shown check reads, so docked and
      // separate windows keep independent tab sets.
      IdeSettings settings = Ide.getSettings();
      HelpOptions opts = (HelpOptions) settings.getData("HelpOptions");
      int windowType = _separateWindow ? 2 : 1;

      if (HelpOptions.isNavigatorShown(opts.getTOCLocation(), windowType))
        _switchablePanel.addPage(_TOCPage, (Component)_TOCPage.getUserObject());
      if (HelpOptions.isNavigatorShown(opts.getFavoritesLocation(), windowType))
        _switchablePanel.addPage(_favoritesPage, (Component)_favoritesPage.getUserObject());
      if (HelpOptions.isNavigatorShown(opts.getDynamicLinksLocation(), windowType))
        _switchablePanel.addPage(_dynamicLinksPage, (Component)_dynamicLinksPage.getUserObject());
      // The cue card tab needs both the library view found above and its stored option.
      if (_addCueCardTab && 
          HelpOptions.isNavigatorShown(opts.getCueCardsLocation(), windowType))
        _switchablePanel.addPage(_cueCardPage, (Component)_cueCardPage.getUserObject());
      // A saved tab is read only for the JDev help system; -1 means none was saved and selects
      // dynamic links. Example: a saved 0 restores the TOC page.
      int focusedTab = -1;
      if ( (helpSys != null) &&
           (helpSys instanceof JDevHelpSystemImpl) )
      {
        focusedTab = opts.getLastTabFocused( _separateWindow ? 2 : 1);
      }
      if (focusedTab == -1)
        _currentPage = getTabPageForIntPage(DYNAMIC_LINKS_NAVIGATOR);
      else
        _currentPage = getTabPageForIntPage(focusedTab);
      // Makes sure the restored page is in the tab list even when its stored option says hidden.
      _handleDisplay(_currentPage, true);
      NavigatorHolder holder = 
        (NavigatorHolder)_currentPage.getUserObject();
      // No selection event has built this page's navigator yet, so it is built here; the same
      // holder then returns the new navigator.
      if (holder.getNavigator() == null)
      {
        _initNavigatorHolder(_currentPage);
      }
      Navigator topNavigator = holder.getNavigator();
      _helpNavigatorListener.addListenerToNavigator(topNavigator);
      _switchablePanel.moveToFront(holder);
      setSelectedTabToTab(_currentPage);
      // The listener runs once, on the first showing change of the tab strip.
      _tabs.addHierarchyListener(new TabHierarchyListener());

      // The front navigator must be initialized here, because valueChanged, which normally does
      // this, ignores the already current page.
      if (topNavigator instanceof LazyNavigator)
        ((LazyNavigator)topNavigator).initializeLazyNavigator();
      else if (topNavigator instanceof JDevTOCNavigator)
        ((JDevTOCNavigator)topNavigator).initializeLazyNavigator();
      _panel.revalidate();
      _initialized = true;
      // On success, any error tab left from an earlier failed attempt is removed and its text
      // cleared.
      _removeErrorTab();
      _removeTabBtn.setEnabled(true);
      return true;
    }
    else
    {
      if (helpSys instanceof JDevHelpSystemImpl)
      {
        // Errors are read only from the JDev help system; other help systems leave the text area
        // unchanged.
        _setInitializationErrors((JDevHelpSystemImpl)helpSys);
      }
      _initialized = false;
      // show the error tab
      _addErrorTab();
      // With no library there are no navigator tabs to show, so the error pane is brought to the
      // front and cannot be removed.
      _switchablePanel.moveToFront(_errorScrollPane);
      _removeTabBtn.setEnabled(false);
      return false;
    }
  }
  
  /**
   * Casts the global help system to JDevHelpSystemImpl; a null result is how _init detects
   * failure.
   */
  static Library getLibrary()
  {
    JDevHelpSystemImpl helpSys = 
          (JDevHelpSystemImpl)HelpSystem.getHelpSystem();
    Library library = helpSys.getLibrary();
    return library;
  }
  
  /**
   * Dispatches on page identity; the error page and unknown pages build nothing. Each branch
   * stores the new navigator in its field and in the page's holder.
   */
  private void _initNavigatorHolder(DefaultCustomTabPage tabPage)
  {
    Library library = getLibrary();
    if (tabPage == _TOCPage)
    {
      _initTOCNavigator(library);
    }
    else if (tabPage == _favoritesPage)
    {
      _initFavoritesNavigator(library);
    }
    else if (tabPage == _dynamicLinksPage)
    {
      _initDynamicLinksNavigator(library);
    }
    else if (tabPage == _cueCardPage)
    {
      _initCueCardNavigator(library);
    }
  }
  
  /**
   * Returns false when the library is null or construction throws. A thrown exception is printed,
   * the remove button is disabled, and the holder stays empty.
   */
  private boolean _initTOCNavigator(Library library)
  {
    boolean retval = false;
    if (library != null)
    {
      try
      {
        JDevHelpSystemImpl helpSys =
          (JDevHelpSystemImpl)HelpSystem.getHelpSystem();
        MultiMap<String, JDevHelpSystemImpl.BookContributor> bookMap
                                          = helpSys.getBookMap();
        _TOCNavigator = new JDevTOCNavigator(this, library, bookMap);
        NavigatorHolder holder = (NavigatorHolder)_TOCPage.getUserObject();
        holder.setNavigator(_TOCNavigator);
        _TOCNavigator.setBorder(new EmptyBorder(0, 0, 0, 0));
        retval = true;
      }
      catch (Exception ex)
      {
        Assert.printStackTrace(ex);
        _removeTabBtn.setEnabled(false);
      }
    }
    return retval;
  }
  
  /**
   * Also requires the JDev help system and a non-null favorites model; otherwise it returns false
   * without any error output.
   */
  private boolean _initFavoritesNavigator(Library library)
  {
    boolean retval = false;
    HelpSystem helpSys = HelpSystem
                             .getHelpSystem();
    if (library != null)
    {
      try
      {
        if ( (helpSys != null) &&
             (helpSys instanceof JDevHelpSystemImpl) )
        {
          FavoritesModel favoritesModel = 
            ((JDevHelpSystemImpl)helpSys).getFavoritesModel();
          if (favoritesModel != null)
          {
            _favoritesNavigator = new JDevFavoritesNavigator(this, library, "Favorites");
            _favoritesNavigator.setFavoritesModel(favoritesModel);
            NavigatorHolder holder = 
              (NavigatorHolder)_favoritesPage.getUserObject();
            holder.setNavigator(_favoritesNavigator);
            _favoritesNavigator.setBorder(new EmptyBorder(0,0,0,0));
            retval = true;
          }
        }
      }
      catch (Exception ex)
      {
        Assert.printStackTrace(ex);
        _removeTabBtn.setEnabled(false);
      }
    }  
    return retval;
  }

  private boolean _initDynamicLinksNavigator(Library library)
  {
    boolean retval = false;
    if (library != null)
    {
      try
      {
        // Create the dynamic links navigator through the navigator factory
        _dynamicLinksNavigator =
          (DynamicLinksNavigator)Navigator.createNavigator(
                                         "oracle.jdevimpl.help.DynamicLinksNavigator",
                                         library, "Dynamic Links", null, true);
        NavigatorHolder holder = 
          (NavigatorHolder)_dynamicLinksPage.getUserObject();
        // All four color components are 0, so the holder's background is fully transparent.
        holder.setBackground(new Color(0.0f, 0.0f, 0.0f, 0.0f));
        holder.setNavigator(_dynamicLinksNavigator);
        // Context-menu clicks on the dynamic links tree go to ContextMenuMouseListener, which
        // first selects the row under the mouse.
        _dynamicLinksNavigator.getTree().addMouseListener(
          _contextMenuMouseListener);
        retval = true;
      }
      catch (Exception ex)
      {
        Assert.printStackTrace(ex);
        _removeTabBtn.setEnabled(false);
      }
    }
    return retval;
  }

  private boolean _initCueCardNavigator(Library library)
  {
    boolean retval = false;
    if (library != null)
    {
      try
      {
        _cueCardNavigator = new JDevCueCardNavigator(this, library, "Cue Cards");
        NavigatorHolder holder = 
          (NavigatorHolder)_cueCardPage.getUserObject();
        holder.setNavigator(_cueCardNavigator);
        // The navigator is already set at this point, so setVisible only shows the navigator and
        // the holder without rebuilding.
        holder.setVisible(true);
        retval = true;
      }
      catch (Exception ex)
      {
        Assert.printStackTrace(ex);
        _removeTabBtn.setEnabled(false);
      }
    }
    return retval;
  }

  /**
   * Creates the four pages, each with a new NavigatorHolder that points back to its page so it can
   * build its navigator lazily. Next it creates the error page and the switchable panel, and
   * registers this window for tab selection, tab closing and the dropdown command. No page is
   * added here; _init decides which pages appear.
   */
  private void _initializeUI()
  {
    NavigatorHolder holder = new NavigatorHolder();
    _TOCPage =
      new DefaultCustomTabPage(OracleIcons.getIcon("library.png"),
                               HelpArb.getString(33),
                               holder);
    holder.setTabPage(_TOCPage);
    _TOCPage.setTooltip(HelpArb.getString(33));
    holder = new NavigatorHolder();
    _favoritesPage =
      new DefaultCustomTabPage(OracleIcons.getIcon("favorites.png"),
                               HelpArb.getString(35),
                               holder);
    holder.setTabPage(_favoritesPage);
    _favoritesPage.setTooltip(HelpArb.getString(35));
    holder = new NavigatorHolder();
    _dynamicLinksPage =
      new DefaultCustomTabPage(OracleIcons.getIcon("dynamicLink.png"),
                               HelpArb.getString(36),
                               holder);
    holder.setTabPage(_dynamicLinksPage);
    _dynamicLinksPage.setTooltip(HelpArb.getString(36));
    holder = new NavigatorHolder();
    _cueCardPage =
      new DefaultCustomTabPage(OracleIcons.getIcon("cuecard.png"),
                               HelpArb.getString(34),
                               holder);
    holder.setTabPage(_cueCardPage);
    _cueCardPage.setTooltip(HelpArb.getString(34));
    _panel.setLayout(new BorderLayout());
    _createErrorPage();
    
    Component[] comps = new Component[1];
    comps[0] = _errorScrollPane;
    
    _switchablePanel = new SwitchablePanel();
    _tabs = _switchablePanel.getCustomTab();
    _switchablePanel.setOpaque(false);
    
    // Tab selection events come to valueChanged and the close button goes to _closeTabAction.
    _tabs.setOffsetSelected(0);
    _tabs.addSelectionListener(this);
    _tabs.setCloseAction(_closeTabAction);
    // Only the separate window changes the tab strip position.
    if (_separateWindow)
      _switchablePanel.getCustomTab().setPosition(1);
    
    _tabs.addMouseListener(new CustomTabMouseListener());
    IdeAction dropDownAction = 
      IdeAction.find(EditorManagerImpl.SHOW_DROPDOWN_CMD_ID);
    dropDownAction.addController(this);
    _panel.add(_switchablePanel, BorderLayout.CENTER);
    _uiInitialized = true;
  }

  CustomTab getCustomTab()
  {
    return _tabs;
  }

  /**
   * Counts every page in the switchable panel's model, including the error page when it is shown.
   */
  private int _getNumPagesNotCueCardViewer()
  {
    DefaultListModel model = _switchablePanel.getModel();
    int numTabs = model.getSize();
    return numTabs;
  }

  /**
   * The page is removed and then recorded as hidden for this window type, so _init will not reopen
   * it.
   */
  private void _closeTabPage(CustomTabPage tabPage)
  {
    // deselect before removing the last open tab
    int numOpenTabs = _getNumPagesNotCueCardViewer();
    if (numOpenTabs == 1)
    {
      _switchablePanel.getCustomTab().setSelectedPage(-1);
    }
    _switchablePanel.removePage(tabPage);
    _setPageShowOption(tabPage, false);
  }

  /**
   * Returns the model index of the neighbouring tab, or -1 when there is at most one tab or the
   * current page is already at that end. Example: with four tabs and the current one at index 2,
   * RIGHT gives 3; at index 3, RIGHT gives -1.
   */
  private int _determineNavigation(int direction)
  {
    DefaultListModel listModel = _switchablePanel.getModel();
    if (listModel.size() > 1)
    {
      int listPosition = listModel.indexOf(_currentPage);
      if (listPosition == 0 && direction == LEFT)
        return -1;
      if (listPosition == listModel.size() - 1 && direction == RIGHT)
        return -1;
      return listPosition + direction;
    }
    return -1;
  }
  
  private void _navigate(int direction)
  {
    int targetPosition = _determineNavigation(direction);
    if (targetPosition != -1)
      _tabs.setSelectedPage(targetPosition);
  }

  /**
   * Builds the error page only once. From top to bottom the layout holds a label, a text area that
   * takes all extra space, a right-aligned clear button, fixed help text and the remove-tab
   * button. The page has an icon and a tooltip but no title.
   */
  private void _createErrorPage()
  {
    if (_errorPage == null)
    {
      JPanel errorPanel = new JPanel(new GridBagLayout());
      _errorScrollPane = new JScrollPane(errorPanel);
      
      _textAreaLbl = new JLabel();
      errorPanel.add(_textAreaLbl,
      new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                             GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), 0, 0));

      _textArea = new JTextArea();
      ResourceUtils.resLabel(_textAreaLbl, _textArea, HelpArb.getString(51));
      // Read-only with word wrapping, so long error messages stay inside the pane width.
      _textArea.setEditable(false);
      _textArea.setLineWrap(true);
      _textArea.setWrapStyleWord(true);
      
      JScrollPane scrollPane = new JScrollPane(_textArea);
      scrollPane.setBorder(new EmptyBorder(0,0,0,0));
      errorPanel.add(scrollPane,
      new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                             GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
      _clearTextBtn = new JButton();               
      ResourceUtils.resButton(_clearTextBtn,
                          HelpArb.getString(53));
      errorPanel.add(_clearTextBtn,
         new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
                            GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
      _clearTextBtn.addActionListener(this);
      _clearTextBtn.setEnabled(false);

      _helpText = 
        new JMultiLineLabel(HelpArb.getString(52));
      
      errorPanel.add(_helpText,
         new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                GridBagConstraints.BOTH, 
                                new Insets(10, 0, 0, 0), 0, 0));

      _removeTabBtn = new JButton();
      ResourceUtils.resButton(_removeTabBtn,
                              HelpArb.getString(54));
      errorPanel.add(_removeTabBtn,
         new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                                GridBagConstraints.NONE, 
                                new Insets(5, 0, 0, 0), 0, 0));
      _removeTabBtn.addActionListener(this);

      
      _errorPage = new DefaultCustomTabPage(HelpArb.getIcon(123),
                                            null,
                                            _errorScrollPane);
      _errorPage.setTooltip(HelpArb.getString(32));
    }
  }

  /**
   * Replaces the text with the help system's errors. Unlike putError, the entries are appended
   * with no separator, and the clear button is enabled even when the list is empty.
   */
  private void _setInitializationErrors(JDevHelpSystemImpl helpSys)
  {
    _textArea.setText(null);
    List errorList = helpSys.getErrors();
    int errCount = errorList.size();
    
    _clearTextBtn.setEnabled(true);
    
    for (int i = 0; i < errCount; i++)
      _textArea.append((String)errorList.get(i));
  }
  
  /**
   * Clears the text as well, so stale errors do not return when the tab is shown again.
   */
  private void _removeErrorTab()
  {
    if (_errorPage != null)
    {
      _textArea.setText(null);
      _switchablePanel.removePage(_errorPage);
    }
  }

  private void _addErrorTab()
  {
    if (_errorPage != null)
      _switchablePanel.addPage(_errorPage, _errorScrollPane);
  }

  /**
   * Inverse of getTabPageForIntPage; the error page, null and any unknown page give -1.
   */
  private int getPageIntForPage(DefaultCustomTabPage page)
  {
    int returnPage = -1;

    if (page == _TOCPage)
    {
      returnPage = TOC_NAVIGATOR;
    }
    else if (page == _favoritesPage)
    {
      returnPage = FAVORITES_NAVIGATOR;
    }
    else if (page == _dynamicLinksPage)
    {
      returnPage = DYNAMIC_LINKS_NAVIGATOR;
    }
    else if (page == _cueCardPage)
    {
      returnPage = CUE_CARDS_NAVIGATOR;
    }

    return returnPage;
  }

  private DefaultCustomTabPage getTabPageForIntPage(int page)
  {
    DefaultCustomTabPage returnPage = null;

    if (page == TOC_NAVIGATOR)
    {
      returnPage = _TOCPage;
    }
    else if (page == FAVORITES_NAVIGATOR)
    {
      returnPage = _favoritesPage;
    }
    else if (page == DYNAMIC_LINKS_NAVIGATOR)
    {
      returnPage = _dynamicLinksPage;
    }
    else if (page == CUE_CARDS_NAVIGATOR)
    {
      returnPage = _cueCardPage;
    }

    return returnPage;
  }
  
  /**
   * Does nothing when the page is already in the requested state; hiding goes through
   * _closeTabPage.
   */
  private void _handleDisplay(CustomTabPage tabPage, boolean display)
  {
    boolean isCurrentlyDisplayed = false;

    Component comp = _switchablePanel.getComponentForPage(tabPage);
    if (comp != null)
    {
      isCurrentlyDisplayed = true;
    }

    // if we are already displayed, and we are told to display - do nothing
    // if we are already hidden, and we are told to hide - do nothing
    if (isCurrentlyDisplayed != display)
    {
      if (display)
      {
        int newPageNum = getPageIntForPage((DefaultCustomTabPage)tabPage);

        int pageNum = 0;
        int insertLocation = 0;
        DefaultListModel listModel = _switchablePanel.getModel();
        int listLen = listModel.size();

        // Finds the index of the first page whose number is at least the new one, or the end of
        // the list. Example: inserting favorites (1) into [TOC 0, dynamic links 2] stops at index
        // 1, giving [TOC, favorites, dynamic links]. The error page counts as -1 and so stays
        // before the new page.
        for (int i = 0; i<listLen && pageNum<newPageNum; i++)
        {
          DefaultCustomTabPage page = (DefaultCustomTabPage)listModel.elementAt(i);
          
          pageNum = getPageIntForPage(page);
          insertLocation = i;
          
          // All shown pages have smaller numbers, so the new page goes after the last one; an
          // empty list keeps location 0.
          if ( (i == listLen - 1) && (pageNum < newPageNum) )
          {             
            // need to add it at the end of the list
            insertLocation ++;
          }
        }
        DefaultCustomTabPage dtabPage = (DefaultCustomTabPage)tabPage;
        NavigatorHolder holder = 
          (NavigatorHolder)dtabPage.getUserObject();
        
        // now add it to the listModel
        _switchablePanel.addPage(tabPage, holder, insertLocation);
      }
      else
      {
        _closeTabPage(tabPage);
      }
    }
  }

  /**
   * Fills either the IDE ContextMenu or a plain JPopupMenu. For TOC, favorites and dynamic links,
   * the topic comes from the argument or from the navigator's selection. The TOC adds print,
   * favorites adds its folder and edit actions (context menu only), and all three add Open Topic.
   * The cue card page adds its viewer item, and a go-to-tab submenu always comes last.
   */
  void addMenuItems(Object popup, Topic topic)
  {
    boolean isCtxMenu = popup instanceof ContextMenu;
    ContextMenu cm = null;
    if (!isCtxMenu)
    {
      cm = getContextMenu();
      JPopupMenu pmenu = (JPopupMenu)popup;
      if (pmenu.getComponentCount() > 0)
      {
        // A plain popup that already has entries gets a separator so these items form their own
        // group.
        pmenu.add(new JPopupMenu.Separator());
      }
    }
    else
    {
      cm = (ContextMenu)popup;
    }
    
    // Each completed group increments the section, so later groups appear below earlier ones in
    // the ContextMenu.
    float currentItemLoc = SECTION_TOP;
    
    if ((_currentPage != null && _currentPage == _TOCPage) ||
        _currentPage == _favoritesPage ||
        _currentPage == _dynamicLinksPage)
    {
      Topic selTopic = topic;
      if (selTopic == null)
        if (_currentPage == _TOCPage)
          topic = _TOCNavigator.getCurrentSelection();
        else if (_currentPage == _favoritesPage)
          topic = _favoritesNavigator.getCurrentSelection();
        else
          topic = _dynamicLinksNavigator.getCurrentSelection();
      if (_currentPage != null && _currentPage == _TOCPage)
      {
        // show print action
        IdeAction action = 
          IdeAction.get(PRINT_TOPIC_SUBTREE_CMD_ID,
                        null,
                        HelpArb.getString(30),
                        null,
                        HelpArb.getInteger(31),
                        IdeArb.getIcon(75),
                        null,
                        true);
        action.addController(this);
        // Print is enabled only when there is a topic, because handleEvent prints the selected
        // node's subtree.
        action.setEnabled(topic != null);
        _addMenuItemForAction(popup, action, SECTION_TOP);
        
        // always add a new separator
        if (!isCtxMenu && popup instanceof JPopupMenu)
          ((JPopupMenu)popup).addSeparator();
        else if (isCtxMenu)
          currentItemLoc 
            = MenuConstants.increment(currentItemLoc);
      }
      if (_currentPage != null && _currentPage == _favoritesPage &&
          popup instanceof ContextMenu)
      { 
        // New folder and add external share one section; rename and delete share the next, which
        // ends with a separator.
        IdeAction action = _favoritesNavigator.getNewFavoriteFolderAction();  
        _addMenuItemForAction(popup, action, currentItemLoc);
        action = _favoritesNavigator.getAddExternalAction();
        _addMenuItemForAction(popup, action, currentItemLoc);
        currentItemLoc = 
          MenuConstants.increment(currentItemLoc);
        action = _favoritesNavigator.getRenameFavoriteAction();
        _addMenuItemForAction(popup, action, currentItemLoc);
        // Rename's enabled state is refreshed against an empty Context before the delete item is
        // added.
        action.updateAction(new Context());
        action = _favoritesNavigator.getDeleteFavoriteAction();
        _addMenuItemForAction(popup, action, currentItemLoc);
        ((ContextMenu)popup).addSeparator();
        currentItemLoc = 
          MenuConstants.increment(currentItemLoc);
      }

      final String label = HelpArb.getString(119);
      IdeAction action = 
        IdeAction.get(OPEN_TOPIC_CMD_ID, 
                      null, 
                      StringUtils.stripMnemonic(label),
                      null,
                      new Integer(StringUtils.getMnemonicKeyCode(label)),
                      /* icon */ null,
                      null,
                      true);
      action.addController(this);
      // Open Topic needs a topic with a target; on favorites it also needs exactly one selected
      // entry.
      boolean actionEnabled = 
        topic != null && topic.hasTarget();
      if (_currentPage != null && _currentPage == _favoritesPage &&
          !_favoritesNavigator.hasSingleSelection())
        actionEnabled = false;
      action.setEnabled(actionEnabled);
      
      _addMenuItemForAction(popup, action, currentItemLoc);
    }
    if (_currentPage != null && _currentPage == _cueCardPage)
    {
      CueCardSet cueCardSet = 
        (CueCardSet)_cueCardNavigator.getCurrentSelection();
      IdeAction action = 
        IdeAction.get(OPEN_CUE_CARD_VIEWER_CMD_ID,
                      null,
                      HelpArb.getString(72),
                      null,
                      HelpArb.getInteger(73),
                      /* icon */ null,
                      null,
                      /* short descr */ null,
                      true);
      action.addController(this);
      action.setEnabled(cueCardSet != null);
      _addMenuItemForAction(popup, action, SECTION_TOP);
    }
    // The tab submenu goes in the last section reached, after any page-specific groups.
    _createAndAddTabMenuItems(popup, _getGotoActions(), true, currentItemLoc);
  }

  /**
   * Returns true if the passed navigator is available.
   * @param navigator The navigator to check
   * @return true if the navigator is available, false otherwise
   */
  boolean isNavigatorAvailable(int navigator)
   {
      JDevHelpSystemImpl helpSys =
                    (JDevHelpSystemImpl)HelpSystem.getHelpSystem();
      boolean available = helpSys.isNavigatorSupported(navigator);
      // Cue cards also need the library view that _init detects, even when the help system
      // supports that navigator.
      if ( available && (navigator == CUE_CARDS_NAVIGATOR) &&
           !_addCueCardTab)
      {
        available = false;
      }
      return available;
  }

  /**
   * Each available navigator gets a local action bound to this controller for its tab command, in
   * TOC, favorites, dynamic links and cue card order. The list is cached, so the first call fixes
   * which entries appear.
   */
  private List<IdeAction> _getGotoActions()
  {
    if (_tabActionList == null)
    {
      _tabActionList = new ArrayList<IdeAction>(4);
      
      String label = null;
      IdeAction action = null;
    
      if (isNavigatorAvailable(TOC_NAVIGATOR))
      {
        label = HelpArb.getString(33);
        action = IdeAction.get(TOC_TAB_CMD_ID,
                               null,
                               StringUtils.stripMnemonic(label),
                               null,
                               new Integer(StringUtils.getMnemonicKeyCode(label)),
                               null,
                               null,
                               null,
                               true);  
                                  
        action = IdeAction.newLocalAction(TOC_TAB_CMD_ID, this);
        action.addController(this);
  
        _tabActionList.add(action);
      }
      if (isNavigatorAvailable(FAVORITES_NAVIGATOR))
      {
        label = HelpArb.getString(35);
        action = IdeAction.get(FAV_TAB_CMD_ID,
                               null,
                               StringUtils.stripMnemonic(label),
                               null,
                               new Integer(StringUtils.getMnemonicKeyCode(label)),
                               null,
                               null,
                               null,
                               true);  
                                  
        action = IdeAction.newLocalAction(FAV_TAB_CMD_ID, this);
        action.addController(this);
  
        _tabActionList.add(action);
      }
      
      if (isNavigatorAvailable(DYNAMIC_LINKS_NAVIGATOR))
      {
        label = HelpArb.getString(36);
        action = IdeAction.get(DYN_TAB_CMD_ID,
                               null,
                               StringUtils.stripMnemonic(label),
                               null,
                               new Integer(StringUtils.getMnemonicKeyCode(label)),
                               null,
                               null,
                               null,
                               true);
        action = IdeAction.newLocalAction(DYN_TAB_CMD_ID, this);
        action.addController(this);            

        _tabActionList.add(action);
      }

      if (isNavigatorAvailable(CUE_CARDS_NAVIGATOR))
      {
        label = HelpArb.getString(34);
        action = IdeAction.get(CUE_TAB_CMD_ID,
                                                  null,
                                                  StringUtils.stripMnemonic(label),
                                                  null,
                                                  new Integer(StringUtils.getMnemonicKeyCode(label)),
                                                  null,
                                                  null,
                                                  null,
                                                  true);
        action = IdeAction.newLocalAction(CUE_TAB_CMD_ID, this);
        action.addController(this);
                
        _tabActionList.add(action);
      }
    }
    return _tabActionList;
  }

  /**
   * With createSubmenu, the items go into a submenu labelled from resources. That submenu is
   * placed at menuSection in a ContextMenu or appended to a plain popup. Without it, the items go
   * straight into the ContextMenu. Every action is re-enabled each time.
   */
  private void _createAndAddTabMenuItems(Object popup, List<IdeAction> tabActions,
                                         boolean createSubmenu,
                                         float menuSection)
  {
    boolean isCtxMenu = popup instanceof ContextMenu;
    ContextMenu cm = null;
    if (!isCtxMenu)
      cm = getContextMenu();
    else
      cm = (ContextMenu)popup;
    
    JMenu tabSubMenu = null;
    if (createSubmenu)
    {
      final String label = HelpArb.getString(118);
      tabSubMenu = 
        cm.createSubMenu(StringUtils.stripMnemonic(label),
                    new Integer(StringUtils.getMnemonicKeyCode(label)));
    }

    for (IdeAction tabAction : tabActions)
    {
      JMenuItem menuItem = new JMenuItem(tabAction);
      tabAction.setEnabled(true);
      if (createSubmenu)
      {
        tabSubMenu.add(menuItem);
      }
      else
      {
        cm.add(menuItem);
      }
    }

    if (createSubmenu)
    {
      if (isCtxMenu)
        cm.add(tabSubMenu, menuSection);
      else
        ((JPopupMenu)popup).add(tabSubMenu);
    }
  }

  /**
   * The section location applies only to a ContextMenu; a plain popup appends the item at the end.
   */
  private void _addMenuItemForAction(Object popup, IdeAction action, float location)
  {
    boolean isCtxMenu = popup instanceof ContextMenu;
    ContextMenu cm = null;
    if (!isCtxMenu)
      cm = getContextMenu();
    else
      cm = (ContextMenu)popup;
    JMenuItem menuItem = cm.createMenuItem(action);
    if (isCtxMenu)
      cm.add(menuItem, location);
    else
      ((JPopupMenu)popup).add(menuItem);
  }
  
  /**
   * Registered on at most one navigator (_owner). Adding it to a new navigator first removes it
   * from the old one, so only the current page's events arrive.
   */
  private final class HelpNavigatorListener
    implements NavigatorListener
  {
    private Navigator _owner;
    
    HelpNavigatorListener()
    {}
    
    public void addListenerToNavigator(Navigator navigator)
    {
      if (_owner != null)
      {
        _owner.removeNavigatorListener(this);
      }
      
      navigator.addNavigatorListener(this);
      _owner = navigator;
    }
    
    public void removeListener()
    {
      if (_owner != null)
      {
        _owner.removeNavigatorListener(this);
        _owner = null;
      }
    }

    public void topicSelected(NavigatorEvent e) { }

    /**
     * Cue card sets open in HelpCenterWindow. A MultipleTypeTopic is dispatched on its topic type:
     * 2 shows a cue card set by id, 3 opens its URL in a browser, 7 displays it in the cue card
     * viewer and focuses it. Its other types with a target go to the help system. Other topics
     * with a target go to a browser when a SimpleURLTarget uses an http-prefixed protocol,
     * otherwise to the help system.
     */
    public void topicActivated(NavigatorEvent e)
    {
      Topic topic = e.getTopic();

      if (topic instanceof CueCardSet)
      {
        HelpCenterWindow hcw = HelpCenterWindow.getInstance();
        hcw.showCueCardSet((CueCardSet)e.getTopic());
      }
      else if (topic instanceof MultipleTypeTopic)
      {
        MultipleTypeTopic mTopic = (MultipleTypeTopic)topic;
        if (mTopic.getTopicType() == 2)
        {
          HelpCenterWindow hcw = HelpCenterWindow.getInstance();
          hcw.showCueCardSetForId( ((MultipleTypeTopic)topic).getCueCardId() );
        }
        else if (mTopic.getTopicType() == 3)
        {
          try
          {
            URL externalURL = ((MultipleTypeTopic)topic).getTarget().getURL();
            BrowserRunner.getBrowserRunner().runBrowserOnURL(externalURL,
                                                             null,
                                                             null);
          }
          catch (MalformedURLException mue)
          {
            // A bad external URL is only logged; nothing opens.
            Assert.println("HelpWindow.HelpNavigatorListener.topicActivated() caught MalformedURLException");
          }
        }
        else if (mTopic.getTopicType() == 7) 
        {
          HelpCenterWindow hcw = HelpCenterWindow.getInstance();
          HelpContentPanel hcp = hcw.getCueCardViewer();
          hcp.displayTopic( (MultipleTypeTopic)topic );
          hcw.setVisible(true);
          GraphicsUtils.focusComponentOrChild(hcp.getGUI(), true);
        }
        else if (topic.hasTarget())
        {
          JDevHelpSystemImpl helpSys =
            (JDevHelpSystemImpl)HelpSystem.getHelpSystem();
          helpSys.showTopic(e.getTopic());
        }
      }
      else if (topic.hasTarget())
      {
        // http targets open in the browser
        Target target = topic.getTarget();
        if (target instanceof SimpleURLTarget)
        {
          try
          {
            URL targetURL = target.getURL();
            // startsWith matches any protocol beginning with "http", so https also opens in the
            // browser.
            if (targetURL.getProtocol().startsWith("http"))
            {
              BrowserRunner.getBrowserRunner().runBrowserOnURL(targetURL,
                                                               null,
                                                               null);
              return;
            }
          }
          catch (MalformedURLException mue)
          {}
        }
        JDevHelpSystemImpl helpSys =
          (JDevHelpSystemImpl)HelpSystem.getHelpSystem();
        helpSys.showTopic(e.getTopic());
      }
    }
  }
  
  private final class TabCloseAction extends AbstractAction
  {

    public void actionPerformed(ActionEvent e)
    {
      // The tab strip passes the page being closed as the event source.
      CustomTabPage tabPage = 
        (CustomTabPage)e.getSource();
      _closeTabPage(tabPage);
    }
  }
  
  /**
   * Attached to the dynamic links tree. Both press and release are checked because Swing reports
   * the popup trigger on either one, depending on the platform.
   */
  private final class ContextMenuMouseListener
    extends MouseAdapter
  {

    public void mousePressed(MouseEvent e)
    {
      if (e.isPopupTrigger())
      {
        _showContextMenu(e);
      }
    }

    public void mouseReleased(MouseEvent e)
    {
      if (e.isPopupTrigger())
      {
        _showContextMenu(e);
      }
    }
    
    private void _showContextMenu(MouseEvent e)
    {
      Context context = getContext(e);
      // select the topic under the mouse so the context menu
      // applies to that topic.
      if (_currentPage != null && _currentPage == _dynamicLinksPage)
      {
        // Selecting the row under the mouse makes the menu's items apply to the clicked topic
        // rather than the previous selection.
        JTree jtree = (JTree)e.getSource();
        TreePath treePath = jtree.getPathForLocation(e.getX(), e.getY());
        if (treePath != null)
          jtree.setSelectionPath(treePath);
      }
      getContextMenu().show(context);
    }
    
  }

  /**
   * Removes itself after the first showing change, so ensureTabVisible runs only once, when the
   * tab strip first appears.
   */
  private final class TabHierarchyListener
    implements HierarchyListener
  {
    public void hierarchyChanged(HierarchyEvent e)
    {
      long cflags = e.getChangeFlags();
      if ((cflags & HierarchyEvent.SHOWING_CHANGED) ==
          HierarchyEvent.SHOWING_CHANGED)
      {
        _switchablePanel.ensureTabVisible();
        _tabs.removeHierarchyListener(this);
      }
    }
  }

  /**
   * Panel stored as a page's user object; it can be empty until _initNavigatorHolder gives it a
   * navigator, and it knows its page so it can trigger that itself.
   */
  final class NavigatorHolder extends JPanel
  {
    private Navigator _navigator;
    private DefaultCustomTabPage _tabPage;
    
    public NavigatorHolder()
    {
      setFocusCycleRoot(false);
    }
    
    public void setTabPage(DefaultCustomTabPage tabPage)
    {
      _tabPage = tabPage;
    }
    
    public Navigator getNavigator()
    {
      return _navigator;
    }
    
    /**
     * Installs the navigator so it fills the holder through a BorderLayout center.
     */
    public void setNavigator(Navigator navigator)
    {
      _navigator = navigator;
      setLayout(new BorderLayout());
      this.add(navigator, BorderLayout.CENTER);
    }
    
    /**
     * Showing an empty holder builds its navigator for its page, which calls setNavigator on this
     * same holder; the visibility is then passed on to the navigator.
     */
    public void setVisible(boolean visible)
    {
      if (visible && _navigator == null)
        _initNavigatorHolder(_tabPage);
      if (_navigator != null)
        _navigator.setVisible(visible);
      super.setVisible(visible);
    }
  }
  
  /**
   * Attached to the tab strip. Each popup trigger shows a new ContextMenu whose only entries are
   * the go-to-tab actions, added directly in the middle section.
   */
  private final class CustomTabMouseListener
    extends MouseAdapter
  {
    public void mousePressed(MouseEvent e)
    {
      if (e.isPopupTrigger())
      {
        _showContextMenu(e);
      }
    }

    public void mouseReleased(MouseEvent e)
    {
      if (e.isPopupTrigger())
      {
        _showContextMenu(e);
      }
    }
    
    private void _showContextMenu(MouseEvent e)
    {
      ContextMenu cm = new ContextMenu();
      cm.addContextMenuListener(new ContextMenuListener()
        {
          public void menuWillShow(ContextMenu contextMenu)
          {
            // With createSubmenu false, the actions go straight into this menu rather than into a
            // submenu.
            _createAndAddTabMenuItems(contextMenu, _getGotoActions(), false,
                                      SECTION_MIDDLE);
          }

          public void menuWillHide(ContextMenu contextMenu)
          {
          }

          public boolean handleDefaultAction(Context context)
          {
            return false;
          }
        });
      Context context = getContext(e);
      cm.show(context);
    }
  }
}
