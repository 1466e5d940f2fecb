// Stand-in for the data-structure library: the changes of a HashStructure told to a listener.
package oracle.javatools.data;

import java.util.EventObject;

public class StructureChangeEvent extends EventObject
{
  private final ChangeInfo[] _changes;

  public StructureChangeEvent(HashStructure source, ChangeInfo[] changes)
  {
    super(source);
    _changes = changes;
  }

  public ChangeInfo[] getChangeDetails()
  {
    return _changes.clone();
  }
}
