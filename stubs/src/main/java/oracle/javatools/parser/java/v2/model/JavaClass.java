/*
 * Stand-in for the Java source model library: a class, interface, array or primitive type, from source (SourceClass) or compiled
 * (CompiledClass).
 */
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.Collection;

public interface JavaClass extends JavaType
{
  /** The simple name. */
  String getName();

  /** The source or class file. */
  URL getURL();

  boolean isInterface();

  Collection getInterfaces();

  /** True if a value of type is a value of this type. */
  boolean isAssignableFrom( JavaType type );

  Collection getDeclaredMethods();

  /** The declared method of this name and parameter types (null for none). */
  JavaMethod getDeclaredMethod( String name, JavaType[] parameterTypes );

  /** Like getDeclaredMethod, searching the superclasses too. */
  JavaMethod getMethod( String name, JavaType[] parameterTypes );

  JavaVariable getDeclaredField( String name );

  /** The field of this name, declared here or inherited. */
  JavaVariable getField( String name );
}
