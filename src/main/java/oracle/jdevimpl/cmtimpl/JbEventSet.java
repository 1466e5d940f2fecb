/*
 * Describes one event set, built either from a BeanInfo EventSetDescriptor, which supplies names
 * and events at once, or from a bare name that is then filled from source methods. On the source
 * path, extractName decides whether a method is an add or remove listener method and which set it
 * belongs to, and addMethod records it. createFinish must run after all methods are added: it
 * fills the events from the listener type's declared methods and reports whether both an add and a
 * remove method were seen.
 */
package oracle.jdevimpl.cmtimpl;

import java.beans.EventSetDescriptor;
import java.beans.Introspector;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.jdeveloper.cmt.CmtComponents;
import oracle.jdeveloper.cmt.CmtEvent;
import oracle.jdeveloper.cmt.CmtEventSet;

/**
 * The events a component reports to one listener type: from its BeanInfo, or from its source's
 * addXxxListener(XxxListener) and removeXxxListener methods.
 */
final class JbEventSet implements CmtEventSet
{
  private final String _name;
  private String _addMethodName;
  private String _removeMethodName;
  private JavaClass _listenerType;
  /**
   * Events in listener-method order; empty until the descriptor constructor or createFinish fills
   * it.
   */
  private List<JbEvent> _events = new ArrayList<JbEvent>();

  JbEventSet( JbComponent component, EventSetDescriptor descriptor )
  {
    _name = descriptor.getName();
    _addMethodName = descriptor.getAddListenerMethod().getName();
    _removeMethodName = descriptor.getRemoveListenerMethod().getName();
    for ( Method m : descriptor.getListenerMethods() )
      _events.add( new JbEvent( this, m.getName() ) );
  }

  JbEventSet( JbComponent component, String name )
  {
    _name = name;
  }

  /**
   * The event set of addXxxListener(listener) ("xxx"), or, if withRemove, of
   * removeXxxListener(listener); null for other methods. The parameter must be a
   * java.util.EventListener.
   */
  static String extractName( CmtComponents manager, JavaMethod method, boolean withRemove )
  {
    String name = method.getName();
    String root = null;
    if ( name.startsWith( "add" ) )
      root = name.substring( 3 );
    else if ( withRemove && name.startsWith( "remove" ) )
      root = name.substring( 6 );
    // Example: "addActionListener" gives root "ActionListener"; "addListener" gives just
    // "Listener" (length 8), which names no set. Exactly one parameter is required.
    if ( root == null || !root.endsWith( "Listener" ) || root.length() == 8 ||
         method.getParameters().size() != 1 )
      return null;
    JavaType param = ( ( JavaVariable ) method.getParameters().iterator().next() ).getResolvedType();
    JavaClass listener = manager.getPackages().getClass( "java.util.EventListener" );
    // An unresolved parameter type, or java.util.EventListener not found among the project's
    // classes, also gives null.
    if ( param == null || listener == null || !listener.isAssignableFrom( param ) )
      return null;
    // Strips the trailing "Listener" and decapitalizes: both "addActionListener" and, with
    // withRemove, "removeActionListener" give "action", so both methods land in the same set.
    return Introspector.decapitalize( root.substring( 0, root.length() - 8 ) );
  }

  void addMethod( JavaMethod method )
  {
    // Any name not starting with "add" is taken as the remove method, so only methods accepted by
    // extractName should be passed. The listener type is the add method's resolved parameter type.
    if ( method.getName().startsWith( "add" ) )
    {
      _addMethodName = method.getName();
      _listenerType = ( JavaClass ) ( ( JavaVariable ) method.getParameters().iterator().next() )
        .getResolvedType();
    }
    else
      _removeMethodName = method.getName();
  }

  /** Completes a set built from methods: its events are the listener's methods. */
  boolean createFinish()
  {
    // Fills only an empty list, so descriptor-built sets keep their events and a repeated call
    // adds no duplicates.
    if ( _listenerType != null && _events.isEmpty() )
      for ( Object m : _listenerType.getDeclaredMethods() )
        _events.add( new JbEvent( this, ( ( JavaMethod ) m ).getName() ) );
    // A set lacking either method reports false, whatever events it has.
    return _addMethodName != null && _removeMethodName != null;
  }

  public String getName()
  {
    return _name;
  }

  public String getAddListenerMethodName()
  {
    return _addMethodName;
  }

  public CmtEvent[] getEvents()
  {
    return _events.toArray( new CmtEvent[_events.size()] );
  }

  CmtEvent getEvent( String name )
  {
    // Linear search; the first event with that name wins, and null is returned when none matches.
    for ( JbEvent e : _events )
      if ( e.getName().equals( name ) )
        return e;
    return null;
  }

  public String toString()
  {
    return _name;
  }
}
