package oracle.jdeveloper.deploy.dt.wizard.spi;

import oracle.jdevimpl.deploy.dt.wizard.panels.DeploySummaryPanel;

/**
 * The last state of the deploy wizard: the summary of what the chosen action will deploy.
 */
public class DeploySummaryWizardState extends DeployWizardState
{
  public static final String STATE_ID = "DeploySummary";

  public DeploySummaryWizardState()
  {
    super(STATE_ID, NULL_TRANSITIONS, new DeployWizardStep(DeploySummaryPanel.class));
  }
}
