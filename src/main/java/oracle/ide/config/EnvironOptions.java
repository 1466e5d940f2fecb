/*
 * Wraps the "environment-options" hash structure of the given preferences, and each getter reads
 * one key with a fixed default. The first change listener attaches a single structure listener to
 * the hash, which passes each change on to every registered listener; removing the last listener
 * detaches it. copyTo replaces the target's values with a copy of these.
 */
package oracle.ide.config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.javatools.data.HashStructure;
import oracle.javatools.data.HashStructureAdapter;
import oracle.javatools.data.StructureChangeEvent;
import oracle.javatools.data.StructureChangeListener;
import oracle.javatools.util.Copyable;

/**
 * The environment options, kept under "environment-options" in the preferences.
 */
public class EnvironOptions extends HashStructureAdapter implements Copyable
{
  static final String KEY = "environment-options";
  static final String ENCODING = "encoding";
  static final String LINE_TERMINATOR = "lineTerminator";
  static final String UNDO_LEVEL = "undoLevel";
  static final String SAVE_ON_DEACTIVATION = "saveOnDeactivation";
  static final String LAF_CLASS = "lafClass";
  static final String LAF_THEME_CLASS = "lafThemeClass";

  /**
   * A copy-on-write list lets a listener add or remove listeners during a notification without
   * disturbing the loop.
   */
  private final List<ChangeListener> _listeners = new CopyOnWriteArrayList<ChangeListener>();
  private StructureChangeListener _hashListener;

  private EnvironOptions(HashStructure hash)
  {
    super(hash);
  }

  public static EnvironOptions getInstance()
  {
    return getInstance(Preferences.getPreferences());
  }

  public static EnvironOptions getInstance(Preferences preferences)
  {
    return new EnvironOptions(preferences.getProperties().getOrCreateHashStructure(KEY));
  }

  /** The file encoding; null means the platform's. */
  public String getEncoding()
  {
    return _hash.getString(ENCODING, null);
  }

  /** 0 platform default, 1 CRLF, 2 LF, 3 CR. */
  public int getLineTerminator()
  {
    return _hash.getInt(LINE_TERMINATOR, 0);
  }

  public int getUndoLevel()
  {
    // 50 when the key is unset.
    return _hash.getInt(UNDO_LEVEL, 50);
  }

  public boolean getSaveOnDeactivation()
  {
    return _hash.getBoolean(SAVE_ON_DEACTIVATION, false);
  }

  /** The look and feel class; null keeps the platform's. */
  public String getLafClass()
  {
    return _hash.getString(LAF_CLASS, null);
  }

  public String getLafThemeClass()
  {
    return _hash.getString(LAF_THEME_CLASS, null);
  }

  /** Told with this object as source when an option changes. */
  public synchronized void addChangeListener(ChangeListener l)
  {
    // Created lazily, so the hash holds no reference to this wrapper until someone listens.
    if (_hashListener == null)
    {
      _hashListener = new StructureChangeListener()
        {
          public void structureValuesChanged(StructureChangeEvent event)
          {
            // One event, whose source is this wrapper rather than the hash, is shared by all the
            // listeners told of the change.
            ChangeEvent e = new ChangeEvent(EnvironOptions.this);
            for (ChangeListener each : _listeners)
              each.stateChanged(e);
          }
        };
      _hash.addStructureChangeListener(_hashListener);
    }
    _listeners.add(l);
  }

  public synchronized void removeChangeListener(ChangeListener l)
  {
    _listeners.remove(l);
    // Detaching once the list is empty drops the hash's reference to this wrapper; the next
    // addChangeListener attaches a new one.
    if (_listeners.isEmpty() && _hashListener != null)
    {
      _hash.removeStructureChangeListener(_hashListener);
      _hashListener = null;
    }
  }

  /** Copies the options into the target's part of the preferences. */
  public Object copyTo(Object target)
  {
    // A null target gets a new wrapper over a copy that is not part of the preferences.
    if (target == null)
      return new EnvironOptions(_hash.copy());
    HashStructure to = ((EnvironOptions) target)._hash;
    // When both wrap the same hash, copying is skipped, since clearing the target would first
    // empty the source.
    if (to != _hash)
    {
      // Clearing first also removes keys the source does not have.
      to.clear();
      to.putAll(_hash.copy());
    }
    return target;
  }
}
