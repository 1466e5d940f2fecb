/*
 * Decides, for IDE-wide commands identified by integer ids, whether each action is enabled and how
 * it is labelled (update), and carries it out when fired (handleEvent). Both entry points share
 * one depth counter that flags runaway re-entry, then dispatch on the action's command id through
 * long if/else chains. Many ids are served by managers such as CommandProcessor,
 * NavigationManager, EditorManager and the log page's own controller; others build a Command that
 * is invoked at the end of handleEvent. Private helpers read the Context's node, element and
 * selection attributes to decide saving, renaming, reverting, closing and path copying, and
 * whenCopyPath writes the resulting paths to the system clipboard.
 */
package oracle.ide;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.JViewport;

import oracle.ide.cmd.RevertNodeCommand;
import oracle.ide.controller.Command;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.JFastTreeTable;
import oracle.ide.controls.StatusBar;
import oracle.ide.controls.Toolbar;
import oracle.ide.editor.EditorManager;
import oracle.ide.explorer.ExplorerManager;
import oracle.ide.log.LogManager;
import oracle.ide.log.LogPage;
import oracle.ide.log.LogWindow;
import oracle.ide.model.Attributes;
import oracle.ide.model.Element;
import oracle.ide.model.ElementAttributes;
import oracle.ide.model.Locatable;
import oracle.ide.model.Node;
import oracle.ide.model.NodeUtil;
import oracle.ide.model.RelativeDirectoryContextFolder;
import oracle.ide.navigation.NavigationManager;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.resource.IdeArb;
import oracle.ide.util.Assert;
import oracle.ide.view.View;
import oracle.javatools.clipboard.ClipboardStack;
import oracle.javatools.data.Dirtyable;
import oracle.javatools.util.SwingClosure;

/**
 * Updates and handles the IDE-wide commands, identified by their command ids.
 **/
final class IdeController implements Controller
{
  //When to short-cut out of recursive event and update calls.
  private int _recursiveControllerCheck;
  //Recursive threshold detection in ide Controller.
  private final static int RECURSIVE_DETECT_BOUND = 4;

    /**
     * Sets the enabled state, and for some ids the name or toggle state, of the action for its
     * command id and returns true when a branch handled it. Only the first matching branch runs,
     * so an id listed in several branches takes the earliest one. Ids with no branch fall through
     * to false, and so does id 51, whose branch disables the action without returning.
     */
    public boolean update(IdeAction action, Context context)
    {
      try
      {
        // The counter is shared with handleEvent and is decremented in the finally block, so it
        // measures the current nesting depth. Entering at depth 0 makes it 1; the fourth nested
        // entry makes it 4 and the check 4 < 4 fails.
        _recursiveControllerCheck++;
          Assert.check(
            _recursiveControllerCheck < RECURSIVE_DETECT_BOUND,
            "infinite recursion detected");
        // Each branch below reads only this id, so one controller instance serves every action
        // bound to it.
        int cmdId = action.getCommandId();
        if (cmdId == 5)
        {
            CommandProcessor cmdProc = CommandProcessor.getInstance();
            // Undo is enabled only when the command processor reports something undoable for this
            // context, and its label is rebuilt on every update.
            boolean canUndo = cmdProc.canUndo(context);

            action.setEnabled(canUndo);

            // When nothing can be undone an empty string is passed to the format, so the label
            // still gets a value rather than keeping a stale one.
            final String whatToUndo = canUndo ? cmdProc.getUndoLabel(context) : "";
            action.putValue(IdeAction.NAME, IdeArb.format(80, whatToUndo));
            return true;
        }
        else if (cmdId == 6)
        {
            CommandProcessor cmdProc = CommandProcessor.getInstance();
            boolean canRedo = cmdProc.canRedo(context);
            action.setEnabled(canRedo);

            // Mirrors the undo branch: the redo label is filled from the processor only when redo
            // is possible, otherwise from an empty string.
            final String whatToRedo = canRedo ? cmdProc.getRedoLabel(context) : "";
            action.putValue(IdeAction.NAME, IdeArb.format(83, whatToRedo));
            return true;
        }
        else if (cmdId == 73)
        {
            NavigationManager mgr = NavigationManager.getNavigationManager();
            // The navigation manager may be absent, in which case back navigation stays disabled
            // instead of throwing.
            final boolean canGoBack = mgr != null && mgr.canNavigateBack();
            action.setEnabled(canGoBack);
            return true;
        }
        else if (cmdId == 74)
        {
            NavigationManager mgr = NavigationManager.getNavigationManager();
            final boolean canGoForward = mgr != null && mgr.canNavigateForward();
            action.setEnabled(canGoForward);
            return true;
        }
        else if (cmdId == 75)
        {
            NavigationManager mgr = NavigationManager.getNavigationManager();
            // Same null-tolerant test as back and forward, using the last-edit position.
            final boolean canGotoLastEdit = mgr != null && mgr.canNavigateToLastEdit();
            action.setEnabled(canGotoLastEdit);
            return true;
        }
        else if (cmdId == 49)
        {
            // Enabled exactly when an explorer manager exists; handleEvent calls showLastView on
            // it for this id.
            action.setEnabled(ExplorerManager.getExplorerManager() != null);
            return true;
        }
        else if (cmdId == 34)
        {
            // Enabled when a log manager exists; the actual work for this id is done by the
            // command built in handleEvent.
            action.setEnabled(LogManager.getLogManager() != null);
            return true;
        }
        else if (cmdId == 67)
        {
            action.setEnabled(false);
            return true;
        }
        else if (cmdId == 68)
        {
            // Disabled and also unchecked, so a toggle-style menu item shows no check mark.
            action.setEnabled(false);
            action.setState(false);
            return true;
        }
        else if (cmdId == 0)
        {
            action.setEnabled(true);
            return true;
        }
        else if (cmdId == 11)
        {
            // See canSave: needs a saveable, dirty element or node.
            final boolean canSave = canSave(context);
            action.setEnabled(canSave);
            return true;
        }
        else if (cmdId == 12)
        {
            final boolean canSaveAs = canSaveAs(context);
            action.setEnabled(canSaveAs);
            return true;
        }
        else if (cmdId == 14)
        {
            final boolean canRename = canRename(context);
            action.setEnabled(canRename);
            return true;
        }
        else if (cmdId == 52)
        {
            // See isRevertable: dirty and not new, or changed on disk since load.
            final boolean canRevert = isRevertable(context);
            action.setEnabled(canRevert);
            return true;
        }
        else if (cmdId == 57)
        {
            // Disabled when the request comes from a navigator window itself; see
            // isLocatableInNavigator.
            final boolean canNavigate = isLocatableInNavigator(context);
            action.setEnabled(canNavigate);
            return true;
        }
        else if (cmdId == 13)
        {
            action.setEnabled(true);
            return true;
        }
        else if (cmdId == 2 ||
                 cmdId == 3)
        {
            // These ids need an open workspace in the context; a null context disables them.
            final boolean enabled = context != null &&
				( context.getWorkspace() != null );
            action.setEnabled( enabled );
            return true;
        }
        else if (cmdId == 8)
        {
            // Requires a current project in the context.
            boolean enabled = context != null &&
                              context.getProject() != null;
            action.setEnabled( enabled );
            return true;
        }
        else if (cmdId == 48)
        {
            // The close action also gets its label here, so the work is delegated; see
            // updateCloseNode.
            return updateCloseNode(context, action);
        }
        else if (cmdId == 21 ||
                 cmdId == 47 ||
                 cmdId == 52)
        {
            action.setEnabled(false);
            return true;
        }
        else if (cmdId == 51)
        {
            action.setEnabled(false);
        }
        else if (cmdId == 9 ||
                 cmdId == 10 ||
                 cmdId == 15 ||
                 cmdId == 4 ||
                 cmdId == 36 ||
                 cmdId == 37 ||
                 cmdId == 38)
        {
            // Always enabled; their handling is in handleEvent, for example id 4 quits and id 36
            // toggles the toolbar.
            action.setEnabled( true );
            return true;
        }
        else if (cmdId == 69)
        {
            final IdeMainWindow mainWindow = Ide.getMainWindow();
            final StatusBar statusbar = mainWindow.getStatusBar();

            action.setEnabled(true);
            // The check state mirrors the current visibility of the status bar GUI, so the menu
            // item shows whether the bar is on.
            action.setState(statusbar.getGUI().isVisible());
            return true;
        }
        else if (cmdId == 30 ||
                 cmdId == 31)
        {
            // The log page view's controller gets the first chance to update these ids; the chain
            // stops quietly at any null link.
            final LogWindow logWindow = LogManager.getIdeLogWindow();
            if (logWindow != null)
            {
                LogPage logPage = logWindow.getPage();
                if (logPage != null)
                {
                    View logPageView = logPage.getLogPageView();
                    if (logPageView != null)
                    {
                        Controller ctrl = logPageView.getController();
                        // Skipping this same controller keeps the delegation from calling straight
                        // back into this method.
                        if (ctrl != null && ctrl != this)
                        {
                            if (ctrl.update(action, context))
                            {
                                return true;
                            }
                        }
                    }
                }
            }
            // Reached when there is no log page controller or it declined the action, so the ids
            // are disabled.
            action.setEnabled(false);
            return true;
        }
        else if (cmdId == 17 ||
                 cmdId == 18 ||
                 cmdId == 19 ||
                 cmdId == 78 ||
                 cmdId == 81 ||
                 cmdId == 82 ||
                 cmdId == 22 ||
                 cmdId == 35 ||
                 cmdId == 40 ||
                 cmdId == 41 ||
                 cmdId == 42 ||
                 cmdId == 43 ||
                 cmdId == 54 ||
                 cmdId == 55 ||
                 cmdId == 84 ||
                 cmdId == 85 ||
                 cmdId == 86 ||
                 cmdId == 87)
        {
            // These ids are disabled here by default; a view or editor controller that handles
            // them can enable them in its own context.
            action.setEnabled(false);
            return true;
        }
        else if (cmdId == 20)
        {
            // Defers to the editor manager only while an editor is current; with no editor the
            // action is disabled.
            if (EditorManager.getEditorManager().getCurrentEditor() != null)
                return EditorManager.getEditorManager().update(action, context);

            action.setEnabled( false );
            return true;
        }
        else if (cmdId == 77)
        {
            // See canCopyPath: a node, or a selection made up entirely of locatable elements or
            // relative directory folders.
            final boolean isEnabled = canCopyPath(context);
            action.setEnabled(isEnabled);
            return true;
        }
        else if (cmdId == 39)
        {
            EditorManager editorManager = EditorManager.getEditorManager();
            return editorManager.update(action, context);
        }
        else if(cmdId == 72)
        {
            // Reloading is possible only when the main window has a timestamp map; handleEvent
            // passes that map to reloadNodes.
            IdeMainWindow mainwindow = Ide.getMainWindow();
            Map<Node, Long> timestampMap = mainwindow.getTimestampMap();
            if(timestampMap == null)
            {
                action.setEnabled(false);
            }
            else
            {
                action.setEnabled(true);
            }
            return true;
        }
        else if (cmdId == 23 ||
                 cmdId == 24 ||
                 cmdId == 25 ||
                 cmdId == 53 ||
                 cmdId == 26 ||
                 cmdId == 27 ||
                 cmdId == 28 ||
                 cmdId == 29 ||
                 cmdId == 32 ||
                 cmdId == 83 ||
                 cmdId == ExplorerManager.SELECT_IN_STRUCTURE_CMD_ID ||
                 cmdId == 56 ||
                 cmdId == 57 ||
                 cmdId == 16)
        {
            // Another set of ids that this controller disables by default.
            action.setEnabled(false);
            return true;
        }

        // False tells the caller that this controller did not handle the id.
        return false;
      }
      finally
      {
        // Restores the depth even when a branch throws or returns early.
        _recursiveControllerCheck--;
      }
    }

    /**
     * Performs the command for the action's id. Some branches act directly and return; others only
     * set command, which is then invoked through the CommandProcessor at the end. Returns false
     * for a null action, an unmatched id, or a log command that found no delegate.
     */
    public boolean handleEvent(IdeAction action, Context context)
    {
      try
      {
          // Same depth guard as update; the two methods share the counter, so nesting between them
          // also counts toward the bound.
          _recursiveControllerCheck++;
          Assert.check(_recursiveControllerCheck < RECURSIVE_DETECT_BOUND,
                       "Infinite recursion detected");
          // The null test comes after the increment, so the finally block still balances the
          // counter.
          if (action == null) return false;

        CommandProcessor cmdProc = CommandProcessor.getInstance();
        Command command = null;
        int cmdId = action.getCommandId();
        if (cmdId == 5)
        {
            try
            {
                // Failures in undo or redo are printed and the action is still reported as
                // handled.
                cmdProc.undo(context);
            }
            catch (Exception e)
            {
                Assert.printStackTrace(e);
            }
            return true;
        }
        else if (cmdId == 6)
        {
            try
            {
                cmdProc.redo(context);
            }
            catch (Exception e)
            {
                Assert.printStackTrace(e);
            }
            return true;
        }
        else if (cmdId == 73)
        {
            // With no navigation manager the id is still reported handled, only doing nothing.
            NavigationManager mgr = NavigationManager.getNavigationManager();
            if (mgr != null)
            {
                try
                {
                    mgr.navigateBack();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            return true;
        }
        else if (cmdId == 74)
        {
            NavigationManager mgr = NavigationManager.getNavigationManager();
            if (mgr != null)
            {
                try
                {
                    mgr.navigateForward();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            return true;
        }
        else if (cmdId == 75)
        {
            NavigationManager mgr = NavigationManager.getNavigationManager();
            if (mgr != null)
            {
                try
                {
                    mgr.navigateToLastEdit();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            return true;
        }
        else if (cmdId == 49)
        {
            // No null test here; update enables this id only when a manager exists.
            ExplorerManager explorerManager = ExplorerManager.getExplorerManager();
            explorerManager.showLastView(context);
            return true;
        }
        else if (cmdId == 0 ||
                 cmdId == 2 ||
                 cmdId == 3 ||
                 cmdId == 8 ||
                 cmdId == 11 ||
                 cmdId == 12 ||
                 cmdId == 14 ||
                 cmdId == 13 ||
                 cmdId == 47 ||
                 cmdId == 21 ||
                 cmdId == 34 ||
                 cmdId == 48)
        {
            // These ids only build a Command from the action's command class; it is run by
            // cmdProc.invoke below.
            command = CommandProcessor.createCommand(action.getCommand(),
                                                     context);
        }
        else if (cmdId == 9)
        {
            command = CommandProcessor.createCommand(action.getCommand(),
                                                     context);
            // Unlike the group above, this command receives the action's "UserData" value and is
            // run directly with doit rather than through the processor.
            command.setData(action.getValue("UserData"));
            try
            {
                command.doit();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return true;
        }
        else if (cmdId == 30 ||
                 cmdId == 31)
        {
            LogWindow logWindow = LogManager.getIdeLogWindow();
            if (logWindow != null)
            {
                LogPage logPage = logWindow.getPage();
                if (logPage != null)
                {
                    View logPageView = logPage.getLogPageView();
                    if (logPageView != null)
                    {
                        Controller ctrl = logPageView.getController();
                        if (ctrl != null && ctrl != this)
                        {
                            // Hands the event to the log page view's controller and returns its
                            // answer; skipping this controller avoids re-entering handleEvent.
                            return ctrl.handleEvent(action, context);
                        }
                    }
                }
            }
            // No delegate means the event is reported as not handled.
            return false;
        }
        else if (cmdId == 4)
        {
            Ide.quit(action, context);
            return true;
        }
        else if (cmdId == 36)
        {
            IdeMainWindow mainWindow = Ide.getMainWindow();
            View mainWindowView = mainWindow.getIdeMainWindowView();
            Toolbar toolbar = mainWindowView.getToolbar();
            // Flips toolbar visibility based on its current state.
            mainWindowView.setToolbarVisible(!toolbar.isVisible());
            return true;
        }
        else if (cmdId == 69)
        {
            IdeMainWindow mainWindow = Ide.getMainWindow();
            StatusBar statusbar = mainWindow.getStatusBar();
            // Flips status bar visibility; update reads the same GUI visibility to set the check
            // state.
            mainWindow.setStatusBarVisible(!statusbar.getGUI().isVisible());
            return true;
        }
        else if (cmdId == 77)
        {
            whenCopyPath(context);
            return true;
        }
        else if (cmdId == 39)
        {
            EditorManager editorManager = EditorManager.getEditorManager();
            return editorManager.handleEvent(action, context);
        }
        else if(cmdId == 52)
        {
            RevertNodeCommand.reload(context);
            return true;
        }
        else if(cmdId == 57)
        {
            // These two flags go into the context before it is opened, so the navigator knows to
            // prompt when nothing is found and to expand and activate a found item.
            context.setBoolean("REFRESH_CMD_ID.promptUserWhenNotFound", true);
            context.setBoolean("REFRESH_CMD_ID.expandAndActivateOnFind", true);
            NavigatorWindow lastNav = Ide.getLastActiveNavigator();
            // Falls back to the workspace navigator when no navigator was active last.
            if (lastNav == null)
                lastNav = NavigatorManager.getWorkspaceNavigatorManager().getNavigatorWindow();
            lastNav.getManager().getNavigatorWindow().openContext(context);
            return true;
        }
        else if(cmdId == 72)
        {
                try
                {
                    // Reloads the buffers of nodes in the main window's timestamp map as a manual,
                    // non-silent reload, wrapped in a SwingClosure; any exception is printed and
                    // the id is still handled.
                    SwingClosure closure = new SwingClosure(true)
                    {
                        protected void runImpl() throws Exception
                        {
                            IdeMainWindow mainWindow = Ide.getMainWindow();
                            reloadNodes(mainWindow.getTimestampMap(), false, true/*manual*/);
                        }
                    };
                    closure.run();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            return true;
        }
        else if (cmdId == 50)
        {
          IdeMainWindow mainWindow = Ide.getMainWindow();
          // Opens the last active view's context menu from the keyboard; every early exit still
          // returns true, so the action counts as handled.
          final View active = mainWindow != null ? mainWindow.getLastActiveView() : null;
          if (active == null)
          {
              return true;
          }

          // A view without a context menu is logged and ignored.
          ContextMenu menu = active.getContextMenu();
          if (menu == null)
          {
              Assert.println("Active View returned null for getContextMenu");
              return true;
          }

          // The focused component is preferred as the menu's source; the view's GUI is used only
          // when nothing has focus.
          Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
          if (comp == null)
          {
              comp = active.getGUI();
              if (comp == null)
              {
                  Assert.println("Active View returned null for GUI");
                  return true;
              }
          }

          // The position is relative to comp and stays (0, 0) when no selected row is visible.
          int xPos = 0;
          int yPos = 0;

          // place the context menu at the last selected item that is scrolled
          // into view, otherwise at the position of the focused component

          //determine the x and y positions
          if (comp instanceof JTree)
          {
              final JTree tree = (JTree)comp;
              // Only the visible part of the tree is tested, taken from an enclosing viewport or
              // from the tree's visible rectangle.
              final int[] selectionRows = tree.getSelectionRows();

              if (selectionRows != null)
              {
                  final Container parent = tree.getParent();
                  final Rectangle viewRect;
                  if (parent instanceof JViewport)
                  {
                      final JViewport viewport = (JViewport)parent;
                      viewRect = viewport.getViewRect();
                  }
                  else
                  {
                      viewRect = tree.getVisibleRect();
                  }

                  // find the last selection row that is visible
                  for (int i = selectionRows.length - 1; i >= 0; --i)
                  {
                      final int selectionRow = selectionRows[i];
                      final Rectangle rowBounds = tree.getRowBounds(selectionRow);
                      if (viewRect.contains(rowBounds.x, rowBounds.y))
                      {
                          // The x offset uses the row height so the menu sits just below and right
                          // of the row start. For a row at x=20, y=40, height 16 the menu goes to
                          // (36, 56).
                          xPos = rowBounds.x + rowBounds.height; // like contextual popup
                          yPos = rowBounds.y + rowBounds.height;
                          break;
                      }
                  }
              }
          }
          else if (comp instanceof JList)
          {
              final JList list = (JList)comp;
              // Lists use the same search as trees, with cell bounds in place of row bounds.
              final int[] selectionRows = list.getSelectedIndices();

              if (selectionRows != null)
              {
                  final Container parent = list.getParent();
                  final Rectangle viewRect;
                  if (parent instanceof JViewport)
                  {
                      final JViewport viewport = (JViewport)parent;
                      viewRect = viewport.getViewRect();
                  }
                  else
                  {
                      viewRect = list.getVisibleRect();
                  }

                  // find the last selection row that is visible
                  for (int i = selectionRows.length - 1; i >= 0; --i)
                  {
                      final int selectionRow = selectionRows[i];
                      final Rectangle rowBounds = list.getCellBounds(selectionRow, selectionRow);
                      if (viewRect.contains(rowBounds.x, rowBounds.y))
                      {
                          // Same offset as the tree case: x plus row height, y below the cell.
                          xPos = rowBounds.x + rowBounds.height; // like contextual popup
                          yPos = rowBounds.y + rowBounds.height;
                          break;
                      }
                  }
              }
          }
          else if (comp instanceof JFastTreeTable)
          {
              final JFastTreeTable treeTable = (JFastTreeTable)comp;

              final int[] selectionRows = treeTable.getSelectedRows();

              if (selectionRows != null)
              {
                  // Row rectangles come from the selected column, so the menu lines up with that
                  // column's cell.
                  final int selectedColumn = treeTable.getSelectedColumn();
                  final Container parent = treeTable.getParent();
                  final Rectangle viewRect;
                  if (parent instanceof JViewport)
                  {
                      final JViewport viewport = (JViewport)parent;
                      viewRect = viewport.getViewRect();
                  }
                  else
                  {
                      viewRect = treeTable.getVisibleRect();
                  }

                  // find the last selection row that is visible
                  for (int i = selectionRows.length - 1; i >= 0; --i)
                  {
                      final int selectionRow = selectionRows[i];
                      final Rectangle rowBounds = treeTable.getCellRect(selectionRow, selectedColumn, true);
                      if (viewRect.contains(rowBounds.x, rowBounds.y))
                      {
                          // Unlike tree and list, the x position is the cell's left edge with no
                          // height offset.
                          xPos = rowBounds.x;
                          yPos = rowBounds.y + rowBounds.height;
                          break;
                      }
                  }
              }
          }
          else
          {
              // Other components use the viewport's view position when scrolled inside one,
              // otherwise their own location.
              final Container parent = comp.getParent();
              if (comp.getParent() instanceof JViewport)
              {
                  final JViewport viewport = ((JViewport)parent);
                  final Point ptViewPosition = viewport.getViewPosition();
                  xPos += ptViewPosition.x;
                  yPos += ptViewPosition.y;
              }
              else
              {
                  xPos += comp.getX();
                  yPos += comp.getY();
              }
          }

          // Negative coordinates are clamped to 0, so the menu never opens above or left of the
          // source component.
          xPos = Math.max(xPos, 0);
          yPos = Math.max(yPos, 0);

          // A synthetic released event with one click and popup trigger true stands in for a right
          // click at the computed point.
          MouseEvent event = new MouseEvent( comp,
                                             MouseEvent.MOUSE_RELEASED,
                                             System.currentTimeMillis(),
                                             0,
                                             xPos,
                                             yPos, 1, true );

          // The view builds the menu context from the event, and the event is also attached to
          // that context before the menu is shown.
          Context ctxMenuContext = active.getContext(event);
          ctxMenuContext.setEvent(event);
          menu.show(ctxMenuContext);
          return true;
        }

        // Reached only by branches that did not return, so command was set only by the
        // createCommand group above.
        if (command == null) return false;

        try
        {
            // Invoking through the processor rather than calling doit lets it run the command;
            // exceptions are printed and the id counts as handled.
            cmdProc.invoke(command);
        }
        catch (Exception e)
        {
            Assert.printStackTrace(e);
        }
        return true;
      }
      finally
      {
        _recursiveControllerCheck--;
      }
    }

    /**
     * Thin static wrapper around NodeUtil.reloadBuffers, shared with the reload branch of
     * handleEvent.
     */
    static void reloadNodes(Map<Node,Long> timestampMap, boolean silentReload, boolean manualReload)
    {
        NodeUtil.reloadBuffers(timestampMap, silentReload, manualReload);
    }

    /**
     * Updates the close action. The node in the context is checked first; without one, the element
     * decides both the label and the enabled state. A null context leaves the action untouched but
     * still returns true.
     */
    private boolean updateCloseNode(Context context, IdeAction action)
    {
        if (context != null)
        {
            boolean enabled = false;
            Node document = context.getNode();
            if (document == null)
            {
                Element elem = context.getElement();
                if (elem != null)
                {
                    // The label is chosen by whether the element may have children, filled into
                    // the same format string either way.
                    if (elem.mayHaveChildren())
                    {
                        action.putValue(IdeAction.NAME, 
                                        IdeArb.format(278,
                                                      IdeArb.getString(285)));
                    }
                    else
                    {
                        action.putValue(IdeAction.NAME, 
                                        IdeArb.format(278,
                                                      IdeArb.getString(284)));
                    }
                    // Enabling needs the closeable attribute, the element to be a Node, and that
                    // node to be open.
                    Attributes attributes = elem.getAttributes();
                    if ( attributes.isSet(ElementAttributes.CLOSEABLE)
                         && elem instanceof Node )
                    {
                        if (((Node)elem).isOpen())
                        {
                            enabled = true;
                        }
                    }
                }
            }
            else
            {
                // For a context node only the closeable attribute and open state matter, and the
                // label is left as it is.
                Attributes attributes = document.getAttributes();
                if (attributes.isSet(ElementAttributes.CLOSEABLE) &&
                    document.isOpen())
                {
                    enabled = true;
                }
            }
            
            action.setEnabled(enabled);
        }
        return true;
    }

    /**
     * True when the context has a node, a navigator manager can be found, and the request does not
     * come from a navigator window.
     */
    private static boolean isLocatableInNavigator(Context context)
    {
        if (context != null)
        {
            // Locating a node from a navigator inside a navigator is refused.
            if (context.getView() instanceof NavigatorWindow)
            {
                return false;
            }
            NavigatorManager navigatorManager = findNavigatorManager();
            if (navigatorManager != null)
            {
		Node document = context.getNode();
                if (document != null)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Saving is possible if either the context element or the context node is saveable and dirty.
     */
    private static boolean canSave(Context context)
    {
        if (context != null)
        {
            return canSave(context.getElement()) || canSave(context.getNode());
        }
        else
        {
            return false;
        }
    }

    /**
     * Requires all three: non-null, the SAVEABLE attribute, and a Dirtyable that reports dirty. An
     * element that is not Dirtyable never qualifies.
     */
    private static boolean canSave(Element element)
    {
	if (element != null)
        {
	    if (element.getAttributes().isSet(ElementAttributes.SAVEABLE))
            {
                if (element instanceof Dirtyable)
                {
		    Dirtyable node = (Dirtyable)element;
                    if (node.isDirty())
                    {
                        return true;
                    }
                }
            }
        }
	return false;
    }

    /**
     * Save As is allowed for a node marked EDITOR_SAVEABLE_AS, or for a saveable element that is
     * the single selection and is marked SAVEABLE_AS.
     */
    private static boolean canSaveAs(Context context)
    {
	boolean ret = false;
        if (context != null)
        {
            Node document = context.getNode();
            if (document != null &&
                (document.getAttributes().isSet(ElementAttributes.EDITOR_SAVEABLE_AS)))
            {
                ret = true;
            }
            if (!ret)
            {
                Element element = context.getElement();
                if (element != null &&
		    element.getAttributes().isSet(ElementAttributes.SAVEABLE))
                {
                    // A selection of more than one, or none, disables the element path even when
                    // the element is saveable.
                    Element[] selection = context.getSelection();
                    if (selection != null &&
                        selection.length == 1 &&
                        element.getAttributes().isSet(ElementAttributes.SAVEABLE_AS))
                    {
                        ret = true;
                    }
                }
            }
        }
	return ret;
    }

    /**
     * Rename needs a saveable, renameable element and a selection of exactly one.
     */
    private static boolean canRename(Context context)
    {
	boolean ret = false;
        if (context != null)
        {
            Element element = context.getElement();
            if (element != null &&
		element.getAttributes().isSet(ElementAttributes.SAVEABLE))
            {
                Element[] selection = context.getSelection();
                if (selection != null &&
		    selection.length == 1 &&
                    element.getAttributes().isSet(ElementAttributes.RENAMEABLE))
                {
                    ret = true;
                }
            }
        }
	return ret;
    }

    /**
     * A node can be reverted only when it is not marked NON_RELOADABLE and either has unsaved
     * changes or its file changed since it was loaded.
     */
    private static boolean isRevertable(Context context)
    {
	boolean ret = false;
        if (context != null)
        {
            Node document = context.getNode();
            if (document != null)
            {
		Attributes attributes = document.getAttributes();
                if(!attributes.isSet(ElementAttributes.NON_RELOADABLE))
                {
                    // Dirty nodes that are still new have no saved copy to go back to, so they
                    // stay non-revertable.
                    if(document.isDirty())
                    {
                        if(document.isNew())
                        {
                            //can not revert unsaved nodes.
                        }
                        else
                            ret = true;
                    }
                    else if (URLFileSystem.lastModified(document.getURL()) !=
                             document.getUnmodifiedTimestamp())
                    {
                        // For a clean node, a file timestamp that differs from the one recorded
                        // when the node was unmodified means the file changed on disk.
                        ret = true;
                    }
            }
        }
        }        
	return ret;
    }

    /**
     * Prefers the manager of the last active navigator and falls back to the workspace navigator
     * manager.
     */
    private static NavigatorManager findNavigatorManager()
    {
	NavigatorWindow nw = Ide.getLastActiveNavigator();
	if (nw != null)
        {
	    return nw.getManager();
        }
	else
        {
	    return NavigatorManager.getWorkspaceNavigatorManager();
        }
    }

    /**
     * Enabled for any context node; otherwise every selected element must be a Locatable or a
     * RelativeDirectoryContextFolder, and an empty selection stays disabled.
     */
    private boolean canCopyPath(Context context)
    {
        boolean isEnabled = false;

        if (context != null)
        {
            Node document = context.getNode();
            if (document != null)
            {
                isEnabled = true;
            }
            else
            {
                Element[] selection = context.getSelection();

                if (selection.length > 0)
                {
                    isEnabled = true;
                    // The loop stops at the first element of another type, so one such element
                    // disables the whole selection.
                    for (int i = 0; isEnabled && i < selection.length; i++)
                    {
                        Element element = selection[i];
                        isEnabled = element instanceof Locatable ||
                                    element instanceof RelativeDirectoryContextFolder;
                    }
                }
            }
        }

        return isEnabled;
    }
    /**
     * Puts the platform path of the context node, or of the selected elements, on the system
     * clipboard. Expects a non-null context, as checked by canCopyPath.
     */
    private void whenCopyPath(Context context)
    {
        String text;
        Node document = context.getNode();
        // A context node wins over the selection, so only that one path is copied.
        if (document != null)
        {
            URL url = document.getURL();
            text = URLFileSystem.getPlatformPathName(url);
        }
        else
        {
            StringBuffer stringBuffer = new StringBuffer();
            Element[] selection = context.getSelection();

            if (selection.length > 0)
            {
                String platformPathName;

                for (int i = 0; i < selection.length; i++)
                {
                    Element element = selection[i];
                    // Each locatable path is followed by a newline.
                    if (element instanceof Locatable)
                    {
                        Locatable locatable = (Locatable)element;
                        URL url = locatable.getURL();
                        platformPathName = URLFileSystem.getPlatformPathName(url);
                        stringBuffer.append( platformPathName );
                        stringBuffer.append('\n');
                    }
                    else if( element instanceof RelativeDirectoryContextFolder )
                    {
                        RelativeDirectoryContextFolder folder = (RelativeDirectoryContextFolder)element;
                        URLPath roots = folder.getRootDirectories();
                        String path = folder.getRelativePath();
                        Iterator j = roots.iterator();
                        while( j.hasNext() )
                        {
                            URL root = (URL)j.next();
                            // Each root of the folder is joined with the folder's relative path to
                            // form one directory URL.
                            URL url = URLFactory.newDirURL( root, path );
                            platformPathName = URLFileSystem.getPlatformPathName(url);
                            // The path separator is added whenever the buffer already holds text.
                            // A locatable A and then a folder with roots r1 and r2 on a system
                            // using ':' give "A\n:r1/p:r2/p".
                            if( stringBuffer.length() > 0 )
                            {
                                stringBuffer.append( File.pathSeparatorChar );
                            }
                            stringBuffer.append( platformPathName );
                        }
                    }
                }
            }
            text = stringBuffer.toString();
        }

        StringSelection ss = new StringSelection(text);
        Toolkit toolkit = Toolkit.getDefaultToolkit();

        Clipboard systemClipboard = toolkit.getSystemClipboard();
        // The current clipboard is handed to ClipboardStack before the system clipboard is
        // overwritten with the new text.
        ClipboardStack.pushCurrentClipboard();
        systemClipboard.setContents(ss, null);
    }

}
