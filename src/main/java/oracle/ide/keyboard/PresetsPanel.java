/*
 * Shows the preset names from XMLKeystrokeContextDefs in a single-selection list inside a
 * JEWTDialog, and returns the name selected when the dialog is accepted.
 */
package oracle.ide.keyboard;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.dialogs.WizardLauncher;

/**
 * A dialog listing the shortcut presets to load.
 */
public final class PresetsPanel extends JPanel
{
  private final JList _list;

  private PresetsPanel(String current)
  {
    super(new BorderLayout());
    _list = new JList(XMLKeystrokeContextDefs.getInstance().getPresetNames());
    _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    _list.setSelectedValue(current, true);
    // When the current preset is null or not among the names, nothing is selected, so the first
    // name is chosen instead.
    if (_list.getSelectedIndex() < 0)
      _list.setSelectedIndex(0);
    add(new JScrollPane(_list), BorderLayout.CENTER);
  }

  /** The preset chosen, or null when cancelled. */
  public static String run(Frame parent, String currentPreset)
  {
    PresetsPanel panel = new PresetsPanel(currentPreset);
    JEWTDialog dialog = new JEWTDialog(parent, KeyStrokeArb.getString(18), 3);
    dialog.setContent(panel);
    dialog.setInitialFocus(panel._list);
    // A cancelled dialog gives null.
    return WizardLauncher.runDialog(dialog) ? (String) panel._list.getSelectedValue() : null;
  }
}
