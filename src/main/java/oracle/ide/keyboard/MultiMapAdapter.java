package oracle.ide.keyboard;

import java.util.Map;

/**
 * Fills input maps from the local shortcuts of a key stroke context (command ids as keys).
 */
public final class MultiMapAdapter
{
  private MultiMapAdapter()
  {
  }

  public static MultiInputMap getLocalMap(KeyStrokeOptions options, KeyStrokeContext context)
  {
    MultiInputMap map = new MultiInputMap(true);
    fillLocalMap(map, options, context);
    return map;
  }

  public static void fillLocalMap(MultiInputMap map, KeyStrokeOptions options, KeyStrokeContext context)
  {
    map.clear();
    if (context == null)
      return;
    for (Map.Entry<KeyStrokes, Integer> e : options.getLocalKeyMap(context).getBindings().entrySet())
      map.put(e.getKey(), e.getValue());
  }
}
