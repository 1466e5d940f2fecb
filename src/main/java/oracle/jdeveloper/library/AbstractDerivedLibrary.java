package oracle.jdeveloper.library;

import java.beans.PropertyChangeEvent;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import oracle.ide.model.Dirtyable;
import oracle.ide.model.Element;
import oracle.ide.model.Folder;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Observer;
import oracle.ide.model.SubDirtyable;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;
import oracle.javatools.marshal.TransientMarker;
import oracle.javatools.util.ModelUtil;

/**
 * Defines the "source" relationship between a library and another element (e.g 
 * a Jar/Class Node) or a URL. 
 * Any notion of a library that can be derived from another source
 * can be implemented by subclassing this class.
 */
public abstract class AbstractDerivedLibrary 
                      extends AbstractLibrary 
                      implements DerivedLibrary, SubDirtyable, Observer
{
  /** the owner of this library */
  private Dirtyable _owner;
  
  /** the URL of the design-time source library for this run-time library */
  private URL      _sourceURL;
  
  /** the URL of the design-time owner */
  private URL      _sourceOwnerURL;
  
  /** the Element representing the source */
  private WeakReference _sourceRef;

  /** the Element representing the source owner */
  private WeakReference _sourceOwnerRef;

  /**
   * Gets this LibraryItem's display label, which is its file name.
   */
  public String getName()  throws TransientMarker
  {
    // Follows getSourceURL, so the name reflects a renamed live source node.
    return URLFileSystem.getFileName( getSourceURL());
  }

  /**
   * Get the Element representing the source
   * 
   * @return An Element instance; null if not initialized with _source_URL
   * 
   * @see #setSourceURL
   */
  public Element getSource() 
  {
    // The node is held weakly and is recreated from the stored URL once it has been collected.
    if (_sourceRef != null && _sourceRef.get() != null)
    {
      return (Element)_sourceRef.get();
    }
    if (_sourceURL == null)
    {
      return null;
    }
    // createNode gives null on failure. The reference then holds null, and the next call tries
    // again.
    _sourceRef = new WeakReference (createNode( _sourceURL ));      
    return (Element)_sourceRef.get();
  }

  public Folder getSourceOwner() 
  {
    if (_sourceOwnerRef != null && _sourceOwnerRef.get() != null)
    {
      return (Folder)_sourceOwnerRef.get();
    }
    if (_sourceOwnerURL == null)
    {
      return null;
    }
    // The owner URL must resolve to a Folder node, otherwise this cast throws ClassCastException.
    _sourceOwnerRef = new WeakReference (createNode( _sourceOwnerURL ));    
    return (Folder)_sourceOwnerRef.get();
  }

  /**
   * Get the URL of the Element that was the "source" for this library 
   * in design-time.
   * 
   * @return The original sources design-time location
   * 
   * @see #getSource
   * @see #setSourceURL
   */
  public URL getSourceURL() 
  {
    // While the node is alive its URL replaces the stored one, so a rename is picked up. After
    // collection the last URL seen is kept.
    if (_sourceRef != null && _sourceRef.get() != null)
    {
      Node source = (Node)_sourceRef.get();
      if (source != null)
      {
        _sourceURL = source.getURL();
      }
    }
    return _sourceURL;
  }

  public void setSourceURL(URL sourceURL)
  {      
    // Set once only. Setting null leaves the field unset, so a later call may still set it.
    Assert.precondition( _sourceURL == null, "Cannot reset a derived library's source URL");
    _sourceURL = sourceURL;
    // Called after assignment so the manager caches the library under its final URL.
    cacheMe();
  }
  
  /**
   * Get the URL of the owner-Element that was the "source" for this library.

   * @return sources owner's design-time location
   * 
   * @see #getSource
   * @see #setSourceOwnerURL
   */
  public URL getSourceOwnerURL() 
  {
    if (_sourceOwnerRef != null && _sourceOwnerRef.get() != null)
    {
      Node source = (Node)_sourceOwnerRef.get();
      if (source != null)
      {
        _sourceOwnerURL = source.getURL();
      }
    }
    return _sourceOwnerURL;
  }
  
  public void setSourceOwnerURL(URL sourceOwnerURL)
  {
    // Set once only, as with the source URL.
    Assert.precondition( _sourceOwnerURL == null, "Cannot reset a derived library's source owner URL");
    _sourceOwnerURL = sourceOwnerURL;
    cacheMe();
  }
  
  /////////////////////////////////////////////////////////////////////////////
  //
  // SubDirtyable
  //
  /////////////////////////////////////////////////////////////////////////////
  /**
   * Set the owner of this library
   * 
   * @param owner  The owner's Dirtyable
   */
  public void setOwner( Dirtyable owner )
  {
    _owner = owner;
  }
  
  /**
   * Mark the owner of this library to dirty or clean.
   * Does nothing if there is no owner.
   * 
   * @param dirty Whether or not dirty
   */
  public void markDirty( boolean dirty )
  {
    if ( _owner != null )
    {
     _owner.markDirty( dirty );
    }
  }
  
  /**
   * Return whether this has been marked dirty or not.
   * 
   * @return Whether or not this should be saved
   */
  public boolean isDirty()
  {
    // if no owner, then this returns false
    return _owner != null ? _owner.isDirty() : false; 
  }
  
  /////////////////////////////////////////////////////////////////////////////
  //
  // Equality
  //
  /////////////////////////////////////////////////////////////////////////////
  
  public boolean equals( Object obj )
  {
    boolean equal = false;
    // An exact class match, so instances of different subclasses are never equal, and the test is
    // symmetric.
    if( obj != null && obj.getClass() == this.getClass() ) 
    {
      equal = equalsImpl((AbstractDerivedLibrary)obj);
    }
    return equal;
  }

  protected final boolean equalsImpl( AbstractDerivedLibrary lib2 )
  {
    // Uses the getters, so URLs of live nodes are compared rather than stale stored values.
    return super.equalsImpl(lib2) 
             &&
           // source URL
           ModelUtil.areEqual( getSourceURL(), lib2.getSourceURL() )
             &&
           // source owner URL
           ModelUtil.areEqual( getSourceOwnerURL(), lib2.getSourceOwnerURL() );
  }

  protected final void copyToImpl( AbstractDerivedLibrary lib )
  {
    // Copies the base state and the source URLs; the owner is not copied.
    super.copyToImpl(lib);
    lib._sourceURL = getSourceURL();
    lib._sourceOwnerURL = getSourceOwnerURL();
  }
  
  /////////////////////////////////////////////////////////////////////////////
  //
  // Implementation
  //
  /////////////////////////////////////////////////////////////////////////////
  
  /**
   * Adds a generic change event to the list if the update message carries the property.
   */
  protected void checkPropertyChange( String propertyId,
                                      String propertyLabel,
                                      UpdateMessage updateMessage, 
                                      List propertyChangeEventList )
  {
    // Get the property change event
    PropertyChangeEvent changeEvent = (PropertyChangeEvent)
                                      updateMessage.getProperty( propertyId );
    // if a change occurred,
    if( changeEvent != null )
    {
      // report the change as a generic PCE
      propertyChangeEventList.add(new PropertyChangeEvent( this, 
                                                           propertyLabel, 
                                                           null, 
                                                           null));
    }
  }
  
  /**
   * An empty list sends no message at all.
   */
  protected void firePropertiesChanged( List propertychanges )
  {
    int nEvents = propertychanges.size();
    // if anything changed,
    if ( nEvents > 0 )
    {
      // build the UpdateMessage
      UpdateMessage updateMessage = new UpdateMessage( UpdateMessage.PROPERTY_SET,
                                                       JLibraryManager.getInstance());
      // if any event has no property name, send the message without properties
      boolean coalesced = false;
      for( Iterator iter = propertychanges.iterator(); iter.hasNext(); )
      {
        PropertyChangeEvent e = (PropertyChangeEvent)iter.next();
        String propertyId = e.getPropertyName();
        if ( propertyId == null )
        {
          coalesced = true;
          break;
        }
      }
      // Properties are set only when every event carries a name. Events from checkPropertyChange
      // have null old and new values.
      if ( !coalesced )
      {
        for( Iterator iter = propertychanges.iterator(); iter.hasNext(); )
        {
          PropertyChangeEvent e = (PropertyChangeEvent)iter.next();
          String propertyId = e.getPropertyName();
          updateMessage.setProperty( propertyId, e );
        }
      }
      
      // notify my observers
      JLibraryManager.getInstance().notifyObservers( this,
                                                     updateMessage );
    }
  }
  
  protected boolean isPropertyChange( UpdateMessage updateMessage )
  {
    return updateMessage.getMessageID() == UpdateMessage.PROPERTY_SET;
  }
  
  // creates and initialize an IdeNode type
  private Node createNode( URL url )
  {
    Node node = null;
    
    if (url != null)
    {
      try 
      {
        node = NodeFactory.findOrCreate( url );
   
        // listen to node for close or rename
        new NodeObserver( node, this );
      }
      catch (Exception e)
      {
        // Any failure while finding or observing the node is logged and yields null.
        Assert.printStackTrace( e );
        node = null;
      }
    }
    return node;
  }

  /**
   * Write this lib to the library manager map - it is done here to 
   * ensure url is settled before caching lib in JLibraryManager map
   */
    private void cacheMe()
  {
    // Nothing is cached until the source URL is set. Setting only the owner URL does not cache the
    // library.
    if ( _sourceURL != null )
    {
      JLibraryManager.cacheDerivedLibrary(this);
    }
  }
}
