/*
 * Provides the deploy wizard's summary for deploy commands of archive profiles. create returns
 * this provider itself, wrapped as a prebuilt toolkit, only for such commands. buildSummary
 * returns a three-level tree: the profile label, then the jar path, then one child per entry name.
 */
package oracle.jdevimpl.deploy.jar;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import oracle.ide.model.Element;
import oracle.ide.net.URLFileSystem;
import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.cmd.DeployCommand;
import oracle.jdeveloper.deploy.dt.wizard.spi.DeployCommandSummaryBuilder;
import oracle.jdeveloper.deploy.jar.ArchiveProfile;
import oracle.jdeveloper.deploy.tk.spi.AbstractToolkitBuilder;
import oracle.jdeveloper.deploy.tk.spi.AbstractToolkitProvider;
import oracle.jdeveloper.deploy.tk.spi.PrebuiltToolkit;
import oracle.jdeveloper.deploy.tk.spi.ToolkitContext;

/**
 * The summary of deploying an archive profile: the jar and the entries it will hold.
 */
public class ArchiveSummaryProvider extends AbstractToolkitProvider
  implements DeployCommandSummaryBuilder
{
  public ArchiveSummaryProvider()
  {
    super(DeployCommandSummaryBuilder.class);
  }

  public AbstractToolkitBuilder create(Element element, ToolkitContext tkContext, Class classOrIntf)
  {
    // Any other element, including commands for other profile types, gets null.
    if (element instanceof DeployCommand && ((DeployCommand) element).getProfile() instanceof ArchiveProfile)
      return new PrebuiltToolkit(this, tkContext);
    return null;
  }

  public TreeNode buildSummary(DeployCommand command, TraversableContext tc)
  {
    ArchiveProfile profile = (ArchiveProfile) command.getProfile();
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(profile.getShortLabel());
    DefaultMutableTreeNode jar = new DefaultMutableTreeNode(URLFileSystem.getPlatformPathName(profile.getJarURL()));
    node.add(jar);
    // Computed anew on every call from ArchiveDeployer.collectEntries, the list the deployer puts
    // into its module, so it reflects the files as they are when the summary is built.
    for (ArchiveEntry entry : ArchiveDeployer.collectEntries(profile))
      jar.add(new DefaultMutableTreeNode(entry.getName()));
    return node;
  }
}
