package oracle.jdeveloper.deploy.dt.wizard.spi;

import oracle.jdevimpl.deploy.dt.wizard.panels.DeployActionsPanel;

/**
 * The first state of the deploy wizard: choose the deploy action (its page lists the actions
 * through the toolkit registry); then the summary.
 */
public class DeployActionsWizardState extends DeployWizardState
{
  public static final String STATE_ID = "DeployActions";

  public DeployActionsWizardState(DeployActionsToolkit actions)
  {
    super(STATE_ID, new Object[] { DeploySummaryWizardState.STATE_ID },
          new DeployWizardStep(DeployActionsPanel.class));
  }

  public Object getDefaultStateId()
  {
    return DeploySummaryWizardState.STATE_ID;
  }
}
