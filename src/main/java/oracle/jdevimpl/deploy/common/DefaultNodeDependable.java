package oracle.jdevimpl.deploy.common;

import java.net.URL;
import java.util.Arrays;
import java.util.Iterator;

import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.task.BackgroundTask;
import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.ide.model.Locatable;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.deploy.common.ArchiveElement;
import oracle.jdeveloper.deploy.common.NodeDependable;
import oracle.jdeveloper.deploy.dt.AbstractHashDependable;

/**
 * Dependable for a Node held in a Folder. Only the node and owner URLs ("sourceURL", "ownerURL")
 * are kept in the hash; the live objects sit in source_ and owner_ and are looked up again by
 * cacheImpl().
 */
public class DefaultNodeDependable extends AbstractHashDependable
                               implements NodeDependable, ArchiveElement
{
  public DefaultNodeDependable(Node node, Folder owner)
  {
    source_ = node;
    owner_  = owner;
    _hash.putURL("sourceURL", node.getURL());
    // The owner URL is stored only for a Locatable owner. Without it, cacheImpl() finds no owner,
    // leaves the source null, and cache() returns false.
    if (owner instanceof Locatable)
    {
      _hash.putURL("ownerURL", ((Locatable)owner).getURL());
    }
    // Node and owner are already held here, so reload is switched off.
    setReload(false);
  }

  public DefaultNodeDependable(HashStructure hash)
  {
    super(hash);
  }

  /**
   * Return the URL that points to the Node source of the
   * dependable. This URL is also returned by getNode().getURL().
   */
  public URL getNodeURL()
  {
    return _hash.getURL("sourceURL");
  }

  public Iterator getDependencies()
  {
    // A node has no dependencies of its own, so this is always an empty iterator.
    return Arrays.asList(new Object[]{}).iterator();
  }

  public Node getNode()
  {
    return (Node)getSource();
  }

  /**
   * True when the cached node is still registered with NodeFactory. Otherwise it falls back to the
   * stored URL on disk, so it also works before caching or after a failed lookup.
   */
  public boolean doesExist()
  {
    // node file exists check is cheap so am not caching this
    if (source_ != null &&
        NodeFactory.find(source_.getURL()) != null)
    {
      return true;
    }
    return URLFileSystem.exists(getNodeURL());
  }

  @Deprecated
  public String getPathInArchive()
  {
    return _hash.getString("pathInEar");
  }

  @Deprecated
  public void setPathInArchive(String path)
  {
    _hash.putString("pathInEar", path);
  }

  public boolean cache()
  {
    cacheImpl(); // will cache source_, and owner_
    // source and owner need to be loadable to be considerable valid
    if (source_ != null && owner_ != null)
    {
      // Valid only when both objects resolved. A missing owner URL or an owner that cannot be
      // found also ends up here as false.
      return true;
    }
    else
    {
      Assert.println(
        "DefaultNodeDependable():"+
        "Source or Owner could not be loaded");
      return false;
    }
  }

  // implementations of methods in AbstractHashDependable

  protected Element getSourceImpl()
  {
    return source_;
  }

  protected Folder getSourceOwnerImpl()
  {
    return owner_;
  }

  protected void cacheImpl()
  {
    try
    {
      URL sourceURL = _hash.getURL("sourceURL");
      URL ownerURL = _hash.getURL("ownerURL");
      owner_ = (Folder)NodeFactory.find(ownerURL);
      // Cleared first so a failed or partial lookup never leaves the node from an earlier call in
      // place.
      source_ = null;
      if (owner_ == null)
      {
        return;
      }

      if (!(owner_ instanceof Project))
      {
        source_ = NodeFactory.findInFolder(owner_, sourceURL);
      }
      else
      {
        // if Project, then query index for file uses since we now
        // allow files to exist deep within the tree under the
        // project and we donot want to assume physical location
        // under the project - haven't found construct in API to
        // recognize whether file is just under the project or under
        // some other directory under the project, except of course
        // the index
        Project project = (Project)owner_;
        Index index = IndexManager.getIndexManager().getIndex(project);

        QueryCriteria criteria = new QueryCriteria();
        String name = URLFileSystem.getName(sourceURL);
        String suffix = URLFileSystem.getSuffix(sourceURL);
        criteria.put("file.name", name);
        criteria.put("file.extension", suffix);

        // The index is searched by name and extension, and then the path must match exactly. With
        // two "Util.java" files in different directories, only the one whose path equals
        // sourceURL's path counts.
        BackgroundTask<URL[]> query = index.query(criteria);
        try
        {
          URL[] results = query.get();
          boolean urlFound = false;
          for (URL url : results)
          {
            if (url.getPath().equals(sourceURL.getPath()))
            {
              urlFound = true;
              break;
            }
          }

          if (urlFound)
          {
            // The node is created only after the index has confirmed the file belongs to the
            // project.
            source_ = NodeFactory.findOrCreate(sourceURL);
          }
          return;
        }
        catch (Exception e)
        {
          // A failed query leaves owner_ set but source_ null, so cache() reports false.
          Assert.printStackTrace(e);
          return;
        }
        finally
        {
          // Every getIndex() is paired with release(), including on the early returns above.
          index.release();
        }
      }
    }
    catch (Exception e)
    {
      // Any other failure clears both, so neither field can point to a half-resolved state.
      source_ = null;
      owner_ = null;
      Assert.printStackTrace(e);
    }
  }
  protected Node   source_;  // cache of the actual node
  protected Folder owner_;  // cache of owner
}
