/*
 * Keeps three flags per dockable name, in insertion order. Any setter creates an all-false entry
 * on first use, so contains is true for every name ever set. The queries answer false for unknown
 * names without creating entries. save and load round-trip the map through structured nodes, and
 * getNewDockables compares the names known to two layouts.
 */
package oracle.ideimpl.docking;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.util.DefaultStructuredPropertyAccess;
import oracle.ide.util.StructuredPropertyAccess;

/**
 * Which dockables a layout shows, minimizes and raises, by unique name. Saved as a node named
 * with the layout's internal name, one "dockable" child per dockable.
 */
public final class VisibilityLayout
{
  private final String _internalName;
  private final String _displayName;
  /** Per dockable: visible, minimized, raised. */
  private final Map<String, boolean[]> _states = new LinkedHashMap<String, boolean[]>();

  public VisibilityLayout(String internalName, String displayName)
  {
    _internalName = internalName;
    _displayName = displayName;
  }

  /**
   * Returns the stored array itself, so the setters change the entry in place.
   */
  private boolean[] state(String name)
  {
    boolean[] state = _states.get(name);
    if (state == null)
    {
      state = new boolean[3];
      _states.put(name, state);
    }
    return state;
  }

  public boolean contains(String name)
  {
    return _states.containsKey(name);
  }

  public void setVisible(String name, boolean visible)
  {
    state(name)[0] = visible;
  }

  public void setMinimized(String name, boolean minimized)
  {
    state(name)[1] = minimized;
  }

  public void setRaised(String name, boolean raised)
  {
    state(name)[2] = raised;
  }

  public boolean isVisible(String name)
  {
    return contains(name) && _states.get(name)[0];
  }

  public boolean isMinimized(String name)
  {
    return contains(name) && _states.get(name)[1];
  }

  public boolean isRaised(String name)
  {
    return contains(name) && _states.get(name)[2];
  }

  public void clear()
  {
    _states.clear();
  }

  public StructuredPropertyAccess save()
  {
    DefaultStructuredPropertyAccess node = new DefaultStructuredPropertyAccess(_internalName);
    node.setProperty("displayName", _displayName);
    for (Map.Entry<String, boolean[]> e : _states.entrySet())
    {
      DefaultStructuredPropertyAccess child = new DefaultStructuredPropertyAccess("dockable");
      child.setProperty("id", e.getKey());
      child.setProperty("visible", Boolean.toString(e.getValue()[0]));
      child.setProperty("minimized", Boolean.toString(e.getValue()[1]));
      child.setProperty("raised", Boolean.toString(e.getValue()[2]));
      node.appendChild(child);
    }
    return node;
  }

  public static VisibilityLayout load(StructuredPropertyAccess node)
  {
    // The display name falls back to the node's name.
    VisibilityLayout layout = new VisibilityLayout(node.getName(), node.getProperty("displayName", node.getName()));
    for (Iterator i = node.getChildNodes("dockable"); i.hasNext(); )
    {
      StructuredPropertyAccess child = (StructuredPropertyAccess) i.next();
      // A repeated id reuses the same entry, so the later child's flags overwrite the earlier
      // ones.
      String id = child.getProperty("id", "");
      layout.setVisible(id, Boolean.parseBoolean(child.getProperty("visible", "false")));
      layout.setMinimized(id, Boolean.parseBoolean(child.getProperty("minimized", "false")));
      layout.setRaised(id, Boolean.parseBoolean(child.getProperty("raised", "false")));
    }
    return layout;
  }

  /** The dockables the old layout knows and the new one does not. */
  public static String[] getNewDockables(VisibilityLayout oldLayout, VisibilityLayout newLayout)
  {
    List<String> names = new ArrayList<String>();
    // A null old layout gives an empty array; otherwise newLayout must be non-null. Example: old
    // {a, b} and new {b, c} give [a].
    if (oldLayout != null)
    {
      for (String name : oldLayout._states.keySet())
        if (!newLayout.contains(name))
          names.add(name);
    }
    return names.toArray(new String[names.size()]);
  }
}
