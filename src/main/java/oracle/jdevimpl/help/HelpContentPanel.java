package oracle.jdevimpl.help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.bali.share.nls.StringUtils;
import oracle.help.CustomProtocolHandler;
import oracle.help.common.IndirectTarget;
import oracle.help.common.Topic;
import oracle.help.common.util.java.StaticLocaleContext;
import oracle.help.htmlBrowser.FindSupport;
import oracle.help.htmlBrowser.HTMLBrowser;
import oracle.help.htmlBrowser.ICEBrowser;
import oracle.help.htmlBrowser.URLEvent;
import oracle.help.htmlBrowser.URLListener;
import oracle.help.library.Library;
import oracle.help.navigator.favoritesNavigator.FavoritesModel;
import oracle.help.navigator.tocNavigator.TOCNavigator;
import oracle.help.topicDisplay.BrowserTopicDisplay;
import oracle.help.topicDisplay.CustomProtocolRegistry;
import oracle.help.topicDisplay.SimpleTopicDisplayPanel;
import oracle.help.topicDisplay.TopicDisplay;
import oracle.help.topicDisplay.TopicDisplayEvent;
import oracle.help.topicDisplay.TopicDisplayListener;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.cmd.FileOpenHistory;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.ToolButton;
import oracle.ide.controls.Toolbar;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.HelpSystem;
import oracle.ide.keyboard.KeyStrokeContext;
import oracle.ide.keyboard.KeyStrokeContextRegistry;
import oracle.ide.keyboard.KeyStrokeMap;
import oracle.ide.keyboard.KeyStrokeOptions;
import oracle.ide.keyboard.KeyStrokes;
import oracle.ide.keyboard.KeyUtil;
import oracle.ide.keyboard.MultiInputMap;
import oracle.ide.keyboard.MultiMapAdapter;
import oracle.ide.layout.URL2String;
import oracle.ide.model.Project;
import oracle.ide.model.panels.ProjectPropertiesDialog;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;
import oracle.ide.util.GraphicsUtils;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.ResourceUtils;
import oracle.ide.view.View;
import oracle.ide.webbrowser.BrowserRunner;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.search.MiniSearchDialog;
import oracle.javatools.ui.search.SearchEvent;
import oracle.javatools.ui.search.SearchListener;
import oracle.javatools.util.ModelUtil;
import oracle.javatools.util.Pair;

/**
 * The add-in's topic panel appears in the Navigator window, as well as
 * in a topic editor window. This panel is embedded in the Navigator window,
 * or topic editor window. Used internally. <p>
 *
 **/

public class HelpContentPanel extends View
  implements TopicDisplayListener, ContextMenuListener
{
  /**************************************************************************
   * private static final fields                                             *
   **************************************************************************/

  private static final String VIEWID_STRING =
    "HelpSystemAddin.HelpContentPanel"; // IDE internal

  private static final Class HTML_BROWSER_CLASS = ICEBrowser.class;
  private static final String TAB_ACTION = "oracle.jdevimpl.help.HelpContentPanel.TabAction";
  /**
   * CUE_CARD_VIEWER  - an HTML-based viewer.
   * ROADMAP_VIEWER - base on topic display framework, complete with full
   * browser navigation functionality
   **/
  public enum ViewerType {CUE_CARD_VIEWER, ROADMAP_VIEWER}

  /**************************************************************************
   * private non-static fields                                               *
   **************************************************************************/

  /**
   * Co-ordinating view for modal/non-modal Dialogs and Editor tabs.
   */
  private Object _parent;

  /**
   * Reference to an instance of HTMLBrowser implementation interface.
   */
  private HTMLBrowser _browser;

  /**
   * Reference to TopicDisplay implementation.
   */
  private TopicDisplay _topicDisplay;

  /**
   * Reference to a SimpleTopicDisplayPanel, a scrollable version of the
   * TopicDisplay
   */
  private SimpleTopicDisplayPanel _displayPanel;

  /**
   * indicates whether this HelpTopicPanel is help system-dependent or not.
   * If yes, and we can find a library, implement input and output linking
   **/
  private boolean _helpSystemDependent;

 /**
   * indicates whether this HelpTopicPanel syncs with selected topic in TOC
   * or not
   **/
  private boolean _syncTOCWithSelection;

  /**
   * the help library if _helpSystemDependent is true.
   **/
  private Library _library;

  // actions and buttons
  private IdeAction _backwardAction;
  private ToolButton _backwardBtn;
  private JMenuItem _backwardMenu;
  private IdeAction _forwardAction;
  private ToolButton _forwardBtn;
  private IdeAction _copyAction;
  private JMenuItem _forwardMenu;
  private IdeAction _printAction;
  private ToolButton _printBtn;
  private JMenuItem _printMenu;
  private IdeAction  _findAction;
  private ToolButton _findBtn;
  private JMenuItem  _findMenu;
  private JMenuItem  _copyMenu;

  // the main panel
  private JPanel _mainPanel;

  // used for key bindings
  private Controller _controller;

  Toolbar _toolbar;             // the toolbar
  private ContextMenu  _contextMenu;
  private MouseListener   _mouseListener;
  private IdeAction  _contextMenuAction;
  private IdeAction  _exitAction;
  private IdeAction  _selectAllAction;
  private JMenuItem  _selectAllMenu;
  private IdeAction  _addFavoriteAction;
  private ToolButton _addFavoriteBtn;
  private JMenuItem  _addFavoriteMenu;
  private boolean    _cueCardViewer;
  private MenuToolButton _changeFontSizeBtn;
  private boolean _displayToolbar = true;

  private ChangeListener  _changeListener;

  // our list of registered custom protocol handlers
  private final List _protocolRegistryList = new ArrayList();

  // used to keep track of active context menu
  private ContextMenu _activeContextMenu;
  private IdeAction  _increaseFontSizeAction;
  private JMenuItem  _increaseFontSizeMenu;
  private IdeAction  _decreaseFontSizeAction;
  private JMenuItem  _decreaseFontSizeMenu;
  private MiniSearchDialog       _findDialog;


  /**************************************************************************
   * public methods                                                          *
   **************************************************************************/

  /**
   * Construct a new help topic panel which is contained in the
   * Navigator NavigationPane, contains a popup menu, Toolbar, and topic
   * display component. It provides access to library information, by
   * implementing bi-directional linking with the library.  This constructor
   * typically used internally, when the application needs to create the
   * topic panel itself.  This can be useful, eg to create an instance of a
   * HelpTopicPanel which can be embedded in a custom dialog.  To cause the
   * TOC navigator to sync with selected help topic, specify argument
   * 'syncTOCWithSelection' with true.
   * @param library  the Library containing all topics of interest.
   * @param syncTOCWithSelection true if this panel syncs with selected topic
   * in TOC
   * @param displayedInModalDialog true if this instance is to be displayed
   * in a modal dialog
   * @param parent Window Object that this HelpContentPanel is a part of
   **/
  public HelpContentPanel(Library library,
                          boolean        syncTOCWithSelection,
                          boolean        displayedInModalDialog,
                          Object     parent)
  {
    super(VIEWID_STRING);
    _library = library;
    _helpSystemDependent = true;
    _syncTOCWithSelection = syncTOCWithSelection;
    _parent = parent;
    // All flags and _parent are assigned before _init, because _init reads _cueCardViewer,
    // _helpSystemDependent, _displayToolbar, _library and _parent.
    _init();
  }

  public HelpContentPanel(Library library,
                          boolean        syncTOCWithSelection,
                          Object     parent)
  {
    this(library, syncTOCWithSelection, false, parent);
  }

  public HelpContentPanel(Library library, Object parent)
  {
    this(library, true, false, parent);
  }

  public HelpContentPanel(Object parent)
  {
    this(parent, false);
  } 
  
  public HelpContentPanel(Object parent,
                          boolean displayToolbar)
  {
    super(VIEWID_STRING);
    _parent = parent;
    _helpSystemDependent = false;
    _displayToolbar = displayToolbar;
    // Panels built this way have no library, so the topic display is created without one and no
    // Help Center sync uses it.
    _init();
  }
  
  public HelpContentPanel(JEWTDialog parent)
  {
    super(VIEWID_STRING);
    _parent = parent;
    _helpSystemDependent = false;
    // With the toolbar off, no actions, buttons, key bindings or mouse listener are created. Only
    // the display panel is added.
    _displayToolbar = false;
    _init();
  }

  /**
   * Constructor used to create a HelpContentPanel for a cue card
   * viewer. Slightly different behavior is needed for a cue card viewer.
   **/
  public HelpContentPanel(Library library, ViewerType viewerType)
  {
    super(VIEWID_STRING);
    _library = library;
    _cueCardViewer = (viewerType == ViewerType.CUE_CARD_VIEWER);
    _helpSystemDependent = true;
    _syncTOCWithSelection = true;
    // A cue card viewer always syncs with the TOC. It has no add-favorite action, and _parent
    // stays null until setParent is called.
    _init();
  }

  /**
   * Asks the SimpleTopicDisplayPanel to display a specific topic.
   * The SimpleTopicDisplayPanel is our interface to the TopicDisplay
   * implementation.
   * @param topic the Topic to display.
   *
   **/
  public void displayTopic(Topic topic)
  {
    try
    {
      _displayPanel.displayTopic(topic);
    }
    catch (Exception e)
    {
      // On failure only a log line is written. topicId stays null when the topic has no target, or
      // a target that is neither indirect nor a dynamic link.
      String topicId = null;

      if (topic.hasTarget())
      {
        if (topic.getTarget() instanceof IndirectTarget)
        {
          IndirectTarget iTarget = (IndirectTarget)topic.getTarget();
          topicId = iTarget.getTargetName();
        }
        else if (topic.getTarget() instanceof DynamicLinkTarget)
        {
          DynamicLinkTarget dTarget = (DynamicLinkTarget)topic.getTarget();
          topicId = dTarget.getTopicId();
        }
      }

     Assert.println("Failed to find URL for topic: " + topicId);
    }
  }

  /**
   * Get a reference to the embedded browser.
   **/
  public HTMLBrowser getBrowser()
  {
    return _browser;
  }

  /**
   * Get a reference to the embedded topic display
   **/
  public TopicDisplay getTopicPanel()
  {
    return _displayPanel;
  }

  /**
   * Gets the underlying cuecard topic display (if cue card viewer)
   **/
  BrowserCueCardDisplay getBrowserCueCardDisplay()
  {
    if (_cueCardViewer)
    {
      // The cast holds because _init creates a BrowserCueCardDisplay whenever _cueCardViewer is
      // set. Other viewers get null.
      return (BrowserCueCardDisplay)_topicDisplay;
    }
    return null;
  }

  /**
   * Implementation of menu item 'Help Topic...Find'
   **/
  void runFindDialog(Context context)
  {
    // Only one find dialog exists at a time. Repeated invocations are ignored until it is
    // dismissed and the field cleared.
    if (_findDialog != null)
    {
      return;
    }

    _findDialog = new MiniSearchDialog();
    _findDialog.setPreferredLocation(MiniSearchDialog.Location.CENTERED);
    JPanel basePanel = _findDialog.getBasePanel();
    JPanel jp = new JPanel(new GridLayout(1,1));
    final JCheckBox caseSensitiveCB = new JCheckBox();
    ResourceUtils.resButton(caseSensitiveCB, HelpArb.getString(168));

    jp.add(caseSensitiveCB);
    basePanel.add(jp, BorderLayout.CENTER);
    _findDialog.setTitle(HelpArb.getString(167));
    final FindSupport findSupport = _browser.getFindSupport();
    _findDialog.addSearchListener(new SearchListener()
    {
      public void searchPerformed(SearchEvent se)
      {

        // Clearing the message first means a "not found" notice from an earlier search does not
        // linger after a successful one.
        _findDialog.setMessage("");

        String searchText = se.getSearchText();

        // Null or empty search text only shows a message, and no search is run.
        if (ModelUtil.hasLength(searchText) == false)
        {
          _findDialog.setMessage(HelpArb.getString(169));
          return;
        }
        // required for case-sensitive
        findSupport.setCaseSensitive(caseSensitiveCB.isSelected());

        // calling setSearchString seems to reset the "find direction" in the
        // backend, so it's best not to have this one zapping everything.  It's
        // the right place to do it, if you ever need to (for example, if you
        // want a new search to start from the beginning of the document)
        if (findSupport.getSearchString() == null ||
            findSupport.getSearchString().equals(searchText) == false)
        {
          findSupport.setSearchString(searchText);
        }
        // Only the backward direction searches upward; any other direction searches forward.
        if (se.getDirection() == SearchEvent.Direction.BACKWARD)
        {
          boolean foundPrevious = findSupport.findPrevious();
          if (foundPrevious == false)
          {
            _findDialog.setMessage(HelpArb.getString(170));
          }
        }
        else
        {
          boolean foundNext = findSupport.findNext();
          if (foundNext == false)
          {
            _findDialog.setMessage(HelpArb.getString(170));
          }
        }
      } // end searchPerformed()

      public void searchCategoryChanged(SearchEvent se)
      {
      }
    });

    // when this dialog is dismissed, clean up
    _findDialog.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        if ("miniSearchDialogDismissed" == e.getActionCommand())
        {
          // the dialog has gone away.  Let's do the same in the main pane.
          _findDialog = null;
        }
      }
    });
    _findDialog.show(_displayPanel);
  }

  /**
   * Implementation of Controller
   * @return the command controller for this panel's Navigator Action instances.
   */
  public Controller getController()
  {
    return _controller;
  }

  /**
   * Get the context menu for this panel
   * @return ContextMenu - the context menu
   **/
  public ContextMenu getContextMenu()
  {
    // The menu and its items are built once, on first request, from the current actions.
    // Registering this panel as listener makes menuWillShow run before every showing.
    if (_contextMenu == null)
    {
      _contextMenu = new ContextMenu();
      _backwardMenu = _contextMenu.createMenuItem(_backwardAction);
      _forwardMenu = _contextMenu.createMenuItem(_forwardAction);
      _printMenu = _contextMenu.createMenuItem(_printAction);
      _findMenu = _contextMenu.createMenuItem(_findAction);
      _copyMenu = _contextMenu.createMenuItem(_copyAction);
      _selectAllMenu = _contextMenu.createMenuItem(_selectAllAction);
      _addFavoriteMenu = _contextMenu.createMenuItem(_addFavoriteAction);
      _increaseFontSizeMenu = _contextMenu.createMenuItem(_increaseFontSizeAction);
      _decreaseFontSizeMenu = _contextMenu.createMenuItem(_decreaseFontSizeAction);
      _contextMenu.addContextMenuListener(this);
    }
    return _contextMenu;
  }

  /**
   * Implementation of getGUI - return the Help panel GUI
   * @return Component - the Help panel GUI, a JPanel instance.
   */
  public Component getGUI()
  {
    return _mainPanel;
  }

  /**
   * Dispose of all resources used by this panel.
   **/
  public void dispose()
  {
    if (_displayPanel != null)
    {
      // _displayPanel is cleared first so that font-size commands and any updateActions runnable
      // still queued see null and do nothing on a disposed panel.
      _displayPanel = null;
      closeFindDialog();
    }

    if (_toolbar != null)
    {
      _toolbar.dispose();
      _toolbar = null;
    }

    if (_changeListener != null)
    {
      KeyStrokeOptions kso = Ide.getSettings().getKeyStrokeOptions();
      // KeyStrokeOptions is IDE-wide. Without this removal the listener would keep the panel
      // reachable and keep reloading its key maps after disposal.
      kso.removeChangeListener(_changeListener);
      _changeListener = null;
    }

    _parent = null;
    if (_controller != null)
    {
      removeControllerFromAction(_backwardAction);
      removeControllerFromAction(_forwardAction);
      removeControllerFromAction(_copyAction);
      removeControllerFromAction(_findAction);
      removeControllerFromAction(_printAction);
      removeControllerFromAction(_exitAction);
      removeControllerFromAction(_contextMenuAction);
      removeControllerFromAction(_selectAllAction);
      removeControllerFromAction(_addFavoriteAction);
      removeControllerFromAction(_increaseFontSizeAction);
      removeControllerFromAction(_decreaseFontSizeAction);
      // _init also added the controller to the global select-all action, not only to the local
      // one. It is removed here as well; otherwise the global action would keep calling this
      // disposed panel's controller.
      removeControllerFromAction(IdeAction.find(22));
    }
  }

  boolean isCueCardViewer()
  {
    return _cueCardViewer;
  }

  void closeFindDialog()
  {
    // hide the embedded mini search dialog through its ghost palette
    if (_findDialog != null && _findDialog.ghostPalette() != null)
    {
      // The field is only cleared when a ghost palette exists. Otherwise the dialog reference is
      // kept.
      _findDialog.ghostPalette().hidePanel();
      _findDialog = null;
    }
  }

  /**
   * Check navigation back status
   * @return true if user can navigate backwards
   **/
  public boolean canGoBackward()
  {
    // Returns false after dispose, because the display panel is then null.
    return _displayPanel != null && _displayPanel.canGoBack();
  }
  
  /**
   * Check navigation forward status
   * @return true if user can navigate forward
   **/
  public boolean canGoForward()
  {
    return _displayPanel != null && _displayPanel.canGoForward();
  }

  /**
   * Navigate backwards
   **/
  public void goBackward()
  {
    _displayPanel.goBack();
  }

  /**
   * Navigate forward
   **/
  public void goForward()
  {
    _displayPanel.goForward();
  }

  /**
   * Kinda dumb method (with no error checking) that returns whether
   * there's any text selected in the browser
   **/
  public boolean isTextSelected()
  {
    return (_browser.getSelectedText() != null);
  }

  /**
   * cheesy method that copies the selected text to the System clipboard
   **/
  public void copy()
  {
    // A throwaway text area is the route to the system clipboard: the selection is copied into it
    // and copied from there.
    JTextArea t = new JTextArea();
    t.setText(_browser.getSelectedText());
    t.selectAll();
    t.copy();
  }

  /*-----------------------------------------------------------------------
   | static public methods
   +----------------------------------------------------------------------*/

  /**
   * Returns the class object for the HTMLBrowser implementation that this
   * PlugIn is using.
   * @return Class object for HTMLBrowser implementation that this
   * Addin is using
   **/
  public static Class getHTMLBrowserClass()
  {
    return HTML_BROWSER_CLASS;
  }

  /**
   * Creates an instance of one of the HTMLBrowser implementations.
   * @return instance of an HTMLBrowser implementation
   **/
  public static HTMLBrowser createHTMLBrowser()
  {
    HTMLBrowser browser = null;

    try
    {
      // Failure is logged and null is returned, so callers receive no browser.
      browser = (HTMLBrowser)getHTMLBrowserClass().newInstance();
      browser.setLocale(StaticLocaleContext.getLocale());
      // The charset is only set when the locale context supplies an encoding. Otherwise the
      // browser keeps its own default.
      if (StaticLocaleContext.getEncoding() != null)
      {
        browser.setCharset(StaticLocaleContext.getEncoding());
      }
      return browser;
    }
    catch (Exception e)
    {
      Assert.println("Failed to create instance of "+
                      getHTMLBrowserClass().toString());
      Assert.println("Cannot create Topic Display");
      return null;
    }
  }


  /**
   * Get the Object that this panel is embedded in:
   *   HelpTopicEditor  (if this instance is being used in a topic editor)
   *   HelpCenterWindow (if this instance is being used in Help Center NavPane)
   *   Window           (if this instance is being used in displayed in modal dialog)
   */
  public Object getParent()
  {
    // This is null after dispose, and null for cue card viewers until setParent is called.
    return _parent;
  }

  /**
   * Set the parent to the object containing this HelpContentPanel
   * @param parent HelpTopicEditor or HelpCenterWindow
   **/
  void setParent(Object parent)
  {
    _parent = parent;
  }

  /**
   * Returns the find button of the toolbar
   **/
  Component getFindButton()
  {
    return _findBtn;
  }

  /**
   * Select the topic matching the specified URL in the TOC navigator of
   * the Help Center window, if this panel syncs with the TOC; also
   * set the current URL of the cue card set if this is a cue card viewer.
   **/
  public void syncTOCToURL(URL url)
  {
    // if there's no Help Center Window, then don't worry about this
    HelpCenterWindow helpCenterWindow = HelpCenterWindow.peekInstance();
    // Without a Help Center window, neither the TOC nor the cue card set is updated, even for a
    // cue card viewer.
    if (helpCenterWindow == null)
    {
      return;
    }

    if (_syncTOCWithSelection)
    {
      final TOCNavigator tocNavigator = HelpCenterWindow.getTOCNavigator();
      if (tocNavigator != null)
      {
        // TOC selection is deferred to the event thread after the current event completes. url is
        // captured by the runnable, so it must not be reassigned.
        Runnable runnable = new Runnable()
        {
          public void run()
          {
            tocNavigator.selectMatchingTopic(url);
          }
        };
        SwingUtilities.invokeLater(runnable);
      }
    }

    if (_cueCardViewer)
    {
      // getInstance is only reached after peekInstance returned a window.
      HelpCenterWindow hcw = HelpCenterWindow.getInstance();
      CueCardSet ccSet = hcw.getCueCardSet();

      if (ccSet != null)
      {
        ccSet.setCurrentURL(url);
      }
    }
  }

  /**
   * @see ContextMenuListener
   */
  public void menuWillShow(ContextMenu popup)
  {
    // Items in one section form one group, and each 0.001 step starts the next group. For example,
    // back and forward share SECTION_DYNAMIC_CTXT_MENU, and copy and select all share that value
    // plus 0.001.
    float section = MenuConstants.SECTION_DYNAMIC_CTXT_MENU;

    // a convenience - change context menu items dynamically
    _contextMenu.add(_backwardMenu, section);
    _contextMenu.add(_forwardMenu, section);
    section += 0.001f;
    _contextMenu.add(_copyMenu, section);
    _contextMenu.add(_selectAllMenu, section);
    section += 0.001f;
    _contextMenu.add(_findMenu, section);
    section += 0.001f;  // new section
    _contextMenu.add(_printMenu, section);
    section += 0.001f;  // new section
    _contextMenu.add(_decreaseFontSizeMenu, section);
    _contextMenu.add(_increaseFontSizeMenu, section);
    section += 0.001f;  // new section
    // Cue card viewers never create the favorite action, so its item is left out.
    if (!_cueCardViewer)
    {
      _contextMenu.add(_addFavoriteMenu, section);
    }

    // skip updating the actions themselves, just set the context menu items
    // to enabled or not
    if (canGoBackward())
    {
      _backwardMenu.setEnabled(true);
    }
    else
    {
      _backwardMenu.setEnabled(false);
    }

    if (canGoForward())
    {
      _forwardMenu.setEnabled(true);
    }
    else
    {
      _forwardMenu.setEnabled(false);
    }

    if (_browser.getSelectedText() != null)
    {
      _copyMenu.setEnabled(true);
    }
    else
    {
      _copyMenu.setEnabled(false);
    }

    // The menu being shown is recorded so getActiveContextMenu can return it until menuWillHide
    // clears it.
    _activeContextMenu = popup;
  }

  /**
   * @see ContextMenuListener
   */
  public void menuWillHide(ContextMenu popup)
  {
    // set _activeContextMenu to null here, not right after execution
    // of command
    _activeContextMenu = null;
  }


  /**
   * @see ContextMenuListener
   */

  public boolean handleDefaultAction(Context context)
  {
    return false;
  }


  /*------------------------------------------------------------------------
   | package private methods
   +-----------------------------------------------------------------------*/

  /**
   * @return contextMenu used by this panel
   * needed to keep track of the active context menu, using a protected
   * method or field doesn't seem to work.
   **/
  ContextMenu getActiveContextMenu()
  {
    return _activeContextMenu;
  }

  /*------------------------------------------------------------------------
   | private methods
   +------------------------------------------------------------------------*/

  /**
   * Sets up the local key bindings of this panel, and of its top-level
   * window if there is one.
   **/
  private void _createKeyMappings()
  {
    // map the keys of this panel; window specific mappings are only added
    // when a toplevel window is available
    KeyStrokeContextRegistry kscr = Ide.getKeyStrokeContextRegistry();
    KeyStrokeContext ksc = kscr.getContext("oracle/jdevimpl/help/localaccelerators.xml");
    KeyStrokeOptions kso = Ide.getSettings().getKeyStrokeOptions();
    MultiInputMap imap = MultiMapAdapter.getLocalMap(kso, ksc);
    final InputMap inputMap = Ide.getIdeInputMap();
    // Parenting the local map to the IDE input map lets keys with no help binding fall through to
    // the global IDE bindings.
    imap.setParent(inputMap);

    // Binding WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the shortcuts work while the embedded
    // browser, a child of this panel, has focus.
    _mainPanel.setInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, imap);
    loadMyMap(imap, _mainPanel.getActionMap(), kso);

    // create a listener and register it with KeyStrokeOptions so we can
    // reload the km when kso changes
    _changeListener = new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        // Both maps are rebuilt from the current options, and the tooltips are refreshed, so
        // shortcut text stays in step with the bindings.
        MultiMapAdapter.fillLocalMap(imap, kso, ksc);
        loadMyMap(imap, _mainPanel.getActionMap(), kso);
        _setButtonTooltips();
      }
    };
    kso.addChangeListener(_changeListener);
    _setButtonTooltips();

     // if we are in a topic editor, or in modal dialog context map things
     // there as well.
     // NOTE: As a general rule we map to only one rootpane at a time.
     // by restricting to one, the potential problem of a shortcut key
     // which works in one context, and not in another is
     // avoided  (for example, if a shortcut mapped to two different
     // rootpanes, and one participates in the Ide event system, and the other
     // doesn't the shortcut will only work if the editor has focus)
     JRootPane rootPane = null;

     if (_parent instanceof JDialog)
     {
       rootPane = ((JDialog)_parent).getRootPane();
     }
     else if (_parent instanceof HelpTopicEditor &&
              ((HelpTopicEditor)_parent).getParent() instanceof HelpContentWindow)
     {
       HelpTopicEditor hte = (HelpTopicEditor)_parent;
       HelpContentWindow hcw = (HelpContentWindow)hte.getParent();
       rootPane = hcw.getRootPane();
    }

     if (rootPane != null)
     {
       // The context menu and exit actions exist only when a root pane was found. The first
       // loadMyMap call on the panel therefore skips them, but a later key options change reloads
       // the panel map and adds them there too.
       _contextMenuAction = IdeAction.newLocalAction(50, this);
       _contextMenuAction.addController(_controller);
       _exitAction = IdeAction.newLocalAction(4, this);
       _exitAction.addController(_controller);

       MultiInputMap myInputMap = new MultiInputMap(true);
       ActionMap myActionMap = new ActionMap();
       loadMyMap(myInputMap, myActionMap, kso);

       ActionMap amMe = rootPane.getActionMap();
       // setParent replaces any parent the root pane's action map already had.
       amMe.setParent(myActionMap);

       // this is the key line; this is where we map our local map
       // to parent's input map
       InputMap imMe = rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
       // The root pane's input map parent is replaced in the same way, so only this panel's
       // bindings hang off that root pane.
       imMe.setParent(myInputMap);
       // The global find, print, select-all and context menu actions are enabled so that their
       // shortcuts are live in this window.
       IdeAction.find(23).setEnabled(true);
       IdeAction.find(16).setEnabled(true);
       IdeAction.find(22).setEnabled(true);
       IdeAction.find(50).setEnabled(true);
     }
  }

  /**
   * This loads in the actions to respond to, and corresponding keystrokes to
   * respond to.  Used by _createKeyMappings and its key options listener.
   * @param myMap the MultiInputMap that the keystrokes get loaded into
   **/
  private void loadMyMap(MultiInputMap myMap, ActionMap aMap, KeyStrokeOptions kso)
  {
    // Cmd_Find
    updateMyMapWithAction(kso, aMap, myMap,
                          23,
                          _findAction);
    // Find, print and select all are enabled whenever they are mapped. Forward and back are left
    // to navigation state.
    _findAction.setEnabled(true);
    // Cmd_Print
    updateMyMapWithAction(kso, aMap, myMap,
                          16,
                          _printAction);
    _printAction.setEnabled(true);
    // Cmd_SelectAll
    updateMyMapWithAction(kso, aMap, myMap,
                          22,
                          _selectAllAction);
    _selectAllAction.setEnabled(true);

    // these are only set up when there is a top-level root pane
    if (_contextMenuAction != null)
    {
      // Cmd_ContextMenu
      updateMyMapWithAction(kso, aMap, myMap,
                            50,
                            _contextMenuAction);
      _contextMenuAction.setEnabled(true);

      // Cmd_Exit
      updateMyMapWithAction(kso, aMap, myMap,
                            4,
                            _exitAction);
      _exitAction.setEnabled(true);
    }

    // Cmd_Forward
    updateMyMapWithAction(kso, aMap, myMap,
                          HelpSystemConstants.FORWARD_CMD_ID,
                          _forwardAction);

    // Cmd_Backward
    updateMyMapWithAction(kso, aMap, myMap,
                          HelpSystemConstants.BACKWARD_CMD_ID,
                          _backwardAction);
  }


  /**
   * Common code for loadMyMap - updates
   * the supplied map with an action and corresponding keys for the supplied
   * cmdId
   **/
  private void updateMyMapWithAction(KeyStrokeOptions kso,
                                     ActionMap aMap,
                                     MultiInputMap myMap,
                                     int cmdId,
                                     IdeAction action)
  {
    KeyStrokeContextRegistry kscr = Ide.getKeyStrokeContextRegistry();
    KeyStrokeContext ksc = kscr.getContext("oracle/jdevimpl/help/localaccelerators.xml");
    List kList = getKeyStrokesFor(kso, cmdId, ksc);

    // A command with no keystrokes returns here without touching either map.
    if (kList == Collections.EMPTY_LIST)
    {
      return;
    }

    int numKeys = kList.size();
    Integer integer = new Integer(cmdId);

    for (int i=0; i<numKeys; i++)
    {
      // Every keystroke of a command maps to the same Integer key, which resolves to the one
      // action. For example, two keystrokes for one cmdId give two input map entries and one
      // action map entry.
      aMap.put(integer, action);
      myMap.put((KeyStrokes)kList.get(i), integer);
    }
  }

  /**
   * get the collection of keystrokes corresponding to the specified
   * IdeAction Command Id.  The global key map is searched first; if it
   * has no keystrokes for this cmdId, the local key map is used.
   **/
  private List getKeyStrokesFor(KeyStrokeOptions kso, int cmdId,
                                KeyStrokeContext ksc)
  {
    // get any global or local maps from Settings
    KeyStrokeMap ksm = kso.getGlobalKeyMap();
    // Global bindings win: local bindings for a command are only consulted when the global map has
    // none for that cmdId.
    List kList = ksm.getKeyStrokesFor(cmdId);
    if (kList == Collections.EMPTY_LIST)
    {
      ksm = kso.getLocalKeyMap(ksc);
      kList = ksm.getKeyStrokesFor(cmdId);
    }
    return kList;
  }


  private void _setButtonTooltips()
  {
    KeyStrokeContextRegistry kscr = Ide.getKeyStrokeContextRegistry();
    KeyStrokeContext ksc = kscr.getContext(
                                       "oracle/jdevimpl/help/localaccelerators.xml");
    KeyStrokeOptions  kso = Ide.getSettings().getKeyStrokeOptions();
    KeyStrokeMap localKeyMap = kso.getLocalKeyMap(ksc);
    KeyStrokeMap globalKeyMap = kso.getGlobalKeyMap();

    // forward and backward
    _setTooltipForButton(_forwardBtn,localKeyMap,globalKeyMap);
    _setTooltipForButton(_backwardBtn,localKeyMap,globalKeyMap);
  }

  private void _setTooltipForButton(ToolButton button,
                                    KeyStrokeMap localKeyMap,
                                    KeyStrokeMap globalKeyMap)
  {
    IdeAction action = (IdeAction) button.getAction();
    String tip = (String) action.getValue(Action.SHORT_DESCRIPTION);
    // A blank short description falls back to the action name.
    if (tip == null || tip.length() == 0)
    {
      tip = (String) action.getValue(Action.NAME);
    }

    //now stick on accelerator string if necessary
    String acceleratorTip
      = KeyUtil.getAcceleratorTooltip(localKeyMap, action.getCommandId());
    if (acceleratorTip == null || acceleratorTip.length() == 0)
    {
      acceleratorTip
      = KeyUtil.getAcceleratorTooltip(globalKeyMap, action.getCommandId());
    }
    if (acceleratorTip != null && acceleratorTip.length() != 0)
    {
      // For example, a name "X" with accelerator text "Y" gives the tooltip "X (Y)". With no
      // accelerator, the name is used alone.
      tip = tip + " (" + acceleratorTip + ")";
    }
    button.setToolTipText(tip);
  }
  
  /**
   * Initialize the topic panel
   **/
  private void _init()
  {
    // the main panel
    _mainPanel = new JPanel(new BorderLayout());
    _controller = new HelpTopicPanelController();

    // create the HTMLBrowser instance
    _browser = createHTMLBrowser();

    // We need to listen for URLChanged events in the HTMLBrowser, so that
    // we can update the tab title of any HelpTopicEditor so that no
    // other method call in the minefield is needed to update the tab when
    // URL change occurs
    _browser.addURLListener(
      new URLListener()
      {
        public void urlChanged(URLEvent event)
        {
          // The tab title is only refreshed when this panel sits in a HelpTopicEditor. Dialog and
          // Help Center parents are ignored.
          Object obj = getParent();
          if (obj != null)
          {
            if  (obj instanceof HelpTopicEditor)
            {
              HelpCenterWindow.updateTabLabelForEditor((HelpTopicEditor)obj);
            }
          }
        }
        public void anchorChanged(URLEvent event)
        {
        }
      }
    );

    // create the topic viewer, BrowserCueCardDisplay or BrowserTopicDisplay
    if (_cueCardViewer)
    {
      // Cue card viewers always get the library. Other viewers get it only when help-system
      // dependent.
      _topicDisplay = new BrowserCueCardDisplay(_browser,_library);
    }
    else
    {
      if (_helpSystemDependent)
      {
        _topicDisplay = new BrowserTopicDisplay(_browser,_library);
      }
      else
      {
        _topicDisplay = new BrowserTopicDisplay(_browser);
      }
    }

    // Handlers are registered on _browser before the display listener is added and before the
    // display panel wraps the topic display.
    _registerProtocolHandlers();
    _topicDisplay.addDisplayListener(this);

    // and the displayPanel, a scrollable container for the display
    _displayPanel = new SimpleTopicDisplayPanel(_topicDisplay, null, null);
    _displayPanel.setBorder(new EmptyBorder(0, 0, 0, 0));

    if (_displayToolbar)
    {
      // back
      _backwardAction = IdeAction.newLocalAction(
                          HelpSystemConstants.BACKWARD_CMD_ID,
                          this);
      _backwardAction.addController(_controller);
      _backwardBtn = new ToolButton(_backwardAction);
      _backwardBtn.setFocusable(true);

      // forward
      _forwardAction = IdeAction.newLocalAction(
                         HelpSystemConstants.FORWARD_CMD_ID,
                         this);
      _forwardAction.addController(_controller);
      _forwardBtn = new ToolButton(_forwardAction);
      _forwardBtn.setFocusable(true);

      // print
      _printAction = IdeAction.newLocalAction(16, this);
      _printAction.addController(_controller);
      _printBtn = new ToolButton(_printAction);
      _printBtn.setFocusable(true);

      // find
      _findAction = IdeAction.newLocalAction(23, this);
      _findAction.addController(_controller);
      _findBtn = new ToolButton(_findAction);
      _findBtn.setFocusable(true);

      // copy
      _copyAction = IdeAction.newLocalAction(18, this);
      _copyAction.addController(_controller);

      // decrease font size
      String label = HelpArb.getString(134);

      // The label's mnemonic marker is stripped for display, and its key code is passed
      // separately. This global action is obtained before the local action with the same command
      // id is created.
      IdeAction baseAction = IdeAction.get(
                                HelpSystemConstants.DECREASE_FONT_SIZE_CMD_ID,
                                "oracle.jdevimpl.help.HelpContentPanel.DecreaseFontSizeCmd",
                                StringUtils.stripMnemonic(label), null
                                , Integer.valueOf(StringUtils.getMnemonicKeyCode(label))
                                , null, null, true);

      _decreaseFontSizeAction =
                          IdeAction.newLocalAction(
                                HelpSystemConstants.DECREASE_FONT_SIZE_CMD_ID,
                                this);

      _decreaseFontSizeAction.addController(_controller);
      _decreaseFontSizeAction.setEnabled(true);

      // increase font size
      label = HelpArb.getString(133);
      baseAction = IdeAction.get(
                               HelpSystemConstants.INCREASE_FONT_SIZE_CMD_ID,
                               "oracle.jdevimpl.help.HelpContentPanel.IncreaseFontSizeCmd",
                               StringUtils.stripMnemonic(label), null
                               , Integer.valueOf(StringUtils.getMnemonicKeyCode(label))
                               , null, null, true);

      _increaseFontSizeAction = IdeAction.newLocalAction(
                                    HelpSystemConstants.INCREASE_FONT_SIZE_CMD_ID,
                                    this);

      _increaseFontSizeAction.addController(_controller);
      _increaseFontSizeAction.setEnabled(true);

      // now create a MenuToolButton with the increase and
      // decrease font size actions, for a nice compact control.
      _changeFontSizeBtn = new MenuToolButton((IdeAction)null);
      _changeFontSizeBtn.setIcon(OracleIcons.getIcon("fontsize.png"));
      _changeFontSizeBtn.setToolTipText(
        HelpArb.getString(132));
      _changeFontSizeBtn.addPopupItem(_increaseFontSizeAction);
      _changeFontSizeBtn.addPopupItem(_decreaseFontSizeAction);
      _changeFontSizeBtn.setFocusable(true);

      //
      // create the add favorite action, but don't create on-by-default
      // in cue card viewer
      if (!_cueCardViewer)
      {
        _addFavoriteAction = IdeAction.newLocalAction(
                               HelpSystemConstants.ADD_FAVORITE_CMD_ID,
                               this);
        _addFavoriteAction.addController(_controller);
        _addFavoriteBtn = new ToolButton(_addFavoriteAction);
        _addFavoriteBtn.setFocusable(true);
      }

      // select all action
      _selectAllAction = IdeAction.newLocalAction(22, this);
      _selectAllAction.addController(_controller);
      // The controller is also attached to the global select-all action so that select-all invoked
      // through the IDE reaches this panel; dispose detaches it again.
      IdeAction.find(22).addController(_controller);

      // register for key mappings
      _createKeyMappings();

      // Toolbar
      _toolbar = new HelpNavigatorToolbar();
      _toolbar.add(_backwardBtn);
      _toolbar.add(_forwardBtn);
      _toolbar.add(_printBtn);
      _toolbar.add(_changeFontSizeBtn);
      if (!_cueCardViewer)
      {
        _toolbar.add(_addFavoriteBtn);
      }
      _toolbar.add(_findBtn);

      installMouseListener();

      _mainPanel.add(_toolbar, BorderLayout.NORTH);
    }

    _mainPanel.add(_displayPanel, BorderLayout.CENTER);
  } /* end of init() */

  /*
   * Registers our custom protocol handlers with the browser.  The list of
   * handlers belongs to this instance and is only populated once.
   */
  private void _registerProtocolHandlers()
  {
    // populate _protocolRegistryList only once for this instance
    if (_protocolRegistryList.size() == 0)
    {
      // The list belongs to this panel, so each panel registers its own handler objects.
      // LoadIntoEditorHandler, InitAndInvokeHandler, ShowHelpInWindowHandler, FileReopenHandler
      // and CueCardHandler are inner classes, so they stay bound to this panel. For example,
      // LoadIntoEditorHandler resolves topic ids with this panel's _library.
      _protocolRegistryList.add(new Pair("external",
                               new ExternalBrowserHandler()));
      _protocolRegistryList.add(new Pair("jdevIdeSettings",
                               new IdeSettingsHandler()));
      _protocolRegistryList.add(new Pair("jdevInvokableWizard",
                               new InvokableWizardHandler()));
      _protocolRegistryList.add(new Pair("jdevInvokableAction",
                               new InvokableActionHandler()));
      _protocolRegistryList.add(new Pair("jdevProjectSettings",
                               new IdeProjectSettingsHandler()));
      _protocolRegistryList.add(new Pair("jdevLoadIntoEditor",
                               new LoadIntoEditorHandler()));
      _protocolRegistryList.add(new Pair("jdevFileReopen",
                               new FileReopenHandler()));
      _protocolRegistryList.add(new Pair("jdevShowTopic",
                               new InitAndInvokeHandler()));
      _protocolRegistryList.add(new Pair("jdevShowHelpInWindow",
                               new ShowHelpInWindowHandler()));
      _protocolRegistryList.add(new Pair("jdevShowCueCard",
                               new CueCardHandler()));
      _protocolRegistryList.add(new Pair("jdevInvokeBrowserOnFile",
                               new BrowserOnFileHandler()));
    }
    // Each browser gets its own registry, and every handler of this panel is registered on it, so
    // all panels recognise the same protocol names.
    CustomProtocolRegistry cpr = new CustomProtocolRegistry(_browser);
    int numHandlers = _protocolRegistryList.size();

    for (int i=0; i < numHandlers; i++) {
      Pair pair = (Pair)_protocolRegistryList.get(i);
      String str = (String)pair.getFirst();
      CustomProtocolHandler cph = (CustomProtocolHandler)pair.getSecond();
      cpr.registerCustomProtocolHandler(str,cph);
    }
  }

  /**
   * removes this panels reference to this Controller
   **/
  private void removeControllerFromAction(IdeAction action)
  {
    if (action != null)
    {
      action.removeController(_controller);
    }
  }

  /*------------------------------------------------------------------------
   | inner class - controller implementation
   +------------------------------------------------------------------------*/
  private class HelpTopicPanelController implements Controller
  {
    /**
     * @see Controller#update
     */
    public boolean update(IdeAction action, Context context)
    {
      if (context != null)
      {
        View view = context.getView();

        if (view instanceof HelpContentPanel ||
            view instanceof HelpTopicEditor ||
            view instanceof HelpCenterWindow.HelpCenterView)
        {
          int cmdId = action.getCommandId();
          if (cmdId == 23)
          {
            action.setEnabled(true);
            return true;
          }
          else if (cmdId == 50)
          {
            action.setEnabled(true);
            return true;
          }
          else if (cmdId == HelpSystemConstants.FORWARD_CMD_ID)
          {
            if (canGoForward())
            {
              action.setEnabled(true);
            }
            else
            {
              action.setEnabled(false);
            }
            return true;
          }
          else if (cmdId == HelpSystemConstants.BACKWARD_CMD_ID)
          {
            if (canGoBackward())
            {
              action.setEnabled(true);
            }
            else
            {
              action.setEnabled(false);
            }
            return true;
          }
          else if (cmdId == 16)
          {
            action.setEnabled(true);
            return true;
          }
          else if (cmdId == 18)
          {
            // Copy is only enabled while the browser has a text selection.
            action.setEnabled(isTextSelected());
            return true;
          }
          else if (cmdId == HelpSystemConstants.ADD_FAVORITE_CMD_ID)
          {
            action.setEnabled(true);
            return true;
          }
          else if (cmdId == 22)
          {
            action.setEnabled(true);
            return true;
          }
          else if ((cmdId == HelpSystemConstants.INCREASE_FONT_SIZE_CMD_ID) ||
                   (cmdId == HelpSystemConstants.DECREASE_FONT_SIZE_CMD_ID))
          {
            action.setEnabled(true);
            return true;
          }
    
          // Within a help view, a command this controller does not know is disabled, and false is
          // returned so another controller may still decide. Outside help views the action is left
          // untouched.
          action.setEnabled(false);
        }
      }

      return false;
    }

    /**
     * @see Controller#handleEvent
     */
    public boolean handleEvent(IdeAction action, Context context)
    {
      int cmdId = action.getCommandId();

      // only handle commands coming from one of the help views
      boolean isHPE = context.getView() instanceof HelpContentPanel;
      boolean isHTE = 
        context.getView() instanceof HelpTopicEditor;
      boolean isHW = context.getView() instanceof HelpWindow;

      boolean isHCV = context.getView() instanceof HelpCenterWindow.HelpCenterView; 

      // Unlike update, this also accepts HelpWindow views. Commands from any other view are left
      // for other controllers.
      if (!(isHPE || isHTE || isHW || isHCV))
      {
        return false;
      }

      if (cmdId == HelpSystemConstants.FORWARD_CMD_ID)
      {
        goForward();
        return true;
      }
      else if (cmdId == HelpSystemConstants.BACKWARD_CMD_ID)
      {
        goBackward();
        return true;
      }
      else if (cmdId == 23)
      {
        runFindDialog(context);
        return true;
      }
      else if (cmdId == 18)
      {
        copy();
        return true;
      }
      else if (cmdId == HelpSystemConstants.ADD_FAVORITE_CMD_ID)
      {
        // get the favorites model
        HelpSystem helpSys = HelpSystem.getHelpSystem();
        if (helpSys != null && helpSys instanceof JDevHelpSystemImpl)
        {
          FavoritesModel favoritesModel 
            = ((JDevHelpSystemImpl)helpSys).getFavoritesModel();
          if (favoritesModel != null)
          {
            // pick the dialog parent when we're in a help topic editor
            Window parent = null;
            // A dialog parent window is only chosen when embedded in a HelpTopicEditor: the Help
            // Center window if the editor lives there, otherwise the IDE main window. In every
            // other case parent stays null.
            if (_parent != null)
            {
               if  (_parent instanceof HelpTopicEditor)
               {
                 HelpTopicEditor hte = (HelpTopicEditor)_parent;
                 if (hte.getParent() != null &&
                     hte.getParent() instanceof HelpCenterWindow)
                 {
                   parent = HelpCenterWindow.getInstance().getWindow();
                 }
                 else
                 {
                   parent = Ide.getMainWindow();
                 }
               }
            }
            String urlString = _topicDisplay.getCurrentURL().toString();
            String topicTitle = _topicDisplay.getCurrentPageTitle();
      
            // add the current favorite URL
            HelpUtils.addFavoriteItem(favoritesModel, topicTitle,
                                      urlString, parent);
          }
          else  // might be null if XML load failed.
          {
            JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                          HelpArb.getString(63),
                                          HelpArb.getString(62),
                                          JOptionPane.ERROR_MESSAGE);
          }
        }
        // The command counts as handled even when the help system is not a JDevHelpSystemImpl and
        // nothing was added.
        return true;
      } // end Cmd_AddFavorite
      else if (cmdId == 22)
      {
        // selectAll.  Note that if we are calling this,
        // we're assured that the context view will be in an editor or topic panel.
        HelpContentPanel hcp = null;
        if (context.getView() instanceof HelpTopicEditor)
        {
          hcp = ((HelpTopicEditor)context.getView()).getHelpContentPanel();
        }
        else
        {
          hcp = (HelpContentPanel)context.getView();
        }
        hcp.getBrowser().selectAll();

        return true;
      } // end Cmd_SelectAll
      else if (cmdId == 4 &&
               action.isLocalAction())
      {
        // local exit action should close a dialog or the help topic editor.
        // Note that if we are calling this, we're assured that the
        // context view will be in an editor or topic panel.
        HelpContentPanel hcp = (HelpContentPanel)context.getView();
        Object parent = hcp.getParent();

        Window window = null;
        if (parent instanceof JDialog)
        {
          window = (Window)parent;
        }
        else if (parent instanceof HelpTopicEditor &&
                 ((HelpTopicEditor)parent).getParent() instanceof HelpContentWindow)
        {
          window = (Window)((HelpTopicEditor)parent).getParent();
        }
        // The window is hidden before it is disposed. Its parent is either a JDialog or the
        // HelpContentWindow that holds the editor.
        window.setVisible(false);
        window.dispose();
        return true;
      } // end Cmd_Exit
      else if (cmdId == HelpSystemConstants.INCREASE_FONT_SIZE_CMD_ID)
      {
        if (_displayPanel != null)
        {
          _displayPanel.increaseFontSize();
        }
        return true;
      }
      else if (cmdId == HelpSystemConstants.DECREASE_FONT_SIZE_CMD_ID)
      {
        if (_displayPanel != null)
        {
          _displayPanel.decreaseFontSize();
        }
        return true;
      }
      else if (cmdId == 50)
      {
        // build a mouse event at the top-left of the visible panel and
        // show the context menu for it
        Component comp = _mainPanel;
        Container parent = comp.getParent();
        int xPos;
        int yPos;
        // Inside a scrolled viewport the panel's own origin may be off screen, so the event is
        // placed at the view position instead. For example, a viewport scrolled down 300 pixels
        // gives (0, 300), which is the top-left corner of the visible area in panel coordinates.
        if (comp.getParent() instanceof JViewport)
        {
          JViewport viewport = (JViewport)parent;
          Point ptViewPosition = viewport.getViewPosition();
          xPos = ptViewPosition.x;
          yPos = ptViewPosition.y;
        }
        else
        {
          xPos = comp.getX();
          yPos = comp.getY();
        }
        // This is a synthetic release event with popupTrigger set to true, so the context menu
        // opened from the keyboard goes through the same context path as a right click.
        MouseEvent event = new MouseEvent(comp,
                                          MouseEvent.MOUSE_RELEASED,
                                          System.currentTimeMillis(),
                                          0,
                                          xPos, yPos,
                                          1,
                                          true);
        final Context cmContext = getContext(event);
        cmContext.setEvent(event);

        // we want to show the context menu
        final ContextMenu cm = getContextMenu();
        cm.show(cmContext);
        return true;
      } // end Cmd_ContextMenu
      return false;
    }
  }

  /**
   * A custom protocol handler for handling custom protocol urls of the form:
   * external:http://path/to/document.html
   */
  private static final class ExternalBrowserHandler
    implements CustomProtocolHandler
  {
    public static final String PROTOCOL_NAME = "external";

    public void handleValue(String value)
    {
      try
      {

        // The value must be a complete URL. A malformed one ends in the exception dialog rather
        // than propagating.
        BrowserRunner.getBrowserRunner().runBrowserOnURL(new URL(value), null, null);
      }
      catch (Exception ex)
      {
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(),
                                            ex,
                                            HelpArb.format(
                                                           117,
                                                           value));
      }
    }
  }

  /**
   * A custom protocol handler for handling opening the IDE settings dialog
   * from the help panel.
   */
  private static final class IdeSettingsHandler
    extends AbstractCustomProtocolHandler
  {
    public static final String PROTOCOL_NAME = "jdevIdeSettings";

    public void handleValue(String value)
    {
      // The value "main" opens the default settings page. Any other value is parsed into a
      // selection path, and an unparsable one falls back to the default page.
      if (value.equals("main"))
      {
        Ide.getSettings().showDialog(Ide.getMainWindow());
      }
      else
      {
        String[]  selectionPath = parseString(value);
        if (selectionPath != null)
        {
          Ide.getSettings().showDialog(Ide.getMainWindow(), selectionPath);
        }
        else
        {
          // we couldn't find specified selection, just show main settings
          // page
          Ide.getSettings().showDialog(Ide.getMainWindow());
        }
      }
    }

    private String[] parseString(String value)
    {
      java.util.List stringList = parseInputString(value);
      return parseTranslatableTextList(stringList);
    }
  }

  /**
   * A custom protocol handler for handling opening the Project Properties dialog
   * from the help panel.
   */
  private static final class IdeProjectSettingsHandler
    extends AbstractCustomProtocolHandler
  {
    public static final String PROTOCOL_NAME = "jdevProjectSettings";

    public void handleValue(String value)
    {
      Context context = null;
      Project project = null;

      // The project comes from the last active navigator's context, falling back to the active
      // project. Without either, nothing opens. When there is no navigator, context stays null and
      // is passed as is.
      if (Ide.getLastActiveNavigator() != null)
      {
        context = Ide.getLastActiveNavigator().getContext();
        project = context.getProject();
      }

      if (project == null)
      {
        project = Ide.getActiveProject();
      }

      if (project == null)
      {
        return;
      }

      if (value.equals("main"))
      {
        ProjectPropertiesDialog.showDialog(context, project);
      }
      else
      {
        String[]  selectionPath = parseString(value);
        if (selectionPath != null)
        {
          ProjectPropertiesDialog.showDialog(context,
                                             Ide.getMainWindow(),
                                             project,
                                             selectionPath);
        }
        else
        {
          // we couldn't find specified selection, just show main settings
          // page
          ProjectPropertiesDialog.showDialog(context, project);
        }
      }
    }

    private String[] parseString(String value)
    {
      java.util.List stringList = parseInputString(value);
      return parseTranslatableTextList(stringList);
    }
  }

 /**
  * A custom protocol handler for handling custom protocol urls of the form:
  * jdevInvokableWizard:Gen2UmlFromJava.genFromJavaWizard
  */
  private static final class InvokableWizardHandler
    extends AbstractCustomProtocolHandler
  {
    public static final String PROTOCOL_NAME = "jdevInvokableWizard";

    public void handleValue(String value)
    {
      HelpUtils.invokeWizard(value, null);
    }
  }

 /**
  * A custom protocol handler for handling custom protocol urls of the form:
  * jdevInvokableAction:Gen2UmlFromJava.genFromJavaAct
  */
  private static final class InvokableActionHandler
    extends AbstractCustomProtocolHandler
  {
    public static final String PROTOCOL_NAME = "jdevInvokableAction";

    public void handleValue(String value)
    {
      HelpUtils.invokeAction(value, null);
    }
  }

  /**
   * A custom protocol handler for handling custom protocol urls of the form:
   * jdevLoadIntoEditor:TopicId
   */
  private final class LoadIntoEditorHandler
    implements CustomProtocolHandler
  {
    public static final String PROTOCOL_NAME = "jdevLoadIntoEditor";

    public void handleValue(String value)
    {
      if (_library != null)
      {
        // Topic ids the library cannot map, and panels without a library, open nothing.
        URL url = _library.mapIDToURL(value);

        if (url != null)
        {
          EditorManager editorMgr = EditorManager.getEditorManager();
          if (editorMgr != null)
          {
            editorMgr.openDefaultEditorInFrame(url);
          }
        }
      }
    }
  }

  /**
   * A custom protocol handler for handling custom protocol urls of the form:
   * jdevShowTopic:TopicId  This one is a little tricky.  We want to do two
   * things.  First, find the library for this help system, and then invoke
   * HelpSystemImpl.goTo(topicId)
   */
  private final class InitAndInvokeHandler
     implements CustomProtocolHandler
  {
    public static final String PROTOCOL_NAME = "jdevShowTopic";

    public void handleValue(String value)
    {
      HelpSystem helpSys = HelpSystem.getHelpSystem();
      if (helpSys != null && helpSys instanceof JDevHelpSystemImpl)
      {
        JDevHelpSystemImpl helpSysImpl = (JDevHelpSystemImpl)helpSys;
        Library library = helpSysImpl.getLibrary();
        // Navigation only happens once the help system has a loaded library.
        if (library != null)
        {
          helpSysImpl.goTo(value);
        }
      }
    }
  }


  /**
   * A custom protocol handler for handling custom protocol urls of the form:
   * jdevShowHelpInWindow:About This Product
   */
  private final class ShowHelpInWindowHandler
    implements CustomProtocolHandler
  {
    public static final String PROTOCOL_NAME = "jdevShowHelpInWindow";

    public void handleValue(String value)
    {
      HelpSystem helpSys = HelpSystem.getHelpSystem();

      if (helpSys != null && helpSys instanceof JDevHelpSystemImpl)
      {
        JDevHelpSystemImpl helpSysImpl = (JDevHelpSystemImpl)helpSys;
        Library library = helpSysImpl.getLibrary();
        Topic topic = helpSysImpl.getTopicForString(value);
        // An editor opens only when both the topic and the library are found.
        if (topic != null && library != null)
        {
          Context ctx = HelpUtils.createContext(topic);
          HelpUtils.createHelpTopicEditor(ctx, topic);
        }
      }
    }
  }

  /**
   * A custom protocol handler for handling custom protocol urls of the form:
   * jdevFileReopen:
   * user will get a list of previously opened files, selected file
   * will get reopened.
   **/
  private final class FileReopenHandler
    implements CustomProtocolHandler
  {
    public static final String PROTOCOL_NAME = "jdevFileReopen";

    public void handleValue(String value)
    {
      FileOpenHistory fileOpenHistory = FileOpenHistory.getInstance();
      String[] openedFiles = fileOpenHistory.getFileHistory();
      URLDisplayWrapper selectedFile = null;
      // A null history only shows an information message, and no chooser appears.
      if (openedFiles == null)
      {
        JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                      HelpArb.getString(69),
                                      HelpArb.getString(68),
                                      JOptionPane.INFORMATION_MESSAGE);
      }
      else
      {
        // put our list into an array of URLs
        URLDisplayWrapper[] urls = new URLDisplayWrapper[openedFiles.length];
        
        for (int i=0; i < openedFiles.length; i++)
        {
          URLDisplayWrapper urlDisplay = new URLDisplayWrapper(URL2String.toURL(openedFiles[i]));
          urls[i] = urlDisplay;
        }

        // The first history entry is preselected. Cancelling returns null and nothing is reopened.
        selectedFile = (URLDisplayWrapper)JOptionPane.showInputDialog(
                     Ide.getMainWindow(),
                     HelpArb.getString(68),
                     HelpArb.getString(67),
                     JOptionPane.QUESTION_MESSAGE,
                     null,
                     urls,
                     urls[0]);

        // now re-open the file
        if (selectedFile != null)
        {
          URL selectedURL = selectedFile.getURL();
          final IdeAction action = FileOpenHistory.getNewReopenAction(selectedURL);

          Runnable runnable = new Runnable()
          {
            public void run()
            {
              try
              {
                action.performAction();
              }
              catch (Exception e)
              {
                JOptionPane.showMessageDialog(Ide.getMainWindow(),
                                              e.toString(),
                                              HelpArb.getString(67),
                                              JOptionPane.ERROR_MESSAGE);
              }
            }
          };
          // Reopening waits until after a repaint so the chooser is gone first. Any exception from
          // the reopen is reported in an error message.
          IdeUtil.invokeAfterRepaint( runnable );
        }
      }
    }
  }

  /**
   * A custom protocol handler for handling custom protocol urls of the form:
   * jdevShowCueCard:Getting Started Cue Card Working with JDeveloper
   */
  private final class CueCardHandler
    implements CustomProtocolHandler
  {
    public static final String PROTOCOL_NAME = "jdevShowCueCard";

    public void handleValue(String value)
    {
      HelpUtils.showCueCard(value);
    }
  }

  /**
   * A custom protocol handler for handling custom protocol urls of the form:
   * jdevInvokeBrowserOnFile:ide/doc/wizardmd.html
   */
  private static final class BrowserOnFileHandler
    implements CustomProtocolHandler
  {
    public static final String PROTOCOL_NAME = "jdevInvokeBrowserOnFile";

    public void handleValue(String value)
    {
      try
      {
        // convert to absolute pathname
        File ideHome = new File(Ide.getProductHomeDirectory());
        // The value is a path relative to the product home. For example, "ide/doc/a.html" with
        // home "/opt/p" becomes "/opt/p/ide/doc/a.html".
        File file = new File(ideHome, value);

        // convert to URL
        URL fileURL = URLFactory.newFileURL(file);

        BrowserRunner.getBrowserRunner().runBrowserOnURL(fileURL, null, null);
      }
      catch (Exception ex)
      {
        ExceptionDialog.showExceptionDialog(Ide.getMainWindow(),
                                            ex,
                                            HelpArb.format(
                                                           117,
                                                           value));
      }
    }
  }

  /**
   * Private inner class that wraps URL and returns its
   * toString as a file path.  Useful when displaying pathnames
   * in a combo box.
   **/
  private static class URLDisplayWrapper
  {
    private URL _url;
    public URLDisplayWrapper(URL url)
    {
      _url = url;
    }
    public URL getURL()
    {
      return _url;
    }
    // displays the path of a file url
    public String toString()
    {
      // This is the text JOptionPane shows for each choice: the platform path of the file URL.
      return URLFileSystem.getPlatformPathName(_url);
    }
  }

  // This implement TopicDisplayListener. We need to listen
  // for URL changes which occur from user-initiated navigation, and use this
  // to sync the TOCNavigator, if necessary.

  public void topicDisplayChanged(TopicDisplayEvent e)
  {
    // just supply URLChange listeners for now
    if (e.getID() == TopicDisplayEvent.URL_CHANGED)
    {
      // New and history pages both update the editor's document URL and the navigation actions.
      if (e.getChangeType() == TopicDisplayEvent.NEW_PAGE ||
          e.getChangeType() == TopicDisplayEvent.HISTORY_PAGE)
      {
        Object obj = getParent();

        if  (obj instanceof HelpTopicEditor)
        {
          // update the URL being displayed
          ((HelpTopicEditor)obj).getHelpTopicDocument().setURL(e.getURL());
        }

        // turn on FORWARD/BACKWARD commands
        updateActions();

        // only sync the TOC for a new page
        if (e.getChangeType() == TopicDisplayEvent.NEW_PAGE)
        {
          syncTOCToURL(e.getURL());
        }

        // Doc writers get the new URL printed on every such change.
        if (JDevHelpSystemImpl.isDocWriter())
        {
          JDevHelpSystemImpl.printTopicForDebugging(null, null, e.getURL());
        }
      }
    }
  }

  /**
   * Support buttons and menu items on changing URL
   */
  private void updateActions()
  {
    Runnable runnable = new Runnable()
    {
      public void run()
      {
        // just return if there's no display panel
        if (_displayPanel == null)
        {
          return;
        }

        if (_printAction != null)
        {
          _printAction.setEnabled(true);
        }
    
        if (_findAction != null)
        {
          _findAction.setEnabled(true);
        }

        if (_selectAllAction != null)
        {
          _selectAllAction.setEnabled(true);
        }
    
        // Forward and back follow the browser history. Print, find and select all are simply
        // switched on after any URL change.
        if (_forwardAction != null)
        {
          _forwardAction.setEnabled(canGoForward());
        }
    
        if (_backwardAction != null)
        {
          _backwardAction.setEnabled(canGoBackward());
        }
      }
    };
    // queue onto event thread in case this is called from some other thread
    SwingUtilities.invokeLater(runnable);
  }

  /****************************************************************************
   * private methods for show context menu on right mouse click
   ****************************************************************************/

  /**
   * like the text execution manual popup, the only way
   * i can figure out how to get this to work with a regular
   * scrollable textarea is to show the focus on a mousePressed
   * event, & and popup the menu on mouseReleased (on all platforms)
   **/
  protected void installMouseListener()
  {
    if (_mouseListener == null)
    {
      _mouseListener = new MouseAdapter()
        {
          // Listening on both press and release is needed because Swing reports isPopupTrigger on
          // press on some platforms and on release on others.
          public void mousePressed(MouseEvent e)
          {
            triggerPopup(e);
          }
          public void mouseReleased(MouseEvent e)
          {
            triggerPopup(e);
          }
        };
    }
    // The listener goes on the focusable child of the display panel, the component that actually
    // receives the mouse events.
    JComponent comp = GraphicsUtils.getFocusableComponentOrChild(_displayPanel, true);

    if (comp != null)
    {
      comp.addMouseListener(_mouseListener);
    }
  }

  /**
   * when triggering, request focus, get a new context for the event
   * and show the context menu
   **/
  protected void triggerPopup(MouseEvent e)
  {
    if (e.isPopupTrigger())
    {
      Component component = e.getComponent();
      // Focus is requested first so that the context built from the event refers to this view.
      component.requestFocus();
      ContextMenu   menu = getContextMenu();

      if (menu == null)
      {
        return;
      }


      Context context = getContext(e);

      menu.show(context);
    }
  }


}
