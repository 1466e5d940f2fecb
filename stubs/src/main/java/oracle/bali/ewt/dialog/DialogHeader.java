// Stand-in for the dialog header of the same name: a description beside an image at the top of a
// dialog.
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogHeader extends JPanel
{
  private final JLabel _description = new JLabel();
  private final JLabel _image = new JLabel();

  public DialogHeader()
  {
    super(new BorderLayout(8, 0));
    setBorder(BorderFactory.createEmptyBorder(6, 8, 6, 8));
    add(_description, BorderLayout.CENTER);
    add(_image, BorderLayout.EAST);
  }

  public void setHeaderDescription(String description)
  {
    _description.setText(description);
  }

  public void setHeaderImage(Image image)
  {
    _image.setIcon(image != null ? new ImageIcon(image) : null);
  }
}
