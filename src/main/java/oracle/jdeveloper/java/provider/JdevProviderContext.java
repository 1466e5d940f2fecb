/*
 * Connects the Java provider context to the IDE's node model. It classifies URLs by the node class
 * the Recognizer assigns, reads code-style preferences from the IDE's settings, creates and saves
 * source files through nodes, and hands out text buffers for source and class URLs. It also tracks
 * loaded nodes with listeners, so that closing or renaming one removes its tracking and tells the
 * provider that the cached structure for that URL is stale. All tracking state lives in one
 * URL-keyed map, guarded by locking the map itself.
 */
package oracle.jdeveloper.java.provider;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import oracle.ide.Ide;
import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeListener;
import oracle.ide.model.Recognizer;
import oracle.ide.model.TextNode;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourcePreferences;
import oracle.javatools.util.Maps;
import oracle.jdeveloper.model.JavaClassNode;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.style.CodingStyleManager;
import oracle.jdeveloper.style.CodingStyleOptions;

/**Base ProviderContext implementation: 
 * Provides SourcePreferences from JDeveloper's Tools->Options>Code Style settings.
 * Implements access to Source/Class nodes in-memory.
 * <p>
 * Internal Use Only
 */
public class JdevProviderContext extends ProviderContext {

  /**
   * These are tested with isAssignableFrom, so subclasses of the Java node types also match.
   */
  protected static final Class JAVACLASSNODE_CLASS = JavaClassNode.class;
  protected static final Class JAVASOURCENODE_CLASS = JavaSourceNode.class;
  
  /**
   * Set once in the constructor; when false, getTextBuffer logs a warning for nodes that exist
   * only in memory and returns no buffer for them unless they are dirty.
   */
  private final boolean allowInMemory;
  
  /**
   *  allowInMemory: true --> in-memory Java Nodes do not generate a Warning
   */
  public JdevProviderContext(boolean allowInMemoryIn)
  {
    super();
    this.allowInMemory = allowInMemoryIn;
  }
  
  /**
   * The source check comes first, so a recognized JavaSourceNode subtype gives 2 and a
   * JavaClassNode subtype gives 1; an unrecognized URL or any other node class falls back to the
   * superclass.
   */
  protected final int getFileType(URL url)
  {
    Class nodeClazz = Recognizer.recognizeURL(url);
    if ( nodeClazz != null )
    {
      if ( JAVASOURCENODE_CLASS.isAssignableFrom( nodeClazz ) )
      {
        return 2;
      }
      if ( JAVACLASSNODE_CLASS.isAssignableFrom( nodeClazz ) )
      {
        return 1;
      }
    }
    return super.getFileType(url);
  }
  
  /**
   * Static, so one cache is shared by every instance; it is held weakly, so its referent may
   * vanish at any time.
   */
  private static WeakReference preferencesRef = null;
  
  /**
   * Returns null when no base preferences are found; otherwise the shared settings are wrapped in
   * a new cascading layer on each call.
   */
  protected final SourcePreferences getSourcePreferences()
  {
    SourcePreferences prefs = getSourcePreferencesImpl();
    if (prefs == null)
    {
      return null;
    }
    return SourcePreferences.createCascadingPreferences(prefs);
  }
  
  // get the SourcePreferences map from the user's JDeveloper "Code Style" settings
  private SourcePreferences getSourcePreferencesImpl()
  {
    // check weakref cache
    {
      // The static field is copied to a local once, and get() is checked again because the
      // referent can be collected between calls.
      WeakReference ref = preferencesRef;
      if (ref != null) {
        SourcePreferences prefs = (SourcePreferences)ref.get();
        if (prefs != null) {
          return prefs;
        }
      }
    }
    // else lookup pref settings again...
    try 
    {
      CodingStyleManager codingStyleManager = CodingStyleManager.getCodingStyleManager();
      // With no coding-style manager available, there are no preferences to return.
      if (codingStyleManager == null)
      {
        return null;
      }
      CodingStyleOptions codingStyleOptions=codingStyleManager.getCodingStyleOptions();
      SourcePreferences prefs = codingStyleOptions.getSourcePreferences();
      if (prefs != null) {
        return prefs;
      }
    }
    catch (NullPointerException npe)
    {
      // A null anywhere in the lookup chain, such as missing options, is logged and treated as no
      // preferences.
      Assert.printStackTrace(npe);
    }
    return null;
  }
  
  /**
   * Works only for a URL whose node is new. It counts as source if it is a JavaSourceNode, or a
   * plain TextNode with the ".java" suffix: "Foo.java" is accepted, while "Foo.txt" throws
   * IllegalArgumentException.
   */
  public SourceFile createSourceFile(URL sourceURL, int j2se) throws IOException, IllegalArgumentException
  {
    try
    {
      Node node = NodeFactory.findOrCreate(sourceURL);
      if (node != null)
      {
        // An existing node returns null rather than throwing, so callers must read null as
        // "already exists".
        if (!node.isNew())
        {
          return null;
        }
        
        boolean isSource = node instanceof JavaSourceNode;
        boolean isText = node instanceof TextNode;
        if (!isSource && isText)
        {
          // accept files don't exist yet, but the ".java" suffix is a good sign
          String suffix = URLFileSystem.getSuffix(sourceURL);
          isSource = suffix.equals(".java");
        }
          
        if (isSource)
        {
          // create an empty file so its existence is visible to the Ide and others
          OutputStream os = URLFileSystem.openOutputStream(sourceURL);
          os.close();
              
          return getSourceFile(sourceURL, j2se);
        }
      }
    }
    catch(InstantiationException ie)
    {
      // handled below
    }
    catch(IllegalAccessException iae)
    {
      // handled below
    }
    // Reached when the factory returns no node or fails, or when the node is not source.
    throw new IllegalArgumentException("Unrecognized url: "+sourceURL);
  }

  public SourceFile getSourceFile(URL url, int j2se)
  {
    return getSourceFileImpl(url, j2se);
  }
  
  public boolean writeSourceFile(SourceFile file)
  {
    // Saving happens only when the IDE is not running; while it runs, the method reports success
    // without saving.
    if (!Ide.isRunning())
    {
      URL url = file.getURL();
      if (url != null)
      {
        Node node = NodeFactory.find(url);
        if (node instanceof TextNode)
        {
          try
          {
            node.save();
          }
          catch ( IOException ioe )
          {
            Assert.println("Error saving: "+url);
            Assert.printStackTrace(ioe);
            // An IOException from save is the only path that returns false.
            return false;
          }
        }
      }
    }
    return true;
  }

  
  // ------------------------------------------------------
  // from SourcePathEdit
  // ------------------------------------------------------
  protected TextBuffer getTextBuffer(URL url)
  {
    Class nodeClazz = Recognizer.recognizeURL(url);
    if ( nodeClazz != null )
    {
      boolean isSource = JavaSourceNode.class.isAssignableFrom( nodeClazz  );
      // The three flags exclude each other, so a node is classed as source, class or plain text,
      // never more than one.
      boolean isClass = !isSource && JavaClassNode.class.isAssignableFrom( nodeClazz  );
      boolean isText = !isSource && !isClass && TextNode.class.isAssignableFrom( nodeClazz  );
      if (isText)
      {
        // accept a text file with the ".java" suffix
        String suffix = URLFileSystem.getSuffix(url);
        isSource = suffix.equals(".java");
      }
      if ( isSource || isClass )
      {
        try
        {
          // Four cases: in memory only (warned about), on disk but not loaded (loaded now),
          // neither (null), or both (used as is).
          boolean onDisk = URLFileSystem.exists(url);
          Node node = NodeFactory.find(url);
          if ( node != null && !onDisk )
          {
            // is only in-memory
            if (!allowInMemory)
            {  // This should not happen (typically)
              Assert.println("Warning: in-memory only Node: " + url.toString());  
              // A dirty in-memory node still supplies its buffer, since it holds content not yet
              // saved.
              if ( !node.isDirty() )
                // its a node in memory only, and is not dirty.
                {
                // don't force existence of the Node
                return null;
                }
            }
          }
          else if ( node == null && onDisk )
          {
            // create the node so that it is retrieved from disk
            node = NodeFactory.findOrCreate(url);
          }
          if ( node == null )
          {
            // this may happen if !onDisk or if called with an inaccessible url
            return null;
          }
          
          // Only TextNode instances give a buffer; any other node type is logged and yields null.
          if ( node instanceof TextNode )
          {
            return ((TextNode)node).acquireTextBuffer();
          }
          Assert.println("Warning, unexpected node type: "+node.getClass().getName());
          Assert.println("  url = "+url.toString());
        }
        catch ( InstantiationException ie )
        {
          // no buffer available
        }
        catch ( IllegalAccessException iae )
        {
          // no buffer available
        }
      }
    }
    return null;
  }
  
  /**
   * Maps each tracked URL to its listener; every tracking method synchronizes on this map.
   */
  protected Map<URL, NodeObserver> _urlToObserverMap = new Maps.CacheMap(100);
  
  // ------------------------------------------------------
  // from SourcePathListener
  // ------------------------------------------------------
  protected void startTracking( URL url )
  {
    synchronized ( _urlToObserverMap )
    {
      // A repeated start for the same URL keeps the first observer, so the map never holds two
      // listeners for one URL.
      if (_urlToObserverMap.containsKey(url))
      {
          // ignore
          return;
      }
      // check for Node
      Node node = NodeFactory.find(url);
      // Only URLs with an already loaded node are tracked; no node is created here.
      if (node==null)
      {
          // no Node, ignore
          return;
      }
      // The constructor attaches the listener to the node before the map entry is added, both
      // under the lock.
      NodeObserver nodeObserver = new NodeObserver(node, url);
      _urlToObserverMap.put(url, nodeObserver);
    }
  }
  
  // ------------------------------------------------------
  // from SourcePathListener
  // ------------------------------------------------------
  protected void stopTracking( URL url )
  {
    synchronized ( _urlToObserverMap )
    {
      // Only the map entry is removed; the listener stays on the node unless detachSelf is called,
      // as initiateDetach does.
      _urlToObserverMap.remove(url);
    }
  }

  protected void clearTracking()
  {
    synchronized ( _urlToObserverMap )
    {
      // Passing null makes each observer look its node up again by URL before removing itself;
      // then the map is emptied.
      Iterator i = _urlToObserverMap.values().iterator();
      while( i.hasNext() )
      {
        NodeObserver nodeObserver = (NodeObserver)i.next();
        if ( nodeObserver != null )
        {
          nodeObserver.detachSelf(null);
        }
      }
      _urlToObserverMap.clear();
    }
  }

  // ------------------------------------------------------
  // ------------------------------------------------------
  protected class NodeObserver extends NodeListener
  {
    /**
     * Kept so the observer can find its node again and name the changed source to the provider.
     */
    private URL _sourceURL;

    protected NodeObserver(Node sourceNode, URL sourceURL)
    {
      _sourceURL = sourceURL;
      sourceNode.addNodeListener(this);
    }
    
    private void detachSelf(Node sourceNode)
    {
      if (sourceNode == null)
      {
        // If the node is no longer found, no listener is removed.
        sourceNode = NodeFactory.find(_sourceURL);
      }
      if (sourceNode != null)
      {
        sourceNode.removeNodeListener(this);
      }
    }
    
    private void initiateExpire()
    {
      // provider is inherited; while it is null, expiry sends no notification.
      if (provider != null)
      {
        provider.notifyOfChange(_sourceURL);
      }
    }
    
    private void initiateDetach(Node sourceNode)
    {
      // The tracking entry is dropped first, then the listener, before initiateExpire notifies the
      // provider.
      JdevProviderContext.this.stopTracking(_sourceURL);
      detachSelf(sourceNode);
    }
    
    public void nodeClosed(NodeEvent e)
    {
      initiateDetach(e.getNode());
      // drop cached structure every time
      {
        initiateExpire();
      }
    }
    public void nodeRenamed(NodeEvent e, URL oldURL, URL newURL)
    {
      // Both detach and expire use the stored old URL; the new URL is not tracked automatically.
      initiateDetach(e.getNode());
      // drop cached structure every time
      {
        initiateExpire();
      }
    }
  }
 
}
