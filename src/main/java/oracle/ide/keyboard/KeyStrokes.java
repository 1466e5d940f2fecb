package oracle.ide.keyboard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.KeyStroke;

/**
 * A shortcut: one key stroke or a sequence of them (e.g. ctrl K, then ctrl C). Its text form is
 * the key strokes' text (KeyStroke.getKeyStroke syntax) joined by ", ".
 */
public final class KeyStrokes
{
  private final List<KeyStroke> _data;

  public KeyStrokes(KeyStroke... keyStrokes)
  {
    _data = Collections.unmodifiableList(new ArrayList<KeyStroke>(Arrays.asList(keyStrokes)));
  }

  public KeyStrokes(List<KeyStroke> keyStrokes)
  {
    _data = Collections.unmodifiableList(new ArrayList<KeyStroke>(keyStrokes));
  }

  /** The key strokes of the text form, or null when the text is not one. */
  public static KeyStrokes fromString(String text)
  {
    List<KeyStroke> strokes = new ArrayList<KeyStroke>();
    for (String part : text.split(","))
    {
      KeyStroke ks = KeyStroke.getKeyStroke(part.trim());
      if (ks == null)
        return null;
      strokes.add(ks);
    }
    return new KeyStrokes(strokes);
  }

  public List<KeyStroke> getData()
  {
    return _data;
  }

  public KeyStroke getKeyStroke(int index)
  {
    return _data.get(index);
  }

  public boolean isEmpty()
  {
    return _data.isEmpty();
  }

  /** Whether this shortcut begins with all the key strokes of prefix. */
  public boolean startWith(KeyStrokes prefix)
  {
    return prefix._data.size() <= _data.size() && _data.subList(0, prefix._data.size()).equals(prefix._data);
  }

  public boolean equals(Object o)
  {
    return o instanceof KeyStrokes && ((KeyStrokes) o)._data.equals(_data);
  }

  public int hashCode()
  {
    return _data.hashCode();
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    for (KeyStroke ks : _data)
    {
      if (sb.length() > 0)
        sb.append(", ");
      sb.append(ks.toString());
    }
    return sb.toString();
  }
}
