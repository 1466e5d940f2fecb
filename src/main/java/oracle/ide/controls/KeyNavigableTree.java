package oracle.ide.controls;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

/**
 * A tree in which typing the start of a row's text selects that row (JTree's own prefix search).
 */
public class KeyNavigableTree extends JTree
{
  public KeyNavigableTree(TreeModel model)
  {
    super(model);
  }
}
