/*
 * Records one property setter call found in source, tying the subcomponent and property to that
 * call; the value is read from the call's first argument each time, and the call is what JbMethod
 * removes when the setting is dropped.
 */
package oracle.jdevimpl.cmtimpl;

import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.jdeveloper.cmt.CmtProperty;
import oracle.jdeveloper.cmt.CmtPropertySetting;
import oracle.jdeveloper.cmt.CmtSubcomponent;

/**
 * A property set in source: sub.setX(value).
 */
final class JbPropertySetting implements CmtPropertySetting
{
  private final CmtSubcomponent _subcomponent;
  private final CmtProperty _property;
  private final SourceMethodCallExpression _call;

  JbPropertySetting( CmtSubcomponent subcomponent, CmtProperty property,
                     SourceMethodCallExpression call )
  {
    _subcomponent = subcomponent;
    _property = property;
    _call = call;
  }

  public CmtSubcomponent getSubcomponent()
  {
    return _subcomponent;
  }

  public CmtProperty getProperty()
  {
    return _property;
  }

  public SourceExpression getValue()
  {
    // Needs at least one argument; JbMethod only builds settings from one-argument calls.
    return ( SourceExpression ) _call.getArguments().get( 0 );
  }

  SourceMethodCallExpression getJotMethodCall()
  {
    return _call;
  }

  public String toString()
  {
    return _subcomponent.getName() + "." + _property.getName();
  }
}
