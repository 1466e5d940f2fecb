/*
 * Converts a TitledPanel to and from a structured property node. saveComponent walks the clients
 * in order and writes one child per holder with its flags. loadComponent rebuilds a hidden panel,
 * adds each dockable the station can load, and then shows and selects clients from the stored
 * flags. A panel that ends up empty yields null rather than an empty component.
 */
package oracle.ideimpl.docking;

import java.awt.Component;
import java.util.Iterator;

import oracle.ide.docking.Dockable;
import oracle.ide.util.DefaultStructuredPropertyAccess;
import oracle.ide.util.StructuredPropertyAccess;
import oracle.ideimpl.controls.dockLayout.XMLDockLayoutPersistence;

/**
 * Saves a titled panel as a "titledPanel" node with one "dockable" child per client (its id,
 * whether it is shown, selected and floats on top, and the data it saves itself); loading finds
 * or creates each dockable through its factory. Minimizing is kept by the visibility layouts.
 */
final class TitledPanelXMLDockLayoutPersistence extends XMLDockLayoutPersistence
{
  public StructuredPropertyAccess saveComponent(Component component)
  {
    TitledPanel tp = (TitledPanel) component;
    DefaultStructuredPropertyAccess node = new DefaultStructuredPropertyAccess("titledPanel");
    TitledPanelHolder selected = tp.getSelectedHolder();
    for (int i = 0; i < tp.getClientCount(); i++)
    {
      TitledPanelHolder holder = tp.getHolder(i);
      Dockable dockable = holder.getDockable();
      DefaultStructuredPropertyAccess child = new DefaultStructuredPropertyAccess("dockable");
      child.setProperty("id", dockable.getUniqueName());
      child.setProperty("visible", Boolean.toString(holder.isVisible()));
      // The holder is compared by identity with getSelectedHolder, so at most one child is marked
      // selected.
      child.setProperty("selected", Boolean.toString(holder == selected));
      // Written only when set, so an unset value reads back as null, which isFloatOnTop treats as
      // true.
      if (holder.getFloatOnTop() != null)
        child.setProperty("floatOnTop", holder.getFloatOnTop().toString());
      try
      {
        // A failing save is printed, and the child is still appended with its id and flags.
        dockable.saveLayout(child);
      }
      catch (Throwable t)
      {
        t.printStackTrace();
      }
      node.appendChild(child);
    }
    return node;
  }

  public Component loadComponent(StructuredPropertyAccess node)
  {
    if (!"titledPanel".equals(node.getName()))
      return null;
    TitledPanel tp = new TitledPanel();
    tp.setVisible(false);
    int selected = -1;
    for (Iterator i = node.getChildNodes("dockable"); i.hasNext(); )
    {
      StructuredPropertyAccess child = (StructuredPropertyAccess) i.next();
      Dockable dockable = DockStationImpl.getInstance().loadDockable(child, child.getProperty("id", ""));
      // Dockables that cannot be loaded are skipped, so positions count only the loaded ones.
      if (dockable == null)
        continue;
      TitledPanelHolder holder = new TitledPanelHolder(dockable);
      String floatOnTop = child.getProperty("floatOnTop", null);
      if (floatOnTop != null)
        holder.setFloatOnTop(Boolean.valueOf(floatOnTop));
      int pos = tp.addClient(holder, 2);
      if (Boolean.parseBoolean(child.getProperty("visible", "false")))
        tp.setClientVisible(pos, true, 2);
      // The last child marked selected wins. Selection is applied after the loop because
      // setClientVisible selects each client it shows.
      if (Boolean.parseBoolean(child.getProperty("selected", "false")))
        selected = pos;
    }
    if (tp.getClientCount() == 0)
      return null;
    if (selected >= 0)
      tp.selectClient(selected);
    return tp;
  }
}
