package oracle.ideimpl;

import java.awt.Container;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuManager;
import oracle.ide.controller.Menubar;
import oracle.ide.gallery.GalleryManager;
import oracle.ide.log.LogManager;
import oracle.ide.print.PrintManager;
import oracle.ideimpl.docking.DockStationImpl;
import oracle.ideimpl.editor.EditorManagerImpl;
import oracle.ideimpl.gallery.GalleryManagerImpl;
import oracle.ideimpl.layout.ResetWindowsController;
import oracle.ideimpl.resource.IdeImplArb;

/**
 * The main window's menus (named File, Edit, Search, View, Navigate, Tools, Window, Help, in that
 * order) with the IDE's own commands. Labels come from IdeImplArb keys 100 on.
 */
public final class IdeMenus
{
  private static final String[] MENU_IDS =
    { "File", "Edit", "Search", "View", "Navigate", "Tools", "Window", "Help" };

  /** Tools > Preferences: the Preferences dialog. */
  static final int PREFERENCES_CMD_ID = Ide.findOrCreateCmdID("IdeMenus.PREFERENCES");
  /** View > Log: shows the log window. */
  static final int LOG_WINDOW_CMD_ID = Ide.findOrCreateCmdID("IdeMenus.LOG_WINDOW");

  private IdeMenus()
  {
  }

  /** The menu with the id (its component name), made and placed in order when missing. */
  public static JMenu findOrCreateJMenu(String id)
  {
    JMenu menu = MenuManager.getJMenu(id);
    if (menu != null)
      return menu;
    Container menuBar = Ide.getMenubar().getGUI(true);
    int order = java.util.Arrays.asList(MENU_IDS).indexOf(id);
    menu = new JMenu(IdeImplArb.getString(100 + (order >= 0 ? order : MENU_IDS.length)));
    menu.setName(id);
    int index = menuBar.getComponentCount();
    if (order >= 0)
    {
      for (int i = 0; i < menuBar.getComponentCount(); i++)
      {
        int other = java.util.Arrays.asList(MENU_IDS).indexOf(menuBar.getComponent(i).getName());
        if (other < 0 || other > order)
        {
          index = i;
          break;
        }
      }
    }
    ((JMenuBar) menuBar).add(menu, index);
    return menu;
  }

  /** Adds the action of the command id, with a label key and its command class, to the menu. */
  private static IdeAction add(JMenu menu, int cmdId, String cmdClass, int labelKey)
  {
    IdeAction action = IdeAction.get(cmdId, cmdClass, IdeImplArb.getString(labelKey), menu.getName(),
                                     null, null, null, true);
    Menubar menubar = Ide.getMenubar();
    menubar.add(menubar.createMenuItem(action), menu);
    return action;
  }

  /** A controller that runs the command and keeps its action enabled. */
  private static Controller controller(final int cmdId, final Runnable command)
  {
    return new Controller()
      {
        public boolean handleEvent(IdeAction action, Context context)
        {
          if (action.getCommandId() != cmdId)
            return false;
          command.run();
          return true;
        }

        public boolean update(IdeAction action, Context context)
        {
          if (action.getCommandId() != cmdId)
            return false;
          action.setEnabled(true);
          return true;
        }
      };
  }

  public static void loadFileMenu()
  {
    JMenu menu = findOrCreateJMenu("File");
    // New: the gallery lists its wizards
    add(menu, GalleryManagerImpl.NEW_CMD_ID, null, 117).addController(GalleryManager.getGalleryManager());
    add(menu, 11, "oracle.ide.cmd.SaveCommand", 110);
    add(menu, 13, "oracle.ide.cmd.SaveAllCommand", 111);
    add(menu, 48, "oracle.ide.cmd.CloseNodeCommand", 112);
    // Revert: the IDE controller reloads the context's node from disk
    add(menu, 52, null, 116);
    // Save As: no menu item (no command here); views that save their content (log pages) handle it
    IdeAction.get(12, null, IdeImplArb.getString(115), menu.getName(), null, null, null, true);
    // Print: the print manager prints the view with the print factory of its class.
    add(menu, 16, null, 114).addController(PrintManager.getPrintManager());
    add(menu, 4, null, 113);
  }

  public static void loadEditMenu()
  {
    JMenu menu = findOrCreateJMenu("Edit");
    add(menu, 5, null, 120);
    add(menu, 6, null, 121);
    // cut, copy, paste, extended paste: the focused view's controller handles them
    add(menu, 17, null, 124);
    add(menu, 18, null, 122);
    add(menu, 19, null, 125);
    add(menu, 78, null, 126);
    add(menu, 22, null, 123);
    // the context menu of the focused view (Shift+F10): no menu item, named for the shortcut keys page
    IdeAction.get(50, null, IdeImplArb.getString(127), menu.getName(), null, null, null, true);
  }

  public static void loadSearchMenu()
  {
    JMenu menu = findOrCreateJMenu("Search");
    add(menu, 23, null, 130);
  }

  public static void loadViewMenu()
  {
    JMenu menu = findOrCreateJMenu("View");
    add(menu, 36, null, 140);
    add(menu, 69, null, 141);
    add(menu, LOG_WINDOW_CMD_ID, null, 142)
      .addController(controller(LOG_WINDOW_CMD_ID, () -> LogManager.getIdeLogWindow().show()));
  }

  public static void loadNavigateMenu()
  {
    JMenu menu = findOrCreateJMenu("Navigate");
    add(menu, 73, null, 150);
    add(menu, 74, null, 151);
    // Select in Navigator: the IDE controller opens the context's node in the last navigator
    add(menu, 57, null, 154);
    // The dock station moves the activation between its windows.
    add(menu, 42, null, 152).addController(DockStationImpl.getInstance());
    add(menu, 43, null, 153).addController(DockStationImpl.getInstance());
  }

  public static void loadToolsMenu()
  {
    JMenu menu = findOrCreateJMenu("Tools");
    add(menu, PREFERENCES_CMD_ID, null, 160)
      .addController(controller(PREFERENCES_CMD_ID, () -> Ide.getSettings().showDialog(Ide.getMainWindow())));
  }

  public static void loadHelpMenu()
  {
    JMenu window = findOrCreateJMenu("Window");
    // Split and Unsplit Document: the editor manager made these actions and handles them
    add(window, EditorManagerImpl.SPLIT_DOCUMENT_CMD_ID, null, 22);
    add(window, EditorManagerImpl.UNSPLIT_DOCUMENT_CMD_ID, null, 23);
    add(window, ResetWindowsController.RESET_WINDOWS_CMD_ID, null, 170).addController(new ResetWindowsController());
    findOrCreateJMenu("Help");
  }
}
