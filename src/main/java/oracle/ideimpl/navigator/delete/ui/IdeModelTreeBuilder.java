/*
 * Builds the tree one project at a time: each project() call adds a node with its output folder
 * and its existing content root folders, and calls can be chained. build() then wraps the
 * accumulated root in an IdeModelTree with its check boxes.
 */
package oracle.ideimpl.navigator.delete.ui;

import java.net.URL;

import javax.swing.tree.DefaultMutableTreeNode;

import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ideimpl.navigator.delete.model.FileSystemModelUtils;
import oracle.ideimpl.navigator.delete.model.ProjectModel;

/**
 * Builds the tree of what erasing the given projects deletes.
 */
public final class IdeModelTreeBuilder
{
  private final DefaultMutableTreeNode _root = new DefaultMutableTreeNode();

  public IdeModelTreeBuilder project(Project project)
  {
    ProjectModel model = new ProjectModel(project);
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(
      new IdeModelTree.Item(project.getShortLabel(), null));
    // A null URL makes the output folder a plain line without a check box, so the user cannot
    // exclude it.
    node.add(new DefaultMutableTreeNode(
      new IdeModelTree.Item(model.getOutputDirectory().getPath(), null)));
    for (URL url : model.getContentRootDirectories())
    {
      // Content roots that do not exist are left out of the tree.
      if (URLFileSystem.exists(url))
        node.add(new DefaultMutableTreeNode(
          new IdeModelTree.Item(FileSystemModelUtils.urlToFile(url).getPath(), url)));
    }
    _root.add(node);
    return this;
  }

  public IdeModelTree build()
  {
    return new IdeModelTree(_root);
  }
}
