// Stand-in for the controls library class of the same name: keeps a button (the adaptee) in step
// with the property changes of its action, one overridable method per property.
package oracle.javatools.controls;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;

public abstract class PropertyChangeAdapter implements PropertyChangeListener
{
  private final AbstractButton _adaptee;

  public PropertyChangeAdapter(AbstractButton adaptee, Action action)
  {
    _adaptee = adaptee;
  }

  public AbstractButton getAdaptee()
  {
    return _adaptee;
  }

  public void propertyChange(PropertyChangeEvent e)
  {
    String name = e.getPropertyName();
    if (Action.NAME.equals(name))
      nameChanged(e);
    else if (Action.SHORT_DESCRIPTION.equals(name))
      tooltipChanged(e);
    else if ("enabled".equals(name))
      enabledChanged(e);
    else if (Action.SMALL_ICON.equals(name))
      iconChanged(e);
    else if (Action.SELECTED_KEY.equals(name))
      stateChanged(e);
  }

  protected void nameChanged(PropertyChangeEvent e)
  {
    _adaptee.setText((String) e.getNewValue());
  }

  protected void tooltipChanged(PropertyChangeEvent e)
  {
    _adaptee.setToolTipText((String) e.getNewValue());
  }

  protected void enabledChanged(PropertyChangeEvent e)
  {
    _adaptee.setEnabled(Boolean.TRUE.equals(e.getNewValue()));
  }

  protected void iconChanged(PropertyChangeEvent e)
  {
    _adaptee.setIcon((Icon) e.getNewValue());
  }

  protected void stateChanged(PropertyChangeEvent e)
  {
    _adaptee.setSelected(Boolean.TRUE.equals(e.getNewValue()));
  }
}
