package oracle.jdeveloper.cmt;

import oracle.javatools.parser.java.v2.model.expression.SourceExpression;

/**
 * A property set on a subcomponent, in source: sub.setName(value).
 */
public interface CmtPropertySetting
{
  CmtSubcomponent getSubcomponent();

  CmtProperty getProperty();

  SourceExpression getValue();
}
