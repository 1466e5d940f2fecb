package oracle.ide.layout;

import oracle.ide.util.PropertyAccess;

/**
 * A named window layout with its properties.
 */
public interface Layout extends PropertyAccess
{
  String getName();
}
