package oracle.ide.controls;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A small square button showing only an icon, as in title bars.
 */
public class SmallSquareButton extends JButton
{
  public SmallSquareButton(Icon icon, String toolTip)
  {
    super(icon);
    setToolTipText(toolTip);
    setMargin(new Insets(0, 0, 0, 0));
    setFocusable(false);
    setPreferredSize(new Dimension(16, 16));
  }
}
