/*
 * Builds, through the static build factory, a panel with a bold header on top, a description in
 * the middle and, when options are given, a vertical column of mutually exclusive radio buttons
 * below with the first preselected. Clicking a button or calling setSelectedOption notifies the
 * registered listeners with that option's index. getSelectedOptionIndex reads the state back from
 * the buttons themselves rather than from a stored index.
 */
package oracle.ide.panels;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.EventObject;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A header, a description and a choice among options (radio buttons).
 */
public class ActionDescriptionPanel extends JPanel
{
  public static class OptionSelectionChangedEvent extends EventObject
  {
    private final int _selectedIndex;

    public OptionSelectionChangedEvent(ActionDescriptionPanel source, int selectedIndex)
    {
      super(source);
      _selectedIndex = selectedIndex;
    }

    public int getSelectedIndex()
    {
      return _selectedIndex;
    }
  }

  public interface OptionSelectionChangedListener extends EventListener
  {
    void selectionChanged(OptionSelectionChangedEvent e);
  }

  private final List<JRadioButton> _options = new ArrayList<JRadioButton>();
  private final List<OptionSelectionChangedListener> _listeners = new ArrayList<OptionSelectionChangedListener>();

  /**
   * Private so panels come only from build, which fills _options in display order.
   */
  private ActionDescriptionPanel()
  {
    super(new BorderLayout(0, 8));
    setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
  }

  public static ActionDescriptionPanel build(String header, String description, String[] options)
  {
    ActionDescriptionPanel panel = new ActionDescriptionPanel();
    JLabel headerLabel = new JLabel(header);
    headerLabel.setFont(headerLabel.getFont().deriveFont(java.awt.Font.BOLD));
    panel.add(headerLabel, BorderLayout.NORTH);
    panel.add(new JLabel(description), BorderLayout.CENTER);
    if (options != null && options.length > 0)
    {
      JPanel box = new JPanel();
      box.setLayout(new BoxLayout(box, BoxLayout.Y_AXIS));
      ButtonGroup group = new ButtonGroup();
      for (int i = 0; i < options.length; i++)
      {
        // Copied into a final local because the lambda cannot capture the changing loop variable;
        // each button thus reports its own index.
        final int index = i;
        // Preselecting index 0 makes getSelectedOptionIndex return 0 until the user chooses; -1
        // comes back when the panel has no options.
        JRadioButton option = new JRadioButton(options[i], i == 0);
        option.addActionListener(e -> panel.fire(index));
        group.add(option);
        panel._options.add(option);
        box.add(option);
      }
      box.add(Box.createVerticalGlue());
      panel.add(box, BorderLayout.SOUTH);
    }
    return panel;
  }

  public void addSelectionChangedListener(OptionSelectionChangedListener l)
  {
    _listeners.add(l);
  }

  private void fire(int index)
  {
    OptionSelectionChangedEvent e = new OptionSelectionChangedEvent(this, index);
    // Iterates a copy so a listener may register further listeners while being notified without a
    // ConcurrentModificationException.
    for (OptionSelectionChangedListener l : new ArrayList<OptionSelectionChangedListener>(_listeners))
      l.selectionChanged(e);
  }

  /** The selected option, or -1. */
  public int getSelectedOptionIndex()
  {
    for (int i = 0; i < _options.size(); i++)
    {
      if (_options.get(i).isSelected())
        return i;
    }
    return -1;
  }

  public void setSelectedOption(int index)
  {
    // Out-of-range indexes are ignored; a valid one fires listeners even when that option was
    // already selected.
    if (index >= 0 && index < _options.size())
    {
      _options.get(index).setSelected(true);
      fire(index);
    }
  }
}
