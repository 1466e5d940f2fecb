/*
 * Joins several structure models into one Swing tree model under a synthetic root whose children
 * are, in list order, the roots of the held models. The models list is the shared state. Each add,
 * remove or clear changes the list and then calls reload so tree listeners rebuild. The Root node
 * recomputes its children from the list on every call and skips models that have no root.
 */
package oracle.jdevimpl.cmtimpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import oracle.jdeveloper.cmt.CmtModel;
import oracle.jdeveloper.cmt.CmtSubcomponent;

/**
 * The models of a component's structure as one tree: its root's children are the models' roots.
 */
final class UberModel extends DefaultTreeModel
{
  private final List<CmtModel> _models = new ArrayList<CmtModel>();

  UberModel()
  {
    // DefaultTreeModel takes a root in its constructor, but Root is an inner class that needs this
    // instance, so null is passed here and the root is set right after.
    super( null );
    setRoot( new Root() );
  }

  void clear()
  {
    _models.clear();
    // Every change to the list ends in reload, because Root holds no children of its own and
    // listeners only see the new shape after it.
    reload();
  }

  int getModelCount()
  {
    return _models.size();
  }

  /** Adds the model before aheadOf (at the end when aheadOf is null or absent). */
  void addModel( CmtModel model, CmtModel aheadOf )
  {
    // Example: with models [A, B] and aheadOf B, indexOf gives 1 and the model goes between A and
    // B. With aheadOf null or not held the index is -1, and the model is appended.
    int index = aheadOf != null ? _models.indexOf( aheadOf ) : -1;
    _models.add( index >= 0 ? index : _models.size(), model );
    reload();
  }

  void removeModel( CmtModel model )
  {
    _models.remove( model );
    reload();
  }

  /** The model of this name whose root stands for the subcomponent (any root when it is null). */
  CmtModel getModel( String name, CmtSubcomponent subcomponent )
  {
    // Returns the first match in list order. The subcomponent is compared by identity, so the root
    // must stand for that very object.
    for ( CmtModel model : _models )
      if ( model.getName().equals( name ) &&
           ( subcomponent == null || ( model.getRoot() != null &&
                                       model.getRoot().getSubcomponent() == subcomponent ) ) )
        return model;
    return null;
  }

  CmtModel[] getModels( String name )
  {
    List<CmtModel> list = new ArrayList<CmtModel>();
    for ( CmtModel model : _models )
      if ( model.getName().equals( name ) )
        list.add( model );
    return list.toArray( new CmtModel[list.size()] );
  }

  CmtModel[] getModels()
  {
    return _models.toArray( new CmtModel[_models.size()] );
  }

  private final class Root implements TreeNode
  {
    /**
     * Built anew on each call, so child indexes shift as soon as a model is added, removed or
     * gains or loses a root.
     */
    private List<TreeNode> roots()
    {
      List<TreeNode> roots = new ArrayList<TreeNode>();
      for ( CmtModel model : _models )
        if ( model.getRoot() != null )
          roots.add( model.getRoot() );
      return roots;
    }

    public TreeNode getChildAt( int index )
    {
      return roots().get( index );
    }

    public int getChildCount()
    {
      return roots().size();
    }

    public TreeNode getParent()
    {
      return null;
    }

    public int getIndex( TreeNode node )
    {
      return roots().indexOf( node );
    }

    public boolean getAllowsChildren()
    {
      return true;
    }

    /**
     * Answers from the models list, not from the roots, so models that all lack roots give a
     * non-leaf root with zero children.
     */
    public boolean isLeaf()
    {
      return _models.isEmpty();
    }

    public Enumeration children()
    {
      return Collections.enumeration( roots() );
    }
  }
}
