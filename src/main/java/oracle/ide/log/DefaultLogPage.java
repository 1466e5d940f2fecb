/*
 * Shows log output in one scroll pane whose viewport holds either a read-only text area, for plain
 * messages, or a tree with a hidden root, for a Collection of objects, swapping between them as
 * messages arrive. Tree models are built later on the event dispatch thread, one child of the root
 * per collection element. Popup items for copy, save as, go to source and fix source are created
 * once per page in the context menu that LogManager shares among pages. A listener adds them only
 * to popups whose context view is this page. A single lazily created controller runs those
 * commands plus next and previous leaf, and enables them from the tree's rows and selection.
 * Subclasses change behaviour by overriding activateObject, fixObject, canFixObject,
 * treeNodeToString, createTree and updateTreeModel.
 */
package oracle.ide.log;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.MenuConstants;
import oracle.ide.controls.WaitCursor;
import oracle.ide.dialogs.DialogUtil;
import oracle.ide.layout.ViewId;
import oracle.ide.net.URLChooser;
import oracle.ide.net.URLFileSystem;
import oracle.ide.resource.IdeArb;
import oracle.ide.resource.LogArb;
import oracle.ide.util.AccessibleUtils;
import oracle.ide.util.Assert;
import oracle.ide.util.BitField;

/**
 * Default log page that shows messages either as text or as a tree.
 */
public class DefaultLogPage extends AbstractLogPage
{
    /**
     * Static counter read while the flag constants below initialize in declaration order, so each
     * constant takes the next bit: copy 1, save as 2, go to source 4, fix source 8; inserting a
     * constant between them shifts every later value.
     */
    private static int _shift = 0;

    public static final int HIDE_NO_MENUS            = 0;
    public static final int HIDE_COPY_MENU           = 1 << _shift++;
    public static final int HIDE_SAVE_AS_MENU        = 1 << _shift++;
    public static final int HIDE_GOTO_SOURCE_MENU    = 1 << _shift++;
    public static final int HIDE_FIX_SOURCE_MENU     = 1 << _shift++;

    /**
     * Combines all four bits, 1|2|4|8 = 15; with this mask no menu item is created and no context
     * menu listener is registered.
     */
    public static final int HIDE_ALL_MENUS           = HIDE_COPY_MENU |
                                                       HIDE_SAVE_AS_MENU |
                                                       HIDE_GOTO_SOURCE_MENU |
                                                       HIDE_FIX_SOURCE_MENU;

    /**
     * Installed on the tree in the constructor; double-click activates a leaf.
     */
    protected MouseAdapter          mouseAdapter = new DefaultAdapter();
    protected KeyAdapter            keyAdapter = new DefaultKeyAdapter();

    /**
     * Looked up or created by name, so every page shares the same ids and the controller can
     * compare against them.
     */
    protected static final int   GOTO_SOURCE_CMD_ID =
                             Ide.findOrCreateCmdID("GOTO_SOURCE_CMD_ID");
    protected static final int   FIX_SOURCE_CMD_ID =
                             Ide.findOrCreateCmdID("FIX_SOURCE_CMD_ID");

    private Controller _controller; // page controller
    private JMenuItem  _copyMenu; // popup menu item
    private JMenuItem  _saveAsMenu; // popup menu item
    private JMenuItem  _gotoSourceMenu; // popup menu item
    private JMenuItem  _fixSourceMenu; // popup menu item
    /**
     * Guards initPopupMenuItems so a page builds its menu items at most once.
     */
    private boolean    _popupMenuItemsInitialized;
    private JTree      tree;
    /**
     * Created eagerly, while the tree comes from getTree so a subclass can supply it through
     * createTree.
     */
    private JTextArea  textArea = new JTextArea();
    private JScrollPane scrollPane;

    protected DefaultLogPage(ViewId id,
                             Icon icon, boolean addPage,
                             int menuOptions)
    {
        // Passes false so the superclass does not register the page; registration happens at the
        // end of this constructor, once the tree, scroll pane and menu items exist.
        super(id, icon, false);
        tree = this.getTree();
        // The tree is the first view; logMsg and logText later swap the viewport view between tree
        // and text area.
        scrollPane = new JScrollPane(tree);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        // menuOptions is a bit mask of HIDE_ flags; for example HIDE_COPY_MENU|HIDE_SAVE_AS_MENU =
        // 3 leaves only go to source and fix source.
        this.initPopupMenuItems(menuOptions);

        this.textArea.setEditable(false);
        this.textArea.setToolTipText(getToolTip());

        this.tree.addMouseListener(mouseAdapter);
        this.tree.addKeyListener(keyAdapter);
        this.tree.setRootVisible(false);
        this.tree.setToolTipText(getToolTip());
        // Single selection lets the controller, key adapter and getNextLeaf work from one
        // selection path.
        this.tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        ToolTipManager toolTipMgr = ToolTipManager.sharedInstance();
        toolTipMgr.registerComponent(tree);

        if(addPage)
        {
            LogManager.getLogManager().addPage(this); // the notifications are triggered
        }
    }

    protected DefaultLogPage(ViewId id, Icon icon, boolean addPage)
    {
        // Default mask 8 hides only the fix source item.
        this(id, icon, addPage, HIDE_FIX_SOURCE_MENU);
    }

    /**
     * Set the model on the JTree in this page.
     * @param model the TreeModel for this page.
     */
    protected void setModel(TreeModel model)
    {
        // A null model is ignored here rather than clearing the tree; clearAll sets null on the
        // tree directly.
        if(tree == null || model == null)
            return;

        tree.setModel(model);

        int rowCount = tree.getRowCount();
        if(rowCount > 0)
        {
            // Row 0 is the first visible entry whether or not the root is shown.
            tree.setSelectionRow(0);
        }
    }

    private void initPopupMenuItems(int options)
    {
        if(_popupMenuItemsInitialized)
            return;
        _popupMenuItemsInitialized = true;
        // This menu is shared by all pages, so the items made here are attached per popup by
        // PrivateContextMenuListener rather than added now.
        ContextMenu cm = LogManager.getLogManager().getContextMenu();

        IdeAction action = null;

        // Each item is created only when its bit is clear in options.
        if(!BitField.isSet(options, HIDE_COPY_MENU))
        {
            action = IdeAction.find(18);
            _copyMenu = cm.createMenuItem(action, MenuConstants.WEIGHT_EDIT_COPY);
        }

        if(!BitField.isSet(options,HIDE_SAVE_AS_MENU))
        {
            action = IdeAction.find(12);
            _saveAsMenu = cm.createMenuItem(action, MenuConstants.WEIGHT_LOG_WINDOW_SAVE_AS);
        }

        if(!BitField.isSet(options,HIDE_GOTO_SOURCE_MENU))
        {
            // The action is fetched by command id and gets this page's controller, so its events
            // reach handleEvent and update below.
            action = IdeAction.get(GOTO_SOURCE_CMD_ID, null,
                                             LogArb.getString(10),
                                             (String) null,
                                             LogArb.getInteger(11),
                                             LogArb.getInstance(),
                                             12,
                                             null, true);

            _gotoSourceMenu = cm.createMenuItem(action, MenuConstants.WEIGHT_NAVIGATE_GO_TO_CLASS);

            // getController creates the controller on first call, so the go to source and fix
            // source actions share the same instance.
            action.addController(getController());
        }
        if(!BitField.isSet(options,HIDE_FIX_SOURCE_MENU))
        {
            action = IdeAction.get(FIX_SOURCE_CMD_ID, null,
                                             LogArb.getString(20),
                                             (String) null,
                                             LogArb.getInteger(21),
                                             LogArb.getInstance(),
                                             22,
                                             null, true);

            _fixSourceMenu = cm.createMenuItem(action);
            action.addController(getController());
        }

        // action holds the last action created, so non-null means at least one item exists and one
        // listener is needed.
        if(action != null)
            cm.addContextMenuListener(new PrivateContextMenuListener());
    }

    /**
     * Adds this page's menu items to a popup just before it shows, each in its own menu section.
     */
    private class PrivateContextMenuListener implements ContextMenuListener
    {
        public  PrivateContextMenuListener()
        {
            super();
        }

        public void menuWillShow(ContextMenu popup)
        {
            if(popup == null)
            {
                return;
            }

            Context ctxt = popup.getContext();
            // Every page adds its own listener to the shared menu, so this check keeps a page's
            // items out of popups opened for other views.
            if(ctxt == null || ctxt.getView() != DefaultLogPage.this)
            {
                return;
            }

            if(_gotoSourceMenu != null)
                popup.add(_gotoSourceMenu, MenuConstants.SECTION_NAVIGATE_CTXT_MENU);
            if(_fixSourceMenu != null)
                popup.add(_fixSourceMenu, MenuConstants.SECTION_LOG_WINDOW_CTXT_MENU);
            if(_copyMenu != null)
                popup.add(_copyMenu, MenuConstants.SECTION_EDIT_CTXT_MENU);
            if(_saveAsMenu != null)
                popup.add(_saveAsMenu, MenuConstants.SECTION_LOG_WINDOW_CTXT_MENU);
        }
        public void menuWillHide(ContextMenu popup)
        {
        }

        /**
         * Returning false leaves the default action to other handlers.
         */
        public boolean handleDefaultAction(Context context)
        {
            return false;
        }
    }

    /**
     * Moves the selection to the next leaf row in the given direction, +1 down or -1 up, and
     * returns that leaf, or null when the end of the visible rows is reached; it does not wrap
     * around.
     */
    private Object getNextLeaf( int direction )
    {
        int pos = -1;
        if ( tree.getSelectionPath() != null )
        {
            pos = tree.getRowForPath(tree.getSelectionPath());
        }
        while ( true )
        {
            // Example with rows 0 to 4 and row 2 selected: direction -1 checks row 1, then row 0,
            // then stops at -1; with no selection, direction -1 starts at -2 and returns null at
            // once.
            pos += direction;
            if ((pos < 0) || (pos >= tree.getRowCount() ))
            {
                return null;
            }
            TreePath path = tree.getPathForRow( pos );
            Object obj = path.getLastPathComponent();
            // Non-leaf rows are skipped, so only leaves become selected.
            if ( tree.getModel().isLeaf(obj) )
            {
                tree.setSelectionPath( path );
                return obj;
            }
        }
    }

    /**
     * Handles and enables the page's commands, matching on command id.
     */
    private class DefaultLogPageController implements Controller
    {
        public DefaultLogPageController()
        {
            super();
        }

        public boolean handleEvent(IdeAction action, Context context)
        {
            if(action == null)
            {
                return false;
            }

            int cmdId = action.getCommandId();
            // 30: next error, 31: previous error
            if(cmdId == 30 || cmdId == 31)
            {
               // Id 31 steps backwards, 30 forwards; the new leaf is already selected by
               // getNextLeaf.
               Object obj = getNextLeaf( (cmdId == 31) ? -1 : 1 );
                if ( obj != null )
                {
                    // Scrolls after getNextLeaf has changed the selection, so the newly selected
                    // leaf is brought into view.
                    tree.scrollPathToVisible(tree.getSelectionPath());
                    activateObject(obj);
                }
                // Returns true even when no leaf was found, so the command counts as handled at
                // either end.
                return true;
            }
            else if(cmdId == 18 || cmdId == GOTO_SOURCE_CMD_ID || cmdId == FIX_SOURCE_CMD_ID)
            {
                // All three commands act on the single selected node; with no selection nothing
                // happens but the command is still reported as handled.
                TreePath path = tree.getSelectionPath();
                if(path != null)
                {
                    Object lastComponent = path.getLastPathComponent();
                    if(lastComponent != null)
                    {
                        if(cmdId == GOTO_SOURCE_CMD_ID)
                        {
                            activateObject(lastComponent);
                        }
                        else if(cmdId == FIX_SOURCE_CMD_ID)
                        {
                            fixObject(lastComponent);
                        }
                        else
                        {
                            copy(lastComponent);
                        }
                    }
                }
                return true;
            }
            else if(cmdId == 12)
            {
                // Writes every visible row, not just the selection.
                saveToFile(context);
                return true;
            }
            // Other command ids return false, leaving them to other controllers.
            return false;
        }

        /**
         * Sets the enabled state of each command this controller knows, returning true when it did
         * so.
         */
        public boolean update(IdeAction action, Context context)
        {
            if(action == null)
            {
                return true;
            }

            int cmdId = action.getCommandId();

            if(cmdId == 30
               || cmdId == 31
               || cmdId == 12)
            {
                // Enabled whenever the tree shows rows; after clearAll the model is null, there
                // are no rows and these commands turn off.
                action.setEnabled(tree != null && tree.getRowCount() > 0);
                return true;
            }
            else if(cmdId == 18)
            {
                TreePath path = tree.getSelectionPath();
                action.setEnabled(path != null && path.getLastPathComponent() != null);
                return true;
            }
            else if(cmdId == FIX_SOURCE_CMD_ID)
            {
                boolean enabled = false;
                DefaultMutableTreeNode selectedNode = getSelectedTreeNode();
                if(selectedNode != null)
                {
                    // Fix source is offered only for a selected leaf and only when canFixObject
                    // agrees.
                    if(!selectedNode.isLeaf())
                        enabled = false;
                    else
                        enabled = canFixObject(selectedNode);
                }
                action.setEnabled(enabled);
                return true;
            }
            else if(cmdId == GOTO_SOURCE_CMD_ID)
            {
                boolean enabled = false;
                DefaultMutableTreeNode selectedNode = getSelectedTreeNode();
                if(selectedNode != null)
                    enabled = selectedNode.isLeaf();
                action.setEnabled(enabled);
                return true;
            }
            return false;
        }
    }

    /**
     * Returns the page title and updates the accessible names of the tree
     * and the text area to match it.
     * @return the title for the page
     */
    public String getTitleName()
    {
        String s = super.getTitleName();
        AccessibleUtils.updateAccessibleName(getTree(), s, true);
        AccessibleUtils.updateAccessibleName(getTextArea(), s,  true);

        return s;
    }

    public Component getGUI()
    {
        // The scroll pane is the page's component; its viewport holds whichever of tree and text
        // area is current.
        return scrollPane;
    }

    /**
     * Returns null when nothing is selected or the selected object is not a
     * DefaultMutableTreeNode, so a custom tree model leaves go to source and fix source disabled.
     */
    protected final DefaultMutableTreeNode getSelectedTreeNode()
    {
        TreePath path = tree.getSelectionPath();
        if(path != null)
        {
            Object c = path.getLastPathComponent();
            if(c instanceof DefaultMutableTreeNode)
            {
                return (DefaultMutableTreeNode)c;
            }
        }

        return null;
    }

    /**
     * Single text conversion used for the tree's displayed labels, copying and saving, so
     * overriding it changes all three together; a null node yields the text "null".
     */
    protected String treeNodeToString(Object treeNode)
    {
        return String.valueOf(treeNode);
    }

    private final void copy(Object treeNode)
    {
          StringSelection text = new StringSelection(treeNodeToString(treeNode));
          // Passes no clipboard owner, so no lost-ownership callback is made.
          Toolkit.getDefaultToolkit().getSystemClipboard().setContents(text, null);
    }

    /**
     * Static, so the last chosen location is shared by every page and preselected in the next save
     * dialog.
     */
    private static URL _lastSaveToFileURL = null;
    protected void saveToFile(Context context)
    {
        // With no visible rows there is nothing to write and no dialog is shown.
        if(tree == null || tree.getRowCount() <= 0)
        {
            return;
        }

        String title = LogArb.getString(13);

        URLChooser chooser = DialogUtil.newURLChooser(context);
        chooser.setHelpID("f1_idedsaveasrename_html");

        if (_lastSaveToFileURL != null)
        {
          chooser.setSelectedURL(_lastSaveToFileURL);
        }


        if(chooser.showSaveDialog(Ide.getMainWindow(), title) == JFileChooser.APPROVE_OPTION)
        {
            URL url = chooser.getSelectedURL();
            if(url != null)
            {
                // Remembered before writing, so even a failed save's location is offered next
                // time.
                _lastSaveToFileURL = url;
                WaitCursor wc = Ide.getWaitCursor();
                wc.show();
                try
                {
                    String encoding = Ide.getEnvironOptions().getEncoding();
                    OutputStream os =  URLFileSystem.openOutputStream(url);
                    // Uses the encoding from environment options when one is set, otherwise the
                    // platform default.
                    PrintStream ps = encoding == null ? new PrintStream(os) : new PrintStream(os, false, encoding);
                    // Depth of the first row, used as the base for indentation.
                    int firstPC = 0;

                    // getRowCount counts only visible rows, so children of collapsed nodes are not
                    // written.
                    for(int i = 0; i < tree.getRowCount(); i++)
                    {
                        TreePath path = tree.getPathForRow(i);
                        if(path != null)
                        {
                            if(i == 0)
                                firstPC = path.getPathCount();

                            Object obj = path.getLastPathComponent();
                            if(obj != null)
                            {
                                // Four spaces per level below the first row: if row 0 has path
                                // count 2 and a row has path count 4, that row gets 8 spaces.
                                int spaceCount = (path.getPathCount() - firstPC) * 4;
                                for(int j = 0; j < spaceCount; j++)
                                    ps.print(" ");
                                ps.println(treeNodeToString(obj));
                            }
                        }
                    }
                    ps.flush();
                    ps.close();
                    // PrintStream records I/O failures instead of throwing; checkError reports
                    // them, and the thrown exception routes the failure to the error dialog below.
                    if(ps.checkError())
                        throw new IOException();
                }
                catch (Exception e)
                {
                    // Any exception here, from opening the stream, an unknown encoding or the
                    // write, shows one error message naming the file's path.
                    String fileName = URLFileSystem.getPlatformPathName(url);
                    String msg = LogArb.format(29,
                                               fileName);

                    JOptionPane.showMessageDialog (Ide.getMainWindow(), msg,
                                                   IdeArb.getString (241),
                                                   JOptionPane.ERROR_MESSAGE);
               }
               // Hidden after the try and catch so the wait cursor goes away on both success and
               // failure.
               wc.hide();
            }
        }
    }

    public Controller getController()
    {
        // Created on first use; initPopupMenuItems and external callers get the same instance.
        if(_controller == null)
        {
            _controller = new DefaultLogPageController();
        }

        return _controller;
    }

    public ContextMenu getContextMenu()
    {
        // Every page returns the same menu, which LogManager owns.
        return LogManager.getLogManager().getContextMenu();
    }

    /**
     * Clears both the tree model and the text underlying the text area for the
     * same class.  Can be called before <code>removePage<code> is called on <code>LogManager</code>
     */
    public void clearAll()
    {
        // With a null model the tree has no rows, so update disables next, previous and save.
        tree.setModel(null);
        textArea.setText("");
        textArea.setCaretPosition(textArea.getDocument().getLength());

        // Sends resize events to the listeners of both views so they recompute their visible area
        // after the content is cleared.
        forceResizeNotification(textArea);
        forceResizeNotification(tree);
    }

    /**
     * Notifies the component listeners of the given component that it has been resized,
     * so that the component recalculates its visible rectangle.
     *
     * @param comp the component to notify.
     */
    protected void forceResizeNotification(Component comp)
    {
        // Listeners are called directly and synchronously with a freshly built event, not through
        // the event queue.
        ComponentListener cl[] = comp.getComponentListeners();

        if(cl != null)
        {
            // fire a ComponentEvent of type RESIZED to all the comp listeners attached
            ComponentEvent ce = new ComponentEvent(comp, ComponentEvent.COMPONENT_RESIZED);
            for(int i = 0; i < cl.length; i++)
            {
                cl[i].componentResized(ce);
            }
        }
    }

    /**
     * Redirect to the contained text area and <code>tree</code>.
     */
    public void addMouseListener(MouseListener listener)
    {
        // Registers on both views so the listener gets events whichever one the viewport shows;
        // null is ignored.
        if(listener != null)
        {
            textArea.addMouseListener(listener);
            tree.addMouseListener(listener);
        }
    }

    /**
     * Remove the specified mouse listener
     * @param listener a MouseListener or null
     */
    public void removeMouseListener(MouseListener listener)
    {
        if(listener != null)
        {
            tree.removeMouseListener(listener);
            textArea.removeMouseListener(listener);
        }
    }

    public void addKeyListener(KeyListener listener)
    {
        if(listener != null)
        {
            textArea.addKeyListener(listener);
            tree.addKeyListener(listener);
        }
    }

    public void removeKeyListener(KeyListener listener)
    {
        if(listener != null)
        {
            tree.removeKeyListener(listener);
            textArea.removeKeyListener(listener);
        }
    }

    /**
     * Log the message.
     * <br>You may pass any Object to this method.  If the msg is an
     * instance of Collection, it is assumed that the Collection will
     * contain a list of context objects and that the Collection should
     * therefore be placed into a JTree.  If the msg is not an
     * instance of Collection, the toString() method of the msg is called
     * and the resulting String is placed into the JTextArea.
     * @param msg the message to log.
     */
    protected void logMsg(Object msg)
    {
        // A Collection goes to the tree, anything else to the text area as its toString value.
        if (msg instanceof Collection)
        {
            // Switches the viewport now, while the model itself is built later on the event
            // dispatch thread.
            if(getCurrentView() != tree)
                setCurrentView(tree);

            updateTreeModel((Collection)msg);
        }
        else
        {
            // msg must be non-null here, since calling toString on null throws
            // NullPointerException.
            logText(msg.toString());
        }
    }

    /**
     * Write the message to the JTextArea.
     * if the JTextArea is not currently displayed, the JTree, if any,
     * will be removed from display and the JTextArea will be displayed.
     */
    protected void logText(String msg)
    {
        if(getCurrentView() != textArea)
            setCurrentView(textArea);

        // Text accumulates across calls; only clearAll empties the text area.
        textArea.append(msg);
        // Moving the caret to the end keeps the newest text in view.
        textArea.setCaretPosition(textArea.getDocument().getLength());
    }

    protected final Component getCurrentView()
    {
        JViewport viewport = scrollPane.getViewport();
        // Returns the view the viewport currently holds, or null when there is no viewport.
        return viewport != null ? viewport.getView() : null;
    }

    protected final void setCurrentView(Component view)
    {
        scrollPane.setViewportView(view);
    }

    protected JTree createTree()
    {
        // Starts with no model; labels go through treeNodeToString instead of the node's own
        // toString.
        JTree tree = new JTree((TreeModel)null)
        {
            public String convertValueToText(Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
            {
                return treeNodeToString(value);
            }
        };

        return tree;
    }

    protected final JTree getTree()
    {
        // Called from the constructor, so an override of createTree runs before a subclass's own
        // field initializers.
        if(tree == null)
            tree = createTree();

        return tree;
    }

    protected final JTextArea getTextArea()
    {
        return textArea;
    }

    // subclasses should override to perform an action on the activated leaf object
    protected void activateObject(Object obj)
    {
        // do nothing by default
    }

    // subclasses should override to perform the fix action on the indicated object
    protected void fixObject(Object obj)
    {
        // do nothing by default
    }

    // subclasses should override to return true if the current selected object can
    // be fixed
    protected boolean canFixObject(DefaultMutableTreeNode node)
    {
        // Default false keeps the fix source command disabled unless a subclass overrides this.
        return false;
    }

    // subclasses may override to build the tree model differently.
    // The default implementation rebuilds the model later on the event dispatch thread.
    protected void updateTreeModel(Collection message)
    {
        // schedule the tree model update to occur via invoke later.
        try
        {
            // The builder runs later on the event dispatch thread, so the tree changes after
            // logMsg returns; queued builders run in the order they were scheduled.
            SwingUtilities.invokeLater(new DefaultLogPage.DefaultModelBuilder(message));
        }
        catch(Exception e)
        {
            // A failure to schedule is printed, not passed to the caller.
            Assert.printStackTrace(e);
        }
    }

    // activates a leaf node on double-click
    private final class DefaultAdapter extends MouseAdapter
    {
        /**
         * Activates a leaf on double-click; single clicks and clicks on branch nodes do nothing.
         */
        public void mouseClicked(MouseEvent e)
        {
            if(e == null)
                return;

            if(e.getClickCount() == 2)
            {
                // Uses the clicked position rather than the selection; a click on empty space
                // gives a null path.
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                Object obj = path != null ? path.getLastPathComponent() : null;
                TreeModel model = tree.getModel();
                if(obj != null && model != null && model.isLeaf(obj))
                    activateObject(obj);
            }
        }
    }

    // activates the selected leaf node when the enter key is typed
    private final class DefaultKeyAdapter extends KeyAdapter
    {
        public void keyTyped(KeyEvent e)
        {
            // Skips consumed events, so a listener that consumes enter first prevents activation.
            if(e == null || e.isConsumed())
                return;

            if(e.getKeyChar() == KeyEvent.VK_ENTER)
            {
                TreeModel model = tree.getModel();
                // Uses the current selection, unlike the mouse adapter's click position.
                Object obj = tree.getLastSelectedPathComponent();
                if(obj != null && model != null && model.isLeaf(obj))
                    activateObject(obj);

            }
        }
    }

    // builds a model with one node per element of the collection
     private final class DefaultModelBuilder implements Runnable
     {
         /**
          * Only the reference is kept and iteration happens in run, so changes made to the
          * collection before run show up in the tree.
          */
         Collection message;

         DefaultModelBuilder(Collection message)
         {
             this.message = message;
         }

         public void run()
         {
             // A null collection clears the tree.
             if(message == null)
             {
                 tree.setModel(null);
                 return;
             }

             // The root is hidden by setRootVisible(false), so each element, in iterator order,
             // appears as a top-level row.
             DefaultMutableTreeNode root = new DefaultMutableTreeNode();
             DefaultTreeModel model = new DefaultTreeModel(root);

             for(Iterator iter = message.iterator(); iter.hasNext();)
             {
                 DefaultMutableTreeNode node = new DefaultMutableTreeNode(iter.next());
                 root.add(node);
             }
             // Sets the model on the tree directly rather than through setModel, so no row is
             // selected afterwards.
             tree.setModel(model);
             // Expands from the last row to the first because expanding a row inserts rows after
             // it, which would shift the indices still to be visited.
             for(int i=tree.getRowCount()-1; i>=0; i--)
             {
                 tree.expandRow(i);
             }
         }
     }
}
