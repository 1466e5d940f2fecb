package oracle.ide.keyboard;

import java.awt.event.ActionListener;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.javatools.util.Copyable;

/**
 * The user's shortcuts: a global map and one local map per key stroke context, and the preset
 * they came from. Kept in the IDE settings under KEY_SETTINGS; in the file the bindings are
 * stored as text (context name, "" for global, to shortcut text to command name or fixed id).
 * The global single-key shortcuts are installed in the IDE's input and action maps.
 */
public class KeyStrokeOptions implements Copyable
{
  public static final String KEY_SETTINGS = "KeyStrokeOptions";

  private String _presetName = XMLKeystrokeContextDefs.DEFAULT_PRESET;
  private boolean _modifiedPreset;
  /** The stored bindings, until the maps are made from them. */
  private Map<String, Map<String, String>> _bindings;
  private KeyStrokeMap _globalMap;
  private final Map<String, KeyStrokeMap> _localMaps = new LinkedHashMap<String, KeyStrokeMap>();
  private List<ChangeListener> _listeners = new CopyOnWriteArrayList<ChangeListener>();

  public KeyStrokeOptions()
  {
  }

  // ---- bean properties stored in the settings ----

  public String getPresetName()
  {
    return _presetName;
  }

  public void setPresetName(String presetName)
  {
    _presetName = presetName;
  }

  public boolean isModifiedPreset()
  {
    return _modifiedPreset;
  }

  public void setModifiedPreset(boolean modified)
  {
    _modifiedPreset = modified;
  }

  public synchronized Map<String, Map<String, String>> getBindings()
  {
    if (_globalMap == null)
      return _bindings;
    Map<String, Map<String, String>> bindings = new LinkedHashMap<String, Map<String, String>>();
    bindings.put("", toText(_globalMap));
    for (Map.Entry<String, KeyStrokeMap> e : _localMaps.entrySet())
      bindings.put(e.getKey(), toText(e.getValue()));
    return bindings;
  }

  public synchronized void setBindings(Map<String, Map<String, String>> bindings)
  {
    _bindings = bindings;
    _globalMap = null;
    _localMaps.clear();
  }

  private static Map<String, String> toText(KeyStrokeMap map)
  {
    Map<String, String> text = new LinkedHashMap<String, String>();
    for (Map.Entry<KeyStrokes, Integer> e : map.getBindings().entrySet())
    {
      int id = e.getValue().intValue();
      String name = Ide.findCmdName(id);
      text.put(e.getKey().toString(), name != null && id >= 1000 ? name : String.valueOf(id));
    }
    return text;
  }

  private static KeyStrokeMap fromText(Map<String, String> text)
  {
    KeyStrokeMap map = new KeyStrokeMap();
    if (text != null)
    {
      for (Map.Entry<String, String> e : text.entrySet())
      {
        KeyStrokes keys = KeyStrokes.fromString(e.getKey());
        if (keys != null)
          map.put(keys, XMLKeystrokeContextDefs.toCmdId(e.getValue()));
      }
    }
    return map;
  }

  // ---- maps ----

  /** Makes the maps from the stored bindings or, when none were stored, from the preset. */
  private synchronized void ensureMaps()
  {
    if (_globalMap != null)
      return;
    if (_bindings == null)
    {
      loadDefaults(Ide.getKeyStrokeContextRegistry());
      return;
    }
    _globalMap = fromText(_bindings.get(""));
    for (Map.Entry<String, Map<String, String>> e : _bindings.entrySet())
    {
      if (e.getKey().length() > 0)
        _localMaps.put(e.getKey(), fromText(e.getValue()));
    }
  }

  private void loadDefaults(KeyStrokeContextRegistry registry)
  {
    registry.loadAcceleratorDefinitionFiles();
    _globalMap = new KeyStrokeMap();
    _localMaps.clear();
    for (XMLKeystrokeContextDefs.Context c : XMLKeystrokeContextDefs.getInstance().getContexts().values())
    {
      _globalMap.putAll(c.globalDefaults);
      KeyStrokeMap local = new KeyStrokeMap();
      local.putAll(c.localDefaults);
      _localMaps.put(c.getName(), local);
    }
  }

  public synchronized KeyStrokeMap getGlobalKeyMap()
  {
    ensureMaps();
    return _globalMap;
  }

  /** The local map of the context (an empty one when it has none yet). */
  public synchronized KeyStrokeMap getLocalKeyMap(KeyStrokeContext context)
  {
    ensureMaps();
    KeyStrokeMap map = _localMaps.get(context.getName());
    if (map == null)
    {
      map = new KeyStrokeMap();
      _localMaps.put(context.getName(), map);
    }
    return map;
  }

  /** Replaces all shortcuts by those of the preset. */
  public void loadPreset(KeyStrokeContextRegistry registry, String presetName)
  {
    synchronized (this)
    {
      _bindings = null;
      loadDefaults(registry);
      _presetName = presetName;
      _modifiedPreset = false;
    }
    fireChange();
  }

  /**
   * Called once the addins (and their accelerator files) are loaded: contexts registered after the
   * stored bindings were written get their default shortcuts, and the global shortcuts are
   * installed.
   */
  public void solvePostponedMaps()
  {
    synchronized (this)
    {
      ensureMaps();
      Ide.getKeyStrokeContextRegistry().loadAcceleratorDefinitionFiles();
      for (XMLKeystrokeContextDefs.Context c : XMLKeystrokeContextDefs.getInstance().getContexts().values())
      {
        if (!_localMaps.containsKey(c.getName()))
        {
          KeyStrokeMap local = new KeyStrokeMap();
          local.putAll(c.localDefaults);
          _localMaps.put(c.getName(), local);
          for (Map.Entry<KeyStrokes, Integer> e : c.globalDefaults.getBindings().entrySet())
          {
            if (_globalMap.getBindingFor(e.getKey()) == null)
              _globalMap.put(e.getKey(), e.getValue().intValue());
          }
        }
      }
    }
    install();
  }

  /** Puts the global single-key shortcuts into the IDE's input map, running their IdeActions. */
  void install()
  {
    InputMap inputMap = Ide.getIdeInputMap();
    ActionMap actionMap = Ide.getIdeActionMap();
    inputMap.clear();
    for (Map.Entry<KeyStrokes, Integer> e : getGlobalKeyMap().getBindings().entrySet())
    {
      List<KeyStroke> strokes = e.getKey().getData();
      if (strokes.size() == 1)
      {
        inputMap.put(strokes.get(0), e.getValue());
        actionMap.put(e.getValue(), IdeAction.get(e.getValue().intValue()));
      }
    }
  }

  // ---- listeners ----

  /** Told when the shortcuts are replaced (a preset loaded, new options applied). */
  public void addChangeListener(ChangeListener l)
  {
    _listeners.add(l);
  }

  public void removeChangeListener(ChangeListener l)
  {
    _listeners.remove(l);
  }

  private void fireChange()
  {
    ChangeEvent e = new ChangeEvent(this);
    for (ChangeListener l : _listeners)
      l.stateChanged(e);
  }

  /**
   * Told when the shortcut keys page of the Preferences shows, for addins that add their
   * shortcuts late; no part of this program does, so nothing is passed on.
   */
  public ActionListener getKeyboardPanelEventDispatcher()
  {
    return e -> { };
  }

  // ---- copy ----

  /**
   * A copy shares the listeners, so the options applied from a Preferences dialog (a copy that
   * replaces these in the settings) tell them and are installed.
   */
  public Object copyTo(Object target)
  {
    KeyStrokeOptions copy = target != null ? (KeyStrokeOptions) target : new KeyStrokeOptions();
    synchronized (this)
    {
      copy.setBindings(getBindings());
      copy._presetName = _presetName;
      copy._modifiedPreset = _modifiedPreset;
      copy._listeners = _listeners;
    }
    if (target == null && Ide.getIdeArgs() != null && Ide.getIdeArgs().getCreateUI())
      SwingUtilities.invokeLater(() -> Ide.getSettings().getKeyStrokeOptions().install());
    else if (target != null)
      copy.fireChange();
    return copy;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof KeyStrokeOptions))
      return false;
    KeyStrokeOptions other = (KeyStrokeOptions) o;
    Object mine = getBindings(), theirs = other.getBindings();
    return (mine == null ? theirs == null : mine.equals(theirs)) &&
      String.valueOf(_presetName).equals(String.valueOf(other._presetName)) &&
      _modifiedPreset == other._modifiedPreset;
  }

  public int hashCode()
  {
    return String.valueOf(_presetName).hashCode();
  }
}
