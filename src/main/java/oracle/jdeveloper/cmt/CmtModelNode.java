package oracle.jdeveloper.cmt;

import javax.swing.tree.TreeNode;

import oracle.ide.model.Element;

/**
 * A node of a component model: it stands for a subcomponent.
 */
public interface CmtModelNode extends TreeNode, Element
{
  CmtSubcomponent getSubcomponent();

  CmtModel getCmtModel();
}
