package oracle.ideimpl.navigator.delete.ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * What erasing projects from disk deletes, as a tree: the projects, each with its folders. The
 * content folders have check boxes; unchecking one keeps it on disk (getExcludedURLs).
 */
public final class IdeModelTree
{
  /** A line of the tree: a label, and for a content folder its URL and check state. */
  static final class Item
  {
    final String label;
    final URL url;
    boolean included = true;

    Item(String label, URL url)
    {
      this.label = label;
      this.url = url;
    }

    boolean isOptional()
    {
      return url != null;
    }

    public String toString()
    {
      return label;
    }
  }

  private final DefaultMutableTreeNode _root;
  private final JTree _tree;

  IdeModelTree(DefaultMutableTreeNode root)
  {
    _root = root;
    _tree = new JTree(root);
    _tree.setRootVisible(false);
    _tree.setShowsRootHandles(true);
    for (int i = 0; i < _tree.getRowCount(); i++)
      _tree.expandRow(i);
    final JCheckBox check = new JCheckBox();
    check.setOpaque(false);
    _tree.setCellRenderer(new DefaultTreeCellRenderer()
    {
      public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
                                                    boolean expanded, boolean leaf, int row,
                                                    boolean hasFocus)
      {
        Object item = ((DefaultMutableTreeNode) value).getUserObject();
        if (item instanceof Item && ((Item) item).isOptional())
        {
          check.setText(((Item) item).label);
          check.setSelected(((Item) item).included);
          return check;
        }
        return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
      }
    });
    _tree.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        TreePath path = _tree.getPathForLocation(e.getX(), e.getY());
        Object item = path != null
          ? ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject() : null;
        if (item instanceof Item && ((Item) item).isOptional())
        {
          ((Item) item).included = !((Item) item).included;
          _tree.repaint();
        }
      }
    });
  }

  public JTree getTree()
  {
    return _tree;
  }

  /** Whether there are content folders the user may keep. */
  public boolean hasOptionalItems()
  {
    return !optionalItems().isEmpty();
  }

  /** The content folders the user unchecked. */
  public List<URL> getExcludedURLs()
  {
    List<URL> urls = new ArrayList<URL>();
    for (Item item : optionalItems())
    {
      if (!item.included)
        urls.add(item.url);
    }
    return urls;
  }

  private List<Item> optionalItems()
  {
    List<Item> items = new ArrayList<Item>();
    for (Enumeration e = _root.depthFirstEnumeration(); e.hasMoreElements(); )
    {
      Object item = ((DefaultMutableTreeNode) e.nextElement()).getUserObject();
      if (item instanceof Item && ((Item) item).isOptional())
        items.add((Item) item);
    }
    return items;
  }

  /** "App.jpr" gives "App"; a name without an extension stays as it is. */
  public static String trimExtension(String name)
  {
    int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }
}
