package oracle.jdevimpl.help;

import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreePath;

import oracle.help.common.Topic;
import oracle.help.navigator.favoritesNavigator.FavoritesModel;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;

/**
 * Helpers of the help system: topic editors, favorites, cue cards, and the wizards and actions that
 * help pages invoke by their command names.
 */
final class HelpUtils
{
  /**
   * A context on a help document for the page of the topic, or null when the topic has no page.
   */
  static Context createContext(Topic topic)
  {
    try
    {
      if (topic == null || !topic.hasTarget())
        return null;
      URL url = topic.getTarget().getURL();
      HelpTopicDocument doc = new HelpTopicDocument(url);
      if (topic.getLabel() != null)
        doc.setShortLabel(topic.getLabel());
      return Context.newIdeContext(doc);
    }
    catch (MalformedURLException e)
    {
      return null;
    }
  }

  /**
   * The topic editor of the help center, now on the context's document.
   */
  static HelpTopicEditor createHelpTopicEditor(Context context, Topic topic)
  {
    return HelpCenterWindow.getInstance().openEditor(context);
  }

  /**
   * Adds the page to the top folder of the favorites, named by its title (or its URL).
   */
  static void addFavoriteItem(FavoritesModel model, String title, String url, Window parent)
  {
    model.addFavorite(null, title != null && title.length() > 0 ? title : url, url);
  }

  static void showCueCard(String cueCardId)
  {
    HelpCenterWindow.getInstance().showCueCardSetForId(cueCardId);
  }

  /**
   * Wizards are started through their actions, so a wizard is named by its action's command name.
   */
  static void invokeWizard(String wizardInvokeString, Context context)
  {
    invokeAction(wizardInvokeString, context);
  }

  static Boolean checkWizardAvailable(String wizardInvokeString, Context context)
  {
    int id = Ide.findCmdID(wizardInvokeString);
    if (id == -1)
      return Boolean.FALSE;
    IdeAction action = IdeAction.find(id);
    action.updateAction(context != null ? context : Context.newIdeContext());
    return Boolean.valueOf(action.isEnabled());
  }

  /**
   * Performs the action of the command name; an unknown name does nothing.
   */
  static void invokeAction(String actionString, Context context)
  {
    int id = Ide.findCmdID(actionString);
    if (id != -1)
      IdeAction.find(id).performAction(context != null ? context : Context.newIdeContext());
  }

  /**
   * Right-click on the tree selects the entry clicked and shows the help window's context menu.
   */
  static void addContextMenu(final JTree tree, final HelpWindow helpWindow)
  {
    tree.addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        _popup(e);
      }

      public void mouseReleased(MouseEvent e)
      {
        _popup(e);
      }

      private void _popup(MouseEvent e)
      {
        if (e.isPopupTrigger())
        {
          TreePath path = tree.getPathForLocation(e.getX(), e.getY());
          if (path != null)
            tree.setSelectionPath(path);
          helpWindow.getContextMenu().show(helpWindow.getContext(e));
        }
      }
    });
  }

  static void setNavigatorBorderActive(JComponent navigator, boolean active)
  {
    navigator.setBorder(active ?
                        BorderFactory.createLineBorder(UIManager.getColor("Tree.selectionBackground")) :
                        BorderFactory.createEmptyBorder(1, 1, 1, 1));
  }
}
