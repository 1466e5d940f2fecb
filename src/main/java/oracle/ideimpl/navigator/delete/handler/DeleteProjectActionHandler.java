/*
 * Drives the confirmation dialog for deleting one or more projects from a workspace, with two
 * options: remove from the workspace or erase from disk. The first time erase is chosen, a tree of
 * the projects' contents is built on a shared background executor. The tree, or an error tree if
 * building failed, is then shown on the Swing thread and the details are enabled. When the delete
 * strategy runs, it refuses if the build failed. Otherwise it detaches the project and erases its
 * output folder, every content root not excluded in the tree, and the base folder if that is left
 * empty, collecting anything that could not be removed.
 */
package oracle.ideimpl.navigator.delete.handler;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.IllegalComponentStateException;
import java.awt.Insets;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.DeleteActionHandler;
import oracle.ide.resource.DeleteDialogArb;
import oracle.ide.util.Assert;
import oracle.ideimpl.navigator.ConcurrencySupport;
import oracle.ideimpl.navigator.delete.model.DeleteFileVisitor;
import oracle.ideimpl.navigator.delete.model.FileSystemModelUtils;
import oracle.ideimpl.navigator.delete.model.IdeUtils;
import oracle.ideimpl.navigator.delete.model.ProjectModel;
import oracle.ideimpl.navigator.delete.ui.IdeModelTree;
import oracle.ideimpl.navigator.delete.ui.IdeModelTreeBuilder;
import oracle.ideimpl.navigator.delete.ui.UIUtils;
import oracle.javatools.icons.OracleIcons;

public final class DeleteProjectActionHandler extends DeleteActionHandler<Project> {

  private final Workspace m_activeWorkspace;
  /**
   * Volatile and set on the first erase selection, so the background build is started at most
   * once.
   */
  private volatile boolean m_startedBuildingContentsTree = false;
  private JPanel m_detailsPanel = null;
  private JScrollPane m_detailsContents = null;
  private JLabel m_detailsHint = null;
  /**
   * Volatile because it is written on the executor thread and read on the Swing thread; non-null
   * means the details are ready.
   */
  private volatile JTree m_contentsTree = null;
  private volatile IdeModelTree m_ideModel = null;
  /**
   * Non-null only after the tree build threw; delete then refuses to erase anything.
   */
  private JTree m_errorTree = null;

  private boolean hasError() {
    return m_errorTree != null;
  }

  private class ProjectDeleteStrategy extends DeleteStrategy<Project> {

    @Override
    public boolean delete(Project project) {

      // A failed tree build means the exclusions are unknown, so nothing is erased and the error
      // tree's root message is reported.
      if (hasError()) {
        Assert.println("Failed to delete " + project.getURL().getFile() + " due to " + ((DefaultMutableTreeNode) m_errorTree.getModel().getRoot()).getUserObject());
        return false;
      }
      IdeUtils.removeFromOwner(project, getContext());

      final DeleteFileVisitor deletor = new DeleteFileVisitor();
      // With no built tree nothing is excluded, so every content root is erased.
      deleteProject(project, m_ideModel != null ? m_ideModel.getExcludedURLs() : new ArrayList<URL>(), deletor);
      // Files the visitor could not remove are handed on so the dialog can report them.
      addAllToNondeleted(deletor.getUndeleted());
  
      return true;
    }
  
    }
    
  public static void deleteProject(Project project, List<URL> exclusions, DeleteFileVisitor deletor) {
    
    final ProjectModel projectModel = new ProjectModel(project);
    // Files are erased only when the default strategy's delete returns true.
    if (DeleteActionHandler.getDefaultDeleteStrategy().delete(project)) {
      FileSystemModelUtils.deleteFolderRecursively(projectModel.getOutputDirectory(), deletor);
      for (URL url : projectModel.getContentRootDirectories()) {
          if (!exclusions.contains(url)) {
              FileSystemModelUtils.deleteFolderRecursively(FileSystemModelUtils.urlToFile(url), deletor);
          }
      }
  
      // The base folder is checked after the content roots are erased, so it is removed only if
      // nothing is left in it, for example nothing from an excluded content root below it.
      if (FileSystemModelUtils.isFolderEmpty(projectModel.getProjectBaseDirectory())) {
          FileSystemModelUtils.deleteFolderRecursively(projectModel.getProjectBaseDirectory(), deletor);
      }
    }
    
  }

  /**
   * Only this constructor installs ProjectDeleteStrategy; the list-based one keeps the inherited
   * strategy.
   */
  public DeleteProjectActionHandler(Context context) {
    super(context);
    m_activeWorkspace = context.getWorkspace();
    setDeleteStrategy(new ProjectDeleteStrategy());
  }

  public DeleteProjectActionHandler(List<Project> projects, Workspace workspace) {
    super(projects);
    m_activeWorkspace = workspace;
  }

  /**
   * Builds the project contents tree in the background, caches the IdeModelTree and
   * updates the Detail Content
   */
  private void buildProjectContentsTree() {

    // Builds from every node in getNodes(). Any Throwable replaces the tree with an error tree,
    // and finally always schedules the UI update on the event thread, where Swing components must
    // be changed.
    final Runnable rebuildRunnable = new Runnable() {

      @Override
      public void run() {
        try {
          IdeModelTreeBuilder treeBuilder = new IdeModelTreeBuilder();
          for (Project p : getNodes()) {
            treeBuilder.project(p);
          }
          m_ideModel = treeBuilder.build();
          m_contentsTree = m_ideModel.getTree();
        } catch (Throwable t) {
          m_errorTree = UIUtils.createErrorTree(t);
          m_contentsTree = m_errorTree;
        } finally {
          SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
              m_detailsContents.setViewportView(m_contentsTree);

              // The hint appears only when a model was built and it has optional items; after a
              // failure m_ideModel is null.
              if (m_ideModel != null && m_ideModel.hasOptionalItems()) {
                m_detailsHint.setText(DeleteDialogArb.getString(18));
              }

              deleteDetailsAvailable(true);
              clearStatus();
            }
          });
        }

      }
    };

    ConcurrencySupport.getSharedExecutor().execute(rebuildRunnable);
  }

  @Override
  protected Component createDeleteDetailsComponent() {

    m_detailsPanel = new JPanel(new GridBagLayout());
    m_detailsHint = new JLabel();
    m_detailsContents = new JScrollPane();
    // The scroll pane fills row 0 with full weight; the hint label sits below it without
    // stretching, with 4 pixels of space above and 8 below.
    m_detailsPanel.add(m_detailsContents, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    m_detailsPanel.add(m_detailsHint, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(4, 0, 8, 0), 0, 0));

    return m_detailsPanel;
  }

  @Override
  protected DeleteActionHandler.DetailsTextConfig getDetailsTextConfig() {

    final List<Project> projectsToBeDeleted = getNodes();

    DetailsTextConfigBuilder textConfigBuilder;

    textConfigBuilder = new DetailsTextConfigBuilder().title(DeleteDialogArb.getString(0)).showDetails(DeleteDialogArb.getString(7)).hideDetails(DeleteDialogArb.getString(8)).confirmTitle(DeleteDialogArb.getString(10)).confirmMessage(DeleteDialogArb.getString(11));

    // With one project the header names it; otherwise it lists them all. The two option labels
    // correspond to indices 0 and 1 in selectedOption.
    if (projectsToBeDeleted.size() == 1) {
      textConfigBuilder.header(MessageFormat.format(DeleteDialogArb.getString(1), IdeModelTree.trimExtension(projectsToBeDeleted.get(0).getShortLabel()))).description(MessageFormat.format(DeleteDialogArb.getString(2), IdeModelTree.trimExtension(m_activeWorkspace.getShortLabel()))).options(new String[] { DeleteDialogArb.getString(3),
        DeleteDialogArb.getString(5) });
    } else {
      textConfigBuilder.header(MessageFormat.format(DeleteDialogArb.getString(14), buildProjectList(projectsToBeDeleted.toArray(new Project[projectsToBeDeleted.size()])))).description(MessageFormat.format(DeleteDialogArb.getString(15), IdeModelTree.trimExtension(m_activeWorkspace.getShortLabel()))).options(new String[] { DeleteDialogArb.getString(16),
        DeleteDialogArb.getString(17) });
    }

    textConfigBuilder.helpTopicId("f1_idedconfirmprojectdelete_html");

    return textConfigBuilder.build();
  }

  /**
   * Trimmed labels are joined with ", " and no leading separator, so three projects give "L1, L2,
   * L3".
   */
  private static String buildProjectList(Project... projects) {
    StringBuilder sb = new StringBuilder();
    for (Project p : projects) {
      if (sb.length() != 0) {
        sb.append(", ");
      }
      sb.append(IdeModelTree.trimExtension(p.getShortLabel()));
    }
    return sb.toString();
  }

  /**
   * This is only needed to handle project-specif behaviour upon the deletteOption being changed to EraseFromDisk.
   * In which case, it will build the project contents tree.
   */
  @Override
  protected void selectedOptionChanged(DeleteOption deleteOption) {

    if (deleteOption == DeleteOption.EraseFromDisk) {
      // While the tree is not ready, the details are disabled and a throbber status is shown. The
      // build starts only on the first such selection; later ones simply wait.
      if (!doneBuildingProjectContentsTree()) {
        deleteDetailsAvailable(false);
        setStatus(DeleteDialogArb.getString(13), OracleIcons.getIcon("throbber.gif"));
        if (!m_startedBuildingContentsTree) {
          m_startedBuildingContentsTree = true;
          buildProjectContentsTree();
        }
      } else {
        deleteDetailsAvailable(true);
        clearStatus();
      }
    } else {
      super.selectedOptionChanged(deleteOption);
    }
  }

  /**
   * The details are available once the contents tree has been built.
   */
  private boolean doneBuildingProjectContentsTree() {
    return m_contentsTree != null;
  }

  @Override
  protected boolean hasOptions() {
    return true;
  }

  @Override
  protected DeleteOption selectedOption(int optionIndex) {
    // -1 means the dialog was cancelled, 0 means remove, 1 means erase; any other index throws.
    switch (optionIndex) {
    case -1:
      return DeleteOption.Cancelled;
    case 0:
      return DeleteOption.RemoveFromParent;
    case 1:
      return DeleteOption.EraseFromDisk;
    default:
      throw new IllegalComponentStateException("Option Selected was in an unknown state:" + optionIndex);
    }
  }

  @Override
  protected void preLaunchDialog() {
    super.preLaunchDialog();
    // Remove from parent is preselected, so no contents tree is built unless the user switches to
    // erase.
    super.setSelectedOption(0);
  }
}
