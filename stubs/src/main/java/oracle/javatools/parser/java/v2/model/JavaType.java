/*
 * Stand-in for the Java source model library: a type. Every type of this model is a JavaClass.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;

public interface JavaType extends JavaHasType
{
  String getQualifiedName();

  /** The superclass, null for java.lang.Object, interfaces and primitives. */
  JavaType getSuperclass();

  Collection getDeclaredConstructors();

  boolean isArray();

  boolean isPrimitive();
}
