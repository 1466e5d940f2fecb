package oracle.jdeveloper.cmt;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceVariable;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;

/**
 * A component held by another: a field or local variable of it, or "this".
 */
public interface CmtSubcomponent
{
  String getName();

  void setName( String name );

  SourceVariable getVariable();

  /** The statement expression that assigns the subcomponent, or null. */
  SourceExpression getAssignment();

  JavaClass getComponentType();

  CmtComponentSource getComponent();

  void release();
}
