// Stand-in for the data-structure library: records the changes of a structure so that they
// can be replayed on another with HashStructure.applyChanges.
package oracle.javatools.data;

import java.util.ArrayList;
import java.util.List;

public class ChangeBuffer extends StructureChangeListener
{
  private final List<ChangeInfo> _changes = new ArrayList<ChangeInfo>();

  public synchronized void structureValuesChanged(StructureChangeEvent event)
  {
    for (ChangeInfo c : event.getChangeDetails())
      _changes.add(c);
  }

  public synchronized List<ChangeInfo> getChanges()
  {
    return new ArrayList<ChangeInfo>(_changes);
  }
}
