// Stand-in for the data-structure library: listens to the changes of a HashStructure.
package oracle.javatools.data;

import java.util.EventListener;

public abstract class StructureChangeListener implements EventListener
{
  public abstract void structureValuesChanged(StructureChangeEvent event);
}
