package oracle.jdeveloper.deploy.dt.wizard.spi;

import oracle.ide.wizard.Step;

/**
 * A state of the deploy wizard.
 */
public abstract class DeployWizardState extends DefaultWizardState
{
  protected DeployWizardState(Object stateId, Object[] exitTransitions, Step step)
  {
    super(stateId, exitTransitions, step);
  }
}
