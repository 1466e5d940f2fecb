/*
 * Answers the Java parser's requests for files, classes and packages over a source path and a
 * class path. Parsed source files are cached by URL and reused until they expire, notifyOfChange
 * removes them, or flushCache drops them; classes loaded from the class path are wrapped once and
 * cached by dotted name. A class name is resolved against source files first, then loaded without
 * initialization through a class loader that is built on first use. The ProviderContext reads,
 * parses and saves the files, and the constructor binds it to this provider.
 */
package oracle.jdeveloper.java.provider;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.JavaProvider;
import oracle.javatools.parser.java.v2.model.CompiledClass;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.JavaPackage;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.java.CacheSupport;

/**
 * The Java files and classes of a source path and class path. Source files are parsed once and
 * kept until they change (the context reports it) or the cache is flushed; a class is looked for
 * in the source path first, then loaded from the class path.
 */
public class CachedFileProvider implements JavaProvider, CacheSupport
{
  private static final int J2SE = 8;

  private final ProviderContext _context;
  private final URLPath _sourcePath;
  private final URLPath _classPath;
  /**
   * Keyed by source URL; an entry is returned only while it has not expired.
   */
  private final Map<URL, SourceFile> _files = new HashMap<URL, SourceFile>();
  /**
   * Keyed by the dotted name with '$' turned into '.', so a nested class has one entry however it
   * was asked for.
   */
  private final Map<String, JavaClass> _compiled = new HashMap<String, JavaClass>();
  /**
   * Built on first use by getClassLoader() and cleared by flushCache, so the next load after a
   * flush goes through a new loader.
   */
  private ClassLoader _loader;

  public CachedFileProvider( ProviderContext context, URLPath sourcePath, URLPath classPath )
  {
    _context = context;
    // Null paths become empty ones, so the loops over them need no null checks.
    _sourcePath = sourcePath != null ? sourcePath : new URLPath();
    _classPath = classPath != null ? classPath : new URLPath();
    // Binds the context to this provider before any file is read, because the context passes the
    // provider to every SourceFile it parses.
    context.setProvider( this );
  }

  public URLPath getSourcePath()
  {
    return _sourcePath;
  }

  public URLPath getClassPath()
  {
    return _classPath;
  }

  /** The cache is kept between uses too, so a use needs nothing. */
  public void beginCacheUse()
  {
  }

  public void endCacheUse()
  {
  }

  public synchronized void flushCache()
  {
    // Marks the files expired before dropping them, so code still holding an old SourceFile can
    // tell that it is stale.
    for ( SourceFile file : _files.values() )
      file.setExpired();
    _files.clear();
    _compiled.clear();
    _loader = null;
    _context.clearTracking();
  }

  /** Forgets the parsed file at url, because its text changed. */
  public synchronized void notifyOfChange( URL url )
  {
    SourceFile file = _files.remove( url );
    if ( file != null )
      file.setExpired();
  }

  public ClassLoader getClassLoader( ClassLoader parentLoader )
  {
    // Builds a new loader on each call; only the no-argument form keeps one.
    return new URLClassLoader( _classPath.getEntries(), parentLoader );
  }

  public synchronized ClassLoader getClassLoader()
  {
    if ( _loader == null )
      _loader = getClassLoader( CachedFileProvider.class.getClassLoader() );
    return _loader;
  }

  public JavaFile getFile( URL url )
  {
    if ( URLFileSystem.hasSuffix( url, ".java" ) )
      return getSourceFile( url );
    for ( URL root : _classPath )
    {
      // Example: with root file:/c/ and url file:/c/a/B$C.class, the relative path a/B$C.class
      // loses its six-character ".class" to give a/B$C, then the binary name a.B$C.
      if ( URLFileSystem.isBaseURLFor( root, url ) && URLFileSystem.hasSuffix( url, ".class" ) )
      {
        String path = URLFileSystem.toRelativeSpec( url, root );
        JavaClass cls = getClassByVMName( path.substring( 0, path.length() - 6 ).replace( '/', '.' ) );
        // If the name resolves to a source class instead, no JavaFile is given for the class file.
        if ( cls != null && !cls.isSourceElement() )
          return new ClassFile( cls );
      }
    }
    return null;
  }

  public synchronized SourceFile getSourceFile( URL sourceURL )
  {
    if ( sourceURL == null )
      throw new IllegalArgumentException( "null url" );
    SourceFile file = _files.get( sourceURL );
    // An expired entry falls through, so the file is parsed again and the new result replaces the
    // old one.
    if ( file != null && !file.isExpired() )
      return file;
    file = _context.getSourceFile( sourceURL, J2SE );
    // A null result, for a file that is not Java source or cannot be read, is not cached, so the
    // next call tries again.
    if ( file != null )
      _files.put( sourceURL, file );
    return file;
  }

  public synchronized SourceFile createSourceFile( URL sourceURL )
    throws IOException, IllegalArgumentException
  {
    SourceFile file = _context.createSourceFile( sourceURL, J2SE );
    if ( file != null )
      _files.put( sourceURL, file );
    return file;
  }

  public synchronized SourceFile getSourceFile( TextBuffer textBuffer )
  {
    // Scans the cached files one by one; a buffer with no cached file gets a new SourceFile with
    // no URL, which is not cached.
    for ( SourceFile file : _files.values() )
      if ( file.getTextBuffer() == textBuffer && !file.isExpired() )
        return file;
    try
    {
      return SourceFile.createSourceFile( null, textBuffer, this );
    }
    catch ( IOException e )
    {
      return null;
    }
  }

  public JavaClass getClass( String fqName )
  {
    // A null or empty name gives null without searching either path.
    if ( fqName == null || fqName.length() == 0 )
      return null;
    JavaClass cls = getSourceClass( fqName );
    return cls != null ? cls : getCompiledClass( fqName );
  }

  public JavaClass getClass( String fqPrefix, String name )
  {
    return getClass( fqPrefix.length() > 0 ? fqPrefix + "." + name : name );
  }

  /** The class of a binary name (nested classes with '$'). */
  public JavaClass getClassByVMName( String fqVMName )
  {
    // Source lookup takes dots for nesting while the loader takes the binary name: a.B$C is looked
    // for in source as a.B.C.
    JavaClass cls = getSourceClass( fqVMName.replace( '$', '.' ) );
    if ( cls != null )
      return cls;
    Class<?> c = load( fqVMName );
    return c != null ? compiled( c ) : null;
  }

  /** The class of this name declared in a source file of the source path. */
  public SourceClass getSourceClass( String fqName )
  {
    String[] parts = fqName.split( "\\." );
    // Tries the longest prefix as a file path first: for a.b.C.D it tries a/b/C/D.java, then
    // a/b/C.java with D as a member, then a/b.java, then a.java, on each source root in path
    // order.
    for ( int n = parts.length; n >= 1; n-- )
    {
      StringBuilder path = new StringBuilder();
      for ( int i = 0; i < n; i++ )
        path.append( i > 0 ? "/" : "" ).append( parts[i] );
      path.append( ".java" );
      for ( URL root : _sourcePath )
      {
        URL url = URLFactory.newURL( root, path.toString() );
        if ( url == null || !URLFileSystem.exists( url ) )
          continue;
        SourceFile file = getSourceFile( url );
        // The file's top-level class must match the last part of the prefix; the remaining parts
        // are then found as nested classes, one level at a time.
        SourceClass cls = file != null ? file.getSourceClass( parts[n - 1] ) : null;
        for ( int i = n; cls != null && i < parts.length; i++ )
          cls = member( cls, parts[i] );
        // A root whose file lacks the class is skipped, and the search goes on with the next root.
        if ( cls != null )
          return cls;
      }
    }
    return null;
  }

  private static SourceClass member( SourceClass cls, String name )
  {
    for ( Iterator it = cls.getSourceClasses().iterator(); it.hasNext(); )
    {
      SourceClass c = ( SourceClass ) it.next();
      if ( c.getName().equals( name ) )
        return c;
    }
    return null;
  }

  /** Loads the class, trying the name's last dots as nested class separators. */
  private synchronized JavaClass getCompiledClass( String fqName )
  {
    // Only classes that were found are cached; a name that fails is looked up again on every call.
    JavaClass cls = _compiled.get( fqName );
    if ( cls != null )
      return cls;
    String name = fqName;
    while ( true )
    {
      Class<?> c = load( name );
      if ( c != null )
        return compiled( c );
      int dot = name.lastIndexOf( '.' );
      if ( dot < 0 )
        return null;
      // Example: for a.b.C.D the names tried are a.b.C.D, then a.b.C$D, then a.b$C$D, then
      // a$b$C$D, stopping at the first that loads.
      name = name.substring( 0, dot ) + "$" + name.substring( dot + 1 );
    }
  }

  private synchronized JavaClass compiled( Class<?> c )
  {
    // Caching by dotted name lets getCompiledClass and getClassByVMName share one entry for a
    // class.
    String name = c.getName().replace( '$', '.' );
    JavaClass cls = _compiled.get( name );
    if ( cls == null )
    {
      cls = new CompiledClass( c, this );
      _compiled.put( name, cls );
    }
    return cls;
  }

  private Class<?> load( String binaryName )
  {
    try
    {
      // Passing false loads the class without running its static initializers.
      return Class.forName( binaryName, false, getClassLoader() );
    }
    catch ( ClassNotFoundException e )
    {
      return null;
    }
    catch ( LinkageError e )
    {
      // A class that is found but cannot be linked or defined is treated as not found.
      return null;
    }
  }

  public JavaType getArrayType( JavaType javaType, int dimensions )
  {
    return CompiledClass.getArrayType( javaType, dimensions );
  }

  /** The package, if a directory of the source or class path or a loaded class has it. */
  public JavaPackage getPackage( String fqName )
  {
    String path = fqName.replace( '.', '/' );
    // Source roots are checked before class roots, and the first root with a matching directory
    // gives the package.
    List<URL> roots = new ArrayList<URL>( _sourcePath.asList() );
    roots.addAll( _classPath.asList() );
    for ( URL root : roots )
    {
      URL dir = URLFactory.newDirURL( root, path );
      if ( dir != null && URLFileSystem.isDirectory( dir ) )
        return new JavaPackage( fqName );
    }
    // Falls back to a package that is already defined in the class loader of this code.
    return Package.getPackage( fqName ) != null ? new JavaPackage( fqName ) : null;
  }

  /** Called after a change was written to the file's text; true when it is saved. */
  public boolean writeSourceFile( SourceFile file )
  {
    return _context.writeSourceFile( file );
  }

  public TextBuffer getTextBuffer( URL url )
  {
    return _context.getTextBuffer( url );
  }

  /** A class file: its class. */
  private static final class ClassFile implements JavaFile
  {
    private final JavaClass _class;

    ClassFile( JavaClass cls )
    {
      _class = cls;
    }

    public URL getURL()
    {
      return _class.getURL();
    }

    public JavaClass getPrimaryClass()
    {
      return _class;
    }

    public String getPackageName()
    {
      String name = _class.getQualifiedName();
      int dot = name.lastIndexOf( '.' );
      // A class in the default package, with no dot in its name, gives "".
      return dot > 0 ? name.substring( 0, dot ) : "";
    }
  }
}
