package oracle.ide.keyboard;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * The constraints of shortcuts. Constraint 0 is the one of every shortcut: it starts with a key
 * pressed with Ctrl, Alt or Meta, or with a function key, and has at most two key strokes.
 */
public final class KeyStrokesConstraintFactory
{
  private static final KeyStrokesConstraint SHORTCUT = new KeyStrokesConstraint()
  {
    public boolean isAcceptableKey(KeyStrokes keyStrokes, KeyStroke newKey)
    {
      if (keyStrokes.getData().size() >= 2)
        return false;
      if (!keyStrokes.isEmpty())
        return true;
      int code = newKey.getKeyCode();
      return (newKey.getModifiers() & (InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK | InputEvent.META_DOWN_MASK)) != 0
        || (code >= KeyEvent.VK_F1 && code <= KeyEvent.VK_F12);
    }
  };

  private KeyStrokesConstraintFactory()
  {
  }

  /** The constraint with the id, or null. */
  public static KeyStrokesConstraint getConstraint(int id)
  {
    return id == 0 ? SHORTCUT : null;
  }
}
