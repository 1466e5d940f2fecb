package oracle.ide.keyboard;

import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.KeyStroke;

import oracle.ide.Ide;

/**
 * Texts of shortcuts.
 */
public final class KeyUtil
{
  private KeyUtil()
  {
  }

  /** The first global shortcut of the command as the user reads it ("Ctrl+S"), or "". */
  public static String getAcceleratorTooltip(int cmdId)
  {
    KeyStrokeOptions options = Ide.getSettings().getKeyStrokeOptions();
    return options == null ? "" : getAcceleratorTooltip(options.getGlobalKeyMap(), cmdId);
  }

  /** The first shortcut of the command in the map as the user reads it ("Ctrl+S"), or "". */
  public static String getAcceleratorTooltip(KeyStrokeMap map, int cmdId)
  {
    List strokes = map.getKeyStrokesFor(Integer.valueOf(cmdId));
    if (strokes.isEmpty())
      return "";
    StringBuilder sb = new StringBuilder();
    for (KeyStroke ks : ((KeyStrokes) strokes.get(0)).getData())
    {
      if (sb.length() > 0)
        sb.append(", ");
      sb.append(toSortableString(ks));
    }
    return sb.toString();
  }

  /** The key stroke as the user reads it ("Ctrl+S"); sorts by modifiers, then key. */
  public static String toSortableString(KeyStroke ks)
  {
    String modifiers = KeyEvent.getKeyModifiersText(ks.getModifiers());
    String key = KeyEvent.getKeyText(ks.getKeyCode());
    return modifiers.length() > 0 ? modifiers + "+" + key : key;
  }
}
