/*
 * Records one call made on a subcomponent in source, keeping the call expression so callers can
 * read its method name or remove the call.
 */
package oracle.jdevimpl.cmtimpl;

import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.jdeveloper.cmt.CmtMethodCall;
import oracle.jdeveloper.cmt.CmtSubcomponent;

/**
 * A call of a method on a subcomponent, in source: sub.name(arguments).
 */
final class JbMethodCall implements CmtMethodCall
{
  private final CmtSubcomponent _subcomponent;
  private final SourceMethodCallExpression _call;

  JbMethodCall( CmtSubcomponent subcomponent, SourceMethodCallExpression call )
  {
    _subcomponent = subcomponent;
    _call = call;
  }

  public CmtSubcomponent getSubcomponent()
  {
    return _subcomponent;
  }

  public String getMethodName()
  {
    return _call.getName();
  }

  public SourceMethodCallExpression getJotMethodCall()
  {
    return _call;
  }

  public String toString()
  {
    // Rendered with empty parentheses whatever the call's actual arguments, for example
    // "button1.doClick()".
    return _subcomponent.getName() + "." + getMethodName() + "()";
  }
}
