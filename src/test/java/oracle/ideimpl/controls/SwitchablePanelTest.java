/*
 * Builds a SwitchablePanel with two label pages on the event thread and clicks its tabs. The
 * clicked page must move to position 0 and be the only one visible. Removing the shown page must
 * leave the other page selected and visible. All checks run inside invokeAndWait, so a failed
 * assertion surfaces as the cause of the exception it throws.
 */
package oracle.ideimpl.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import oracle.ide.controls.customtab.CustomTab;

import org.junit.Test;

public class SwitchablePanelTest
{
  /** Clicking a tab of the strip brings its page to the front and shows it. */
  @Test
  public void tabStripSwitchesPages() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> {
      SwitchablePanel panel = new SwitchablePanel();
      JLabel first = new JLabel("a");
      JLabel second = new JLabel("b");
      panel.addPage("a", null, first, "tip a", null);
      panel.addPage("b", null, second, "tip b", null);
      assertEquals(2, panel.getPageCount());

      CustomTab tabs = panel.getCustomTab();
      tabs.getTabComponent(1).doClick();
      assertEquals(1, tabs.getSelectedPage());
      // Position 0 is where the selected page goes, so the clicked page b moves there.
      assertEquals(0, panel.getPosition(second));
      assertTrue(second.isVisible());
      assertFalse(first.isVisible());

      tabs.getTabComponent(0).doClick();
      assertEquals(0, panel.getPosition(first));
      assertSame(first, panel.getComponentForPage(tabs.getPage(0)));

      // removing the shown page shows the one selected instead
      panel.removePage(tabs.getPage(0));
      // After the removal only b remains, so its tab index becomes 0.
      assertEquals(1, panel.getPageCount());
      assertEquals(0, tabs.getSelectedPage());
      assertTrue(second.isVisible());
    });
  }
}
