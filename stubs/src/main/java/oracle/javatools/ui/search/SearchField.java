// Stand-in for the search UI library class of the same name: a text field that tells its search
// listeners of every change of its text (FILTER style) or of Enter (other styles); up and down
// keys go to the key event target (e.g. the filtered table).
package oracle.javatools.ui.search;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class SearchField extends JTextField
{
  public enum Style
  {
    SEARCH,
    FILTER
  }

  private final List<SearchListener> _listeners = new ArrayList<SearchListener>();
  private Style _style = Style.SEARCH;
  private Component _keyTarget;

  public SearchField()
  {
    getDocument().addDocumentListener(new DocumentListener()
      {
        public void insertUpdate(DocumentEvent e)
        {
          changed();
        }

        public void removeUpdate(DocumentEvent e)
        {
          changed();
        }

        public void changedUpdate(DocumentEvent e)
        {
        }
      });
    addActionListener(e -> fire(false));
  }

  private void changed()
  {
    if (_style == Style.FILTER)
      fire(getText().length() == 0);
  }

  private void fire(boolean fromClear)
  {
    SearchEvent e = new SearchEvent(this, getText(), SearchEvent.Direction.FORWARD, fromClear);
    for (SearchListener l : new ArrayList<SearchListener>(_listeners))
      l.searchPerformed(e);
  }

  public void addSearchListener(SearchListener l)
  {
    _listeners.add(l);
  }

  public void setStyle(Style style)
  {
    _style = style;
  }

  /** The hint shown as tooltip while the field is empty. */
  public void setPrompt(String prompt)
  {
    setToolTipText(prompt);
  }

  public void setKeyEventTargetComponent(Component target)
  {
    _keyTarget = target;
  }

  protected void processKeyEvent(KeyEvent e)
  {
    int code = e.getKeyCode();
    if (_keyTarget != null && (code == KeyEvent.VK_UP || code == KeyEvent.VK_DOWN))
    {
      _keyTarget.dispatchEvent(new KeyEvent(_keyTarget, e.getID(), e.getWhen(), e.getModifiers(),
                                            code, e.getKeyChar(), e.getKeyLocation()));
      e.consume();
      return;
    }
    super.processKeyEvent(e);
  }
}
