package oracle.ide.controls;

import java.awt.Component;
import java.util.ArrayList;
import java.util.EventObject;

/**
 * Focus moved to or from a component: the hierarchy lists that component first, then its
 * ancestors up to the window.
 */
public class FocusHierarchyEvent extends EventObject
{
  private final ArrayList _hierarchy;

  public FocusHierarchyEvent(Object source, Component focused)
  {
    super(source);
    _hierarchy = new ArrayList();
    for (Component c = focused; c != null; c = c.getParent())
      _hierarchy.add(c);
  }

  public ArrayList getHierarchy()
  {
    return _hierarchy;
  }
}
