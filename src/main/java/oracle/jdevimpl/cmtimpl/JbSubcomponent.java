/*
 * Tracks one subcomponent of a source-read component: its variable, component and type, the
 * assignment found in jbInit by JbMethod, and the listener adapters registered on it.
 * setAssignment edits the source to give the subcomponent a new creation value. It prefers an
 * existing assignment, then the variable's initializer, then a new statement. setName renames
 * through the outer component inside a transaction and commits. release only forgets the adapters
 * and the assignment, while removeEventAdapters also deletes them from the source.
 */
package oracle.jdevimpl.cmtimpl;

import java.util.ArrayList;
import java.util.List;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.javatools.parser.java.v2.model.expression.SourceAssignmentExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.jdeveloper.cmt.CmtComponentSource;
import oracle.jdeveloper.cmt.CmtSubcomponent;

/**
 * A subcomponent of a component read from source: a field (scope 2) or a local variable of
 * jbInit (scope 1), or "this" (no variable).
 */
final class JbSubcomponent implements CmtSubcomponent
{
  private JbComponent _outer;
  private JbComponent _component;
  private SourceVariable _variable;
  private JbMethod _initMethod;
  private JavaClass _type;
  private SourceAssignmentExpression _assignment;
  private final List<JbEventAdapter> _adapters = new ArrayList<JbEventAdapter>();

  JbSubcomponent( JbComponent outer, JbComponent component, SourceVariable variable,
                  JbMethod initMethod, int scope, JavaClass type, boolean proxy )
  {
    _outer = outer;
    _component = component;
    _variable = variable;
    _initMethod = initMethod;
    _type = type;
  }

  /** "this": the component itself, seen as its super (or proxy) component. */
  JbSubcomponent( JbComponent outer, JbComponent component, SourceVariable variable,
                  JbMethod initMethod, int scope, boolean proxy )
  {
    // The type comes from the component itself; a null component gives a null type.
    this( outer, component, variable, initMethod, scope,
          component != null ? component.getType() : null, proxy );
  }

  public String getName()
  {
    // With no variable the name is JbComponent.THIS, the name JbMethod uses for calls on the
    // component itself.
    return _variable != null ? _variable.getName() : JbComponent.THIS;
  }

  /** Renames the subcomponent and every use of its name in the source, as one change. */
  public void setName( String name )
  {
    // An already open transaction on the outer component is joined rather than a new one started;
    // either way the commit happens here.
    if ( !_outer.hasTrans() )
      _outer.beginTrans();
    _outer.renameSubcomponent( this, name );
    _outer.commit( Res.getString( 43 ) );
  }

  public SourceVariable getVariable()
  {
    return _variable;
  }

  public SourceAssignmentExpression getAssignment()
  {
    return _assignment;
  }

  void setAssignmentExpression( SourceAssignmentExpression assignment )
  {
    _assignment = assignment;
  }

  /**
   * Makes text the value the subcomponent is created with: the value of its assignment in jbInit,
   * else its initializer, else a new assignment at the start of jbInit.
   */
  void setAssignment( String text )
  {
    SourceFile file = ( SourceFile ) _outer.getFile();
    SourceExpression value = file.getFactory().createExpression( text );
    // Imports for the types the new value uses are added before it is placed in the source.
    _outer.addImports( value );
    // An existing jbInit assignment is rewritten in place; then an initializer on the declaration;
    // only when neither exists is a statement added.
    if ( _assignment != null )
      _assignment.setRightOperand( value );
    else if ( _variable.getInitializer() != null )
      _variable.setInitializer( value );
    else
    {
      if ( _initMethod == null )
      {
        // With no init method yet, the outer component prepares one and this subcomponent adopts
        // it for the new statement.
        _outer.prepareInitMethod();
        _initMethod = ( JbMethod ) _outer.getInitMethod();
      }
      SourceExpressionStatement statement = ( SourceExpressionStatement )
        file.getFactory().createStatement( getName() + " = " + value.getText() + ";" );
      SourceBlock block = _initMethod.getJotMethodSource().getBlock();
      // Inserted at index 0 so the subcomponent is created before any later statement of jbInit
      // uses it; the new assignment is kept so the next call rewrites it instead of adding
      // another.
      block.getCodeElements().add( 0, statement );
      _assignment = ( SourceAssignmentExpression ) statement.getExpression();
    }
  }

  void addEventAdapter( JbEventAdapter adapter )
  {
    _adapters.add( adapter );
  }

  JbEventAdapter[] getEventAdapters()
  {
    return _adapters.toArray( new JbEventAdapter[_adapters.size()] );
  }

  void removeEventAdapters()
  {
    // Each adapter removes its registration statement and, when the file declares it, its adapter
    // class; the list is cleared afterwards.
    for ( JbEventAdapter adapter : _adapters )
      adapter.remove();
    _adapters.clear();
  }

  JbComponent getOuterComponent()
  {
    return _outer;
  }

  JbMethod getInitMethod()
  {
    return _initMethod;
  }

  void setInitMethod( JbMethod initMethod )
  {
    _initMethod = initMethod;
  }

  public CmtComponentSource getComponent()
  {
    return _component;
  }

  public JavaClass getComponentType()
  {
    return _type;
  }

  public void release()
  {
    // Only references are dropped; the source keeps its registrations and assignment.
    _adapters.clear();
    _assignment = null;
  }

  public String toString()
  {
    return getName();
  }
}
