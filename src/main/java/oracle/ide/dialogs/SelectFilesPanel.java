/*
 * Shows a check-box list over a CheckBoxListModel, with a message above and an optional
 * description below, and runs it in a question dialog owned by the main window. The renderer and
 * the click handler both read and write the model by index, so the model alone holds the check
 * state; the dialog only returns which button was pressed.
 */
package oracle.ide.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.MouseInputAdapter;

import oracle.ide.Ide;
import oracle.ide.controls.checkboxlist.CheckBoxListModel;

/**
 * A list of files with check boxes, shown with a message in a question dialog.
 */
public class SelectFilesPanel extends JPanel
{
  private final CheckBoxListModel _model;

  public SelectFilesPanel(String message, CheckBoxListModel model, boolean checkable, String description)
  {
    super(new BorderLayout(0, 6));
    _model = model;
    add(new JLabel(message), BorderLayout.NORTH);
    final JList list = new JList(model);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // One check box is reused for every row; it is opaque only for the selected row, so only that
    // row paints the selection background.
    list.setCellRenderer(new ListCellRenderer()
      {
        private final JCheckBox _box = new JCheckBox();

        public Component getListCellRendererComponent(JList l, Object value, int index,
                                                      boolean selected, boolean focused)
        {
          _box.setText(_model.findTextForElement(index));
          _box.setSelected(_model.isElementSelected(index));
          _box.setEnabled(_model.isElementEnabled(index));
          _box.setOpaque(selected);
          _box.setBackground(l.getSelectionBackground());
          return _box;
        }
      });
    if (checkable)
    {
      list.addMouseListener(new MouseInputAdapter()
        {
          public void mouseClicked(java.awt.event.MouseEvent e)
          {
            int index = list.locationToIndex(e.getPoint());
            // A click toggles a row only inside that row's bounds, because locationToIndex returns
            // the nearest row even for clicks below the last one; disabled rows are never toggled.
            if (index >= 0 && list.getCellBounds(index, index).contains(e.getPoint())
                && _model.isElementEnabled(index))
              _model.setElementSelected(index, !_model.isElementSelected(index));
          }
        });
    }
    add(new JScrollPane(list), BorderLayout.CENTER);
    if (description != null)
      add(new JLabel(description), BorderLayout.SOUTH);
  }

  public static int showDialog(String title, String singleMessage, String multiMessage,
                               CheckBoxListModel model, boolean checkable, int kind, String helpId)
  {
    return showDialog(title, singleMessage, multiMessage, model, checkable, kind, helpId, null);
  }

  /**
   * Kind 1 asks yes, no or cancel (0, 1, 2); the other kinds OK or cancel (0, 2). Without a
   * display the answer is cancel (-1).
   */
  public static int showDialog(String title, String singleMessage, String multiMessage,
                               CheckBoxListModel model, boolean checkable, int kind, String helpId,
                               String description)
  {
    // When headless, no dialog is shown and -1 is returned at once, so the model stays as the
    // caller passed it.
    if (GraphicsEnvironment.isHeadless())
      return JOptionPane.CLOSED_OPTION;
    // Exactly one element picks singleMessage; zero or several pick multiMessage.
    String message = model.getSize() == 1 ? singleMessage : multiMessage;
    SelectFilesPanel panel = new SelectFilesPanel(message, model, checkable, description);
    int options = kind == 1 ? JOptionPane.YES_NO_CANCEL_OPTION : JOptionPane.OK_CANCEL_OPTION;
    return JOptionPane.showConfirmDialog(Ide.getMainWindow(), panel, title, options,
                                         JOptionPane.QUESTION_MESSAGE);
  }
}
