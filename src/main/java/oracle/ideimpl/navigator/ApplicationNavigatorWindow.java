/*
 * Shows the open applications as a tree in which a node's children are listed only when it is
 * expanded or searched through, and again when its element reports a child added or removed. Nodes
 * already shown stay when their children are relisted. Mouse presses focus the tree, open the
 * context menu or run the default action, and getContext turns the tree selection into the Context
 * that the menu, delete handling and command updates use.
 */
package oracle.ideimpl.navigator;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.ContextMenuListenersHook;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.EditorManager;
import oracle.ide.explorer.TNode;
import oracle.ide.model.ContentLevel;
import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.ide.model.Node;
import oracle.ide.model.Observer;
import oracle.ide.model.Project;
import oracle.ide.model.Subject;
import oracle.ide.model.UpdateMessage;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.DeleteActionHandler;
import oracle.ide.navigator.DeleteHandlerService;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ideimpl.resource.IdeImplArb;

/**
 * The application navigator's window: a tree of the open applications, their projects and each
 * project's files (as ContentLevel lists a project's content). A node's children are listed when
 * it expands, and again when its element reports a child added or removed. Its context menu gets
 * the listeners the manifests declare for the site "navigator" and those added to it; a double
 * click opens a file; Delete (command 20) runs the delete handler of the selection.
 */
final class ApplicationNavigatorWindow extends NavigatorWindow
  implements Controller, ContextMenuListener, Observer
{
  /**
   * The manager's getDockable compares view ids with this value.
   */
  static final String VIEW_ID = ApplicationNavigatorManager.VIEW_TYPE + ".Applications";
  private static final String MENU_SITE = "navigator";
  private static final int DELETE_CMD_ID = 20;

  private final NavigatorManager _manager;
  /**
   * The root's data is Ide.getWorkspaces(); the root is hidden, so its children are the top rows.
   */
  private final NavigatorTNode _root = new NavigatorTNode(Ide.getWorkspaces());
  /**
   * With asksAllowsChildren set to true, a node's allowsChildren decides whether it is a leaf, so
   * a folder shows an expand handle before its children have been listed.
   */
  private final DefaultTreeModel _model = new DefaultTreeModel(_root, true);
  private final JTree _tree = new JTree(_model);
  private final JScrollPane _gui = new JScrollPane(_tree);
  private ContextMenu _menu;

  ApplicationNavigatorWindow(NavigatorManager manager)
  {
    super(VIEW_ID);
    _manager = manager;
    _tree.setRootVisible(false);
    _tree.setShowsRootHandles(true);
    // Only the top level is listed up front; deeper levels are listed on expansion.
    load(_root);
    _tree.addTreeWillExpandListener(new TreeWillExpandListener()
      {
        public void treeWillExpand(TreeExpansionEvent e)
        {
          // Each expansion relists the node's children, so they are always current when the node
          // opens.
          load((NavigatorTNode) e.getPath().getLastPathComponent());
        }

        public void treeWillCollapse(TreeExpansionEvent e)
        {
        }
      });
    _tree.addMouseListener(new MouseAdapter()
      {
        public void mousePressed(MouseEvent e)
        {
          mouse(e);
        }

        public void mouseReleased(MouseEvent e)
        {
          mouse(e);
        }
      });
  }

  private void mouse(MouseEvent e)
  {
    // a press with any button makes the navigator the active view, as the tree's left press does
    if (e.getID() == MouseEvent.MOUSE_PRESSED)
      _tree.requestFocusInWindow();
    // The popup trigger is checked on both press and release because platforms differ on which
    // event carries it.
    if (e.isPopupTrigger())
    {
      TreePath path = _tree.getPathForLocation(e.getX(), e.getY());
      // Right-clicking an unselected row selects only that row, while right-clicking inside the
      // selection keeps a multiple selection.
      if (path != null && !_tree.isPathSelected(path))
        _tree.setSelectionPath(path);
      getContextMenu().show(getContext(e));
    }
    else if (e.getID() == MouseEvent.MOUSE_PRESSED && e.getClickCount() == 2)
    {
      Context context = getContext(e);
      if (!getContextMenu().fireDefaultAction(context) && context.getNode() != null
          && !context.getNode().mayHaveChildren())
        EditorManager.getEditorManager().openDefaultEditorInFrame(context.getNode().getURL());
    }
  }

  /** Lists the children of the tree node's element again, and follows the element's changes. */
  private void load(NavigatorTNode tnode)
  {
    Element element = (Element) tnode.getUserObject();
    if (element instanceof Subject)
      ((Subject) element).attach(this);
    List children = new ArrayList();
    // A project's children come from ContentLevel; any other element lists its own children.
    if (element instanceof Project)
    {
      Context context = new Context();
      context.setProject((Project) element);
      ContentLevel.initChildren(context, children);
    }
    else
    {
      for (Iterator it = element.getChildren(); it.hasNext(); )
        children.add(it.next());
    }
    // the tree nodes of the children still there stay
    Map<Object, NavigatorTNode> kept = new HashMap<Object, NavigatorTNode>();
    for (int i = 0; i < tnode.getChildCount(); i++)
      kept.put(((NavigatorTNode) tnode.getChildAt(i)).getUserObject(), (NavigatorTNode) tnode.getChildAt(i));
    tnode.removeAllChildren();
    for (Object child : children)
      tnode.add(kept.containsKey(child) ? kept.get(child) : new NavigatorTNode((Element) child));
    // The model is told that the node's whole subtree changed, since both its order and its
    // members may differ.
    _model.nodeStructureChanged(tnode);
  }

  public void update(final Object observed, UpdateMessage change)
  {
    // Only child added and child removed messages change the tree.
    if (change.getMessageID() != UpdateMessage.CHILD_ADDED && change.getMessageID() != UpdateMessage.CHILD_REMOVED)
      return;
    // The reload is posted to the event thread because update may be called from any thread.
    SwingUtilities.invokeLater(new Runnable()
      {
        public void run()
        {
          for (Enumeration e = _root.breadthFirstEnumeration(); e.hasMoreElements(); )
          {
            NavigatorTNode tnode = (NavigatorTNode) e.nextElement();
            // The element is matched by identity, and only the first node found breadth-first is
            // relisted.
            if (tnode.getUserObject() == observed)
            {
              load(tnode);
              break;
            }
          }
        }
      });
  }

  public NavigatorManager getManager()
  {
    return _manager;
  }

  /** Selects the node of the context's node, listing the children of the nodes on the way. */
  public void openContext(Context context)
  {
    // find lists unloaded branches as it descends, so an element can be found even if its parents
    // were never expanded.
    NavigatorTNode tnode = find(_root, context.getNode());
    if (tnode != null)
    {
      TreePath path = new TreePath(tnode.getPath());
      _tree.scrollPathToVisible(path);
      _tree.setSelectionPath(path);
      show();
    }
  }

  private NavigatorTNode find(NavigatorTNode tnode, Element element)
  {
    // Matching is by identity, not by equals.
    if (tnode.getUserObject() == element)
      return tnode;
    // Only nodes with no children listed yet are loaded, so a search for an element that is absent
    // lists every branch.
    if (tnode.getAllowsChildren() && tnode.getChildCount() == 0)
      load(tnode);
    for (int i = 0; i < tnode.getChildCount(); i++)
    {
      NavigatorTNode found = find((NavigatorTNode) tnode.getChildAt(i), element);
      if (found != null)
        return found;
    }
    return null;
  }

  public Component getGUI()
  {
    return _gui;
  }

  public String getTabName()
  {
    return IdeImplArb.getString(143);
  }

  /**
   * The selected elements (with their tree nodes under "explorer-tnodes"), and the application,
   * project and node of the first one.
   */
  public Context getContext(EventObject event)
  {
    Context context = super.getContext(event);
    List<Element> selection = new ArrayList<Element>();
    List<TNode> tnodes = new ArrayList<TNode>();
    TreePath[] paths = _tree.getSelectionPaths();
    // getSelectionPaths returns null when nothing is selected, and the loop condition covers that
    // case.
    for (int i = 0; paths != null && i < paths.length; i++)
    {
      NavigatorTNode tnode = (NavigatorTNode) paths[i].getLastPathComponent();
      tnodes.add(tnode);
      selection.add((Element) tnode.getUserObject());
    }
    context.setSelection(selection.toArray(new Element[selection.size()]));
    context.setProperty("explorer-tnodes", tnodes.toArray(new TNode[tnodes.size()]));
    // The workspace and project are taken from the first selected path, checking the node itself
    // first and then its ancestors.
    if (!tnodes.isEmpty())
    {
      NavigatorTNode workspace = ((NavigatorTNode) tnodes.get(0)).find(Workspace.class);
      NavigatorTNode project = ((NavigatorTNode) tnodes.get(0)).find(Project.class);
      context.setWorkspace(workspace != null ? (Workspace) workspace.getUserObject() : null);
      context.setProject(project != null ? (Project) project.getUserObject() : null);
      // The node is set only when the first selected element is a Node.
      context.setNode(selection.get(0) instanceof Node ? (Node) selection.get(0) : null);
    }
    return context;
  }

  public Controller getController()
  {
    return this;
  }

  public synchronized ContextMenu getContextMenu()
  {
    if (_menu == null)
    {
      _menu = new ContextMenu();
      // Listeners declared in the manifests for the navigator site are added before this window's
      // own listener.
      ContextMenuListenersHook hook = (ContextMenuListenersHook) ExtensionRegistry.getExtensionRegistry().getHook(ContextMenuListenersHook.ELEMENT);
      _menu.addContextMenuListener(hook != null ? hook.getListener(MENU_SITE) : null);
      _menu.addContextMenuListener(this);
    }
    return _menu;
  }

  public void menuWillShow(ContextMenu popup)
  {
    // A Delete item for this window's delete command is added each time the menu shows.
    popup.add(popup.createMenuItem(IdeAction.get(DELETE_CMD_ID, null, IdeImplArb.getString(128), null, null, null, null, true)));
  }

  public void menuWillHide(ContextMenu popup)
  {
  }

  public boolean handleDefaultAction(Context context)
  {
    // Returning false lets a double click fall through to opening the file in mouse.
    return false;
  }

  public boolean update(IdeAction action, Context context)
  {
    if (action.getCommandId() != DELETE_CMD_ID)
      return false;
    // Delete is enabled whenever at least one element is selected.
    action.setEnabled(context.getSelection().length > 0);
    return true;
  }

  /**
   * Delete: the handler of the selection asks; erasing deletes through it, removing takes the
   * elements out of the folders that hold them in the tree.
   */
  public boolean handleEvent(IdeAction action, Context context)
  {
    if (action.getCommandId() != DELETE_CMD_ID)
      return false;
    DeleteActionHandler handler = DeleteHandlerService.createDeleteHandler(context);
    // With no handler for the selection the command is taken as handled and nothing happens.
    if (handler == null)
      return true;
    DeleteActionHandler.DeleteOption option = handler.clarifyToDeleteOrToRemoveFromParentContainer(Ide.getMainWindow());
    if (option == DeleteActionHandler.DeleteOption.EraseFromDisk)
      handler.doit();
    else if (option == DeleteActionHandler.DeleteOption.RemoveFromParent)
    {
      // This relies on the explorer-tnodes property that getContext sets, so the context has to
      // come from this window.
      for (TNode tnode : (TNode[]) context.getProperty("explorer-tnodes"))
      {
        Element element = (Element) ((NavigatorTNode) tnode).getUserObject();
        // The element is removed from the data of its tree parent, which is taken to be a Folder.
        Folder owner = (Folder) ((NavigatorTNode) ((NavigatorTNode) tnode).getParent()).getUserObject();
        // The child-removed message is fired only when removal succeeded, and it leads update to
        // relist the parent's node.
        if (owner.remove(element))
          UpdateMessage.fireChildRemoved((Subject) owner, element);
      }
    }
    return true;
  }

  /** A tree node of the window; its data is an Element. */
  private static class NavigatorTNode extends DefaultMutableTreeNode implements TNode
  {
    NavigatorTNode(Element element)
    {
      // An element that may have children gets an expand handle even before its children are
      // listed.
      super(element, element.mayHaveChildren());
    }

    public TNode getAncestor(Class dataClass)
    {
      // getAncestor starts at the parent and find starts at this node; the two alternate up to the
      // root, whose parent is null, ending with null.
      return getParent() instanceof NavigatorTNode ? ((NavigatorTNode) getParent()).find(dataClass) : null;
    }

    /** This node, or the nearest above it, whose data is of the class (null: none). */
    NavigatorTNode find(Class dataClass)
    {
      return dataClass.isInstance(getUserObject()) ? this : (NavigatorTNode) getAncestor(dataClass);
    }
  }
}
