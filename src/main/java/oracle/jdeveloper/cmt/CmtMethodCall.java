package oracle.jdeveloper.cmt;

import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;

/**
 * A call of a method on a subcomponent, in source.
 */
public interface CmtMethodCall
{
  CmtSubcomponent getSubcomponent();

  String getMethodName();

  SourceMethodCallExpression getJotMethodCall();
}
