package oracle.jdeveloper.java;

import java.io.IOException;
import java.net.URL;

import oracle.ide.net.URLPath;
import oracle.ide.util.Assert;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaPackage;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.java.provider.CachedFileProvider;
import oracle.jdeveloper.java.provider.LocatorWrapper;

/**
 * Every lookup is forwarded to the CachedFileProvider. The class locator and the cache support are
 * created on first request and then reused.
 */
public class JavaModel implements JavaFileProvider
{
  /**
   * Returns a JavaModel for the specified source path and class path, as
   * created by the JavaModelFactory.
   *
   * @param sourcepath the source path
   * @param classpath the class path
   * @return a JavaModel for the specified source path and class path.
   * @see JavaModelFactory
   */
  public static JavaModel getInstance( URLPath sourcepath, URLPath classpath )
  {
    final JavaModelFactory factory = JavaModelFactory.getInstance();
    return factory.newInstance( sourcepath, classpath );
  }

  /**
   * Every method dereferences _fileProvider, so the provider must not be null.
   */
  protected JavaModel( CachedFileProvider provider )
  {
    _fileProvider = provider;
  }

  /**
   * Begins and ends a cache use on the file provider when the JavaModel is
   * finalized.
   */
  @Override
  protected void finalize()
  {
    // This begin/end pair is balanced, so the provider's use count ends where it started.
    _fileProvider.beginCacheUse();
    _fileProvider.endCacheUse();
  }

  public ClassLoader getClassLoader( ClassLoader parentLoader )
  {
    return _fileProvider.getClassLoader( parentLoader );
  }

  public ClassLoader getClassLoader()
  {
    return _fileProvider.getClassLoader();
  }

  public JavaClassLocator getJavaClassLocator()
  {
    // Created on the first call; later calls return the same wrapper.
    if ( _classLocator == null )
      _classLocator = new LocatorWrapper( _fileProvider );

    return _classLocator;
  }

  public CacheSupport getCacheSupport()
  {
    // Each JavaModel hands out a single CacheTracker, so every client of this model shares one
    // reference count.
    if ( _cacheSupport == null )
      _cacheSupport = new CacheTracker();

    return _cacheSupport;
  }

  /**
   * This class wraps CachedFileProvider's CacheSupport and tracks how many
   * times the clients have called beginCacheUse() and endCacheUse() calls. The
   * calls are passed through to the CachedFileProvider.
   */
  protected class CacheTracker implements CacheSupport
  {
    /**
     * Counts begins not yet matched by an end through this tracker. It never drops below zero,
     * because endCacheUse refuses to go past zero.
     */
    private int              refCount = 0;
    /**
     * Never thrown. It records the stack at the tracker's creation and is printed with each
     * warning, to show where the unbalanced tracker came from.
     */
    private RuntimeException createdLocation =
      new RuntimeException( "Wrapper creation location" );

    /**
     * {@inheritDoc}
     * 
     * @see CacheSupport#beginCacheUse
     */
    @Override
    public void beginCacheUse()
    {
      synchronized ( this )
      {
        refCount++;
        // The count and the forwarded call change under the same lock, so refCount always equals
        // the begins this tracker still owes the provider.
        _fileProvider.beginCacheUse();
      }
    }

    /**
     * If the reference count is non-zero, then a beginCacheUse() at a certain
     * stack location is not matched with a endCacheUse(). This is a logical
     * error caught through a simple resource leak detector.
     */
    @Override
    protected void finalize()
    {
      synchronized ( this )
      {
        // Any remaining count means a begin was never ended. Each one is then ended on the
        // provider, so the provider's count does not stay raised once the tracker is gone. For
        // example, refCount 3 gives three endCacheUse calls.
        if ( refCount > 0 )
        {
          Assert.println( "Warning, cache use not ended" );
          Assert.printStackTrace( createdLocation );
        }

        // Reduce the reference count on the CachedFileProvider for this client
        while ( refCount-- > 0 )
          _fileProvider.endCacheUse();
      }
    }

    /**
     * {@inheritDoc}
     * 
     * @see CacheSupport#endCacheUse
     */
    @Override
    public void endCacheUse()
    {
      synchronized ( this )
      {
        // An unmatched end is only reported and never forwarded, so the provider never sees more
        // ends from this tracker than begins.
        if ( refCount > 0 )
        {
          refCount--;
          _fileProvider.endCacheUse(); // Decrement the reference count on the
                                       // CachedFileProvider
        }
        else
        {
          Assert.println( "Warning, negative cache ref count" );
          Assert.printStackTrace( createdLocation );
        }
      }
    }

    /**
     * {@inheritDoc}
     * 
     * @see CacheSupport#flushCache
     */
    @Override
    public void flushCache()
    {
      synchronized ( this )
      {
        _fileProvider.flushCache(); // Pass through
      }
    }
  } // end class CacheTracker

  /**
   * {@inheritDoc}
   * 
   * @see oracle.jdeveloper.java.provider.CachedFileProvider#getFile
   */
  @Override
  public JavaFile getFile( URL url )
  {
    return _fileProvider.getFile( url );
  }

  /**
   * {@inheritDoc}
   * 
   * @see oracle.jdeveloper.java.provider.CachedFileProvider#getSourceFile(URL)
   */
  @Override
  public SourceFile getSourceFile( URL sourceURL )
  {
    // Only IllegalArgumentException becomes null; other runtime exceptions from the provider
    // propagate.
    try {
      return _fileProvider.getSourceFile( sourceURL );
    } catch (IllegalArgumentException illegalArgExc) {
      // An invalid URL yields no source file
      return null;
    }
  }
  
  /**
   * {@inheritDoc}
   * 
   * @see oracle.jdeveloper.java.provider.CachedFileProvider#createSourceFile(URL)
   */
  @Override
  public SourceFile createSourceFile( URL sourceURL ) throws IOException, IllegalArgumentException
  {
    return _fileProvider.createSourceFile( sourceURL );
  }

  /**
   * {@inheritDoc}
   * 
   * @see oracle.jdeveloper.java.provider.CachedFileProvider#getSourceFile(TextBuffer)
   */
  @Override
  public SourceFile getSourceFile( TextBuffer textBuffer )
  {
    return _fileProvider.getSourceFile( textBuffer );
  }

  /**
   * {@inheritDoc}
   * 
   * @see oracle.jdeveloper.java.provider.CachedFileProvider#getClass
   */
  @Override
  public JavaClass getClass( String fqName )
  {
    return _fileProvider.getClass( fqName );
  }

  /**
   * @see oracle.jdeveloper.java.provider.CachedFileProvider#getClass
   */
  @Deprecated
  public JavaClass getClass( String fqPrefix, String name )
  {
    return _fileProvider.getClass( fqPrefix, name );
  }
  
  public JavaClass getClassByVMName( String fqVMName )
  {
    return _fileProvider.getClassByVMName( fqVMName );
  }

  /**
   * @see oracle.jdeveloper.java.provider.CachedFileProvider#getSourceClass
   */
  public SourceClass getSourceClass( String fqName )
  {
    return _fileProvider.getSourceClass( fqName );
  }

  /**
   * {@inheritDoc}
   * 
   * @see oracle.jdeveloper.java.provider.CachedFileProvider#getArrayType
   */
  @Override
  public JavaType getArrayType( JavaType javaType, int dimensions )
  {
    return _fileProvider.getArrayType( javaType, dimensions );
  }

  /**
   * @see oracle.jdeveloper.java.provider.CachedFileProvider#getPackage
   */
  public JavaPackage getPackage( String fqName )
  {
    return _fileProvider.getPackage( fqName );
  }

  @Deprecated
  public TextBuffer getTextBuffer( URL url )
  {
    return _fileProvider.getTextBuffer( url );
  }

  protected CachedFileProvider _fileProvider;
  protected JavaClassLocator   _classLocator;
  protected CacheSupport       _cacheSupport;
}
