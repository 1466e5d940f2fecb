/*
 * Wraps a component method known either from source (a JavaMethod) or from a BeanInfo
 * MethodDescriptor, resolving the latter lazily to a model method. annotate walks the top-level
 * statements of the method body. Local variable declarations become scope-1 subcomponents,
 * assignments to subcomponents are recorded on them, and calls on subcomponents are sorted into
 * listener registrations, property settings or plain calls. Every query and removal calls
 * ensureAnnotated first, so the body is read on first use. Removals drop the entry from the lists
 * and delete its whole enclosing statement from the source.
 */
package oracle.jdevimpl.cmtimpl;

import java.beans.MethodDescriptor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.javatools.parser.java.v2.JavaConstants;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceLocalVariableDeclaration;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.javatools.parser.java.v2.model.expression.SourceAssignmentExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.jdeveloper.cmt.CmtMethodCall;
import oracle.jdeveloper.cmt.CmtMethodSource;
import oracle.jdeveloper.cmt.CmtProperty;
import oracle.jdeveloper.cmt.CmtPropertySetting;
import oracle.jdeveloper.cmt.CmtSubcomponent;
import oracle.jdeveloper.java.legacy.Jot2Utils;

/**
 * A method of a component. For a method of its source (jbInit), annotate reads what the method
 * does with the subcomponents: local subcomponents, assignments, property settings
 * (sub.setX(value)), listener registrations and other calls.
 */
final class JbMethod implements CmtMethodSource, JavaConstants
{
  private final JbComponent _component;
  private final MethodDescriptor _descriptor;
  private JavaMethod _method;
  /**
   * Both lists stay null until annotate runs; ensureAnnotated uses a null _settings as its
   * not-yet-read flag.
   */
  private List<CmtPropertySetting> _settings;
  private List<CmtMethodCall> _calls;

  JbMethod( JbComponent component, JavaMethod method )
  {
    _component = component;
    _method = method;
    // With no descriptor, getName and getJotMethod rely on _method alone.
    _descriptor = null;
  }

  JbMethod( JbComponent component, MethodDescriptor descriptor )
  {
    _component = component;
    _descriptor = descriptor;
  }

  /** name(type1,type2) with qualified type names. */
  static String signature( String name, JavaType[] types )
  {
    StringBuilder sb = new StringBuilder( name ).append( '(' );
    // Null types give "name()". For example, signature("setBounds", [int, int]) gives
    // "setBounds(int,int)", comma-separated with no spaces.
    for ( int i = 0; types != null && i < types.length; i++ )
      sb.append( i > 0 ? "," : "" ).append( types[i].getQualifiedName() );
    return sb.append( ')' ).toString();
  }

  public String getName()
  {
    return _method != null ? _method.getName() : _descriptor.getName();
  }

  JavaMethod getJotMethod()
  {
    if ( _method == null && _component.getType() != null )
    {
      // Reached only for descriptor-built methods. The model method is matched by name and
      // parameter count only, and the first such overload is cached in _method; if the component
      // has no type, null is returned and the lookup is retried next time.
      int count = _descriptor.getMethod().getParameterTypes().length;
      for ( Iterator it = Jot2Utils.getMethods( _component.getType(), getName() ).iterator();
            it.hasNext() && _method == null; )
      {
        JavaMethod m = ( JavaMethod ) it.next();
        if ( m.getParameters().size() == count )
          _method = m;
      }
    }
    return _method;
  }

  SourceMethod getJotMethodSource()
  {
    JavaMethod method = getJotMethod();
    return method instanceof SourceMethod ? ( SourceMethod ) method : null;
  }

  /** Reads the statements of the method's body. */
  void annotate()
  {
    // The lists are reset before the body check, so a method without a source body ends up
    // annotated with empty lists and is not read again.
    _settings = new ArrayList<CmtPropertySetting>();
    _calls = new ArrayList<CmtMethodCall>();
    SourceMethod source = getJotMethodSource();
    SourceBlock block = source != null ? source.getBlock() : null;
    if ( block == null )
      return;
    // Only the block's own code elements are read; statements nested in inner blocks are not
    // examined.
    for ( Object o : block.getCodeElements() )
    {
      if ( o instanceof SourceLocalVariableDeclaration )
      {
        for ( Object v : ( ( SourceLocalVariableDeclaration ) o ).getVariables() )
          _component.makeSubcomponent( ( SourceVariable ) v, 1 );
      }
      else if ( o instanceof SourceExpressionStatement )
        annotate( ( ( SourceExpressionStatement ) o ).getExpression() );
    }
  }

  private void annotate( SourceExpression expression )
  {
    if ( expression instanceof SourceAssignmentExpression )
    {
      SourceAssignmentExpression assign = ( SourceAssignmentExpression ) expression;
      // An assignment is recorded only when its left side names a known subcomponent, as in x =
      // ... or this.x = ...
      String name = targetName( assign.getLeftOperand() );
      CmtSubcomponent sub = name != null ? _component.getSubcomponent( name ) : null;
      if ( sub instanceof JbSubcomponent )
        ( ( JbSubcomponent ) sub ).setAssignmentExpression( assign );
    }
    else if ( expression instanceof SourceMethodCallExpression )
    {
      SourceMethodCallExpression call = ( SourceMethodCallExpression ) expression;
      // A call with no target, such as setLayout(l), is treated as a call on the component itself
      // through JbComponent.THIS.
      String name = call.getTarget() != null ? targetName( call.getTarget() ) : JbComponent.THIS;
      CmtSubcomponent sub = name != null ? _component.getSubcomponent( name ) : null;
      // Calls on anything but a known subcomponent, including targets targetName cannot name, are
      // ignored.
      if ( !( sub instanceof JbSubcomponent ) )
        return;
      JbSubcomponent jbSub = ( JbSubcomponent ) sub;
      JbComponent comp = ( JbComponent ) jbSub.getComponent();
      JbEventSet eventSet = comp != null ? ( JbEventSet ) comp.getEventSetForSetter( call ) : null;
      // Listener registration is checked first, so an addXxxListener call is never recorded as a
      // property setting or plain call.
      if ( eventSet != null )
      {
        jbSub.addEventAdapter( new JbEventAdapter( jbSub, call ) );
        return;
      }
      // Only one-argument calls are tried as setters; other calls, and one-argument calls matching
      // no property, become plain method calls.
      CmtProperty property = ( comp != null && call.getArgumentCount() == 1 ) ?
        comp.getPropertyForSetter( call ) : null;
      if ( property != null )
        _settings.add( new JbPropertySetting( jbSub, property, call ) );
      else
        _calls.add( new JbMethodCall( jbSub, call ) );
    }
  }

  /** The subcomponent an expression names: x, this.x, this or super; null for others. */
  private static String targetName( SourceExpression e )
  {
    switch ( e.getSymbolKind() )
    {
      case SRC_SIMPLE_NAME_EXPR:
      case SRC_THIS_EXPR:
        return e.getText();
      case SRC_DOT_EXPR:
        List children = e.getChildren();
        // this.x parses as exactly two children, the this expression and a name. For example,
        // "this.button1" gives "button1", while a longer chain such as a.b.c gives null.
        if ( children.size() == 2 &&
             ( ( SourceElement ) children.get( 0 ) ).getSymbolKind() == SRC_THIS_EXPR &&
             ( ( SourceElement ) children.get( 1 ) ).getSymbolKind() == SRC_NAME )
          return ( ( SourceElement ) children.get( 1 ) ).getText();
        return null;
      default:
        return null;
    }
  }

  private void ensureAnnotated()
  {
    if ( _settings == null )
      annotate();
  }

  /** The settings this method makes on the subcomponent (inherited methods are not read). */
  public List getPropertySettings( CmtSubcomponent subcomponent, boolean inherited )
  {
    ensureAnnotated();
    List<CmtPropertySetting> list = new ArrayList<CmtPropertySetting>();
    // Subcomponents are compared by identity; the inherited flag is not used.
    for ( CmtPropertySetting s : _settings )
      if ( s.getSubcomponent() == subcomponent )
        list.add( s );
    return list;
  }

  public void removePropertySetting( CmtPropertySetting setting )
  {
    ensureAnnotated();
    // Source is edited only when the setting was in this method's list, so a foreign or
    // already-removed setting changes nothing.
    if ( _settings.remove( setting ) )
      removeStatement( ( ( JbPropertySetting ) setting ).getJotMethodCall() );
  }

  /** The calls this method makes on the subcomponent (null: any) of the method (null: any). */
  public List getMethodCalls( CmtSubcomponent subcomponent, String methodName, boolean inherited )
  {
    ensureAnnotated();
    List<CmtMethodCall> list = new ArrayList<CmtMethodCall>();
    for ( CmtMethodCall c : _calls )
      if ( ( subcomponent == null || c.getSubcomponent() == subcomponent ) &&
           ( methodName == null || methodName.equals( c.getMethodName() ) ) )
        list.add( c );
    return list;
  }

  public void removeMethodCall( CmtMethodCall call )
  {
    ensureAnnotated();
    if ( _calls.remove( call ) )
      removeStatement( call.getJotMethodCall() );
  }

  static void removeStatement( SourceExpression expression )
  {
    // The whole enclosing statement is removed; an expression not inside an expression statement
    // leaves the source unchanged.
    SourceExpressionStatement statement = Jot2Utils.getEnclosingStatement( expression );
    if ( statement != null )
      statement.removeSelf();
  }

  public String toString()
  {
    return getName();
  }
}
