/*
 * Builds a favorites tree whose model arrives later through setFavoritesModel, so every edit path
 * first checks that a model is present. Four local IDE actions share one controller: update
 * enables them from the model and the selection, and handleEvent asks the user for a value, picks
 * a target folder from the selection and edits the model. A tree selection change fires a
 * topic-selected event, while double-click and Enter both go through _activate, which fires only
 * for entries with a target, so folders never open as pages.
 */
package oracle.jdevimpl.help;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import oracle.help.common.Topic;
import oracle.help.common.TopicTreeNode;
import oracle.help.library.Library;
import oracle.help.navigator.Navigator;
import oracle.help.navigator.favoritesNavigator.FavoritesModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.ToolButton;
import oracle.ide.controls.Toolbar;

/**
 * The favorites tab of the help window: the favorite pages in their folders. Double-click or Enter
 * opens a favorite; the actions add a folder or an external page, rename and delete, asking for the
 * name or URL.
 */
class JDevFavoritesNavigator extends Navigator implements JDevNavigator
{
  private HelpWindow _helpWindow;
  /**
   * Null until setFavoritesModel is called; while null, the controller reports every event as
   * handled without acting and disables all four actions.
   */
  private FavoritesModel _model;
  /**
   * Starts with no root; setFavoritesModel swaps in the real model.
   */
  private final JTree _tree = new JTree((TopicTreeNode)null);
  private final HelpNavigatorToolbar _toolbar = new HelpNavigatorToolbar();
  private final FavoritesController _controller = new FavoritesController();
  private IdeAction _newFolderAction;
  private IdeAction _addExternalAction;
  private IdeAction _renameAction;
  private IdeAction _deleteAction;

  JDevFavoritesNavigator(HelpWindow helpWindow, Library library, String label)
  {
    initialize(label, null);
    // Must come before the _action calls below, which pass _helpWindow to newLocalAction; assigned
    // later, they would receive null.
    _helpWindow = helpWindow;
    _newFolderAction = _action("NewFavoriteFolder");
    _addExternalAction = _action("AddExternalFavorite");
    _renameAction = _action("RenameFavorite");
    _deleteAction = _action("DeleteFavorite");
    // The root is hidden and handles are shown, so top-level folders and favorites appear as the
    // first level.
    _tree.setRootVisible(false);
    _tree.setShowsRootHandles(true);
    _tree.addTreeSelectionListener(new TreeSelectionListener()
    {
      public void valueChanged(TreeSelectionEvent e)
      {
        // A cleared selection also fires valueChanged; the null check skips that case.
        if (getCurrentSelection() != null)
          fireTopicSelected(getCurrentSelection());
      }
    });
    _tree.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        // A click on blank space gives no path and is ignored, so a double-click outside the
        // entries opens nothing.
        if (e.getClickCount() == 2 && _tree.getPathForLocation(e.getX(), e.getY()) != null)
          _activate();
      }
    });
    HelpUtils.addContextMenu(_tree, helpWindow);
    // Enter, while the tree has focus, runs the same _activate as a double-click.
    _tree.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "activateTopic");
    _tree.getActionMap().put("activateTopic", new AbstractAction()
    {
      public void actionPerformed(ActionEvent e)
      {
        _activate();
      }
    });
    _toolbar.add(new ToolButton(_newFolderAction));
    _toolbar.add(new ToolButton(_addExternalAction));
    _toolbar.add(new ToolButton(_renameAction));
    _toolbar.add(new ToolButton(_deleteAction));
    setLayout(new BorderLayout());
    add(new JScrollPane(_tree), BorderLayout.CENTER);
  }

  /**
   * Until this is called the actions do nothing.
   */
  void setFavoritesModel(FavoritesModel model)
  {
    _model = model;
    _tree.setModel(model);
  }

  public Topic getCurrentSelection()
  {
    TopicTreeNode node = _selectedNode();
    return node == null ? null : node.getTopic();
  }

  /**
   * Rename and delete need exactly one selected entry, because _selectedNode reads only the first
   * selected path.
   */
  boolean hasSingleSelection()
  {
    return _tree.getSelectionCount() == 1;
  }

  IdeAction getNewFavoriteFolderAction()
  {
    return _newFolderAction;
  }

  IdeAction getAddExternalAction()
  {
    return _addExternalAction;
  }

  IdeAction getRenameFavoriteAction()
  {
    return _renameAction;
  }

  IdeAction getDeleteFavoriteAction()
  {
    return _deleteAction;
  }

  public Toolbar getToolbar()
  {
    return _toolbar;
  }

  public void setActive(boolean active)
  {
    _toolbar.setActiveToolbar(active);
    HelpUtils.setNavigatorBorderActive(this, active);
  }

  private TopicTreeNode _selectedNode()
  {
    TreePath path = _tree.getSelectionPath();
    return path == null ? null : (TopicTreeNode)path.getLastPathComponent();
  }

  /**
   * The folder new entries go to: the selected folder, the folder of the selected favorite, or the
   * top.
   */
  private TopicTreeNode _targetFolder()
  {
    TopicTreeNode node = _selectedNode();
    if (node == null)
      return null;
    // An entry with a target is a favorite, so its parent folder is used; an entry without one is
    // itself a folder. With nothing selected, null goes to the model, as HelpUtils.addFavoriteItem
    // passes for the top folder.
    return node.getTopic().hasTarget() ? (TopicTreeNode)node.getParent() : node;
  }

  private void _activate()
  {
    Topic topic = getCurrentSelection();
    // Folders have no target, so activating one does nothing.
    if (topic != null && topic.hasTarget())
      fireTopicActivated(topic);
  }

  /**
   * An action of this navigator, named by its command; it runs on this navigator's favorites.
   */
  private IdeAction _action(String name)
  {
    // The command name is this class's name plus the short name, for example ending in
    // ".RenameFavorite"; findOrCreateCmdID gives the same id each time a navigator is built.
    int id = Ide.findOrCreateCmdID("oracle.jdevimpl.help.JDevFavoritesNavigator." + name);
    IdeAction.get(id, null, name, null, null, null, null, true);
    // The local action is bound to _helpWindow and driven by this navigator's own controller.
    IdeAction action = IdeAction.newLocalAction(id, _helpWindow);
    action.addController(_controller);
    return action;
  }

  private String _ask(IdeAction action, String initialValue)
  {
    // The prompt is the action's name and the field starts with initialValue.
    String value = (String)JOptionPane.showInputDialog(this, action.getValue(Action.NAME), null,
                                                       JOptionPane.QUESTION_MESSAGE, null, null,
                                                       initialValue);
    // Cancel gives null and blank input is treated the same, so callers read null as "do nothing";
    // other text is trimmed, so "  Docs " becomes "Docs".
    return value == null || value.trim().length() == 0 ? null : value.trim();
  }

  private final class FavoritesController implements Controller
  {
    public boolean handleEvent(IdeAction action, Context context)
    {
      // With no model, every event is reported as handled and nothing changes.
      if (_model == null)
        return true;
      // Read once, before any dialog, so rename and delete act on the entry that was selected when
      // the action fired.
      TopicTreeNode node = _selectedNode();
      if (action == _newFolderAction)
      {
        String name = _ask(action, null);
        if (name != null)
          _model.addFolder(_targetFolder(), name);
      }
      else if (action == _addExternalAction)
      {
        String url = _ask(action, "http://");
        if (url != null)
          _model.addFavorite(_targetFolder(), url, url);
      }
      else if (action == _renameAction && node != null)
      {
        String name = _ask(action, node.getTopic().getLabel());
        if (name != null)
          _model.rename(node, name);
      }
      else if (action == _deleteAction && node != null)
      {
        _model.remove(node);
      }
      else
      {
        // Reached for actions that are not this navigator's, and for rename or delete with nothing
        // selected; false reports the event as unhandled.
        return false;
      }
      return true;
    }

    public boolean update(IdeAction action, Context context)
    {
      // Adding needs only a model, while rename and delete also need exactly one selected entry;
      // any other action returns false, leaving its state alone.
      if (action == _newFolderAction || action == _addExternalAction)
        action.setEnabled(_model != null);
      else if (action == _renameAction || action == _deleteAction)
        action.setEnabled(_model != null && hasSingleSelection());
      else
        return false;
      return true;
    }
  }
}
