package oracle.ide.keyboard;

import javax.swing.KeyStroke;

/**
 * Decides whether a key stroke may be added to a shortcut being typed.
 */
public interface KeyStrokesConstraint
{
  boolean isAcceptableKey(KeyStrokes keyStrokes, KeyStroke newKey);
}
