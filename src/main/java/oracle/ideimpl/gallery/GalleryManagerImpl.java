/*
 * Handles the New command by showing a dialog that lists the wizard of each registered gallery
 * element in registration order. Each row is enabled or disabled by whether its wizard is
 * available on the command's context. OK can be pressed only for an available row, and pressing it
 * invokes that wizard on the same context.
 */
package oracle.ideimpl.gallery;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.gallery.ElementInfo;
import oracle.ide.gallery.GalleryManager;
import oracle.ide.wizard.Wizard;

/**
 * File > New: lists the wizards of the registered elements, each enabled where it is available on
 * the menu's context; OK invokes the chosen one on that context.
 */
public final class GalleryManagerImpl extends GalleryManager
{
  public static final int NEW_CMD_ID = Ide.findOrCreateCmdID("oracle.ideimpl.gallery.New");

  private final List<ElementInfo> _elements = new ArrayList<ElementInfo>();

  public synchronized void registerGalleryElement(ElementInfo element)
  {
    _elements.add(element);
  }

  public boolean handleEvent(IdeAction action, final Context context)
  {
    // Other command ids return false, so they are left to other controllers.
    if (action.getCommandId() != NEW_CMD_ID)
      return false;
    List<Wizard> wizards = new ArrayList<Wizard>();
    // The wizards are copied under the lock, so the modal dialog runs without holding it.
    synchronized (this)
    {
      for (ElementInfo element : _elements)
        wizards.add(element.getWizard());
    }
    final JList list = new JList(wizards.toArray());
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // A row whose wizard is unavailable is drawn disabled but can still be selected; the listener
    // below is what blocks it.
    list.setCellRenderer(new DefaultListCellRenderer()
      {
        public Component getListCellRendererComponent(JList l, Object value, int index, boolean selected,
                                                      boolean focused)
        {
          Wizard wizard = (Wizard) value;
          super.getListCellRendererComponent(l, wizard.getShortLabel(), index, selected, focused);
          setIcon(wizard.getIcon());
          setEnabled(wizard.isAvailable(context));
          return this;
        }
      });
    final JEWTDialog dialog = new JEWTDialog(Ide.getMainWindow(), (String) action.getValue(IdeAction.NAME), 3);
    // OK starts disabled and becomes enabled only when the selected wizard is available on the
    // context.
    dialog.setOKButtonEnabled(false);
    list.addListSelectionListener(e -> dialog.setOKButtonEnabled(
      list.getSelectedValue() != null && ((Wizard) list.getSelectedValue()).isAvailable(context)));
    dialog.setContent(new JScrollPane(list));
    // The chosen wizard is invoked only when runDialog returns true.
    if (WizardLauncher.runDialog(dialog))
      ((Wizard) list.getSelectedValue()).invoke(context);
    return true;
  }

  public boolean update(IdeAction action, Context context)
  {
    if (action.getCommandId() != NEW_CMD_ID)
      return false;
    // New stays enabled whatever the context.
    action.setEnabled(true);
    return true;
  }
}
