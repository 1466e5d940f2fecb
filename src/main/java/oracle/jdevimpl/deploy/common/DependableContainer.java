package oracle.jdevimpl.deploy.common;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.model.Dependable;
import oracle.ide.util.Assert;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;
import oracle.jdeveloper.deploy.common.Interdependency;
import oracle.jdeveloper.deploy.dt.AbstractHashDependable;

/**
 * This class implements a hash structure based container for a list
 * of dependables. It is useful in classes that handle dependencies.
 * DependableContainer implements Interdependency.
 */
public class DependableContainer
  extends HashStructureAdapter implements Interdependency
{
  /**
   * Construct an instance of an dependencable container
   */
  public DependableContainer()
  {
    this(HashStructure.newInstance());
  }


  /**
   * Construct an instance of an dependencable container
   * initialized from a set of HashStructure
   */
  public DependableContainer(HashStructure hash)
  {
    super(hash);
    // The live list is rebuilt from the stored list on every construction.
    initDependencyList();
  }
  
  /**
   * create an Dependencies from the dependencies in the hashstructure 
   */
  private void initDependencyList()
  {
    ListStructure list = _hash.getListStructure(DEPENDENCY_KEY);
    _dependencyList = new ArrayList();
    _storedList = new ArrayList();
    if (list != null)
    {
      for (int i=0, n=list.size(); i < n; i++)
      {
        HashStructure dependableHash = (HashStructure)list.get(i);
        try
        {
          Dependable dependable = 
            AbstractHashDependable.createDependable(dependableHash);
          _dependencyList.add(dependable);
          _storedList.add(dependable);
        }
        catch (Exception e)
        {
          // An entry that cannot be turned into a dependable is logged and left out of the live
          // list, but it stays in the stored list.
          _storedList.add(null);
          e.printStackTrace();
        }
      }
      
    }
  }
  
  // Interdependeny API methods
  public Iterator<Dependable> getDependencies()
  {
    return _dependencyList.iterator();
  }
  
  public void addDependency(Dependable dependable)
  {
    // Only these dependables have a hash structure that can be stored in the list.
    Assert.check(
      dependable instanceof AbstractHashDependable,
        "The dependable is not an instance of AbstractHashDependable " +
        "and is therefore not supported by this DependableContainer.");
      
    // Adding an equal dependable again first removes the old entry. There are no duplicates, and a
    // re-added entry moves to the end.
    if (_dependencyList.contains(dependable))
    {
      removeDependency(dependable);
    }
    
    // construct the list we need to add
    ListStructure list = _hash.getOrCreateListStructure(DEPENDENCY_KEY);
    list.add(((AbstractHashDependable)dependable).getHashStructure());
    _dependencyList.add(dependable);
    _storedList.add(dependable);
  }
  
  private int getDependableIndex(Dependable dependable)
  {
    return _dependencyList.indexOf(dependable);
  }
  
  public Dependable removeDependency(Dependable dependable)
  {
    ListStructure list = _hash.getListStructure(DEPENDENCY_KEY);
    // The stored list may hold entries that are missing from the live list, so its index is taken
    // from a mirror that keeps a null in their place. With no list, nothing was ever added, so the
    // index is -1 and the null list is not touched.
    int index = getDependableIndex(dependable);
    if (index != -1)
    {
      int storedIndex = _storedList.indexOf(dependable);
      list.remove(storedIndex);
      _storedList.remove(storedIndex);
      _dependencyList.remove(index);
    }
    // The argument is returned whether or not it was present.
    return dependable;
  }
  
  // internal cache
  private List _dependencyList;
  private List _storedList;
  public static String DEPENDENCY_KEY = "dependencyList";
}
