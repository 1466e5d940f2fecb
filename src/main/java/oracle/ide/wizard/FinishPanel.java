package oracle.ide.wizard;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import oracle.ide.panels.DefaultTraversablePanel;

/**
 * The last page of a wizard: a summary of what it will do.
 */
public class FinishPanel extends DefaultTraversablePanel
{
  private final JPanel _finish = new JPanel(new BorderLayout());

  public FinishPanel()
  {
    super();
    setLayout(new BorderLayout());
    add(_finish, BorderLayout.CENTER);
  }

  public Component getFinishComponent()
  {
    return _finish;
  }

  /** A summary tree under a root with the text, placed in the finish component. */
  protected JTree createSummaryTree(String rootText)
  {
    JTree tree = new JTree(new DefaultMutableTreeNode(rootText));
    _finish.add(new JScrollPane(tree), BorderLayout.CENTER);
    return tree;
  }
}
