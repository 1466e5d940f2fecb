package oracle.ide.keyboard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shortcuts and the command ids they run.
 */
public class KeyStrokeMap
{
  private final Map<KeyStrokes, Integer> _bindings = new LinkedHashMap<KeyStrokes, Integer>();

  public synchronized void put(KeyStrokes keyStrokes, int cmdId)
  {
    _bindings.put(keyStrokes, Integer.valueOf(cmdId));
  }

  public synchronized void remove(KeyStrokes keyStrokes)
  {
    _bindings.remove(keyStrokes);
  }

  /** The command id of the shortcut, or null. */
  public synchronized Integer getBindingFor(KeyStrokes keyStrokes)
  {
    return _bindings.get(keyStrokes);
  }

  /** The shortcuts of the command; Collections.EMPTY_LIST itself when it has none. */
  public synchronized List getKeyStrokesFor(Integer cmdId)
  {
    List<KeyStrokes> list = new ArrayList<KeyStrokes>();
    for (Map.Entry<KeyStrokes, Integer> e : _bindings.entrySet())
    {
      if (e.getValue().equals(cmdId))
        list.add(e.getKey());
    }
    return list.isEmpty() ? Collections.EMPTY_LIST : list;
  }

  /** The shortcuts that begin with the prefix (the prefix itself included). */
  public synchronized List getKeyStrokesStartingWith(KeyStrokes prefix)
  {
    List<KeyStrokes> list = new ArrayList<KeyStrokes>();
    for (KeyStrokes ks : _bindings.keySet())
    {
      if (ks.startWith(prefix))
        list.add(ks);
    }
    return list;
  }

  public synchronized Map<KeyStrokes, Integer> getBindings()
  {
    return new LinkedHashMap<KeyStrokes, Integer>(_bindings);
  }

  public synchronized void putAll(KeyStrokeMap other)
  {
    _bindings.putAll(other.getBindings());
  }

  public synchronized boolean equals(Object o)
  {
    return o instanceof KeyStrokeMap && ((KeyStrokeMap) o).getBindings().equals(_bindings);
  }

  public synchronized int hashCode()
  {
    return _bindings.hashCode();
  }
}
