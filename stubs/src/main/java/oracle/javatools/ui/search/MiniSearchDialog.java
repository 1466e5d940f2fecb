// Stand-in for the search UI library class of the same name: a small find palette with a search
// field, previous/next buttons (search listeners get the direction), a message line and a base
// panel for extra options. Escape dismisses it; action listeners then get
// "miniSearchDialogDismissed".
package oracle.javatools.ui.search;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import oracle.javatools.ui.ghost.GhostPalette;

public class MiniSearchDialog
{
  public enum Location
  {
    CENTERED,
    TOP
  }

  private final JPanel _panel = new JPanel(new BorderLayout());
  private final JPanel _basePanel = new JPanel(new BorderLayout());
  private final SearchField _field = new SearchField();
  private final JLabel _message = new JLabel(" ");
  private final List<SearchListener> _listeners = new ArrayList<SearchListener>();
  private final List<ActionListener> _actionListeners = new ArrayList<ActionListener>();
  private Location _location = Location.TOP;
  private String _title;
  private GhostPalette _palette;

  public MiniSearchDialog()
  {
    JButton previous = new JButton("<");
    JButton next = new JButton(">");
    previous.addActionListener(e -> search(SearchEvent.Direction.BACKWARD));
    next.addActionListener(e -> search(SearchEvent.Direction.FORWARD));
    _field.addActionListener(e -> search(SearchEvent.Direction.FORWARD));
    JPanel row = new JPanel(new BorderLayout());
    row.add(_field, BorderLayout.CENTER);
    JPanel buttons = new JPanel();
    buttons.add(previous);
    buttons.add(next);
    row.add(buttons, BorderLayout.EAST);
    _panel.add(row, BorderLayout.NORTH);
    _panel.add(_basePanel, BorderLayout.CENTER);
    _panel.add(_message, BorderLayout.SOUTH);
    _panel.registerKeyboardAction(e -> dismiss(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                  JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }

  private void search(SearchEvent.Direction direction)
  {
    SearchEvent e = new SearchEvent(this, _field.getText(), direction, false);
    for (SearchListener l : new ArrayList<SearchListener>(_listeners))
      l.searchPerformed(e);
  }

  private void dismiss()
  {
    if (_palette != null)
      _palette.hidePanel();
    _palette = null;
    ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "miniSearchDialogDismissed");
    for (ActionListener l : new ArrayList<ActionListener>(_actionListeners))
      l.actionPerformed(e);
  }

  public void setPreferredLocation(Location location)
  {
    _location = location;
  }

  public JPanel getBasePanel()
  {
    return _basePanel;
  }

  public void setTitle(String title)
  {
    _title = title;
  }

  public void setMessage(String message)
  {
    _message.setText(message == null || message.length() == 0 ? " " : message);
  }

  public void addSearchListener(SearchListener l)
  {
    _listeners.add(l);
  }

  public void addActionListener(ActionListener l)
  {
    _actionListeners.add(l);
  }

  /** Shows the palette over the component's window. */
  public void show(Component over)
  {
    JRootPane root = SwingUtilities.getRootPane(over);
    _palette = new GhostPalette(over instanceof JComponent ? (JComponent) over : null);
    _palette.setTitle(_title);
    _palette.setHideOnLoseFocus(false);
    _palette.add(_panel);
    _palette.pack();
    _palette.show(root.getLayeredPane(), _location == Location.CENTERED, true);
    _field.requestFocusInWindow();
  }

  /** The palette while it shows, or null. */
  public GhostPalette ghostPalette()
  {
    return _palette;
  }
}
