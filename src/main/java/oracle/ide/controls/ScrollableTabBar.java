/*
 * Wraps a CustomTab in a scroll pane with no scroll bars and puts a drop-down button to its right;
 * the button's menu lists every page and, on a choice, selects it and scrolls it into view.
 */
package oracle.ide.controls;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import oracle.ide.controls.customtab.CustomTab;
import oracle.ide.controls.customtab.CustomTabPage;
import oracle.javatools.icons.OracleIcons;

/**
 * A CustomTab that scrolls when its tabs do not fit, with a drop-down menu of all tabs.
 */
public class ScrollableTabBar extends JPanel
{
  private final CustomTab _tabs = new CustomTab();
  /**
   * With both scroll bars off, the strip moves only when scrollRectToVisible is called on the
   * tabs, as ensureSelectedTabVisible does.
   */
  private final JScrollPane _scroll = new JScrollPane(_tabs, ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
                                                      ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
  private final JButton _dropDown = new JButton(OracleIcons.getIcon("extras/dropdown_small.png"));

  public ScrollableTabBar()
  {
    super(new BorderLayout());
    _scroll.setBorder(BorderFactory.createEmptyBorder());
    _dropDown.setFocusable(false);
    _dropDown.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    _dropDown.addActionListener(e -> showDropDownMenu());
    add(_scroll, BorderLayout.CENTER);
    add(_dropDown, BorderLayout.EAST);
  }

  public CustomTab getTabs()
  {
    return _tabs;
  }

  /** A menu of all tabs below the drop-down button; choosing one selects its tab. */
  public void showDropDownMenu()
  {
    JPopupMenu menu = new JPopupMenu();
    for (int i = 0; i < _tabs.getModel().getSize(); i++)
    {
      // The loop index is copied to a final local so each item's listener selects its own page.
      final int index = i;
      CustomTabPage page = _tabs.getPage(i);
      JMenuItem item = new JMenuItem(page.getName(), page.getIcon());
      item.addActionListener(e -> { _tabs.setSelectedPage(index); ensureSelectedTabVisible(); });
      menu.add(item);
    }
    menu.show(_dropDown, 0, _dropDown.getHeight());
  }

  public void ensureSelectedTabVisible()
  {
    int selected = _tabs.getSelectedPage();
    if (selected >= 0)
    {
      // Validating first lays out the tabs so the selected tab has current bounds before they are
      // scrolled to; a negative index, meaning no selection, does nothing.
      _tabs.validate();
      Rectangle r = _tabs.getTabComponent(selected).getBounds();
      _tabs.scrollRectToVisible(r);
    }
  }
}
