/*
 * Life-cycle event object; Ide fires it with its own class as source.
 */
package oracle.ide;

import java.util.EventObject;

public class IdeEvent extends EventObject
{
  public IdeEvent(Object source)
  {
    super(source);
  }
}
