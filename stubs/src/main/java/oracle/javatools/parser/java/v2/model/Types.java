/*
 * Stand-in for the Java source model library: lookups shared by source and compiled classes.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;
import java.util.Iterator;

final class Types
{
  private Types()
  {
  }

  static boolean isAssignable( JavaClass target, JavaType type )
  {
    if ( type == null )
      return false;
    if ( target.getQualifiedName().equals( type.getQualifiedName() ) )
      return true;
    if ( type.isPrimitive() || target.isPrimitive() )
      return false;
    if ( target.getQualifiedName().equals( "java.lang.Object" ) )
      return true;
    if ( isAssignable( target, type.getSuperclass() ) )
      return true;
    if ( type instanceof JavaClass )
      for ( Object i : ( ( JavaClass ) type ).getInterfaces() )
        if ( isAssignable( target, ( JavaType ) i ) )
          return true;
    return false;
  }

  /** The method of this name whose parameter types match (null types: no parameters). */
  static JavaMethod findMethod( JavaClass cls, String name, JavaType[] types, boolean inherited )
  {
    for ( Object o : cls.getDeclaredMethods() )
    {
      JavaMethod m = ( JavaMethod ) o;
      if ( m.getName().equals( name ) && sameParameters( m, types ) )
        return m;
    }
    if ( !inherited )
      return null;
    JavaType sup = cls.getSuperclass();
    JavaMethod m = sup != null ? findMethod( ( JavaClass ) sup, name, types, true ) : null;
    if ( m == null && cls.isInterface() )
      for ( Object i : cls.getInterfaces() )
        if ( ( m = findMethod( ( JavaClass ) i, name, types, true ) ) != null )
          break;
    return m;
  }

  static boolean sameParameters( JavaMethod m, JavaType[] types )
  {
    Collection params = m.getParameters();
    int count = types != null ? types.length : 0;
    if ( params.size() != count )
      return false;
    Iterator it = params.iterator();
    for ( int i = 0; i < count; i++ )
    {
      JavaType p = ( ( JavaVariable ) it.next() ).getResolvedType();
      if ( p == null || types[i] == null ||
           !p.getQualifiedName().equals( types[i].getQualifiedName() ) )
        return false;
    }
    return true;
  }

  static JavaVariable findField( JavaClass cls, String name )
  {
    JavaVariable f = cls.getDeclaredField( name );
    if ( f != null )
      return f;
    JavaType sup = cls.getSuperclass();
    if ( sup != null && ( f = findField( ( JavaClass ) sup, name ) ) != null )
      return f;
    for ( Object i : cls.getInterfaces() )
      if ( ( f = findField( ( JavaClass ) i, name ) ) != null )
        return f;
    return null;
  }
}
