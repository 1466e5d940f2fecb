package oracle.ide.controls;

import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;

/**
 * Keeps components enabled only while an item selectable (a check box) is selected; the caller
 * adds it to the item selectable as its item listener.
 */
public class ItemSelectableTracker implements ItemListener
{
  private final Component[] _components;

  public ItemSelectableTracker(ItemSelectable selectable, Component[] components)
  {
    _components = components;
    setEnabled(selectable instanceof AbstractButton ? ((AbstractButton) selectable).isSelected()
                                                    : selectable.getSelectedObjects() != null);
  }

  public void itemStateChanged(ItemEvent e)
  {
    setEnabled(e.getStateChange() == ItemEvent.SELECTED);
  }

  private void setEnabled(boolean enabled)
  {
    for (Component c : _components)
      c.setEnabled(enabled);
  }
}
