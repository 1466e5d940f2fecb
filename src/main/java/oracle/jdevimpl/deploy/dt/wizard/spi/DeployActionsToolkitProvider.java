/*
 * Supplies the deploy actions toolkit for profiles. For a Profile element it builds one
 * DeployCommand in the deployment sequence with the IDE context, and wraps a single-action toolkit
 * in a PrebuiltToolkit. Any other element gets null.
 */
package oracle.jdevimpl.deploy.dt.wizard.spi;

import java.util.Collections;

import oracle.ide.model.Element;
import oracle.jdeveloper.deploy.DeploymentConstants;
import oracle.jdeveloper.deploy.cmd.DeployCommand;
import oracle.jdeveloper.deploy.dt.Profile;
import oracle.jdeveloper.deploy.dt.wizard.spi.DeployActionsToolkit;
import oracle.jdeveloper.deploy.tk.spi.AbstractToolkitBuilder;
import oracle.jdeveloper.deploy.tk.spi.AbstractToolkitProvider;
import oracle.jdeveloper.deploy.tk.spi.PrebuiltToolkit;
import oracle.jdeveloper.deploy.tk.spi.ToolkitContext;

/**
 * The deploy action of a profile: deploy it with what it depends on.
 */
public class DeployActionsToolkitProvider extends AbstractToolkitProvider
{
  public DeployActionsToolkitProvider()
  {
    super(DeployActionsToolkit.class);
  }

  public AbstractToolkitBuilder create(Element element, ToolkitContext tkContext, Class classOrIntf)
  {
    // Null means this provider adds nothing for the element.
    if (!(element instanceof Profile))
      return null;
    // The deployment sequence is the one for which the Profile deployer factory in DeploymentAddin
    // returns a ModulePackagerDeployer.
    DeployCommand deploy = new DeployCommand((Profile) element, DeploymentConstants.DEPLOYMENT_SEQUENCE,
                                             tkContext.getIdeContext());
    return new PrebuiltToolkit(new DeployActionsToolkit(Collections.singletonList(deploy)), tkContext);
  }
}
