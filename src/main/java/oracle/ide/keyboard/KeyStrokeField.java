/*
 * Turns key presses into a shortcut: processKeyEvent hands each non-modifier press to addKey,
 * which extends or restarts the key stroke list under the optional constraint. addKey then stores
 * the new list in the model, which tells its listeners. The field's text is updated with each
 * change made through the field.
 */
package oracle.ide.keyboard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * A field that records the key strokes typed into it as a shortcut. Its model tells its action
 * listeners whenever the shortcut changes.
 */
public class KeyStrokeField extends JTextField
{
  /** The shortcut typed so far. */
  public static final class Model
  {
    private KeyStrokes _keyStrokes = new KeyStrokes();
    private final List<ActionListener> _listeners = new ArrayList<ActionListener>();

    public KeyStrokes getKeyStrokes()
    {
      return _keyStrokes;
    }

    public void setKeyStrokes(KeyStrokes keyStrokes)
    {
      _keyStrokes = keyStrokes;
      ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "keyStrokes");
      // Iterates over a copy, so a listener may add listeners while being told. The event's source
      // is the model, and listeners are told even when the value is unchanged.
      for (ActionListener l : new ArrayList<ActionListener>(_listeners))
        l.actionPerformed(e);
    }

    public void addActionListener(ActionListener l)
    {
      _listeners.add(l);
    }
  }

  private final Model _model = new Model();
  private KeyStrokesConstraint _constraint;

  public KeyStrokeField()
  {
    // Not editable and with focus traversal keys off, so Tab and Shift+Tab reach processKeyEvent
    // and are recorded instead of moving focus.
    setEditable(false);
    setFocusTraversalKeysEnabled(false);
  }

  public Model getModel()
  {
    return _model;
  }

  public void setConstraint(KeyStrokesConstraint constraint)
  {
    _constraint = constraint;
  }

  public void clear()
  {
    _model.setKeyStrokes(new KeyStrokes());
    setText("");
  }

  protected void processKeyEvent(KeyEvent e)
  {
    if (e.getID() == KeyEvent.KEY_PRESSED && isEnabled())
    {
      int code = e.getKeyCode();
      // Presses of Shift, Ctrl, Alt or Meta alone are skipped; they only count as modifiers of the
      // next key.
      if (code != KeyEvent.VK_SHIFT && code != KeyEvent.VK_CONTROL && code != KeyEvent.VK_ALT
          && code != KeyEvent.VK_META && code != KeyEvent.VK_UNDEFINED)
        addKey(KeyStroke.getKeyStroke(code, e.getModifiersEx()));
    }
    // Every event, typed and released ones included, is consumed, so the text field itself never
    // acts on it.
    e.consume();
  }

  /** Adds the key stroke to the shortcut when the constraint accepts it; else starts anew with it. */
  public void addKey(KeyStroke key)
  {
    KeyStrokes current = _model.getKeyStrokes();
    List<KeyStroke> strokes = new ArrayList<KeyStroke>();
    // With no constraint, every key is appended. If the constraint rejects appending but accepts
    // the key as a first stroke, the list restarts with the key alone; if it rejects both, nothing
    // changes.
    if (_constraint == null || _constraint.isAcceptableKey(current, key))
      strokes.addAll(current.getData());
    else if (!_constraint.isAcceptableKey(new KeyStrokes(), key))
      return;
    strokes.add(key);
    KeyStrokes ks = new KeyStrokes(strokes);
    setText(ks.toString());
    _model.setKeyStrokes(ks);
  }
}
