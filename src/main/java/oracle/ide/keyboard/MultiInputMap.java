package oracle.ide.keyboard;

import javax.swing.InputMap;

/**
 * An input map that also takes shortcuts of several key strokes; a component reacts to a
 * shortcut's first key stroke when it has one key stroke only.
 */
public class MultiInputMap extends InputMap
{
  public MultiInputMap(boolean inheritParent)
  {
  }

  public void put(KeyStrokes keyStrokes, Object actionMapKey)
  {
    if (keyStrokes.getData().size() == 1)
      put(keyStrokes.getKeyStroke(0), actionMapKey);
  }
}
