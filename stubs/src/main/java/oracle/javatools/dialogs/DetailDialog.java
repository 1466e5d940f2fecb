// Stand-in for the dialog library class of the same name: a JEWTDialog with a details area below
// its content, shown and hidden with a details button.
package oracle.javatools.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.help.HelpSystem;

public class DetailDialog extends JEWTDialog
{
  private final JPanel _detailsPanel = new JPanel(new BorderLayout());
  private final JPanel _detailsBar = new JPanel(new FlowLayout(FlowLayout.LEFT));
  private final JButton _detailsButton = new JButton();
  private final JPanel _center = new JPanel(new BorderLayout());
  // No texts of its own: until the caller sets them, the button shows these keys.
  private String _textWhenHidden = "DetailDialog.showDetails";
  private String _textWhenShown = "DetailDialog.hideDetails";

  private DetailDialog(Window owner, String title, int buttonMask)
  {
    super(owner, title, buttonMask);
    _detailsBar.add(_detailsButton);
    _center.add(_detailsBar, BorderLayout.SOUTH);
    super.setContent(_center);
    _detailsButton.addActionListener(e -> setDetailVisible(!_detailsPanel.isVisible()));
    setDetailVisible(false);
  }

  public static DetailDialog createDetailDialog(Component owner, String title, int buttonMask)
  {
    Window window = owner == null ? null
      : owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner);
    return new DetailDialog(window, title, buttonMask);
  }

  public void setContent(Component content)
  {
    _center.add(content, BorderLayout.NORTH);
  }

  public void setDetailContent(Component content)
  {
    _detailsPanel.removeAll();
    _detailsPanel.add(content, BorderLayout.CENTER);
    _center.add(_detailsPanel, BorderLayout.CENTER);
  }

  public void setDetailVisible(boolean visible)
  {
    _detailsPanel.setVisible(visible);
    _detailsButton.setText(visible ? _textWhenShown : _textWhenHidden);
    if (isShowing())
      pack();
  }

  public void setDetailsButtonEnabled(boolean enabled)
  {
    _detailsButton.setEnabled(enabled);
  }

  public void setButtonTextWhenDetailsHidden(String text, boolean update)
  {
    _textWhenHidden = text;
    if (update)
      _detailsButton.setText(text);
  }

  public void setButtonTextWhenDetailsShown(String text, boolean update)
  {
    _textWhenShown = text;
    if (update)
      _detailsButton.setText(text);
  }

  /** 0 left, 1 center, 2 right. */
  public void setButtonAlignment(int alignment)
  {
    ((FlowLayout) _detailsBar.getLayout()).setAlignment(
      alignment == 0 ? FlowLayout.LEFT : alignment == 1 ? FlowLayout.CENTER : FlowLayout.RIGHT);
  }

  public void setDetailsStatusLabel(JLabel label)
  {
    _detailsBar.add(label);
  }

  /** The Help button (which shows the help of the content) shows this topic. */
  public void setHelpTopicId(String helpTopicId)
  {
    HelpSystem.getHelpSystem().registerTopic(_center, helpTopicId);
  }

  public void setMinimumSize(int width, int height)
  {
    setMinimumSize(new Dimension(width, height));
  }
}
