// Stand-in for the help engine library (oracle.help): the table of contents of a library's books (their
// views of this class's type) as a tree. Selecting an entry tells the listeners; double-click or Enter activates it.
package oracle.help.navigator.tocNavigator;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import oracle.help.common.SimpleTopic;
import oracle.help.common.Topic;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.library.Library;
import oracle.help.navigator.Navigator;

public class TOCNavigator extends Navigator
{
  private final TopicTreeNode _root = new TopicTreeNode(new SimpleTopic(null, null));
  private final DefaultTreeModel _model = new DefaultTreeModel(_root);
  private final JTree _tree = new JTree(_model);

  public TOCNavigator(Library library, String label)
  {
    initialize(label, getViewsOfType(library, TOCNavigator.class.getName()));

    _tree.setRootVisible(false);
    _tree.setShowsRootHandles(true);
    _tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    _tree.addTreeSelectionListener(new TreeSelectionListener()
    {
      public void valueChanged(TreeSelectionEvent e)
      {
        if (getCurrentSelection() != null)
          fireTopicSelected(getCurrentSelection());
      }
    });
    _tree.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        if (e.getClickCount() == 2 && _tree.getPathForLocation(e.getX(), e.getY()) != null)
          _activate();
      }
    });
    _tree.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "activateTopic");
    _tree.getActionMap().put("activateTopic", new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        _activate();
      }
    });
    setLayout(new BorderLayout());
    add(new JScrollPane(_tree), BorderLayout.CENTER);
  }

  /**
   * Fills the tree with the table of contents of every view, in library order.
   */
  protected void loadViews() throws IOException
  {
    for (View view : getViews())
    {
      TopicTreeNode toc = (TopicTreeNode)view.getViewData();
      for (int i = 0; i < toc.getChildCount(); i++)
        _root.add(_copy((TopicTreeNode)toc.getChildAt(i)));
    }
    _model.reload();
    for (int i = 0; i < _root.getChildCount(); i++)
      _tree.expandPath(new TreePath(((TopicTreeNode)_root.getChildAt(i)).getPath()));
  }

  protected JTree getTree()
  {
    return _tree;
  }

  public TopicTreeNode getCurrentSelectionNode()
  {
    TreePath path = _tree.getSelectionPath();
    return path == null ? null : (TopicTreeNode)path.getLastPathComponent();
  }

  public Topic getCurrentSelection()
  {
    TopicTreeNode node = getCurrentSelectionNode();
    return node == null ? null : node.getTopic();
  }

  /**
   * Selects the first entry that leads to the page of the URL (its anchor ignored).
   */
  public void selectMatchingTopic(URL url)
  {
    Enumeration e = _root.preorderEnumeration();
    while (e.hasMoreElements())
    {
      TopicTreeNode node = (TopicTreeNode)e.nextElement();
      Topic topic = node.getTopic();
      try
      {
        if (topic != null && topic.hasTarget() && topic.getTarget().getURL().sameFile(url))
        {
          TreePath path = new TreePath(node.getPath());
          _tree.setSelectionPath(path);
          _tree.scrollPathToVisible(path);
          return;
        }
      }
      catch (MalformedURLException ex)
      {
        // an entry without a page
      }
    }
  }

  private void _activate()
  {
    Topic topic = getCurrentSelection();
    if (topic != null)
      fireTopicActivated(topic);
  }

  private static TopicTreeNode _copy(TopicTreeNode node)
  {
    TopicTreeNode copy = new TopicTreeNode(node.getTopic());
    for (int i = 0; i < node.getChildCount(); i++)
      copy.add(_copy((TopicTreeNode)node.getChildAt(i)));
    return copy;
  }
}
