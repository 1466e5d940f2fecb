/*
 * Keeps per-layout storage nodes for dockables under the client layout data held by LayoutsImpl.
 * addOrReplaceViewStorage creates the layout node when needed and swaps in the new storage. The
 * lookup only reads, and returns null when there is no client data, no layout node or no matching
 * view. Views are matched by comparing the dockable's unique name with their "id" property.
 */
package oracle.ideimpl.docking;

import java.util.Iterator;

import oracle.ide.docking.Dockable;
import oracle.ide.layout.Layout;
import oracle.ide.util.DefaultStructuredPropertyAccess;
import oracle.ide.util.StructuredPropertyAccess;
import oracle.ideimpl.layout.LayoutsImpl;

/**
 * The data dockables save for themselves, per layout: under the client layout data, a node per
 * layout (its name with '_' for spaces) with a "view" node per dockable (property "id").
 */
final class ClientLayoutData
{
  private ClientLayoutData()
  {
  }

  static DefaultStructuredPropertyAccess newViewStorage()
  {
    return new DefaultStructuredPropertyAccess("view");
  }

  private static StructuredPropertyAccess layoutNode(Layout layout, boolean create)
  {
    LayoutsImpl layouts = LayoutsImpl.getInstance();
    // Creating goes through getClientLayoutData; a lookup uses findClientLayoutData, and a null
    // result there means no node is made.
    StructuredPropertyAccess data = create ? layouts.getClientLayoutData() : layouts.findClientLayoutData();
    if (data == null)
      return null;
    // Example: layout "Debug Mode" maps to node "Debug_Mode", so names that differ only by space
    // versus underscore share a node.
    String name = layout.getName().replace(' ', '_');
    StructuredPropertyAccess node = data.getChildNode(name);
    if (node == null && create)
    {
      node = new DefaultStructuredPropertyAccess(name);
      data.appendChild(node);
    }
    return node;
  }

  static void addOrReplaceViewStorage(Dockable dockable, DefaultStructuredPropertyAccess storage, Layout layout)
  {
    StructuredPropertyAccess node = layoutNode(layout, true);
    StructuredPropertyAccess old = find(node, dockable);
    // An earlier view with the same id is removed, so repeated saves of one dockable replace its
    // entry rather than piling up.
    if (old != null)
      node.removeChild(old);
    // The id is set before appending so that find can match this storage later.
    storage.setProperty("id", dockable.getUniqueName());
    node.appendChild(storage);
  }

  static StructuredPropertyAccess findStructuredPropertyAccess(Dockable dockable, Layout layout)
  {
    StructuredPropertyAccess node = layoutNode(layout, false);
    return node != null ? find(node, dockable) : null;
  }

  private static StructuredPropertyAccess find(StructuredPropertyAccess node, Dockable dockable)
  {
    // Only children named "view" are checked, and the first whose id equals the unique name is
    // returned.
    for (Iterator i = node.getChildNodes("view"); i.hasNext(); )
    {
      StructuredPropertyAccess view = (StructuredPropertyAccess) i.next();
      if (dockable.getUniqueName().equals(view.getProperty("id", null)))
        return view;
    }
    return null;
  }
}
