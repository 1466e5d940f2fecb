/*
 * Builds a JTree under a hidden root with the Recent Files folder first, then a folder node for
 * each file system root, or just the user's home folder when there is exactly one root. Folder
 * nodes are filled on demand: a will-expand event reloads a node's children from its Element, and
 * a change in the recent files cache reloads the Recent Files folder on the event thread. Mouse
 * events drive the context menu, built once with the listener registered for the "filenavigator"
 * site, and double clicks, which run the menu's default action or else open the element's URL.
 * getContext turns the tree selection into the context's elements.
 */
package oracle.dbtools.raptor.filenav;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.ContextMenuListenersHook;
import oracle.ide.controller.Controller;
import oracle.ide.docking.DockableWindow;
import oracle.ide.editor.EditorManager;
import oracle.ide.explorer.TNode;
import oracle.ide.model.Element;
import oracle.ide.model.Locatable;

/**
 * The Files window: a tree with the Recent Files folder and, beside it, the file system roots (the
 * user's home folder where there is one root), whose folders are read when expanded. Its context
 * menu gets the listeners the manifests declare for the site "filenavigator"; a double click opens
 * a file.
 */
public class FileNavigatorWindow extends DockableWindow {
	/**
	 * Gives "FileNavigator.Files", the id that FileNavigatorManager.getDockable matches.
	 */
	static final String VIEW_ID = FileNavigatorManager.VIEW_TYPE + ".Files"; //$NON-NLS-1$
	private static final String MENU_SITE = "filenavigator"; //$NON-NLS-1$

	private final RecentFilesFolder _folder = new RecentFilesFolder();
	/**
	 * Kept in a field so reload can refill and expand this node.
	 */
	private final FileTNode _folderNode = new FileTNode(_folder);
	private final DefaultTreeModel _model = new DefaultTreeModel(new DefaultMutableTreeNode());
	private final JTree _tree = new JTree(_model);
	private final JScrollPane _gui = new JScrollPane(_tree);
	private final Controller _controller = new FileNavigatorContextMenuListener.Controller();
	private ContextMenu _menu;

	FileNavigatorWindow() {
		super(VIEW_ID);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) _model.getRoot();
		root.add(_folderNode);
		File[] roots = File.listRoots();
		// Example: a system whose only root is "/" shows the home folder instead; one with roots
		// C:\ and D:\ shows both.
		if (roots.length == 1) {
			roots = new File[] { new File(System.getProperty("user.home")) }; //$NON-NLS-1$
		}
		for (File dir : roots) {
			root.add(new FileTNode(new FileSystemFolder(dir, dir.getPath())));
		}
		// With this set, a folder node whose children are not loaded yet still shows an expand
		// handle, because FileTNode passes mayHaveChildren as allowsChildren, so the will-expand
		// listener gets to load it.
		_model.setAsksAllowsChildren(true);
		_tree.setRootVisible(false);
		_tree.setShowsRootHandles(true);
		reload();
		RecentFilesTracker.RecentFilesCache.getCache().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Posted to the Swing event thread because reload changes the tree model.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						reload();
					}
				});
			}
		});
		_tree.addTreeWillExpandListener(new TreeWillExpandListener() {
			public void treeWillExpand(TreeExpansionEvent e) {
				// Runs before every expansion, so a folder's children are read afresh each time it
				// is opened.
				load((FileTNode) e.getPath().getLastPathComponent());
			}

			public void treeWillCollapse(TreeExpansionEvent e) {
			}
		});
		_tree.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				// Both press and release are passed on because Swing reports the popup trigger on
				// press on some platforms and on release on others.
				mouse(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				mouse(e);
			}
		});
	}

	private void mouse(MouseEvent e) {
		if (e.isPopupTrigger()) {
			TreePath path = _tree.getPathForLocation(e.getX(), e.getY());
			// Right-clicking an unselected row selects that row alone so the menu acts on it;
			// clicking inside an existing selection keeps the whole selection.
			if (path != null && !_tree.isPathSelected(path)) {
				_tree.setSelectionPath(path);
			}
			getContextMenu().show(getContext(e));
		} else if (e.getID() == MouseEvent.MOUSE_PRESSED && e.getClickCount() == 2) {
			Context context = getContext(e);
			// The menu's default action takes precedence; opening the URL in its default editor is
			// the fallback, and the Recent Files folder is excluded from it even though it is
			// Locatable.
			if (!getContextMenu().fireDefaultAction(context) && context.getElement() instanceof Locatable
					&& !(context.getElement() instanceof RecentFilesFolder)) {
				EditorManager.getEditorManager().openDefaultEditorInFrame(((Locatable) context.getElement()).getURL());
			}
		}
	}

	/** Lists the recent files again, keeping the folder open. */
	private void reload() {
		load(_folderNode);
		// Re-expanded after loading so the Recent Files folder stays open after each refresh.
		_tree.expandPath(new TreePath(_folderNode.getPath()));
	}

	/** Reads the children of the node's folder again. */
	private void load(FileTNode node) {
		// Old children are dropped and rebuilt from the Element's children; nodeStructureChanged
		// then tells the tree that the subtree changed.
		node.removeAllChildren();
		for (Iterator it = ((Element) node.getUserObject()).getChildren(); it.hasNext();) {
			node.add(new FileTNode((Element) it.next()));
		}
		_model.nodeStructureChanged(node);
	}

	@Override
	public Component getGUI() {
		return _gui;
	}

	@Override
	public String getTabName() {
		return FileNavigatorResources.getString("FILES"); //$NON-NLS-1$
	}

	/** The selected elements, with their tree nodes under "explorer-tnodes". */
	@Override
	public Context getContext(EventObject event) {
		Context context = super.getContext(event);
		List<Element> selection = new ArrayList<Element>();
		List<TNode> tnodes = new ArrayList<TNode>();
		TreePath[] paths = _tree.getSelectionPaths();
		// The null check covers an empty selection, for which getSelectionPaths answers null.
		for (int i = 0; paths != null && i < paths.length; i++) {
			// Anything that is not a FileTNode, such as the hidden root, is left out of both
			// lists.
			if (paths[i].getLastPathComponent() instanceof FileTNode) {
				FileTNode tnode = (FileTNode) paths[i].getLastPathComponent();
				tnodes.add(tnode);
				selection.add((Element) tnode.getUserObject());
			}
		}
		context.setSelection(selection.toArray(new Element[selection.size()]));
		// The tree nodes are stored in the same order as the selected elements.
		context.setProperty("explorer-tnodes", tnodes.toArray(new TNode[tnodes.size()])); //$NON-NLS-1$
		return context;
	}

	@Override
	public Controller getController() {
		return _controller;
	}

	@Override
	public synchronized ContextMenu getContextMenu() {
		if (_menu == null) {
			_menu = new ContextMenu();
			// Built on first use; the listener comes from the registry hook for the site
			// "filenavigator", or is null when no hook is registered.
			ContextMenuListenersHook hook = (ContextMenuListenersHook) ExtensionRegistry.getExtensionRegistry().getHook(ContextMenuListenersHook.ELEMENT);
			ContextMenuListener listener = hook != null ? hook.getListener(MENU_SITE) : null;
			_menu.addContextMenuListener(listener);
		}
		return _menu;
	}

	/** A tree node of the window; its data is an Element. */
	private static class FileTNode extends DefaultMutableTreeNode implements TNode {
		FileTNode(Element element) {
			// allowsChildren follows mayHaveChildren, so files show no expand handle while folders
			// do.
			super(element, element.mayHaveChildren());
		}

		public TNode getAncestor(Class dataClass) {
			// Walks up through parent FileTNodes only, returning the nearest one whose element is
			// an instance of dataClass; it stops at the hidden root, a plain
			// DefaultMutableTreeNode, and then answers null.
			for (TreeNode n = getParent(); n instanceof FileTNode; n = n.getParent()) {
				if (dataClass.isInstance(((FileTNode) n).getUserObject())) {
					return (TNode) n;
				}
			}
			return null;
		}
	}
}
