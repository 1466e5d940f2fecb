/*
 * Holds a padded label in a panel that the caller places through getGUI.
 */
package oracle.ide.controls;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The status line at the bottom of the main window.
 */
public class StatusBar
{
  private final JPanel _panel = new JPanel(new BorderLayout());
  private final JLabel _label = new JLabel(" ");

  public StatusBar()
  {
    _label.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    _panel.add(_label, BorderLayout.CENTER);
  }

  public JComponent getGUI()
  {
    return _panel;
  }

  public String getText()
  {
    return _label.getText();
  }

  public void setText(String text)
  {
    // Null or empty text becomes a single space, which keeps the label's height from collapsing;
    // getText then returns that space.
    _label.setText(text == null || text.length() == 0 ? " " : text);
  }
}
