package oracle.ide.explorer;

/**
 * A node of a navigator or structure tree.
 */
public interface TNode
{
  /** The nearest node above this one whose data is of the class, or null. */
  TNode getAncestor(Class dataClass);
}
