package oracle.jdeveloper.cmt;

import java.util.List;

/**
 * A method of a component read from source: the property settings and method calls it makes on
 * the subcomponents.
 */
public interface CmtMethodSource extends CmtMethod
{
  /** The property settings made on a subcomponent. */
  List getPropertySettings( CmtSubcomponent subcomponent, boolean inherited );

  void removePropertySetting( CmtPropertySetting setting );

  /** The calls made on a subcomponent (null: any) of a method (null: any). */
  List getMethodCalls( CmtSubcomponent subcomponent, String methodName, boolean inherited );

  void removeMethodCall( CmtMethodCall call );
}
