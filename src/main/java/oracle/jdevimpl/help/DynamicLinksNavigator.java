/*
 * Keeps a tree of help links in step with whichever IDE view is active, in up to three sections:
 * links for the current selection, for the open document, and for the view itself. When the active
 * view or its selection changes, the `build*KeyList` methods collect keys, sharing one list so
 * that no key lands in two sections. `updateNodeForKey` turns each key into topic links through
 * the `DynamicLinkMap` loaded by `addViewNow`. Pinning, or hiding the navigator, detaches the
 * listeners so the tree stays frozen. Double-clicking a link, or pressing Space or Enter on it,
 * routes the topic to `showTopic`, which opens a cue card, a browser or the help viewer.
 */
package oracle.jdevimpl.help;

import java.awt.Component;
import java.awt.FocusTraversalPolicy;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.ToolTipManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.MouseInputAdapter;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import oracle.help.common.Topic;
import oracle.help.library.Library;
import oracle.help.navigator.LazyNavigator;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.IdeActions;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.controls.ToggleToolButton;
import oracle.ide.controls.Toolbar;
import oracle.ide.help.DynamicHelpProvider;
import oracle.ide.help.HelpSystem;
import oracle.ide.help.JavadocHelpKey;
import oracle.ide.model.Displayable;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Workspaces;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.SwingWorker;
import oracle.ide.view.ActiveViewEvent;
import oracle.ide.view.ActiveViewListener;
import oracle.ide.view.View;
import oracle.ide.view.ViewSelectionEvent;
import oracle.ide.view.ViewSelectionListener;
import oracle.ide.webbrowser.BrowserRunner;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.ModelUtil;

public final class DynamicLinksNavigator extends LazyNavigator
  implements ActiveViewListener, ViewSelectionListener, JDevNavigator {

  private JScrollPane _scrollPane;
  /**
   * Created when the object is built rather than in `doInitializationNow`, so `getTree` and the
   * focus code have a component even before initialization runs.
   */
  private JTree _tree = new JTree();
  private DefaultTreeModel _treeModel;
  private DefaultMutableTreeNode _rootNode;

  /**
   * Section headers are attached to `_rootNode` only while they have children, and are removed
   * again when they become empty.
   */
  private DefaultMutableTreeNode _selectionTopNode;
  private DefaultMutableTreeNode _documentTopNode;

  private DefaultMutableTreeNode _viewTopNode;

  /**
   * These three stay null unless the user is a doc writer, so any code touching them must first
   * check `isDocWriter`.
   */
  private DefaultMutableTreeNode _selectionDebugNode;
  private DefaultMutableTreeNode _documentDebugNode;
  private DefaultMutableTreeNode _viewDebugNode;

  private View _currentView;
  /**
   * Stays null until `addViewNow` succeeds, and `handleView` does nothing while it is null.
   */
  private DynamicLinkMap _dynamicLinkMap;

  private HelpNavigatorToolbar _toolbar;

  private boolean _pinState;

  /**
   * Shown in the scroll pane in place of the tree whenever the tree has no visible rows;
   * `_labelAdded` records which of the two is showing.
   */
  private JMultiLineLabel _label = new JMultiLineLabel(HelpArb.getString(86));
  private boolean _labelAdded;

  /**
   * Guards against registering as an active-view listener twice when `activate` is called
   * repeatedly from `setVisible` and the pin toggle.
   */
  private boolean _activated;
  private MouseListener _gotoMouseListener;

  private FocusTraversalPolicy _focusTraversalPolicy;

  /**
   * These values order the sections under the root, and `getNodeType` adds 3 to them for the debug
   * nodes, so the debug nodes always sort after the real sections.
   */
  private static final int SELECTION_DATA = 0;
  private static final int DOCUMENT_DATA = 1;
  private static final int VIEW_DATA = 2;

  /**
   * Map key of the fallback entry that `provideDefaultTopics` shows when no other link applies.
   */
  private static final String DEFAULT_ENTRY_KEY = "DefaultTopicList";

  /**
   * Builds the tree, key bindings, pin toolbar button and layout, loads the initial views into the
   * link map, and then starts tracking the active view.
   */
  protected void doInitializationNow() {
    setOpaque(false);

    /*
     * Set up the tree
     */
    _rootNode = new DefaultMutableTreeNode(new DynamicLinkTreeNodeData("rootNode"));
    // Only the debug nodes are added to the root here; the three section headers are inserted
    // later, on demand, by `updateNodeForKey`.
    _treeModel = new DefaultTreeModel(_rootNode);

    _selectionTopNode = new DefaultMutableTreeNode(new DynamicLinkTreeNodeData(HelpArb.getString(84)));
    _documentTopNode = new DefaultMutableTreeNode(new DynamicLinkTreeNodeData("Document Links"));

    _viewTopNode = new DefaultMutableTreeNode(new DynamicLinkTreeNodeData("View Links:"));

    if (JDevHelpSystemImpl.isDocWriter()) {
      _selectionDebugNode = new DefaultMutableTreeNode(new DynamicLinkTreeNodeData("Debug: Selection View Keys"));
      _rootNode.add(_selectionDebugNode);

      _documentDebugNode = new DefaultMutableTreeNode(new DynamicLinkTreeNodeData("Debug:Document Keys:"));
      _rootNode.add(_documentDebugNode);

      _viewDebugNode = new DefaultMutableTreeNode(new DynamicLinkTreeNodeData("Debug:View Keys"));
      _rootNode.add(_viewDebugNode);
    }

    _tree.setModel(_treeModel);
    DynamicLinkTreeCellRenderer treeRenderer = new DynamicLinkTreeCellRenderer();

    // Space on press, and Enter on key release, both open the selected link through `PressAction`.
    _tree.getInputMap().put(KeyStroke.getKeyStroke("SPACE"), "pressed");
    _tree.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), "pressed");
    _tree.getActionMap().put("pressed", new PressAction());

    // Registration is needed because the renderer sets a tool tip on each cell, and `JTree` shows
    // none unless it is registered.
    ToolTipManager.sharedInstance().registerComponent(_tree);
    LinkMouseInputAdapter mouseAdapter = new LinkMouseInputAdapter();
    _tree.addMouseListener(mouseAdapter);

    _tree.setCellRenderer(treeRenderer);
    // With the root hidden and root handles shown, each section header appears as a top-level
    // expandable row.
    _tree.setRootVisible(false);
    _tree.setShowsRootHandles(true);

    _tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    _scrollPane = new JScrollPane(_tree);
    _scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    _gotoMouseListener = new GoToMouseAdapter();
    _scrollPane.addMouseListener(_gotoMouseListener);

    /*
     * Set up the toolbar
     */
    _toolbar = new HelpNavigatorToolbar();
    IdeAction action = IdeActions.getViewFreezeAction();
    action = IdeAction.newLocalAction(68, new DummyView());

    // Seeds the toggle state from the current pin state before the controller takes over keeping
    // it in sync.
    action.putValue("State", getPinState() ? Boolean.TRUE : Boolean.FALSE);
    action.setEnabled(true);
    // Toggles the pin state; a pinned navigator stops following the active view
    class FreezeViewController implements Controller {
      public boolean handleEvent(IdeAction action, Context context) {
        boolean newPinState = !getPinState();
        // Pinning detaches the listeners so the current links stay put; unpinning re-attaches them
        // and immediately refreshes from the last active view.
        setPinState(newPinState);

        if (newPinState) {
          deactivate();
        } else {
          activate();
        }

        return true;
      }

      public boolean update(IdeAction action, Context context) {
        action.setEnabled(true);

        // Keep the State property synchronized with the pin state.
        boolean pinState = getPinState();
        action.putValue("State", pinState ? Boolean.TRUE : Boolean.FALSE);
        return true;
      }
    }

    action.addController(new FreezeViewController());

    ToggleToolButton btn = _toolbar.addToggleButton(action);
    btn.setFocusable(true);

    /*
     * Set up the layout
     */
    setLayout(new GridBagLayout());

    Insets ins0000 = new Insets(0,0,0,0);
    // The toolbar takes grid row 0 and only stretches horizontally; the scroll pane gets all the
    // vertical weight, so it fills the remaining space.
    add(_toolbar, new GridBagConstraints(0, 0, 1, 1,
      1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, ins0000, 0,0));
    add(_scrollPane, new GridBagConstraints(0, 2, 1, 2,
      1.0, 1.0, GridBagConstraints.WEST, GridBagConstraints.BOTH, ins0000, 0,0));

    // Each initial view goes through `addViewNow`, so the last one that loads without error
    // supplies the link map.
    oracle.help.common.View[] initialViews = getInitialViewsArray();
    if (initialViews != null) {
      for (int i=0; i<initialViews.length; i++) {
        addViewNow(initialViews[i]);
      }
    }

    _focusTraversalPolicy = new LayoutFocusTraversalPolicy();

    // Must come last: `activate` calls `handleView`, which relies on the tree model and the link
    // map set up above.
    activate();
  }

  /**
   * The view's data must be a `DynamicLinkMap`. If reading it throws `IOException`, the error is
   * only logged and the previous map, possibly null, stays in use.
   */
  protected void addViewNow(oracle.help.common.View view) {
    try {
      _dynamicLinkMap = (DynamicLinkMap)view.getViewData();
    } catch (IOException e) {
      oracle.ide.util.Assert.printStackTrace();
    }
  }

  protected void removeViewNow(oracle.help.common.View view) {
  }

  public String getDefaultLabel() {
    return null;
  }

  /**
   * Returns the topic of the selected row, or null when nothing is selected or the selection is a
   * section header or a More node, since those hold only a label.
   */
  public Topic getCurrentSelection() {
    Topic topic = null;

    TreePath treePath = _tree.getSelectionPath();
    if (treePath != null) {
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                                          treePath.getLastPathComponent();
      if (node != null) {
        DynamicLinkTreeNodeData data = (DynamicLinkTreeNodeData)node.getUserObject();
        topic = data.getTopic();
      }
    }
    return topic;
  }

  public Component getTree() {
    return _tree;
  }

  /*
   * JDevNavigator Interface Method
   */
  public void setVisible(boolean visible) {
    // Hiding the navigator stops all view tracking. Showing it resumes tracking and refreshes the
    // tree, unless the navigator is pinned.
    super.setVisible(visible);
    // Hiding always stops tracking; showing resumes it only when not pinned, so a pinned navigator
    // keeps its frozen links across hide and show.
    if (visible) {
      if (!getPinState()) {
        activate();
      }
    } else {
      deactivate();
    }
  }

  /*
   * JDevNavigator Interface Method
   */
  public Toolbar getToolbar() {
    return _toolbar;
  }

  public FocusTraversalPolicy getFocusTraversalPolicy() {
    return _focusTraversalPolicy;
  }

  boolean getPinState() {
    return (_pinState);
  }

  void setPinState(boolean pinState) {
    _pinState = pinState;
  }

  /**
   * Registers for active-view changes once, and replays the last active view through
   * `activeViewChanged` so the tree fills at once instead of waiting for the next switch. The help
   * center window is repainted on every call, even when already active.
   */
  void activate() {
    if (!_activated) {
      Ide.getMainWindow().addActiveViewListener(this);
      View activeView = Ide.getMainWindow().getLastActiveView();
      activeViewChanged(new ActiveViewEvent(this,null,activeView));
      _activated = true;
    }

    HelpCenterWindow hcw = HelpCenterWindow.peekInstance();
    if (hcw != null) {
      if (hcw.getWindow() != null) {
        hcw.getWindow().repaint();
      }
    }
  }

  /**
   * Leaves `_currentView` set; it is replaced on the next `activeViewChanged`.
   */
  void deactivate() {
    if (_activated) {
      Ide.getMainWindow().removeActiveViewListener(this);
      removeViewListeners();
      _activated = false;
    }
  }

  /*
   * JDevNavigator Interface Method
   */
  public void setActive(boolean active) {
    // Only changes the toolbar and border appearance; link tracking is governed by `activate` and
    // `deactivate`.
    _toolbar.setActiveToolbar(active);
    HelpUtils.setNavigatorBorderActive(this, active);
  }

  /**
   * Records the view so `removeViewListeners` can later detach from the same view.
   */
  private void addViewListeners(View view) {
    _currentView = view;
    _currentView.addViewSelectionListener(this);
  }

  private void removeViewListeners() {
    if (_currentView != null) {
      _currentView.removeViewSelectionListener(this);
    }
  }

  /**
   * Rebuilds one section header's children from its key list. Each key becomes one or more links:
   * `java.`/`javax.` strings become language topics, `MultipleTypeTopic` keys are used as they
   * are, and all other keys are looked up through `getEntryForKey`. The header is inserted into
   * the root when it gains children and removed when it ends up empty.
   */
  private void updateNodeForKey(DefaultMutableTreeNode node, List keyList, int keyType) {

    // Read before the children are replaced, so a section the user collapsed stays collapsed after
    // the refresh.
    boolean collapsed = _tree.isCollapsed(new TreePath(node.getPath()));

    DynamicLinkTreeNodeData nodeData = (DynamicLinkTreeNodeData)node.getUserObject();
    // The selection header keeps its fixed label; the other headers are relabelled from the first
    // matching map entry below.
    if (node != _selectionTopNode) {
      nodeData.setLabel(null);
    }

    /*
     * Collect the topics for all keys. Topics past the fifth are
     * placed under a "More" sub node.
     */
    List linkList = new ArrayList();
    DynamicLinkEntry entry = null;
    int numKeys = keyList.size();
    Object key = null;

    for (int i=0; i<numKeys; i++) {
      key = keyList.get(i);

      // A key such as `java.util.List` gets a language-type topic whose label is formatted from
      // the key itself, without consulting the map.
      if ( (key instanceof String) &&
           (((String)key).startsWith("java.") ||
            ((String)key).startsWith("javax."))) {


        MultipleTypeTopic topic = new MultipleTypeTopic(HelpArb.format(116,key), (String)key, "language");
        linkList.add(new DynamicLinkTreeNodeData(topic));
      } else if (key instanceof MultipleTypeTopic) {
        MultipleTypeTopic topic = (MultipleTypeTopic)key;
        linkList.add(new DynamicLinkTreeNodeData(topic));

      } else {
        entry = getEntryForKey(key);
        if (entry != null) {
          if (node != _selectionTopNode) {
            // Only the first entry found names the header. If no key matches an entry, the
            // header's label remains null.
            if (nodeData.getLabel() == null) {
                nodeData.setLabel(entry.getUserText());
                _treeModel.nodeChanged(node);
            }
          }

          List topicList = entry.getTopicList();
          if (topicList != null) {
            int listLen = topicList.size();
            MultipleTypeTopic mTopic = null;
            for (int j=0; j < listLen; j++) {
              mTopic = (MultipleTypeTopic)topicList.get(j);
              linkList.add(new DynamicLinkTreeNodeData(mTopic));
            }
          }
        }
      }
    }

    // remove the nodes from this top node
    int childCount = node.getChildCount();
    // All current children are recorded before `removeAllChildren`, so the model can send one
    // removal event with their old indices.
    int[] childIndices = new int[childCount];
    Object[] removedChildren = new Object[childCount];
    for (int i=0; i<childCount; i++) {
      childIndices[i] = i;
      removedChildren[i] = node.getChildAt(i);
    }
    node.removeAllChildren();
    _treeModel.nodesWereRemoved(node, childIndices, removedChildren);

    // For the selection node, need to remove the old keys
    if (node == _selectionTopNode) {
      // Iterates over a copy of the root's children because nodes are removed while walking. It
      // drops any root child that `getNodeType` does not recognise, leaving only the six known
      // header nodes.
      Enumeration childEnum = java.util.Collections.enumeration(java.util.Collections.list(_rootNode.children()));
      while (childEnum.hasMoreElements()) {
        DefaultMutableTreeNode cNode = (DefaultMutableTreeNode)childEnum.nextElement();
        if(getNodeType(cNode) == -1) {
          childIndices = new int[] {_rootNode.getIndex(cNode)};
          _rootNode.remove(cNode);
          removedChildren = new Object[] {cNode};
          _treeModel.nodesWereRemoved(_rootNode, childIndices, removedChildren);
        }
      }
    }

    // now append the child nodes
    int listSize = linkList.size();

    DefaultMutableTreeNode subNode = null;
    for (int i=0; i<listSize; i++) {
      DynamicLinkTreeNodeData data = (DynamicLinkTreeNodeData)linkList.get(i);
      DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(data);
      // The first five links go directly under the header, and the rest go into a single sub node.
      // For example, 8 links give 5 direct children plus one sub node holding 3.
      if (i>4) {
        if (subNode == null) {
          DynamicLinkTreeNodeData ndata = new DynamicLinkTreeNodeData(HelpArb.getString(83));
          subNode = new DefaultMutableTreeNode(ndata);
          _treeModel.insertNodeInto(subNode, node, node.getChildCount());
          _treeModel.insertNodeInto(childNode, subNode, subNode.getChildCount());
        } else {
          _treeModel.insertNodeInto(childNode, subNode, subNode.getChildCount());
        }
      } else {
        _treeModel.insertNodeInto(childNode, node, node.getChildCount());
      }
    }

    // Sent after the rebuild so the header row repaints with its possibly new label.
    _treeModel.nodeChanged(node);

    if (node.getChildCount() > 0) {
      if (node.getParent() == null) {
        // A header that was detached is reinserted at the position for its type and expanded; an
        // already attached one is expanded only if it was not collapsed before.
        _treeModel.insertNodeInto(node, _rootNode, getInsertLocation(keyType));
        _tree.expandPath(new TreePath(node.getPath()));
      } else if (!collapsed) {
        _tree.expandPath(new TreePath(node.getPath()));
      }
    } else if (node.getParent() != null) {
      _treeModel.removeNodeFromParent(node);
    }
  }

  /**
   * For document or view data, walks the root's children and returns the index of the first child
   * whose type is greater than `keyType`. With the root holding selection (0), view (2) and the
   * debug nodes (3 to 5), a document header (1) is placed at index 1, between selection and view.
   * The selection header always goes to index 0.
   */
  private int getInsertLocation(int keyType) {
    int location = 0;
    if (keyType != SELECTION_DATA) {
      Enumeration childEnum = _rootNode.children();
      while (childEnum.hasMoreElements()) {
        DefaultMutableTreeNode cNode = (DefaultMutableTreeNode)childEnum.nextElement();
        int nodeType = getNodeType(cNode);
        if (keyType < nodeType) {
          return location;
        }
        location++;
      }
      return location;
    } else {
      location = 0;
      return location;
    }
  }

  /**
   * Identifies a node by identity rather than by content, so only these exact header instances are
   * recognised.
   */
  private int getNodeType(DefaultMutableTreeNode node) {
    if (node == _selectionTopNode) {
      return SELECTION_DATA;
    }

    if (node == _documentTopNode) {
      return DOCUMENT_DATA;
    }

    if (node == _viewTopNode) {
      return VIEW_DATA;
    }

    if (node == _selectionDebugNode) {
      return SELECTION_DATA + 3;
    }

    if (node == _documentDebugNode) {
      return DOCUMENT_DATA + 3;
    }

    if (node == _viewDebugNode) {
      return VIEW_DATA + 3;
    }

    // this should not happen
    return -1;
  }

  /**
   * String keys are looked up in the map. A List key is wrapped in a new entry with no user text,
   * so it contributes its topics but never names the header. Any key gives null while the map is
   * missing.
   */
  private DynamicLinkEntry getEntryForKey(Object key) {
    DynamicLinkEntry entry = null;
    if (_dynamicLinkMap != null) {
      if (key instanceof String) {
        entry = _dynamicLinkMap.getEntryForKey((String)key);
      } else if (key instanceof List) {
        entry = new DynamicLinkEntry(null, (List)key);
      }
    }
    return entry;
  }

  /**
   * Lists the raw keys under a debug node so doc writers can see what was looked up. It does
   * nothing for other users, which keeps the null debug nodes from being touched.
   */
  private void updateDebugNode(DefaultMutableTreeNode node, List keyList) {

    if (JDevHelpSystemImpl.isDocWriter()) {
      node.removeAllChildren();
      // The node is reloaded before children are added, so the model drops the rows it previously
      // showed for this node.
      _treeModel.reload(node);

      int numkeys = keyList.size();
      for (int i=0; i<numkeys; i++) {
        Object keyObj = keyList.get(i);
        DynamicLinkTreeNodeData nodeData = null;
        if (keyObj instanceof String) {
          nodeData = new DynamicLinkTreeNodeData((String)keyList.get(i));
        } else if (keyObj instanceof MultipleTypeTopic) {
          nodeData = new DynamicLinkTreeNodeData((MultipleTypeTopic)keyObj);
        }

        DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(nodeData);
        _treeModel.insertNodeInto(childNode, node, node.getChildCount());
      }

      if (node.getChildCount() > 0) {
        _treeModel.reload(node);
        _tree.expandPath(new TreePath(node.getPath()));
      }
    }
  }

  /**
   * Matches both exact class names and substrings, so subclasses or variants whose names contain
   * those fragments are skipped too.
   */
  private boolean ignoreView(View view) {
    // ignore the help windows and the main window.
    String viewKey = view.getClass().getName();
    if (viewKey.equals("oracle.jdevimpl.help.HelpWindow") ||
         viewKey.indexOf("HelpCenterWindow") != -1 ||
         viewKey.equals("oracle.ideimpl.MainWindowImpl") ||
         viewKey.equals("oracle.jdevimpl.help.HelpTopicEditor") ||
         viewKey.indexOf("IdeMainWindow") != -1) {
      return true;
    }
    return false;
  }

  /**
   * Rebuilds all three sections for a newly active view. It is skipped while there is no link map,
   * and for help and main-window views, which leave the previous links in place.
   */
  private void handleView(View view) {
    if (view != null && _dynamicLinkMap != null && !ignoreView(view)) {
      String viewKey = view.getClass().getName();
      if (viewKey.equals("oracle.jdevimpl.help.HelpWindow") ||
          viewKey.equals("oracle.ideimpl.MainWindowImpl") ||
          viewKey.equals("oracle.jdevimpl.help.HelpTopicEditor")) {

        provideDefaultTopics();
        return;
      }

      // Detaches from the previous view before building, and `addViewListeners` re-attaches to the
      // new view afterwards, so at most one view feeds selection events at a time.
      removeViewListeners();

      // Shared by all three builders in the order document, selection, view, so a key already used
      // by an earlier section is left out of later ones.
      List allKeysList = new ArrayList();
      List docKeyList = buildDocumentKeyList(view, allKeysList);
      List selectionKeyList = buildSelectionKeyList(view, allKeysList);
      List viewKeyList = buildViewKeyList(view, allKeysList);

      updateNodeForKey(_selectionTopNode, selectionKeyList, SELECTION_DATA);
      updateNodeForKey(_documentTopNode, docKeyList, DOCUMENT_DATA);
      updateNodeForKey(_viewTopNode, viewKeyList, VIEW_DATA);

      updateDebugNode(_selectionDebugNode, selectionKeyList);
      updateDebugNode(_documentDebugNode, docKeyList);
      updateDebugNode(_viewDebugNode, viewKeyList);

      // Called after the sections are rebuilt, so it sees the real row count when deciding between
      // the tree and the message label.
      provideDefaultTopics();

      addViewListeners(view);

      // `construct` does no work; the worker only serves to run `finished`, which invalidates the
      // scroll pane and repaints the help center window when one exists.
      SwingWorker sw = new SwingWorker() {
        public Object construct() {

          return null;
        }
        public void finished() {
          HelpCenterWindow hcw = HelpCenterWindow.peekInstance();
          if (hcw != null) {
            if (hcw.getWindow() != null) {
              _scrollPane.invalidate();
              hcw.getWindow().repaint();
            }
          }
        }
      };
      sw.start();
    }


  }

  /**
   * Uses the view's node when there is one: its short label (if not empty) and then its class
   * name. Navigators with no node instead key on the selected element, so that selections which
   * are not nodes still produce document links.
   */
  private List buildDocumentKeyList(View view, List allKeysList) {
    List keyList = new ArrayList();
    Context viewCtx = view.getContext();
    Node node = viewCtx.getNode();
    if (node != null) {
      // use shortlabel
      String label = node.getShortLabel();
      if (ModelUtil.hasLength(label)) {
        addKeyToList(label, keyList, allKeysList);
      }

      // use classname
      String keyStr = node.getClass().getName();
      addKeyToList(keyStr, keyList, allKeysList);
    } else if (view instanceof NavigatorWindow) {
        Element selElement = viewCtx.getElement();

        // Special case navigators to catch non-Node selections.
        if (selElement instanceof Workspaces)  {
          // Uses the IDE-wide workspaces object's class name rather than the selected element's
          // own class.
          Workspaces workspaces = Ide.getWorkspaces();

          // use Class name
          Class clazz = workspaces.getClass();
          String keyStr = clazz.getName();
          addKeyToList(keyStr, keyList, allKeysList);

        } else {
          if (selElement instanceof Displayable) {
            addKeyToList(selElement.getShortLabel(), keyList, allKeysList);
          }

          if (selElement != null) {
            handleElement(selElement, keyList, allKeysList);
          }
        }
      }

    return keyList;
  }

  /**
   * One or more keys per selected element, then `reference-info` is always appended last, unless
   * an earlier section already claimed it.
   */
  private List buildSelectionKeyList(View view, List allKeysList) {
    Element[] elements = view.getSelection();
    List keyList = new ArrayList();
    if (elements != null && elements.length > 0) {
      for (int i = 0; i < elements.length; i++){
        handleElement(elements[i], keyList, allKeysList);
      }
    }
    addKeyToList("reference-info", keyList, allKeysList);
    return keyList;
  }

  /**
   * A `JavadocHelpKey` element contributes its javadoc key, a `DynamicHelpProvider` contributes
   * ready-made topics, and any other element contributes its class name.
   */
  private void handleElement(Element element, List keyList, List allKeysList) {
    if (element instanceof JavadocHelpKey) {
      String key = ((JavadocHelpKey)element).getJavadocHelpKey();
      addKeyToList(key, keyList, allKeysList);
    } else if (element instanceof DynamicHelpProvider) {

      /*
       * A dynamic help provider may supply several help IDs; each one
       * becomes a link in the dynamic links panel.
       */
      Collection topicCol = ((DynamicHelpProvider)element).getDynamicHelpIds();
      if (topicCol != null && topicCol.size() > 0) {
        HelpSystem hSys = HelpSystem.getHelpSystem();
        JDevHelpSystemImpl helpSys = null;
        if  (hSys instanceof JDevHelpSystemImpl) {
          helpSys = (JDevHelpSystemImpl)hSys;

          /*
           * Process each help ID into a topic and add
           * that topic (and its label) to keyList
           */
          List topicList = new ArrayList();
          String helpTopicId = null;
          Iterator iterator = topicCol.iterator();
          while (iterator.hasNext()) {
            helpTopicId = (String)iterator.next();
            // Each help ID is marked as seen even if it yields no topic or label, so it is not
            // tried again for later elements.
            if (!allKeysList.contains(helpTopicId)) {
              allKeysList.add(helpTopicId);

              Topic topic = helpSys.getTopicForString(helpTopicId, false);

              // Put up a label if possible
              if (topic != null) {
                String label = topic.getLabel();
                if (label == null && topic.hasTarget()) {
                  try {
                    // Falls back to the title read from the topic's target URL. A malformed URL
                    // leaves the label null, so that ID is dropped.
                    label = HelpTopicDocument.getTitleFromURL(topic.getTarget().getURL());
                  } catch (MalformedURLException ex) {
                    // ignore
                  }
                }

                if (label != null) {
                  // Create a MultipleTypeTopic here
                  MultipleTypeTopic mTopic = new MultipleTypeTopic(label, helpTopicId,
                                                                   "dynamiclink");

                  topicList.add(mTopic);
                }

              }
            }
          }
          // These `MultipleTypeTopic` objects are later recognised by `updateNodeForKey` and added
          // as links directly, without a map lookup.
          keyList.addAll(topicList);

        }
      }
    } else {
      addKeyToList(element.getClass().getName(), keyList, allKeysList);
    }
  }

  private List buildViewKeyList(View view, List allKeysList) {
    List keyList = new ArrayList();
    String key = null;

    // Strip the digits from navigator ids to get their base id.
    if (view instanceof NavigatorWindow) {
      // Digits are stripped so that numbered instances of one navigator share a key; for example,
      // `Nav12Win` becomes `NavWin`.
      key = view.getId();
      key = key.replaceAll("\\d", "");
    } else {
      key = view.getClass().getName();
    }

    if (key != null) {
      addKeyToList(key, keyList, allKeysList);
    }
    return keyList;
  }

  private void addKeyToList(String key, List keyList, List allKeysList) {
    if (!allKeysList.contains(key)) {
      keyList.add(key);
      allKeysList.add(key);
    }
  }

  /**
   * Type 2 opens a cue card in the help center, and only when the help system is a
   * `JDevHelpSystemImpl` with a library. Type 3 opens the topic's target URL in a browser. Every
   * other type goes to the help system's `showTopic`. A null topic, such as from a header row, is
   * ignored.
   */
  private void showTopic(MultipleTypeTopic topic) {

    // This code handles topic links for views.

    if (topic != null) {
      int topicType = topic.getTopicType();
      switch(topicType) {
        case 2:
          HelpSystem helpSys = HelpSystem.getHelpSystem();
          if (helpSys != null && helpSys instanceof JDevHelpSystemImpl) {
            JDevHelpSystemImpl helpSysImpl = (JDevHelpSystemImpl)helpSys;
            Library library = helpSysImpl.getLibrary();
            if (library != null) {
              HelpCenterWindow hcw = HelpCenterWindow.getInstance();
              hcw.showCueCardSetForId(topic.getCueCardId());
            }
          }


          break;
        case 3:
          // open the target in a web browser
          try {
            URL url = topic.getTarget().getURL();
            BrowserRunner.getBrowserRunner().runBrowserOnURL(url, null, null);


          } catch (MalformedURLException mue) {
            // should not happen
            oracle.ide.util.Assert.println("Error in DynamicLinksNavigator.actionPerformed() caught MalformedURLException");
          }
          break;

        default:
          // Display the topic in the help window
          helpSys = HelpSystem.getHelpSystem();
          // Unlike case 2, this cast is not guarded by an `instanceof` check.
          JDevHelpSystemImpl jHelpSys = (JDevHelpSystemImpl)helpSys;
          jHelpSys.showTopic(topic);
          break;
      }

    }
  }

  /**
   * Runs only when the tree shows no rows. The viewport is swapped to the message label once;
   * _labelAdded keeps it from being set again until the tree has rows again. The view section is
   * then filled from the DefaultTopicList entry, if the map has one.
   */
  private void provideDefaultTopics() {

    // Swaps the tree back in once rows exist again, such as after a later view produced links.
    if (_labelAdded && _tree.getRowCount() > 0) {
      _scrollPane.setViewportView(_tree);
      _labelAdded = false;
    }

    if (_tree.getRowCount() == 0) {

      if (!_labelAdded) {
        _label.setBorder(new EmptyBorder(5, 5, 5, 5));
        _scrollPane.setViewportView(_label);
        _labelAdded = true;
      }

      DynamicLinkTreeNodeData nodeData = (DynamicLinkTreeNodeData)_viewTopNode.getUserObject();
      // Relabels the view header before filling it with the default entry's topics.
      nodeData.setLabel(HelpArb.getString(95));

      List topicList = getDefaultTopicList();

      if (topicList != null) {
        int listLen = topicList.size();
        MultipleTypeTopic mTopic = null;
        for (int j=0; j < listLen; j++) {
          mTopic = (MultipleTypeTopic)topicList.get(j);
          DynamicLinkTreeNodeData data = new DynamicLinkTreeNodeData(mTopic);
          DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(data);
          _treeModel.insertNodeInto(childNode, _viewTopNode, _viewTopNode.getChildCount());
        }

        _treeModel.nodeChanged(_viewTopNode);

        if (_viewTopNode.getParent() == null) {
          // `Math.min` keeps the index within the root's current child count; for an empty root,
          // the header goes in at 0.
          _treeModel.insertNodeInto(_viewTopNode, _rootNode, Math.min(VIEW_DATA, _rootNode.getChildCount()));
          _tree.expandPath(new TreePath(_viewTopNode.getPath()));
        } else if (!_tree.isCollapsed(new TreePath(_viewTopNode.getPath()))) {
          _tree.expandPath(new TreePath(_viewTopNode.getPath()));
        }

      }
    }
  }

  /**
   * Returns null when there is no map or the map has no `DefaultTopicList` entry.
   */
  private List getDefaultTopicList() {
    DynamicLinkEntry entry = getEntryForKey(DEFAULT_ENTRY_KEY);
    List topicList = null;
    if (entry != null) {
      topicList = entry.getTopicList();
    }
    return topicList;
  }

  /**
   * Replaces `_currentView` before `handleView` runs; when `handleView` exits early, this view is
   * still recorded but no selection listener is attached to it.
   */
  public void activeViewChanged(ActiveViewEvent e) {
    View view = e.getNewView();
    removeViewListeners();
    _currentView = view;
    handleView(view);
  }

  /**
   * Refreshes only the selection and document sections, because the view itself has not changed
   * and its section stays valid.
   */
  public void viewSelectionChanged(ViewSelectionEvent e) {

    if (getPinState()) {
      return;  // don't change links view contents if pinned.
    }

    View view = e.getView();
    View lastActiveView = Ide.getMainWindow().getLastActiveView();
    // Ignores selection events from views other than the one the IDE last reported as active.
    if (view != lastActiveView) {
      return;  // don't change links view unless view was the last active view
    }

    // A fresh shared list, so the de-duplication starts over and ignores the view keys built
    // earlier by `handleView`.
    List allKeysList = new ArrayList();
    List docKeyList = buildDocumentKeyList(view, allKeysList);
    List selectionKeyList = buildSelectionKeyList(view, allKeysList);

    updateNodeForKey(_selectionTopNode, selectionKeyList, SELECTION_DATA);
    updateNodeForKey(_documentTopNode, docKeyList, DOCUMENT_DATA);

    updateDebugNode(_selectionDebugNode, selectionKeyList);
    updateDebugNode(_documentDebugNode, docKeyList);
  }

  /**
   * User object of every tree node: it holds a plain label for headers, More nodes and debug keys,
   * or a topic for links.
   */
  private static class DynamicLinkTreeNodeData {
    private String _label;
    private MultipleTypeTopic _topic;

    public DynamicLinkTreeNodeData(String label) {
      _label = label;
    }

    public DynamicLinkTreeNodeData(MultipleTypeTopic topic) {
      _topic = topic;
    }

    /**
     * A topic's label takes precedence, so `setLabel` on a topic-backed node does not change what
     * is displayed.
     */
    public String toString() {
      if (_topic==null) {
        return _label;
      } else {
        return _topic.getLabel();
      }
    }

    /**
     * Delegates to `toString` so the renderer and `JTree`'s default text conversion agree.
     */
    public String getLabel() {
      return toString();
    }

    public void setLabel(String label) {
      _label = label;
    }

    public MultipleTypeTopic getTopic() {
      return _topic;
    }

  }

  /**
   * Uses an open-folder icon for expanded nodes and a folder icon for collapsed ones; link rows
   * get an icon chosen by topic type.
   */
  private static class DynamicLinkTreeCellRenderer extends DefaultTreeCellRenderer {
    public DynamicLinkTreeCellRenderer() {
      super();
      super.setOpenIcon(IdeArb.getIcon(54));
      super.setClosedIcon(OracleIcons.getIcon("folder.png"));
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value,
      boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

      super.getTreeCellRendererComponent(tree, value,
                                         sel, expanded, leaf, row, hasFocus);

      if (value != null) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        DynamicLinkTreeNodeData data = (DynamicLinkTreeNodeData)node.getUserObject();

        // The tool tip repeats the label so that text too long for the panel width can still be
        // read.
        this.setToolTipText(data.getLabel());
        this.setText(data.getLabel());

        MultipleTypeTopic mTopic = data.getTopic();

        // pick the icon by topic type
        if (mTopic != null) {
          int type = mTopic.getTopicType();
          if (type == 2) {
            this.setIcon(OracleIcons.getIcon("cuecard.png")); // NOTRANS
          } else if (type == 3) {
            this.setIcon(HelpArb.getIcon(85));
          } else if (type == 6) {
            this.setIcon(HelpArb.getIcon(87));
          } else {
            this.setIcon(OracleIcons.getIcon("file.png")); // NOTRANS
          }
        }
      }

      return this;
    }
  }

  /**
   * Only double clicks open a link, and only when the click lands on a row whose node carries a
   * topic.
   */
  private class LinkMouseInputAdapter extends MouseInputAdapter {

    public void mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2) {
        MultipleTypeTopic topic = getTopic(e);
        if (topic != null) {
          showTopic(topic);
        }
      }
    }

    private MultipleTypeTopic getTopic(MouseEvent e) {
      JTree tree = (JTree)e.getComponent();
      // Returns null for clicks below the last row or in the empty space outside the rows.
      TreePath treePath = tree.getPathForLocation(e.getX(), e.getY());
      if (treePath != null) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                                            treePath.getLastPathComponent();
        if (node != null) {
          DynamicLinkTreeNodeData data = (DynamicLinkTreeNodeData)node.getUserObject();
          return data.getTopic();
        }
      }
      return null;
    }
  }

  /**
   * Acts on the current selection rather than on a mouse position, for the Space and Enter
   * bindings.
   */
  private class PressAction extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
      JTree tree = (JTree)e.getSource();
      TreePath treePath = tree.getSelectionPath();
      if (treePath == null) {
        return;
      }
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                                          treePath.getLastPathComponent();
      DynamicLinkTreeNodeData data = (DynamicLinkTreeNodeData)node.getUserObject();
      MultipleTypeTopic topic = data.getTopic();
      showTopic(topic);
    }
  }

  // Dummy view that's used for the actions in the navigator's toolbar.
  private class DummyView extends View {
    public Component getGUI() {
      return null;
    }
  }

  /**
   * Listens on both press and release because whether an event counts as a popup trigger depends
   * on the platform. It shows the help window's context menu.
   */
  private static class GoToMouseAdapter extends MouseAdapter {
    @Override
    public void mousePressed(MouseEvent e) {
      triggerPopup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
      triggerPopup(e);
    }

    private void triggerPopup(MouseEvent e) {
      if (e.isPopupTrigger()) {
        // Uses `getInstance` rather than `peekInstance`, so a right-click here can create the help
        // center window if it is missing.
        HelpCenterWindow hcw = HelpCenterWindow.getInstance();
        hcw.getHelpWindow().getContextMenu().show(Context.newIdeContext(hcw.getHelpWindow(), e));
      }
    }
  }
}
