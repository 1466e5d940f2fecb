package oracle.jdeveloper.cmt;

/**
 * A view of a component's subcomponents as a tree (for example their containment).
 */
public interface CmtModel
{
  String getName();

  CmtModelNode getRoot();
}
