package oracle.jdeveloper.deploy.dt.wizard.spi;

import javax.swing.tree.TreeNode;

import oracle.ide.panels.TraversableContext;
import oracle.jdeveloper.deploy.cmd.DeployCommand;

/**
 * Describes what a deploy command will do, as a tree for the summary page.
 */
public interface DeployCommandSummaryBuilder
{
  TreeNode buildSummary(DeployCommand command, TraversableContext tc);
}
