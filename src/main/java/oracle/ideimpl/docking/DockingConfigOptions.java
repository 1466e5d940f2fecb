/*
 * Reads the docking style out of a preferences hash structure and passes any change of that
 * structure on to registered ChangeListeners. getInstance wraps the structure that is got or
 * created under KEY, so instances built over the same preferences share one hash. The first
 * addChangeListener hooks a single StructureChangeListener on that hash, and it fans each change
 * out to the whole listener list. copyTo either builds a new instance over a copied hash or
 * overwrites the target's hash with a copy of this one.
 */
package oracle.ideimpl.docking;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ide.config.Preferences;
import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.StructureChangeEvent;
import oracle.javatools.data.StructureChangeListener;
import oracle.javatools.util.Copyable;

/**
 * The docking options in the preferences (key "DockingConfigOptions"): the PentaLayout style
 * that says which sides of the main window take its corners (default 15: left and right).
 */
final class DockingConfigOptions extends HashStructureAdapter implements Copyable
{
  private static final String KEY = "DockingConfigOptions";
  private static final String STYLE = "style";

  /**
   * Copy-on-write iteration runs over a snapshot, so adding a listener while a change is being
   * dispatched leaves the running loop undisturbed.
   */
  private final List<ChangeListener> _listeners = new CopyOnWriteArrayList<ChangeListener>();

  private DockingConfigOptions(HashStructure hash)
  {
    super(hash);
  }

  static DockingConfigOptions getInstance(Preferences preferences)
  {
    return new DockingConfigOptions(preferences.getProperties().getOrCreateHashStructure(KEY));
  }

  byte getStyle()
  {
    // Stored as an int and narrowed to byte; an unset entry yields 15.
    return (byte) _hash.getInt(STYLE, 15);
  }

  void addChangeListener(ChangeListener l)
  {
    // The bridge is registered only for the first listener, so the hash gets one structure
    // listener per instance however many ChangeListeners follow.
    if (_listeners.isEmpty())
    {
      _hash.addStructureChangeListener(new StructureChangeListener()
        {
          public void structureValuesChanged(StructureChangeEvent event)
          {
            ChangeEvent e = new ChangeEvent(DockingConfigOptions.this);
            for (ChangeListener each : _listeners)
              each.stateChanged(e);
          }
        });
    }
    _listeners.add(l);
  }

  public Object copyTo(Object target)
  {
    if (target == null)
      return new DockingConfigOptions(_hash.copy());
    HashStructure to = ((DockingConfigOptions) target)._hash;
    // Copying onto the same hash would clear it before reading it, so that case is left untouched.
    if (to != _hash)
    {
      to.clear();
      to.putAll(_hash.copy());
    }
    return target;
  }
}
