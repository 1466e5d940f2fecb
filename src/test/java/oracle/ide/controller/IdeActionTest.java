/*
 * Checks how an IdeAction picks controllers, copies values into local actions, runs menu items on
 * the menu's context, and tracks nested handlers. Stub controllers record each call in the shared
 * _calls list and return a fixed answer, and stub views carry one controller each. The expected
 * order is the view's controller first, then the added controllers from the last added back,
 * stopping at the first one that handles the event or update. Command ids are found or created by
 * name, and IdeAction.get registers the action so that find returns it.
 */
package oracle.ide.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.view.View;

import org.junit.Test;

public class IdeActionTest
{
  /**
   * An instance field, so the new instance JUnit makes for each test starts with an empty list.
   */
  private final List<String> _calls = new ArrayList<String>();

  private Controller controller(final String name, final boolean handles)
  {
    return new Controller()
    {
      public boolean handleEvent(IdeAction action, Context context)
      {
        _calls.add(name);
        return handles;
      }

      public boolean update(IdeAction action, Context context)
      {
        _calls.add("update " + name);
        // The enabled state follows the handles flag, so the test can read which controller's
        // update took effect.
        action.setEnabled(handles);
        return handles;
      }
    };
  }

  private View view(final Controller controller)
  {
    return new View()
    {
      public Component getGUI()
      {
        // Returns no component; these tests use the view only for its controller.
        return null;
      }

      public Controller getController()
      {
        return controller;
      }
    };
  }

  @Test
  public void theViewsControllerComesFirstThenTheAddedOnesLatestFirst()
  {
    int id = Ide.findOrCreateCmdID("IdeActionTest.CHAIN");
    // Checked before get, which shows that get is what registers the action under this id.
    assertNull(IdeAction.find(id));
    IdeAction action = IdeAction.get(id, null, "Chain", null, null, null, null, true);
    assertSame(action, IdeAction.find(id));
    action.addController(controller("first added", true));
    action.addController(controller("second added", false));

    Context context = new Context();
    context.setView(view(controller("view", false)));
    action.performAction(context);
    // Only "first added" returns true, so all three controllers are asked: the view's first, then
    // the newer added one, then the older one.
    assertEquals(java.util.Arrays.asList("view", "second added", "first added"), _calls);

    _calls.clear();
    context.setView(view(controller("view", true)));
    action.updateAction(context);
    // With the view's controller now handling the update, no added controller is asked, and the
    // action ends up enabled.
    assertEquals(java.util.Arrays.asList("update view"), _calls);
    assertTrue(action.isEnabled());
  }

  @Test
  public void aLocalActionRunsOnItsViewWithTheGlobalValues()
  {
    int id = Ide.findOrCreateCmdID("IdeActionTest.LOCAL");
    IdeAction global = IdeAction.get(id, null, "Local", "Window", null, null, "data", true);
    View owner = view(controller("owner", true));
    // The local action shares the id, so it takes the name and the "UserData" value given to the
    // global action.
    IdeAction local = IdeAction.newLocalAction(id, owner);
    assertTrue(local.isLocalAction());
    assertFalse(global.isLocalAction());
    assertEquals("Local", local.getValue(IdeAction.NAME));
    assertEquals("data", local.getValue("UserData"));

    // Fired with a bare event; the call reaches only the owner view's controller.
    local.actionPerformed(new ActionEvent(new Object(), ActionEvent.ACTION_PERFORMED, ""));
    assertEquals(java.util.Arrays.asList("owner"), _calls);
  }

  @Test
  public void aContextMenuItemRunsOnTheMenusContext()
  {
    int id = Ide.findOrCreateCmdID("IdeActionTest.MENU");
    IdeAction action = IdeAction.get(id);
    final Context[] seen = { null };
    action.addController(new Controller()
    {
      public boolean handleEvent(IdeAction action, Context context)
      {
        seen[0] = context;
        return true;
      }

      public boolean update(IdeAction action, Context context)
      {
        return true;
      }
    });
    ContextMenu menu = new ContextMenu();
    // The item is made by the menu, so clicking it runs the action on the context given to
    // prepareShow.
    final JMenuItem item = menu.createMenuItem(action);
    menu.addContextMenuListener(new ContextMenuListener()
    {
      public void menuWillShow(ContextMenu popup)
      {
        popup.add(item);
      }

      public void menuWillHide(ContextMenu popup)
      {
      }

      public boolean handleDefaultAction(Context context)
      {
        return false;
      }
    });
    Context context = new Context();
    context.setProperty("marker", "menu");
    menu.prepareShow(context);
    item.doClick();
    // The marker shows that the controller got the context passed to prepareShow, not a new one.
    assertEquals("menu", seen[0].getProperty("marker"));
  }

  @Test
  public void onlyTheOutermostHandlerEndsTheHandling()
  {
    // handlerStarting returns false for the outermost call and true when a handler is already
    // running.
    boolean outer = IdeAction.handlerStarting();
    boolean inner = IdeAction.handlerStarting();
    assertFalse(outer);
    assertTrue(inner);
    IdeAction.handlerFinished(inner, Controller.UPDATE_FROM_ACTION_PERFORMED);
    // After the inner handler finishes, the outer one is still running, so a new start counts as
    // nested.
    assertTrue(IdeAction.handlerStarting());
    IdeAction.handlerFinished(outer, Controller.UPDATE_FROM_ACTION_PERFORMED);
    assertFalse(IdeAction.handlerStarting());
    // Ends the probe started on the line before, so no handler is left running after the test.
    IdeAction.handlerFinished(false, Controller.UPDATE_FROM_ACTION_PERFORMED);
  }
}
