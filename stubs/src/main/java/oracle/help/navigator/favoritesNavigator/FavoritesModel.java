// Stand-in for the help engine library (oracle.help): the user's favorite help pages, in folders. The
// nodes are TopicTreeNodes: a folder's topic has no target, a favorite's leads to its page.
package oracle.help.navigator.favoritesNavigator;

import javax.swing.tree.TreeModel;

import oracle.help.common.TopicTreeNode;

public interface FavoritesModel extends TreeModel
{
  TopicTreeNode addFavorite(TopicTreeNode folder, String label, String url);

  TopicTreeNode addFolder(TopicTreeNode folder, String label);

  void rename(TopicTreeNode node, String label);

  void remove(TopicTreeNode node);
}
