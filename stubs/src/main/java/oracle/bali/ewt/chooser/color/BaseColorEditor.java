// Stand-in for the color chooser base class of the same name: a panel editing one color. A
// subclass stores the user's choice with storeColor (listeners get property "color"); colorChanged
// is the hook where a subclass shows a new color.
package oracle.bali.ewt.chooser.color;

import java.awt.Color;

import javax.swing.JPanel;

public class BaseColorEditor extends JPanel
{
  private Color _color;

  protected void storeColor(Color color)
  {
    Color old = _color;
    _color = color;
    firePropertyChange("color", old, color);
  }

  protected void colorChanged(Color newColor)
  {
  }
}
