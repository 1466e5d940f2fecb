// Stand-in for the dialog library class of the same name: a title and a message with the icon of
// the message type (0 error, 1 information, 2 warning, 3 question, as JOptionPane's).
package oracle.javatools.dialogs;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class MessagePanel extends JPanel
{
  private final JLabel _title = new JLabel();
  private final JLabel _message = new JLabel();
  private final JLabel _icon = new JLabel();

  public MessagePanel()
  {
    super(new BorderLayout(8, 4));
    setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
    _title.setFont(_title.getFont().deriveFont(java.awt.Font.BOLD));
    add(_icon, BorderLayout.WEST);
    add(_title, BorderLayout.NORTH);
    add(_message, BorderLayout.CENTER);
  }

  public void setTitle(String title)
  {
    _title.setText(title);
  }

  public void setMessageText(String text)
  {
    _message.setText(text);
  }

  public void setMessageType(int type)
  {
    String[] keys = { "OptionPane.errorIcon", "OptionPane.informationIcon",
                      "OptionPane.warningIcon", "OptionPane.questionIcon" };
    _icon.setIcon(type >= 0 && type < keys.length ? UIManager.getIcon(keys[type]) : null);
  }
}
