/*
 * Asks the user, in a modal OK/Cancel dialog, which previous installation to migrate from. The
 * choices are listed in ascending version order, and an optional checkbox lets the user ask for
 * the choice to be remembered. The caller calls runDialog, then reads
 * userChoiceCheckBoxIsSelelected and sourceSelected, and then calls dispose.
 */
package oracle.ideimpl.migration;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;
import java.util.SortedMap;

import javax.ide.util.Version;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import oracle.ide.Ide;
import oracle.ideimpl.resource.IdeImplArb;

/**
 * Asks whether to migrate settings from an older installation, and from which one.
 */
final class MigrationDialog
{
  private final Window _parent;
  private final JComboBox<String> _sources;
  private final JCheckBox _remember = new JCheckBox(IdeImplArb.getString(200));
  private JDialog _dialog;

  MigrationDialog(Window parent, SortedMap<Version, String> previousInstallations, boolean migrateFlag,
                  Version currentVersion, MigrationManagerImpl manager)
  {
    _parent = parent;
    // The combo lists the installation paths, which are the map's values, in the ascending order
    // of their Version keys.
    _sources = new JComboBox<String>(previousInstallations.values().toArray(new String[0]));
    // When migrateFlag is true the remember checkbox is hidden.
    _remember.setVisible(!migrateFlag);
  }

  /** Shows the dialog; true when the user chose to migrate. */
  boolean runDialog()
  {
    JPanel panel = new JPanel(new BorderLayout(0, 8));
    panel.add(_sources, BorderLayout.CENTER);
    panel.add(_remember, BorderLayout.SOUTH);
    JOptionPane pane = new JOptionPane(panel, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
    _dialog = pane.createDialog(_parent, Ide.getProgramName());
    _dialog.setVisible(true);
    Object value = pane.getValue();
    // The result is true only for OK with a selected item; Cancel, closing the window, or an empty
    // list all give false.
    return value instanceof Integer && (Integer) value == JOptionPane.OK_OPTION && _sources.getSelectedItem() != null;
  }

  boolean userChoiceCheckBoxIsSelelected()
  {
    // A hidden checkbox counts as unchecked even if it is selected.
    return _remember.isVisible() && _remember.isSelected();
  }

  File sourceSelected()
  {
    Object selected = _sources.getSelectedItem();
    // The selected item's text is taken as a file path; it is null when nothing is selected.
    return selected != null ? new File(selected.toString()) : null;
  }

  void dispose()
  {
    // Does nothing if runDialog never created the dialog.
    if (_dialog != null)
      _dialog.dispose();
  }
}
