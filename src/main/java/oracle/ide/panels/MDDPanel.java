/*
 * Shows a tree of Navigable nodes beside a card area holding the page of the selected node, topped
 * by a title built from the trailing labels of the selected path. Each selection runs
 * showSelected, which adds the node's page as a card the first time it appears and calls its
 * onEntry at most once per onEntry of this panel. onExit then passes the exit on to the entered
 * pages in the order they were entered. The tree model is rebuilt from the navigables whenever a
 * comparator changes.
 */
package oracle.ide.panels;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import oracle.bali.ewt.help.HelpUtils;

/**
 * A master-detail page: a tree of navigables on the left and the page of the selected one on
 * the right. Each page is entered when it is first shown; leaving the panel leaves every page
 * that was shown.
 */
public class MDDPanel extends JPanel implements Traversable
{
  private final Navigable[] _navigables;
  private final JTree _tree = new JTree();
  private final JPanel _pages = new JPanel(new CardLayout());
  private final JLabel _title = new JLabel();
  /**
   * Pages whose onEntry has run since this panel's last onEntry, in entry order; onExit walks this
   * list.
   */
  private final List<Traversable> _entered = new ArrayList<Traversable>();
  /**
   * Pages already added as cards, so each component is added to the card panel only once.
   */
  private final Set<Traversable> _added = new HashSet<Traversable>();
  private Comparator<Navigable> _childComparator;
  private Comparator<Navigable> _defaultChildComparator;
  /**
   * Number of trailing labels shown in the title; 1 shows just the selected node's label.
   */
  private int _titleDepth = 1;
  /**
   * Null until onEntry; while null, selecting a node shows its page without entering it.
   */
  private TraversableContext _context;
  private String _helpID;

  public MDDPanel(Navigable[] navigables)
  {
    super(new BorderLayout());
    _navigables = navigables;
    _tree.setRootVisible(false);
    _tree.setShowsRootHandles(true);
    _tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    _tree.addTreeSelectionListener(e -> showSelected());
    _title.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
    JPanel right = new JPanel(new BorderLayout());
    right.add(_title, BorderLayout.NORTH);
    right.add(_pages, BorderLayout.CENTER);
    JScrollPane treeScroll = new JScrollPane(_tree);
    treeScroll.setPreferredSize(new Dimension(200, 400));
    add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScroll, right), BorderLayout.CENTER);
    buildTree();
  }

  /** Orders the top-level navigables. */
  public void setChildComparator(Comparator<Navigable> comparator)
  {
    _childComparator = comparator;
    buildTree();
  }

  /** Orders the children of each navigable. */
  public void setDefaultChildComparator(Comparator<Navigable> comparator)
  {
    _defaultChildComparator = comparator;
    buildTree();
  }

  /** How many labels of the selected path the title shows. */
  public void setTitleDepth(int depth)
  {
    _titleDepth = depth;
  }

  private void buildTree()
  {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    addChildren(root, _navigables, _childComparator);
    _tree.setModel(new DefaultTreeModel(root));
  }

  private void addChildren(DefaultMutableTreeNode parent, Navigable[] navigables, Comparator<Navigable> order)
  {
    // Sorts a clone so the caller's array, including the one held in _navigables, keeps its order.
    Navigable[] sorted = navigables.clone();
    if (order != null)
      Arrays.sort(sorted, order);
    for (Navigable n : sorted)
    {
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(n);
      parent.add(node);
      // Top-level nodes use _childComparator; every deeper level uses _defaultChildComparator.
      addChildren(node, n.getChildNavigables(), _defaultChildComparator);
    }
  }

  public void setTree1SelectionRow(int row)
  {
    _tree.setSelectionRow(row);
  }

  public void setTree1SelectionPath(String[] labels)
  {
    setTree1SelectionPath(labels, false);
  }

  /** Selects the navigable with these labels from the top; with expand its children show. */
  public void setTree1SelectionPath(String[] labels, boolean expand)
  {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) _tree.getModel().getRoot();
    for (String label : labels)
    {
      DefaultMutableTreeNode found = null;
      for (int i = 0; i < node.getChildCount() && found == null; i++)
      {
        DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
        if (label.equals(((Navigable) child.getUserObject()).getShortLabel()))
          found = child;
      }
      if (found == null)
        break;
      node = found;
    }
    // Reached when the labels are empty or the first one matches nothing, so the root is still
    // current: fall back to the first visible row. A partial match instead selects the deepest
    // node that matched.
    if (node.getParent() == null)
    {
      setTree1SelectionRow(0);
      return;
    }
    TreePath path = new TreePath(node.getPath());
    _tree.setSelectionPath(path);
    if (expand)
      _tree.expandPath(path);
  }

  /** The labels of the selected navigable from the top, or null. */
  public String[] getTree1SelectionPath()
  {
    TreePath path = _tree.getSelectionPath();
    if (path == null)
      return null;
    Object[] nodes = path.getPath();
    // Skips the hidden root, which holds no Navigable; a path root, Java, Editor gives {Java,
    // Editor}.
    String[] labels = new String[nodes.length - 1];
    for (int i = 1; i < nodes.length; i++)
      labels[i - 1] = ((Navigable) ((DefaultMutableTreeNode) nodes[i]).getUserObject()).getShortLabel();
    return labels;
  }

  private void showSelected()
  {
    TreePath path = _tree.getSelectionPath();
    if (path == null)
      return;
    Navigable n = (Navigable) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    Traversable page = n.getTraversable();
    String[] labels = getTree1SelectionPath();
    StringBuilder title = new StringBuilder();
    // Keeps the last _titleDepth labels: labels {Java, Editor, Fonts} with depth 2 give the title
    // Editor - Fonts, and a depth above the label count shows them all.
    for (int i = Math.max(0, labels.length - _titleDepth); i < labels.length; i++)
      title.append(title.length() > 0 ? " - " : "").append(labels[i]);
    _title.setText(title.toString());
    // A node without a page class still updates the title but leaves the previous card showing.
    if (page == null)
      return;
    // The card name comes from the page's identity hash, so one page instance keeps mapping to the
    // same card.
    String card = String.valueOf(System.identityHashCode(page));
    if (_added.add(page))
      _pages.add(page.getComponent(), card);
    // Entering waits until this panel has a context, and happens once per page per entry of the
    // panel.
    if (_context != null && !_entered.contains(page))
    {
      _entered.add(page);
      page.onEntry(_context);
    }
    ((CardLayout) _pages.getLayout()).show(_pages, card);
    _helpID = page.getHelpID();
    HelpUtils.setHelpID(this, _helpID);
  }

  public void onEntry(TraversableContext tc)
  {
    _context = tc;
    // Clearing lets pages be entered again on this entry; the selected page is entered at once by
    // showSelected.
    _entered.clear();
    showSelected();
  }

  /** Leaves every page that was entered; the first refusal stops. */
  public void onExit(TraversableContext tc) throws TraversalException
  {
    // Pages are left in the order they were first shown; _entered stays filled, so calling onExit
    // again after a refusal leaves the earlier pages a second time.
    for (Traversable page : _entered)
      page.onExit(tc);
  }

  public Component getComponent()
  {
    return this;
  }

  public String getHelpID()
  {
    return _helpID;
  }
}
