/*
 * Adds recent-files commands to the file navigator's context menu and routes the menu's other
 * callbacks to the version-control (VCS) context menu listeners. menuWillShow first lets those
 * listeners add their items. It then adds Clear when the selection is a single RecentFilesFolder,
 * or Remove when the first selected node lies under one. The nested Controller turns those two
 * command ids into calls on the shared RecentFilesCache. Its update method sets which actions are
 * enabled while the view is a FileNavigatorWindow.
 */
package oracle.dbtools.raptor.filenav;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.IdeAction;
import oracle.ide.explorer.ExplorerContext;
import oracle.ide.explorer.TNode;
import oracle.ide.model.Element;
import oracle.ide.model.Locatable;
import oracle.ide.vcs.VCSManager;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.JDeveloperMenuConstants;

public final class FileNavigatorContextMenuListener implements ContextMenuListener {

    private static final String CLEAR_RFL = "FileNavigator.CLEAR_RFL";

    /**
     * Resolved once, when the class loads, from the command name above. Controller and
     * menuWillShow compare against this id.
     */
    public final static int CLEAR_RFL_ID = Ide.findCmdID(CLEAR_RFL);

    private final static String REMOVE_FROM_RFL = "FileNavigator.REMOVE_FROM_RFL";

    public final static int REMOVE_FROM_RFL_ID = Ide.findCmdID(REMOVE_FROM_RFL);

    /**
     * Handles the recent files list commands of the file navigator.
     */
    public static class Controller implements oracle.ide.controller.Controller {
        @Override
        public boolean handleEvent(IdeAction action, Context context) {
            // Only the two recent-files commands set this to true; any other command returns false
            // and is left for other controllers.
            boolean status = false;
            int cmd = action.getCommandId();
            if (cmd == CLEAR_RFL_ID) {
                boolean confirm = MessageDialog.confirm(context.getView().getGUI(), FileNavigatorResources.getString("CLEAR_RECENT_FILES_TEXT"),FileNavigatorResources.getString("CLEAR_RECENT_FILES"),null);
                if (confirm) {
                    RecentFilesTracker.RecentFilesCache.getCache().clearList();
                }
                // Reports the command as handled whether or not the user confirmed, so a cancelled
                // dialog does not pass the event on.
                status = true;
            } else if (cmd == REMOVE_FROM_RFL_ID) {
                // Get selection and put into list of files to remove
                Element[] array = context.getSelection();
                // An empty or null selection removes nothing but still counts as handled.
                if (array != null && array.length > 0) {
                    URL[] files = new URL[array.length];
                    for (int i = array.length - 1; i >= 0; i--) {
                        // Each selected element is cast to Locatable, so the selection must hold
                        // only Locatable elements. The loop runs backwards, but each URL still
                        // lands at its element's index.
                        files[i] = ((Locatable) array[i]).getURL();
                    }

                    RecentFilesTracker.RecentFilesCache.getCache().removeFiles(files);
                }
                status = true;
            }
            return status;
        }

        @Override
        public boolean update(IdeAction action, Context context) {
            // Outside a FileNavigatorWindow this returns false for every command, leaving their
            // enabled state to other controllers.
            if ((context.getView() instanceof FileNavigatorWindow)) {
                int cmd = action.getCommandId();
                // Commands 51 and 20 are matched by literal id: the first is always enabled here,
                // the second always disabled.
                if (cmd == 51) {
                    action.setEnabled(true);
                    return true;
					} else if (cmd == 20) {
                    action.setEnabled(false);
                    return true;
                } else if (cmd == CLEAR_RFL_ID) {
                    Element element = context.getElement();
                    // Clear is enabled only when the focused element is a RecentFilesFolder that
                    // has children.
                    action.setEnabled((element instanceof RecentFilesFolder)
                    		&& ((RecentFilesFolder)element).hasChildren());
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public boolean handleDefaultAction(Context context) {
        ContextMenuListener[] menuListeners = getVCSContextMenuListeners();
        // The first VCS listener that returns true ends the search; if none does, the default
        // action stays unhandled.
        for (ContextMenuListener listener : menuListeners) {
            if (listener.handleDefaultAction(context)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void menuWillHide(ContextMenu contextMenu) {
        ContextMenuListener[] menuListeners = getVCSContextMenuListeners();
        for (ContextMenuListener listener : menuListeners) {
            listener.menuWillHide(contextMenu);
        }
    }

    @Override
    public void menuWillShow(ContextMenu contextMenu) {
        final Context context = contextMenu.getContext();
        // Menus opened outside the file navigator get neither the VCS items nor the recent-files
        // items.
        if (FileNavigatorManager.isFileNavigatorContext(context)) {
            // We first let our listeners hook in.
            ContextMenuListener[] menuListeners = getVCSContextMenuListeners();
            for (ContextMenuListener listener : menuListeners) {
                listener.menuWillShow(contextMenu);
            }

            Element[] selection = context.getSelection();
            if (selection != null) {
                // For example, right-clicking just the recent-files folder offers Clear, while a
                // file under it offers Remove. A folder selected together with other nodes falls
                // to the ancestor check instead.
                if (selection.length == 1 && selection[0] instanceof RecentFilesFolder) {
                    contextMenu.add(contextMenu.createMenuItem(IdeAction.find(CLEAR_RFL_ID), JDeveloperMenuConstants.SECTION_CONNECTION_WINDOW_FILTER_CTXT));
                } else {
                    TNode tnode = ExplorerContext.getFirstTNode(context);
                    if (tnode != null) {
                        if (tnode.getAncestor(RecentFilesFolder.class) != null) {
                            contextMenu.add(contextMenu.createMenuItem(IdeAction.find(REMOVE_FROM_RFL_ID), JDeveloperMenuConstants.SECTION_CONNECTION_WINDOW_FILTER_CTXT));
                        }
                    }
                }
            }
        }
    }

    private static ContextMenuListener[] getVCSContextMenuListeners() {
        // The listener array is fetched from the VCS manager on each call rather than cached.
        return VCSManager.getVCSManager().getContextMenuListeners();
    }
}
