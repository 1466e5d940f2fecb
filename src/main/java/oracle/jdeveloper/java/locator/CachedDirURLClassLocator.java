package oracle.jdeveloper.java.locator;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Assert;
import oracle.jdeveloper.java.filter.ClassNameFilter;
import oracle.jdeveloper.java.filter.PackageNameFilter;

/**
 * Indexes a directory tree of class or source files. Each package's listing is cached in
 * _packageMap and checked against a fresh directory listing on every lookup.
 */
public class CachedDirURLClassLocator extends URLClassLocator
{
  /**
   * Constructor.
   * 
   * @param dirURL           url of the root directory
   * @param classType        the type of files located (class or source)
   */
  protected CachedDirURLClassLocator( URL dirURL, int classType )
  {
    super( dirURL, classType );
  }

  /**
   * Build the database, ensuring it hasn't already been built.
   *
   * @see URLClassLocator#buildIndex()
   */
  @Override
  public void buildIndex()
  {
    // _built is tested once without the lock and again under it, so only one thread builds. After
    // a successful build, later calls return at once.
    if ( !_built )
    {
      synchronized ( this )
      {
        if ( !_built )
        {
          try
          {
            // Passing false means buildIndexImpl never checks for interrupts, so the catch cannot
            // run.
            buildIndexImpl( false );
          }
          catch ( InterruptedException e )
          {
            // NOT REACHED
          }

          // Set only after the walk finishes. If an unchecked exception escapes, _built stays
          // false and the next call walks again.
          _built = true;
        }
      }
    }
  }

  /**
   * Build the database, ensuring it hasn't already been built.
   * 
   * @see URLClassLocator#buildIndexInterruptibly()
   */
  @Override
  public void buildIndexInterruptibly() throws InterruptedException
  {
    if ( !_built )
    {
      synchronized ( this )
      {
        if ( !_built )
        {
          // If interrupted, the exception leaves _built false, so a later call rebuilds. Entries
          // already put in _packageMap stay cached.
          buildIndexImpl( true );
          _built = true;
        }
      }
    }
  }

  /**
   * Get all packages in a given package, starting at the root package.
   * 
   * @see URLClassLocator#getPackages(String,Collection)
   */
  @Override
  protected void getPackages( String packagePrefix, Collection<String> out )
  {
    // findPackage returns null when any segment of the name is not listed, and then nothing is
    // added.
    PackageEntry entry = findPackage( packagePrefix );
    if ( entry != null )
      out.addAll( Arrays.asList( entry._subPackageNames ) );
  }

  /**
   * Gets class names in the given package.
   * 
   * @see URLClassLocator#getClassesInPackage(String,Collection)
   */
  @Override
  protected void getClassesInPackage( String packagePrefix, Collection<String>
                                      out )
  {
    PackageEntry entry = findPackage( packagePrefix );
    if ( entry != null )
    {
      // Source locators return every name. Class locators drop names containing '$', such as
      // Outer$Inner.
      if ( isSourceTypeLocator() )
        out.addAll( Arrays.asList( entry._classNames ) );
      else // CLASS
      {
        final String[] classList = entry._classNames;
        final int classCount = classList.length;
        
        for ( int i = 0; i < classCount; i++ )
        {
          final String className = classList[i];
          if ( className.indexOf( '$' ) == -1 )
            out.add( className );
        }
      }
    }
  }

  /**
   * Get all classes accepted by the filter.
   * 
   * @see URLClassLocator#getAllClasses(Collection,ClassNameFilter)
   */
  @Override
  protected void getAllClasses( Collection<String> out, ClassNameFilter filter )
  {
    try
    {
      // Passing false disables interrupt checks, so the catch cannot run.
      getClassesRecursively( "", out, filter, false );
    }
    catch ( InterruptedException e )
    {
      // NOT REACHED
    }
  }

  /**
   * Get all classes accepted by the filter.
   * 
   * @see URLClassLocator#getAllClassesInterruptibly(Collection,ClassNameFilter)
   */
  @Override
  protected void getAllClassesInterruptibly( Collection<String> out,
                                             ClassNameFilter filter )
    throws InterruptedException
  {
    getClassesRecursively( "", out, filter, true );
  }

  /**
   * Recursively walk the package directory tree and find all files that match
   * the filter criteria.
   */
  private void getClassesRecursively( final String packagePrefix,
                                      final Collection<String> out,
                                      final ClassNameFilter filter,
                                      final boolean checkInterrupt )
    throws InterruptedException
  {
    // Interrupts are checked on entering each package, before each class name and before
    // descending into subpackages.
    if ( checkInterrupt )
      checkInterrupt();

    // Each prefix reached here was listed by its parent, so the parent-by-parent check in
    // findPackage is not needed.
    PackageEntry entry = findExactPackage( packagePrefix );
    if ( entry != null )
    {
      final String[] classList = entry._classNames;
      final int classCount = classList.length;
      
      for ( int i = 0; i < classCount; i++ )
      {
        if ( checkInterrupt )
          checkInterrupt();

        final String className = classList[i];
        // Names containing '$' are skipped here for both locator types.
        if ( className.indexOf( '$' ) != -1 )
          continue;
        
        boolean acceptName = true;
        if ( filter != null )
          acceptName = filter.acceptClassName( className, packagePrefix );
        
        if ( acceptName )
        {
          final String fqName = buildFQName( packagePrefix, className );
          out.add( fqName );
        }
      }

      if ( checkInterrupt )
        checkInterrupt();

      final String[] subList = entry._subPackageNames;
      final int subCount = subList.length;
      
      for ( int i = 0; i < subCount; i++ )
      {
        final String subName = subList[i];
        final String fullSubName = buildFQName( packagePrefix, subName );
        getClassesRecursively( fullSubName, out, filter, checkInterrupt );
      }
    }
  }

  /**
   * Get all packages accepted by the filter.
   * 
   * @see URLClassLocator#getAllPackages(Collection,PackageNameFilter)
   */
  @Override
  protected void getAllPackages( Collection<String> out, PackageNameFilter filter )
  {
    // Fills _packageMap with every reachable package. The loop below reads only cached entries and
    // does not list directories again.
    buildIndex();

    synchronized ( _packageMap )
    {
      final Iterator keyIterator = _packageMap.keySet().iterator();
      while ( keyIterator.hasNext() )
      {
        final String packagePrefix = ( String ) keyIterator.next();
        if ( packagePrefix == null )
          continue;

        // The root package is keyed by "" and is never reported.
        if ( packagePrefix.length() > 0 )
        {
          boolean acceptName = true;
          if ( filter != null )
            acceptName = filter.acceptPackageName( packagePrefix );
          
          if ( acceptName )
          {
            out.add( packagePrefix );
          }
        }
      }
    }
  }

  /**
   * Gets the full URL to the file containing the given fully qualified name.
   * 
   * @see URLClassLocator#getURL(String)
   */
  @Override
  public URL getURL( String fqClassName )
  {
    final String[] nameCascades = getNameCascades( fqClassName ); 
    final String[] nameParts = getNameParts( fqClassName );

    // A name with no parts has no class to locate.
    if ( nameParts.length == 0 )
      return null;

    final int countCascades = nameCascades.length;
    // With more than one cascade, the package is the second-to-last cascade; a single cascade
    // means the root package.
    final String packagePrefix =
      (countCascades > 1) ? nameCascades[countCascades-2] : "";

    final PackageEntry foundEntry = findPackage( packagePrefix );

    if ( foundEntry == null )
      return null;

    final String className = nameParts[nameParts.length - 1];
    // The class must appear in the package's current listing before any file is probed.
    if( !Arrays.asList( foundEntry._classNames ).contains( className ) )
      return null;

    final String[] suffixes;
    if ( isSourceTypeLocator() )
      suffixes = SOURCE_SUFFIXES;
    else
      suffixes = CLASS_SUFFIXES;

    final int suffixCount = suffixes.length;
    // Suffixes are tried in order and the first existing file wins. The path comes from the full
    // dotted name, so a.b.C becomes a/b/C followed by the suffix.
    for ( int i = 0; i < suffixCount; i++ )
    {
      final String suffix = suffixes[i];
      final String entryPath = fqClassName.replace( '.', '/' ) + suffix;

      URL rootURL = getRootURL();
      URL fileURL = URLFactory.newURL( rootURL, entryPath );
      if ( URLFileSystem.exists( fileURL ) )
        return fileURL;
    }

    return null;
  }

  
  /**
   * Find a resource in the classpath.  If it's a class-type class locator,
   * it will return a URL if it exists, but if it is a source-type, it will
   * return null.
   *
   * @param   resourceName   a relative path + filename.
   * @return  a URL if found, null otherwise.
   */
  @Override
  public URL getResourceURL( String resourceName )
  {
    // Source-type locators always return null here.
    if ( isClassTypeLocator() )
    {
      final URL rootURL = getRootURL();
      final URL fileURL = URLFactory.newURL( rootURL, resourceName );
      if ( URLFileSystem.exists( fileURL ) )
        return fileURL;
    }

    return null;
  }
  
  private void buildIndexImpl( boolean checkInterrupt )
    throws InterruptedException
  {
    // Walking every package from the root fills _packageMap through findExactPackage.
    buildPackage( "", checkInterrupt );
  }

  private void buildPackage( String packagePrefix, boolean checkInterrupt )
    throws InterruptedException
  {
    if ( checkInterrupt )
      checkInterrupt();

    // Gives other threads a turn between packages during a long build.
    Thread.yield();
    PackageEntry entry = findExactPackage( packagePrefix );
    if ( entry != null )
    {
      final String[] subs = entry._subPackageNames;
      final int numSubs = subs.length;
      
      for ( int i = 0; i < numSubs; i++ )
      {
        String subName;
        if ( packagePrefix.length() > 0 )
          subName = packagePrefix + "." + subs[i];
        else
          subName = subs[i];

        buildPackage( subName, checkInterrupt );
      }
    }
  }

  private boolean containsSubPackage( PackageEntry packageEntry, String subName )
  {
    if ( packageEntry == null )
      return false;

    if ( packageEntry._subPackageNames.length == 0 )
      return false;

    final List subList = Arrays.asList( packageEntry._subPackageNames );
    return subList.contains( subName );
  }

  private PackageEntry findPackage( String packageName )
  {
    // An empty name yields the root entry.
    final PackageEntry rootEntry = findExactPackage( "" );

    if ( packageName.length() == 0 )
      return rootEntry;

    final String[] nameCascades = getNameCascades( packageName );
    final String[] nameParts = getNameParts( packageName );

    PackageEntry parentEntry = rootEntry;
    final int countCascades = nameCascades.length;
    PackageEntry foundEntry = null;
    
    // nameParts and nameCascades must have the same length. Each segment must be a listed
    // subpackage of its parent, so a directory skipped in findExactPackage is never found here.
    for ( int i = 0; i < countCascades; i++ )
    {
      String checkPackage = nameParts[i];
      if ( !containsSubPackage( parentEntry, checkPackage ) )
        return null;

      foundEntry = findExactPackage( nameCascades[i] );
      parentEntry = foundEntry;
    }

    return foundEntry;
  }

  // Looks up the package entry without checking its parent packages
  private PackageEntry findExactPackage( String packageName )
  {
    // This method always lists the directory. A cached entry is returned only when the new listing
    // matches the one it was built from.
    PackageEntry foundEntry;

    synchronized ( _packageMap )
    {
      foundEntry = ( PackageEntry ) _packageMap.get( packageName );
    }

    URL rootURL = getRootURL();
    URL dirURL;

    // For the root entry, we might already have the dirURL.
    // Otherwise, create it.
    if ( foundEntry != null )
      dirURL = foundEntry._packageURL;
    else
    {
      if ( packageName.length() == 0 )
        dirURL = rootURL;
      else
      {
        final String dirName = packageName.replace( '.', '/' );
        dirURL = URLFactory.newDirURL( rootURL, dirName );
      }
    }

    // List the content
    final URLFileSystem.FileInfo[] infos = URLFileSystem.ls( dirURL );
    // A null listing counts as empty. The entry is still cached, with no classes and no
    // subpackages.
    final int numInfos = (( infos == null ) ? 0 : infos.length);

    // If the entry is already in the cache and we get the same
    // fileinfos, then we know it's up to date.
    if ( foundEntry != null )
    {
      // equals compares FileInfo objects by identity, so a cached entry is reused only when
      // URLFileSystem returns the same objects. supportsCache tests this.
      if ( equals( foundEntry._fileInfos, infos ) )
        return foundEntry;
    }

    // We need to create a new entry in the cache.  Either because we
    // didn't find one, or because it was out of date.
    // Create class names and sub package names.

    final List<String> classList = new ArrayList<String>( numInfos );
    final List<String> subList = new ArrayList<String>( numInfos );
    for ( int i = 0; i < numInfos; i++ )
    {
      URLFileSystem.FileInfo info = infos[i];
      URL childURL = info.getURL();
      boolean isDirectory = info.isDirectory();
      String filename = URLFileSystem.getFileName( childURL );

      if ( isDirectory )
      {
        // Directory names containing '.' or '-', and CVS directories, are never treated as
        // packages.
        if ( filename.indexOf( '.' ) != -1 ||
             filename.indexOf( '-' ) != -1 ||
             filename.equals( "CVS" ) )
          continue;

        subList.add( new String( filename ) );
      }
      else
      {
        if ( !isMatchingFileType( filename ) )
          continue;

        // Drops the extension, so Foo.class becomes Foo.
        int lastDot = filename.lastIndexOf( '.' );
        classList.add( new String( filename.substring( 0, lastDot ) ) );
      }
    }

    final String[] classes = getStringArray( classList );
    final String[] subs = getStringArray( subList );

    foundEntry = new PackageEntry( dirURL, infos, classes, subs );

    // Listing happens outside the lock, so concurrent callers may build separate entries for one
    // package; the last put replaces the earlier one.
    synchronized ( _packageMap )
    {
      _packageMap.put( packageName, foundEntry );
    }

    return foundEntry;
  }
  
  /**
   * Keys are dotted package names, with "" for the root. All access synchronizes on the map
   * itself.
   */
  private Map _packageMap = new HashMap<String, PackageEntry>( 512 );
  private boolean _built = false;


  private static final boolean VERBOSE_CACHE = Boolean.getBoolean(
      "VFS.VERBOSE_CACHE" );

  /**
   * Returns true if two listings of the root URL return the same file infos.
   */
  protected static boolean supportsCache( URL rootURL ) {
    // Two listings in a row give identical element references only when the file system reuses
    // FileInfo objects. The up-to-date check in findExactPackage depends on this.
    URLFileSystem.FileInfo[] info1 = URLFileSystem.ls( rootURL );
    URLFileSystem.FileInfo[] info2 = URLFileSystem.ls( rootURL );
    boolean supported = equals( info1, info2 );
    if (VERBOSE_CACHE) {
      Assert.println("Class database VFS caching " +
        (supported ? "supported" : "not supported") +
        " for: " + rootURL.toString());
    }
    return supported; 
  }
      
  private static boolean equals( URLFileSystem.FileInfo[] infos1, URLFileSystem.FileInfo[] infos2 )
  {
    // Null counts as empty. Elements are compared by identity and in order, so a reordered listing
    // counts as changed.
    final int count1 = (( infos1 == null ) ? 0 : infos1.length);
    final int count2 = (( infos2 == null ) ? 0 : infos2.length);

    if ( count1 != count2 )
      return false;

    for ( int i = 0; i < count1; i++ )
    {
      if ( infos1[i] != infos2[i] )
        return false;
    }

    return true;
  }

  /**
   * Immutable once built. _fileInfos is the listing the names were derived from and is used to
   * detect changes.
   */
  private static final class PackageEntry
  {
    /*
     * Cached packages live with a dirURL, a set of fileInfos which will
     * be used to determine up-to-dateness, and the content.
     */
    private URL                   _packageURL;
    private URLFileSystem.FileInfo[] _fileInfos;
    private String[]              _classNames;
    private String[]              _subPackageNames;

    private PackageEntry( URL packageURL, URLFileSystem.FileInfo[] fileInfos,
                          String[] classNames, String[] subPackageNames )
    {
      _packageURL = packageURL;
      _fileInfos = fileInfos;
      _classNames = classNames;
      _subPackageNames = subPackageNames;
    }
  } // end class PackageEntry
}
