/*
 * Stand-in for the Java source model library: a compiled class, read by reflection from a loaded
 * java.lang.Class. Also the primitive and array types.
 */
package oracle.javatools.parser.java.v2.model;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.javatools.parser.java.v2.JavaConstants;
import oracle.javatools.parser.java.v2.JavaProvider;

public class CompiledClass implements JavaClass, JavaConstants
{
  private static final Class<?>[] PRIMITIVES = { boolean.class, byte.class, char.class,
    short.class, int.class, long.class, float.class, double.class, void.class };

  private final Class<?> cls;
  private final JavaProvider provider;

  public CompiledClass( Class<?> cls, JavaProvider provider )
  {
    this.cls = cls;
    this.provider = provider;
  }

  public static JavaClass getPrimitive( String name )
  {
    for ( Class<?> p : PRIMITIVES )
      if ( p.getName().equals( name ) )
        return new CompiledClass( p, null );
    return null;
  }

  public static JavaClass getArrayType( JavaType component, int dimensions )
  {
    JavaClass type = ( JavaClass ) component;
    for ( int i = 0; i < dimensions; i++ )
      type = new ArrayClass( type );
    return type;
  }

  JavaClass toJavaClass( Class<?> c )
  {
    if ( c == null )
      return null;
    if ( c.isArray() )
      return new ArrayClass( toJavaClass( c.getComponentType() ) );
    if ( c.isPrimitive() )
      return new CompiledClass( c, null );
    JavaClass found = provider != null ? provider.getClass( qualifiedName( c ) ) : null;
    return found != null ? found : new CompiledClass( c, provider );
  }

  static String qualifiedName( Class<?> c )
  {
    String name = c.getCanonicalName();
    return name != null ? name : c.getName();
  }

  public String getQualifiedName()
  {
    return qualifiedName( cls );
  }

  public String getName()
  {
    return cls.getSimpleName();
  }

  public URL getURL()
  {
    String path = cls.getName().replace( '.', '/' ) + ".class";
    ClassLoader loader = cls.getClassLoader();
    return loader != null ? loader.getResource( path ) : ClassLoader.getSystemResource( path );
  }

  public int getElementKind()
  {
    return cls.isPrimitive() ? ELEM_TYPE : ELEM_CLASS;
  }

  public JavaType getResolvedType()
  {
    return this;
  }

  public boolean isSourceElement()
  {
    return false;
  }

  public SourceElement getSourceElement()
  {
    return null;
  }

  public JavaType getSuperclass()
  {
    return toJavaClass( cls.getSuperclass() );
  }

  public Collection getInterfaces()
  {
    List<JavaClass> list = new ArrayList<JavaClass>();
    for ( Class<?> c : cls.getInterfaces() )
      list.add( toJavaClass( c ) );
    return list;
  }

  public boolean isInterface()
  {
    return cls.isInterface();
  }

  /**
   * An array Class passed straight to the public constructor still reports false here, unlike
   * Class.isArray; toJavaClass instead wraps arrays in ArrayClass, which reports true.
   */
  public boolean isArray()
  {
    return false;
  }

  public boolean isPrimitive()
  {
    return cls.isPrimitive();
  }

  public boolean isAssignableFrom( JavaType type )
  {
    return Types.isAssignable( this, type );
  }

  public Collection getDeclaredMethods()
  {
    List<JavaMethod> list = new ArrayList<JavaMethod>();
    try
    {
      for ( Method m : cls.getDeclaredMethods() )
        if ( !m.isSynthetic() && !m.isBridge() )
          list.add( new CompiledMethod( m ) );
    }
    catch ( LinkageError e )
    {
      // a class it refers to is missing: no methods
    }
    return list;
  }

  public Collection getDeclaredConstructors()
  {
    List<JavaMethod> list = new ArrayList<JavaMethod>();
    try
    {
      for ( Constructor<?> c : cls.getDeclaredConstructors() )
        if ( !c.isSynthetic() )
          list.add( new CompiledMethod( c ) );
    }
    catch ( LinkageError e )
    {
      // no constructors known
    }
    return list;
  }

  public JavaMethod getDeclaredMethod( String name, JavaType[] parameterTypes )
  {
    return Types.findMethod( this, name, parameterTypes, false );
  }

  public JavaMethod getMethod( String name, JavaType[] parameterTypes )
  {
    return Types.findMethod( this, name, parameterTypes, true );
  }

  private Collection getDeclaredFields()
  {
    List<JavaVariable> list = new ArrayList<JavaVariable>();
    try
    {
      for ( Field f : cls.getDeclaredFields() )
        if ( !f.isSynthetic() )
          list.add( new CompiledField( f ) );
    }
    catch ( LinkageError e )
    {
      // no fields known
    }
    return list;
  }

  public JavaVariable getDeclaredField( String name )
  {
    for ( Object f : getDeclaredFields() )
      if ( ( ( JavaVariable ) f ).getName().equals( name ) )
        return ( JavaVariable ) f;
    return null;
  }

  public JavaVariable getField( String name )
  {
    return Types.findField( this, name );
  }

  public boolean equals( Object o )
  {
    return o instanceof CompiledClass && ( ( CompiledClass ) o ).cls == cls;
  }

  public int hashCode()
  {
    return cls.hashCode();
  }

  public String toString()
  {
    return getQualifiedName();
  }

  /** A method or constructor of a compiled class. */
  private final class CompiledMethod implements JavaMethod
  {
    private final Member member;

    CompiledMethod( Member member )
    {
      this.member = member;
    }

    public String getName()
    {
      return member instanceof Constructor ? cls.getSimpleName() : member.getName();
    }

    public Collection getParameters()
    {
      Class<?>[] types = member instanceof Method ? ( ( Method ) member ).getParameterTypes() :
        ( ( Constructor<?> ) member ).getParameterTypes();
      List<JavaVariable> list = new ArrayList<JavaVariable>();
      for ( int i = 0; i < types.length; i++ )
        list.add( new CompiledVariable( "arg" + i, types[i], ELEM_LOCAL_VARIABLE ) );
      return list;
    }

    public JavaType getReturnType()
    {
      return toJavaClass( member instanceof Method ? ( ( Method ) member ).getReturnType() :
                          void.class );
    }

    public boolean isConstructor()
    {
      return member instanceof Constructor;
    }

    public int getElementKind()
    {
      return ELEM_METHOD;
    }

    public JavaType getResolvedType()
    {
      return getReturnType();
    }

    public boolean isSourceElement()
    {
      return false;
    }

    public SourceElement getSourceElement()
    {
      return null;
    }

    public String toString()
    {
      return CompiledClass.this + "." + getName();
    }
  }

  private final class CompiledField extends CompiledVariable
  {
    CompiledField( Field field )
    {
      super( field.getName(), field.getType(), ELEM_FIELD );
    }
  }

  private class CompiledVariable implements JavaVariable
  {
    private final String name;
    private final Class<?> type;
    private final int kind;

    CompiledVariable( String name, Class<?> type, int kind )
    {
      this.name = name;
      this.type = type;
      this.kind = kind;
    }

    public String getName()
    {
      return name;
    }

    public int getElementKind()
    {
      return kind;
    }

    public JavaType getResolvedType()
    {
      return toJavaClass( type );
    }

    public boolean isSourceElement()
    {
      return false;
    }

    public SourceElement getSourceElement()
    {
      return null;
    }

    public String toString()
    {
      return name;
    }
  }

  /** An array type; its members are those of java.lang.Object. */
  private static final class ArrayClass implements JavaClass, JavaConstants
  {
    private final JavaClass component;

    ArrayClass( JavaClass component )
    {
      this.component = component;
    }

    public String getQualifiedName()
    {
      return component.getQualifiedName() + "[]";
    }

    public String getName()
    {
      return component.getName() + "[]";
    }

    public URL getURL()
    {
      return null;
    }

    public int getElementKind()
    {
      return ELEM_TYPE;
    }

    public JavaType getResolvedType()
    {
      return this;
    }

    public boolean isSourceElement()
    {
      return false;
    }

    public SourceElement getSourceElement()
    {
      return null;
    }

    public JavaType getSuperclass()
    {
      return new CompiledClass( Object.class, null );
    }

    public Collection getInterfaces()
    {
      // Java array types implement Cloneable and Serializable, and Class.getInterfaces lists both
      // for an array class; this stub lists none.
      return Collections.EMPTY_LIST;
    }

    public boolean isInterface()
    {
      return false;
    }

    public boolean isArray()
    {
      return true;
    }

    public boolean isPrimitive()
    {
      return false;
    }

    public boolean isAssignableFrom( JavaType type )
    {
      // Only the same array type counts as assignable here, so String[] is not accepted where
      // Object[] is, though Java allows that assignment.
      return type != null && getQualifiedName().equals( type.getQualifiedName() );
    }

    public Collection getDeclaredMethods()
    {
      return Collections.EMPTY_LIST;
    }

    public Collection getDeclaredConstructors()
    {
      return Collections.EMPTY_LIST;
    }

    public JavaMethod getDeclaredMethod( String name, JavaType[] parameterTypes )
    {
      return null;
    }

    public JavaMethod getMethod( String name, JavaType[] parameterTypes )
    {
      return Types.findMethod( this, name, parameterTypes, true );
    }

    public JavaVariable getDeclaredField( String name )
    {
      return null;
    }

    public JavaVariable getField( String name )
    {
      return null;
    }

    public String toString()
    {
      return getQualifiedName();
    }
  }
}
