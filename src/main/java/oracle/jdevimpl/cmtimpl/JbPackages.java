/*
 * Gives component code access to a project's classes. Source files and model classes come from the
 * project's JavaManager, while loadClass loads real classes through a URLClassLoader that adds the
 * design-time path entries over the JavaManager's class loader. The loader is built lazily and
 * dropped whenever a design-time path is added, so the next load builds one with the new entries.
 * commitTransaction commits a source edit and then writes the file.
 */
package oracle.jdevimpl.cmtimpl;

import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

import oracle.ide.model.Project;
import oracle.ide.net.URLPath;
import oracle.ide.util.Assert;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.cmt.CmtPackages;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.TransactionDescriptor;

/**
 * The classes of a project, through its Java model; classes are loaded from its class path and
 * the design-time paths.
 */
final class JbPackages implements CmtPackages
{
  private final Project _project;
  private final JavaManager _javaManager;
  private final URLPath _designTimePath = new URLPath();
  private ClassLoader _loader;

  JbPackages( Project project )
  {
    _project = project;
    _javaManager = JavaManager.getJavaManager( project );
  }

  public Project getProject()
  {
    return _project;
  }

  public SourceFile getSourceFile( URL url )
  {
    return _javaManager.getSourceFile( url );
  }

  public JavaClass getClass( String fqName )
  {
    return _javaManager.getClass( fqName );
  }

  public JavaClass getSourceClass( String fqName )
  {
    return _javaManager.getSourceClass( fqName );
  }

  /** Loads the class; the name's last dots are tried as nested class separators. */
  public Class loadClass( String fqName, boolean initialize ) throws ClassNotFoundException
  {
    String name = fqName;
    while ( true )
    {
      try
      {
        // Example: for "a.b.Outer.Inner" a failed load retries "a.b.Outer$Inner", then
        // "a.b$Outer$Inner", until no dot remains. At that point it throws with the original name.
        return Class.forName( name, initialize, getLoader() );
      }
      catch ( ClassNotFoundException e )
      {
        int dot = name.lastIndexOf( '.' );
        if ( dot < 0 )
          throw new ClassNotFoundException( fqName );
        name = name.substring( 0, dot ) + "$" + name.substring( dot + 1 );
      }
    }
  }

  private synchronized ClassLoader getLoader()
  {
    // Following standard URLClassLoader delegation, the JavaManager's loader is asked first and
    // the design-time entries are searched after it.
    if ( _loader == null )
      _loader = new URLClassLoader( _designTimePath.getEntries(), _javaManager.getClassLoader() );
    return _loader;
  }

  public synchronized void addDesignTimePath( URLPath path )
  {
    if ( path != null )
    {
      _designTimePath.add( path );
      // Discarding the loader makes the next getLoader build one that includes the added entries;
      // a null path changes nothing.
      _loader = null;
    }
  }

  public boolean commitTransaction( SourceTransaction transaction,
                                    TransactionDescriptor descriptor )
  {
    try
    {
      transaction.commit();
      return _javaManager.writeSourceFile( transaction.getSourceFile() );
    }
    catch ( IOException e )
    {
      // An IOException from either the commit or the write is printed and reported as false; other
      // exceptions propagate.
      Assert.printStackTrace( e );
      return false;
    }
  }
}
