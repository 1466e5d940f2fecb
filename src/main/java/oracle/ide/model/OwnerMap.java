/*
 * Tracks which container Node owns each Node in a project, and keeps two copies of that mapping.
 * One is the in-memory _ownerMap from node URL to owner Reference. The other is the persisted
 * "ownerMap" list of hashes in the project's hash structure, each holding node URL and class plus
 * owner URL and class. getInstance caches one instance per project and fills the in-memory map
 * from the list. Adds and renames write both copies, while removals walk folders recursively and
 * fire one children-removed message. Owned nodes and owner containers get the project attached as
 * an observer, which removal detaches again.
 */
package oracle.ide.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.Assert;
import oracle.ide.util.ModelUtil;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.ListStructure;

/**
 * OwnerMap is a low level persistence and utility class for keeping track of
 * the ownership of folders and files in the Model. 
 * 
 * This class is deprecated and SHOULD NOT be used from any code!
 * 
 * <br><br>
 * 
 * Each entry maps an owned Node to the container Node that owns it. The
 * entries are stored in the "ownerMap" list of the project's hash structure,
 * so a Node referenced there does not necessarily have a matching Node
 * loaded in the Model.
 */
@Deprecated
public final class OwnerMap extends HashStructureAdapter {
  // node property names
  static final String NODE_URL = "nodeURL";

  // instance variables
  //
  // Note: The _ownerMap field does not keep Node references as values.
  // It keeps Node urls (keys) and Reference values (values).
  final private HashMap _ownerMap;
  /**
   * Lazily built cache from owner container Node to its Reference, so new entries for one
   * container share a single Reference object; close resets it to null.
   */
  private HashMap _referenceMap;
  /**
   * Lazily built list of owned Node objects matching _ownerMap's keys; null means it has not been
   * built yet.
   */
  private List _ownedChildren;

  /**
   * Project whose hash stores the persisted list and which is attached to owned nodes and
   * containers.
   */
  private final HashStructureNode _project;

  // Node property names
  private static final String NODE_CLASS = "nodeClass";
  private static final String OWNER_URL  = "ownerURL";
  private static final String OWNER_CLASS = "ownerClass";

  /**
   * Key of the persisted list inside the project hash.
   */
  static final String OWNER_MAP = "ownerMap";

  /**
   * Private, so instances come only from getInstance, which runs initOwnerMap right after
   * construction.
   */
  private OwnerMap(HashStructureNode project) {
    super(project._hash);
    _ownerMap = new HashMap();
    _project = project;
  }

  /**
   * Returns the OwnerMap stored in the Transient Properties of the given
   * Project or creates and initializes it first and then returns it.
   * 
   * @param project the Project that owns this OwnerMap
   * @return the OwnerMap stored in the Transient Properties of the given
   * Project or creates and initializes it first and then returns it.
   */
  public static OwnerMap getInstance(HashStructureNode project) {
    // The instance is cached in the project's transient properties, so the persisted list is read
    // into memory only on the first call for a project.
    Map tprops = project.getTransientProperties();
    OwnerMap ownerMap = (OwnerMap) tprops.get("owner-map");
    if (ownerMap == null) {
      ownerMap = new OwnerMap(project);
      ownerMap.initOwnerMap();
      tprops.put("owner-map", ownerMap);
    }
    return ownerMap;
  }

  public static OwnerMap getInstance(Project project) {
    return getInstance((HashStructureNode)project);
  }

  /**
   * Returns false only when the project cannot be opened; a node that was already owned also
   * yields true. For a new entry the project becomes the node's dirty owner and is marked dirty so
   * the entry gets saved.
   */
  public static boolean addToOwnerMap(Project project, Node node, Node ownerContainer) {
    if (project.ensureOpen()) {
      if (getInstance(project).add(node, ownerContainer)) {
        // The node is already owned; so there is nothing more to do.
        return true;
      }
      project.setSubDirtyableOwner(node, project);
      project.markDirty(true);
      node.attach(project);
      return true;
    }
    return false;
  }

  /**
   * Returns nodes owned by ownerContainerURL that lie directly in dirRelPath under one of
   * srcRoots. With dirRelPath "a/", "a/B.java" matches, but "a/b/C.java" does not (a '/' follows
   * index 2), and neither does "a/" itself (it must be longer). With "", only paths containing no
   * '/' match. Nodes that findOrCreate cannot produce are skipped silently.
   */
  public List getOwnedNodes(URL ownerContainerURL, URLPath srcRoots, String dirRelPath) {
    boolean isRootRelPath = ("".equals(dirRelPath));
    Assert.precondition(
        isRootRelPath || dirRelPath.endsWith("/"),
        "dirRelPath must be \"\" or end with '/'");
    ArrayList ownedNodes = new ArrayList();
    ListStructure list = getOwnerMapListStructure();
    for (Iterator iter = list.iterator(); iter.hasNext(); ) {
      HashStructure hash = (HashStructure)iter.next();
      URL nodeURL = hash.getURL(NODE_URL);
      if (nodeURL != null) {
        // A null relative path skips the entry.
        String nodeRelPath = srcRoots.toRelativePath(nodeURL);
        if (nodeRelPath != null &&
            ((isRootRelPath && nodeRelPath.indexOf( '/' ) < 0) ||
               (nodeRelPath.length() > dirRelPath.length() &&
                   nodeRelPath.startsWith(dirRelPath) &&
                       nodeRelPath.indexOf('/', dirRelPath.length()) < 0))) {
          URL ownerURL = hash.getURL(OWNER_URL);
          if (URLFileSystem.equals(ownerURL, ownerContainerURL)) {
            try {
              Node node = NodeFactory.findOrCreate(nodeURL);
              ownedNodes.add(node);
            }
            catch (Exception e) {
            }
          }
        }
      }
    }
    return ownedNodes;
  }
  /**
   * This method returns TRUE if node is already in the list of owned nodes,
   * else adds it to the nodes owned by the provided ownerContainer and
   * returns false.
   */
  boolean add(Node node, Node ownerContainer) {
    // The lock covers both the contains check and the insert, so one node cannot be added twice
    // between them; membership is by Node equality.
    synchronized (_ownerMap) {
      List ownedChildren = getOwnedChildrenList();
      if (ownedChildren.contains(node))
        return true;

      // getOwnerReference reuses the container's existing Reference, so entries for one owner
      // share it.
      addToOwnerMap(new Reference(node), getOwnerReference(ownerContainer));
    }
    return false;
  }

  /**
   * Clears only the in-memory state; the persisted list is untouched and initOwnerMap is not
   * rerun.
   */
  void close() {
    synchronized (_ownerMap) {
      _ownerMap.clear();
      _ownedChildren = null;
      _referenceMap = null;
    }
  }



  /**
   * Just preprsist the ownerMap list, which will sort it.
   */
  void sortOwnerMap() {
    ListStructure list = getOwnerMapListStructure();
    list.internalPreprsist();
  }

  /**
   * Loads persisted entries into memory without writing back. Entries whose class cannot be found
   * are dropped silently, while other failures are printed. Either way the hash stays in the list.
   * The assertion requires an empty map, as right after construction.
   */
  void initOwnerMap() {
    assert _ownerMap.size() == 0;
    Reference nodeRef;
    Reference ownerRef;
    ListStructure list = getOwnerMapListStructure();
    for (Iterator iter = list.iterator(); iter.hasNext(); ) {
      try {
        HashStructure hash = (HashStructure)iter.next();
        nodeRef = getReference(hash, NODE_URL, NODE_CLASS);
        ownerRef = getReference(hash, OWNER_URL, OWNER_CLASS);
        // Also adds the node to _ownedChildren and attaches the project to it.
        addToOwnerMapDirectly(nodeRef, ownerRef);
      }
      catch (ClassNotFoundException ignore) {}
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Returns null when nothing is owned. Otherwise it returns a new map keyed by fresh References
   * to nodes that NodeFactory.find currently has; entries whose node is not loaded are left out.
   */
  Map getMap() {
    synchronized (_ownerMap) {
      if (_ownerMap.size() == 0)
        return null;
      Map ownerMap = new HashMap();
      Node node;
      for (Iterator i = _ownerMap.entrySet().iterator(); i.hasNext(); ) {
        Map.Entry entry = (Map.Entry) i.next();
        node = NodeFactory.find((URL) entry.getKey());
        if (node != null)
          ownerMap.put(new Reference(node), entry.getValue());
      }
      return ownerMap;
    }
  }

  /**
   * Only Nodes are keyed, by URL, so any other element yields false.
   */
  boolean containsOwnedChild(Element child) {
    synchronized (_ownerMap) {
      if (_ownerMap.size() == 0)
        return false;

      if (child instanceof Node) {
        Node node = (Node) child;
        return _ownerMap.get(node.getURL()) != null;
      }
      return false;
    }
  }

  /**
   * Built once from getMap's owner References, and each container gets the project attached.
   */
  HashMap getReferenceMap() {
    if (_referenceMap == null) {
      _referenceMap = new HashMap();
      Node container;
      Reference ref;
      Map ownerMap = getMap();
      if (ownerMap != null) {
        for (Iterator i = ownerMap.entrySet().iterator(); i.hasNext(); ) {
          Map.Entry entry = (Map.Entry) i.next();
          ref = (Reference) entry.getValue();
          container = (Node) ref.getData();
          // When several entries name one container with distinct Reference objects, the last one
          // iterated wins.
          _referenceMap.put(container, ref);
          container.attach(_project);
        }
      }
    }
    return _referenceMap;
  }

  private ListStructure getOwnerMapListStructure() {
    // getOrCreate means callers never get null, and reading may add an empty list to the project
    // hash.
    return _hash.getOrCreateListStructure(OWNER_MAP);
  }

  /**
   * A ClassNotFoundException propagates to initOwnerMap, which drops that entry.
   */
  private static Reference getReference(HashStructure hash, String urlProperty, String classProperty)  throws ClassNotFoundException {
    URL url = hash.getURL(urlProperty);
    String type = hash.getString(classProperty);
    return new Reference(url, type);
  }

  /**
   * A Reference without data writes null URL and class.
   */
  private static void putReference(HashStructure hash, String urlProperty, String classProperty, Reference ref) {
    Node node = (Node) ref.getData();
    hash.putURL(urlProperty, (node != null) ? node.getURL() : null);
    hash.putString(classProperty, (node != null) ? node.getClass().getName() : null);
  }

  /**
   * Updates memory first, then looks up an existing hash for the node URL so a re-add overwrites
   * it rather than duplicating it. The list add and the puts run inside applyBatchChanges as one
   * batch.
   */
  private void addToOwnerMap(final Reference nodeRef, final Reference ownerRef) {
    addToOwnerMapDirectly(nodeRef, ownerRef);
    final URL nodeURL = nodeRef.getURL();
    final ListStructure list = getOwnerMapListStructure();
    HashStructure hash = null;
    for (Iterator iter = list.iterator(); iter.hasNext(); ) {
      HashStructure curHash = (HashStructure)iter.next();
      URL curNodeURL = curHash.getURL(NODE_URL);
      if (ModelUtil.areEqual(nodeURL, curNodeURL)) {
        hash = curHash;
        break;
      }
    }
    final HashStructure finalHash = hash;
    _hash.applyBatchChanges(new Runnable() {
      public void run() {
        HashStructure actualHash = finalHash;
        if (actualHash == null) {
          actualHash = HashStructure.newInstance();
          list.add(actualHash);
        }
        putReference(actualHash, NODE_URL, NODE_CLASS, nodeRef);
        putReference(actualHash, OWNER_URL, OWNER_CLASS, ownerRef);
      }
    });
  }

  /**
   * No locking or persistence here; putting an existing URL replaces its owner.
   */
  private void addToOwnerMapDirectly(Reference nodeRef, Reference ownerRef) {
    Node node = (Node) nodeRef.getData();
    _ownerMap.put(node.getURL(), ownerRef);
    addOwnedChild(node);
  }

  /**
   * Removes every persisted hash with that node URL, including duplicates, but leaves
   * _ownedChildren to the caller.
   */
  private void removeFromOwnerMap(URL nodeURL) {
    _ownerMap.remove(nodeURL);
    ListStructure list = getOwnerMapListStructure();
    for (Iterator iter = list.iterator(); iter.hasNext(); ) {
      HashStructure curHash = (HashStructure)iter.next();
      URL curNodeURL = curHash.getURL(NODE_URL);
      if (ModelUtil.areEqual(nodeURL, curNodeURL)) {
        iter.remove();
      }
    }
  }

  /**
   * The contains check makes the attach happen once per distinct child.
   */
  private void addOwnedChild(Node child) {
    if (_ownedChildren == null)
      _ownedChildren = new ArrayList();
    if (!_ownedChildren.contains(child)) {
      _ownedChildren.add(child);
      child.attach(_project);
    }
  }

  /**
   * A null owner does nothing. Otherwise the entry is re-keyed from oldURL to the node's current
   * URL under the same owner. The Node stays in _ownedChildren, so it is not attached again.
   */
  void handleNodeRenamed(URL oldURL, Node node, Node owner) {
    if (owner != null) {
      synchronized (_ownerMap) {
        removeFromOwnerMap(oldURL);
        addToOwnerMap(new Reference(node), getOwnerReference(owner));
      }
    }
  }

  /**
   * Copies into the caller's list while holding the lock.
   */
  void copyOwnedChildrenListTo(List list) {
    synchronized (_ownerMap) {
      List ownedChildren = getOwnedChildrenList();
      if (ownedChildren.size() > 0)
        list.addAll(ownedChildren);
    }
  }

  /**
   * Only the map read is locked; the Reference is resolved outside. Returns null for a null or
   * unowned URL.
   */
  public Node getContainerOwner(URL url) {
    Reference ref;
    if (url != null) {
      synchronized (_ownerMap) {
        ref = (Reference) _ownerMap.get(url);
      }
      if (ref != null)
        return (Node) ref.getData();
    }
    return null;
  }


  Node getContainerOwner(Element element) {
    if (element instanceof Node) {
      Node node = (Node) element;
      return getContainerOwner(node.getURL());
    }
    return null;
  }

  /**
   * Returns the live cached list, not a copy, and removeElement changes it. After close it is
   * rebuilt from the cleared map and ends up empty.
   */
  List getOwnedChildrenList() {
    synchronized (_ownerMap) {
      if (_ownedChildren != null)
        return _ownedChildren;

      _ownedChildren = new ArrayList();

      Iterator childrenURLs = _ownerMap.keySet().iterator();
      while (childrenURLs.hasNext()) {
        URL url = (URL) childrenURLs.next();
        try {
          addOwnedChild(NodeFactory.findOrCreate(url));
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    }

    return _ownedChildren;
  }

  private Reference getOwnerReference(Node container) {
    HashMap referenceMap = getReferenceMap();
    Reference reference = (Reference) referenceMap.get(container);

    if (reference == null) {
      reference = new Reference(container);
      referenceMap.put(container, reference);
      container.attach(_project);
    }

    return reference;
  }

  private Reference findOwnerReference(Node container) {
    HashMap referenceMap = getReferenceMap();
    return (Reference) referenceMap.get(container);
  }

  /**
   * When the element was owned, it detaches both observer roles, clears its dirty owner, drops its
   * entry from both copies and detaches the project.
   */
  public void removeElement(Element element) {
    boolean removeOK = false;
    synchronized (_ownerMap) {
      List ownedChildren = getOwnedChildrenList();
      if (ownedChildren.contains(element)) {
        removeOK = ownedChildren.remove(element);
      }
    }
    if (removeOK) {
      detachOwnerObserver(element);
      if (element instanceof SubDirtyable)
        ((SubDirtyable)element).setOwner(null);
        // Only Nodes go into the owned list, so this cast holds for any element removed from it.
        Node node = (Node)element;
        synchronized (_ownerMap) {
          removeFromOwnerMap(node.getURL());
        }
        node.detach(_project);
    }

    // Descends even when the folder itself was not owned, so its owned contents are cleared too.
    if (element instanceof Folder) {
      removeOwnedChildren((Folder)element);
    }
}



  /**
   * Undoes the attach done when the container's Reference was registered.
   */
  private void detachOwnerObserver(Element element) {
    // Detach the project from a Node that is a registered owner container
    if (element instanceof Node) {
      Node container = (Node) element;
      Reference reference = findOwnerReference(container);
      if (reference != null)
        container.detach(_project);
    }
  }

  /**
   * Fires a single message listing every collected removal, and only if there are any.
   */
  public void removeOwnedChildren(Folder owner) {
    List removals = new ArrayList();
    removeOwnedChildren(owner, removals);
    if (removals.size() > 0) {
      UpdateMessage.fireChildrenRemoved(_project, removals);
    }
  }

  /**
   * lastIndex marks where this call's additions start, so only those are removed at the end. An
   * owned child folder is collected whole, because removeElement recurses into it, while an
   * unowned one is searched.
   */
  private void removeOwnedChildren(Folder folder, List removals) {
    /*
     * Children in the tree that are owned, and their descendants that may or
     * may not be owned, are collected before the nodes owned by this folder.
     */

    int lastIndex = removals.size();
    for (Iterator children = folder.getChildren();
          children != null && children.hasNext(); ) {
      Element child = (Element) children.next();
      if (child instanceof Folder) {
        if (containsOwnedChild(child))
          removals.add(child);
        else
          removeOwnedChildren((Folder) child, removals);
      }
    }

    // Owners are Nodes, so a folder that is not a Node has no entries of its own.
    if (!(folder instanceof Node)) {
      return;
    }
    Node container = (Node) folder;

    Reference reference = findOwnerReference(container);
    if (reference != null) {
      // Remove children of the Node from the ownership mapping
      List removedEntries = new ArrayList();
      synchronized (_ownerMap) {
        for (Iterator entries = _ownerMap.entrySet().iterator();
             entries.hasNext();) {
          Map.Entry entry = (Map.Entry) entries.next();
          // Matching by owner URL as well as identity catches entries loaded from disk, which
          // carry their own Reference objects. Loaded nodes are removed later through
          // removeElement, while entries for unloaded nodes are dropped directly.
          if (entry.getValue() == reference ||
              URLFileSystem.equals(((Reference) entry.getValue()).getURL(), container.getURL())) {
            URL url = (URL) entry.getKey();
            Node node = NodeFactory.find(url);
            if (node != null)
              removals.add(node);
            else
              removedEntries.add(url);
          }
        }

        // Removal waits until iteration ends because removeFromOwnerMap changes _ownerMap, which
        // would break the entrySet iterator.
        int size = removedEntries.size();
        for (int i = 0; i < size; i++)
          removeFromOwnerMap((URL) removedEntries.get(i));
      }
      // remove the Node.
      if (_referenceMap != null)
        _referenceMap.remove(container);
    }

    // Each collected element is a Node, since only Nodes pass containsOwnedChild or come from
    // _ownerMap.
    int newIndex = removals.size();
    for (int i = lastIndex; i < newIndex; i++) {
      Node node = (Node) removals.get(i);
      removeElement(node);
    }
  }


}
