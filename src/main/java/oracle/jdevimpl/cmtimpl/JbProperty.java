/*
 * Describes one property, built from a BeanInfo PropertyDescriptor or from a bare name whose
 * source accessors are then given through addMethod, after extractName has picked them out. When a
 * descriptor exists, its reflective methods decide readability, writability and the write method's
 * name. getReadMethod and getWriteMethod then lazily find the matching model method on the
 * component's type by name and parameter count. Without a descriptor, only the methods passed to
 * addMethod count.
 */
package oracle.jdevimpl.cmtimpl;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.lang.reflect.Method;
import java.util.Iterator;

import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.jdeveloper.cmt.CmtPropertySource;
import oracle.jdeveloper.java.legacy.Jot2Utils;

/**
 * A property of a component: from its BeanInfo, or from the get/is/set methods of its source.
 */
final class JbProperty implements CmtPropertySource
{
  private final JbComponent _component;
  private final String _name;
  private final PropertyDescriptor _descriptor;
  private JavaMethod _readMethod;
  private JavaMethod _writeMethod;
  private PropertyEditor _editor;

  JbProperty( JbComponent component, PropertyDescriptor descriptor )
  {
    _component = component;
    _name = descriptor.getName();
    _descriptor = descriptor;
  }

  JbProperty( JbComponent component, String name )
  {
    _component = component;
    _name = name;
    _descriptor = null;
  }

  /**
   * The property a method is an accessor of: getX() or isX() returning boolean, or setX(value);
   * null for other methods.
   */
  static String extractName( JavaMethod method )
  {
    if ( method == null || method.isConstructor() )
      return null;
    String name = method.getName();
    int params = method.getParameters().size();
    JavaType type = method.getReturnType();
    // A method with no return type is treated as returning void.
    String returned = type != null ? type.getQualifiedName() : "void";
    String root = null;
    // Examples: getName() returning String gives "name"; isVisible() returning boolean gives
    // "visible"; setURL(u) gives "URL", since decapitalize keeps two leading capitals. isX
    // returning java.lang.Boolean is not accepted, and a bare "get" or "set" leaves an empty root
    // and gives null.
    if ( name.startsWith( "get" ) && params == 0 && !returned.equals( "void" ) )
      root = name.substring( 3 );
    else if ( name.startsWith( "is" ) && params == 0 && returned.equals( "boolean" ) )
      root = name.substring( 2 );
    else if ( name.startsWith( "set" ) && params == 1 && returned.equals( "void" ) )
      root = name.substring( 3 );
    return root != null && root.length() > 0 ? Introspector.decapitalize( root ) : null;
  }

  public String getName()
  {
    return _name;
  }

  JbComponent getComponent()
  {
    return _component;
  }

  /** Takes an accessor method of this property as its read or write method. */
  void addMethod( JavaMethod method )
  {
    // Any name not starting with "set" becomes the read method, so only accessors accepted by
    // extractName should be passed.
    if ( method.getName().startsWith( "set" ) )
      _writeMethod = method;
    else
      _readMethod = method;
  }

  JavaMethod getReadMethod()
  {
    // The model method is looked up once and cached; a missing component type leaves it null and
    // it is looked up again next call.
    if ( _readMethod == null && _descriptor != null && _descriptor.getReadMethod() != null )
      _readMethod = find( _descriptor.getReadMethod() );
    return _readMethod;
  }

  JavaMethod getWriteMethod()
  {
    if ( _writeMethod == null && _descriptor != null && _descriptor.getWriteMethod() != null )
      _writeMethod = find( _descriptor.getWriteMethod() );
    return _writeMethod;
  }

  private JavaMethod find( Method method )
  {
    if ( _component.getType() == null )
      return null;
    for ( Iterator it = Jot2Utils.getMethods( _component.getType(), method.getName() ).iterator();
          it.hasNext(); )
    {
      JavaMethod m = ( JavaMethod ) it.next();
      // The first method with the same name and parameter count is taken; parameter types are not
      // compared.
      if ( m.getParameters().size() == method.getParameterTypes().length )
        return m;
    }
    return null;
  }

  public String getWriteMethodName()
  {
    // A descriptor takes precedence over methods added from source, even if its write method is
    // null.
    if ( _descriptor != null )
      return _descriptor.getWriteMethod() != null ? _descriptor.getWriteMethod().getName() : null;
    return _writeMethod != null ? _writeMethod.getName() : null;
  }

  public boolean isReadable()
  {
    return _descriptor != null ? _descriptor.getReadMethod() != null : _readMethod != null;
  }

  public boolean isWritable()
  {
    return _descriptor != null ? _descriptor.getWriteMethod() != null : _writeMethod != null;
  }

  /** Nothing here reads or writes the property of live beans, so no accessor is looked up. */
  void getLiveMethods()
  {
  }

  boolean hasCustomEditor()
  {
    // True when an editor was set here or the descriptor names an editor class.
    return _editor != null || ( _descriptor != null && _descriptor.getPropertyEditorClass() != null );
  }

  void setEditor( PropertyEditor editor )
  {
    _editor = editor;
  }

  public String toString()
  {
    return _name;
  }
}
