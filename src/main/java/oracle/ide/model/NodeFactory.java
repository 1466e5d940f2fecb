package oracle.ide.model;

import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import oracle.ide.marshal.xml.Object2Dom;
import oracle.ide.net.URLExistsTest;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLFileSystemEvent;
import oracle.ide.net.URLFileSystemListener;
import oracle.ide.util.Assert;
import oracle.javatools.util.ArrayIterator;
import oracle.javatools.util.Maps;

/**
 * Maintains an efficient global lookup table for mapping <code>URL</code> to 
 * <code>Node</code>.
 * 
 * All factory methods like {@link NodeFactory#findOrCreate(URL)} put the created
 * <code>Node</code> into the factory. A {@link NodeListener} registered for the
 * <code>Node</code> type hierarchy lets the factory track changes to the loaded
 * and open <code>Node</code>s as well.
 * 
 * <p>Typically, you will not have to explicitly call operations on the Factory.
 * The requirements of the operation will be managed by the operations that use
 * the factory methods.  Implementors of a new type of <code>Document</code>
 * or <code>Node</code> need to write <code>Recognizer</code>s that recognize the
 * types to be constructed.</p>
 * 
 * <p>NodeFactory also acts as a source of notifications when a <code>Node</code>
 * is inserted or removed in the factory using the {@link Observer} pattern.  Listeners
 * should {@link #attach} and {@link #detach} from the factory upon requiring or
 * shutting down respectively.  Observers receive an <code>UpdateMessage</code>
 * with a node ID either {@link #NODE_CACHED} or {@link #NODE_UNCACHED} and
 * a <code>Node</code> instance as a parameter as appropriate.</p>
 * 
 * <p>See also: {@link Recognizer}</p>
 */
public final class NodeFactory
{
    public static final int NODE_CACHED = UpdateMessage.newMessageID("NodeFactory.NODE_CACHED");
    public static final int NODE_UNCACHED = UpdateMessage.newMessageID("NodeFactory.NODE_UNCACHED");


    /**
     * Suppresses the NODE_CACHED notification from cache() while a node is
     * created inside synchronized(allNodes); the notification is posted
     * afterwards, outside the synchronized block.
     */
    private static boolean _suppressNodeCachedNotify = false;
    
    /**
     * Provides a mapping for the URL's to their Nodes.
     */
    private static final Map<URL,Node> allNodes = new Maps.ManagedCacheMap(Maps.AbstractCacheMap.ReferenceType.WEAK, "NodeFactory,items=allNodes");

    /**
     * Provides a mapping for the URL's to the loaded Nodes.
     */
    private static final Map<URL,Node> loadedNodes = new Maps.ManagedCacheMap(Maps.AbstractCacheMap.ReferenceType.WEAK, "NodeFactory,items=loadedNodes");

    /**
     * Provides a mapping for the URL's to the opened Nodes.
     * This is strong because openedNodes should hold the node
     * until it is closed.
     */
    private static final Map<URL,Node> openedNodes = new Maps.ManagedCacheMap("NodeFactory,items=openedNodes");

    /**
     * Gets notified when the Node state changes.
     */
    private static final NodeTracker _nodeTracker = new NodeTracker();

    static
    {
        // We must listen to all derived nodes as well.
        Node.addNodeListenerForTypeHierarchy( Node.class, _nodeTracker );

        Object2Dom.registerConverter( new Node2Dom( ) );

        // Hook up the NodeFactory to the URLFileSystem as a URLExistsTest:
        // a URL exists if a node is cached for it.
        URLFileSystem.addExistsTest(  new URLExistsTest(  )
        {


            public boolean urlExists( URL url )
            {
                return (find( url ) != null);
            }
        }
        );
        
        // Listen to any URL Read Only changes to the URLFileSystem to update the Node accordingly.
        URLFileSystem.addURLFileSystemListener(null, new URLFileSystemListener( )
        {
            public void notifyEvent(URLFileSystemEvent e)
            {
                // Only read-only changes are acted on, and only for URLs that already have a
                // cached node.
                if (e.getEventType() == URLFileSystemEvent.READ_ONLY_CHANGED)
                {
                    Node n = find(e.getURL());
                    if (n != null)
                    {
                        n.urlReadOnlyChanged();
                    }
                }
            }
        } );
        
    }
    
    /**
     * Finds or creates a Node for the specified URL as outlined in
     * {@link #findOrCreate}. Throws a runtime exception if any error occurs.
     * 
     * @param url The URL of the node to retrieve or create.
     * @return the found or created node.
     * @throws RuntimeException If any error occurs.
     * @throws NullPointerException If url is null.
     */
    public static Node findOrCreateOrFail(URL url)
    {
        // Rejected here because findOrCreate returns null for a null url instead of failing.
        if (url == null)
        {
          throw new NullPointerException("url is null"); 
        }
        try
        {
            return findOrCreate(url);
        }
        catch (IllegalAccessException e)
        {
            throw new RuntimeException(e);
        }
        catch (InstantiationException e)
        {
            throw new RuntimeException(e);
        }
    }

    /**
     * Attempts to retrieve a <code>Node</code> via <code>URL</code> search using
     * the content of the specified <code>URL</code>.  If
     * no <code>Node</code> is found, then one is constructed using the <code>Node</code> type
     * {@see oracle.ide.model.Recognizer#getDefaultNodeType} as a hint.
     *
     * @param url The <code>URL</code> to use for searching.
     * @return the matching <code>Node</code> instance or null if there is none.
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    public static Node findOrCreate(URL url) throws IllegalAccessException,
                                                    InstantiationException
    {
        return findOrCreateUsingDefault(url, Recognizer.getDefaultNodeType());
    }

    /**
     * Attempts to retrieve a <code>Node</code> via <code>URL</code> search using
     * the content of the specified <code>URL</code>.
     * If no <code>Node</code> is found, then one of the specified <code>Node</code>
     * type is constructed.
     *
     * Note: The NodeFactory treats Nodes as Singletons keyed on URL.
     *
     * @param type  The type of the <code>Node</code> to be created if the
     * <code>URL</code> search fails to produce one.
     * @param url The <code>URL</code> to use for searching.
     * @return the matching or constructed <code>Node</code> instance or null
     * if there is none.
     * @throws IllegalAccessException
     * @throws InstantiationException
     */
    public static Node findOrCreate(Class<? extends Node> type,
                                    URL url)
                             throws IllegalAccessException,
                                    InstantiationException
    {
        Node node = null;

        if ( url != null )
        {
        synchronized( allNodes )
        {
            node = find( url );

            if ( node != null )
            {
                return node;
            }

            try
            {
                // Set before creating so that cache(), reached through createImpl, does not post
                // NODE_CACHED while allNodes is still locked. It is cleared in finally so a failed
                // constructor cannot leave notifications switched off.
                _suppressNodeCachedNotify = true;
                node = createImpl( type, url );
                // The check only prints a stack trace and never changes the returned node; see
                // NodeTypeValidator.
                Assert.execute( new NodeTypeValidator( node ) );
            }
            finally
            {
                _suppressNodeCachedNotify = false;
            }
        }
        //
        // Notification is sent from outside of the synchronized block to
        // protect reentrancy for other Observers, such as a document using findOrCreate
        //
        if (node != null)
            FactoryMonitor.notify(node, NODE_CACHED);
        }

        return node;
    }
    
    /**
     * Finds or creates a Node for the specified URL and type as outlined in
     * {@link #findOrCreate}. Throws a runtime exception if any error occurs.
     * 
     * @param url The URL of the node to retrieve or create.
     * @return the found or created node.
     * @throws RuntimeException If any error occurs.
     * @throws NullPointerException If type is null.
     * @throws NullPointerException If url is null.
     */
     public static <T extends Node> T findOrCreateOrFail(Class<T> type, URL url)
     {
        if (type == null )
        {
            throw new NullPointerException("type is null"); 
        }
        if (url == null)
        {
            throw new NullPointerException("url is null"); 
        }
        try
        {
            // The cast is unchecked at runtime. A node of another type already cached for url only
            // fails with ClassCastException where the caller uses the result.
            return (T)findOrCreate(type, url);
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
     }

    /**
     * Attempts to retrieve a Node via <code>URL</code> search using
     * the content of the specified <code>URL</code> and additional search
     * criteria specified by the content specific characteristics of
     * <code>Recognizer</code> implementations that are registered with the IDE.
     * If no <code>Node</code> is found, then one is constructed using the
     * the specified default if the latter is non-null, or else no
     * <code>Node</code> is created.
     *
     * Note: The NodeFactory treats Nodes as Singletons keyed on URL. 
     *
     * @param url The <code>URL</code> to use for searching.
     * @param defaultNodeType  An optional default <code>Node</code> type that is to
     *                         be used when the <code>URL</code> search is unable
     *                         to produce a <code>Node</code>.
     * @return the matching or constructed <code>Node</code> instance or null
     * if there is none.
     * @throws IllegalAccessException
     * @throws InstantiationException
    */
    public static Node findOrCreateUsingDefault(URL url,
          Class<? extends Node> defaultNodeType)
          throws IllegalAccessException, InstantiationException
    {
        Node node = null;

        if ( url != null )
        {
        synchronized( allNodes )
        {
            node = find( url );

            if ( node != null )
                return node;
            
            
            try
            {
                // The flag covers both creation paths below, the recognizer's node through
                // cache(url, node, false) and the default type through createImpl. Either way,
                // exactly one NODE_CACHED is posted after the lock is released.
                _suppressNodeCachedNotify = true;
                
                @SuppressWarnings("unchecked")
                Iterator<Recognizer> iter = Recognizer.getRecognizerIterator( url );

                // Recognizers are tried in iterator order and the first one that both recognizes
                // the url and creates a non-null node wins. A recognizer that names a class but
                // creates null lets the search go on to the next one.
                while ( iter.hasNext() )
                {
                    Recognizer recognizer = iter.next();
                    @SuppressWarnings("unchecked")
                    Class cls = recognizer.recognize( url );

                    if ( cls == null )
                    {
                        continue;
                    }

                    node = recognizer.create( url, cls );

                    if ( node != null )
                    {
                        cache( url, node, false );
                        break;
                    }
                }

                // The default type is used only when no recognizer produced a node. With a null
                // default, nothing is created or cached and null is returned.
                if ( node == null && defaultNodeType != null )
                {
                    node = createImpl( defaultNodeType, url );
                }
            }
            finally
            {
                _suppressNodeCachedNotify = false; 
            }
        }
        //
        // Notification is sent from outside of the synchronized block to
        // protect reentrancy for other Observers, such as a document using findOrCreate
        // Note that node may be null.
        //
        if ( node != null )
            FactoryMonitor.notify(node, NODE_CACHED);
        }

        return node;
    }

    /**
     * Searches for a Node that matches the specified <code>URL</code> using
     * a URL comparison.
     *
     * @param url The URL of the retrieved node or null if none is found.
     * @return the found node.
     */
    public static Node find(URL url)
    {
        synchronized( allNodes )
        {
            return allNodes.get( url );
        }
    }

    /**
     * Searches for a Node in folder using an iterator, avoiding any
     * memory leaks.
     *
     * @param folder Folder with children Nodes to iterate.
     * @param url The URL of the node to be found.
     * @return the found node or null if none is found.
     */
    public static Node findInFolder(Folder folder, URL url)
    {
        // Walks the folder's children linearly and never consults allNodes. Children that are not
        // Nodes are skipped.
        if ( null == folder || null == url)
            return null;

        // Avoid memory leak.
        Iterator iter = folder.getChildren();

        if ( null == iter)
            return null;

        while ( iter.hasNext() )
        {
            Object child = iter.next();
            if ( child instanceof Node)
            {
                Node node = (Node)child;
                if ( url.equals( node.getURL() ) )
                    return node;
            }
        }
        return null;
    }

    /**
     * Clones a node into a destination URL, copying the source file to it.
     */
    public static Node clone(Node srcNode, URL dstNodeURL)
    {
        URL srcNodeURL = srcNode.getURL();
        Class nodeClass = srcNode.getClass();

        try
        {
            // The copy is built through the source class's no-argument constructor and is not put
            // into the factory. Any failure, including the file copy, returns null after logging.
            Node dstNode = (Node)nodeClass.newInstance();
            dstNode.setURL(dstNodeURL);
            URLFileSystem.copy(srcNodeURL, dstNodeURL);
            return dstNode;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Assert.println("Unable to create node:\n" +
                URLFileSystem.getPlatformPathName(dstNodeURL) + ".\n" +
                "The file system permissions may not allow it.");
        }
        return null;
    }

    /**
     * Removes the mapping from the factory for the specified
     * <code>URL</code>. The matching node is returned.
     * Invokes with a notification of NODE_UNCACHED.
     * @return the uncached node instance.
     */
    public static Node uncache(URL url)
    {
        return uncache(url, true);
    }

    /**
     * Removes the mapping from the factory for the specified
     * <code>URL</code>. The matching node is returned.
     * @param issueNotification true-issues a NODE_UNCACHED notification; false -suppress notification
     * @return the uncached node instance.
     */
    public static Node uncache(URL url, boolean issueNotification)
    {
        Node node;
        synchronized( allNodes )
        {
            // Returns null when url had no mapping. The notification below is posted after the
            // lock is released.
            node = allNodes.remove( url );
        }
        if (issueNotification)
            FactoryMonitor.notify(node, NODE_UNCACHED);
        return node;
    }

    /**
     * Moves the mapping from old to new <code>URL</code>. If the old and new
     * <code>URL</code> are not a match (<code>URLFileSystem.equals</code>) then the
     * <code>oldURL</code> is removed from the mapping and the node is cached
     * under <code>newURL</code>.
     */
    public static void recache(URL oldURL, URL newURL, Node node)
    {
        recache(oldURL, newURL, node, true);
    }

    /**
     * Moves the mapping from old to new <code>URL</code>. If the old and new
     * <code>URL</code> are not a match (<code>URLFileSystem.equals</code>) then the
     * <code>oldURL</code> is removed from the mapping and the node is cached
     * under <code>newURL</code>.
     * @param issueNotification true-issues a NODE_CACHED/NODE_UNCACHED notification; false-suppress notification
     */
    public static void recache(URL oldURL, URL newURL, Node node, boolean issueNotification)
    {
        // URLs that URLFileSystem treats as equal leave the mapping untouched. A null oldURL only
        // caches, and a null node or newURL only uncaches.
        if ( !URLFileSystem.equals(oldURL, newURL) )
        {
            synchronized( allNodes )
            {
                if ( oldURL != null )
                {
                    // It is necessary to issue NODE_UNCACHED before sending NODE_CACHED
                    // Must notify uncached when a *different* node is being recached over an existing node.
                    Node oldNode = find(oldURL);
                    // When node already sits under oldURL, this turns off notification for both
                    // the uncache and the cache below. A plain URL move therefore posts neither
                    // NODE_UNCACHED nor NODE_CACHED.
                    issueNotification = issueNotification && (oldNode != node);
                    uncache(oldURL, issueNotification);
                }
                if ( newURL != null && node != null )
                {
                    cache(newURL, node, issueNotification);
                }
            }
        }
    }

    /**
     * Collects all nodes cached by the factory and returns an Iterator over
     * them.
     * @return the iterator over all cached nodes.
     */
    public static Iterator<Node> getCachedNodes()
    {
        synchronized( allNodes )
        {
            // The array is sized to the map, but only non-null values are copied. The iterator
            // covers just the first i slots.
            Node[] cachedNodes = new Node[allNodes.size()];
            int i = 0;
            for ( Node node : allNodes.values() )
            {
                if ( node != null )
                {
                    cachedNodes[i++] = node;
                }
            }

            // Built while locked, so callers iterate a snapshot and do not hold allNodes while
            // doing so.
            return new ArrayIterator( cachedNodes, 0, i );
        }
    }

    /**
     * Collects all nodes that are currently open for editing.
     * @return the iterator over all opened nodes.
     */
    public static Iterator<Node> getOpenNodes()
    {
        synchronized( openedNodes )
        {
            // Copied into a set under the lock, so a node mapped under two URLs appears once.
            // Removing through the iterator throws UnsupportedOperationException.
            Collection<Node> set = Collections.unmodifiableCollection(
                new HashSet<Node>(openedNodes.values()) );
            return set.iterator();
        }
    }

    /**
     * Collects all nodes that are currently loaded.
     * @return the iterator over all loaded nodes.
     */
    public static Iterator<Node> getLoadedNodes()
    {
        synchronized( loadedNodes )
        {
            // Same snapshot rule as getOpenNodes, applied to loadedNodes.
            Collection<Node> set = Collections.unmodifiableCollection(
                new HashSet<Node>(loadedNodes.values()) );
            return set.iterator();
        }        
    }

    /**
     * Returns the count of all cached nodes.
     * @return the count of all cached nodes.
     */
    public static int getCachedNodeCount()
    {
        synchronized( allNodes )
        {
            return allNodes.size();
        }
    }

    /**
     * Returns the count of all open nodes.
     * @return the count of all open nodes.
     */
    public static int getOpenNodeCount()
    {
        synchronized( openedNodes )
        {
            return openedNodes.size();
        }
    }

    /**
      * Attach an observer to the map change of a particular type
     * @param observer The Observer that will handle the request.
     * @param type The specified Node type.
     */
    public static final void attach( Observer observer, Class<? extends Node> type )
    {
        FactoryMonitor.attach(observer, type);
    }

    /**
     * Detach an observer from the map change of a particular type.
     *
     * @param observer The Observer that will handle the request.
     * @param type The specified Node type.
     */
    public static final void detach( Observer observer, Class<? extends Node> type )
    {
        FactoryMonitor.detach(observer, type);
    }
    
    private static class NodeTypeValidator implements Runnable
    {
        private final Node _node;

        NodeTypeValidator( Node node )
        {
            _node = node;
        }


        public void run()
        {
            // A URL with nothing behind it cannot be recognized by content, so the check is
            // skipped.
            if ( !URLFileSystem.exists( _node.getURL() ))
                return;

            Class cls = recognize( _node.getURL() );

            // Reported only when a recognizer names a class other than the node's own. When no
            // recognizer matches, the caller's type is accepted.
            Assert.printStackTrace(
                cls != null &&
                cls != _node.getClass(),
                String.format("NodeFactory.findOrCreate() Contract Violation!\n" +
                              "The specified node type %s does not match the recognized %s for URL %s",_node.getClass().getName(),
                               cls,
                               URLFileSystem.getPlatformPathName( _node.getURL() ) ));
        }
    }

    /**
     * Internal constructor to be used by findOrCreate methods.
     */
    private NodeFactory() {}


    private static Node createImpl(final Class type, final URL url)
                            throws IllegalAccessException,
                                   InstantiationException
    {
        // Requires an accessible no-argument constructor; otherwise the reflective exceptions
        // propagate to the findOrCreate callers.
        Node node = (Node) type.newInstance();
        node.setURL(url);
        // Requests a notification, but inside findOrCreate it is held back by
        // _suppressNodeCachedNotify and posted by the caller instead.
        cache(url, node, true);
        return node;
    }
 
    /**
     * Puts node under url, replacing any different node there. An identical node already mapped
     * causes no put and no notification.
     */
    private static void cache(URL url, Node node, boolean issueNotification)
    {
        Node other = find( url );
        // Nothing to do if this node is already cached for the URL.
        if ( other == null || other != node )
        {
            synchronized (allNodes)
            {
                allNodes.put(url, node);
            }

            //
            // Post notification outside of syncronized block, in
            //  case receiver of notificaton invoke NodeFactory findOrCreate method.
            //
            if (issueNotification && !_suppressNodeCachedNotify)
                FactoryMonitor.notify(node, NODE_CACHED);
        }
    }

    /**
     * Returns the node type recognized for a url by deferring to each
     * recognizer until a hit is found, or null if none recognizes it.
     *
     * @params url The url for the node to recognize.
     */
    private static Class recognize(URL url)
    {
        // Recognizers are asked in iterator order. The first non-null class is returned without
        // consulting the rest.
        Iterator iter = Recognizer.getRecognizerIterator(url);
        while (iter.hasNext())
        {
            Recognizer recognizer = (Recognizer)iter.next();
            Class cls = recognizer.recognize( url );

            if (cls != null)
            {
                return cls;
            }
        }
        return null;
    }


    private static class NodeTracker extends NodeListener
    {
        public void nodeLoaded(NodeEvent e)
        {
            Node node = e.getNode();

            // Nodes without a URL cannot be keyed, so they are never tracked as loaded.
            URL url = node.getURL();
            if ( url != null )
            {
                synchronized (loadedNodes)
                {
                    loadedNodes.put( url, node );
                }
            }
        }


        public void nodeUnloaded(NodeEvent e)
        {
            Node node = e.getNode();
            URL url = node.getURL();

            // Only remove the entry if it still maps to this node.
            synchronized (loadedNodes)
            {
                // Identity check: a newer node loaded under the same URL keeps its entry.
                Object curNode = loadedNodes.get( url );
                if ( curNode == node )
                     loadedNodes.remove( url );
            }
        }

        public void nodeOpened(NodeEvent e)
        {
            Node node = e.getNode();

            URL url = node.getURL();
            if ( url != null )
            {
                synchronized (openedNodes)
                {
                    openedNodes.put(  url, node );
                }
            }
        }


        public void nodeClosed(NodeEvent e)
        {
            Node node = e.getNode();
            URL url = node.getURL();

            // Only remove the entry if it still maps to this node.
            synchronized (openedNodes)
            {
                // Identity check: a newer node opened under the same URL keeps its entry.
                Object curNode = openedNodes.get( url );
                if ( curNode == node )
                    openedNodes.remove( url );
            }
        }


        public void nodeRenamed(NodeEvent e,
                                URL oldURL,
                                URL newURL )
        {
            // Relies on the node already being cached under newURL. If it is not, the loaded and
            // opened maps keep the old key.
            Node newNode = NodeFactory.find( newURL );
            if ( newNode == null)
            {
                return;
            }

            if ( newNode.isLoaded() )
            {
                synchronized (loadedNodes)
                {
                    loadedNodes.remove( oldURL );
                    loadedNodes.put( newURL, newNode );
                }
            }

            if ( newNode.isOpen() )
            {
                synchronized (openedNodes)
                {
                    openedNodes.remove( oldURL );
                    openedNodes.put( newURL, newNode );
                }
            }
        }
    }
}
