// Stand-in for the color chooser base class of the same name: a panel editing one color. A
// subclass stores the user's choice with storeColor (listeners get property "color") and shows a
// color set from outside in colorChanged.
package oracle.bali.ewt.chooser.color;

import java.awt.Color;

import javax.swing.JPanel;

public class BaseColorEditor extends JPanel
{
  private Color _color;

  public Color getColor()
  {
    return _color;
  }

  public void setColor(Color color)
  {
    Color old = _color;
    _color = color;
    colorChanged(color);
    firePropertyChange("color", old, color);
  }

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
