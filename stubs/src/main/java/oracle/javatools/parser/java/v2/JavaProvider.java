/*
 * Stand-in for the Java source model library: where a source model looks up the classes its names
 * refer to (source classes of the source path first, then compiled classes).
 */
package oracle.javatools.parser.java.v2;

import oracle.javatools.parser.java.v2.model.JavaClass;

public interface JavaProvider
{
  /** The class of this fully qualified name (nested classes with dots), or null. */
  JavaClass getClass( String fqName );
}
