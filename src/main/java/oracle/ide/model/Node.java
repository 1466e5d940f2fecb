package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Icon;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.ReadWriteLock;

/**
 * A document of the program, found by its URL. It is opened (loaded), edited (dirty), saved,
 * reverted and closed; subclasses do the work in openImpl, saveImpl, revertImpl and closeImpl,
 * which run under the node's write lock. Node listeners registered for a node type are told of
 * each step; observers are told through UpdateMessages.
 */
public class Node implements Element, Locatable, Subject, Dirtyable
{
  private static final Map<Class, List<NodeListener>> _typeListeners =
    new ConcurrentHashMap<Class, List<NodeListener>>();
  private static final Map<Class, List<NodeListener>> _hierarchyListeners =
    new ConcurrentHashMap<Class, List<NodeListener>>();

  private volatile URL _url;
  private final Attributes _attributes = new ElementAttributes();
  private final IdeSubject _subject = new IdeSubject();
  private ReadWriteLock _lock;
  private volatile boolean _open;
  private volatile boolean _dirty;
  private volatile long _timestamp;
  private volatile long _unmodifiedTimestamp;
  private final List<NodeListener> _nodeListeners = new CopyOnWriteArrayList<NodeListener>();

  /** Trace of read-only state changes (system property ide.log.readonly=true). */
  protected static final oracle.javatools.util.Log LOG_READONLY = new oracle.javatools.util.Log("readonly");

  public Node()
  {
    this(null);
  }

  public Node(URL url)
  {
    _url = url;
  }

  // ---- identity ----

  public URL getURL()
  {
    return _url;
  }

  public void setURL(URL url)
  {
    URL old = _url;
    _url = url;
    if (old != null && url != null && !URLFileSystem.equals(old, url))
    {
      NodeEvent e = new NodeEvent(this);
      for (NodeListener l : listeners())
        l.nodeRenamed(e, old, url);
    }
  }

  public Object getData()
  {
    return this;
  }

  public String getShortLabel()
  {
    return _url != null ? URLFileSystem.getFileName(_url) : "";
  }

  public String getLongLabel()
  {
    return _url != null ? URLFileSystem.getPlatformPathName(_url) : getShortLabel();
  }

  public String getToolTipText()
  {
    return getLongLabel();
  }

  public Icon getIcon()
  {
    DocumentInfo info = Recognizer.getDocumentInfo(getClass());
    return info != null ? info.getIcon() : null;
  }

  public Attributes getAttributes()
  {
    return _attributes;
  }

  public boolean mayHaveChildren()
  {
    return false;
  }

  public Iterator getChildren()
  {
    return null;
  }

  public String toString()
  {
    return getShortLabel();
  }

  // ---- locks ----

  public synchronized ReadWriteLock nodeLock()
  {
    if (_lock == null)
      _lock = new ReadWriteLock(getClass().getName() + " " + _url);
    return _lock;
  }

  protected void readLock()
  {
    nodeLock().readLock();
  }

  protected void readUnlock()
  {
    nodeLock().readUnlock();
  }

  protected void writeLock()
  {
    nodeLock().writeLock();
  }

  protected void writeUnlock()
  {
    nodeLock().writeUnlock();
  }

  /** The number of locks the current thread holds on this node. */
  protected int lockCount()
  {
    return nodeLock().getLockCount();
  }

  protected boolean isReadOrWriteLocked()
  {
    return nodeLock().isLockHeld();
  }

  protected boolean isWriteLocked()
  {
    return nodeLock().isWriteLockHeld();
  }

  // ---- life cycle ----

  public boolean isOpen()
  {
    return _open;
  }

  public boolean isLoaded()
  {
    return _open;
  }

  /** True when the document has no file yet. */
  public boolean isNew()
  {
    return _url == null || !URLFileSystem.exists(_url);
  }

  public void open() throws IOException
  {
    boolean opened = false;
    if (!_open)
      for (NodeListener l : listeners())
        l.nodeWillOpen(new NodeEvent(this));
    writeLock();
    try
    {
      if (!_open)
      {
        openImpl();
        _open = true;
        opened = true;
        takeFileTimestamp();
      }
    }
    finally
    {
      writeUnlock();
    }
    if (opened)
    {
      NodeEvent e = new NodeEvent(this);
      for (NodeListener l : listeners())
      {
        l.nodeLoaded(e);
        l.nodeOpened(e);
      }
      UpdateMessage.fireObjectOpened(this);
    }
  }

  /** Opens the node, reporting a failure rather than throwing it; true when it is open. */
  public boolean ensureOpen()
  {
    try
    {
      open();
    }
    catch (IOException e)
    {
      reportOpenException(e);
    }
    return _open;
  }

  public void close() throws IOException
  {
    if (!_open)
      return;
    NodeEvent e = new NodeEvent(this);
    for (NodeListener l : listeners())
      l.nodeWillClose(e);
    UpdateMessage.fireObjectClosing(this);
    writeLock();
    try
    {
      if (!_open)
        return;
      closeImpl();
      _open = false;
      markDirty(false);
    }
    finally
    {
      writeUnlock();
    }
    for (NodeListener l : listeners())
    {
      l.nodeClosed(e);
      l.nodeUnloaded(e);
    }
    UpdateMessage.fireObjectClosed(this);
  }

  public void save() throws IOException
  {
    writeLock();
    try
    {
      saveImpl();
      markDirty(false);
      takeFileTimestamp();
    }
    finally
    {
      writeUnlock();
    }
    NodeEvent e = new NodeEvent(this);
    for (NodeListener l : listeners())
      l.nodeSaved(e);
    UpdateMessage.fireObjectSaved(this);
  }

  /** Reloads an open node from its file, dropping unsaved changes. */
  public void revert() throws IOException
  {
    writeLock();
    try
    {
      if (!_open)
        return;
      revertImpl();
      markDirty(false);
      takeFileTimestamp();
    }
    finally
    {
      writeUnlock();
    }
    NodeEvent e = new NodeEvent(this);
    for (NodeListener l : listeners())
      l.nodeReverted(e);
  }

  private void takeFileTimestamp()
  {
    _timestamp = _url != null ? URLFileSystem.lastModified(_url) : 0;
    _unmodifiedTimestamp = _timestamp;
  }

  /** Unloads the node: closes it. */
  public void unload() throws IOException
  {
    close();
  }

  protected void openImpl() throws IOException
  {
  }

  protected void closeImpl() throws IOException
  {
  }

  protected void saveImpl() throws IOException
  {
  }

  protected void revertImpl() throws IOException
  {
  }

  protected void reportOpenException(Exception e)
  {
    System.err.println("Failed to open " + getLongLabel() + ": " + e);
  }

  // ---- state ----

  public boolean isDirty()
  {
    return _dirty;
  }

  public void markDirty(boolean dirty)
  {
    boolean changed = _dirty != dirty;
    _dirty = dirty;
    if (dirty)
      _timestamp = System.currentTimeMillis();
    markDirtyImpl(dirty);
    if (changed)
    {
      if (dirty)
        _attributes.set(ElementAttributes.DIRTY);
      else
        _attributes.unset(ElementAttributes.DIRTY);
      UpdateMessage.fireAttributeChanged(this, _attributes.duplicate());
    }
  }

  protected void markDirtyImpl(boolean dirty)
  {
  }

  public boolean isReadOnly()
  {
    return _url != null && URLFileSystem.isReadOnly(_url);
  }

  /** Called when the read-only state of the node's file changed. */
  protected void urlReadOnlyChanged()
  {
  }

  /** The time of the last load, save or edit. */
  public long getTimestamp()
  {
    return _timestamp;
  }

  public void setTimestampDirectly(long timestamp)
  {
    _timestamp = timestamp;
  }

  /** The file's time when the node was last loaded, saved or reverted. */
  public long getUnmodifiedTimestamp()
  {
    return _unmodifiedTimestamp;
  }

  public boolean isReadLocked()
  {
    return nodeLock().isReadLockHeld();
  }

  // ---- observers ----

  public void attach(Observer observer)
  {
    _subject.attach(observer);
  }

  public void detach(Observer observer)
  {
    _subject.detach(observer);
  }

  public void notifyObservers(Object observed, UpdateMessage change)
  {
    _subject.notifyObservers(observed, change);
  }

  // ---- node listeners ----

  /** Listens to this node only. */
  public void addNodeListener(NodeListener listener)
  {
    if (!_nodeListeners.contains(listener))
      _nodeListeners.add(listener);
  }

  public void removeNodeListener(NodeListener listener)
  {
    _nodeListeners.remove(listener);
  }

  /** Listens to the nodes of exactly this class. */
  public static void addNodeListenerForType(Class type, NodeListener listener)
  {
    _typeListeners.computeIfAbsent(type, k -> new CopyOnWriteArrayList<NodeListener>()).add(listener);
  }

  /** Listens to the nodes of this class and its subclasses. */
  public static void addNodeListenerForTypeHierarchy(Class type, NodeListener listener)
  {
    _hierarchyListeners.computeIfAbsent(type, k -> new CopyOnWriteArrayList<NodeListener>()).add(listener);
  }

  private List<NodeListener> listeners()
  {
    List<NodeListener> result = new ArrayList<NodeListener>(_nodeListeners);
    List<NodeListener> exact = _typeListeners.get(getClass());
    if (exact != null)
      result.addAll(exact);
    for (Map.Entry<Class, List<NodeListener>> entry : _hierarchyListeners.entrySet())
      if (entry.getKey().isInstance(this))
        result.addAll(entry.getValue());
    return result;
  }
}
