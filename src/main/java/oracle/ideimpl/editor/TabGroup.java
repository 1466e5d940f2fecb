/*
 * Keeps a list of documents parallel to a JTabbedPane, so document i is tab i, and insert and
 * remove change both together. When the user selects a tab, the change goes to the editor
 * manager's activateEditor; programmatic changes set _updating so that listener stays quiet.
 * searchEditor and getCurrentEditorPath fill an EditorPathImpl with document, pane and editor
 * positions. activateEditor, splitPane and unsplitPane then act on those positions. The group
 * removes itself from the desktop when its last document leaves.
 */
package oracle.ideimpl.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ide.Context;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.model.Node;

/**
 * A group of documents shown as tabs; one of them is current. The desktop holds one or more
 * groups side by side.
 */
final class TabGroup extends JPanel
{
  /**
   * Index i here is always tab i of _tabs; the selected tab index is used as the current document
   * index.
   */
  private final List<TabGroupState> _states = new ArrayList<TabGroupState>();
  private final JTabbedPane _tabs = new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT);
  /**
   * True while tabs are changed programmatically, so the change listener does not call back into
   * the editor manager.
   */
  private boolean _updating;

  TabGroup()
  {
    super(new BorderLayout());
    add(_tabs, BorderLayout.CENTER);
    highlight(false);
    _tabs.addChangeListener(new ChangeListener()
    {
      public void stateChanged(ChangeEvent e)
      {
        int pos = _tabs.getSelectedIndex();
        // A selected index of -1 (no tab left) is ignored.
        if (!_updating && pos >= 0)
          EditorManagerImpl.getInstance().activateEditor(_states.get(pos));
      }
    });
  }

  int getTabGroupStateCount()
  {
    return _states.size();
  }

  TabGroupState getTabGroupState(int pos)
  {
    return _states.get(pos);
  }

  TabGroupState getCurrentTabGroupState()
  {
    int pos = _tabs.getSelectedIndex();
    return pos >= 0 ? _states.get(pos) : null;
  }

  private int getTabGroupPos()
  {
    // Linear search; returns -1 when this group is not on the desktop.
    Desktop desktop = EditorManagerImpl.getInstance().getDesktop();
    for (int i = 0; i < desktop.getTabGroupCount(); i++)
    {
      if (desktop.getTabGroup(i) == this)
        return i;
    }
    return -1;
  }

  /**
   * Matches only TAB_GROUP criteria that name this very instance.
   */
  boolean match(EditorCriteriaImpl criteria)
  {
    return criteria.getType() == EditorCriteriaImpl.TAB_GROUP && criteria.getTabGroup() == this;
  }

  /**
   * Looks for the criteria among the documents; on a match fills in the document, pane and
   * editor positions of the path.
   */
  boolean searchEditor(EditorPathImpl editorPath, EditorCriteriaImpl criteria)
  {
    for (int i = 0; i < _states.size(); i++)
    {
      TabGroupState state = _states.get(i);
      int type = criteria.getType();
      // These criteria identify a whole document, so a hit resolves to its current pane and
      // current editor tab.
      if (type == EditorCriteriaImpl.NODE || type == EditorCriteriaImpl.NODE_NUMBER ||
          type == EditorCriteriaImpl.TAB_GROUP_STATE)
      {
        // NODE compares nodes with equals, NODE_NUMBER compares shortcut numbers, and
        // TAB_GROUP_STATE compares identity.
        boolean found = type == EditorCriteriaImpl.NODE ? isNode(state, criteria.getNode())
          : type == EditorCriteriaImpl.NODE_NUMBER ? state.getNodeNumber() == criteria.getNodeNumber()
          : state == criteria.getTabGroupState();
        if (found)
        {
          SplitPaneState pane = state.getCurrentSplitPaneState();
          setPath(editorPath, i, state.getCurrentPane(), pane.getCurrentEditorStatePos());
          return true;
        }
        // A document that fails an identity criterion needs no scan of its editor states.
        continue;
      }
      // EDITOR_CLASS only looks inside documents of the criteria's node.
      if (type == EditorCriteriaImpl.EDITOR_CLASS && !isNode(state, criteria.getNode()))
        continue;
      // The first match wins, in the order document, pane, editor tab.
      for (int p = 0; p < state.getSplitPaneStateCount(); p++)
      {
        SplitPaneState pane = state.getSplitPaneState(p);
        for (int e = 0; e < pane.getEditorStateCount(); e++)
        {
          if (pane.getEditorState(e).match(criteria))
          {
            setPath(editorPath, i, p, e);
            return true;
          }
        }
      }
      // Reached only when no existing editor state matched; only the current pane is searched
      // here.
      if (type == EditorCriteriaImpl.EDITOR_CLASS)
      {
        // The document has an editor tab of that class whose editor is not made yet.
        SplitPaneState pane = state.getCurrentSplitPaneState();
        int e = pane.findEditorClass(criteria.getEditorClass());
        if (e >= 0)
        {
          setPath(editorPath, i, state.getCurrentPane(), e);
          return true;
        }
      }
    }
    return false;
  }

  private static boolean isNode(TabGroupState state, Node node)
  {
    // A null node never matches, and neither does a document whose context has no node.
    return node != null && node.equals(state.getContext().getNode());
  }

  /**
   * Leaves _tabGroupPos alone; getCurrentEditorPath sets it separately.
   */
  private static void setPath(EditorPathImpl editorPath, int statePos, int pane, int editorPos)
  {
    editorPath._tabGroupStatePos = statePos;
    editorPath._panePos = pane;
    editorPath._editorStatePos = editorPos;
  }

  /** Adds a document after the current one; the path gets its positions. */
  boolean addTabGroupState(EditorCreation editorCreation)
  {
    OpenEditorOptions options = editorCreation.getOpenEditorOptions();
    TabGroupState state = new TabGroupState(options.getContext(), editorCreation.getEditorAddins());
    SplitPaneState pane = state.getSplitPaneState(0);
    // With no class given, the first editor tab is chosen. With a class the document does not
    // offer, findEditorClass gives -1, which the next line clamps to 0.
    int editorPos = options.getEditorClass() != null ? pane.findEditorClass(options.getEditorClass()) : 0;
    pane.setCurrentEditorStatePos(Math.max(editorPos, 0));
    // Goes just after the current tab, e.g. selected 2 gives 3; with no tabs, -1 + 1 gives 0.
    int pos = _tabs.getSelectedIndex() + 1;
    insert(state, pos);
    EditorManagerImpl.getInstance().addToNodeList(state);
    setPath(editorCreation.getEditorPath(), pos, 0, pane.getCurrentEditorStatePos());
    // Always true: adding cannot fail here.
    return true;
  }

  /** Puts a document in the group (without making it current). */
  void insert(TabGroupState state, int pos)
  {
    // Inserting a tab can fire a selection change, which the flag keeps from activating the new
    // document.
    _updating = true;
    try
    {
      _states.add(pos, state);
      Node node = state.getContext().getNode();
      _tabs.insertTab(node != null ? node.getShortLabel() : "", node != null ? node.getIcon() : null,
                      state.getGUI(), node != null ? node.getLongLabel() : null, pos);
      // Builds the tab's content; this creates the pane components if needed.
      state.layoutPanes();
    }
    finally
    {
      _updating = false;
    }
  }

  /** Takes a document out of the group without closing it. */
  void remove(TabGroupState state)
  {
    // A document not in this group is ignored.
    int pos = _states.indexOf(state);
    if (pos < 0)
      return;
    _updating = true;
    try
    {
      _states.remove(pos);
      // Removing a tab can move the selection; the flag keeps that from activating another
      // document.
      _tabs.removeTabAt(pos);
    }
    finally
    {
      _updating = false;
    }
    // An empty group takes itself off the desktop.
    if (_states.isEmpty())
      EditorManagerImpl.getInstance().getDesktop().removeTabGroup(this);
  }

  /** Sets the document's tab label and icon from its current editor (else from its node). */
  void updateTitle(TabGroupState state)
  {
    int pos = _states.indexOf(state);
    if (pos < 0)
      return;
    Editor editor = state.getCurrentEditor();
    Node node = state.getContext().getNode();
    // Uses the editor's tab name, else the node's short label, else an empty string.
    _tabs.setTitleAt(pos, editor != null ? editor.getTabName() : node != null ? node.getShortLabel() : "");
    _tabs.setIconAt(pos, editor != null ? editor.getTabIcon() : node != null ? node.getIcon() : null);
  }

  /** Keeps the tab label of the document up to date with the editor's title. */
  void watchTitle(final Editor editor)
  {
    // put returns null only the first time, so each editor gets a single title listener; the weak
    // keys let editors nobody else refers to drop out.
    if (_watched.put(editor, Boolean.TRUE) == null)
    {
      editor.addTitleChangeListener(new ChangeListener()
      {
        public void stateChanged(ChangeEvent e)
        {
          // Checks every document, since the editor is looked up only as a current editor.
          for (TabGroupState state : _states)
          {
            if (state.getCurrentEditor() == editor)
              updateTitle(state);
          }
        }
      });
    }
  }

  private final Map<Editor, Boolean> _watched = new WeakHashMap<Editor, Boolean>();

  /**
   * Makes the path's document, pane and editor current and shows the editor (made on demand).
   * @return false when the editor could not be made
   */
  boolean activateEditor(EditorPathImpl editorPath)
  {
    // A negative position means "use the current one", both here and for pane and editor below.
    TabGroupState state = editorPath._tabGroupStatePos >= 0 ? _states.get(editorPath._tabGroupStatePos)
                                                            : getCurrentTabGroupState();
    // Happens when the group has no documents.
    if (state == null)
      return false;
    int pane = editorPath._panePos >= 0 ? editorPath._panePos : state.getCurrentPane();
    SplitPaneState paneState = state.getSplitPaneState(pane);
    int editorPos = editorPath._editorStatePos >= 0 ? editorPath._editorStatePos
                                                    : paneState.getCurrentEditorStatePos();
    // The pane is made current before the editor is selected, so listeners told of the change by
    // selectEditorState see the new pane.
    state.setCurrentPane(pane);
    // When the editor cannot be made, the tab selection and the desktop are left unchanged.
    if (!paneState.getSplitPane().selectEditorState(editorPos))
      return false;
    _updating = true;
    try
    {
      _tabs.setSelectedIndex(_states.indexOf(state));
    }
    finally
    {
      _updating = false;
    }
    // selectEditorState succeeded, so the current editor is not null here.
    watchTitle(state.getCurrentEditor());
    updateTitle(state);
    Desktop desktop = EditorManagerImpl.getInstance().getDesktop();
    desktop.setCurrentTabGroup(this);
    EditorManagerImpl.getInstance().moveTabGroupStateSwitchToTop(state);
    return true;
  }

  /** Fills the path with the current document, pane and editor; false when there is none. */
  boolean getCurrentEditorPath(EditorPathImpl editorPath)
  {
    TabGroupState state = getCurrentTabGroupState();
    if (state == null)
      return false;
    // Only this method fills the group position of a path.
    editorPath._tabGroupPos = getTabGroupPos();
    setPath(editorPath, _states.indexOf(state), state.getCurrentPane(),
            state.getCurrentSplitPaneState().getCurrentEditorStatePos());
    return true;
  }

  Editor getCurrentEditor()
  {
    TabGroupState state = getCurrentTabGroupState();
    return state != null ? state.getCurrentEditor() : null;
  }

  void focusCurrentEditor()
  {
    Editor editor = getCurrentEditor();
    Desktop desktop = EditorManagerImpl.getInstance().getDesktop();
    // Focus is not requested while the desktop freezes focus or when the editor has no component.
    if (editor != null && editor.getGUI() != null && !desktop.isFocusFrozen())
      editor.getGUI().requestFocusInWindow();
  }

  void closeTabGroupState(int pos)
  {
    close(new TabGroupState[] { _states.get(pos) });
  }

  /** Closes those of the documents that are in this group; the next one left becomes current. */
  void close(TabGroupState[] states)
  {
    // Read before anything is removed, because removing tabs moves the selection.
    TabGroupState current = getCurrentTabGroupState();
    boolean closedCurrent = false;
    for (TabGroupState state : states)
    {
      // Documents from other groups are skipped, so callers can pass any mix.
      if (!_states.contains(state))
        continue;
      closedCurrent |= state == current;
      // Editors are closed and the document leaves the node list before its tab is removed.
      state.close();
      EditorManagerImpl.getInstance().removeFromNodeList(state);
      remove(state);
    }
    // After removal the tabbed pane's new selection is the document activated. When the group
    // became empty it is already off the desktop, and the manager is only told that the current
    // editor changed.
    if (closedCurrent && !_states.isEmpty())
      EditorManagerImpl.getInstance().activateEditor(getCurrentTabGroupState());
    else if (_states.isEmpty())
      EditorManagerImpl.getInstance().whenCurrentEditorChanges();
  }

  /**
   * Returns every made editor of every document with the context's node; editors not yet made are
   * absent.
   */
  List findEditors(Context context)
  {
    List list = new ArrayList();
    Node node = context != null ? context.getNode() : null;
    for (TabGroupState state : _states)
    {
      if (isNode(state, node))
        addEditors(state, list);
    }
    return list;
  }

  List<Editor> getAllEditors()
  {
    List<Editor> list = new ArrayList<Editor>();
    for (TabGroupState state : _states)
      addEditors(state, list);
    return list;
  }

  private static void addEditors(TabGroupState state, List list)
  {
    for (int p = 0; p < state.getSplitPaneStateCount(); p++)
    {
      SplitPaneState pane = state.getSplitPaneState(p);
      for (int e = 0; e < pane.getEditorStateCount(); e++)
      {
        Editor editor = pane.getEditorState(e).getEditor();
        // An editor reached from several editor states is listed once.
        if (editor != null && !list.contains(editor))
          list.add(editor);
      }
    }
  }

  /** Splits the path's pane in two, both showing its editor. */
  void splitPane(EditorPathImpl editorPath)
  {
    // The path's document position must be valid here; no current-document fallback applies.
    TabGroupState state = _states.get(editorPath._tabGroupStatePos);
    state.split();
    SplitPaneState copy = state.getCurrentSplitPaneState();
    // split does not make the new pane's editor; selecting its editor tab makes it on demand.
    copy.getSplitPane().selectEditorState(copy.getCurrentEditorStatePos());
  }

  void unsplitPane(EditorPathImpl editorPath)
  {
    TabGroupState state = _states.get(editorPath._tabGroupStatePos);
    // A negative pane position closes the current pane.
    state.unsplit(editorPath._panePos >= 0 ? editorPath._panePos : state.getCurrentPane());
  }

  boolean canActivateLeftNode()
  {
    // False both for no selection (-1) and for the first tab (0).
    return _tabs.getSelectedIndex() > 0;
  }

  boolean canActivateRightNode()
  {
    int pos = _tabs.getSelectedIndex();
    // True only when a tab is selected and it is not the last.
    return pos >= 0 && pos < _states.size() - 1;
  }

  void whenActivateLeftNode()
  {
    if (canActivateLeftNode())
      EditorManagerImpl.getInstance().activateEditor(_states.get(_tabs.getSelectedIndex() - 1));
  }

  void whenActivateRightNode()
  {
    if (canActivateRightNode())
      EditorManagerImpl.getInstance().activateEditor(_states.get(_tabs.getSelectedIndex() + 1));
  }

  /** A menu of the group's documents; choosing one makes it current. */
  void showDropDownMenu()
  {
    JPopupMenu menu = new JPopupMenu();
    for (final TabGroupState state : _states)
    {
      Node node = state.getContext().getNode();
      menu.add(new AbstractAction(node != null ? node.getShortLabel() : "",
                                  node != null ? node.getIcon() : null)
      {
        public void actionPerformed(ActionEvent e)
        {
          EditorManagerImpl.getInstance().activateEditor(state);
        }
      });
    }
    // Right-aligns the menu with the tab strip: x is the strip width minus the menu's width.
    menu.show(_tabs, _tabs.getWidth() - menu.getPreferredSize().width, 0);
  }

  /** The menu of the current document's tab: close, close others, close all. */
  void whenShowSystemMenu()
  {
    JPopupMenu menu = new JPopupMenu();
    for (IdeAction action : Arrays.asList(IdeAction.find(48),
                                          IdeAction.find(EditorManagerImpl.CLOSE_OTHERS_CMD_ID),
                                          IdeAction.find(39)))
      menu.add(action);
    Component tab = _tabs.getSelectedComponent();
    // Opens at the top of the selected tab's component, or at 0 when no tab is selected.
    menu.show(_tabs, 0, tab != null ? tab.getY() : 0);
  }

  void highlight(boolean on)
  {
    // The empty border is 1 pixel, like the default line border, so highlighting does not change
    // the group's size.
    setBorder(on ? BorderFactory.createLineBorder(new Color(0x7a, 0x96, 0xdf))
                 : BorderFactory.createEmptyBorder(1, 1, 1, 1));
  }
}
