package oracle.jdevimpl.help;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import oracle.help.topicDisplay.SimpleTopicDisplayPanel;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.docking.DockStation;
import oracle.ide.controls.ToolButton;
import oracle.ideimpl.UiTestSupport;

/**
 * Steps of the help scenarios run in the started program (see UiTestSupport).
 */
final class HelpTestSupport
{
  // Classes the started program loads by name from 018's manifest, compiled with the tests.
  static final Class[] ADDINS = { HelpSystemAddin.class, HelpHook.class };

  private HelpTestSupport()
  {
  }

  /** Waits up to ten seconds until the condition, checked on the event thread, holds. */
  static boolean waitFor(final Callable<Boolean> condition) throws Exception
  {
    final boolean[] result = new boolean[1];
    for (int i = 0; i < 100 && !result[0]; i++)
    {
      Thread.sleep(100);
      SwingUtilities.invokeAndWait(() -> {
        try
        {
          result[0] = Boolean.TRUE.equals(condition.call());
        }
        catch (Exception e)
        {
          result[0] = false;
        }
      });
    }
    return result[0];
  }

  /** The help window docked in the main window. */
  static HelpWindow helpWindow()
  {
    return (HelpWindow) DockStation.getDockStation().getDockable(HelpWindow.getHelpWindowViewId());
  }

  /** The topic display of the help center, or null. */
  static SimpleTopicDisplayPanel topicDisplay()
  {
    HelpCenterWindow hcw = HelpCenterWindow.peekInstance();
    if (hcw == null || !hcw.getWindow().isShowing())
      return null;
    return UiTestSupport.find(hcw.getWindow(), SimpleTopicDisplayPanel.class, null);
  }

  /** The URL the help center shows, as text ("" when none). */
  static String shownURL()
  {
    SimpleTopicDisplayPanel display = topicDisplay();
    URL url = display != null ? display.getCurrentURL() : null;
    return url != null ? url.toString() : "";
  }

  /** Clicks the item of the Help menu that runs the command. */
  static void clickHelpMenu(int cmdId) throws Exception
  {
    UiTestSupport.onEdt(() -> {
      JMenu help = MenuManager.getJMenu("Help");
      for (int i = 0; i < help.getMenuComponentCount(); i++)
      {
        Component c = help.getMenuComponent(i);
        if (c instanceof JMenuItem && ((JMenuItem) c).getAction() instanceof IdeAction
            && ((IdeAction) ((JMenuItem) c).getAction()).getCommandId() == cmdId)
          ((JMenuItem) c).doClick();
      }
    });
  }

  /** Clicks the tool button of the command in the container (the help center's topic toolbar). */
  static void clickToolButton(final Container c, final int cmdId) throws Exception
  {
    UiTestSupport.onEdt(() -> toolButton(c, cmdId).doClick());
  }

  /** The tool button of the command in the container. */
  static ToolButton toolButton(Container c, int cmdId)
  {
    for (Component child : c.getComponents())
    {
      if (child instanceof ToolButton && ((ToolButton) child).getAction() instanceof IdeAction
          && ((IdeAction) ((ToolButton) child).getAction()).getCommandId() == cmdId)
        return (ToolButton) child;
      if (child instanceof Container)
      {
        ToolButton b = toolButton((Container) child, cmdId);
        if (b != null)
          return b;
      }
    }
    return null;
  }

  /** Types the key into the focused component, as the keyboard does (the events are queued). */
  static void pressKey(final int keyCode) throws Exception
  {
    SwingUtilities.invokeLater(() -> {
      KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
      Component focus = kfm.getFocusOwner();
      long now = System.currentTimeMillis();
      kfm.dispatchEvent(new KeyEvent(focus, KeyEvent.KEY_PRESSED, now, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
      kfm.dispatchEvent(new KeyEvent(focus, KeyEvent.KEY_RELEASED, now, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
    });
  }

  /** Selects the (last) row of the tree with the label, focuses the tree and presses Enter. */
  static void openRow(final JTree tree, final String label) throws Exception
  {
    UiTestSupport.onEdt(() -> {
      for (int i = 0; i < tree.getRowCount(); i++)
        tree.expandRow(i);
      for (int i = 0; i < tree.getRowCount(); i++)
        if (label.equals(String.valueOf(tree.getPathForRow(i).getLastPathComponent())))
          tree.setSelectionRow(i);
      SwingUtilities.getWindowAncestor(tree).toFront();
      tree.requestFocus();
    });
    waitFor(() -> tree.isFocusOwner());
    pressKey(KeyEvent.VK_ENTER);
  }

  /** The labels of the tree's rows, expanded, joined by '|'. */
  static String rows(JTree tree)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < tree.getRowCount(); i++)
      tree.expandRow(i);
    for (int i = 0; i < tree.getRowCount(); i++)
      sb.append(i > 0 ? "|" : "").append(tree.getPathForRow(i).getLastPathComponent());
    return sb.toString();
  }

  /** The message of the showing message dialog, which is then closed, or null. */
  static String takeMessage()
  {
    for (Window w : Window.getWindows())
    {
      if (w instanceof JDialog && w.isShowing())
      {
        JOptionPane pane = UiTestSupport.find((JDialog) w, JOptionPane.class, null);
        if (pane != null)
        {
          w.dispose();
          return String.valueOf(pane.getMessage());
        }
      }
    }
    return null;
  }
}
