package oracle.ideimpl.navigator.delete.ui;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * UI helpers of the delete dialogs.
 */
public final class UIUtils
{
  private UIUtils()
  {
  }

  /** A tree showing a failure: its message at the root, the stack trace lines below. */
  public static JTree createErrorTree(Throwable t)
  {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(t.toString());
    StringWriter trace = new StringWriter();
    t.printStackTrace(new PrintWriter(trace));
    for (String line : trace.toString().split("\\R"))
    {
      if (line.trim().startsWith("at "))
        root.add(new DefaultMutableTreeNode(line.trim()));
    }
    return new JTree(root);
  }
}
