package oracle.jdeveloper.cmt;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLPath;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.TransactionDescriptor;

/**
 * The classes and source files a component model sees: those of a project.
 */
public interface CmtPackages
{
  Project getProject();

  SourceFile getSourceFile( URL url );

  JavaClass getClass( String fqName );

  /** The class declared in source, or null. */
  JavaClass getSourceClass( String fqName );

  /** Loads a class to instantiate or introspect it. */
  Class loadClass( String fqName, boolean initialize ) throws ClassNotFoundException;

  /** Adds a path where design-time classes are looked for. */
  void addDesignTimePath( URLPath path );

  /** Writes the changes of a source transaction; false when they could not be written. */
  boolean commitTransaction( SourceTransaction transaction, TransactionDescriptor descriptor );
}
