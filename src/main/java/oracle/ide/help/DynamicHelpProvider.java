package oracle.ide.help;

import java.util.Collection;

/**
 * An element that offers help topic ids for the dynamic help view.
 */
public interface DynamicHelpProvider
{
  public Collection getDynamicHelpIds();
}
